/*
 * A started service that plays one media URL at a time on a single MediaPlayer, driven by intent
 * actions. It reports back through a ResultReceiver passed in the "receiver" extra. onStartCommand
 * sends each action to play or pause, or seeks directly. play resumes, pauses, or resets and
 * prepares the player asynchronously, depending on the paused flag and the player's state. While
 * playing, a Timer ticks once a second through a Handler into reportProgress. That sends clamped
 * percentages with result code 20, while state changes go out as "action" bundles with code 10.
 * When playback completes, the service stops itself, and onDestroy releases the player.
 */
package com.garmeto.stpaulsmusicplayer.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class MusicPlayService extends Service implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {


    /**
     * Static, so other code can read the current URL without binding. It stays empty until a PLAY
     * or TOGGLE command supplies one.
     */
    public static String currentMediaUrl = "";
    private ResultReceiver resultReceiver;
    private MediaPlayer mediaPlayer;
    /**
     * Lets play tell a resume of the loaded source apart from loading a new one. It is set true
     * only when a playing player is paused, or in onDestroy.
     */
    private boolean paused;
    /**
     * The last value from onBufferingUpdate, sent as the secondary progress on each tick.
     */
    private int bufferPercent;
    private Timer progressTimer;
    private final int progressMessageId = 11;
    /**
     * The Timer runs on its own thread, so ticks are posted here, and reportProgress runs on the
     * thread that created this Handler.
     */
    private Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case progressMessageId:
                    reportProgress();
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            // The receiver is kept across commands, so a later command without one reuses the last
            // receiver.
            if (extras != null && extras.containsKey("receiver")) {
                resultReceiver = extras.getParcelable("receiver");
            }
            if ("com.garmeto.stpaulsmusicplayer.musicplayer.SEEK_TO".equals(action)) {
                int totalDuration = mediaPlayer.getDuration();
                // Seeks to a percentage of the track. For example, a 200000 ms track with seekTo
                // 25 gives 200000*25/100 = 50000 ms.
                if (totalDuration > 0) {
                    int pos = extras.getInt("seekTo");
                    int gotoTimeLine = (totalDuration * pos / 100);
                    mediaPlayer.seekTo(gotoTimeLine);
                }
            } else if ("com.garmeto.stpaulsmusicplayer.musicplayer.ALREADY_PLAYING".equals(action)) {
                sendActionWithUrl("com.garmeto.stpaulsmusicplayer.musicplayer.ALREADY_PLAYING");
            } else if ("com.garmeto.stpaulsmusicplayer.musicplayer.PLAY".equals(action)) {
                // play does not compare URLs. If something is playing, PLAY pauses it, and if the
                // player is paused, PLAY resumes the old source. The new URL is loaded only when
                // neither is the case.
                MusicPlayService.currentMediaUrl = extras.getString("mediaUrl");
                play();
            } else if ("com.garmeto.stpaulsmusicplayer.musicplayer.PAUSE".equals(action)) {
                pause();
            } else if ("com.garmeto.stpaulsmusicplayer.musicplayer.NEXT".equals(action)) {

            } else if ("com.garmeto.stpaulsmusicplayer.musicplayer.PREVIOUS".equals(action)) {

            } else if ("com.garmeto.stpaulsmusicplayer.musicplayer.TOGGLE".equals(action)) {
                if (extras != null) {
                    String currentlyPlayingMediaUrl = extras.getString("mediaUrl");
                    // When TOGGLE names a different URL, the current track is paused and paused is
                    // cleared. That sends play to the reset-and-prepare branch for the new URL.
                    // With the same URL or none, play simply toggles.
                    if (currentlyPlayingMediaUrl != null && !currentlyPlayingMediaUrl.equals(MusicPlayService.currentMediaUrl)) {
                        MusicPlayService.currentMediaUrl = currentlyPlayingMediaUrl;
                        pause();
                        paused = false;
                    }
                }
                play();
            }
        }
        // With START_STICKY the system may restart the service with a null intent, which is why
        // the intent is checked above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if(mediaPlayer != null)
        {
            // The receiver hears PAUSE before the player is released, so its controls reflect that
            // nothing is playing.
            sendAction("com.garmeto.stpaulsmusicplayer.musicplayer.PAUSE");
            mediaPlayer.pause();
            paused = true;
            stopProgressTimer();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer= null;
        }
        super.onDestroy();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stopping the service leads to onDestroy, which releases the player.
        sendAction("com.garmeto.stpaulsmusicplayer.musicplayer.PAUSE");
        Toast.makeText(this, "Comp", Toast.LENGTH_SHORT).show();
        stopProgressTimer();
        stopService(new Intent(this, MusicPlayService.class));
    }
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i("Jordan","onBufferingUpdate :: " + percent);
        bufferPercent = percent;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("Jordan","onError :: " + what);
        // Returning false makes MediaPlayer also call onCompletion, so an error ends playback and
        // stops the service.
        return false;
    }


    /**
     * Result code 10 marks state-change messages; code 20 marks progress.
     */
    private void sendAction(String action) {
        if (resultReceiver != null) {
            Bundle data = new Bundle();
            data.putString("action", action);
            resultReceiver.send(10, data);
        }
    }

    private void sendActionWithUrl(String action) {
        if (resultReceiver != null) {
            Bundle data = new Bundle();
            data.putString("action", action);
            data.putString("mediaUrl", MusicPlayService.currentMediaUrl);
            resultReceiver.send(10, data);
        }
    }

    private void play() {
        try {
            // Three cases: resume after a pause, pause if playing, otherwise load currentMediaUrl
            // from scratch.
            if (paused && !isPlaying()) {
                mediaPlayer.start();
                sendAction("com.garmeto.stpaulsmusicplayer.musicplayer.PLAY");
                paused = false;
                startProgressTimer();
            } else if (isPlaying()) {
                pause();
            } else {
                // reset returns the player to its idle state, the only state in which
                // setDataSource is allowed.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(MusicPlayService.currentMediaUrl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                        paused = false;
                        sendAction("com.garmeto.stpaulsmusicplayer.musicplayer.PLAY");
                        startProgressTimer();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("TAG", "play: ", e);
            // The caller learns that nothing plays, as after a player error.
            sendAction("com.garmeto.stpaulsmusicplayer.musicplayer.PAUSE");
        }
    }

    private void pause() {
        // Does nothing when the player is not playing, so the paused flag and the timer stay as
        // they were.
        if(mediaPlayer.isPlaying()) {
            sendAction("com.garmeto.stpaulsmusicplayer.musicplayer.PAUSE");
            mediaPlayer.pause();
            paused = true;
            stopProgressTimer();
        }
    }

    private boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        // No initial delay and a 1000 ms period: the first tick comes at once, then one each
        // second.
        progressTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        progressHandler.sendEmptyMessage(progressMessageId);
                    }
                },
                0,
                1000
        );
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            // A cancelled Timer cannot schedule again, so it is dropped, and the next start
            // creates a fresh one.
            progressTimer = null;
        }
    }

    private void reportProgress() {
        if (mediaPlayer != null) {
            int totalDuration = mediaPlayer.getDuration();
            int progress = mediaPlayer.getCurrentPosition();
            int percent = 0;
            // Nothing is sent while the duration is unknown or zero. At 45000 ms of 180000 ms, the
            // percentage is 25.
            if (totalDuration > 0) {
                percent = progress * 100 / totalDuration;
                sendProgress(percent, bufferPercent);
            }
        }
    }

    private void sendProgress(int percent, int bufferPercent) {
        // Both values are clamped to 0..100. For example, -5 becomes 0 and 120 becomes 100.
        int progress = Math.max(0, percent);
        progress = Math.min(progress, 100);
        int secondaryProgress = Math.max(0, bufferPercent);
        secondaryProgress = Math.min(secondaryProgress, 100);


        Bundle data = new Bundle();
        data.putInt("progress", progress);
        data.putInt("secondaryProgress", secondaryProgress);
        if (resultReceiver != null) {
            resultReceiver.send(20, data);
        }
    }
}
