/*
 * Runs the settings screen: four switches backed by stored flags, plus two rows that each pick a
 * screen orientation, one for charging and one for headset. onCreate sets up the toolbar, ads and
 * switch states once. onResume redraws the two orientation icons from storage each time the screen
 * returns. Clicks come into onViewClicked, which either flips a stored flag or opens a dialog of
 * ten orientation cards tied to one preference key. The switches, icons and dialog all read and
 * write the same AppPref string keys, so a key renamed in one method must be renamed in every
 * method that uses it.
 */
package com.cyvelia.easyscreenrotation.activities

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import butterknife.OnClick
import com.common.module.storage.AppPref
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.services.ServiceController
import app.ids.ViewIds
import app.ads.displayBanner
import app.ads.displayInterstitial
import app.ads.loadInterstitial
import app.ads.AppConstants
import app.callbacks.CompleteListener
import app.prefs.Settings
import soup.neumorphism.NeumorphCardView

/**
 * Besides being the screen, the activity is its own CompleteListener: getCompletionCallback hands
 * out this instance, and a call to onComplete on it reloads the banner and interstitial.
 */
class AppSettingsActivity : BaseBillingActivity(), CompleteListener {

    /**
     * Settings.settings is first read when loadSwitchStates or a start-on-boot toggle touches this
     * field, not when the activity is built. It holds only the start-on-boot flag; every other
     * switch goes through AppPref.
     */
    private val settings by lazy { Settings.settings }

    /**
     * Supplies the layout resource. getLayoutResId below only forwards to it, so this is the
     * single place that names the layout.
     */
    protected fun getLayoutId(): Int {
        return R.layout.activity_app_settings
    }

    /**
     * Override the base activity asks for. It returns the same id as getLayoutId, so the two can't
     * drift apart.
     */
    override fun getLayoutResId(): Int = getLayoutId()

    
    /**
     * The interstitial is asked for before super runs, while the activity is still in the
     * foreground. The toolbar arrow reaches this same method, so both ways out go through the ad.
     */
    override fun onBackPressed() {
        displayInterstitial()
        super@AppSettingsActivity.onBackPressed()
    }

