/*
 * Shows a bookmarked article through NewsDigestDetailFragment's layout. The factory stores only
 * the id and the section in the arguments. The overridden lookup finds the bookmark by that id in
 * Realm and converts it to an ArticleDetail for the parent to render.
 */
package com.zensadex.thehindu.fragments;

import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;
import com.zensadex.thehindu.utils.ArticleUtil;

/**
 * A bookmarked article read from its stored copy, so it opens offline too.
 */
public class BookmarkArticleDetailFragment extends NewsDigestDetailFragment {

    private static final String TAG = "BookmarkArticleDetail";

    public static BookmarkArticleDetailFragment newInstance(int articleId, String sectionId) {
        BookmarkArticleDetailFragment fragment = new BookmarkArticleDetailFragment();
        fragment.setArguments(arguments(articleId, sectionId));
        return fragment;
    }

    @Override
    protected ArticleDetail getArticleDetail() {
        BookmarkBean bean = TheHindu.getRealmInstance().where(BookmarkBean.class)
                .equalTo("aid", getArguments().getInt("article_id")).findFirst();
        // With no bookmark for the id, null makes the parent return the bare layout with nothing
        // filled in.
        return bean == null ? null : ArticleUtil.convertBookmarkToArticleDetail(bean);
    }
}
