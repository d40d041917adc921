/*
 * Lets the com.clevertap key start an activity unless the intent is a camera action and camera use
 * is disabled for that key. In that case the intent is dropped with no error or result.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class CleverTapCameraBridge {
	
	public static void activityStartActivity(Context targetInstance, Intent intent) {
		Logger.d("CleverTapCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/CleverTapCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");

		if (CameraBridge.isCameraEnabled("com.clevertap") || !CameraBridge.isIntentCameraAction(intent)) {
			targetInstance.startActivity(intent);
		}
	}
	
}