    /**
     * Completion callback: rebuilds the banner and preloads the interstitial again, the same two
     * steps initScreen runs at start-up.
     */
    override fun onComplete() {
        initAds()
    }
    
    
    /**
     * super runs first, so the base activity can set up the screen before initScreen looks up any
     * view by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initScreen()
    }

    /**
     * The icons are redrawn on every resume, not only in onCreate, so a value changed while the
     * screen was away shows up on return. The first resume comes after onCreate, so the first
     * display is covered too.
     */
    override fun onResume() {
        super.onResume()
        updateOrientationIcons()
    }

    
    /**
     * Turns each stored orientation code into its icon. The charging and headset slots use the
     * same table, so a code added to one when block must be added to the other as well.
     */
    private fun updateOrientationIcons() {
        // A key never written yet reads as SCREEN_ORIENTATION_UNSPECIFIED, so a fresh install
        // shows the unspecified icon in both rows.
        val chargeOrientation = AppPref.getInstance(this).getValue("CHARGE_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        val headsetOrientation = AppPref.getInstance(this).getValue("HEADSET_ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        // Exact-match table from stored int to drawable. For example, a stored
        // SCREEN_ORIENTATION_REVERSE_PORTRAIT selects ic_reverse_portrait. A value with no branch
        // falls through, and the icon keeps whatever the layout or an earlier call set.
        when (chargeOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_unspecified) // Unspecified
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_landscape) // Landscape
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_portrait) // Portrait
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_landscape) // Sensor Landscape
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_portrait) // Sensor Portrait
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_reverse_landscape) // Reverse Landscape
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_reverse_portrait) // Reverse Portrait
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_force_sensor) // Force sensor
            // 101 and 102 are not ActivityInfo constants. They are the values the dialog's
            // lie-right and lie-left cards store, and they must stay equal to the numbers written
            // in those click handlers.
            101 -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_lie_right) // Sensor Lie Right
            102 -> findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_lie_left) // Sensor Lie Left
        }
        // Same mapping as the charging block, applied to the headset icon and the
        // HEADSET_ORIENTATION key.
        when (headsetOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_unspecified)
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_landscape)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_portrait)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_landscape)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_portrait)
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_reverse_landscape)
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_reverse_portrait)
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_force_sensor)
            101 -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_lie_right)
            102 -> findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_lie_left)
        }
    }

    /**
     * Toolbar, ads, then the stored switch states. None of these steps needs another's result;
     * they run once per creation.
     */
    private fun initScreen() {
        setupToolbar()
        initAds()
        loadSwitchStates()
    }

    /**
     * Pushes stored values into the switches. Setting isChecked here only reflects storage; the
     * stored values themselves change only in the toggle methods. Each AppPref flag defaults to
     * false when it is missing.
     */
    private fun loadSwitchStates() {
        // Start-on-boot reads Settings.isResident, unlike the other three switches, which read
        // AppPref. toggleStartOnBoot and syncStartOnBootSwitch must use the same source.
        findViewById<SwitchCompat>(ViewIds.swStartServiceOnBoot).isChecked = settings.isResident
        findViewById<SwitchCompat>(ViewIds.swVibrate).isChecked =
            AppPref.getInstance(this).getValue("VIBRATE", false)
        findViewById<SwitchCompat>(ViewIds.swFloatingButton).isChecked =
            AppPref.getInstance(this).getValue("FLOATING_BTN", false)
        findViewById<SwitchCompat>(ViewIds.swChargingHeadphone).isChecked =
            AppPref.getInstance(this).getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)
        // The charge/headset panel follows the same flag as its switch: true shows the orientation
        // rows, false removes them from the layout with GONE. toggleChargeHeadset keeps the two in
        // step after a click.
        if (
            AppPref.getInstance(this).getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)
        ) {
            findViewById<LinearLayout>(ViewIds.llChargeHeadsetView).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(ViewIds.llChargeHeadsetView).visibility = View.GONE
        }
    }

    /**
     * Re-reads isResident after a toggle, so the switch always shows the stored value rather than
     * a value computed in the UI.
     */
    private fun syncStartOnBootSwitch() {
        findViewById<SwitchCompat>(ViewIds.swStartServiceOnBoot).isChecked = settings.isResident
    }


    /**
     * Shows a banner inside the rlAds container, then preloads the interstitial that onBackPressed
     * later asks for. Runs from initScreen and again from onComplete.
     */
    private fun initAds() {
        displayBanner(findViewById<RelativeLayout>(ViewIds.rlAds))
        loadInterstitial()
    }

    /**
     * The end icon gets the arrow drawable and is made visible. Clicking it is routed through
     * onViewClicked to onBackPressed, so it acts as the back button.
     */
    private fun setupToolbar() {
        findViewById<AppCompatImageView>(ViewIds.ivEnd).setImageResource(R.drawable.ic_arrow)
        findViewById<ImageView>(ViewIds.ivEnd).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(ViewIds.tvToolbarTitle).text =
            getString(R.string.app_setting)
    }

    // Button clicks
    @OnClick(
        R.id.ivEnd,
        R.id.rlHeadsetOrientation,
        R.id.rlChargingOrientation,
        R.id.rlOrientation,
        R.id.cvFloatingButton,
        R.id.cvStartServiceOnBoot,
        R.id.cvVibrate
    )
    /**
     * A single ButterKnife handler for all the rows and cards named in the annotation. It branches
     * on the clicked view id, so a new clickable row needs both an annotation entry and a branch
     * here.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            // Goes through onBackPressed rather than finish, so the arrow also triggers the
            // interstitial.
            R.id.ivEnd -> {
                onBackPressed()
            }
            // Both orientation rows open the same dialog. The key passed in decides which
            // preference it reads and writes and which icon it updates afterwards.
            R.id.rlChargingOrientation -> {
                showOrientationDialog(
                    this, "CHARGE_ORIENTATION"
                )
            }
            // The string must be exactly "HEADSET_ORIENTATION": the dialog's handlers compare
            // against this literal to decide that the headset icon, not the charging one, gets
            // updated.
            R.id.rlHeadsetOrientation -> {
                showOrientationDialog(
                    this, "HEADSET_ORIENTATION"
                )
            }
            // The whole orientation row toggles the charge/headset feature. That hides or shows
            // the two orientation pickers and restarts the service.
            R.id.rlOrientation -> {
                toggleChargeHeadset()
            }
            // The switch id and its card id share one branch, so touching either flips the same
            // stored flag.
            R.id.swStartServiceOnBoot, R.id.cvStartServiceOnBoot -> {

                toggleStartOnBoot()
            }
            // Vibrate only flips a stored flag; unlike the floating-button and charge/headset
            // toggles, it restarts nothing.
            R.id.swVibrate, R.id.cvVibrate -> {
                toggleVibrate()
            }
            // The floating-button flag flips here, and toggleFloatingButton restarts the service
            // so the change takes effect.
            R.id.cvFloatingButton, R.id.swFloatingButton -> {
                toggleFloatingButton()
            }
        }
    }


    /**
     * Builds a new Dialog on every call and paints its ten cards from the stored value for
     * prefKey. Each card's click listener then stores its own value, updates the matching icon on
     * the activity, restyles the cards and dismisses. Nothing is cached between calls, so
     * reopening always starts from the stored value.
     */
    private fun showOrientationDialog(context: Context, prefKey: String) {
        // A fresh dialog on each call. Listeners and styles below are bound to this instance only.
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_headset_charging_orientation)

        // The window's current attributes are copied first, so only the fields set below change.
        // The transparent background lets the layout's own shape show at the corners.
        val layoutParams = WindowManager.LayoutParams()
        dialog.window?.let { window ->
            layoutParams.copyFrom(window.attributes)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The later width assignment replaces MATCH_PARENT: the screen width minus a tenth,
            // using integer division. For example, with a width of 1080, 1080 - 108 = 972; with
            // 1085, 1085 / 10 = 108, giving 977.
            layoutParams.width = AppConstants.screenWidth - ((AppConstants.screenWidth) / 10)
            // The copied and edited attributes take effect only when assigned back to the window,
            // which happens before show().
            window.attributes = layoutParams
        }

        // Each option is a card, a label and an icon, looked up from the dialog's own content, not
        // the activity. The non-null types mean the dialog layout must contain all thirty ids.
        val cvUnSpecified: NeumorphCardView = dialog.findViewById(R.id.cvUnSpecified)
        val tvUnspecified: TextView = dialog.findViewById(R.id.tvUnspecified)
        val ivUnSpecified: ImageView = dialog.findViewById(R.id.ivUnspecified)

        val cvPortrait: NeumorphCardView = dialog.findViewById(R.id.cvPortrait)
        val tvPortrait: TextView = dialog.findViewById(R.id.tvPortrait)
        val ivPortrait: ImageView = dialog.findViewById(R.id.ivPortrait)

        val cvLandscape: NeumorphCardView = dialog.findViewById(R.id.cvLandscape)
        val tvLandscape: TextView = dialog.findViewById(R.id.tvLandscape)
        val ivLandscape: ImageView = dialog.findViewById(R.id.ivLandscape)

        val cvRevPortrait: NeumorphCardView = dialog.findViewById(R.id.cvRevPortrait)
        val tvRevPortrait: TextView = dialog.findViewById(R.id.tvRevPortrait)
        val ivRevPortrait: ImageView = dialog.findViewById(R.id.ivRevPortrait)

        val cvRevLandscape: NeumorphCardView = dialog.findViewById(R.id.cvRevLandscape)
        val tvRevLandscape: TextView = dialog.findViewById(R.id.tvRevLandscape)
        val ivRevLandscape: ImageView = dialog.findViewById(R.id.ivRevLandscape)

        val cvForceSensor: NeumorphCardView = dialog.findViewById(R.id.cvForceSensor)
        val tvForceSensor: TextView = dialog.findViewById(R.id.tvForceSensor)
        val ivForceSensor: ImageView = dialog.findViewById(R.id.ivForceSensor)

        val cvSensorPortrait: NeumorphCardView = dialog.findViewById(R.id.cvSensorPortrait)
        val tvSensorPortrait: TextView = dialog.findViewById(R.id.tvSensorPortrait)
        val ivSensorPortrait: ImageView = dialog.findViewById(R.id.ivSensorPortrait)

        val cvSensorLandscape: NeumorphCardView = dialog.findViewById(R.id.cvSensorLandscape)
        val tvSensorLandscape: TextView = dialog.findViewById(R.id.tvSensorLandscape)
        val ivSensorLandscape: ImageView = dialog.findViewById(R.id.ivSensorLandscape)

        val cvLieRight: NeumorphCardView = dialog.findViewById(R.id.cvLieRight)
        val tvLieRight: TextView = dialog.findViewById(R.id.tvLieRight)
        val ivLieRight: ImageView = dialog.findViewById(R.id.ivLieRight)

        val cvLieLeft: NeumorphCardView = dialog.findViewById(R.id.cvLieLeft)
        val tvLieLeft: TextView = dialog.findViewById(R.id.tvLieLeft)
        val ivLieLeft: ImageView = dialog.findViewById(R.id.ivLieLeft)



        // Local helper for the chosen card. It raises the card with shape type 1 and fills it with
        // the option's colour. The dark shadow uses the darker shade passed in, the light shadow
        // is cleared, and the label and icon turn white so they stand out on the fill.
        fun setSelectedStyle(
            context: Context,
            text: TextView,
            card: NeumorphCardView,
            img: ImageView,
            color: Int,
            shadowColor: Int
        ) {
            // Shape 1 marks the selected card here; setUnselectedStyle uses 0. These two values
            // are the only visual difference in shape.
            card.setShapeType(1)
            card.setBackgroundColor(ContextCompat.getColor(context, color))
            card.setShadowColorDark(ContextCompat.getColor(context, shadowColor))
            // A transparent light shadow leaves only the dark, tinted shadow around the selected
            // card.
            card.setShadowColorLight(ContextCompat.getColor(context, R.color.transparent))
            text.setTextColor(ContextCompat.getColor(context, R.color.white))
            img.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        // Highlights the stored choice when the dialog opens. The default UNSPECIFIED means a key
        // never set opens with the unspecified card chosen. Each known value selects one card and
        // resets the other nine to the unselected look.
        when (AppPref.getInstance(context).getValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)) {
            // Unspecified: pink fill with a dark-pink shadow. The other nine cards get their usual
            // icon tints, such as orange for portrait and sky blue for landscape.
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> {
                // Unspecified
                setSelectedStyle(
                    context,
                    tvUnspecified,
                    cvUnSpecified,
                    ivUnSpecified,
                    R.color.pink,
                    R.color.darkPink
                )

                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                setUnselectedStyle(
                    context,
                    tvRevPortrait,
                    cvRevPortrait,
                    ivRevPortrait,
                    R.color.skyBlue
                )
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvForceSensor,
                    cvForceSensor,
                    ivForceSensor,
                    R.color.green
                )
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            }

            // Landscape: sky blue fill with a dark sky blue shadow. Reverse portrait and sensor
            // landscape use the same pair when they are the choice.
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                // Landscape
                setSelectedStyle(
                    context,
                    tvLandscape,
                    cvLandscape,
                    ivLandscape,
                    R.color.skyBlue,
                    R.color.darkSkyBlue
                )

                setUnselectedStyle(
                    context,
                    tvUnspecified,
                    cvUnSpecified,
                    ivUnSpecified,
                    R.color.pink
                )
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            }

            // Portrait: orange with a dark-orange shadow, the same pair sensor portrait uses when
            // chosen.
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                // Portrait
                setSelectedStyle(
                    context,
                    tvPortrait,
                    cvPortrait,
                    ivPortrait,
                    R.color.orange,
                    R.color.darkOrange
                )

                setUnselectedStyle(
                    context,
                    tvUnspecified,
                    cvUnSpecified,
                    ivUnSpecified,
                    R.color.pink
                )
                setUnselectedStyle(
                    context,
                    tvLandscape,
                    cvLandscape,
                    ivLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            }

            // Stored value 101, matching what the lie-right card writes. It is drawn green like
            // force sensor, and the lie-left card is reset.
            101 -> {
                // Sensor Lie Right
                setSelectedStyle(
                    context,
                    tvLieRight,
                    cvLieRight,
                    ivLieRight,
                    R.color.green,
                    R.color.darkGreen
                )

                setUnselectedStyle(
                    context,
                    tvUnspecified,
                    cvUnSpecified,
                    ivUnSpecified,
                    R.color.pink
                )
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(
                    context,
                    tvLandscape,
                    cvLandscape,
                    ivLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)

            }

            // Stored value 102, matching what the lie-left card writes. Its pink pair is shared
            // with the unspecified card; the lie-right card is reset.
            102 -> {
                // Sensor Lie Left
                setSelectedStyle(
                    context,
                    tvLieLeft,
                    cvLieLeft,
                    ivLieLeft,
                    R.color.pink,
                    R.color.darkPink
                )

                setUnselectedStyle(
                    context,
                    tvUnspecified,
                    cvUnSpecified,
                    ivUnSpecified,
                    R.color.pink
                )
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(
                    context,
                    tvLandscape,
                    cvLandscape,
                    ivLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            }

            // Reverse portrait: sky blue fill, while the landscape and sensor-landscape cards stay
            // sky-blue-tinted but unselected.
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                // Reverse Portrait
                setSelectedStyle(
                    context,
                    tvRevPortrait,
                    cvRevPortrait,
                    ivRevPortrait,
                    R.color.skyBlue,
                    R.color.darkSkyBlue
                )

                setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
                setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvForceSensor,
                    cvForceSensor,
                    ivForceSensor,
                    R.color.green
                )
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            }

            // Reverse landscape is filled yellow with a dark-yellow shadow when chosen, yet its
            // unselected icon tint elsewhere is orange. Selected and unselected colours for this
            // card differ.
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                // Reverse Landscape
                setSelectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.yellow,
                    R.color.darkYellow
                )

                setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
                setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            }

            // Force sensor, stored as SCREEN_ORIENTATION_FULL_SENSOR, is drawn green with a
            // dark-green shadow.
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR -> {
                // Force Sensor
                setSelectedStyle(
                    context,
                    tvForceSensor,
                    cvForceSensor,
                    ivForceSensor,
                    R.color.green,
                    R.color.darkGreen
                )

                setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
                setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(
                    context,
                    tvRevPortrait,
                    cvRevPortrait,
                    ivRevPortrait,
                    R.color.skyBlue
                )
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            }

            // Sensor landscape: sky blue pair. The other sensor card, sensor portrait, is reset
            // with its orange tint.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                // Sensor Landscape
                setSelectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue,
                    R.color.darkSkyBlue
                )

                setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
                setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(
                    context,
                    tvRevLandscape,
                    cvRevLandscape,
                    ivRevLandscape,
                    R.color.orange
                )
                setUnselectedStyle(
                    context,
                    tvForceSensor,
                    cvForceSensor,
                    ivForceSensor,
                    R.color.green
                )
                setUnselectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            }

            // Sensor portrait: orange pair. All nine other cards return to the unselected look.
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                // Sensor Portrait
                setSelectedStyle(
                    context,
                    tvSensorPortrait,
                    cvSensorPortrait,
                    ivSensorPortrait,
                    R.color.orange,
                    R.color.darkOrange
                )

                setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
                setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
                setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
                setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
                setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
                setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
                setUnselectedStyle(
                    context,
                    tvSensorLandscape,
                    cvSensorLandscape,
                    ivSensorLandscape,
                    R.color.skyBlue
                )
                setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
                setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            }


            else -> {

            }
        }



        // Each card listener follows the same three steps: write the card's value under prefKey,
        // swap the matching activity icon, then restyle all ten cards before dismissing. A card
        // added to the layout needs its own listener plus entries in the initial when and in both
        // icon tables.
        cvUnSpecified.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            // Any key other than "HEADSET_ORIENTATION" updates the charging icon, so a third key
            // passed to this dialog would overwrite the charging row's icon.
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_unspecified)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_unspecified)
            }
            // Restyling follows the new selection; the fixed colours match those in the opening
            // when block, so reopening the dialog paints the same look.
            setSelectedStyle(
                context,
                tvUnspecified,
                cvUnSpecified,
                ivUnSpecified,
                R.color.pink,
                R.color.darkPink
            )
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            // Dismissing ends this dialog instance. Its listeners are not reused, since the next
            // click on a row builds a new dialog.
            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_PORTRAIT and shows ic_portrait, the same drawable
        // updateOrientationIcons picks for that value on the next resume.
        cvPortrait.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_portrait)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_portrait)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setSelectedStyle(
                context,
                tvPortrait,
                cvPortrait,
                ivPortrait,
                R.color.orange,
                R.color.darkOrange
            )
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_LANDSCAPE. The icon set here and the one
        // updateOrientationIcons chooses must stay the same drawable, or the row changes look
        // after a resume.
        cvLandscape.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_landscape)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_landscape)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setSelectedStyle(
                context,
                tvLandscape,
                cvLandscape,
                ivLandscape,
                R.color.skyBlue,
                R.color.darkSkyBlue
            )
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_REVERSE_PORTRAIT and shows ic_reverse_portrait in the row tied
        // to prefKey.
        cvRevPortrait.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_reverse_portrait)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_reverse_portrait)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setSelectedStyle(
                context,
                tvRevPortrait,
                cvRevPortrait,
                ivRevPortrait,
                R.color.skyBlue,
                R.color.darkSkyBlue
            )
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_REVERSE_LANDSCAPE. The selected fill is yellow here, as in the
        // opening branch for this value.
        cvRevLandscape.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_reverse_landscape)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_reverse_landscape)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setSelectedStyle(
                context,
                tvRevLandscape,
                cvRevLandscape,
                ivRevLandscape,
                R.color.yellow,
                R.color.darkYellow
            )
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_FULL_SENSOR, which both icon tables draw with ic_force_sensor.
        cvForceSensor.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_force_sensor)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_force_sensor)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setSelectedStyle(
                context,
                tvForceSensor,
                cvForceSensor,
                ivForceSensor,
                R.color.green,
                R.color.darkGreen
            )
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_SENSOR_PORTRAIT and selects the sensor-portrait card with the
        // orange pair.
        cvSensorPortrait.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_portrait)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_portrait)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setSelectedStyle(
                context,
                tvSensorPortrait,
                cvSensorPortrait,
                ivSensorPortrait,
                R.color.orange,
                R.color.darkOrange
            )
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            dialog.dismiss()
        }

        // Stores SCREEN_ORIENTATION_SENSOR_LANDSCAPE and selects the sensor-landscape card with
        // the sky blue pair.
        cvSensorLandscape.setOnClickListener {
            AppPref.getInstance(context).setValue(prefKey, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_landscape)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_landscape)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setSelectedStyle(
                context,
                tvSensorLandscape,
                cvSensorLandscape,
                ivSensorLandscape,
                R.color.skyBlue,
                R.color.darkSkyBlue
            )
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)

            dialog.dismiss()
        }

        cvLieRight.setOnClickListener {
            // Writes 101 as a plain int. The dialog's opening when and updateOrientationIcons
            // recognise this number, so all three places must change together.
            AppPref.getInstance(context).setValue(prefKey, 101)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_lie_right)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_lie_right)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvLieLeft, cvLieLeft, ivLieLeft, R.color.pink)
            setSelectedStyle(
                context,
                tvLieRight,
                cvLieRight,
                ivLieRight,
                R.color.green,
                R.color.darkGreen
            )


            dialog.dismiss()
        }

        cvLieLeft.setOnClickListener {

            // Writes 102, the lie-left value that the opening when and the icon tables test for.
            AppPref.getInstance(context).setValue(prefKey, 102)
            if (prefKey == "HEADSET_ORIENTATION") {
                findViewById<AppCompatImageView>(ViewIds.ivHeadsetOrientation).setImageResource(R.drawable.ic_sensor_lie_left)
            } else {
                findViewById<AppCompatImageView>(ViewIds.ivChargingOrientation).setImageResource(R.drawable.ic_sensor_lie_left)
            }
            setUnselectedStyle(context, tvUnspecified, cvUnSpecified, ivUnSpecified, R.color.pink)
            setUnselectedStyle(context, tvLandscape, cvLandscape, ivLandscape, R.color.skyBlue)
            setUnselectedStyle(context, tvPortrait, cvPortrait, ivPortrait, R.color.orange)
            setUnselectedStyle(context, tvRevPortrait, cvRevPortrait, ivRevPortrait, R.color.skyBlue)
            setUnselectedStyle(context, tvRevLandscape, cvRevLandscape, ivRevLandscape, R.color.orange)
            setUnselectedStyle(context, tvForceSensor, cvForceSensor, ivForceSensor, R.color.green)
            setUnselectedStyle(context, tvSensorPortrait, cvSensorPortrait, ivSensorPortrait, R.color.orange)
            setUnselectedStyle(context, tvSensorLandscape, cvSensorLandscape, ivSensorLandscape, R.color.skyBlue)
            setSelectedStyle(
                context,
                tvLieLeft,
                cvLieLeft,
                ivLieLeft,
                R.color.pink,
                R.color.darkPink
            )
            setUnselectedStyle(context, tvLieRight, cvLieRight, ivLieRight, R.color.green)
            dialog.dismiss()
        }

        // The dialog is shown only after every card is styled and has a listener, so the first
        // frame already shows the stored choice.
        dialog.show()
    }

    // Utility functions
    private fun setUnselectedStyle(context: Context, text: TextView, card: NeumorphCardView, img: ImageView, color: Int) {
        // Unselected look: shape type 0, no fill, the design's default dark and light shadows, and
        // black label text. Only the icon keeps the option's colour as a tint, so each card still
        // shows its colour when not chosen.
        card.setShapeType(0)
        card.setBackgroundColor(Color.TRANSPARENT)
        card.setShadowColorDark(ContextCompat.getColor(context, R.color.design_default_color_shadow_dark))
        card.setShadowColorLight(ContextCompat.getColor(context, R.color.design_default_color_shadow_light))
        text.setTextColor(ContextCompat.getColor(context, R.color.black))
        // The colour argument is a resource id resolved here, so callers pass R.color values, not
        // colour ints.
        img.setColorFilter(ContextCompat.getColor(context, color))
    }

    /**
     * Flips BOOLEAN_FOR_CHARGE_HEADSET and shows or hides the orientation panel to match. Turning
     * it on also sets MAIN_SERVICE to true if it was false. Both branches then restart the service
     * through ServiceController, so the new flags are acted on.
     */
    private fun toggleChargeHeadset() {
        if (AppPref.getInstance(this@AppSettingsActivity)
                .getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)
        ) {
            AppPref.getInstance(this@AppSettingsActivity)
                .setValue("BOOLEAN_FOR_CHARGE_HEADSET", false)
            findViewById<LinearLayout>(ViewIds.llChargeHeadsetView).visibility = View.GONE
            // Restart after turning the feature off; MAIN_SERVICE is left as it was.
            ServiceController.restartService()
        } else {
            AppPref.getInstance(this@AppSettingsActivity)
                .setValue("BOOLEAN_FOR_CHARGE_HEADSET", true)
            findViewById<LinearLayout>(ViewIds.llChargeHeadsetView).visibility = View.VISIBLE
            // Enabling the feature also marks the main service as on, so a restart after this
            // point runs with MAIN_SERVICE true even if the user never turned it on. The check
            // only skips a write when it is already true.
            if (!AppPref.getInstance(this@AppSettingsActivity)
                    .getValue("MAIN_SERVICE", false)
            ) {
                AppPref.getInstance(this@AppSettingsActivity)
                    .setValue("MAIN_SERVICE", true)
            }
            ServiceController.restartService()
        }
        // The switch is set from the freshly stored value, not from the branch taken, so it shows
        // exactly what AppPref now holds.
        findViewById<SwitchCompat>(ViewIds.swChargingHeadphone).isChecked =
            AppPref.getInstance(this@AppSettingsActivity)
                .getValue("BOOLEAN_FOR_CHARGE_HEADSET", false)
    }

    /**
     * Inverts the Settings flag, then re-reads it into the switch. No service restart happens for
     * this setting.
     */
    private fun toggleStartOnBoot() {
        settings.isResident = !settings.isResident
        syncStartOnBootSwitch()
    }

    /**
     * Reads VIBRATE with a default of false and writes the opposite, so a key never set becomes
     * true on the first click. The switch is then set from storage.
     */
    private fun toggleVibrate() {
        if (AppPref.getInstance(this@AppSettingsActivity).getValue("VIBRATE", false)
        ) {
            AppPref.getInstance(this@AppSettingsActivity).setValue("VIBRATE", false)
        } else {
            AppPref.getInstance(this@AppSettingsActivity).setValue("VIBRATE", true)
        }
        findViewById<SwitchCompat>(ViewIds.swVibrate).isChecked =
            AppPref.getInstance(this@AppSettingsActivity).getValue("VIBRATE", false)
    }

    /**
     * Same pattern as toggleChargeHeadset for FLOATING_BTN: off just restarts, while on also sets
     * MAIN_SERVICE if needed and then restarts. The switch mirrors the stored flag afterwards.
     */
    private fun toggleFloatingButton() {
        if (AppPref.getInstance(this@AppSettingsActivity)
                .getValue("FLOATING_BTN", false)
        ) {
            AppPref.getInstance(this@AppSettingsActivity)
                .setValue("FLOATING_BTN", false)
            ServiceController.restartService()
        } else {
            AppPref.getInstance(this@AppSettingsActivity)
                .setValue("FLOATING_BTN", true)
            // Turning the floating button on turns MAIN_SERVICE on too, so the restart that
            // follows runs with the service flag set.
            if (!AppPref.getInstance(this@AppSettingsActivity)
                    .getValue("MAIN_SERVICE", false)
            ) {
                AppPref.getInstance(this@AppSettingsActivity)
                    .setValue("MAIN_SERVICE", true)
            }
            ServiceController.restartService()
        }
        findViewById<SwitchCompat>(ViewIds.swFloatingButton).isChecked =
            AppPref.getInstance(this).getValue("FLOATING_BTN", false)

    }

    /**
     * Returns this activity, so a caller holding the returned listener reaches onComplete, which
     * runs initAds again.
     */
    override fun getCompletionCallback(): CompleteListener {
        return this
    }
}
