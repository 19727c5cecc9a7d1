/*
 * Drives the app's screens with Robolectric clicks and checks the preferences, settings, dialogs
 * and started activities or services each action leads to. Overlay and usage-access permissions
 * are set per test through ShadowSettings and the shadow AppOpsManager, and several of the main
 * screen's actions are gated behind them. Helpers read the latest dialog's title, find orientation
 * items on the notification theme screen, register fake launcher apps and lay out a RecyclerView
 * so its rows exist. Dialogs are found with ShadowDialog.getLatestDialog(), so each check reads
 * the one opened last.
 */
package com.cyvelia.easyscreenrotation

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.ColorTheme
import app.prefs.Settings
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.AppDriver.app
import com.cyvelia.easyscreenrotation.activities.DeviceRotationActivity
import com.cyvelia.easyscreenrotation.activities.ExitActivity
import com.cyvelia.easyscreenrotation.activities.MainActivity
import com.cyvelia.easyscreenrotation.activities.NotificationThemeActivity
import com.cyvelia.easyscreenrotation.activities.ParticularAppRotationActivity
import com.cyvelia.easyscreenrotation.control.AppRotationRules
import com.cyvelia.easyscreenrotation.control.OrientationOptions
import com.cyvelia.easyscreenrotation.views.CheckItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private fun pref() = AppPref.getInstance(app)

    /**
     * Fails the test with an exception if no dialog was shown or it has no tvTitle.
     */
    private fun dialogTitle(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun serviceSwitchAsksForOverlayPermissionFirst() {
        val main = AppDriver.start(MainActivity::class.java).get()
        val switch = main.findViewById<SwitchCompat>(R.id.swStartMainService)
        // Setting isChecked runs the switch's listener just as a tap would.
        switch.isChecked = true
        assertEquals(app.getString(R.string.permission_required), dialogTitle())
        // Without overlay permission the switch is put back off.
        assertFalse(switch.isChecked)
        // The default true makes this fail unless false was actually stored.
        assertFalse(pref().getValue("MAIN_SERVICE", true))

        ShadowSettings.setCanDrawOverlays(true)
        switch.isChecked = true
        // Default false: this passes only if true was stored.
        assertTrue(pref().getValue("MAIN_SERVICE", false))
    }

    @Test
    fun cardsOpenTheirScreensBehindTheOverlayPermission() {
        val main = AppDriver.start(MainActivity::class.java).get()
        AppDriver.click(main.findViewById(R.id.cvDeviceRotation))
        assertEquals(app.getString(R.string.permission_required), dialogTitle())
        // nextStartedActivity is null when nothing was started since the last read.
        assertNull(shadowOf(app).nextStartedActivity)

        ShadowSettings.setCanDrawOverlays(true)
        val opened = mapOf(
            R.id.cvDeviceRotation to DeviceRotationActivity::class.java,
            R.id.cvNotificationTheme to NotificationThemeActivity::class.java,
            R.id.cvAppRotation to ParticularAppRotationActivity::class.java
        )
        // Each nextStartedActivity read removes that intent, so every click is checked against its
        // own start.
        for ((card, screen) in opened) {
            AppDriver.click(main.findViewById(card))
            assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun appRotationWithoutUsageAccessAsksForIt() {
        ShadowSettings.setCanDrawOverlays(true)
        // Usage access is denied while overlay is granted, so only the usage check can block the
        // card.
        denyUsageAccess()
        val main = AppDriver.start(MainActivity::class.java).get()
        AppDriver.click(main.findViewById(R.id.cvAppRotation))
        assertEquals(app.getString(R.string.particular_app_dscrp),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDeleteMsg).text.toString())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun exitDialogYesSendsTheExitBroadcastThatKeepsTheServiceRunning() {
        ShadowSettings.setCanDrawOverlays(true)
        pref().setValue("MAIN_SERVICE", true)
        val main = AppDriver.start(MainActivity::class.java).get()
        // Back on the main screen opens ExitActivity instead of just finishing.
        main.onBackPressed()
        val exit = AppDriver.followStarted()!!.get()
        assertEquals(ExitActivity::class.java, exit.javaClass)
        // Service starts made before this are cleared, so the next read is the one Yes sends.
        shadowOf(app).clearStartedServices()
        AppDriver.click(exit.findViewById(R.id.btnYes))
        assertEquals("ACTION_START", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun chargeAndHeadsetOrientationsAreChosenInAppSettings() {
        ShadowSettings.setCanDrawOverlays(true)
        val screen = AppDriver.start(com.cyvelia.easyscreenrotation.activities.AppSettingsActivity::class.java).get()
        // The charge and headset rows stay hidden until the option is turned on.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llChargeHeadsetView).visibility)
        AppDriver.click(screen.findViewById(R.id.rlOrientation))
        assertTrue(pref().getValue("BOOLEAN_FOR_CHARGE_HEADSET", false))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llChargeHeadsetView).visibility)

        AppDriver.click(screen.findViewById(R.id.rlChargingOrientation))
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.cvLandscape))
        AppDriver.click(screen.findViewById(R.id.rlHeadsetOrientation))
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.cvLieRight))
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, pref().getValue("CHARGE_ORIENTATION", -1))
        assertEquals(101, pref().getValue("HEADSET_ORIENTATION", -1))
    }

    private fun themeScreen() = AppDriver.start(NotificationThemeActivity::class.java).get()

    /**
     * first throws if no item has that orientation, which fails the test.
     */
    private fun item(screen: NotificationThemeActivity, orientation: Int): CheckItemView {
        val items = screen.findViewById<LinearLayout>(R.id.llOrientationItems)
        return (0 until items.childCount).map { items.getChildAt(it) as CheckItemView }.first { it.orientation == orientation }
    }

    @Test
    fun choosingOrientationsChangesTheNotificationButtons() {
        val screen = themeScreen()
        assertTrue(item(screen, SCREEN_ORIENTATION_LANDSCAPE).isChecked)
        // Five buttons already: another orientation fits only after one is taken out.
        AppDriver.click(item(screen, SCREEN_ORIENTATION_SENSOR_PORTRAIT))
        // The list is unchanged: a sixth orientation is not added.
        assertEquals(ColorTheme.orientations, Settings.settings.orientationList)

        // Unchecking landscape frees one of the five places, and sensor portrait then goes to the
        // end; -1, 1, 9, 8 are unspecified, portrait, reverse portrait and reverse landscape, kept
        // in their order.
        AppDriver.click(item(screen, SCREEN_ORIENTATION_LANDSCAPE))
        AppDriver.click(item(screen, SCREEN_ORIENTATION_SENSOR_PORTRAIT))
        assertEquals(listOf(-1, 1, 9, 8, SCREEN_ORIENTATION_SENSOR_PORTRAIT), Settings.settings.orientationList)
        assertFalse(item(screen, SCREEN_ORIENTATION_LANDSCAPE).isChecked)
        assertTrue(item(screen, SCREEN_ORIENTATION_SENSOR_PORTRAIT).isChecked)
        // The fifth title of the notification preview shows the new last button.
        assertEquals(app.getString(R.string.label_sensor_portrait),
            screen.findViewById<TextView>(R.id.remote_views_title5).text.toString())

        // Declared in a layout, an item is made by the inflater from its attributes.
        val declared = LayoutInflater.from(screen).createView(screen, CheckItemView::class.java.name, null,
            Robolectric.buildAttributeSet().build())
        assertFalse((declared as CheckItemView).isChecked)
    }

    @Test
    fun coloursAreChosenAndTheResetsRestoreTheDefaults() {
        val screen = themeScreen()
        // Child 1 of the foreground row is the black swatch.
        AppDriver.click(screen.findViewById<LinearLayout>(R.id.llForeground).getChildAt(1))
        assertEquals(ContextCompat.getColor(app, R.color.black), Settings.settings.colorForeground)
        // Unchecking landscape changes the layout, so the layout reset below has something to
        // restore.
        AppDriver.click(item(screen, SCREEN_ORIENTATION_LANDSCAPE))

        AppDriver.click(screen.findViewById(R.id.tvResetTheme))
        // Each reset asks first; only the positive button applies it.
        AppDriver.click((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(ColorTheme.color.dimBlue, Settings.settings.colorForeground)

        AppDriver.click(screen.findViewById(R.id.tvResetLayout))
        AppDriver.click((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(ColorTheme.orientations, Settings.settings.orientationList)
    }

    @Test
    fun helpListsEveryOption() {
        val screen = themeScreen()
        AppDriver.click(screen.findViewById(R.id.tvHelp))
        // The help dialog is a DialogFragment added under this tag.
        val help = screen.supportFragmentManager.findFragmentByTag("OrientationHelpDialog") as DialogFragment
        val list = findRecycler(help.dialog!!.window!!.decorView)!!
        // One row per entry of OrientationOptions.options.
        assertEquals(OrientationOptions.options.size, list.adapter!!.itemCount)
    }

    /**
     * Depth-first search of the view tree, returning the first RecyclerView found or null.
     */
    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun everyButtonOfARowShowsAtPhoneWidth() {
        val screen = AppDriver.start(MainActivity::class.java).get()
        val rows = mapOf(
            R.layout.dialog_overlay_permission to listOf(R.id.tvCancel, R.id.tvDelete),
            R.layout.dg_dialog_buy_adfree to listOf(R.id.tvCancel, R.id.tvBuy),
            R.layout.dg_dialog_for_rate_us to listOf(R.id.tvNoThanx, R.id.tvRateNow),
            R.layout.dialog_update_check_temp to listOf(R.id.tvLater, R.id.tvUpdateNow),
            R.layout.dialog_external_permisions_custom to listOf(R.id.tvSkip, R.id.tvAllow),
            R.layout.dialog_user_consent to listOf(R.id.tvPrivacyTitle, R.id.tvLearnMore),
            R.layout.activity_notification_theme to listOf(R.id.tvResetLayout, R.id.tvResetTheme, R.id.tvHelp),
            R.layout.layout_demo_banner to listOf(R.id.tvName, R.id.tvDescription, R.id.tvNavigate))
        // 320 dp in pixels at this display's density, a narrow phone width.
        val width = (320 * screen.resources.displayMetrics.density).toInt()
        for ((layout, ids) in rows) {
            val root = screen.layoutInflater.inflate(layout, android.widget.FrameLayout(screen), false)
            // The same short text in every button keeps the check about the layout, not the
            // strings.
            ids.forEach { root.findViewById<TextView>(it).text = "Word" }
            // Width is fixed and height free, so only horizontal room limits the buttons.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            root.layout(0, 0, width, root.measuredHeight)
            for (id in ids) {
                val button = root.findViewById<View>(id)
                // A button fits if it has width and ends inside its parent; the entry name in the
                // message tells which one failed.
                assertTrue(app.resources.getResourceEntryName(id), button.width > 0 && button.right <= (button.parent as View).width)
            }
        }
    }

    /**
     * Registers a fake app that answers the MAIN/LAUNCHER query, so the app list sees it under the
     * given label.
     */
    private fun installLauncherApp(packageName: String, label: String) {
        val info = ResolveInfo()
        info.activityInfo = ActivityInfo().apply {
            this.packageName = packageName
            name = "$packageName.Main"
            nonLocalizedLabel = label
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
    }

    private fun denyUsageAccess() {
        // Sets the usage-stats app op for this app's uid to ignored, so usage access reads as not
        // granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
    }

    /** Lays the list out at once, as the next frame would. */
    private fun layOut(list: RecyclerView) {
        // Exact 480×800 px bounds let the RecyclerView lay out its rows without waiting for a
        // frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    @Test
    fun launcherAppsAreListedSearchedAndGivenARuleInTheDialog() {
        installLauncherApp("com.example.game", "Space Game")
        installLauncherApp("com.example.reader", "Book Reader")
        val screen = AppDriver.start(ParticularAppRotationActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.rvAppList)
        // The app list fills in later; wait for both fake apps.
        AppDriver.await { list.adapter?.itemCount == 2 }

        screen.findViewById<EditText>(R.id.search_window).setText("GAME")
        // Filtering ignores case: GAME matches Space Game only.
        assertEquals(1, list.adapter!!.itemCount)
        // Without a layout pass no view holder exists for position 0.
        layOut(list)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Space Game", row.findViewById<TextView>(R.id.tvAppName).text.toString())

        AppDriver.click(row)
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.cvLandscape))
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, AppRotationRules.getRotation("com.example.game"))
        AppDriver.click(row)
        // Clearing stores -3, the same value the rule reload test reads back.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.cvClear))
        assertEquals(-3, AppRotationRules.getRotation("com.example.game"))
    }

    @Test
    fun anIconThatLoadsAfterTheSearchChangedGoesToItsOwnApp() {
        // 31 apps named App 10 to App 40 plus Zulu make 32 rows.
        for (i in 10..40) installLauncherApp("com.example.app$i", "App $i")
        installLauncherApp("com.example.zulu", "Zulu")
        val screen = AppDriver.start(ParticularAppRotationActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.rvAppList)
        AppDriver.await { list.adapter?.itemCount == 32 }
        // The drawable shown in row 0, compared below by identity.
        fun firstIcon() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.ImageView>(R.id.ivAppIcon).drawable
        layOut(list)
        AppDriver.advance(500)
        val search = screen.findViewById<EditText>(R.id.search_window)
        // Zulu's icon is still loading when the search is cleared and its row shows App 10.
        search.setText("zulu")
        layOut(list)
        Thread.sleep(500)
        search.setText("")
        layOut(list)
        AppDriver.advance(500)
        val app10 = firstIcon()
        search.setText("zulu")
        layOut(list)
        AppDriver.advance(500)
        // Had Zulu's late icon been put on the App 10 row, both reads would give the same
        // drawable; they must differ.
        assertTrue(app10 !== firstIcon())
    }

    @Test
    fun toolbarSwitchTurnsPackageCheckingOn() {
        val screen = AppDriver.start(ParticularAppRotationActivity::class.java).get()
        // The banner saying package checking is off shows until it is turned on.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.package_check_disabled).visibility)
        val check = screen.findViewById<Toolbar>(R.id.tbMain).menu.findItem(R.id.package_check).actionView as SwitchCompat
        check.isChecked = true
        assertTrue(Settings.settings.isForegroundPackageEnabled)
        // Turning package checking on also stores MAIN_SERVICE as on.
        assertTrue(pref().getValue("MAIN_SERVICE", false))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.package_check_disabled).visibility)
    }

    @Test
    fun appListWithoutUsageAccessShowsTheUsageAccessDialog() {
        denyUsageAccess()
        val screen = AppDriver.start(ParticularAppRotationActivity::class.java).get()
        // Opening the list without usage access adds the permission dialog under this tag.
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("UsageAppPermissionDialog"))
    }
}
