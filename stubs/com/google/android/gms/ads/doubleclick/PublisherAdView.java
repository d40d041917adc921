// Stand-in for Google Mobile Ads' PublisherAdView: an empty view; loadAd loads nothing and reports a
// failure to the listener.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout implements NoFill.ListenerSource {
    private AdListener mAdListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSizes(AdSize... adSizes) {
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
     * Reports no fill even if no size or unit ID was set, where the real view throws
     * IllegalStateException.
     */
    public void loadAd(PublisherAdRequest request) {
        NoFill.report(this);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mAdListener = null;
    }
}
