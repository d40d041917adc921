// Stand-in for Google Analytics: there is no analytics service; its trackers write their hits to the
// log.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics sInstance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return sInstance;
    }

    /**
     * The config resource is ignored; the tracker starts unconfigured.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
