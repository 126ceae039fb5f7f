package com.belvitro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the lines of a matching question. Points are read in pairs (0-1, 2-3, ...): each pair is
 * one line in the colour of its first point. A pair with an unset end (-1, -1), and a last point
 * without a partner, draw nothing.
 */
public class LineView extends View {
    private static final int DEFAULT_COLOR = 0xFFD08183;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointFF> points = new ArrayList<>();

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Takes a copy of the points; call invalidate (or postInvalidate) to redraw.
     */
    public void updatePointList(List<PointFF> pointList) {
        points.clear();
        if (pointList != null) {
            points.addAll(pointList);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i + 1 < points.size(); i += 2) {
            PointFF start = points.get(i);
            PointFF end = points.get(i + 1);
            if (start == null || end == null || isUnset(start) || isUnset(end)) {
                continue;
            }
            paint.setColor(start.getColor() != 0 ? start.getColor() : DEFAULT_COLOR);
            canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        }
    }

    private static boolean isUnset(PointFF p) {
        return p.x == -1 && p.y == -1;
    }
}
