/*
 * Adds no behaviour to CoordinatorLayout: each constructor hands its arguments to the matching
 * super constructor, so the view can be built from code or inflated from XML, with or without a
 * default style.
 */
package com.belvitro.questions.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * The CoordinatorLayout that holds the question home page's content.
 */
public class AutoCoordinatorLayout extends CoordinatorLayout {

    public AutoCoordinatorLayout(Context context) {
        super(context);
    }

    public AutoCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
