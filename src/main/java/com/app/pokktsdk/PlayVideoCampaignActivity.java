/*
 * Plays one video ad campaign full screen, either from a cached file or streamed from a URL, and
 * then runs the campaign's follow-up (banner, survey page or calendar event) or closes. onCreate
 * reads the ad, config and campaign from AdManager and the intent and resolves every skip, back,
 * mute and text setting before initVideoView attaches the player listeners and sets the video URI.
 * Playback state lives in shared fields. playerState gates every lifecycle and dialog path, and a
 * CountDownTimer derives currentPosition and remainingMillis and posts to WeakHandler, which calls
 * updateProgress for the countdown, skip, quartile and survey-prefetch logic. Every exit path ends
 * in finishVideo, which handles cached files and late gratification, dispatches the reward event,
 * restores the music volume and finishes the activity.
 */
package com.app.pokktsdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.app.pokktsdk.b.RewardTracker;
import com.app.pokktsdk.c.FollowUpType;
import com.app.pokktsdk.c.PlayerState;
import com.app.pokktsdk.c.TrackingEvent;
import com.app.pokktsdk.e.VideoCampaign;
import com.app.pokktsdk.exceptions.PokktException;
import com.app.pokktsdk.g.PokktRewardHelper;
import com.app.pokktsdk.i.DeviceVersion;
import com.app.pokktsdk.i.EventUtil;
import com.app.pokktsdk.i.FileUtil;
import com.app.pokktsdk.i.Logger2;
import com.app.pokktsdk.i.OfferDatabase;
import com.app.pokktsdk.i.PermissionUtil;
import com.app.pokktsdk.i.SdkSettings;
import com.app.pokktsdk.i.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * All playback state sits in fields shared by anonymous listeners, the timer and the lifecycle
 * callbacks, so everything runs on the main thread except the JsBridge call.
 */
public class PlayVideoCampaignActivity extends Activity {
    /**
     * Taken from AdManager.a() in onCreate; ad.a() names the cache and download directories, and
     * ad is passed to the reward helper and to finishVideo.
     */
    private AdRecord ad;
    private AdConfig adConfig;
    /**
     * True means the video is played from the local cached file; false means it is streamed, which
     * enables the buffering spinner handling.
     */
    private boolean isCaching;

    private VideoView videoView;
    private TextView durationText;
    private TextView skipTextView;
    private TextView incentTextView;
    private TextView brandingText;

    /**
     * Buffering spinner, used only when streaming; it is distinct from progressBar, which shows
     * percent watched.
     */
    private ProgressBar videoProgress;

    private ProgressBar progressBar;
    private ImageButton skipButton;
    /**
     * Template that must contain "##"; updateProgress replaces it with the whole seconds left
     * before skipping is allowed.
     */
    private String skipText;
    /**
     * Shown next to the skip button when the campaign is incentivised.
     */
    private String incentText;
    private ImageButton muteButton;

    /**
     * video player current state, default set to INCOMPLETE
     */
    private PlayerState playerState;

    /**
     * true once the follow-up banner is displayed
     */
    private boolean bannerShown = false;

