/*
 * Gives the com.clevertap key the same network gating used for other keys, checking
 * NetworkBridge.isNetworkEnabled before each wrapped call. Failed checks give null for network
 * info, false for isConnected and an IOException for connection and stream calls. A WebView data
 * load is skipped without notice. There is no separate connect wrapper, so requests reach
 * NetworkBridge.monitorRequest only through the stream and response-code getters. Those getters
 * report a request only when the Boolean looked up under "connected" before the call was false.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class CleverTapNetworkBridge {

    /**
     * Returns null on a failed check, which getActiveNetworkInfo also returns when no network is
     * active, so callers treat both as offline.
     */
    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager targetInstance) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
        NetworkInfo ni = null;
        if (NetworkBridge.isNetworkEnabled("com.clevertap")) {
            ni = targetInstance.getActiveNetworkInfo();
        }
        return ni;
    }

    public static NetworkInfo connectivityManagerGetNetworkInfo(ConnectivityManager targetInstance, int networkType) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->connectivityManagerGetNetworkInfo(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");
        NetworkInfo ni = null;
        if (NetworkBridge.isNetworkEnabled("com.clevertap")) {
            ni = targetInstance.getNetworkInfo(networkType);
        }
        return ni;
    }

    public static boolean networkInfoIsConnected(NetworkInfo targetInstance) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        boolean isConnected = false;
        if (NetworkBridge.isNetworkEnabled("com.clevertap")) {
            isConnected = targetInstance.isConnected();
        }
        return isConnected;
    }

    /**
     * Throws before any connection object exists, so later bridge calls never see a connection the
     * check refused.
     */
    public static URLConnection urlOpenConnection(URL targetInstance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if (!NetworkBridge.isNetworkEnabled("com.clevertap")) {
            throw new IOException("Network access denied.");
        }
        return targetInstance.openConnection();
    }

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        if (!NetworkBridge.isNetworkEnabled("com.clevertap")) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        // Read before getHeaderFields, which can connect implicitly; getInputStream can too. The
        // value controls whether this call reports the request below.
        boolean wasConnected = ((Boolean) g.a(targetInstance, "connected")).booleanValue();
        String url = targetInstance.getURL().toString();
        Map<String, List<String>> headerFields = targetInstance.getHeaderFields();
        if ("com.mopub".equals("com.clevertap")) {
            for (String headerName : headerFields.keySet()) {
                List<String> headerValues = headerFields.get(headerName);
                for (String headerValue : headerValues) {
                    Logger.d("MoPubHeaders", headerName + " = " + headerValue);
                }
            }
        }

        // Header fields are fetched first and passed in with the stream. The caller receives
        // whatever stream CreativeInfoManager.a returns.
        InputStream is = CreativeInfoManager.a("com.clevertap", url, targetInstance.getInputStream(), headerFields);

        if (!wasConnected) {
            NetworkBridge.monitorRequest("com.clevertap", startTime, url);
        }

        return is;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        if (!NetworkBridge.isNetworkEnabled("com.clevertap")) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        // Looked up before getOutputStream because that call may open the connection itself.
        boolean wasConnected = ((Boolean) g.a(targetInstance, "connected")).booleanValue();
        OutputStream out = targetInstance.getOutputStream();
        String url = targetInstance.getURL().toString();
        // Replaces the raw output stream with the one CreativeInfoManager.a returns, and that one
        // is what the caller writes to.
        out = CreativeInfoManager.a("com.clevertap", url, out);

        if (!wasConnected) {
            NetworkBridge.monitorRequest("com.clevertap", startTime, url);
        }
        return out;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (!NetworkBridge.isNetworkEnabled("com.clevertap")) {
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();
        boolean wasConnected = ((Boolean) g.a(targetInstance, "connected")).booleanValue();
        // May connect and send the request, so the Boolean is read just before it. If it throws,
        // nothing is reported.
        int result = targetInstance.getResponseCode();
        String url = targetInstance.getURL().toString();

        if (!wasConnected) {
            NetworkBridge.monitorRequest("com.clevertap", startTime, url);
        }
        // Runs after the response code is obtained, whether or not monitorRequest was called.
        CreativeInfoManager.a("com.clevertap", url);

        return result;
    }

    public static void webviewLoadDataWithBaseURL(WebView crtWebView, String baseUrl, String data,
                                                  String mimeType, String encoding, String historyUrl) {
        Logger.d("CleverTapNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/CleverTapNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        // On a failed check the data is neither passed to CreativeInfoManager.c nor loaded, and
        // the caller is not told.
        if (NetworkBridge.isNetworkEnabled("com.clevertap")) {
            CreativeInfoManager.c(data, crtWebView.toString());
            crtWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }
}
