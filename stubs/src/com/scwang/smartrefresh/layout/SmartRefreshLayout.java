// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served for the support
// library: wraps one content view. Pulling it down at its top past the header's height asks the
// listener to refresh, pulling it up at its bottom asks it to load more; a spinner shows meanwhile,
// until finishRefresh() / finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;
    private static final float DRAG_RATE = 0.5f;

    private final View mHeader;
    private final View mFooter;
    private final int mTouchSlop;
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableLoadMore;
    private int mState = IDLE;
    /** Above 0 the content is pulled down (header shows), below 0 pulled up (footer shows). */
    private int mOffset;
    private boolean mDragDown;
    private float mDownY;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only ViewGroup in this stub, while the library reads its srl attributes
     * (such as srlEnableLoadMore or the header height) from them. Those XML settings do nothing
     * here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        // Header and footer are plain ProgressBars 60dp tall in this stub and get no state
        // callbacks. The library uses RefreshHeader and RefreshFooter views, a default one or one
        // set on the layout, and tells them each state change.
        mHeader = new ProgressBar(context);
        mFooter = new ProgressBar(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        mEnableLoadMore = true;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == LOADING) {
            mState = IDLE;
            animateOffsetTo(0);
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == IDLE) {
            startDragIfPulled(ev.getY() - mDownY);
        }
        return mState == DRAGGING;
    }

    private void startDragIfPulled(float dy) {
        if (Math.abs(dy) <= mTouchSlop || mListener == null) {
            return;
        }
        View content = content();
        boolean canDown = dy > 0 && (content == null || !content.canScrollVertically(-1));
        boolean canUp = dy < 0 && mEnableLoadMore && (content == null || !content.canScrollVertically(1));
        if (canDown || canUp) {
            mState = DRAGGING;
            mDragDown = canDown;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mState == IDLE;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mState == IDLE) {
                    startDragIfPulled(dy);
                }
                if (mState == DRAGGING) {
                    int offset = (int) (dy * DRAG_RATE);
                    setOffset(mDragDown ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == DRAGGING) {
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        View end = mDragDown ? mHeader : mFooter;
        if (mOffset != 0 && Math.abs(mOffset) >= end.getMeasuredHeight()) {
            mState = mDragDown ? REFRESHING : LOADING;
            animateOffsetTo(mDragDown ? end.getMeasuredHeight() : -end.getMeasuredHeight());
            if (mDragDown) {
                mListener.onRefresh(this);
            } else {
                mListener.onLoadMore(this);
            }
        } else {
            mState = IDLE;
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(int offset) {
        mOffset = offset;
        layoutChildren();
        invalidate();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode != MeasureSpec.EXACTLY) {
                MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
                int contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        + getPaddingTop() + getPaddingBottom();
                height = mode == MeasureSpec.AT_MOST ? Math.min(height, contentHeight) : contentHeight;
            }
        }
        measureChildWithMargins(mHeader, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureChildWithMargins(mFooter, widthMeasureSpec, 0, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        mHeader.layout(left, top + Math.max(mOffset, 0) - mHeader.getMeasuredHeight(),
                left + mHeader.getMeasuredWidth(), top + Math.max(mOffset, 0));
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int ct = top + lp.topMargin + mOffset;
            content.layout(left + lp.leftMargin, ct, left + lp.leftMargin + content.getMeasuredWidth(),
                    ct + content.getMeasuredHeight());
        }
        int footerTop = getMeasuredHeight() - getPaddingBottom() + Math.min(mOffset, 0);
        mFooter.layout(left, footerTop, left + mFooter.getMeasuredWidth(), footerTop + mFooter.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
