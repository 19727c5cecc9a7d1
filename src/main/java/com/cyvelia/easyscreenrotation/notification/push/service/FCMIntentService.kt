/*
 * Turns incoming Firebase Cloud Messaging pushes that carry a notification payload into local
 * notifications. Each received message first stores a channel id and a notification id in fields,
 * then sendOtherNotification reads those fields, so they must be set before it runs. Tapping the
 * notification opens the splash screen only when the application reports itself in the foreground;
 * otherwise the tap intent is empty. No notification is shown while the REMOVE_ADS_KEY preference
 * is true, or when the title or body is missing.
 */
package com.cyvelia.easyscreenrotation.notification.push.service

import android.content.Intent
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.activities.SplashActivity
import com.cyvelia.easyscreenrotation.application.BaseApplication
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.ads.AppUtils
import java.util.Date
import java.util.Random

class FCMIntentService : FirebaseMessagingService()
{
    private var channelId: String? = null

    private var notificationId: Int = 0

    override fun onMessageReceived(message: RemoteMessage)
    {

        channelId = packageName + "PUSH"
        // Seconds since the epoch, reduced modulo Int.MAX_VALUE so the value fits an Int. For
        // example, 1,700,000,000,500 ms gives 1,700,000,000.
        notificationId = try
        {
            (Date().time / 1000L % Integer.MAX_VALUE).toInt()
        }
        catch (exception: Exception)
        {
            exception.printStackTrace()
            val rnd = Random()
            // nextInt(8998) yields 0 to 8997, so the fallback id falls between 10 and 9007.
            10 + rnd.nextInt(9000 - 1)
        }

        sendOtherNotification(message)
    }

    override fun onNewToken(token: String)
    {
        super.onNewToken(token)
    }

    private fun sendOtherNotification(message: RemoteMessage)
    {
        // Data-only messages have no notification block and are dropped here.
        if (null == message.notification) return

        val title = message.notification!!.title
        val body = message.notification!!.body

        // Stays true if reading the application's flag throws during class loading, so the splash
        // intent is used.
        var isForeground = true

        try
        {
            isForeground = BaseApplication.isForeground
        }
        catch (e: ExceptionInInitializerError)
        {
            e.printStackTrace()
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }
        catch (e: NoClassDefFoundError)
        {
            e.printStackTrace()
        }

        val intent =
            if (isForeground) Intent(applicationContext, SplashActivity::class.java)
            else Intent()


        val isRemoveAds = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)

        if (!isRemoveAds)
        {
            if (null != channelId && null != title && null != body)
                AppUtils.showNotification(
                    this,
                    channelId!!,
                    notificationId,
                    title,
                    body,
                    intent
                )
        }
    }
}
