/*
 * Shows a RecyclerView list of recommendation items, each with a title, a source line and an
 * image. Tapping a row opens a URL in a Custom Tab after logging the view to Flurry and Google
 * Analytics. onCreateViewHolder inflates a row, the holder caches its child views, and
 * onBindViewHolder fills them and wires the click to loadRecomentation.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PinkiePie;
import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.fentario.OBSDK.b_2;
import com.fentario.OBSDK.c.e;

import java.util.ArrayList;

public class OutBrainRecycleAdapter extends RecyclerView.Adapter<OutBrainRecycleAdapter.OutBrainViewHolder> {
    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up on later
     * binds. It must be non-null because getItemCount reads its size.
     */
    private ArrayList<e> mRecommendationList;

    /**
     * Finds the row's four child views once per inflated view, so binding doesn't repeat
     * findViewById.
     */
    public class OutBrainViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mLinearLayout;
        private ImageView mOutBrainImageView;
        private TextView mSourceTextView;
        private TextView mTitleTextView;

        public OutBrainViewHolder(View view) {
            super(view);
            this.mLinearLayout = (LinearLayout) view.findViewById(R.id.layout_outbrain_parent);
            this.mTitleTextView = (TextView) view.findViewById(R.id.textview_title);
            this.mSourceTextView = (TextView) view.findViewById(R.id.textview_sponsers);
            this.mOutBrainImageView = (ImageView) view.findViewById(R.id.imageview_outbrain);
        }
    }

    public OutBrainRecycleAdapter(Context context, ArrayList<e> arrayList) {
        this.mContext = context;
        this.mRecommendationList = arrayList;
    }

    /**
     * Runs PinkiePie.DianePie, counts a Flurry page view and sets the Google Analytics screen
     * name, then opens str in a Custom Tab using the adapter's context.
     */
    private void loadRecomentation(String str, e container) {
        PinkiePie.DianePie();
        FlurryAgent.onPageView();
        GoogleAnalyticsTracker.setGoogleAnalyticScreenName(this.mContext, "Outbrain Article viewed in webview");
        new CustomTabsIntent.Builder().build().launchUrl(this.mContext, Uri.parse(str));
    }

    @Override
    public int getItemCount() {
        return this.mRecommendationList.size();
    }

    @Override
    public void onBindViewHolder(OutBrainViewHolder his, int i) {
        his.mTitleTextView.setText(this.mRecommendationList.get(i).c());
        his.mSourceTextView.setText(this.mRecommendationList.get(i).d());
        // A null or empty image URL shows the placeholder mipmap. Otherwise Picasso loads the URL
        // with that same placeholder.
        String imageUrl = this.mRecommendationList.get(i).b().a();
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
            his.mOutBrainImageView.setImageResource(R.mipmap.ph_from_around_web_th);
        } else {
            PicassoUtils.downloadImage(this.mContext, imageUrl, his.mOutBrainImageView, R.mipmap.ph_from_around_web_th);
        }
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's click target. It uses i, the position at bind time.
        his.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                e container = OutBrainRecycleAdapter.this.mRecommendationList.get(i);
                // The target URL comes from b_2.a for the clicked item. It is opened before the
                // analytics event below is sent.
                String url = b_2.a(container);
                OutBrainRecycleAdapter.this.loadRecomentation(url, container);
                OutBrainRecycleAdapter.this.mContext.getResources().getString(R.string.ga_article_outbrain_more_clicked);
                PinkiePie.DianePie();
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(OutBrainRecycleAdapter.this.mContext, "Outbrain Item Click", OutBrainRecycleAdapter.this.mContext.getResources().getString(R.string.ga_article_outbrain_more_clicked), OutBrainRecycleAdapter.this.mContext.getResources().getString(R.string.ga_article_detail_lebel));
            }
        });
    }

    @Override
    public OutBrainViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params resolve against it.
        return new OutBrainViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_outbrain_item, viewGroup, false));
    }
}
