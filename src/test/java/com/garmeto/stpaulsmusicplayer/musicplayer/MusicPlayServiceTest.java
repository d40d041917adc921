/*
 * Starts MusicPlayService with action intents and records what it reports to a ResultReceiver:
 * code 10 adds the action name, any other code adds a progress value. setUp registers a temp
 * file's path with ShadowMediaPlayer as media lasting 200000 ms that is ready after 10 ms, then
 * creates the service. Each start sends one action and idles the main looper for 20 ms. Progress
 * comes from the service's Timer thread, so idleUntil alternates running the looper with real
 * sleeps.
 */
package com.garmeto.stpaulsmusicplayer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The music service plays one URL and reports to the caller's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {

    /**
     * Actions are sent as P plus a name, and received names are cut back by P's length, so P +
     * "PLAY" is recorded as "PLAY".
     */
    private static final String P = "com.garmeto.stpaulsmusicplayer.musicplayer.";
    private final List<String> mActions = new ArrayList<>();
    private final List<Integer> mProgress = new ArrayList<>();
    /**
     * With a null handler, send calls onReceiveResult directly on the sending thread, so the lists
     * fill without idling a looper.
     */
    private final ResultReceiver mReceiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle data) {
            if (resultCode == 10) {
                mActions.add(data.getString("action").substring(P.length()));
            } else {
                mProgress.add(data.getInt("progress"));
            }
        }
    };
    private String mUrl;
    private ServiceController<MusicPlayService> mController;

    @Before
    public void setUp() throws Exception {
        // A real temp file gives a path that exists; it is deleted when the JVM exits.
        File song = File.createTempFile("song", ".mp3");
        song.deleteOnExit();
        mUrl = song.getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mUrl), new ShadowMediaPlayer.MediaInfo(200000, 10));
        mController = Robolectric.buildService(MusicPlayService.class).create();
    }

    private void start(String action, String url, boolean withReceiver) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicPlayService.class).setAction(P + action);
        if (url != null) {
            intent.putExtra("mediaUrl", url);
        }
        if (withReceiver) {
            intent.putExtra("receiver", mReceiver);
        }
        // startCommand(0, 1) uses flags 0 and the same start id on every call.
        mController.withIntent(intent).startCommand(0, 1);
        // 20 ms covers the 10 ms preparation delay registered in setUp.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the service's Timer thread post its ticks and runs them, until done or 5 s. */
    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playsReportsProgressTogglesAndPauses() throws Exception {
        start("PLAY", mUrl, true);
        assertEquals(Arrays.asList("PLAY"), mActions);
        // Moves the clock 50 s; 50000 ms of a 200000 ms track is 25 percent, the progress the next
        // wait expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        idleUntil(() -> mProgress.contains(25));

        // These starts pass no receiver, yet their reports are expected in mActions, so the
        // service keeps reporting to the receiver given with PLAY.
        start("TOGGLE", mUrl, false);
        start("TOGGLE", mUrl, false);
        start("PAUSE", null, false);
        start("ALREADY_PLAYING", null, false);
        assertEquals(Arrays.asList("PLAY", "PAUSE", "PLAY", "PAUSE", "ALREADY_PLAYING"), mActions);
    }

    @Test
    public void playsWithoutReceiverAndTogglesWithoutUrl() throws Exception {
        start("PLAY", mUrl, false);
        // With no receiver nothing is recorded, so the wait ends when the Timer thread has posted
        // work to the looper, which is then run.
        idleUntil(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();

        // TOGGLE without a URL acts on the current track, and this start's receiver is the one
        // that gets PAUSE.
        start("TOGGLE", null, true);
        assertEquals(Arrays.asList("PAUSE"), mActions);
        assertEquals(mUrl, MusicPlayService.currentMediaUrl);
    }
}
