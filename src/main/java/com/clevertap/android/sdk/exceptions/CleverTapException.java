/*
 * Abstract checked exception base whose public constructors log the call, start a timing measure
 * if the SDK is enabled, build the message and then stop the measure. The private overloads take
 * the stats instance only so that traceCall can run before delegation. When the enabled check
 * fails, the stored message becomes a fixed disabled notice instead of the caller's text.
 */
package com.clevertap.android.sdk.exceptions;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public abstract class CleverTapException extends Exception {
    private CleverTapException(StartTimeStats startTimeStats)
	{
		// When traceInit returns true, the message is null, as a plain no-argument exception would
		// have. When it returns false, the no-argument form gets the disabled notice.
		super(traceInit("Lcom/clevertap/android/sdk/exceptions/CleverTapException;-><init>()V") ? null : "SafeDK: SDK com.clevertap has been disabled");
	}
	private CleverTapException(String message, StartTimeStats startTimeStats)
	{
		super(traceInit("Lcom/clevertap/android/sdk/exceptions/CleverTapException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.clevertap has been disabled");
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
	
    public CleverTapException() {
        // traceCall is evaluated as an argument, so the log line is written before any superclass
        // constructor runs. Nothing may precede this(...) as a statement.
        this(traceCall("Lcom/clevertap/android/sdk/exceptions/CleverTapException;-><init>()V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/clevertap/android/sdk/exceptions/CleverTapException;-><init>()V");
    }

    public CleverTapException(String s) {
        this(s, traceCall("Lcom/clevertap/android/sdk/exceptions/CleverTapException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lcom/clevertap/android/sdk/exceptions/CleverTapException;-><init>(Ljava/lang/String;)V");
    }
}
