/*
 * Wraps a push library's network calls (connectivity lookups, URL connections, stream opens,
 * response codes and WebView loads) so each one first asks NetworkBridge.isNetworkEnabled with the
 * key "com.moe.pushlibrary". Connectivity lookups and WebView loads quietly return null or false,
 * or do nothing, when access is off. Calls that would open a connection throw IOException instead.
 * The stream and response-code wrappers time the request with System.currentTimeMillis and pass it
 * to NetworkBridge.monitorRequest. The three URLConnection wrappers share one rule: they read the
 * connected state before touching the connection and report only when their own call is the one
 * that connects, so a connection reached through several wrappers is counted once.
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

public class MoEngageNetworkBridge {

    
    /**
     * Returns null when access is off, the same value getNetworkInfo gives for an unsupported
     * type, so callers must already cope with null.
     */
    public static NetworkInfo connectivityManagerGetNetworkInfo(
    		ConnectivityManager targetInstance, 
    		int networkType) {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->connectivityManagerGetNetworkInfo(Landroid/net/ConnectivityManager;I)Landroid/net/NetworkInfo;");
		NetworkInfo res = null;
		if(NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		res = targetInstance.getNetworkInfo(networkType);
		}
    return res;
    }

    
    /**
     * Reports false when access is off, so the library sees itself as offline. A null argument
     * throws only on the enabled path, because the refused path never touches it.
     */
    public static boolean networkInfoIsConnectedOrConnecting(
    		NetworkInfo targetInstance
    		) {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->networkInfoIsConnectedOrConnecting(Landroid/net/NetworkInfo;)Z");
		boolean res = false;
		if(NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		res = targetInstance.isConnectedOrConnecting();
		}
    return res;
    }

    
    /**
     * There is no timing or monitoring here because openConnection only builds the connection
     * object. The request is counted by the wrappers below when they connect it.
     */
    public static URLConnection urlOpenConnection(
    		URL targetInstance 
    		)throws IOException {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
		URLConnection res = null;
		if(!NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		throw new IOException("Network access denied.");
		}
		res = targetInstance.openConnection();
    return res;
    }

    
    public static InputStream urlOpenStream(
    		URL targetInstance 
    		)throws IOException {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->urlOpenStream(Ljava/net/URL;)Ljava/io/InputStream;");
		InputStream res = null;
		if(!NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		throw new IOException("Network access denied.");
		}
		// The start time is taken before openStream because that call connects and reads the
		// response, so the measured span covers the round trip. If openStream throws,
		// monitorRequest is never reached and nothing is reported.
		long moEngageResponseStartTime = System.currentTimeMillis();
		res = targetInstance.openStream();
				NetworkBridge.monitorRequest("com.moe.pushlibrary", moEngageResponseStartTime, targetInstance.toString());
    return res;
    }

    
    public static InputStream urlConnectionGetInputStream(
    		URLConnection targetInstance 
    		)throws IOException {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
		InputStream res = null;
		if(!NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		throw new IOException("Network access denied.");
		}
		long moEngageResponseStartTime = System.currentTimeMillis();
		// reads the connection's "connected" field to tell whether the request was already sent
		boolean connectedWasAlreadyCalled = (Boolean) g.a(targetInstance, "connected");
		String moEngageRequestUrl = targetInstance.getURL().toString();
				// getHeaderFields connects if needed, which is why the connected flag had to be
				// read first. Read after this line, it would show the connection as open and skip
				// the report.
				Map<String, List<String>> headerFields = targetInstance.getHeaderFields();
				if ("com.moe.pushlibrary".equals("com.mopub")) {
			        for (String key : headerFields.keySet()) {
			            for (String value : headerFields.get(key)) {
			                Logger.d("MoPubHeaders", key + " = " + value);
			            }
			        }
				}
				// The caller gets the stream returned by CreativeInfoManager.a, not the raw one
				// from getInputStream. The URL and header map are passed along with it.
				res = CreativeInfoManager.a("com.moe.pushlibrary", moEngageRequestUrl, targetInstance.getInputStream(), headerFields);
				// Example: a caller that already ran httpUrlConnectionGetResponseCode finds
				// connected true here, so this step is not reported a second time.
				if (!connectedWasAlreadyCalled) {
						NetworkBridge.monitorRequest("com.moe.pushlibrary", moEngageResponseStartTime, moEngageRequestUrl);
		}
    return res;
    }

    
    public static OutputStream urlConnectionGetOutputStream(
    		URLConnection targetInstance 
    		)throws IOException {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
		OutputStream res = null;
		if(!NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		throw new IOException("Network access denied.");
		}
		long moEngageResponseStartTime = System.currentTimeMillis();
		// The flag is read before getOutputStream, which connects the request; that order is what
		// lets the check below tell a fresh connection from one already open.
		boolean connectedWasAlreadyCalled = (Boolean) g.a(targetInstance, "connected");
		OutputStream result = targetInstance.getOutputStream();
				String moEngageRequestUrl = targetInstance.getURL().toString();
				// As with input, the caller writes through the stream CreativeInfoManager.a
				// returns for result, not through result itself.
				res = CreativeInfoManager.a("com.moe.pushlibrary", moEngageRequestUrl, result);
				if (!connectedWasAlreadyCalled) {
						NetworkBridge.monitorRequest("com.moe.pushlibrary", moEngageResponseStartTime, moEngageRequestUrl);
		}
    return res;
    }

    
    public static int httpUrlConnectionGetResponseCode(
    		HttpURLConnection targetInstance  
    		)throws IOException {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
		int res = 0;
		if(!NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		throw new IOException("Network access denied.");
		}
		long moEngageResponseStartTime = System.currentTimeMillis();
		// getResponseCode connects and waits for the status line, so the start time and flag must
		// be taken before it for the reported span to cover the request.
		boolean connectedWasAlreadyCalled = (Boolean) g.a(targetInstance, "connected");
		res = targetInstance.getResponseCode();
				String moEngageRequestUrl = targetInstance.getURL().toString();
				if (!connectedWasAlreadyCalled) {
						NetworkBridge.monitorRequest("com.moe.pushlibrary", moEngageResponseStartTime, moEngageRequestUrl);
		}
				// This runs whether or not the request was reported, so it happens on every
				// response-code lookup once the URL is known.
				CreativeInfoManager.a("com.moe.pushlibrary", moEngageRequestUrl);
		return res;
    }

    
    /**
     * Unlike the URL wrappers, a blocked load throws nothing and the page simply never loads. The
     * request is logged through NetworkBridge before loadUrl receives the URL.
     */
    public static void webviewLoadUrl(
    		WebView targetInstance, 
    		String url) {
    		Logger.d("MoEngageNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/MoEngageNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
		if(NetworkBridge.isNetworkEnabled("com.moe.pushlibrary"))
		{
		NetworkBridge.logWebviewLoadURLRequest(targetInstance, url);
		targetInstance.loadUrl(url);
		}
    }

    
}
