package com.zensadex.thehindu.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback for a row: the view shrinks a little while a finger is down on it. The
 * constructor attaches the listener, and no touch is consumed, so clicks still reach the view.
 */
public class UniversalTouchListener implements View.OnTouchListener {

    /**
     * The view is drawn at 97% of its size while pressed.
     */
    private static final float PRESSED_SCALE = 0.97f;
    private final boolean mIsScaleOnPress;

    public UniversalTouchListener(View view, boolean isScaleOnPress) {
        this.mIsScaleOnPress = isScaleOnPress;
        // Attaching replaces any touch listener already on the view.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With scaling off, the listener stays attached but changes nothing.
        if (!mIsScaleOnPress) {
            return false;
        }
        // The masked action strips pointer-index bits, so the cases below match whatever the
        // pointer.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(PRESSED_SCALE);
                v.setScaleY(PRESSED_SCALE);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also restores the size, for example when a scrolling parent takes over the
            // gesture, so a row is never left shrunk.
            case MotionEvent.ACTION_CANCEL:
                v.setScaleX(1.0f);
                v.setScaleY(1.0f);
                break;
        }
        // Returning false on every path leaves click and long-click handling to the view.
        return false;
    }
}
