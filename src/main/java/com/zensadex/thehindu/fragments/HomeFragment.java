/*
 * Builds and shows the home feed as a RecyclerView list made from stored banner articles,
 * personalised articles, section widgets, ad slots, a footer and an optional web page row.
 * getHomeDataList reads the local database and turns it into the row models that HomeAdapter
 * renders. It runs when the view is created and again each time the feed is rebuilt. Swipe,
 * onResume and the visibility hint each show the progress dialog and ask ApiCallHandler for home
 * data, and results come back as HomeEvents on the shared event bus. The visibility flag set by
 * setUserVisibleHint decides whether the lifecycle callbacks fetch data, request ads and log
 * analytics.
 */
package com.zensadex.thehindu.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.activity.OverlayActivity;
import com.zensadex.thehindu.adapter.HomeAdapter;
import com.zensadex.thehindu.adapter.WidgetAdapter;
import com.zensadex.thehindu.database.ApiCallHandler;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.HomeAdapterModel;
import com.zensadex.thehindu.model.HomeEvents;
import com.zensadex.thehindu.model.WidgetsTable;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.AppFirebaseAnalytics;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;
import com.evranex.net.ApiManager;
import com.evranex.util.THPPreferences;
import com.ns.clevertap.CTWidgetTracking;
import com.ns.clevertap.CleverTapUtil;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * This fragment is used for displaying the Home of the app.
 */
public class HomeFragment extends BaseFragment
{

    private final String TAG = "HomeFragment";
    private HomeAdapter mHomeAdapterNew;
    private RecyclerView mHomeRecyclerView;
    /**
     * Created in onCreateView and non-cancelable, so once shown it stays up until a
     * "WidgetApiToDB" or "Retrofit10secfail" event, or onDestroy, dismisses it.
     */
    public ProgressDialog mProgressDialog;
    /**
     * Set in onAttach and used throughout as the context for preferences, network checks, fetches
     * and snackbars; it is null until attach, which is why setUserVisibleHint checks it.
     */
    private MainActivity mMainActivity;
    /**
     * Replaced as a whole by getHomeDataList on every rebuild and then handed to the adapter,
     * never edited in place.
     */
    private List<HomeAdapterModel> mHomeDataList;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Static page options read back from the arguments in onCreate and passed on to
     * staticItemLoad; a position of -1 turns the static row off.
     */
    private boolean isStaticPageEnable;
    private String staticPageUrl;
    private int positionInListView;
    /**
     * Set by getHomeDataList from the first banner article and read in onActivityCreated for the
     * overlay; it stays null while no banner has been loaded, and a later build with no banners
     * leaves the previous title in place.
     */
    private String firstArticleTitle;
    /**
     * Written by setUserVisibleHint and cleared in onDestroyView; every fetch, ad request and
     * analytics call in this class checks it first.
     */
    private boolean isFragmentVisibleToUser;


