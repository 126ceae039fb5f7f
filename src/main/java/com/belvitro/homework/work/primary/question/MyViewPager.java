/*
 * A ViewPager whose swiping depends on the result flag. While it is false, touches are neither
 * intercepted nor handled, so child views still receive them but dragging between pages is off.
 * While it is true, the normal ViewPager handling runs.
 */
package com.belvitro.homework.work.primary.question;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * describe: 设置ViewPager可以禁止滑动的属性
 */
public class MyViewPager extends ViewPager {
    private static final String TAG = "MyViewPager";
    private boolean result = false;// 标记手指拦截状态

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (result) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (result) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
