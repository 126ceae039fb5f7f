/*
 * Adds a pull-down refresh header and a load-more footer, both plain TextViews, to a
 * SwipeMenuListView. onTouchEvent grows the header while row 0 is in view. A release past
 * refreshHeight sets refreshing and calls onRefresh. onScroll calls onLoadMore when the last item
 * comes into view. The refreshing, loading and hasMore flags block repeats until the caller
 * reports back through complete, stopLoad or startLoad, and the mode decides which features run.
 */
package com.belvitro.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belvitro.base.widget.slidelistview.SwipeMenuListView;

/**
 * SwipeMenuListView with pull-down refresh and load-more at the end. The refresh header is always
 * the list's first row (position 0), so adapter row n is list position n + 1.
 */
public class RefreshSwipeMenuListView extends SwipeMenuListView implements AbsListView.OnScrollListener {

    /** Neither refresh nor load-more. */
    public static final int MODE_NONE = 0;
    /** Pull-down refresh only. */
    public static final int MODE_REFRESH = 1;
    /** Pull-down refresh and load-more. */
    public static final int MODE_BOTH = 2;
    /** Load-more only. */
    public static final int MODE_LOAD_MORE = 3;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView headerView;
    private final TextView footerView;
    private final int refreshHeight;
    private OnRefreshListener onRefreshListener;
    private int mode = MODE_NONE;
    private boolean refreshing;
    private boolean loading;
    /**
     * Starts true, so load-more works before any startLoad.
     */
    private boolean hasMore = true;
    /**
     * -1 means the gesture has no starting point yet.
     */
    private float lastY = -1;

    public RefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public RefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 50 dp in pixels: the pull needed to refresh, the header height while refreshing and the
        // footer height.
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFF999999);
        // The header starts at height 0, so it is hidden until pulled.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xFF999999);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, refreshHeight));
        // The footer stays hidden until setListViewMode picks a mode with load-more.
        footerView.setVisibility(GONE);
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    /**
     * 0 none, 1 refresh only, 2 refresh and load-more, 3 load-more only.
     */
    public void setListViewMode(int mode) {
        this.mode = mode;
        footerView.setVisibility(canLoadMore() ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * More pages may come again (for example after a new search); the footer shows it is
     * loading.
     */
    public void startLoad() {
        hasMore = true;
        // Only resets the flag and the text; the next load starts from onScroll.
        footerView.setText("正在加载...");
    }

    /**
     * The last page has arrived; load-more stops until startLoad.
     */
    public void stopLoad() {
        hasMore = false;
        loading = false;
        footerView.setText("没有更多了");
    }

    /**
     * The running refresh or load has finished.
     */
    public void complete() {
        refreshing = false;
        loading = false;
        // Collapses the header. The footer text is reset only while more pages remain, so
        // stopLoad's text stays otherwise.
        setHeaderHeight(0);
        if (hasMore) {
            footerView.setText("上拉加载更多");
        }
    }

    private boolean canRefresh() {
        return mode == MODE_REFRESH || mode == MODE_BOTH;
    }

    private boolean canLoadMore() {
        return mode == MODE_BOTH || mode == MODE_LOAD_MORE;
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
        // Clamped so upward drags never give a negative height.
        lp.height = Math.max(height, 0);
        headerView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a refresh runs, touches go straight to the list, so the header stays at
        // refreshHeight.
        if (!canRefresh() || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down starts from this event, so its first dy is 0.
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int current = headerView.getLayoutParams().height;
                if (getFirstVisiblePosition() == 0 && (dy > 0 || current > 0)) {
                    // The header grows by half the finger movement. With refreshHeight 150 px, a
                    // header at 140 and a 30 px drag give 155, so the first of the two texts
                    // shows.
                    setHeaderHeight(current + (int) (dy / 2));
                    headerView.setText(headerView.getLayoutParams().height >= refreshHeight ? "松开刷新" : "下拉刷新");
                    if (current > 0 || dy > 0) {
                        setSelection(0);
                        // Returning without calling super stops the list from scrolling while the
                        // header is being pulled; setSelection(0) keeps the header at the top.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A cancel counts as a release. At or beyond refreshHeight the header locks at
                // that height and onRefresh runs; a shorter pull collapses the header.
                if (headerView.getLayoutParams().height >= refreshHeight) {
                    refreshing = true;
                    setHeaderHeight(refreshHeight);
                    headerView.setText("正在刷新...");
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (headerView.getLayoutParams().height > 0) {
                    setHeaderHeight(0);
                }
                break;
            default:
                break;
        }
        // All other events still reach the list, including the swipe menu handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Reaching the footer asks for the next page, once per page.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Allows one load at a time, none during a refresh or after stopLoad, and none without a
        // listener.
        if (!canLoadMore() || loading || refreshing || !hasMore || onRefreshListener == null) {
            return;
        }
        // Header and footer alone mean there is no data yet.
        if (totalItemCount > 2 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            footerView.setText("正在加载...");
            onRefreshListener.onLoadMore();
        }
    }
}
