/*
 * Reports each thread start and AsyncTask execution under the com.google.firebase.auth key to
 * ThreadBridge, then performs it. These methods have no enabled check, so nothing is blocked.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class FirebaseAuthenticationThreadBridge {

    public static void threadStart(Thread targetInstance) {
        Logger.d("FirebaseAuthenticationThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FirebaseAuthenticationThreadBridge;->threadStart(Ljava/lang/Thread;)V");

        ThreadBridge.sendThreadReport("com.google.firebase.auth");
        // A thread that has already started still throws IllegalThreadStateException here, after
        // the report has been sent.
        targetInstance.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask targetInstance, Object... params) {
        Logger.d("FirebaseAuthenticationThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/FirebaseAuthenticationThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");

        ThreadBridge.sendThreadReport("com.google.firebase.auth");
        // A task already run throws IllegalStateException only after the report is sent.
        return targetInstance.execute(params);
    }
}
