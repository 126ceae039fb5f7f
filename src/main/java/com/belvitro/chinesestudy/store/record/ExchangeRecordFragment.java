/*
 * Lists the user's exchange records vertically with pull to refresh, opened over the prize grid.
 * initEvent posts an EventBean, sets up the pull handler and creates the backing list. loadData
 * passes the page counter to ExchangeRecordPresenter, which either calls setData or reports an
 * error, and both paths end the pull indicator. onPause posts a second EventBean.
 */
package com.belvitro.chinesestudy.store.record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.ExchangeRecord;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Exchange record list opened from the prize list. Each answer is the whole log, so it replaces
 * what mExchangeRecords held.
 */
public class ExchangeRecordFragment extends BaseFragment<LinearLayout, List<ExchangeRecord>, ExchangeRecordView, ExchangeRecordPresenter> implements ExchangeRecordView {
    public static final String TAG = "ExchangeRecordFragment";
    @BindView(R.id.recyclerview_exchange_record)
    RecyclerView recyclerviewExchangeRecord;
    @BindView(R.id.swipeRefreshLoadMoreLayout)
    SwipeRefreshLoadMoreLayout swipeRefreshLoadMoreLayout;
    private List<ExchangeRecord> mExchangeRecords;
    private ExchangeRecordAdapter mExchangeRecordAdapter;
    /**
     * Page index starting at 1. Refresh resets it to 1, and load-more increments it; the server
     * takes no page, so every load fetches the whole log.
     */
    private int mIndex = 1;

    public ExchangeRecordFragment() {
    }

    public static ExchangeRecordFragment newInstance() {
        ExchangeRecordFragment fragment = new ExchangeRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, which also happens when back pops this fragment.
        EventBus.getDefault().post(new EventBean("price_list"));
    }

    @Override
    protected void initEvent() {
        // Posted once while the views are set up, before any load.
        EventBus.getDefault().post(new EventBean("price_name"));
        recyclerviewExchangeRecord.setLayoutManager(new LinearLayoutManager(mContext));
        // The handler only runs on later pulls, so creating mExchangeRecords below it still
        // happens before any use.
        swipeRefreshLoadMoreLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mIndex++;
                loadData(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mIndex = 1;
                // The list is cleared at once, before the log is reloaded.
                mExchangeRecords.clear();
                if (mExchangeRecordAdapter != null) {
                    mExchangeRecordAdapter.notifyDataSetChanged();
                }
                loadData(true);
            }
        });
        // Must exist before setData or a refresh touches it. The adapter is given this same list.
        mExchangeRecords = new ArrayList<>();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_exchange_record;
    }

    @Override
    public ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    public void setData(List<ExchangeRecord> exchangeRecords) {
        // A null answer keeps the current rows, and the pull indicator ends either way.
        if (exchangeRecords != null) {
            mExchangeRecords.clear();
            mExchangeRecords.addAll(exchangeRecords);
            // The adapter is built once. Later answers refill mExchangeRecords in place and only
            // notify.
            if (mExchangeRecordAdapter == null) {
                mExchangeRecordAdapter = new ExchangeRecordAdapter(mContext, mExchangeRecords);
                recyclerviewExchangeRecord.setAdapter(mExchangeRecordAdapter);
            } else {
                mExchangeRecordAdapter.notifyDataSetChanged();
            }
        }
        swipeRefreshLoadMoreLayout.refreshComplete();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The counter is sent as a string, so 1 becomes "1".
        presenter.getExchangeRecord(pullToRefresh, mIndex + "");
    }

    @Override
    protected void showLightError(String message) {
        // Ends the pull indicator before the base class shows the message.
        swipeRefreshLoadMoreLayout.refreshComplete();
        super.showLightError(message);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Both pull callbacks load with true, so their errors show the no-more-records text.
        if (pullToRefresh)
            return "没有更多兑换记录了";
        return super.getErrorMessage(e, pullToRefresh);
    }
}
