/*
 * Relays what happens to an ad to one app listener kept in a static field. Each method first logs
 * the event with the name from AdNetwork.a(), then calls the matching listener method if a
 * listener is set. The listener is shared across the whole process, so setting a new one replaces
 * the old one for every later ad.
 */
package com.app.pokktsdk.b;

import android.content.Context;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.e.AdNetwork;
import com.app.pokktsdk.i.Logger2;

/**
 * Hands what the player reports about an ad on to the app's listener.
 */
public class RewardTracker {
    /**
     * Static, so one listener serves every ad; while it is null, events are only logged.
     */
    private static a_2 sListener;

    /**
     * sets the app's listener; null removes it
     */
    public static void a(a_2 listener) {
        sListener = listener;
    }

    /**
     * the ad is displayed
     */
    public static void b(Context context, AdNetwork network, AdConfig adConfig) {
        // network must not be null, because its a() is read for the log line before the listener
        // is checked.
        Logger2.a("ad displayed, network " + network.a());
        if (sListener != null) {
            sListener.onAdDisplayed(adConfig);
        }
    }

    /**
     * the video is watched to its end
     */
    public static void a(Context context, AdNetwork network, AdConfig adConfig) {
        Logger2.a("ad completed, network " + network.a());
        if (sListener != null) {
            sListener.onAdCompleted(adConfig);
        }
    }

    /**
     * the user skipped the video
     */
    public static void c(Context context, AdNetwork network, AdConfig adConfig) {
        Logger2.a("ad skipped, network " + network.a());
        if (sListener != null) {
            sListener.onAdSkipped(adConfig);
        }
    }

    /**
     * the user earned the reward vc
     */
    public static void a(Context context, float vc, AdNetwork network, AdConfig adConfig) {
        // vc passes through unchanged: 5.0 logs "ad gratified with 5.0" and reaches onAdGratified
        // as 5.0.
        Logger2.a("ad gratified with " + vc + ", network " + network.a());
        if (sListener != null) {
            sListener.onAdGratified(adConfig, vc);
        }
    }

    /**
     * the player is closed, interrupted by the user or not
     */
    public static void a(Context context, boolean interrupted, AdNetwork network, AdConfig adConfig) {
        Logger2.a("ad closed, interrupted " + interrupted + ", network " + network.a());
        if (sListener != null) {
            sListener.onAdClosed(adConfig, interrupted);
        }
    }
}
