/*
 * Turns a list of HomeAdapterModel rows into a mixed home feed of article cards, a top banner,
 * horizontal widget strips, a customise footer, web-page rows, and ad slots filled from DFP,
 * Taboola and InMobi. getItemViewType reads each model's view type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder sends the holder to a fill routine. Ads are
 * requested lazily on bind and cached in maps keyed by adapter position, so a recycled row
 * reattaches a loaded ad instead of requesting again. Inline and Taboola requests start only while
 * the host has marked the fragment visible, and adsReqIndex blocks a second request for a position
 * while one is in flight. Article and banner rows read bookmark state from Realm and open detail
 * fragments in the hosting activity.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.activity.CustomizeHomeScreenActivity;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.fragments.DetailBaseFragment;
import com.zensadex.thehindu.fragments.SlidingArticleFragment;
import com.zensadex.thehindu.fragments.SlidingSectionFragment;
import com.zensadex.thehindu.holder.StaticItemWebViewHolder;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.HomeAdapterModel;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DFPConsent;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharingArticleUtil;
import com.zensadex.thehindu.utils.StaticItemDummyViewClick;
import com.zensadex.thehindu.utils.UniversalTouchListener;
import com.zensadex.thehindu.utils.WebViewLinkClick;
import com.evranex.util.UserPref;
import com.ns.utils.CommonUtil;
import com.ns.utils.ResUtil;
import com.ns.view.layout.NSFrameLayout;
import com.taboola.android.api.TBImageView;
import com.taboola.android.api.TBPlacement;
import com.taboola.android.api.TBPlacementRequest;
import com.taboola.android.api.TBRecommendationItem;
import com.taboola.android.api.TBRecommendationRequestCallback;
import com.taboola.android.api.TBRecommendationsRequest;
import com.taboola.android.api.TBRecommendationsResponse;
import com.taboola.android.api.TBTextView;
import com.taboola.android.api.TaboolaApi;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids: each model's getViewType value is returned by getItemViewType and selects
     * both the layout and holder built in onCreateViewHolder and the fill routine run in
     * onBindViewHolder.
     */
    public static final int VIEW_NORMAL_ARTICLE = 1;
    public static final int VIEW_BANNER = 2;
    public static final int VIEW_NATIVE_AD = 3;
    public static final int VIEW_INLINE_AD = 4;
    public static final int VIEW_WIDGET = 5;
    public static final int VIEW_FOOTER = 6;
    public static final int VIEW_BOTTOM_FAN = 7;
    public static final int VIEW_BOTTOM_INMOBI_AD = 8;
    public static final int HOME_WEB_CONTAINT=9;
    /**
     * Log tag used by the article thumbnail and widget touch logging below.
     */
    public final String TAG = HomeAdapter.class.getSimpleName();

    /**
     * Rows in display order. An adapter position indexes straight into this list, and every
     * per-position ad cache below relies on that mapping. setUpdatedListToHomeAdapter swaps in a
     * new list.
     */
    private List<HomeAdapterModel> mHomeDataList;
    /**
     * Loaded DFP inline banners keyed by adapter position. They are written in onAdLoaded and read
     * in onBindViewHolder, so a row scrolled back into view shows the same ad without a new
     * request. reInitInlineAds destroys and clears them.
     */
    private Map<Integer, PublisherAdView> adsInlineMap;
    /**
     * Per-position request flag. A fill routine sets it to true before starting a request, and the
     * request's callbacks set it back to false. While it is true, later binds of that position
     * return without requesting, so fast scrolling cannot start a second load for one slot. A
     * missing entry counts as false.
     */
    private Map<Integer, Boolean> adsReqIndex;
    /**
     * Native content ads keyed by position, written when one loads and emptied by reInitInlineAds.
     */
    private Map<Integer, NativeContentAd> adsNativeMap;
    /**
     * The Taboola item shown at each position. When a bound Taboola row finds an entry here, it
     * renders that item and skips the fetch.
     */
    private Map<Integer, TBRecommendationItem> adsNativeTaboolaMap;
    /**
     * InMobi banners keyed by position. A banner is stored here only after onAdLoadSucceeded.
     */
    private Map<Integer, InMobiBanner> adsInmobiBaner;
    private Context mContext;
    /**
     * Set by the host through setIsFragmentVisibleToUser. It starts false, so no inline or Taboola
     * request is made until the host reports that the fragment is visible.
     */
    private boolean isFragmentVisibleToUser;
    /**
     * Consent extras from DFPConsent, computed once in the constructor. When the bundle is
     * non-null, DFP requests attach it under AdMobAdapter together with Facebook extras. When it
     * is null, a plain request is built.
     */
    private Bundle nonPersonalizedAdsReqBundle;
    /**
     * Taboola placement shared by every Taboola row. It is null until a first fetch returns one.
     * After that, rows ask for the next batch of this placement instead of sending a fresh
     * request. Each response replaces it.
     */
    private TBPlacement tbPlacement;

    public HomeAdapter(RecyclerView recyclerView, Context context,
                       List<HomeAdapterModel> mHomeDataList) {
        this.adsNativeMap = new HashMap<>();
        this.adsNativeTaboolaMap = new HashMap<>();
        this.adsInmobiBaner= new HashMap<>();
        this.adsReqIndex = new HashMap<>();
        adsInlineMap = new HashMap<>();
        // mContext is also used as the hosting activity: article and banner taps cast it to
        // AppCompatActivity, and widget footers cast it to MainActivity. It must therefore be such
        // an activity, not an application context.
        this.mContext = context;
        // The list is kept by reference, so changes made to it elsewhere appear here only after a
        // notify call.
        this.mHomeDataList = mHomeDataList;
        nonPersonalizedAdsReqBundle = DFPConsent.GDPRStatusBundle(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Inflating from the parent's context gives each row the list's theme. attachToRoot is
        // false in every case because RecyclerView attaches rows itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        //  do layout view inflation
        switch (viewType) {
            case VIEW_NORMAL_ARTICLE:
                View v1 = inflater.inflate(R.layout.cardview_article_list, parent, false);
                viewHolder = new ArticlesViewHolder(v1);
                break;

            case VIEW_BANNER:
                View v3 = inflater.inflate(R.layout.cardview_home_banner, parent, false);
                viewHolder = new BannerViewHolder(v3);
                break;

            case VIEW_NATIVE_AD:
                View v5 = inflater.inflate(R.layout.cardview_taboola_native_ad_item, parent, false);
                viewHolder = new TaboolaNativeAdViewHolder(v5);
                break;

            case VIEW_INLINE_AD:
                View v6 = inflater.inflate(R.layout.inline_section_ad_container_new, parent, false);
                viewHolder = new InlineAdViewHolder(v6);
                break;

            case VIEW_WIDGET:
                View v7 = inflater.inflate(R.layout.cardview_home_widgets, parent, false);
                viewHolder = new WidgetsViewHolder(v7);
                break;

            case VIEW_FOOTER:
                View v8 = inflater.inflate(R.layout.home_footer_view, parent, false);
                viewHolder = new CustomiseButtonViewHolder(v8);
                break;

            case VIEW_BOTTOM_INMOBI_AD:
                View v9 = inflater.inflate(R.layout.home_bottom_inmobi_view, parent, false);
                viewHolder = new InMobiBottomViewHolder(v9);
                break;
            case HOME_WEB_CONTAINT:
                View v10=inflater.inflate(R.layout.item_webview,parent,false);
                viewHolder=new StaticItemWebViewHolder(v10);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType on the holder is the type it was created with, so the cast in each case
        // matches the holder class that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case VIEW_NORMAL_ARTICLE:
                ArticlesViewHolder articlesViewHolder = (ArticlesViewHolder) holder;
                fillArticleData(articlesViewHolder, position);
                break;
            case VIEW_BANNER:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                fillBannerData(bannerViewHolder, position);
                break;

            case VIEW_NATIVE_AD:
                TaboolaNativeAdViewHolder taboolaNativeAdViewHolder = (TaboolaNativeAdViewHolder) holder;
                // Both Taboola containers are emptied first because addRecommendationToFeed
                // appends fresh thumbnail and text views. Without this, a recycled row would stack
                // views from an earlier item under the new one.
                TBRecommendationItem tbRecommendationItem = adsNativeTaboolaMap.get(position);
                taboolaNativeAdViewHolder.thumbNailContainer.removeAllViews();
                taboolaNativeAdViewHolder.mAdContainer.removeAllViews();
                if (tbRecommendationItem == null)
                    fillTaboolaNativeAd(taboolaNativeAdViewHolder, position);
                else
                    addRecommendationToFeed(tbRecommendationItem, taboolaNativeAdViewHolder, position);
                break;
            case VIEW_INLINE_AD:
                InlineAdViewHolder inlineAdViewHolder = (InlineAdViewHolder) holder;
                // The frame is cleared and given the ad background as a placeholder. The
                // background is removed once an ad view is attached, either here from the cache or
                // in onAdLoaded.
                inlineAdViewHolder.frameLayout.removeAllViews();
                inlineAdViewHolder.frameLayout.setBackgroundResource(R.drawable.interstetial_ads_bg);
                PublisherAdView publisherAdView = adsInlineMap.get(position);
                if (publisherAdView == null) {
                    loadInlineAd(inlineAdViewHolder, position);
                } else {
                    inlineAdViewHolder.frameLayout.setBackground(null);
                    publisherAdView.removeView(inlineAdViewHolder.frameLayout);
                    // A cached ad view can still sit in the frame of a row that showed this
                    // position earlier. It is detached from that parent before being added here,
                    // because a view can belong to one parent only.
                    if (publisherAdView != null && publisherAdView.getParent() != null)
                        ((ViewGroup)publisherAdView.getParent()).removeView(publisherAdView);
                    inlineAdViewHolder.frameLayout.addView(publisherAdView);
                }
                break;
            case VIEW_WIDGET:
                WidgetsViewHolder widgetsViewHolder = (WidgetsViewHolder) holder;
                fillWidgetData(widgetsViewHolder, position);
                break;
            case VIEW_FOOTER:
                CustomiseButtonViewHolder customiseButtonViewHolder = (CustomiseButtonViewHolder) holder;
                fillCustomisedData(customiseButtonViewHolder, position);
                break;
            case VIEW_BOTTOM_INMOBI_AD:
                InMobiBottomViewHolder inMobiBottomViewHolder = (InMobiBottomViewHolder) holder;
                // The InMobi container is cleared and given the placeholder background, the same
                // way as the inline ad frame above.
                inMobiBottomViewHolder.mInmobiLayout.removeAllViews();
                inMobiBottomViewHolder.mInmobiLayout.setBackgroundResource(R.drawable.interstetial_ads_bg);
                InMobiBanner inMobiBanner = adsInmobiBaner.get(position);
                if (inMobiBanner == null) {
                    // The InMobi placement and size both come from the row's model.
                    String adUnitId = mHomeDataList.get(position).getAdId();
                    String type = mHomeDataList.get(position).getAdType();
                    int width = 0;
                    int height = 0;
                    // The ad type string picks the banner size in dp. "300x250" gives 300 by 250.
                    // "320x50" gives 320 by 50 on a gray backdrop. Any other type leaves both
                    // values at 0.
                    if (type.equalsIgnoreCase("300x250")) {
                        width = 300;
                        height = 250;
                    } else if (type.equalsIgnoreCase("320x50")) {
                        inMobiBottomViewHolder.mInmobiLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
                        width = 320;
                        height = 50;
                    }
                    // The ad id is a decimal placement number; an id that is not one (the feed's
                    // placeholders) gives placement 0, whose load fails like any unfilled ad.
                    long placementId = TextUtils.isDigitsOnly(adUnitId) ? Long.parseLong(adUnitId) : 0;
                    // The new banner is added to this container at once, and it is cached only if
                    // its load succeeds.
                    loadInmobiBannerAd(inMobiBottomViewHolder.mInmobiLayout, position, placementId, width, height);
                } else {
                    // A banner is cached only after it has loaded, so this branch always attaches
                    // an ad that is ready to show. It is first detached from the row that last
                    // held it, as a view can have only one parent.
                    inMobiBottomViewHolder.mInmobiLayout.setBackground(null);
                    if (inMobiBanner.getParent() != null)
                        ((ViewGroup) inMobiBanner.getParent()).removeView(inMobiBanner);
                    inMobiBottomViewHolder.mInmobiLayout.addView(inMobiBanner);
                }
                break;
            case HOME_WEB_CONTAINT:
                StaticItemWebViewHolder webViewHolder=(StaticItemWebViewHolder)holder;
                // The static page string is split on "00#00". Part 0 is the URL loaded into the
                // WebView, and part 1, if present, chooses how taps are handled. For example,
                // "A00#00B" gives ["A", "B"], "A00#000" gives ["A", "0"], and "A" alone gives
                // ["A"].
                String[]staticPageUrl=mHomeDataList.get(position).getStaticPageUrl().split("00#00");
                webViewHolder.webView.loadUrl(staticPageUrl[0]);
                // With a second part other than "0" (the "B" case above), the overlay view is
                // shown and a StaticItemDummyViewClick built from the whole split array takes
                // taps. In every other case the overlay is hidden and WebViewLinkClick wires link
                // handling inside the WebView.
                if(staticPageUrl.length>1&&!staticPageUrl[1].equals("0")){
                    webViewHolder.mDummyView.setVisibility(View.VISIBLE);
                    webViewHolder.mDummyView.setOnClickListener(new StaticItemDummyViewClick(staticPageUrl,mContext,null,false,-1));

                }else {
                    webViewHolder.mDummyView.setVisibility(View.GONE);
                    new WebViewLinkClick().linkClick(webViewHolder.webView,webViewHolder.itemView.getContext());
                }
                break;
        }

    }

    /**
     * Creates an InMobi banner for placementId, gives it the size converted from dp, aligns it
     * bottom-centre in the container, adds it, and starts the load. Only a successful load changes
     * state: it clears the placeholder background and caches the banner under position for
     * onBindViewHolder to reuse. The other callbacks only log.
     */
    private void loadInmobiBannerAd(final RelativeLayout container, final int position, long placementId, int width, int height) {

        final InMobiBanner inMobiBanner = new InMobiBanner(mContext, placementId);
        // Turns off the banner's transition animation.
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        inMobiBanner.setListener(new InMobiBanner.BannerAdListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner banner) {
                Log.i("", "");
                if (container != null) {
                    container.setBackground(null);
                    // The banner is cached under the position captured when the load began. If the
                    // row was recycled in the meantime, onBindViewHolder has already emptied this
                    // container, and the cached banner is reattached the next time this position
                    // is bound.
                    adsInmobiBaner.put(position, inMobiBanner);
                }
            }

            @Override
            public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                Log.i("", "");
            }

            @Override
            public void onAdDisplayed(InMobiBanner inMobiBanner) {
                Log.i("", "");
            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {
                Log.i("", "");
            }

            @Override
            public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                Log.i("", "");
            }

            @Override
            public void onUserLeftApplication(InMobiBanner inMobiBanner) {
                Log.i("", "");
            }

            @Override
            public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                Log.i("", "");
            }
        });

        // Example: a 300 by 250 dp banner at density 2.0 gets 600 by 500 pixel layout params.
        int widthInPixels = toPixelUnits(width);
        int heightInPixels = toPixelUnits(height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthInPixels, heightInPixels);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        inMobiBanner.setLayoutParams(layoutParams);
        container.addView(inMobiBanner);
        inMobiBanner.load();
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding to the nearest
     * integer. For example, 50 dp at density 1.5 gives 75 px, and 320 dp at density 2.75 gives 880
     * px.
     */
    private int toPixelUnits(int widthInDp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(widthInDp * displayMetrics.density);
    }

    /**
     * Footer row: a tap logs the customise event to Google Analytics and Flurry, then starts
     * CustomizeHomeScreenActivity from mContext.
     */
    private void fillCustomisedData(final CustomiseButtonViewHolder customiseButtonViewHolder, int position) {
        customiseButtonViewHolder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext,
                        mContext.getString(R.string.ga_action),
                        "Customise: Customise Button Clicked ",
                        mContext.getString(R.string.custom_home_screen));
                FlurryAgent.logEvent("Customise: Customise Button Clicked ");
                mContext.startActivity(new Intent(mContext, CustomizeHomeScreenActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per model, so every index from 0 to size minus 1 is a valid key into
        // mHomeDataList.
        return mHomeDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the model's own view type, or -1 when the list is null or empty.
        if (mHomeDataList != null && mHomeDataList.size() > 0) {
            Log.i("", "");
            return mHomeDataList.get(position).getViewType();
        } else
            return -1;
    }

    /**
     * Holder for the banner card built from cardview_home_banner. The section name view is made
     * visible once, at creation, and fillBannerData fills the rest on each bind.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public Button mBookmarkButton;
        public LinearLayout mBannerLayout;
        public ImageView mBannerImageView;
        public TextView mBannerTextView;
        public TextView mArticleSectionName;
        public TextView mArticleUpdateTime;
        public Button mShareArticleButton;
        public ImageButton mMultimediaButton;

        public BannerViewHolder(View itemView) {
            super(itemView);
            mBookmarkButton = (Button) itemView.findViewById(R.id.button_bookmark);
            mBannerLayout = (LinearLayout) itemView.findViewById(R.id.layout_banner);
            mBannerImageView = (ImageView) itemView.findViewById(R.id.imageview_banner);
            mBannerTextView = (TextView) itemView.findViewById(R.id.textview_banner);
            mArticleSectionName=(TextView)itemView.findViewById(R.id.section_name);
            mArticleUpdateTime = (TextView) itemView.findViewById(R.id.textview_time);
            mShareArticleButton = (Button) itemView.findViewById(R.id.button_article_share);
            mMultimediaButton = (ImageButton)itemView.findViewById(R.id.multimedia_button);
            // Forced visible here because no bind path changes this view's visibility.
            mArticleSectionName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for a list article card. fillArticleData shows or hides the image frame, sets the
     * multimedia icon and the bookmark state, and wires the taps.
     */
    public class ArticlesViewHolder extends RecyclerView.ViewHolder {

        public ImageButton mMultimediaButton;
        public FrameLayout mImageParentLayout;
        public LinearLayout mArticlesLayout;
        public ImageView mArticleImageView;
        public TextView mArticleTextView;
        public Button mShareArticleButton;
        public TextView mArticleTimeTextView;
        public Button mBookmarkButton;
        public TextView mArticleSectionName;


        public ArticlesViewHolder(View itemView) {
            super(itemView);
            mMultimediaButton=(ImageButton)itemView.findViewById(R.id.multimedia_button);
            mImageParentLayout= (FrameLayout) itemView.findViewById(R.id.imageParentLayout);
            mArticlesLayout = (LinearLayout) itemView.findViewById(R.id.layout_articles_root);
            mArticleImageView = (ImageView) itemView.findViewById(R.id.imageview_article_list_image);
            mArticleTextView = (TextView) itemView.findViewById(R.id.textview_article_list_header);
            mShareArticleButton = (Button) itemView.findViewById(R.id.button_article_share);
            mArticleTimeTextView = (TextView) itemView.findViewById(R.id.textview_time);
            mBookmarkButton = (Button) itemView.findViewById(R.id.button_bookmark);
            mArticleSectionName = (TextView)itemView.findViewById(R.id.section_name);
            // Section name visibility is set once here. Binds only change the text.
            mArticleSectionName.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holder for an InMobi slot. The RelativeLayout is the parent that banners are added to and
     * removed from.
     */
    public class InMobiBottomViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mInmobiLayout;

        public InMobiBottomViewHolder(View itemView) {
            super(itemView);
            mInmobiLayout = (RelativeLayout) itemView.findViewById(R.id.inmobi_container);
        }

    }

    /**
     * Holder for the footer. The whole parentLayout is the tap target.
     */
    public class CustomiseButtonViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mParentLayout;

        public CustomiseButtonViewHolder(View itemView) {
            super(itemView);
            mParentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
        }

    }

    /**
     * Fills the banner card from the model's ArticleDetail: bookmark icon, read dimming, image,
     * multimedia icon, title, relative time, section, and the card, multimedia, bookmark and share
     * taps. When the bean is null, the recycled views keep their old content and only the touch
     * listener is attached.
     */
    private void fillBannerData(BannerViewHolder bannerViewHolder, int position) {
        // The article's index in the article list, which SlidingArticleFragment uses to open the
        // pager at this article.
        final int positionParam = mHomeDataList.get(position).getArticleActualPositionInList();
        final ArticleDetail bean = mHomeDataList.get(position).getmArticle();
        if (bean != null) {
            // The bookmark lookup runs synchronously on this thread against the app's Realm
            // instance. The same instance is handed to createBookmark and removeBookmark on tap.
            final Realm mRealm = TheHindu.getRealmInstance();
            String multiMediaLink = null;
            String articleType = bean.getArticleType();

            final BookmarkBean bookmarkBean = mRealm.where(BookmarkBean.class).equalTo("aid", bean.getAid()).findFirst();
            // The Realm query matches on aid, and the aid is compared again before the filled
            // bookmark icon is shown. Any other result shows the empty icon.
            if (bookmarkBean != null && bookmarkBean.getAid() == bean.getAid()) {
                bannerViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
            } else {
                bannerViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
            }

            // A read article's title is dimmed to 70% opacity. Unread resets it to full opacity,
            // which recycled holders need.
            if (bean.isRead())
                bannerViewHolder.mBannerTextView.setAlpha(0.7f);
            else
                bannerViewHolder.mBannerTextView.setAlpha(1.0f);
            String thumbnail = null;
            // The image URL is taken only when getHi() returns 1, from the first media entry of
            // getMe(). In every other case the banner shows the ph_topnews_th placeholder.
            if (bean.getHi() == 1) {
                thumbnail = bean.getMe().get(0).getIm_v2();
            }
            if (thumbnail != null && !TextUtils.isEmpty(thumbnail)) {
                // The FREE_660 token in the URL is replaced with LANDSCAPE_435 to request that
                // rendition. A URL without the token is used unchanged.
                thumbnail = thumbnail.replace("FREE_660", "LANDSCAPE_435");
                PicassoUtils.downloadImage(mContext, thumbnail, bannerViewHolder.mBannerImageView, R.mipmap.ph_topnews_th);
            } else
                bannerViewHolder.mBannerImageView.setImageResource(R.mipmap.ph_topnews_th);

            // The button is first made visible, and the switch then sets its icon or hides it for
            // "article". Any other type string keeps it visible with its current background.
            bannerViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
            switch (articleType) {
                case "photo":
                    bannerViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    bannerViewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                    break;
                case "video":
                    bannerViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    bannerViewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                    // The video id or audio link is kept so that a bookmark created from this card
                    // stores it through createBookmark.
                    multiMediaLink = bean.getYoutube_video_id();
                    break;
                case "audio":
                    bannerViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    bannerViewHolder.mMultimediaButton.setBackgroundResource(R.mipmap.audio);
                    multiMediaLink = bean.getAudioLink();
                    break;
                case "article":
                    bannerViewHolder.mMultimediaButton.setVisibility(View.GONE);
                    break;
            }

            bannerViewHolder.mBannerTextView.setText(bean.getTi());
            // The GMT string is converted to milliseconds and then formatted as a duration text
            // for the time label.
            String formatter = DateUtility.getDurationFormattedDate(DateUtility.changeStringToMillisGMT(bean.getGmt()));
            bannerViewHolder.mArticleUpdateTime.setText(formatter);

            bannerViewHolder.mArticleSectionName.setText(bean.getSname());

            // A card tap logs the banner event to Google Analytics and Flurry, then replaces
            // FRAME_CONTENT with the article pager and adds the change to the back stack.
            // commitAllowingStateLoss keeps a tap that arrives after the activity has saved its
            // state from throwing.
            bannerViewHolder.mBannerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like list rows, the banner passes its position in the article list.
                    SlidingArticleFragment fragment = SlidingArticleFragment.newInstance(positionParam, bean.getSid(), true);
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Banner", "Banner: Article Clicked", "Home Fragment");
                    FlurryAgent.logEvent("Banner: Article Clicked");
                    ((AppCompatActivity) mContext).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.FRAME_CONTENT, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            });
            // The multimedia button opens the same fragment as the card. It commits with commit(),
            // which requires that the activity state has not yet been saved.
            bannerViewHolder.mMultimediaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingArticleFragment fragment = SlidingArticleFragment.newInstance(positionParam, bean.getSid(), true);
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Banner", "Banner: Article Clicked", "Home Fragment");
                    FlurryAgent.logEvent("Banner: Article Clicked");
                    ((AppCompatActivity) mContext).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.FRAME_CONTENT, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

            // Final copy so the click listener can capture the media link chosen in the switch.
            final String multiMediaFinalLink = multiMediaLink;
            // The toggle acts on the bookmarkBean captured at bind time: null creates a bookmark
            // using the v2 thumbnail and the media link, and anything else removes it. The icon
            // flips at once, then notifyDataSetChanged rebinds every row so each listener captures
            // the new Realm state. Without that rebind, a second tap would act on the stale bean.
            bannerViewHolder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Home", "Home: Bookmark button Clicked", "Home Fragment");
                    FlurryAgent.logEvent("Home: Bookmark button Clicked");
                    if (bookmarkBean == null) {
                        DetailBaseFragment.createBookmark(mContext, bean, mRealm, bean.getIm_thumbnail_v2(), multiMediaFinalLink);
                        bannerViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
                    } else {
                        DetailBaseFragment.removeBookmark(mContext, bookmarkBean, mRealm);
                        bannerViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
                    }

                    HomeAdapter.this.notifyDataSetChanged();

                }
            });

            // Share hands the whole ArticleDetail to SharingArticleUtil.
            bannerViewHolder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharingArticleUtil.shareArticle(mContext, bean);
                }
            });
        }

        // The touch listener is attached on every bind, whether or not the bean was present.
        new UniversalTouchListener(bannerViewHolder.mBannerLayout, true);
    }

    /**
     * Fills an article card in the same way as the banner, with a square thumbnail, whole-card
     * dimming, and a rebind of only this row after a bookmark toggle.
     */
    private void fillArticleData(ArticlesViewHolder articlesViewHolder, final int position) {
        String multiMediaLink = null;
        Realm mRealm = TheHindu.getRealmInstance();
        final ArticleDetail bean = mHomeDataList.get(position).getmArticle();
        // The article's index in the article list, which differs from the adapter position because
        // the adapter also counts the non-article rows. The pager opens at this index.
        final int mArticleActualPosition = mHomeDataList.get(position).getArticleActualPositionInList();
        if (bean != null) {
            // The image URL prefers the v2 thumbnail and falls back to getIm_thumbnail when v2 is
            // null or empty.
            String thumbnail = bean.getIm_thumbnail_v2();
            Log.d(TAG, "fillArticleData: " + thumbnail);
            if (thumbnail == null || TextUtils.isEmpty(thumbnail)) {
                thumbnail = bean.getIm_thumbnail();
            }
            String articleType = bean.getArticleType();
            if (thumbnail != null && !TextUtils.isEmpty(thumbnail)) {
                // The FREE_660 token is replaced with SQUARE_170 so the list requests the square
                // rendition.
                thumbnail = thumbnail.replace("FREE_660", "SQUARE_170");
                articlesViewHolder.mImageParentLayout.setVisibility(View.VISIBLE);
                articlesViewHolder.mArticleImageView.setVisibility(View.VISIBLE);
                PicassoUtils.downloadImage(mContext, thumbnail, articlesViewHolder.mArticleImageView, R.mipmap.ph_newsfeed_th);
            } else if (articleType.equalsIgnoreCase("photo") || articleType.equalsIgnoreCase("audio") || articleType.equalsIgnoreCase("video")) {
                articlesViewHolder.mImageParentLayout.setVisibility(View.VISIBLE);
                articlesViewHolder.mArticleImageView.setVisibility(View.VISIBLE);
                PicassoUtils.downloadImage(mContext, "https//", articlesViewHolder.mArticleImageView, R.mipmap.ph_newsfeed_th);
            } else {
                articlesViewHolder.mArticleImageView.setVisibility(View.GONE);
                articlesViewHolder.mImageParentLayout.setVisibility(View.GONE);
            }
            // Here the whole card is dimmed for read articles, not only the title as in the
            // banner.
            if (bean.isRead())
                articlesViewHolder.mArticlesLayout.setAlpha(0.7f);
            else
                articlesViewHolder.mArticlesLayout.setAlpha(1.0f);
            // Same icon rules as the banner: photo, video and audio show their icons, "article"
            // hides the button, and other types keep it as it is.
            articlesViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
            switch (articleType) {
                case "photo":
                    articlesViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    articlesViewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                    break;
                case "video":
                    articlesViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    articlesViewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                    multiMediaLink = bean.getYoutube_video_id();
                    break;
                case "audio":
                    articlesViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    articlesViewHolder.mMultimediaButton.setBackgroundResource(R.mipmap.audio);
                    multiMediaLink = bean.getAudioLink();
                    break;
                case "article":
                    articlesViewHolder.mMultimediaButton.setVisibility(View.GONE);
                    break;
            }
            articlesViewHolder.mArticleTextView.setText(bean.getTi());
            String formatter = DateUtility.getDurationFormattedDate(DateUtility.changeStringToMillisGMT(bean.getGmt()));
            // Bookmark state is queried by aid on each bind, so a rebind after a toggle picks up
            // the change.
            BookmarkBean bookmarkBean = mRealm.where(BookmarkBean.class).equalTo("aid", bean.getAid()).findFirst();
            if (bookmarkBean != null && bookmarkBean.getAid() == bean.getAid()) {
                articlesViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
            } else {
                articlesViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
            }
            articlesViewHolder.mArticleTimeTextView.setText(formatter);
            articlesViewHolder.mArticleSectionName.setText(bean.getSname());
            final String multiMediaFinalLink = multiMediaLink;
            // Final copies so the listener below can capture them. The bookmark reference is fixed
            // until the next bind.
            final BookmarkBean finalBookmarkBean = bookmarkBean;
            articlesViewHolder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Home", "Home: Bookmark button Clicked", "Home Fragment");
                    FlurryAgent.logEvent("Home: Bookmark button Clicked");
                    if (finalBookmarkBean == null) {
                        // if article is not bookmarked then create new bookmark for that
                        // and set selected button background
                        DetailBaseFragment.createBookmark(mContext, bean, mRealm, bean.getIm_thumbnail_v2(), multiMediaFinalLink);
                        articlesViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
                    } else {
                        // if article is already bookmarked then remove from bookmark
                        // and set default button background
                        DetailBaseFragment.removeBookmark(mContext, finalBookmarkBean, mRealm);
                        articlesViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
                    }
                    // Rebinds only this row, using the position captured at bind. The rebind
                    // re-queries Realm and installs a listener that holds the new bookmark state.
                    HomeAdapter.this.notifyItemChanged(position);
                }
            });

            // A card tap logs the event, then replaces FRAME_CONTENT with the article pager on the
            // back stack. commitAllowingStateLoss keeps a late tap from throwing.
            articlesViewHolder.mArticlesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Home", "Home: Article Clicked", "Home Fragment");
                    FlurryAgent.logEvent("Home: Article Clicked");
                    SlidingArticleFragment fragment = SlidingArticleFragment.newInstance(mArticleActualPosition, bean.getSid(), true);
                    ((AppCompatActivity) mContext).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.FRAME_CONTENT, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
            });
            // The multimedia button opens the same pager at the same index, but commits with
            // commit().
            articlesViewHolder.mMultimediaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Home", "Home: Article Clicked", "Home Fragment");
                    FlurryAgent.logEvent("Home: Article Clicked");
                    SlidingArticleFragment fragment = SlidingArticleFragment.newInstance(mArticleActualPosition, bean.getSid(), true);
                    ((AppCompatActivity) mContext).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.FRAME_CONTENT, fragment)
                            .addToBackStack(null)
                            .commit();
                }
            });

            articlesViewHolder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharingArticleUtil.shareArticle(mContext, bean);
                }
            });

            // Unlike the banner, the touch listener is attached only when the article bean is
            // present.
            new UniversalTouchListener(articlesViewHolder.mArticlesLayout, true);
        }
    }

    /**
     * Destroys the cached inline ad views and drops every cached ad, so the next bind of each ad
     * row requests a fresh one. adsReqIndex is left as it is, so a position with a request still
     * in flight stays blocked until that callback resets it.
     */
    public void reInitInlineAds() {
        // Each DFP view is destroyed before its reference is dropped.
        for (PublisherAdView adView : this.adsInlineMap.values()) {
            adView.destroy();
        }
        this.adsInlineMap.clear();
        this.adsNativeMap.clear();
        this.adsNativeTaboolaMap.clear();
        this.adsInmobiBaner.clear();
    }
    /**
     * Requests a DFP inline ad for a position unless one is in flight there. While the fragment is
     * not visible, nothing is requested and no flag is set, so the next bind, for example the one
     * triggered by setIsFragmentVisibleToUser(true), tries again. The flag is set before the
     * request so a rebind cannot start a duplicate.
     */
    private void loadInlineAd(final InlineAdViewHolder inlineAdViewHolder, final int position) {
        Boolean isReq = adsReqIndex.get(position);
        if (isReq == null || !isReq) {
            if (isFragmentVisible()) {
                adsReqIndex.put(position, true);
                final PublisherAdView publisherAdView = new PublisherAdView(mContext);
                // The model's ad id becomes the DFP ad unit id.
                String adUnitId = mHomeDataList.get(position).getAdId();
                Log.i("Ads", "Home Adapter Unit ID: " + adUnitId);
                publisherAdView.setAdUnitId(adUnitId);
                // Only the medium rectangle size of 300 by 250 dp is requested.
                publisherAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                publisherAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        Log.i("Ads","onAdLoaded");
                        // The ad is added to the holder that was bound when the request started
                        // if it still shows this position, and the ad is cached for this position
                        // so later binds reuse it.
                        if (inlineAdViewHolder.getAdapterPosition() == position) {
                            inlineAdViewHolder.frameLayout.addView(publisherAdView);
                            inlineAdViewHolder.frameLayout.setBackground(null);
                        }
                        // The ad is made visible and the in-flight flag cleared. It is then cached
                        // even when the holder has moved to another position, so the next bind of
                        // this position attaches it.
                        publisherAdView.setVisibility(View.VISIBLE);
                        adsReqIndex.put(position, false);
                        adsInlineMap.put(position, publisherAdView);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.i("Ads","onAdFailedToLoad"+errorCode);
                        // A failed view is destroyed and the flag cleared, and nothing is cached,
                        // so the next bind of this position sends a new request.
                        publisherAdView.destroy();
                        adsReqIndex.put(position, false);
                    }

                    @Override
                    public void onAdOpened() {
                        Log.i("Ads","onAdOpened");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.i("Ads","onAdLeftApplication");
                        // Leaving the app and closing the ad also clear the flag, so these events
                        // never leave the position blocked.
                        adsReqIndex.put(position, false);
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i("Ads","onAdClosed");

                        adsReqIndex.put(position, false);
                    }
                });

                PublisherAdRequest adRequest;
                // With consent extras, the request carries them for AdMob together with Facebook
                // extras that make the ad-choices icon non-expandable. Without them, the request
                // is plain. Both forms set the same content URL.
                if (nonPersonalizedAdsReqBundle != null) {
                    Bundle facebookExtras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                            .setNativeAdChoicesIconExpandable(false)
                            .build();
                    adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdsReqBundle)
                            .addNetworkExtrasBundle(FacebookAdapter.class, facebookExtras)
                            .setContentUrl("http://www.newsportal.example")
                            .build();
                } else
                 adRequest = new PublisherAdRequest.Builder()
                        .setContentUrl("http://www.newsportal.example")
                        .build();
                publisherAdView.loadAd(adRequest);
            }
            // The touch listener is attached whenever no request is in flight, even when no
            // request was made because the fragment is hidden.
            new UniversalTouchListener(inlineAdViewHolder.frameLayout, true);
        }
    }

    /**
     * Fetches one Taboola recommendation for a position, guarded by adsReqIndex and visibility in
     * the same way as inline ads. The first fetch builds a full request. Once tbPlacement holds a
     * placement, later rows ask for the next batch of it, so each row gets a different item.
     */
    private void fillTaboolaNativeAd(final TaboolaNativeAdViewHolder taboolaNativeAdViewHolder, final int position) {
        Boolean isReq = adsReqIndex.get(position);
        if (isReq == null || !isReq) {
            if (isFragmentVisible()) {
                adsReqIndex.put(position, true);
                if (tbPlacement!=null) {
                    TaboolaApi.getInstance().getNextBatchForPlacement(tbPlacement, new TBRecommendationRequestCallback() {
                        @Override
                        public void onRecommendationsFetched(TBRecommendationsResponse tbRecommendationsResponse) {
                            // A next-batch response replaces the shared placement with the first
                            // placement in the response map.
                            tbPlacement = tbRecommendationsResponse.getPlacementsMap().values().iterator().next();
                            adsReqIndex.put(position, false);
                            // Only the first item of a batch is used, and thumbnails are
                            // prefetched. The item is drawn only if the holder still shows this
                            // position, but it is cached either way so a later bind renders it.
                            if (tbPlacement != null && tbPlacement.getItems() != null && !tbPlacement.getItems().isEmpty()) {
                                tbPlacement.prefetchThumbnails();
                                TBRecommendationItem item = tbPlacement.getItems().get(0);
                                if (taboolaNativeAdViewHolder.getAdapterPosition() == position)
                                    addRecommendationToFeed(item, taboolaNativeAdViewHolder, position);
                                adsNativeTaboolaMap.put(position, item);
                            }
                        }

                        @Override
                        public void onRecommendationsFailed(Throwable throwable) {
                            adsReqIndex.put(position, false);
                        }
                    });
                } else {
                    // The first request asks for a single item. The view id is the position as
                    // text, so row 5 sends "5", and the page URL and source type are fixed values
                    // taken from resources and constants.
                    final String PLACEMENT_NAME = mContext.getString(R.string.taboola_placement_home);
                    int placementItemCount = 1;
                    //page type/id
                    String pageId = position + "";
                    String pageUrl = "https://www.newsportal.example";
                    String pageType = mContext.getString(R.string.taboola_placement_home_source_type);
                    TBPlacementRequest tbPlacementRequest = new TBPlacementRequest(PLACEMENT_NAME, placementItemCount);

                    TBRecommendationsRequest tbRecommendationsRequest = new TBRecommendationsRequest(pageUrl, pageType);
                    tbRecommendationsRequest.setViewId(pageId);
                    tbRecommendationsRequest.addPlacementRequest(tbPlacementRequest);

                    TaboolaApi.getInstance().fetchRecommendations(tbRecommendationsRequest, new TBRecommendationRequestCallback() {
                        @Override
                        public void onRecommendationsFetched(TBRecommendationsResponse tbRecommendationsResponse) {
                            // The placement is looked up by name. If it is absent, tbPlacement
                            // becomes null, and the next row starts again with a full request.
                            tbPlacement = tbRecommendationsResponse.getPlacementsMap().get(PLACEMENT_NAME);
                            adsReqIndex.put(position, false);
                            if (tbPlacement != null && tbPlacement.getItems() != null && !tbPlacement.getItems().isEmpty()) {
                                tbPlacement.prefetchThumbnails();
                                TBRecommendationItem item = tbPlacement.getItems().get(0);
                                if (taboolaNativeAdViewHolder.getAdapterPosition() == position)
                                    addRecommendationToFeed(item, taboolaNativeAdViewHolder, position);
                                adsNativeTaboolaMap.put(position, item);
                            }
                        }

                        @Override
                        public void onRecommendationsFailed(Throwable throwable) {
                            adsReqIndex.put(position, false);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a Taboola row from an item: a centre-cropped thumbnail in thumbNailContainer, then a
     * title and the optional branding line in mAdContainer. Both containers must be empty on
     * entry, which onBindViewHolder ensures. It also installs the library-wide image placeholder
     * and click handler.
     */
    private void addRecommendationToFeed(TBRecommendationItem item, TaboolaNativeAdViewHolder taboolaNativeAdViewHolder, int position) {

        // A tap on the attribution view is handed to TaboolaApi on each bind.
        taboolaNativeAdViewHolder.mAttributionView.setOnClickListener(view -> TaboolaApi.getInstance().handleAttributionClick(mContext));
        TBImageView tbImageView = item.getThumbnailView(taboolaNativeAdViewHolder.itemView.getContext());
        tbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        taboolaNativeAdViewHolder.thumbNailContainer.addView(tbImageView);
        TBTextView tbTextView = item.getTitleView(taboolaNativeAdViewHolder.itemView.getContext());
        // The title colour follows the user's day or dark theme preference.
        if (UserPref.getInstance(mContext).isUserThemeDay())
            tbTextView.setTextColor(ResUtil.getColor(mContext.getResources(), R.color.article_list_text));
        else
            tbTextView.setTextColor(ResUtil.getColor(mContext.getResources(), R.color.dark_article_list_text));
        // The title is capped at two lines with an end ellipsis, set in the Tundra font at 17 sp.
        tbTextView.setMaxLines(2);
        tbTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The Typeface is created from assets on every call, for the title here and for the
        // branding line below.
        Typeface tundraFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.THP_TundraOffc));
        tbTextView.setTypeface(tundraFont);
        tbTextView.setTextSize(17);
        taboolaNativeAdViewHolder.mAdContainer.addView(tbTextView);
        TBTextView brandingViewTextView = item.getBrandingView(taboolaNativeAdViewHolder.itemView.getContext());
        // The branding view can be absent. When it is present, it uses the regular Fira Sans font.
        if (brandingViewTextView != null) {
            Typeface plainTextFont = Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.THP_FiraSans_Regular));
            brandingViewTextView.setTypeface(plainTextFont);
            taboolaNativeAdViewHolder.mAdContainer.addView(brandingViewTextView);
        }

        // The placeholder and click listener are set on the TaboolaApi singleton, so they apply to
        // every Taboola item, and each call replaces the previous ones. The listener captures only
        // mContext, so replacing it does not change its behaviour.
        Drawable placeholder = ContextCompat.getDrawable(mContext, R.mipmap.ph_newsfeed_th);
        TaboolaApi.getInstance().setImagePlaceholder(placeholder);

        TaboolaApi.getInstance().setOnClickListener((placementName, itemId, articleUrl, isOrganic) -> {
            Log.i("", "");
            // For organic items, the article id is parsed from the URL, the in-app detail screen
            // is launched with the "moreFromHindu" source, the click is logged, and false is
            // returned. For other items, the click is only logged and true is returned.
            if (isOrganic) {
                int aid = CommonUtil.getArticleIdFromArticleUrl(articleUrl);
                ArticleUtil.launchDetailActivity(mContext, aid, null, articleUrl, false, null,"moreFromHindu");
                FlurryAgent.logEvent(mContext.getString(R.string.ga_article_taboola_home_organic_clicked));
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Taboola Item Click", mContext.getString(R.string.ga_article_taboola_home_organic_clicked), mContext.getString(R.string.ga_home));
                return false;
            } else {
                FlurryAgent.logEvent(mContext.getString(R.string.ga_article_taboola_home_nonorganic_clicked));
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Taboola Item Click", mContext.getString(R.string.ga_article_taboola_home_nonorganic_clicked), mContext.getString(R.string.ga_home));
                return true;
            }
        });

    }

    private void fillNativeAdData(final NativeAdViewHolder nativeAdViewHolder, final int position) {

        Boolean isReq = adsReqIndex.get(position);
        if (isReq == null || !isReq) {
            if (isFragmentVisible()) {
                adsReqIndex.put(position, true);
                String adUnitId = mHomeDataList.get(position).getAdId();
                AdLoader.Builder builder = new AdLoader.Builder(mContext, adUnitId);
                builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd contentAd) {
                        // Show the ad.
                        if (contentAd != null) {
                            adsReqIndex.put(position, false);
                            NativeContentAdView mNativeContentAdView = nativeAdViewHolder.mNativeContentAdView;
                            mNativeContentAdView.setVisibility(View.VISIBLE);
                            nativeAdViewHolder.mParentLayout.setVisibility(View.VISIBLE);
                            // Some assets are guaranteed to be in every NativeContentAd.
                            mNativeContentAdView.setHeadlineView(mNativeContentAdView.findViewById(R.id.textview_article_list_header));
                            mNativeContentAdView.setImageView(mNativeContentAdView.findViewById(R.id.imageview_article_list_image));
                            ((TextView) mNativeContentAdView.getHeadlineView()).setText(contentAd.getHeadline());
                            if (contentAd.getImages() != null && contentAd.getImages().size() > 0)
                                ((ImageView) mNativeContentAdView.getImageView()).setImageDrawable(contentAd.getImages().get(0).getDrawable());

                            adsNativeMap.put(position, contentAd);

                            // This method sets the NativeContentAd in the AdView. It should generally
                            // be called near the end of setting up the view, after it has been inflated
                            // and all the view references are populated.
                            mNativeContentAdView.setNativeAd(contentAd);
                        }
                    }

                });
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        nativeAdViewHolder.mParentLayout.setVisibility(View.GONE);
                    }
                }).build();

                PublisherAdRequest publisherAdRequest;

                if (nonPersonalizedAdsReqBundle != null) {
                    Bundle facebookExtras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                            .setNativeAdChoicesIconExpandable(false)
                            .build();

                     publisherAdRequest = new PublisherAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdsReqBundle)
                            .addNetworkExtrasBundle(FacebookAdapter.class, facebookExtras)
                            .build();
                }else
                     publisherAdRequest = new PublisherAdRequest.Builder().build();
                adLoader.loadAd(publisherAdRequest);
            }

            new UniversalTouchListener(nativeAdViewHolder.mParentLayout, true);
        }
    }

    /**
     * Binds a widget strip: the horizontal adapter stored on the model, a new horizontal layout
     * manager, the title, and a footer that opens the widget's full section.
     */
    private void fillWidgetData(WidgetsViewHolder widgetsViewHolder, int position) {
        final HomeAdapterModel dataBean = mHomeDataList.get(position);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // While a finger is down or moving on the horizontal widget list, the enclosing ViewPager
        // stops paging so the swipe scrolls the widgets instead of the pages. Paging is switched
        // back on when the finger lifts, the gesture is cancelled, or for ACTION_OUTSIDE.
        widgetsViewHolder.mWidgetsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                final int action = ev.getAction();

                switch (action) {

                    case MotionEvent.ACTION_DOWN:
                        Log.i(TAG, "onInterceptTouchEvent: Action_move");
                        if (SlidingSectionFragment.mViewPager != null)
                            SlidingSectionFragment.mViewPager.setPagingEnabled(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "onInterceptTouchEvent: Action_move");
                        if (SlidingSectionFragment.mViewPager != null)
                            SlidingSectionFragment.mViewPager.setPagingEnabled(false);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        Log.i(TAG, "onInterceptTouchEvent: Action_outside");
                        if (SlidingSectionFragment.mViewPager != null)
                            SlidingSectionFragment.mViewPager.setPagingEnabled(true);
                        break;
                }

                // Do not consume the event so the RecyclerView still scrolls
                return false;
            }

        });

        // The inner adapter lives on the model, so the widget's items survive recycling. Only the
        // layout manager is created again on each bind.
        widgetsViewHolder.mWidgetsRecyclerView.setAdapter(dataBean.getmWidgetAdapter());
        widgetsViewHolder.mWidgetsRecyclerView.setLayoutManager(linearLayoutManager);
        widgetsViewHolder.mWidgetTitleTextView.setText(dataBean.getWidgetName());
        // Section id 88 hides the footer. Every other section shows "view all" text followed by
        // the widget name.
        if (dataBean.getWidgetSectionId() == 88) {
            widgetsViewHolder.mWidgetFooterTextView.setVisibility(View.GONE);
        } else {
            widgetsViewHolder.mWidgetFooterTextView.setVisibility(View.VISIBLE);
            widgetsViewHolder.mWidgetFooterTextView.setText(mContext.getString(R.string.info_widget_viewall) + " " + dataBean.getWidgetName());
        }

        widgetsViewHolder.mWidgetFooterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parent id of 0 means a top-level section, whose pager position comes from its
                // own id. Otherwise the position is looked up among the parent's subsections, and
                // the parent's name is used as the title.
                int pSecId = dataBean.getWidgetParentSecId();
                int pos = -1;
                String pSecName = null;
                boolean isSubsection = false;
                if (pSecId == 0) {
                    pos = DatabaseJanitor.getSectionPosition(dataBean.getWidgetSectionId());
                    pSecName = dataBean.getWidgetName();
                } else {
                    pos = DatabaseJanitor.getSubsectionPostion(pSecId, dataBean.getWidgetSectionId());
                    pSecName = DatabaseJanitor.getParentSectionName(pSecId);
                    isSubsection = true;
                }

                // A position of 0 or more opens the section pager in "viewAll" mode at that
                // position. A position of -1 opens the article pager at index 0 with the section
                // id as text. Any other negative value does nothing.
                if (pos >= 0) {
                    SlidingSectionFragment slidingSectionFragment =
                            SlidingSectionFragment.newInstance("viewAll", pos, isSubsection, pSecId, pSecName);
                    pushFragmentToBackStack(slidingSectionFragment);
                } else if (pos == -1) {
                    SlidingArticleFragment fragment = SlidingArticleFragment.newInstance(0, String.valueOf(dataBean.getWidgetSectionId()), false);
                    pushFragmentToBackStack(fragment);
                }
            }
        });
    }

    /**
     * Stores the visibility flag and calls notifyItemChanged for every banner, native-ad and
     * inline-ad row. i follows the list index, which equals the adapter position. Rebinding an
     * inline row while visible starts its request if it has no cached ad.
     */
    public void setIsFragmentVisibleToUser(boolean isVisibleToUser) {
        this.isFragmentVisibleToUser = isVisibleToUser;
        int i =0;
        for (HomeAdapterModel homeAdapterModel : mHomeDataList) {
            if (homeAdapterModel.getViewType() == VIEW_BANNER ||
                    homeAdapterModel.getViewType() == VIEW_NATIVE_AD || homeAdapterModel.getViewType() == VIEW_INLINE_AD)
                notifyItemChanged(i);
            i++;
        }
    }

    /**
     * Read by the inline and Taboola fill routines before each request.
     */
    public boolean isFragmentVisible() {
        return isFragmentVisibleToUser;
    }

    /**
     * Replaces the whole list and rebinds every row. The position-keyed ad caches are left as they
     * are, and reInitInlineAds is the method that empties them.
     */
    public void setUpdatedListToHomeAdapter(List<HomeAdapterModel> mHomeDataList) {
        this.mHomeDataList = mHomeDataList;
        notifyDataSetChanged();
    }

    /**
     * Holder for a widget strip: the horizontal list, the title, and the tappable "view all"
     * footer.
     */
    public class WidgetsViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mWidgetsRecyclerView;
        public TextView mWidgetTitleTextView;
        public TextView mWidgetFooterTextView;

        public WidgetsViewHolder(View itemView) {
            super(itemView);
            mWidgetsRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_widgets);
            mWidgetTitleTextView = (TextView) itemView.findViewById(R.id.textview_widget_title);
            mWidgetFooterTextView = (TextView) itemView.findViewById(R.id.textview_widget_viewAll);
        }
    }

    /**
     * Replaces FRAME_CONTENT with the given fragment and adds it to the back stack. mContext must
     * be a MainActivity, and commit() requires that the activity state has not been saved.
     */
    private void pushFragmentToBackStack(Fragment fragment) {
        ((MainActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.FRAME_CONTENT, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void setAdViewNull() {
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mParentLayout;
        public ImageView mArticleImageView;
        public TextView mArticleTextView;
        public LinearLayout mLinearLayout;
        public NativeContentAdView mNativeContentAdView;

        public NativeAdViewHolder(View itemView) {
            super(itemView);
            mParentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
            mArticleImageView = (ImageView) itemView.findViewById(R.id.imageview_article_list_image);
            mArticleTextView = (TextView) itemView.findViewById(R.id.textview_article_list_header);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.layout_articles_root);
            mNativeContentAdView = (NativeContentAdView) itemView.findViewById(R.id.nativeContentAdView);
        }
    }

    /**
     * Holder whose NSFrameLayout receives the DFP inline ad view, either from onAdLoaded or from
     * the cache.
     */
    public class InlineAdViewHolder extends RecyclerView.ViewHolder {
        public NSFrameLayout frameLayout;

        public InlineAdViewHolder(View itemView) {
            super(itemView);
            frameLayout = (NSFrameLayout) itemView.findViewById(R.id.inline_adview);
        }
    }

    /**
     * Holder for a Taboola row. mAdContainer receives the title and branding views,
     * thumbNailContainer receives the thumbnail, and mAttributionView forwards taps to the Taboola
     * attribution handler.
     */
    public class TaboolaNativeAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mAdContainer;
        FrameLayout thumbNailContainer;
        View mAttributionView;

        public TaboolaNativeAdViewHolder(View itemView) {
            super(itemView);
            mAdContainer = itemView.findViewById(R.id.textLayoutLinear);
            thumbNailContainer = itemView.findViewById(R.id.frameLayoutContainer);
            mAttributionView = itemView.findViewById(R.id.attribution_view);
        }
    }
}
