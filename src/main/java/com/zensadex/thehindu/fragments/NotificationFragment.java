/*
 * Lists stored notifications from Realm in a ListView, shows a placeholder when there are none,
 * and opens the tapped article. The live RealmResults back an ArrayAdapter, and a change listener
 * refreshes the list until onDestroyView removes it.
 */
package com.zensadex.thehindu.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.model.NotificationBean;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;

import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The stored push notifications, newest first; a tap opens the article, which marks it read.
 */
public class NotificationFragment extends Fragment {

    private static final String TAG = "NotificationFragment";

    private RealmResults<NotificationBean> mNotificationList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ListView notificationListView = (ListView) view.findViewById(R.id.notification_list);
        // The ListView shows this view in its place whenever the adapter holds no rows.
        notificationListView.setEmptyView(view.findViewById(R.id.notification_empty_view));

        mNotificationList = TheHindu.getRealmInstance().where(NotificationBean.class)
                .findAllSorted("insertionTime", Sort.DESCENDING);
        final ArrayAdapter<NotificationBean> notificationAdapter = new ArrayAdapter<NotificationBean>(getActivity(),
                android.R.layout.simple_list_item_2, android.R.id.text1, mNotificationList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter puts the item's toString in text1; both lines are then
                // overwritten from the bean.
                View row = super.getView(position, convertView, parent);
                NotificationBean bean = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(bean.getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(bean.getSectionName() + " | "
                        + DateUtility.getDurationFormattedDate(bean.getInsertionTime()));
                // Read notifications are dimmed to half opacity.
                row.setAlpha(bean.isRead() ? 0.5f : 1.0f);
                return row;
            }
        };
        notificationListView.setAdapter(notificationAdapter);
        // The adapter wraps the live results, so a change such as a read flag only needs a redraw.
        mNotificationList.addChangeListener((results, changeSet) -> notificationAdapter.notifyDataSetChanged());
        notificationListView.setOnItemClickListener((parent, row, position, id) -> {
            // Rows map one to one onto the results, so the click position indexes them directly.
            NotificationBean bean = mNotificationList.get(position);
            ArticleUtil.launchDetailActivity(getActivity(), bean.getAid(), bean.getSectionId(), null, false, null,
                    "notificationClick");
        });
        GoogleAnalyticsTracker.setGoogleAnalyticScreenName(getActivity(), "Notification Screen");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops change callbacks from reaching the adapter of a view that no longer exists.
        mNotificationList.removeAllChangeListeners();
    }
}
