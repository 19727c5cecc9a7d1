/*
 * Builds the RemoteViews for either the notification or the home screen widget from the
 * orientation list and colors in Settings. buildRemoteViews first fills one slot per configured
 * orientation and wires it to a broadcast to OrientationReceiver. It then restyles all five slots
 * so the one matching the given orientation is highlighted and unused slots are hidden. A separate
 * settings button opens SplashActivity.
 */
package com.cyvelia.easyscreenrotation.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.ads.AppConstants
import app.prefs.Settings
import com.cyvelia.easyscreenrotation.R
import com.cyvelia.easyscreenrotation.activities.SplashActivity
import com.cyvelia.easyscreenrotation.control.OrientationOptions
import com.cyvelia.easyscreenrotation.control.OrientationReceiver

object RemoteViewsBuilder {

    /**
     * NEW_TASK is needed to start an activity from outside an activity context. The extra marks
     * the launch as coming from these views, and the fixed request code 100 means later calls
     * reuse and update one PendingIntent.
     */
    private fun createSplashPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
            .putExtra(AppConstants.fromNotificationExtra, true)
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added only there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, 100, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * The orientation value doubles as the request code. These intents share action and component
     * and differ only in extras, which PendingIntent matching ignores. Distinct codes therefore
     * give each button its own PendingIntent instead of FLAG_UPDATE_CURRENT overwriting one shared
     * extra.
     */
    private fun createOrientationPendingIntent(context: Context, orientation: Int): PendingIntent {
        val intent = Intent("com.cyvelia.easyscreenrotation.ACTION_ORIENTATION")
            .putExtra("EXTRA_ORIENTATION", orientation)
            .setClass(context, OrientationReceiver::class.java)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(
                context, orientation, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(
                context, orientation, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    fun buildRemoteViews(context: Context, orientation: Int, isNotification: Boolean): RemoteViews {
        val settings = Settings.settings

        val colorForeground = settings.colorForeground
        val colorForegroundSelected = settings.colorForegroundSelected
        val colorBackgroundSelected = settings.colorBackgroundSelected

        // Both layouts are addressed below with the same view ids.
        val views =
            RemoteViews(context.packageName, if (isNotification) R.layout.notification else R.layout.widget)

        views.setInt(R.id.notification, "setBackgroundColor", settings.colorBackground)

        val orientationList = settings.orientationList

        // The slot follows the position in orientationList. An id with no entry in
        // OrientationOptions.options is skipped, which leaves that slot's icon, title and click
        // unset while the second loop still makes it visible.
        for ((index, id) in orientationList.withIndex()) {
            val ids = OrientationButtons.orientationIds[index]
            val info = OrientationOptions.options.find {
                it.orientation == id
            } ?: continue

            views.setImageViewResource(ids.iconViewId, info.iconResId)
            views.setTextViewText(ids.titleViewId, context.getText(info.nameResId))

            views.setOnClickPendingIntent(
                ids.viewId,
                createOrientationPendingIntent(context, info.orientation)
            )
        }

        // indexOf gives -1 when orientation is not in the list, so no slot is highlighted.
        // Example: with list [a, b, c] and orientation b, selectedIndex is 1. Slot 1 gets the
        // selected colors, slots 0 and 2 get plain ones, and slots 3 and 4 become GONE.
        val selectedIndex = orientationList.indexOf(orientation)

        // Every slot gets explicit colors and visibility on each build, so the result never
        // depends on values set by an earlier RemoteViews.
        for ((index, element) in OrientationButtons.orientationIds.withIndex()) {
            if (index == selectedIndex) {
                views.setInt(
                    element.viewId,
                    "setBackgroundColor",
                    colorBackgroundSelected
                )
                views.setInt(
                    element.iconViewId,
                    "setColorFilter",
                    colorForegroundSelected
                )
                views.setTextColor(
                    element.titleViewId,
                    colorForegroundSelected
                )
            } else {
                views.setInt(element.viewId, "setBackgroundColor", Color.TRANSPARENT)
                views.setInt(element.iconViewId, "setColorFilter", colorForeground)
                views.setTextColor(element.titleViewId, colorForeground)
            }

            if (index < orientationList.size) {
                views.setViewVisibility(element.viewId, View.VISIBLE)
            } else {
                views.setViewVisibility(element.viewId, View.GONE)
            }
        }

        // The settings button always uses the unselected styling.
        views.setInt(R.id.remote_views_button_settings, "setBackgroundColor", Color.TRANSPARENT)
        views.setInt(R.id.remote_views_icon_settings, "setColorFilter", colorForeground)
        views.setOnClickPendingIntent(
            R.id.remote_views_button_settings,
            createSplashPendingIntent(context)
        )

        return views
    }
}
