// Stand-in for the AR platform's API call (com.brarefen.api.request), which is not served: a blocking HTTP GET
// whose JSON answer is parsed into the platform's types and handed to the callback.
package com.brarefen.api.request;

import android.util.Log;

import com.brarefen.data.AppDBManager;
import com.brarefen.model.FeedItem;
import com.brarefen.model.FeedResponse;
import com.brarefen.model.Result;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiCall {
    private static final String TAG = "ApiCall";
    private final String mUrl;
    private final String mApiKey;
    private final Map<String, String> mParams;
    private final ApiCallback mCallback;

    public ApiCall(String url, String apiKey, Map<String, String> params, ApiCallback callback) {
        mUrl = url;
        mApiKey = apiKey;
        mParams = params;
        mCallback = callback;
    }

    /** The module's data (keys, session): an AppDBManager. */
    public void execute() {
        get("/data", new LinkedHashMap<String, String>(), AppDBManager.class);
    }

    /** The feed a link's token names: a FeedItem. */
    public void fetchFeedByToken(String token) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("token", token);
        get("/feed", query, FeedItem.class);
    }

    /** The call-to-action elements of a feed, for the place asked if any: a FeedResponse. */
    public void fetchElements(String feedToken, String latitude, String longitude) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        query.put("token", feedToken);
        query.put("lat", latitude);
        query.put("lng", longitude);
        get("/elements", query, FeedResponse.class);
    }

    /** The feed catalogue: a List of FeedItem. */
    public void fetchFeeds() {
        get("/feeds", new LinkedHashMap<String, String>(), FeedItem[].class);
    }

    private void get(String path, Map<String, String> query, Type type) {
        int code = -1;
        String body = null;
        Result result;
        try {
            if (mParams != null) {
                query.putAll(mParams);
            }
            StringBuilder url = new StringBuilder(mUrl).append(path);
            char sep = '?';
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getValue() != null) {
                    url.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (mApiKey != null) {
                connection.setRequestProperty("X-Api-Key", mApiKey);
            }
            code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : read(in);
            Gson gson = new Gson();
            if (code >= 200 && code < 300) {
                Object data = gson.fromJson(body, type);
                if (data instanceof Object[]) {
                    data = new ArrayList<Object>(Arrays.asList((Object[]) data));
                }
                result = new Result(data != null, data, data != null ? null : "empty answer");
            } else {
                String error = "HTTP " + code;
                try {
                    error = gson.fromJson(body, JsonObject.class).get("error").getAsString();
                } catch (Exception e) {
                    // the body holds no error text
                }
                result = new Result(false, null, error);
            }
        } catch (Exception e) {
            Log.e(TAG, "call failed: " + e);
            result = new Result(false, null, e.toString());
        }
        mCallback.onResponse(code, result, body);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
