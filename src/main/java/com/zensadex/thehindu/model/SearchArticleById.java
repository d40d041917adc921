/*
 * Gson fills both fields from JSON. There is no constructor or setter, so data stays null when its
 * key is absent.
 */
package com.zensadex.thehindu.model;

import com.zensadex.thehindu.model.databasemodel.ArticleDetail;

import java.util.List;

/**
 * The search-by-id response (search.php?guid=): s is 1 when the article was found.
 */
public class SearchArticleById {

    private int s;
    private List<ArticleDetail> data;

    public int getS() {
        return s;
    }

    public List<ArticleDetail> getData() {
        return data;
    }
}
