/*
 * Shows a promotional screen whose content comes from a locally stored JSON data file. init parses
 * that file into adDataResponse and fills in the logo, description and button text. The click
 * handler reads adDataResponse again later to get the store URL. Skip moves on to MainActivity,
 * and Back closes the whole task.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.cyvelia.easyscreenrotation.R;
import com.google.gson.Gson;

import app.ads.DataFileHelper;
import app.callbacks.CompleteListener;

public class DemoActivity extends BaseBillingActivity {
  @BindView(R.id.ivLogo)
  AppCompatImageView ivLogo;
  @BindView(R.id.tvName)
  AppCompatTextView tvName;
  @BindView(R.id.tvDescription)
  AppCompatTextView tvDescription;
  @BindView(R.id.tvNavigate)
  AppCompatTextView tvNavigate;
  AdDataResponse adDataResponse;

  /**
   * A null or empty url does nothing, and any failure to start the viewer, such as no app handling
   * ACTION_VIEW, is swallowed silently.
   */
  private void openUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      try {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
      } catch (Exception e) {
      }
    }
  }

  private void goToMainActivity() {
    Intent i = new Intent(this, MainActivity.class);
    // Tells MainActivity it was opened from this screen; finish removes this screen, so Back from
    // MainActivity does not come back here.
    i.putExtra("comeFromDemo", true);
    startActivity(i);
    finish();
  }

  private void init() {
    String str = DataFileHelper.readDataFile(this);
    // The parsed response is kept in a field because onViewClicked needs the store URL after init
    // has finished.
    adDataResponse = new Gson().fromJson(str, AdDataResponse.class);
    ChangeStatus changeStatus = adDataResponse.getChangeStatus();
    try {
      // A failed image load is only logged, so the text fields below are still filled in.
      Glide.with(this).load(changeStatus.getAppLogo()).into(ivLogo);
    } catch (Exception e) {
      e.printStackTrace();
    }
    tvDescription.setText(changeStatus.getDescription());
    // The button text can carry two parts split by "##". For example, "Foo##Install" sets tvName
    // to "Foo" and tvNavigate to "Install". "A##B##C" gives three parts, so the whole text goes on
    // tvNavigate and tvName keeps its layout text.
    if (changeStatus.getButtonText().split("##").length == 2) {
      String[] splitName = changeStatus.getButtonText().split("##");
      tvName.setText(splitName[0]);
      tvNavigate.setText(splitName[1]);
    } else {
      tvNavigate.setText(changeStatus.getButtonText());
    }
  }

  @Override
  protected Integer getLayoutResId() {
    return R.layout.activity_demo;
  }

  @Override
  public void onBackPressed() {
    // finishAffinity closes this activity and the activities below it in the task that share its
    // affinity.
    finishAffinity();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // init uses the @BindView fields, so it stays after super.onCreate.
    init();
  }

  @OnClick({R.id.tvNavigate, R.id.tvSkip})
  public void onViewClicked(View view) {
    // A tvNavigate click also reaches the empty no-argument overload below before this one, as the
    // generated binding calls both.
    switch (view.getId()) {
      case R.id.tvSkip:
        goToMainActivity();
        break;
      case R.id.tvNavigate:
        openUrl(adDataResponse.getChangeStatus().getPlayStoreUrl());
        break;
    }
  }

  @Override
  protected CompleteListener getCompletionCallback() {
    return null;
  }

  /**
   * Bound to the same view as the handler above, but it has no effect.
   */
  @OnClick(R.id.tvNavigate)
  public void onViewClicked() {
  }
}
