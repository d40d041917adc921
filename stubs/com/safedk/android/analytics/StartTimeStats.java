// Stand-in for SafeDK's start-time statistics (not served): measures nothing.
package com.safedk.android.analytics;

public class StartTimeStats {
    private static final StartTimeStats sInstance = new StartTimeStats();

    public static StartTimeStats getInstance() {
        return sInstance;
    }

    public void startMeasure(String sdkPackage, String signature) {
    }

    public void stopMeasure(String signature) {
    }
}
