/*
 * When expanded, the grid is measured with an effectively unbounded AT_MOST height and that height
 * is written back into its layout params. A scrolling parent then gives the grid room for every
 * row. Otherwise measuring is left to GridView.
 */
package com.zensadex.thehindu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, is as tall as all its rows, so that it shows them whole inside a
 * scrolling parent.
 */
public class ExpandedHeightGridView extends GridView {

    /**
     * setExpanded does not request a layout, so a change takes effect at the next measure pass.
     */
    private boolean mExpanded = false;

    public ExpandedHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // The largest height a measure spec can carry, so the grid measures every row.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            // Writing the measured height into the layout params keeps the full height on later
            // passes, including after a parent measures with a tighter spec.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
