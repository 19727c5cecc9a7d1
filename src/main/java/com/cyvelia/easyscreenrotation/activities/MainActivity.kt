/*
 * Runs the main screen, which sends taps on feature cards to the rotation, notification theme and
 * settings screens, and lets each through only once the overlay permission (and, for per-app
 * rotation, usage access) is granted. It keeps two parallel layouts, one with ads and one ad-free,
 * and shows one or the other from stored preferences in onComplete and onResume; each layout has
 * its own service switch, and the two are kept in step with the stored "MAIN_SERVICE" flag. When a
 * permission is missing, a system settings screen is opened for a result with a request code
 * naming the action to resume, and onActivityResult replays that action once the permission is
 * present. Creation schedules a one-time WorkManager job and fetches server ads, whose callback
 * may redirect to DemoActivity.
 */
package com.cyvelia.easyscreenrotation.activities

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import butterknife.OnClick

import com.common.module.storage.AppPref
import com.common.module.utils.CommonUtils
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.datalayers.serverad.OnAdLoaded
import com.cyvelia.easyscreenrotation.services.ServiceController
import com.module.utils.Utils

import app.ads.displayRectangleBanner
import app.ads.AppConstants
import app.ads.AppDialogs
import app.ads.AppUtils
import app.ads.permission.PermissionHelper
import app.callbacks.CompleteListener
import app.receivers.MainServiceRestartReceiver

import java.util.concurrent.TimeUnit

import unnamed.NotificationWorkStart

/**
 * getCompletionCallback hands this activity to the base class as its CompleteListener, and
 * fetchServerAds receives it as the OnAdLoaded target, so onComplete and adLoad are entered from
 * outside this class.
 */
class MainActivity : BaseBillingActivity(), CompleteListener, OnAdLoaded {

    /**
     * Stays null until the first onResume registers it; the null check there keeps later resumes
     * from registering a second receiver.
     */
    private var exitReceiver: MainServiceRestartReceiver? = null
    /**
     * Read from the "comeFromDemo" extra in init; adLoad uses it so an activity opened from
     * DemoActivity does not send the user straight back there.
     */
    private var isFromDemo = false

    /**
     * Assigned only in enableMainService, so every use first checks isInitialized; keeping it lets
     * a newer toast or a back press cancel the one still showing.
     */
    private lateinit var toast: Toast

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun getCompletionCallback(): CompleteListener = this

