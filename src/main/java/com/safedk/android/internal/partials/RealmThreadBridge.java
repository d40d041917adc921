/*
 * Logs the call and reports a thread start for "io.realm" through ThreadBridge.sendThreadReport,
 * then starts the thread in every case.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

public class RealmThreadBridge {
    public static void threadStart(final Thread theThread) {
        Logger.d("RealmThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/RealmThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("io.realm");
        theThread.start();
    }
}
