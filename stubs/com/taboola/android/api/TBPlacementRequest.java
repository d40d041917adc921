// Stand-in for the Taboola native API's placement request (recommendations ad service).
package com.taboola.android.api;

public class TBPlacementRequest {

    public TBPlacementRequest(String name, int recCount) {
    }
}
