/*
 * Binds eleven clickable views of the device rotation screen, one per orientation option plus the
 * ivEnd icon, and sends every click to DeviceRotationActivity.onViewClicked(View). The constructor
 * must receive a source that already contains each of these ids, because findRequiredView throws
 * on any missing one. Each view is kept in a field only so that unbind can later detach its
 * listener and drop the reference. unbind throws if it runs a second time.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelia.easyscreenrotation.R;

public final class DeviceRotationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DeviceRotationActivity target;

  /**
   * The eleven view fields that follow exist only for cleanup in unbind and are never read
   * otherwise.
   */
  private View unSpecifiedView;

  private View portraitView;

  private View landscapeView;

  private View revPortraitView;

  private View revLandscapeView;

  private View forceSensorView;

  private View sensorPortraitView;

  private View sensorLandscapeView;

  private View lieLeftView;

  private View lieRightView;

  private View endView;

  public DeviceRotationActivity_ViewBinding(final DeviceRotationActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this fixed order, and the first missing id aborts construction with that id's
    // error text.
    view = Utils.findRequiredView(source, R.id.cvUnSpecified, "method 'onViewClicked'");
    unSpecifiedView = view;
    // Debouncing stops a rapid second tap from being handled twice by the orientation handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every option forwards the clicked view itself, so the activity's handler picks the
        // orientation from v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvPortrait, "method 'onViewClicked'");
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvLandscape, "method 'onViewClicked'");
    landscapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRevPortrait, "method 'onViewClicked'");
    revPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRevLandscape, "method 'onViewClicked'");
    revLandscapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each remaining orientation card is bound the same way: required lookup, stored reference,
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.cvForceSensor, "method 'onViewClicked'");
    forceSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSensorPortrait, "method 'onViewClicked'");
    sensorPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvSensorLandscape, "method 'onViewClicked'");
    sensorLandscapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvLieLeft, "method 'onViewClicked'");
    lieLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvLieRight, "method 'onViewClicked'");
    lieRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivEnd is also the id used on the settings screen; the lookup searches only within this
    // source, so it binds this screen's own icon.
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
    // Checked before anything is cleared, so a second call changes no state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured reference to the activity; the fields are then
    // nulled one by one in the same order they were bound.
    unSpecifiedView.setOnClickListener(null);
    unSpecifiedView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
    landscapeView.setOnClickListener(null);
    landscapeView = null;
    revPortraitView.setOnClickListener(null);
    revPortraitView = null;
    revLandscapeView.setOnClickListener(null);
    revLandscapeView = null;
    forceSensorView.setOnClickListener(null);
    forceSensorView = null;
    sensorPortraitView.setOnClickListener(null);
    sensorPortraitView = null;
    sensorLandscapeView.setOnClickListener(null);
    sensorLandscapeView = null;
    lieLeftView.setOnClickListener(null);
    lieLeftView = null;
    lieRightView.setOnClickListener(null);
    lieRightView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
