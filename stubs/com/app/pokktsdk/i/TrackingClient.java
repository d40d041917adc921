// Stand-in for the Pokkt SDK's tracking client, which sends a campaign's tracking events and play
// errors to the ad server. No ad server is reached: the events are only logged.
package com.app.pokktsdk.i;

import android.content.Context;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.c.TrackingEvent;
import com.app.pokktsdk.e.VideoCampaign;

public class TrackingClient {

    public static void a(Context context, TrackingEvent event, VideoCampaign videoCampaign) {
        Logger2.c("tracking event " + event + " of offer " + videoCampaign.a() + " not sent: no ad server");
    }

    public static void a(Context context, String offerId, AdConfig adConfig) {
        Logger2.b("play error of offer " + offerId + " not reported: no ad server");
    }
}
