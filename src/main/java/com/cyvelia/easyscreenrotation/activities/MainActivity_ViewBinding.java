/*
 * Makes eleven views of the main screen (three icons and eight cards) call the activity's
 * onViewClicked with the clicked view, and unbind detaches those same listeners. No activity
 * fields are assigned: each view is held only in this object. The activity tells the views apart
 * by the view it receives. The constructor runs first, and unbind may run only once after it.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelia.easyscreenrotation.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null value as a sign that it was
   * already called.
   */
  private MainActivity target;

  /**
   * Each of these view fields is held only so unbind can remove that view's listener; nothing else
   * reads them.
   */
  private View ivAppCenterView;

  private View ivEndView;

  private View ivInAppView;

  private View cvAppRotationView;

  private View cvAppRotationAdFreeView;

  private View cvDeviceRotationView;

  private View cvDeviceRotationAdFreeView;

  private View cvNotificationThemeView;

  private View cvNotificationThemeAdFreeView;

  private View cvAppSettingsView;

  private View cvAppSettingsAdFreeView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts this description in the exception it throws when the id is missing, so a
    // layout that drops any of the eleven ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.ivAppCenter, "method 'onViewClicked'");
    ivAppCenterView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click was
    // handled, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v rather than a fixed id lets a single handler serve all eleven views.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnd, "method 'onViewClicked'");
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInApp, "method 'onViewClicked'");
    ivInAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAppRotation, "method 'onViewClicked'");
    cvAppRotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ad-free cards get the same handler as their plain counterparts; only the view passed in
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.cvAppRotationAdFree, "method 'onViewClicked'");
    cvAppRotationAdFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvDeviceRotation, "method 'onViewClicked'");
    cvDeviceRotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvDeviceRotationAdFree, "method 'onViewClicked'");
    cvDeviceRotationAdFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvNotificationTheme, "method 'onViewClicked'");
    cvNotificationThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvNotificationThemeAdFree, "method 'onViewClicked'");
    cvNotificationThemeAdFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAppSettings, "method 'onViewClicked'");
    cvAppSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvAppSettingsAdFree, "method 'onViewClicked'");
    cvAppSettingsAdFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here, before it would call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable; the field is then nulled.
    ivAppCenterView.setOnClickListener(null);
    ivAppCenterView = null;
    ivEndView.setOnClickListener(null);
    ivEndView = null;
    ivInAppView.setOnClickListener(null);
    ivInAppView = null;
    cvAppRotationView.setOnClickListener(null);
    cvAppRotationView = null;
    cvAppRotationAdFreeView.setOnClickListener(null);
    cvAppRotationAdFreeView = null;
    cvDeviceRotationView.setOnClickListener(null);
    cvDeviceRotationView = null;
    cvDeviceRotationAdFreeView.setOnClickListener(null);
    cvDeviceRotationAdFreeView = null;
    cvNotificationThemeView.setOnClickListener(null);
    cvNotificationThemeView = null;
    cvNotificationThemeAdFreeView.setOnClickListener(null);
    cvNotificationThemeAdFreeView = null;
    cvAppSettingsView.setOnClickListener(null);
    cvAppSettingsView = null;
    cvAppSettingsAdFreeView.setOnClickListener(null);
    cvAppSettingsAdFreeView = null;
  }
}
