package unnamed

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ads.AppConstants
import app.ads.AppUtils
import com.cyvelia.easyscreenrotation.R

/**
 * The scheduled notification: MainActivity enqueues it for the next 10:00 or 22:00, and a tap on
 * it opens the splash screen.
 */
class NotificationWorkStart(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val context = applicationContext
        AppUtils.showNotification(
            context,
            context.packageName + "SCHEDULED",
            AppConstants.notifIdOne,
            context.getString(R.string.app_name),
            context.getString(R.string.scheduled_notification_message),
            AppUtils.createSplashIntent(context)
        )
        return Result.success()
    }
}
