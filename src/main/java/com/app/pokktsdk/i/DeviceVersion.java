/*
 * One static read of Build.VERSION.SDK_INT, for example 21 on an Android 5.0 device.
 */
package com.app.pokktsdk.i;

import android.os.Build;

public class DeviceVersion {

    /**
     * @return the API level of the device
     */
    public static int f() {
        return Build.VERSION.SDK_INT;
    }
}
