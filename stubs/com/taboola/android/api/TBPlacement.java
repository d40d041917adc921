// Stand-in for the Taboola native API's placement (recommendations ad service): its items.
package com.taboola.android.api;

import java.util.ArrayList;
import java.util.List;

public class TBPlacement {

    /**
     * Always empty here; real placements hold the fetched items.
     */
    private final List<TBRecommendationItem> mItems = new ArrayList<>();

    public List<TBRecommendationItem> getItems() {
        return mItems;
    }

    public void prefetchThumbnails() {
    }
}
