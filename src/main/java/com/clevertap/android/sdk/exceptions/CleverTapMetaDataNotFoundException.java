/*
 * Checked exception for missing metadata, built like its base: the public constructor logs through
 * traceCall, and the private one picks the caller's message or the disabled notice from
 * traceInit's result. The measure is stopped once construction finishes.
 */
package com.clevertap.android.sdk.exceptions;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class CleverTapMetaDataNotFoundException extends CleverTapException {
    private CleverTapMetaDataNotFoundException(String message, StartTimeStats startTimeStats)
	{
		// super(String) resolves to the base's public constructor, which logs and measures under
		// its own signature, so one construction opens two nested measures. A disabled SDK yields
		// the notice at both levels.
		super(traceInit("Lcom/clevertap/android/sdk/exceptions/CleverTapMetaDataNotFoundException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.clevertap has been disabled");
	}
	// Logs the call and starts measuring; false when the SDK is disabled
	private static boolean traceInit(String signature)
	{
		Logger.d("CleverTap|SafeDK: Execution> " + signature);
		return DexBridge.startMeasureIfSDKEnabled("com.clevertap" + "|" + signature);
	}
	// Logs the call and returns the stats instance used for measuring
	private static StartTimeStats traceCall(String signature)
	{
		Logger.d("CleverTap|SafeDK: Execution> " + signature);
		return StartTimeStats.getInstance();
	}
	
    public CleverTapMetaDataNotFoundException(String s) {
        this(s, traceCall("Lcom/clevertap/android/sdk/exceptions/CleverTapMetaDataNotFoundException;-><init>(Ljava/lang/String;)V"));
        // Called after the whole chain of constructors has returned, so the timing covers the base
        // constructor's work as well.
        StartTimeStats.getInstance().stopMeasure("Lcom/clevertap/android/sdk/exceptions/CleverTapMetaDataNotFoundException;-><init>(Ljava/lang/String;)V");
    }
}
