/*
 * Shows search results in a RecyclerView, with one row per SearchData.DataBean showing a title, a
 * section name and a formatted publish date. onCreateViewHolder inflates a row, and the holder
 * looks up its three text views once. onBindViewHolder fills them and sets a click handler that
 * logs analytics events and opens the article detail screen by aid. updateSearchedList swaps in a
 * new list and redraws all rows.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.SearchData;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchRecyclerHolder> {

    private Context mContext;
    /**
     * getItemCount calls size() directly, so this must be non-null whenever the RecyclerView
     * queries the adapter.
     */
    private List<SearchData.DataBean> mSearchList;

    public SearchAdapter(Context context, List<SearchData.DataBean> list) {
        mContext = context;
        mSearchList = list;
    }

    @Override
    public SearchRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_recycler_item, parent, false);
        return new SearchRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchRecyclerHolder holder, final int position) {
        final SearchData.DataBean bean = mSearchList.get(position);
        holder.title.setText(bean.getTi());
        holder.sname.setText(bean.getSname());
        // The getPd() string is converted to milliseconds and then formatted for the search result
        // style.
        String publishDate = DateUtility
                .getSearchedNewsFormattedDate(DateUtility.changeStringToMillis(bean.getPd()));
        holder.publishDate.setText(publishDate);
        // The click handler is set on the whole row and replaced on every bind, so a recycled
        // holder opens the current bean's article.
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Searched ",
                        "Searched: Article Clicked", "Search Fragment");
                FlurryAgent.logEvent("Searched: Article Clicked");

                // Null is passed where the related-articles list passes the bean, so only the aid
                // and getAl() value travel with the launch.
                ArticleUtil.launchDetailActivity(mContext, bean.getAid(), null, bean.getAl(), false, null,
                        "searchAdapter");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSearchList.size();
    }

    public class SearchRecyclerHolder extends RecyclerView.ViewHolder {

        public View mParentLayout;
        public TextView title, sname, publishDate;

        public SearchRecyclerHolder(View itemView) {
            super(itemView);
            mParentLayout = itemView;
            title = (TextView) itemView.findViewById(R.id.title);
            sname = (TextView) itemView.findViewById(R.id.sectionName);
            publishDate = (TextView) itemView.findViewById(R.id.publish_date);

        }
    }

    /**
     * The reference is replaced without diffing, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void updateSearchedList(List<SearchData.DataBean> list) {
        mSearchList = list;
        notifyDataSetChanged();
    }

}
