package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class LotameThreadBridge {
    final static String I = "com.lotame";

    public static void threadStart(Thread target) {
        Logger.d("LotameThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LotameThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport(I);
        target.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask target, Object ... params) {
        Logger.d("LotameThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LotameThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport(I);
        // execute returns the same task, so callers can keep using the result as the task they
        // passed in.
        return target.execute(params);
    }
}
