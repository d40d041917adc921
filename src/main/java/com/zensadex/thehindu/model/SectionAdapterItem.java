/*
 * A row holds either an article or an ad id, together with its view type. articleActualPos and
 * staticPageUrl are filled later through setters. equals and hashCode cover all five fields, so
 * list lookups such as indexOf or remove match rows by content.
 */
package com.zensadex.thehindu.model;

import com.zensadex.thehindu.model.databasemodel.ArticleDetail;

import java.util.Objects;

/**
 * One row of the section landing list: an article (cartoon, card or explore strip), an ad, the
 * loading footer or a static web page, told apart by its view type.
 */
public class SectionAdapterItem {

    private ArticleDetail articleDetail;
    private int viewType;
    /**
     * Stays 0 until setArticleActualPos is called. Two rows with the same article but different
     * positions are not equal.
     */
    private int articleActualPos;
    private String adId;
    private String staticPageUrl;

    public SectionAdapterItem(ArticleDetail articleDetail, int viewType) {
        this.articleDetail = articleDetail;
        this.viewType = viewType;
    }

    /**
     * Leaves articleDetail null, so an ad row compares by its adId and view type.
     */
    public SectionAdapterItem(String adId, int viewType, boolean isAd) {
        this.adId = adId;
        this.viewType = viewType;
    }

    public ArticleDetail getArticleDetail() {
        return articleDetail;
    }

    public int getViewType() {
        return viewType;
    }

    public int getArticleActualPos() {
        return articleActualPos;
    }

    public void setArticleActualPos(int articleActualPos) {
        this.articleActualPos = articleActualPos;
    }

    public String getAdId() {
        return adId;
    }

    public String getStaticPageUrl() {
        return staticPageUrl;
    }

    public void setStaticPageUrl(String staticPageUrl) {
        this.staticPageUrl = staticPageUrl;
    }

    /**
     * Rows are equal when every field is, so a new loading row (null, 6) finds the one in the list
     * and two static rows with the same URL match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SectionAdapterItem that = (SectionAdapterItem) o;
        return viewType == that.viewType && articleActualPos == that.articleActualPos
                && Objects.equals(articleDetail, that.articleDetail) && Objects.equals(adId, that.adId)
                && Objects.equals(staticPageUrl, that.staticPageUrl);
    }

    @Override
    public int hashCode() {
        // Built from the same fields that equals compares, so equal rows hash alike, as HashSet
        // and HashMap require. Changing a field later changes the hash.
        return Objects.hash(articleDetail, viewType, articleActualPos, adId, staticPageUrl);
    }
}
