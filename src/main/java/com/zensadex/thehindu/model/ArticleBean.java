/*
 * Carries one article from the network into Realm and across screens. Gson fills the fields by
 * key, Realm persists the object with its image, related-article and section lists, and Parceler
 * copies it into a Parcel. The list flags are set through setHome, setBanner and setNewsDigest
 * before storing. Apart from those, insertionTime, page, isRead and comm_count are the only fields
 * with setters.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * An article as the server sends it (the field names are the JSON keys) and as Realm stores it.
 * It has no primary key: the same aid is stored once per list it belongs to (home feed, banner,
 * section page, digest), told apart by sid, isHome, isBanner, is_rn and isNewsDigest.
 */
@Parcel(analyze = {ArticleBean.class})
public class ArticleBean extends RealmObject {
    int aid;
    String sid;
    String sname;
    String pd;
    String od;
    String pid;
    String ti;
    String au;
    String al;
    String bk;
    String gmt;
    String de;
    String le;
    String vid;
    String youtube_video_id;
    boolean is_rn;
    int hi;
    String parentId;
    String parentName;
    String audioLink;
    // Not sent by the server: it stays zero until setInsertionTime is called.
    long insertionTime;
    int add_pos;
    int p4_pos;
    String im_thumbnail;
    String im_thumbnail_v2;
    String articleType;
    // Parceler cannot write a RealmList by itself, so each list goes through the converter.
    @ParcelPropertyConverter(RealmListParcelConverter.class)
    RealmList<ImageBean> me = new RealmList<>();
    @ParcelPropertyConverter(RealmListParcelConverter.class)
    RealmList<ArticleBean> rn;
    @ParcelPropertyConverter(RealmListParcelConverter.class)
    RealmList<SectionsContainingArticleBean> sections = new RealmList<>();
    String location;
    String comm_count;
    String isArticleRestricted;
    // Zero until setPage is called.
    int page;
    boolean isRead;
    // The list flags default to false, so an article written without setHome, setBanner or
    // setNewsDigest belongs to none of those lists.
    boolean isHome;
    boolean isBanner;
    boolean isNewsDigest;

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

    public String getVid() {
        return vid;
    }

    public String getYoutube_video_id() {
        return youtube_video_id;
    }

    public boolean getIs_rn() {
        return is_rn;
    }

    public int getHi() {
        return hi;
    }

    public String getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public long getInsertionTime() {
        return insertionTime;
    }

    public void setInsertionTime(long insertionTime) {
        this.insertionTime = insertionTime;
    }

    public int getAdd_pos() {
        return add_pos;
    }

    public int getP4_pos() {
        return p4_pos;
    }

    public String getIm_thumbnail() {
        return im_thumbnail;
    }

    public String getIm_thumbnail_v2() {
        return im_thumbnail_v2;
    }

    public String getArticleType() {
        return articleType;
    }

    public RealmList<ImageBean> getMe() {
        return me;
    }

    public RealmList<ArticleBean> getRn() {
        return rn;
    }

    public RealmList<SectionsContainingArticleBean> getSections() {
        return sections;
    }

    public String getLocation() {
        return location;
    }

    public String getComm_count() {
        return comm_count;
    }

    public void setComm_count(String comm_count) {
        this.comm_count = comm_count;
    }

    public String getIsArticleRestricted() {
        return isArticleRestricted;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public void setBanner(boolean isBanner) {
        this.isBanner = isBanner;
    }

    public void setNewsDigest(boolean isNewsDigest) {
        this.isNewsDigest = isNewsDigest;
    }
}
