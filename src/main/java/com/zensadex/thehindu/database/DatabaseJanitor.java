/*
 * Gathers the Realm queries the screens read from: widgets, the personalised home feed, banners,
 * section pages, digests, bookmarks, the section tree and notifications. Almost all are single
 * reads that return RealmResults. RealmResults are live and bound to the thread that ran the
 * query. The home feed is the one place that joins several queries into a plain List.
 * getSubsectionTable and the two position lookups build on getSectionList and getTopScrollSection,
 * matching by name, link or secId. Only updateNotificationArticleReadFlag writes, inside its own
 * transaction.
 */
package com.zensadex.thehindu.database;

import android.util.Log;

import com.zensadex.thehindu.TheHindu;
import com.zensadex.thehindu.model.ArticleBean;
import com.zensadex.thehindu.model.BookmarkBean;
import com.zensadex.thehindu.model.NotificationBean;
import com.zensadex.thehindu.model.PersonalizeTable;
import com.zensadex.thehindu.model.PersonalizedID;
import com.zensadex.thehindu.model.SectionTable;
import com.zensadex.thehindu.model.WidgetsTable;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Static queries over the app's Realm, the rows the screens are built from. Each opens the app's
 * default Realm, so results can be changed inside the caller's own transaction.
 */
public class DatabaseJanitor {

    private static final String TAG = "DatabaseJanitor";

    /**
     * The home widgets in their home order.
     */
    public static RealmResults<WidgetsTable> getWidgetsTable() {
        // findAllSorted with only a field name sorts ascending, so the lowest homePriority comes
        // first.
        return TheHindu.getRealmInstance().where(WidgetsTable.class).findAllSorted("homePriority");
    }

    /**
     * The sections of the home news feed in their home order.
     */
    public static RealmResults<PersonalizeTable> getPersonalizeTable() {
        return TheHindu.getRealmInstance().where(PersonalizeTable.class).findAllSorted("homePriority");
    }

    /**
     * Every article of the home screen: the banner and the news feed.
     */
    public static RealmResults<ArticleBean> getHomeArticles() {
        return TheHindu.getRealmInstance().where(ArticleBean.class).equalTo("isHome", true).findAll();
    }

    /**
     * Every row flagged isBanner, whether or not it is also flagged isHome. The query does not
     * sort, so the order is Realm's own.
     */
    public static RealmResults<ArticleBean> getBannerArticle() {
        return TheHindu.getRealmInstance().where(ArticleBean.class).equalTo("isBanner", true).findAll();
    }

    /**
     * The news feed articles of one section, without the banner copies.
     */
    public static RealmResults<ArticleBean> getPersonalizedFeedArticle(String secId) {
        // sid is compared as a string, so callers must pass the id in text form.
        return TheHindu.getRealmInstance().where(ArticleBean.class).equalTo("sid", secId)
                .equalTo("isHome", true).equalTo("isBanner", false).findAll();
    }

    /**
     * The whole news feed, section after section in the order of the last feed's personalize ids.
     */
    public static List<ArticleBean> getAllOverRidePersonalizedFeedArticle() {
        // The result is a plain ArrayList filled once. Later Realm writes do not change it, unlike
        // the RealmResults the other methods return.
        List<ArticleBean> articles = new ArrayList<>();
        RealmResults<PersonalizedID> ids = TheHindu.getRealmInstance().where(PersonalizedID.class).findAll();
        for (PersonalizedID id : ids) {
            // For id 12 this queries sid equal to "12". An id with no matching articles adds
            // nothing, and a repeated id adds that section's articles twice.
            articles.addAll(getPersonalizedFeedArticle(String.valueOf(id.getPersonalizeID())));
        }
        return articles;
    }

    /**
     * A section's stored pages (not the home, related or digest copies), page after page.
     */
    public static RealmResults<ArticleBean> getWidgetSectionContentArticle(String secId) {
        // The sort is ascending by page, so page 1 rows come before page 2 rows. Within one page
        // this query fixes no order.
        return TheHindu.getRealmInstance().where(ArticleBean.class).equalTo("sid", secId)
                .equalTo("isHome", false).equalTo("is_rn", false).equalTo("isNewsDigest", false)
                .findAllSorted("page");
    }

