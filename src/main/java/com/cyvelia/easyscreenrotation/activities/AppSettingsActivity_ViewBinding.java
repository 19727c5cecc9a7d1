/*
 * Binds seven clickable views of the app settings screen so that each forwards its click to
 * AppSettingsActivity.onViewClicked(View). The constructor looks up every view by id in an already
 * inflated source, keeps a reference to it, and attaches a debouncing listener. unbind then
 * detaches those listeners and drops the references. Because it throws when target is already
 * null, unbind can run only once per constructed instance.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelia.easyscreenrotation.R;

public final class AppSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already released.
   */
  private AppSettingsActivity target;

  /**
   * Each of these view fields is stored only so that unbind can later remove the listener it was
   * given.
   */
  private View startServiceOnBootView;

  private View vibrateView;

  private View floatingButtonView;

  private View chargingOrientationView;

  private View headsetOrientationView;

  private View orientationView;

  private View endView;

  public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so every id below must exist in
    // the inflated layout; the quoted text names the binding in that error message.
    view = Utils.findRequiredView(source, R.id.cvStartServiceOnBoot, "method 'onViewClicked'");
    startServiceOnBootView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler with the clicked view, so the activity has to
        // tell the settings rows apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvVibrate, "method 'onViewClicked'");
    vibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvFloatingButton, "method 'onViewClicked'");
    floatingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChargingOrientation, "method 'onViewClicked'");
    chargingOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHeadsetOrientation, "method 'onViewClicked'");
    headsetOrientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrientation, "method 'onViewClicked'");
    orientationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEnd, "method 'onViewClicked'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call to unbind fails fast here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener breaks the link from the view back to the activity that the listener
    // captured.
    startServiceOnBootView.setOnClickListener(null);
    startServiceOnBootView = null;
    vibrateView.setOnClickListener(null);
    vibrateView = null;
    floatingButtonView.setOnClickListener(null);
    floatingButtonView = null;
    chargingOrientationView.setOnClickListener(null);
    chargingOrientationView = null;
    headsetOrientationView.setOnClickListener(null);
    headsetOrientationView = null;
    orientationView.setOnClickListener(null);
    orientationView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
