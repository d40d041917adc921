// Stand-in for the Pokkt SDK's ad manager, which requests, caches and shows ads from the ad server.
// No ad server is reached: no ad is current until the SDK's show call (here: a test) sets one.
package com.app.pokktsdk;

import com.app.pokktsdk.i.Logger2;

public class AdManager {
    private static AdRecord sCurrentAd;

    /**
     * @return the ad being shown, null when none is
     */
    public static AdRecord a() {
        return sCurrentAd;
    }

    /**
     * the show call: makes the ad current before the player starts
     */
    public static void a(AdRecord ad) {
        sCurrentAd = ad;
    }

    /**
     * the ad could not be played
     */
    public static void i() {
        Logger2.b("ad failed to play");
        sCurrentAd = null;
    }

    /**
     * the ad is closed
     */
    public static void d(AdConfig adConfig) {
        Logger2.b("ad closed");
        sCurrentAd = null;
    }
}
