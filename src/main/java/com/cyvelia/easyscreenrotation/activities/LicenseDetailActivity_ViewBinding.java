/*
 * Looks up the license screen's toolbar title, toolbar, web view and end icon in the given root
 * view and stores them in the activity's fields. It also routes a click on the end icon to the
 * activity's no-argument onViewClicked. unbind reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvelia.easyscreenrotation.R;

public class LicenseDetailActivity_ViewBinding implements Unbinder {
  private LicenseDetailActivity target;

  /**
   * Kept here so unbind can still detach the listener after it has nulled the activity's own ivEnd
   * field.
   */
  private View ivEndView;

  public LicenseDetailActivity_ViewBinding(final LicenseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tbMain, "field 'tbMain'", Toolbar.class);
    target.wvAll = Utils.findRequiredViewAsType(source, R.id.wvAll, "field 'wvAll'", WebView.class);
    // One lookup serves both the field and the listener; if the id is missing from the layout,
    // ButterKnife throws here with this description.
    view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
    ivEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LicenseDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tbMain = null;
    target.wvAll = null;
    target.ivEnd = null;

    ivEndView.setOnClickListener(null);
    ivEndView = null;
  }
}
