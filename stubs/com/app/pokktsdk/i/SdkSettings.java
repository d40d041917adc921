// Stand-in for the Pokkt SDK's settings, which hold the key the ad server hands out at init. No ad
// server is reached, so there is no key.
package com.app.pokktsdk.i;

import android.content.Context;

public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings a(Context context) {
        return INSTANCE;
    }

    /**
     * @return the ad server key, null
     */
    public String f() {
        return null;
    }
}
