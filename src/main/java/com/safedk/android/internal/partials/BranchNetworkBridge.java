/*
 * Wraps network-related platform calls made under the io.branch key so that each is logged and
 * first checked with NetworkBridge.isNetworkEnabled. When the check fails, query calls return null
 * or false, connection and stream calls throw IOException, and WebView loads are silently skipped.
 * The calls that can open a connection note the time and the Boolean looked up under "connected"
 * beforehand. They pass the request to NetworkBridge.monitorRequest only if that Boolean was
 * false. Streams go through CreativeInfoManager, and the stream it hands back is the one returned.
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

public class BranchNetworkBridge {

    /**
     * A failed check returns null, the same value getNetworkInfo gives for an unsupported type, so
     * callers already have to handle null.
     */
    public static NetworkInfo connectivityManagerGetNetworkInfo(ConnectivityManager targetInstance, int networkType) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->connectivityManagerGetNetworkInfo(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");
        NetworkInfo ni = null;
        if (NetworkBridge.isNetworkEnabled("io.branch")) {
            ni = targetInstance.getNetworkInfo(networkType);
        }
        return ni;
    }

    /**
     * A failed check yields false, so callers see a disconnected network rather than an error.
     */
    public static boolean networkInfoIsConnected(NetworkInfo targetInstance) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        boolean isConnected = false;
        if (NetworkBridge.isNetworkEnabled("io.branch")) {
            isConnected = targetInstance.isConnected();
        }
        return isConnected;
    }

    /**
     * Fails before any connection object exists, with an IOException that openConnection callers
     * must already catch.
     */
    public static URLConnection urlOpenConnection(URL targetInstance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if(!NetworkBridge.isNetworkEnabled("io.branch")){
            throw new IOException("Network access denied.");
        }
        return targetInstance.openConnection();
    }

    public static void urlConnectionConnect(URLConnection targetInstance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");

        if(!NetworkBridge.isNetworkEnabled("io.branch")){
            throw new IOException("Network access denied.");
        }

        // Taken before connect so the start time given to monitorRequest precedes the connection
        // attempt.
        long startTime = System.currentTimeMillis();

        targetInstance.connect();

        // Reached only if connect did not throw, so failed connects are never passed to
        // monitorRequest.
        NetworkBridge.monitorRequest("io.branch", startTime, targetInstance.getURL().toString());
    }

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        if(!NetworkBridge.isNetworkEnabled("io.branch")){
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        // Looked up before getHeaderFields and getInputStream, since either can connect on its
        // own. The value decides below whether this call reports the request.
        boolean wasConnected = ((Boolean)g.a(targetInstance, "connected")).booleanValue();
        String url = targetInstance.getURL().toString();
        Map<String, List<String>> headerFields = targetInstance.getHeaderFields();
        if("com.mopub".equals("io.branch")) {
            for (String headerName : headerFields.keySet()) {
                List<String> headerValues = headerFields.get(headerName);
                for (String headerValue : headerValues) {
                    Logger.d("MoPubHeaders", headerName + " = " + headerValue);
                }
            }
        }

        // The caller reads whatever stream CreativeInfoManager.a returns, which need not be the
        // connection's own stream.
        InputStream is = CreativeInfoManager.a("io.branch", url, targetInstance.getInputStream(),headerFields);

        if (!wasConnected) {
            NetworkBridge.monitorRequest("io.branch", startTime, url);
        }

        return is;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        if(!NetworkBridge.isNetworkEnabled("io.branch")){
            throw new IOException("Network access denied.");
        }

        long startTime = System.currentTimeMillis();
        // Read before getOutputStream, which may itself open the connection.
        boolean wasConnected = ((Boolean)g.a(targetInstance, "connected")).booleanValue();
        OutputStream out = targetInstance.getOutputStream();
        String url = targetInstance.getURL().toString();
        // The stream returned to the caller is the one from CreativeInfoManager.a, not necessarily
        // the raw output stream.
        out = CreativeInfoManager.a("io.branch", url, out);

        if(!wasConnected) {
            NetworkBridge.monitorRequest("io.branch", startTime, url);
        }
        return out;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException{
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if(!NetworkBridge.isNetworkEnabled("io.branch")){
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();
        boolean wasConnected = ((Boolean)g.a(targetInstance, "connected")).booleanValue();
        // getResponseCode can connect and send the request itself, which is why the Boolean is
        // read just before it.
        int result = targetInstance.getResponseCode();
        String url = targetInstance.getURL().toString();

        if (!wasConnected) {
            NetworkBridge.monitorRequest("io.branch", startTime, url);
        }
        // Runs after the response code is known, even when monitorRequest was skipped.
        CreativeInfoManager.a("io.branch", url);

        return result;
    }

    /**
     * When the check fails, the URL is neither logged nor loaded, and the caller gets no signal.
     */
    public static void webviewLoadUrl(WebView webView, String url) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");

        if (NetworkBridge.isNetworkEnabled("io.branch")) {
            NetworkBridge.logWebviewLoadURLRequest(webView, url);
            webView.loadUrl(url);
        }
    }

    public static void webviewLoadDataWithBaseURL(WebView crtWebView, String baseUrl, String data,
                                                  String mimeType, String encoding, String historyUrl) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        if(NetworkBridge.isNetworkEnabled("io.branch")) {
            // Receives the raw data string, keyed by the WebView's toString, before the content is
            // loaded.
            CreativeInfoManager.c(data, crtWebView.toString());
            crtWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * Unlike the other methods, this one has no enabled check. It always forwards the finished
     * page with the io.branch key.
     */
    public static void webViewOnPageFinished(WebView view, String url) {
        Logger.d("BranchNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/BranchNetworkBridge;->webViewOnPageFinished(Landroid/webkit/WebView;Ljava/lang/String;)V");
        NetworkBridge.logWebviewPageFinished(view, url, "io.branch");
    }

}
