/*
 * Binds a list of ArticleDetail records into article cards in a RecyclerView and wires each card's
 * bookmark, open and share buttons. On each bind it looks up the BookmarkBean and ArticleBean with
 * the same aid in Realm. These choose the bookmark icon and fade read items. The bind also picks a
 * thumbnail or hides the image area, and sets the multimedia badge from the article type. Card
 * taps push a NewsDigestDetailFragment through the MainActivity given at construction. Bookmark
 * taps add or remove a Realm bookmark and rebind all rows.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.fragments.DetailBaseFragment;
import com.zensadex.thehindu.fragments.NewsDigestDetailFragment;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharingArticleUtil;

import io.realm.Realm;

import java.util.List;

public class DailyDigestAdapter extends RecyclerView.Adapter<DailyDigestAdapter.DailyDigestHolder> {

    private Context mContext;
    /**
     * The list is held by reference, not copied. Binding and getItemCount read it by position, and
     * setUpdatedListToHomeAdapter replaces it.
     */
    private List<ArticleDetail> mNewsDigestBean;
    private MainActivity mainActivity;

    /**
     * Looks up every card view by id once per inflated cardview_article_list, so recycled rows
     * rebind without searching the view tree again.
     */
    class DailyDigestHolder extends RecyclerView.ViewHolder {
        public View mParentView;
        public ImageView mArticleImageView;
        public TextView mArticleTextView, mArticleUpdateTime, mArticleSectionName;
        public Button mShareArticleButton, mBookmarkButton;
        public LinearLayout mLinearLayout;
        public ImageButton mMultimediaButton;
        public FrameLayout mImageParentLayout;

        public DailyDigestHolder(View parentView) {
            super(parentView);
            mParentView = parentView;
            mArticleImageView = (ImageView) mParentView.findViewById(R.id.imageview_article_list_image);
            mArticleTextView = (TextView) mParentView.findViewById(R.id.textview_article_list_header);
            mShareArticleButton = (Button) mParentView.findViewById(R.id.button_article_share);
            mArticleUpdateTime = (TextView) mParentView.findViewById(R.id.textview_time);
            mBookmarkButton = (Button) mParentView.findViewById(R.id.button_bookmark);
            mLinearLayout = (LinearLayout) mParentView.findViewById(R.id.layout_articles_root);
            mMultimediaButton = (ImageButton) mParentView.findViewById(R.id.multimedia_button);
            mImageParentLayout = (FrameLayout) mParentView.findViewById(R.id.imageParentLayout);
            mArticleSectionName = (TextView) mParentView.findViewById(R.id.section_name);
        }
    }

    public DailyDigestAdapter(Context context, List<ArticleDetail> newsDigestBean, MainActivity mainActivity) {
        mContext = context;
        mNewsDigestBean = newsDigestBean;
        this.mainActivity = mainActivity;
    }

    @Override
    public DailyDigestAdapter.DailyDigestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.cardview_article_list, parent, false);
        return new DailyDigestHolder(root);
    }

    @Override
    public void onBindViewHolder(DailyDigestHolder holder, int position) {

        // The bookmark click listener below captures this instance and uses it for its writes.
        Realm mRealm = TheHindu.getRealmInstance();
        final ArticleDetail articleDetail = mNewsDigestBean.get(position);
        // A null result means the article is not bookmarked. The listener captures this bind-time
        // value to decide between creating and removing a bookmark.
        final BookmarkBean bookmarkBean = mRealm.where(BookmarkBean.class)
                .equalTo("aid", articleDetail.getAid()).findFirst();

        if (bookmarkBean != null && bookmarkBean.getAid() == articleDetail.getAid()) {
            holder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
        } else {
            holder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
        }

        // There must be an ArticleBean row for every listed aid, because isRead is called on the
        // result directly. Read cards are drawn at 70% opacity.
        ArticleBean articles = mRealm.where(ArticleBean.class).equalTo("aid", mNewsDigestBean.get(position).getAid()).findFirst();
        if (articles.isRead()) {
            holder.mLinearLayout.setAlpha(0.7f);
        } else {
            holder.mLinearLayout.setAlpha(1f);
        }

        String articleType = articleDetail.getArticleType();
        String thumbNailUrl = articleDetail.getIm_thumbnail_v2();

        // Prefers the v2 thumbnail and falls back to im_thumbnail when it is null or empty.
        if (thumbNailUrl == null || TextUtils.isEmpty(thumbNailUrl)) {
            thumbNailUrl = articleDetail.getIm_thumbnail();
        }
        if (thumbNailUrl != null && !TextUtils.isEmpty(thumbNailUrl)) {
            // Swaps the size token in the path, so ".../FREE_660/a.jpg" becomes
            // ".../SQUARE_170/a.jpg". URLs without the token pass through unchanged.
            String shortThumbNailUrl = thumbNailUrl.replace("FREE_660", "SQUARE_170");
            holder.mImageParentLayout.setVisibility(View.VISIBLE);
            holder.mArticleImageView.setVisibility(View.VISIBLE);
            PicassoUtils.downloadImage(mContext, shortThumbNailUrl, holder.mArticleImageView, R.mipmap.ph_newsfeed_th);
        } else if (articleType.equalsIgnoreCase("photo") || articleType.equalsIgnoreCase("audio") || articleType.equalsIgnoreCase("video")) {
            holder.mImageParentLayout.setVisibility(View.VISIBLE);
            holder.mArticleImageView.setVisibility(View.VISIBLE);
            // Photo, audio and video items with no thumbnail keep the image area visible, with
            // ph_newsfeed_th passed as the placeholder.
            PicassoUtils.downloadImage(mContext, "https//", holder.mArticleImageView, R.mipmap.ph_newsfeed_th);
        } else {
            holder.mArticleImageView.setVisibility(View.GONE);
            holder.mImageParentLayout.setVisibility(View.GONE);
        }

        // Holders are recycled, so the badge is reset each bind. An unlisted type reaches the
        // default branch and stays visible with whatever background an earlier bind left.
        holder.mMultimediaButton.setVisibility(View.VISIBLE);

        // Final so the bookmark listener can capture it. It holds the YouTube id for video, the
        // audio link for audio, and null otherwise. Unlike the check above, this switch is
        // case-sensitive.
        final String multiMediaLink;
        switch (articleType) {
            case "article":
                holder.mMultimediaButton.setVisibility(View.GONE);
                multiMediaLink = null;
                break;
            case "photo":
                holder.mMultimediaButton.setVisibility(View.VISIBLE);
                holder.mMultimediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                multiMediaLink = null;
                break;
            case "video":
                holder.mMultimediaButton.setVisibility(View.VISIBLE);
                holder.mMultimediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                multiMediaLink = articleDetail.getYoutube_video_id();
                break;
            case "audio":
                holder.mMultimediaButton.setVisibility(View.VISIBLE);
                holder.mMultimediaButton.setBackgroundResource(R.mipmap.audio);
                multiMediaLink = articleDetail.getAudioLink();
                break;
            default:
                multiMediaLink = null;
                break;
        }

        holder.mArticleTextView.setText(mNewsDigestBean.get(position).getTi());
        // getSname must not be null here. An empty name hides the label so no blank line takes
        // space.
        if (!mNewsDigestBean.get(position).getSname().isEmpty()) {
            holder.mArticleSectionName.setVisibility(View.VISIBLE);
            holder.mArticleSectionName.setText(mNewsDigestBean.get(position).getSname());
        } else {
            holder.mArticleSectionName.setVisibility(View.GONE);
        }

        // Turns the GMT timestamp string into milliseconds, then formats it as a relative duration
        // for display.
        String relativeDate = DateUtility.getDurationFormattedDate(DateUtility.changeStringToMillisGMT(mNewsDigestBean.get(position).getGmt()));
        holder.mArticleUpdateTime.setText(relativeDate);

        holder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the v2-then-fallback choice, so the bookmark stores the original
                // thumbnail URL rather than the SQUARE_170 variant.
                String thumbNailUrl = articleDetail.getIm_thumbnail_v2();
                if (thumbNailUrl == null || TextUtils.isEmpty(thumbNailUrl)) {
                    thumbNailUrl = articleDetail.getIm_thumbnail();
                }
                // Uses the bookmark state captured at bind time. After a change,
                // notifyDataSetChanged rebinds every row, so the next tap sees fresh state and the
                // icon updates.
                if (bookmarkBean == null) {
                    DetailBaseFragment.createBookmark(mContext, articleDetail, mRealm, thumbNailUrl, multiMediaLink);
                } else {
                    DetailBaseFragment.removeBookmark(mContext, bookmarkBean, mRealm);
                }
                notifyDataSetChanged();
            }
        });

        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar is expanded before the detail fragment is pushed onto the activity's
                // section stack.
                mainActivity.expandToolbar();
                // The aid is read from the list at the position captured at bind time. If the list
                // is replaced without a rebind, it could differ from articleDetail, which is
                // passed alongside it.
                NewsDigestDetailFragment newsDigestDetailFragment = NewsDigestDetailFragment.newInstance(mNewsDigestBean.get(position).
                        getAid(), "0", null, false, articleDetail);
                mainActivity.pushSection(newsDigestDetailFragment);
            }
        });
        holder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the ArticleDetail captured at bind time.
                SharingArticleUtil.shareArticle(mContext,articleDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNewsDigestBean.size();
    }

    /**
     * Replaces the list reference wholesale and rebinds all rows, with no per-item change
     * notifications.
     */
    public void setUpdatedListToHomeAdapter(List<ArticleDetail> newsDigestBean) {
        mNewsDigestBean = newsDigestBean;
        notifyDataSetChanged();
    }
}
