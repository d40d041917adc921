package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class MoEngageCameraBridge {

    private final static String I = "com.moe.pushlibrary";

    // Non-camera intents always go through; camera intents only when camera access is enabled
    public static void activityStartActivity(Context target, Intent intent) {
        Logger.d("MoEngageCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/MoEngageCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        // isCameraEnabled is evaluated first, so when camera access is on the intent is never
        // inspected.
        if (CameraBridge.isCameraEnabled(I) || !CameraBridge.isIntentCameraAction(intent)) {
            target.startActivity(intent);
        }
    }
}
