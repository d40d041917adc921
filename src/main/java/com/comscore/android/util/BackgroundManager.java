/*
 * Lifecycle listener that turns activity pauses and resumes into foreground exit and enter notices
 * for the analytics library. Each public callback logs its signature and returns at once if the
 * SDK key is disabled; otherwise it times a matching safedk_ method that holds the actual work.
 * Only the paused and resumed bodies do anything; the others only get timed. The constructor keeps
 * the application only when enabled, and register and unregister act only on a kept application,
 * so callers construct, then register, then unregister.
 */
package com.comscore.android.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.comscore.Analytics;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Listens for events when the application goes into the background. Supports Android API Level
 * 14 and above
 */
@SuppressLint("NewApi")
@TargetApi(14)
public class BackgroundManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Stays null when the enabled check in the private constructor fails, which turns register and
     * unregister into no-ops.
     */
    private Application application;

    public BackgroundManager (Application application){
        // traceCall is evaluated as an argument, so the log line is written before the private
        // constructor runs. The extra parameter only selects that overload.
        this(application, traceCall("Lcom/comscore/android/util/BackgroundManager;-><init>(Landroid/app/Application;)V"));
        // Runs after the private constructor returns, whether or not it stored the application.
        StartTimeStats.getInstance().stopMeasure("Lcom/comscore/android/util/BackgroundManager;-><init>(Landroid/app/Application;)V");
    }

    private BackgroundManager (Application application, StartTimeStats startTimeStats){
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;-><init>(Landroid/app/Application;)V");
        // A false result returns before the assignment, leaving application null for the life of
        // this instance.
        if (!DexBridge.startMeasureIfSDKEnabled("com.comscore|Lcom/comscore/android/util/BackgroundManager;-><init>(Landroid/app/Application;)V")) {
            return;
        }
        this.application = application;
    }

    // Logs the call and returns the stats instance used for measuring
    private static StartTimeStats traceCall(String signature) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> " + signature);
        return StartTimeStats.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivityCreated(Landroid/app/Activity;Landroid/os/Bundle;)V");
        // The check is repeated on every callback, so disabling the SDK key later also stops the
        // notices, even after registration.
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivityCreated(Landroid/app/Activity;Landroid/os/Bundle;)V");
		// Timing brackets only the safedk_ body, so the recorded time excludes the logging and the
		// enabled check above.
		safedk_BackgroundManager_onActivityCreated_e2764f8433fd2805aa94fc7263d59b8c(activity, bundle);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivityCreated(Landroid/app/Activity;Landroid/os/Bundle;)V");
    }

	public void safedk_BackgroundManager_onActivityCreated_e2764f8433fd2805aa94fc7263d59b8c(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivityDestroyed(Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivityDestroyed(Landroid/app/Activity;)V");
		safedk_BackgroundManager_onActivityDestroyed_7a6d33dde8b404b64c458501ea5e3040(activity);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivityDestroyed(Landroid/app/Activity;)V");
    }

	public void safedk_BackgroundManager_onActivityDestroyed_7a6d33dde8b404b64c458501ea5e3040(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivityPaused(Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivityPaused(Landroid/app/Activity;)V");
		safedk_BackgroundManager_onActivityPaused_7d367ffc8f831c18972d33c2953a84f9(activity);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivityPaused(Landroid/app/Activity;)V");
    }

	/**
	 * A pause of any activity reports leaving the foreground. Moving from one activity to another
	 * pauses the first before resuming the second, so an exit notice is followed by an enter
	 * notice.
	 */
	public void safedk_BackgroundManager_onActivityPaused_7d367ffc8f831c18972d33c2953a84f9(Activity activity) {
        Analytics.notifyExitForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivityResumed(Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivityResumed(Landroid/app/Activity;)V");
		safedk_BackgroundManager_onActivityResumed_2cfb82dae5d403d5986314712f78df5e(activity);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivityResumed(Landroid/app/Activity;)V");
    }

	public void safedk_BackgroundManager_onActivityResumed_2cfb82dae5d403d5986314712f78df5e(Activity activity) {
        // A resume of any activity reports entering the foreground, pairing with the exit sent on
        // pause.
        Analytics.notifyEnterForeground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivitySaveInstanceState(Landroid/app/Activity;Landroid/os/Bundle;)V");
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivitySaveInstanceState(Landroid/app/Activity;Landroid/os/Bundle;)V");
		safedk_BackgroundManager_onActivitySaveInstanceState_3073e31d60082c64f4058717f3fd4129(activity, bundle);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivitySaveInstanceState(Landroid/app/Activity;Landroid/os/Bundle;)V");
    }

	public void safedk_BackgroundManager_onActivitySaveInstanceState_3073e31d60082c64f4058717f3fd4129(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivityStarted(Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivityStarted(Landroid/app/Activity;)V");
		safedk_BackgroundManager_onActivityStarted_dfadbb52c153551f07e0293175dff681(activity);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivityStarted(Landroid/app/Activity;)V");
    }

	public void safedk_BackgroundManager_onActivityStarted_dfadbb52c153551f07e0293175dff681(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.d("comScoreApplicationTag|SafeDK: Execution> Lcom/comscore/android/util/BackgroundManager;->onActivityStopped(Landroid/app/Activity;)V");
        if (!DexBridge.isSDKEnabled("com.comscore")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.comscore", "Lcom/comscore/android/util/BackgroundManager;->onActivityStopped(Landroid/app/Activity;)V");
		safedk_BackgroundManager_onActivityStopped_b1cdf833faf83971c252ac09c1bedf97(activity);
		instance.stopMeasure("Lcom/comscore/android/util/BackgroundManager;->onActivityStopped(Landroid/app/Activity;)V");
    }

	public void safedk_BackgroundManager_onActivityStopped_b1cdf833faf83971c252ac09c1bedf97(Activity activity) {
    }

    /**
     * Adds this object to the application's lifecycle callbacks so the on... methods start
     * receiving events. Does nothing when construction ran with the SDK disabled.
     */
    public void register(){
        if(application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Removes this object from the application's callbacks, after which no more foreground notices
     * are sent. Also does nothing if the application was never stored.
     */
    public void unregister(){
        if(application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }
}
