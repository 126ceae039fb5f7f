/*
 * Builds tag views from a ListAdapter and places them in rows that wrap. setAdapter registers an
 * observer. Each notifyDataSetChanged runs reloadData, which recreates every child, seeds the
 * checked flags from OnInitSelectedPosition and sends taps to onTagClicked. onMeasure sums row
 * widths and heights to size the view and stores resultHeight. onLayout breaks the rows again
 * using the final width, places each child, stores its row as its tag, fills heightArray and calls
 * the row listeners.
 */
package com.belvitro.base.widget.flowtab;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays an adapter's views out in rows, left to right, wrapping when a row is full. Tags can be
 * tapped and checked (see setTagCheckedMode). After layout each child's tag (getTag()) is its row
 * index, getHeightArray() maps each child to its row's top, and getResultHeight() is the whole
 * height. The adapter's views are rebuilt on every notifyDataSetChanged.
 */
public class FlowTagLayout extends ViewGroup {

    /** Tags are not checked; taps go to the OnTagClickListener. */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /** One tag at a time is checked; tapping it again unchecks it. */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /** Any number of tags are checked. */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    /** Children flow into rows as they fit. */
    public static final int FLOW_TAG_SHOW_FLOW = 0;
    /** Every child takes a row of its own. */
    public static final int FLOW_TAG_SHOW_ROW = 4;

    /**
     * Called from onLayout once per row, after the row's last child, in row order.
     */
    public interface OnItemHeightListener {
        /**
         * The height of a laid-out row, margins included.
         */
        void onItemHeight(int height);
    }

    /**
     * Called from onLayout as each row begins, with rows counted from 0.
     */
    public interface OnItemChangeHeightListener {
        /**
         * The top of row position, measured from the top of the content.
         */
        void onItemChangeHeight(int height, int position);
    }

    private ListAdapter mAdapter;
    private AdapterDataSetObserver mDataSetObserver;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private int mTagShowMode = FLOW_TAG_SHOW_FLOW;
    /**
     * Maps each position to its checked flag. reloadData fills it for every adapter position and
     * onTagClicked reads it. A missing key reads as false.
     */
    private SparseBooleanArray mCheckedTagArray = new SparseBooleanArray();
    /**
     * Maps each child index to its row top. A GONE child gets the top of the row that is current
     * when it is skipped.
     */
    private final SparseArray<Integer> heightArray = new SparseArray<>();
    private int resultHeight;
    private OnTagSelectListener mOnTagSelectListener;
    private OnTagClickListener mOnTagClickListener;
    private OnItemHeightListener onItemHeightListener;
    private OnItemChangeHeightListener onItemChangeHeightListener;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int maxLineWidth = sizeWidth - getPaddingLeft() - getPaddingRight();

