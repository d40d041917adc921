// Stand-in for the Taboola native API (recommendations ad service, not rebuilt): every fetch
// reports a failure to its callback, so no recommendation item is ever rendered.
package com.taboola.android.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class TaboolaApi {

    private static TaboolaApi sInstance;

    public interface OnItemClickListener {
        boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic);
    }

    public static synchronized TaboolaApi getInstance() {
        if (sInstance == null) {
            sInstance = new TaboolaApi();
        }
        return sInstance;
    }

    public void fetchRecommendations(TBRecommendationsRequest request, TBRecommendationRequestCallback callback) {
        callback.onRecommendationsFailed(new IllegalStateException("No recommendations: ad service stand-in"));
    }

    public void getNextBatchForPlacement(TBPlacement placement, TBRecommendationRequestCallback callback) {
        callback.onRecommendationsFailed(new IllegalStateException("No recommendations: ad service stand-in"));
    }

    public void handleAttributionClick(Context context) {
    }

    public void setImagePlaceholder(Drawable placeholder) {
    }

    public void setOnClickListener(OnItemClickListener listener) {
    }
}
