/*
 * A custom view that sizes itself to a density-scaled default square and hands animation and
 * painting to an Indicator. readAttributes takes the indicator type and color from XML attributes
 * and gives the indicator a weak reference back to this view. The indicator's status follows the
 * view. It starts after the first layout if the view is visible, and again on reattach once laid
 * out. It stops on detach and hides or starts on visibility changes. onDraw colors the shared
 * Paint and passes it and the canvas to the indicator.
 */
package com.brarefen.ar.hindu.controllers.views.loadingbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class AVLoadingIndicatorView extends View {

    Paint paint;
    int indicatorColor;
    Indicator indicator;

    /**
     * Set by the first onLayout; until then, attaching to a window does not start the indicator.
     */
    private boolean hasLayout;
    int indicatorType;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        readAttributes(null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs);
    }

    private int defaultSize() {
        // 45 dp, with the density cast to an int before multiplying, e.g. a density of 2.75 gives
        // 2 × 45 = 90 px.
        return 45 * (int)getContext().getResources().getDisplayMetrics().density;
    }

    private static int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the default at it (default 90 under a
        // limit of 60 gives 60), and UNSPECIFIED keeps the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        else {
            result = defaultSize;
        }

        return result;
    }


    private void readAttributes(AttributeSet attrs) {

        //obtain attribute values
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.brarefen.ar.ArResources.Styleable.AVLoadingIndicatorView);
        // With null attrs, as from the one-argument constructor, the defaults type 0 and red
        // apply.
        indicatorType = a.getInt(com.brarefen.ar.ArResources.Styleable.AVLoadingIndicatorView_indicator, 0);
        indicatorColor = a.getColor(com.brarefen.ar.ArResources.Styleable.AVLoadingIndicatorView_indicator_color, Color.RED);
        // Recycling hands the array back for reuse, so it has to come after both reads.
        a.recycle();

        //init paint
        paint = new Paint();
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Type 0, the attribute default, selects DefaultIndicator; no other is built in, so any other
        // type falls back to it.
        if (indicatorType==0)     indicator = new DefaultIndicator();
        else                      indicator = new DefaultIndicator();

        // A weak reference means the indicator's hold on the view does not by itself keep the view
        // alive.
        indicator.viewRef = new WeakReference<View>(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasLayout) {
            indicator.setStatus(Indicator.Status.START);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        indicator.setStatus(Indicator.Status.STOP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The color is reapplied on every draw, because the indicator receives the same Paint each
        // time.
        paint.setColor(indicatorColor);
        indicator.draw(canvas, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!hasLayout) {
            hasLayout = true;
            // The size is computed here once, on the first layout, before the first START issued
            // from this method.
            indicator.size = indicator.computeSize();
            if (getVisibility() == VISIBLE) indicator.setStatus(Indicator.Status.START);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dw = defaultSize();
        int dh = defaultSize();

        dw = measureDimension(dw, widthMeasureSpec);
        dh = measureDimension(dh, heightMeasureSpec);

        setMeasuredDimension(dw, dh);
    }

    @Override
    public void setVisibility(int visibility) {
        // Setting the same visibility again is ignored, so repeated calls do not restart or hide
        // the indicator.
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            if (visibility == GONE || visibility == INVISIBLE) {
                indicator.setStatus(Indicator.Status.HIDE);
            }
            else {
                indicator.setStatus(Indicator.Status.START);
            }
        }
    }
}
