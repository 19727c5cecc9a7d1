/*
 * Thin static wrappers that send a tag and message to logcat at debug or info level.
 */
package app.rotation.common.ads.log;

import android.util.Log;

public class AppLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
