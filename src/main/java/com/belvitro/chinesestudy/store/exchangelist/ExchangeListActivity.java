/*
 * Shows the user's exchange records in a vertical RecyclerView, with a toolbar, a back button and
 * status-bar styling. loadData hands the request to ExchangeListPresenter, whose success callback
 * calls setData with the fetched list. setData appends the list to mExchangeRecords. On the first
 * non-null batch it also creates the adapter and the row-tap handler; on later batches it only
 * refreshes the adapter. Tapping a row opens ExchangeDetailActivity with that record's order_id.
 * setData relies on init having created mExchangeRecords, or addAll throws a NullPointerException.
 */
package com.belvitro.chinesestudy.store.exchangelist;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.ExchangeRecord;
import com.belvitro.chinesestudy.store.exchangedetail.ExchangeDetailActivity;
import com.belvitro.chinesestudy.store.record.ExchangeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ExchangeListActivity
 * @Description 兑换列表
 */
public class ExchangeListActivity extends BaseActivity<LinearLayout, List<ExchangeRecord>, ExchangeListView, ExchangeListPresenter> implements ExchangeListView {


    private int mIndex = 1;
    /**
     * Backing list for the adapter; each setData call appends to it rather than replacing it, so
     * two batches of 10 records leave 20 entries.
     */
    private List<ExchangeRecord> mExchangeRecords;
    private ExchangeRecordAdapter mExchangeRecordAdapter;
    @BindView(R.id.recyclerview_exchange_record)
    RecyclerView recyclerviewExchangeRecord;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list);
        tvTitle.setText("兑换列表");
    }

    @Override
    protected void init() {
        super.init();
        recyclerviewExchangeRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mExchangeRecords = new ArrayList<>();
    }

    @Override
    public void setData(List<ExchangeRecord> data) {
        // A null list is ignored entirely: nothing is added, and the adapter is neither created
        // nor refreshed.
        if (data !=null) {
            mExchangeRecords.addAll(data);
            if (mExchangeRecordAdapter == null) {
                // Created on the first non-null batch; until then the RecyclerView has no adapter.
                mExchangeRecordAdapter = new ExchangeRecordAdapter(mContext, mExchangeRecords);
                recyclerviewExchangeRecord.setAdapter(mExchangeRecordAdapter);
                // register the click listener only once, together with the adapter
                recyclerviewExchangeRecord.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(ExchangeListActivity.this, ExchangeDetailActivity.class);
                        // position indexes the adapter's data, so the order_id sent is the one
                        // from the tapped row.
                        intent.putExtra("order_id", mExchangeRecordAdapter.getData().get(position).getOrder_id());
                        startActivity(intent);
                    }
                });
            } else {
                // On later batches the adapter already exists, so the rows are redrawn instead of
                // building a second adapter and registering the tap listener again.
                mExchangeRecordAdapter.notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public ExchangeListPresenter createPresenter() {
        return new ExchangeListPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Delegates to the presenter and passes the refresh flag on, so the loading state and any
        // retry use it.
        presenter.getExchangeRecord(pullToRefresh);
    }

    @OnClick(R.id.ib_back)
    public void click(View v) {
        // Only ib_back is handled, and it closes this screen.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void showLightError(String msg) {
        super.showLightError(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pushes the toolbar down by the status bar's height. setMargins sets absolute values, so
        // running this on every onStart does not add up: a 72 px status bar always gives a 72 px
        // top margin.
        int mStatusHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams rectangleparams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        rectangleparams.setMargins(0, mStatusHeight, 0, 0);
        toolBar.setLayoutParams(rectangleparams);

    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // Picks the status bar colour by API level and maker. On API 19+, Xiaomi and MEIZU devices
        // get white plus a light-mode call with a maker-specific argument, and other makers on API
        // 23+ get white with argument 3. The remaining API 19–22 devices get colorPrimary with no
        // light-mode call, and below 19 the bar is set white. The maker checks are exact,
        // case-sensitive string matches.
        if (Build.VERSION.SDK_INT >= 19) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (android.os.Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);

            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

}
