/*
 * Converts article, bookmark, image and section bean objects into the ArticleDetail, ImageData and
 * SectionsSubsection models, and back from ImageData to ImageBean, and starts the detail, comment
 * and web screens. Article conversion passes most fields positionally through one long
 * ArticleDetail constructor call, then copies the rest with a fixed series of setters. Image and
 * section lists are built by the helper converters, and related articles are converted by calling
 * the list converter recursively. The launch methods put their arguments into an Intent under
 * string keys and call startActivity on the given context.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.content.Intent;

import com.zensadex.thehindu.activity.CommentActivity;
import com.zensadex.thehindu.activity.DetailActivity;
import com.zensadex.thehindu.activity.WebActivityForSection;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.ImageBean;
import com.zensadex.thehindu.model.SectionsContainingArticleBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.model.databasemodel.ImageData;
import com.zensadex.thehindu.model.databasemodel.SectionsSubsection;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state, so every call builds new result objects.
 */
public class ArticleUtil {

    // convert ArticleBean list to ArticleDetail arraylist
    public static ArrayList<ArticleDetail> convertArticleBeanListToArticleDetailList(List<ArticleBean> articleBeanArrayList) {
        ArrayList<ArticleDetail> articleDetailArrayList = new ArrayList<>();
        // Records each aid already converted, as a string, so repeated articles in the input are
        // skipped.
        ArrayList<String> articleIdArrayList = new ArrayList<>();
        if (articleBeanArrayList != null && articleBeanArrayList.size() > 0) {
            for (ArticleBean bean : articleBeanArrayList) {
                // Keeps only the first article for each aid. For example, input aids 5, 7, 5 give
                // two details, for 5 and 7, in that order.
                if ((articleIdArrayList.contains(bean.getAid() + ""))) {
                    continue;
                }
                articleIdArrayList.add(bean.getAid() + "");

                // Arguments are positional and must follow the ArticleDetail constructor's order.
                // The getRn() list is converted by recursion, so each nested related-article list
                // is deduplicated only within itself, not against its parent list.
                ArticleDetail articleDetail = new ArticleDetail(bean.getAid(), bean.getSid(), bean.getSname(), bean.getPd(), bean.getTi(), bean.getAu(), bean.getAl(), bean.getGmt(), bean.getDe(), bean.getLe(), bean.getVid(), bean.getYoutube_video_id(), bean.getIs_rn(), bean.getHi(), bean.getParentId(), bean.getParentName(), bean.getAudioLink(), bean.getInsertionTime(),
                        bean.getAdd_pos(), bean.getP4_pos(), bean.getIm_thumbnail(), bean.getArticleType(), getImageList(bean.getMe()), convertArticleBeanListToArticleDetailList(bean.getRn()), getSectionSubSection(bean.getSections()), bean.getLocation(), bean.getIm_thumbnail_v2());
                // These fields are not constructor parameters, so they are set after construction.
                // A field missing from this list would keep ArticleDetail's default value.
                articleDetail.setOd(bean.getOd());
                articleDetail.setPid(bean.getPid());
                articleDetail.setBk(bean.getBk());
                articleDetail.setPage(bean.getPage());
                articleDetail.setRead(bean.isRead());
                articleDetail.setComm_count(bean.getComm_count());
                articleDetail.setArticleRestricted(bean.getIsArticleRestricted());
                articleDetailArrayList.add(articleDetail);
            }
        }

        // Null or empty input gives an empty list, never null.
        return articleDetailArrayList;
    }

    // convert ArticleBean object to ArticleDetail object
    public static ArticleDetail convertToArticleDetail(ArticleBean articleObj) {
        ArticleDetail articleDetail = null;
        // Returns null when the bean is null or reports itself not valid, so callers must check
        // the result.
        if (articleObj != null && articleObj.isValid()) {
            // Uses the same field mapping as the list converter. The bean's related articles still
            // pass through that converter and are deduplicated by aid.
            articleDetail = new ArticleDetail(articleObj.getAid(), articleObj.getSid(), articleObj.getSname(), articleObj.getPd(), articleObj.getTi(), articleObj.getAu(), articleObj.getAl(), articleObj.getGmt(), articleObj.getDe(), articleObj.getLe(), articleObj.getVid(), articleObj.getYoutube_video_id(), articleObj.getIs_rn(), articleObj.getHi(), articleObj.getParentId(), articleObj.getParentName(), articleObj.getAudioLink(), articleObj.getInsertionTime(),
                    articleObj.getAdd_pos(), articleObj.getP4_pos(), articleObj.getIm_thumbnail(), articleObj.getArticleType(), getImageList(articleObj.getMe()), convertArticleBeanListToArticleDetailList(articleObj.getRn()), getSectionSubSection(articleObj.getSections()), articleObj.getLocation(), articleObj.getIm_thumbnail_v2());
            articleDetail.setOd(articleObj.getOd());
            articleDetail.setPid(articleObj.getPid());
            articleDetail.setBk(articleObj.getBk());
            articleDetail.setPage(articleObj.getPage());
            articleDetail.setRead(articleObj.isRead());
            articleDetail.setComm_count(articleObj.getComm_count());
            articleDetail.setArticleRestricted(articleObj.getIsArticleRestricted());
        }
        return articleDetail;
    }

