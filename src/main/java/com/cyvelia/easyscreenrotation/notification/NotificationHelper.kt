/*
 * Builds and posts a Service's foreground notification. On API 26 and later, createChannel must
 * run before startForeground, because the notification names CHANNEL_ID. The content view comes
 * from RemoteViewsBuilder for the orientation OrientationSettings last recorded, and Settings
 * choose the small icon and the lock-screen visibility.
 */
package com.cyvelia.easyscreenrotation.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.prefs.Settings
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import com.cyvelia.easyscreenrotation.widget.RemoteViewsBuilder

/**
 * The ongoing notification of the rotation service, whose content is the row of orientation
 * buttons.
 */
object NotificationHelper {

    /**
     * The channel and the builder share this id, so it must stay the same in both places.
     */
    private const val CHANNEL_ID = "orientation"
    const val NOTIFICATION_ID = 1

    fun createChannel(context: Context) {
        // Channels exist only from API 26; older releases post the notification without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        channel.setShowBadge(false)
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
    }

    fun startForeground(service: Service) {
        // Settings are read once per call, so a changed option appears only after startForeground
        // runs again.
        val settings = Settings.settings
        val views = RemoteViewsBuilder.buildRemoteViews(service, OrientationSettings.getCurrentOrientation(), true)
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(if (settings.isUseBlankIconForNotification) R.color.transparent else R.drawable.ic_notification_icon)
            .setCustomContentView(views)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setVisibility(if (settings.isNotifySecret) NotificationCompat.VISIBILITY_SECRET else NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        // Added on top of ongoing, so that a clear-all also leaves the notification in place.
        notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
        service.startForeground(NOTIFICATION_ID, notification)
    }

    @Suppress("DEPRECATION")
    fun stopForeground(service: Service) {
        // Passing true also removes the notification.
        service.stopForeground(true)
    }
}
