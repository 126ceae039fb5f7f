/*
 * Lays out a stacked header above an article list and collapses or expands it as the list is
 * dragged. The header holds a grade list, a multi-row tag panel with a one-row variant, and a
 * bottom strip. Nested pre-scroll events from the child reach gestureMove, which shifts each
 * section by a distance clamped through getOffset and consumes the scroll while the header is
 * moving. onLayout places children from STATE and from their current tops, so offsets made by
 * gestures or by the three 240 ms animators survive a relayout. When a nested scroll stops or the
 * article animator ends, setCalenadrState records EXPAND or SHRINK from the article list's top and
 * toggles the one-row tag panel.
 */
package com.belvitro.article.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belvitro.article.R;
import com.belvitro.article.main.Article;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ActicleMainLayout extends FrameLayout implements NestedScrollingParent {

    protected RecyclerView mGradeRecycler;
    protected FlowTagLayout mTypeRecycler;
    protected RecyclerView mArticleRecycler;
    protected View mBottomView;
    protected RelativeLayout mRelativeType;

    protected RelativeLayout mRelativeTypeOneColumn;
    protected FlowTagLayout mOneColumnTypeRecycler;

    /**
     * Fixed sizes below are scaled by AutoUtils from design height units; the grade list is 120
     * units tall.
     */
    protected int mGradeRecyclerHeight = AutoUtils.getPercentHeightSize(120);
    //日历展开时，年级的高度
    protected int mGradeRecyclerExpand = 0;

    protected int mArticleRecyclerMargin = AutoUtils.getPercentHeightSize(100);
    protected int mTypeRecyclerMargin = AutoUtils.getPercentHeightSize(68);
    protected int mBottomViewHeight = AutoUtils.getPercentHeightSize(40);

    /**
     * Full height of the multi-row tag panel plus mTypeRecyclerMargin, recomputed on every layout
     * pass.
     */
    protected int mTypeRecyclerHeight;
    /**
     * Height of the first non-empty row in the tag panel's height array; it sizes the one-row
     * panel and sets the article list's shrunk top.
     */
    protected int mOneColumnTypeRecyclerHeght;

    protected ValueAnimator gradeValueAnimator;
    protected ValueAnimator monthValueAnimator;
    protected ValueAnimator childLayoutValueAnimator;

    private List<Article.ArticleType> mTypeList;
    /**
     * Index into the tag panel's height array, read by getMonthCalendarOffset.
     */
    private int mSelectIndex;

    public ActicleMainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Disabling splitting keeps a multi-touch gesture from being dispatched to two sections at
        // once.
        setMotionEventSplittingEnabled(false);
    }

    /**
     * invalidate only requests a redraw, so the new index is used at the next offset calculation
     * rather than through a relayout.
     */
    public void setData(List<Article.ArticleType> list, int position) {
        mTypeList = list;
        mSelectIndex = position;
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are found by id, so the inflated layout must contain all seven ids, or the
        // first layout or gesture hits a null view.
        mGradeRecycler = (RecyclerView) findViewById(R.id.recycler_grade);
        mTypeRecycler = (FlowTagLayout) findViewById(R.id.recycler_type);
        mOneColumnTypeRecycler = (FlowTagLayout) findViewById(R.id.recycler_type_one_column);
        mRelativeType = (RelativeLayout) findViewById(R.id.relative_type);
        mRelativeTypeOneColumn = (RelativeLayout) findViewById(R.id.relative_type_one_column);
        mArticleRecycler = (RecyclerView) findViewById(R.id.recycler_article);
        mBottomView = findViewById(R.id.bottom_view);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives this view's own height, from which the article list's height is set
        // to the space below the one-row panel, margin and strip, e.g. 1000 - 60 - 68 - 40 = 832;
        // the second pass re-measures children with that height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mArticleRecycler.getLayoutParams().height = getMeasuredHeight() - mOneColumnTypeRecyclerHeght - mTypeRecyclerMargin - mBottomViewHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int lastChildLayoutTop;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int gradeTop = 0;
        int relativeTypeViewTop;
        int childTop;
        int bottomTop;

        // A tag panel result height of 200 gives 200 + 68 = 268.
        mTypeRecyclerHeight = mTypeRecycler.getResultHeight() + mTypeRecyclerMargin;
        SparseArray<Integer> heightArray = mTypeRecycler.getHeightArray();
        // the first non-empty row gives the height of a single-row type list
        for (int i = 0; i < heightArray.size(); i++) {
            if (heightArray.get(i) > 0) {
                mOneColumnTypeRecyclerHeght = heightArray.get(i);
                break;
            }
        }
        Logger.i("======mTypeRecyclerHeight = " + mTypeRecyclerHeight);
        Logger.i("======mArticleRecycler.getTop()  = " + mArticleRecycler.getTop());
        // In EXPAND state sections get fixed positions: grade list at 0, tag panel below it,
        // bottom strip after the tag panel and the article list after the strip.
        if (STATE == EXPAND) {
            // An article list at or above margin + grade + strip (68 + 120 + 40 = 228) is moved to
            // the fully expanded top; a lower one keeps its current top.
            if (mArticleRecycler.getTop() <= mTypeRecyclerMargin + mGradeRecyclerHeight + mBottomViewHeight) {
                childTop = mTypeRecyclerHeight + mGradeRecyclerHeight + mBottomViewHeight;
            } else {
                childTop = mArticleRecycler.getTop();
            }
            relativeTypeViewTop = mGradeRecyclerHeight;
            bottomTop = mGradeRecyclerHeight + mTypeRecyclerHeight;
            mBottomView.layout(left, bottomTop, right, childTop);
        } else {
            // Otherwise current tops are kept so offsets applied by gestures or animators are not
            // reset by a relayout.
            childTop = mArticleRecycler.getTop();
            relativeTypeViewTop = mRelativeType.getTop();
            gradeTop = mGradeRecycler.getTop();
            // When shrunk the strip sits under the one-row panel; otherwise it sits directly above
            // the article list.
            if (isShrinkStatus()) {
                mBottomView.layout(left, mOneColumnTypeRecyclerHeght + mTypeRecyclerMargin, right, mOneColumnTypeRecyclerHeght + mTypeRecyclerMargin + mBottomViewHeight);
            } else {
                mBottomView.layout(left, childTop - mBottomViewHeight, right, childTop);
            }
        }
        // The grade list's height includes mGradeRecyclerExpand, which starts at 0.
        mGradeRecycler.layout(left, gradeTop, right, gradeTop + mGradeRecyclerHeight + mGradeRecyclerExpand);

        // The one-row panel is always pinned to the top; only its visibility changes.
        mRelativeTypeOneColumn.layout(left, 0, right, mOneColumnTypeRecyclerHeght + mTypeRecyclerMargin);
        mRelativeType.layout(left, relativeTypeViewTop, right, relativeTypeViewTop + mTypeRecyclerHeight);
        bottomTop = childTop;
        mArticleRecycler.layout(left, bottomTop, right, bottomTop + mArticleRecycler.getMeasuredHeight());
        lastChildLayoutTop = mArticleRecycler.getTop();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll on any axis, so all child scrolls pass through
        // onNestedPreScroll.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // When gestureMove moves the header it reports all of dy as consumed, so the article list
        // does not scroll in that event.
        gestureMove(target, dy, consumed);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Records EXPAND only when the article list reached the fully expanded top; any other
        // resting position records SHRINK.
        setCalenadrState(isExpandStatus() ? EXPAND : SHRINK);
    }

    /**
     * Animates to the expanded layout: grade list back to top 0, tag list just under the grade
     * list, article list under both; each animator starts from the view's current top, so it can
     * start mid-gesture.
     */
    protected void onAutoToMonthState() {
        int current = mGradeRecycler.getTop();
        getGradeValueAnimator().setIntValues(current, 0);
        getGradeValueAnimator().start();

        current = mTypeRecycler.getTop();
        int end = mGradeRecyclerHeight;
        getMonthValueAnimator().setIntValues(current, end);
        getMonthValueAnimator().start();

        current = mArticleRecycler.getTop();
        end = mGradeRecyclerHeight + mTypeRecyclerHeight;
        getChildLayoutValueAnimator().setIntValues(current, end);
        getChildLayoutValueAnimator().start();
    }

    /**
     * Animates to the shrunk layout: grade list moved fully above the top edge, tag list raised by
     * the selected row's offset plus the grade height, e.g. -(80 + 120) = -200, and the article
     * list to the one-row height.
     */
    protected void onAutoToWeekState() {
        int current = mGradeRecycler.getTop();
        int end = -mGradeRecyclerHeight;
        getGradeValueAnimator().setIntValues(current, end);
        getGradeValueAnimator().start();

        current = mTypeRecycler.getTop();
        end = -(getMonthCalendarOffset() + mGradeRecyclerHeight);
        getMonthValueAnimator().setIntValues(current, end);
        getMonthValueAnimator().start();

        current = mArticleRecycler.getTop();
        end = mOneColumnTypeRecyclerHeght;
        getChildLayoutValueAnimator().setIntValues(current, end);
        getChildLayoutValueAnimator().start();
    }

    /**
     * Created once and reused, so each call reconfigures the same animator; offsetTopAndBottom is
     * relative, so each frame applies the difference between the animated and current top.
     */
    public ValueAnimator getGradeValueAnimator() {
        if (gradeValueAnimator == null) {
            gradeValueAnimator = new ValueAnimator();
            gradeValueAnimator.setDuration(240);
            gradeValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mGradeRecycler.offsetTopAndBottom(value - mGradeRecycler.getTop());
                    onSetTypeRecyclerVisible();
                }
            });
        }
        return gradeValueAnimator;
    }

    public ValueAnimator getMonthValueAnimator() {
        if (monthValueAnimator == null) {
            monthValueAnimator = new ValueAnimator();
            monthValueAnimator.setDuration(240);
            monthValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mTypeRecycler.offsetTopAndBottom(value - mTypeRecycler.getTop());
                    onSetTypeRecyclerVisible();
                }
            });
        }
        return monthValueAnimator;
    }

    /**
     * The end listener records the state from the final article top, as onStopNestedScroll does.
     */
    public ValueAnimator getChildLayoutValueAnimator() {
        if (childLayoutValueAnimator == null) {
            childLayoutValueAnimator = new ValueAnimator();
            childLayoutValueAnimator.setDuration(240);
            childLayoutValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mArticleRecycler.offsetTopAndBottom(value - mArticleRecycler.getTop());
                }
            });
            childLayoutValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (isExpandStatus()) {
                        setCalenadrState(EXPAND);
                    } else {
                        setCalenadrState(SHRINK);
                    }
                }
            });
        }
        return childLayoutValueAnimator;
    }

    public static final int EXPAND = 100;//展开
    public static final int SHRINK = 101;//收缩

    /**
     * Read by onLayout to choose fixed or current positions; in this class only setCalenadrState
     * writes it.
     */
    protected int STATE = EXPAND;

    /**
     * Starts at 0, which matches neither constant, so the first state request always takes effect.
     */
    private int lastSate;

    /**
     * 设置日历状态
     */
    private void setCalenadrState(int state) {
        // A repeated request for the same state is ignored.
        if (lastSate == state) {
            return;
        }
        if (state == SHRINK) {
            STATE = SHRINK;
            mOneColumnTypeRecycler.setVisibility(VISIBLE);
        } else {
            STATE = EXPAND;
            mOneColumnTypeRecycler.setVisibility(INVISIBLE);
        }
        lastSate = state;
    }

    protected void gestureMove(View target, int dy, int[] consumed) {
        // Positive dy collapses the header until it is shrunk; negative dy expands it, but only
        // once the article list cannot scroll further toward its top, so the list's own content
        // scrolls back first.
        if (dy > 0) {
            if (!isShrinkStatus()) {
                mGradeRecycler.offsetTopAndBottom(-getGestureGradeUpOffset(dy));
                // The tag panel's parent follows the grade list while that can move, then its own
                // remaining travel; only when the parent's offset is 0 does the tag list move
                // inside it.
                int offset = -getGestureTypeParentUpOffset(dy);
                mRelativeType.offsetTopAndBottom(offset);
                if (offset == 0) {
                    mTypeRecycler.offsetTopAndBottom(-getGestureMonthUpOffset(dy));
                }

                mBottomView.offsetTopAndBottom(-getGesturebottomviewUpOffset(dy));
                mArticleRecycler.offsetTopAndBottom(-getGestureChildUpOffset(dy));
                if (consumed != null) {
                    consumed[1] = dy;
                }
            }
        } else if (dy < 0) {
            if (!isExpandStatus()) {
                if (!mArticleRecycler.canScrollVertically(-1)) {
                    mGradeRecycler.offsetTopAndBottom(getGestureGradeDownOffset(dy));
                    int offset = getGestureTypeParentDownOffset(dy);
                    mRelativeType.offsetTopAndBottom(offset);
                    // The tag list moves down only once its parent is back at the grade height.
                    if (offset == 0 && mRelativeType.getTop() == mGradeRecyclerHeight) {
                        mTypeRecycler.offsetTopAndBottom(getGestureMonthDownOffset(dy));
                    }

                    mBottomView.offsetTopAndBottom(getGesturebottomviewDownOffset(dy));
                    mArticleRecycler.offsetTopAndBottom(getGestureChildDownOffset(dy));
                    if (consumed != null) {
                        consumed[1] = dy;
                    }
                }
            }
        }

        // Visibility is refreshed after every move so the one-row panel replaces the full tag list
        // as soon as the shrunk threshold is crossed.
        onSetTypeRecyclerVisible();
    }

    protected void onSetTypeRecyclerVisible() {
        if (isShrinkStatus()) {
            mOneColumnTypeRecycler.setVisibility(VISIBLE);
            mRelativeTypeOneColumn.setVisibility(VISIBLE);
            mTypeRecycler.setVisibility(INVISIBLE);
        } else {
            mOneColumnTypeRecycler.setVisibility(INVISIBLE);
            mRelativeTypeOneColumn.setVisibility(INVISIBLE);
            mTypeRecycler.setVisibility(VISIBLE);
        }
    }

    protected boolean isShrinkStatus() {
        // Shrunk when the article top is at most one-row height + margin + strip, e.g. 60 + 68 +
        // 40 = 168.
        return mArticleRecycler.getTop() <= (mOneColumnTypeRecyclerHeght + mTypeRecyclerMargin + mBottomViewHeight);
    }

    protected boolean isExpandStatus() {
        // Expanded when the article top reaches tag panel + grade + strip, e.g. 268 + 120 + 40 =
        // 428.
        return mArticleRecycler.getTop() >= (mTypeRecyclerHeight + mGradeRecyclerHeight + mBottomViewHeight);
    }

    protected int getMonthCalendarOffset() {
        // Difference between the heights stored at the selected index and at index 0 of the tag
        // panel's height array.
        return mTypeRecycler.getHeightArray().get(mSelectIndex) - mTypeRecycler.getHeightArray().get(0);
    }

    protected int getMonthCalendarOffset2() {
        return mTypeRecycler.getHeightArray().get(mSelectIndex);
    }

    protected int getGestureGradeUpOffset(int dy) {
        // Remaining upward travel of the grade list, e.g. 120 tall at top -50 leaves 70.
        int currentRemain = mGradeRecyclerHeight + mGradeRecyclerExpand - Math.abs(mGradeRecycler.getTop());
        return getOffset(dy, currentRemain);
    }

    protected int getGestureGradeDownOffset(int dy) {
        // Distance of the grade bottom from its resting bottom; dy is made positive so getOffset
        // can clamp it.
        int currentRemain = Math.abs(mGradeRecycler.getBottom() - mGradeRecyclerHeight - mGradeRecyclerExpand);
        return getOffset(Math.abs(dy), currentRemain);
    }

    protected int getGestureMonthUpOffset(int dy) {
        // The tag list may rise until its top plus the selected row offset equals the margin.
        int currentRemain = mTypeRecycler.getTop() + getMonthCalendarOffset() - mTypeRecyclerMargin;
        return getOffset(dy, currentRemain);
    }

    /**
     * Each section's offset follows the grade list's while that can still move, then uses the
     * section's own remaining distance, so the sections start together.
     */
    protected int getGestureTypeParentUpOffset(int dy) {
        int offset = getGestureGradeUpOffset(dy);
        if (offset != 0) return offset;
        int currentRemain = mRelativeType.getTop() - mGradeRecyclerExpand;
        return getOffset(dy, currentRemain);
    }

    protected int getGestureMonthUpOffsetAuto(int dy) {
        // Sums the grade travel and the tag list's own clamped travel rather than choosing one.
        return getGestureGradeUpOffset(dy) + getOffset(dy, getMonthCalendarOffset() + mTypeRecycler.getTop());
    }

    protected int getGestureMonthDownOffset(int dy) {
        // The tag list moves down until its top is back at mTypeRecyclerMargin.
        int remainTop = mTypeRecyclerMargin - mTypeRecycler.getTop();
        return getOffset(Math.abs(dy), remainTop);
    }

    protected int getGestureTypeParentDownOffset(int dy) {
        int offset = getGestureGradeDownOffset(dy);
        if (offset != 0) return offset;
        int currentRemain = Math.abs(mRelativeType.getTop() - mGradeRecyclerHeight - mGradeRecyclerExpand);
        return getOffset(Math.abs(dy), currentRemain);
    }

    protected int getGesturebottomviewUpOffset(int dy) {
        int offset = getGestureGradeUpOffset(dy);
        if (offset != 0) return offset;
        int currentRemain = mBottomView.getTop() - (mOneColumnTypeRecyclerHeght + mTypeRecyclerMargin);
        Logger.i("==========getGesturebottomviewUpOffset maxOffset = " + currentRemain);
        Logger.i("==========getGesturebottomviewUpOffset  mBottomView.getTop() = " + mBottomView.getTop());
        return getOffset(dy, currentRemain);
    }

    protected int getGestureChildUpOffset(int dy) {
        Logger.i("==========mGradeRecycler.getTop() = " + mGradeRecycler.getTop() + "  dy = " + dy);
        int offset = getGestureGradeUpOffset(dy);
        if (offset != 0) return offset;
        // The article list stops rising at the threshold used by isShrinkStatus.
        int currentRemain = mArticleRecycler.getTop() - (mOneColumnTypeRecyclerHeght + mTypeRecyclerMargin + mBottomViewHeight);
        return getOffset(dy, currentRemain);
    }

    protected int getGestureChildUpOffsetAuto(int dy) {
        return getGestureGradeUpOffset(dy) + getOffset(dy, mArticleRecycler.getTop() - mOneColumnTypeRecyclerHeght);
    }

    protected int getGestureChildDownOffset(int dy) {
        int offset = getGestureGradeDownOffset(dy);
        if (offset != 0) return offset;
        // The article list stops descending at the threshold used by isExpandStatus.
        int currentRemain = mTypeRecyclerHeight + mGradeRecyclerHeight + mBottomViewHeight - mArticleRecycler.getTop();
        return getOffset(Math.abs(dy), currentRemain);
    }

    protected int getGesturebottomviewDownOffset(int dy) {
        int offset = getGestureGradeDownOffset(dy);
        if (offset != 0) return offset;
        // The strip stops descending at the bottom of the tag panel.
        int currentRemain = mTypeRecyclerHeight + mGradeRecyclerHeight - mBottomView.getTop();
        return getOffset(Math.abs(dy), currentRemain);
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    /**
     * Clamps the requested distance to what remains, e.g. 30 with 20 left gives 20; when nothing
     * remains the result is 0 or below.
     */
    protected int getOffset(int giveUp, int currentRemain) {
        if (giveUp > currentRemain) {
            return currentRemain;
        } else {
            return giveUp;
        }
    }
}
