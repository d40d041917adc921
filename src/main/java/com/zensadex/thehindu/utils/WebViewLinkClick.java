/*
 * Sets up a WebView with caching off, JavaScript and DOM storage on, and overview-mode loading,
 * then intercepts every link the page navigates to. A URL containing "article" followed by digits
 * opens the article detail screen for that id. Any other URL restarts MainActivity with the URL as
 * the section to show and closes the current activity.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zensadex.thehindu.activity.MainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewLinkClick {
    public void linkClick(WebView webView, final Context context) {
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Article urls carry their id as "article<digits>"; anything else is treated as a section
                int articleId = getArticleIdFromArticleUrl(url);

                if (articleId != 0) {
                    ArticleUtil.launchDetailActivity(context, articleId, null, url, false,
                            null, "branchIoLink");
                } else {
                    //It is a section
                    //Open MainActivity
                    openMainActivity((AppCompatActivity) context, url);
                }
                // Returning true stops the WebView from loading the URL itself, so every link
                // leaves the page through one of the two branches above.
                return true;
            }
        });
    }

    private static void openMainActivity(AppCompatActivity activity, String url) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra("NeedToShowSection", url);
        activity.startActivity(mainIntent);
        // Finishing after starting MainActivity removes the calling screen from the task, so Back
        // does not return to it.
        activity.finish();
    }

    /**
     * Uses only the first match, so ".../article12345.ece" gives 12345. No match gives 0, and
     * "article0" also gives 0 and is treated as a section. Digits too large for an int make
     * parseInt throw, which is caught and also yields 0.
     */
    private static int getArticleIdFromArticleUrl(String url) {
        int objid = 0;
        Pattern objIdPattern;

        objIdPattern = Pattern.compile("article(\\d+)");
        Matcher objIdNumbers = objIdPattern.matcher(url);
        if (objIdNumbers.find()) {
            try {
                objid = Integer.parseInt(objIdNumbers.group(1));
            } catch (Exception e) {
                return 0;
            }
        }
        return objid;
    }
}
