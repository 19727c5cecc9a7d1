/*
 * Exercises the orientation-forcing path end to end: screens, the notification, the widget,
 * floating overlay buttons, broadcasts and per-app rules change Settings.settings.orientation, and
 * the service then applies it through OrientationSettings. Tests start the service with
 * ServiceController.startService(), run it with AppDriver.runStartedService() and read the result
 * with AppDriver.forcedOrientation(). Overlay permission is granted before each test so the
 * service can attach its view; the last test takes it away again.
 */
package com.cyvelia.easyscreenrotation

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.BatteryManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.prefs.Settings
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.AppDriver.app
import com.cyvelia.easyscreenrotation.activities.AppSettingsActivity
import com.cyvelia.easyscreenrotation.activities.DeviceRotationActivity
import com.cyvelia.easyscreenrotation.control.AppRotationRules
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import com.cyvelia.easyscreenrotation.services.ServiceController
import com.cyvelia.easyscreenrotation.services.ServiceLauncher
import com.cyvelia.easyscreenrotation.widget.WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager

@RunWith(RobolectricTestRunner::class)
class RotationTest {

    @Before
    fun grantOverlay() {
        ShadowSettings.setCanDrawOverlays(true)
    }

    @Test
    fun tappedModeIsStoredHighlightedAndForcedOnceTheAppIsInTheBackground() {
        // With MAIN_SERVICE stored on, leaving the screen is expected to leave the service
        // started.
        AppPref.getInstance(app).setValue("MAIN_SERVICE", true)
        val controller = AppDriver.start(DeviceRotationActivity::class.java)
        val activity = controller.get()
        AppDriver.click(activity.findViewById<View>(R.id.cvLandscape))

        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, Settings.settings.orientation)
        // shapeType 1 marks the chosen card and 0 an unchosen one.
        assertEquals(1, activity.findViewById<soup.neumorphism.NeumorphCardView>(R.id.cvLandscape).shapeType)
        assertEquals(0, activity.findViewById<soup.neumorphism.NeumorphCardView>(R.id.cvPortrait).shapeType)

