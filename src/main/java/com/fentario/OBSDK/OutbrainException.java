/*
 * Builds a RuntimeException whose construction is timed and gated by the com.fentario switch. Each
 * public constructor logs and fetches the shared StartTimeStats first. A private constructor then
 * asks DexBridge.startMeasureIfSDKEnabled about the SDK key, keeps the caller's message or cause
 * only if that returns true, and finally stops the measurement under the same method signature. If
 * it returns false, the message is a fixed disabled notice and no cause is attached.
 */
package com.fentario.OBSDK;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class OutbrainException extends RuntimeException {

	private OutbrainException(String message, StartTimeStats startTimeStats) {
		super(measure("Outbrain|SafeDK: Execution> Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/String;)V", "com.fentario|Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/String;)V") ? message : "SafeDK: SDK com.fentario has been disabled");
		// Runs after super returns, whether or not the enabled check passed.
		startTimeStats.stopMeasure("Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/String;)V");
	}

	private OutbrainException(Exception e, StartTimeStats startTimeStats) {
		// The check result is computed once and passed on, so that a single value picks both the
		// message and whether initCause runs.
		this(e, measure("Outbrain|SafeDK: Execution> Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/Exception;)V", "com.fentario|Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/Exception;)V"), startTimeStats);
	}

	// When enabled, behaves like RuntimeException(Throwable); otherwise carries only the disabled message
	private OutbrainException(Exception e, boolean enabled, StartTimeStats startTimeStats) {
		super(enabled ? (e == null ? null : e.toString()) : "SafeDK: SDK com.fentario has been disabled");
		if (enabled) {
			// Legal here because super received only a String, and initCause may set a cause only
			// once and only when none was given to the constructor.
			initCause(e);
		}
		startTimeStats.stopMeasure("Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/Exception;)V");
	}

	private static boolean measure(String message, String key) {
		Logger.d(message);
		return DexBridge.startMeasureIfSDKEnabled(key);
	}

	private static StartTimeStats startInstance(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}

	public OutbrainException(Exception e) {
		this(e, startInstance("Outbrain|SafeDK: Execution> Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/Exception;)V"));
	}

	public OutbrainException(String s) {
		this(s, startInstance("Outbrain|SafeDK: Execution> Lcom/fentario/OBSDK/OutbrainException;-><init>(Ljava/lang/String;)V"));
	}
}
