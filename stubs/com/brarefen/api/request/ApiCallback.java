// Stand-in for the AR platform's API callback (com.brarefen.api.request), which is not served.
package com.brarefen.api.request;

import com.brarefen.model.Result;

public interface ApiCallback {

    /** Called on the calling thread once the answer (or the failure) is known; result is never null. */
    void onResponse(int responseCode, Result result, String responseBody);
}
