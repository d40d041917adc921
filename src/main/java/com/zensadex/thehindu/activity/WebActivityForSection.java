/*
 * Reads the section's name and address from the launching intent, shows the name in the layout's
 * title view and loads the address in a web view.
 */
package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zensadex.thehindu.R;

/**
 * Shows a section that is a web page ("web_url") under the section's name ("web_section_name").
 */
public class WebActivityForSection extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView titleTextView = findViewById(R.id.web_title);
        titleTextView.setText(getIntent().getStringExtra("web_section_name"));
        // The activity_web layout is shared with WebActivity, which never touches this title, so
        // it is made visible here for the section name to show.
        titleTextView.setVisibility(View.VISIBLE);
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links followed inside the page load in this view rather than
        // being handed to an outside browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
