// Stand-in for Google Analytics' tracker: each hit, with the screen name set, goes to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";
    private String mScreenName;

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    /**
     * Logs only; the real tracker adds its fields and dispatches the hit.
     */
    public void send(Map<String, String> hit) {
        Log.d(TAG, "send: " + mScreenName + " " + hit);
    }
}