    /**
     * Set once the survey view replaces the video layout; together with bannerShown it makes back
     * press always close.
     */
    private boolean surveyShown = false;
    /**
     * Read by attachVideoListeners when it installs the skip listener and by updateProgress on
     * every tick; it is cleared when d() is -1.
     */
    private boolean skipEnabled = true;
    /**
     * Copied from adConfig.b(); gratifyUser only rewards when this is true.
     */
    private boolean incentivised = false;
    /**
     * Playback position in milliseconds, derived from the timer as durationMillis minus
     * remainingMillis rather than read from the player; it is used for seeking on resume, skip
     * timing and the minimum-watch check.
     */
    private int currentPosition = 0;
    private WebView surveyWebView;
    private View surveyView;
    private AudioManager audioManager;
    /**
     * Music stream volume. It is read in onCreate and refreshed by AudioObserver, and finishVideo
     * writes it back to the stream.
     */
    private int savedVolume;
    /**
     * Prevents updateProgress from loading the survey page more than once; showSurvey skips its
     * own load when this is true.
     */
    private boolean surveyPrefetched = false;
    /**
     * Replaced in onCreate by the intent extra; the default instance only exists until then.
     */
    private VideoCampaign videoCampaign = new VideoCampaign();
    private String cachePath;
    private String downloadDir;
    /**
     * Resolved in onCreate from k() and the app config; when true, back press does nothing during
     * playback.
     */
    private boolean backDisabled;
    /**
     * When true, the skip button pauses playback and asks for confirmation first.
     */
    private boolean confirmSkip;
    /**
     * Set only below API 17, where it stands in for the info listener; otherwise it stays null and
     * onPrepared installs null on the player.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private com.moat.analytics.mobile.b moatTracker;
    private CountDownTimer progressTimer;
    /**
     * Counts quartile events already sent (0 to 3), so each quartile event fires once per activity
     * instance.
     */
    private byte quartileStage = 0;
    private WeakHandler handler;
    /**
     * Registered in onResume and unregistered in onPause, so volume changes are tracked only while
     * the activity is in front.
     */
    private AudioObserver audioObserver;
    /**
     * Last URL built by buildSurveyUrl; that method returns this field.
     */
    private String surveyUrl;
    private boolean showCaseApp = false;
    private boolean muted = false;
    /**
     * Captured in onPrepared and null before it; the mute button and AudioObserver change volume
     * through it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds left on the countdown. Zero means playback was never prepared, which onPrepared
     * uses to seed both this and durationMillis.
     */
    private int remainingMillis = 0;
    /**
     * Full video length in milliseconds, set once at the first prepare; it is the base of every
     * percent and quartile calculation.
     */
    private int durationMillis = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.a("creating PlayVideoCampaignActivity...");

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Layouts and view ids are looked up by name in the host package, so the host app must
            // ship resources with these exact names; a lookup that fails or throws lands in the
            // catch below.
            setContentView(getResources().getIdentifier("video_layout", "layout", getApplicationContext().getPackageName()));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            durationText = (TextView) findViewById(getResources().getIdentifier("id_tvduration", "id", getApplicationContext().getPackageName()));
            skipButton = (ImageButton) findViewById(getResources().getIdentifier("id_btn_skip", "id", getApplicationContext().getPackageName()));
            skipTextView = (TextView) findViewById(getResources().getIdentifier("id_skiptext", "id", getApplicationContext().getPackageName()));
            progressBar = (ProgressBar) findViewById(getResources().getIdentifier("id_progress_bar", "id", getApplicationContext().getPackageName()));
            videoView = (VideoView) findViewById(getResources().getIdentifier("id_videoview", "id", getApplicationContext().getPackageName()));
            incentTextView = (TextView) findViewById(getResources().getIdentifier("id_incent_text", "id", getApplicationContext().getPackageName()));
            muteButton = (ImageButton) findViewById(getResources().getIdentifier("id_mute_button", "id", getApplicationContext().getPackageName()));
            brandingText = (TextView) findViewById(getResources().getIdentifier("id_branding_text", "id", getApplicationContext().getPackageName()));
            videoProgress = (ProgressBar) findViewById(getResources().getIdentifier("id_video_progress", "id", getApplicationContext().getPackageName()));

        } catch (Exception re) {
            // AdManager.i() is called before finish() here and in the other failure paths of this
            // class.
            Logger2.b("Video Player Resources Not Found !", re);
            AdManager.i();
            finish();
        }

        try {
            // AdManager.a() supplies the ad being shown; the config and campaign come from the
            // launching intent's extras.
            ad = AdManager.a();

            adConfig = (AdConfig) getIntent().getSerializableExtra("adConfig");
            incentivised = adConfig.b();
            isCaching = getIntent().getBooleanExtra("isCaching", false);

            // Streaming starts with the buffering spinner visible and the percent bar hidden;
            // onPrepared or a buffering-end signal later swaps them.
            if (!isCaching) {
                videoProgress.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
            // this field is related to the show case app, used to determine the activity context
            showCaseApp = getIntent().getBooleanExtra("isShowCaseApp", false);

            videoCampaign = (VideoCampaign) getIntent().getSerializableExtra("videoCampaign");

            // Both paths derive from ad.a(); cachePath locates the cached video and downloadDir
            // locates the banner image.
            cachePath = FileUtil.a(ad.a());
            downloadDir = FileUtil.c(ad.a());

            // INCOMPLETE lets onPrepared start playback and send the impression and start events
            // exactly on the first prepare.
            playerState = PlayerState.INCOMPLETE;

            skipEnabled = adConfig.c();
            Logger2.a("videoUrl: " + videoCampaign.a(this, cachePath));

            Logger2.b("video skip time is: " + videoCampaign.d());

            // Resolves d(): a 0 with a positive app default takes the app value, -1 becomes 0 and
            // disables skipping, and any other value is kept. Example: d() is 0 and adConfig.d()
            // is 5, so the skip button appears once playback passes 5 seconds.
            if (videoCampaign.d() == 0 && adConfig.d() > 0) {
                videoCampaign.a(adConfig.d());

                Logger2.b("video skip time is set to default skip time: " + videoCampaign.d());
            } else if (videoCampaign.d() == -1) {
                videoCampaign.a(0);
                skipEnabled = false;
            }

            // Values outside -1, 0 and 1 match no case, so backDisabled keeps its field default of
            // false and back press is allowed.
            switch (videoCampaign.k()) {
                case -1:
                    // always: no back press
                    backDisabled = true;
                    break;

                case 0:
                    // default: take setting from app side
                    backDisabled = adConfig.f();
                    break;

                case 1:
                    // never: back press allowed
                    backDisabled = false;
                    break;
            }

            // An unmatched value leaves the mute button with the visibility set in the layout.
            switch (videoCampaign.z()) {
                case -1:
                    // never - users will not be able to mute
                    muteButton.setVisibility(View.GONE);
                    break;
                case 0:
                    // default: take setting from app side
                    muteButton.setVisibility(adConfig.g() ? View.VISIBLE : View.GONE);
                    break;
                case 1:
                    // always - users will be able to mute
                    muteButton.setVisibility(View.VISIBLE);
                    break;
            }

            // An unmatched value leaves confirmSkip false, so skipping closes at once.
            switch (videoCampaign.A()) {
                case -1:
                    // never ask for user confirmation to skip
                    confirmSkip = false;
                    break;
                case 0:
                    confirmSkip = adConfig.h();
                    break;
                case 1:
                    confirmSkip = true;
                    // always ask for user confirmation to skip
                    break;
            }

            // skip text from placement has highest priority
            skipText = videoCampaign.D();

            // if skip Text is not coming from placement look for app side custom text
            if (!EventUtil.a(skipText)) {
                skipText = adConfig.k();

                // if no custom skip text is set by app side set the default skip text
                if (!EventUtil.a(skipText)) {
                    skipText = "You can skip video in ## seconds";
                }
            }

            // if there is no var in skip text set default skip text
            if (!skipText.contains("##")) {
                skipText = "You can skip video in ## seconds";
            }

            // incent text from placement has highest priority
            incentText = videoCampaign.G();
            if (!EventUtil.a(incentText)) {
                incentText = videoCampaign.E();
                if (!EventUtil.a(incentText)) {
                    // app side custom text
                    incentText = adConfig.l();

                    // if incentText is set by app side set it o.w. set the default text
                    if (!EventUtil.a(incentText)) {
                        // default
                        incentText = " more seconds only for your reward !";
                    }
                }
            }

            // Branding Text
            if (EventUtil.a(videoCampaign.x())) {
                brandingText.setVisibility(View.VISIBLE);
                brandingText.setText(videoCampaign.x());
            }

            // Must run after the switches above, because attachVideoListeners reads skipEnabled
            // and confirmSkip when it decides whether to install the skip listener.
            initVideoView();

            try {
                // Throwable is caught because the tracker classes are optional and may be missing
                // at runtime; isMoatAvailable checks them by name first.
                if (isMoatAvailable() && EventUtil.a(videoCampaign.s())) {
                    Logger2.c("Moat Initializing with partner Id " + videoCampaign.s());
                    moatTracker = com.moat.analytics.mobile.a.a_(this).a(videoCampaign.s());

                    if (Logger2.a()) {
                        Logger2.b("Moat Logging Set");
                        moatTracker.a(true);
                    }
                }
            } catch (Throwable t) {
                Logger2.b("Moat Tracker Init Failed", t);
            }

            // A volume of 0 at start shows the silent icon; the muted flag itself is changed only
            // by the button and AudioObserver.
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (savedVolume == 0) {
                    muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
                } else {
                    muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                }
            }

            // Both handlers are created here on the main thread, so observer callbacks and
            // progress messages are delivered on the main looper.
            audioObserver = new AudioObserver(new Handler());
            handler = new WeakHandler(this);

        } catch (Exception e) {
            Logger2.a(e);
            AdManager.i();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * initialize progress bar, skip button and video view
     */
    private void initVideoView() {
        Logger2.a("initializing video view...");

        // Listeners go in before the URI is set, so preparation and error callbacks find them in
        // place once the view starts opening the video.
        attachVideoListeners();

        try {
            // if we have cached video decide video uri accordingly
            if (!isCaching) {
                Uri videoUri = Uri.parse(videoCampaign.c());

                if (videoView != null) {
                    videoView.setVideoURI(videoUri);
                    // From API 17 the info listener reports buffering start and end; older devices
                    // use the percent-based listener, which onPrepared installs on the player.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                // The countdown stops while the stream stalls, so remainingMillis
                                // and the derived position do not run ahead of the picture.
                                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                                    Logger2.c("Buffering Started");
                                    if (!videoProgress.isShown()) {
                                        videoProgress.setVisibility(View.VISIBLE);
                                        stopProgressTimer();
                                    }
                                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                    Logger2.c("Buffering End");
                                    if (videoProgress.isShown()) {
                                        videoProgress.setVisibility(View.GONE);
                                    }
                                    progressBar.setVisibility(View.VISIBLE);
                                    // startProgressTimer does nothing if a timer already exists,
                                    // so a repeated end signal does not stack timers.
                                    startProgressTimer(remainingMillis);
                                }
                                return true;
                            }
                        });
                    } else {
                        bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                // Any report below 100 percent counts as buffering and anything at
                                // 100 as done. Example: 40 shows the spinner and stops the timer;
                                // a later 100 hides it and restarts from remainingMillis.
                                if (percent < 100) {
                                    Logger2.c("Buffering Started");
                                    if (!videoProgress.isShown()) {
                                        videoProgress.setVisibility(View.VISIBLE);
                                        stopProgressTimer();
                                    }
                                } else if (percent == 100) {
                                    Logger2.c("Buffering End");
                                    if (videoProgress.isShown()) {
                                        videoProgress.setVisibility(View.GONE);
                                    }
                                    progressBar.setVisibility(View.VISIBLE);
                                    startProgressTimer(remainingMillis);
                                }
                            }
                        };
                    }
                }
            } else {
                // The path comes from a(this, cachePath); the file is checked before use because
                // playback needs it on disk.
                String cachedFile = videoCampaign.a(this, cachePath);

                if (new File(cachedFile).exists()) {
                    Uri cachedFileUri = Uri.parse(cachedFile);
                    if (videoView != null) {
                        videoView.setVideoURI(cachedFileUri);
                    }
                } else {
                    // A missing file sends the file-error event and closes before playback starts,
                    // so no impression is tracked.
                    Logger2.a("Video File does not exist");
                    // Tracking for video file error
                    EventUtil.a(this, TrackingEvent.VIDEO_EVENT_FILE_ERROR, videoCampaign);
                    finishVideo(this, ad, false);
                }
            }
        } catch (Exception e) {
            Logger2.b("Video Player Initialization Failed !", e);
            AdManager.i();
            finish();
        }
    }

    /**
     * attach listeners to video view for various playback events
     */
    private void attachVideoListeners() {

        // Only the first prepare, while state is INCOMPLETE, starts playback and fires impression
        // and start; on any later prepare only the timer, spinner and volume steps run.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger2.a("video player is prepared, video duration is: " + videoView.getDuration());

                if (playerState == PlayerState.INCOMPLETE) {
                    Logger2.c("Start Player prepare. State " + playerState);
                    videoView.start();

                    playerState = PlayerState.PLAYING;

                    // Duration is stored on the campaign in whole seconds by integer division.
                    // Example: 30500 ms gives "30".
                    videoCampaign.g(Integer.toString(videoView.getDuration() / 1000));

                    EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_IMPRESSION, videoCampaign);
                    EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_START, videoCampaign);

                    try {
                        // Moat Tracker for Start Event
                        if (isMoatAvailable() && EventUtil.a(videoCampaign.s())) {
                            Logger2.c("Moat Video Player Prepared Event");
                            Logger2.b("Moat Tracking : " + moatTracker.a(videoCampaign.t(), mp, videoView));
                        }
                    } catch (Throwable t) {
                        Logger2.b("Moat Tracker Failed", t);
                    }
                }

                stopProgressTimer();
                // On the first prepare remainingMillis is 0, so both fields take the full
                // duration; later prepares keep the remaining time so the countdown continues.
                // Example: 30000 ms starts a 30000 ms timer.
                if (remainingMillis == 0) {
                    durationMillis = remainingMillis = videoView.getDuration();
                }
                startProgressTimer(remainingMillis);

                RewardTracker.b(PlayVideoCampaignActivity.this, videoCampaign.r(), adConfig);

                if (!isCaching && videoProgress.isShown()) {
                    Logger2.c("Prepared. Hide Buffering Dialog.");
                    videoProgress.setVisibility(View.GONE);
                }

                // On API 17 and above bufferingListener is null, so this call sets no percent
                // listener.
                mp.setOnBufferingUpdateListener(bufferingListener);

                // The muted flag is applied again on every prepare, so a mute chosen earlier still
                // holds for the new player.
                mediaPlayer = mp;
                if (muted) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // State must be COMPLETE before gratifyUser, which acts only in that state.
                playerState = PlayerState.COMPLETE;
                Logger2.a("video playback completed!");
                Logger2.a("------------------------------");
                Logger2.a("current position is: " + mp.getCurrentPosition());
                Logger2.a("video duration is: " + mp.getDuration());
                Logger2.a("video playback: " + videoView.isPlaying());
                Logger2.a("------------------------------");

                if (bufferingListener != null) {
                    Logger2.c("Stopping buffering bufferingUpdateListener");
                    mp.setOnBufferingUpdateListener(null);
                }

                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }

                // POKKT campaigns are handled here unless running in the showcase app
                if (!showCaseApp && "POKKT".equalsIgnoreCase(videoCampaign.r().a())) {
                    PokktRewardHelper.b(PlayVideoCampaignActivity.this, ad);
                }
                gratifyUser();
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_COMPLETE, videoCampaign);
                RewardTracker.a(PlayVideoCampaignActivity.this, videoCampaign.r(), adConfig);

                stopProgressTimer();

                try {
                    // Trigger Moat Completed Event
                    if (isMoatAvailable() && EventUtil.a(videoCampaign.s())) {
                        Logger2.c("Moat Video Player Completed Event");
                        Map<String, Object> adData = new HashMap<String, Object>();
                        adData.put("type", "AdVideoComplete");
                        moatTracker.a(adData);
                    }
                } catch (Throwable t) {
                    Logger2.b("Moat Completion Tracker Failed", t);
                }
                // BANNER and CALENDAR share one path: show the downloaded banner if j() holds and
                // the file exists, otherwise close. SURVEY shows a banner first when there is one,
                // and otherwise goes straight to showSurvey; NONE closes.
                switch (videoCampaign.o()) {
                    case BANNER:
                    case CALENDAR:
                        Logger2.a("checking for banner to show...");

                        try {
                            if (videoCampaign.j()) {
                                Logger2.a("banner available, displaying!");
                                String bannerFile = videoCampaign.b(PlayVideoCampaignActivity.this, downloadDir);
                                // The banner path comes from b(this, downloadDir); a missing file
                                // closes the activity instead of showing an empty banner.
                                if (new File(bannerFile).exists()) {
                                    showBanner(bannerFile);
                                } else {
                                    Logger2.a("no banner is available!");
                                    finishVideo(PlayVideoCampaignActivity.this, ad, false);
                                }
                            } else {
                                Logger2.a("no banner is available!");
                                finishVideo(PlayVideoCampaignActivity.this, ad, false);
                            }
                        } catch (Exception e) {
                            Logger2.a(e);
                            finishVideo(PlayVideoCampaignActivity.this, ad, false);
                        }

                        break;
                    case SURVEY:
                        try {
                            if (videoCampaign.j()) {
                                String bannerFile = videoCampaign.b(PlayVideoCampaignActivity.this, downloadDir);
                                if (new File(bannerFile).exists()) {
                                    showBanner(bannerFile);
                                } else {
                                    finishVideo(PlayVideoCampaignActivity.this, ad, false);
                                }
                            } else {
                                showSurvey();
                            }
                        } catch (Exception e) {
                            Logger2.a(e);
                            finishVideo(PlayVideoCampaignActivity.this, ad, false);
                        }
                        break;
                    case NONE:
                        Logger2.a("no followup is available!");
                        finishVideo(PlayVideoCampaignActivity.this, ad, false);
                        break;
                }
            }
        });

        // Every touch is consumed. Only ACTION_UP acts, after a 100 ms delay, and only when i()
        // passes the check and is a valid URL.
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger2.a("tap detected during video play, checking for url to open...");

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (EventUtil.a(videoCampaign.i()) && URLUtil.isValidUrl(videoCampaign.i())) {
                                Logger2.a("url found, opening it...");

                                // PAUSED rather than OBSCURED, so resumePlayback restarts the
                                // video when the user returns from the opened page.
                                videoView.pause();
                                playerState = PlayerState.PAUSED;
                                stopProgressTimer();

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(videoCampaign.i()));
                                startActivity(intent);
                                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_VIEW_CLICK, videoCampaign);
                            }
                        }
                    }, 100);
                }
                return true;
            }
        });

        // Returning true marks the error as handled, so the video view shows no error dialog and
        // the completion listener is not called; the activity closes with a play-error event
        // instead.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger2.a("Media Player Error. what : " + what + " extra : " + extra);
                Logger2.a("error playing video media, try again later!");
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
                if (!isCaching && videoProgress.isShown()) {
                    Logger2.c("Error. Hide Buffering Dialog.");
                    videoProgress.setVisibility(View.GONE);
                }
                // For campaigns matching the literal, a Runnable that reports a() and adConfig is
                // passed to EventUtil.a.
                if ("POKKT".equalsIgnoreCase(videoCampaign.r().a())) {
                    EventUtil.a(new Runnable() {
                        @Override
                        public void run() {
                            EventUtil.a(PlayVideoCampaignActivity.this, videoCampaign.a(), adConfig);
                        }
                    });
                }
                stopProgressTimer();
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_PLAY_ERROR, videoCampaign);
                finishVideo(PlayVideoCampaignActivity.this, ad, false);

                return true;
            }
        });

        // With skipping disabled at this point the button has no listener; updateProgress shows or
        // hides the button only while skipEnabled is true.
        if (skipEnabled) {
            // set listener to skip button
            skipButton.setOnClickListener(new View.OnClickListener() {

                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    Logger2.a("video skip requested! confirming...");


                    // stop the progress timer while the skip is handled
                    stopProgressTimer();
                    if (confirmSkip) {

                        // PAUSED lets resumePlayback restart the video from currentPosition when
                        // the dialog is declined or cancelled.
                        videoView.pause();
                        playerState = PlayerState.PAUSED;

                        AlertDialog.Builder builder = new AlertDialog.Builder(PlayVideoCampaignActivity.this);

                        // Each dialog string uses the same fallback: campaign value, then app
                        // config, then a built-in default.
                        String dialogMessage = videoCampaign.y();

                        // if there is no dialog message from the placement look for app side custom message
                        if (!EventUtil.a(dialogMessage)) {
                            dialogMessage = adConfig.e();

                            // set the default text if there is no app side custom message
                            if (!EventUtil.a(dialogMessage)) {
                                dialogMessage = "Skipping this video will earn you NO rewards. Are you sure?";
                            }
                        }
                        builder.setMessage(dialogMessage);

                        // positive button text
                        String positiveBtnText = videoCampaign.B();

                        // if the placement has no positive button text, use the app side custom text
                        if (!EventUtil.a(positiveBtnText)) {
                            positiveBtnText = adConfig.i();

                            // set default text for positive button if there is not app side custom text
                            if (!EventUtil.a(positiveBtnText)) {
                                positiveBtnText = "Yes";
                            }
                        }

                        // negative button text
                        String negativeBtnText = videoCampaign.C();

                        // if the placement has no negative button text, use the app side custom text
                        if (!EventUtil.a(negativeBtnText)) {
                            negativeBtnText = adConfig.j();

                            // set the default text for negative button if app side custom text is not set
                            if (!EventUtil.a(negativeBtnText)) {
                                negativeBtnText = "No";
                            }
                        }

                        builder.setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger2.a("video skip confirmed!");

                                // SKIPPED means gratifyUser, which needs COMPLETE, gives no reward
                                // here; finishVideo can still reward through its minimum-watch
                                // rule.
                                playerState = PlayerState.SKIPPED;

                                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_SKIP, videoCampaign);

                                gratifyUser();

                                RewardTracker.c(PlayVideoCampaignActivity.this, videoCampaign.r(), adConfig);
                                finishVideo(PlayVideoCampaignActivity.this, ad, false);
                            }
                        });

                        builder.setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger2.a("video skip rejected! resuming video...");
                                resumePlayback();
                            }
                        });

                        // Cancel and dismiss also resume. On API 17 and above dismiss follows a
                        // button press too, so resumePlayback can run twice; the second start of
                        // the timer does nothing because a timer already exists.
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Logger2.a("video skip rejected! resuming video...");
                                resumePlayback();
                            }
                        });

                        if (DeviceVersion.f() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Logger2.a("video skip rejected! resuming video...");
                                    resumePlayback();
                                }
                            });
                        }

                        // Create the AlertDialog
                        builder.show();
                    } else {
                        // Without confirmation the skip stops playback and closes at once, without
                        // calling gratifyUser.
                        playerState = PlayerState.SKIPPED;

                        videoView.stopPlayback();
                        RewardTracker.c(PlayVideoCampaignActivity.this, videoCampaign.r(), adConfig);
                        finishVideo(PlayVideoCampaignActivity.this, ad, false);
                    }
                }
            });
        }

        // handling of Mute / Unmute on button click
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (muted) {
                        Logger2.b("UnMute The Player");
                        EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_UNMUTE, videoCampaign);
                        if (mediaPlayer != null) {
                            if (playerState == PlayerState.PLAYING) {
                                mediaPlayer.setVolume(1, 1);
                            }
                        }
                        muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                        muted = false;
                    } else {
                        Logger2.c("Mute The Player");
                        EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_MUTE, videoCampaign);
                        if (mediaPlayer != null) {
                            if (playerState == PlayerState.PLAYING) {
                                mediaPlayer.setVolume(0, 0);
                            }
                        }
                        muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
                        muted = true;
                    }
                } catch (Throwable e) {
                    Logger2.a("Mute Failed");
                }
            }
        });
    }

    /**
     * Restarts only from states other than COMPLETE, SKIPPED, INCOMPLETE and OBSCURED. Example:
     * paused with 12000 of 30000 ms left, so currentPosition is about 18000, playback seeks there
     * and the timer restarts with 12000.
     */
    private void resumePlayback() {
        Logger2.c("Player Resume. State " + playerState);

        if (!(playerState == PlayerState.COMPLETE || playerState == PlayerState.SKIPPED || playerState == PlayerState.INCOMPLETE || playerState == PlayerState.OBSCURED)) {
            videoView.start();
            videoView.seekTo(currentPosition);
            playerState = PlayerState.PLAYING;

            startProgressTimer(remainingMillis);
        }

        // The spinner that onResume shows for streaming is hidden here only if the video is
        // actually playing again.
        if (!isCaching && videoView.isPlaying() && videoProgress.isShown()) {
            Logger2.c("Player Resume. Hide buffering progress");
            videoProgress.setVisibility(View.GONE);
        }
        // Reaching this with COMPLETE, for example when returning from a banner link, closes the
        // activity.
        if (playerState == PlayerState.COMPLETE) {
            // playback already completed, close the activity
            finishVideo(this, ad, false);
        }
    }

    @Override
    protected void onPause() {
        Logger2.c("Paused Play Video Activity. State " + playerState);
        super.onPause();
        // Stops volume tracking while the activity is in the background; onResume registers the
        // observer again.
        getContentResolver().unregisterContentObserver(audioObserver);
        // Only PLAYING gets paused here. The other states are kept as they are, so INCOMPLETE is
        // still left to onPrepared on return.
        if (!(playerState == PlayerState.COMPLETE || playerState == PlayerState.SKIPPED || playerState == PlayerState.PAUSED || playerState == PlayerState.OBSCURED || playerState == PlayerState.INCOMPLETE)) {
            videoView.pause();
            playerState = PlayerState.PAUSED;
            stopProgressTimer();
        }
    }

    @Override
    protected void onStop() {
        Logger2.c("Stopped Play Video Activity." + "State " + playerState);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WebView.onPause exists only from API 11. The survey page and its script bridge go with
        // the activity.
        if (surveyWebView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            surveyWebView.onPause();
        }
        if (surveyWebView != null) {
            surveyWebView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (bannerShown || surveyShown) {
            super.onBackPressed();

            if (bannerShown) {
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_CLOSED, videoCampaign);
            }
            finishVideo(this, ad, true);
        } else {
            if (!backDisabled) {
                // stop the timer, gratify if due and close the activity
                stopProgressTimer();
                gratifyUser();
                finishVideo(this, ad, true);
            } else {
                Logger2.b("Back button is disabled ... no action taken !!");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Volume settings live under Settings.System, so the observer watches that URI and its
        // descendants.
        getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                audioObserver
        );
        Logger2.c("Resumed Play Video Activity. State " + playerState);

        // When streaming the spinner is shown first; resumePlayback hides it if playback is
        // running again, and while INCOMPLETE onPrepared hides it.
        if (!isCaching) {
            Logger2.c("Player Resume. Show buffering progress");
            videoProgress.setVisibility(View.VISIBLE);
        }
        resumePlayback();
    }

    /**
     * Runs on the main thread through WeakHandler after each timer tick that finds the video
     * playing. Example: currentPosition 7500 of 30000 gives 25 percent and shows 22 seconds left.
     */
    public void updateProgress() {

        try {
            int progressInPercent = (int) ((float) currentPosition / durationMillis * 100.0);
            progressBar.setMax(100);
            progressBar.setProgress(progressInPercent);
            int remainingTime = (durationMillis - currentPosition) / 1000;
            // Clamped at zero so the remaining seconds never show a negative count.
            remainingTime = remainingTime >= 0 ? remainingTime : 0;
            durationText.setText(String.valueOf(remainingTime));

            if (skipEnabled) {
                // Runs only once the position and duration are both positive. Example: d() is 5
                // and position 2300, so (5000 - 2300) / 1000 = 2 and the text reads "You can skip
                // video in 2 seconds"; from 5000 on the button appears.
                if (videoCampaign.d() >= 0 && currentPosition > 0 && durationMillis > 0) {
                    if (currentPosition >= (videoCampaign.d() * 1000)) {
                        skipTextView.setVisibility(View.GONE);
                        skipButton.setVisibility(View.VISIBLE);
                        // The incent text is shown only together with the skip button, and only
                        // for incentivised campaigns.
                        if (incentivised) {
                            incentTextView.setVisibility(View.VISIBLE);
                            incentTextView.setText(incentText);
                        }
                    } else {
                        skipTextView.setVisibility(View.VISIBLE);

                        String skipTextSecs = skipText.replace("##", Integer.toString((videoCampaign.d() * 1000 - currentPosition) / 1000));

                        skipTextView.setText(skipTextSecs);
                        skipButton.setVisibility(View.GONE);
                    }
                }
            }
            // Prefetch Survey.. Follow up action
            if (videoCampaign.u() < 100 && !surveyPrefetched && progressInPercent >= videoCampaign.u()) {
                if (videoCampaign.o() == FollowUpType.SURVEY) {
                    Logger2.c("Start Survey Pre Fetching");
                    surveyPrefetched = true;
                    // Load Survey Page from here
                    loadSurveyPage(buildSurveyUrl());
                    // Raise the event
                    EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.SURVEY_FETCH_EVENT, videoCampaign);
                }
            }

            // Check the required video point
            // Fire Video Events
            if (quartileStage == 0 && durationMillis > 0 && currentPosition >= (durationMillis * 0.25)) {
                int timeNeeded = (int) (durationMillis * 0.25);
                Logger2.b("Sending first quartile current time " + currentPosition + " needed time " + timeNeeded);
                quartileStage++;
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_FIRSTQUARTILE, videoCampaign);
            } else if (quartileStage == 1 && durationMillis > 0 && currentPosition >= (durationMillis * 0.5)) {
                int timeNeeded = (int) (durationMillis * 0.5);
                Logger2.b("Sending mid point current time " + currentPosition + " needed time " + timeNeeded);
                quartileStage++;
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_MIDPOINT, videoCampaign);
            } else if (quartileStage == 2 && durationMillis > 0 && currentPosition >= (durationMillis * 0.75)) {
                int timeNeeded = (int) (durationMillis * 0.75);
                Logger2.b("Sending third quartile current time " + currentPosition + " needed time " + timeNeeded);
                quartileStage++;
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_THIRDQUARTILE, videoCampaign);
            }
        } catch (Exception e) {
            AdManager.i();
            Logger2.a(e);
        }
    }

    /**
     * <h1>JsBridge</h1>
     * The JsBridge is added to Javascript in the WebView, so you can call exposed methods from your HTML pages. To interface with the JsBridge exposed methods use:
     * <p/>
     * {@code window.Android.methodName}
     * <p><i>i.e.: {@code window.Android.closeVideoActivity()}</i></p>
     */
    class JsBridge {
        /**
         * Stored but not read by the bridge method, which closes through the enclosing activity.
         */
        Context c;

        JsBridge(Context c) {
            this.c = c;
        }

        /**
         * Closes the {@link PlayVideoCampaignActivity}
         */
        @JavascriptInterface
        public void closeVideoActivity() {
            Logger2.c("PlayVideoCampaignActivity Closed");
            finishVideo(PlayVideoCampaignActivity.this, ad, false);
        }
    }

    /**
     * load survey page in the webview
     *
     * @throws PokktException
     */
    private void loadSurveyPage(String surveyUrl) throws PokktException {
        int surveyLayoutId = getResources().getIdentifier("survey_layout", "layout", getPackageName());
        surveyView = getLayoutInflater().inflate(surveyLayoutId, null);

        int webId = getResources().getIdentifier("id_web", "id", getPackageName());
        surveyWebView = (WebView) surveyView.findViewById(webId);

        // JavaScript is enabled so the page can run and reach the bridge added next.
        surveyWebView.getSettings().setJavaScriptEnabled(true);
        surveyWebView.addJavascriptInterface(new JsBridge(PlayVideoCampaignActivity.this), "Android");

        int cancelButtonId = getResources().getIdentifier("id_cancel_button", "id", getPackageName());
        ImageButton cancelBtn = (ImageButton) surveyView.findViewById(cancelButtonId);
        cancelBtn.setVisibility(View.VISIBLE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishVideo(PlayVideoCampaignActivity.this, ad, false);
            }
        });

        int progressBarId = getResources().getIdentifier("id_progress", "id", getPackageName());
        final ProgressBar surveyProgress = (ProgressBar) surveyView.findViewById(progressBarId);
        // Starting at 10 makes the bar visibly non-empty before the first progress callback.
        surveyProgress.setProgress(10);

        surveyProgress.setMax(100);

        surveyWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar hides at 100 and is shown again when a later navigation reports
                // progress.
                if (surveyProgress.getVisibility() == View.GONE) {
                    surveyProgress.setVisibility(View.VISIBLE);
                }
                Logger2.c("Survey loading : " + progress);
                updateProgressBar(progress);

                if (progress == 100) {
                    surveyProgress.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, progress);
            }

            public void updateProgressBar(int progress) {
                surveyProgress.setProgress(progress);
            }

        });

        // Handling the URL at which user gets redirected to
        surveyWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.c("Override :" + url);
                try {
                    Uri currentUri = Uri.parse(url);
                    if ("tel".equalsIgnoreCase(currentUri.getScheme())) {
                        surveyWebView.stopLoading();

                        final Intent intent = new Intent(Intent.ACTION_DIAL, currentUri);
                        startActivity(intent);
                    } else if ("mailto".equalsIgnoreCase(currentUri.getScheme())) {
                        surveyWebView.stopLoading();

                        final Intent intent = new Intent(Intent.ACTION_SENDTO, currentUri);
                        startActivity(intent);
                    } else if ("intent".equalsIgnoreCase(currentUri.getScheme())) {
                        surveyWebView.stopLoading();

                        try {
                            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            restrictToBrowsable(intent);
                            // Verify it resolves
                            if (intent != null && (intent.resolveActivity(getPackageManager()) != null)) {
                                // start the activity
                                startActivity(intent);
                            } else {
                                // Log this an Invalid State
                                Logger2.c("Invalid Survey Follow up action!");
                            }
                        } catch (Exception innerEx) {
                            // The q() fallback is opened only when parsing or starting the intent
                            // throws, not when no activity resolves.
                            Logger2.a(innerEx);
                            // If any else happens then call the fall back URL
                            String fallbackUrl = videoCampaign.q();
                            Logger2.c("Survey fallback URL is: " + fallbackUrl);
                            if (EventUtil.a(fallbackUrl)) {
                                try {
                                    if (URLUtil.isValidUrl(fallbackUrl)) {
                                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(fallbackUrl));

                                        startActivity(intent);
                                    }
                                } catch (Exception innerInnerException) {
                                    Logger2.c("Could not start Activity for " + fallbackUrl);
                                }
                            } else {
                                Logger2.a("Survey fallback URL is empty");
                            }
                        }
                    } else {
                        try {
                            if (URLUtil.isValidUrl(url)) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW, currentUri);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger2.c("Could not start Activity for " + currentUri);
                        }
                    }
                } catch (Exception e) {
                    Logger2.b("Survey Overriding URL Failed !", e);
                }

                return true;
            }

        });

        surveyWebView.loadUrl(surveyUrl);
        Logger2.c("survey url: " + surveyUrl);
    }

    /**
     * A base URL from n() that already holds '?' gets '&', otherwise '?', before the key and then
     * the ampersand-prefixed parameters. The local builder shadows the field, so the return reads
     * the field: null or an earlier value when n() fails the check.
     */
    private String buildSurveyUrl() throws PokktException {

        // create url with tracking params
        if (EventUtil.a(videoCampaign.n())) {

            StringBuilder surveyUrl = new StringBuilder(videoCampaign.n());

            if (videoCampaign.n().contains("?")) {
                surveyUrl.append("&");
            } else {
                surveyUrl.append("?");
            }

            StringUtil.a(surveyUrl, "key=", SdkSettings.a(this).f());
            StringUtil.a(surveyUrl, "&campaign_id=", videoCampaign.b());
            StringUtil.a(surveyUrl, "&offer_id=", videoCampaign.a());
            StringUtil.a(surveyUrl, "&event_type=", Integer.toString(TrackingEvent.SURVEY_FETCH_EVENT.a()));
            StringUtil.a(surveyUrl, "&track_id=", videoCampaign.f());

            // The showcase app gets no TrackingParams suffix; otherwise the params are prepared
            // for this ad and their text appended.
            if (!showCaseApp) {
                TrackingParams.a().a(this, ad, false);
                surveyUrl.append(TrackingParams.a().a(ad));
            }
            this.surveyUrl = surveyUrl.toString();
        }
        return surveyUrl;
    }

    private void showSurvey() {
        Logger2.c("Survey URL is :" + videoCampaign.n());
        // The survey is shown only when n() passes the check; otherwise the activity closes.
        if (EventUtil.a(videoCampaign.n())) {
            try {

                // Load the survey page here if not loaded
                if (!surveyPrefetched) {
                    loadSurveyPage(buildSurveyUrl());
                    // Raise the event
                    EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.SURVEY_FETCH_EVENT, videoCampaign);
                }

                // The orientation lock is lifted so the survey page can follow the device
                // rotation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                // Replaces the video layout; setting surveyShown changes back press so that it
                // always closes.
                setContentView(surveyView);
                surveyShown = true;
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.SURVEY_SHOWN_EVENT, videoCampaign);
            } catch (Exception e) {
                Logger2.b(e.getMessage(), e);
                finishVideo(this, ad, false);
            }
        } else {
            Logger2.c("Survey can not be loaded!");
            finishVideo(this, ad, false);
        }
    }

    /**
     * Swaps the video layout for the banner layout. Clicking the image runs the action for the
     * follow-up type, and the close button sends CLOSED and finishes.
     */
    @SuppressLint("NewApi")
    private void showBanner(String bannerFile) {
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            int bannerLayoutId = getResources().getIdentifier("banner_layout", "layout", getPackageName());
            setContentView(bannerLayoutId);

            int imgId = getResources().getIdentifier("id_imageview", "id", getPackageName());
            ImageView banner = (ImageView) findViewById(imgId);
            banner.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The image is decoded straight from the downloaded file at full size.
            banner.setImageBitmap(BitmapFactory.decodeFile(bannerFile));

            // open followup url on banner image click
            banner.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Banner follow-ups open h(), and the click event is sent only if opening did
                    // not throw.
                    if (videoCampaign.o() == FollowUpType.BANNER) {
                        try {
                            openFollowUpUrl(videoCampaign.h());
                            EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_BANNER_CLICK, videoCampaign);
                        } catch (Exception e) {
                            Logger2.b(e.getMessage(), e);
                        }
                    } else if (videoCampaign.o() == FollowUpType.SURVEY) {
                        showSurvey();
                    } else if (videoCampaign.o() == FollowUpType.CALENDAR) {
                        addCalendarEvent();
                    }
                }
            });

            int closeButtonId = getResources().getIdentifier("id_closebutton", "id", getPackageName());
            ImageButton closeBtn = (ImageButton) findViewById(closeButtonId);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_CLOSED, videoCampaign);
                    finishVideo(PlayVideoCampaignActivity.this, ad, false);
                }
            });

            // bannerShown is set only after the layout and listeners are in place, so a failure
            // above closes the activity instead.
            bannerShown = true;
            EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_CREATIVE_VIEW, videoCampaign);

        } catch (Exception e) {
            Logger2.b(e.getMessage(), e);
            finishVideo(this, ad, false);
        }
    }

    /**
     * limits an intent parsed from a web uri to browsable activities, as a browser would
     */
    private void restrictToBrowsable(Intent intent) {
        // A null intent is ignored; callers check for null again before resolving.
        if (intent == null) {
            return;
        }
        // BROWSABLE limits matches to activities that declare that category, clearing the
        // component drops any explicit target named in the URI, and clearing the selector (API 15
        // and above) keeps a selector from routing the intent elsewhere.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setSelector(null);
        }
    }

    /**
     * Handles schemes like the survey link handler but has no fallback URL; an exception is logged
     * and rethrown as PokktException, while a failure to start the plain-URL intent is only
     * logged.
     */
    private void openFollowUpUrl(String url) throws Exception {
        try {
            final Uri currentUri = Uri.parse(url);

            if ("tel".equalsIgnoreCase(currentUri.getScheme())) {

                final Intent intent = new Intent(Intent.ACTION_DIAL, currentUri);
                startActivity(intent);
            } else if ("mailto".equalsIgnoreCase(currentUri.getScheme())) {

                final Intent intent = new Intent(Intent.ACTION_SENDTO, currentUri);
                startActivity(intent);
            } else if ("intent".equalsIgnoreCase(currentUri.getScheme())) {
                final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                restrictToBrowsable(intent);
                // Verify it resolves
                if (intent != null && (intent.resolveActivity(getPackageManager()) != null)) {
                    // start the activity
                    startActivity(intent);
                } else {
                    // Log this an Invalid State
                    Logger2.c("Invalid Banner Follow Up Action!");
                }
            } else {
                try {
                    if (URLUtil.isValidUrl(url)) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(currentUri);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger2.c("Could not start Activity for " + currentUri);
                }
            }
        } catch (Exception e) {
            Logger2.b(e.getMessage(), e);
            throw new PokktException(e.getMessage());
        }
    }

    /**
     * gratify user if the video play is complete, not yet gratified and incentivised;
     * fires the gratification event in that case
     */
    private void gratifyUser() {
        Logger2.c("gratifying the user...");

        try {
            if (playerState == PlayerState.COMPLETE && videoCampaign != null && !videoCampaign.l()) {
                Logger2.c("video playback completed but not yet gratified! checking if incentivised...");
                if (incentivised) {
                    Logger2.c("video is incentivised!");

                    // The gratification event is sent for any incentivised completion, even when
                    // e() is zero and no reward follows.
                    EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_GRATIFICATION, videoCampaign);

                    Logger2.c("finally, video vc is " + videoCampaign.e() + "! notify user...");


                    if (videoCampaign.e() > 0) {
                        RewardTracker.a(PlayVideoCampaignActivity.this, videoCampaign.e(), videoCampaign.r(), adConfig);
                    } else {
                        Logger2.c("Not gratifying to user as vc is :" + videoCampaign.e());
                    }
                } else {
                    Logger2.c("video is not incentivised!");
                }

                videoCampaign.a(true);
            } else {
                Logger2.a("------------------------------");
                Logger2.a("video playback status is: " + playerState);

                if (videoCampaign != null) {
                    Logger2.a("video is gratified: " + videoCampaign.l());
                }

                Logger2.a("video is incentivised and vc is: " + videoCampaign.e());
                Logger2.a("------------------------------");
            }
        } catch (Exception e) {
            Logger2.b(e.getMessage(), e);
        }
    }

    /**
     * finish video activity and notify user about completed ad
     *
     * @param context  - video playing activity context
     * @param ad       - video current running ad
     * @param interupt - true if video is interupted by user
     */
    private void finishVideo(Context context, AdRecord ad, boolean interupt) {
        Logger2.c("Video Closed");

        if (!"POKKT".equalsIgnoreCase(videoCampaign.r().a())) {
            try {
                String cachedFile = videoCampaign.a(this, cachePath);

                // An exception here is logged and closing continues.
                FileUtil.a(new File(cachedFile));
            } catch (Exception e) {
                Logger2.b(e.getMessage(), e);
            }
        } else // POKKT DOES NOT DELETE THE CACHED FILE
        {
            // Minimum-watch rule: when G() passes the check and the campaign is not yet gratified,
            // watching F() seconds counts as completion. Example: F() is 15 and currentPosition is
            // 16200, so 16 >= 15 forces COMPLETE and gratifies on skip or back.
            if (!videoCampaign.l()) {
                // The offer mentions watching only for 'x' seconds (not for full video)
                if (EventUtil.a(videoCampaign.G())) {
                    int minimumWatchedTime = videoCampaign.F();
                    if ((currentPosition / 1000) >= minimumWatchedTime) {
                        // Gratify user here as user has watched the minimum time
                        Logger2.c("Gratify user for watching only " + minimumWatchedTime);

                        playerState = PlayerState.COMPLETE;
                        gratifyUser();
                    } else {
                        // Do NOT Gratify user here as user has NOT watched the minimum time
                        Logger2.c("Not Gratifying. User watched " + currentPosition + " seconds out of " + minimumWatchedTime);
                    }
                }
            }
        }

        AdManager.d(adConfig);

        // dispatch rewardEvent
        RewardTracker.a(context, interupt, videoCampaign.r(), adConfig);

        // Writes back the last music volume read in onCreate or by AudioObserver, with flags 0 so
        // no volume UI is shown.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }

        finish();
    }

    /**
     * Starts a timer on the progress bar that makes it animate.
     *
     * @param millis The amount of time the progress bar will take to fill.
     */
    private void startProgressTimer(int millis) {

        Logger2.c("start timer at " + millis);

        if (progressTimer == null) {
            progressTimer = new CountDownTimer(millis, 100) {
                public void onTick(long millisUntilFinished) {
                    if (videoView.isPlaying()) {
                        // The message is handled later on the main looper, so updateProgress sees
                        // the field values set just below.
                        boolean isProcess = handler.sendEmptyMessage(0);
                        Logger2.c("Update Progress request " + isProcess);
                        currentPosition = durationMillis - remainingMillis;
                        remainingMillis = (int) millisUntilFinished;
                        Logger2.c("timer ticked " + millisUntilFinished + " current time: " + currentPosition);
                    } else {
                        Logger2.c("timer ticked " + millisUntilFinished + " current time: " + currentPosition + " Player Not Playing");
                    }
                }

                public void onFinish() {
                    Logger2.c("Timer Finished");
                }
            };
            progressTimer.start();
        }
    }

    /**
     * Force stops a progress bar from animating mid-way.
     */
    private void stopProgressTimer() {
        Logger2.c("stop timer");
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Created in onCreate on the main thread, so handleMessage runs there; the weak reference
     * keeps queued messages from holding a finished activity.
     */
    private static class WeakHandler extends Handler {

        //Using a weak reference means you won't prevent garbage collection
        private final WeakReference<PlayVideoCampaignActivity> myClassWeakReference;

        public WeakHandler(PlayVideoCampaignActivity instance) {
            myClassWeakReference = new WeakReference<PlayVideoCampaignActivity>(instance);
        }

        public void handleMessage(Message msg) {

            //Get a reference to the WeakReference
            PlayVideoCampaignActivity playVideoCampaignActivity = myClassWeakReference.get();

            //Check to see is the activity is still around
            if (playVideoCampaignActivity != null) {
                // refresh the progress views of the activity
                playVideoCampaignActivity.updateProgress();
            }
        }
    }

    /**
     * With WRITE_CALENDAR the event is written directly, otherwise addCalendarIntent hands it to a
     * calendar app. Dates from p() are parsed as "yyyy-MM-dd HH:mm" in the default time zone; a
     * parse failure reaches the outer catch and closes the activity.
     */
    private void addCalendarEvent() {
        try {
            if (PermissionUtil.a(this, Manifest.permission.WRITE_CALENDAR)) {
                Cursor offerCursor = null;

                ContentValues cvEvent = new ContentValues();
                TimeZone tz = TimeZone.getDefault();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                Date startDateObj = format.parse(videoCampaign.p().d());
                Date endDateObj = format.parse(videoCampaign.p().e());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    cvEvent.put(CalendarContract.Events.DTSTART, startDateObj.getTime());
                    cvEvent.put(CalendarContract.Events.DTEND, endDateObj.getTime());
                    cvEvent.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
                    cvEvent.put(CalendarContract.Events.TITLE, videoCampaign.p().a());
                    cvEvent.put(CalendarContract.Events.DESCRIPTION, videoCampaign.p().b());
                    // Calendar id 1 is fixed, so the event always targets that calendar row.
                    cvEvent.put(CalendarContract.Events.CALENDAR_ID, 1);

                    if (EventUtil.a(videoCampaign.p().c())) {
                        // Example: c() returning WEEKLY and g() returning 4 gives the rule
                        // FREQ=WEEKLY;COUNT=4.
                        cvEvent.put(CalendarContract.Events.RRULE, "FREQ=" + videoCampaign.p().c() + ";COUNT=" + videoCampaign.p().g());
                    }
                } else {
                    // Below API 14 the same columns are given by their raw names.
                    cvEvent.put("dtstart", startDateObj.getTime());
                    cvEvent.put("dtend", endDateObj.getTime());
                    cvEvent.put("eventTimezone", tz.getID());
                    cvEvent.put("title", videoCampaign.p().a());
                    cvEvent.put("description", videoCampaign.p().b());
                    cvEvent.put("calendar_id", 1);

                    if (EventUtil.a(videoCampaign.p().c())) {
                        cvEvent.put("rrule", "FREQ=" + videoCampaign.p().c() + ";COUNT=" + videoCampaign.p().g());
                    }

                }

                // The offer row's event_uri decides between updating the stored event and
                // inserting a new one; the resulting URI is saved back, so a second click updates
                // the same event instead of adding a duplicate.
                OfferDatabase db = new OfferDatabase(this);

                try {
                    ContentResolver cr = getContentResolver();
                    db.a();
                    offerCursor = db.a("tbl_offer", 1, "offer_id=?", new String[]{videoCampaign.a()}, null, null, null);

                    // With no offer row nothing is written, yet the added event is still sent and
                    // the activity closes below.
                    if (offerCursor != null && offerCursor.getCount() > 0) {
                        offerCursor.moveToFirst();
                        String eventUri = offerCursor.getString(offerCursor.getColumnIndex("event_uri"));
                        Uri eventResultUri = null;
                        if (EventUtil.a(eventUri)) {
                            Logger2.c("Updating Event into Calendar !");
                            eventResultUri = Uri.parse(eventUri);
                            cr.update(eventResultUri, cvEvent, null, null);
                            Toast.makeText(PlayVideoCampaignActivity.this, "Event Has Been Successfully Updated In Calendar.", Toast.LENGTH_LONG).show();
                        } else {
                            Logger2.c("Adding Event into Calendar !");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                eventResultUri = cr.insert(CalendarContract.Events.CONTENT_URI, cvEvent);
                            } else {
                                // Before API 16 the events table is addressed by its literal
                                // content URI.
                                eventResultUri = cr.insert(Uri.parse("content://com.android.calendar/events"), cvEvent);
                            }
                            Toast.makeText(PlayVideoCampaignActivity.this, "Event Has Been Successfully Added In Calendar.", Toast.LENGTH_LONG).show();
                        }
                        if (eventResultUri != null) {
                            db.a("tbl_offer", new String[]{"event_uri"},
                                    new String[]{eventResultUri.toString()}, "offer_id=?", new String[]{videoCampaign.a()});
                        } else {
                            Logger2.a("Event Uri is null");
                        }
                    } else {
                        Logger2.a("Offer id not Found in DB!");
                    }
                } catch (Exception e) {
                    Logger2.b(e.getMessage(), e);
                } finally {
                    if (offerCursor != null) {
                        offerCursor.close();
                    }
                    db.b();
                }

                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.CALENDAR_EVENT_ADDED, videoCampaign);
                finishVideo(this, ad, false);
            } else {
                addCalendarIntent();
            }
        } catch (Exception e) {
            Logger2.b(e.getMessage(), e);
            finishVideo(this, ad, false);
        }
    }

    /**
     * Adding calendar event through intent for system to select appropriate calendar application.
     */
    private void addCalendarIntent() {
        try {
            TimeZone tz = TimeZone.getDefault();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            Date startDateObj = format.parse(videoCampaign.p().d());
            Date endDateObj = format.parse(videoCampaign.p().e());

            Intent intent = new Intent(Intent.ACTION_INSERT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                intent.putExtra(CalendarContract.Events.TITLE, videoCampaign.p().a());
                intent.putExtra(CalendarContract.Events.DESCRIPTION, videoCampaign.p().b());
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDateObj.getTime());
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDateObj.getTime());
                intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());

                if (EventUtil.a(videoCampaign.p().c())) {
                    intent.putExtra(CalendarContract.Events.RRULE, "FREQ=" + videoCampaign.p().c() + ";COUNT=" + videoCampaign.p().g());
                }
            } else {
                intent.putExtra("title", videoCampaign.p().a());
                intent.putExtra("description", videoCampaign.p().b());
                intent.putExtra("dtstart", startDateObj.getTime());
                intent.putExtra("dtend", endDateObj.getTime());
                intent.putExtra("eventTimezone", tz.getID());
                if (EventUtil.a(videoCampaign.p().c())) {
                    intent.putExtra("rrule", "FREQ=" + videoCampaign.p().c() + ";COUNT=" + videoCampaign.p().g());
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                intent.setData(CalendarContract.Events.CONTENT_URI);
            } else {
                intent.setData(Uri.parse("content://com.android.calendar/events"));
            }

            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(intent, "Please Add The Event To Calendar"));
            } else {
                Logger2.a("Could Not Find Calendar Application");
            }
            EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.CALENDAR_EVENT_ADDED, videoCampaign);
            finishVideo(this, ad, false);
        } catch (Exception e) {
            Logger2.b(e.getMessage(), e);
            finishVideo(this, ad, false);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Logger2.b("View Foreground " + hasFocus);
        // Focus changes are ignored before the first prepare and after completion or a skip.
        // Losing focus sets OBSCURED, which onPause and resumePlayback leave alone. Regaining
        // focus sets PLAYING before resumePlayback, so the restart happens here.
        if (playerState != PlayerState.INCOMPLETE && playerState != PlayerState.COMPLETE && playerState != PlayerState.SKIPPED) {
            // The PAUSE event is sent on each focus loss while playing or paused; regaining focus
            // resumes from currentPosition.
            if (!hasFocus) {
                playerState = PlayerState.OBSCURED;
                videoView.pause();
                stopProgressTimer();
                EventUtil.a(PlayVideoCampaignActivity.this, TrackingEvent.VIDEO_EVENT_PAUSE, videoCampaign);
            } else {
                playerState = PlayerState.PLAYING;
                resumePlayback();
            }
        }
    }

    /**
     * Keeps the mute state in line with the system music volume while the activity is resumed.
     */
    private class AudioObserver extends ContentObserver {
        public AudioObserver(Handler handler) {
            super(handler);
        }


        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        /**
         * Fires for any change under Settings.System, not only volume. A volume above 0 unmutes
         * and 0 mutes, and the new value replaces savedVolume, which finishVideo restores.
         */
        @Override
        public void onChange(boolean selfChange) {
            try {
                super.onChange(selfChange);
                Logger2.c("Audio Change called " + selfChange);

                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Logger2.c("Audio Current value " + savedVolume);

                if (savedVolume > 0) {
                    Logger2.b("UnMute The Player");
                    muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                    muted = false;
                    mediaPlayer.setVolume(1, 1);
                } else if (savedVolume == 0) {
                    Logger2.c("Mute The Player");
                    muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
                    muted = true;
                    mediaPlayer.setVolume(0, 0);
                }
            } catch (Exception e) {
                Logger2.b("Setting observer failed", e);
            }
        }
    }

    /**
     * Checks both optional tracker classes by name on every call; the result is not cached, and
     * any Throwable, including a missing class, gives false.
     */
    private boolean isMoatAvailable() {
        try {
            Class.forName("com.moat.analytics.mobile.a");
            Class.forName("com.moat.analytics.mobile.b");
            return true;
        } catch (Throwable t) {
            Logger2.a("MOAT SDK Not Available !");
            return false;
        }
    }
}
