/*
 * Swipe-to-refresh container that stops intercepting a gesture once it proves mostly horizontal,
 * leaving that gesture to a child that scrolls sideways. onInterceptTouchEvent records the down
 * point and compares each move against the system touch slop. A per-gesture flag lets later moves
 * skip the check, and vertical drags fall through to the normal refresh handling.
 */
package com.belvitro.shopping.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Smallest movement in pixels that the system treats as a drag, scaled for screen density.
     */
    private final int mTouchSlop;
    private float startX, startY;
    /**
     * True once the current gesture is judged horizontal; cleared on every down, up and cancel.
     */
    private boolean mIsVpDragger;

    public TSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 释放已经结束的触摸事件
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is horizontal it stays with the child, even if later moves turn
                // vertical.
                if (mIsVpDragger) {
                    return false;
                }

                // getX getY代表距离父控件左边的距离
                // 处理上下左右滑动冲突问题
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 如果x轴滑动的距离大于滑动冲突的距离，同时大于y方向滑动的距离

                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
