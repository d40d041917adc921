/*
 * Shows one article as a detail screen or a pager page. The page holds the header image or a photo
 * story, the HTML body split across up to three web views around inline ad slots, related
 * articles, comments, audio or video launch, and text to speech. The article comes from the
 * arguments bundle, or else from a background fetch by id or by an id parsed from the link, and
 * every path ends in fillArticleData. isFragmentVisibleToUser and isFromPager gate analytics, the
 * banner request, the overlay and the audio stop. Lifecycle callbacks stop speech, pause, resume
 * or destroy the ads and release the media player.
 */
package com.zensadex.thehindu.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.AdsBaseActivity;
import com.zensadex.thehindu.activity.OverlayActivity;
import com.zensadex.thehindu.activity.VideoPlayerActivity;
import com.zensadex.thehindu.activity.WebActivity;
import com.zensadex.thehindu.activity.YouTubeFullScreenActivity;
import com.zensadex.thehindu.adapter.PhotoStoryAdapter;
import com.zensadex.thehindu.adapter.RelatedArticleAdapter;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.SearchArticleById;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.model.databasemodel.ImageData;
import com.zensadex.thehindu.utils.AppFirebaseAnalytics;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DFPConsent;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.IntentUtil;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;
import com.zensadex.thehindu.view.AutoResizeWebview;
import com.zensadex.thehindu.view.ExpandedHeightGridView;
import com.evranex.net.ApiManager;
import com.evranex.util.THPPreferences;
import com.ns.clevertap.CleverTapUtil;
import com.ns.tts.TTSPreference;
import com.taboola.android.TaboolaWidget;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

