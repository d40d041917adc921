// Stand-in for Google Mobile Ads' native content ad view: a frame that holds the views an ad would
// fill.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeContentAdView extends FrameLayout {
    private View mHeadlineView;
    private View mImageView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setImageView(View view) {
        mImageView = view;
    }

    public View getImageView() {
        return mImageView;
    }

    /**
     * Ignores the ad; the real view records impressions and clicks on the registered views.
     */
    public void setNativeAd(NativeContentAd nativeAd) {
    }
}
