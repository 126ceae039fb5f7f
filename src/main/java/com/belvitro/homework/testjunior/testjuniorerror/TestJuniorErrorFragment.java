/*
 * Shows the wrong-question review list. loadData asks TestJuniorErrorPresenter to fetch, and the
 * presenter passes the result to setData or calls errorTblx on failure. setData flattens months
 * and entries into Mistaken rows and installs a fresh TestJuniorAdapter each time. initEvent wires
 * the row tap that opens TestJuniorErrorInfoActivity. It also subscribes to TestJuniorErrorEvent
 * on the RxBus, so any such event reloads the list, and onDestroyView ends that subscription.
 */
package com.belvitro.homework.testjunior.testjuniorerror;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.TestJuniorErrorEvent;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.testjunior.testjuniorerrorinfo.TestJuniorErrorInfoActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 错题回顾
 *
 */
@Route(path = "/testjunior/testjuniorerror/testjuniorerror")
public class TestJuniorErrorFragment extends BaseFragment<LinearLayout, TestJuniorError, TestJuniorErrorView, TestJuniorErrorPresenter> implements TestJuniorErrorView {

    @BindView(R.id.recyclerview_homework_record)
    RecyclerView recyclerview;
    @BindView(R.id.errorView)
    ErrorLayout errorLayout;
    /**
     * Error panel, shown by errorTblx and hidden again by each successful setData.
     */
    @BindView(R.id.tblx_error)
    AutoRelativeLayout tblx_error;
    /**
     * Replaced on every setData; the click listener reads rows from whichever adapter is current.
     */
    TestJuniorAdapter mAdapter;
    /**
     * Kept so onDestroyView can unsubscribe; without that, later events would still call loadData
     * after the view is gone.
     */
    private Subscriber<TestJuniorErrorEvent> subscriber;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_testjuniorerror;
    }

    @Override
    protected void initEvent() {
        errorLayout.setBgColor(mContext.getResources().getColor(R.color.transparent));
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a count above zero opens the detail screen; for example "3" opens it and
                // "0" does nothing.
                if (Integer.parseInt(mAdapter.getData().get(position).getSon().getWrongnum()) > 0) {
                    Intent intent = new Intent(mContext, TestJuniorErrorInfoActivity.class);
                    intent.putExtra("mwr_id",mAdapter.getData().get(position).getSon().getMwr_id());
                    startActivity(intent);
                }
            }
        });
        subscriber = new RxSubscriber<TestJuniorErrorEvent>() {
            @Override
            public void _onNext(TestJuniorErrorEvent event) {
                // Any event refetches the whole set, and bus errors are ignored.
                loadData(true);
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        RxBus.getInstance().toObserverable(TestJuniorErrorEvent.class).subscribe(subscriber);
    }

    @Override
    public TestJuniorErrorPresenter createPresenter() {
        return new TestJuniorErrorPresenter();
    }

    @Override
    public void setData(TestJuniorError data) {
        // Hides the error panel in case an earlier failure showed it.
        tblx_error.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        List<Mistaken> list = new ArrayList<Mistaken>();

        // flatten: a month header followed by its entries
        for (TestJuniorError.MonthBean monthBean : data.getMonth()) {
            // For example, month A with two entries and month B with one give five rows: header A,
            // two entries, header B, one entry.
            list.add(new Mistaken(2, monthBean.getMonth()));
            for (TestJuniorError.MonthBean.SonBean son : monthBean.getSon()) {
                list.add(new Mistaken(1, son));
            }
        }
        mAdapter = new TestJuniorAdapter(mContext, list, data.getAllcount());
        // A blank 60-pixel footer adds space after the last row.
        TextView viewBottom = new TextView(mContext);
        viewBottom.setHeight(60);
        mAdapter.addFooterView(viewBottom);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is not used; every call runs the same full request.
        presenter.errorSet();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    @Override
    public void errorTblx() {
        tblx_error.setVisibility(View.VISIBLE);
    }

    /**
     * Non-static inner class, so each row holds a reference to the fragment. A month header uses
     * the month constructor and leaves son null, and an entry uses the son constructor and leaves
     * month null.
     */
    public class Mistaken implements MultiItemEntity {
        private int itemType;
        private String month;
        private TestJuniorError.MonthBean.SonBean son;

        @Override
        public int getItemType() {
            return itemType;
        }

        public Mistaken(int itemType, String month) {
            this.itemType = itemType;
            this.month = month;
        }

        public Mistaken(int itemType, TestJuniorError.MonthBean.SonBean son) {
            this.itemType = itemType;
            this.son = son;
        }


        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;

        }

        public TestJuniorError.MonthBean.SonBean getSon() {
            return son;
        }

        public void setSon(TestJuniorError.MonthBean.SonBean son) {
            this.son = son;
        }
    }
}
