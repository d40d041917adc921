// Stand-in for the InMobi banner ad (an ad service, not rebuilt): an empty view whose load()
// loads nothing and reports a failed request to its listener.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {

    private BannerAdListener mListener;

    public enum AnimationType {
        ANIMATION_OFF
    }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * Fails synchronously, inside load(), before it returns; InMobi reports the outcome later,
     * asynchronously.
     */
    public void load() {
        if (mListener != null) {
            mListener.onAdLoadFailed(this, new InMobiAdRequestStatus());
        }
    }
}
