/*
 * Gates the network calls of the SDK keyed by I: opening a URLConnection and reading its response
 * stream each throw IOException when NetworkBridge.isNetworkEnabled(I) is false. Reading the
 * stream also times the request and reports it to NetworkBridge.monitorRequest. The returned
 * stream comes from CreativeInfoManager.a rather than straight from the connection.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LotameNetworkBridge {
    final static String I = "com.lotame";

    public static URLConnection urlOpenConnection(URL target) throws IOException {
        Logger.d("LotameNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LotameNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        // No I/O happens until a later read, so opening is neither timed nor reported.
        return target.openConnection();
    }

    public static InputStream urlConnectionGetInputStream(URLConnection target) throws IOException {
        Logger.d("LotameNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LotameNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled(I)) {
            throw new IOException("Network access denied.");
        }
        long startTime = System.currentTimeMillis();
        // Taken before getHeaderFields and getInputStream, both of which can open the connection,
        // so the flag reflects whether the connection was open before this call.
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
        InputStream is = CreativeInfoManager.a(I,requestUrl, target.getInputStream(), headers);
        if (!connected)     {
            // Skipped when the connection was already open before this call, so the same request
            // is not reported twice.
            NetworkBridge.monitorRequest(I, startTime, requestUrl);
        }

        return is;

    }
}
