/*
 * Routes banner, rectangle banner and interstitial requests to AdxAdHelper when the configured
 * adtype matches AppConstants.adxNetworkName, and to Google Mobile Ads otherwise. On the Google
 * path, ads load only when both IS_FROM_PLAY_STORE and ADS_CONSENT_SET_KEY are true, and a
 * non-personalized extra is added when SHOW_NON_PERSONALIZE_ADS_KEY is set. When isStatusChanged
 * is set, banners are replaced by a local demo banner filled from a JSON data file. One file-level
 * interstitial is shared: loadInterstitial fills it, displayInterstitial shows it, and the
 * full-screen callback clears it once shown and starts the next load, so loading must happen
 * before anything can be shown.
 */
@file:JvmName("AdHelper")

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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.Gson

/**
 * Holds at most one loaded interstitial; null means nothing is loaded yet, the last load failed,
 * or the last ad has already been shown.
 */
private var interstitial: InterstitialAd? = null

/**
 * Picks one of three outcomes in order: the Adx path, the demo banner when isStatusChanged is set
 * (no consent check), or an adaptive AdMob banner sized to the screen width.
 */
fun Context.displayBanner(container: ViewGroup?) {
    if (BaseApplication.getInstance().adCodeData.adtype.equals(
            AppConstants.adxNetworkName,
            ignoreCase = true
        )
    ) {
        AdxAdHelper.loadBanner(container, this)
    } else {
        if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            // Inflate demo_banner layout
            val demoBanner = LayoutInflater.from(this)
                .inflate(R.layout.layout_demo_banner, container, false)
            container!!.addView(demoBanner)
            populateDemoBanner(this, demoBanner)
            container.visibility = View.VISIBLE
        } else {
            if (AppPref.getInstance(this).getValue(
                    "IS_FROM_PLAY_STORE",
                    false
                ) && AppPref.getInstance(this).getValue(
                    "ADS_CONSENT_SET_KEY",
                    false
                )
            ) {
                if (container != null) {
                    // Only an empty container gets a new AdView, so calling this again for the
                    // same container does not stack a second banner.
                    if (container.childCount == 0) {
                        val adView: BaseAdView = AdView(this)
                        val extras = Bundle()
                        extras.putString("npa", "1")
                        adView.setAdSize(getAdaptiveBannerSize(this))
                        adView.adUnitId = BaseApplication.getInstance().adCodeData.banner
                        container.removeAllViews()
                        container.addView(adView)
                        container.visibility = View.VISIBLE

                        // With SHOW_NON_PERSONALIZE_ADS_KEY true the request carries the extras
                        // bundle (npa set to "1") for AdMobAdapter; with false it is a plain
                        // request.
                        val adRequest: AdRequest =
                            if (AppPref.getInstance(this).getValue(
                                    "SHOW_NON_PERSONALIZE_ADS_KEY",
                                    false
                                )
                            ) AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                                .build()
                            else AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                        adView.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                container.visibility = View.VISIBLE
                                super.onAdLoaded()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows only what loadInterstitial has already cached; if nothing is cached this does nothing and
 * starts no load.
 */
fun Activity.displayInterstitial() {
    if (BaseApplication.getInstance().adCodeData.adtype.equals(
            AppConstants.adxNetworkName,
            ignoreCase = true
        )
    ) {
        AdxAdHelper.showInterstitial(this)
    } else {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)
            && AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)
        ) {
            if (interstitial != null) {
                interstitial!!.show(this)
            }
        }
    }
}

/**
 * Works like displayBanner but uses MEDIUM_RECTANGLE and the rectbanner unit, inflates the demo
 * layout with adContext, and makes the container visible only on load, and then only if the
 * consent flag read through adContext is still true.
 */
fun Context.displayRectangleBanner(container: ViewGroup?, adContext: Context?) {
    if (BaseApplication.getInstance().adCodeData.adtype.equals(
            AppConstants.adxNetworkName,
            ignoreCase = true
        )
    ) {
        AdxAdHelper.loadRectangleBanner(container, this)
    } else {
        if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            val demoBanner = LayoutInflater.from(adContext)
                .inflate(R.layout.layout_demo_banner, container, false)
            container!!.addView(demoBanner)
            populateDemoBanner(this, demoBanner)
            container.visibility = View.VISIBLE
        } else {
            if (AppPref.getInstance(this).getValue(
                    "IS_FROM_PLAY_STORE",
                    false
                ) && AppPref.getInstance(this).getValue(
                    "ADS_CONSENT_SET_KEY",
                    false
                )
            ) {
                if (container != null) {
                    if (container.childCount == 0) {
                        val adView: BaseAdView = AdView(this)
                        val extras = Bundle()
                        extras.putString("npa", "1")
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                        adView.adUnitId = BaseApplication.getInstance().adCodeData.rectbanner
                        container.removeAllViews()
                        container.addView(adView)

                        val adRequest: AdRequest =
                            if (AppPref.getInstance(this).getValue(
                                    "SHOW_NON_PERSONALIZE_ADS_KEY",
                                    false
                                )
                            ) AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                                .build()
                            else AdRequest.Builder().build()
                        adView.loadAd(adRequest)
                        adView.adListener = object : AdListener() {
                            override fun onAdLoaded() {
                                if (AppPref.getInstance(adContext).getValue(
                                        "ADS_CONSENT_SET_KEY",
                                        false
                                    )
                                ) {
                                    container.visibility = View.VISIBLE
                                }
                                super.onAdLoaded()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Converts the screen width to dp by dividing pixels by density and truncating, e.g. 1080 px at
 * density 2.75 gives 392.7, so 392 dp, which is passed to the anchored adaptive size for the
 * current orientation.
 */
private fun getAdaptiveBannerSize(context: Context): AdSize {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val density = outMetrics.density
    val adWidthPixels = outMetrics.widthPixels.toFloat()
    val adWidth = (adWidthPixels / density).toInt()
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
}

/**
 * Returns early while an interstitial is cached, so repeated calls never replace a loaded ad. A
 * failed load clears the field and does not retry.
 */
fun Context.loadInterstitial() {
    if (BaseApplication.getInstance().adCodeData.adtype.equals(
            AppConstants.adxNetworkName,
            ignoreCase = true
        )
    ) {
        AdxAdHelper.loadInterstitial(this)
    } else {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false) &&
            AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)
        ) {
            if (interstitial != null) return
            val extras = Bundle()
            extras.putString("npa", "1")
            val adRequest = if (AppPref.getInstance(this).getValue(
                    "SHOW_NON_PERSONALIZE_ADS_KEY",
                    false
                )
            ) AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
            else AdRequest.Builder().build()

            InterstitialAd.load(this,
                BaseApplication.getInstance().adCodeData.interstitial, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        interstitial = interstitialAd
                        // This must follow the assignment above, because the callback is attached
                        // through the file-level field, and before the assignment the field is
                        // still null.
                        this@loadInterstitial.registerCallBackForInterstitialAd()
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        interstitial = null
                    }
                })
        }
    }
}

/**
 * Does nothing for a null or empty uri; any exception thrown while parsing or starting the view
 * intent is swallowed.
 */
private fun startViewIntent(context: Context, uri: String?) {
    if (!TextUtils.isEmpty(uri)) {
        try {
            val viewIntent = Intent(Intent.ACTION_VIEW)
            viewIntent.data = Uri.parse(uri)
            context.startActivity(viewIntent)
        } catch (ignored: Exception) {
        }
    }
}

/**
 * Attaches to whatever interstitial is cached at call time; if the field is null, no callback is
 * registered.
 */
fun Context.registerCallBackForInterstitialAd() {
    interstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            AppConstants.fullScreenAdShowing = false
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppConstants.fullScreenAdShowing = false
        }

        override fun onAdShowedFullScreenContent() {
            // fullScreenAdShowing stays true while the ad covers the screen and is reset on
            // dismissal or on a failure to show.
            AppConstants.fullScreenAdShowing = true
            // A shown interstitial is cleared here because loadInterstitial returns early while
            // the field is non-null, so without this line no new ad would ever load.
            interstitial = null
            this@registerCallBackForInterstitialAd.loadInterstitial()
        }
    }
}

/**
 * Reads the data file through DataFileHelper, parses it with Gson into AdDataResponse, and fills
 * the logo, description, button labels and click target from its changeStatus section.
 */
private fun populateDemoBanner(context: Context, bannerView: View) {
    val rlMain = bannerView.findViewById<RelativeLayout>(R.id.rlMain)
    val ivLogo = bannerView.findViewById<ImageView>(R.id.ivLogo)
    val tvDescription = bannerView.findViewById<AppCompatTextView>(R.id.tvDescription)
    val tvName = bannerView.findViewById<AppCompatTextView>(R.id.tvName)
    val tvNavigate = bannerView.findViewById<AppCompatTextView>(R.id.tvNavigate)
    //set data
    val readDataFile = DataFileHelper.readDataFile(context)
    val rootData = Gson().fromJson(
        readDataFile,
        AdDataResponse::class.java
    )
    val changeStatus = rootData.changeStatus
    try {
        Glide.with(context)
            .load(changeStatus?.appLogo)
            .into(ivLogo)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    tvDescription.setText(changeStatus?.description)
    // Button text may hold "name##action"
    val items = changeStatus?.buttonText?.split("##".toRegex())?.dropLastWhile { it.isEmpty() }

    // "Get App##Install" splits into two items, so tvName shows "Get App" and tvNavigate shows
    // "Install". For "Get App##", the trailing empty piece is dropped, leaving one item, so
    // tvNavigate shows the raw "Get App##" and tvName keeps its layout text.
    if (items?.size == 2) {
        tvName.setText(items.get(0))
        tvNavigate.setText(items.get(1))
    } else {
        tvNavigate.setText(changeStatus?.buttonText)
    }
    // The URL is read when the banner is tapped; if changeStatus or playStoreUrl is null, the tap
    // does nothing.
    rlMain.setOnClickListener {
        rootData.changeStatus?.playStoreUrl?.let {
            startViewIntent(context, it)
        }
    }
}
