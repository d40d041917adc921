/*
 * Gson fills sec_id and data by key; data is null when the section sends no list.
 */
package com.zensadex.thehindu.model;

import java.util.List;

/**
 * One section's articles in the news feed response.
 */
public class NewsFeedPersonalizedData {

    private String sec_id;
    private List<ArticleBean> data;

    public String getSec_id() {
        return sec_id;
    }

    public List<ArticleBean> getData() {
        return data;
    }
}
