// Stand-in for the Facebook mediation adapter: its class keys a request's extras, and its builder
// makes those extras.
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public final class FacebookAdapter {

    public static class FacebookExtrasBundleBuilder {
        private boolean mIsExpandableIcon;

        public FacebookExtrasBundleBuilder setNativeAdChoicesIconExpandable(boolean isExpandable) {
            mIsExpandableIcon = isExpandable;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("nativeAdChoicesIconExpandable", mIsExpandableIcon);
            return bundle;
        }
    }
}
