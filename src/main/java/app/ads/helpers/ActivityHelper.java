package app.ads.helpers;

import android.app.Activity;

public class ActivityHelper {
    /** True when the activity can no longer show anything. */
    public static boolean isUnusable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
