package com.zensadex.thehindu.fragments;

import android.content.Context;

import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;

import io.realm.Realm;

/**
 * Base of the article detail fragments. Bookmarks are made and removed here for every list that
 * shows a bookmark button.
 */
public abstract class DetailBaseFragment extends BaseFragment {

    /**
     * Stores the article as a bookmark, dated now, with the thumbnail and media link the list
     * shows for it.
     */
    public static void createBookmark(Context context, ArticleDetail articleDetail, Realm realm, String imageUrl, String multimediaLink) {
        BookmarkBean bookmarkBean = new BookmarkBean(articleDetail.getAid(), articleDetail.getSid(), articleDetail.getSname(),
                articleDetail.getPd(), articleDetail.getOd(), articleDetail.getTi(), articleDetail.getAu(), articleDetail.getAl(),
                articleDetail.getGmt(), articleDetail.getDe(), articleDetail.getLe(), articleDetail.getHi(), System.currentTimeMillis(),
                articleDetail.isRead(), articleDetail.getAdd_pos(), multimediaLink, articleDetail.getArticleType(), articleDetail.getVid(),
                articleDetail.getLocation(), imageUrl, String.valueOf(articleDetail.isArticleRestricted()), articleDetail.getP4_pos(),
                ArticleUtil.getImageBeanList(articleDetail.getMe()));
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(bookmarkBean);
        realm.commitTransaction();
    }

    public static void removeBookmark(Context context, BookmarkBean bookmarkBean, Realm realm) {
        realm.beginTransaction();
        bookmarkBean.deleteFromRealm();
        realm.commitTransaction();
    }
}
