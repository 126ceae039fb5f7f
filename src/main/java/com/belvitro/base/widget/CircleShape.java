package com.belvitro.base.widget;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

/**
 * One indicator dot: a shape drawable with its own position, drawn at (x, y) by the indicator.
 */
public class CircleShape {
    private final ShapeDrawable shape;
    private float x;
    private float y;

    public CircleShape(ShapeDrawable shape) {
        this.shape = shape;
    }

    public ShapeDrawable getShape() {
        return shape;
    }

    /**
     * Sets the dot's size; the drawable draws from (0, 0) to (width, height).
     */
    public void resizeShape(float width, float height) {
        shape.setBounds(0, 0, (int) width, (int) height);
        shape.getShape().resize(width, height);
    }

    public float getWidth() {
        return shape.getShape().getWidth();
    }

    public float getHeight() {
        return shape.getShape().getHeight();
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * The drawable draws with its own paint, so this one's settings are copied into it.
     */
    public void setPaint(Paint paint) {
        if (paint != shape.getPaint()) {
            shape.getPaint().set(paint);
        }
    }
}
