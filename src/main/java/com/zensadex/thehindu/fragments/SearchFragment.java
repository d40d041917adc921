/*
 * Runs a text search and shows the results in a RecyclerView. Both the search button and the
 * keyboard's search action call search, which checks the query and the network and then sends one
 * request at a time through RxJava. Every outcome ends in showResult, which hides the spinner and
 * chooses between the list and a message.
 */
package com.zensadex.thehindu.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.gson.Gson;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.adapter.SearchAdapter;
import com.zensadex.thehindu.model.SearchData;
import com.zensadex.thehindu.retrofit.RetrofitAPICaller;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the typed words to the search-by-text endpoint and lists the articles found; a result
 * opens its article. Nothing is sent for an empty query.
 */
public class SearchFragment extends Fragment {

    private static final String TAG = "SearchFragment";

    private MainActivity mMainActivity;
    private EditText mSearchEditText;
    private ProgressBar mProgressBar;
    private TextView mMessageView;
    private SearchAdapter mSearchAdapter;
    /**
     * The request in flight, if any; it is disposed before a new search and when the view goes.
     */
    private Disposable mSearchDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any activity other than MainActivity throws ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        mSearchEditText = (EditText) view.findViewById(R.id.search_edit_text);
        mProgressBar = (ProgressBar) view.findViewById(R.id.search_progress);
        mMessageView = (TextView) view.findViewById(R.id.search_message);
        RecyclerView searchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_search);
        // Starts empty; showResult swaps in each answer.
        mSearchAdapter = new SearchAdapter(mMainActivity, new ArrayList<SearchData.DataBean>());
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(mMainActivity));
        searchRecyclerView.setAdapter(mSearchAdapter);

        view.findViewById(R.id.search_button).setOnClickListener(v -> search());
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the search key; other editor actions are left to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        GoogleAnalyticsTracker.setGoogleAnalyticScreenName(mMainActivity, "Search Fragment");
        return view;
    }

    private void search() {
        String query = mSearchEditText.getText().toString().trim();
        // Blank or spaces-only input trims to empty; it clears the list and shows a prompt without
        // sending a request.
        if (query.isEmpty()) {
            showResult(new ArrayList<SearchData.DataBean>(), R.string.search_empty_query);
            return;
        }
        // Offline, the current list and spinner stay as they are and only the snackbar shows.
        if (!NetworkUtils.isNetworkAvailable(mMainActivity)) {
            mMainActivity.showSnackBar();
            return;
        }
        DateUtility.hideKeyBoard(mMainActivity, mSearchEditText);
        // Both trackers receive the query text itself in their event names.
        GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mMainActivity, "Searched ", "Searched: " + query, "Search Fragment");
        FlurryAgent.logEvent("Searched: " + query);
        mProgressBar.setVisibility(View.VISIBLE);
        mMessageView.setVisibility(View.GONE);
        // Disposing the earlier request means a slow older answer can no longer overwrite a newer
        // one. The query is appended with Uri.encode, so climate change becomes climate%20change.
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
        // The service's GET of a whole URL; the answer is read as SearchData.
        mSearchDisposable = RetrofitAPICaller.getInstance(mMainActivity).getWebserviceAPIs()
                .getCommentCount(RetrofitAPICaller.SEARCH_BY_TEXT_URL + Uri.encode(query))
                .subscribeOn(Schedulers.io())
                .map(json -> new Gson().fromJson(json, SearchData.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchData -> {
                    // Parsing runs on the io thread before the switch to the main thread; a reply
                    // with null data counts as no results.
                    List<SearchData.DataBean> found = searchData.getData() == null
                            ? new ArrayList<SearchData.DataBean>() : searchData.getData();
                    showResult(found, R.string.search_no_result);
                }, throwable -> {
                    // Any failure, whether network or parse, clears the list and shows the failure
                    // message.
                    Log.e(TAG, "search: ", throwable);
                    showResult(new ArrayList<SearchData.DataBean>(), R.string.search_failed);
                });
    }

    /**
     * Lists the articles found; with none, shows the message instead.
     */
    private void showResult(List<SearchData.DataBean> found, int emptyMessage) {
        mProgressBar.setVisibility(View.GONE);
        mSearchAdapter.updateSearchedList(found);
        // The message text is always set, but it is shown only when the list is empty.
        mMessageView.setText(emptyMessage);
        mMessageView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends a pending search so its answer does not reach views that are gone.
        if (mSearchDisposable != null) {
            mSearchDisposable.dispose();
        }
    }
}
