package com.cyvelia.easyscreenrotation.control

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.view.View
import android.view.WindowManager
import app.prefs.Settings
import kotlin.math.abs

/**
 * Forces the screen orientation for the whole device: a zero-size overlay view whose window asks
 * for the orientation mode. The app's own modes 101 (sensor lie right), 102 (sensor lie left) and
 * 103 (sensor headstand) follow the accelerometer, turned a quarter right, a quarter left or half
 * round, for someone lying on that side or upside down.
 */
object OrientationSettings : SensorEventListener {

    /** Device rotations in quarter turns: 0 portrait, 1 landscape, 2 reverse portrait, 3 reverse landscape. */
    private val quarterTurns = intArrayOf(
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    )
    private val sensorModeTurns = mapOf(101 to 3, 102 to 1, 103 to 2)

    private lateinit var context: Context
    private var windowManager: WindowManager? = null
    private var sensorManager: SensorManager? = null
    private var view: View? = null
    private var mode = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    private var deviceTurns = 0

    fun init(context: Context) {
        this.context = context.applicationContext
        windowManager = this.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        sensorManager = this.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mode = Settings.settings.orientation
    }

    /** The mode asked for last, also while released. */
    fun getCurrentOrientation(): Int = mode

    fun selectedOrientation(): Int = mode

    val isNotifySecret: Boolean get() = Settings.settings.isNotifySecret

    /** True while the overlay is added to the window manager. */
    fun isViewAttached(): Boolean = view != null

    fun isServiceRunning(): Boolean = isViewAttached()

    fun isActive(): Boolean = isViewAttached()

    fun setOrientationMode(mode: Int) {
        this.mode = mode
        val sensorMode = mode in sensorModeTurns
        if (sensorMode) {
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        } else {
            sensorManager?.unregisterListener(this)
        }
        applyToWindow()
    }

    fun release() {
        sensorManager?.unregisterListener(this)
        view?.let { windowManager?.removeView(it) }
        view = null
    }

    /** The orientation the overlay window asks for now. */
    private fun screenOrientation(): Int =
        sensorModeTurns[mode]?.let { quarterTurns[(deviceTurns + it) % 4] } ?: mode

    private fun applyToWindow() {
        val current = view
        if (current == null) {
            val overlay = View(context)
            windowManager?.addView(overlay, layoutParams())
            view = overlay
        } else {
            windowManager?.updateViewLayout(current, layoutParams())
        }
    }

    @Suppress("DEPRECATION")
    private fun layoutParams() = WindowManager.LayoutParams(
        0, 0,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        PixelFormat.TRANSLUCENT
    ).apply { screenOrientation = screenOrientation() }

    /** Gravity along the device's axes gives the side that points down. */
    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val turns = if (abs(y) >= abs(x)) (if (y >= 0) 0 else 2) else (if (x >= 0) 1 else 3)
        if (turns != deviceTurns) {
            deviceTurns = turns
            if (view != null) applyToWindow()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}
