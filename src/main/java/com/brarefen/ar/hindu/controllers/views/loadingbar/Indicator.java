package com.brarefen.ar.hindu.controllers.views.loadingbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Draws one frame of a loading animation into its view and keeps the view redrawing while started.
 */
abstract class Indicator {

    enum Status { START, STOP, HIDE }

    WeakReference<View> viewRef;
    int size;
    private Status status = Status.STOP;
    private long startTime;

    int computeSize() {
        View view = viewRef.get();
        return view == null ? 0 : Math.min(view.getWidth(), view.getHeight());
    }

    void setStatus(Status status) {
        if (status == Status.START && this.status != Status.START) {
            startTime = SystemClock.uptimeMillis();
        }
        this.status = status;
        View view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }

    void draw(Canvas canvas, Paint paint) {
        if (status == Status.HIDE) {
            return;
        }
        float phase = status == Status.START ? ((SystemClock.uptimeMillis() - startTime) % 1000) / 1000f : 0f;
        drawFrame(canvas, paint, phase);
        View view = viewRef.get();
        if (status == Status.START && view != null) {
            view.postInvalidateOnAnimation();
        }
    }

    /** One frame at phase 0..1 of the animation's cycle. */
    abstract void drawFrame(Canvas canvas, Paint paint, float phase);
}
