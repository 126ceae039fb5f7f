/*
 * Draws three filled rings at staggered phases of one 1.5 s cycle, each growing from the centre to
 * half the shorter side while fading, and keeps redrawing every frame while visible; becoming
 * visible again restarts the cycle.
 */
package com.belvitro.base.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording animation: rings that grow from the centre and fade out, while the view is visible.
 */
public class WaveView extends View {
    private static final int RING_COUNT = 3;
    private static final long PERIOD_MS = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF27C08C);
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        if (maxRadius <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        for (int i = 0; i < RING_COUNT; i++) {
            // Rings are offset by a third of the period; at 700 ms elapsed their fractions are
            // about 0.47, 0.80 and 0.13 of full size.
            float fraction = ((elapsed + i * PERIOD_MS / RING_COUNT) % PERIOD_MS) / (float) PERIOD_MS;
            // Opacity falls linearly from 120 of 255 at the centre to 0 at full radius.
            paint.setAlpha((int) (120 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        // Redraws are requested only while visible; hiding the view ends the loop and
        // onVisibilityChanged starts it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTime = System.currentTimeMillis();
            invalidate();
        }
    }
}
