/*
 * Wraps the network calls of the SDK keyed by I: URL and URLConnection opening, HTTP status reads,
 * connectivity lookup and WebView loads. Each wrapper logs, then checks
 * NetworkBridge.isNetworkEnabled(I). The java.net paths throw IOException when it is off, the
 * WebView paths silently skip the load, and the connectivity lookup returns null. Calls that reach
 * a server take a start time first and, after the real call returns, pass it with the URL to
 * NetworkBridge.monitorRequest. The read wrappers skip that report when the connection was already
 * open, so a request reported by urlConnectionConnect is not reported again.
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JWPlayerNetworkBridge {
    static final String I = "com.longtailvideo.jwplayer";


    public static URLConnection urlOpenConnection(URL target) throws IOException {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        // Opening a connection does no network I/O, so it is neither timed nor reported; reporting
        // happens when connect, getInputStream or a response read runs.
        return target.openConnection();
    }

    public static InputStream urlOpenStream(URL target) throws IOException {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->urlOpenStream(Ljava/net/URL;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        // The start time is taken after the permission check, so a denied call is never timed; if
        // openStream throws, monitorRequest is skipped and nothing is reported.
        long startTime = System.currentTimeMillis();
        InputStream is = target.openStream();
        NetworkBridge.monitorRequest(I, startTime, target.toString());
        return is;

    }

    public static void urlConnectionConnect(URLConnection target) throws IOException {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        target.connect();
        // Reported whenever connect returns, with no connected check, unlike the read wrappers
        // below.
        NetworkBridge.monitorRequest(I, startTime, target.getURL().toString());
    }

    public static InputStream urlConnectionGetInputStream(URLConnection target) throws IOException {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();
        // Captured before getHeaderFields and getInputStream, both of which can open the
        // connection, so the flag reflects the state before this call.
        final boolean connected = (Boolean)g.a(target, "connected");
        final String requestUrl = target.getURL().toString();

        Map<String,List<String>> headers = target.getHeaderFields();
        if (I.equals("com.mopub")) {
            Set<String> keySet = headers.keySet();
            for (String key : keySet) {
                List<String> values = headers.get(key);
                for (String v : values) {
                    Logger.d("MoPubHeaders", key + " = " + v);
                }
            }
        }
        // The caller gets the stream returned by CreativeInfoManager.a, which receives the SDK
        // key, URL, raw stream and headers; the raw connection stream is not returned directly.
        InputStream is = CreativeInfoManager.a(I,requestUrl, target.getInputStream(), headers);
        if (!connected)     {
            NetworkBridge.monitorRequest(I, startTime, requestUrl);
        }

        return is;

    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection target) throws IOException {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();
        final boolean connected = (Boolean)g.a(target, "connected");
        // getResponseCode opens the connection when needed, so the connected flag read just above
        // decides whether this call is the one reported. For example, after urlConnectionConnect
        // the flag is true and no second report is made.
        int responseCode = target.getResponseCode();
        final String requestUrl = target.getURL().toString();
        if (!connected)     {
            NetworkBridge.monitorRequest(I, startTime, requestUrl);
        }
        // Runs on every successful call, whether or not the request was reported above.
        CreativeInfoManager.a(I,requestUrl);
        return responseCode;
    }

    public static String httpUrlConnectionGetResponseMessage(HttpURLConnection target) throws IOException {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->httpUrlConnectionGetResponseMessage(Ljava/net/HttpURLConnection;)Ljava/lang/String;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();
        final boolean connected = (Boolean)g.a(target, "connected");
        String responseMessage= target.getResponseMessage();
        if (!connected) {
            NetworkBridge.monitorRequest(I, startTime, target.getURL().toString());
        }
        return responseMessage;
    }

    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager target) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            // Null is also what getActiveNetworkInfo returns when there is no default network, so
            // callers treat denied access as being offline.
            return null;
        }
        return target.getActiveNetworkInfo();
    }



    public static void webviewLoadUrl(android.webkit.WebView target, java.lang.String url) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled(I)) {
            // The URL is logged before loading, and only when loading is allowed, so skipped loads
            // leave no log entry.
            NetworkBridge.logWebviewLoadURLRequest(target, url);
            target.loadUrl(url);
        }
    }

    public static void webviewLoadUrl(android.webkit.WebView target, java.lang.String url, java.util.Map<java.lang.String,java.lang.String> headers) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;Ljava/util/Map;)V");
        if (NetworkBridge.isNetworkEnabled(I)) {
            NetworkBridge.logWebviewLoadURLRequest(target, url);
            target.loadUrl(url, headers);
        }
    }

    public static void webviewLoadData(android.webkit.WebView target, java.lang.String data, java.lang.String mimeType, java.lang.String encoding) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        // Unlike loadUrl, inline data is loaded without any logging call.
        if (NetworkBridge.isNetworkEnabled(I)) {
            target.loadData(data, mimeType, encoding);
        }
    }

    public static void webviewLoadDataWithBaseURL(WebView target, String baseUrl, String data, String mimeType,
                                                  String encoding, String historyUrl) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled(I)) {
            // The HTML content and the WebView's string form go to CreativeInfoManager.c before
            // the load starts.
            CreativeInfoManager.c(data, target.toString());
            target.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    public static void webviewPostUrl(android.webkit.WebView target, java.lang.String url, byte[] postData) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->webviewPostUrl(Landroid/webkit/WebView;Ljava/lang/String;[B)V");
        if (NetworkBridge.isNetworkEnabled(I)) {
            target.postUrl(url, postData);
        }
    }

    public static void webViewOnPageFinished(WebView webView, String url) {
        Logger.d("JWPlayerNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/JWPlayerNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        // Not gated by isNetworkEnabled: the finish event is always forwarded with the SDK key.
        NetworkBridge.logWebviewPageFinished(webView, url, I);
    }


}
