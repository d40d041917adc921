// Stand-in for the Taboola native API's request (recommendations ad service).
package com.taboola.android.api;

public class TBRecommendationsRequest {

    public TBRecommendationsRequest(String pageUrl, String sourceType) {
    }

    public void setViewId(String viewId) {
    }

    public void addPlacementRequest(TBPlacementRequest placementRequest) {
    }
}
