/*
 * Settings screen with rows for rating, sharing, licenses, consent, the ad-free purchase, the
 * privacy policy and an update check, plus a banner ad. After super.onCreate, init hides the
 * consent and purchase rows according to stored preference flags, and onComplete applies those
 * flags again when billing reports back. Every row click arrives in onViewClicked, which checks
 * connectivity before the purchase, privacy and consent actions. If consent data is not yet
 * loaded, the privacy row fetches it first and onConsentInfoLoaded then opens the policy page.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.storage.AppPref;
import com.cyvelia.easyscreenrotation.R;
import com.module.utils.Utils;

import app.callbacks.ConsentInfoListener;
import app.callbacks.CompleteListener;
import app.ads.AdHelper;
import app.ads.AppConstants;
import app.ads.AppDialogs;
import app.ads.AppUtils;

/**
 * Settings screen. BaseBillingActivity supplies the purchase and consent calls and reports back
 * through onComplete and onConsentInfoLoaded.
 */
public class SettingActivity extends BaseBillingActivity implements CompleteListener, ConsentInfoListener {

    /**
     * These fields are filled by SettingActivity_ViewBinding and nulled by its unbind, so they are
     * usable only between those two calls.
     */
    @BindView(R.id.llRateApp)
    LinearLayout llRateApp;
    @BindView(R.id.llShareApp)
    LinearLayout llShareApp;
    @BindView(R.id.llLicenses)
    LinearLayout llLicenses;
    @BindView(R.id.llConsent)
    LinearLayout llConsent;
    @BindView(R.id.llInApp)
    LinearLayout llInApp;
    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tbMain)
    Toolbar tbMain;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button is treated as a back press.
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void openLicenses() {
        Intent licenseIntent = new Intent(this, LicenseDetailActivity.class);
        startIntent(licenseIntent);
    }

    private void launchPrivacyPolicy() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        // The policy URL comes from the loaded consent data, so AppConstants.consent must be set
        // here. onViewClicked checks it for null, and otherwise the fetch reports back through
        // onConsentInfoLoaded.
        intent.putExtra("url", AppConstants.consent.getData().getAccount().getUrlPp());
        startActivity(intent);
    }

    private void init() {
        tbMain.setBackgroundResource(R.drawable.ic_top_bg3);
        ivEnd.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.settings));
        ivEnd.setImageResource(R.drawable.ic_arrow);
        // The consent and purchase rows are hidden when ads are already removed or
        // IS_FROM_PLAY_STORE is false. For example, REMOVE_ADS_KEY false with IS_FROM_PLAY_STORE
        // true keeps both rows here.
        if (AppPref.getInstance(SettingActivity.this).getValue("REMOVE_ADS_KEY", false) || !AppPref.getInstance(SettingActivity.this).getValue("IS_FROM_PLAY_STORE", false)) {
            llConsent.setVisibility(View.GONE);
            llInApp.setVisibility(View.GONE);
        }
        // This check is separate from the one above, so the consent row stays visible only when
        // both checks pass and EEA_USER is true.
        if (!AppPref.getInstance(SettingActivity.this).getValue("EEA_USER", false)) {
            llConsent.setVisibility(View.GONE);
        }
        // The banner is requested on every create; onComplete decides again once billing reports
        // back.
        AdHelper.displayBanner(this, rlAds);
    }

    @Override
    protected Integer getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void onConsentInfoLoaded() {
        launchPrivacyPolicy();
    }

    @Override
    public void onComplete() {
        // REMOVE_ADS_KEY is read again after billing completes. With the flag set, the banner and
        // the consent row are hidden; without it, the banner is requested again.
        if (AppPref.getInstance(SettingActivity.this).getValue("REMOVE_ADS_KEY", false)) {
            rlAds.setVisibility(View.GONE);
            llConsent.setVisibility(View.GONE);
        } else {
            AdHelper.displayBanner(this, rlAds);
        }
        if (AppPref.getInstance(SettingActivity.this).getValue("REMOVE_ADS_KEY", false)) {
            llInApp.setVisibility(View.GONE);
        }
        // A purchase still flagged as pending shows a dialog each time completion fires.
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false))
            AppDialogs.showBuyAdFreePendingDialog(this);
    }

    /**
     * Every listed id routes here through the binding class, including llCheckUpdate, which has no
     * field.
     */
    @OnClick({R.id.llRateApp, R.id.llShareApp, R.id.llLicenses, R.id.llConsent, R.id.llInApp, R.id.llPrivacy, R.id.ivEnd, R.id.llCheckUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llRateApp:
                Utils.showRateAppDialog(this, v -> AppUtils.openPlayStore(SettingActivity.this));
                break;
            case R.id.llShareApp:
                AppUtils.shareText(SettingActivity.this, getString(R.string.share_app_message));
                break;
            case R.id.llLicenses:
                openLicenses();
                break;
            case R.id.llInApp:
                // The dialog's action starts the base class's ad-free purchase; when offline, only
                // the connection dialog appears.
                if (AppUtils.isInternetConnected(this))
                    Utils.showDialogBuyAdFree(this, v -> startAdFreePurchase());
                else
                    AppDialogs.showInternetConnectionDialog(this);
                break;
            case R.id.llPrivacy:
                if (AppUtils.isInternetConnected(this)) {
                    // consentLoading keeps a tap from starting a second fetch while one is
                    // running; such a tap does nothing.
                    if (!consentLoading) {
                        if (AppConstants.consent == null)
                            fetchConsentInfo(this);
                        else
                            launchPrivacyPolicy();
                    }
                } else
                    AppDialogs.showInternetConnectionDialog(this);
                break;
            case R.id.llConsent:
                if (AppUtils.isInternetConnected(this)) {
                    // The consent dialog is not offered once ads are removed. When consent is
                    // still null, the fetch variant both loads the data and shows the dialog.
                    if (!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
                        if (AppConstants.consent == null)
                            fetchConsentAndShowDialog(this);
                        else
                            showConsentDialog(true, this, AppConstants.consent);
                    }
                } else
                    AppDialogs.showInternetConnectionDialog(this);
                break;
            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.llCheckUpdate:
                AppDialogs.showUpdateCheckDialog(this);
                break;
        }
    }

    @Override
    protected CompleteListener getCompletionCallback() {
        // The base class reports billing completion to this activity's onComplete.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses the @BindView fields, so it must run only after they are bound.
        init();
    }
}
