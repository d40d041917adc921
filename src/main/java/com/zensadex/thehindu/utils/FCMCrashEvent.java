/*
 * Thin instance wrappers over Firebase Crash logging and reporting, plus one Firebase Analytics
 * event; the methods keep no state, so any instance behaves the same.
 */
package com.zensadex.thehindu.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;

public class FCMCrashEvent {

    public void FirbaseCustomLog(String message) {
        FirebaseCrash.log(message);
    }

    public void FirebaseCrashReport(Throwable e) {
        FirebaseCrash.report(e);
    }

    public void FirbaseAnalyticsLogEvent(Context context, String id, String name) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        // The content type is fixed to image whatever id and name are passed, and the event is
        // always logged as SELECT_CONTENT.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
