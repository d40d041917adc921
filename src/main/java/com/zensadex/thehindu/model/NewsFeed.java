/*
 * Gson mapping of the news feed response: the banner articles, the personalized section ids, and
 * the per-section article lists held by NewsFeedPersonalizedData. Any of these lists is null when
 * its key is absent.
 */
package com.zensadex.thehindu.model;

import java.util.List;

/**
 * The news feed response (newsFeed.php); the field names are the JSON keys.
 */
public class NewsFeed {

    private NewsFeedBean newsFeed;

    public NewsFeedBean getNewsFeed() {
        return newsFeed;
    }

    public static class NewsFeedBean {

        private List<ArticleBean> banner;
        private List<Integer> personalizeID;
        private List<NewsFeedPersonalizedData> articles;

        public List<ArticleBean> getBanner() {
            return banner;
        }

        public List<Integer> getPersonalizeID() {
            return personalizeID;
        }

        public List<NewsFeedPersonalizedData> getArticles() {
            return articles;
        }
    }
}
