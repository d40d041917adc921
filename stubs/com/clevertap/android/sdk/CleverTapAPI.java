// Stand-in for the CleverTap engagement SDK: one instance per process; no push token has been
// registered and no CleverTap id assigned, so both read as null; events and profiles are dropped.
package com.clevertap.android.sdk;

import android.content.Context;

import java.util.Map;

public class CleverTapAPI {
    private static final CleverTapAPI sInstance = new CleverTapAPI();

    public static CleverTapAPI getDefaultInstance(Context context) {
        return sInstance;
    }

    public String getDevicePushToken(PushType type) {
        return null;
    }

    public String getCleverTapID() {
        return null;
    }

    /**
     * Drops the event and, below, the profile, where CleverTap would record and upload them.
     */
    public void pushEvent(String eventName, Map<String, Object> eventActions) {
    }

    public void pushProfile(Map<String, Object> profile) {
    }
}
