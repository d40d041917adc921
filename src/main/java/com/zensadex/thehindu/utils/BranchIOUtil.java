/*
 * Connects the app to Branch deep links for both sharing and opening. shareMyMonster shows a
 * Branch share sheet whose links carry the article link under the "$key1" control parameter, and
 * it logs a "Shared" action when a channel is picked. openLaunchActivity starts a Branch session
 * for an entry activity. On the first init callback only, it picks the article detail screen or
 * the splash screen from the Branch payload or the intent URI, then finishes the activity. Article
 * ids are the digits after "article" in a URL, and 0 means none was found.
 */
package com.zensadex.thehindu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.zensadex.thehindu.activity.SplashActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchIOUtil {
    /**
     * Counts onInitFinished callbacks for this instance. Only the value 1 leads to navigation, so
     * routing happens once per BranchIOUtil object.
     */
    int count = 0;
    public static String CANONICAL_KEY = "$canonical_url";

    /**
     * Opens the detail screen for the URL, passing id 0 when no article number is found. It then
     * records an "Opened" user action carrying the link. The launch comes first, so a failed JSON
     * put only drops the link from the event.
     */
    private void BranchIoOpenArticle(AppCompatActivity activity, String articleUrl) {
        int articleIdFromArticleUrl = getArticleIdFromArticleUrl(articleUrl);
        ArticleUtil.launchDetailActivity(activity, articleIdFromArticleUrl, null, articleUrl, false, null, "branchIoLink");
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("link", articleUrl);
        } catch (JSONException e) {
        }
        Branch.getInstance().userCompletedAction("Opened", jSONObject);
    }

    /**
     * Uses the first "article" that is followed by one or more digits: ".../article12345.ece"
     * gives 12345, and "articles/article7" skips the first word and gives 7. No match returns 0. A
     * digit run too large for int, such as eleven nines, makes parseInt throw, and that also
     * returns 0.
     */
    private int getArticleIdFromArticleUrl(String articleUrl) {
        Matcher matcher = Pattern.compile("article(\\d+)").matcher(articleUrl);
        int articleId = 0;
        if (matcher.find()) {
            try {
                articleId = Integer.parseInt(matcher.group(1));
                return articleId;
            } catch (Exception e) {
                return articleId;
            }
        } else {
            return 0;
        }
    }

    /**
     * Precondition: context must be an Activity, because it is cast for showShareSheet and a plain
     * Context throws ClassCastException. When no object is passed, one is built from sectionName
     * and title with public content indexing.
     */
    public static void shareMyMonster(final Context context, final String title, final String link, BranchUniversalObject branchUniversalObject, final String sectionName) {
        if (branchUniversalObject == null) {
            branchUniversalObject = new BranchUniversalObject().a(sectionName).b(sectionName).c(title).setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        }
        // The article link goes in as the "$key1" control parameter. openLaunchActivity reads the
        // same key back as the shared link when a Branch link is opened.
        LinkProperties linkProperties = new LinkProperties().a("Shared").b("To share others").c("1").addControlParameter("$key1", link);
        // The sheet puts Facebook, email, messaging and Twitter first as preferred options, plus a
        // "More options" entry with the system search icon.
        branchUniversalObject.showShareSheet((Activity) context, linkProperties, new ShareSheetStyle(context, sectionName, title).setMoreOptionStyle(context.getResources().getDrawable(android.R.drawable.ic_menu_search), "More options").addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK).addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL).addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE).addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER), new Branch.BranchLinkShareListener() {
            Random random = new Random(System.currentTimeMillis());

            @Override
            public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            // Logs a "Shared" user action with section, link and title each time a channel is
            // picked. The Branch instance is taken from the application context, not the activity.
            @Override
            public void onChannelSelected(String channelName) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("sectionName", sectionName);
                    jSONObject.put("link", link);
                    jSONObject.put("title", title);
                } catch (JSONException e) {
                }
                Branch.a(context.getApplicationContext()).userCompletedAction("Shared", jSONObject);
            }
        }, new Branch.IChannelProperties() {
            // Returns title for any channel name containing "Messaging", "Slack" or "Gmail", and
            // null for every other name.
            @Override
            public String a(String channel) {
                if (channel.contains("Messaging")) {
                    return title;
                }
                if (channel.contains("Slack")) {
                    return title;
                }
                if (channel.contains("Gmail")) {
                    return title;
                }
                return null;
            }

            // Matches channels the same way as a(), except that a "Gmail" channel gets the fixed
            // text "Check out this link". For example, "Slack" yields title and any unmatched name
            // yields null.
            @Override
            public String b(String channel) {
                if (channel.contains("Messaging")) {
                    return title;
                }
                if (channel.contains("Slack")) {
                    return title;
                }
                if (channel.contains("Gmail")) {
                    return "Check out this link";
                }
                return null;
            }
        });
    }

    /**
     * Call this from the entry activity. The session uses that activity's intent URI, and the
     * activity is finished once the first callback arrives, whichever branch runs.
     */
    public void openLaunchActivity(final AppCompatActivity activity) {
        Log.i("InitialAsh", "INIT");
        Branch.getInstance().initSession(new Branch.BranchUniversalReferralInitListener() {
            @Override
            public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
                // Only the first init callback navigates away from this activity
                BranchIOUtil.this.count++;
                Log.i("InitialAsh", "onInitFinished");
                // With no Branch object, the raw intent URI is used instead. A URL with an article
                // number opens the detail screen, while a missing URI or an id of 0 starts
                // SplashActivity.
                if (branchUniversalObject == null) {
                    if (BranchIOUtil.this.count == 1) {
                        Uri data = activity.getIntent().getData();
                        if (data != null) {
                            String uri = data.toString();
                            int articleIdFromArticleUrl = BranchIOUtil.this.getArticleIdFromArticleUrl(uri);
                            if (articleIdFromArticleUrl != 0) {
                                ArticleUtil.launchDetailActivity(activity, articleIdFromArticleUrl, null, uri, false, null, "branchIoLink");
                            } else {
                                activity.startActivity(new Intent(activity, SplashActivity.class));
                            }
                        } else {
                            activity.startActivity(new Intent(activity, SplashActivity.class));
                        }
                        activity.finish();
                    }
                } else if (BranchIOUtil.this.count == 1) {
                    String sharedLink = null;
                    if (branchUniversalObject.c().a().containsKey("$og_type")) {
                        String ogType = (String) branchUniversalObject.c().a().get("$og_type");
                    }
                    if (branchUniversalObject.c().a().containsKey("$og_app_id")) {
                        String ogAppId = (String) branchUniversalObject.c().a().get("$og_app_id");
                    }
                    // The "$canonical_url" entry of the map from c().a() is read first, and a
                    // non-null result from d() replaces it.
                    String canonicalUrl = branchUniversalObject.c().a().containsKey("$canonical_url") ? (String) branchUniversalObject.c().a().get("$canonical_url") : null;
                    if (branchUniversalObject.d() != null) {
                        canonicalUrl = branchUniversalObject.d();
                    }
                    if (branchUniversalObject.c().a().containsKey("$key1")) {
                        sharedLink = (String) branchUniversalObject.c().a().get("$key1");
                    }
                    // A non-empty canonical URL takes precedence over the "$key1" shared link. If
                    // neither is present, the activity is finished without starting any screen.
                    if (canonicalUrl != null && !TextUtils.isEmpty(canonicalUrl)) {
                        BranchIOUtil.this.BranchIoOpenArticle(activity, canonicalUrl);
                    } else if (sharedLink != null && !TextUtils.isEmpty(sharedLink)) {
                        BranchIOUtil.this.BranchIoOpenArticle(activity, sharedLink);
                        activity.finish();
                        return;
                    }
                    activity.finish();
                }
            }
        }, activity.getIntent().getData(), activity);
    }
}
