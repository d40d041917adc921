/*
 * Describes home feed rows as plain values so the list can be compared. The long constructor
 * builds article and widget rows, the short one sets only the view type, and the setters fill in
 * ad and static page rows afterwards. Equality depends on what a row shows, not on how it was
 * built.
 */
package com.zensadex.thehindu.model;

import com.zensadex.thehindu.adapter.WidgetAdapter;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;

import java.util.Objects;

/**
 * One row of the home feed. The view type is one of HomeAdapter's VIEW_ constants; the other
 * fields are filled as that type needs: the article, the widget, the ad or the static page.
 */
public class HomeAdapterModel {

    private int viewType;
    private int articleActualPositionInList;
    private ArticleDetail mArticle;
    private String widgetName;
    private String secName;
    private int widgetSectionId;
    private int widgetParentSecId;
    private String widgetType;
    private WidgetAdapter mWidgetAdapter;
    private String adId;
    private String adType;
    private String itemViewId;
    private String staticPageUrl;

    /**
     * Every other field stays null or zero; ad and static page rows are completed through the
     * setters.
     */
    public HomeAdapterModel(int viewType) {
        this.viewType = viewType;
    }

    /**
     * For article and widget rows; the ad id, ad type, item view id and page url stay null.
     */
    public HomeAdapterModel(int viewType, int articleActualPositionInList, ArticleDetail article,
                            String widgetName, String secName, int widgetSectionId,
                            int widgetParentSecId, String widgetType, WidgetAdapter widgetAdapter) {
        this.viewType = viewType;
        this.articleActualPositionInList = articleActualPositionInList;
        this.mArticle = article;
        this.widgetName = widgetName;
        this.secName = secName;
        this.widgetSectionId = widgetSectionId;
        this.widgetParentSecId = widgetParentSecId;
        this.widgetType = widgetType;
        this.mWidgetAdapter = widgetAdapter;
    }

    public int getViewType() {
        return viewType;
    }

    public int getArticleActualPositionInList() {
        return articleActualPositionInList;
    }

    public ArticleDetail getmArticle() {
        return mArticle;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public int getWidgetSectionId() {
        return widgetSectionId;
    }

    public int getWidgetParentSecId() {
        return widgetParentSecId;
    }

    public WidgetAdapter getmWidgetAdapter() {
        return mWidgetAdapter;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * Write-only: itemViewId has no getter and matters only to equals and hashCode.
     */
    public void setItemViewId(String itemViewId) {
        this.itemViewId = itemViewId;
    }

    public String getStaticPageUrl() {
        return staticPageUrl;
    }

    public void setStaticPageUrl(String staticPageUrl) {
        this.staticPageUrl = staticPageUrl;
    }

    /**
     * Rows are equal when they show the same thing: same type, ids, article and page.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeAdapterModel)) return false;
        HomeAdapterModel that = (HomeAdapterModel) o;
        // secName, widgetName, widgetType, widgetParentSecId, the position and the widget adapter
        // are ignored, so two rows that differ only there are equal. Article rows compare their
        // ArticleDetail through its own equals.
        return viewType == that.viewType
                && widgetSectionId == that.widgetSectionId
                && Objects.equals(itemViewId, that.itemViewId)
                && Objects.equals(adId, that.adId)
                && Objects.equals(staticPageUrl, that.staticPageUrl)
                && Objects.equals(mArticle, that.mArticle);
    }

    @Override
    public int hashCode() {
        // mArticle is left out, yet equal rows still get equal hashes because every hashed field
        // is also compared. For example, two ad rows with the same type and adId and nulls
        // elsewhere hash alike.
        return Objects.hash(viewType, widgetSectionId, itemViewId, adId, staticPageUrl);
    }
}
