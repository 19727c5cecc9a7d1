/*
 * Lists the orientation choices as a fixed, ordered catalog, where each entry pairs an orientation
 * code with the drawable, name and description resources that present it. The first eight codes
 * are platform ActivityInfo constants. 101, 102 and 103 are not platform values, and only
 * OrientationSettings turns them into a real orientation, through its sensorModeTurns map.
 */
package com.cyvelia.easyscreenrotation.control

import android.content.pm.ActivityInfo
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvelia.easyscreenrotation.R

/**
 * The orientations the app offers, with their icon, name and description. 101, 102 and 103 are
 * the app's own sensor modes (lie right, lie left, headstand).
 */
object OrientationOptions {

    /**
     * A plain holder, not a data class, so two entries compare equal only when they are the same
     * object. The resource annotations let lint flag an id of the wrong resource kind.
     */
    class OptionInfo(
        val orientation: Int,
        @DrawableRes val iconResId: Int,
        @StringRes val nameResId: Int,
        @StringRes val descriptionResId: Int
    )

    /**
     * Callers that walk this list see the entries in this order. The unspecified entry is -1, not
     * the -3 that AppRotationRules uses for "no rule". A new custom code needs a matching key in
     * OrientationSettings.sensorModeTurns; otherwise screenOrientation() passes the raw number to
     * the window unchanged.
     */
    val options = listOf(
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, R.drawable.ic_unspecified, R.string.label_unspecified, R.string.label_unspecified_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, R.drawable.ic_portrait, R.string.label_portrait, R.string.label_portrait_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, R.drawable.ic_landscape, R.string.label_landscape, R.string.label_landscape_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, R.drawable.ic_reverse_portrait, R.string.label_reverse_portrait, R.string.label_reverse_portrait_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, R.drawable.ic_reverse_landscape, R.string.label_reverse_landscape, R.string.label_reverse_landscape_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, R.drawable.ic_force_sensor, R.string.label_force_sensor, R.string.label_force_sensor_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, R.drawable.ic_sensor_portrait, R.string.label_sensor_portrait, R.string.label_sensor_portrait_description),
        OptionInfo(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, R.drawable.ic_sensor_landscape, R.string.label_sensor_landscape, R.string.label_sensor_landscape_description),
        OptionInfo(101, R.drawable.ic_sensor_lie_right, R.string.label_sensor_lie_right, R.string.label_sensor_lie_right_description),
        OptionInfo(102, R.drawable.ic_sensor_lie_left, R.string.label_sensor_lie_left, R.string.label_sensor_lie_left_description),
        OptionInfo(103, R.drawable.ic_sensor_headstand, R.string.label_sensor_headstand, R.string.label_sensor_headstand_description)
    )
}
