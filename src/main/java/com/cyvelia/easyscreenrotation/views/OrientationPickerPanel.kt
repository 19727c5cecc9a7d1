/*
 * Binds an activity's row of orientation buttons to the saved settings and highlights the selected
 * orientation. The constructor builds one OptionItem per id group in
 * OrientationButtons.orientationIds and hides the settings button, so the activity's layout must
 * contain all of those views. refresh fills the slots from the configured orientation list,
 * applies the theme colors, highlights the selected slot and hides unused slots. It can be called
 * again whenever the settings change.
 */
package com.cyvelia.easyscreenrotation.views

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.prefs.Settings
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.control.OrientationOptions
import com.cyvelia.easyscreenrotation.control.OrientationSettings
import com.cyvelia.easyscreenrotation.widget.OrientationButtons

class OrientationPickerPanel(activity: Activity) {

    class OptionItem(
        val button: View,
        val icon: ImageView,
        val title: TextView,
        var orientation: Int = -3
    )

    private val container: LinearLayout

    val items: List<OptionItem>

    init {
        val list = mutableListOf<OptionItem>()
        for (id in OrientationButtons.orientationIds) {
            val button = activity.findViewById<View>(id.viewId)
            val icon = activity.findViewById<ImageView>(id.iconViewId)
            val title = activity.findViewById<TextView>(id.titleViewId)
            list.add(OptionItem(button, icon, title))
        }
        items = list
        container = activity.findViewById(R.id.notification)

        activity.findViewById<View>(R.id.remote_views_button_settings).isGone = true
    }

    fun refresh() {
        val settings = Settings.settings
        val selectedOrientation = OrientationSettings.selectedOrientation()
        val iconColor = settings.colorForeground

        container.setBackgroundColor(settings.colorBackground)

        val selectedColor = settings.colorForegroundSelected
        val selectedBackgroundColor = settings.colorBackgroundSelected

        val orientationList = settings.orientationList

        // orientationList must not be longer than items, or items[i] throws
        // IndexOutOfBoundsException.
        orientationList.withIndex().forEach { (i, orientation) ->
            items[i].apply {
                val opt = OrientationOptions.options.find { it.orientation == orientation }
                // When no option matches, the slot keeps its previous icon, title and orientation.
                opt?.let {
                    icon.setImageResource(opt.iconResId)
                    title.setText(opt.nameResId)
                    this.orientation = orientation
                }
            }
        }

        // indexOf returns -1 when the selected orientation is not in the list, so no slot gets
        // highlighted.
        val selectedIndex = orientationList.indexOf(selectedOrientation)

        items.withIndex().forEach { (i, item) ->
            if (i == selectedIndex) {
                item.button.setBackgroundColor(selectedBackgroundColor)
                item.icon.setColorFilter(selectedColor)
                item.title.setTextColor(selectedColor)
            } else {
                item.button.setBackgroundColor(Color.TRANSPARENT)
                item.icon.setColorFilter(iconColor)
                item.title.setTextColor(iconColor)
            }
            // Slots past the end of the list are set to gone. For example, with 5 items and 3
            // orientations, items 3 and 4 are hidden.
            item.button.isVisible = i < orientationList.size
        }
    }
}