        controller.pause().stop()
        // Driven time moves on a second after the screen stops, then the service left started is
        // run.
        AppDriver.advance(1_000)
        AppDriver.runStartedService()
        assertTrue(OrientationSettings.isViewAttached())
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, AppDriver.forcedOrientation())
    }

    @Test
    fun aDeviceRotationScreenOpenedAgainFollowsTheServicesChanges() {
        // The first screen is destroyed, so only the reopened one can react when the service
        // changes the orientation.
        AppDriver.start(DeviceRotationActivity::class.java).pause().stop().destroy()
        val again = AppDriver.start(DeviceRotationActivity::class.java).get()
        Settings.settings.orientation = SCREEN_ORIENTATION_LANDSCAPE
        ServiceController.startService()
        AppDriver.runStartedService()
        // The screen is updated later, so the test waits for the landscape card to be highlighted.
        AppDriver.await { again.findViewById<soup.neumorphism.NeumorphCardView>(R.id.cvLandscape).shapeType == 1 }
    }

    @Test
    fun aScreenOfTheAppInFrontStopsTheService() {
        ServiceController.startService()
        AppDriver.runStartedService()
        AppDriver.start(DeviceRotationActivity::class.java)
        // A screen of the app coming to the front asks the service to stop, seen as a start intent
        // with ACTION_STOP.
        assertEquals("ACTION_STOP", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun appRuleIsKeptAcrossARestartAndAppliedWhenThatAppIsInFront() {
        AppRotationRules.setRotation("com.example.game", SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        AppRotationRules.setRotation("com.example.cleared", SCREEN_ORIENTATION_LANDSCAPE)
        // -3 replaces the earlier landscape rule and still reads back as -3 after the reload.
        AppRotationRules.setRotation("com.example.cleared", -3)
        // init reloads the rules from storage, so the checks below read what survived the reload.
        AppRotationRules.init(app)
        assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, AppRotationRules.getRotation("com.example.game"))
        assertEquals(-3, AppRotationRules.getRotation("com.example.cleared"))

        Settings.settings.orientation = SCREEN_ORIENTATION_PORTRAIT
        // Rules apply only with package checking on; the next test shows that with it off the base
        // portrait wins.
        Settings.settings.isForegroundPackageEnabled = true
        foreground("com.example.game")
        ServiceController.startService()
        AppDriver.runStartedService()
        assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, AppDriver.forcedOrientation())

        // Reader has no rule, so once a check sees it in front the base portrait orientation comes
        // back.
        foreground("com.example.reader", ageMillis = 100)
        AppDriver.advance(1_500)
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, AppDriver.forcedOrientation())

        // Two switches since the last check: the app moved to last is the one in front.
        foreground("com.example.reader", ageMillis = 60)
        foreground("com.example.game", ageMillis = 10)
        AppDriver.advance(1_000)
        assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, AppDriver.forcedOrientation())
    }

    @Test
    fun withoutPackageCheckingTheRulesAreNotApplied() {
        AppRotationRules.setRotation("com.example.game", SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
        Settings.settings.orientation = SCREEN_ORIENTATION_PORTRAIT
        foreground("com.example.game")
        ServiceController.startService()
        AppDriver.runStartedService()
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, AppDriver.forcedOrientation())
    }

    /** Usage events carry wall-clock times; the checker looks back two seconds from its last check. */
    private fun foreground(packageName: String, ageMillis: Long = 2_500) {
        // Each call adds one MOVE_TO_FOREGROUND event; later calls add to the same event history.
        val usage = app.getSystemService(UsageStatsManager::class.java)
        shadowOf(usage).addEvent(
            ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName)
                .setTimeStamp(System.currentTimeMillis() - ageMillis)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build()
        )
    }

    @Test
    fun notificationButtonSwitchesTheOrientationThroughTheReceiver() {
        ServiceController.startService()
        val service = AppDriver.runStartedService()
        val notification = shadowOf(service).lastForegroundNotification
        // Inflating the foreground notification's RemoteViews into a throwaway parent gives real
        // views to read and click.
        val row = notification.contentView.apply(app, FrameLayout(app))
        // default buttons: unspecified, portrait, landscape, reverse portrait, reverse landscape
        assertEquals(app.getString(R.string.label_landscape), row.findViewById<TextView>(R.id.remote_views_title3).text.toString())

        // The button's click reaches the receiver as a broadcast, which runs once the clock moves.
        AppDriver.click(row.findViewById<View>(R.id.remote_views_button3))
        AppDriver.advance(100)
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, Settings.settings.orientation)
        // The setting changes first; running the started service then applies it on screen.
        AppDriver.runStartedService()
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, AppDriver.forcedOrientation())
    }

    @Test
    fun widgetShowsTheChosenButtons() {
        // Two chosen buttons fill titles 1 and 2 in order; the widget labels 101 with the
        // sensor-lie-right string.
        Settings.settings.orientationList = listOf(SCREEN_ORIENTATION_SENSOR_LANDSCAPE, 101)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetProvider::class.java, R.layout.widget)
        val view = widgets.getViewFor(id)
        assertEquals(app.getString(R.string.label_sensor_landscape), view.findViewById<TextView>(R.id.remote_views_title1).text.toString())
        assertEquals(app.getString(R.string.label_sensor_lie_right), view.findViewById<TextView>(R.id.remote_views_title2).text.toString())
        // Rows past the list's length are hidden, not left empty.
        assertEquals(View.GONE, view.findViewById<View>(R.id.remote_views_button3).visibility)
    }

    @Test
    fun headsetAndChargingOrientationsAreAppliedAndRestored() {
        // The flag turns on both the headset and the charging orientation; each is undone back to
        // the base portrait when its condition ends.
        AppPref.getInstance(app).setValue("BOOLEAN_FOR_CHARGE_HEADSET", true)
        AppPref.getInstance(app).setValue("HEADSET_ORIENTATION", SCREEN_ORIENTATION_REVERSE_PORTRAIT)
        AppPref.getInstance(app).setValue("CHARGE_ORIENTATION", SCREEN_ORIENTATION_LANDSCAPE)
        Settings.settings.orientation = SCREEN_ORIENTATION_PORTRAIT
        ServiceController.startService()
        AppDriver.runStartedService()

        // Headset plug state 1 means plugged and 0 unplugged; each broadcast is delivered once the
        // clock moves 100 ms.
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        AppDriver.advance(100)
        assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, Settings.settings.orientation)
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        AppDriver.advance(100)
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, Settings.settings.orientation)

        // Charging and discharging are told apart only by the status extra of
        // ACTION_BATTERY_CHANGED.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING))
        AppDriver.advance(100)
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, Settings.settings.orientation)
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING))
        AppDriver.advance(100)
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, Settings.settings.orientation)
    }

    @Test
    fun floatingButtonsSwitchTheOrientation() {
        AppPref.getInstance(app).setValue("FLOATING_BTN", true)
        ServiceController.startService()
        AppDriver.runStartedService()
        // Several overlays may be attached; the floating buttons are the one holding
        // cvOrientation.
        val overlay = AppDriver.overlays().first { it.findViewById<View>(R.id.cvOrientation) != null }
        assertEquals(View.VISIBLE, overlay.visibility)
        // Buttons follow the default list order (unspecified, portrait, landscape, …), so button 2
        // is portrait.
        AppDriver.click(overlay.findViewById<View>(R.id.remote_views_button2))
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, Settings.settings.orientation)
    }

    @Test
    fun appSettingsSwitchStartOnBootWhichStartsTheServiceAtBoot() {
        val activity = AppDriver.start(AppSettingsActivity::class.java).get()
        // Tapping the card flips the start-on-boot setting and its switch together.
        AppDriver.click(activity.findViewById<View>(R.id.cvStartServiceOnBoot))
        assertTrue(Settings.settings.isResident)
        assertTrue(activity.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swStartServiceOnBoot).isChecked)

        // The app must declare a receiver for BOOT_COMPLETED for the boot start to happen at all.
        val boot = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED), 0)
        assertTrue(boot.any { it.activityInfo.packageName == app.packageName })
        // With isResident on, startIfEnabled sends ACTION_START to the service.
        ServiceLauncher.startIfEnabled()
        assertEquals("ACTION_START", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun headstandModeFollowsTheSensorHalfARoundAndOtherModesLeaveIt() {
        val sensors = app.getSystemService(android.hardware.SensorManager::class.java)
        val accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        // Mode 103 registers OrientationSettings on the accelerometer and sets the forced
        // orientation from the device's tilt.
        OrientationSettings.setOrientationMode(103)
        // upright device: shown upside down
        assertEquals(SCREEN_ORIENTATION_REVERSE_PORTRAIT, AppDriver.forcedOrientation())
        // device turned onto its left side: shown as reverse landscape
        shadowOf(sensors).sendSensorEventToListeners(
            org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.8f, 0f, 0f)).build())
        assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, AppDriver.forcedOrientation())

        OrientationSettings.setOrientationMode(SCREEN_ORIENTATION_PORTRAIT)
        // Any other mode unregisters OrientationSettings from the sensor and forces that mode
        // directly.
        assertFalse(shadowOf(sensors).hasListener(OrientationSettings))
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, AppDriver.forcedOrientation())
        // release() detaches the overlay view that the forced orientation rests on.
        OrientationSettings.release()
        assertFalse(OrientationSettings.isViewAttached())
    }

    @Test
    fun withoutOverlayPermissionTheServiceStopsItself() {
        ShadowSettings.setCanDrawOverlays(false)
        ServiceController.startService()
        val service = AppDriver.runStartedService()
        // Without overlay permission the view is never attached and the service stops itself
        // instead of running.
        assertFalse(OrientationSettings.isViewAttached())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
