package com.ns.clevertap;

import android.app.Activity;
import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.evranex.model.UserProfile;

import java.util.HashMap;

/**
 * The app's CleverTap events: each builds its properties and pushes one event.
 */
public class CleverTapUtil {

    private static final String CYCLE_NAME = "Cycle Name";
    private static final String ARTICLE_COUNT = "Article Count";
    private static final String ALLOWED_ARTICLE_COUNT = "Allowed Article Count";

    public static void cleverTapEvent(Context context, String eventName, HashMap<String, Object> map) {
        CleverTapAPI.getDefaultInstance(context).pushEvent(eventName, map);
    }

    public static void cleverTapEventPageVisit(Context context, String pageName, int articleId,
                                               String sectionName, String articleName, int page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Page Name", pageName);
        if (articleId > 0) {
            map.put("Article Id", articleId);
        }
        if (sectionName != null) {
            map.put("Section Name", sectionName);
        }
        if (articleName != null) {
            map.put("Article Name", articleName);
        }
        map.put("Page", page);
        cleverTapEvent(context, "Page Visit", map);
    }

    public static void CleverTapWidget(Context context, CTWidgetTracking widgetTracking) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < widgetTracking.getWidgetPositions().size(); i++) {
            map.put("Widget " + widgetTracking.getWidgetPositions().get(i), widgetTracking.getWidgetTexts().get(i));
        }
        cleverTapEvent(context, "Widget", map);
    }

    /**
     * Sends the signed-in reader's id and plan to the reader's CleverTap profile.
     */
    public static void cleverTapUpdateProfile(Activity activity, boolean isNewUser, UserProfile userProfile,
                                              boolean hasSubscriptionPlan, boolean hasFreePlan) {
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Identity", userProfile.getUserId());
        profile.put("Subscription Plan", hasSubscriptionPlan);
        profile.put("Free Plan", hasFreePlan);
        CleverTapAPI.getDefaultInstance(activity).pushProfile(profile);
    }

    public static void cleverTapMPBannerSubscribe(Context context, String cycleName) {
        cleverTapEvent(context, "MP Banner Subscribe", cycleMap(cycleName));
    }

    public static void cleverTapMP_ArticleCount(Context context, String cycleName, int articleCount, int allowedCount) {
        cleverTapEvent(context, "MP Article Count", countMap(cycleName, articleCount, allowedCount));
    }

    public static void cleverTapMetered_Paywall(Context context, String cycleName, int articleCount, int allowedCount) {
        cleverTapEvent(context, "Metered Paywall", countMap(cycleName, articleCount, allowedCount));
    }

    public static void cleverTapMPContentBocker(Context context, String cycleName, int articleCount, int allowedCount) {
        cleverTapEvent(context, "MP Content Blocker", countMap(cycleName, articleCount, allowedCount));
    }

    public static void cleverTapGetFullAccessButtonClick(Activity activity, String cycleName) {
        cleverTapEvent(activity, "MP Get Full Access", cycleMap(cycleName));
    }

    public static void cleverTapMP_SignIn(Activity activity, String cycleName) {
        cleverTapEvent(activity, "MP Sign In", cycleMap(cycleName));
    }

    public static void cleverTapMP_SignUp(Activity activity, String cycleName) {
        cleverTapEvent(activity, "MP Sign Up", cycleMap(cycleName));
    }

    private static HashMap<String, Object> cycleMap(String cycleName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(CYCLE_NAME, cycleName);
        return map;
    }

    private static HashMap<String, Object> countMap(String cycleName, int articleCount, int allowedCount) {
        HashMap<String, Object> map = cycleMap(cycleName);
        map.put(ARTICLE_COUNT, articleCount);
        map.put(ALLOWED_ARTICLE_COUNT, allowedCount);
        return map;
    }
}
