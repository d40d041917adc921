// Stand-in for Google Mobile Ads' AdSize: the ad sizes the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Sizes carry no dimensions here.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
