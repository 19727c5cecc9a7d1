/*
 * Holds the app's default colors, which initColors resolves once from resources into the shared
 * color field, and a default list of screen orientation constants. Settings and PreferenceMigrator
 * read both as initial and fallback values, so initColors has to run before either of them reads
 * color.
 */
package app.prefs

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import androidx.core.content.ContextCompat
import com.module.R

/**
 * Contains the default background and text colors, and the default list of orientations.
 */
object ColorTheme {

    /**
     * A color theme consists of two foreground and two background colors.
     */
    class ColorSet(val dimBlue: Int, val lightBlue: Int, val white: Int, val brightBlue: Int)

    /**
     * Unset until initColors runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var color: ColorSet
        private set

    /**
     * The first entry, UNSPECIFIED, is replaced by FULL_SENSOR during legacy migration when that
     * option was on.
     */
    val orientations = listOf(
        SCREEN_ORIENTATION_UNSPECIFIED,
        SCREEN_ORIENTATION_PORTRAIT,
        SCREEN_ORIENTATION_LANDSCAPE,
        SCREEN_ORIENTATION_REVERSE_PORTRAIT,
        SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    )

    fun initColors(context: Context) {
        color = ColorSet(
            dimBlue = ContextCompat.getColor(context, R.color.dimBlue),
            lightBlue = ContextCompat.getColor(context, R.color.lightBlue),
            white = ContextCompat.getColor(context, R.color.white),
            brightBlue = ContextCompat.getColor(context, R.color.brightBlue)
        )
    }
}
