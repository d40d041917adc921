package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

public class LinkPreviewThreadBridge {
    final static String I = "com.leocardz.link.preview.library";


    /**
     * A report is sent on every call and the task always executes, so thread use is observed but
     * never blocked.
     */
    public static AsyncTask<Object, Object, Object> asyncTaskExecute(AsyncTask target, Object ... params) {
        Logger.d("LinkPreviewThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/LinkPreviewThreadBridge;->asyncTaskExecute(Landroid/os/AsyncTask;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport(I);
        return target.execute(params);
    }
}
