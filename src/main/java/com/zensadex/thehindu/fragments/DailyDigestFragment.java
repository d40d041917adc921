/*
 * Shows the daily digest articles in a vertical RecyclerView, choosing at each view creation
 * between a network fetch and the locally stored list. A day string saved in shared preferences
 * under "daily_digest_sync_date" marks the last completed sync. When that day is not today and the
 * network is up, a progress bar replaces the list and ApiCallHandler is asked to fetch; the list
 * is built later, when a HomeEvents with message "DailyDigestApiToDB" arrives on the app event
 * bus. The bus subscription starts in onResume and ends in onDestroyView, and screen analytics are
 * logged when the page becomes visible.
 */
package com.zensadex.thehindu.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.adapter.DailyDigestAdapter;
import com.zensadex.thehindu.database.ApiCallHandler;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.HomeEvents;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.AppFirebaseAnalytics;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.NetworkUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

public class DailyDigestFragment extends Fragment {

    /**
     * Stays null until a list is first built, from stored data or in onEvent; onResume treats null
     * as nothing to refresh yet.
     */
    DailyDigestAdapter mDailyDigestAdapter;
    private MainActivity mMainActivity;
    private RecyclerView mDigestRecyclerView;
    private ProgressBar mProgressBar;
    private View mRootView;
    /**
     * Records the last visibility hint so that onViewCreated can log the screen when the hint
     * arrived before the view existed.
     */
    private boolean isFragmentVisibleToUser;

    public DailyDigestFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException; the reference
        // serves as context, adapter argument and fetch target.
        mMainActivity = ((MainActivity) context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFragmentVisibleToUser) {
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(), "News Digest Screen");
            AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(getActivity(), "News Digest Screen",
                    DailyDigestFragment.class.getSimpleName());
            FlurryAgent.logEvent("Article : News Digest Screen");
            FlurryAgent.onPageView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_daily_digest, container, false);
        mDigestRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview_digest);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressbar_daily_digest);


        // The empty default means a first launch, with nothing saved yet, always fetches.
        String lastSyncDate = SharedPreferenceHelper.getString(getContext(), "daily_digest_sync_date", "");
        // get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        System.out.println("Current time => " + cal.getTime());

        // Only the day is kept, so any later open on the same local day counts as synced, and the
        // first open after local midnight fetches again.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());

        boolean fetchDigest = false;
        if (lastSyncDate == null || lastSyncDate.isEmpty()) {
            fetchDigest = true;
        } else if (!lastSyncDate.equals(todayDate)) {
            fetchDigest = true;
        }


        // When offline, even a stale date falls through to the stored list, which may be from an
        // earlier day.
        if (NetworkUtils.isNetworkAvailable(getActivity()) && fetchDigest) {
            mProgressBar.setVisibility(View.VISIBLE);
            // The adapter is left null here, so an onResume before the fetch result skips the
            // refresh.
            mDigestRecyclerView.setVisibility(View.GONE);
            // The list is filled later in onEvent.
            ApiCallHandler.fetchDailyDigest(mMainActivity);
        } else {
            // The stored path builds and attaches the adapter at once, with no event needed.
            RealmResults dailyDigestList = DatabaseJanitor.getDailyDigestList();
            Log.d("List", "onCreateView: " + dailyDigestList);

            ArrayList<ArticleDetail> articleDetailList = ArticleUtil.convertArticleBeanListToArticleDetailList(dailyDigestList);
            mDailyDigestAdapter = new DailyDigestAdapter(mMainActivity, articleDetailList, mMainActivity);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mMainActivity, LinearLayoutManager.VERTICAL, false);
            mDigestRecyclerView.setLayoutManager(mLayoutManager);
            mDigestRecyclerView.setHasFixedSize(true);
            mDigestRecyclerView.setAdapter(mDailyDigestAdapter);
        }
        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every resume, but unregistering happens only in onDestroyView;
        // greenrobot EventBus throws if the same subscriber registers twice.
        if (!TheHindu.getmEventBus().isRegistered(this)) {
            TheHindu.getmEventBus().register(this);
        }
        // Refresh from the database once a list has been built, from the cache or after a fetch.
        if (mDailyDigestAdapter != null) {
            RealmResults dailyDigestList = DatabaseJanitor.getDailyDigestList();
            Log.d("List", "onCreateView: " + dailyDigestList);
            ArrayList<ArticleDetail> articleDetailList = ArticleUtil.convertArticleBeanListToArticleDetailList(dailyDigestList);
            // The existing adapter and layout manager are reused; only the data is replaced.
            mDailyDigestAdapter.setUpdatedListToHomeAdapter(articleDetailList);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A fetch that completes while the screen is stopped still fills the list. Events posted
        // after the view is gone are not delivered; the next onCreateView fetches again, since the
        // sync date is saved only in onEvent.
        TheHindu.getmEventBus().unregister(this);

    }

    /**
     * No thread mode is given, so the handler runs on whichever thread posts the event.
     */
    @Subscribe
    public void onEvent(final HomeEvents event) {
        String status = event.getMessage();

        // A switch on a String throws NullPointerException when the message is null, so posted
        // events must carry a message.
        switch (status) {
            case "DailyDigestApiToDB":

                Calendar cal = Calendar.getInstance();
                System.out.println("Current time => " + cal.getTime());
                String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                // The date is saved only once the result arrives, so a fetch that never reports
                // back leaves the old date and the next view creation retries.
                SharedPreferenceHelper.putString(getContext(), "daily_digest_sync_date", todayDate);

                RealmResults dailyDigestList = DatabaseJanitor.getDailyDigestList();
                Log.d("List", "onCreateView: " + dailyDigestList);
                mProgressBar.setVisibility(View.GONE);

                mDigestRecyclerView.setVisibility(View.VISIBLE);
                ArrayList<ArticleDetail> articleDetailList = ArticleUtil.convertArticleBeanListToArticleDetailList(dailyDigestList);
                // A fresh adapter is made even if one already exists, which also covers the first
                // load, when the field is still null.
                mDailyDigestAdapter = new DailyDigestAdapter(mMainActivity, articleDetailList, mMainActivity);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mMainActivity, LinearLayoutManager.VERTICAL, false);
                mDigestRecyclerView.setLayoutManager(mLayoutManager);
                mDigestRecyclerView.setHasFixedSize(true);
                mDigestRecyclerView.setAdapter(mDailyDigestAdapter);

                break;


            // Other HomeEvents messages on the shared bus are ignored here.
            default:
                break;

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored even before the fragment is attached, so onViewCreated can still use
        // it.
        this.isFragmentVisibleToUser = isVisibleToUser;
        // Before onAttach the activity field is null and nothing is logged; onViewCreated logs
        // instead once the view exists.
        if (isVisibleToUser && mMainActivity != null) {
            GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(), "News Digest Screen");
            AppFirebaseAnalytics.setFirbaseAnalyticsScreenRecord(getActivity(), "News Digest Screen",
                    DailyDigestFragment.class.getSimpleName());
            FlurryAgent.logEvent("Article : News Digest Screen");
            FlurryAgent.onPageView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The activity reference set in onAttach is never cleared in this class, so it is still
        // available here.
        mMainActivity.parallaxProgr();
    }
}
