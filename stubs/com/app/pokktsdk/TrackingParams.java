// Stand-in for the Pokkt SDK's tracking parameters, the device and session values the ad server
// gets with each request. No ad server session exists here, so there are none to add.
package com.app.pokktsdk;

import android.content.Context;

public class TrackingParams {
    private static final TrackingParams INSTANCE = new TrackingParams();

    public static TrackingParams a() {
        return INSTANCE;
    }

    public void a(Context context, AdRecord ad, boolean refresh) {
    }

    /**
     * @return the query string suffix of the parameters, empty
     */
    public String a(AdRecord ad) {
        return "";
    }
}
