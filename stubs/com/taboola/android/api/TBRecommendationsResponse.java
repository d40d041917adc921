// Stand-in for the Taboola native API's response (recommendations ad service): placements by name.
package com.taboola.android.api;

import java.util.HashMap;
import java.util.Map;

public class TBRecommendationsResponse {

    private final Map<String, TBPlacement> mPlacementsMap = new HashMap<>();

    public Map<String, TBPlacement> getPlacementsMap() {
        return mPlacementsMap;
    }
}
