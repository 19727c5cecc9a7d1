/*
 * Shows a screen of ten orientation cards and keeps exactly one of them highlighted to match the
 * orientation stored in Settings.settings. Tapping a card resets every card to its inactive look,
 * highlights the tapped one, writes the chosen orientation value to the settings, restarts the
 * service through ServiceController and may vibrate. updateUi reads the same stored value back and
 * restyles the cards, on resume and whenever EventRouter reports an update, so the lie-left and
 * lie-right codes must match in both places. Banner and interstitial ads are loaded at creation
 * and again when the base class reports completion.
 */
package com.cyvelia.easyscreenrotation.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.services.ServiceController
import app.ads.displayBanner
import app.ads.displayInterstitial
import app.ads.loadInterstitial
import app.callbacks.CompleteListener
import app.event.EventRouter
import app.prefs.Settings
import soup.neumorphism.NeumorphCardView

/**
 * Passes itself as the CompleteListener the billing base class asks for, so onComplete here is the
 * hook it calls back into.
 */
class DeviceRotationActivity : BaseBillingActivity(), CompleteListener {
    /**
     * Resolved on first use; it is both where taps store the orientation and where updateUi reads
     * it.
     */
    private val rotationController by lazy { Settings.settings }
    /**
     * Reassigned on every vibrate call rather than kept from an earlier one.
     */
    private var vibrator: Vibrator? = null

    // The views of activity_device_rotation
    private val cvForceSensor: NeumorphCardView get() = findViewById(R.id.cvForceSensor)
    /**
     * Each of these properties has a custom getter, so every access runs findViewById again;
     * nothing is cached between calls.
     */
    private val tvForceSensor: TextView get() = findViewById(R.id.tvForceSensor)
    private val tvForceSensorDscrp: TextView get() = findViewById(R.id.tvForceSensorDscrp)
    private val ivForceSensor: ImageView get() = findViewById(R.id.ivForceSensor)
    private val cvLandscape: NeumorphCardView get() = findViewById(R.id.cvLandscape)
    private val tvLandscape: TextView get() = findViewById(R.id.tvLandscape)
    private val tvLandscapeDscrp: TextView get() = findViewById(R.id.tvLandscapeDscrp)
    private val ivLandscape: ImageView get() = findViewById(R.id.ivLandscape)
    private val cvLieLeft: NeumorphCardView get() = findViewById(R.id.cvLieLeft)
    private val tvLieLeft: TextView get() = findViewById(R.id.tvLieLeft)
    private val tvLieLeftDscrp: TextView get() = findViewById(R.id.tvLieLeftDscrp)
    private val ivLieLeft: ImageView get() = findViewById(R.id.ivLieLeft)
    private val cvLieRight: NeumorphCardView get() = findViewById(R.id.cvLieRight)
    private val tvLieRight: TextView get() = findViewById(R.id.tvLieRight)
    private val tvLieRightDscrp: TextView get() = findViewById(R.id.tvLieRightDscrp)
    private val ivLieRight: ImageView get() = findViewById(R.id.ivLieRight)
    private val cvPortrait: NeumorphCardView get() = findViewById(R.id.cvPortrait)
    private val tvPortrait: TextView get() = findViewById(R.id.tvPortrait)
    private val tvPortraitDscrp: TextView get() = findViewById(R.id.tvPortraitDscrp)
    private val ivPortrait: ImageView get() = findViewById(R.id.ivPortrait)
    private val cvRevLandscape: NeumorphCardView get() = findViewById(R.id.cvRevLandscape)
    private val tvRevLandscape: TextView get() = findViewById(R.id.tvRevLandscape)
    private val tvRevLandscapeDscrp: TextView get() = findViewById(R.id.tvRevLandscapeDscrp)
    private val ivRevLandscape: ImageView get() = findViewById(R.id.ivRevLandscape)
    private val cvRevPortrait: NeumorphCardView get() = findViewById(R.id.cvRevPortrait)
    private val tvRevPortrait: TextView get() = findViewById(R.id.tvRevPortrait)
    private val tvRevPortraitDscrp: TextView get() = findViewById(R.id.tvRevPortraitDscrp)
    private val ivRevPortrait: ImageView get() = findViewById(R.id.ivRevPortrait)
    private val cvSensorLandscape: NeumorphCardView get() = findViewById(R.id.cvSensorLandscape)
    private val tvSensorLandscape: TextView get() = findViewById(R.id.tvSensorLandscape)
    private val tvSensorLandscapeDscrp: TextView get() = findViewById(R.id.tvSensorLandscapeDscrp)
    private val ivSensorLandscape: ImageView get() = findViewById(R.id.ivSensorLandscape)
    private val cvSensorPortrait: NeumorphCardView get() = findViewById(R.id.cvSensorPortrait)
    private val tvSensorPortrait: TextView get() = findViewById(R.id.tvSensorPortrait)
    private val tvSensorPortraitDscrp: TextView get() = findViewById(R.id.tvSensorPortraitDscrp)
    private val ivSensorPortrait: ImageView get() = findViewById(R.id.ivSensorPortrait)
    private val cvUnSpecified: NeumorphCardView get() = findViewById(R.id.cvUnSpecified)
    private val tvUnspecified: TextView get() = findViewById(R.id.tvUnspecified)
    private val tvUnspecifiedDescrp: TextView get() = findViewById(R.id.tvUnspecifiedDescrp)
    private val ivUnspecified: ImageView get() = findViewById(R.id.ivUnspecified)
    /**
     * Container that displayBanner fills with the banner ad.
     */
    private val rlAds: ViewGroup get() = findViewById(R.id.rlAds)
    /**
     * Toolbar end icon; setupToolbar sets its arrow image and makes it visible, and a tap on it is
     * routed to onBackPressed.
     */
    private val ivEnd: ImageView get() = findViewById(R.id.ivEnd)
    private val tvToolbarTitle: TextView get() = findViewById(R.id.tvToolbarTitle)