    /**
     * Not filtered by section and not sorted, so every digest row comes back in Realm's order.
     */
    public static RealmResults<ArticleBean> getDailyDigestList() {
        return TheHindu.getRealmInstance().where(ArticleBean.class).equalTo("isNewsDigest", true).findAll();
    }

    /**
     * The bookmarks, newest first.
     */
    public static RealmResults<BookmarkBean> getBookmarksArticles() {
        return TheHindu.getRealmInstance().where(BookmarkBean.class).findAllSorted("bookmarkDate", Sort.DESCENDING);
    }

    /**
     * The tabs of the top pager: Home and the top-level sections of the burger menu, in their
     * override order (Home has 0). Static pages are left out.
     */
    public static RealmResults<SectionTable> getTopScrollSection() {
        // parentId 0 marks top-level rows. Sorting is ascending by overridePriority, so Home with
        // 0 is the first tab.
        return TheHindu.getRealmInstance().where(SectionTable.class).equalTo("parentId", 0)
                .equalTo("show_on_burger", true).notEqualTo("type", "static")
                .findAllSorted("overridePriority");
    }

    /**
     * The subsections of a section.
     */
    public static RealmResults<SectionTable> getSectionList(long parentId) {
        // Unsorted, so indexes follow Realm's storage order. getSubsectionPostion counts positions
        // in this same order, and a tab list must use it too for indexes to line up.
        return TheHindu.getRealmInstance().where(SectionTable.class).equalTo("parentId", parentId).findAll();
    }

    public static SectionTable getSectionTable(int secId) {
        // findFirst gives null when no row has this secId, and getParentSectionName relies on
        // that.
        return TheHindu.getRealmInstance().where(SectionTable.class).equalTo("secId", secId).findFirst();
    }

    /**
     * The subsection of a section that a link opens: the one named by the link's second path
     * segment ("/news/national/" names "national"), or the one with that link.
     */
    public static SectionTable getSubsectionTable(int sectionId, String url) {
        // Stays null when the URL cannot be parsed or its path has fewer than two segments. Then
        // only the link comparison below can match.
        String subSectionName = null;
        try {
            // replaceFirst drops the leading slash so split does not produce an empty first
            // element. "/news/cities/x.ece" gives [news, cities, x.ece], and names[1] is "cities".
            String[] names = new URL(url).getPath().replaceFirst("/", "").split("/");
            if (names.length > 1) {
                subSectionName = names[1];
            }
        } catch (MalformedURLException e) {
            // A malformed URL is only logged, and the loop below still runs with a null name.
            Log.i(TAG, "getSubsectionTable: " + e.getMessage());
        }
        // The first match in getSectionList's unsorted order wins. equalsIgnoreCase(null) is
        // false, so a null name never matches on its own.
        for (SectionTable sectionTable : getSectionList(sectionId)) {
            if (sectionTable.getSecName().equalsIgnoreCase(subSectionName) || url.equalsIgnoreCase(sectionTable.getLink())) {
                return sectionTable;
            }
        }
        return null;
    }

    /**
     * The tab index of a section in the top pager, or -1 when it has no tab there.
     */
    public static int getSectionPosition(int secId) {
        return indexOf(getTopScrollSection(), secId);
    }

    /**
     * The tab index of a subsection among its section's subsections, or -1.
     */
    public static int getSubsectionPostion(int parentId, int secId) {
        return indexOf(getSectionList(parentId), secId);
    }

    /**
     * Linear scan that returns the first match, so a repeated secId yields the lower index.
     */
    private static int indexOf(List<SectionTable> sectionTables, int secId) {
        for (int i = 0; i < sectionTables.size(); i++) {
            if (sectionTables.get(i).getSecId() == secId) {
                return i;
            }
        }
        return -1;
    }

    public static String getParentSectionName(int secId) {
        SectionTable sectionTable = getSectionTable(secId);
        // null when no section has this id, never an exception.
        return sectionTable == null ? null : sectionTable.getSecName();
    }

    /**
     * Marks the notifications of an article as read.
     */
    public static void updateNotificationArticleReadFlag(final int aid) {
        // executeTransaction commits when execute returns and cancels the whole batch if it
        // throws. No matching rows commits an empty transaction.
        TheHindu.getRealmInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The query uses the transaction's realm parameter, so the flag changes are
                // written within this transaction.
                for (NotificationBean bean : realm.where(NotificationBean.class).equalTo("aid", aid).findAll()) {
                    bean.setRead(true);
                }
            }
        });
    }
}
