/*
 * Drives PlayVideoCampaignActivity under Robolectric. setUp records every SDK callback into told
 * and creates an empty cached video file. start builds the launch intent from the config and
 * campaign. play hands the shadow video view a prepared 10-second player by hand, since the shadow
 * never prepares media itself. Tests then advance the main looper to run timers, click views and
 * compare the full callback order. The order must be setUp, then any follow-up set-up, then start,
 * then play, because campaign fields set after start are not seen by the activity.
 */
package com.app.pokktsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.pokktsdk.b.RewardTracker;
import com.app.pokktsdk.b.a_2;
import com.app.pokktsdk.c.FollowUpType;
import com.app.pokktsdk.c.TrackingEvent;
import com.app.pokktsdk.e.CalendarEvent;
import com.app.pokktsdk.e.VideoCampaign;
import com.app.pokktsdk.i.FileUtil;
import com.app.pokktsdk.i.OfferDatabase;
import com.zensadex.thehindu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The campaign screen, started as the SDK's show call starts it, with a cached video file. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoCampaignActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names in arrival order, compared as one string such as "[displayed, skipped, closed
     * false]".
     */
    private final List<String> told = new ArrayList<String>();
    private VideoCampaign campaign;
    private AdConfig config;
    /**
     * Kept so the completion listener and the volume checks act on the same player the activity
     * was handed.
     */
    private MediaPlayer player;
    private ActivityController<PlayVideoCampaignActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The listener turns each callback into a short string; gratified with reward 10 becomes
        // "gratified 10.0" through float-to-string.
        RewardTracker.a(new a_2() {
            public void onAdDisplayed(AdConfig ad) { told.add("displayed"); }
            public void onAdCompleted(AdConfig ad) { told.add("completed"); }
            public void onAdSkipped(AdConfig ad) { told.add("skipped"); }
            public void onAdGratified(AdConfig ad, float reward) { told.add("gratified " + reward); }
            public void onAdClosed(AdConfig ad, boolean interrupted) { told.add("closed " + interrupted); }
        });
        campaign = new VideoCampaign();
        campaign.offerId = "offer-1";
        campaign.videoUrl = "http://127.0.0.1/videos/clip.mp4";
        campaign.clickUrl = "http://127.0.0.1/offer";
        // skipTime 5 is why the skip button is expected between 2.5 and 6 seconds. vc 10 reappears
        // as the reward 10.0. With confirmSkip 1 the skip test expects a confirmation dialog.
        campaign.skipTime = 5;
        campaign.confirmSkip = 1;
        campaign.vc = 10;
        campaign.network.name = "POKKT";
        config = new AdConfig();
        // With both set, the tests expect the incentive text and a skip button.
        config.incentivised = true;
        config.skipEnabled = true;
        // An empty file is enough because the shadow player gets its media info by hand in play.
        // The missing-file test deletes it to reach the close path.
        File video = new File(campaign.a(app, FileUtil.a(app)));
        video.getParentFile().mkdirs();
        video.createNewFile();
    }

    private PlayVideoCampaignActivity start() {
        // A fresh AdRecord is given before every start; the last test gives null instead and
        // expects the screen to finish.
        AdManager.a(new AdRecord(app));
        Intent intent = new Intent(app, PlayVideoCampaignActivity.class)
                .putExtra("adConfig", config).putExtra("videoCampaign", campaign).putExtra("isCaching", true);
        // setup() runs create, start, resume and makes the window visible.
        controller = Robolectric.buildActivity(PlayVideoCampaignActivity.class, intent).setup();
        return controller.get();
    }

    /** The video view prepares the 10 s file in its player and starts it. */
    private ShadowVideoView play(PlayVideoCampaignActivity activity) throws Exception {
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.id_videoview));
        String path = video.getVideoURIString();
        // The path the activity gave the view is registered as 10000 ms of media before the
        // player's setDataSource and prepare use it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The view reports 10 seconds, which the activity records as campaign.duration "10".
        video.setDuration(10000);
        // Fired by hand with this player, so the activity's mute and completion handling reach it.
        video.getOnPreparedListener().onPrepared(player);
        return video;
    }

    /** The campaign follows up with the given type, and its banner is cached. */
    private void followUpWithCachedBanner(FollowUpType type) throws Exception {
        campaign.followUp = type;
        campaign.bannerAvailable = true;
        campaign.bannerUrl = "http://127.0.0.1/banners/banner.png";
        // The banner file is created empty at the path campaign.b gives, so the follow-up finds
        // its image cached.
        File banner = new File(campaign.b(app, FileUtil.c(app)));
        banner.getParentFile().mkdirs();
        banner.createNewFile();
    }

    /** An hour from 12:30, the noon hour that a 12-hour clock would read as midnight. */
    private static CalendarEvent launchAtHalfPastNoon() {
        CalendarEvent event = new CalendarEvent();
        event.title = "Launch";
        event.start = "2020-01-01 12:30";
        // One hour after the start, so the calendar tests expect an end 3600000 ms after the
        // start.
        event.end = "2020-01-01 13:30";
        return event;
    }

    private void idle(long millis) {
        // Advances the paused main looper clock by the given time and runs every posted task due
        // within it.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playsCountsDownUnlocksSkipAndSkipAsksThenCloses() throws Exception {
        PlayVideoCampaignActivity activity = start();
        ShadowVideoView video = play(activity);
        // Playback has started from the cached file's path, not from the remote video url.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(new File(campaign.a(app, FileUtil.a(app))).getPath(), video.getVideoURIString());

        idle(2500);
        TextView skipText = activity.findViewById(R.id.id_skiptext);
        View skip = activity.findViewById(R.id.id_btn_skip);
        assertEquals(View.VISIBLE, skipText.getVisibility());
        // At 2.5 s into a 5 s skip time, 2.5 s remain, shown as 2 or 3 depending on rounding, so
        // both are accepted.
        assertTrue(skipText.getText().toString(), skipText.getText().toString().matches("You can skip video in [23] seconds"));
        assertEquals(View.GONE, skip.getVisibility());

        // 2500 plus 3500 makes 6000 ms, past the 5 s skip time, so the countdown gives way to the
        // skip button and the incentive text.
        idle(3500);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.GONE, skipText.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_incent_text).getVisibility());

        skip.performClick();
        // Skipping first pauses the video, then asks for confirmation.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Skipping this video will earn you NO rewards. Are you sure?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
        // No "gratified": a confirmed skip ends without reward, and closed reports false for
        // interrupted.
        assertEquals("[displayed, skipped, closed false]", told.toString());
        // Regaining focus on a finishing screen must not resume playback.
        controller.windowFocusChanged(true);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void leavingWhilePreparingStillSendsTheFirstPrepareEvents() throws Exception {
        PlayVideoCampaignActivity activity = start();
        // The full lifecycle round trip runs before prepare, and the later prepare must still
        // start the video and record the duration.
        controller.pause().stop().restart().start().resume();
        ShadowVideoView video = play(activity);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("10", campaign.duration);
    }

    @Test
    public void completionGrantsTheRewardOnceAndCloses() throws Exception {
        PlayVideoCampaignActivity activity = start();
        play(activity).getOnCompletionListener().onCompletion(player);
        assertTrue(activity.isFinishing());
        // The reward, 10.0 from vc, comes before "completed" and before the close.
        assertEquals("[displayed, gratified 10.0, completed, closed false]", told.toString());
    }

    @Test
    public void aTapOnTheVideoOpensTheCampaignUrl() throws Exception {
        PlayVideoCampaignActivity activity = start();
        ShadowVideoView video = play(activity);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1,1) counts as a tap on the video. The looper is then advanced so
        // handling that is not immediate also runs.
        activity.findViewById(R.id.id_videoview).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(150);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(campaign.clickUrl, opened.getDataString());
        // Opening the campaign url pauses the video.
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void muteSilencesThePlayerAndBackClosesInterrupted() throws Exception {
        PlayVideoCampaignActivity activity = start();
        play(activity);
        View mute = activity.findViewById(R.id.id_mute_button);
        mute.performClick();
        // The first click sets the left volume to 0 and the second restores it to 1.
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        mute.performClick();
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back during playback closes with interrupted true and without "gratified" or
        // "completed".
        assertEquals("[displayed, closed true]", told.toString());
    }

    @Test
    public void theBannerFollowUpOpensItsUrlAndItsCloseButtonCloses() throws Exception {
        followUpWithCachedBanner(FollowUpType.BANNER);
        // A tel url is expected to open as ACTION_DIAL rather than ACTION_VIEW.
        campaign.bannerFollowUpUrl = "tel:5551234";
        PlayVideoCampaignActivity activity = start();
        play(activity).getOnCompletionListener().onCompletion(player);
        activity.findViewById(R.id.id_imageview).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, opened.getAction());
        assertEquals("tel:5551234", opened.getDataString());
        // Opening the banner's url leaves the screen up; only the close button finishes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.id_closebutton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackAfterCompletionClosesWithoutRestartingTheVideo() throws Exception {
        followUpWithCachedBanner(FollowUpType.BANNER);
        campaign.bannerFollowUpUrl = "tel:5551234";
        PlayVideoCampaignActivity activity = start();
        ShadowVideoView video = play(activity);
        video.getOnCompletionListener().onCompletion(player);
        int state = video.getCurrentVideoState();
        activity.findViewById(R.id.id_imageview).performClick();
        // Focus is lost first, then the full pause-to-resume cycle runs, then focus returns, as
        // when another app opens over the screen and the reader comes back.
        controller.windowFocusChanged(false).pause().stop().restart().start().resume().windowFocusChanged(true);
        assertTrue(activity.isFinishing());
        // The video state is unchanged from right after completion, so coming back does not start
        // the video again.
        assertEquals(state, video.getCurrentVideoState());
    }

    @Test
    public void theSurveyFollowUpLoadsItsTrackedUrlAndItsPageCanClose() throws Exception {
        campaign.followUp = FollowUpType.SURVEY;
        // Expected url: the existing query "lang=en" gets key, campaign_id, offer_id, event_type
        // and track_id appended with "&". The track id "t 1" is encoded as "t%201".
        campaign.surveyPrefetchPercent = 100;
        campaign.surveyUrl = "http://127.0.0.1/survey?lang=en";
        campaign.campaignId = "c-1";
        campaign.trackId = "t 1";
        PlayVideoCampaignActivity activity = start();
        play(activity).getOnCompletionListener().onCompletion(player);
        WebView web = activity.findViewById(R.id.id_web);
        assertEquals("http://127.0.0.1/survey?lang=en&key=&campaign_id=c-1&offer_id=offer-1&event_type="
                + TrackingEvent.SURVEY_FETCH_EVENT.a() + "&track_id=t%201", shadowOf(web).getLastLoadedUrl());
        // The page's bridge is registered under the name "Android". Calling closeVideoActivity on
        // it from the page finishes the screen.
        assertFalse(activity.isFinishing());
        ((PlayVideoCampaignActivity.JsBridge) shadowOf(web).getJavascriptInterface("Android")).closeVideoActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCalendarFollowUpInsertsTheEventAtItsTimeAndKeepsItsUri() throws Exception {
        followUpWithCachedBanner(FollowUpType.CALENDAR);
        campaign.calendar = launchAtHalfPastNoon();
        // With WRITE_CALENDAR granted, the event is expected to be written directly through the
        // content resolver rather than handed to a calendar app.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        OfferDatabase db = new OfferDatabase(app);
        // Seeds the offer row so the activity has a row to store the new event's uri in.
        db.getWritableDatabase().execSQL("INSERT INTO tbl_offer (offer_id) VALUES (?)", new Object[]{"offer-1"});

        PlayVideoCampaignActivity activity = start();
        play(activity).getOnCompletionListener().onCompletion(player);
        assertFalse(activity.isFinishing());
        // Only the banner tap adds the event; completion alone leaves the screen up.
        activity.findViewById(R.id.id_imageview).performClick();

        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(CalendarContract.Events.CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        ContentValues event = resolver.getInsertStatements().get(0).getContentValues();
        // Built in the system default zone, the zone the activity's parse of "12:30" must also use
        // for the times to match.
        long start = LocalDateTime.of(2020, 1, 1, 12, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(start, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(start + 3600000L, (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals("Launch", event.getAsString(CalendarContract.Events.TITLE));
        Cursor row = db.getReadableDatabase().rawQuery("SELECT event_uri FROM tbl_offer WHERE offer_id = ?", new String[]{"offer-1"});
        assertTrue(row.moveToFirst());
        // The stored uri is the insert's result, a row uri under the events content uri.
        assertTrue(row.getString(0), row.getString(0).startsWith(CalendarContract.Events.CONTENT_URI + "/"));
        row.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutCalendarPermissionTheCalendarAppGetsTheEventTimes() throws Exception {
        // Without the permission, the event goes to a calendar app instead.
        followUpWithCachedBanner(FollowUpType.CALENDAR);
        campaign.calendar = launchAtHalfPastNoon();
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.applicationInfo = new ApplicationInfo();
        calendarApp.activityInfo.applicationInfo.packageName = calendarApp.activityInfo.packageName = "calendar.app";
        calendarApp.activityInfo.name = "calendar.app.EditEvent";
        // Registers an app for ACTION_INSERT on the events uri so the activity's intent resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI), calendarApp);

        PlayVideoCampaignActivity activity = start();
        play(activity).getOnCompletionListener().onCompletion(player);
        activity.findViewById(R.id.id_imageview).performClick();

        // The started intent carries the insert intent in EXTRA_INTENT, with the same start and
        // end-plus-one-hour times as the direct insert.
        Intent insert = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        long start = LocalDateTime.of(2020, 1, 1, 12, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(start, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(start + 3600000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingCachedFileOrNoCurrentAdClosesTheScreen() {
        // With no cached file, the screen finishes during setup and reports only "closed false".
        new File(campaign.a(app, FileUtil.a(app))).delete();
        assertTrue(start().isFinishing());
        assertEquals("[closed false]", told.toString());

        Intent intent = new Intent(app, PlayVideoCampaignActivity.class)
                .putExtra("adConfig", config).putExtra("videoCampaign", campaign).putExtra("isCaching", true);
        // The second half stops at create and expects the activity to be finishing already.
        AdManager.a((AdRecord) null);
        assertTrue(Robolectric.buildActivity(PlayVideoCampaignActivity.class, intent).create().get().isFinishing());
    }
}
