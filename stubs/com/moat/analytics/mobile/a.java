// Stand-in for the Moat viewability SDK's entry point. No viewability is measured.
package com.moat.analytics.mobile;

import android.app.Activity;

public class a {

    public static a a_(Activity activity) {
        return new a();
    }

    /**
     * @return a video tracker for the partner
     */
    public b a(String partnerId) {
        return new b();
    }
}
