/*
 * Returns the shared Settings.settings instance on each call, as a function value.
 */
package com.cyvelia.easyscreenrotation.activities

import app.prefs.Settings

private object SettingsProvider : () -> Settings {

    override fun invoke(): Settings = Settings.settings
}
