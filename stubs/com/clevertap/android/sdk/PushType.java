// Stand-in for CleverTap's push types.
package com.clevertap.android.sdk;

public enum PushType {
    /**
     * Only FCM here; CleverTap has more push types.
     */
    FCM
}
