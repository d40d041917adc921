/*
 * Adds nothing to AppCompatTextView; XML inflation calls the constructor that takes an
 * AttributeSet, so that constructor must stay.
 */
package com.ns.view.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view, used in layouts by its class name.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
