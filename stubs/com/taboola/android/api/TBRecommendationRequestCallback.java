// Stand-in for the Taboola native API's fetch callback (recommendations ad service).
package com.taboola.android.api;

public interface TBRecommendationRequestCallback {

    void onRecommendationsFetched(TBRecommendationsResponse response);

    void onRecommendationsFailed(Throwable throwable);
}
