/*
 * Decides for each gesture whether it is a horizontal swipe on a row or an ordinary list scroll or
 * tap. onInterceptTouchEvent records where the finger went down, picks the row under it and takes
 * over the stream once the motion is clearly horizontal; onTouchEvent then forwards the events to
 * that row's SwipeMenuLayout and hands ListView a cancel so it neither scrolls nor presses the
 * row. At most one row is tracked at a time, in mTouchView. setAdapter wraps every adapter in a
 * SwipeMenuAdapter so each row carries a menu.
 */
package com.belvitro.base.widget.slidelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show a menu built by the SwipeMenuCreator. A tap on a menu
 * button goes to the OnMenuItemClickListener; the menu closes after it unless the listener returns
 * true.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Direction chosen for the current gesture: none yet, horizontal swipe, or vertical scroll.
     */
    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    public interface OnMenuItemClickListener {
        /**
         * @param position the row's adapter position
         * @param index    the button's index in the menu
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Movement thresholds in pixels, 3 dp horizontally and 5 dp vertically, below which a gesture
     * has no direction yet.
     */
    private final int maxX;
    private final int maxY;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    /**
     * Adapter position of the tracked row, -1 when none; an ACTION_DOWN at the same position as an
     * open row keeps dragging that row.
     */
    private int mTouchPosition = -1;
    private SwipeMenuLayout mTouchView;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxX = dp2px(3);
        maxY = dp2px(5);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(getContext(), adapter, this));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    OnMenuItemClickListener getOnMenuItemClickListener() {
        return mOnMenuItemClickListener;
    }

    /**
     * Acts only on the row last touched, the only one this list tracks.
     */
    void closeOpenedMenu() {
        if (mTouchView != null && mTouchView.isOpen()) {
            mTouchView.smoothCloseMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Let onTouchEvent see the gesture from the start so it can tell swipes from scrolls.
            super.onInterceptTouchEvent(ev);
            mDownX = ev.getX();
            mDownY = ev.getY();
            // pointToPosition gives -1 off any row; getChildAt then yields null, so no row is
            // tracked.
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View view = getChildAt(position - getFirstVisiblePosition());
            boolean menuOpen = mTouchView != null && mTouchView.isOpen();
            // A touch on any other row while a menu is open is taken over so onTouchEvent can
            // close the menu instead of letting that row react.
            if (menuOpen && view != mTouchView) {
                return true;
            }
            mTouchState = TOUCH_STATE_NONE;
            mTouchPosition = position;
            mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
            if (mTouchView != null) {
                mTouchView.onSwipe(ev);
            }
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mTouchView != null) {
            float dx = Math.abs(ev.getX() - mDownX);
            float dy = Math.abs(ev.getY() - mDownY);
            // Horizontal motion must pass 3 dp and exceed the vertical motion; from then on the
            // list's own onTouchEvent receives the events and forwards them to the row.
            if (dx > maxX && dx > dy) {
                mTouchState = TOUCH_STATE_X;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no row tracked the gesture is handled as a plain list gesture.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && mTouchView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int oldPos = mTouchPosition;
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_STATE_NONE;
                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // Touching the open row again continues the drag from the open position, with the
                // direction already fixed as horizontal.
                if (mTouchPosition == oldPos && mTouchView != null && mTouchView.isOpen()) {
                    mTouchState = TOUCH_STATE_X;
                    mTouchView.onSwipe(ev);
                    return true;
                }
                View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
                // Touching elsewhere while a menu is open closes it, stops tracking it, and sends
                // ListView a cancel in place of the down event, so the touch does nothing else.
                if (mTouchView != null && mTouchView.isOpen()) {
                    mTouchView.smoothCloseMenu();
                    mTouchView = null;
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return true;
                }
                mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
                if (mTouchView != null) {
                    mTouchView.onSwipe(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - mDownY);
                float dx = Math.abs(ev.getX() - mDownX);
                // During a swipe ListView gets a cancel rather than the move, so it neither
                // scrolls nor keeps a row pressed.
                if (mTouchState == TOUCH_STATE_X) {
                    if (mTouchView != null) {
                        mTouchView.onSwipe(ev);
                    }
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return true;
                } else if (mTouchState == TOUCH_STATE_NONE) {
                    // Vertical movement is tested first, so a drag that passes both thresholds in
                    // the same event becomes a scroll.
                    if (dy > maxY) {
                        mTouchState = TOUCH_STATE_Y;
                    } else if (dx > maxX) {
                        mTouchState = TOUCH_STATE_X;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_X) {
                    if (mTouchView != null) {
                        mTouchView.onSwipe(ev);
                        // Once the row settles closed the list forgets it, so the next touch
                        // starts fresh.
                        if (!mTouchView.isOpen()) {
                            mTouchPosition = -1;
                            mTouchView = null;
                        }
                    }
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Converts dp to whole pixels for this screen's density; at 3x density 3 dp gives 9 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
