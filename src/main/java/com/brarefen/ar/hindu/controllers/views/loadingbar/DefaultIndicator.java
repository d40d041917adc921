package com.brarefen.ar.hindu.controllers.views.loadingbar;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Three dots in a row that grow and shrink one after the other.
 */
class DefaultIndicator extends Indicator {

    @Override
    void drawFrame(Canvas canvas, Paint paint, float phase) {
        float cell = size / 3f;
        for (int i = 0; i < 3; i++) {
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * (phase + i / 3f)));
            canvas.drawCircle(cell * i + cell / 2, size / 2f, cell / 2 * scale, paint);
        }
    }
}
