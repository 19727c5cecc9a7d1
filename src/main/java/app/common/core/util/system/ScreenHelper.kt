package app.common.core.util.system

import android.content.Context
import android.os.PowerManager

object ScreenHelper {
    /** True while the screen is on and the device awake. */
    fun isInteractive(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
