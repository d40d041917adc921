// Stand-in for the Pokkt SDK's record of the ad being shown; the SDK's ad server client fills the
// real one. This one holds only the app context.
package com.app.pokktsdk;

import android.content.Context;

public class AdRecord {
    private final Context mContext;

    public AdRecord(Context context) {
        mContext = context.getApplicationContext();
    }

    public Context a() {
        return mContext;
    }
}
