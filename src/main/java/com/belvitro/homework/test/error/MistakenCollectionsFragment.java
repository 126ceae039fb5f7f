/*
 * Shows the user's collected mistaken questions grouped by month and opens a record for review on
 * tap. The presenter loads a TestErrorRecord and delivers it to setData. setData flattens each
 * month into a header row followed by its records and sets a fresh adapter. loadData and any
 * TestErrorRefreshEvent reload the list the same way. errorTblx reveals an error panel, which the
 * next successful setData hides again.
 */
package com.belvitro.homework.test.error;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.TestErrorRefreshEvent;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.WorkActivity;
import com.belvitro.homework.testjunior.TestErrorRecord;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/homework/fragment/test/error/mistakencollections")
public class MistakenCollectionsFragment extends BaseFragment<FrameLayout, TestErrorRecord, MistakenCollectionsView, MistakenCollectionsPresenter> implements MistakenCollectionsView {

    public static final String TAG = "MistakenCollectionsFragment";
    @Autowired
    Unbinder unbinder;

    /**
     * Rebuilt on every setData. The click listener reads whichever instance is current, so a load
     * must have finished before a record can be tapped.
     */
    MistakenCollectionsAdapter mAdapter;


    @BindView(R.id.errorView)
    ErrorLayout errorLayout;




    @BindView(R.id.recyclerview_homework_record)
    RecyclerView recyclerview;

    public static MistakenCollectionsFragment newInstance() {

        Bundle args = new Bundle();

        MistakenCollectionsFragment fragment = new MistakenCollectionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance(), but also stores the given string under the "from" argument key.
     */
    public static MistakenCollectionsFragment newInstance(String unbinder) {

        Bundle args = new Bundle();
        MistakenCollectionsFragment fragment = new MistakenCollectionsFragment();
        args.putString("from", unbinder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public MistakenCollectionsPresenter createPresenter() {
        return new MistakenCollectionsPresenter();
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_homework_record;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Makes the error layout's background transparent.
        errorLayout.setBgColor(mContext.getResources().getColor(R.color.transparent));

        // Registered once here rather than in setData, so reloads do not stack listeners. It fires
        // only for child views the adapter registered, which are the relative_error areas of type
        // 1 rows, so getSon() is set for that position.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the work screen with the record's wr_id and from 1 only when its count
                // parses above zero; a record with no mistakes does nothing.
                if (Integer.parseInt(mAdapter.getData().get(position).getSon().getNum()) > 0) {
                    Intent intent = new Intent(mContext, WorkActivity.class);
                    intent.putExtra("wr_id", mAdapter.getData().get(position).getSon().getWr_id());
                    intent.putExtra("from", 1);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void setData(TestErrorRecord testErrorRecord) {
        // The layout manager is replaced on each load, together with the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);


        // For month A with two records and month B with one, the list becomes header A, record,
        // record, header B, record, and the adapter shows the total only at position 0.
        List<Mistaken> list = new ArrayList<>();

        for (TestErrorRecord.Month month : testErrorRecord.getMonthList()) {

            list.add(new Mistaken(2, month.getMonth()));

            for (TestErrorRecord.Month.Son son : month.getSonList()) {
                list.add(new Mistaken(1, son));
            }

        }

        mAdapter = new MistakenCollectionsAdapter(mContext, list, testErrorRecord.getCount());
        // A 60-pixel blank footer leaves space below the last row. It is outside the adapter's
        // data, so row positions still index getData() directly.
        TextView textView = new TextView(mContext);
        textView.setHeight(60);
        mAdapter.addFooterView(textView);
        recyclerview.setAdapter(mAdapter);
        // Hides the error panel that errorTblx may have shown.
        tblx_error.setVisibility(View.GONE);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void refresh(TestErrorRefreshEvent refreshEvent) {
        // Any TestErrorRefreshEvent posted between onCreate and onDestroy reloads the list, even
        // while the fragment is not visible.
        presenter.getHomeWorkRecords();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getHomeWorkRecords();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @BindView(R.id.tblx_error)
    AutoRelativeLayout tblx_error;

    @Override
    public void errorTblx() {
        // Only shows the panel; setData hides it again.
        tblx_error.setVisibility(View.VISIBLE);
    }


    /**
     * One row of the flattened list. Type 2 rows carry only a month and type 1 rows carry only a
     * son, so the other field stays null.
     */
    public class Mistaken implements MultiItemEntity {

        private int itemType;

        private String month;

        @Override
        public int getItemType() {
            return itemType;
        }

        private TestErrorRecord.Month.Son son;

        public Mistaken(int itemType, String month) {
            this.itemType = itemType;
            this.month = month;
        }

        public Mistaken(int itemType, TestErrorRecord.Month.Son son) {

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

        public TestErrorRecord.Month.Son getSon() {
            return son;
        }

        public void setSon(TestErrorRecord.Month.Son son) {
            this.son = son;
        }
    }


}
