/*
 * Clears to transparent and draws a filled white anti-aliased circle centred horizontally at a
 * fixed scaled y of 194. Its radius is held in an inner Point, and setPointRadius changes it and
 * requests a redraw.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * 在顶部居中绘制可调半径的白色圆形
 */

public class ShadeView extends View {
    /**
     * Holds the circle radius; it starts at 0 and changes only through setPointRadius.
     */
    private Point mPoint;
    private int width;
    private int height;
    public ShadeView(Context context) {
        this(context, null);
    }

    public ShadeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPoint = new Point(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colour 0 is fully transparent, so each frame starts from a cleared canvas before the
        // circle is drawn.
        canvas.drawColor(0);
        if (mPoint != null){
            Paint paint = new Paint();
            paint.setAntiAlias(true);   //抗锯齿
            paint.setColor(0xffffffff);
            paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width/2,AutoUtils.getPercentWidthSize(194),mPoint.getRadius(), paint);
        }
        super.onDraw(canvas);
    }

    public class Point {
        private int mRadius;

        public Point(int radius) {
            this.mRadius = radius;
        }

        public int getRadius() {
            return mRadius;
        }

        public void setRadius(int radius) {
            mRadius = radius;
        }

    }

    /**
     * Package-private, so only classes in this package can resize the circle; invalidate makes
     * onDraw run again with the new radius.
     */
    void setPointRadius(int radius) {
        mPoint.setRadius(radius);
        invalidate();
    }
}
