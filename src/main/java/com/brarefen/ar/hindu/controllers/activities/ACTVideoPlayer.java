/*
 * Plays a video from a URL passed in the launching intent's extras and reports back how long the
 * player was in the foreground. onCreate reads the URL and shows a buffering dialog until the
 * video is prepared, then starts playback; the completion listener loops it, and touches toggle
 * pause and play. onResume marks the start of each stretch in resumeTime and onPause adds the
 * stretch to activeTime. The back key, the close button, a cancelled buffering dialog and a
 * missing URL all leave through finishWithActiveTime, which returns the total in milliseconds.
 */
package com.brarefen.ar.hindu.controllers.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.brarefen.ar.hindu.HinduResources;

public class ACTVideoPlayer extends Activity implements View.OnClickListener {
    /**
     * Extra key under which callers pass the video URL read in onCreate.
     */
    public static String videoUrlTag = "TAG_VIDEOURL";
    public static String imageUrlTag = "TAG_IMAGE_URL";
    private VideoView videoView;
    private ProgressDialog progressDialog;
    private MediaController mediaController;
    private int startPosition;
    private ImageButton playPauseButton;
    private Handler handler;
    // Set when the player is made too, so a finish before the first onResume counts from then.
    private long resumeTime = System.currentTimeMillis();
    /**
     * Milliseconds summed over resume-to-pause stretches, e.g. resumed at 1000 and paused at 4500
     * adds 3500.
     */
    private long activeTime = 0;

    // Returns the accumulated playback time to the caller and closes the player.
    private void finishWithActiveTime() {
        // Adds the stretch since the last onResume (or since the player was made). The result
        // reflects the time at this call; the addition made by the onPause that follows finish() is
        // not included.
        activeTime += System.currentTimeMillis()-resumeTime;
        Intent returnIntent = new Intent();
        // Sent as a decimal string under the key playerActiveTime, e.g. 3500 ms becomes "3500".
        returnIntent.putExtra("playerActiveTime", activeTime+"");
        setResult(RESULT_OK,returnIntent);
        finish();
    }

    private ImageButton closeButton;
    @Override
    public void onBackPressed() {
        finishWithActiveTime();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(HinduResources.LayoutIds.act_videoplayer);
        closeButton = (ImageButton)findViewById(HinduResources.ViewIds.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithActiveTime();
            }
        });

        videoView = findViewById(HinduResources.ViewIds.uiVVPlayer);
        playPauseButton = findViewById(HinduResources.ViewIds.uiIBPlayPause);
        playPauseButton.setVisibility(View.GONE);
        playPauseButton.setOnClickListener(this);
        playPauseButton.bringToFront();
        playPauseButton.setVisibility(View.GONE);
        handler = new Handler(Looper.getMainLooper());
        Bundle extras = getIntent().getExtras();
        String videoUrl = "";
        if(extras != null){
            videoUrl = extras.getString(videoUrlTag);
        }
        // No extras leaves the empty string and a missing key yields null; both end here before
        // the dialog and listeners are set up.
        if(videoUrl==null || videoUrl.length()==0){
            Toast.makeText(this,"Invalid URL",Toast.LENGTH_SHORT).show();
            finishWithActiveTime();
            return;
        }
        mediaController = new MediaController(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Buffering...");
        // Cancelling while buffering, e.g. with the back key, stops loading and returns the time
        // gathered so far.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                videoView.stopPlayback();
                finishWithActiveTime();
            }
        });
        progressDialog.show();
        // Loop playback when the video ends.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                // Exceptions from restarting are swallowed, so a failed loop just leaves playback
                // stopped.
                try {
                    videoView.start();

                } catch (Exception e) {

                }
            }
        });

        try {
            // With no controller attached, the touch listener below is the only playback control.
            videoView.setMediaController(null);
            videoView.setVideoURI(Uri.parse(videoUrl));

            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(videoView.isPlaying()){
                        videoView.pause();
                        playPauseButton.setVisibility(View.GONE);
                        playPauseButton.bringToFront();
                        Log.d("VIDEO", "paused");
                    } else {
                        videoView.start();
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });


        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Preparation ends buffering, so the dialog goes away before playback begins.
                progressDialog.dismiss();
                // Playback starts on its own only when startPosition is 0; otherwise it waits at
                // that position for a touch.
                videoView.seekTo(startPosition);
                if (startPosition == 0) {
                    videoView.start();
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the stretch begun by the last onResume, so time spent in the background is not
        // counted.
        activeTime += System.currentTimeMillis()-resumeTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a new stretch; the log shows the running total in seconds, e.g. 3500 ms as 3.5.
        resumeTime = System.currentTimeMillis();
        Log.v("Video Player", "onResume> "+(activeTime/1000f));
    }
}
