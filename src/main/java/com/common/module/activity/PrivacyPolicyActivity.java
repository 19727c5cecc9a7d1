/*
 * Shows a web page in a full-screen WebView under a toolbar whose title is fixed to the privacy
 * policy string.
 */
package com.common.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvelia.easyscreenrotation.R;

/** Shows the page named by the "url" extra. */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comman_activity_webview_all);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.privacy_policy);
        // The toolbar's end icon serves as the close control here; tapping it finishes the
        // activity and returns to whatever screen started it.
        View back = findViewById(R.id.ivEnd);
        back.setOnClickListener(v -> finish());
        ((WebView) findViewById(R.id.wvAll)).loadUrl(getIntent().getStringExtra("url"));
    }
}
