package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

/**
 * One-time coach mark laid over the home screen ("overlay_type" 1, with the first headline in
 * "overlay_list") or over an article (type 0). Once shown it is marked as seen, so it does not
 * open again.
 */
public class OverlayActivity extends AppCompatActivity {

    private final String TAG = "OverlayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        int overlayType = getIntent().getIntExtra("overlay_type", 1);
        Log.i(TAG, "onCreate: overlay type " + overlayType);
        TextView titleTextView = (TextView) findViewById(R.id.textview_overlay_title);
        TextView hintTextView = (TextView) findViewById(R.id.textview_overlay_hint);
        if (overlayType == 1) {
            titleTextView.setText(getIntent().getStringExtra("overlay_list"));
            hintTextView.setText(R.string.home_overlay_hint);
            SharedPreferenceHelper.putBoolean(this, "home_overlayscreenloaded", false);
        } else {
            hintTextView.setText(R.string.home_overlay_hint_article);
            SharedPreferenceHelper.putBoolean(this, "article_overlayscreenloaded", false);
        }
        findViewById(R.id.button_overlay_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