    // get ImageData list
    public static ArrayList<ImageData> getImageList(RealmList<ImageBean> imageBeanList) {
        ArrayList<ImageData> imageDataList = new ArrayList<>();
        // An empty source list gives an empty result list. Only the im, ca and im_v2 values of
        // each image are carried over.
        if (imageBeanList.isValid() && imageBeanList.size() > 0) {
            for (ImageBean imageBean : imageBeanList) {
                imageDataList.add(new ImageData(imageBean.getIm(), imageBean.getCa(), imageBean.getIm_v2()));
            }
        }
        return imageDataList;
    }

    // get ImageBean list
    public static RealmList<ImageBean> getImageBeanList(List<ImageData> imageDataList) {
        // The list is created with the no-argument RealmList constructor, so it is unmanaged and
        // is filled with new ImageBean objects. Null or empty input returns it empty.
        RealmList<ImageBean> imageBeanList = new RealmList<>();
        if (imageDataList != null && imageDataList.size() > 0) {
            for (ImageData data : imageDataList) {
                ImageBean imageBean = new ImageBean();
                imageBean.setCa(data.getCa());
                imageBean.setIm(data.getIm());
                imageBean.setIm_v2(data.getIm_v2());
                imageBeanList.add(imageBean);
            }
        }
        return imageBeanList;
    }

    // get SectionsSubsection ArrayList
    private static ArrayList<SectionsSubsection> getSectionSubSection(RealmList<SectionsContainingArticleBean> containingArticleBean) {
        ArrayList<SectionsSubsection> sectionsSubsectionArrayList = new ArrayList<>();
        if (containingArticleBean.isValid() && containingArticleBean.size() > 0) {
            for (SectionsContainingArticleBean sectionsContainingArticleBean : containingArticleBean) {
                // Only the section id and name are carried into each SectionsSubsection.
                sectionsSubsectionArrayList.add(new SectionsSubsection(sectionsContainingArticleBean.getSection_id(), sectionsContainingArticleBean.getSection_name()));
            }
        }
        return sectionsSubsectionArrayList;
    }

    /**
     * Method to launch {@link DetailActivity}.
     */
    public static void launchDetailActivity(Context context, int articleId, String articleSectionId, String articleLink, boolean isFrompager, ArticleDetail articleDetail, String pageFrom) {
        // The key strings below are what the receiving activity sees, so renaming one here changes
        // which extra arrives there.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("articleid", articleId);
        intent.putExtra("articlelink", articleLink);
        intent.putExtra("is_frompager", isFrompager);
        // Passing ArticleDetail as an extra requires it to be Parcelable or Serializable.
        intent.putExtra("articledetail", articleDetail);
        intent.putExtra("sectionid", articleSectionId);
        intent.putExtra("from", pageFrom);
        // Records the launch moment in epoch milliseconds under startTimeKey.
        intent.putExtra("startTimeKey", System.currentTimeMillis());
        context.startActivity(intent);
    }

    /**
     * Method to launch {@link CommentActivity}.
     */
    public static void launchCommentActivity(Context context, String aId, String articleLink, String articleTitle, String articleTime, String commentCount, boolean isPostComment, String imgUrl) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("article_id", aId);
        intent.putExtra("article_link", articleLink);
        intent.putExtra("article_title", articleTitle);
        intent.putExtra("article_time", articleTime);
        // The comment count travels as a String, not a number.
        intent.putExtra("comment_count", commentCount);
        intent.putExtra("is_post_comment", isPostComment);
        intent.putExtra("imgUrl", imgUrl);
        context.startActivity(intent);
    }

    /**
     * Method to launch {@link WebActivityForSection}.
     */
    public static void launchWebActivity(Context context, String sectionName, String url) {
        Intent i = new Intent(context, WebActivityForSection.class);
        // The URL and section name are passed unchanged.
        i.putExtra("web_url", url);
        i.putExtra("web_section_name", sectionName);
        context.startActivity(i);
    }

    // convert BookmarkBean object to ArticleDetail object
    public static ArticleDetail convertBookmarkToArticleDetail(BookmarkBean articleObj) {
        ArticleDetail articleDetail = null;
        if (articleObj != null && articleObj.isValid()) {
            // Bookmarks have fewer fields, so some slots reuse others: the multimedia path fills
            // both the video-id and the audio-link slots, pid fills the parent-id slot, sname
            // fills the parent-name slot, and bookmark date fills the insertion-time slot. is_rn
            // is false, and the related-article and section lists are null rather than empty.
            // im_thumbnail_v2 fills both thumbnail slots.
            articleDetail = new ArticleDetail(articleObj.getAid(), articleObj.getSid(), articleObj.getSname(), articleObj.getPd(), articleObj.getTi(), articleObj.getAu(), articleObj.getAl(), articleObj.getGmt(), articleObj.getDe(), articleObj.getLe(), articleObj.getVid(), articleObj.getMultimediaPath(), false, articleObj.getHi(), articleObj.getPid(), articleObj.getSname(), articleObj.getMultimediaPath(), articleObj.getBookmarkDate(),
                    articleObj.getAdd_pos(), articleObj.getP4_pos(), articleObj.getIm_thumbnail_v2(), articleObj.getArticleType(), getImageList(articleObj.getMe()), null, null, articleObj.getLocation(), articleObj.getIm_thumbnail_v2());
            articleDetail.setOd(articleObj.getOd());
            articleDetail.setPid(articleObj.getPid());
            articleDetail.setBk(articleObj.getBk());
            // Unlike convertToArticleDetail, page is not copied here.
            articleDetail.setRead(articleObj.isRead());
            articleDetail.setComm_count(articleObj.getComm_count());
            articleDetail.setArticleRestricted(articleObj.getIsArticleRestricted());
        }
        return articleDetail;
    }
}
