/*
 * Writes analytics to the log only, at info level under one tag; nothing is sent or stored.
 * trackEvent prints the map through its toString, for example "event open {feed=3}".
 */
package com.brarefen.ar.hindu.common;

import android.util.Log;

import java.util.HashMap;

/**
 * Records the module's analytics events in the log.
 */
public class Analytics {
    private static final String TAG = "ARAnalytics";

    public void logScreenTime(String screen, long seconds) {
        Log.i(TAG, "screen time " + screen + ": " + seconds + " s");
    }

    public void trackEvent(String event, HashMap<String, String> properties) {
        Log.i(TAG, "event " + event + " " + properties);
    }
}
