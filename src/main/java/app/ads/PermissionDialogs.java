/*
 * Runtime permission checks and a custom explanation dialog. The checks use
 * ContextCompat.checkSelfPermission, and the rationale test looks only at the first denied
 * permission. The most recently shown dialog is kept in a static field, so dismissPermissionDialog
 * can close it from elsewhere. Each new showPermissionDialog replaces that reference. Requests go
 * through ActivityCompat, and results come back to the activity's onRequestPermissionsResult with
 * the given request code.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.rotation.common.ads.log.AppLog;

import com.cyvelia.easyscreenrotation.R;

public class PermissionDialogs {
    /**
     * Holds the last dialog built, and through it its activity, until dismissPermissionDialog
     * clears it.
     */
    private static Dialog permissionDialog;

    /**
     * Below Android M this always returns false. On M and newer it returns false when everything
     * is granted (the empty-string case) or when the system declines to show a rationale. For
     * example, with {CAMERA, STORAGE} where only STORAGE is denied, the answer is the rationale
     * check for STORAGE.
     */
    public static boolean shouldShowPermissionRationale(Activity activity, String[] permissions) {
        String deniedPermission;
        boolean showDialog = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deniedPermission = findFirstDeniedPermission(activity, permissions);
            if (!TextUtils.isEmpty(deniedPermission)) {
                showDialog = activity.shouldShowRequestPermissionRationale(deniedPermission);
            }
        }
        return showDialog;
    }

    /**
     * An empty array returns true. The loop stops at the first permission that is not granted.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String findFirstDeniedPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        // The empty string is the all-granted sentinel, which callers test with TextUtils.isEmpty.
        return "";
    }

    /**
     * The reference is cleared even when nothing is showing, so repeated calls are harmless.
     * Exceptions from dismissing are caught and printed.
     */
    public static void dismissPermissionDialog() {
        try {
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            AppLog.log("hideDialogWhenDeniedPermission", "dismiss");
            permissionDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void showPermissionDialog(Activity activity, String title, String message,
                                     View.OnClickListener rateNowClickListener, View.OnClickListener onCancelListener) {
        permissionDialog = new Dialog(activity);
        permissionDialog.setContentView(R.layout.dialog_external_permisions_custom);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = permissionDialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Width becomes 80% of the screen width, so 1080 gives 864 px, while the height spans
            // the screen and the content is centred vertically.
            wmlp.width = AppConstants.screenWidth - (AppConstants.screenWidth / 5);
            wmlp.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(wmlp);
        }
        CardView cvMain = permissionDialog.findViewById(R.id.cvMain);
        TextView tvGrant = permissionDialog.findViewById(R.id.tvAllow);
        TextView tvCancel = permissionDialog.findViewById(R.id.tvSkip);
        TextView tvTitle = permissionDialog.findViewById(R.id.tvPermissionTitle);
        TextView tvMessage = permissionDialog.findViewById(R.id.tvPermissionMessage);
        tvTitle.setText(title);
        tvMessage.setText(message);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom_coustom);
        cvMain.startAnimation(animation);
        // Non-cancelable, so back and outside taps are ignored and only the two buttons close it.
        permissionDialog.setCancelable(false);
        // Allow dismisses first and then runs the caller's listener.
        tvGrant.setOnClickListener(view -> {
            permissionDialog.dismiss();
            rateNowClickListener.onClick(view);
        });
        // Skip starts a fade-out, schedules the dismiss on the current thread's looper 206 ms
        // later, and runs the cancel listener at once, before the dialog has closed.
        tvCancel.setOnClickListener(view -> {
            Animation animationFadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out_transit);
            cvMain.startAnimation(animationFadeOut);
            // Let the fade-out animation play before dismissing
            new Handler().postDelayed(() -> permissionDialog.dismiss(), 206);
            onCancelListener.onClick(view);
        });
        permissionDialog.show();
    }

}
