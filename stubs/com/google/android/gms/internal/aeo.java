// Stand-in for the measurement library's upload scheduler (not served): it uploads nothing, and
// finishes each job it is handed at once through the service's callback.
package com.google.android.gms.internal;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class aeo<T extends Context & aes> {
    private static final String TAG = "aeo";
    private final T mService;

    public aeo(T service) {
        mService = service;
    }

    public final void a() {
        Log.d(TAG, "created");
    }

    public final void b() {
        Log.d(TAG, "destroyed");
    }

    public final void c(Intent intent) {
    }

    public final boolean a(JobParameters jobParameters) {
        Log.d(TAG, "job started: nothing to upload");
        mService.a(jobParameters, false);
        return true;
    }

    public final boolean b(Intent intent) {
        return true;
    }
}
