/*
 * Shows a list of recommended article items as recycled card rows in an AdapterView. A row is
 * inflated only when no view is available for reuse. Its child views are cached in a holder kept
 * in the view's tag, so rebinding skips the lookups. Each bind shows only the item's header text
 * and its image, loaded from the item's URL or replaced by a fixed placeholder. The time, share
 * and bookmark views are hidden.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.fentario.OBSDK.c.e;

import java.util.List;

/**
 * Adapter Class to Display Outbrain More From Hindu Articles
 */
public class OutbrainMoreFromHinduAdapter extends BaseAdapter {


    private final Context mContext;
    /**
     * Held by reference as passed in, and read directly by getCount and getItem.
     */
    private List<e> mData;

    public OutbrainMoreFromHinduAdapter(List<e> adapterData, Context context) {
        mData = adapterData;
        mContext = context;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public e getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not tied to an item when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View retView, ViewGroup parent) {
        ArticleViewHolder holder;
        if (retView == null) {
            holder = new ArticleViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            retView = inflater.inflate(R.layout.cardview_article_list, parent, false);
            holder.mArticleImageView = (ImageView) retView
                    .findViewById(R.id.imageview_article_list_image);
            holder.mArticleTextView = (TextView) retView
                    .findViewById(R.id.textview_article_list_header);
            holder.mShareArticleButton = (Button) retView
                    .findViewById(R.id.button_article_share);
            holder.mArticleTimeTextView = (TextView) retView
                    .findViewById(R.id.textview_time);
            holder.mBookmarkButton = (Button) retView
                    .findViewById(R.id.button_bookmark);
            retView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) retView.getTag();
        }
        // INVISIBLE, unlike GONE, keeps the hidden views' space, so the card keeps its size. The
        // time view is hidden rather than filled with text.
        holder.mShareArticleButton.setVisibility(View.INVISIBLE);
        holder.mArticleTimeTextView.setVisibility(View.INVISIBLE);
        holder.mBookmarkButton.setVisibility(View.INVISIBLE);
        holder.mArticleTextView.setText(getItem(position).c());
        String url = getItem(position).b().a();
        // An empty URL skips the download, and the placeholder overwrites any image left on a
        // recycled row.
        if(url!=null && !TextUtils.isEmpty(url)) {
            PicassoUtils.downloadImage(mContext, url, holder.mArticleImageView, R.mipmap.ph_from_around_web_th);
        } else {
            holder.mArticleImageView.setImageResource(R.mipmap.ph_from_around_web_th);
        }

        return retView;
    }

    public class ArticleViewHolder {
        public View mParentView;
        public Button mShareArticleButton,mBookmarkButton;
        public TextView mArticleTextView,mArticleTimeTextView;
        public ImageView mArticleImageView;

    }
}
