/*
 * Places a row's content view and its menu side by side, with the menu laid out just past the
 * right edge, and slides both left by moving their layout bounds. The list feeds touch events to
 * onSwipe, which drags the pair and on release chooses to open or close; the two Scrollers then
 * drive computeScroll frame by frame until the content sits at offset 0 (closed) or at the menu's
 * width (open). The state field flips at the start of each animation, so isOpen reports the
 * target, not the current position.
 */
package com.belvitro.base.widget.slidelistview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * One list row: the adapter's view with the menu to its right, slid in by a left swipe.
 */
class SwipeMenuLayout extends FrameLayout {
    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private final View mContentView;
    private final SwipeMenuView mMenuView;
    private final Scroller mOpenScroller;
    private final Scroller mCloseScroller;
    private int mDownX;
    private int state = STATE_CLOSE;
    private int mBaseX;

    SwipeMenuLayout(Context context, View contentView, SwipeMenuView menuView) {
        super(context);
        mContentView = contentView;
        mMenuView = menuView;
        mMenuView.setLayout(this);
        mOpenScroller = new Scroller(context);
        mCloseScroller = new Scroller(context);
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mContentView.getLayoutParams() == null) {
            mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mMenuView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mContentView);
        addView(mMenuView);
    }

    View getContentView() {
        return mContentView;
    }

    void setPosition(int position) {
        mMenuView.setPosition(position);
    }

    boolean isOpen() {
        return state == STATE_OPEN;
    }

    /**
     * Follows a horizontal swipe; on release the menu opens when pulled out past half its width.
     * Returns false when the release closed the menu.
     */
    boolean onSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved left; when already open the menu width is
                // added, so with a 200 px menu a 50 px drag to the right gives 150 and the menu is
                // shown part way closed.
                int dis = (int) (mDownX - event.getX());
                if (state == STATE_OPEN) {
                    dis += mMenuView.getWidth();
                }
                swipe(dis);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 200 px menu the threshold is 100: pulling a closed row 120 px opens it,
                // pulling it 80 px closes it and returns false.
                int pulled = (int) (mDownX - event.getX()) + (state == STATE_OPEN ? mMenuView.getWidth() : 0);
                if (pulled > mMenuView.getWidth() / 2) {
                    smoothOpenMenu();
                } else {
                    smoothCloseMenu();
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void swipe(int dis) {
        // Clamped to 0..menu width, so the content never moves right of its home position and the
        // menu never leaves a gap on its right.
        if (dis > mMenuView.getWidth()) {
            dis = mMenuView.getWidth();
        }
        if (dis < 0) {
            dis = 0;
        }
        mContentView.layout(-dis, mContentView.getTop(), mContentView.getWidth() - dis, getMeasuredHeight());
        mMenuView.layout(mContentView.getWidth() - dis, mMenuView.getTop(),
                mContentView.getWidth() + mMenuView.getWidth() - dis, mMenuView.getBottom());
    }

    @Override
    public void computeScroll() {
        // Only the scroller matching the current state is stepped, so starting one animation stops
        // the other from being advanced.
        if (state == STATE_OPEN) {
            if (mOpenScroller.computeScrollOffset()) {
                swipe(mOpenScroller.getCurrX());
                postInvalidate();
            }
        } else if (mCloseScroller.computeScrollOffset()) {
            // The close scroller runs from 0 to mBaseX, so the offset passed in runs from mBaseX
            // down to 0.
            swipe(mBaseX - mCloseScroller.getCurrX());
            postInvalidate();
        }
    }

    void smoothCloseMenu() {
        state = STATE_CLOSE;
        // The current offset; e.g. content left at -120 gives 120, which the close animation
        // brings back to 0 over 350 ms.
        mBaseX = -mContentView.getLeft();
        mCloseScroller.startScroll(0, 0, mBaseX, 0, 350);
        postInvalidate();
    }

    void smoothOpenMenu() {
        state = STATE_OPEN;
        // Starts from the current offset and covers the rest: with a 200 px menu and content at
        // -120 it runs from 120 to 200.
        mOpenScroller.startScroll(-mContentView.getLeft(), 0, mMenuView.getWidth() + mContentView.getLeft(), 0, 350);
        postInvalidate();
    }

    /**
     * Snaps shut with no animation, used when a row is recycled so a new position never shows a
     * stale open menu; a close already in progress is stopped first.
     */
    void closeMenu() {
        if (mCloseScroller.computeScrollOffset()) {
            mCloseScroller.abortAnimation();
        }
        if (state == STATE_OPEN) {
            state = STATE_CLOSE;
            swipe(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The menu is measured with unbounded width so it takes the sum of its buttons' widths,
        // and with the row's exact height so the buttons fill it.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Closed position: the content fills the row and the menu starts just past the right edge.
        mContentView.layout(0, 0, getMeasuredWidth(), mContentView.getMeasuredHeight());
        mMenuView.layout(getMeasuredWidth(), 0, getMeasuredWidth() + mMenuView.getMeasuredWidth(),
                mContentView.getMeasuredHeight());
    }
}
