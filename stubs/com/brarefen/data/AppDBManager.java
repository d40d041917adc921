// Stand-in for the AR platform's module data (com.brarefen.data), which is not served: the keys and session
// that the data call answers, filled by Gson and kept as JSON.
package com.brarefen.data;

import com.google.gson.Gson;

public class AppDBManager {
    private String apiPath;
    private String baseUrl;
    private String userToken;

    /** The data kept in json, or null when it holds none (e.g. "{}"). */
    public static AppDBManager parseKeys(String json) {
        try {
            AppDBManager keys = new Gson().fromJson(json, AppDBManager.class);
            return keys == null || (keys.apiPath == null && keys.baseUrl == null && keys.userToken == null) ? null : keys;
        } catch (Exception e) {
            return null;
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getApiPath() {
        return apiPath;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUserToken() {
        return userToken;
    }
}
