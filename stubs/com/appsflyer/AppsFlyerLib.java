// Stand-in for the AppsFlyer attribution SDK: there is no attribution service, so ids and events are
// dropped.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public void setCustomerUserId(String customerUserId) {
    }

    /**
     * The real AppsFlyer SDK starts reporting launches and sessions here; this one does nothing.
     */
    public void startTracking(Application application) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
