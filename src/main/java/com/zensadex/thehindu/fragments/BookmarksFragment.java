/*
 * Lists the stored bookmarks in a RecyclerView through BookmarkAdapter and swaps in an empty-state
 * text when there are none. The Realm results fetched in onCreateView feed the adapter, which also
 * gets this fragment as its empty-page listener. onResume then chooses between the list and the
 * empty text from those same results.
 */
package com.zensadex.thehindu.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.adapter.BookmarkAdapter;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.ns.callbacks.THP_AppEmptyPageListener;

import io.realm.RealmResults;

/**
 * The saved articles, newest first. A row opens the stored copy, so it reads offline too; when the
 * last one is removed the empty page shows.
 */
public class BookmarksFragment extends Fragment implements THP_AppEmptyPageListener {

    private static final String TAG = "BookmarksFragment";

    private RecyclerView mBookmarkRecyclerView;
    private TextView mEmptyView;
    /**
     * Set in onCreateView and read in onResume, so onResume relies on the view having been made
     * first.
     */
    private RealmResults<BookmarkBean> mBookmarkList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmarks, container, false);
        mBookmarkRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_bookmarks);
        mEmptyView = (TextView) view.findViewById(R.id.bookmark_empty_view);

        // The host must be a MainActivity, or this cast throws.
        MainActivity mainActivity = (MainActivity) getActivity();
        mBookmarkList = DatabaseJanitor.getBookmarksArticles();
        BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(mainActivity, mBookmarkList, this, mainActivity);
        // Lets the adapter call back into this fragment through THP_AppEmptyPageListener.
        bookmarkAdapter.setAppEmptyPageListener(this);
        mBookmarkRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        mBookmarkRecyclerView.setAdapter(bookmarkAdapter);
        GoogleAnalyticsTracker.setGoogleAnalyticScreenName(mainActivity, "Read Later Screen");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, since a detail page may have added or removed bookmarks while
        // this list was hidden.
        showNoBookmarkView(mBookmarkList.isEmpty());
    }

    /**
     * Shows the empty page instead of the list, or the list again.
     */
    public void showNoBookmarkView(boolean isShow) {
        // The two views are always set opposite each other, so exactly one of them shows.
        mEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBookmarkRecyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
