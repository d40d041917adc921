/*
 * Both overloads take the title from getTi and the link from getAl and pass them to share. share
 * builds a plain-text ACTION_SEND and wraps it in the system chooser.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.content.Intent;

import com.zensadex.thehindu.R;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;

/**
 * Shares an article's title and link through the system chooser.
 */
public class SharingArticleUtil {

    public static void shareArticle(Context context, ArticleDetail articleDetail) {
        share(context, articleDetail.getTi(), articleDetail.getAl());
    }

    public static void shareArticle(Context context, BookmarkBean bookmarkBean) {
        share(context, bookmarkBean.getTi(), bookmarkBean.getAl());
    }

    private static void share(Context context, String title, String link) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The title is repeated in the body, so "T" and "L" give "T\nL", for targets that drop the
        // subject.
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // not set here, so callers pass an Activity.
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.home_share_chooser)));
    }
}
