package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class JWPlayerThreadBridge {
    final static String I = "com.longtailvideo.jwplayer";
    public static void threadStart(Thread target) {
        Logger.d("JWPlayerThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/JWPlayerThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        // The report is sent before start, so it is recorded even if start throws for a thread
        // that was already started.
        ThreadBridge.sendThreadReport(I);
        target.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask target, Object ... params) {
        Logger.d("JWPlayerThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/JWPlayerThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport(I);
        // AsyncTask.execute returns the task itself, so the caller gets target back, typed with
        // Object parameters.
        return target.execute(params);
    }
}
