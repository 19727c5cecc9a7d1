/*
 * Shows the bundled license and credits page in a WebView inside the shared web view layout.
 * onCreate calls init once the base class has been created. init sets the toolbar title, shows the
 * end icon, adds side margins to the WebView and tints the status bar, then loads the local asset
 * page. Tapping the end icon acts like Back.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvelia.easyscreenrotation.R;

import app.callbacks.CompleteListener;

public class LicenseDetailActivity extends BaseBillingActivity {

  @BindView(R.id.wvAll)
  WebView wvAll;
  @BindView(R.id.tbMain)
  Toolbar tbMain;
  @BindView(R.id.ivEnd)
  AppCompatImageView ivEnd;
  @BindView(R.id.tvToolbarTitle)
  AppCompatTextView tvToolbarTitle;
  String assetFolder = "license";
  String separator = "/";

  private void init() {
    setUpToolbar();
    ivEnd.setVisibility(View.VISIBLE);
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wvAll.getLayoutParams();
    // The margins are raw pixels, not dp, so their visible width changes with screen density.
    layoutParams.setMargins(20, 0, 20, 0);
    wvAll.setLayoutParams(layoutParams);
    // setStatusBarColor is available only from API 21, so older devices keep the default status
    // bar color.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ContextCompat.getColor(this,
          R.color.colorPrimary));
    }
    loadUrl();
  }

  private void loadUrl() {
    // Passing true also deletes the disk cache, so the page is read fresh from assets each time.
    wvAll.clearCache(true);
    wvAll.getSettings().setBuiltInZoomControls(true);
    // The initial scale is a percentage, so 2 starts the page at 2 percent zoom, with overview
    // mode and the wide viewport fitting it to the screen.
    wvAll.setInitialScale(2);
    wvAll.getSettings().setLoadWithOverviewMode(true);
    wvAll.getSettings().setUseWideViewPort(true);
    wvAll.loadUrl("file:///android_asset" + separator + assetFolder + separator + "license.html");
  }

  private void setUpToolbar() {
    tvToolbarTitle.setText(getString(R.string.license_credits));
  }

  @Override
  protected Integer getLayoutResId() {
    return R.layout.comman_activity_webview_all;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  @OnClick(R.id.ivEnd)
  public void onViewClicked() {
    // The end icon works as a close button by reusing the normal Back behaviour.
    onBackPressed();
  }

  @Override
  protected CompleteListener getCompletionCallback() {
    return null;
  }
}