    /**
     * With ad consent stored, the banner goes into rlAdsRec and the ad layout is shown; without
     * it, the ad-free layout is shown and the banner container hidden. onResume chooses layouts by
     * REMOVE_ADS_KEY instead, so whichever runs last decides what is visible.
     */
    override fun onComplete() {
        if (isFinishing) return

        if (AppPref.getInstance(this)
                .getValue("ADS_CONSENT_SET_KEY", false)
        ) {
            displayRectangleBanner(
                findViewById(R.id.rlAdsRec), this
            )
            findViewById<RelativeLayout>(R.id.rlMain).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMainAdFree).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rlMainAdFree).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMain).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlAdsRec).visibility = View.GONE
        }

        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            findViewById<View>(R.id.ivInApp).visibility = View.GONE
        }
        // Check for a pending purchase
        checkPendingPurchase()
    }

    /**
     * isLoaded is ignored; the redirect depends only on the stored "isStatusChanged" flag, and
     * finish removes this screen so back does not return to it.
     */
    override fun adLoad(isLoaded: Boolean) {
        if (!isFromDemo && AppPref.getInstance(this)
                .getValue("isStatusChanged", false)
        ) {
            startActivity(Intent(this, DemoActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun startMainService() {
        startService()
    }

    /**
     * resultCode is not used; each branch re-checks the permission itself. For example, returning
     * with notifIdFive needs usage access and then calls handleAppRotation, which checks overlay
     * permission again before launching.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        shouldRefreshAds = false

        if (requestCode == AppConstants.notifIdOne) {
            if (PermissionHelper.hasOverlayPermission(this)) {
                handleAppRotation()
            }
        } else if (requestCode == AppConstants.notifIdTwo) {
            if (PermissionHelper.hasOverlayPermission(this)) {
                DeviceRotationActivity.start(this)
            }
        } else if (requestCode == AppConstants.notifIdThree) {
            if (PermissionHelper.hasOverlayPermission(this)) {
                NotificationThemeActivity.launch(this)
            }
        } else if (requestCode == AppConstants.notifIdSix) {
            if (PermissionHelper.hasOverlayPermission(this)) {
                handleAppSettings()
            }
        } else if (requestCode == AppConstants.notifIdFour) {
            if (PermissionHelper.hasOverlayPermission(this)) {
                enableMainService()
            }
        } else if (requestCode == AppConstants.notifIdFive) {
            if (PermissionHelper.hasUsageAccess(this)) {
                handleAppRotation()
            }
        }
    }

    /**
     * super is not called, so back never closes this screen directly; ExitActivity is opened
     * instead.
     */
    override fun onBackPressed() {
        if (this::toast.isInitialized) {
            toast.cancel()
        }
        startIntent(Intent(this, ExitActivity::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            if (exitReceiver != null) {
                unregisterReceiver(exitReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The toolbar up button calls super.onBackPressed, which bypasses the ExitActivity route in
     * the override above.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Setting isChecked fires the listeners from setUpSwitchListeners whenever the state changes,
     * so restoring true here can call enableMainService and restoring false writes MAIN_SERVICE
     * false.
     */
    override fun onResume() {
        if (exitReceiver == null) {
            registerExitReceiver()
        }
        findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = AppPref.getInstance(this@MainActivity).getValue("MAIN_SERVICE", true)
        findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = AppPref.getInstance(this@MainActivity).getValue("MAIN_SERVICE", true)

        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            displayRectangleBanner(
                findViewById(R.id.rlAdsRec), this
            )
        } else {
            findViewById<RelativeLayout>(R.id.rlAdsRec).visibility = View.GONE
        }

        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            findViewById<View>(R.id.ivInApp).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlMainAdFree).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMain).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rlMain).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMainAdFree).visibility = View.GONE
        }

        // Runs after the REMOVE_ADS_KEY check, so the purchase icon is hidden whenever
        // "IS_FROM_PLAY_STORE" is unset, whatever that check decided.
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            findViewById<View>(R.id.ivInApp).visibility = View.GONE
        }
        super.onResume()

        // Done after super.onResume so the permission state wins over the stored switch values;
        // unchecking a switch also makes its listener store MAIN_SERVICE as false.
        if (!PermissionHelper.hasOverlayPermission(this)) {
            ServiceController.stopService()
            findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = false
            findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = false
        }
    }

    /**
     * Only fetches server ads; this activity is passed as the OnAdLoaded target, so the result
     * arrives in adLoad.
     */
    private fun startService() {
        fetchServerAds(this)
    }

    /**
     * isFromDemo is set first because fetchServerAds, started by startMainService, can end in
     * adLoad, which reads it.
     */
    private fun init() {
        isFromDemo = intent.hasExtra("comeFromDemo")
        setUpToolbar()
        setUpSwitchListeners()
        scheduleStartWork()
        startMainService()
        showAppCenter()
    }

    private fun showAppCenter() {
        findViewById<AppCompatImageView>(R.id.ivAppCenter).visibility = View.VISIBLE
    }

    @OnClick(
        R.id.cvAppRotation,
        R.id.cvDeviceRotation,
        R.id.cvNotificationTheme,
        R.id.cvAppSettings,
        R.id.cvAppRotationAdFree,
        R.id.cvDeviceRotationAdFree,
        R.id.cvNotificationThemeAdFree,
        R.id.cvAppSettingsAdFree,
        R.id.ivEnd,
        R.id.ivInApp,
        R.id.ivAppCenter
    )
    /**
     * Each action has a card in both the ad and the ad-free layout, and both ids go to the same
     * handler.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.cvAppRotation -> handleAppRotation()
            R.id.cvAppSettings -> handleAppSettings()
            R.id.cvAppRotationAdFree -> handleAppRotation()
            R.id.cvAppSettingsAdFree -> handleAppSettings()
            R.id.cvDeviceRotation -> handleDeviceRotation()
            R.id.cvDeviceRotationAdFree -> handleDeviceRotation()
            R.id.cvNotificationTheme -> handleNotificationTheme()
            R.id.cvNotificationThemeAdFree -> handleNotificationTheme()
            R.id.ivEnd -> openSettings()
            R.id.ivInApp -> onInAppClicked()
            R.id.ivAppCenter -> showRateAppDialog()
        }
    }

    /**
     * Overlay permission is checked first and usage access second; a missing usage access opens
     * its settings screen with notifIdFive. Below API level M nothing happens when the overlay
     * permission is missing.
     */
    private fun handleAppRotation() {
        if (PermissionHelper.hasOverlayPermission(this)) {
            if (PermissionHelper.hasUsageAccess(this)) {
                ParticularAppRotationActivity.launch(this)
            } else {
                AppDialogs.showOverlayPermissionDialog(this, getString(R.string.particular_app_dscrp), getString(R.string.permission_required), View.OnClickListener {
                    val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                    startActivityForResult(intent, AppConstants.notifIdFive)
                })
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverlayPermissionDialog(AppConstants.notifIdOne)
                // Clearing the switches fires their listeners, which store MAIN_SERVICE as false.
                findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = false
                findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = false
            }
        }
    }

    private fun handleDeviceRotation() {
        if (PermissionHelper.hasOverlayPermission(this)) {
            DeviceRotationActivity.start(this)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showOverlayPermissionDialog(AppConstants.notifIdTwo)
                findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = false
                findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = false
            }
        }
    }

    /**
     * Unlike the two handlers above, this has no API level check; on older versions the dialog's
     * click shows a toast instead of opening settings.
     */
    private fun handleNotificationTheme() {
        if (PermissionHelper.hasOverlayPermission(this)) {
            NotificationThemeActivity.launch(this)
        } else {
            showOverlayPermissionDialog(AppConstants.notifIdThree)
            findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = false
            findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = false
        }
    }

    private fun handleAppSettings() {
        if (PermissionHelper.hasOverlayPermission(this)) {
            startActivity(Intent(this, AppSettingsActivity::class.java))
        } else {
            showOverlayPermissionDialog(AppConstants.notifIdSix)
            findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = false
            findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = false
        }
    }

    private fun openSettings() {
        startIntent(Intent(this, SettingActivity::class.java))
    }

    /**
     * Both switches behave the same; turning one off stores false but does not clear the other,
     * while turning one on goes through enableMainService, which sets both.
     */
    private fun setUpSwitchListeners() {
        findViewById<SwitchCompat>(R.id.swStartMainService).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableMainService()
            } else {
                AppPref.getInstance(this@MainActivity).setValue("MAIN_SERVICE", false)
            }
        }

        findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableMainService()
            } else {
                AppPref.getInstance(this@MainActivity).setValue("MAIN_SERVICE", false)
            }
        }
    }

    private fun showRateAppDialog() {
        Utils.showRateAppDialog(this, View.OnClickListener {
            AppUtils.openPlayStore(this)
        })
    }

    /**
     * The purchase dialog is offered only with a connection; otherwise a connection dialog is
     * shown.
     */
    private fun onInAppClicked() {
        if (AppUtils.isInternetConnected(this)) {
            Utils.showDialogBuyAdFree(this, View.OnClickListener {
                startAdFreePurchase()
            })
        } else {
            AppDialogs.showInternetConnectionDialog(this)
        }
    }

    /**
     * Registered in onResume and unregistered in onDestroy, listening only for
     * CommonUtils.EXIT_BROADCAST.
     */
    private fun registerExitReceiver() {
        exitReceiver = MainServiceRestartReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(CommonUtils.EXIT_BROADCAST)
        registerReceiver(exitReceiver, intentFilter)
    }

    /**
     * Called at the end of onComplete, so the pending-purchase dialog appears after the layouts
     * are chosen.
     */
    private fun checkPendingPurchase() {
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            AppDialogs.showBuyAdFreePendingDialog(this)
        }
    }

    private fun setUpToolbar() {
        findViewById<View>(R.id.ivInApp).visibility = View.VISIBLE
        findViewById<View>(R.id.ivEnd).visibility = View.VISIBLE
        if (supportActionBar != null) {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowHomeEnabled(true)
            }
        }
    }

    /**
     * notifId becomes the request code for the overlay settings screen, which is how
     * onActivityResult knows which action to resume.
     */
    private fun showOverlayPermissionDialog(notifId: Int) {
        AppDialogs.showOverlayPermissionDialog(this, getString(R.string.dialog_message_overlay_permission), getString(R.string.permission_required), View.OnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName))
                startActivityForResult(intent, notifId)
            } else {
                showCenteredToast(getString(R.string.lower_os_msd), true)
            }
        })
    }

    /**
     * Setting the other switch to true fires its listener, which re-enters this method once; that
     * inner call finds both switches checked, so nothing fires again, and the toast it shows is
     * cancelled and replaced when the outer call continues.
     */
    private fun enableMainService() {
        if (PermissionHelper.hasOverlayPermission(this)) {
            findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = true
            findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = true
            AppPref.getInstance(this@MainActivity).setValue("MAIN_SERVICE", true)

            if (this::toast.isInitialized) {
                toast.cancel()
            }

            toast = Toast.makeText(this, R.string.service_toast_dscrp, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else {
            // notifIdFour makes onActivityResult call this method again once overlay permission
            // has been granted.
            showOverlayPermissionDialog(AppConstants.notifIdFour)
            findViewById<SwitchCompat>(R.id.swStartMainService).isChecked = false
            findViewById<SwitchCompat>(R.id.swStartMainServiceAdFree).isChecked = false
            AppPref.getInstance(this).setValue("MAIN_SERVICE", false)
        }
    }

    /**
     * A new one-time request is enqueued on every init, delayed by the minutes that
     * AppUtils.getMinutesUntilNextWindow returns.
     */
    private fun scheduleStartWork() {
        val minutes = AppUtils.getMinutesUntilNextWindow()
        val serviceCheckRequest = OneTimeWorkRequest.Builder(NotificationWorkStart::class.java)
            .setInitialDelay(minutes, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(this.applicationContext).enqueue(serviceCheckRequest)
    }
}
