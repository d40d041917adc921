/*
 * Drives a section's landing list in a RecyclerView, mixing article cards, a cartoon card, a
 * horizontal strip of subsections, Taboola recommendation rows, DFP inline ad rows, a loading
 * footer and static web page rows, each picked by the type code stored on its SectionAdapterItem.
 * setUpdatedListToHomeAdapter rebuilds the item list and interleaves ad rows at fixed spacing,
 * while setLoadingPosition and staticItemLoad add single rows. Ads load lazily on bind, and only
 * after the owning fragment has reported itself visible through setIsFragmentVisibleToUser. Each
 * loaded ad is cached by adapter position, so a rebind reuses it instead of requesting again, and
 * a per-position pending flag stops a second request for a row before the first one answers. The
 * Taboola placement is a static field shared by every instance and is reused for later batches
 * until destroyTBPlacementObject clears it.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.TextView;
import android.widget.Toast;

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
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.fragments.DetailBaseFragment;
import com.zensadex.thehindu.fragments.SlidingArticleFragment;
import com.zensadex.thehindu.fragments.SlidingSectionFragment;
import com.zensadex.thehindu.holder.StaticItemWebViewHolder;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.SectionAdapterItem;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DFPConsent;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.FeatureConstant;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;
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

import io.realm.OrderedRealmCollection;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows are read from mSectionArticleList in order, so a row's adapter position is both its index
 * in that list and the key under which its ad state is kept in adsReqIndex and the three ad
 * caches.
 */
