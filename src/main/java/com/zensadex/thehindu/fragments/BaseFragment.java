/*
 * Base for article and content fragments: it times how long a fragment has been attached, loads
 * Taboola recommendation and middle widgets, schedules inline and footer publisher ads, and shows
 * or hides a metered-paywall content blocker over article views. Inline ads go through a Handler:
 * sendAdsRequestId posts a delayed message, and the handler fills both publisher ad views unless
 * the user prefers ads-free. Subclasses must assign mInsideDescriptionAdview,
 * mInsideDescriptionFooterAdview and mMiddleTaboolaAd before the matching fill runs, and must
 * provide the view IDs that the blocker and Taboola methods look up. Taboola loading is gated by
 * login plus ads-free, the Europe flag, network availability and a placement already being set, so
 * a widget is configured at most once.
 */
package com.zensadex.thehindu.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.flurry.android.FlurryAgent;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.AdsBaseActivity;
import com.zensadex.thehindu.utils.AppFirebaseAnalytics;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;
import com.zensadex.thehindu.view.AutoResizeWebview;
import com.evranex.net.ApiManager;
import com.evranex.util.THPPreferences;
import com.evranex.util.UserPref;
import com.ns.alerts.Alerts;
import com.ns.clevertap.CleverTapUtil;
import com.ns.utils.IntentUtil;
import com.ns.utils.NetUtils;
import com.ns.utils.ResUtil;
import com.ns.utils.THPConstants;
import com.ns.view.text.CustomTextView;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.TaboolaEventListener;
import com.taboola.android.utils.SdkDetailsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses provide data loading and the loading indicator. The blocker methods expect a layout
 * holding the blocker, shadow, web view, comment, related-article and ad container IDs, because
 * most lookups are used without null checks.
 */
public abstract class BaseFragment extends Fragment {

