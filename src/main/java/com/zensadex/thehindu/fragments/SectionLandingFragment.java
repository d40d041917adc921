/*
 * Drives one section's article list: stored articles from Realm are shown at once, and each fetch
 * through ApiCallHandler stores a page and then re-reads the whole section. Three triggers start a
 * fetch: becoming visible or resuming while visible (page 1, if the section is due for sync),
 * pull-to-refresh (page 1), and scrolling to the end (the next page). isLoading lets only one
 * fetch run at a time. mCurrentPage and isLastPage, derived again after each fetch, tell the
 * scroll listener what to load next.
 */
package com.zensadex.thehindu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.adapter.SectionLandingAdapter;
import com.zensadex.thehindu.database.ApiCallHandler;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.SectionAdapterItem;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.PaginationScrollListener;

import io.reactivex.functions.Consumer;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * This fragment shows the articles of one section (a tab of the section pager), page by page.
 * Page 1 is fetched when the section needs a sync; the next page when the list is scrolled to
 * its end, until a page brings no articles.
 */
public class SectionLandingFragment extends BaseFragment {

    private final String TAG = "SectionLandingFragment";
    private MainActivity mMainActivity;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mSectionRecyclerView;
    private SectionLandingAdapter mSectionLandingAdapter;

    private int mSectionId;
    private String mSectionType;
    private String mSectionName;
    private String staticPageUrl;
    private boolean isStaticPageEnable;
    private int positionInListView;
    private boolean isSubsection;
    private int mParentId;

    /**
     * The highest page number among the stored articles, at least 1; it is recomputed by
     * showSectionArticles, not counted up.
     */
    private int mCurrentPage = 1;
    /**
     * Set for the whole life of a fetch; it keeps refresh, sync and paging from starting another.
     */
    private boolean isLoading;
    /**
     * Set when a fetch adds no higher page; the scroll listener then stops asking.
     */
    private boolean isLastPage;
    /**
     * Kept because the visibility hint can arrive before the view and adapter exist.
     */
    private boolean isFragmentVisibleToUser;

