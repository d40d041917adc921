/*
 * Wraps Android connectivity queries and java.net URL connection calls so that each one runs only
 * when NetworkBridge.isNetworkEnabled returns true for one fixed package string. When that check
 * fails, the wrappers return null or false, or throw IOException. The stream and response-code
 * wrappers read a "connected" value through g.a before doing the real call. They report the
 * request to NetworkBridge.monitorRequest only when that value was false, so a connection already
 * reported by urlConnectionConnect is not reported twice. Streams are returned as
 * CreativeInfoManager.a hands them back when given the real stream.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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
import java.util.Set;

public class WOWSOMENetworkBridge {
    /**
     * When the gate is closed, callers get null, the same result the platform gives for an
     * unsupported network type, so callers still need their null checks.
     */
    public static NetworkInfo connectivityManagerGetNetworkInfo(ConnectivityManager connectivityManager, int networkType) {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->connectivityManagerGetNetworkInfo(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");
        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            return connectivityManager.getNetworkInfo(networkType);
        }

        return null;
    }

    /**
     * A closed gate yields false rather than an exception, so callers see the device as offline.
     */
    public static boolean networkInfoIsConnected(NetworkInfo networkInfo) {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            return networkInfo.isConnected();
        }

        return false;
    }

    /**
     * Only the connection object is created here, and nothing is reported yet; reporting happens
     * on connect, on stream access or on the response code.
     */
    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            return url.openConnection();
        }

        throw new IOException("Network access denied.");
    }

    public static void urlConnectionConnect(URLConnection urlConnection) throws IOException {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            // The start time is taken before connect runs, and this path reports unconditionally,
            // unlike the other wrappers that check the connected value first.
            long startTime = System.currentTimeMillis();
            urlConnection.connect();
            NetworkBridge.monitorRequest("com.brarefen.ar", startTime, urlConnection.getURL().toString());
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            long startTime = System.currentTimeMillis();
            // This is read before getInputStream because that call opens the connection if needed;
            // false means this call performed the connect and must report it.
            boolean connected = (boolean) g.a(urlConnection, "connected");
            String url = urlConnection.getURL().toString();

            // The header map is fetched once and passed to CreativeInfoManager.a along with the
            // body stream.
            Map<String, List<String>> headers = urlConnection.getHeaderFields();

            if ("com.brarefen.ar".equals("com.mopub")) {
                Set<String> keys = headers.keySet();
                for (String k : keys) {
                    List<String> values = headers.get(k);
                    for (String v : values) {
                        Logger.d("MoPubHeaders", k + " = " + v);
                    }
                }
            }

            // getInputStream runs inside the argument list, so if it throws, the exception
            // propagates before monitorRequest and the request goes unreported.
            InputStream inputStreamForBrandSafety = CreativeInfoManager.a("com.brarefen.ar", url, urlConnection.getInputStream(), headers);

            if(!connected) {
                NetworkBridge.monitorRequest("com.brarefen.ar", startTime, url);
            }
            return inputStreamForBrandSafety;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            long startTime = System.currentTimeMillis();
            // Same ordering as the input path: the connected value is captured before
            // getOutputStream can open the connection.
            boolean connected = (boolean) g.a(urlConnection, "connected");
            OutputStream outputStream = urlConnection.getOutputStream();
            String url = urlConnection.getURL().toString();
            OutputStream outputStreamForBrandSafety = CreativeInfoManager.a("com.brarefen.ar", url, outputStream);
            if(!connected) {
                NetworkBridge.monitorRequest("com.brarefen.ar", startTime, url);
            }
            return  outputStreamForBrandSafety;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        Logger.d("WOWSOMENetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/WOWSOMENetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if(NetworkBridge.isNetworkEnabled("com.brarefen.ar")) {
            long startTime = System.currentTimeMillis();
            // Example: for a fresh connection this reads false, so a 200 response is reported
            // once; after urlConnectionConnect it reads true and no second report is sent.
            boolean connected = (boolean) g.a(httpUrlConnection, "connected");
            int responseCode = httpUrlConnection.getResponseCode();
            String url = httpUrlConnection.getURL().toString();
            if(!connected) {
                NetworkBridge.monitorRequest("com.brarefen.ar", startTime, url);
            }
            // This runs on every successful call, after any report, and is given only the URL.
            CreativeInfoManager.a("com.brarefen.ar", url);
            return responseCode;
        } else {
            throw new IOException("Network access denied.");
        }
    }
}
