/*
 * Lists the user's own questions with pull-to-refresh and load-more, fetched page by page through
 * MyAskPresenter. The page field is the shared cursor: refresh resets it to 1, each non-null
 * result in setData appends rows and advances it, and loadData requests its current value. A null
 * result switches the layout to refresh-only, which stops load-more. Tapping a row opens
 * QuestionsInfoActivity for that question.
 */
package com.belvitro.questions.myask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.questions.R;
import com.belvitro.questions.info.QuestionsInfoActivity;
import com.belvitro.questions.widget.SpaceItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/questions/myask/myask")
public class MyAskActivity extends BaseActivity<LinearLayout, List<MyAsk>, MyAskView, MyAskPresenter> implements MyAskView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.myask_rv)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SwipeRefreshLoadMoreLayout refresh;

    @OnClick(R.id.ib_back)
    public void back() {
        onBackPressed();
    }

    private List<MyAsk> lists;

    /**
     * Next page to request. It starts at 1, is reset only by refresh and is advanced only in
     * setData.
     */
    private int page = 1;
    private MyAskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_myask);
        tv_title.setText("我的提问");

        lists = new ArrayList<>();

        initEvent();
    }

    private void initEvent() {
        refresh.setMode(PtrFrameLayout.Mode.BOTH);

        refresh.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both handlers wait 1500 ms before loading and call refreshComplete right after
                // the asynchronous request starts, so the spinner stops before the response
                // arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        // Re-enables load-more in case an earlier empty page switched the layout
                        // to refresh-only.
                        refresh.setMode(PtrFrameLayout.Mode.BOTH);
                        loadData(true);
                        refresh.refreshComplete();
                    }
                }, 1500);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is not changed here because it was already advanced when the
                        // previous result arrived.
                        loadData(true);
                        refresh.refreshComplete();
                    }
                }, 1500);
            }
        });
    }

    @NonNull
    @Override
    public MyAskPresenter createPresenter() {
        return new MyAskPresenter();
    }

    @Override
    public void setData(List<MyAsk> myAsks) {
        // Page 1 means a fresh list, so old rows are cleared before the new ones are appended.
        if (page == 1) {
            lists.clear();
            refresh.setMode(PtrFrameLayout.Mode.BOTH);
        }
        // Example: page 1 returns 10 rows and page becomes 2. A later load-more that yields null
        // leaves page at 2, switches to REFRESH mode and shows the no-more toast. A null on page 1
        // only empties the list, with no toast.
        if (myAsks != null) {
            page++;
            lists.addAll(myAsks);
        } else {
            refresh.setMode(PtrFrameLayout.Mode.REFRESH);
            if (page != 1) {
                ToastUtil.show("暂无更多提问");
            }
        }
        // The adapter is created once, on the first result, and shares the lists object. Later
        // results therefore only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new MyAskAdapter(this, lists);
            adapter.setOnItemClickListener(new MyAskAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(MyAskActivity.this, QuestionsInfoActivity.class);
                    intent.putExtra("question_id",lists.get(position).getPr_id());
                    // The "from" extra is release_status plus one, as a string: "0" gives "1" and
                    // "1" gives "2".
                    intent.putExtra("from", (Integer.parseInt(lists.get(position).getRelease_status())+1)+"");
                    startActivity(intent);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // 设置Item间距
            recyclerView.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(30)));
            // 设置适配器
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getData(pullToRefresh, page);
    }
}
