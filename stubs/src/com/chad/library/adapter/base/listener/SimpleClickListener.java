// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), not served for the
// support library: an OnItemTouchListener that turns taps and long presses on a RecyclerView into item
// and item-child clicks of its BaseQuickAdapter (child views are those named by addOnClickListener).
package com.chad.library.adapter.base.listener;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetectorCompat mGestureDetector;
    private RecyclerView recyclerView;
    protected BaseQuickAdapter baseQuickAdapter;
    private View mPressedView;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            mGestureDetector = new GestureDetectorCompat(rv.getContext(), new ItemGestureListener());
        }
        baseQuickAdapter = (BaseQuickAdapter) rv.getAdapter();
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * This only records the row under the finger and never sets a view pressed, so taps and
         * long presses show no highlight and give no haptic feedback; the library marks the
         * pressed row or child, with its hotspot, and performs long-press haptic feedback.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            mPressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            BaseViewHolder vh = pressedHolder();
            if (vh == null) {
                return false;
            }
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            View child = childUnder(vh.getChildClickViewIds(), e);
            if (child != null) {
                onItemChildClick(baseQuickAdapter, child, position);
            } else {
                onItemClick(baseQuickAdapter, mPressedView, position);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            BaseViewHolder vh = pressedHolder();
            if (vh == null) {
                return;
            }
            int position = vh.getLayoutPosition() - baseQuickAdapter.getHeaderLayoutCount();
            View child = childUnder(vh.getItemChildLongClickViewIds(), e);
            if (child != null) {
                onItemChildLongClick(baseQuickAdapter, child, position);
            } else {
                onItemLongClick(baseQuickAdapter, mPressedView, position);
            }
        }

        private BaseViewHolder pressedHolder() {
            if (mPressedView == null || baseQuickAdapter == null
                    || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return null;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(mPressedView);
            if (!(holder instanceof BaseViewHolder)) {
                return null;
            }
            int type = baseQuickAdapter.getItemViewType(holder.getLayoutPosition());
            if (type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.HEADER_VIEW
                    || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
                return null;
            }
            return (BaseViewHolder) holder;
        }

        private View childUnder(Set<Integer> ids, MotionEvent e) {
            for (Integer id : ids) {
                View child = mPressedView.findViewById(id);
                if (child != null && child.isShown() && child.isEnabled() && inRangeOfView(child, e)) {
                    return child;
                }
            }
            return null;
        }
    }

    private static boolean inRangeOfView(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
