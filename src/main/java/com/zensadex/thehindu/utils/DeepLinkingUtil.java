/*
 * Reads a pending Firebase Dynamic Link from the given activity's launch intent, routes the user
 * from it, then finishes that activity. The lookup runs asynchronously and calls back either
 * onSuccess or onFailure. A link whose text holds an article number opens the article detail
 * screen through ArticleUtil. Every other outcome goes through openSplashActivity: no link data,
 * no link, no number, or a failed lookup. Both listeners are registered with the activity as their
 * scope, so their callbacks are tied to its lifecycle.
 */
package com.zensadex.thehindu.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.zensadex.thehindu.activity.SplashActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkingUtil {

    public static void firebaseDynamicLink(AppCompatActivity context) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(context.getIntent())
                .addOnSuccessListener(context, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            Uri deepLink;
                            deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null) {
                                String deepLinkString = deepLink.toString();
                                // A result of 0 means the link held no usable article number, as
                                // returned by getArticleIdFromArticleUrl; the raw link text then
                                // goes to the splash screen instead.
                                int articleId = getArticleIdFromArticleUrl(deepLinkString);
                                if (articleId != 0) {
                                    ArticleUtil.launchDetailActivity(context, articleId,
                                            null, deepLinkString, false, null, "branchIoLink");
                                    context.finish();
                                } else {
                                    openSplashActivity(context, deepLinkString);
                                }
                            } else {
                                openSplashActivity(context, null);
                            }
                        } else {
                            openSplashActivity(context, null);
                        }
                    }
                }).addOnFailureListener(context, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w("TAG", "getDynamicLink:onFailure", e);
                // Lookup errors are only logged; the user still leaves this activity for the
                // splash screen.
                openSplashActivity(context, null);
            }
        });
    }

    /**
     * Starts SplashActivity with no transition animation and finishes the caller; the
     * NeedToShowSection extra carries the deep link text or null.
     */
    private static void openSplashActivity(AppCompatActivity activity, String sectionName) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("NeedToShowSection", sectionName);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    private static int getArticleIdFromArticleUrl(String url) {
        int articleId = 0;
        // Only the first match counts: for text holding article123 and later article456 the result
        // is 123. Digits too large for an int make parseInt throw, which is caught and turned into
        // 0.
        Pattern p = Pattern.compile("article(\\d+)");
        Matcher m = p.matcher(url);
        if (m.find()) {
            try {
                articleId = Integer.parseInt(m.group(1));
            } catch (Exception e) {
                return 0;
            }
        }
        return articleId;
    }
}
