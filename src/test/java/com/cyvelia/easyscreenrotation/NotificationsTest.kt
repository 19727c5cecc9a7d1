package com.cyvelia.easyscreenrotation

import android.app.NotificationManager
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ads.AppConstants
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.AppDriver.app
import com.cyvelia.easyscreenrotation.activities.SettingActivity
import com.cyvelia.easyscreenrotation.activities.SplashActivity
import com.cyvelia.easyscreenrotation.notification.push.service.FCMIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.NotificationWorkStart

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun push() {
        val message = Intent(app, FCMIntentService::class.java)
            .putExtra("gcm.notification.title", "New modes")
            .putExtra("gcm.notification.body", "Try the headstand mode")
        Robolectric.buildService(FCMIntentService::class.java, message).create().startCommand(0, 1)
    }

    @Test
    fun pushMessageGivesANotificationThatOpensTheSplash() {
        // The app has been left: its activity tracker marks that a second after the last screen stops.
        AppDriver.start(SettingActivity::class.java).pause().stop()
        AppDriver.advance(1_100)
        push()
        val notification = notifications.single()
        assertEquals("New modes", shadowOf(notification).contentTitle.toString())
        assertEquals(SplashActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun noPushNotificationOnceAdsAreRemoved() {
        AppPref.getInstance(app).setValue("REMOVE_ADS_KEY", true)
        push()
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun scheduledNotificationOpensTheSplash() {
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(NotificationWorkStart::class.java).build())
        AppDriver.await { notifications.isNotEmpty() }
        val opens = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra(AppConstants.launchedFromNotifExtra, false))
    }
}
