/*
 * Filters camera use for the package id "com.brarefen.ar" through CameraBridge. An activity launch
 * is dropped only when camera access is disabled and the intent is a camera action; any other
 * intent starts as usual. A dropped launch returns without an exception.
 */
package com.safedk.android.internal.partials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

import com.safedk.android.utils.Logger;

public class WOWSOMECameraBridge {
    public static void activityStartActivity(Context context, Intent intent) {
        Logger.d("WOWSOMECamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/WOWSOMECameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
        if (CameraBridge.isCameraEnabled("com.brarefen.ar") || !CameraBridge.isIntentCameraAction(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * A dropped launch returns normally, so the calling activity never receives a result for
     * requestCode.
     */
    public static void activityStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        Logger.d("WOWSOMECamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/WOWSOMECameraBridge;->activityStartActivityForResult(Landroid/app/Activity;Landroid/content/Intent;I)V");
        if (CameraBridge.isCameraEnabled("com.brarefen.ar") || !CameraBridge.isIntentCameraAction(intent)) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Denial returns null, the same value Camera.open returns when the device has no back-facing
     * camera, so callers already need a null check.
     */
    public static Camera cameraOpen() {
        Logger.d("WOWSOMECamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/WOWSOMECameraBridge;->cameraOpen()Landroid/hardware/Camera;");
        if (!CameraBridge.isCameraEnabled("com.brarefen.ar")) {
            return null;
        }
        return Camera.open();
    }

}
