/*
 * Runs a foreground service that applies a screen orientation mode, keeps the notification,
 * widgets and EventRouter listeners in step with it, and can show a draggable floating overlay
 * with up to five orientation buttons. The companion functions launch the service with an action;
 * onStartCommand either tears everything down or runs initService, which applies the stored
 * orientation and starts a ForegroundPackageChecker that feeds per-app orientations into
 * onUpdateForegroundPackage. Charging and headset broadcasts arrive through the two registered
 * receivers and share savedOrientation, so one event can switch the orientation and a later event
 * can put it back. Overlay buttons and the charge and headset callbacks all go through
 * applyOrientation, which writes the setting and calls ServiceController.restartService. onCreate
 * must run before onStartCommand, because it registers the receivers and adds the overlay window
 * that onStartCommand later shows or hides.
 */
package com.cyvelia.easyscreenrotation.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import app.ads.permission.PermissionHelper
import app.callbacks.HeadsetListener
import app.callbacks.ChargingListener
import app.event.EventRouter
import app.prefs.Settings
import app.receivers.HeadsetReceiver
import app.receivers.BatteryReceiver
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.control.AppRotationRules
import com.cyvelia.easyscreenrotation.control.ForegroundPackageChecker
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import com.cyvelia.easyscreenrotation.notification.NotificationHelper
import com.cyvelia.easyscreenrotation.widget.WidgetProvider

/**
 * Implements both listener interfaces so onCreate can pass itself to BatteryReceiver and
 * HeadsetReceiver.
 */
class MainService : Service(), ChargingListener, HeadsetListener {

    /**
     * Created in the init block; moveOverlay reads its x and y to place the snap zone at the
     * bottom centre.
     */
    private val screenSize: Point
    // never assigned, so the long-press snap runnable is not posted
    private var handler: Handler? = null
    /**
     * Set to true only by snapRunnable; while it is true, ACTION_MOVE events inside the snap zone
     * leave the window where it is.
     */
    private var snapEnabled = false

    companion object {
        /**
         * Builds an explicit intent for this service; onStartCommand reads the action string to
         * choose between starting and stopping.
         */
        private fun createIntent(context: Context, action: String): Intent {
            val startIntent = Intent(context, MainService::class.java)
            startIntent.action = action
            return startIntent
        }

        /**
         * From API 26 the system expects startForeground to follow startForegroundService; on the
         * start path initService reaches it through NotificationHelper.startForeground.
         */
        private fun launchService(context: Context, action: String) {
            val intent = createIntent(context, action)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else context.startService(intent)
        }

        /**
         * onStartCommand treats any action except ACTION_STOP, including a null one, as a start,
         * as long as overlay permission is held.
         */
        fun start(context: Context) {
            launchService(context, "ACTION_START")
        }

        /**
         * Widgets are reset first in every case; the stop intent is sent only when
         * OrientationSettings reports an attached view.
         */
        fun stop(context: Context) {
            WidgetProvider.resetWidgets(context)

            if (!OrientationSettings.isViewAttached()) return

            launchService(context, "ACTION_STOP")
        }

        /**
         * When a view is attached this re-sends ACTION_START, which re-runs initService; otherwise
         * it only refreshes widgets and does not launch the service.
         */
        fun toggle(context: Context) {
            if (OrientationSettings.isViewAttached()) {
                start(context)
            } else {
                WidgetProvider.refreshWidgets(context)
            }
        }
    }


    /**
     * Assigned in createOverlayView before the touch listener that uses it is installed, so the
     * handle never reads it uninitialised.
     */
    private lateinit var gestureDetector: GestureDetector
    /**
     * Settings.settings is read on first access only; after that, every use of orientationSettings
     * returns the same instance.
     */
    private val settingsLazy = lazy { Settings.settings }
    private val orientationSettings: Settings get() = settingsLazy.value

    private var batteryReceiver: BatteryReceiver? = null
    private var headsetReceiver: HeadsetReceiver? = null
    /**
     * The two flags make charge apply and restore alternate. Example: charging sets canApply false
     * and canRestore true, so repeated battery broadcasts are ignored; unplugging restores once
     * and flips them back. Both start true, so a not-charging event before any charging event
     * restores the initial savedOrientation.
     */
    private var chargeCanApply = true
    private var chargeCanRestore = true

