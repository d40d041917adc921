/*
 * Shows bookmarked articles from a live Realm collection as a RecyclerView list, with one row
 * layout for every item. Each bind in fillArticleData picks a thumbnail, a media badge, a date
 * header and a read-state alpha, and wires click handlers that open the article, share it or
 * delete the bookmark from Realm. A row's date header comes from comparing its bookmark date with
 * the row above it, and with mTodaysDate, which is captured when the adapter is built. Which
 * screen an article opens in depends on mFrom: unless it equals "bookmarks", a detail fragment
 * replaces the content frame; otherwise ArticleUtil launches the detail screen.
 */
package com.zensadex.thehindu.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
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

import com.flurry.android.FlurryAgent;
import com.zensadex.thehindu.R;
import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.activity.MainActivity;
import com.zensadex.thehindu.database.DatabaseJanitor;
import com.zensadex.thehindu.fragments.BookmarkArticleDetailFragment;
import com.zensadex.thehindu.fragments.BookmarksFragment;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.ImageBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;
import com.zensadex.thehindu.utils.DateUtility;
import com.zensadex.thehindu.utils.GoogleAnalyticsTracker;
import com.zensadex.thehindu.utils.PicassoUtils;
import com.zensadex.thehindu.utils.SharingArticleUtil;
import com.ns.alerts.Alerts;
import com.ns.callbacks.THP_AppEmptyPageListener;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Iterator;
import java.util.List;

/**
 * Adapter for Bookmark module
 *
 */

public class BookmarkAdapter extends RealmRecyclerViewAdapter<BookmarkBean, RecyclerView.ViewHolder> {

    /**
     * Used for image loading, analytics and strings, and cast to AppCompatActivity when an article
     * opens as a fragment, so on that path it must be an AppCompatActivity.
     */
    private Context mContext;
    /**
     * The list that binding, counting and the header comparison all read; setBookmarkList swaps
     * it.
     */
    private OrderedRealmCollection<BookmarkBean> mBookmarkArticleList;
    /**
     * Formatted once at construction, so "Today" means the day the adapter was built, even if the
     * list stays open past midnight.
     */
    private String mTodaysDate;
    private String mUpdatedDate;
    /**
     * Compared case-insensitively with "bookmarks"; null, as left by the first constructor, takes
     * the fragment path and allows the "Today" header.
     */
    private String mFrom;
    /**
     * Set only by the first constructor; the second leaves it null, so the row click then skips
     * expandToolbar.
     */
    private MainActivity mMainActivity;
    private BookmarksFragment mBookmarksFragment;
    private THP_AppEmptyPageListener appEmptyPageListener;

    public void setAppEmptyPageListener(THP_AppEmptyPageListener appEmptyPageListener) {
        this.appEmptyPageListener = appEmptyPageListener;
    }

    public BookmarkAdapter(Context context, OrderedRealmCollection<BookmarkBean> articlesList, BookmarksFragment fragment, MainActivity activity) {
        // The true flag makes RealmRecyclerViewAdapter refresh the list when the Realm collection
        // changes, which is how a deleted bookmark drops out of view.
        super(context, articlesList, true);
        mContext = context;
        mBookmarkArticleList = articlesList;
        mTodaysDate = DateUtility.getDd_MMM_yy(System.currentTimeMillis());
        // mUpdatedDate holds the date of the row above the one being bound and decides whether
        // that row starts a new date group.
        mUpdatedDate = mTodaysDate;

        this.mBookmarksFragment = fragment;
        mMainActivity = activity;
    }