  private final String TAG = "BaseFragment";
  /**
   * Bottom recommendation widget, found in the fragment's view by loadTaboola. It stays null until
   * then and again after onDestroy.
   */
  private TaboolaWidget taboolaWidget;
  /**
   * Set to true once loadTaboola has configured the widget, and nothing in this class resets it,
   * so any later call in the same instance returns early.
   */
  private boolean isRecommendationNotNeedToLoadFromServer;
  /**
   * startTime is stamped on attach and by getRefreshedStartTime; endTime is stamped each time
   * getEndTime is called.
   */
  protected long startTime, endTime;
  /**
   * Cached once in onCreate and used to pick between the day and dark Taboola placements.
   */
  protected boolean mIsDayTheme = true;
  /**
   * Static, so one value is shared by every fragment instance in the process.
   */
  protected static boolean sIsShowContentBlockerBanner;
  /**
   * Message code the handler reacts to. sendAdsRequestId uses its argument as the message's what,
   * so only a request id of 1 triggers the ad fill.
   */
  protected final int CREATE_FILL_ADs = 1;

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the fragment, so the
   * ad fills run on that thread.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == CREATE_FILL_ADs) {
        // The message arrives about a second after it is posted, and by then the fragment may be
        // detached, so the activity is checked again here.
        if (getActivity() == null) return;
        // The ads-free preference is read when the message fires, not when it was scheduled, so a
        // change made during the delay is respected.
        boolean isAdsFree = SharedPreferenceHelper.isUserPreferAdsFree(getActivity());
        if (!isAdsFree) {
          fillInlineAd();
          fillInlineFooterAd();
        }
      }
    }
  };

  /**
   * Assigned by subclasses. Each fill method returns silently while its view is null.
   */
  protected PublisherAdView mInsideDescriptionAdview, mInsideDescriptionFooterAdview;
  /**
   * Middle widget set by subclasses. fillMiddleAd returns early while it is null.
   */
  protected TaboolaWidget mMiddleTaboolaAd;
  /**
   * When non-null, both ad requests carry this bundle as AdMob network extras together with
   * Facebook extras; when null, a plain request is built.
   */
  protected Bundle nonPersonalizedAdsReqBundle;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Resetting here makes time spent count from attachment rather than from construction.
    getRefreshedStartTime();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    getRefreshedStartTime();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the Taboola methods use this cached theme; showMPContentBlocker reads the preference
    // again each time it runs.
    mIsDayTheme = UserPref.getInstance(getActivity()).isUserThemeDay();
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Placeholder view; subclasses override this to inflate their real layout.
    return new TextView(getActivity());
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Log.i(TAG, "onViewCreated: ");
  }

  /**
   * Returns the last stored value without stamping a new one, unlike getRefreshedStartTime.
   */
  public long getStartTime() {
    return startTime;
  }

  /**
   * Refreshes the start time for this fragment.
   */
  public long getRefreshedStartTime() {
    startTime = System.currentTimeMillis();
    return startTime;
  }

  public long getEndTime() {
    // Stamps the current time as a side effect, so each call moves endTime forward.
    endTime = System.currentTimeMillis();
    return endTime;
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * @param startTime Start Time of Activity in milliseconds
   * @param endTime End Time of Activity in milliseconds
   * @return return time in seconds
   */
  public long spentTime(long startTime, long endTime) {
    // Integer division truncates toward zero: start 1000 and end 3999 give 2999 / 1000 = 2
    // seconds. The result is negative if end is earlier than start.
    long diff = endTime - startTime;
    return diff / 1000;
  }

  /**
   * Gets the articleId from an article url.
   * Pattern will always contains the keyword: article<id>
   * @param articleUrl
   * @return the article id, or 0 if none is found
   */
  public int getArticleIdFromArticleUrl(String articleUrl) {

    int articleID = 0;
    // The first match wins: ".../article12345.ece" gives 12345. articleUrl must not be null.
    String regex = "article(\\d+)";
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(articleUrl);
    // Only digits follow the keyword, but a run too large for an int makes parseInt throw.
    // "article99999999999" is caught and yields 0, the same as a URL with no match.
    if (m.find()) {
      try {
        articleID = Integer.parseInt(m.group(1));
      } catch (Exception e) {
        articleID = 0;
      }
    }

    return articleID;
  }

  /**
   * Splits the string into chunks of the given length.
   * @param rawJsonToInsert
   * @param len
   * @return
   */
  public String[] splitByNumber(String rawJsonToInsert, int len) {

    // The chunk count is the ceiling of length / len. Length 10 with len 4 gives x = 2 and y = 2,
    // so x becomes 3 and the chunks are "abcd", "efgh", "ij". A len of 0 throws
    // ArithmeticException here, and an empty string returns an empty array.
    int x = rawJsonToInsert.length() / len;
    int y = rawJsonToInsert.length() % len;
    if (y != 0) {
      x++;
    }

    String[] temp = new String[x];

    int startIndex = 0, endIndex = 0;
    for (int i = 0; i < x; i++) {
      startIndex = i * len;
      endIndex = (i + 1) * len;
      // Math.min clamps the final chunk so a short remainder does not overrun the string.
      temp[i] = rawJsonToInsert.substring(startIndex, Math.min(endIndex, rawJsonToInsert.length()));
    }

    return temp;
  }

  /**
   * May return null before loadTaboola has run or after onDestroy.
   */
  public TaboolaWidget getTaboolaWidget() {
    return taboolaWidget;
  }

  public void loadTaboola(final String url, final String articleName) {
    // No Taboola ads for logged-in ads-free users or European users

    final boolean isEuropeUser = SharedPreferenceHelper.isUserFromEurope(getActivity());
    // Both conditions must hold to skip. A user who is not logged in still gets the widget even
    // with the ads-free preference set.
    if ((THPPreferences.getInstance(getActivity()).isUserLoggedIn()) &&
        (SharedPreferenceHelper.isUserPreferAdsFree(getContext()))) {
      return;
    }
    if (isEuropeUser) {
      return;
    }

    // getView is needed to find the widget, and getActivity is needed for the display and resource
    // lookups below.
    if (getView() == null || getActivity() == null) return;

    if (isRecommendationNotNeedToLoadFromServer) return;

    if (!NetworkUtils.isNetworkAvailable(getContext())) return;

    // A non-empty placement means the widget was configured by an earlier call.
    if (taboolaWidget != null) {
      if (!ResUtil.isEmpty(taboolaWidget.getPlacement())) return;
    }

    // The layout must contain taboola_widget, or the layout-param access on the next lines throws
    // NullPointerException.
    taboolaWidget = (TaboolaWidget) getView().findViewById(R.id.taboola_widget);

    // This screen-height value is provisional; after the listener is attached, the height is set
    // again to twice the display height.
    final int screenHeight = SdkDetailsHelper.getDisplayHeight(getActivity());
    ViewGroup.LayoutParams layoutParams = taboolaWidget.getLayoutParams();
    if (layoutParams == null) {
      LinearLayout.LayoutParams taboolaLayoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              screenHeight);
      taboolaWidget.setLayoutParams(taboolaLayoutParams);
    } else {
      layoutParams.height = screenHeight;
    }
    Resources res = getResources();
    taboolaWidget.setPublisher(res.getString(R.string.taboola_pub));
    taboolaWidget.setPageType(res.getString(R.string.taboola_pagetype));
    taboolaWidget.setMode(res.getString(R.string.taboola_mode));
    // The placement both selects the theme variant and marks the widget as configured for the
    // check above.
    if (mIsDayTheme) taboolaWidget.setPlacement(res.getString(R.string.taboola_placement));
    else taboolaWidget.setPlacement(res.getString(R.string.dark_taboola_placement));
    taboolaWidget.setTargetType(res.getString(R.string.taboola_targetype));
    taboolaWidget.setPageUrl(url);
    // The flag is set before fetchContent, so a fetch that fails still blocks any retry from this
    // instance.
    isRecommendationNotNeedToLoadFromServer = true;
    taboolaWidget.setFocusable(false);

    taboolaWidget.setInterceptScroll(true);
    HashMap<String, String> extraProperties = new HashMap<>();
    extraProperties.put("useOnlineTemplate", "true");
    extraProperties.put("keepDependencies", "true");
    taboolaWidget.setExtraProperties(extraProperties);

    // Organic items open the in-app detail screen and return false, so the widget does not handle
    // the click. Sponsored items are only logged and return true, so the widget handles them
    // itself.
    taboolaWidget.setTaboolaEventListener(new TaboolaEventListener() {
      @Override public boolean taboolaViewItemClickHandler(String url, boolean isOrganic) {
        // When the fragment has lost its view or activity, the click is handed back to the widget
        // instead of launching a screen.
        if (getActivity() == null || getView() == null) {
          return true;
        }
        if (isOrganic) {
          // The id is 0 when the URL has no digit run after "article", and the URL is passed along
          // with it.
          int articleID = getArticleIdFromArticleUrl(url);
          ArticleUtil.launchDetailActivity(getActivity(), articleID, null, url, false,null,"moreFromHindu");
          FlurryAgent.logEvent(getString(R.string.ga_article_taboola_organic_clicked));
          GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(), "Taboola Item Click",
              getString(R.string.ga_article_taboola_organic_clicked),
              getString(R.string.ga_article_detail_lebel));
          return false;
        } else {

          FlurryAgent.logEvent(getString(R.string.ga_article_taboola_nonorganic_clicked));
          GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(), "Taboola Item Click",
              getString(R.string.ga_article_taboola_nonorganic_clicked),
              getString(R.string.ga_article_detail_lebel));
          return true;
        }
      }

      @Override public void taboolaViewResizeHandler(TaboolaWidget taboolaWidget, int i) {

        Log.i("", "");
      }
    });

    // This overrides the screen-height value set earlier, giving the widget twice the display
    // height.
    taboolaWidget.getLayoutParams().height = SdkDetailsHelper.getDisplayHeight(getView().getContext()) * 2;

    taboolaWidget.setInterceptScroll(true);
    // Content is fetched last so the request carries every property set above.
    taboolaWidget.fetchContent();
  }

  public void onDestroy() {
    // The widget is released and nulled, but the one-shot flag stays set, so this instance never
    // reloads it.
    if (taboolaWidget != null) {
      taboolaWidget.onDestroy();
      taboolaWidget = null;
    }
    super.onDestroy();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  /**
   * Subclasses load their content from the local store here.
   */
  public abstract void getDataFromDB();

  public abstract void hideLoadingFragment();

  public abstract void showLoadingFragment();

  protected void cancelRequestId(int requestId) {
    // Removes every pending message whose what equals requestId, cancelling a scheduled fill that
    // has not fired yet.
    handler.removeMessages(requestId);
  }

  protected void sendAdsRequestId(int requestId) {
    // Cancel-then-post debounces requests: calls at t=0 and t=0.5s produce one fill at about
    // t=1.5s.
    cancelRequestId(requestId);

    handler.sendEmptyMessageDelayed(requestId, 1 * 1000);
  }

  public void hideMPContentBlocker(View v) {
    if (v == null) return;
    View shadowView = v.findViewById(R.id.shadowView_Mp);
    LinearLayout contentBlockerLayout = (LinearLayout) v.findViewById(R.id.contentBlockerLayout_Mp);

    // A layout without the blocker container is a no-op; past this point, the other looked-up
    // views are assumed to exist.
    if (contentBlockerLayout == null) return;
    shadowView.setVisibility(View.GONE);
    contentBlockerLayout.setVisibility(View.GONE);

    AutoResizeWebview webView = v.findViewById(R.id.main_web_view);
    AutoResizeWebview secondWebView = v.findViewById(R.id.secondWebView);
    LinearLayout postCommentLayout = v.findViewById(R.id.post_comment_linearlayoutId);
    LinearLayout adParentLayout = v.findViewById(R.id.adParentLayout);
    LinearLayout adParentLayoutFooter = v.findViewById(R.id.adParentLayoutFooter);
    TaboolaWidget taboolaWidget300by100 = v.findViewById(R.id.taboola_widget_300by100);
    // Only the views listed here are made visible again; the others that showMPContentBlocker
    // hides are left as they are.
    postCommentLayout.setVisibility(View.VISIBLE);
    webView.setVisibility(View.VISIBLE);
    // A size of 0 with no shadow view clears the shadow that showMPContentBlocker set on the web
    // view.
    webView.showShadowView(0, null);
    secondWebView.setVisibility(View.VISIBLE);
    taboolaWidget300by100.setVisibility(View.VISIBLE);
    // Ad containers stay hidden for users who prefer ads-free.
    if (!SharedPreferenceHelper.isUserPreferAdsFree(getActivity())) {
      adParentLayout.setVisibility(View.VISIBLE);
      adParentLayoutFooter.setVisibility(View.VISIBLE);
    }
  }

  public void showMPContentBlocker(View v) {
    if (v == null) {
      return;
    }
    View shadowView = v.findViewById(R.id.shadowView_Mp);

    LinearLayout contentBlockerLayout = v.findViewById(R.id.contentBlockerLayout_Mp);
    if (contentBlockerLayout == null) return;
    shadowView.setVisibility(View.VISIBLE);
    contentBlockerLayout.setVisibility(View.VISIBLE);
    // Theme is read fresh from preferences here rather than from mIsDayTheme.
    if (UserPref.getInstance(getActivity()).isUserThemeDay()) {
      shadowView.setBackground(
          ResUtil.getBackgroundDrawable(getResources(), R.drawable.top_shadow_gradient_light));
    } else {
      shadowView.setBackground(
          ResUtil.getBackgroundDrawable(getResources(), R.drawable.top_shadow_gradient_dark));
    }

    // Stored text size, default 1, is passed to the web view so it can position the shadow for the
    // current size.
    int currentSize =
        SharedPreferenceHelper.getInt(getActivity(), "current_size", 1);

    AutoResizeWebview webView = v.findViewById(R.id.main_web_view);
    AutoResizeWebview secondWebView = v.findViewById(R.id.secondWebView);
    AutoResizeWebview thirdWebView = v.findViewById(R.id.thirdWebView);
    RecyclerView photoSrotyRecyclerview = v.findViewById(R.id.photoSrotyRecyclerview);
    LinearLayout postCommentLayout = v.findViewById(R.id.post_comment_linearlayoutId);
    TextView relatedArticleTitle = v.findViewById(R.id.related_article_title);
    CardView relatedArticleParentView = v.findViewById(R.id.related_article_parentView);
    LinearLayout adParentLayout = v.findViewById(R.id.adParentLayout);
    LinearLayout adParentLayoutFooter = v.findViewById(R.id.adParentLayoutFooter);

    TaboolaWidget taboolaWidget300by100 = v.findViewById(R.id.taboola_widget_300by100);

    View relatedArticleTopDivisor = v.findViewById(R.id.relatedArticleTopDivider);
    // Consuming every touch keeps the content under the shadow from receiving taps or scrolls.
    shadowView.setOnTouchListener((view, motionEvent) -> true);
    webView.showShadowView(currentSize, shadowView);
    CustomTextView signIn_ClickableText = v.findViewById(R.id.signIn_Txt);
    CustomTextView signUp_ClickableText = v.findViewById(R.id.signUp_Txt);
    CustomTextView getFullAccessSpan = v.findViewById(R.id.getFullAccess_Txt);
    CustomTextView textMpBlockerTitle = v.findViewById(R.id.textMpBlockerTitle);
    CustomTextView textMPBlockerDescription = v.findViewById(R.id.textMPBlockerDescription);
    // Everything below the first web view is hidden, so only the teaser and the blocker remain on
    // screen.
    photoSrotyRecyclerview.setVisibility(View.GONE);
    postCommentLayout.setVisibility(View.GONE);
    secondWebView.setVisibility(View.GONE);
    thirdWebView.setVisibility(View.GONE);
    relatedArticleTitle.setVisibility(View.GONE);
    relatedArticleParentView.setVisibility(View.GONE);
    adParentLayout.setVisibility(View.GONE);
    adParentLayoutFooter.setVisibility(View.GONE);
    relatedArticleTopDivisor.setVisibility(View.GONE);
    taboolaWidget300by100.setVisibility(View.GONE);

    // The subscription screen opens at once; the table is fetched afterwards only to tag analytics
    // with the cycle name. With no connection, a snackbar is shown and nothing else happens.
    getFullAccessSpan.setOnClickListener(view -> {

      if (!NetUtils.isConnected(getActivity())) {
        Alerts.noConnectionSnackBar(getView(), (AppCompatActivity) getActivity());
      } else {
        IntentUtil.openSubscriptionActivity(getContext(), "subscriptionExplore");
        // Global flag read elsewhere to tell that the subscription flow began from the blocker.
        THPConstants.IS_FROM_MP_BLOCKER = true;
        ApiManager.getMPTableObject(getActivity())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mpTable -> {
              AppFirebaseAnalytics.firebaseGetFullAccessButtonClick(getActivity(),
                  mpTable.getCycleName());
              CleverTapUtil.cleverTapGetFullAccessButtonClick(getActivity(), mpTable.getCycleName());

            }, Throwable::printStackTrace);
      }
    });

    // Blocker copy and sign-in and sign-up spans are filled asynchronously when the table emits on
    // the main thread; until then, the layout's own texts show. Errors are only logged.
    ApiManager.getMPTableObject(getActivity())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mpTable -> {
          THPPreferences preferences = THPPreferences.getInstance(getContext());

          if (preferences != null) {
            String title = null;
            String description = null;
            // A logged-in user without ads-free gets the expired-user copy and no sign buttons. A
            // logged-out user gets the sign-in copy and both buttons. A logged-in ads-free user
            // matches neither branch, so the text and buttons stay as they were.
            if (preferences.isUserLoggedIn() && !preferences.isUserAdsFree()) {

              signIn_ClickableText.setVisibility(View.GONE);
              signUp_ClickableText.setVisibility(View.GONE);

              if (!TextUtils.isEmpty(mpTable.getExpiredUserBlockerTitle())) {
                title = mpTable.getExpiredUserBlockerTitle();
              }

              if (!TextUtils.isEmpty(mpTable.getExpiredUserBlockerDescription())) {
                description = mpTable.getExpiredUserBlockerDescription();
              }
            } else if (!preferences.isUserLoggedIn()) {

              signIn_ClickableText.setVisibility(View.VISIBLE);
              signUp_ClickableText.setVisibility(View.VISIBLE);

              if (!TextUtils.isEmpty(mpTable.getNonSignInBlockerTitle())) {
                title = mpTable.getNonSignInBlockerTitle();
              }
              if (!TextUtils.isEmpty(mpTable.getNonSignInBlockerDescription())) {
                description = mpTable.getNonSignInBlockerDescription();
              }
            }
            // A null title or description keeps the text already in the view, so empty table
            // values never blank it.
            if (title != null) textMpBlockerTitle.setText(title);
            if (description != null) textMPBlockerDescription.setText(description);
          }

          if (mpTable != null) {
            // A span is attached only when the table enables the button and supplies a non-empty
            // label. The lambda runs on click, recording analytics and setting the blocker flag
            // before sign-in opens.
            if (mpTable.isShowSignInBtn() && !TextUtils.isEmpty(mpTable.getSignInBtnName())) {
              ResUtil.doClickSpanForString(getActivity(), mpTable.getSignInBtnName(), "Sign In",
                  signIn_ClickableText, R.color.blueColor_1, () -> {
                    THPConstants.IS_FROM_MP_BLOCKER = true;
                    IntentUtil.openSignInOrUpActivity(getActivity(), "signIn");
                    AppFirebaseAnalytics.firebaseMP_SignIn(getActivity(), mpTable.getCycleName());
                    CleverTapUtil.cleverTapMP_SignIn(getActivity(), mpTable.getCycleName());
                    AppsFlyerLib.getInstance().trackEvent(getActivity(), "af_login", null);
                  });
            }

            if (mpTable.isShowSignUpBtn() && !TextUtils.isEmpty(mpTable.getSignUpBtnName())) {
              ResUtil.doClickSpanForString(getActivity(), mpTable.getSignUpBtnName(), "Sign Up",
                  signUp_ClickableText, R.color.blueColor_1, () -> {
                    THPConstants.IS_FROM_MP_BLOCKER = true;
                    IntentUtil.openSignInOrUpActivity(getActivity(), "signUp");
                    AppFirebaseAnalytics.firebaseMP_SignUp(getActivity(), mpTable.getCycleName());
                    CleverTapUtil.cleverTapMP_SignUp(getActivity(), mpTable.getCycleName());
                    // AppsFlyer receives a registration event with the method value "App"; the
                    // sign-in span sends its login event with no extra values.
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_registration_method", "App");
                    AppsFlyerLib.getInstance()
                        .trackEvent(getActivity(), "af_complete_registration", eventValues);
                  });
            }
            // Without an enabled, non-empty label, the full-access text keeps its layout default,
            // though its click listener is already set.
            if (mpTable.isShowFullAccessBtn() && !TextUtils.isEmpty(mpTable.getFullAccessBtnName())) {
              getFullAccessSpan.setText(mpTable.getFullAccessBtnName());
            }
          }
        }, throwable -> Log.i("", ""));

    try {
      // The host activity is notified only when it is an AdsBaseActivity; any exception from the
      // call is swallowed.
      if (getActivity() instanceof AdsBaseActivity) {
        ((AdsBaseActivity) getActivity()).eventMPContentBlocker();
      }
    } catch (Exception e) {
      //safe side
    }
  }

  /**
   * Fills the inline ad inside the description.
   */
  private void fillInlineAd() {
    // Called only from the handler, after the ads-free check, so a null view here means the
    // subclass has not set one.
    if (mInsideDescriptionAdview == null) return;

    // The listener only logs lifecycle events; a failed load is not retried.
    mInsideDescriptionAdview.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        Log.i("Ads", "onAdLoaded");
      }

      @Override
      public void onAdFailedToLoad(int i) {
        Log.i("Ads", "onAdFailedToLoad" + i);
      }

      @Override
      public void onAdOpened() {
        Log.i("Ads", "onAdOpened");
      }

      @Override
      public void onAdLeftApplication() {
        Log.i("Ads", "onAdLeftApplication");
      }

      @Override
      public void onAdClosed() {
        Log.i("Ads", "onAdClosed");
      }
    });

    PublisherAdRequest adRequest = null;

    // The non-personalized bundle is set by subclasses; with it, the Facebook extras turn off
    // expandable AdChoices icons for the same request.
    if (nonPersonalizedAdsReqBundle != null) {

      Bundle FacebookBundle =
          new FacebookAdapter.FacebookExtrasBundleBuilder().setNativeAdChoicesIconExpandable(false)
              .build();
      adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
          nonPersonalizedAdsReqBundle)
          .addNetworkExtrasBundle(FacebookAdapter.class, FacebookBundle)
          .build();
    } else {
      adRequest = new PublisherAdRequest.Builder().build();
    }
    // Loading replaces whatever this view currently shows, so each handler fire requests a fresh
    // ad.
    mInsideDescriptionAdview.loadAd(adRequest);
  }

  private void fillInlineFooterAd() {
    // Mirrors fillInlineAd for the footer view, with the same listener and request rules.
    if (mInsideDescriptionFooterAdview == null) return;

    mInsideDescriptionFooterAdview.setAdListener(new AdListener() {
      @Override
      public void onAdLoaded() {
        Log.i("Ads", "onAdLoaded");
      }

      @Override
      public void onAdFailedToLoad(int i) {
        Log.i("Ads", "onAdFailedToLoad" + i);
      }

      @Override
      public void onAdOpened() {
        Log.i("Ads", "onAdOpened");
      }

      @Override
      public void onAdLeftApplication() {
        Log.i("Ads", "onAdLeftApplication");
      }

      @Override
      public void onAdClosed() {
        Log.i("Ads", "onAdClosed");
      }
    });
    PublisherAdRequest adRequest = null;

    if (nonPersonalizedAdsReqBundle != null) {

      Bundle FacebookBundle =
          new FacebookAdapter.FacebookExtrasBundleBuilder().setNativeAdChoicesIconExpandable(false)
              .build();
      adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
          nonPersonalizedAdsReqBundle)
          .addNetworkExtrasBundle(FacebookAdapter.class, FacebookBundle)
          .build();
    } else {
      adRequest = new PublisherAdRequest.Builder().build();
    }
    // The footer and inline views send separate requests, so they can show different ads.
    mInsideDescriptionFooterAdview.loadAd(adRequest);
  }

  /**
   * Sets up and loads the middle Taboola ad.
   */
  public void fillMiddleAd(String url) {
    // No Taboola ads for logged-in ads-free users or European users

    final boolean isEuropeUser = SharedPreferenceHelper.isUserFromEurope(getActivity());
    // Same gate as loadTaboola: skipped only when the user is both logged in and ads-free, or is
    // flagged as European.
    if ((THPPreferences.getInstance(getActivity()).isUserLoggedIn()) &&
        (SharedPreferenceHelper.isUserPreferAdsFree(getContext()))) {
      return;
    }
    if (isEuropeUser) {
      return;
    }

    if (mMiddleTaboolaAd == null) return;

    if (!NetworkUtils.isNetworkAvailable(getContext())) return;

    // Unlike loadTaboola, there is no separate flag; a non-empty placement alone marks this widget
    // as already configured.
    if (!ResUtil.isEmpty(mMiddleTaboolaAd.getPlacement())) return;

    // The setters return the widget, which allows chaining, and the middle-app mode sets it apart
    // from the bottom widget.
    mMiddleTaboolaAd.setPublisher(getString(R.string.taboola_pub))
        .setMode(getString(R.string.taboola_mode_mid_app))
        .setPageUrl(url)
        .setPageType(getString(R.string.taboola_pagetype))
        .setTargetType(getString(R.string.taboola_targetype));
    if (mIsDayTheme) {
      mMiddleTaboolaAd.setPlacement(getString(R.string.mid_taboola_placement));
    } else {
      mMiddleTaboolaAd.setPlacement(getString(R.string.mid_taboola_placement));
    }

    // Click handling matches loadTaboola: organic items open in-app and return false, sponsored
    // items return true for the widget to handle.
    mMiddleTaboolaAd.setTaboolaEventListener(new TaboolaEventListener() {
      @Override public boolean taboolaViewItemClickHandler(String url, boolean isOrganic) {
        if (getActivity() == null || getView() == null) {
          return true;
        }
        if (isOrganic) {
          int articleID = getArticleIdFromArticleUrl(url);
          ArticleUtil.launchDetailActivity(getActivity(), articleID, null, url, false,null,"moreFromHindu");
          FlurryAgent.logEvent(getString(R.string.ga_article_taboola_organic_clicked));
          GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(), "Taboola Item Click",
              getString(R.string.ga_article_taboola_organic_clicked),
              getString(R.string.ga_article_detail_lebel));
          return false;
        } else {

          FlurryAgent.logEvent(getString(R.string.ga_article_taboola_nonorganic_clicked));
          GoogleAnalyticsTracker.setGoogleAnalyticsEvent(getActivity(), "Taboola Item Click",
              getString(R.string.ga_article_taboola_nonorganic_clicked),
              getString(R.string.ga_article_detail_lebel));
          return true;
        }
      }

      @Override public void taboolaViewResizeHandler(TaboolaWidget taboolaWidget, int i) {

        Log.i("", "");
      }
    });

    // Fetched only after the placement and listener are set, so the first result can already be
    // clicked.
    mMiddleTaboolaAd.fetchContent();
  }
}
