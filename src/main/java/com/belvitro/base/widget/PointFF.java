package com.belvitro.base.widget;

import android.graphics.PointF;

/**
 * One end of a matching line: a PointF that also carries the colour the line is drawn in. Points
 * are equal when their positions are (PointF.equals); (-1, -1) marks an unset end.
 */
public class PointFF extends PointF {
    private int color;

    public PointFF() {
    }

    public PointFF(int color) {
        this.color = color;
    }

    public PointFF(float x, float y) {
        super(x, y);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
