/*
 * Builds one checkable row per orientation option and four rows of colour swatches, each writing
 * straight into the shared settings object. Every edit, including the callbacks from the two reset
 * dialogs, goes through onChanged, which redraws the check marks and the picker panel and then
 * asks ServiceController to restart the service. An update observer registered with EventRouter
 * redraws too, so changes made elsewhere appear while the screen is open.
 */
package com.cyvelia.easyscreenrotation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.callbacks.CompleteListener
import app.event.EventRouter
import app.prefs.ColorTheme
import app.prefs.Settings
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.control.OrientationOptions
import com.cyvelia.easyscreenrotation.services.ServiceController
import com.cyvelia.easyscreenrotation.views.CheckItemView
import com.cyvelia.easyscreenrotation.views.OrientationPickerPanel
import com.cyvelia.easyscreenrotation.views.dialogs.OrientationHelpDialog
import com.cyvelia.easyscreenrotation.views.dialogs.ResetLayoutDialog
import com.cyvelia.easyscreenrotation.views.dialogs.ResetThemeDialog
import com.cyvelia.easyscreenrotation.widget.OrientationButtons

/**
 * Chooses which orientations the notification, the widget and the floating buttons offer (at most
 * one per button slot) and the four colours they use, with a live preview.
 */
class NotificationThemeActivity : BaseBillingActivity(), ResetLayoutDialog.OnResetLayoutListener,
    ResetThemeDialog.OnResetThemeListener {

    private val settings by lazy { Settings.settings }
    /**
     * Assigned in onCreate before the first showSettings call refreshes it; any earlier use would
     * throw.
     */
    private lateinit var panel: OrientationPickerPanel
    /**
     * Kept in the same order as the options; showSettings walks it to set each check from the
     * stored list.
     */
    private val items = mutableListOf<CheckItemView>()

    /** The colours offered for each of the four theme colours. */
    private val themeColours = intArrayOf(
        R.color.white, R.color.black, R.color.lightBlue, R.color.dimBlue, R.color.brightBlue,
        R.color.pink, R.color.orange, R.color.green, R.color.yellow, R.color.skyBlue
    )

    override fun getLayoutResId(): Int = R.layout.activity_notification_theme

    override fun getCompletionCallback(): CompleteListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<AppCompatImageView>(R.id.ivEnd).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.notification_theme)
        panel = OrientationPickerPanel(this)
        val container = findViewById<LinearLayout>(R.id.llOrientationItems)
        for (option in OrientationOptions.options) {
            val item = CheckItemView(this)
            item.orientation = option.orientation
            item.setIcon(option.iconResId)
            item.setText(option.nameResId)
            item.setOnClickListener { toggle(item.orientation) }
            container.addView(item)
            items.add(item)
        }
        bindColours(R.id.llForeground) { settings.colorForeground = it }
        bindColours(R.id.llBackground) { settings.colorBackground = it }
        bindColours(R.id.llForegroundSelected) { settings.colorForegroundSelected = it }
        bindColours(R.id.llBackgroundSelected) { settings.colorBackgroundSelected = it }
        findViewById<View>(R.id.tvResetLayout).setOnClickListener { ResetLayoutDialog.show(this) }
        findViewById<View>(R.id.tvResetTheme).setOnClickListener { ResetThemeDialog.show(this) }
        findViewById<View>(R.id.tvHelp).setOnClickListener { OrientationHelpDialog.show(this) }
        // The observer is registered first, then showSettings runs once directly, so the initial
        // state is drawn without waiting for an event.
        EventRouter.observeUpdate(this) { showSettings() }
        showSettings()
    }

    /** A tap adds the orientation to the buttons or takes it out; there are at most as many as slots. */
    private fun toggle(orientation: Int) {
        // Works on a mutable copy and assigns the whole list back, so the settings setter receives
        // a new value.
        val list = settings.orientationList.toMutableList()
        // With, say, four slots already full, tapping an unchecked orientation returns early
        // without saving or restarting. Tapping a checked one removes it, and an unchecked one is
        // appended, so the button order follows tap order.
        if (orientation in list) {
            list.remove(orientation)
        } else if (list.size < OrientationButtons.orientationIds.size) {
            list.add(orientation)
        } else {
            return
        }
        settings.orientationList = list
        onChanged()
    }

    private fun bindColours(rowId: Int, store: (Int) -> Unit) {
        val row = findViewById<ViewGroup>(rowId)
        // 36 dp in pixels, e.g. density 3.0 gives 108 px squares; the margins of 4 are raw pixels.
        val size = (36 * resources.displayMetrics.density).toInt()
        for (colourRes in themeColours) {
            val swatch = View(this)
            // Resolved once here, so the setting stores the colour value itself, not the resource
            // id.
            val colour = ContextCompat.getColor(this, colourRes)
            swatch.setBackgroundColor(colour)
            swatch.setOnClickListener {
                store(colour)
                onChanged()
            }
            row.addView(swatch, LinearLayout.LayoutParams(size, size).apply { setMargins(4, 4, 4, 4) })
        }
    }

    override fun onResetLayout() {
        // Restores the orientation list from ColorTheme.orientations, then goes through the same
        // path as any other edit.
        settings.orientationList = ColorTheme.orientations
        onChanged()
    }

    override fun onResetTheme() {
        settings.resetColors()
        onChanged()
    }

    /** The preview, the running notification and the widgets show the change. */
    private fun onChanged() {
        showSettings()
        // Restarting the service after every tap or swatch pushes the change out; showSettings
        // alone only updates this screen.
        ServiceController.restartService()
    }

    private fun showSettings() {
        val list = settings.orientationList
        // A row is checked exactly when its orientation is in the stored list.
        items.forEach { it.setChecked(it.orientation in list) }
        panel.refresh()
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, NotificationThemeActivity::class.java))
        }
    }
}