    /**
     * The layout id comes from layoutId near the end of the class.
     */
    override fun getLayoutResId(): Int = layoutId
    override fun getCompletionCallback(): CompleteListener = this

    /**
     * Shows the interstitial before the normal back handling, so both the system back key and the
     * toolbar arrow show it.
     */
    override fun onBackPressed() {
        displayInterstitial()
        super.onBackPressed()
    }

    /**
     * Called back from the base class through getCompletionCallback; it reloads the banner and the
     * interstitial.
     */
    override fun onComplete() {
        loadAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Restyles the cards before super.onResume, so a value changed while the screen was hidden is
     * shown on return.
     */
    override fun onResume() {
        updateUi()
        super.onResume()
    }

    /**
     * The eleven ids listed here are routed to this handler: ten orientation cards and the toolbar
     * arrow.
     */
    @OnClick(R.id.cvForceSensor, R.id.cvLandscape, R.id.cvLieLeft, R.id.cvLieRight, R.id.cvPortrait, R.id.cvRevLandscape, R.id.cvRevPortrait, R.id.cvSensorLandscape, R.id.cvSensorPortrait, R.id.cvUnSpecified, R.id.ivEnd)
    fun onViewClicked(view: View) {
        // Each card branch runs the same four steps in the same order: reset all cards, highlight
        // this one, store and apply its value, then vibrate. Resetting first is what keeps the
        // previous card from staying highlighted.
        when (view.id) {
            R.id.cvForceSensor -> {
                resetCardStyles()
                styleActiveCard(tvForceSensor, tvForceSensorDscrp, cvForceSensor, ivForceSensor, R.color.green, R.color.darkGreen)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
                vibrate()
            }
            R.id.cvLandscape -> {
                resetCardStyles()
                styleActiveCard(tvLandscape, tvLandscapeDscrp, cvLandscape, ivLandscape, R.color.skyBlue, R.color.darkSkyBlue)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                vibrate()
            }
            R.id.cvLieLeft -> {
                resetCardStyles()
                styleActiveCard(tvLieLeft, tvLieLeftDscrp, cvLieLeft, ivLieLeft, R.color.pink, R.color.darkPink)
                // Lie-left stores 102 and lie-right stores 101; updateUi checks for these same
                // numbers, so changing one side without the other leaves the wrong card
                // highlighted after a resume.
                applyRotation(102)
                vibrate()
            }
            R.id.cvLieRight -> {
                resetCardStyles()
                styleActiveCard(tvLieRight, tvLieRightDscrp, cvLieRight, ivLieRight, R.color.green, R.color.darkGreen)
                applyRotation(101)
                vibrate()
            }
            R.id.cvPortrait -> {
                resetCardStyles()
                styleActiveCard(tvPortrait, tvPortraitDscrp, cvPortrait, ivPortrait, R.color.orange, R.color.darkOrange)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                vibrate()
            }
            R.id.cvRevLandscape -> {
                resetCardStyles()
                styleActiveCard(tvRevLandscape, tvRevLandscapeDscrp, cvRevLandscape, ivRevLandscape, R.color.yellow, R.color.darkYellow)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                vibrate()
            }
            R.id.cvRevPortrait -> {
                resetCardStyles()
                styleActiveCard(tvRevPortrait, tvRevPortraitDscrp, cvRevPortrait, ivRevPortrait, R.color.skyBlue, R.color.darkSkyBlue)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
                vibrate()
            }
            R.id.cvSensorLandscape -> {
                resetCardStyles()
                styleActiveCard(tvSensorLandscape, tvSensorLandscapeDscrp, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue, R.color.darkSkyBlue)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                vibrate()
            }
            R.id.cvSensorPortrait -> {
                resetCardStyles()
                styleActiveCard(tvSensorPortrait, tvSensorPortraitDscrp, cvSensorPortrait, ivSensorPortrait, R.color.orange, R.color.darkOrange)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                vibrate()
            }
            R.id.cvUnSpecified -> {
                resetCardStyles()
                styleActiveCard(tvUnspecified, tvUnspecifiedDescrp, cvUnSpecified, ivUnspecified, R.color.pink, R.color.darkPink)
                applyRotation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                vibrate()
            }
            // The arrow goes through onBackPressed, so it shows the interstitial too.
            R.id.ivEnd -> onBackPressed()
        }
    }

    /**
     * Inactive look: shape type 0, transparent background, the default shadow colours, black text,
     * and the icon tinted with the card's accent colour, so the colour still marks the card while
     * it is not chosen.
     */
    private fun styleInactiveCard(tvName: TextView, tvDescription: TextView, cvCard: NeumorphCardView, ivIcon: ImageView, @ColorRes iconColorID: Int) {
        cvCard.setShapeType(0)
        cvCard.setBackgroundColor(Color.TRANSPARENT)
        cvCard.setShadowColorDark(ContextCompat.getColor(applicationContext, R.color.design_default_color_shadow_dark))
        cvCard.setShadowColorLight(ContextCompat.getColor(applicationContext, R.color.design_default_color_shadow_light))
        tvName.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
        tvDescription.setTextColor(ContextCompat.getColor(applicationContext, R.color.black))
        ivIcon.setColorFilter(ContextCompat.getColor(applicationContext, iconColorID))
    }

    /**
     * Shared by init and onComplete: shows the banner in rlAds and loads the interstitial that
     * onBackPressed later displays.
     */
    private fun loadAds() {
        displayBanner(rlAds)
        loadInterstitial()
    }

    /**
     * Called once from onCreate after super.onCreate, so the views exist before the toolbar is set
     * up and the banner is placed.
     */
    private fun init() {
        setupToolbar()
        loadAds()
        // Any later update event restyles the cards from the stored setting, in the same way as
        // onResume does.
        EventRouter.observeUpdate(this) { updateUi() }
    }

    /**
     * Maps the stored orientation to its card, for example SCREEN_ORIENTATION_REVERSE_LANDSCAPE
     * highlights the yellow reverse-landscape card. A value with no branch changes nothing, so the
     * cards keep whatever styling they already had.
     */
    private fun updateUi() {
        when (rotationController.orientation) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> {
                resetCardStyles()
                styleActiveCard(tvForceSensor, tvForceSensorDscrp, cvForceSensor, ivForceSensor, R.color.green, R.color.darkGreen)
            }
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                resetCardStyles()
                styleActiveCard(tvLandscape, tvLandscapeDscrp, cvLandscape, ivLandscape, R.color.skyBlue, R.color.darkSkyBlue)
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                resetCardStyles()
                styleActiveCard(tvPortrait, tvPortraitDscrp, cvPortrait, ivPortrait, R.color.orange, R.color.darkOrange)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                resetCardStyles()
                styleActiveCard(tvRevLandscape, tvRevLandscapeDscrp, cvRevLandscape, ivRevLandscape, R.color.yellow, R.color.darkYellow)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                resetCardStyles()
                styleActiveCard(tvRevPortrait, tvRevPortraitDscrp, cvRevPortrait, ivRevPortrait, R.color.skyBlue, R.color.darkSkyBlue)
            }
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                resetCardStyles()
                styleActiveCard(tvSensorLandscape, tvSensorLandscapeDscrp, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue, R.color.darkSkyBlue)
            }
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                resetCardStyles()
                styleActiveCard(tvSensorPortrait, tvSensorPortraitDscrp, cvSensorPortrait, ivSensorPortrait, R.color.orange, R.color.darkOrange)
            }
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> {
                resetCardStyles()
                styleActiveCard(tvUnspecified, tvUnspecifiedDescrp, cvUnSpecified, ivUnspecified, R.color.pink, R.color.darkPink)
            }
            // 101 and 102 are the app's own lie-right and lie-left modes
            101 -> {
                resetCardStyles()
                styleActiveCard(tvLieRight, tvLieRightDscrp, cvLieRight, ivLieRight, R.color.green, R.color.darkGreen)
            }
            102 -> {
                resetCardStyles()
                styleActiveCard(tvLieLeft, tvLieLeftDscrp, cvLieLeft, ivLieLeft, R.color.pink, R.color.darkPink)
            }
        }
    }

    /**
     * Active look: shape type 1, the background filled with the accent colour, the dark shadow set
     * to the darker shade of that colour, the light shadow transparent, and the text and icon in
     * white. For example, the portrait card becomes orange with a darkOrange shadow.
     */
    private fun styleActiveCard(tvName: TextView, tvDescription: TextView, cvCard: NeumorphCardView, ivIcon: ImageView, @ColorRes backgroundColorID: Int, @ColorRes shadowColorID: Int) {
        cvCard.setShapeType(1)
        cvCard.setBackgroundColor(ContextCompat.getColor(applicationContext, backgroundColorID))
        cvCard.setShadowColorDark(ContextCompat.getColor(applicationContext, shadowColorID))
        cvCard.setShadowColorLight(ContextCompat.getColor(applicationContext, R.color.transparent))
        tvName.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
        tvDescription.setTextColor(ContextCompat.getColor(applicationContext, R.color.white))
        ivIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white))
    }

    /**
     * Sets all ten cards inactive. The icon colour given for each card matches the background that
     * styleActiveCard uses for it: pink for unspecified and lie-left, orange for the two portrait
     * cards, skyBlue for landscape, reverse portrait and sensor landscape, yellow for reverse
     * landscape, and green for force sensor and lie-right.
     */
    private fun resetCardStyles() {
        styleInactiveCard(tvUnspecified, tvUnspecifiedDescrp, cvUnSpecified, ivUnspecified, R.color.pink)
        styleInactiveCard(tvPortrait, tvPortraitDscrp, cvPortrait, ivPortrait, R.color.orange)
        styleInactiveCard(tvLandscape, tvLandscapeDscrp, cvLandscape, ivLandscape, R.color.skyBlue)
        styleInactiveCard(tvRevPortrait, tvRevPortraitDscrp, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
        styleInactiveCard(tvRevLandscape, tvRevLandscapeDscrp, cvRevLandscape, ivRevLandscape, R.color.yellow)
        styleInactiveCard(tvForceSensor, tvForceSensorDscrp, cvForceSensor, ivForceSensor, R.color.green)
        styleInactiveCard(tvSensorPortrait, tvSensorPortraitDscrp, cvSensorPortrait, ivSensorPortrait, R.color.orange)
        styleInactiveCard(tvSensorLandscape, tvSensorLandscapeDscrp, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
        styleInactiveCard(tvLieLeft, tvLieLeftDscrp, cvLieLeft, ivLieLeft, R.color.pink)
        styleInactiveCard(tvLieRight, tvLieRightDscrp, cvLieRight, ivLieRight, R.color.green)
    }

    /**
     * The toolbar is shared with other screens, so this sets the end icon to the arrow, makes it
     * visible and sets this screen's title.
     */
    private fun setupToolbar() {
        ivEnd.setImageResource(R.drawable.ic_arrow)
        ivEnd.visibility = View.VISIBLE
        tvToolbarTitle.text = getString(R.string.device_rotation)
    }

    /**
     * The value is written before restartService is called, so anything that reads the setting
     * during the restart sees the new orientation.
     */
    private fun applyRotation(rotation: Int) {
        rotationController.orientation = rotation
        ServiceController.restartService()
    }

    /**
     * Vibrates for 100 ms only when the stored VIBRATE flag is true; if it was never set, the
     * default of false means no vibration.
     */
    private fun vibrate() {
        vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (AppPref.getInstance(this).getValue("VIBRATE", false)) {
            // VibrationEffect exists only from API 26 (O); older devices use the plain duration
            // overload instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator!!.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator!!.vibrate(100)
            }
        }
    }

    /**
     * Backs getLayoutResId, which the base activity uses to get this screen's layout.
     */
    protected val layoutId: Int get() = R.layout.activity_device_rotation

    companion object {
        /**
         * Opens this screen from the given context with a plain explicit intent and no extras or
         * flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, DeviceRotationActivity::class.java)
            context.startActivity(intent)
        }
    }
}
