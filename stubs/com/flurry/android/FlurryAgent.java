// Stand-in for the Flurry analytics SDK: there is no analytics service, so events and page views are
// only written to the log.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void logEvent(String eventId) {
        Log.d(TAG, "logEvent: " + eventId);
    }

    public static void onPageView() {
        Log.d(TAG, "onPageView");
    }
}