public class ArticleDetailFragment extends DetailBaseFragment implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * These keys and "from" and "startTimeKey" are written in newInstance and read back in
     * onCreate, so a rename must change both places.
     */
    public static final String ARTICLE_ID = "article_id";
    public static final String SECTION_ID = "section_id";
    public static final String ARTICLE_LINK = "article_link";
    public static final String IS_FROM_PAGER = "is_from_pager";
    private final String TAG = "ArticleDetailFragment";
    private RecyclerView mPhotoSrotyRecyclerview;
    private PhotoStoryAdapter mPhotoStoryAdapter;
    private MediaPlayer mMediaPlayer;
    private AutoResizeWebview mDescriptionWebView;
    private AutoResizeWebview mSecondDescriptionWebView;
    private AutoResizeWebview mThirdDescriptionWebView;
    private ImageView mHeaderImageView;
    private FrameLayout mHeaderFragmeLayout;
    private FrameLayout mFramePlaceHolderTop;
    private FrameLayout mFramePlaceHolderFooter;
    private TextView mTitleTextView;
    private TextView mUpdatedTextView;
    private TextView mAuthorTextView;
    private TextView mCommentCountTextView;
    private TextView txtViewCount;
    private ExpandedHeightGridView mRelatedArticleListView;
    private Button mPostCommentButton;
    private LinearLayout mPostCommentViewLinearLayout;
    /**
     * Set only by setUserVisibleHint and reset to false in onDestroyView. A fragment outside a
     * pager never gets the hint and stays false, which is why every gate pairs it with
     * !isFromPager.
     */
    private boolean isFragmentVisibleToUser;
    /**
     * When false, the page counts as visible for the banner, analytics and overlay whatever the
     * hint says.
     */
    private boolean isFromPager;
    private ProgressBar mProgressBar;
    private NestedScrollView mArticleScrollView;
    private TextView mRelatedArticleTitle;
    private CardView mRelatedArticleParentView;
    private String mSectionId;
    /**
     * The link serves three purposes: the source of the article id when none was given, the link
     * sent with the banner ad request, and the page opened in WebActivity when the fetch fails.
     */
    private String mArticleLink;
    private TextView mArticleLocationView;
    private TextView mCreatedDateTextView;
    private ImageButton mMultiMediaButton;
    private TextView mCaptionTextView;
    private RelatedArticleAdapter mRelatedArticleAdapter;
    /**
     * Becomes part of the GA timing category, and when it equals notificationClick ignoring case,
     * the notification is marked read. It is null when the caller passed null, hence the null
     * checks before equalsIgnoreCase.
     */
    private String from = "";
    /**
     * Written only by the video and audio cases of fillArticleData's switch. Other types leave the
     * previous value in place.
     */
    private String multiMediaUrl;
    private LinearLayout mAdsParentLayout;
    private LinearLayout mAdsParentLayoutFooter;
    private View mCaptionDevider;

    public static final String ARTICLE_DETAIL = "article_detail";
    /**
     * sentGATimeTracking appends " from " and the from tag, so with from "search" the category is
     * "ArticleDetail from search".
     */
    private final String GS_TIME_TRACKING_RELATED_ARTICLE_DETAIL_CATEGORY = "ArticleDetail";

    /**
     * All values travel in the arguments bundle and are read back in onCreate. detail may be null,
     * in which case the article is fetched.
     */
    public static ArticleDetailFragment newInstance(int articleId, String sectionId, String articleUrl,
                                                        boolean isFromPager, ArticleDetail detail, long startTimeKey, String from) {
        // The fragment is built empty, and all state arrives through setArguments so the system
        // can recreate it with the same values.
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARTICLE_ID, articleId);
        arguments.putString(SECTION_ID, sectionId);
        arguments.putString(ARTICLE_LINK, articleUrl);
        arguments.putString("from", from);
        arguments.putBoolean(IS_FROM_PAGER, isFromPager);
        // putParcelable requires ArticleDetail to be Parcelable. A null detail is stored and read
        // back as null.
        arguments.putParcelable(ARTICLE_DETAIL, detail);
        // The start of the span that sentGATimeTracking reports as spentTime(startTime,
        // getEndTime()).
        arguments.putLong("startTimeKey", startTimeKey);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach: ");
        // Both onAttach overloads set the same field. The host is a DetailActivity, or the
        // MainActivity that shows the article pager.
        mMainActivity = (AdsBaseActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach: ");
        mMainActivity = (AdsBaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        if (getArguments() != null) {
            // getInt returns 0 for a missing id. onViewCreated treats 0 as no id and falls back to
            // the link.
            mArticleID = getArguments().getInt(ARTICLE_ID);
            mSectionId = getArguments().getString(SECTION_ID);
            mArticleLink = getArguments().getString(ARTICLE_LINK);
            isFromPager = getArguments().getBoolean(IS_FROM_PAGER);
            // Null when the caller had no parsed article, which later sends onViewCreated to a
            // network fetch.
            mArticleDetail = getArguments().getParcelable(ARTICLE_DETAIL);
            startTime = getArguments().getLong("startTimeKey");
            from = getArguments().getString("from");
            /* Here we are setting the content blocker flag */
            if (shouldConsiderToShowMeteredPaywall()) {
                // This subscription has no observeOn, so the flag may be written off the main
                // thread. Errors are ignored and leave the flag unchanged. The views are updated
                // later in toggleMeteredPaywallViews.
                ApiManager.insertReadArticleId(
                        getActivity(),
                        "" + mArticleDetail.getAid())
                        .subscribe(aBoolean -> {
                            sIsShowContentBlockerBanner = (boolean) aBoolean;
                        }, throwable -> {
                        });
            } else {
                // A restricted article keeps the current flag value here, and only an unrestricted
                // one clears it.
                if (mArticleDetail != null && !mArticleDetail.isArticleRestricted()) {
                    sIsShowContentBlockerBanner = false;
                }
            }
        }
        // Needed so onPrepareOptionsMenu runs for this fragment, where the toolbar icons follow
        // the paywall flag.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");

        // The view must be inflated before the ad containers can be looked up and shown or hidden.
        final View view = inflater.inflate(R.layout.fragment_article_detail, container, false);
        mAdsParentLayout = (LinearLayout) view.findViewById(R.id.adParentLayout);
        mAdsParentLayoutFooter = (LinearLayout) view.findViewById(R.id.adParentLayoutFooter);

        // Ad containers are shown only when online and the user has not chosen ads-free.
        if (NetworkUtils.isNetworkAvailable(getActivity()) &&
                !SharedPreferenceHelper.isUserPreferAdsFree(mMainActivity)) {
            mAdsParentLayout.setVisibility(View.VISIBLE);
            mAdsParentLayoutFooter.setVisibility(View.VISIBLE);
        } else {
            mAdsParentLayout.setVisibility(View.GONE);
            mAdsParentLayoutFooter.setVisibility(View.GONE);
        }

        initView(view);

        // An inherited field holding the consent bundle for ad requests, rebuilt from DFPConsent
        // each time the view is created.
        nonPersonalizedAdsReqBundle = DFPConsent.GDPRStatusBundle(getActivity());

        // TTS initialisation is asynchronous. The saved pitch, rate and locale are applied only
        // once onInit runs, and the setLanguage result is only logged. The engine of an earlier
        // view is shut down first.
        stopTextToSpeech();
        mTextToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The status is stored whatever its value, and the pitch, rate and locale below
                // are applied even when initialisation reported an error.
                textToSpeechStatus = status;
                TTSPreference preference = TTSPreference.getInstance(getContext());
                float speed = preference.getSpeed();
                float pitch = preference.getPitch();
                // The null check covers onInit arriving while the field is not yet assigned.
                if (mTextToSpeech != null) {
                    mTextToSpeech.setPitch(pitch);
                    mTextToSpeech.setSpeechRate(speed);
                    String country = preference.getCountry();
                    String language = preference.getLanguage();

                    // Built from the two stored preference values, so language "en" with country
                    // "IN" gives the en_IN locale.
                    Locale loc = new Locale(language, country);
                    int r = mTextToSpeech.setLanguage(loc);
                    Log.d("TAG", r + " set language " + country + " " + language);
                }
            }
        });

        // The listener is attached right after construction, before onInit, so the first utterance
        // already reports its progress.
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                Log.i(TAG, "onDone: " + positionPlayed);

                // UtteranceProgressListener callbacks arrive off the main thread, hence
                // runOnUiThread for every UI change. Playback stops when this page is hidden
                // inside a pager or when playback was cancelled.
                if ((!isFragmentVisibleToUser && isFromPager)||
                        !isTextToSpeechNeedToPlay) {
                    mMainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTextToSpeech.stop();
                            playTextToSpeechScreenOnOf(false);
                            mMainActivity.updateTTSMenu(false);
                        }
                    });
                } else {
                    // The next chunk is queued from this callback, so reading continues chunk by
                    // chunk until positionPlayed reaches the end of toPlayFull.
                    if (toPlayFull!=null && positionPlayed < toPlayFull.length) {
                        playTextToSpeech(positionPlayed);
                    } else {
                        // Reached when toPlayFull is null or every chunk has been read. The
                        // speaker is stopped, the screen-on state is turned off and the menu
                        // returns to its idle icon.
                        mMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTextToSpeech.stop();
                                playTextToSpeechScreenOnOf(false);
                                mMainActivity.updateTTSMenu(false);
                            }
                        });

                    }
                }

            }

            // An utterance error queues nothing further, so reading stops at that chunk and the
            // menu keeps its playing state.
            @Override
            public void onError(String utteranceId) {
            }
        });

        return view;
    }

    /**
     * Only looks views up and wires the two comment views to onClick. It must run before
     * fillArticleData, which reads every one of these fields.
     */
    private void initView(View view) {
        mArticleScrollView = (NestedScrollView) view.findViewById(R.id.article_scrollview);
        mSecondDescriptionWebView = (AutoResizeWebview) view.findViewById(R.id.secondWebView);
        mThirdDescriptionWebView = (AutoResizeWebview) view.findViewById(R.id.thirdWebView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mTitleTextView = (TextView) view.findViewById(R.id.title);
        mArticleLocationView = (TextView) view.findViewById(R.id.articleLocationTxt);
        mUpdatedTextView = (TextView) view.findViewById(R.id.updated);
        mCreatedDateTextView = (TextView) view.findViewById(R.id.createdate);
        mAuthorTextView = (TextView) view.findViewById(R.id.author);
        mHeaderImageView = (ImageView) view.findViewById(R.id.detail_image);
        mHeaderFragmeLayout = (FrameLayout) view.findViewById(R.id.imageContainer);
        mDescriptionWebView = (AutoResizeWebview) view.findViewById(R.id.main_web_view);
        mRelatedArticleListView = (ExpandedHeightGridView) view.findViewById(R.id.related_article);
        mPostCommentButton = (Button) view.findViewById(R.id.post_comment_detail);
        mPostCommentViewLinearLayout = (LinearLayout) view.findViewById(R.id.post_comment_linearlayoutId);
        mCommentCountTextView = (TextView) view.findViewById(R.id.comment_count);
        mPostCommentButton.setOnClickListener(this);
        mCommentCountTextView.setOnClickListener(this);
        mRelatedArticleParentView = (CardView) view.findViewById(R.id.related_article_parentView);
        mRelatedArticleTitle = (TextView) view.findViewById(R.id.related_article_title);
        mPhotoSrotyRecyclerview = (RecyclerView) view.findViewById(R.id.photoSrotyRecyclerview);
        // The two placeholders are top and footer frames inside the article layout, separate from
        // the ad parent layouts hidden in onCreateView.
        mFramePlaceHolderTop = (FrameLayout) view.findViewById(R.id.frame_placeholder);
        mFramePlaceHolderFooter = (FrameLayout) view.findViewById(R.id.frame_footer_placeholder);
        // These three views go into fields declared in the base class. onPause, onResume and
        // onDestroy pause, resume or destroy the two ad views.
        mInsideDescriptionAdview = (PublisherAdView) view.findViewById(R.id.inline_adview);
        mInsideDescriptionFooterAdview = (PublisherAdView) view.findViewById(R.id.inline_adview_footer);
        mMiddleTaboolaAd = (TaboolaWidget) view.findViewById(R.id.taboola_widget_300by100);
        mMultiMediaButton = (ImageButton) view.findViewById(R.id.multimedia_button);
        mCaptionTextView = (TextView) view.findViewById(R.id.caption);
        mCaptionDevider = view.findViewById(R.id.captiondevider);
    }

    /**
     * The tracked label is the article id when the detail is present and the id is non-zero, then
     * the link, and otherwise empty.
     */
    private void sentGATimeTracking() {
        String details_type = "";
        if (mArticleDetail != null && mArticleID != 0) {
            details_type = mArticleID + "";
        } else if (mArticleLink != null) {
            details_type = mArticleLink;
        }

        // Called after a parceled fill in onViewCreated and after every fetch result, so each
        // opened article reports one timing.
        GoogleAnalyticsTracker.trackGoogleAnalyticsScreenTimings(getActivity(),
                GS_TIME_TRACKING_RELATED_ARTICLE_DETAIL_CATEGORY + " from " + from,
                spentTime(startTime, getEndTime()),
                details_type + " :: Time between item click and article detail load", "");

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");

        // There are three sources in order: the parceled detail, a fetch by id, and a fetch by an
        // id parsed from the link. With none of these, the view stays unfilled.
        if (mArticleDetail != null) {
            fillArticleData(mArticleDetail);
            // The timing is sent right after filling, so it includes the time to lay out the
            // content.
            sentGATimeTracking();

            // Sent here only when the hint already says visible. A page that becomes visible later
            // has these events sent by setUserVisibleHint.
            if (isFragmentVisibleToUser) {
                CleverTapUtil.cleverTapDetailPageEvent(
                        getActivity(),
                        "TH Default",
                        mArticleDetail.getAid(),
                        mArticleDetail.getTi(),
                        mArticleDetail.getAl(),
                        mArticleDetail.getSname(),
                        mArticleDetail.getArticleType());
                CleverTapUtil.cleverTapEventPageVisit(getContext(), "Article", mArticleDetail.getAid(),
                        mArticleDetail.getSname(), mArticleDetail.getAu(), 1);
            }
        } else if (mArticleID != 0) {
            // The task calls back on the main thread in onPostExecute, which fills the page or
            // falls back to the web view.
            new GetSpecificArticleTask(mMainActivity).execute();
        } else if (mArticleLink != null) {
            // getArticleIdFromArticleUrl comes from the base class. The parsed id replaces the 0
            // so the task builds its request from it.
            mArticleID = getArticleIdFromArticleUrl(mArticleLink);
            new GetSpecificArticleTask(mMainActivity).execute();
        }

        // Menu listeners are registered whichever source is used.
        mMainActivity.setDetailMenuItemListeners(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The trailing else belongs to the outer if, because the inner if has its own else. Icons
        // are hidden only when the paywall applies and the banner flag is set.
        if (shouldConsiderToShowMeteredPaywall())
            if (sIsShowContentBlockerBanner) {
                mMainActivity.hideToolbarIcons();
            } else {
                mMainActivity.showToolbarIcons();
            }
        else {
            mMainActivity.showToolbarIcons();
        }
    }

    /**
     * Each call records the article as read again through insertReadArticleId, and fillArticleData
     * runs it every time, including on refresh in onResume. observeOn moves the result to the main
     * thread because every branch touches views.
     */
    protected void toggleMeteredPaywallViews() {
        if (shouldConsiderToShowMeteredPaywall()) {
            // shouldConsiderToShowMeteredPaywall comes from the base class. When it is true,
            // mArticleDetail must be non-null, because getAid() is read here.
            ApiManager.insertReadArticleId(
                    getActivity(),
                    "" + mArticleDetail.getAid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        Log.i("", "");
                        // True means the blocker applies: icons are hidden, the blocker goes over
                        // the view and the counter banner is hidden. False shows the counter for
                        // this article id.
                        sIsShowContentBlockerBanner = (boolean) aBoolean;
                        if (sIsShowContentBlockerBanner) {
                            mMainActivity.hideToolbarIcons();
                            showMPContentBlocker(getView());
                            mMainActivity.hideMeteredPaywallCounterBanner();
                        } else {
                            mMainActivity.showToolbarIcons();
                            hideMPContentBlocker(getView());
                            mMainActivity.showMeteredPaywallCounterBannerViews("" + mArticleDetail.getAid());
                            // The notification read flag is updated only on paths where the
                            // article is not blocked.
                            if (from != null && from.equalsIgnoreCase("notificationClick")) {
                                DatabaseJanitor.updateNotificationArticleReadFlag(mArticleDetail.getAid());
                            }
                        }
                    }, throwable -> {
                        // On error the article stays readable: icons are shown, the blocker is
                        // removed and the counter banner is hidden.
                        Log.i("", "");
                        mMainActivity.showToolbarIcons();
                        hideMPContentBlocker(getView());
                        mMainActivity.hideMeteredPaywallCounterBanner();
                        if (from != null && from.equalsIgnoreCase("notificationClick")) {
                            DatabaseJanitor.updateNotificationArticleReadFlag(mArticleDetail.getAid());
                        }
                    });
        } else {
            // The flag is cleared outright here, whereas onCreate clears it only for unrestricted
            // articles.
            sIsShowContentBlockerBanner = false;
            mMainActivity.showToolbarIcons();
            mMainActivity.hideMeteredPaywallCounterBanner();
            hideMPContentBlocker(getView());
            if (from != null && from.equalsIgnoreCase("notificationClick")) {
                DatabaseJanitor.updateNotificationArticleReadFlag(mArticleDetail.getAid());
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. This method and its click listeners use
     * the passed bean, and onResume passes the field itself.
     */
    private void fillArticleData(final ArticleDetail mArticleDetail) {
        // Null does nothing, and the progress bar stays as it was.
        if (mArticleDetail == null)
            return;

        String articleType = mArticleDetail.getArticleType();
        boolean isSpecial;

        // The progress bar is hidden before any branch runs, so it also goes away for the sid 142
        // layout.
        mProgressBar.setVisibility(View.GONE);
        // A non-empty sid must be numeric, since parseInt throws NumberFormatException otherwise.
        // Sid 142 switches to the quoted, italic title layout with author, date, image and media
        // controls hidden.
        isSpecial = !TextUtils.isEmpty(mArticleDetail.getSid()) && Integer.parseInt(mArticleDetail.getSid()) == 142;
        Log.i(TAG, "fillArticleData: " + mArticleDetail.getTi());
        mArticleScrollView.setVisibility(View.VISIBLE);
        // Final so the click listeners below can capture it. It may be null and is then passed to
        // the gallery as it is.
        final ArrayList<ImageData> mImageList = mArticleDetail.getMe();
        if (isSpecial) {
            // Html.fromHtml also interprets any markup inside the title.
            mTitleTextView.setText(Html.fromHtml("<i>" + "\"" + mArticleDetail.getTi() + "\"" + "</i>")
            );
            // Scaled pixels, so the 25 follows the user's font scale setting.
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            mAuthorTextView.setVisibility(View.GONE);
            mUpdatedTextView.setVisibility(View.GONE);
            // The sid 142 layout still goes through the description split, related articles,
            // analytics and the paywall check below.
            mHeaderImageView.setVisibility(View.GONE);

            mMultiMediaButton.setVisibility(View.GONE);
            mCaptionTextView.setVisibility(View.GONE);
            mCaptionDevider.setVisibility(View.GONE);

        } else {
            mTitleTextView.setText(mArticleDetail.getTi());
            // setText with a null location leaves the view empty.
            mArticleLocationView.setText(mArticleDetail.getLocation());
            String author = mArticleDetail.getAu();
            if (author != null && !TextUtils.isEmpty(author)) {
                mAuthorTextView.setVisibility(View.VISIBLE);
                // ",\n" is replaced first so the newline does not survive. "A,\nB, C" becomes "A |
                // B |  C".
                author = author.replace(",\n", " | ");
                author = author.replace(",", " | ");
                mAuthorTextView.setText(author);
            } else {
                mAuthorTextView.setVisibility(View.GONE);
            }


            // getPd() feeds the updated label and getOd() the created label, each parsed by
            // changeStringToMillis and then formatted.
            mUpdatedTextView.setText(DateUtility.getTopNewsFormattedDate(DateUtility.changeStringToMillis(
                    mArticleDetail.getPd())));

            mCreatedDateTextView.setText(DateUtility.getPlaneTopNewsFormattedDate(DateUtility.changeStringToMillis(
                    mArticleDetail.getOd())));

            /**
             * the photo story is shown when the image list is not empty and the article type is photoStory
             */

            if (mImageList != null && mImageList.size() > 0) {
                // articleType must be non-null. equals here and the string switch below both throw
                // on null.
                if (articleType.equals("photoStory")) {
                    Log.d(TAG, " show Photo  Story ");
                    // The photo story replaces the header, caption, comment row and the first two
                    // description views. The description block below is skipped for photoStory, so
                    // no HTML is loaded.
                    mHeaderImageView.setVisibility(View.GONE);
                    mDescriptionWebView.setVisibility(View.GONE);
                    mSecondDescriptionWebView.setVisibility(View.GONE);
                    mHeaderFragmeLayout.setVisibility(View.GONE);
                    mCaptionTextView.setVisibility(View.GONE);
                    mPostCommentViewLinearLayout.setVisibility(View.GONE);
                    showPhotoStory(mImageList);
                } else {
                    Log.d(TAG, " show Photo  ");
                    mHeaderImageView.setVisibility(View.VISIBLE);
                    // Only the first image supplies the header picture and caption.
                    imageUrl = mImageList.get(0).getIm_v2();
                    String caption = mImageList.get(0).getCa();
                    // imageUrl is shared with onClick, which passes it to the comment screen, so
                    // it keeps the last header URL set here.
                    if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                        PicassoUtils.downloadImage(mMainActivity, imageUrl, mHeaderImageView, R.mipmap.ph_topnews_th);
                    } else if (
                            articleType.equalsIgnoreCase("photo") ||
                                    articleType.equalsIgnoreCase("audio") ||
                                    articleType.equalsIgnoreCase("video")) {
                        // Media types keep the header visible with no downloaded image, so it
                        // stays a tap target for the listener set below.
                        mHeaderImageView.setVisibility(View.VISIBLE);
                    } else {
                        mHeaderImageView.setVisibility(View.GONE);
                    }
                    mCaptionTextView.setVisibility(View.VISIBLE);
                    if (caption != null && !TextUtils.isEmpty(caption)) {
                        // Html.fromHtml renders any markup inside the caption.
                        mCaptionTextView.setText(Html.fromHtml(caption));
                    } else {
                        mCaptionTextView.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no images, only photo, audio and video keep the header as a tap target, and
                // the caption is hidden.
                if (
                        articleType.equalsIgnoreCase("photo") ||
                                articleType.equalsIgnoreCase("audio") ||
                                articleType.equalsIgnoreCase("video")) {
                    mHeaderImageView.setVisibility(View.VISIBLE);
                } else {
                    mHeaderImageView.setVisibility(View.GONE);
                }
                mCaptionTextView.setVisibility(View.GONE);
            }
            playTextToSpeechScreenOnOf(true);
            // The divider is hidden only by the sid 142 branch, and every other article shows it.
            mCaptionDevider.setVisibility(View.VISIBLE);
            // Types not listed leave the multimedia button's visibility unchanged.
            switch (articleType) {
                case "article":
                    mMultiMediaButton.setVisibility(View.GONE);
                    break;

                case "video":
                    mMultiMediaButton.setVisibility(View.VISIBLE);
                    mMultiMediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                    // For video, multiMediaUrl holds the YouTube id used by callYoutubeActivity.
                    multiMediaUrl = mArticleDetail.getYoutube_video_id();
                    break;

                case "audio":
                    mMultiMediaButton.setVisibility(View.VISIBLE);
                    mMultiMediaButton.setBackgroundResource(R.mipmap.audio);
                    // multiMediaUrl holds the audio link here, but audio taps pass getAudioLink()
                    // to initiateMediaPlayer directly.
                    multiMediaUrl = mArticleDetail.getAudioLink();
                    break;

                // Photo only changes the icon, and multiMediaUrl keeps whatever it held.
                case "photo":
                    mMultiMediaButton.setVisibility(View.VISIBLE);
                    mMultiMediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                    break;
            }
        }

        // Description splitting treats add_pos and p4_pos as 1-based offsets into the HTML. With
        // add_pos 120 and p4_pos 400, the first view gets characters 0 to 118, the second 119 to
        // 398, and the third the rest. Only the first part carries getLe(). add_pos minus 1 must
        // not exceed the length, and p4_pos must exceed add_pos, or substring throws.
        if (!articleType.equals("photoStory")) {
            String weburl = mArticleDetail.getDe();
            if (weburl != null && !TextUtils.isEmpty(weburl) && mArticleDetail.getAdd_pos() > 0) {
                // if add position is greater than 0, that means there is an ad, so we have to split the web view
                showDescription(mArticleDetail.getLe(), weburl.substring(0, mArticleDetail.getAdd_pos() - 1), mDescriptionWebView);
                // in some of the case, we have only one paragraph to show,so here another if condition is applied
                if (mArticleDetail.getP4_pos() > 0) {
                    showDescription("", weburl.substring(mArticleDetail.getAdd_pos() - 1, mArticleDetail.getP4_pos() - 1), mSecondDescriptionWebView);
                    showDescription("", weburl.substring(mArticleDetail.getP4_pos() - 1), mThirdDescriptionWebView);
                } else {
                    showDescription("", weburl.substring(mArticleDetail.getAdd_pos() - 1), mSecondDescriptionWebView);
                }
            } else {
                // Without a positive add_pos, all of the HTML goes to the first view with getLe().
                // The second and third views keep their layout state.
                showDescription(mArticleDetail.getLe(), weburl, mDescriptionWebView);
            }

            // The HTML is decoded twice. The first pass turns entity-escaped markup such as
            // &lt;p&gt; into real tags, and the second strips those tags, leaving plain text in
            // mDescriptionString.
            mDescriptionString = String.valueOf(Html.fromHtml(Html.fromHtml(weburl).toString()));
        }

        // A new adapter is built on every fill, including the refill that onResume runs after a
        // refresh.
        ArrayList<ArticleDetail> relatedArticleList = mArticleDetail.getRn();
        if (relatedArticleList != null && relatedArticleList.size() > 0) {

            mRelatedArticleTitle.setVisibility(View.VISIBLE);
            mRelatedArticleParentView.setVisibility(View.VISIBLE);
            mRelatedArticleListView.setVisibility(View.VISIBLE);
            mRelatedArticleAdapter = new RelatedArticleAdapter(getActivity(), relatedArticleList);
            mRelatedArticleListView.setExpanded(true);
            mRelatedArticleListView.setAdapter(mRelatedArticleAdapter);
        } else {
            mRelatedArticleTitle.setVisibility(View.GONE);
            mRelatedArticleParentView.setVisibility(View.GONE);
            mRelatedArticleListView.setVisibility(View.GONE);
        }

        // Opens the gallery, the audio or the video depending on the article type
        mHeaderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String articleType = mArticleDetail.getArticleType();
                // photoStory and any unlisted type match no case, so a header tap does nothing for
                // them.
                switch (articleType) {
                    case "article":
                    case "photo":
                        IntentUtil.callImageGalleryActivity(getActivity(), mImageList, mArticleDetail.getTi());
                        break;

                    case "video":
                        // A non-empty vid opens the JW player screen. Otherwise the YouTube id
                        // from multiMediaUrl is used.
                        if (mArticleDetail.getVid() == null || TextUtils.isEmpty(mArticleDetail.getVid())) {
                            callYoutubeActivity();
                        } else {
                            callJWPlayerActivity(mArticleDetail.getVid());
                        }
                        break;

                    // Audio taps go through initiateMediaPlayer, so the first tap starts playback
                    // and later taps toggle pause and resume.
                    case "audio":
                        initiateMediaPlayer(mArticleDetail.getAudioLink());
                        break;
                }
            }
        });

        // Opens the gallery, the audio or the video depending on the article type
        mMultiMediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String articleType = mArticleDetail.getArticleType();
                // Same dispatch as the header listener, so a change to one must be made in both.
                switch (articleType) {
                    case "article":
                    case "photo":
                        IntentUtil.callImageGalleryActivity(getActivity(), mImageList, mArticleDetail.getTi());
                        break;
                    case "video":
                        if (mArticleDetail.getVid() == null || TextUtils.isEmpty(mArticleDetail.getVid())) {
                            callYoutubeActivity();
                        } else {
                            callJWPlayerActivity(mArticleDetail.getVid());
                        }
                        break;
                    case "audio":
                        initiateMediaPlayer(mArticleDetail.getAudioLink());
                        break;
                }
            }
        });

        // Pager pages are built before they are shown, so hidden pages skip the banner request and
        // analytics here. setUserVisibleHint sends them when the page becomes visible.
        if (NetworkUtils.isNetworkAvailable(mMainActivity) &&
                (isFragmentVisibleToUser || !isFromPager) &&
                !SharedPreferenceHelper.isUserPreferAdsFree(mMainActivity)) {
            //banner ad call
            mMainActivity.createBannerAdRequest(true, true, mArticleLink);
        }

        // Same visibility gate as the banner request, without its network and ads-free checks.
        if (isFragmentVisibleToUser || !isFromPager) {
            Log.i(TAG, "fillArticleData: Event sent to analytics" + mArticleDetail.getTi());
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(),
                    GoogleAnalyticsTracker.getGoogleArticleName(mArticleDetail.getTi()));
            AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(
                    getActivity(),
                    AppFirebaseAnalytics.getArticleName(
                            String.valueOf(mArticleDetail.getAid()) + " : " + mArticleDetail.getTi()),
                    ArticleDetailFragment.class.getSimpleName());

            FlurryAgent.logEvent("Article : " + mArticleDetail.getTi());
            FlurryAgent.onPageView();
        }

        // Taken after the text is set, so for sid 142 this includes the added quotes.
        title = mTitleTextView.getText().toString();

        boolean mOverLayFlag = SharedPreferenceHelper.getBoolean(mMainActivity, "article_overlayscreenloaded", true);
        // The overlay opens on every visible article while the preference is true, which it is by
        // default.
        if ((isFragmentVisibleToUser || !isFromPager) && mOverLayFlag) {
            // Started from the fragment, so the overlay opens on top of the host activity.
            Intent mIntent = new Intent(mMainActivity, OverlayActivity.class);
            mIntent.putExtra("overlay_type", 0);
            startActivity(mIntent);
            CleverTapUtil.cleverTapEvent(getActivity(), "Modal Screen - Article page", null);
        }
        // This runs last so the content blocker is applied over fully filled content.
        toggleMeteredPaywallViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated: ");
        // With a parceled article, the detail is already set from onCreate when this runs. A
        // fetched article is covered by the second call in onPostExecute.
        updateToolbarUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        // Neighbouring pages that the pager resumes while hidden report nothing.
        if (mArticleDetail != null && getUserVisibleHint()) {
            Log.i(TAG, "fillArticleData: Event sent to analytics" + mArticleDetail.getTi());
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(),
                    GoogleAnalyticsTracker.getGoogleArticleName(mArticleDetail.getTi()));
	        AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(
			        getActivity(),
			        AppFirebaseAnalytics.getArticleName(
					        String.valueOf(mArticleDetail.getAid()) + " : " + mArticleDetail.getTi()),
			        ArticleDetailFragment.class.getSimpleName());

            FlurryAgent.logEvent("Article : " + mArticleDetail.getTi());
            FlurryAgent.onPageView();
        }

        // On refresh the inline ads are destroyed, the ad containers are hidden, and the article
        // is filled again. This also repeats analytics, the banner request and the paywall check.
        if (THPPreferences.getInstance(getActivity()).isRefreshRequired()) {
            // Taboola is hidden only for a logged-in, ads-free user. The inline ad views are
            // destroyed in every refresh.
            if (getTaboolaWidget() != null
                    && THPPreferences.getInstance(getActivity()).isUserLoggedIn()
                    && THPPreferences.getInstance(getActivity()).isUserAdsFree()) {
                getTaboolaWidget().setVisibility(View.GONE);
            }

            if (mInsideDescriptionAdview != null) {
                mInsideDescriptionAdview.destroy();
            }
            if (mInsideDescriptionFooterAdview != null) {
                mInsideDescriptionFooterAdview.destroy();
            }
            mAdsParentLayout.setVisibility(View.GONE);
            mAdsParentLayoutFooter.setVisibility(View.GONE);
            // Runs before the refill, so the host's login state is updated before fillArticleData
            // decides ads, the banner and the paywall again.
            mMainActivity.checkUserLoggedIn();
            if (mArticleDetail != null) {
                fillArticleData(mArticleDetail);
            }
        } else {
            // Without a refresh, the inline ads resume. The footer resumes only when the inline
            // view exists, matching onPause.
            if (mInsideDescriptionAdview != null) {
                mInsideDescriptionAdview.resume();
                if (mInsideDescriptionFooterAdview != null) {
                    mInsideDescriptionFooterAdview.resume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The footer ad is paused only when the inline ad exists.
        if (mInsideDescriptionAdview != null) {
            mInsideDescriptionAdview.pause();
            if (mInsideDescriptionFooterAdview != null) {
                mInsideDescriptionFooterAdview.pause();
            }
        }
        super.onPause();
        Log.d(TAG, "onPause: ");
        // stopMediaPlayer releases and nulls the player, so audio started on this page always ends
        // when the page pauses.
        stopMediaPlayer();
        // Resetting positionPlayed to 0 means the next play starts from the first chunk. This only
        // happens if speech was actually in progress.
        if (mTextToSpeech !=null && mTextToSpeech.isSpeaking()){
            mTextToSpeech.stop();
            isTextToSpeechNeedToPlay=false;
            positionPlayed=0;
            playTextToSpeechScreenOnOf(false);
            mMainActivity.updateTTSMenu(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Repeats onPause's check, so speech that is still running at stop time is cut off and its
        // position reset.
        if (mTextToSpeech !=null && mTextToSpeech.isSpeaking()){
            mTextToSpeech.stop();
            isTextToSpeechNeedToPlay=false;
            positionPlayed=0;
            playTextToSpeechScreenOnOf(false);
            mMainActivity.updateTTSMenu(false);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view-scoped player is released here. Visibility is reset so a rebuilt view
        // starts out hidden.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        isFragmentVisibleToUser = false;

        Log.i(TAG, "onDestroyView: ");
    }

    @Override
    public void onDestroy() {
        // Ads are destroyed before super.onDestroy. stopTextToSpeech runs here and again in
        // onDetach on the same engine, since the field is never nulled.
        if (mInsideDescriptionAdview != null) {
            mInsideDescriptionAdview.destroy();
        }
        if (mInsideDescriptionFooterAdview != null) {
            mInsideDescriptionFooterAdview.destroy();
        }
        super.onDestroy();
        stopTextToSpeech();
    }

    @Override
    public void onDetach() {
        stopTextToSpeech();
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Only the two views wired in initView reach this method. Any other id falls to default.
        switch (view.getId()) {
            // Unlike the post-comment branch, this one does not check mArticleDetail for null.
            case R.id.comment_count:
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(),
                        getString(R.string.ga_action_button_click),
                        getString(R.string.ga_article_comment_button_clicked),
                        getString(R.string.ga_article_detail_lebel));

                FlurryAgent.logEvent(getString(R.string.ga_article_comment_button_clicked));

                // mCount comes from the base class. imageUrl is the header URL chosen in
                // fillArticleData, or its earlier value when the article had no images.
                ArticleUtil.launchCommentActivity(mMainActivity, String.valueOf(mArticleDetail.getAid()), mArticleDetail.getAl(),
                        mArticleDetail.getTi(), mArticleDetail.getPd(), mCount, true, imageUrl);
                break;

            case R.id.post_comment_detail:
                try {
                    // Returning inside the try also skips the Flurry and GA events below.
                    if (mArticleDetail == null)
                        return;
                    // An offline tap shows the snackbar instead of opening comments, but the
                    // analytics events below still fire.
                    if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
                        ArticleUtil.launchCommentActivity(mMainActivity, String.valueOf(mArticleDetail.getAid()), mArticleDetail.getAl(),
                                mArticleDetail.getTi(), mArticleDetail.getPd(), mCount, true, imageUrl);
                    } else {
                        mMainActivity.showSnackBar();
                    }
                } catch (NullPointerException e) {
                    Log.d(TAG, "onClick: " + e);
                }

                FlurryAgent.logEvent(getString(R.string.ga_article_postcomment_button_clicked));
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(),
                        getString(R.string.ga_action_button_click),
                        getString(R.string.ga_article_postcomment_button_clicked),
                        getString(R.string.ga_article_detail_lebel));
                break;

            default:
                break;
        }
    }

    @Override
    public void getDataFromDB() {
        // Required by the base class. Here it and the two loading hooks below only log.
        Log.d(TAG, "getDataFromDB: ");
    }

    @Override
    public void showLoadingFragment() {
        Log.d(TAG, "showLoadingFragment: ");
    }

    @Override
    public void hideLoadingFragment() {
        Log.d(TAG, "hideLoadingFragment: ");
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisibleToUser) {
        super.setUserVisibleHint(isFragmentVisibleToUser);
        Log.i(TAG, "setUserVisibleHint: ");
        // Stored first, so the TTS listener and any later fill read the new value.
        this.isFragmentVisibleToUser = isFragmentVisibleToUser;
        // The pager can call this before onCreate. With no article yet nothing is sent, and
        // onViewCreated or the fetch sends the events later. The banner request at the end of this
        // block skips the network and ads-free checks that fillArticleData makes.
        if (this.isFragmentVisibleToUser && mArticleDetail != null) {
            CleverTapUtil.cleverTapDetailPageEvent(
                    getActivity(),
                    "TH Default",
                    mArticleDetail.getAid(),
                    mArticleDetail.getTi(),
                    mArticleDetail.getAl(),
                    mArticleDetail.getSname(),
                    mArticleDetail.getArticleType());
            CleverTapUtil.cleverTapEventPageVisit(getContext(), "Article", mArticleDetail.getAid(),
                    mArticleDetail.getSname(), mArticleDetail.getAu(), 1);

            // Photo story text size is refreshed when the page becomes visible. The adapter is set
            // in showPhotoStory, which a photo story without images never reaches.
            if (mArticleDetail.getArticleType().equals("photoStory") && mPhotoStoryAdapter != null) {
                mPhotoStoryAdapter.RefreshPhotoStoryTextSize();
            }

            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(),
                    GoogleAnalyticsTracker.getGoogleArticleName(mArticleDetail.getTi()));
	        AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(
			        getActivity(),
			        AppFirebaseAnalytics.getArticleName(
					        String.valueOf(mArticleDetail.getAid()) + " : " + mArticleDetail.getTi()),
			        ArticleDetailFragment.class.getSimpleName());

            FlurryAgent.logEvent("Article : " + mArticleDetail.getTi());
            FlurryAgent.onPageView();

            //banner ad call
            mMainActivity.createBannerAdRequest(true, true, mArticleLink);
        }

        // Hiding the page stops playback only for audio articles.
        if (!this.isFragmentVisibleToUser && mArticleDetail != null) {
            if (mArticleDetail.getArticleType().equalsIgnoreCase("audio")) {
                stopMediaPlayer();
            }
        }
    }

    private void callYoutubeActivity() {
        // A null or empty id sends no event and opens nothing.
        if (multiMediaUrl == null || TextUtils.isEmpty(multiMediaUrl))
            return;

        FlurryAgent.logEvent(getString(R.string.ga_article_video_button_clicked));
        GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(),
                getString(R.string.ga_action_button_click),
                getString(R.string.ga_article_video_button_clicked),
                getString(R.string.ga_article_detail_lebel));
        Intent mYoutubeIntent = new Intent(mMainActivity, YouTubeFullScreenActivity.class);
        // The YouTube id travels under the videoId key, the same key VideoPlayerActivity receives
        // for the vid.
        mYoutubeIntent.putExtra("videoId", multiMediaUrl);
        mMainActivity.startActivity(mYoutubeIntent);
    }

    private void callJWPlayerActivity(String videoId) {

        if (videoId == null || TextUtils.isEmpty(videoId))
            return;

        FlurryAgent.logEvent(getString(R.string.ga_article_video_button_clicked));
        GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(),
                getString(R.string.ga_action_button_click),
                getString(R.string.ga_article_video_button_clicked),
                getString(R.string.ga_article_detail_lebel));

        Intent mJWPlayerIntent = new Intent(mMainActivity, VideoPlayerActivity.class);
        // The vid passed in, not multiMediaUrl, is what this screen receives.
        mJWPlayerIntent.putExtra("videoId", videoId);
        mMainActivity.startActivity(mJWPlayerIntent);
    }

    /**
     * The first call creates the player and prepares it asynchronously, and playback starts in
     * onPrepared. If setDataSource fails, the player is released and nulled, so the next tap
     * builds it again. Later calls only toggle pause and play.
     */
    private void initiateMediaPlayer(String url) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // The fragment itself is the buffering and completion listener, and completion
            // releases the player.
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            try {
                mMediaPlayer.setDataSource(mMainActivity, Uri.parse(url));
            } catch (IOException e) {
                e.printStackTrace();
                stopMediaPlayer();
                return;
            }
            // The prepared listener is set before prepareAsync, so the start cannot be missed when
            // preparation finishes quickly.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.i(TAG, "onPrepared: ");
                    mMediaPlayer.start();
                }
            });
            // The stream type must be set before prepare or prepareAsync to take effect, which is
            // why it comes here.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                // A failure from prepareAsync is only logged. The player stays assigned, so the
                // next tap goes to startMediaPlayer.
                Log.d(TAG, "initiateMediaPlayer: " + e);
            }
        } else {
            startMediaPlayer();
        }
    }


    private void stopTextToSpeech() {
        // stop and then shutdown. A shut-down engine cannot speak again, so onCreateView always
        // builds a new one.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
    }

    /**
     * The player is released and nulled, so the next audio tap builds a fresh player from the URL.
     */
    private void stopMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Toggles: a playing player pauses, and any other state calls start.
     */
    private void startMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        }
    }

    /**
     * Buffering percentages are ignored.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * Releasing on completion means the next tap starts the audio again from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Fetches an article by mArticleID and parses the JSON with Gson. Any exception returns null,
     * and onPostExecute treats null as a failure.
     */
    private class GetSpecificArticleTask extends AsyncTask<Void, Void, SearchArticleById> {

        /**
         * When offline, the snackbar is shown but the task still runs, and then fails in
         * doInBackground.
         */
        public GetSpecificArticleTask(AdsBaseActivity activity) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                activity.showSnackBar();
            }
        }

        @Override
        protected SearchArticleById doInBackground(Void... params) {
            SearchArticleById searchArticle;
            try {
                // The article id is appended to the base query. The base can be replaced through
                // the thehindu.search.id.url system property.
                URL mURL = new URL(System.getProperty("thehindu.search.id.url", "https://search.newsapp.example/news/service/api_v3/mobiles/search.php?guid=") + mArticleID);
                // Any failure from here down, network, I/O or parsing, is caught below and turns
                // into a null result.
                HttpURLConnection mHttpURLConnection = (HttpURLConnection) mURL.openConnection();
                mHttpURLConnection.setRequestMethod("GET");
                // getInputStream throws for HTTP error statuses, which ends in the null return.
                InputStream mInputStream = mHttpURLConnection.getInputStream();
                // InputStreamReader without a charset uses the platform default, which is UTF-8 on
                // Android.
                BufferedReader mBufferedReader = new BufferedReader(new InputStreamReader(mInputStream));
                StringBuffer mStringBuffer = new StringBuffer();
                String line;
                // Lines are joined with '\r' in place of the stripped line breaks.
                while ((line = mBufferedReader.readLine()) != null) {
                    mStringBuffer.append(line);
                    mStringBuffer.append('\r');
                }
                mBufferedReader.close();
                // JSON treats '\r' as whitespace between tokens, so the joined text still parses.
                searchArticle = new Gson().fromJson(mStringBuffer.toString(), SearchArticleById.class);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return searchArticle;
        }

        @Override
        protected void onPostExecute(final SearchArticleById mSpecificArticlesById) {
            super.onPostExecute(mSpecificArticlesById);

            // The response can arrive after the fragment is detached, and then nothing is touched.
            if (getActivity() == null || !isAdded()) {
                return;
            }

            // Status 1 means success, and only the first entry of getData is shown.
            if (mSpecificArticlesById != null && mSpecificArticlesById.getS() == 1) {

                // On success getData() must be non-empty, because get(0) throws on an empty list.
                mArticleDetail = mSpecificArticlesById.getData().get(0);
                fillArticleData(mArticleDetail);
                // onActivityCreated ran before the article arrived
                updateToolbarUI();

                CleverTapUtil.cleverTapDetailPageEvent(
                        getActivity(),
                        "TH Default",
                        mArticleDetail.getAid(),
                        mArticleDetail.getTi(),
                        mArticleDetail.getAl(),
                        mArticleDetail.getSname(),
                        mArticleDetail.getArticleType());
                CleverTapUtil.cleverTapEventPageVisit(getContext(), "Article", mArticleDetail.getAid(),
                        mArticleDetail.getSname(), mArticleDetail.getAu(), 1);

            } else {
                mProgressBar.setVisibility(View.GONE);
                // With a known link and a network, the article opens in WebActivity and the host
                // activity finishes. Otherwise only the snackbar is shown.
                if (mArticleLink != null && NetworkUtils.isNetworkAvailable(mMainActivity)) {
                    GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(),
                            "Read article on webview");
	                // The link is parsed again here only to label the Firebase record.
	                String articleId = "" + getArticleIdFromArticleUrl(mArticleLink);
	                AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(
			                getActivity(),
			                AppFirebaseAnalytics.getArticleName(articleId),
			                ArticleDetailFragment.class.getSimpleName());
                    FlurryAgent.logEvent("Read article on webview");
                    FlurryAgent.onPageView();
                    Intent webIntent = new Intent(getActivity(), WebActivity.class);
                    webIntent.putExtra("web_articles_url", mArticleLink);
                    startActivity(webIntent);
                    // finish() closes the whole host activity, not just this fragment, so Back
                    // does not return to an empty page.
                    mMainActivity.finish();
                } else {
                    mMainActivity.showSnackBar();
                }
            }

            // Load time is reported on both success and failure.
            sentGATimeTracking();
        }
    }

    /**
     * Builds the photo story list with the saved caption text size, default 12.
     * LinearLayoutManager(Context) lays items out vertically. Nested scrolling is off so the outer
     * NestedScrollView handles scrolling.
     */
    public void showPhotoStory(ArrayList<ImageData> mImageList) {
        int textSize = SharedPreferenceHelper.getInt(mMainActivity, "current_photostory_size", 12);
        /**
         * making the photo story list visible
         */
        mPhotoSrotyRecyclerview.setVisibility(View.VISIBLE);

        /**
         * using recycler view to show photo Story images
         */
        mPhotoStoryAdapter = new PhotoStoryAdapter(getContext(), mImageList, textSize);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mPhotoSrotyRecyclerview.setLayoutManager(layoutManager);
        mPhotoSrotyRecyclerview.setNestedScrollingEnabled(false);
        // The adapter is set last, after the layout manager, so the first layout pass already has
        // both.
        mPhotoSrotyRecyclerview.setAdapter(mPhotoStoryAdapter);
    }

}
