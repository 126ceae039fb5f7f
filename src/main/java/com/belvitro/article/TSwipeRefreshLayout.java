/*
 * A SwipeRefreshLayout that gives up a touch gesture once it turns mostly horizontal, so a
 * sideways-scrolling child keeps the rest of the gesture while vertical pulls still trigger
 * refresh.
 */
package com.belvitro.article;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    /**
     * Latched true for the rest of a gesture once it is judged horizontal; cleared on DOWN, UP and
     * CANCEL.
     */
    private boolean mIsVpDragger; // ViewPager是否正在被拖拽
    private float startX;
    private float startY;

    public TSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//获得系统最小滑动距离
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {//拖拽ViewPager时，不拦截事件
                    return false;
                }
                float endY = event.getY();
                float endX = event.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Example with a slop of 8: dx 20, dy 5 latches the flag; dx 6 stays under the
                // slop and falls through to super; equal dx and dy is not horizontal.
                if (distanceX > mTouchSlop && distanceX > distanceY) {//滑动方向为横向滑动，ViewPage开始拖拽
                    mIsVpDragger = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // DOWN, UP and CANCEL always reach the base class, so the refresh gesture still sees where
        // each touch starts and ends.
        return super.onInterceptTouchEvent(event);
    }

}
