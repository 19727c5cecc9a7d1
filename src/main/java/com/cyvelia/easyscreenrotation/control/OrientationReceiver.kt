/*
 * Handles the orientation broadcast: it stores the int extra as the orientation in Settings, then
 * starts the service through ServiceController, and it ignores any other action.
 */
package com.cyvelia.easyscreenrotation.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import app.prefs.Settings
import com.cyvelia.easyscreenrotation.services.ServiceController

class OrientationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.cyvelia.easyscreenrotation.ACTION_ORIENTATION" -> {
                // A missing extra stores SCREEN_ORIENTATION_UNSPECIFIED as the orientation.
                val orientation = intent.getIntExtra("EXTRA_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                // The orientation is saved before the service starts, so the new value is already
                // stored when it runs.
                Settings.settings.orientation = orientation
                ServiceController.startService()
            }
        }
    }
}
