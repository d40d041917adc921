/*
 * Lays out a list of ArticleDetail beans as image-and-title cards and turns a tap into a fragment
 * swap. Each bind chooses a thumbnail, preferring the v2 field, rewrites its size token and hands
 * it to PicassoUtils with a placeholder. Rows without any thumbnail get the placeholder directly.
 * A tap replaces the content frame with a SlidingArticleFragment keyed by the card's position and
 * the stored section id, and adds it to the back stack.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.fragments.SlidingArticleFragment;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.PicassoUtils;

import java.util.ArrayList;

/**
 * Cards of one home widget: the first articles of the widget's section, side by side. A tap opens
 * the article pager of that section at the tapped article.
 */
public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.WidgetItemViewHolder> {

    /**
     * Cast to AppCompatActivity on every tap, so it must be one.
     */
    private Context mContext;
    /**
     * Held by reference, not copied. Count and bind read it directly, so changes to the list need
     * a notify call before the strip shows them.
     */
    private ArrayList<ArticleDetail> mWidgetArticleList;
    /**
     * Turned into text with String.valueOf on every tap, so the pager receives the id as a string.
     */
    private int mSecId;

    public WidgetAdapter(Context context, ArrayList<ArticleDetail> widgetArticleList, int secId) {
        this.mContext = context;
        this.mWidgetArticleList = widgetArticleList;
        this.mSecId = secId;
    }

    @Override
    public WidgetItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_widget_item, parent, false);
        return new WidgetItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WidgetItemViewHolder holder, final int position) {
        // Positions outside the list throw IndexOutOfBoundsException here. getItemCount keeps
        // RecyclerView within range.
        ArticleDetail bean = mWidgetArticleList.get(position);
        holder.mTitleTextView.setText(bean.getTi());
        // The v2 thumbnail is tried first and the older field is the fallback. When both are null
        // or empty, the branch below shows the placeholder.
        String thumbnail = bean.getIm_thumbnail_v2();
        if (TextUtils.isEmpty(thumbnail)) {
            thumbnail = bean.getIm_thumbnail();
        }
        if (!TextUtils.isEmpty(thumbnail)) {
            // Every occurrence of FREE_660 becomes SQUARE_170, so a FREE_660 segment in the path
            // turns into SQUARE_170. A URL without the token is passed unchanged.
            PicassoUtils.downloadImage(mContext, thumbnail.replace("FREE_660", "SQUARE_170"), holder.mImageView, R.mipmap.ph_newsfeed_th);
        } else {
            // Setting the placeholder here matters because holders are recycled. Without it, a
            // card with no thumbnail would keep the image of the row it last showed.
            holder.mImageView.setImageResource(R.mipmap.ph_newsfeed_th);
        }
        // position is the one captured when this row was bound, and it becomes the pager's
        // starting index within the section.
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is created fresh on each tap. Nothing from the bean except its index
                // is passed.
                SlidingArticleFragment fragment = SlidingArticleFragment.newInstance(position, String.valueOf(mSecId), false);
                ((AppCompatActivity) mContext).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FRAME_CONTENT, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero articles give an empty strip.
        return mWidgetArticleList.size();
    }

    public class WidgetItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mItemLayout;
        public ImageView mImageView;
        public TextView mTitleTextView;

        public WidgetItemViewHolder(View itemView) {
            super(itemView);
            mItemLayout = (LinearLayout) itemView.findViewById(R.id.layout_widget_item);
            mImageView = (ImageView) itemView.findViewById(R.id.imageview_widget_item);
            mTitleTextView = (TextView) itemView.findViewById(R.id.textview_widget_item);
        }
    }
}
