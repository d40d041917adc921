/*
 * Sends ThreadBridge.sendThreadReport with a fixed package string, then starts the thread or runs
 * the AsyncTask unchanged. Unlike the network wrappers, nothing here is gated, so the work
 * proceeds once the report returns.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class WOWSOMEThreadBridge {
    public static void threadStart(Thread thread) {
        Logger.d("WOWSOMEThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/WOWSOMEThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        // The report precedes start, so it is sent even when start throws for an already started
        // thread.
        ThreadBridge.sendThreadReport("com.brarefen.ar");
        thread.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask asyncTask, Object... params) {
        Logger.d("WOWSOMEThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/WOWSOMEThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport("com.brarefen.ar");
        // The report is still sent if execute throws because the task has already run.
        return asyncTask.execute(params);
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecuteOnExecutor(AsyncTask asyncTask, Executor executor, Object... params) {
        Logger.d("WOWSOMEThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/WOWSOMEThreadBridge;->asyncTaskExecuteOnExecutor(Landroid/os/AsyncTask;Ljava/util/concurrent/Executor;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport("com.brarefen.ar");
        return asyncTask.executeOnExecutor(executor, params);
    }
}
