/*
 * A home screen widget provider that redraws widget instances through RemoteViewsBuilder in
 * widget, not notification, mode. onUpdate and refreshWidgets pass an orientation to highlight.
 * resetWidgets passes -3 so that no button is highlighted.
 */
package com.cyvelia.easyscreenrotation.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import androidx.core.content.ContextCompat
import com.cyvelia.easyscreenrotation.control.OrientationSettings

class WidgetProvider : AppWidgetProvider() {

    /**
     * This is the system's periodic or placement callback. It highlights the current orientation
     * only while OrientationSettings.isNotifySecret is true.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // -3: no orientation button is highlighted
        val currentOrientation =
            if (OrientationSettings.isNotifySecret) OrientationSettings.getCurrentOrientation() else -3

        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, currentOrientation)
        }
    }

    companion object {

        private fun updateWidgets(context: Context, orientation: Int) {
            // Asks the manager for every instance of this provider rather than a list the system
            // supplies, and skips the work when the id array is null.
            val appWidgetManager = ContextCompat.getSystemService(context, AppWidgetManager::class.java)!!
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java))
            if (appWidgetIds != null) {
                for (appWidgetId in appWidgetIds) {
                    updateWidget(context, appWidgetManager, appWidgetId, orientation)
                }
            }
        }

        fun refreshWidgets(context: Context) {
            updateWidgets(context, OrientationSettings.getCurrentOrientation())
        }

        fun resetWidgets(context: Context) {
            updateWidgets(context, -3)
        }


        /**
         * false selects R.layout.widget, and updateAppWidget replaces that instance's views with
         * the new RemoteViews.
         */
        fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            orientation: Int
        ) {
            appWidgetManager.updateAppWidget(
                appWidgetId,
                RemoteViewsBuilder.buildRemoteViews(context, orientation, false)
            )
        }
    }
}
