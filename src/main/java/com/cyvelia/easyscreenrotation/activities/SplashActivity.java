/*
 * Shows a splash screen that waits for an interstitial ad, a timeout and any pending runtime
 * permissions before it opens the next screen. onCreate either calls init at once or leaves that
 * to onComplete. init restores the ad configuration from preferences, starts an ad load and starts
 * a countdown. Three things call checkPermissionsThenProceed: the ad-loaded callback, the
 * ad-failed callback after 3 more seconds, and the end of the countdown. Whichever comes first
 * drives the flow, and hasProceeded makes navigateToMain act only once. isNavigating marks a
 * deliberate departure; while it is false, onStop and onBackPressed end the whole process.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.common.module.storage.AppPref;
import com.cyvelia.easyscreenrotation.R;
import com.cyvelia.easyscreenrotation.application.BaseApplication;
import com.cyvelia.easyscreenrotation.datalayers.AdCodeModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import app.callbacks.CompleteListener;
import app.ads.AppConstants;
import app.ads.AppUtils;
import app.ads.PermissionDialogs;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseBillingActivity  implements CompleteListener {

    
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    InterstitialAd interstitialAd;
    AdManagerInterstitialAd adManagerInterstitialAd;

    /**
     * Started in init. cancelTimeoutTimer cancels it and nulls it when an ad callback arrives
     * first, so its onFinish cannot start a second path.
     */
    CountDownTimer countDownTimer;

    /**
     * Set by setSplashDuration just before the countdown is built.
     */
    int timeoutMillis;

    /**
     * Set true just before this activity finishes on purpose, or when the user is sent to app
     * settings. onStop and onBackPressed kill the process only while it is false.
     */
    boolean isNavigating = false;

    /**
     * Guards navigateToMain so the several paths into it open the next screen and show the ad at
     * most once.
     */
    boolean hasProceeded = false;
    
    
    /**
     * Set once the permission request is made, so later timer or ad callbacks do not request
     * again. The result then arrives through onRequestPermissionsResult or onActivityResult.
     */
    boolean isPermissionRequested= false;

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_splash;
    }


    /**
     * Read from the launching intent. When true, onStop leaves the process running.
     */
    boolean fromNotification=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cleared here. BaseApplication sets it back to true whenever the app goes to the
        // background without a full-screen ad on screen.
        shouldRefreshAds = false;

        // Billing is connected only when removed ads are recorded or a purchase is pending.
        if ( AppPref.getInstance(this).getValue("REMOVE_ADS_KEY",false) || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING",false)) {
            connectBillingClient();
        }

        // Stored once per launch. Ad loading, ad showing and setSplashDuration all read this flag
        // later instead of checking again.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE",AppUtils.isInstalledFromStore(this));

        // Offline, init runs straight away. Online, it runs here only if consent is already stored
        // or ads are removed; otherwise init waits for onComplete.
        if (!AppUtils.isInternetConnected(this)){
            init();
        }
        else{
            if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY",false)||AppPref.getInstance(this).getValue("REMOVE_ADS_KEY",false)){
                init();
            }
        }

    }



    /**
     * Sends the task back, finishes, then kills the process and exits the VM, so no later code in
     * this process can be relied on.
     */
    private void exitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }



    /**
     * With no pending permissions, or all of them granted, it navigates. Otherwise it requests
     * them once under code 1210, the same code that onRequestPermissionsResult and
     * onActivityResult check. pendingStrings comes from the base class.
     */
    private void checkPermissionsThenProceed() {
        if (!isPermissionRequested) {
            if (pendingStrings.length > 0) {
                if (PermissionDialogs.hasAllPermissions(this, pendingStrings)) {
                    proceedAfterPermission();
                } else {
                    isPermissionRequested = true;
                    PermissionDialogs.dismissPermissionDialog();
                    PermissionDialogs.requestPermissions(this, pendingStrings,
                            1210);
                }
            } else {
                proceedAfterPermission();
            }

        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        this.fromNotification= intent.getBooleanExtra
                (AppConstants.fromNotificationExtra,false);
    }


    /**
     * The tvAppVersion null check makes init do nothing until the layout binding is in place. The
     * stored AD_CODE_DATA JSON replaces the application's ad configuration; if parsing fails, the
     * previous configuration stays.
     */
    private void init() {
        if  (tvAppVersion != null) {

            readIntentExtras();

            showAppVersion();

            if (!AppPref.getInstance(this).getValue("AD_CODE_DATA","").isEmpty()) {
                try {
                    BaseApplication.getInstance().adCodeData = new Gson().fromJson(AppPref.getInstance(this).getValue("AD_CODE_DATA", ""), AdCodeModel.class);
                } catch (Exception ignored) {
                }
            }

            // When adtype matches AppConstants.adxNetworkName, ignoring case, the Ad Manager
            // loader is used; otherwise the AdMob loader is used.
            if (BaseApplication.getInstance().adCodeData.getAdtype().equalsIgnoreCase(AppConstants.adxNetworkName)) {
                loadAdManagerInterstitial();
            } else {
                loadInterstitialAd();
            }

            if (BaseApplication.getInstance().adCodeData.getAdtype().equalsIgnoreCase(AppConstants.adxNetworkName)) {
                loadAdManagerInterstitial();
            } else {
                loadInterstitialAd();
            }

            // The duration must be set before the timer is built, because the constructor reads
            // timeoutMillis. For example, online, installed from the Play Store and with ads not
            // removed gives 15000 ms. The one-second ticks do nothing; only onFinish matters.
            setSplashDuration();

            countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    checkPermissionsThenProceed();
                }
            }.start();
        }
    }


    /**
     * Loads nothing unless the app came from the Play Store and consent is stored; in that case
     * the countdown alone moves the flow on. The "npa"="1" extra asks AdMob for non-personalized
     * ads, and it is added only when that preference is set.
     */
    private void loadInterstitialAd() {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE",false)) {
            if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY",false)) {

                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest adRequest;

                if (AppPref.getInstance(this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdRequest.Builder().build();
                }

                InterstitialAd.load(this, BaseApplication.getInstance().adCodeData.getInterstitial(),
                        adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                                super.onAdLoaded(interstitialAds);
                                interstitialAd = interstitialAds;
                                // Once the ad is ready, the timer is cancelled so it cannot fire a
                                // second path, and the flow continues at once.
                                cancelTimeoutTimer();
                                checkPermissionsThenProceed();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                interstitialAd = null;
                                // On failure, the timer is cancelled and the flow continues after
                                // a fixed 3 seconds instead of waiting out the full timeout.
                                cancelTimeoutTimer();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelTimeoutTimer();
                                        checkPermissionsThenProceed();
                                    }
                                }, 3000);
                            }
                        });
            }
        }
    }

    /**
     * Uses the same gating and the same non-personalized option as loadInterstitialAd, but loads
     * through Ad Manager with the adx interstitial unit.
     */
    private void loadAdManagerInterstitial() {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE",false)) {
            if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY",false)) {

                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdManagerAdRequest adRequest;

                if (AppPref.getInstance(this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                } else {
                    adRequest = new AdManagerAdRequest.Builder().build();
                }

                AdManagerInterstitialAd.load(this, BaseApplication.getInstance().adCodeData.getAdxinterstitial(),
                        adRequest, new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                                super.onAdLoaded(adManagerInterstitialAd);
                                adManagerInterstitialAd = interstitialAd;
                                cancelTimeoutTimer();
                                checkPermissionsThenProceed();
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                adManagerInterstitialAd = null;
                                cancelTimeoutTimer();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelTimeoutTimer();
                                        checkPermissionsThenProceed();
                                    }
                                }, 3000);
                            }
                        });
            }
        }
    }


    /**
     * Offline with isStatusChanged set, it opens DemoActivity; otherwise it opens MainActivity
     * through the base class's startIntent. A loaded interstitial of the configured network is
     * shown only for Play Store installs, after the next screen is started. isNavigating is set
     * before finish so that onStop does not kill the process.
     */
    private void navigateToMain() {
        if(!hasProceeded) {
            hasProceeded= true;
            if (!AppUtils.isInternetConnected(this) && AppPref.getInstance(this).getValue("isStatusChanged", false)) {
                startActivity(new Intent(this, DemoActivity.class));
                finish();
            } else {
                startIntent(new Intent(this, MainActivity.class));
            }
            if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
                if (BaseApplication.getInstance().adCodeData.getAdtype().equalsIgnoreCase(AppConstants.adxNetworkName)) {
                    if (adManagerInterstitialAd != null) {
                        adManagerInterstitialAd.show(this);
                    }
                } else {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                }
            }
            isNavigating = true;
            finish();
        }

    }

    /**
     * Removed ads, no connection, or an install not from the Play Store each shorten the wait to
     * 3000 ms. For example, being offline gives 3000 even when ads are not removed.
     */
    private void setSplashDuration() {
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            timeoutMillis = 3000;
        } else {
            timeoutMillis = 15000;
        }

        if (!AppUtils.isInternetConnected(this)) {
            timeoutMillis = 3000;
        }

        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            timeoutMillis = 3000;
        }
    }
    
    private void proceedAfterPermission() {
        
        navigateToMain();
        
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from app settings opened with code 1210, it proceeds if all permissions are
        // now held; otherwise it shows the rationale dialog again.
        if (requestCode == 1210) {
            if (PermissionDialogs.hasAllPermissions(this, pendingStrings)) {

                proceedAfterPermission();

            }
            else {

                showPermissionRationale(requestCode, getString(R.string.contact_permission_msg),
                        getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }
    
   

    private void showAppVersion() {

        // The version text is the string resource followed by a fixed literal; it is not read from
        // package info.
        tvAppVersion.setText(getString(R.string.version).concat("1.1.1"));
    }


    @Override
    public void onBackPressed() {
        // Before navigation starts, Back ends the process.
        if (!isNavigating) {
            exitApp();
        }
        super.onBackPressed();

    }


    @Override
    public void onComplete() {
        // Called when the consent step finishes. init runs if consent is stored and an ad type is
        // configured, or if ads are removed; otherwise the splash stays where it is.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY",false) &&
                !BaseApplication.getInstance().adCodeData.getAdtype().isEmpty()
        ) {
            init();
        }
        else {
            if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY",false)) {
                init();
            }
        }
    }

    @Override
    protected CompleteListener getCompletionCallback() {
        return SplashActivity.this;
    }

    private void cancelTimeoutTimer() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1210) {
            // Collects the permissions whose result is granted. All of them are granted only when
            // this count equals the number of results.
            List<String> grantedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                }
            }

            // Check if all permissions are granted; an interrupted request gives empty arrays.
            if (grantResults.length > 0 && grantedPermissions.size() == grantResults.length) {
                // All permissions granted.
                proceedAfterPermission();
            } else {
                showPermissionRationale(requestCode, getString(R.string.contact_permission_msg),
                        getString(R.string.allow_read_phone_state_permission_text_2));
            }

        }

    }

    /**
     * The positive button requests again while the system still allows a rationale. Otherwise it
     * opens app settings with the same request code and sets isNavigating, so leaving for settings
     * does not trigger onStop's exit. The negative button proceeds without the permissions.
     */
    private void showPermissionRationale(int requestCode, String permissionTitle, String permissionMsg) {

        PermissionDialogs.dismissPermissionDialog();

        PermissionDialogs.showPermissionDialog(
                this,
                permissionTitle,
                permissionMsg,
                v -> {

                    if (PermissionDialogs.shouldShowPermissionRationale(this, pendingStrings)) {
                        PermissionDialogs.requestPermissions(this, pendingStrings, requestCode);
                    } else {

                        AppUtils.openAppSettings(this, requestCode);

                        isNavigating = true;

                    }
                },
                v -> proceedAfterPermission()
        );
    }



    @Override
    protected void onStop() {
        // Leaving the splash for any reason other than navigation ends the process, unless it was
        // launched from a notification.
        if(!fromNotification) {
            if (!isNavigating) {
                exitApp();
            }
        }
        super.onStop();
    }
}
