// Stand-in for the load-more fork of Ultra-Pull-To-Refresh (in.srain.cube.views.ptr); the served 1.0.11
// lacks load-more (PtrHandler2, Mode, setFooterView). A layout of header, content and footer: pulling
// the content down at its top shows the header and asks the PtrHandler to refresh, pulling it up at its
// bottom shows the footer and asks a PtrHandler2 to load more; refreshComplete() closes them again.
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends ViewGroup {

    public enum Mode { NONE, REFRESH, LOAD_MORE, BOTH }

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private Mode mMode = Mode.BOTH;
    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();

    private byte mStatus = PTR_STATUS_INIT;
    /** How far the content is pulled: above 0 down (header shows), below 0 up (footer shows). */
    private int mOffset;
    private ValueAnimator mAnimator;

    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mOffsetToRefresh;
    private boolean mUseOffsetToRefresh;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh;
    private boolean mPinContent;

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private boolean mDragDown;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * Only the base ViewGroup reads attrs here, so ptr_* settings written in XML (header and
     * content ids, resistance, durations, keep-header) are ignored, unlike the library, whose
     * constructor reads them; they must be set through the setters.
     */
    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- setup ----

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (!mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setHeaderView(View header) {
        mHeaderView = replaceEndView(mHeaderView, header);
    }

    public void setFooterView(View footer) {
        mFooterView = replaceEndView(mFooterView, footer);
    }

    private View replaceEndView(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (view.getParent() != this) {
            addView(view);
        }
        return view;
    }

    public void setOffsetToRefresh(int offset) {
        mOffsetToRefresh = offset;
        mUseOffsetToRefresh = true;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        mUseOffsetToRefresh = false;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    /** When set, the refresh starts as soon as the pull reaches the trigger distance, not on release. */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    /** When set, the content stays in place and the header and footer slide over it. */
    public void setPinContent(boolean pinContent) {
        mPinContent = pinContent;
    }

    // ---- refresh / load more ----

    /** Shows the header and asks the handler to refresh, as a pull down would. */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIRefreshPrepare(this);
        }
        performRefresh(false);
    }

    /** The refresh or load started last is done: the header or footer closes. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        // Completion is applied at once, unlike the library, which can hold the loading state for
        // a minimum time set by setLoadingMinTime before closing the header.
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIRefreshComplete(this);
        }
        mStatus = PTR_STATUS_INIT;
        animateOffsetTo(0, mDurationToCloseHeader, true);
    }

    private void performRefresh(boolean loadMore) {
        mStatus = PTR_STATUS_LOADING;
        View end = loadMore ? mFooterView : mHeaderView;
        int hold = mKeepHeaderWhenRefresh && end != null ? end.getMeasuredHeight() : 0;
        animateOffsetTo(loadMore ? -hold : hold, mDurationToClose, false);
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (loadMore) {
            ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private boolean canRefresh() {
        return (mMode == Mode.REFRESH || mMode == Mode.BOTH) && mPtrHandler != null
                && mPtrHandler.checkCanDoRefresh(this, content(), mHeaderView);
    }

    private boolean canLoadMore() {
        return (mMode == Mode.LOAD_MORE || mMode == Mode.BOTH) && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, content(), mFooterView);
    }

    private int offsetToTrigger(View end) {
        int height = end == null ? 0 : end.getMeasuredHeight();
        if (mUseOffsetToRefresh || height == 0) {
            return mOffsetToRefresh > 0 ? mOffsetToRefresh : Math.max(height, 1);
        }
        return (int) (height * mRatioOfHeaderHeightToRefresh);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The library tracks the pull in dispatchTouchEvent, so it sees every move; this stub
        // intercepts instead, so a child that calls requestDisallowInterceptTouchEvent keeps the
        // gesture and no pull starts.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    private void startDragIfPulled(float dy) {
        if (mStatus != PTR_STATUS_INIT || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if ((dy > 0 && canRefresh()) || (dy < 0 && canLoadMore())) {
            mDragging = true;
            mDragDown = dy > 0;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : mUIHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return mStatus == PTR_STATUS_INIT && mMode != Mode.NONE;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    startDragIfPulled(dy);
                }
                if (mDragging) {
                    int offset = (int) (dy / mResistance);
                    setOffset(mDragDown ? Math.max(offset, 0) : Math.min(offset, 0), true);
                    if (mPullToRefresh && mOffset != 0
                            && Math.abs(mOffset) >= offsetToTrigger(mDragDown ? mHeaderView : mFooterView)) {
                        mDragging = false;
                        performRefresh(!mDragDown);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    private void onRelease() {
        if (mOffset != 0 && Math.abs(mOffset) >= offsetToTrigger(mDragDown ? mHeaderView : mFooterView)) {
            performRefresh(!mDragDown);
        } else {
            mStatus = PTR_STATUS_INIT;
            animateOffsetTo(0, mDurationToClose, true);
        }
    }

    // ---- position ----

    private void animateOffsetTo(int target, int duration, final boolean resetAtEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mOffset == target) {
            if (resetAtEnd) {
                notifyReset();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(Math.max(duration, 0));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue(), false);
            }
        });
        if (resetAtEnd) {
            mAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean canceled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    canceled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!canceled) {
                        notifyReset();
                    }
                }
            });
        }
        mAnimator.start();
    }

    private void notifyReset() {
        if (mStatus == PTR_STATUS_INIT) {
            for (PtrUIHandler h : mUIHandlers) {
                h.onUIReset(this);
            }
        }
    }

    private void setOffset(int offset, boolean underTouch) {
        mOffset = offset;
        layoutChildren();
        invalidate();
        View end = offset >= 0 ? mHeaderView : mFooterView;
        float percent = Math.abs(offset) * 1f / offsetToTrigger(end);
        for (PtrUIHandler h : mUIHandlers) {
            h.onUIPositionChange(this, underTouch, mStatus, percent);
        }
    }

    // ---- layout ----

    private View content() {
        // The first child that is not the set header or footer becomes the content, unlike the
        // library, which with two inflated children takes the first as header and the second as
        // content, or finds them by their ptr ids; a header placed in XML here is laid out as
        // content.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content();
        if (mHeaderView != null) {
            mHeaderView.bringToFront();
        }
        if (mFooterView != null) {
            mFooterView.bringToFront();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content()) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int h = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(w, h);
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // wrap_content wraps the content (the header and footer sit outside, shown while pulled)
        contentHeight += getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = contentHeight;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, contentHeight);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int down = Math.max(mOffset, 0);
        int up = Math.max(-mOffset, 0);
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + down - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        View content = content();
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + (mPinContent ? 0 : mOffset);
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (mFooterView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mFooterView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = getMeasuredHeight() - getPaddingBottom() + lp.topMargin - up;
            mFooterView.layout(left, top, left + mFooterView.getMeasuredWidth(), top + mFooterView.getMeasuredHeight());
        }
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
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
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
