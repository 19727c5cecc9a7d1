package com.cyvelia.easyscreenrotation

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import com.cyvelia.easyscreenrotation.activities.MainActivity
import com.cyvelia.easyscreenrotation.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone would: the launcher activity, its splash let run out, then the screen
 * it leads to. Writes a PNG of each screen to target/screens. With -Dstart.activity=<class> that
 * activity is opened instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun launcherLeadsToMainScreen() {
        // The network is up: the device sends its sticky connectivity broadcast.
        AppDriver.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val asked = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
        var activity: Activity = if (asked != null) {
            @Suppress("UNCHECKED_CAST")
            AppDriver.start(Class.forName(asked) as Class<Activity>).get()
        } else {
            AppDriver.start(SplashActivity::class.java).get()
        }
        shoot(activity)
        if (asked == null) {
            assertEquals("Version 1.1.1", activity.findViewById<android.widget.TextView>(R.id.tvAppVersion).text.toString())
            AppDriver.advance(16_000)
            activity = AppDriver.followStarted()!!.get()
            shoot(activity)
            assertEquals(MainActivity::class.java, activity.javaClass)
        }
        println("Shown: " + activity.javaClass.name)
    }

    private fun shoot(activity: Activity) {
        AppDriver.advance(500)
        AppDriver.screenshot(activity, File("target/screens/" + activity.javaClass.simpleName + ".png"))
    }
}
