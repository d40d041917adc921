/*
 * Holds compile-time feature switches and builds the row list for a section screen from its
 * articles. getSectionRevisedData walks the articles once, in order, and wraps each one in a
 * SectionAdapterItem with a view type. When ads are visible it inserts an extra ad row before the
 * third article. Every row records the article's index in the input list, so rows can be mapped
 * back to articles after the insertion.
 */
package com.zensadex.thehindu.utils;

import com.zensadex.thehindu.model.SectionAdapterItem;
import com.zensadex.thehindu.model.databasemodel.ArticleDetail;

import java.util.ArrayList;

/**
 * Constant class designed to hold all the toggle switch for features, if it is false the feature will be off
 * in the app
 */
public class FeatureConstant {

    public static final boolean FACEBOOK_ADS_DEBUG_ERROR_TXT_SHOW = true;

    public static final boolean PAGINATION_REQUIRED = true;

    /**
     * Rows per article index: index 2 gets type 3 then type 2 when ads are visible, otherwise type
     * 2. Index 3 gets type 2 with ads, otherwise 1 for sid 69 and 2 for others. Every other index
     * gets 1 for sid 69 and 2 otherwise. For example, five articles with ads visible give six
     * rows, and output rows 2 and 3 both carry actual position 2. An empty list gives an empty
     * result, and getSid() must be non-null because equals is called on it.
     */
    public static ArrayList<SectionAdapterItem> getSectionRevisedData(int sectionId, ArrayList<ArticleDetail> articleList, boolean isAdVisible) {
        ArrayList<SectionAdapterItem> revisedItems = new ArrayList<>();

        int itemCount = 0;
        for (ArticleDetail item : articleList) {
            if (itemCount == 2) {
                //Add Ad
                if (isAdVisible) {
                    SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(item, 3);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                    //Add Big view
                    sectionAdapterItem = new SectionAdapterItem(item, 2);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                } else {
                    SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(item, 2);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                }
            } else if (itemCount == 3) {
                int viewType = 2;
                if (isAdVisible) {
                    SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(item, 2);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                } else {
                    if (item.getSid().equals("69")) {
                        viewType = 1;
                    }
                    SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(item, viewType);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                }
            } else {
                //Add the views as normal
                if (item.getSid().equals("69")) {
                    SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(item, 1);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                } else {
                    SectionAdapterItem sectionAdapterItem = new SectionAdapterItem(item, 2);
                    sectionAdapterItem.setArticleActualPos(itemCount);
                    revisedItems.add(sectionAdapterItem);
                }
            }
            itemCount++;
        }
        return revisedItems;
    }

}