    /**
     * Leaves mMainActivity null, and records where the list is shown so clicks and headers can
     * branch on it.
     */
    public BookmarkAdapter(Context context, OrderedRealmCollection<BookmarkBean> articlesList, String from, BookmarksFragment fragment) {
        super(context, articlesList, true);
        mContext = context;
        mBookmarkArticleList = articlesList;
        mTodaysDate = DateUtility.getDd_MMM_yy(System.currentTimeMillis());
        mUpdatedDate = mTodaysDate;
        this.mFrom = from;
        this.mBookmarksFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_article_items, parent, false);
        return new SectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SectionViewHolder.
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        fillArticleData(sectionViewHolder, position);
    }

    private void fillArticleData(SectionViewHolder holder, final int position) {
        // Taken once per bind and captured by the bookmark button listener, which deletes in this
        // Realm.
        final Realm mRealm = TheHindu.getRealmInstance();

        final BookmarkBean bean = mBookmarkArticleList.get(position);

        // Every row here is a saved bookmark, so the button always shows the bookmarked state.
        holder.mBookmarkButton.setBackgroundResource(R.drawable.ic_bookmarked_home_article_wrapper);

        String articleTypeMM = bean.getArticleType();

        String im_thumbnail_v2 = bean.getIm_thumbnail_v2();

        // Without a thumbnail, the first entry of getMe supplies its getIm_v2 URL instead; an
        // empty or null list leaves no image.
        if (im_thumbnail_v2 == null || TextUtils.isEmpty(im_thumbnail_v2)) {
            List<ImageBean> altImageList = bean.getMe();

            if (altImageList != null && altImageList.size() > 0) {
                im_thumbnail_v2 = bean.getMe().get(0).getIm_v2();
            }
        }

        if (im_thumbnail_v2 != null && !TextUtils.isEmpty(im_thumbnail_v2)) {
            // Rewrites the URL by replacing the FREE_660 token with SQUARE_170 before loading.
            im_thumbnail_v2 = im_thumbnail_v2.replace("FREE_660", "SQUARE_170");
            holder.mImageParentLayout.setVisibility(View.VISIBLE);
            holder.mArticleImageView.setVisibility(View.VISIBLE);
            PicassoUtils.downloadImage(mContext, im_thumbnail_v2, holder.mArticleImageView, R.mipmap.ph_newsfeed_th);
        } else if (articleTypeMM.equalsIgnoreCase("photo") || articleTypeMM.equalsIgnoreCase("audio") || articleTypeMM.equalsIgnoreCase("video")) {
            holder.mImageParentLayout.setVisibility(View.VISIBLE);
            holder.mArticleImageView.setVisibility(View.VISIBLE);
            PicassoUtils.downloadImage(mContext, "https//", holder.mArticleImageView, R.mipmap.ph_newsfeed_th);
        } else {
            // Plain items without an image collapse the image area entirely.
            holder.mArticleImageView.setVisibility(View.GONE);
            holder.mImageParentLayout.setVisibility(View.GONE);
        }

        //Determine what type of media item is available
        //set the type of multimedia item
        holder.mMultimediaButton.setVisibility(View.VISIBLE);

        // Matched case-sensitively, unlike the equalsIgnoreCase checks above; "article" hides the
        // badge set visible just before.
        switch (articleTypeMM) {
            case "audio":
                holder.mMultimediaButton.setVisibility(View.VISIBLE);
                holder.mMultimediaButton.setBackgroundResource(R.mipmap.audio);
                break;

            case "photo":
                holder.mMultimediaButton.setVisibility(View.VISIBLE);
                holder.mMultimediaButton.setBackgroundResource(R.drawable.ic_image_mm_wrapper);
                break;

            case "video":
                holder.mMultimediaButton.setVisibility(View.VISIBLE);
                holder.mMultimediaButton.setBackgroundResource(R.drawable.ic_play_mm_wrapper);
                break;
            case "article":
                holder.mMultimediaButton.setVisibility(View.GONE);
                break;
        }

        holder.mArticleTextView.setText(bean.getTi());
        // The GMT string is turned into milliseconds and then into a duration text for the time
        // label.
        String timeDuration = DateUtility.getDurationFormattedDate(DateUtility.changeStringToMillisGMT(bean.getGmt()));
        holder.mArticleUpdateTime.setText(timeDuration);

        // set the section name
        holder.mArticleSectionName.setText(bean.getSname());
        // A date header is shown only when this row's bookmark date differs from that of the row
        // above it, so the outcome does not depend on the order in which rows are bound.
        String date = DateUtility.getDd_MMM_yy(bean.getBookmarkDate());
        // Example: rows bookmarked 12 Mar, 12 Mar, 11 Mar show headers on rows 0 and 2 only; row 0
        // always gets one unless it is today's on the bookmarks screen.
        if (position == 0) {
            mUpdatedDate = DateUtility.getDd_MMM_yy(bean.getBookmarkDate());
            if (mUpdatedDate.equalsIgnoreCase(mTodaysDate)) {
                // Today's first group is labelled "Today" except on the bookmarks screen, where
                // its header is hidden.
                if (mFrom == null || !mFrom.equalsIgnoreCase("bookmarks")) {
                    holder.mTimeHeaderTextview.setText("Today");
                    holder.mTimeHeaderTextview.setVisibility(View.VISIBLE);
                } else {
                    holder.mTimeHeaderTextview.setVisibility(View.GONE);
                }
            } else {
                holder.mTimeHeaderTextview.setVisibility(View.VISIBLE);
                holder.mTimeHeaderTextview.setText(mUpdatedDate);
            }
        } else {
            // Reads the previous row's date straight from the list, so the row above need not have
            // been bound first.
            mUpdatedDate = DateUtility.getDd_MMM_yy(mBookmarkArticleList.get(position - 1).getBookmarkDate());
            if (date.equalsIgnoreCase(mUpdatedDate)) {
                holder.mTimeHeaderTextview.setVisibility(View.GONE);
            } else {
                mUpdatedDate = DateUtility.getDd_MMM_yy(bean.getBookmarkDate());
                holder.mTimeHeaderTextview.setText(DateUtility.getDd_MMM_yy(bean.getBookmarkDate()));
                holder.mTimeHeaderTextview.setVisibility(View.VISIBLE);
            }
        }
        // A row click expands the main toolbar when an activity was given, logs analytics, then
        // opens the article.
        holder.mParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMainActivity != null) {
                    mMainActivity.expandToolbar();
                }
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Read Later", "Read later: Article clicked", "Read Later");
                FlurryAgent.logEvent("Read Later: Article clicked");
                // Outside the bookmarks screen the article opens as a fragment in FRAME_CONTENT,
                // added to the back stack so Back returns to this list.
                if (mFrom == null || !mFrom.equalsIgnoreCase("bookmarks")) {
                    BookmarkArticleDetailFragment fragment = BookmarkArticleDetailFragment.newInstance(bean.getAid(), bean.getSid());
                    ((AppCompatActivity) mContext).getSupportFragmentManager().
                            beginTransaction().replace(R.id.FRAME_CONTENT, fragment).
                            addToBackStack(null).commit();
                } else {
                    launchDetailActivity(bean);
                }
            }
        });
        // The media badge opens the article the same way as the row, but without expanding the
        // toolbar.
        holder.mMultimediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Read Later", "Read later: Article clicked", "Read Later");
                FlurryAgent.logEvent("Read Later: Article clicked");
                if (mFrom == null || !mFrom.equalsIgnoreCase("bookmarks")) {
                    BookmarkArticleDetailFragment fragment = BookmarkArticleDetailFragment.newInstance(bean.getAid(), bean.getSid());
                    ((AppCompatActivity) mContext).getSupportFragmentManager().
                            beginTransaction().replace(R.id.FRAME_CONTENT, fragment).
                            addToBackStack(null).commit();
                } else {
                    launchDetailActivity(bean);
                }
            }
        });

        // Read bookmarks are dimmed to half opacity; unread ones are reset to full, since recycled
        // rows keep their previous alpha.
        if (!bean.isRead()) {
            holder.mParentLayout.setAlpha(1.0f);
        } else {
            holder.mParentLayout.setAlpha(0.5f);
        }

        holder.mBookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAnalyticsTracker.setGoogleAnalyticsEvent(mContext, "Read Later", mContext.getString(R.string.ga_bookmark_read_later_button_clicked), "Home Fragment");
                FlurryAgent.logEvent(mContext.getString(R.string.ga_bookmark_read_later_button_clicked));
                // Checked before the delete, while the list still holds the last item, so the
                // empty view shows as that item goes.
                if (mBookmarkArticleList.size() == 1) {
                    mBookmarksFragment.showNoBookmarkView(true);
                }
                // The delete must run inside a Realm write transaction; the auto-updating
                // collection then drops the row without a manual notify.
                mRealm.beginTransaction();
                bean.deleteFromRealm();
                mRealm.commitTransaction();
                Alerts.showToastAtCenter(mContext, mContext.getResources().getString(R.string.removed_from_bookmark));
            }
        });

        holder.mShareArticleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharingArticleUtil.shareArticle(mContext, bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts straight from the live Realm collection, so it reflects deletions at once.
        return mBookmarkArticleList.size();
    }

    /**
     * Replaces the list that binding and counting use and redraws every row.
     */
    public void setBookmarkList(OrderedRealmCollection<BookmarkBean> articlesList) {
        this.mBookmarkArticleList = articlesList;
        notifyDataSetChanged();
    }

    private int getArticlePositionPosition(int aid) {
        int articlePosition = 0, i = 0;
        Iterator<BookmarkBean> iterator = DatabaseJanitor.getBookmarksArticles().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getAid() == aid) {
                articlePosition = i;
                break;
            }
            i++;
        }

        return articlePosition;
    }

    /**
     * Looks up each child view once per inflated row so later binds reuse the references.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public Button mBookmarkButton;
        public ImageButton mMultimediaButton;
        public ImageView mArticleImageView;
        public TextView mArticleTextView;
        public TextView mArticleUpdateTime;
        public TextView mTimeHeaderTextview;
        public LinearLayout mParentLayout;
        public View mParentView;
        public Button mShareArticleButton;
        public FrameLayout mImageParentLayout;

        public TextView mArticleSectionName;

        public SectionViewHolder(View v) {
            super(v);
            mParentView = v;
            mArticleImageView = (ImageView) mParentView.findViewById(R.id.imageview_article_list_image);
            mArticleTextView = (TextView) mParentView.findViewById(R.id.textview_article_list_header);
            mArticleUpdateTime = (TextView) mParentView.findViewById(R.id.textview_time);
            mBookmarkButton = (Button) mParentView.findViewById(R.id.button_bookmark);
            mShareArticleButton = (Button) v.findViewById(R.id.button_article_share);

            mTimeHeaderTextview = (TextView) v.findViewById(R.id.time_header);
            mParentLayout = (LinearLayout) v.findViewById(R.id.layout_articles_root);
            mMultimediaButton = (ImageButton) v.findViewById(R.id.multimedia_button);
            mImageParentLayout = (FrameLayout) v.findViewById(R.id.imageParentLayout);
            mArticleSectionName = (TextView) v.findViewById(R.id.section_name);
        }
    }

    /**
     * Opens the bookmark in the detail screen as the ArticleDetail that ArticleUtil makes of it,
     * always as not breaking.
     */
    private void launchDetailActivity(BookmarkBean bean) {
        ArticleDetail articleDetail = ArticleUtil.convertBookmarkToArticleDetail(bean);
        // Bookmarks are always opened as not breaking.
        boolean isBreaking = false;
        ArticleUtil.launchDetailActivity(mContext, bean.getAid(), bean.getSid(), bean.getAl(), isBreaking, articleDetail, mFrom);
    }
}
