package com.cyvelia.easyscreenrotation

import androidx.startup.InitializationProvider
import app.ads.AppConstants
import com.android.billingclient.api.BillingClient
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.activities.BaseBillingActivity
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import com.cyvelia.easyscreenrotation.application.BaseApplication
import org.robolectric.Robolectric

/**
 * The app as a device starts it, in a fresh process: singletons hold nothing from an earlier test,
 * and the androidx.startup provider that the manifest declares runs before the Application's
 * onCreate (Robolectric installs no providers by itself).
 */
class HostApplication : BaseApplication() {
    override fun onCreate() {
        AppPref::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        OrientationSettings::class.java.getDeclaredField("view").apply { isAccessible = true }.set(OrientationSettings, null)
        BillingClient.OWNED.clear()
        BaseBillingActivity.activeActivities.clear()
        AppConstants.consent = null
        AppConstants.adLoadedFlag = false
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cyvelia.easyscreenrotation.androidx-startup")
        super.onCreate()
    }
}
