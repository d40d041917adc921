/*
 * Holds one article's data for display and for passing between screens through Android's Parcel.
 * The public constructor fills twenty-seven fields, and setters fill od, pid, bk, page, isRead,
 * comm_count and isArticleRestricted afterwards. writeToParcel and the Parcel constructor move all
 * thirty-four fields in one fixed order, while CREATOR is what Android calls to rebuild an
 * instance, so the writer and reader must always change together. The nested image,
 * related-article and section lists travel through their own CREATORs.
 */
package com.zensadex.thehindu.model.databasemodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An article as the screens use it, built from an ArticleBean or a BookmarkBean, handed between
 * screens as a Parcelable and read by Gson from the search-by-id response (the field names are
 * the JSON keys).
 */
public class ArticleDetail implements Parcelable {

    private int aid;
    private String sid;
    private String sname;
    private String pd;
    private String ti;
    private String au;
    private String al;
    private String gmt;
    private String de;
    private String le;
    private String vid;
    private String youtube_video_id;
    private boolean is_rn;
    private int hi;
    private String parentId;
    private String parentName;
    private String audioLink;
    private long insertionTime;
    private int add_pos;
    private int p4_pos;
    private String im_thumbnail;
    private String articleType;
    /**
     * ImageData items. Null and empty lists both survive the parcel round trip.
     */
    private ArrayList<ImageData> me;
    /**
     * Related articles are ArticleDetail too, so each is written and rebuilt by this same class,
     * recursively.
     */
    private ArrayList<ArticleDetail> rn;
    private ArrayList<SectionsSubsection> sections;
    private String location;
    private String im_thumbnail_v2;
    private String od;
    private String pid;
    private String bk;
    private int page;
    private boolean isRead;
    private String comm_count;
    private String isArticleRestricted;

    /**
     * Leaves the seven setter-only fields at null, 0 or false until their setters are called.
     */
    public ArticleDetail(int aid, String sid, String sname, String pd, String ti, String au, String al,
            String gmt, String de, String le, String vid, String youtube_video_id, boolean is_rn, int hi,
            String parentId, String parentName, String audioLink, long insertionTime, int add_pos, int p4_pos,
            String im_thumbnail, String articleType, ArrayList<ImageData> me, ArrayList<ArticleDetail> rn,
            ArrayList<SectionsSubsection> sections, String location, String im_thumbnail_v2) {
        this.aid = aid;
        this.sid = sid;
        this.sname = sname;
        this.pd = pd;
        this.ti = ti;
        this.au = au;
        this.al = al;
        this.gmt = gmt;
        this.de = de;
        this.le = le;
        this.vid = vid;
        this.youtube_video_id = youtube_video_id;
        this.is_rn = is_rn;
        this.hi = hi;
        this.parentId = parentId;
        this.parentName = parentName;
        this.audioLink = audioLink;
        this.insertionTime = insertionTime;
        this.add_pos = add_pos;
        this.p4_pos = p4_pos;
        this.im_thumbnail = im_thumbnail;
        this.articleType = articleType;
        this.me = me;
        this.rn = rn;
        this.sections = sections;
        this.location = location;
        this.im_thumbnail_v2 = im_thumbnail_v2;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two readString calls
     * silently swaps those values, and reading a field with the wrong type misreads everything
     * after it.
     */
    protected ArticleDetail(Parcel in) {
        aid = in.readInt();
        sid = in.readString();
        sname = in.readString();
        pd = in.readString();
        ti = in.readString();
        au = in.readString();
        al = in.readString();
        gmt = in.readString();
        de = in.readString();
        le = in.readString();
        vid = in.readString();
        youtube_video_id = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false. Any non-zero byte reads back as
        // true.
        is_rn = in.readByte() != 0;
        hi = in.readInt();
        parentId = in.readString();
        parentName = in.readString();
        audioLink = in.readString();
        insertionTime = in.readLong();
        add_pos = in.readInt();
        p4_pos = in.readInt();
        im_thumbnail = in.readString();
        articleType = in.readString();
        // createTypedArrayList undoes writeTypedList. A null list was written as -1 and comes back
        // null; an empty list comes back empty.
        me = in.createTypedArrayList(ImageData.CREATOR);
        rn = in.createTypedArrayList(ArticleDetail.CREATOR);
        sections = in.createTypedArrayList(SectionsSubsection.CREATOR);
        location = in.readString();
        im_thumbnail_v2 = in.readString();
        // From here on the fields come from the setters, not the constructor. They are parceled
        // all the same, so values set before passing survive the trip.
        od = in.readString();
        pid = in.readString();
        bk = in.readString();
        page = in.readInt();
        isRead = in.readByte() != 0;
        comm_count = in.readString();
        isArticleRestricted = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a parcel; the parcel-reading
     * constructor does the actual work.
     */
    public static final Creator<ArticleDetail> CREATOR = new Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel in) {
            return new ArticleDetail(in);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(aid);
        dest.writeString(sid);
        dest.writeString(sname);
        dest.writeString(pd);
        dest.writeString(ti);
        dest.writeString(au);
        dest.writeString(al);
        dest.writeString(gmt);
        dest.writeString(de);
        dest.writeString(le);
        dest.writeString(vid);
        dest.writeString(youtube_video_id);
        dest.writeByte((byte) (is_rn ? 1 : 0));
        dest.writeInt(hi);
        dest.writeString(parentId);
        dest.writeString(parentName);
        dest.writeString(audioLink);
        dest.writeLong(insertionTime);
        dest.writeInt(add_pos);
        dest.writeInt(p4_pos);
        dest.writeString(im_thumbnail);
        dest.writeString(articleType);
        // Each list element is written by its own writeToParcel. The related articles nest, so a
        // deep chain of rn lists makes a correspondingly large parcel.
        dest.writeTypedList(me);
        dest.writeTypedList(rn);
        dest.writeTypedList(sections);
        dest.writeString(location);
        dest.writeString(im_thumbnail_v2);
        dest.writeString(od);
        dest.writeString(pid);
        dest.writeString(bk);
        dest.writeInt(page);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeString(comm_count);
        dest.writeString(isArticleRestricted);
    }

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

    public String getTi() {
        return ti;
    }

    public String getAu() {
        return au;
    }

    public String getAl() {
        return al;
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

    public int getHi() {
        return hi;
    }

    public String getAudioLink() {
        return audioLink;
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

    public ArrayList<ImageData> getMe() {
        return me;
    }

    public ArrayList<ArticleDetail> getRn() {
        return rn;
    }

    public String getLocation() {
        return location;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * The restriction comes as text: "true" (any case) marks a restricted article.
     */
    public boolean isArticleRestricted() {
        // Null or any other text gives false; "yes" or "1", for example, are not restricted.
        return Boolean.parseBoolean(isArticleRestricted);
    }

    public void setOd(String od) {
        this.od = od;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setComm_count(String comm_count) {
        this.comm_count = comm_count;
    }

    public void setArticleRestricted(String isArticleRestricted) {
        this.isArticleRestricted = isArticleRestricted;
    }
}
