/*
 * TabLayout subclass with a method that makes tab titles bold. It walks the child views that exist
 * at the time of the call, so it must run after the tabs are added; tabs added later keep the
 * default typeface.
 */
package com.ns.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Section tabs whose titles are set in bold once the tabs exist.
 */
public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks the tab views of the given layout and sets each title's typeface.
     */
    public void changeTabsFont(TabLayout tabLayout) {
        // Expects the first child of the TabLayout to be the strip holding one ViewGroup per tab;
        // only TextView children of each tab view are changed.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
            for (int j = 0; j < tabView.getChildCount(); j++) {
                View child = tabView.getChildAt(j);
                if (child instanceof TextView) {
                    ((TextView) child).setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }
    }
}
