/*
 * Drives the push, scheduled and time-window notification code through Robolectric and reads what
 * lands in the shadow NotificationManager. push() hands FCMIntentService a message carrying the
 * gcm.notification title and body extras, and the tests check which notifications appear and which
 * activity their content intent opens. The last test shifts the default time zone to pin the local
 * hour and restores it in finally.
 */
package com.cyvelia.easyscreenrotation

import android.app.NotificationManager
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ads.AppConstants
import app.ads.AppUtils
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
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A getter, so each read sees the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun push() {
        val message = Intent(app, FCMIntentService::class.java)
            .putExtra("gcm.notification.title", "New modes")
            .putExtra("gcm.notification.body", "Try the headstand mode")
        // create() must come before startCommand() so the service is set up when the message is
        // handled.
        Robolectric.buildService(FCMIntentService::class.java, message).create().startCommand(0, 1)
    }

    @Test
    fun pushMessageGivesANotificationThatOpensTheSplash() {
        // A screen of the app is in front: its activity tracker marks that a second after it starts.
        AppDriver.start(SettingActivity::class.java)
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
        // A push notification opened the splash before, without the scheduled one's extra.
        AppDriver.start(SettingActivity::class.java)
        AppDriver.advance(1_100)
        push()
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.Builder(NotificationWorkStart::class.java).build())
        // The worker's notification is posted later than the push one, so the test waits until
        // both are there.
        AppDriver.await { notifications.size == 2 }
        // The scheduled notification is the one whose title is not the push title; its intent must
        // also carry the launched-from-notification extra.
        val opens = shadowOf(notifications.single { it.extras.getString("android.title") != "New modes" }.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
        assertTrue(opens.getBooleanExtra(AppConstants.launchedFromNotifExtra, false))
    }

    @Test
    fun theNextScheduledWindowIsNeverInThePast() {
        val zone = TimeZone.getDefault()
        try {
            // Local time between 23:00 and 24:00, whatever the time in UTC: the next window is 10:00 tomorrow.
            val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
            // Example: at 05 UTC, (23 - 5 + 36) % 24 - 12 = -6 gives a UTC-6 zone where it is
            // 23:00; at 23 UTC the offset is 0, at 00 UTC it is -1, so it always stays within
            // -12..+11 hours.
            TimeZone.setDefault(SimpleTimeZone(((23 - utcHour + 36) % 24 - 12) * 3_600_000, "evening"))
            // From 23:00 the next 10:00 is 660 minutes away and from 23:59 it is 601, so any
            // minute of that hour lands inside 600..660.
            assertTrue(AppUtils.getMinutesUntilNextWindow() in 600..660)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
