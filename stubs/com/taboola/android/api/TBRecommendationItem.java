// Stand-in for the Taboola native API's recommendation item (recommendations ad service): the
// views of one item: a thumbnail, a title and no branding.
package com.taboola.android.api;

import android.content.Context;

public class TBRecommendationItem {

    public TBImageView getThumbnailView(Context context) {
        return new TBImageView(context);
    }

    public TBTextView getTitleView(Context context) {
        return new TBTextView(context);
    }

    public TBTextView getBrandingView(Context context) {
        return null;
    }
}
