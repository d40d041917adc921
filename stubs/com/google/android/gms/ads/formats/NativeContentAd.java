// Stand-in for Google Mobile Ads' native content ad: what a loaded ad would offer. No ad loads, so
// there is never one.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

    /**
     * Headline and images only; the real ad has body, logo and more.
     */
    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd contentAd);
    }
}
