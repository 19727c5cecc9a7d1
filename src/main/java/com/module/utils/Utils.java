/*
 * Two dialog builders in the shared module: a non-cancelable buy-ad-free prompt and an animated
 * rate-app prompt. Neither keeps state between calls. Each passes its positive action to the
 * caller's listener, while the negative button only dismisses. Width here comes from
 * CommonUtils.SCREEN_WIDTH rather than AppConstants.
 */
package com.module.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.utils.CommonUtils;
import com.module.R;

public class Utils {


    public static void showDialogBuyAdFree(Context activity, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dg_dialog_buy_adfree);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        if (window != null) {
            wmlp.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // This uses 90% of CommonUtils.SCREEN_WIDTH with integer division, so 720 gives 720 -
            // 72 = 648 px.
            wmlp.width = CommonUtils.SCREEN_WIDTH - (CommonUtils.SCREEN_WIDTH / 10);
            window.setAttributes(wmlp);
        }
        // With cancelable set to false, back and outside taps do nothing, so only tvBuy and
        // tvCancel close this dialog.
        dialog.setCancelable(false);
        TextView tvCancel = (AppCompatTextView) dialog.findViewById(R.id.tvCancel);
        AppCompatTextView tvBuy = (AppCompatTextView) dialog.findViewById(R.id.tvBuy);
        // The listener runs before the dismiss here. In the rate dialog the dismiss comes first.
        tvBuy.setOnClickListener(v -> {
            onClickListener.onClick(v);
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(false);
        tvCancel.setOnClickListener(view -> dialog.dismiss());
        dialog.show();

    }


    /**
     * No width is set for this dialog, only a transparent background, so its size comes from the
     * layout and the default dialog window. The panel image and Rate Now both dismiss and then
     * call the listener. No Thanks only dismisses.
     */
    public static void showRateAppDialog(final Context context, final View.OnClickListener onClickListener) {
        final Dialog dialogRateApp = new Dialog(context);
        dialogRateApp.setContentView(R.layout.dg_dialog_for_rate_us);
        Window window = dialogRateApp.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ImageView ivRatePanel = dialogRateApp.findViewById(R.id.ivRatePanel);
        Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.ad_zoom);
        // Clearing first makes any earlier animation on the view stop before the zoom starts again
        // from the beginning.
        ivRatePanel.clearAnimation();
        ivRatePanel.startAnimation(startAnimation);
        ivRatePanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRateApp.dismiss();
                onClickListener.onClick(v);
            }
        });
        TextView tvAppName = dialogRateApp.findViewById(R.id.tvAppName);
        Animation appNameAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        // This overrides whatever duration the zoom_in resource defines, setting it to 1000 ms.
        appNameAnimation.setDuration(1000);
        tvAppName.clearAnimation();
        tvAppName.startAnimation(appNameAnimation);
        TextView tvNoThanx = dialogRateApp.findViewById(R.id.tvNoThanx);
        TextView tvRateNow = dialogRateApp.findViewById(R.id.tvRateNow);
        tvNoThanx.setOnClickListener(view -> dialogRateApp.dismiss());
        tvRateNow.setOnClickListener(v -> {
            dialogRateApp.dismiss();
            onClickListener.onClick(v);
        });
        // Only outside touches are blocked, so the back button can still dismiss without calling
        // the listener.
        dialogRateApp.setCanceledOnTouchOutside(false);
        dialogRateApp.show();
    }

}
