/*
 * Realm stores each section as one row keyed by secId, built through the full constructor. Besides
 * the menu fields, a row keeps a static page url with its enabled flag and list position.
 * Subsections are linked through subSectionList.
 */
package com.zensadex.thehindu.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One section of the section list (Home 1000, the server's sections and subsections, the static
 * pages 1001 to 1004). Subsections sit in subSectionList and are also stored as rows of their own,
 * with parentId naming their section.
 */
public class SectionTable extends RealmObject {

    /**
     * As primary key, secId is unique within the table.
     */
    @PrimaryKey
    private int secId;
    private String secName;
    private String type;
    private int parentId;
    private int priority;
    private int overridePriority;
    private boolean show_on_burger;
    private boolean show_on_explore;
    private String image;
    private String link;
    private int customScreen;
    private int customScreenPri;
    private boolean custom;
    private String webLink;
    private String staticPageUrl;
    private boolean isStaticPageEnable;
    private int positionInListView;
    /**
     * A RealmList of this same type, so nesting can go several levels deep. In a managed row it
     * links other rows rather than holding copies.
     */
    private RealmList<SectionTable> subSectionList;

    /**
     * Realm builds rows through this no-argument constructor.
     */
    public SectionTable() {
    }

    /**
     * Takes all eighteen fields, with subSectionList placed right after image rather than last.
     * Many neighbouring parameters share a type, such as the ints and booleans, so arguments are
     * easy to swap without any compile error.
     */
    public SectionTable(int secId, String secName, String type, int parentId, int priority, int overridePriority,
            boolean show_on_burger, boolean show_on_explore, String image, RealmList<SectionTable> subSectionList,
            String link, int customScreen, int customScreenPri, boolean custom, String webLink, String staticPageUrl,
            boolean isStaticPageEnable, int positionInListView) {
        this.secId = secId;
        this.secName = secName;
        this.type = type;
        this.parentId = parentId;
        this.priority = priority;
        this.overridePriority = overridePriority;
        this.show_on_burger = show_on_burger;
        this.show_on_explore = show_on_explore;
        this.image = image;
        this.subSectionList = subSectionList;
        this.link = link;
        this.customScreen = customScreen;
        this.customScreenPri = customScreenPri;
        this.custom = custom;
        this.webLink = webLink;
        this.staticPageUrl = staticPageUrl;
        this.isStaticPageEnable = isStaticPageEnable;
        this.positionInListView = positionInListView;
    }

    public int getSecId() {
        return secId;
    }

    public String getSecName() {
        return secName;
    }

    public String getType() {
        return type;
    }

    public int getParentId() {
        return parentId;
    }

    public int getOverridePriority() {
        return overridePriority;
    }

    public String getLink() {
        return link;
    }

    public String getStaticPageUrl() {
        return staticPageUrl;
    }

    /**
     * Only ids, name, type, priority, link and the static page fields have getters. The burger,
     * explore and custom values are stored without any.
     */
    public boolean isStaticPageEnable() {
        return isStaticPageEnable;
    }

    public int getPositionInListView() {
        return positionInListView;
    }
}
