/*
 * Streams a video into a VideoView and resumes it at a given millisecond position. It reports to
 * AugmentListener: buffering at creation and at each buffering-start info, started playing once
 * the video is prepared, and playing error on failure. getCurrentPosition lets the host read the
 * progress and pass it to the next newInstance.
 */
package com.brarefen.ar.hindu.controllers.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.brarefen.ar.hindu.R;
import com.brarefen.ar.hindu.controllers.activities.ACTImageBlowUp;

/**
 * Plays a feed's video augment over the blow-up screen, from a given position.
 */
public class VideoAugmentFragment extends Fragment {
    private ACTImageBlowUp.AugmentListener listener;
    private VideoView videoView;

    public static VideoAugmentFragment newInstance(String url, int position, ACTImageBlowUp.AugmentListener listener) {
        VideoAugmentFragment fragment = new VideoAugmentFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    public int getCurrentPosition() {
        // Before the view exists, this returns the requested start position, so a host asking
        // early gets back what it passed in.
        return videoView != null ? videoView.getCurrentPosition() : getArguments().getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ar_fragment_video_augment, container, false);
        videoView = (VideoView) view.findViewById(R.id.uiVVAugment);
        view.findViewById(R.id.uiIBAugmentClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback stops before the listener is told, so the video does not keep running
                // after the close.
                videoView.stopPlayback();
                if (listener != null) listener.onAugmentClosed();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek waits for prepare, once the media is ready; a position of 15000 starts
                // playback 15 s in.
                videoView.seekTo(getArguments().getInt("position"));
                videoView.start();
                if (listener != null) listener.onAugmentStartedPlaying();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener != null) listener.onAugmentBuffering();
                return false;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) listener.onAugmentPlayingError();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        if (listener != null) listener.onAugmentBuffering();
        // All listeners are set before the URI, which starts loading, so none of their callbacks
        // is missed.
        videoView.setVideoURI(Uri.parse(getArguments().getString("url")));
        return view;
    }
}