    /**
     * Only acts when BOOLEAN_FOR_CHARGE_HEADSET is on. It saves the current orientation, then
     * applies CHARGE_ORIENTATION, which defaults to SCREEN_ORIENTATION_UNSPECIFIED.
     */
    override fun onCharging() {
        if (AppPref.getInstance(this).getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)) {
            if (chargeCanApply) {
                // savedOrientation is shared with onHeadsetPlugged, so whichever callback saved
                // last decides what a later restore applies.
                savedOrientation = orientationSettings.orientation
                applyOrientation(AppPref.getInstance(this).getValue("CHARGE_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED))
                chargeCanApply = false
                chargeCanRestore = true
            }
        }
    }

    /**
     * Restores the orientation saved by onCharging, and only once per apply.
     */
    override fun onNotCharging() {
        if (AppPref.getInstance(this).getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)){
            if (chargeCanRestore){
                applyOrientation(savedOrientation)
                chargeCanRestore = false
                chargeCanApply = true
            }
        }
    }

    /**
     * Unlike the charging pair, no flag guards this, so every unplug event reapplies
     * savedOrientation, and that is SCREEN_ORIENTATION_UNSPECIFIED if nothing was saved.
     */
    override fun onHeadsetUnplugged() {
        if (AppPref.getInstance(this).getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)) {
            applyOrientation(savedOrientation)
        }
    }

    /**
     * Saves the current orientation before applying HEADSET_ORIENTATION so that onHeadsetUnplugged
     * can put it back.
     */
    override fun onHeadsetPlugged() {
        if (AppPref.getInstance(this).getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)) {
            savedOrientation = orientationSettings.orientation
            applyOrientation(AppPref.getInstance(this).getValue("HEADSET_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED))
        }
    }
    /**
     * The service is only started, never bound; any bind attempt throws
     * UnsupportedOperationException.
     */
    override fun onBind(intent: Intent): IBinder {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Runs once per service instance, before the first onStartCommand, so receivers and the
     * overlay exist by the time a start or stop command is handled.
     */
    override fun onCreate() {
        super.onCreate()



        batteryReceiver = BatteryReceiver()
        headsetReceiver = HeadsetReceiver()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state at once, and onCharging or onNotCharging can fire during onCreate.
        var intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.priority = 100
        // The listener is attached before registerReceiver because the sticky intent can be
        // delivered immediately after registration.
        batteryReceiver!!.setListener(this)
        registerReceiver(batteryReceiver, intentFilter)
        headsetReceiver!!.setListener(this)
        // ACTION_HEADSET_PLUG is sticky too, so the current headset state is also delivered as
        // soon as the receiver is registered.
        intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(headsetReceiver, intentFilter)

        // The overlay is built only if FLOATING_BTN is on when the service is created; turning the
        // pref on later has no effect until a new instance runs onCreate.
        if (AppPref.getInstance(this).getValue("FLOATING_BTN", false)){
            createOverlayView()
        }
    }

    /**
     * Each cleanup step has its own try block, so a failure removing the view or unregistering one
     * receiver does not skip the others.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (overlayView != null) {
                windowManager?.removeView(overlayView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (batteryReceiver != null) {
                unregisterReceiver(batteryReceiver)
            }
        } catch (ignored: Exception) {
        }
        try {
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stop path returns START_NOT_STICKY so the system does not recreate the service. The
     * start path returns START_STICKY, and a restart with a null intent counts as a start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (shouldStopService(intent)) {
            tearDown()
            // tearDown's stopSelf does not remove the window until onDestroy runs, so the overlay
            // is hidden right away here.
            if (overlayView != null){
                overlayView!!.visibility = View.GONE
            }
            return START_NOT_STICKY
        }
        initService()
        // Each start makes the overlay visible and re-applies handle visibility, colours and
        // labels, so changed settings show on the next start.
        if (overlayView != null){
            overlayView!!.visibility = View.VISIBLE
            updateHandleVisibility()
            refreshButtons()
        }
        return START_STICKY
    }

    /**
     * Returns true when overlay permission is missing, whatever the action, or when the action is
     * exactly ACTION_STOP.
     */
    private fun shouldStopService(intent: Intent?): Boolean {
        val hasOverlayPermission = PermissionHelper.hasOverlayPermission(this)

        if (!hasOverlayPermission) return true

        val action = intent?.action

        return action != null && action == "ACTION_STOP"
    }

    /**
     * The stored orientation is applied first so the notification, widgets and EventRouter
     * listeners all see the new mode; the monitor starts last.
     */
    private fun initService() {
        OrientationSettings.setOrientationMode(Settings.settings.orientation)

        NotificationHelper.startForeground(this)
        WidgetProvider.refreshWidgets(this)
        EventRouter.notifyUpdate()

        startMonitor()
    }


    /**
     * An existing checker is kept, so no second one is started, unless the rules now say to skip
     * monitoring, in which case it is stopped. Without usage access only a toast is shown, and the
     * next start tries again.
     */
    private fun startMonitor() {
        if (foregroundMonitor != null) {
            if (AppRotationRules.shouldSkipMonitoring()) {
                stopMonitor()
            }
            return
        }

        if (AppRotationRules.shouldSkipMonitoring()) return

        if (PermissionHelper.hasUsageAccess(this)) {
            // The checker reports foreground package names to onUpdateForegroundPackage through
            // this function reference.
            val action = ForegroundPackageChecker(this, ::onUpdateForegroundPackage)

            action.start()
            foregroundMonitor = action
        } else {
            val message = R.string.toast_no_permission_to_usage_access

            Toast.makeText(this, message, Toast.LENGTH_LONG).apply {
                setGravity(Gravity.CENTER, 0, 0)
                show()
            }
        }
    }

    /**
     * A per-app result of -3 falls back to the global setting. Settings is not written here, so
     * the global choice survives. Example: the rule gives LANDSCAPE while PORTRAIT is current, so
     * the mode switches and the notification is reposted; a repeated report for the same package
     * then changes nothing.
     */
    private fun onUpdateForegroundPackage(packageName: String) {
        val targetOrientation = AppRotationRules.getOrientationForPackage(packageName).let {
            if (it == -3) {
                Settings.settings.orientation
            } else {
                it
            }
        }
        if (OrientationSettings.isViewAttached() &&
            OrientationSettings.getCurrentOrientation() != targetOrientation) {
            OrientationSettings.setOrientationMode(targetOrientation)
            NotificationHelper.startForeground(this)
            EventRouter.notifyUpdate()
        }
    }


    /**
     * Releases the orientation, removes the foreground notification, notifies listeners and stops
     * the checker; stopSelf then leads to onDestroy, which removes the overlay and unregisters the
     * receivers.
     */
    private fun tearDown() {
        OrientationSettings.release()

        NotificationHelper.stopForeground(this)
        EventRouter.notifyUpdate()

        stopMonitor()

        stopSelf()
    }

    /**
     * Non-null exactly while a checker started by startMonitor is running; startMonitor uses it as
     * its guard.
     */
    private var foregroundMonitor: ForegroundPackageChecker? = null

    /**
     * Does nothing when no checker is running; clearing the field lets the next startMonitor
     * create a new one.
     */
    private fun stopMonitor() {
        foregroundMonitor?.stop()
        foregroundMonitor = null
    }

    /**
     * Set only in createOverlayView; while it is null, onDestroy's removeView call is skipped.
     */
    private var windowManager: WindowManager? = null
    private var overlayView: RelativeLayout? = null
    private var orientationMoveIcon: ImageView? = null

    /*buttons*/
    private var button1: FrameLayout? = null
    private var button2: FrameLayout? = null
    private var button3: FrameLayout? = null
    private var button4: FrameLayout? = null
    private var button5: FrameLayout? = null

    /**
     * Its icon is replaced with ic_close, and its click only hides orientationCard, so it works as
     * a close button.
     */
    private var settingsButton: FrameLayout? = null

    /*icons*/
    private var icon1: ImageView? = null
    private var icon2: ImageView? = null
    private var icon3: ImageView? = null
    private var icon4: ImageView? = null
    private var icon5: ImageView? = null

    /*text*/
    private var title1: TextView? = null
    private var title2: TextView? = null
    private var title3: TextView? = null
    private var title4: TextView? = null
    private var title5: TextView? = null

    /**
     * The panel that holds the buttons; a tap on the handle shows or hides it, and every button
     * click hides it.
     */
    private var orientationCard: CardView? = null

    private var settingsIcon: ImageView? = null


    @SuppressLint("ClickableViewAccessibility")
    private fun createOverlayView() {
        val layoutInflater = LayoutInflater.from(this)
        // Inflated with no parent; the WindowManager.LayoutParams passed to addView become its
        // layout params, which moveOverlay later casts back.
        overlayView = layoutInflater.inflate(R.layout.layout_overlay_floating_buttons, null) as RelativeLayout
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 and TYPE_SYSTEM_ALERT before
        // that; both depend on the overlay permission that shouldStopService checks.
        val layerType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        val layoutParams = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                layerType,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        )
        // With top-left gravity, x and y are plain offsets from the screen's top-left corner,
        // which moveOverlay adds drag distances to.
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT

        orientationMoveIcon = overlayView!!.findViewById(R.id.ivOrientationMove)
        orientationCard = overlayView!!.findViewById(R.id.cvOrientation)
        icon1 = overlayView!!.findViewById(R.id.remote_views_icon1)
        title1 = overlayView!!.findViewById(R.id.remote_views_title1)
        icon2 = overlayView!!.findViewById(R.id.remote_views_icon2)
        title2 = overlayView!!.findViewById(R.id.remote_views_title2)
        icon3 = overlayView!!.findViewById(R.id.remote_views_icon3)
        title3 = overlayView!!.findViewById(R.id.remote_views_title3)
        icon4 = overlayView!!.findViewById(R.id.remote_views_icon4)
        title4 = overlayView!!.findViewById(R.id.remote_views_title4)
        icon5 = overlayView!!.findViewById(R.id.remote_views_icon5)
        title5 = overlayView!!.findViewById(R.id.remote_views_title5)
        button1 = overlayView!!.findViewById(R.id.remote_views_button1)
        button2 = overlayView!!.findViewById(R.id.remote_views_button2)
        button3 = overlayView!!.findViewById(R.id.remote_views_button3)
        button4 = overlayView!!.findViewById(R.id.remote_views_button4)
        button5 = overlayView!!.findViewById(R.id.remote_views_button5)
        settingsButton = overlayView!!.findViewById(R.id.remote_views_button_settings)
        settingsIcon = overlayView!!.findViewById(R.id.remote_views_icon_settings)
        settingsIcon?.setImageResource(R.drawable.ic_close)

        settingsButton?.visibility = View.VISIBLE
        // The handle starts hidden; updateHandleVisibility shows it on the start path if
        // FLOATING_BTN is on.
        orientationMoveIcon?.visibility = View.GONE

        layoutParams.x = 0
        layoutParams.y = 100

        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        windowManager?.addView(overlayView, layoutParams)
        // Added to the window manager hidden; onStartCommand, which always runs after onCreate,
        // makes it visible on the start path.
        overlayView?.visibility = View.GONE

        // SingleTapListener returns true only from onSingleTapUp, so onTouchEvent is true for a
        // tap's ACTION_UP. ACTION_DOWN and drags return false and go to moveOverlay; a drag's
        // ACTION_UP gets no tap callback and is ignored there.
        gestureDetector = GestureDetector(this, SingleTapListener())

        orientationMoveIcon?.setOnTouchListener(object : View.OnTouchListener {
            private val snapRunnable = Runnable { snapEnabled = true }

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (gestureDetector.onTouchEvent(event)) {
                    if (orientationCard?.visibility == View.GONE)
                        orientationCard?.visibility = View.VISIBLE
                    else
                        orientationCard?.visibility = View.GONE
                } else {
                    moveOverlay(event, snapRunnable)
                }
                // Consuming every event keeps the whole gesture, from ACTION_DOWN onward,
                // delivered to the handle.
                return true
            }
        })

        button1?.setOnClickListener {
            // Each button indexes orientationList by position; refreshButtons hides buttons past
            // the list size, so a visible button always has an entry.
            applyOrientation(orientationSettings.orientationList[0])
            orientationCard?.visibility = View.GONE
        }
        button2?.setOnClickListener {
            applyOrientation(orientationSettings.orientationList[1])
            orientationCard?.visibility = View.GONE
        }
        button3?.setOnClickListener {
            applyOrientation(orientationSettings.orientationList[2])
            orientationCard?.visibility = View.GONE
        }

        button4?.setOnClickListener {
            applyOrientation(orientationSettings.orientationList[3])
            orientationCard?.visibility = View.GONE
        }

        button5?.setOnClickListener {
            applyOrientation(orientationSettings.orientationList[4])
            orientationCard?.visibility = View.GONE
        }

        settingsButton?.setOnClickListener {
            orientationCard?.visibility = View.GONE
        }

    }

    /**
     * Anchors captured on ACTION_DOWN; each move is applied relative to them rather than to the
     * previous move.
     */
    private var touchDownRawX = 0
    private var touchDownRawY = 0
    private var windowStartX = 0
    private var windowStartY = 0


    /**
     * Example: down at raw (300, 500) with the window at (0, 100); a move to (350, 540) gives newX
     * 50 and newY 140. Other actions, such as ACTION_UP, are ignored.
     */
    private fun moveOverlay(event: MotionEvent, runnable: Runnable) {
        val layoutParams = overlayView!!.layoutParams as WindowManager.LayoutParams
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler?.postDelayed(runnable, 600)
                touchDownRawX = x
                touchDownRawY = y
                windowStartX = layoutParams.x 
                windowStartY = layoutParams.y
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = windowStartX + (x - touchDownRawX)
                val newY = windowStartY + (y - touchDownRawY)
                if (snapEnabled) {
                    // Example: screen 1080 by 1920, zoneHalfWidth 100 and zoneHeight 80 give
                    // zoneLeft 390, zoneRight 690 and zoneTop 1800; a finger inside that box
                    // redraws the window at its last position.
                    val zoneLeft = screenSize.x / 2 - (zoneHalfWidth * 1.5).toInt()
                    val zoneRight = screenSize.x / 2 + (zoneHalfWidth * 1.5).toInt()
                    val zoneTop = screenSize.y - (zoneHeight * 1.5).toInt()
                    if (x in zoneLeft..zoneRight && y >= zoneTop) {
                        windowManager?.updateViewLayout(overlayView, layoutParams)
                        return
                    }
                }
                layoutParams.x = newX
                layoutParams.y = newY
                windowManager?.updateViewLayout(overlayView, layoutParams)
            }
        }
    }

    /**
     * Half-width and height of the snap zone; moveOverlay scales both by 1.5.
     */
    private var zoneHalfWidth = 0
    private var zoneHeight = 0
    /**
     * Shared by the charging and headset callbacks as the value to restore; starts as
     * SCREEN_ORIENTATION_UNSPECIFIED.
     */
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Only the stored setting changes here; the new mode takes effect through
     * ServiceController.restartService.
     */
    private fun applyOrientation(orientation: Int) {
        orientationSettings.orientation = orientation
        ServiceController.restartService()
    }

    /**
     * Shows the first N buttons for a list of size N from 1 to 5; any other size leaves button
     * visibility as it was. The visible buttons are then bound to their entries.
     */
    private fun refreshButtons() {
        val size = orientationSettings.orientationList.size
        when (size) {
            1 -> {
                button2?.visibility = View.GONE
                button3?.visibility = View.GONE
                button4?.visibility = View.GONE
                button5?.visibility = View.GONE
                button1?.visibility = View.VISIBLE
            }
            2 -> {
                button3?.visibility = View.GONE
                button4?.visibility = View.GONE
                button5?.visibility = View.GONE
                button1?.visibility = View.VISIBLE
                button2?.visibility = View.VISIBLE
            }
            3 -> {
                button4?.visibility = View.GONE
                button5?.visibility = View.GONE
                button1?.visibility = View.VISIBLE
                button2?.visibility = View.VISIBLE
                button3?.visibility = View.VISIBLE
            }
            4 -> {
                button5?.visibility = View.GONE
                button1?.visibility = View.VISIBLE
                button2?.visibility = View.VISIBLE
                button3?.visibility = View.VISIBLE
                button4?.visibility = View.VISIBLE
            }
            5 -> {
                button1?.visibility = View.VISIBLE
                button2?.visibility = View.VISIBLE
                button3?.visibility = View.VISIBLE
                button4?.visibility = View.VISIBLE
                button5?.visibility = View.VISIBLE
            }

        }
        if (overlayView != null) {
            bindButton(button1, icon1, title1, 0)
            bindButton(button2, icon2, title2, 1)
            bindButton(button3, icon3, title3, 2)
            bindButton(button4, icon4, title4, 3)
            bindButton(button5, icon5, title5, 4)

            // The close button uses the unselected colours, so it never looks like a selected
            // mode.
            if (settingsButton?.visibility == View.VISIBLE) {
                val colorBackground = orientationSettings.colorBackground
                settingsButton?.setBackgroundColor(colorBackground)
                val colorForeground = orientationSettings.colorForeground
                settingsIcon?.setColorFilter(colorForeground)
            }

        }
    }

    /**
     * Skips null or hidden buttons and indexes past the list end. The entry equal to the current
     * setting gets the selected colours; example: list [PORTRAIT, LANDSCAPE] with LANDSCAPE set
     * highlights button2 only.
     */
    private fun bindButton(button: FrameLayout?, icon: ImageView?, title: TextView?, index: Int) {
        val settings = orientationSettings
        if (button == null || button.visibility != View.VISIBLE)
            return

        if (settings.orientationList.size <= index)
            return

        val orientationValue = settings.orientationList[index]

        if (orientationValue == settings.orientation) {
            val colorBackground = settings.colorBackgroundSelected
            val colorForeground = settings.colorForegroundSelected
            button.setBackgroundColor(colorBackground)
            icon?.setColorFilter(colorForeground)
            title?.setTextColor(colorForeground)
        } else {
            val colorBackground = settings.colorBackground
            val colorForeground = settings.colorForeground
            button.setBackgroundColor(colorBackground)
            icon?.setColorFilter(colorForeground)
            title?.setTextColor(colorForeground)
        }

        // A value with no branch here keeps whatever icon and title the button already had.
        when (orientationValue) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> {
                icon?.setImageResource(R.drawable.ic_unspecified)
                title?.text = getString(R.string.label_unspecified)
            }
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                icon?.setImageResource(R.drawable.ic_landscape)
                title?.text = getString(R.string.label_landscape)
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                icon?.setImageResource(R.drawable.ic_portrait)
                title?.text = getString(R.string.label_portrait)
            }
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                icon?.setImageResource(R.drawable.ic_sensor_landscape)
                title?.text = getString(R.string.label_sensor_landscape)
            }
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                icon?.setImageResource(R.drawable.ic_sensor_portrait)
                title?.text = getString(R.string.label_sensor_portrait)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                icon?.setImageResource(R.drawable.ic_reverse_landscape)
                title?.text = getString(R.string.label_reverse_landscape)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                icon?.setImageResource(R.drawable.ic_reverse_portrait)
                title?.text = getString(R.string.label_reverse_portrait)
            }

            // Reuses the sensor-landscape icon, but with its own label.
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> {
                icon?.setImageResource(R.drawable.ic_sensor_landscape)
                title?.text = getString(R.string.label_force_sensor)
            }

            // Values 101, 102 and 103 each have their own icon and label.
            101 -> {
                icon?.setImageResource(R.drawable.ic_sensor_lie_right)
                title?.text = getString(R.string.label_sensor_lie_right)
            }

            102 -> {
                icon?.setImageResource(R.drawable.ic_sensor_lie_left)
                title?.text = getString(R.string.label_sensor_lie_left)
            }

            103 -> {
                icon?.setImageResource(R.drawable.ic_sensor_headstand)
                title?.text = getString(R.string.label_sensor_headstand)
            }
        }
    }

    /**
     * Handle visibility follows the current FLOATING_BTN value on each start; only the handle
     * changes, because the overlay itself exists only if the pref was on at creation.
     */
    private fun updateHandleVisibility() {
        if (overlayView != null) {
            orientationMoveIcon?.visibility = if (AppPref.getInstance(this).getValue("FLOATING_BTN", false))
                View.VISIBLE
            else
                View.GONE
        }
    }

    /**
     * Runs at construction, before onCreate, and only allocates a Point at (0, 0).
     */
    init {
        screenSize = Point()
    }
}
