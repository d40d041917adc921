// Stand-in for the Taboola native API's thumbnail view (recommendations ad service).
package com.taboola.android.api;

import android.content.Context;
import android.widget.ImageView;

public class TBImageView extends ImageView {

    public TBImageView(Context context) {
        super(context);
    }
}
