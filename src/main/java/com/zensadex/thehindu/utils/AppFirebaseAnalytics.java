/*
 * Every analytics call the app makes goes through a static helper here. Each helper fills a fresh
 * Bundle and passes it to FirebaseAnalytics.getInstance(context).logEvent, so nothing is kept
 * between calls and any Context will do. Screen labels come from the two prefix helpers and are
 * either logged as a screen_view event or set as the current screen of an Activity. Generic events
 * take their event name from the category through eventName. The metered-paywall events all go
 * through logCycleEvent or logCountEvent, which fix their parameter keys.
 */
package com.zensadex.thehindu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's Firebase events and screen records, each one logEvent with its parameters.
 */
public class AppFirebaseAnalytics {

    /**
     * These keys are shared by logCycleEvent and logCountEvent, so every metered event reports its
     * cycle and counts under the same parameter names.
     */
    private static final String CYCLE_NAME = "cycle_name";
    private static final String ARTICLE_COUNT = "article_count";
    private static final String ALLOWED_ARTICLE_COUNT = "allowed_article_count";

    /**
     * String concatenation gives labels such as "Section: World", and "Section: null" when the
     * name is null; getArticleName works the same way with "Article: ".
     */
    public static String getSectionName(String sectionName) {
        return "Section: " + sectionName;
    }

    public static String getArticleName(String articleName) {
        return "Article: " + articleName;
    }

    /**
     * The name is sent only as a parameter of a logged "screen_view" event;
     * setFirbaseAnalyticsScreenRecord sets the current screen directly instead.
     */
    public static void setFirbaseAnalyticsScreenName(Context context, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }

    public static void setFirbaseAnalyticsScreenRecord(Activity activity, String screenName, String screenClass) {
        // A missing activity skips the call rather than throwing.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, screenClass);
        }
    }

    /**
     * The event name is derived from the category, so category "Home Page" with action "Tap" logs
     * event "Home_Page" carrying category, action and label as parameters; a null category logs
     * event "event".
     */
    public static void setFirbaseAnalyticsEvent(Context context, String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(eventName(category), bundle);
    }

    public static void setFirbaseAnalyticsScreenTimings(Context context, String category, long value, String label, String varName) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        // The value goes in as a long, so millisecond timings keep full range.
        bundle.putLong("value", value);
        bundle.putString("label", label);
        bundle.putString("variable", varName);
        FirebaseAnalytics.getInstance(context).logEvent("screen_timing", bundle);
    }

    public static void firebaseMPBannerSubscribe(Context context, String cycleName) {
        // The banner, full-access, sign-in and sign-up events carry only the cycle name; the
        // article-count, paywall and blocker events also carry the two counts.
        logCycleEvent(context, "MP_Banner_Subscribe", cycleName);
    }

    public static void firebaseMP_ArticleCount(Context context, String cycleName, int articleCount, int allowedCount) {
        logCountEvent(context, "MP_ArticleCount", cycleName, articleCount, allowedCount);
    }

    public static void firebaseMetered_Paywall(Context context, String cycleName, int articleCount, int allowedCount) {
        logCountEvent(context, "Metered_Paywall", cycleName, articleCount, allowedCount);
    }

    public static void firebaseMetered_Paywall_Blocker(Context context, String cycleName, int articleCount, int allowedCount) {
        logCountEvent(context, "Metered_Paywall_Blocker", cycleName, articleCount, allowedCount);
    }

    public static void firebaseGetFullAccessButtonClick(Activity activity, String cycleName) {
        // The Activity is passed on only as a Context.
        logCycleEvent(activity, "MP_Get_Full_Access", cycleName);
    }

    public static void firebaseMP_SignIn(Activity activity, String cycleName) {
        logCycleEvent(activity, "MP_SignIn", cycleName);
    }

    public static void firebaseMP_SignUp(Activity activity, String cycleName) {
        logCycleEvent(activity, "MP_SignUp", cycleName);
    }

    private static void logCycleEvent(Context context, String eventName, String cycleName) {
        Bundle bundle = new Bundle();
        bundle.putString(CYCLE_NAME, cycleName);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * For example, cycleName "c", articleCount 3 and allowedCount 5 give a bundle of cycle_name=c,
     * article_count=3, allowed_article_count=5, logged under the given event name.
     */
    private static void logCountEvent(Context context, String eventName, String cycleName, int articleCount, int allowedCount) {
        Bundle bundle = new Bundle();
        bundle.putString(CYCLE_NAME, cycleName);
        bundle.putInt(ARTICLE_COUNT, articleCount);
        bundle.putInt(ALLOWED_ARTICLE_COUNT, allowedCount);
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Firebase event names take letters, digits and underscores only: "Home Page" gives
     * "Home_Page".
     */
    private static String eventName(String category) {
        // The null check must come first because replaceAll on null would throw. The negated class
        // replaces each other character with one underscore, so "News & Views" gives
        // "News___Views".
        return category == null ? "event" : category.replaceAll("[^A-Za-z0-9_]", "_");
    }
}
