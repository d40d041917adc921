/*
 * Progress screen whose message and closing are driven entirely by intent extras, both at creation
 * and when a new intent is delivered to the running instance. Back presses do nothing, so callers
 * close it by sending TAG_FINISH_REQUESTED.
 */
package com.brarefen.ar.hindu.controllers.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarefen.ar.hindu.HinduResources;

public class ACTProgress extends Activity {
    private TextView progressText;
    private ProgressBar progressBar;

    /**
     * Shared by onCreate and onNewIntent so both apply extras the same way. A missing
     * TAG_PROGRESS_TEXT hides and clears the text, while null extras only hide it.
     */
    private void updateFromBundle(Bundle extras) {
        // Apply the passed extras, if any.
        if (extras != null) {
            // If requested, close this Activity.
            boolean finish = extras.getBoolean("TAG_FINISH_REQUESTED");
            // finish() does not return early, so the text below is still applied on a screen that
            // is closing.
            if (finish) {
                finish();
            }

            // If passed, determine what text should go in this Activity's text view.
            String displayText = extras.getString("TAG_PROGRESS_TEXT");
            if (displayText == null) {
                progressText.setVisibility(View.GONE);
                progressText.setText("");
            } else {
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(displayText);
            }
        } else {
            // If no extras were passed, hide the text view.
            progressText.setVisibility(View.GONE);
        }
    }

    /**
     * Leaving this body empty swallows the back press without calling super.
     */
    @Override
    public void onBackPressed() {
        // Disable going to the previous screen.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HinduResources.LayoutIds.act_progress);

        // Access the UI components.
        progressText = (TextView) findViewById(HinduResources.ViewIds.uiTVProgressText);
        progressBar = (ProgressBar) findViewById(HinduResources.ViewIds.uiPBProgress);

        // Update the UI based on the extras passed to this Activity.
        Intent intent = getIntent();
        Bundle intentExtras = intent.getExtras();
        updateFromBundle(intentExtras);
    }

    /**
     * Reached when an existing instance is reused for a new intent; the new intent's extras are
     * read directly because getIntent() still returns the original one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Update the UI based on the extras.
        Bundle extras = intent.getExtras();
        updateFromBundle(extras);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
