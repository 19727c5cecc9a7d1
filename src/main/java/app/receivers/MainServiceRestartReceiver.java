/*
 * On any broadcast it receives, restarts the orientation service only when the stored MAIN_SERVICE
 * preference is true, OrientationSettings reports inactive, and the overlay permission is granted.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.module.storage.AppPref;
import com.cyvelia.easyscreenrotation.control.OrientationSettings;
import com.cyvelia.easyscreenrotation.services.ServiceController;

import app.ads.permission.PermissionHelper;

public class MainServiceRestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppPref pref = AppPref.getInstance(context);
        boolean isServiceOn = pref.getValue("MAIN_SERVICE", false);
        if(isServiceOn && !OrientationSettings.INSTANCE.isActive()) {
            startServiceIfNeeded(context);
        }
    }

    private void startServiceIfNeeded(Context context) {
        // Without the overlay permission the start is silently skipped. The preference stays on,
        // so a later broadcast tries again.
        if(PermissionHelper.hasOverlayPermission(context))
            ServiceController.INSTANCE.startService();
    }
}
