package com.cyvelia.easyscreenrotation

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.ads.AppConstants
import app.event.EventRouter
import butterknife.internal.DebouncingOnClickListener
import com.android.billingclient.api.BillingClient
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.activities.BaseBillingActivity
import com.cyvelia.easyscreenrotation.application.BaseApplication
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import kotlinx.coroutines.channels.Channel
import org.robolectric.Robolectric
import sun.misc.Unsafe

/**
 * The app as a device starts it, each test in a fresh process: the singletons that Robolectric
 * keeps between tests hold nothing from an earlier one, and the androidx.startup provider that the
 * manifest declares runs before the Application's onCreate (Robolectric installs no providers).
 */
class HostApplication : BaseApplication() {
    override fun onCreate() {
        set(AppPref::class.java, null, "instance", null)
        set(OrientationSettings::class.java, OrientationSettings, "view", null)
        set(DebouncingOnClickListener::class.java, null, "enabled", true)
        set(AppInitializer::class.java, null, "sInstance", null)
        set(WorkManagerImpl::class.java, null, "sDefaultInstance", null)
        set(WorkManagerImpl::class.java, null, "sDelegatedInstance", null)
        val process = ProcessLifecycleOwner.get() as ProcessLifecycleOwner
        set(ProcessLifecycleOwner::class.java, process, "registry", LifecycleRegistry(process))
        set(ProcessLifecycleOwner::class.java, process, "startedCounter", 0)
        set(ProcessLifecycleOwner::class.java, process, "resumedCounter", 0)
        set(ProcessLifecycleOwner::class.java, process, "pauseSent", true)
        set(ProcessLifecycleOwner::class.java, process, "stopSent", true)
        BillingClient.OWNED.clear()
        BaseBillingActivity.activeActivities.clear()
        AppConstants.consent = null
        AppConstants.adLoadedFlag = false
        // EventRouter's channel is a constant: a new one, without the observers of earlier tests' screens.
        val updates = EventRouter::class.java.getDeclaredField("updates")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        unsafe.putObject(unsafe.staticFieldBase(updates), unsafe.staticFieldOffset(updates), Channel<Unit>(1))
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cyvelia.easyscreenrotation.androidx-startup")
        super.onCreate()
    }

    private fun set(cls: Class<*>, target: Any?, name: String, value: Any?) {
        cls.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    }
}
