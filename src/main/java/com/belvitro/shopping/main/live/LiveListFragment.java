/*
 * Shows a paged list of live courses and sends each tap either to a live room or to a course
 * detail page. newInstance stores the type and grade_id arguments, which initEvent reads after it
 * wires the RecyclerView, the tap handler and the EventBus registration. loadData asks
 * LiveListPresenter for page mPageIndex. The presenter answers through setData, which fills the
 * shared mData list and creates the adapter on its first call, and the adapter's load-more
 * callback advances the page and loads again. A sticky grade-filter event resets to page 1 and
 * switches to the argument grade id, and onDestroy unregisters from EventBus.
 */
package com.belvitro.shopping.main.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播列表
 */
@Route(path = "/shopping/fragment/order/main/orderlist")
public class LiveListFragment extends BaseFragment<LinearLayout, List<LiveList>, LiveListView, LiveListPresenter>
        implements LiveListView {
    public static final String TAG = "LiveListFragment";
    @BindView(R2.id.shop_fragment_order_list_recyclerview)
    RecyclerView mOrderListRecyclerView;
    /**
     * Owned here and given to the adapter as its data list, so clearing or appending to it changes
     * what the adapter shows once notified; tap positions index it directly.
     */
    List<LiveList> mData;
    /**
     * 1-based page number: load-more increments it before requesting, the grade event resets it to
     * 1, and setData treats 1 as a reload.
     */
    private int mPageIndex = 1;
    private LiveListAdapter mOrderListAdapter;
    private String mType;
    private String mgrade_id;
    /**
     * False until the grade event arrives; loadData uses it to choose between grade id "0" and
     * mgrade_id.
     */
    private boolean mGradeFiltered;

    /**
     * initEvent reads both arguments through getArguments(), so instances must come from here to
     * have them.
     */
    public static LiveListFragment newInstance(String type,String grade_id) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("grade_id", grade_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_live_list;
    }



    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with the unregister in onDestroy; because the subscriber is sticky, a grade event
        // that was already posted is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mOrderListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a live course (status "1") with an order id opens the live room, with the
                // order id as token; every other tap opens the detail page for the curriculum id.
                if ("1".equals(mData.get(position).getLiveStatus())
                        &&!StringUtils.isEmpty(mData.get(position).getOrder_id())){
                    ARouter.getInstance()
                            .build("/livemodule/live/login")
                            .withString("roomId", mData.get(position).getLive_id())
                            .withString("userId", "YOUR_LIVE_USER_ID")
                            .withString("userName",  mData.get(position).getUser_name())
                            .withString("token",  mData.get(position).getOrder_id())
                            .withString("type",  "1") //直播为1
                            .withString("roomName",  mData.get(position).getLiving_section_name())
                            .navigation();
                }else {
                    //到直播详情页
                    ARouter.getInstance()
                            .build("/shopping/detail/livedetail")
                            .withString("curriculum_id", mData.get(position).getCurriculum_id())
                            .withString("type", "1")
                            .navigation();
                }

            }
        });
        mType = getArguments().getString("type");
        mgrade_id = getArguments().getString("grade_id");
        // setData clears and appends to this list, so it must exist before the first response
        // arrives.
        mData=new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        List<LiveList> data = mData;
        for (LiveList item:data) {
            item.setEndTime(currentTime + (Long.parseLong(item.getClass_time()) * 1000) - Long.parseLong(item.getNow_time()) * 1000);
        }

    }

    @Override
    public LiveListPresenter createPresenter() {
        return new LiveListPresenter(mContext);
    }

    @Override
    public void setData(List<LiveList> data) {
        // null comes from a failed request and adds nothing. Each successful page is appended to
        // mData; page 1 replaces its contents.
        if (data != null) {
            if (mPageIndex == 1) {
                mData.clear();
            }
            mData.addAll(data);
        }

        // The first response builds the adapter with an empty view and the load-more listener;
        // later responses reuse it with the same list.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new LiveListAdapter(mData,mType);
            // Inflated against the RecyclerView without attaching, so the empty view gets proper
            // layout params.
            View empty = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_orderlist_empty, mOrderListRecyclerView, false);
            ((TextView) empty.findViewById(R.id.tv_error)).setText(getString(R.string.shop_livelist_empty));
            mOrderListAdapter.setEmptyView(empty);
            mOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Advances the page before loading, so setData appends the new page because
                    // the index is no longer 1.
                    mPageIndex++;
                    loadData(true);
                }
            }, mOrderListRecyclerView);
            mOrderListRecyclerView.setAdapter(mOrderListAdapter);
            // Turns load-more off when the first page does not fill the screen, so a short list
            // does not trigger a second request.
            mOrderListAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mOrderListAdapter.setNewData(mData);
            mOrderListAdapter.notifyDataSetChanged();
        }
        // Any non-empty page keeps load-more enabled; an empty page or a failed request ends it.
        if (data != null && !data.isEmpty()) {
            mOrderListAdapter.loadMoreComplete();
            mOrderListAdapter.setEnableLoadMore(true);
        } else {
            mOrderListAdapter.loadMoreEnd();
            mOrderListAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

        // Sends grade_id "0" until a grade-filter event arrives, then mgrade_id.
        presenter.getLiveList(pullToRefresh, this.mType, this.mPageIndex, mGradeFiltered ? this.mgrade_id : "0");

    }
    /**
     * Runs on the main thread; for the class_live_shop flag it marks the list as grade-filtered
     * and requests page 1 directly with the argument grade id, so setData replaces the list.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void event(EventBean event) {
        if ("class_live_shop".equals(event.getFlag())) {
            ((Integer) event.getObj()).intValue();
            mGradeFiltered = true;
            mPageIndex = 1;
            presenter.getLiveList(false,  this.mType, mPageIndex, this.mgrade_id);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
