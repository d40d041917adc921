// Stand-in for Google Mobile Ads' PublisherInterstitialAd: loadAd loads nothing and reports a failure
// to the listener set by then; show shows nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NoFill;

public class PublisherInterstitialAd implements NoFill.ListenerSource {
    private AdListener mAdListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return mAdListener;
    }

    /**
     * Reports no fill even without an ad unit ID, where the real ad throws IllegalStateException.
     */
    public void loadAd(PublisherAdRequest request) {
        NoFill.report(this);
    }

    public void show() {
    }
}
