package com.belvitro.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 虚线: the homework screens' dashed divider, drawn as DashView draws it.
 */
public class ImaginaryView extends DashView {

    public ImaginaryView(Context context) {
        super(context);
    }

    public ImaginaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImaginaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
