/*
 * Wraps URL-connection and channel calls made for the package id "com.qualcomm.vuforia": each call
 * is logged, then checked with NetworkBridge.isNetworkEnabled, and only then passed to the real
 * JDK call. When the check fails, every method throws an IOException with the message "Network
 * access denied.", which the caller sees as an ordinary I/O failure. The three methods that do I/O
 * on a connection first fetch a value under the name "connected". They call
 * NetworkBridge.monitorRequest only when that value is false. The two stream methods return
 * whatever CreativeInfoManager.a gives back, not the raw connection stream.
 */
package com.safedk.android.internal.partials;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.g;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.List;
import java.util.Map;

public class QualcommVuforiaNetworkBridge {

    /**
     * Only the gate applies here, with no timing or monitorRequest call; openConnection creates
     * the connection object but does not connect it, so reporting waits for the stream and
     * response-code methods.
     */
    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("QualcommVuforiaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/QualcommVuforiaNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if (!NetworkBridge.isNetworkEnabled("com.qualcomm.vuforia")) {
            throw new IOException("Network access denied.");
        }
        return url.openConnection();
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("QualcommVuforiaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/QualcommVuforiaNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (!NetworkBridge.isNetworkEnabled("com.qualcomm.vuforia")) {
            throw new IOException("Network access denied.");
        }

        // The timestamp and the "connected" value are both taken before any call that can open the
        // connection, so the startTime later passed to monitorRequest comes before the connect.
        final long startTime = System.currentTimeMillis();
        final boolean connectedBefore = (Boolean)g.a(urlConnection, "connected");
        final String urlString = urlConnection.getURL().toString();

        // The header map is fetched before the body stream, and the same map is handed to
        // CreativeInfoManager.a together with the raw input stream.
        final Map<String, List<String>> headerFields = urlConnection.getHeaderFields();

        if ("com.qualcomm.vuforia".equals("com.mopub")) {
            for (final String key : headerFields.keySet()) {
                final List<String> headerList = headerFields.get(key);
                for (final String headerValue : headerList) {
                    Logger.d("MoPubHeaders", key + " = " + headerValue);
                }
            }
        }

        // The caller gets the stream CreativeInfoManager.a returns, so all body reads go through
        // that object rather than directly through urlConnection.
        final InputStream inputStream = CreativeInfoManager.a("com.qualcomm.vuforia", urlString, urlConnection.getInputStream(), headerFields);

        // Reporting happens only after both streams were obtained; if getHeaderFields or
        // getInputStream throws, monitorRequest is never called for this attempt.
        if (!connectedBefore) {
            NetworkBridge.monitorRequest("com.qualcomm.vuforia", startTime, urlString);
        }

        return inputStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("QualcommVuforiaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/QualcommVuforiaNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        if (!NetworkBridge.isNetworkEnabled("com.qualcomm.vuforia")) {
            throw new IOException("Network access denied.");
        }

        final long startTime = System.currentTimeMillis();
        boolean connectedBefore = (Boolean)g.a(urlConnection, "connected");
        // Unlike the input path, no header map is collected, and the output stream is opened
        // before the URL string is read.
        final OutputStream outputStream = urlConnection.getOutputStream();
        final String urlString = urlConnection.getURL().toString();

        final OutputStream cios = CreativeInfoManager.a("com.qualcomm.vuforia", urlString, outputStream);

        if (!connectedBefore) {
            NetworkBridge.monitorRequest("com.qualcomm.vuforia", startTime, urlString);
        }

        return cios;
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpUrlConnection) throws IOException {
        Logger.d("QualcommVuforiaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/QualcommVuforiaNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (!NetworkBridge.isNetworkEnabled("com.qualcomm.vuforia")) {
            throw new IOException("Network access denied.");
        }

        final long startTime = System.currentTimeMillis();
        final boolean connectedBefore = (Boolean)g.a(httpUrlConnection, "connected");
        final int responseCode = httpUrlConnection.getResponseCode();
        final String urlString = httpUrlConnection.getURL().toString();

        // monitorRequest runs before CreativeInfoManager.a, and the response code is returned
        // unchanged; if getResponseCode throws, neither call is made.
        if (!connectedBefore) {
            NetworkBridge.monitorRequest("com.qualcomm.vuforia", startTime, urlString);
        }

        CreativeInfoManager.a("com.qualcomm.vuforia", urlString);
        return responseCode;
    }

    /**
     * The channel wrappers are gated too, so a denied package gets no channel even over a stream
     * it already holds; Channels.newChannel only adapts the given stream and opens nothing itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static ReadableByteChannel channelsNewChannel(InputStream inputStream) throws IOException {
        Logger.d("QualcommVuforiaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/QualcommVuforiaNetworkBridge;->channelsNewChannel(Ljava/io/InputStream;)Ljava/nio/channels/ReadableByteChannel;");
        if (!NetworkBridge.isNetworkEnabled("com.qualcomm.vuforia")) {
            throw new IOException("Network access denied.");
        }
        return Channels.newChannel(inputStream);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static WritableByteChannel channelsNewChannel(OutputStream outputStream) throws IOException {
        Logger.d("QualcommVuforiaNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/QualcommVuforiaNetworkBridge;->channelsNewChannel(Ljava/io/OutputStream;)Ljava/nio/channels/WritableByteChannel;");
        if (!NetworkBridge.isNetworkEnabled("com.qualcomm.vuforia")) {
            throw new IOException("Network access denied.");
        }
        return Channels.newChannel(outputStream);
    }
}
