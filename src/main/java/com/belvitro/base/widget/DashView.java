/*
 * Draws one grey dashed stroke through the centre of the view. The constructor fixes the paint,
 * the dash pattern and the thickness from screen density. onMeasure shrinks the side without an
 * exact size to the line's thickness. onDraw rebuilds the path from the current size on every
 * pass.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line through the middle of the view: horizontal, or vertical when the view is taller
 * than wide. With wrap_content the view is one line thick.
 */
public class DashView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float thickness;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // On a density of 2, dashes are 8 px with 6 px gaps and the stroke is 2 px thick.
        float density = getResources().getDisplayMetrics().density;
        float dashWidth = 4 * density;
        float dashGap = 3 * density;
        thickness = density;
        paint.setColor(0xFFDDDDDD);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(thickness);
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
        // Dash effects are not drawn on a hardware canvas for lines on every device.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width shrinks to the thickness only when it is not exact and the height is exact, which
        // gives a vertical line; otherwise the usual default size applies.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? (int) Math.ceil(thickness) : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // A height that is not exact, such as wrap_content, becomes ceil(thickness), which is 2 px
        // on density 2.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) Math.ceil(thickness);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // A square view draws horizontally, because only a strictly taller view gets the vertical
        // line.
        if (getHeight() > getWidth()) {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth() / 2f, getHeight());
        } else {
            path.moveTo(0, getHeight() / 2f);
            path.lineTo(getWidth(), getHeight() / 2f);
        }
        canvas.drawPath(path, paint);
    }
}
