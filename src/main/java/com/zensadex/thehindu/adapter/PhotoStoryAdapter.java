/*
 * Binds a list of ImageData to RecyclerView rows, each loading the item's im_v2 image through
 * PicassoUtils and showing its caption rendered from HTML at the current text size. The size
 * starts as the constructor value and is reread from shared preferences when
 * RefreshPhotoStoryTextSize is called, which rebinds every row.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.databasemodel.ImageData;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharedPreferenceHelper;

import java.util.ArrayList;

/**
 * The photo story: each picture with its caption, the captions in the reader's photo story text
 * size (sp).
 */
public class PhotoStoryAdapter extends RecyclerView.Adapter<PhotoStoryAdapter.PhotoStoryViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; it must not be null, since getItemCount reads its size.
     */
    private ArrayList<ImageData> mImageList;
    private int mTextSize;

    public PhotoStoryAdapter(Context context, ArrayList<ImageData> imageList, int textSize) {
        mContext = context;
        mImageList = imageList;
        mTextSize = textSize;
    }

    /**
     * Takes the size the reader chose since and shows the captions in it.
     */
    public void RefreshPhotoStoryTextSize() {
        // 12 is passed as the default, for when no size has been stored under this key.
        mTextSize = SharedPreferenceHelper.getInt(mContext, "current_photostory_size", 12);
        // A full refresh rebinds the rows already on screen, which is how they get the new size;
        // rows bound later read mTextSize anyway.
        notifyDataSetChanged();
    }

    @Override
    public PhotoStoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params.
        return new PhotoStoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo_story, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoStoryViewHolder holder, int position) {
        ImageData image = mImageList.get(position);
        PicassoUtils.downloadImage(mContext, image.getIm_v2(), holder.mImageView, R.mipmap.ph_topnews_th);
        // A null or empty caption becomes an empty string instead of going through Html.fromHtml,
        // so a recycled row never keeps the previous item's caption.
        holder.mCaptionTextView.setText(TextUtils.isEmpty(image.getCa()) ? "" : Html.fromHtml(image.getCa()));
        // Set on every bind because holders are recycled across items.
        holder.mCaptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    public class PhotoStoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mCaptionTextView;

        public PhotoStoryViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.photo_story_image);
            mCaptionTextView = itemView.findViewById(R.id.photo_story_caption);
        }
    }
}
