// Stand-in for the Taboola recommendations widget (an ad service, not rebuilt): it keeps the
// settings it is given and fetchContent() loads nothing, so the widget stays empty.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TaboolaEventListener;

import java.util.HashMap;

public class TaboolaWidget extends FrameLayout {

    private String mPlacement;

    public TaboolaWidget(Context context) {
        super(context);
    }

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getPlacement() {
        return mPlacement;
    }

    public TaboolaWidget setPlacement(String placement) {
        mPlacement = placement;
        return this;
    }

    /**
     * Dropped, like the mode, page and target settings, extra properties and listener; only the
     * placement is kept, where the real widget uses them all to request recommendations.
     */
    public TaboolaWidget setPublisher(String publisher) {
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        return this;
    }

    public void setInterceptScroll(boolean interceptScroll) {
    }

    public void setExtraProperties(HashMap<String, String> extraProperties) {
    }

    public void setTaboolaEventListener(TaboolaEventListener listener) {
    }

    /** Loads nothing: no recommendation is ever shown. */
    public void fetchContent() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
