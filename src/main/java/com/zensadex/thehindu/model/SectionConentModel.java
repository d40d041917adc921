/*
 * Gson reads one page into data, which names the section and lists its articles as ArticleBean
 * items. Both stay null when their key is absent.
 */
package com.zensadex.thehindu.model;

import java.util.List;

/**
 * One page of a section's articles (section-content.php); the field names are the JSON keys.
 */
public class SectionConentModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String sname;
        private List<ArticleBean> article;

        public String getSname() {
            return sname;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }
    }
}
