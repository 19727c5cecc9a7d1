/*
 * Tracks which app is in the foreground by reading usage events, and reports each change to a
 * callback. start() registers a screen on/off receiver, runs one check, reports the stored package
 * and, if the screen is interactive, polls once per second on the main looper. Each check queries
 * events since the last stored check time, takes the newest package moved to the foreground, and
 * saves both the time and the package in Settings. Screen-off halts polling and screen-on resumes
 * it. stop() ends both, so it must come after start().
 */
package com.cyvelia.easyscreenrotation.control

import android.annotation.SuppressLint
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.common.core.util.system.ScreenHelper
import app.ads.permission.PermissionHelper
import app.prefs.Settings
import java.util.concurrent.TimeUnit

private typealias OnChangePackage = (String) -> Unit

class ForegroundPackageChecker(
    private val context: Context,
    private val onChangeForegroundPackage: OnChangePackage
) {

    @SuppressLint("InlinedApi")
    private val usageStatsManager: UsageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    private val settings: Settings = Settings.settings

    private val handler = Handler(Looper.getMainLooper())
    private val pollRunnable = object : Runnable {

        override fun run() {
            if (!running) {
                return
            }

            checkForegroundPackage()
            handler.postDelayed(this, POLL_INTERVAL_MS)
        }
    }
    private var running = true
    private val screenReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (!running) {
                return
            }

            // Any broadcast first drops a pending poll, so screen-off stops polling and screen-on
            // never starts a second chain.
            handler.removeCallbacks(pollRunnable)
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    handler.postDelayed(pollRunnable, POLL_INTERVAL_MS)
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    private fun asResumedPackageSequence(events: UsageEvents) = sequence {
        val event = UsageEvents.Event()
        while (events.getNextEvent(event)) {
            when (event.eventType) {
                UsageEvents.Event.MOVE_TO_FOREGROUND -> {
                    if (event.packageName != "android") {
                        yield(event.packageName)
                    }
                }
            }
        }
    }

    private fun checkForegroundPackage() {
            if (PermissionHelper.hasUsageAccess(context).not()) {
                return
            }

            // The window overlaps the previous check by 2000 ms; a last check at 100000 gives a
            // start of 98000.
            val startTime = settings.foregroundPackageCheckTime - 2000
            val previousPackage = settings.foregroundPackage
            val endTime = System.currentTimeMillis()

            // The time is saved before querying, so the next poll starts from here even if no
            // package is found.
            settings.foregroundPackageCheckTime = endTime

            val packageName = findForegroundPackage(startTime, endTime)

            // A null result or an unchanged package leaves Settings and the callback untouched.
            packageName?.let { currentPackage ->
                if (currentPackage != previousPackage) {
                    settings.foregroundPackage = currentPackage
                    onChangeForegroundPackage(currentPackage)
                }
            }
    }

    private fun queryForegroundPackage(startTime: Long, endTime: Long): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            TODO("VERSION.SDK_INT < LOLLIPOP")
        }
        val events = usageStatsManager.queryEvents(startTime, endTime)
        // Returns the last foreground move in the window, or null when there is none.
        return asResumedPackageSequence(events).lastOrNull()
    }

    /**
     * @return String? — package name or null if not found.
     */
    private fun findForegroundPackage(startTime: Long, endTime: Long) =
        if (endTime - startTime < RECENT_WINDOW_MS) {
            queryForegroundPackage(startTime, endTime)
        } else {
            // From five minutes up, the last five minutes are queried first, then the older part,
            // capped at one hour back; a start two hours back makes the second query cover 60 to 5
            // minutes before now.
            val recentStartTime = endTime - RECENT_WINDOW_MS
            val realStartTime = maxOf(startTime, endTime - MAX_LOOKBACK_MS)

            queryForegroundPackage(recentStartTime, endTime)
                ?: queryForegroundPackage(realStartTime, recentStartTime)
        }

    fun stop() {
        // This is cleared first, so an already queued poll returns without rescheduling.
        running = false

        context.unregisterReceiver(screenReceiver)
    }

    fun start() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        context.registerReceiver(screenReceiver, filter)

        // The stored package is reported even if unchanged, so a change found by the check reaches
        // the callback twice.
        checkForegroundPackage()
        onChangeForegroundPackage(settings.foregroundPackage)

        // Otherwise the screen-on broadcast starts polling.
        if (ScreenHelper.isInteractive(context)) {
            handler.postDelayed(pollRunnable, POLL_INTERVAL_MS)
        }
    }

    companion object {

        private val POLL_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1)
        private val RECENT_WINDOW_MS = TimeUnit.MINUTES.toMillis(5)
        private val MAX_LOOKBACK_MS = TimeUnit.HOURS.toMillis(1)
    }
}
