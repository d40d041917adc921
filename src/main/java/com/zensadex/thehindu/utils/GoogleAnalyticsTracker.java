/*
 * Keeps one shared Google Analytics Tracker and one FCMCrashEvent in static fields, and sends
 * screen, event and timing hits through them. Each sender gets the tracker from getTracker, which
 * creates it on first use. setGoogleAnalyticScreenName, setGoogleAnalyticsEvent and
 * trackGoogleAnalyticsScreenTimings also pass the same values on to AppFirebaseAnalytics. init can
 * create both objects up front, but a tracker made there does not get advertising ID collection
 * switched on, unlike one made in getTracker.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zensadex.thehindu.R;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalyticsTracker {
    public static final String TAG = "GoogleAnalyticsTracker";
    public static Tracker mTracker;
    public static FCMCrashEvent mFcmCrashEvent;

    public static void init(Context context) {
        // This check looks only at the tracker: if mTracker already exists, mFcmCrashEvent is left
        // as it is, even if null, and getFcmCrash creates it later.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
            mFcmCrashEvent = new FCMCrashEvent();
        }
    }

    synchronized public static Tracker getTracker(Context ctx) {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx);
            mTracker = analytics.newTracker(R.xml.global_tracker);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    synchronized public static FCMCrashEvent getFcmCrash() {
        if (mFcmCrashEvent == null) {
            mFcmCrashEvent = new FCMCrashEvent();
        }
        return mFcmCrashEvent;
    }

    public static void setGoogleAnalyticScreenName(Context context, String screenName) {
        Tracker t = getTracker(context);
        if (t != null) {
            // The screen name is set on the shared tracker before sending, so it also stays
            // attached to later hits sent through that tracker.
            t.setScreenName(screenName);
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
        AppFirebaseAnalytics.setFirbaseAnalyticsScreenName(context, screenName);
    }

    public static void setGoogleAnalyticScreenNameEvent(Context context, String section, int activeAdsCount) {
        Map<String, String> transform = new HashMap<>();
        transform.put("Section", section);
        // Page carries the active ad count as text, so a count of 4 becomes the string 4; category
        // and action are both the section name.
        transform.put("Page", "" + activeAdsCount);
        Tracker t = getTracker(context);
        if (t != null) {
            t.send(new HitBuilders.EventBuilder().setCategory(section).setAction(section).setAll(transform).build());
        }
    }

    public static String getSectionName(String sectionName) {
        return "Section: " + sectionName;
    }

    public static String getGoogleArticleName(String articleName) {
        return "Article: " + articleName;
    }

    public static void setGoogleAnalyticsEvent(Context context, String category, String action, String label) {
        Tracker t = getTracker(context);

        if (t != null) {
            t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
        AppFirebaseAnalytics.setFirbaseAnalyticsEvent(context, category, action, label);
    }

    /**
     * Send Analytics for Screenview Timing
     *
     * @param context:  required for getTracker(context) method
     * @param category: Screen of which you measure the timing
     * @param value:    value
     * @param label:    label
     * @param varName:  variable Name
     */
    public static void trackGoogleAnalyticsScreenTimings
    (Context context, String category, long value, String label, String varName) {
        Tracker t = getTracker(context);

        if (t != null) {
            // The timing value is also sent as custom metric index 1, so it shows up both as a
            // timing and as that metric.
            t.send(new HitBuilders.TimingBuilder().
                    setCategory(category).
                    setValue(value).
                    setLabel(label).
                    setVariable(varName).setCustomMetric(1, value).build());
        }

        AppFirebaseAnalytics.setFirbaseAnalyticsScreenTimings(context, category, value, label, varName);
    }

    /**
     * Goes through getFcmCrash, which creates the wrapper if needed, so reports still go out when
     * init was never called.
     */
    public static void firbaseCrashReportThrow(Throwable throwable) {
        FCMCrashEvent fcmCrashEvent = getFcmCrash();
        if (fcmCrashEvent != null) {
            fcmCrashEvent.FirebaseCrashReport(throwable);
        }
    }

    public static void setFirbaseAnalyticsLogEvent(Context context) {
        FCMCrashEvent fcmCrashEvent = getFcmCrash();
        if (fcmCrashEvent != null) {
            // The literal strings id and name are sent, so every call logs the same event.
            fcmCrashEvent.FirbaseAnalyticsLogEvent(context, "id", "name");
        }
    }
}
