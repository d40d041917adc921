/*
 * A ViewPager whose swiping can be switched off. While paging is disabled, it neither handles nor
 * intercepts touch events and reports that children cannot be scrolled, so page changes by swipe
 * stop until setPagingEnabled(true) is called.
 */
package com.zensadex.thehindu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomeViewPager extends ViewPager {

    private boolean isPagingEnabled = true;

    public CustomeViewPager(Context context) {
        super(context);
    }

    public CustomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so the superclass never sees the event while paging is off.
        return this.isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // An IllegalArgumentException thrown during interception is printed and treated as
            // "not intercepting", so the event continues to the child views.
            return this.isPagingEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return this.isPagingEnabled && super.canScroll(v, checkV, dx, x, y);

    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    public Boolean getPagingStatus() {
        return this.isPagingEnabled;
    }
}
