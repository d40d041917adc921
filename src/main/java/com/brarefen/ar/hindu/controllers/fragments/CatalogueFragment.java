/*
 * Shows the feed titles. onCreateView wires the views and calls loadFeeds, which fetches on a new
 * thread. Its callback stores a successful Result in AppController.feedsResult and posts showFeeds
 * to the UI thread. The list and the tap handler both read feeds() from the controller rather than
 * from a local copy, so positions agree as long as the result is not replaced in between. A failed
 * fetch keeps any earlier result.
 */
package com.brarefen.ar.hindu.controllers.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.api.ApiClient;
import com.brarefen.api.request.ApiCall;
import com.brarefen.api.request.ApiCallback;
import com.brarefen.ar.hindu.R;
import com.brarefen.ar.hindu.controllers.AppController;
import com.brarefen.ar.hindu.controllers.activities.ACTImageBlowUp;
import com.brarefen.model.FeedItem;
import com.brarefen.model.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed catalogue: loads the feeds into AppController.feedsResult and lists their titles; a tap opens the feed.
 */
public class CatalogueFragment extends Fragment {
    private ListView listView;
    private View loadingView;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ar_fragment_catalogue, container, false);
        listView = (ListView) view.findViewById(R.id.uiLVFeeds);
        loadingView = view.findViewById(R.id.uiAVLoading);
        emptyView = (TextView) view.findViewById(R.id.uiTVNoFeeds);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes feeds(), the same source the adapter's titles came from, so the
                // order matches.
                FeedItem feed = feeds().get(position);
                Intent intent = new Intent(getActivity(), ACTImageBlowUp.class);
                intent.putExtra(ACTImageBlowUp.feedIdExtra, feed.getId());
                startActivity(intent);
            }
        });
        loadFeeds();
        return view;
    }

    private List<FeedItem> feeds() {
        Result result = AppController.getInstance(getActivity()).feedsResult;
        // Anything but a successful result, including no result yet, gives an empty list, and
        // showFeeds then shows the empty view.
        return result != null && result.isSuccess() ? (List<FeedItem>) result.getData() : new ArrayList<FeedItem>();
    }

    private void loadFeeds() {
        final AppController controller = AppController.getInstance(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The base address comes from the "ar.feed.url" system property, with a built-in
                // default; controller.apiPath supplies the path.
                ApiCall call = ApiClient.createApiCall(System.getProperty("ar.feed.url", "https://api.arfeed.example"),
                        controller.apiPath, null, new ApiCallback() {
                            @Override
                            public void onResponse(int responseCode, Result result, String responseBody) {
                                // Only a success replaces feedsResult, so an error keeps the last
                                // good list.
                                if (result.isSuccess()) {
                                    controller.feedsResult = result;
                                }
                                // getActivity() is null once the fragment is detached. The UI
                                // update is then skipped, though a successful result has already
                                // been stored.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showFeeds();
                                        }
                                    });
                                }
                            }
                        });
                // With no call object, the callback never runs and the loading view stays visible.
                if (call != null) {
                    call.fetchFeeds();
                }
            }
        }).start();
    }

    private void showFeeds() {
        // The fragment may have been removed while the request ran; its views are then left alone.
        if (!isAdded()) {
            return;
        }
        List<String> titles = new ArrayList<String>();
        for (FeedItem feed : feeds()) {
            titles.add(feed.getTitle());
        }
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter each time replaces the whole list instead of adding to it.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }
}
