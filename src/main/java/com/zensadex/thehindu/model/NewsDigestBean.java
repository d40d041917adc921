/*
 * Gson maps the response's data object to DataBean and its nl array to the digest articles; either
 * is null when its key is absent.
 */
package com.zensadex.thehindu.model;

import java.util.List;

/**
 * The daily digest response (newsLetter.php); the field names are the JSON keys.
 */
public class NewsDigestBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ArticleBean> nl;

        public List<ArticleBean> getNl() {
            return nl;
        }
    }
}
