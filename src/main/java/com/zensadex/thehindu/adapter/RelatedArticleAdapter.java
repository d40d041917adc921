/*
 * Binds a list of related articles into recycled card rows, keeping each row's child views in a
 * holder stored as the row's tag. For each row, getView looks up a Realm bookmark record by aid to
 * choose the bookmark icon. It picks the image area and multimedia icon from getHi() and the
 * article type, then fills in the title, section and relative time. Click handlers on the row, the
 * bookmark button and the share button open the detail screen, toggle the bookmark through
 * DetailBaseFragment, or share the article, and the row and bookmark handlers also log analytics
 * events. A bookmark toggle calls notifyDataSetChanged so every row is rebound with fresh bookmark
 * state.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.fragments.DetailBaseFragment;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharingArticleUtil;

import io.realm.Realm;

import java.util.ArrayList;

public class RelatedArticleAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference, not copied, so later changes to it show up after
     * notifyDataSetChanged.
     */
    private ArrayList<ArticleDetail> mRelatedArticleList;

    public RelatedArticleAdapter(Context context, ArrayList<ArticleDetail> relatedArticleList) {
        mContext = context;
        mRelatedArticleList = relatedArticleList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem and getItemId still assume a non-null list and
        // a valid position.
        return null != mRelatedArticleList ? mRelatedArticleList.size() : 0;
    }

    @Override
    public ArticleDetail getItem(int position) {
        return mRelatedArticleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The article's aid serves as the row id.
        return mRelatedArticleList.get(position).getAid();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleDetail bean;
        final RelatedArticleViewHolder viewHolder;
        // Holds the audio link or video id chosen in the switch below; it is copied into a final
        // local before the listeners so the bookmark handler can capture it.
        String mMulitimediaLink = null;
        // This one Realm instance serves both the bookmark query below and the create or remove
        // call in the bookmark handler.
        final Realm mRealm = TheHindu.getRealmInstance();
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the tag avoids repeating the findViewById lookups.
        if (null == convertView) {

            viewHolder = new RelatedArticleViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cardview_article_list, parent, false);
            viewHolder.mArticleImageView = (ImageView) convertView.findViewById(R.id.imageview_article_list_image);
            viewHolder.mArticleTextView = (TextView) convertView.findViewById(R.id.textview_article_list_header);
            viewHolder.mShareArticleButton = (Button) convertView.findViewById(R.id.button_article_share);
            viewHolder.mArticleTimeTextView = (TextView) convertView.findViewById(R.id.textview_time);
            viewHolder.mBookmarkButton = (Button) convertView.findViewById(R.id.button_bookmark);
            viewHolder.mMultimediaButton = (ImageButton) convertView.findViewById(R.id.multimedia_button);
            viewHolder.mImageParentLayout = (FrameLayout) convertView.findViewById(R.id.imageParentLayout);
            viewHolder.mArticleSectionName = (TextView) convertView.findViewById(R.id.section_name);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (RelatedArticleViewHolder) convertView.getTag();
        }

        bean = getItem(position);
        String articleType;
        if (null != bean) {

            // The bookmark lookup runs once per bind, and its result is captured by the bookmark
            // handler, so that handler decides between create and remove from the state at bind
            // time.
            final BookmarkBean bookBean = mRealm.where(BookmarkBean.class).equalTo("aid", bean.getAid()).findFirst();
            articleType = bean.getArticleType();

            // A found record gives the filled icon and a missing one gives the outline icon; both
            // branches set the background because recycled rows keep the previous row's icon.
            if (bookBean != null && bookBean.getAid() == bean.getAid()) {
                viewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);
            } else {
                viewHolder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmark_home_article_wrapper);
            }

            // There are three cases: getHi() equal to 1 loads the image from the first getMe()
            // entry with a placeholder; a photo, audio or video type otherwise shows the image
            // area with the newsfeed placeholder; any other type hides both the image and its
            // parent frame.
            if (bean.getHi() == 1) {
                viewHolder.mImageParentLayout.setVisibility(View.VISIBLE);
                viewHolder.mArticleImageView.setVisibility(View.VISIBLE);
                PicassoUtils.downloadImage(mContext, bean.getMe().get(0).getIm(), viewHolder.mArticleImageView,
                        R.mipmap.ph_from_around_web_th);
            } else if (articleType.equalsIgnoreCase("photo")
                    || articleType.equalsIgnoreCase("audio")
                    || articleType.equalsIgnoreCase("video")) {

                viewHolder.mImageParentLayout.setVisibility(View.VISIBLE);
                viewHolder.mArticleImageView.setVisibility(View.VISIBLE);
                PicassoUtils.downloadImage(mContext, "https//", viewHolder.mArticleImageView,
                        R.mipmap.ph_newsfeed_th);
            } else {
                viewHolder.mArticleImageView.setVisibility(View.GONE);
                viewHolder.mImageParentLayout.setVisibility(View.GONE);
            }

            // The button starts out visible. The switch hides it for "article" and sets an icon
            // for photo, audio or video, and any other type leaves it visible with its current
            // background. Type matching here is case-sensitive.
            viewHolder.mMultimediaButton.setVisibility(View.VISIBLE);

            switch (articleType) {
                case "article":
                    viewHolder.mMultimediaButton.setVisibility(View.GONE);
                    break;
                case "photo":
                    viewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    viewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                    break;
                case "audio":
                    viewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    viewHolder.mMultimediaButton.setBackgroundResource(R.mipmap.audio);
                    mMulitimediaLink = bean.getAudioLink();
                    break;
                case "video":
                    viewHolder.mMultimediaButton.setVisibility(View.VISIBLE);
                    viewHolder.mMultimediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                    mMulitimediaLink = bean.getYoutube_video_id();
                    break;
            }
            final String mMultimediaLink = mMulitimediaLink;
            //making appropriate data to views
            viewHolder.mArticleTextView.setText(bean.getTi());
            viewHolder.mArticleSectionName.setText(bean.getSname());
            // The getGmt() string is parsed to milliseconds in GMT and then turned into a
            // duration-style label.
            String articleTime = DateUtility.getDurationFormattedDate(DateUtility.changeStringToMillisGMT(bean.getGmt()));
            viewHolder.mArticleTimeTextView.setText(articleTime);


            // All listeners are reassigned on every bind, so a recycled row never keeps the
            // handlers of the article it showed before; each one captures this bind's final bean.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean and the "relatedArticle" source tag are passed along, with null as
                    // the third argument.
                    ArticleUtil.launchDetailActivity(mContext, bean.getAid(), null, bean.getAl(), false, bean,
                            "relatedArticle");
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Related Article",
                            "Related article: Article Clicked", "Article detail page");
                    FlurryAgent.logEvent("Related Article: Article Clicked");
                }
            });

            viewHolder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Related Article",
                            "Related article: Bookmark button Clicked", "Article detail Fragment");
                    FlurryAgent.logEvent("Related Article: Bookmark button Clicked");

                    // A null record at bind time means no bookmark, so one is created with the
                    // thumbnail and multimedia link; otherwise the record found at bind time is
                    // removed.
                    if (bookBean == null){
                        DetailBaseFragment
                                .createBookmark(mContext, bean, mRealm,bean.getIm_thumbnail_v2(), mMultimediaLink);
                    } else {
                        DetailBaseFragment.removeBookmark(mContext, bookBean, mRealm);
                    }
                    // This rebinds every row, so the icon and the captured bookmark record match
                    // the new state on the next click.
                    notifyDataSetChanged();
                }
            });

            viewHolder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharingArticleUtil.shareArticle(mContext, bean);
                }
            });

        }
        return convertView;
    }

    /**
     * Cached child views of one row, created once at inflation and reused through the view's tag.
     */
    public class RelatedArticleViewHolder {

        public ImageView mArticleImageView;
        public TextView mArticleTextView;
        public TextView mArticleTimeTextView;
        public View mParentView;
        public Button mShareArticleButton;
        public Button mBookmarkButton;
        public ImageButton mMultimediaButton;
        public FrameLayout mImageParentLayout;
        public TextView mArticleSectionName;

    }
}
