/*
 * Collects AVLoadingIndicatorView's styleable array and its two attribute indices as static
 * constants in one nested holder, so code can reach them through this class.
 */
package com.brarefen.ar;

/**
 * Styleable ids of the module's views.
 */
public class ArResources {

    public static class Styleable {
        public static final int[] AVLoadingIndicatorView = R.styleable.AVLoadingIndicatorView;
        public static final int AVLoadingIndicatorView_indicator = R.styleable.AVLoadingIndicatorView_indicator;
        public static final int AVLoadingIndicatorView_indicator_color = R.styleable.AVLoadingIndicatorView_indicator_color;
    }
}
