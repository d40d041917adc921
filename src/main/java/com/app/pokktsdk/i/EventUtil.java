/*
 * Small static helpers: a blank-text check, a thread starter, and two methods that pass their
 * arguments unchanged to TrackingClient.a.
 */
package com.app.pokktsdk.i;

import android.content.Context;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.c.TrackingEvent;
import com.app.pokktsdk.e.VideoCampaign;

public class EventUtil {

    /**
     * @return true when the text is not null and not blank
     */
    public static boolean a(String text) {
        // Because of trim(), whitespace-only text counts as blank: "  " gives false and " a "
        // gives true.
        return text != null && text.trim().length() > 0;
    }

    /**
     * runs the task on a background thread
     */
    public static void a(Runnable task) {
        // Each call starts a new thread. Nothing is returned, so the caller cannot join or cancel
        // it.
        new Thread(task).start();
    }

    /**
     * sends the tracking event of the campaign
     */
    public static void a(Context context, TrackingEvent event, VideoCampaign videoCampaign) {
        TrackingClient.a(context, event, videoCampaign);
    }

    /**
     * reports that the offer's video could not be played
     */
    public static void a(Context context, String offerId, AdConfig adConfig) {
        TrackingClient.a(context, offerId, adConfig);
    }
}
