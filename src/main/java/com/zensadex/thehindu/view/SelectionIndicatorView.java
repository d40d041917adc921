/*
 * Draws a row of white dots, one per item, with the selected dot enlarged, and lets a tap pick a
 * dot. createContentBitMap pre-renders the dots into a bitmap whenever the count, the selection or
 * the layout bounds change, and onDraw only centers that bitmap horizontally. onTouchEvent tracks
 * whether the finger moved past the touch slop. When the finger lifts without having dragged, the
 * dot under it becomes selected and the OnSelectionListener is told.
 */
package com.zensadex.thehindu.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SelectionIndicatorView extends View {

    /**
     * Dot radius in dp; createContentBitMap turns it into pixels.
     */
    private int mCircleRadius = 4;
    private Point mtouchDownPoint;
    private boolean mFingerDragged;
    private int mTouchSlop;
    /**
     * 80% of the laid-out width; it only tells whether layout has happened yet, since dot spacing
     * does not depend on it.
     */
    private int mContentWidth;
    private int mCount;
    private int mSelection = 0;
    private OnSelectionListener mSelectionChangeListener;
    private Bitmap mContent;
    private Paint mPaint;

    public OnSelectionListener getOnSelectionChangeListener() {
        return mSelectionChangeListener;
    }

    public void setOnSelectionChangeListener(OnSelectionListener mSelectionChangeListener) {
        this.mSelectionChangeListener = mSelectionChangeListener;
    }

    public int getmCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
        createContentBitMap();
        invalidate();
    }

    public int getmSelection() {
        return mSelection;
    }

    /**
     * Unlike a tap, setting the selection here does not call the listener.
     */
    public void setmSelection(int mSelection) {
        if (this.mSelection != mSelection) {
            this.mSelection = mSelection;
            createContentBitMap();
            invalidate();
        }
    }

    public SelectionIndicatorView(Context context) {
        this(context, null);
    }

    public SelectionIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SelectionIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Recomputed only when the bounds change, so the bitmap is rebuilt once per new layout
            // rather than on every layout pass.
            mContentWidth = (int) ((right - left) * 0.8f);
            createContentBitMap();
        }
    }


    private void createContentBitMap() {
        // Until the view is laid out and has at least one item, no bitmap is built, so onDraw has
        // nothing to draw at first.
        if (mContentWidth == 0 || getHeight() == 0 || mCount == 0) {
            return;
        }
        // At 320 dpi, r = 4 × 2 = 8 px, so each slot is 8 × 2 + 20 = 36 px wide and five dots need
        // a bitmap 180 px wide.
        int r = (int) convertDpToPixel(mCircleRadius, getContext());
        int gap = 20;
        int wEach = r * 2 + gap;

        mContent = Bitmap.createBitmap(mCount * wEach, getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mContent);

        for (int i = 0; i < mCount; i++) {
            int rClip = r;
            if (mSelection == i) {
                rClip = r + 3;
            }

            Rect clip = new Rect(i * wEach, 0, (i * wEach + wEach), getHeight());
            canvas.drawCircle(clip.left + clip.width() / 2,
                    clip.top + clip.height() / 2, rClip, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mContent != null) {
            // Centering example: a 180 px bitmap in a 400 px wide view starts at (400 − 180) / 2 =
            // 110.
            int left = (getWidth() - mContent.getWidth()) / 2;
            canvas.drawBitmap(mContent, left, 0, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mtouchDownPoint = new Point((int) event.getX(), (int) event.getY());
                mFingerDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dFromDownX = (int) event.getX() - mtouchDownPoint.x;
                int dFromDownY = (int) event.getY() - mtouchDownPoint.y;
                if (mFingerDragged) {
                    // no op
                } else {
                    // A finger counts as dragged once a move exceeds the slop on either axis; the
                    // flag then stays set until the next down.
                    if (Math.abs(dFromDownY) > mTouchSlop || Math.abs(dFromDownX) > mTouchSlop) {
                        mFingerDragged = true;
                    }
                }
                // The reference point follows the finger, so the slop test compares each move with
                // the previous one, not with the down position.
                mtouchDownPoint.x = (int) event.getX();
                mtouchDownPoint.y = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mFingerDragged && mContent != null && mCount > 0) {
                    int x = (int) event.getX();
                    int y = (int) (event.getY());

                    int left = (getWidth() - mContent.getWidth()) / 2;

                    Rect bitmapPlace = new Rect(left, 0, left + mContent.getWidth(), getHeight());
                    int w = mContent.getWidth() / mCount;

                    if (bitmapPlace.intersect(x, y, x, y)) {
                        // Each dot owns an equal slot. With left at 110 and 36 px slots, a tap at
                        // x = 190 gives (190 − 110) / 36 = 2, the third dot.
                        int newSelection = (x - left) / w;
                        if (mSelection != newSelection) {
                            mSelection = newSelection;
                            createContentBitMap();
                            if (mSelectionChangeListener != null) {
                                mSelectionChangeListener.onSelectionChanged(mSelection);
                            }
                        }
                    }
                }
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture, and
        // each event triggers a redraw.
        invalidate();
        return true;
    }

    public float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android's baseline density is 160 dpi, so on a 320 dpi screen dp values double.
        return dp * (metrics.densityDpi / 160f);
    }

    public static interface OnSelectionListener {
        public void onSelectionChanged(int newSelection);
    }
}
