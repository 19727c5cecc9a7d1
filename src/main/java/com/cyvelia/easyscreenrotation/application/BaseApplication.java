/*
 * Sets up app-wide services when the process starts and holds the shared ad configuration that
 * SplashActivity fills from preferences. onCreate initializes Firebase with disk persistence,
 * screen metrics and several singletons: settings, service control, the notification channel,
 * rotation rules and orientation settings. It then registers itself with ProcessLifecycleOwner.
 * When the whole app goes to the background, onAppBackgrounded starts the orientation service if
 * it is enabled and not running, and flags ads for refresh.
 */
package com.cyvelia.easyscreenrotation.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtils;
import com.cyvelia.easyscreenrotation.activities.BaseBillingActivity;
import com.cyvelia.easyscreenrotation.control.AppRotationRules;
import com.cyvelia.easyscreenrotation.control.OrientationSettings;
import com.cyvelia.easyscreenrotation.datalayers.AdCodeModel;
import com.cyvelia.easyscreenrotation.notification.NotificationHelper;
import com.cyvelia.easyscreenrotation.services.ServiceController;
import com.cyvelia.easyscreenrotation.services.ServiceLauncher;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

import app.prefs.Settings;
import app.ads.AppConstants;
import app.ads.AppUtils;
import app.ads.permission.PermissionHelper;

import java.util.Date;
import java.util.Random;

public class BaseApplication extends MultiDexApplication implements LifecycleObserver {

    public static boolean isFirstLaunch = true;

    /**
     * Written by BaseBillingActivity's activity tracker, read by FCMIntentService.
     */
    public static boolean isForeground;

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Starts as an empty model. SplashActivity replaces it from the stored AD_CODE_DATA JSON.
     */
    public AdCodeModel adCodeData = new AdCodeModel();


    /**
     * This is the process-wide ON_STOP, fired when no activity of the app is visible, not once per
     * activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        // The service starts only when the MAIN_SERVICE preference is on, it is not already
        // running, and overlay permission is held.
        if (AppPref.getInstance(this).getValue("MAIN_SERVICE",false)) {
            if (!(OrientationSettings.INSTANCE.isServiceRunning())) {
                startBackgroundService();
            }
        }
        if (!AppConstants.fullScreenAdShowing) {
            // Marks ads for refresh on return, except while a full-screen ad is showing.
            BaseBillingActivity.shouldRefreshAds = true;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        instance= this;

        FirebaseApp.initializeApp(this);
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // setPersistenceEnabled must run before any other use of this database instance, which is
        // why it comes right after getInstance.
        database.setPersistenceEnabled(true);

        AppPref.getInstance(this).setValue("NATIVE_ADS_CODE","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        MultiDex.install(this);


        AppUtils.updateScreenSize(this);

        CommonUtils.setWindowDimensions(this);

        Settings.Companion.initialize(this);

        ServiceController.INSTANCE.init(this);

        NotificationHelper.INSTANCE.createChannel(this);

        AppRotationRules.INSTANCE.init(this);

        OrientationSettings.INSTANCE.init(this);

        ServiceLauncher.INSTANCE.startIfEnabled();

        // Observe lifecycle events
        ProcessLifecycleOwner.get().getLifecycle().addObserver(BaseApplication.this);

    }



    private void startBackgroundService() {
        if (PermissionHelper.hasOverlayPermission(this)) {
            ServiceController.INSTANCE.startService();
        }

    }

    /**
     * Uses seconds since the epoch modulo Integer.MAX_VALUE, so IDs from calls a second or more
     * apart differ; for example, 5,000,500 ms gives 5000. The fallback nextInt(8999)+10 gives a
     * value from 10 to 9008.
     */
    public int generateNotificationId() {
        int uniqueNotificationId;
        try {
            uniqueNotificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            final Random random = new Random();
            uniqueNotificationId = random.nextInt(8999) + 10;
        }
        return uniqueNotificationId;
    }

}
