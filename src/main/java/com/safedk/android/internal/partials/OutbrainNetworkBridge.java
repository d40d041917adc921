/*
 * Wraps the synchronous execute of an OkHttp Call under the SDK key "com.fentario". It throws
 * IOException when NetworkBridge says network access is off, and otherwise times the call for
 * NetworkBridge.monitorRequest.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.IOException;

public class OutbrainNetworkBridge {

    
    /**
     * Taking and returning Object lets this bridge compile without OkHttp on the classpath, and
     * the caller casts the result. The URL is never read from the call, so the package key is
     * passed to monitorRequest in the URL position. An exception from execute skips the report.
     */
    public static Object okhttpCallExecute(
    		Object targetInstance 
    		)throws IOException {
    		Logger.d("OutbrainNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/OutbrainNetworkBridge;->okhttpCallExecute(Ljava/lang/Object;)Ljava/lang/Object;");
		Object res = null;
		if(!NetworkBridge.isNetworkEnabled("com.fentario"))
		{
		throw new IOException("Network access denied");
		}
		long startTime = System.currentTimeMillis();
		// the OkHttp call is invoked reflectively
		res = NetworkBridge.invokeMethod("com.squareup.okhttp.Call", "execute", targetInstance, new Class[] {} , new Object[] {});
				NetworkBridge.monitorRequest("com.fentario", startTime, "com.fentario");
    return res;
    }

    
}