    public static SectionLandingFragment newInstance(int secId, String type, String secName, String link,
                                                     String staticPageUrl, boolean isStaticPageEnable,
                                                     int positionInListView, boolean isSubsection, int parentId) {
        SectionLandingFragment fragment = new SectionLandingFragment();
        Bundle args = new Bundle();
        args.putInt("secId", secId);
        args.putString("type", type);
        args.putString("secName", secName);
        args.putString("staticPageUrl", staticPageUrl);
        args.putBoolean("isStaticPageEnable", isStaticPageEnable);
        args.putInt("positionInListView", positionInListView);
        args.putBoolean("isSubsection", isSubsection);
        args.putInt("parentId", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Any host other than MainActivity throws ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default; for example, the section id stays 0.
        if (getArguments() != null) {
            mSectionId = getArguments().getInt("secId");
            mSectionType = getArguments().getString("type");
            mSectionName = getArguments().getString("secName");
            staticPageUrl = getArguments().getString("staticPageUrl");
            isStaticPageEnable = getArguments().getBoolean("isStaticPageEnable");
            positionInListView = getArguments().getInt("positionInListView");
            isSubsection = getArguments().getBoolean("isSubsection");
            mParentId = getArguments().getInt("parentId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section_landing, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_section);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the spinner that the gesture started is stopped at once.
                if (!NetworkUtils.isNetworkAvailable(mMainActivity)) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mMainActivity.showSnackBar();
                } else if (!isLoading) {
                    // Inline ads are reset before the list is rebuilt from page 1.
                    mSectionLandingAdapter.reInitInlineAds();
                    fetchSectionPage(1);
                }
            }
        });
        mSectionRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_section);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mMainActivity);
        mSectionRecyclerView.setLayoutManager(linearLayoutManager);
        // The subsections fill the explore strip; the pager opened from it is titled with this
        // section's name.
        mSectionLandingAdapter = new SectionLandingAdapter(mMainActivity, mSectionRecyclerView,
                new ArrayList<SectionAdapterItem>(), DatabaseJanitor.getSectionList(mSectionId), mSectionName,
                mSectionName, String.valueOf(mSectionId), NetworkUtils.isNetworkAvailable(mMainActivity));
        mSectionLandingAdapter.setIsSubSection(isSubsection, mParentId);
        mSectionRecyclerView.setAdapter(mSectionLandingAdapter);
        mSectionRecyclerView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks the list as loading; a failed fetch turns this off again.
                mSectionLandingAdapter.setLoadingPosition(true);
                // Asks for the page after the highest one stored, for example page 4 when pages 1
                // to 3 are stored.
                fetchSectionPage(mCurrentPage + 1);
            }

            /**
             * The server does not tell the number of pages; this is the number loaded so far.
             */
            @Override
            public int getTotalPageCount() {
                return mCurrentPage;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // Stored articles show at once, before any fetch, so an offline reader still sees the last
        // stored copy.
        showSectionArticles();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page's visibility hint arrives before its view exists.
        if (isFragmentVisibleToUser && mSectionLandingAdapter != null) {
            mSectionLandingAdapter.setIsFragmentVisibleToUser(isFragmentVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a page the user can see syncs on resume; hidden ones wait for setUserVisibleHint.
        if (isFragmentVisibleToUser) {
            syncFirstPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isFragmentVisibleToUser = isVisibleToUser;
        if (mSectionLandingAdapter != null) {
            if (!isVisibleToUser) {
                // Inline ads are reset when the page is swiped away.
                mSectionLandingAdapter.reInitInlineAds();
            }
            mSectionLandingAdapter.setIsFragmentVisibleToUser(isVisibleToUser);
        }
        // The hint can come before onAttach or onCreateView; in that case syncing is left to
        // onResume, which reads the stored flag.
        if (isVisibleToUser && mMainActivity != null && mSectionLandingAdapter != null) {
            syncFirstPage();
            mMainActivity.createBannerAdRequest(false, false, "");
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(mMainActivity, GoogleAnalyticsTracker.getSectionName(mSectionName));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A static call, so it acts on the adapter class as a whole rather than on this page's
        // adapter.
        SectionLandingAdapter.destroyTBPlacementObject();
    }

    @Override
    public void getDataFromDB() {

    }

    @Override
    public void showLoadingFragment() {

    }

    @Override
    public void hideLoadingFragment() {

    }

    /**
     * Fetches page 1 unless the section was synced lately or a fetch is under way.
     */
    private void syncFirstPage() {
        // The sync check here and the stored sync time in fetchSectionPage are both keyed by
        // section name.
        if (isLoading || NetworkUtils.isSectionNotNeedToSync(mMainActivity, mSectionName)) {
            return;
        }
        // Offline, nothing is fetched and the snackbar tells the reader.
        if (NetworkUtils.isNetworkAvailable(mMainActivity)) {
            mSwipeRefreshLayout.setRefreshing(true);
            fetchSectionPage(1);
        } else {
            mMainActivity.showSnackBar();
        }
    }

    private void fetchSectionPage(final int page) {
        // Set before the request and cleared in onSectionPageFetched on both success and failure.
        isLoading = true;
        // The last sync time of this section, or 0 if it was never synced, passed along with the
        // request.
        long syncTime = NetworkUtils.getSyncTimePref(mMainActivity).getLong(mSectionName, 0);
        ApiCallHandler.fetchSectionContentRX(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isStored) {
                // The Boolean is not used; any success re-reads the stored pages.
                onSectionPageFetched(page, true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.i(TAG, "fetchSectionPage: page " + page + " failed " + throwable);
                onSectionPageFetched(page, false);
            }
        }, mMainActivity, page, String.valueOf(mSectionId), mSectionType, false, syncTime);
    }

    /**
     * After a failed fetch the list stays as it was, and scrolling to its end tries the page again.
     */
    private void onSectionPageFetched(int page, boolean isFetched) {
        // Cleared before the view check, so a fetch that ends after the view is gone does not
        // block later ones.
        isLoading = false;
        if (getView() == null) {
            return;
        }
        // Stops the pull-to-refresh spinner, whichever trigger started the fetch.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isFetched) {
            // isLastPage and mCurrentPage stay unchanged, so the scroll listener asks for the same
            // page again.
            mSectionLandingAdapter.setLoadingPosition(false);
            return;
        }
        showSectionArticles();
        // A page that stored no articles was past the last one.
        isLastPage = mCurrentPage < page;
    }

    /**
     * Shows the stored articles of the section; the highest stored page is the current one.
     */
    private void showSectionArticles() {
        RealmResults<ArticleBean> articles = DatabaseJanitor.getWidgetSectionContentArticle(String.valueOf(mSectionId));
        // Starts at 1 so an empty section still counts as page 1.
        mCurrentPage = 1;
        for (ArticleBean article : articles) {
            mCurrentPage = Math.max(mCurrentPage, article.getPage());
        }
        // The static item is added after the list is set, and one redraw covers both.
        mSectionLandingAdapter.setUpdatedListToHomeAdapter(ArticleUtil.convertArticleBeanListToArticleDetailList(articles));
        mSectionLandingAdapter.staticItemLoad(staticPageUrl, isStaticPageEnable, positionInListView);
        mSectionLandingAdapter.notifyDataSetChanged();
    }
}
