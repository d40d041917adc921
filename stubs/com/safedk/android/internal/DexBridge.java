// Stand-in for SafeDK's SDK switch (not served): every SDK is enabled.
package com.safedk.android.internal;

public class DexBridge {
    public static boolean isSDKEnabled(String sdkPackage) {
        return true;
    }

    public static boolean startMeasureIfSDKEnabled(String sdkAndSignature) {
        return true;
    }
}
