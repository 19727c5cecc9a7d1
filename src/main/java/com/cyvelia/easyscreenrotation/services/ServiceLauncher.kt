/*
 * Starts the service only when the resident setting is enabled.
 */
package com.cyvelia.easyscreenrotation.services

import app.prefs.Settings

object ServiceLauncher {

    fun startIfEnabled() {
        if (Settings.settings.isResident)
            ServiceController.startService()
    }

}
