/*
 * Error layout variant that supplies its own layout resource and, for the empty state, shows a
 * fixed question icon with the given text through helpers inherited from ErrorLayout, passing an
 * empty string as the second text.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.belvitro.base.R;

/**
 * 通用错误布局
 */
public class ErrorLayout2 extends ErrorLayout {
    public ErrorLayout2(Context context) {
        super(context);
    }

    public ErrorLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ErrorLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.base_layout_error2;
    }


    @Override
    public void showEmpty(String str) {
        changeTipsIcon(R.mipmap.question_error_bg);
        changeTipsTextView(str,"");
    }
}
