/*
 * Shows score rows as plain text in a ListView and pages through them with an onScroll check.
 * loadData sets loading and asks the presenter for the current page. setData clears loading,
 * appends one row per entry and advances page, or it stops paging on an empty or null page.
 * showError also clears loading, so a later scroll retries the same page.
 */
package com.belvitro.chinesestudy.my.myperformance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的表现: the user's scores, newest first as the server sends them; scrolling to the end loads the
 * next page until one comes back empty.
 */
@Route(path = "/my/myperformance/myperformance")
public class MyPerformanceActivity extends BaseActivity<ListView, MyPerformanceNew, MyPerformanceView, MyPerformancePresenter> implements MyPerformanceView {

    /**
     * The adapter uses this list itself, so appending here and calling notifyDataSetChanged
     * updates the screen.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * The next page to request. It starts at 1 and advances only after a non-empty page arrives,
     * so a failed page is asked for again.
     */
    private int page = 1;
    /**
     * Blocks a second request while one is pending, because onScroll fires many times during one
     * gesture.
     */
    private boolean loading;
    /**
     * Once false, onScroll never requests again for this activity's lifetime.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myperformance);
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的表现");
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        contentView.setAdapter(adapter);
        contentView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads when the last row is visible. With 20 rows, first visible 12 and 8
                // visible, 12 + 8 >= 20 requests the next page. The totalItemCount > 0 check keeps
                // an empty list from starting a load here.
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadData(true);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyPerformancePresenter createPresenter() {
        return new MyPerformancePresenter();
    }

    @Override
    public void setData(MyPerformanceNew data) {
        loading = false;
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            hasMore = false;
            return;
        }
        for (MyPerformanceNew.ListBean bean : data.getList()) {
            // Each row is the title, the score followed by 分, and addtime formatted by DateUtil.
            rows.add(bean.getTitle() + "  " + bean.getScore() + "分  " + DateUtil.getBirthtime(bean.getAddtime()));
        }
        adapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        loading = false;
        super.showError(e, pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        loading = true;
        presenter.getPerformance(pullToRefresh, page);
    }
}