    /**
     * Puts the three values into the arguments Bundle so they survive fragment recreation;
     * onCreate reads them back under the same keys, so the keys must stay identical in both
     * places.
     */
    public static HomeFragment getInstance(String staticPageUrl, boolean isStaticPageEnable, int positionInListView) {

        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("staticPageUrl", staticPageUrl);
        args.putBoolean("isStaticPageEnable", isStaticPageEnable);
        args.putInt("positionInListView", positionInListView);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    /**
     * called when fragment gets attach
     *
     * @param context context passed
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the fields keep their defaults (null URL, false, 0), and
        // staticItemLoad then adds no static row because isStaticPage is false.
        if (getArguments() != null) {
            staticPageUrl = getArguments().getString("staticPageUrl");
            isStaticPageEnable = getArguments().getBoolean("isStaticPageEnable");
            positionInListView = getArguments().getInt("positionInListView");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.i("SlidingFragment", "onCreateView: Called");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_home);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped right away and the modal progress dialog shows the
                // loading instead; the stored "Home" sync time is passed on, or 0 if none was ever
                // saved.
                mSwipeRefreshLayout.setRefreshing(false);
                if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
                    mProgressDialog.show();
                    mHomeAdapterNew.reInitInlineAds();
                    SharedPreferences preference = NetworkUtils.getSyncTimePref(mMainActivity);
                    long syncTime = preference.getLong("Home", 0);
                    ApiCallHandler.fetchHomeData(mMainActivity, true, syncTime, false);

                } else {
                    mMainActivity.showSnackBar();
                }

            }
        });
        mHomeRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_home);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(mMainActivity));
        // The dialog must exist before onResume, the swipe handler and the event handlers call
        // show or dismiss on it.
        mProgressDialog = new ProgressDialog(mMainActivity, R.style.DialogTheme);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_Holo_Light_ProgressBar_Large);
        // The first list comes straight from the database, so stored content appears before any
        // network result arrives.
        mHomeDataList = getHomeDataList();
        mHomeAdapterNew = new HomeAdapter(mHomeRecyclerView, mMainActivity, mHomeDataList);
        mHomeRecyclerView.setAdapter(mHomeAdapterNew);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The visibility hint can arrive before the view exists, so the adapter and banner ad
        // setup from setUserVisibleHint is repeated here once the view is ready.
        if (isFragmentVisibleToUser && mHomeAdapterNew != null) {
            mHomeAdapterNew.setAdViewNull();//Keep this line on the top in OnViewCreated()

            mHomeAdapterNew.setIsFragmentVisibleToUser(isFragmentVisibleToUser);
        }


        if (isFragmentVisibleToUser && mMainActivity != null) {
            mMainActivity.createBannerAdRequest(false, false, "");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The preference defaults to true, so the overlay is shown unless it was explicitly stored
        // as false; it also needs the banner title that getHomeDataList set during onCreateView.
        boolean isOverlayScreenLoaded = SharedPreferenceHelper.getBoolean(mMainActivity, "home_overlayscreenloaded", true);
        if (isFragmentVisibleToUser && isOverlayScreenLoaded && firstArticleTitle != null) {
            Intent intent = new Intent(mMainActivity, OverlayActivity.class);
            intent.putExtra("overlay_type", 1);
            intent.putExtra("overlay_list", firstArticleTitle);
            startActivity(intent);
            CleverTapUtil.cleverTapEvent(getActivity(), "Modal Screen - Home screen", null);
        }
    }

    /**
     * Sets up the event for home Fragment
     */

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run again while the fragment is still registered, and the EventBus library
        // throws if the same subscriber is registered twice, so registration is guarded.
        if (!TheHindu.getmEventBus().isRegistered(this)) {
            TheHindu.getmEventBus().register(this);
        }
        boolean isRefreshRequired = SharedPreferenceHelper.getBoolean(mMainActivity, "refresh_home", false);

        // Incremental sync only when the Home section is due, the fragment is visible and no
        // forced refresh is pending; otherwise, if the preferences flag a refresh, the list is
        // rebuilt from the database and the flag is cleared.
        if (!NetworkUtils.isSectionNotNeedToSync(mMainActivity, "Home") && isFragmentVisibleToUser && !isRefreshRequired) {
            if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
                mProgressDialog.show();
                SharedPreferences preference = NetworkUtils.getSyncTimePref(mMainActivity);
                long syncTime = preference.getLong("Home", 0);
                boolean isSyncTimeChanged = false;
                ApiCallHandler.fetchHomeData(mMainActivity, true, syncTime, isSyncTimeChanged);
            } else {
                mMainActivity.showSnackBar();
            }
        } else {
            THPPreferences thpPreferences = THPPreferences.getInstance(getActivity());
            if (thpPreferences.isRefreshRequired()) {
                mHomeDataList = getHomeDataList();
                if (mHomeAdapterNew != null) {
                    mHomeAdapterNew.setUpdatedListToHomeAdapter(mHomeDataList);
                }
                ApiManager.nowNotRefreshRequired(getActivity());
            }
        }
        // full refresh of the home section when it has been flagged for refresh
        if (isRefreshRequired && isFragmentVisibleToUser) {
            if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
                // A forced refresh passes sync time 0 with isSyncTimeChanged true, asking for the
                // full home data; the work is posted to the swipe layout's message queue instead
                // of running inline.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressDialog.show();
                        boolean isSyncTimeChanged = true;
                        ApiCallHandler.fetchHomeData(mMainActivity, true, 0, isSyncTimeChanged);
                    }
                });
            } else {
                mMainActivity.showSnackBar();
            }
        }
        // Screen analytics go to Google Analytics, Firebase and Flurry only while the fragment is
        // visible, so off-screen pages in a pager are not counted.
        if (isFragmentVisibleToUser) {
            Log.i(TAG, "onViewCreated: Event sent to analytics home");
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(mMainActivity, GoogleAnalyticsTracker.getSectionName(getString(R.string.ga_home)));
            AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(getActivity(), AppFirebaseAnalytics.getSectionName(getString(R.string.ga_home)), HomeFragment.class.getSimpleName());
            FlurryAgent.logEvent("Home Screen");
            FlurryAgent.onPageView();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here on, events posted while the fragment is stopped are not delivered to onEvent;
        // onResume registers again.
        TheHindu.getmEventBus().unregister(HomeFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view must not act as visible until setUserVisibleHint reports it again.
        isFragmentVisibleToUser = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the fragment's
        // window.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Empty overrides of BaseFragment; this fragment loads data through getHomeDataList and shows
     * loading with the progress dialog instead.
     */
    @Override
    public void getDataFromDB() {

    }

    @Override
    public void showLoadingFragment(){

    }

    @Override
    public void hideLoadingFragment(){

    }

    /**
     * This method is used to initialize the required data for this fragment and
     * returns the data in the Array list
     *
     * @return homeAdapterArticles
     */

    private List<HomeAdapterModel> getHomeDataList() {
        // Holds banner articles first and personalised articles after them; each entry becomes one
        // row, in this order.
        ArrayList<ArticleDetail> useBeanList = new ArrayList<>();
        List<WidgetsTable> widgetLists = DatabaseJanitor.getWidgetsTable();
        List<ArticleBean> newsFeedList = DatabaseJanitor.getBannerArticle();
        ArrayList<HomeAdapterModel> homeAdapterArticles = new ArrayList<>();
        // Widgets are first inserted right after the banner rows; with 3 banners the first widget
        // goes to index 3.
        int positionToInsert = newsFeedList.size();

        // article id lists for CleverTap widget tracking
        List<List<String>> widgetTextList = new ArrayList();
        List<String> widgetPositionList = new ArrayList();

        if (newsFeedList != null && newsFeedList.size() > 0) {
            int count = 0;
            for (ArticleBean article : newsFeedList) {
                useBeanList.add(ArticleUtil.convertToArticleDetail(article));

                // remember the title of the first banner article
                if (count == 0) {
                    firstArticleTitle = article.getTi();
                    count++;
                }

            }
        }

        /**
         * Getting the personalised articles from database and inserting in the list.
         */
        List<ArticleBean> list = DatabaseJanitor.getAllOverRidePersonalizedFeedArticle();
        List<ArticleDetail> personalisedArticleList = ArticleUtil.convertArticleBeanListToArticleDetailList
                (list);
        useBeanList.addAll(personalisedArticleList);


        int articleCount = useBeanList.size();
        if (articleCount > 0) {
            for (int cnt = 0; cnt < articleCount; cnt++) {

                // first article is shown as featured when banners exist
                if (cnt == 0 && positionToInsert > 0) {
                    // Only the first row becomes a banner view, and only when banners exist; the
                    // remaining banners and every personalised article become normal article rows.
                    homeAdapterArticles.add(new HomeAdapterModel(HomeAdapter.VIEW_BANNER,
                            cnt, useBeanList.get(cnt),
                            "", "", 0, 0, "", null));
                } else {
                    homeAdapterArticles.add(new HomeAdapterModel(HomeAdapter.VIEW_NORMAL_ARTICLE,
                            cnt, useBeanList.get(cnt),
                            "", "", 0, 0, "", null));
                }
            }

            // This only happens when there are no personalised articles, so the rows are just the
            // banners; widgets then start at the top, e.g. 2 banners and 0 personalised give 2
            // rows and index 0.
            if (homeAdapterArticles.size() <= positionToInsert) {
                positionToInsert = 0;
            }

            // The row index given to each widget model is cnt, its index in widgetLists, not its
            // position in the list.
            for (int cnt = 0; cnt < widgetLists.size(); cnt++) {
                WidgetsTable widget = widgetLists.get(cnt);
                RealmResults<ArticleBean> sectionArticles = DatabaseJanitor.getWidgetSectionContentArticle(String.valueOf(widget.getSecId()));
                List<ArticleBean> newSection = sectionArticles;

                // A widget shows at most the first 5 articles of its section, and a section with
                // no articles is skipped, so it gets no row and no tracking entry.
                if (newSection != null && newSection.size() > 5) {
                    newSection = sectionArticles.subList(0, 5);
                }
                if (newSection != null && newSection.size() == 0) {
                    continue;
                }

                // WIDGET ID
                List<String> subwidgetTextList = new ArrayList();
                for (ArticleBean subwidgetArticle : newSection) {
                    subwidgetTextList.add(subwidgetArticle.getAid() + "");
                }
                widgetTextList.add(subwidgetTextList);

                // WIDGET HEADER
                widgetPositionList.add(widget.getSecName());

                //adding the widgetadapter adapter in the widgetheader
                ArrayList<ArticleDetail> widgetSectionArticlesDetail = ArticleUtil.convertArticleBeanListToArticleDetailList(newSection);
                WidgetAdapter widgetAdapter = new WidgetAdapter(mMainActivity, widgetSectionArticlesDetail, widget.getSecId());
                // Spacing trace for 3 banners and 10 personalised (13 rows): widgets land at 3, 7,
                // 11 and 15, three article rows apart, because the step of 4 includes the widget
                // row itself.
                homeAdapterArticles.add(positionToInsert, new HomeAdapterModel(HomeAdapter.VIEW_WIDGET, cnt, null,
                        widget.getSecName(), widget.getSecName(), widget.getSecId(), widget.getParentSecId(), widget.getType(),
                        widgetAdapter));
                // Near the end, with 17 rows and position 15, 17 is not more than 18, so the next
                // position is 16 and the next widget goes just before the last row.
                if (homeAdapterArticles.size() > positionToInsert + 3) {
                    positionToInsert = positionToInsert + 4;
                } else {

                    positionToInsert = homeAdapterArticles.size() - 1;
                }
            }
            // The footer is appended after all articles and widgets; every in-list ad below is
            // inserted at an index smaller than the list size, so the footer stays after them.
            homeAdapterArticles.add(new HomeAdapterModel(HomeAdapter.VIEW_FOOTER, 0, null, "", "", 0, 0, "", null));

            boolean connectToInternet = NetworkUtils.isNetworkAvailable(getActivity());
            // The ad-free preference skips every ad row, including the two end-of-list ads; each
            // indexed insert happens only when the list already has more rows than that index.
            if (!SharedPreferenceHelper.isUserPreferAdsFree(mMainActivity)) {
                if (connectToInternet) {
                    // Indices 4, 11, 16, 21, 26 and 31 are counted after the earlier inserts; with
                    // 12 rows the middle ad goes to 4 (13 rows), the native ad to 11 (14 rows),
                    // and the rest are skipped.
                    if (4 < homeAdapterArticles.size()) {
                        HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_INLINE_AD, 2, null, "", "", 0, 0, "", null);
                        homeAdapterModel.setAdId("YOUR_AD_UNIT_ID_HP_MIDDLE");
                        homeAdapterModel.setItemViewId("YOUR_AD_UNIT_ID_HP_MIDDLE");
                        homeAdapterArticles.add(4, homeAdapterModel);
                    }

                    if (11 < homeAdapterArticles.size()) {
                        HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_NATIVE_AD, 2, null, "", "", 0, 0, "", null);
                        homeAdapterModel.setAdId("YOUR_AD_UNIT_ID_NATIVE_01");
                        homeAdapterModel.setItemViewId("YOUR_AD_UNIT_ID_NATIVE_01");
                        homeAdapterArticles.add(11, homeAdapterModel);
                    }
                    if (16 < homeAdapterArticles.size()) {
                        HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_INLINE_AD, 2, null, "", "", 0, 0, "", null);
                        homeAdapterModel.setAdId("YOUR_AD_UNIT_ID_HP_FOOTER");
                        homeAdapterModel.setItemViewId("YOUR_AD_UNIT_ID_HP_FOOTER");
                        homeAdapterArticles.add(16, homeAdapterModel);
                    }
                    if (21 < homeAdapterArticles.size()) {
                        HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_NATIVE_AD, 2, null, "", "", 0, 0, "", null);
                        homeAdapterModel.setAdId("YOUR_AD_UNIT_ID_NATIVE_02");
                        homeAdapterModel.setItemViewId("YOUR_AD_UNIT_ID_NATIVE_02");
                        homeAdapterArticles.add(21, homeAdapterModel);
                    }
                    if (26 < homeAdapterArticles.size()) {
                        HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_INLINE_AD, 2, null, "", "", 0, 0, "", null);
                        homeAdapterModel.setItemViewId("YOUR_AD_UNIT_ID_HP_BOTTOM");
                        homeAdapterModel.setAdId("YOUR_AD_UNIT_ID_HP_BOTTOM");
                        homeAdapterArticles.add(26, homeAdapterModel);
                    }
                    if (31 < homeAdapterArticles.size()) {
                        HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_NATIVE_AD, 2, null, "", "", 0, 0, "", null);
                        homeAdapterModel.setAdId("YOUR_AD_UNIT_ID_NATIVE_03");
                        homeAdapterModel.setItemViewId("YOUR_AD_UNIT_ID_NATIVE_03");
                        homeAdapterArticles.add(31, homeAdapterModel);
                    }
                }


                //END OF LIST
                if (connectToInternet) {
                    // Both end ads come after the footer, and each records its own index because
                    // the list size is read just before it is appended.
                    HomeAdapterModel homeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_BOTTOM_INMOBI_AD, homeAdapterArticles.size(), null, "", "", 0, 0, "", null);
                    homeAdapterModel.setAdId("YOUR_AD_ID_END_01");
                    homeAdapterModel.setAdType("300x250");
                    homeAdapterArticles.add(homeAdapterModel);

                    HomeAdapterModel secondHomeAdapterModel = new HomeAdapterModel(HomeAdapter.VIEW_BOTTOM_INMOBI_AD, homeAdapterArticles.size(), null, "", "", 0, 0, "", null);
                    secondHomeAdapterModel.setAdId("YOUR_AD_ID_END_02");
                    secondHomeAdapterModel.setAdType("320x50");
                    homeAdapterArticles.add(secondHomeAdapterModel);
                }
            }
            // Static content is only considered when the list has articles; an empty database
            // gives an empty list with no footer, ads or static row.
            if (connectToInternet) {
                staticItemLoad(homeAdapterArticles, staticPageUrl, isStaticPageEnable, positionInListView);
            }
        }
        // Widget tracking is sent on every build, including an empty one where both lists are
        // empty; the two lists are in the same order, one entry per widget that got a row.
        CleverTapUtil.CleverTapWidget(getActivity(), new CTWidgetTracking(widgetTextList, widgetPositionList));
        return homeAdapterArticles;
    }

    /**
     * Receives the fetch results from the event bus and moves the home refresh forward; messages
     * other than the three handled here are ignored.
     */
    @Subscribe
    public void onEvent(HomeEvents event) {
        List<WidgetsTable> widgetLists;
        WidgetsTable widgetTable;
        String section_id;
        String section_type;
        long syncTime;
        String sectionName;
        SharedPreferences preference;
        switch (event.getMessage()) {
            // After the home data is stored, one section fetch is started per widget, each with
            // that section name's own stored sync time (0 if never saved), and the section counter
            // is reset first.
            case "NewsFeedApiToDB":
                widgetLists = DatabaseJanitor.getWidgetsTable();
                SharedPreferenceHelper.putInt(mMainActivity, "count_section", 0);
                for (int cnt = 0; cnt < widgetLists.size(); cnt++) {
                    widgetTable = widgetLists.get(cnt);
                    section_id = String.valueOf(widgetTable.getSecId());
                    section_type = widgetTable.getType();
                    sectionName = widgetTable.getSecName();
                    preference = NetworkUtils.getSyncTimePref(mMainActivity);
                    syncTime = preference.getLong(sectionName, 0);
                    Log.i(TAG, "onEvent: syncTime for section " + sectionName +
                            " " + syncTime);
                    ApiCallHandler.fetchSectionContent(mMainActivity, 1, section_id, section_type, true, syncTime);
                }
                // With no widget to fetch, "WidgetApiToDB" never comes: finish here instead.
                if (widgetLists.isEmpty()) onEvent(new HomeEvents("WidgetApiToDB"));

                // Only the swipe spinner stops here; the progress dialog stays up until
                // "WidgetApiToDB" or "Retrofit10secfail" arrives.
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case "WidgetApiToDB":
                // Each arrival rebuilds the whole list from the database and clears
                // "refresh_home", so later onResume and visibility calls go back to incremental
                // syncs.
                SharedPreferenceHelper.putBoolean(mMainActivity, "FetchHomeFirst", true);
                SharedPreferenceHelper.putInt(mMainActivity, "count_section", 0);
                mHomeDataList = getHomeDataList();
                if (mHomeAdapterNew != null) {
                    mHomeAdapterNew.setUpdatedListToHomeAdapter(mHomeDataList);
                }
                SharedPreferenceHelper.putBoolean(mMainActivity, "refresh_home", false);
                mProgressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            // The list is rebuilt from whatever is already stored, but "refresh_home" is left as
            // it is, so a pending forced refresh is tried again on the next resume or visibility
            // change.
            case "Retrofit10secfail":
                mHomeDataList = getHomeDataList();
                if (mHomeAdapterNew != null) {
                    mHomeAdapterNew.setUpdatedListToHomeAdapter(mHomeDataList);
                }
                mProgressDialog.dismiss();
                break;

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored before anything else so that the lifecycle callbacks see it; before
        // attach, mMainActivity is null and the fetch and ad steps below are skipped.
        this.isFragmentVisibleToUser = isVisibleToUser;
        Log.i(TAG, "setUserVisibleHint: " + isVisibleToUser + " Home ");
        if (isVisibleToUser && mMainActivity != null) {
            boolean isRefreshHomeRequired = SharedPreferenceHelper.getBoolean(mMainActivity, "refresh_home", false);
            // Same decision as in onResume: an incremental fetch with the stored "Home" sync time
            // unless a forced refresh is pending, which instead does the full fetch with sync time
            // 0.
            if (!NetworkUtils.isSectionNotNeedToSync(mMainActivity, "Home") && isVisibleToUser && !isRefreshHomeRequired) {
                if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
                    mProgressDialog.show();
                    SharedPreferences prefs = NetworkUtils.getSyncTimePref(mMainActivity);
                    long syncTime = prefs.getLong("Home", 0);
                    ApiCallHandler.fetchHomeData(mMainActivity, true, syncTime, false);
                } else {
                    mMainActivity.showSnackBar();
                }
            }

            if (isRefreshHomeRequired && isVisibleToUser) {
                if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
                    mSwipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.show();
                            boolean isSyncTimeChanged = true;
                            ApiCallHandler.fetchHomeData(mMainActivity, true, 0, isSyncTimeChanged);
                        }
                    });
                } else {
                    mMainActivity.showSnackBar();
                }
            }
        }
        if (mHomeAdapterNew != null) {
            // Inline ads are reset when the page is hidden, and the adapter is told the visibility
            // either way.
            if (!isVisibleToUser) {
                mHomeAdapterNew.reInitInlineAds();
            }
            mHomeAdapterNew.setIsFragmentVisibleToUser(isVisibleToUser);
        }
        // Each time the page becomes visible it requests the banner ad and logs the screen to all
        // three analytics services.
        if (isVisibleToUser && mMainActivity != null) {
            mMainActivity.createBannerAdRequest(false, false, "");

            Log.i(TAG, "setUserVisibleHint: Event sent to analytics home");
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(mMainActivity, GoogleAnalyticsTracker.getSectionName(getString(R.string.ga_home)));
            AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(getActivity(), AppFirebaseAnalytics.getSectionName(getString(R.string.ga_home)), HomeFragment.class.getSimpleName());
            FlurryAgent.logEvent("Home Screen");
            FlurryAgent.onPageView();
        }
    }

    /**
     * Adds at most one web content row to the given list, and only when the page is enabled, has a
     * URL and has a position other than -1.
     */
    public void staticItemLoad(ArrayList<HomeAdapterModel> articleDetails, String url, boolean isStaticPage, int position) {

        // The network is checked again here because this method is public and may be called from
        // elsewhere than getHomeDataList.
        if (!NetworkUtils.isNetworkAvailable(getActivity()))
            return;

        if (isStaticPage && url != null && position != -1) {
            HomeAdapterModel staticAdapterModel = new HomeAdapterModel(HomeAdapter.HOME_WEB_CONTAINT);
            staticAdapterModel.setStaticPageUrl(url);
            staticAdapterModel.setItemViewId("HomeAdapterModel.WEB_CONTAINT");

            // The duplicate check relies on HomeAdapterModel's equals, so whether an existing
            // static row is found depends on how that method compares models.
            if (!articleDetails.contains(staticAdapterModel)) {

                // A position inside the list inserts there, and any other position appends at the
                // end; position 40 in a 20-row list gives a last row after the end ads.
                if (articleDetails.size() > position) {
                    articleDetails.add(position, staticAdapterModel);
                } else {
                    articleDetails.add(staticAdapterModel);
                }
            }
        }

    }


}
