package com.zensadex.thehindu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zensadex.thehindu.R;

/**
 * The full-screen YouTube player for "videoId". The YouTube player is not part of the app: the
 * screen names the video it would play.
 */
public class YouTubeFullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ((TextView) findViewById(R.id.video_id_text)).setText(getString(R.string.youtube_video_id, getIntent().getStringExtra("videoId")));
    }
}
