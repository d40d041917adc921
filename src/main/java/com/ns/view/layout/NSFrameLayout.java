/*
 * Adds no behaviour to FrameLayout; the two constructors cover creation in code and inflation from
 * XML.
 */
package com.ns.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that holds an inline ad view in the feed lists.
 */
public class NSFrameLayout extends FrameLayout {

    public NSFrameLayout(Context context) {
        super(context);
    }

    public NSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
