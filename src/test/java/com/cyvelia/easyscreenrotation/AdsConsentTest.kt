/*
 * Robolectric tests that drive the ad, consent, settings and purchase screens end to end through
 * AppDriver, with the server rule answering the app's requests. Each test first seeds AppPref keys
 * or system properties, then starts an activity and lets the main looper run. Results are read
 * back from stored preferences, the shadow application's queue of started intents, the latest
 * dialog and StubServer.POSTED_SELECTIONS. await covers work that comes back from other threads;
 * click and advance cover work that stays on the main looper.
 */
package com.cyvelia.easyscreenrotation

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.ads.DataFileHelper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.AppDriver.app
import com.cyvelia.easyscreenrotation.activities.DemoActivity
import com.cyvelia.easyscreenrotation.activities.LicenseDetailActivity
import com.cyvelia.easyscreenrotation.activities.MainActivity
import com.cyvelia.easyscreenrotation.activities.SettingActivity
import com.cyvelia.easyscreenrotation.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AdsConsentTest {

    @get:Rule
    val server = ServerStandIn()

    /**
     * Reads the same preference store the app writes, so each assert sees the app's own saved
     * state.
     */
    private fun pref() = AppPref.getInstance(app)

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun houseAdFromTheServerLeadsToTheDemoScreenWhoseSkipOpensTheMainScreen() {
        AppDriver.start(MainActivity::class.java)
        // Polls instead of idling once, because the start may wait on work from another thread.
        AppDriver.await { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(pref().getValue("isStatusChanged", false))
        // followStarted takes the queued intent off the queue, so the later nextStartedActivity
        // sees only what the skip starts.
        val demo = AppDriver.followStarted()!!.get()
        assertEquals(DemoActivity::class.java, demo.javaClass)
        assertEquals("Easy Flashlight", demo.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Install", demo.findViewById<TextView>(R.id.tvNavigate).text.toString())

        AppDriver.click(demo.findViewById<View>(R.id.tvSkip))
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Only the presence of the extra is checked, not its value.
        assertTrue(main.hasExtra("comeFromDemo"))
    }

    @Test
    fun demoBannerShowsTheStoredHouseAd() {
        // Preset to true, the value the first test sees MainActivity store.
        pref().setValue("isStatusChanged", true)
        // The path is relative, so the working directory must be the module root.
        DataFileHelper.writeDataFile(app, java.io.File("stubs/stubserver/ads.json").readText())
        val settings = AppDriver.start(SettingActivity::class.java).get()
        val banner = settings.findViewById<android.view.ViewGroup>(R.id.rlAds)
        assertEquals("Easy Flashlight", banner.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun offlineSplashWithAStoredHouseAdOpensTheDemoScreen() {
        pref().setValue("isStatusChanged", true)
        DataFileHelper.writeDataFile(app, java.io.File("stubs/stubserver/ads.json").readText())
        // A null active network makes the app see the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        AppDriver.start(SplashActivity::class.java)
        // Runs every main-looper task due within 3.5 s of fake time, with no real waiting.
        AppDriver.advance(3_500)
        assertEquals(DemoActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun consentDialogShowsTheServerTextsAndTheChoiceIsStoredAndPosted() {
        val settings = AppDriver.start(SettingActivity::class.java).get()
        AppDriver.click(settings.findViewById<View>(R.id.llConsent))
        // The dialog appears only after the consent request answers, so the test polls for its
        // tvCare view.
        AppDriver.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvCare) != null }
        val dialog = latestDialog()
        assertEquals("We care about your privacy", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Learn more", dialog.findViewById<TextView>(R.id.tvLearnMore).text.toString())

        AppDriver.click(dialog.findViewById<View>(R.id.tvNonPersonalize))
        assertTrue(pref().getValue("ADS_CONSENT_SET_KEY", false))
        assertTrue(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false))
        // The selection is posted asynchronously, so the test polls the recorded bodies until one
        // arrives.
        AppDriver.await { StubServer.POSTED_SELECTIONS.isNotEmpty() }
        assertTrue(StubServer.POSTED_SELECTIONS[0].contains("\"button\":\"button2\""))
    }

    @Test
    fun consentFollowsTheUsersRegion() {
        // A store install outside the EEA needs no dialog.
        pref().setValue("IS_FROM_PLAY_STORE", true)
        val outside = AppDriver.start(SettingActivity::class.java).get()
        outside.requestConsentInfo()
        AppDriver.advance(100)
        assertTrue(pref().getValue("ADS_CONSENT_SET_KEY", false))
        // getValue defaults to true here, so false can only come from a stored value.
        assertFalse(pref().getValue("EEA_USER", true))

        // In the EEA with no choice made yet, the consent dialog asks.
        System.setProperty("consent.eea", "true")
        try {
            outside.requestConsentInfo()
            AppDriver.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvCare) != null }
            // The default is false here, so true must have been stored by the second request.
            assertTrue(pref().getValue("EEA_USER", false))
        } finally {
            // Cleared in finally, so a failed assert cannot leave the property set for later tests
            // in the same JVM.
            System.clearProperty("consent.eea")
        }
    }

    @Test
    fun consentThatCannotBeLoadedStillCompletesTheScreen() {
        // The completion shows the notice of a pending purchase.
        pref().setValue("IS_PURCHASE_PENDING", true)
        val settings = AppDriver.start(SettingActivity::class.java).get()
        // Runs the main-looper tasks due in the first 6 s of fake time before any click.
        AppDriver.advance(6_000)
        // Binds a free port and closes it at once, so the URL points at a port where nothing
        // normally listens.
        val unreachable = "http://localhost:" + java.net.ServerSocket(0).use { it.localPort } + "/"
        // A server that answers "not found", then one that cannot be reached.
        for (url in listOf(server.base + "missing/", unreachable)) {
            // RetrofitProvider reads this property whenever it builds a consent client.
            System.setProperty("consent.server.url", url)
            // Taking the count before the click lets the wait detect a new dialog even while
            // earlier ones are still listed.
            val shown = ShadowDialog.getShownDialogs().size
            AppDriver.click(settings.findViewById<View>(R.id.llConsent))
            AppDriver.await { ShadowDialog.getShownDialogs().size > shown }
            // tvBuy identifies the dialog that both failure cases must show.
            assertNotNull(latestDialog().findViewById<View>(R.id.tvBuy))
        }
    }

    @Test
    fun privacyPolicyOpensTheConsentUrl() {
        val settings = AppDriver.start(SettingActivity::class.java).get()
        AppDriver.click(settings.findViewById<View>(R.id.llPrivacy))
        AppDriver.await { shadowOf(app).peekNextStartedActivity() != null }
        val policy = AppDriver.followStarted()!!.get()
        assertEquals(PrivacyPolicyActivity::class.java, policy.javaClass)
        assertEquals(server.base + "privacy", shadowOf(policy.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)
    }

    @Test
    fun settingsRowsOpenLicensesShareRateAndUpdate() {
        val settings = AppDriver.start(SettingActivity::class.java).get()
        AppDriver.click(settings.findViewById<View>(R.id.llLicenses))
        val licenses = AppDriver.followStarted()!!.get()
        assertEquals(LicenseDetailActivity::class.java, licenses.javaClass)
        assertEquals("file:///android_asset/license/license.html", shadowOf(licenses.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)

        AppDriver.click(settings.findViewById<View>(R.id.llShareApp))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)

        AppDriver.click(settings.findViewById<View>(R.id.llRateApp))
        AppDriver.click(latestDialog().findViewById<View>(R.id.tvRateNow))
        // The rate dialog's button opens the store page built from the package name.
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)

        AppDriver.click(settings.findViewById<View>(R.id.llCheckUpdate))
        AppDriver.click(latestDialog().findViewById<View>(R.id.tvUpdateNow))
        assertEquals("market://details?id=" + app.packageName, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun buyingAdFreeEndsUnpaid() {
        val settings = AppDriver.start(SettingActivity::class.java).get()
        AppDriver.click(settings.findViewById<View>(R.id.llInApp))
        AppDriver.click(latestDialog().findViewById<View>(R.id.tvBuy))
        AppDriver.advance(500)
        // getValue defaults to false here, so both asserts hold unless the app stored true.
        assertFalse(pref().getValue("REMOVE_ADS_KEY", false))
        assertFalse(pref().getValue("IS_PURCHASE_PENDING", false))
    }

    @Test
    fun anOwnedAdFreePurchaseRemovesTheAds() {
        // Only a test may own a purchase at the billing stand-in.
        BillingClient.OWNED.add(Purchase(listOf("ad_free"), Purchase.PurchaseState.PURCHASED, "token", true))
        // Sent as sticky before the activity starts, so a receiver it later registers for this
        // action still gets the broadcast when it registers.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppDriver.start(SettingActivity::class.java)
        AppDriver.advance(500)
        // The default is false, so true proves that the owned purchase was stored.
        assertTrue(pref().getValue("REMOVE_ADS_KEY", false))
    }
}
