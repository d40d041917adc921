/*
 * Stores a bookmarked article in its own Realm table, apart from the ArticleBean rows. A bookmark
 * therefore keeps its own copy of the article's fields and images, plus bookmarkDate, whatever
 * happens to the feed lists. The fields are private and only getters are declared.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A bookmarked article, one row per aid.
 */
public class BookmarkBean extends RealmObject {
    /**
     * Realm keeps one row per aid. Copying in a second object with the same aid fails unless it is
     * written as an update, which replaces the row.
     */
    @PrimaryKey
    private int aid;
    private String sid;
    private String sname;
    private String pd;
    private String od;
    private String pid;
    private String ti;
    private String au;
    private String al;
    private String bk;
    private String gmt;
    private String de;
    private String le;
    private int hi;
    /**
     * Only bookmarks carry this field; ArticleBean has no counterpart.
     */
    private long bookmarkDate;
    private boolean isRead;
    private int add_pos;
    private String multimediaPath;
    private String articleType;
    private String vid;
    private String parentId;
    private String location;
    private String comm_count;
    private String im_thumbnail_v2;
    private String isArticleRestricted;
    private int p4_pos;
    /**
     * Starts empty, so getMe does not return null for a new bookmark.
     */
    private RealmList<ImageBean> me = new RealmList<>();

    public int getAid() {
        return aid;
    }

    public String getSid() {
        return sid;
    }

    public String getSname() {
        return sname;
    }

    public String getPd() {
        return pd;
    }

    public String getOd() {
        return od;
    }

    public String getPid() {
        return pid;
    }

    public String getTi() {
        return ti;
    }

    public String getAu() {
        return au;
    }

    public String getAl() {
        return al;
    }

    public String getBk() {
        return bk;
    }

    public String getGmt() {
        return gmt;
    }

    public String getDe() {
        return de;
    }

    public String getLe() {
        return le;
    }

    public int getHi() {
        return hi;
    }

    public long getBookmarkDate() {
        return bookmarkDate;
    }

    public boolean isRead() {
        return isRead;
    }

    public int getAdd_pos() {
        return add_pos;
    }

    public String getMultimediaPath() {
        return multimediaPath;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getVid() {
        return vid;
    }

    public String getLocation() {
        return location;
    }

    public String getComm_count() {
        return comm_count;
    }

    public String getIm_thumbnail_v2() {
        return im_thumbnail_v2;
    }

    public String getIsArticleRestricted() {
        return isArticleRestricted;
    }

    public int getP4_pos() {
        return p4_pos;
    }

    public RealmList<ImageBean> getMe() {
        return me;
    }
}
