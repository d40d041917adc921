/*
 * A single comparison with PERMISSION_GRANTED; any other result, including denied, gives false.
 */
package com.app.pokktsdk.i;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    /**
     * @return true when the app holds the permission
     */
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
