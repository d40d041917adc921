// Stand-in for the Taboola native API's title view (recommendations ad service).
package com.taboola.android.api;

import android.content.Context;
import android.widget.TextView;

public class TBTextView extends TextView {

    public TBTextView(Context context) {
        super(context);
    }
}
