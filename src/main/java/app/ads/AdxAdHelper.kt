/*
 * Shows banner, medium-rectangle and interstitial ads, gated by flags read from AppPref. When the
 * "isStatusChanged" flag is set, both banner methods skip the ad network and inflate a demo banner
 * filled from a JSON data file, whose click opens a URL. Otherwise an AdManagerAdView goes into an
 * empty container, and the container is made visible once the ad loads. The interstitial is kept
 * in one shared field: loadInterstitial fills it asynchronously, showInterstitial displays it, and
 * the full-screen callback clears it and starts the next load while
 * AppConstants.fullScreenAdShowing tracks whether it is on screen.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.application.BaseApplication
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.google.gson.Gson

object AdxAdHelper {

    /**
     * Set only by a successful load, and cleared on a failed load or once the ad is shown;
     * showInterstitial does nothing while it is null.
     */
    private var interstitialAd: AdManagerInterstitialAd? = null

    /**
     * Requests an anchored adaptive banner sized to the full screen width; see loadRectangleBanner
     * for the fixed-size variant.
     */
    fun loadBanner(group: ViewGroup?, context: Context) {
        // Demo mode is checked first and bypasses the store and consent checks entirely.
        if (AppPref.getInstance(context).getValue("isStatusChanged", false)) {
            val inflater = LayoutInflater.from(context)
            val demoAd = inflater.inflate(R.layout.layout_demo_banner, group, false)
            group!!.addView(demoAd)
            bindDemoBanner(demoAd, context)
            group.visibility = View.VISIBLE
        } else {
            // Both flags must be true and a container must be given; otherwise nothing is added
            // and the container's visibility is left as it was.
            if (AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false)
                    && AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false) && group != null) {
                // A container that already holds a child is left alone, so calling this again does
                // not stack a second ad view.
                if (group.childCount == 0) {
                    val adView = AdManagerAdView(context)
                    group.addView(adView)
                    adView.setAdSizes(getAdBannerSize(context))
                    adView.adUnitId = BaseApplication.getInstance().adCodeData.adxbanner
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    // The extras bundle is attached only when the non-personalized preference is
                    // set; otherwise a plain request is sent.
                    val adRequest = if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                        AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    } else AdManagerAdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    // Only a successful load reveals the container; on failure its visibility is
                    // unchanged.
                    adView.adListener = BannerLoadListener(context, group)
                }
            }
        }
    }

    /**
     * Same flow as loadBanner, but with the fixed MEDIUM_RECTANGLE size and the adxrectbanner unit
     * id.
     */
    fun loadRectangleBanner(group: ViewGroup?, context: Context) {
        if (AppPref.getInstance(context).getValue("isStatusChanged", false)) {
            val inflater = LayoutInflater.from(context)
            val demoAd = inflater.inflate(R.layout.layout_demo_banner, group, false)
            group!!.addView(demoAd)
            bindDemoBanner(demoAd, context)
            group.visibility = View.VISIBLE
        } else {
            if (AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false)
                    && AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false) && group != null) {
                if (group.childCount == 0) {
                    val adView = AdManagerAdView(context)
                    group.addView(adView)
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
                    adView.adUnitId = BaseApplication.getInstance().adCodeData.adxrectbanner
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    val adRequest = if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                        AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                    } else AdManagerAdRequest.Builder().build()
                    adView.loadAd(adRequest)
                    adView.adListener = RectangleLoadListener(context, group)
                }
            }
        }
    }

    /**
     * Leaves the field set; FullScreenCallback clears it once the ad is actually shown.
     */
    fun showInterstitial(context: Activity) {
        if (AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false)
                && AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false) && interstitialAd != null) {
            interstitialAd!!.show(context)
        }
    }

    /**
     * Starts a request only when no ad is cached; the result arrives later in
     * InterstitialLoadCallback, so an immediate showInterstitial call still finds nothing.
     */
    fun loadInterstitial(context: Context) {
        if (AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false)
                && AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)) {
            if (interstitialAd == null) {
                val extras = Bundle()
                extras.putString("npa", "1")
                val adRequest = if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
                } else AdManagerAdRequest.Builder().build()
                AdManagerInterstitialAd.load(context, BaseApplication.getInstance()
                    .adCodeData.adxinterstitial, adRequest, InterstitialLoadCallback(context))
            }
        }
    }


    /**
     * Consent is read again when the ad arrives, so an ad that finishes loading after consent is
     * turned off stays hidden.
     */
    private class BannerLoadListener(private val context: Context, private val group: ViewGroup) :
        AdListener() {

        override fun onAdLoaded() {
            if (AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)) {
                group.visibility = View.VISIBLE
            }
            super.onAdLoaded()
        }
    }

    private class RectangleLoadListener(private val context: Context, private val group: ViewGroup) :
        AdListener() {

        override fun onAdLoaded() {
            if (AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false)) {
                group.visibility = View.VISIBLE
            }
            super.onAdLoaded()
        }
    }


    /**
     * On failure the field is cleared so that a later loadInterstitial call issues a new request.
     */
    private class InterstitialLoadCallback(private val context: Context) :
        AdManagerInterstitialAdLoadCallback() {

        override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
            AdxAdHelper.interstitialAd = interstitialAd
            // Must follow the assignment above, because setFullScreenCallback dereferences the
            // shared field.
            setFullScreenCallback(context)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdxAdHelper.interstitialAd = null
        }
    }

    /**
     * Width in dp is pixels divided by density, truncated: for example 1080 px at density 2.625
     * gives 411.43, so 411 dp.
     */
    private fun getAdBannerSize(context: Context): AdSize {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    /**
     * Keeps fullScreenAdShowing true only between the ad appearing and its dismissal or show
     * failure.
     */
    private class FullScreenCallback(private val context: Context) :
        FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            AppConstants.fullScreenAdShowing = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppConstants.fullScreenAdShowing = false
        }

        override fun onAdShowedFullScreenContent() {
            AppConstants.fullScreenAdShowing = true
            // The shown ad is consumed; start loading the next one
            AdxAdHelper.interstitialAd = null
            // The reload goes through loadInterstitial's flag checks, so no new ad is requested
            // once consent or the store flag is off.
            loadInterstitial(context)
        }
    }

    /**
     * A null or empty URL does nothing, and any exception thrown while starting the activity is
     * ignored.
     */
    private fun startViewIntent(url: String?, context: Context) {
        if (!TextUtils.isEmpty(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (unused: Exception) {
            }
        }
    }

    /**
     * Requires interstitialAd to be non-null; it is only called from onAdLoaded right after the
     * field is assigned.
     */
    private fun setFullScreenCallback(context: Context) {
        interstitialAd!!.fullScreenContentCallback = FullScreenCallback(context)
    }

    /**
     * Reads changeStatus from the parsed response when clicked and opens its playStoreUrl through
     * startViewIntent.
     */
    class BannerClickListener(private val response: AdDataResponse, private val context: Context) : View.OnClickListener {
        override fun onClick(v: View) {
            val changeStatus = response.changeStatus
            startViewIntent(changeStatus!!.playStoreUrl, context)
        }
    }

    private fun bindDemoBanner(demoAd: View, context: Context) {
        val rlMain = demoAd.findViewById<RelativeLayout>(R.id.rlMain)
        val ivLogo = demoAd.findViewById<ImageView>(R.id.ivLogo)
        val tvDescription = demoAd.findViewById<AppCompatTextView>(R.id.tvDescription)
        val tvName = demoAd.findViewById<AppCompatTextView>(R.id.tvName)
        val tvNavigate = demoAd.findViewById<AppCompatTextView>(R.id.tvNavigate)
        // The whole file is parsed with Gson into AdDataResponse; its changeStatus supplies the
        // logo, description and button text.
        val jsonString = DataFileHelper.readDataFile(context)
        val dataModel = Gson().fromJson(jsonString, AdDataResponse::class.java)
        val changeStatus = dataModel.changeStatus
        try {
            // A failed logo load is caught and logged, so the text and click handler below are
            // still bound.
            Glide.with(context).load(changeStatus!!.appLogo).into(ivLogo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvDescription.text = changeStatus!!.description
        // Button text is either "name##label" or just the label
        val parts = changeStatus.buttonText!!.split("##")
        // For example "Foo##Install" fills tvName with "Foo" and tvNavigate with "Install".
        // "Install" alone yields one part, and "a##b##c" yields three; either way the full text
        // goes to tvNavigate and tvName keeps its layout text.
        if (parts.size == 2) {
            tvName.text = parts[0]
            tvNavigate.text = parts[1]
        } else {
            tvNavigate.text = changeStatus.buttonText
        }
        // The whole parsed response is handed to the listener, so the URL is taken from the same
        // data that filled the banner.
        rlMain.setOnClickListener(BannerClickListener(dataModel, context))
    }
}
