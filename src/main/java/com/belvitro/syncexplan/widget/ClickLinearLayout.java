/*
 * A LinearLayout that forwards the four standard constructors unchanged. It declares a
 * package-private hasMove flag and protected lastX and lastY coordinates for subclasses and
 * same-package code to use. The four-argument constructor needs API 21 (LOLLIPOP) or later.
 */
package com.belvitro.syncexplan.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClickLinearLayout extends LinearLayout {
    boolean hasMove = false;
    protected float lastX,lastY;
    public ClickLinearLayout(Context context) {
        super(context);
    }

    public ClickLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