public class SectionLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SectionLandingAdapter";
    /**
     * Shared by every adapter instance and kept across rebinds. Null means the next Taboola row
     * asks for a new placement; non-null means it asks for the next batch of this placement. Each
     * successful fetch replaces it, and destroyTBPlacementObject sets it back to null.
     */
    private static TBPlacement tbPlacement;
    private Context mContext;
    /**
     * Display order of all rows. It starts as the very list the caller passed in, so the adds and
     * removes in setLoadingPosition and staticItemLoad change the caller's list too, until
     * setUpdatedListToHomeAdapter swaps in a new list.
     */
    private ArrayList<SectionAdapterItem> mSectionArticleList;
    /**
     * Subsections shown by the explore strip. setUpdatedListToHomeAdapter passes whether it is
     * non-empty to FeatureConstant.getSectionRevisedData, and static rows hand it to their overlay
     * click handler.
     */
    private OrderedRealmCollection<SectionTable> mSubSection;
    /**
     * Consent extras built once in the constructor. When non-null, each DFP request built in this
     * class carries it as AdMob network extras plus a Facebook extras bundle; when null, a plain
     * request is sent. A consent change after construction is not seen by this adapter.
     */
    private Bundle nonPersonalizedAdsReqBundle;
    private String mParentSectionName;
    private RecyclerView mRecyclerView;

    /**
     * Gate for all ad loading: fillTaboolaNativeAd, loadInlineAd and fillNativeAdData return
     * without a request while it is false, which is its value until
     * setIsFragmentVisibleToUser(true) is called.
     */
    private boolean isFragmentVisibleToUser;
    /**
     * Row spacing used when interleaving ads. setUpdatedListToHomeAdapter resets it to 5 on each
     * call and raises it to 9 once the first native slot is placed; see the trace there.
     */
    private int adsInterval;
    /**
     * Pending flag per position: true from the moment a request starts until a success or failure
     * callback writes false. A null or false entry lets a bind start a new request.
     */
    private Map<Integer, Boolean> adsReqIndex = new HashMap<>();

    /**
     * Loaded inline ad views by position. onBindViewHolder moves a cached view into whichever
     * holder now shows that position instead of loading again; reInitInlineAds destroys and clears
     * them.
     */
    private Map<Integer,
            PublisherAdView> adsInlineMap = new HashMap<Integer, PublisherAdView>();
    /**
     * Loaded native content ads by position, filled by fillNativeAdData once an ad arrives.
     */
    private Map<Integer, NativeContentAd> adsNativeMap = new HashMap<Integer, NativeContentAd>();
    /**
     * Taboola recommendations by position. A hit in onBindViewHolder redraws the stored item
     * without a new fetch.
     */
    private Map<Integer,
            TBRecommendationItem> adsNativeTaboolaMap = new HashMap<Integer, TBRecommendationItem>();
    /**
     * Created on the first explore bind and reused by later ones, so its section id comes from
     * whichever explore row was bound first.
     */
    private SectionExploreAdapter mExploreAdapter;
    boolean isBindCalled;
    /**
     * Network state as given to the constructor. staticItemLoad checks only this snapshot, whereas
     * the ad interleaving asks NetworkUtils at call time.
     */
    private boolean isNetworkAvailable;

    /**
     * Set by setIsSubSection and handed to StaticItemDummyViewClick when a static row shows its
     * overlay.
     */
    private boolean mIsSubsection;
    private int mParentId;

    /**
     * Keeps references, not copies: the article list, the subsection collection and the
     * RecyclerView stay the caller's own objects.
     */
    public SectionLandingAdapter(Context context, RecyclerView recyclerView,
                                 ArrayList<SectionAdapterItem> articleDetailArrayList,
                                 OrderedRealmCollection<SectionTable> subSection,
                                 String parentSectionName, String sectionName, String sectionId, boolean isNetworkAvailable) {

        mContext = context;
        mSectionArticleList = articleDetailArrayList;
        mSubSection = subSection;
        mParentSectionName = parentSectionName;
        mRecyclerView = recyclerView;

        nonPersonalizedAdsReqBundle = DFPConsent.GDPRStatusBundle(mContext);
        this.isNetworkAvailable = isNetworkAvailable;

    }


    /**
     * Type codes here must match those in getItemViewType and onBindViewHolder: 1 cartoon, 2
     * article, 3 explore strip, 4 Taboola row, 5 inline ad, 6 loading footer, 8 static web page. A
     * code not listed leaves viewHolder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case 1:
                view = layoutInflater.inflate(R.layout.layout_section_cartoon, parent, false);
                viewHolder = new CartoonViewHolder(view);
                break;

            case 2:
                view = layoutInflater.inflate(R.layout.cardview_article_list, parent, false);
                viewHolder = new SectionViewHolder(view);
                break;

            case 3:
                view = layoutInflater.inflate(R.layout.cardview_home_explore, parent, false);
                viewHolder = new ExploreViewHolder(view);
                break;
            case 4:
                view = layoutInflater.inflate(R.layout.cardview_taboola_native_ad_item, parent, false);
                viewHolder = new TaboolaNativeAdViewHolder(view);
                break;
            case 5:
                view = layoutInflater.inflate(R.layout.inline_section_ad_container_new, parent, false);
                viewHolder = new InlineAdViewHolder(view);
                break;
            case 6:
                view = layoutInflater.inflate(R.layout.pagination_item_progress, parent, false);
                viewHolder = new LoadingVH(view);
                break;
            case 8:
                view = layoutInflater.inflate(R.layout.item_webview, parent, false);
                viewHolder = new StaticItemWebViewHolder(view);
                break;

        }
        return viewHolder;
    }

    /**
     * Dropping the shared placement makes the next Taboola bind in any instance request a fresh
     * placement rather than another batch of the old one.
     */
    public static void destroyTBPlacementObject(){
        tbPlacement = null;
    }
    @Override
    public int getItemCount() {

        return mSectionArticleList.size();
    }

    /**
     * Each item carries its own type code, so the view type is whatever the list builder stored:
     * rows from FeatureConstant.getSectionRevisedData keep the codes it assigns, ad slots get 4 or
     * 5, the footer 6 and static pages 8.
     */
    @Override
    public int getItemViewType(int position) {
        return mSectionArticleList.get(position).getViewType();
    }

    /**
     * Binds the horizontal subsection strip. A new horizontal LinearLayoutManager is set on every
     * bind, and the strip always gets the one shared mExploreAdapter.
     */
    private void fillExploreData(ExploreViewHolder exploreViewHolder, int position) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        exploreViewHolder.mExploreRecyclerView.setLayoutManager(linearLayoutManager);

        exploreViewHolder.mExploreRecyclerView.setHasFixedSize(true);
        if(mExploreAdapter == null){
            // The item's sid is parsed with Long.valueOf, so a non-numeric sid throws
            // NumberFormatException on the first explore bind.
            mExploreAdapter = new SectionExploreAdapter(mContext, mSubSection, Long.valueOf(mSectionArticleList.get(position).
                    getArticleDetail().getSid()), mParentSectionName);
        }
        // Touching the strip turns off paging of the outer section ViewPager, so a horizontal
        // swipe scrolls the strip instead of switching sections. Paging comes back on when the
        // finger lifts or the gesture is cancelled (the item touch listener below sees every event
        // of a touch on the strip), or on ACTION_OUTSIDE.
        exploreViewHolder.mExploreRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i(TAG, "onTouch: Action_touch");
                int action = event.getAction();
                Log.i(TAG, "onTouch: action " + action);
                switch (action) {
                    case MotionEvent.ACTION_MOVE:

                        Log.i(TAG, "onInterceptTouchEvent: Action_move");
                        if (SlidingSectionFragment.mViewPager != null) {
                            SlidingSectionFragment.mViewPager.setPagingEnabled(false);
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        Log.i(TAG, "onInterceptTouchEvent: Action_move");
                        if (SlidingSectionFragment.mViewPager != null) {
                            SlidingSectionFragment.mViewPager.setPagingEnabled(false);
                        }
                        break;

                    case MotionEvent.ACTION_OUTSIDE:
                        Log.i(TAG, "onInterceptTouchEvent: Action_outside");
                        if (SlidingSectionFragment.mViewPager != null) {
                            SlidingSectionFragment.mViewPager.setPagingEnabled(true);
                        }
                        break;

                }
                // Returning false leaves the event unconsumed, so the strip still scrolls and the
                // item touch listener below still sees it.
                return false;
            }
        });
        // Added on the holder's first bind only, before its strip has an adapter, so rebinding adds
        // no more listeners.
        if (exploreViewHolder.mExploreRecyclerView.getAdapter() == null) {
            exploreViewHolder.mExploreRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    Log.i(TAG, "onInterceptTouchEvent: RecyclerView");
                    Log.i(TAG, "onInterceptTouchEvent: RecyclerView " + e.getAction());
                    if (SlidingSectionFragment.mViewPager != null) {
                        // Enabled only for ACTION_UP or ACTION_CANCEL; any other action, such as
                        // DOWN or MOVE, turns paging off, so paging stays off for the whole
                        // gesture until it ends.
                        SlidingSectionFragment.mViewPager.setPagingEnabled(e.getAction() == MotionEvent.ACTION_UP
                                || e.getAction() == MotionEvent.ACTION_CANCEL);
                    }
                    // Never intercepting keeps the strip's own scrolling and item clicks working;
                    // this listener only watches the events.
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    Log.i(TAG, "onTouchEvent: RecyclerView");

                    if (SlidingSectionFragment.mViewPager != null) {
                        SlidingSectionFragment.mViewPager.setPagingEnabled(false);
                    }
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                    Log.i(TAG, "onRequestDisallowInterceptTouchEvent: RecyclerView");
                }
            });
        }
        // Setting the adapter after the listener check keeps that check meaningful: a holder's
        // strip has a null adapter only on its first bind.
        exploreViewHolder.mExploreRecyclerView.setAdapter(mExploreAdapter);

    }

    /**
     * Binds one article card: bookmark icon and read dimming from Realm, thumbnail, multimedia
     * badge, title, relative time and section name, then handlers for open, bookmark and share.
     * Both Realm queries run on every bind.
     */
    private void fillArticleData(final SectionViewHolder sectionViewHolder, final int modifiedposition) {

        Realm mRealm = TheHindu.getRealmInstance();
        // An empty list binds nothing, and the holder keeps whatever it showed before.
        if (mSectionArticleList.size() > 0) {
            final SectionAdapterItem sectionAdapterItem = mSectionArticleList.get(modifiedposition);
            // Index passed to the article pager, stored with the item; it can differ from the
            // adapter position because ad, explore and other rows sit between the articles.
            final int actualPos = sectionAdapterItem.getArticleActualPos();

            final ArticleDetail bean = sectionAdapterItem.getArticleDetail();


            //Checking Bookmark
            final BookmarkBean bookmarkBean = mRealm.where(BookmarkBean.class).equalTo("aid", bean.getAid()).findFirst();

            // bookmarkBean is final so the bookmark handler below can decide between create and
            // remove from this bind-time result.
            if (bookmarkBean != null && bookmarkBean.getAid() == bean.getAid()) {
                sectionViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
            } else {
                sectionViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
            }

            // Read state is kept per article and section pair, so the query matches both aid and
            // sid.
            ArticleBean articleBean = mRealm.where(ArticleBean.class).equalTo("aid", bean.getAid()).equalTo("sid", bean.getSid()).findFirst();
            // A read stored ArticleBean dims the row. Otherwise the row, which may be a recycled
            // holder that showed a read article, gets full opacity.
            if (articleBean != null) {
                if (articleBean.isRead()) {
                    sectionViewHolder.mLinearLayout.setAlpha(0.7f);
                } else {
                    sectionViewHolder.mLinearLayout.setAlpha(1f);
                }
            } else {
                sectionViewHolder.mLinearLayout.setAlpha(1f);
            }

            // getArticleType must not return null here: the switch below throws
            // NullPointerException for a null string.
            String type = bean.getArticleType();
            // The v2 thumbnail wins; a null or empty one falls back to the older im_thumbnail
            // field.
            String image = bean.getIm_thumbnail_v2();
            if (image == null || TextUtils.isEmpty(image)) {
                image = bean.getIm_thumbnail();
            }
            if (image != null && !TextUtils.isEmpty(image)) {
                // Asks for the small square rendition by swapping the size token, e.g.
                // ".../FREE_660/pic.jpg" becomes ".../SQUARE_170/pic.jpg"; a URL without the token
                // is used unchanged.
                image = image.replace("FREE_660", "SQUARE_170");
                sectionViewHolder.mImageParentLayout.setVisibility(View.VISIBLE);
                sectionViewHolder.mArticleImageView.setVisibility(View.VISIBLE);
                PicassoUtils.downloadImage(mContext, image, sectionViewHolder.mArticleImageView, R.mipmap.ph_newsfeed_th);
            } else if (type.equalsIgnoreCase("photo") || type.equalsIgnoreCase("audio") || type.equalsIgnoreCase("video")) {

                // Photo, audio and video rows keep their image frame visible even without a
                // thumbnail, and PicassoUtils still gets the ph_newsfeed_th placeholder resource.
                // The type is compared ignoring case in this branch.
                sectionViewHolder.mImageParentLayout.setVisibility(View.VISIBLE);
                sectionViewHolder.mArticleImageView.setVisibility(View.VISIBLE);
                PicassoUtils.downloadImage(mContext, "https//", sectionViewHolder.mArticleImageView, R.mipmap.ph_newsfeed_th);
            } else {
                // Any other type with no thumbnail sets both image views to GONE, which frees
                // their space in the card.
                sectionViewHolder.mArticleImageView.setVisibility(View.GONE);
                sectionViewHolder.mImageParentLayout.setVisibility(View.GONE);

            }
            sectionViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
            String url = null;
            // The switch matches exact lowercase strings, unlike the equalsIgnoreCase checks
            // above. Only "article" hides the badge, and url stays null except for video (its
            // video id) and audio (its audio link).
            switch (type) {
                case "photo":
                    sectionViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    sectionViewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                    break;

                case "video":
                    sectionViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    sectionViewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                    url = bean.getYoutube_video_id();
                    break;

                case "audio":
                    sectionViewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    sectionViewHolder.mMultimediaButton.setBackgroundResource(R.mipmap.audio);
                    url = bean.getAudioLink();
                    break;
                case "article":
                    sectionViewHolder.mMultimediaButton.setVisibility(View.GONE);
                    break;

            }

            if(bean.getSid().equalsIgnoreCase(String.valueOf(142))){
                sectionViewHolder.mArticleTextView.setText("\"" + bean.getTi() + "\"");
            } else {
                sectionViewHolder.mArticleTextView.setText(bean.getTi());
            }
            // The GMT timestamp string is turned into milliseconds and then into a duration-style
            // label for the card.
            String formattedTime = DateUtility.getDurationFormattedDate(DateUtility.changeStringToMillisGMT(bean.getGmt()));
            sectionViewHolder.mArticleUpdateTime.setText(formattedTime);
            sectionViewHolder.mArticleSectionName.setText(bean.getSname());
            final String finalUrl = url;
            // Opening an article replaces the FRAME_CONTENT container and adds the transaction to
            // the back stack, so Back returns to this list. mContext must be an AppCompatActivity,
            // or the cast throws ClassCastException.
            sectionViewHolder.mParentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "SectionLanding", "SectionLanding: Article Clicked", "Section landing Fragment");
                    FlurryAgent.logEvent("SectionLanding:  Article Clicked");

                    SlidingArticleFragment slidingArticleFragment = SlidingArticleFragment.newInstance(actualPos, bean.getSid(), false);
                    ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().replace(
                            R.id.FRAME_CONTENT, slidingArticleFragment).addToBackStack(null).commit();
                }
            });

            // The badge does exactly what a tap on the card does, with the same analytics events.
            sectionViewHolder.mMultimediaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "SectionLanding", "SectionLanding: Article Clicked", "Section landing Fragment");
                    FlurryAgent.logEvent("SectionLanding:  Article Clicked");

                    SlidingArticleFragment slidingArticleFragment = SlidingArticleFragment.newInstance(actualPos, bean.getSid(), false);
                    ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().replace(
                            R.id.FRAME_CONTENT, slidingArticleFragment).addToBackStack(null).commit();
                }
            });

            // Toggles the bookmark from the bookmarkBean found at bind time, then rebinds only
            // this row, so both the icon and the captured bean come from a fresh Realm query.
            // finalUrl stores the video id or audio link with the bookmark.
            sectionViewHolder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "SectionLanding", "SectionLanding: Bookmark button Clicked", "Section landing Fragment");
                    FlurryAgent.logEvent("SectionLanding:  Bookmark button Clicked");
                    if (bookmarkBean == null) {

                        DetailBaseFragment.createBookmark(mContext, bean, mRealm, bean.getIm_thumbnail_v2(), finalUrl);
                    } else {
                        DetailBaseFragment.removeBookmark(mContext, bookmarkBean, mRealm);
                    }
                    notifyItemChanged(modifiedposition);
                }
            });

            sectionViewHolder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharingArticleUtil.shareArticle(mContext, bean);

                }
            });
            // Only the constructor call matters here, as the listener object is not kept by this
            // adapter.
            new UniversalTouchListener(sectionViewHolder.mParentView, true);
        }
    }

    /**
     * Binds the cartoon card: bookmark icon, image, time and handlers. A null article detail skips
     * all of that but still attaches the touch listener at the end.
     */
    private void fillCartoonData(final CartoonViewHolder cartoonViewHolder, final int modifiedposition) {

        final Realm mRealm = TheHindu.getRealmInstance();
        final ArticleDetail bean = mSectionArticleList.get(modifiedposition).getArticleDetail();

        if (bean != null) {

            //Checking Bookmark

            final BookmarkBean bookmarkBean = mRealm.where(BookmarkBean.class).equalTo("aid", bean.getAid()).findFirst();

            if (bookmarkBean != null && bookmarkBean.getAid() == bean.getAid()) {
                cartoonViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
            } else {
                cartoonViewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
            }
            // Only when getHi() is 1 is the first media entry read; that list must then hold at
            // least one entry, since get(0) on an empty list throws.
            if (bean.getHi() == 1) {
                String image = bean.getMe().get(0).getIm_v2();
                if (image == null || TextUtils.isEmpty(image)) {
                    image = bean.getMe().get(0).getIm();
                }
                if (image != null && !TextUtils.isEmpty(image)) {
                    // Swaps the size token for the landscape rendition, e.g. FREE_660 becomes
                    // LANDSCAPE_435 in the image path.
                    image = image.replace("FREE_660", "LANDSCAPE_435");

                    PicassoUtils.downloadImage(mContext, image, cartoonViewHolder.mCartoonImageView, R.mipmap.ph_topnews_th);
                }
            }
            // Cartoons use the searched-news date format rather than the duration label of article
            // rows.
            String formattedTime = DateUtility.getSearchedNewsFormattedDate(DateUtility.changeStringToMillisGMT(bean.getGmt()));
            cartoonViewHolder.mArticleUpdateTime.setText(formattedTime);

            cartoonViewHolder.mRootLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the article pager at this row's article, as article rows do.
                    SlidingArticleFragment slidingArticleFragment = SlidingArticleFragment.newInstance(mSectionArticleList.get(modifiedposition).getArticleActualPos(), bean.getSid(), false);
                    ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().replace(
                            R.id.FRAME_CONTENT, slidingArticleFragment).addToBackStack(null).commit();
                }
            });

            cartoonViewHolder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "SectionLanding", "SectionLanding: Bookmark button Clicked", "Section landing Fragment");
                    FlurryAgent.logEvent("SectionLanding:  Bookmark button Clicked");
                    if (bookmarkBean == null) {
                        // Cartoons store an empty media URL with the bookmark. After toggling, the
                        // whole list rebinds rather than just this row.
                        DetailBaseFragment.createBookmark(mContext, bean, mRealm, bean.getIm_thumbnail_v2(), "");
                    } else {
                        DetailBaseFragment.removeBookmark(mContext, bookmarkBean, mRealm);
                    }
                    notifyDataSetChanged();

                }
            });

            cartoonViewHolder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharingArticleUtil.shareArticle(mContext, bean);

                }
            });
        }
        new UniversalTouchListener(cartoonViewHolder.mRootLinearLayout, true);
    }




    /**
     * Loads one Taboola recommendation for this row. It skips while a request for this position is
     * pending or while the fragment is hidden, then marks the position pending. With a shared
     * placement already held, the next batch of it is fetched; otherwise a new placement request
     * is sent. Either success path clears the pending flag, takes the first item, draws it into
     * the holder and caches it by position.
     */
    private void fillTaboolaNativeAd(final TaboolaNativeAdViewHolder taboolaNativeAdViewHolder, final int position) {
        Boolean isItemLoading = adsReqIndex.get(position);
        if (isItemLoading != null && isItemLoading)
            return;
        if (!isFragmentVisible())
            return;
        adsReqIndex.put(position, true);

        // check for recommendations already loaded
        if (tbPlacement != null) {
            // get more recommendations for existing placement
            TaboolaApi.getInstance().getNextBatchForPlacement(tbPlacement, new TBRecommendationRequestCallback() {
                        @Override
                        public void onRecommendationsFetched(TBRecommendationsResponse recommendationsResponse) {
                            // Whatever placement the response map yields first replaces the shared
                            // placement, without checking its name.
                            tbPlacement = recommendationsResponse.getPlacementsMap().values().iterator().next();       // take the first placement of the response
                            if (tbPlacement != null && tbPlacement.getItems() != null && !tbPlacement.getItems().isEmpty()) {
                                adsReqIndex.put(position, false);
                                tbPlacement.prefetchThumbnails();
                                final TBRecommendationItem tbRecommendationItem = tbPlacement.getItems().get(0);
                                addRecommendationToFeed(tbRecommendationItem, taboolaNativeAdViewHolder, position);
                                adsNativeTaboolaMap.put(position, tbRecommendationItem);
                            }
                        }

                        // A failed next-batch fetch is ignored here, with no message to the user.
                        @Override
                        public void onRecommendationsFailed(Throwable throwable) {
                        }
                    }
            );
        } else {
            // get recommendations for new placement
            final String placementName = mContext.getString(R.string.taboola_placement_section); // name for the placement
            // The position as text, e.g. row 13 sends "13".
            final String viewId = "" + position; // view id derived from the position
            // The second argument is the number of recommendations asked for this placement: one
            // per row.
            TBPlacementRequest placementRequest = new TBPlacementRequest(placementName, 1);
            TBRecommendationsRequest nativeAdRequest = new TBRecommendationsRequest("https://www.newsportal.example", // site url
                    mContext.getString(R.string.taboola_placement_section_source_type)); // source type for placement
            nativeAdRequest.setViewId(viewId);
            nativeAdRequest.addPlacementRequest(placementRequest);
            TaboolaApi.getInstance().fetchRecommendations(nativeAdRequest,
                    new TBRecommendationRequestCallback() {
                        @Override
                        public void onRecommendationsFetched(TBRecommendationsResponse recommendationsResponse) {
                            // Here the placement is looked up by the requested name, so a response
                            // under another name leaves tbPlacement null and nothing is drawn.
                            tbPlacement = recommendationsResponse.getPlacementsMap().get(placementName);
                            if (tbPlacement != null && tbPlacement.getItems() != null && !tbPlacement.getItems().isEmpty()) {
                                adsReqIndex.put(position, false);
                                tbPlacement.prefetchThumbnails();
                                final TBRecommendationItem tbRecommendationItem = tbPlacement.getItems().get(0);
                                addRecommendationToFeed(tbRecommendationItem, taboolaNativeAdViewHolder, position);
                                adsNativeTaboolaMap.put(position, tbRecommendationItem);
                            }
                        }

                        @Override
                        public void onRecommendationsFailed(Throwable throwable) {
                            // A failed first fetch shows a long Toast with the exception message,
                            // provided a context is still set.
                            if (mContext != null) {
                                Toast.makeText(mContext, "Fetch failed: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }


    /**
     * Draws a recommendation into the holder: the SDK-built thumbnail view into
     * thumbNailContainer, then the title and, when present, the branding into mAdContainer. Views
     * are only added, so the caller must empty both containers first, as onBindViewHolder does. It
     * also sets the placeholder image and the click handler on the TaboolaApi singleton, which
     * apply to the whole SDK rather than to this row.
     */
    private void addRecommendationToFeed(final TBRecommendationItem recommendationItem, final TaboolaNativeAdViewHolder taboolaNativeAdViewHolder, int position) {

        taboolaNativeAdViewHolder.mAttributionView.setOnClickListener(view -> {
            TaboolaApi.getInstance().handleAttributionClick(mContext);
        });

        tbPlacement.prefetchThumbnails();

        // get TBImageView of recommendation item
        final TBImageView itemThumbnail = recommendationItem.getThumbnailView(taboolaNativeAdViewHolder.itemView.getContext());
        itemThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);

        taboolaNativeAdViewHolder.thumbNailContainer.addView(itemThumbnail);

        // get TBTextView of recommendation item
        final TBTextView itemTitle = recommendationItem.getTitleView(taboolaNativeAdViewHolder.itemView.getContext());

        // Title color follows the user's day or night theme.
        if (UserPref.getInstance(mContext).isUserThemeDay()) {
            itemTitle.setTextColor(ResUtil.getColor(mContext.getResources(), R.color.article_list_text));
        } else {
            itemTitle.setTextColor(ResUtil.getColor(mContext.getResources(), R.color.dark_article_list_text));
        }

        itemTitle.setMaxLines(2);
        itemTitle.setEllipsize(TextUtils.TruncateAt.END);
        itemTitle.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.THP_TundraOffc)));
        // Text size is in scaled pixels, the TextView default unit.
        itemTitle.setTextSize(17);

        taboolaNativeAdViewHolder.mAdContainer.addView(itemTitle);

        // get branding of recommendation item
        final TBTextView itemDesc;
        // The branding view is asked for twice; the first call only checks for null.
        if (recommendationItem.getBrandingView(taboolaNativeAdViewHolder.itemView.getContext()) != null) {
            itemDesc = recommendationItem.getBrandingView(taboolaNativeAdViewHolder.itemView.getContext());
            itemDesc.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mContext.getResources().getString(R.string.THP_FiraSans_Regular)));
            taboolaNativeAdViewHolder.mAdContainer.addView(itemDesc);

        }
        Drawable placeholderDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ph_newsfeed_th);
        TaboolaApi.getInstance().setImagePlaceholder(placeholderDrawable);

        // Returning false tells the SDK the app has handled the click; true lets the SDK open the
        // link itself. Organic items open in the app's article detail using the article id parsed
        // from the URL, while sponsored items are only logged and left to the SDK. With no context
        // the SDK handles the click.
        TaboolaApi.getInstance().setOnClickListener((itemId, clickId, url, isOrganic) -> {

            Log.i("", "");
            if (mContext == null) {
                return true;
            }
            boolean check;
            if (isOrganic) {
                int aid = CommonUtil.getArticleIdFromArticleUrl(url);
                ArticleUtil.launchDetailActivity(mContext, aid, null,
                        url, false, null,"moreFromHindu");
                //fire Taboola event clicked

                FlurryAgent.logEvent(mContext.getString(R.string.ga_article_taboola_section_organic_clicked));
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Taboola Item Click", mContext.getString(R.string.ga_article_taboola_section_organic_clicked),
                        mContext.getString(R.string.ga_section_listing_label));
                check = false;
            } else {
                //fire Taboola event clicked

                FlurryAgent.logEvent(mContext.getString(R.string.ga_article_taboola_section_nonorganic_clicked));
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext,"Taboola Item Click",  mContext.getString(R.string.ga_article_taboola_section_nonorganic_clicked),
                        mContext.getString(R.string.ga_section_listing_label));
                check = true;
            }

            return check;
        });
    }


    /**
     * Loads a DFP native content ad into a NativeAdViewHolder with the same pending-flag and
     * visibility guards. On load it wires the headline and image views, fills them from the ad,
     * caches the ad by position and hands it to the ad view; on failure it clears the flag and
     * hides the parent layout so the row takes no space.
     */
    private void fillNativeAdData(final NativeAdViewHolder nativeAdViewHolder, String adLayoutId, final int position) {

        Boolean isItemLoading = adsReqIndex.get(position);
        if (isItemLoading == null || !isItemLoading) {
            if (isFragmentVisible()) {
                adsReqIndex.put(position, true);

                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(mContext, adLayoutId);
                adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nca) {
                        if (nca != null) {
                            adsReqIndex.put(position, false);
                            NativeContentAdView adView = nativeAdViewHolder.mNativeContentAdView;
                            adView.setVisibility(View.VISIBLE);
                            nativeAdViewHolder.mParentLayout.setVisibility(View.VISIBLE);
                            adView.setHeadlineView(adView.findViewById(R.id.textview_article_list_header));
                            adView.setImageView(adView.findViewById(R.id.imageview_article_list_image));
                            TextView headlineView = (TextView) adView.getHeadlineView();
                            headlineView.setText(nca.getHeadline());
                            // Only the first image is shown, and only if the ad has one.
                            if (nca.getImages() != null && nca.getImages().size() > 0) {
                                ((ImageView) adView.getImageView()).setImageDrawable(nca.getImages().get(0).getDrawable());
                            }
                            adsNativeMap.put(position, nca);
                            adView.setNativeAd(nca);
                        }
                    }
                });

                AdLoader adLoader = adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adsReqIndex.put(position, false);
                        nativeAdViewHolder.mParentLayout.setVisibility(View.GONE);
                        adsReqIndex.put(position, false);

                    }
                }).build();
                PublisherAdRequest request;
                if (nonPersonalizedAdsReqBundle != null) {
                    Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                            .setNativeAdChoicesIconExpandable(false)
                            .build();
                    request = new PublisherAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdsReqBundle)
                            .addNetworkExtrasBundle(FacebookAdapter.class, extras).build();
                } else {
                    request = new PublisherAdRequest.Builder().build();
                }
                adLoader.loadAd(request);
            }
            // The touch listener is attached whenever no request was pending, even when the
            // fragment was hidden and nothing was requested.
            new UniversalTouchListener(nativeAdViewHolder.mParentLayout, true);
        }

    }

    //Section landing fragment visibility
    public void setIsFragmentVisibleToUser(boolean isFragmentVisibleToUser) {
        this.isFragmentVisibleToUser = isFragmentVisibleToUser;
        Log.i(TAG, "setIsFragmentVisibleToUser: NotifyDataSetChange");
        // Rebinds every ad row, inline (5) and Taboola (4), one by one. With the flag now true, a
        // row without a cached ad starts loading; with it false, such rows stay empty. E.g. types
        // [2,2,2,2,5,2,2,2,2,4] notify positions 4 and 9.
        int position = 0;
        for(SectionAdapterItem item :mSectionArticleList){
            if(item.getViewType() == 5){
                notifyItemChanged(position);
            } else if(item.getViewType() == 4){
                notifyItemChanged(position);
            }
            position++;
        }
    }

    public void setAdViewNull(){
    }
    /**
     * Starts a medium-rectangle (300x250) DFP request for one inline row, with a new
     * PublisherAdView per request. The frame passed in is captured, so on load the view lands in
     * the frame that asked for it, its placeholder background is cleared and the view is cached by
     * position.
     */
    private void loadInlineAd(final NSFrameLayout frameLayout, String inlineAddUnitID, final int position) {


        Boolean isItemLoading = adsReqIndex.get(position);
        if (isItemLoading != null && isItemLoading) {
            return;
        }
        if (!isFragmentVisible())
            return;
        adsReqIndex.put(position, true);

        final PublisherAdView mInlineAdView = new PublisherAdView(mContext);
        mInlineAdView.setAdUnitId(inlineAddUnitID);
        mInlineAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        mInlineAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.i("Ads", "onAdLoaded");
                frameLayout.addView(mInlineAdView);
                frameLayout.setBackground(null);
                mInlineAdView.setVisibility(View.VISIBLE);
                adsReqIndex.put(position, false);
                adsInlineMap.put(position, mInlineAdView);
            }

            // On failure the view is destroyed and not cached, so the next bind of this position
            // tries again.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInlineAdView.destroy();
                adsReqIndex.put(position, false);
                Log.i("Ads", "onAdFailedToLoad" + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.i("Ads", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.i("Ads", "onAdLeftApplication");
                // Leaving the app or closing the ad overlay also clears the pending flag.
                adsReqIndex.put(position, false);
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.i("Ads", "onAdClosed");
                adsReqIndex.put(position, false);
            }
        });

        PublisherAdRequest request;
        if (nonPersonalizedAdsReqBundle != null) {
            Bundle extras = new FacebookAdapter.FacebookExtrasBundleBuilder()
                    .setNativeAdChoicesIconExpandable(false)
                    .build();
            request = new PublisherAdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, nonPersonalizedAdsReqBundle)
                    .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                    .setContentUrl("http://www.newsportal.example")
                    .build();
        } else {
            request = new PublisherAdRequest.Builder()
                    .setContentUrl("http://www.newsportal.example")
                    .build();
        }

        mInlineAdView.loadAd(request);
    }

    /**
     * Destroys and drops every cached ad, so the next bind of each ad row requests a fresh one.
     */
    public void reInitInlineAds() {
        // Each cached view is destroyed before the map is cleared, as clearing alone would only
        // drop the reference. The shared Taboola placement is kept, so later Taboola rows fetch a
        // next batch rather than a new placement.
        for (PublisherAdView adView : adsInlineMap.values()) {
            adView.destroy();
        }
        adsInlineMap.clear();
        adsNativeMap.clear();
        adsNativeTaboolaMap.clear();
    }


    /**
     * add appends one loading footer (type 6) at the end. Removal builds a fresh type 6 item and
     * looks it up with indexOf and remove, so it finds the footer only if SectionAdapterItem's
     * equals matches such items. The whole list rebinds either way.
     */
    public void setLoadingPosition(boolean add) {

        SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(null, 6);
        if (add) {
            mSectionArticleList.add(getItemCount(), sectionAdapterItem);
        } else {
            if (mSectionArticleList.indexOf(sectionAdapterItem) != -1) {
                mSectionArticleList.remove(sectionAdapterItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from the new articles, then interleaves ad rows unless the user prefers no
     * ads or the network is down at call time. Slots alternate inline (type 5) and native (type
     * 4), starting with an inline one at index 4, spaced 5 and then 9 rows apart; the list is
     * rebound at the end.
     */
    public void setUpdatedListToHomeAdapter(ArrayList<ArticleDetail> list) {

        adsInterval = 5;

        SectionAdapterItem item = new SectionAdapterItem(null, 6);
        // Removes the loading footer first, so getSectionRevisedData gets the list size without
        // it.
        mSectionArticleList.remove(item);
        // The result is a new list that replaces the old one; the caller's original list object is
        // not touched by this adapter after this line.
        mSectionArticleList = FeatureConstant.getSectionRevisedData(mSectionArticleList.size(), list, mSubSection.size() > 0);

        // For DFP Ads.
        if (!SharedPreferenceHelper.isUserPreferAdsFree(mContext) && NetworkUtils.isNetworkAvailable(mContext)) {
            // These flags cycle the ad unit ids: inline slots go Middle, Footer, Bottom, SP01, and
            // native slots go 01, 02, 03 and back to 01.
            boolean isInlineAdTurn = true;
            boolean isNativeAdFirst = true;
            boolean isNativeAdSecond = false;
            boolean isNativeAdThird = false;
            boolean isBannerAdStart = true;
            boolean isBannerAdFooter = false;
            boolean isBannerAd1Bottom = false;
            boolean isBannerAd2Dfp = false;
            boolean isTotalAdDisplay = false;

            // The bound is re-read each pass, so rows inserted earlier count. Trace with 20 rows:
            // i=5 is an inline slot moved to 4, list 21; i=4+5=9 is native and spacing becomes 9,
            // list 22; i=18 is inline, list 23; i=27 exceeds 23 and the loop ends.
            for (int i = adsInterval; i < mSectionArticleList.size(); i = i + adsInterval) {
                SectionAdapterItem sectionAdapterItem;

                if(isInlineAdTurn && !isTotalAdDisplay) {

                    String adId= "";

                    if (isBannerAdStart) {
                        adId = "/AD_NETWORK_CODE/Android_HP_Middle";
                        isBannerAdStart = false;
                        isBannerAdFooter = true;
                        isBannerAd1Bottom = false;
                        isBannerAd2Dfp = false;
                    } else if (isBannerAdFooter) {
                        adId = "/AD_NETWORK_CODE/Android_HP_Footer";
                        isBannerAdStart = false;
                        isBannerAdFooter = false;
                        isBannerAd1Bottom = true;
                        isBannerAd2Dfp = false;
                    } else if (isBannerAd1Bottom) {
                        adId = "/AD_NETWORK_CODE/Android_HP_Bottom";
                        isBannerAdStart = false;
                        isBannerAdFooter = false;
                        isBannerAd1Bottom = false;
                        isBannerAd2Dfp = true;
                    } else if (isBannerAd2Dfp) {
                        adId = "/AD_NETWORK_CODE/Android_SP01";
                        // After the fourth inline unit this branch is never taken again. Because
                        // isInlineAdTurn keeps flipping, every later slot gets a native ad,
                        // cycling 01, 02, 03.
                        isTotalAdDisplay = true;
                        isBannerAdStart = true;
                        isBannerAdFooter = false;
                        isBannerAd1Bottom = false;
                        isBannerAd2Dfp = false;
                    }

                    sectionAdapterItem = new SectionAdapterItem(adId, 5,
                            true);

                    // Only the first slot is pulled forward one row, to index 4, so four rows
                    // precede it; later slots stay at i.
                    if (i == adsInterval)
                        i = adsInterval-1;

                } else {
                    String nativeAdId = "";

                    if(isNativeAdFirst) {
                        nativeAdId = "/AD_NETWORK_CODE/Android_Native01";
                        isNativeAdFirst = false;
                        isNativeAdSecond = true;
                        isNativeAdThird = false;
                    } else if(isNativeAdSecond) {
                        nativeAdId = "/AD_NETWORK_CODE/Android_Native02";
                        isNativeAdFirst = false;
                        isNativeAdSecond = false;
                        isNativeAdThird = true;
                    } else if(isNativeAdThird) {
                        nativeAdId = "/AD_NETWORK_CODE/Android_Native03";
                        isNativeAdFirst = true;
                        isNativeAdSecond = false;
                        isNativeAdThird = false;
                    }

                    sectionAdapterItem = new SectionAdapterItem(nativeAdId, 4,
                            true);
                    // From the first native slot on, slots are 9 rows apart.
                    adsInterval = 9;
                }
                // Alternation flips after every slot, whichever kind was placed.
                isInlineAdTurn = !isInlineAdTurn;
                mSectionArticleList.add(i, sectionAdapterItem);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Dispatches on the holder's type and passes the adapter position, which the fill methods use
     * both to read the item and as the key for ad caches and pending flags.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        switch (holder.getItemViewType()) {
            case 1:
                fillCartoonData((CartoonViewHolder) holder, position);
                break;

            case 2:
                fillArticleData((SectionViewHolder) holder, position);
                break;

            case 3:
                fillExploreData((ExploreViewHolder) holder, position);
                isBindCalled = true;
                break;

            case 4:
                final TaboolaNativeAdViewHolder taboolaNativeAdViewHolder = (TaboolaNativeAdViewHolder) holder;
                TBRecommendationItem recommendationItem = adsNativeTaboolaMap.get(position);
                // Both containers are emptied before drawing, so a recycled holder does not keep
                // the previous row's views stacked with the new ones.
                taboolaNativeAdViewHolder.thumbNailContainer.removeAllViews();
                taboolaNativeAdViewHolder.mAdContainer.removeAllViews();
                if (recommendationItem == null) {
                    fillTaboolaNativeAd(taboolaNativeAdViewHolder, position);
                } else {
                    addRecommendationToFeed(recommendationItem, taboolaNativeAdViewHolder, position);
                }
                break;

            case 5:

                InlineAdViewHolder inlineAdViewHolder = (InlineAdViewHolder) holder;
                // The frame is emptied and gets the placeholder background first; a cached ad then
                // clears the background at once, and a fresh load clears it when the ad arrives.
                inlineAdViewHolder.frameLayout.removeAllViews();
                inlineAdViewHolder.frameLayout.setBackgroundResource(R.drawable.interstetial_ads_bg);
                PublisherAdView adInlineView =
                        adsInlineMap.get(position);

                if (adInlineView == null) {
                    loadInlineAd(inlineAdViewHolder.frameLayout, mSectionArticleList.get(position).getAdId(), position);
                } else {
                    // A view can have only one parent, so the cached ad view is detached from the
                    // frame that holds it before it is added here.
                    inlineAdViewHolder.frameLayout.setBackground(null);
                    if (adInlineView.getParent() != null)
                        ((ViewGroup) adInlineView.getParent()).removeView(adInlineView);
                    inlineAdViewHolder.frameLayout.removeView(adInlineView);
                    if (inlineAdViewHolder.frameLayout.getChildCount() > 0){
                        inlineAdViewHolder.frameLayout.removeAllViews();
                    }
                    inlineAdViewHolder.frameLayout.addView(adInlineView);
                }
                break;

            case 8:

                StaticItemWebViewHolder staticItemWebViewHolder = (StaticItemWebViewHolder) holder;
                final String url = mSectionArticleList.get(position).getStaticPageUrl();
                // The stored URL may carry a suffix after the separator "00#00", and only the
                // first part is loaded. A second part other than "0" shows a clickable overlay
                // handled by StaticItemDummyViewClick with the whole split array. E.g.
                // "page00#000" splits into "page" and "0", so no overlay is shown and the webview
                // handles its own link taps.
                final String[] tempURL = url.split("00#00");
                staticItemWebViewHolder.webView.loadUrl(tempURL[0]);
                if(tempURL.length > 1 && !tempURL[1].equals("0")) {//check for dummy view show
                    staticItemWebViewHolder.mDummyView.setVisibility(View.VISIBLE);
                    staticItemWebViewHolder.mDummyView.setOnClickListener(new StaticItemDummyViewClick(tempURL,mContext,mSubSection,
                            mIsSubsection,mParentId));
                } else {//webview click listener
                    staticItemWebViewHolder.mDummyView.setVisibility(View.GONE);
                    WebViewLinkClick linkClick = new WebViewLinkClick();
                    linkClick.linkClick(staticItemWebViewHolder.webView, staticItemWebViewHolder.itemView.getContext());
                }
                break;

        }
    }

    /**
     * Holds views of the cartoon layout, looked up once when the holder is created.
     */
    public class CartoonViewHolder extends RecyclerView.ViewHolder {

        public ImageView mCartoonImageView;
        public Button mShareArticleButton;
        public TextView mArticleUpdateTime;
        public Button mBookmarkButton;
        private LinearLayout mRootLinearLayout;
        public TextView mArticleSectionName;

        public CartoonViewHolder(View itemView) {
            super(itemView);


            mRootLinearLayout = (LinearLayout) itemView.findViewById(R.id.layout_cartoon_root);
            mCartoonImageView = (ImageView) itemView.findViewById(R.id.imageView_cartoon_section);
            mShareArticleButton = (Button) itemView.findViewById(R.id.button_article_share);
            mArticleUpdateTime = (TextView) itemView.findViewById(R.id.textview_time);
            mBookmarkButton = (Button) itemView.findViewById(R.id.button_bookmark);
            mArticleSectionName = (TextView) itemView.findViewById(R.id.section_name);
        }
    }

    /**
     * mParentView is the card's root view itself, so the open-article click covers the whole card.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView mArticleImageView;
        public TextView mArticleTextView;
        public Button mShareArticleButton;
        public TextView mArticleUpdateTime;
        public Button mBookmarkButton;
        public View mParentView;
        public LinearLayout mLinearLayout;
        public ImageButton mMultimediaButton;
        public FrameLayout mImageParentLayout;
        public TextView mArticleSectionName;

        public SectionViewHolder(View itemView) {
            super(itemView);

            this.mParentView = itemView;
            mArticleImageView = (ImageView) itemView.findViewById(R.id.imageview_article_list_image);
            mArticleTextView = (TextView) itemView.findViewById(R.id.textview_article_list_header);
            mShareArticleButton = (Button) itemView.findViewById(R.id.button_article_share);
            mArticleUpdateTime = (TextView) itemView.findViewById(R.id.textview_time);
            mBookmarkButton = (Button) itemView.findViewById(R.id.button_bookmark);
            mLinearLayout = (LinearLayout) itemView.findViewById(R.id.layout_articles_root);
            mMultimediaButton = (ImageButton) itemView.findViewById(R.id.multimedia_button);
            mImageParentLayout = (FrameLayout) itemView.findViewById(R.id.imageParentLayout);
            mArticleSectionName = (TextView) itemView.findViewById(R.id.section_name);
        }
    }

    public class ExploreViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView mExploreRecyclerView;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            mExploreRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_explore);
        }
    }

    /**
     * Views of the native content ad layout; the headline and image ids are the same ones the
     * article card uses.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView mArticleImageView;
        public TextView mArticleTextView;

        public LinearLayout mLinearLayout;
        public LinearLayout mParentLayout;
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
     * mAdContainer takes the title and branding views and thumbNailContainer the thumbnail, both
     * filled at runtime by addRecommendationToFeed.
     */
    public class TaboolaNativeAdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mAdContainer;
        View mAttributionView;

        FrameLayout thumbNailContainer;

        public TaboolaNativeAdViewHolder(View itemView) {
            super(itemView);

            mAdContainer = (LinearLayout) itemView.findViewById(R.id.textLayoutLinear);
            thumbNailContainer = (FrameLayout) itemView.findViewById(R.id.frameLayoutContainer);
            mAttributionView = itemView.findViewById(R.id.attribution_view);

        }
    }


    /**
     * Wraps only the frame that hosts an inline ad view.
     */
    private class InlineAdViewHolder extends RecyclerView.ViewHolder {
        public NSFrameLayout frameLayout;

        public InlineAdViewHolder(View itemView) {
            super(itemView);


            frameLayout = (NSFrameLayout) itemView.findViewById(R.id.inline_adview);
        }
    }


    /**
     * Footer row for type 6; it binds no data.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    public boolean isFragmentVisible() {
        return isFragmentVisibleToUser;
    }

    /**
     * Inserts one static web page row (type 8) when the user is subscribed, a URL and a position
     * are given (-1 means none) and the constructor was told the network was up. An equal item
     * already in the list is not added again. A position inside the list inserts there, otherwise
     * the row is appended: with 10 rows, position 3 goes to index 3 and position 15 to index 10.
     * No notify is sent, so the row appears on the next rebind.
     */
    public void staticItemLoad(String staticPageUrl, boolean isSubscribed, int position) {
        //check network available
        if (isSubscribed && staticPageUrl != null && position != -1 && isNetworkAvailable) {
            SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(null, 8);
            sectionAdapterItem.setStaticPageUrl(staticPageUrl);
            if (!mSectionArticleList.contains(sectionAdapterItem)) {//check already exists
                if (mSectionArticleList.size() > position) {//check size and position available to add
                    mSectionArticleList.add(position, sectionAdapterItem);
                } else {
                    mSectionArticleList.add(sectionAdapterItem);
                }
            }
        }
    }

    /**
     * Stored for static rows only; call it before those rows bind, since the overlay click handler
     * gets the values current at bind time.
     */
    public void setIsSubSection(boolean mIsSubsection, int mParentId) {
        this.mIsSubsection = mIsSubsection;
        this.mParentId = mParentId;
    }
}
