/*
 * Handles the start-up work an ad-supported screen needs: ad unit codes, the ad-free purchase and
 * ad consent. Subclasses supply a layout and a CompleteListener. On each start, the activity
 * registers a network receiver and records itself in a shared list of visible activities. Each
 * broadcast can trigger a one-time anonymous Firebase sign-in and Realtime Database read of ad
 * codes, with a 5-second fallback to built-in codes. While ads are not removed and consent is
 * unset, each broadcast can also connect Play Billing and look for an owned "ad_free" purchase. If
 * none is owned, the consent SDK decides between recording consent directly and showing a
 * server-texted dialog. Results persist as AppPref flags, and subclasses hear of them through
 * notifyCompletion, which may fire more than once per start.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;
import com.common.module.storage.AppPref;
import com.cyvelia.easyscreenrotation.R;
import com.cyvelia.easyscreenrotation.application.BaseApplication;
import com.cyvelia.easyscreenrotation.control.OrientationSettings;
import com.cyvelia.easyscreenrotation.datalayers.AdCodeModel;
import com.cyvelia.easyscreenrotation.datalayers.retrofit.ApiInterface;
import com.cyvelia.easyscreenrotation.datalayers.retrofit.RetrofitProvider;
import com.cyvelia.easyscreenrotation.datalayers.serverad.OnAdLoaded;
import com.cyvelia.easyscreenrotation.services.ServiceController;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.ads.AdHelper;
import app.ads.AppConstants;
import app.ads.AppUtils;
import app.ads.DataFileHelper;
import app.ads.network.adx.AdxAdsLoader;
import app.callbacks.ConsentInfoListener;
import app.callbacks.CompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseBillingActivity extends AppCompatActivity implements PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Set true when fetchConsentInfo sends its request and false again when that request answers
     * or fails.
     */
    boolean consentLoading;
    /**
     * Obtained in the constructor, so it exists before onCreate and before any broadcast can
     * trigger fetchAdCodeFromDatabase.
     */
    private FirebaseDatabase database;
    private FirebaseAuth firebaseAuth;
    private BillingClient billingClient;
    /**
     * Runs for 5 seconds while the ad-code read is outstanding; cancelTimeoutTimer stops it and
     * clears it once the database answers.
     */
    private CountDownTimer timeoutTimer;
    /**
     * Class names of started activities, shared by every subclass through this static list;
     * onStart adds one entry and onStop removes one, so two instances of the same class give two
     * entries. For example, starting A then B gives [A, B], and stopping A leaves [B].
     */
    public static ArrayList<String> activeActivities = new ArrayList<>();
    /**
     * Static Handler built without an explicit Looper, so it posts to the looper of the thread
     * that first loads this class.
     */
    public static Handler handler = new Handler();
    /**
     * One-shot flag read and cleared in onResume, and cleared again whenever any subclass is
     * destroyed.
     */
    public static boolean shouldRefreshAds = false;
    Unbinder unbinder;
    /**
     * Posted one second after every start or stop; only the last posting survives because each
     * post first removes pending ones. When switching from A to B, B's onStart and A's onStop both
     * land inside that second, so the list is non-empty when this runs and the app stays
     * foreground.
     */
    public Runnable activityTrackerRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty list one second after the last stop means no activity of this family is
            // visible, so the app is marked background.
            if (activeActivities.size() == 0) {
                BaseApplication.isForeground = false;
            } else if (!BaseApplication.isForeground) {
                BaseApplication.isForeground = true;
            }
        }
    };
    String[] pendingStrings = new String[]{};

    /**
     * Returning null makes onCreate skip setContentView and view binding, leaving unbinder null.
     */
    protected abstract Integer getLayoutResId();


    /**
     * Looked up afresh on every notifyCompletion and handed to the consent dialog, so it may
     * change over time and may be null.
     */
    protected abstract CompleteListener getCompletionCallback();

    /**
     * Takes the database instance at construction time, before any lifecycle callback.
     */
    public BaseBillingActivity() {
        database = FirebaseDatabase.getInstance();
    }

    /**
     * Makes sure a Firebase user exists before reading the database, signing in anonymously if
     * needed. A failed sign-in or any exception thrown here falls back to the built-in codes, so
     * completion is still reported.
     */
    private void signInAndLoadAdCode() {
        try {
            firebaseAuth = FirebaseAuth.getInstance();
            if (firebaseAuth.getCurrentUser() == null) {
                firebaseAuth.signInAnonymously().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        fetchAdCodeFromDatabase();
                    } else {
                        useDefaultAdCodes();
                    }
                });
            } else {
                fetchAdCodeFromDatabase();
            }
        } catch (Exception ex) {
            useDefaultAdCodes();
        }
    }

    /**
     * True from the start of fetchConsentAndShowDialog until that request fails or the dialog is
     * dismissed. handleEeaConsent checks it so repeated broadcasts do not stack consent dialogs.
     */
    boolean consentRequestInFlight = false;

    // On connectivity changes, loads ad codes once and checks owned purchases until consent is set
    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The static adLoadedFlag is set before the asynchronous work starts, so a second
            // broadcast arriving mid-load does not begin another load.
            if (
                    !AppPref.getInstance(BaseBillingActivity.this).getValue("REMOVE_ADS_KEY", false) && !AppConstants.adLoadedFlag
            ) {
                AppConstants.adLoadedFlag = true;
                signInAndLoadAdCode();
            }

            // Unlike the ad-code load, this check repeats on every broadcast until consent is
            // recorded or ads are removed.
            if (
                    !AppPref.getInstance(BaseBillingActivity.this).getValue("REMOVE_ADS_KEY", false) && !AppPref.getInstance(BaseBillingActivity.this).getValue("ADS_CONSENT_SET_KEY", false)
            ) {
                // Created lazily and then reused; startAdFreePurchase builds the same way, so
                // whichever runs first owns the client.
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(BaseBillingActivity.this).setListener(BaseBillingActivity.this).enablePendingPurchases().build();
                }
                // When the client is already ready this branch does nothing, because
                // checkOwnedPurchases runs only from the setup callback.
                if (!billingClient.isReady()) {
                    billingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                checkOwnedPurchases();
                            }
                        }

                        @Override
                        public void onBillingServiceDisconnected() {
                        }
                    });
                }
            }
        }
    };

    /**
     * Maps the consent SDK's status for an EEA or unknown-location user. The two explicit choices
     * are stored and reported at once, while UNKNOWN leads to the server-texted dialog.
     */
    private void handleEeaConsent(ConsentStatus consentStatus) {
        // Written whatever the status, including UNKNOWN.
        AppPref.getInstance(BaseBillingActivity.this).setValue("EEA_USER", true);
        if (consentStatus == ConsentStatus.PERSONALIZED) {
            ConsentInformation.getInstance(BaseBillingActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
            AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
            notifyCompletion();
        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
            ConsentInformation.getInstance(BaseBillingActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
            AppPref.getInstance(BaseBillingActivity.this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", true);
            notifyCompletion();
        } else {
            // While a dialog request is already in flight, nothing happens here and no completion
            // is reported; the pending dialog will report instead.
            if (consentStatus == ConsentStatus.UNKNOWN && !consentRequestInFlight) {
                fetchConsentAndShowDialog(getCompletionCallback());
            }
        }
    }

    /**
     * Users outside the EEA, or installs not flagged as from the Play Store, get consent marked as
     * set with no dialog; the non-personalized flag is left as it was.
     */
    private void applyNonEeaConsent() {
        AppPref.getInstance(BaseBillingActivity.this).setValue("EEA_USER", false);
        AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
        notifyCompletion();
    }

    private void fetchAdCodeFromDatabase() {
        // Takes the third dot-separated segment of the package name as the database path; for
        // example, "com.cyvelia.easyscreenrotation" gives "easyscreenrotation".
        final String location = getPackageName().split("\\.")[2];
        Query myRef = database.getReference(location);
        // After 5000 ms, with 500 ms ticks that are ignored, the timer installs default codes if
        // no ad type has arrived yet. This expects BaseApplication.adCodeData and its ad type to
        // be non-null before remote data loads.
        timeoutTimer = new CountDownTimer(5000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (BaseApplication.getInstance().adCodeData.getAdtype().isEmpty()) {
                    useDefaultAdCodes();
                }
            }
        };
        timeoutTimer.start();
        // Reads the node once; no listener stays attached afterwards.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // Cancelled first so the timer cannot replace freshly loaded codes with
                    // defaults a moment later.
                    cancelTimeoutTimer();
                    // The snapshot is serialized to JSON, stored raw in preferences and parsed
                    // again into AdCodeModel. On a parse failure the early return stops a second
                    // completion, because useDefaultAdCodes already reports one.
                    AppPref.getInstance(BaseBillingActivity.this).setValue("AD_CODE_DATA", new Gson().toJson(dataSnapshot.getValue()));
                    BaseApplication.getInstance().adCodeData = new Gson().fromJson(new Gson().toJson(dataSnapshot.getValue()), AdCodeModel.class);
                } catch (Exception e) {
                    useDefaultAdCodes();
                    return;
                }
                notifyCompletion();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                cancelTimeoutTimer();
                useDefaultAdCodes();
            }
        });
    }

    /**
     * Handles only the "ad_free" product, in three cases. A completed purchase is acknowledged or
     * applied, an unspecified state clears the purchase flags, and a pending one is only marked as
     * pending.
     */
    private void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // An unacknowledged purchase is acknowledged first, because Play refunds
                    // purchases that are never acknowledged. acknowledgeListener then sets the
                    // flags, but only on an OK result.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(params, acknowledgeListener);
                    } else {
                        AppPref.getInstance(BaseBillingActivity.this).setValue("EEA_USER", false);
                        // Clearing the consent flag while REMOVE_ADS_KEY is true still stops the
                        // connectivity receiver, since both of its checks require REMOVE_ADS_KEY
                        // to be false.
                        AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", false);
                        AppPref.getInstance(BaseBillingActivity.this).setValue("REMOVE_ADS_KEY", true);
                        // Must follow the REMOVE_ADS_KEY write, because deleteMessagingToken acts
                        // only when that flag is already true.
                        deleteMessagingToken();
                        notifyCompletion();
                    }
                } else if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
                    AppPref.getInstance(BaseBillingActivity.this).setValue("REMOVE_ADS_KEY", false);
                    AppPref.getInstance(BaseBillingActivity.this).setValue("IS_PURCHASE_PENDING", false);
                } else if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance(BaseBillingActivity.this).setValue("IS_PURCHASE_PENDING", true);
                }
            }
        }
    }

    /**
     * Starts the Play purchase sheet for one product; the outcome arrives through
     * onPurchasesUpdated.
     */
    private void launchPurchaseFlow(ProductDetails productDetails) {
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(BaseBillingActivity.this, billingFlowParams);
    }

    /**
     * Listens for both network and Wi-Fi state changes. Because CONNECTIVITY_ACTION is a sticky
     * broadcast, registering usually delivers the current state at once, so the receiver's checks
     * run on each onStart.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    // Fallback ad codes used when the remote ones can't be loaded
    private void useDefaultAdCodes() {
        // Stores the fallback under the same AD_CODE_DATA key and JSON form as the remote path, so
        // readers of that preference see one format, then reports completion.
        BaseApplication.getInstance().adCodeData = new AdCodeModel(
                AppConstants.adMobNetworkName,
                "YOUR_AD_MANAGER_UNIT_ID_1", "YOUR_ADMOB_UNIT_ID_1",
                "YOUR_ADMOB_UNIT_ID_2"
                , "YOUR_ADMOB_UNIT_ID_3",
                "YOUR_ADMOB_UNIT_ID_4", "YOUR_AD_MANAGER_UNIT_ID_2",
                "YOUR_AD_MANAGER_UNIT_ID_3", "YOUR_AD_MANAGER_UNIT_ID_4",
                "YOUR_AD_MANAGER_UNIT_ID_2");

        String data = new Gson().toJson(BaseApplication.getInstance().adCodeData);

        AppPref.getInstance(BaseBillingActivity.this).setValue("AD_CODE_DATA", data);
        notifyCompletion();
    }

    /**
     * Acts only while the orientation overlay view is attached: it stops the service and switches
     * ads on.
     */
    private void initAdServices() {
        if (OrientationSettings.INSTANCE.isViewAttached()) {
            ServiceController.INSTANCE.stopService();
            AppConstants.adsEnabled = true;
        }
    }

    private void untrackActivity() {
        activeActivities.remove(this.getClass().getName());
        // Removing any pending check before posting means only the latest one-second check runs.
        handler.removeCallbacks(activityTrackerRunnable);
        handler.postDelayed(activityTrackerRunnable, 1000);
    }

    private void trackActivity() {
        activeActivities.add(this.getClass().getName());
        handler.removeCallbacks(activityTrackerRunnable);
        handler.postDelayed(activityTrackerRunnable, 1000);
    }

    /**
     * Clearing the field makes a second call a no-op.
     */
    private void cancelTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Used by the connectivity receiver after billing setup. An unready client reports completion
     * at once. Otherwise an owned, purchased "ad_free" marks ads removed; anything else, including
     * an empty list, goes on to the consent flow. Unlike processPurchases, it neither acknowledges
     * nor tracks pending purchases.
     */
    private void checkOwnedPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            notifyCompletion();
            return;
        }
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchases) -> {
                    for (Purchase purchase : purchases) {
                        if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", false);
                            AppPref.getInstance(BaseBillingActivity.this).setValue("REMOVE_ADS_KEY", true);
                            deleteMessagingToken();
                            notifyCompletion();
                            return;
                        }
                    }
                    requestConsentInfo();
                }
        );
    }

    /**
     * Records personalized consent with the SDK and in preferences, reports "button1" to the
     * server, and then calls the dialog's listener directly rather than through notifyCompletion.
     */
    private void onPersonalizedConsentClicked(CompleteListener listener) {
        ConsentInformation.getInstance(BaseBillingActivity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
        AppPref.getInstance(BaseBillingActivity.this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", false);
        // Fire-and-forget; its result is ignored, so the consent is stored locally even if the
        // post fails.
        postConsentSelection("button1");
        AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * The dialog's listener is not called on this path; completion comes later from the billing
     * callbacks.
     */
    private void onRemoveAdsClicked() {
        startAdFreePurchase();
    }

    /**
     * Opens the privacy-policy URL from the consent payload with ACTION_VIEW.
     */
    private void openPrivacyPolicy(Consent consent) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(consent.getData().getAccount().getUrlPp())));
    }

    /**
     * Same effect as the personalized choice, but with the non-personalized flag true and
     * "button2" reported.
     */
    private void onNonPersonalizedConsentClicked(CompleteListener listener) {
        postConsentSelection("button2");
        ConsentInformation.getInstance(BaseBillingActivity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", true);
        AppPref.getInstance(BaseBillingActivity.this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", true);
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Deletes the messaging token only once ads are marked removed; every caller writes
     * REMOVE_ADS_KEY before calling this.
     */
    private void deleteMessagingToken() {
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            FirebaseMessaging.getInstance().deleteToken();
        }
    }

    /**
     * With a ready client, this looks up "ad_free" and launches the purchase for matching results.
     * Otherwise it connects and calls itself again after an OK setup. A failed setup or a
     * disconnect ends the attempt silently.
     */
    public void startAdFreePurchase() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        }

        if (billingClient != null && billingClient.isReady()) {
            QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();

            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("ad_free")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build());
            params.setProductList(productList);

            billingClient.queryProductDetailsAsync(
                    params.build(),
                    new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(
                                @NonNull BillingResult billingResult,
                                @NonNull List<ProductDetails> productDetailsList) {
                            // A non-OK lookup or no matching product launches nothing and reports
                            // no completion.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                for (ProductDetails productDetails : productDetailsList) {
                                    if ("ad_free".equals(productDetails.getProductId())) {
                                        launchPurchaseFlow(productDetails);
                                    }
                                }
                            }
                        }
                    }
            );
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        startAdFreePurchase();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Plain start with no transition, no interstitial and no finish.
     */
    public void startIntent(Intent intent) {
        launchActivity(intent, null, "", false
                , false, false, 0, 0);
    }

    /**
     * With a view on Lollipop or later, this uses a shared-element transition; in that branch the
     * pending-transition and interstitial flags are ignored. Otherwise it starts normally and
     * optionally overrides the animation and shows an interstitial. Any exception, such as a
     * missing target activity, is printed and swallowed.
     */
    public void launchActivity(Intent intent, View view
            , String transactionName, boolean pendingTransitionRequired
            , boolean isFinishAtSametime, boolean isShowFullScreenAdmob, int enterTransitionAnim,
                               int exitTransitionAnim) {
        try {
            if (view != null && Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.
                        makeSceneTransitionAnimation(this, view, transactionName);
                startActivity(intent, options.toBundle());
                if (isFinishAtSametime) {
                    finish();
                }

            } else {
                startActivity(intent);
                if (pendingTransitionRequired) {
                    // Called straight after startActivity so the custom animations apply to this
                    // transition.
                    overridePendingTransition(enterTransitionAnim, exitTransitionAnim);
                }
                if (isShowFullScreenAdmob) {
                    AdHelper.displayInterstitial(BaseBillingActivity.this);
                }
                if (isFinishAtSametime) {
                    finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Expects billingClient to exist; results go to onQueryPurchasesResponse and then
     * processPurchases.
     */
    void restorePurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                this
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLayoutResId is called twice, so it should return the same value each time.
        if (getLayoutResId() == null) {
            return;
        }

        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clears the shared refresh flag whenever any subclass instance is destroyed.
        shouldRefreshAds = false;

        super.onDestroy();
    }

    /**
     * OK with a list goes to processPurchases, and ITEM_ALREADY_OWNED re-queries owned purchases.
     * Every other code reports completion; for example, a user cancelling gives USER_CANCELED, and
     * the screen just continues.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            restorePurchases();
        } else {
            notifyCompletion();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (OrientationSettings.INSTANCE.isViewAttached()) {
            initAdServices();
        }
        // The flag is cleared before loading, so a later resume does not reload. Ads are reloaded
        // only when the stored ad type is the ADX network, using the store, consent and
        // non-personalized preference flags.
        if (shouldRefreshAds) {
            shouldRefreshAds = false;
            if (BaseApplication.getInstance().adCodeData.getAdtype().equalsIgnoreCase(AppConstants.adxNetworkName)) {
                AdxAdsLoader.create(BaseApplication.getInstance())
                        .loadAds(AppPref.getInstance(BaseBillingActivity.this).getValue("IS_FROM_PLAY_STORE", false)
                                , true, AppPref.getInstance(BaseBillingActivity.this).getValue("ADS_CONSENT_SET_KEY", false)
                                , AppPref.getInstance(BaseBillingActivity.this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the receiver and activity tracking
        // tied to visibility; the two calls must stay paired.
        registerConnectivityReceiver();
        trackActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
        untrackActivity();
    }

    /**
     * Billing and network callbacks can arrive off the main thread, so the listener is run on the
     * UI thread. It can fire more than once per start, because the ad-code load and the purchase
     * or consent path each report separately.
     */
    void notifyCompletion() {
        runOnUiThread(() -> {
            if (getCompletionCallback() != null) {
                getCompletionCallback().onComplete();
            }
        });
    }

    /**
     * Only installs flagged IS_FROM_PLAY_STORE ask the consent SDK; all others are treated as
     * outside the EEA. If the update fails, completion is reported without setting the consent
     * flag, so a later broadcast tries again.
     */
    public void requestConsentInfo() {
        if (AppPref.getInstance(BaseBillingActivity.this).getValue("IS_FROM_PLAY_STORE", false)) {
            ConsentInformation.getInstance(BaseBillingActivity.this).requestConsentInfoUpdate(
                    new String[]{"YOUR_PUBLISHER_ID"}, new ConsentInfoUpdateListener() {
                        @Override
                        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                            // An unknown location is treated the same as the EEA.
                            if (ConsentInformation.getInstance(BaseBillingActivity.this).isRequestLocationInEeaOrUnknown()) {
                                handleEeaConsent(consentStatus);
                            } else {

                                applyNonEeaConsent();
                            }
                        }

                        @Override
                        public void onFailedToUpdateConsentInfo(String errorDescription) {
                            notifyCompletion();
                        }
                    });
        } else {
            applyNonEeaConsent();
        }
    }


    /**
     * Always builds a new client, replacing any existing one, and restores purchases once setup
     * succeeds.
     */
    public void connectBillingClient() {
        billingClient = BillingClient.newBuilder(this).setListener(BaseBillingActivity.this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    restorePurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }

        });
    }


    /**
     * A non-OK acknowledgement leaves every flag untouched and reports no completion.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance(BaseBillingActivity.this).setValue("EEA_USER", false);
            AppPref.getInstance(BaseBillingActivity.this).setValue("ADS_CONSENT_SET_KEY", false);
            AppPref.getInstance(BaseBillingActivity.this).setValue("REMOVE_ADS_KEY", true);
            AppPref.getInstance(BaseBillingActivity.this).setValue("IS_PURCHASE_PENDING", false);
            deleteMessagingToken();
            notifyCompletion();
        }
    };

    /**
     * The result code is not checked; the list is processed whatever it reports.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        processPurchases(purchases);
    }

    /**
     * Stores the response body in AppConstants.consent even when it is null, but calls the
     * listener only for a non-null body. A failure just clears consentLoading.
     */
    public void fetchConsentInfo(ConsentInfoListener listener) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("appName", getString(R.string.app_name));
        data.put("accountName", "DGInfo");
        Call<Consent> consentCall = RetrofitProvider.
                createConsentService(ApiInterface.class).getConsent(data);
        consentLoading = true;
        consentCall.enqueue(new Callback<Consent>() {
            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                consentLoading = false;
            }

            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                AppConstants.consent = response.body();
                if (response.body() != null) {
                    listener.onConsentInfoLoaded();
                }
                consentLoading = false;

            }
        });
    }

    /**
     * A failure or empty body clears the in-flight flag and calls the listener directly. A success
     * shows the dialog, whose dismissal clears the flag.
     */
    public void fetchConsentAndShowDialog(CompleteListener listener) {
        consentRequestInFlight = true;
        HashMap<String, Object> data = new HashMap<>();
        data.put("appName", getString(R.string.app_name));
        data.put("accountName", "DGInfo");
        Call<Consent> consentCall = RetrofitProvider.createConsentService(ApiInterface.class).getConsent(data);
        consentCall.enqueue(new Callback<Consent>() {
            @Override
            public void onFailure(Call<Consent> call, Throwable t) {
                consentRequestInFlight = false;
                listener.onComplete();
            }

            @Override
            public void onResponse(Call<Consent> call, Response<Consent> response) {
                AppConstants.consent = response.body();
                if (response.body() == null) {
                    // Reuses the failure path, passing a null Throwable that the handler never
                    // reads.
                    onFailure(call, null);
                    return;
                }
                showConsentDialog(false, listener, response.body());
            }
        });
    }

    /**
     * Does nothing without internet, and the listener is then never called. Otherwise it reports
     * true only after saving a response with ads, and false on every other outcome.
     */
    public void fetchServerAds(OnAdLoaded adListener) {
        String key = "YOUR_APP_KEY";
        if (AppUtils.isInternetConnected(BaseBillingActivity.this)) {
            Call<AdDataResponse> dataAsync = RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey(key);
            dataAsync.enqueue(new Callback<AdDataResponse>() {
                @Override
                public void onFailure(Call<AdDataResponse> call, Throwable t) {
                    if (adListener != null) {
                        adListener.adLoad(false);
                    }
                }

                @Override
                public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                    if (response.body() != null) {
                        try {
                            AdDataResponse adDataResponse = response.body();
                            if (adDataResponse != null && !adDataResponse.getIsError() && adDataResponse.getData() != null) {
                                // An empty data list makes get(0) throw, which the catch below
                                // turns into adLoad(false).
                                List<AdsOfThisCategory> listAds = adDataResponse.getData().get(0).getAdsOfThisCategory();
                                // Updated on every non-error response, including those with no
                                // ads.
                                if (adDataResponse.getChangeStatus() != null) {
                                    AppPref.getInstance(BaseBillingActivity.this).setValue("isStatusChanged", true);
                                } else {
                                    AppPref.getInstance(BaseBillingActivity.this).setValue("isStatusChanged", false);
                                }
                                if (listAds.size() > 0) {
                                    // The old file is deleted first so the file holds only the
                                    // latest response.
                                    DataFileHelper.deleteDataFile(BaseBillingActivity.this);
                                    String data = new GsonBuilder().create().toJson(adDataResponse);
                                    DataFileHelper.writeDataFile(BaseBillingActivity.this, data);
                                    if (adListener != null) {
                                        adListener.adLoad(true);
                                    }
                                } else {
                                    if (adListener != null) {
                                        adListener.adLoad(false);
                                    }
                                }
                            } else {
                                if (adListener != null) {
                                    adListener.adLoad(false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (adListener != null) {
                                adListener.adLoad(false);
                            }
                        }

                    } else {
                        if (adListener != null) {
                            adListener.adLoad(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports which consent button was pressed; both callbacks are empty, so nothing depends on
     * the outcome.
     */
    public void postConsentSelection(String selection) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("button", selection);
        data.put("packageName", getPackageName());
        data.put("accountName", "DGInfo");
        Call<ConsentResponse> call = RetrofitProvider.createConsentService(ApiInterface.class).postSelection(data);
        call.enqueue(new Callback<ConsentResponse>() {

            @Override
            public void onFailure(Call<ConsentResponse> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ConsentResponse> call, Response<ConsentResponse> response) {

            }
        });
    }

    /**
     * When isTextAvailable is false, no toast is shown; x and y offsets are zero.
     */
    public void showToastWithGravity(String message, boolean isTextAvailable, int length, int gravity) {
        if (isTextAvailable) {
            Toast toast = Toast.makeText(this, message, length);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }


    public void showCenteredToast(String message, boolean isTextAvailable) {
        showToastWithGravity(message, isTextAvailable, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    /**
     * Builds the dialog from the server texts. The optional buttons are hidden when their text is
     * empty. The learn-more text is split on "#", so "Privacy#Learn more" becomes the title
     * "Privacy" and the link text "Learn more".
     */
    public void showConsentDialog(boolean isCancelable, final CompleteListener listener, final Consent consent) {
        final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_user_consent);
        dialog.setCancelable(isCancelable);
        final TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        final TextView tvCare = dialog.findViewById(R.id.tvCare);
        final TextView tvNonPersonalize = dialog.findViewById(R.id.tvNonPersonalize);
        final TextView tvAskToContinue = dialog.findViewById(R.id.tvAskToContinue);
        final TextView tvDesc = dialog.findViewById(R.id.tvDesc);
        final TextView tvLearnMore = dialog.findViewById(R.id.tvLearnMore);
        final TextView tvPrivacy = dialog.findViewById(R.id.tvPrivacyTitle);
        final TextView tvContinue = dialog.findViewById(R.id.tvContinue);
        final TextView tvInApp = dialog.findViewById(R.id.tvInApp);
        final CardView cvNonPersonalize = dialog.findViewById(R.id.cvNonPersonalize);
        final CardView cvInApp = dialog.findViewById(R.id.cvInApp);
        tvLearnMore.setPaintFlags(tvLearnMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (TextUtils.isEmpty(consent.getData().getAccount().getButton3())) {
            cvInApp.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(consent.getData().getAccount().getButton2())) {
            cvNonPersonalize.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(consent.getData().getAccount().getButton3()))
            tvInApp.setText(consent.getData().getAccount().getButton3());
        tvTitle.setText(consent.getData().getAccount().getTitle());
        tvCare.setText(consent.getData().getAccount().getCareData());
        tvAskToContinue.setText(consent.getData().getAccount().getAskContinueData());
        tvDesc.setText(consent.getData().getAccount().getDescription());
        if (!TextUtils.isEmpty(consent.getData().getAccount().getButton2()))
            tvNonPersonalize.setText(consent.getData().getAccount().getButton2());
        if (!TextUtils.isEmpty(consent.getData().getAccount().getLearnMore())) {
            tvPrivacy.setText(consent.getData().getAccount().getLearnMore().split("#")[0]);
            tvLearnMore.setText(consent.getData().getAccount().getLearnMore().split("#")[1]);
        }
        tvContinue.setText(consent.getData().getAccount().getButton1());
        // The cancel triggers the dismiss listener, which clears consentRequestInFlight.
        tvContinue.setOnClickListener(view -> {
            dialog.cancel();
            onPersonalizedConsentClicked(listener);
        });
        tvNonPersonalize.setOnClickListener(view -> {
            onNonPersonalizedConsentClicked(listener);
            dialog.cancel();
        });
        tvInApp.setOnClickListener(view -> {
            dialog.cancel();
            onRemoveAdsClicked();
        });
        tvLearnMore.setOnClickListener(view -> openPrivacyPolicy(consent));
        // If the activity is finishing, the dialog is not shown, its dismiss listener never runs,
        // and consentRequestInFlight stays true.
        if (!isFinishing()) {
            dialog.show();
        }
        // Attached after show; any cancel or dismiss clears the in-flight flag, so a later UNKNOWN
        // status can show the dialog again.
        dialog.setOnDismissListener(dialogInterface -> consentRequestInFlight = false);
    }
}