        int resultWidth = 0;
        int contentHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins takes off the padding and the child's margins itself. The
            // used sizes are passed as 0, so every child may use the whole width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // Example with maxLineWidth 300 and children 120, 120 and 100: 240 fits, but 240 + 100
            // = 340 > 300, so the third child starts row two. The lineWidth > 0 test puts a child
            // wider than the row on its own row without an empty row before it. With an
            // UNSPECIFIED width, only row mode breaks lines.
            if (lineWidth > 0 && (mTagShowMode == FLOW_TAG_SHOW_ROW
                    || (modeWidth != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > maxLineWidth))) {
                resultWidth = Math.max(resultWidth, lineWidth);
                contentHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The loop never closes the last row, so it is added here. With no visible child both
        // values stay 0 and the height is only the padding.
        resultWidth = Math.max(resultWidth, lineWidth);
        contentHeight += lineHeight;

        // Always built from the content, even when the height spec is EXACTLY, so getResultHeight
        // can differ from the measured height.
        resultHeight = contentHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : resultWidth + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : resultHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows break by the laid-out width, which can differ from what onMeasure used when the
        // width spec was UNSPECIFIED.
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lineX = 0;
        int lineTop = 0;
        int lineHeight = 0;
        int row = 0;
        // Cleared on each pass, so removed children leave no stale entries.
        heightArray.clear();
        boolean rowStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                heightArray.put(i, lineTop);
                continue;
            }
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // rowStarted keeps the first visible child on row 0, even when that child is wider
            // than the row.
            if (rowStarted && (mTagShowMode == FLOW_TAG_SHOW_ROW || lineX + childWidth > maxLineWidth)) {
                rowDone(lineHeight);
                lineTop += lineHeight;
                lineX = 0;
                lineHeight = 0;
                row++;
            }
            // Fires when lineX is 0, so zero-width children at the start of a row fire it once
            // each for that row.
            if (lineX == 0 && onItemChangeHeightListener != null) {
                onItemChangeHeightListener.onItemChangeHeight(lineTop, row);
            }
            rowStarted = true;
            int left = getPaddingLeft() + lineX + mlp.leftMargin;
            int top = getPaddingTop() + lineTop + mlp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Overwrites any tag the adapter set with the Integer row index.
            child.setTag(row);
            heightArray.put(i, lineTop);
            lineX += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Reports the last row. When every child is GONE or there are no children, no row is
        // reported.
        if (rowStarted) {
            rowDone(lineHeight);
        }
    }

    private void rowDone(int lineHeight) {
        if (onItemHeightListener != null) {
            onItemHeightListener.onItemHeight(lineHeight);
        }
    }

    /**
     * These four overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Follows the adapter's notifyDataSetChanged calls: callers set the adapter first and fill it afterwards.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            // Without this, the old adapter would keep rebuilding this layout.
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        // Only the observer calls reloadData, so no views appear until the new adapter's next
        // notifyDataSetChanged.
        removeAllViews();
        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObserver = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    /**
     * Rebuilds every tag view and the checked state the adapter gives for it.
     */
    private void reloadData() {
        removeAllViews();
        // Checked flags are reset on every rebuild, so taps made before it are lost unless the
        // adapter reports them again.
        mCheckedTagArray.clear();
        boolean singleSet = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            mCheckedTagArray.put(i, false);
            final View childView = mAdapter.getView(i, null, this);
            addView(childView);
            if (mAdapter instanceof OnInitSelectedPosition) {
                OnInitSelectedPosition init = (OnInitSelectedPosition) mAdapter;
                if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                    // singleSet keeps only the first position that answers true. If positions 2
                    // and 5 both answer true, only 2 is checked.
                    if (!singleSet && init.isFirstSelectedPosition(i)) {
                        mCheckedTagArray.put(i, true);
                        childView.setSelected(true);
                        singleSet = true;
                    }
                } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                    if (init.isSelectedPosition(i)) {
                        mCheckedTagArray.put(i, true);
                        childView.setSelected(true);
                    }
                }
            }
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is a per-row final copy, so each view reports its own index.
                    onTagClicked(childView, position);
                }
            });
        }
    }

    private void onTagClicked(View childView, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_NONE) {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onItemClick(this, childView, position);
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Tapping the checked tag again unchecks it and reports an empty list.
            if (mCheckedTagArray.get(position)) {
                mCheckedTagArray.put(position, false);
                childView.setSelected(false);
                notifySelect(new ArrayList<Integer>());
                return;
            }
            // Clears every child rather than only the previous one, so flags changed through
            // getmCheckedTagArray are reset too.
            for (int k = 0; k < getChildCount(); k++) {
                mCheckedTagArray.put(k, false);
                getChildAt(k).setSelected(false);
            }
            mCheckedTagArray.put(position, true);
            childView.setSelected(true);
            List<Integer> selected = new ArrayList<>();
            selected.add(position);
            notifySelect(selected);
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            // Toggles the tapped tag, then reports every checked position in ascending order. With
            // 1 and 3 checked, tapping 1 reports [3].
            boolean checked = !mCheckedTagArray.get(position);
            mCheckedTagArray.put(position, checked);
            childView.setSelected(checked);
            List<Integer> selected = new ArrayList<>();
            for (int k = 0; k < getChildCount(); k++) {
                if (mCheckedTagArray.get(k)) {
                    selected.add(k);
                }
            }
            notifySelect(selected);
        }
    }

    private void notifySelect(List<Integer> selected) {
        if (mOnTagSelectListener != null) {
            mOnTagSelectListener.onItemSelect(this, selected);
        }
    }

    /**
     * 0 no checking (taps go to the OnTagClickListener), 1 single check, 2 multi check. Takes
     * effect when the adapter's views are next built.
     */
    public void setTagCheckedMode(int tagMode) {
        // onTagClicked reads the mode at each tap, so taps follow the new mode at once. The
        // initial checked tags follow it only on the next rebuild.
        this.mTagCheckMode = tagMode;
    }

    /**
     * 0 flowing rows, 4 one child per row.
     */
    public void setTagShowMode(int tagShowMode) {
        this.mTagShowMode = tagShowMode;
        // Runs measure and layout again so rows break by the new mode.
        requestLayout();
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        this.mOnTagSelectListener = onTagSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setOnItemHeightListener(OnItemHeightListener onItemHeightListener) {
        this.onItemHeightListener = onItemHeightListener;
    }

    public void setOnItemChangeHeightListener(OnItemChangeHeightListener onItemChangeHeightListener) {
        this.onItemChangeHeightListener = onItemChangeHeightListener;
    }

    /**
     * Checked state per position; callers may change it to let a tag be checked again.
     */
    public SparseBooleanArray getmCheckedTagArray() {
        // The live array is returned, so a caller's changes decide what the next tap does.
        return mCheckedTagArray;
    }

    /**
     * Child index to the top of its row (from the top of the content), as of the last layout.
     */
    public SparseArray<Integer> getHeightArray() {
        return heightArray;
    }

    /**
     * The height the content needs, paddings included, as of the last measure.
     */
    public int getResultHeight() {
        return resultHeight;
    }

    class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            // Only onChanged rebuilds; onInvalidated leaves the current views in place.
            reloadData();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
