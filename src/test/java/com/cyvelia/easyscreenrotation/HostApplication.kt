package com.cyvelia.easyscreenrotation

import androidx.startup.InitializationProvider
import com.cyvelia.easyscreenrotation.application.BaseApplication
import org.robolectric.Robolectric

/**
 * The app as a device starts it: the androidx.startup provider that the manifest declares runs
 * before the Application's onCreate. Robolectric installs no providers by itself.
 */
class HostApplication : BaseApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cyvelia.easyscreenrotation.androidx-startup")
        super.onCreate()
    }
}
