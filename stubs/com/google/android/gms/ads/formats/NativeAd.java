// Stand-in for Google Mobile Ads' native ad: the type of a native ad's image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        /**
         * Only getDrawable here; the real image also has getUri and getScale.
         */
        public abstract Drawable getDrawable();
    }
}
