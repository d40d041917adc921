/*
 * Runs as an Android JobService for the Firebase Analytics SDK, and passes each lifecycle callback
 * to one lazily created aeo helper that holds this service. Each public callback first logs the
 * call. It then asks DexBridge whether the SDK is enabled. If it is, the call runs between
 * StartTimeStats start and stop measurements and reaches a safedk_ method that does the work. If
 * it is not, the callback falls back to a minimal default. The helper reports back to this service
 * through the aes methods, and a(JobParameters, boolean) ends a job there.
 */
package com.google.android.gms.measurement;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.aeo;
import com.google.android.gms.internal.aes;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@TargetApi(Build.VERSION_CODES.N)
public final class AppMeasurementJobService extends JobService implements aes {
    /**
     * Helper shared by every lifecycle callback; it stays null until a() first needs it.
     */
    private aeo<AppMeasurementJobService> a;

    /**
     * Builds the helper on first use and then returns that same instance, so onCreate, onStartJob,
     * onUnbind, onRebind and onDestroy all act on one object.
     */
    private final aeo<AppMeasurementJobService> a() {
        if (this.a == null) {
            this.a = new aeo<>(this);
        }
        return this.a;
    }

    /**
     * Callback from the helper. It tells JobScheduler the job is finished, and the false argument
     * means the job is not rescheduled.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public final void a(JobParameters jobParameters, boolean z) {
        jobFinished(jobParameters, false);
    }

    @Override
    public final void a(Intent intent) {
    }

    /**
     * This aes method is not supported here, so any caller gets an UnsupportedOperationException.
     */
    @Override
    public final boolean a(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCreate() {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;->onCreate()V");
        // The SDK check picks the path. When it passes, creation is timed and handed to the
        // helper. When it fails, the service only completes platform creation and asks to stop
        // itself.
        if (DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics", "Lcom/google/android/gms/measurement/AppMeasurementJobService;->onCreate()V");
            safedk_AppMeasurementJobService_onCreate_a0cb298f05d9f5e6dc8d45d241fdb451();
            StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;->onCreate()V");
            return;
        }
        // super.onCreate must run before stopSelf so the Service is fully created before it is
        // stopped.
        super.onCreate();
        stopSelf();
    }

    @Override
    public final void onDestroy() {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;->onDestroy()V");
        // When the SDK is disabled, only the platform teardown runs, because no helper work was
        // started in onCreate.
        if (DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics", "Lcom/google/android/gms/measurement/AppMeasurementJobService;->onDestroy()V");
            safedk_AppMeasurementJobService_onDestroy_f99155b1338d4608564c1f9563613e17();
            StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;->onDestroy()V");
            return;
        }
        super.onDestroy();
    }

    @Override
    public final void onRebind(Intent intent) {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;->onRebind(Landroid/content/Intent;)V");
        // When the SDK is disabled, a rebind is ignored and nothing reaches the helper.
        if (DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics", "Lcom/google/android/gms/measurement/AppMeasurementJobService;->onRebind(Landroid/content/Intent;)V");
            safedk_AppMeasurementJobService_onRebind_5cdbc1b839e2e5dda2156d6984e5b8ab(intent);
            StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;->onRebind(Landroid/content/Intent;)V");
        }
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;->onStartJob(Landroid/app/job/JobParameters;)Z");
        if (DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics", "Lcom/google/android/gms/measurement/AppMeasurementJobService;->onStartJob(Landroid/app/job/JobParameters;)Z");
            boolean safedk_AppMeasurementJobService_onStartJob_237a0a95bc65131d55eca492f946efde = safedk_AppMeasurementJobService_onStartJob_237a0a95bc65131d55eca492f946efde(jobParameters);
            StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;->onStartJob(Landroid/app/job/JobParameters;)Z");
            return safedk_AppMeasurementJobService_onStartJob_237a0a95bc65131d55eca492f946efde;
        }
        // Returning false tells JobScheduler that no work is pending, so the job counts as done at
        // once while the SDK is disabled.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;->onStopJob(Landroid/app/job/JobParameters;)Z");
        if (DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics", "Lcom/google/android/gms/measurement/AppMeasurementJobService;->onStopJob(Landroid/app/job/JobParameters;)Z");
            boolean safedk_AppMeasurementJobService_onStopJob_99bfb295483b91c4241cb0ffb66430f1 = safedk_AppMeasurementJobService_onStopJob_99bfb295483b91c4241cb0ffb66430f1(jobParameters);
            StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;->onStopJob(Landroid/app/job/JobParameters;)Z");
            return safedk_AppMeasurementJobService_onStopJob_99bfb295483b91c4241cb0ffb66430f1;
        }
        // On both paths a stopped job returns false, which asks JobScheduler not to reschedule it.
        return false;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;->onUnbind(Landroid/content/Intent;)Z");
        if (DexBridge.isSDKEnabled("com.google.firebase.analytics")) {
            StartTimeStats.getInstance().startMeasure("com.google.firebase.analytics", "Lcom/google/android/gms/measurement/AppMeasurementJobService;->onUnbind(Landroid/content/Intent;)Z");
            boolean safedk_AppMeasurementJobService_onUnbind_d7390d708985bfdfe89eeb9e7f89047d = safedk_AppMeasurementJobService_onUnbind_d7390d708985bfdfe89eeb9e7f89047d(intent);
            StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;->onUnbind(Landroid/content/Intent;)Z");
            return safedk_AppMeasurementJobService_onUnbind_d7390d708985bfdfe89eeb9e7f89047d;
        }
        // With the SDK disabled, false means the platform will not call onRebind for later binds.
        return false;
    }

    /**
     * The platform onCreate runs before the helper's start-up call, so the helper sees a fully
     * created Service.
     */
    public void safedk_AppMeasurementJobService_onCreate_a0cb298f05d9f5e6dc8d45d241fdb451() {
        super.onCreate();
        a().a();
    }

    /**
     * Order is the reverse of creation: the helper is shut down first, and then the platform
     * onDestroy runs.
     */
    public void safedk_AppMeasurementJobService_onDestroy_f99155b1338d4608564c1f9563613e17() {
        a().b();
        super.onDestroy();
    }

    public void safedk_AppMeasurementJobService_onRebind_5cdbc1b839e2e5dda2156d6984e5b8ab(Intent intent) {
        a().c(intent);
    }

    /**
     * The helper's answer becomes the JobService result, so true keeps the job running until
     * jobFinished is called through a(JobParameters, boolean).
     */
    public boolean safedk_AppMeasurementJobService_onStartJob_237a0a95bc65131d55eca492f946efde(JobParameters jobParameters) {
        return a().a(jobParameters);
    }

    /**
     * Always false, whatever state the helper is in, so a stopped job is dropped rather than
     * retried.
     */
    public boolean safedk_AppMeasurementJobService_onStopJob_99bfb295483b91c4241cb0ffb66430f1(JobParameters jobParameters) {
        return false;
    }

    /**
     * The helper's boolean decides whether onRebind is later called for new binds.
     */
    public boolean safedk_AppMeasurementJobService_onUnbind_d7390d708985bfdfe89eeb9e7f89047d(Intent intent) {
        return a().b(intent);
    }

    /**
     * The same execution line is logged twice. Measurement starts only if the SDK is enabled, but
     * stopMeasure is called unconditionally afterwards.
     */
    public AppMeasurementJobService() {
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;-><init>()V");
        Logger.d("FirebaseAnalytics|SafeDK: Execution> Lcom/google/android/gms/measurement/AppMeasurementJobService;-><init>()V");
        DexBridge.startMeasureIfSDKEnabled("com.google.firebase.analytics|Lcom/google/android/gms/measurement/AppMeasurementJobService;-><init>()V");
        StartTimeStats.getInstance().stopMeasure("Lcom/google/android/gms/measurement/AppMeasurementJobService;-><init>()V");
    }
}
