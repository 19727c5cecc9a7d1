/*
 * Asks the user to confirm leaving the app. No and Back close only this prompt, while Yes sends
 * CommonUtils.EXIT_BROADCAST and then closes this activity together with the activities below it
 * that share its affinity.
 */
package com.cyvelia.easyscreenrotation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.common.module.utils.CommonUtils;
import com.cyvelia.easyscreenrotation.R;

public class ExitActivity extends AppCompatActivity {
  AppCompatButton yesButton;
  AppCompatButton noButton;

  private void setUpButtons() {
    yesButton = findViewById(R.id.btnYes);
    noButton = findViewById(R.id.btnNo);
    noButton.setOnClickListener(v -> finish());
    yesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The intent carries only the action string, so any receiver registered for that action
        // gets it before finishAffinity runs.
        Intent intent = new Intent(CommonUtils.EXIT_BROADCAST);
        sendBroadcast(intent);
        finishAffinity();
      }
    });
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // requestWindowFeature must run before content is added to the window, so it comes ahead of
    // super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exit);
    setUpButtons();
  }
}
