/*
 * Builds and shows four one-off modal dialogs from layouts. Each follows the same steps: create a
 * Dialog, inflate its layout, copy the window's current attributes, make the background
 * transparent, set the width to 90% of AppConstants.screenWidth, wire the buttons, then show. No
 * state is kept between calls. The update prompt hands off to AppUtils.openPlayStore.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyvelia.easyscreenrotation.R;

public class AppDialogs {

    /**
     * The confirm button runs the caller's listener first and then cancels the dialog. The cancel
     * button only cancels. Back and outside taps also close it, because the dialog stays
     * cancelable.
     */
    public static void showOverlayPermissionDialog(final Context context, String message, String title, final View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_overlay_permission);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            // Starting from a copy of the window's attributes keeps every other field as it was
            // when setAttributes writes the whole set back.
            wmlp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Integer arithmetic gives 90% of the screen width. For example, a width of 1080 gives
            // 1080 - 108 = 972 px.
            wmlp.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(wmlp);
        }
        TextView message_txt = dialog.findViewById(R.id.tvDeleteMsg);
        TextView tv_cancel = dialog.findViewById(R.id.tvCancel);
        TextView tv_deleted = dialog.findViewById(R.id.tvDelete);
        // This id comes from the com.module R class while the others come from the app's R. The
        // layout must contain a view with that id, or setText on the next line fails on null.
        TextView tvTitle = dialog.findViewById(com.module.R.id.tvTitle);
        tvTitle.setText(title);
        message_txt.setText(message);
        tv_deleted.setOnClickListener(v -> {
            onClickListener.onClick(v);
            dialog.cancel();
        });
        tv_cancel.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

    /**
     * Only the close icon is wired. Back and outside taps still dismiss, since the dialog keeps
     * its default cancelable settings.
     */
    public static void showInternetConnectionDialog(final Context activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_internet_connection);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wmlp.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(wmlp);
        }
        AppCompatImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * The variable no is bound to tvUpdateNow and yes to tvLater. Tapping no opens the store
     * listing and then cancels. Tapping yes only cancels.
     */
    public static void showUpdateCheckDialog(final Context activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_update_check_temp);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wmlp.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(wmlp);
        }
        TextView no = dialog.findViewById(R.id.tvUpdateNow);
        TextView yes = dialog.findViewById(R.id.tvLater);
        no.setOnClickListener(view -> {
            AppUtils.openPlayStore(activity);
            dialog.cancel();
        });
        yes.setOnClickListener(view -> dialog.cancel());
        // Only outside touches are blocked, so the back button still cancels the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The dialog is fully non-cancelable: back and outside taps do nothing, so tvBuy is the only
     * way to close it. Tapping it triggers no callback.
     */
    public static void showBuyAdFreePendingDialog(final Context activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_buy_adfree_pending);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wmlp.width = AppConstants.screenWidth - (AppConstants.screenWidth / 10);
            window.setAttributes(wmlp);
        }
        dialog.setCancelable(false);
        AppCompatTextView tvBuy = (AppCompatTextView) dialog.findViewById(R.id.tvBuy);
        tvBuy.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }




}
