/*
 * Pulls article ids out of URLs using one precompiled pattern.
 */
package com.ns.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

    /**
     * Compiled once; group 1 holds the digits that directly follow "article".
     */
    private static final Pattern ARTICLE_ID = Pattern.compile("article(\\d+)");

    /**
     * The id in an article URL: ".../article12345.ece" gives 12345; no id, or one beyond int
     * range, gives 0.
     */
    public static int getArticleIdFromArticleUrl(String articleUrl) {
        Matcher matcher = ARTICLE_ID.matcher(articleUrl);
        // find() takes the first match anywhere in the string, so "article7/article9" gives 7.
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
