// Stand-in for the AR platform's API client (com.brarefen.api), which is not served: it makes the calls over HTTP.
package com.brarefen.api;

import com.brarefen.api.request.ApiCall;
import com.brarefen.api.request.ApiCallback;

import java.util.Map;

public class ApiClient {

    /** A call to the server at url; apiKey goes with every request, params are added to its query. */
    public static ApiCall createApiCall(String url, String apiKey, Map<String, String> params, ApiCallback callback) {
        if (url == null || callback == null) {
            return null;
        }
        return new ApiCall(url, apiKey, params, callback);
    }
}
