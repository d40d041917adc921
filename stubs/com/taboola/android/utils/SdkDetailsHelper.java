// Stand-in for the Taboola SDK's device helper: the display height in pixels.
package com.taboola.android.utils;

import android.content.Context;

public class SdkDetailsHelper {

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
