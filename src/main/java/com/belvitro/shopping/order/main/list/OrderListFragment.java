/*
 * Shows one category's orders as a paged RecyclerView list with pull to refresh and load more.
 * initEvent wires the list, click routing, refresh handler and adapter, reads the category id from
 * arguments and registers with EventBus. loadData asks UserOrderPresenter for page mPageIndex of
 * that category, and setData appends each returned page to mData. A RefreshLiveListEvent or a pull
 * to refresh reloads from page 1 with an empty list, while load more moves on to the next page.
 */
package com.belvitro.shopping.order.main.list;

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
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.shopping.R;
import com.belvitro.shopping.order.main.list.adapter.VideoOrderListAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/shopping/fragment/order/main/orderlist")
public class OrderListFragment extends BaseFragment<LinearLayout, List<UserOrder>, UserOrderView, UserOrderPresenter> implements UserOrderView {

    public static final String TAG = "OrderListFragment";

    /**
     * The category id is stored under key "type" and read back into category_id in initEvent.
     */
    public static OrderListFragment newInstance(String string) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", string);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.swipeRefreshLoadMoreLayout)
    SwipeRefreshLoadMoreLayout swipeRefreshLoadMoreLayout;
    @BindView(R.id.shop_fragment_order_list_recyclerview)
    RecyclerView mOrderListRecyclerView;

    /**
     * Page number sent to the presenter, starting at 1; reset to 1 on refresh and incremented by
     * load more.
     */
    private int mPageIndex = 1;
    private BaseQuickAdapter mOrderListAdapter;
    /**
     * Shared by the adapter, which renders it, and the click handler, which reads the tapped row
     * by position.
     */
    List<UserOrder> mData;
    private String category_id;

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_order_list;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's category_type picks the destination; values other than "1", "2" and
                // "3" do nothing, and a null value throws NullPointerException in the string
                // switch.
                String category_type = mData.get(position).getCategory_type();
                switch (category_type){
                    case "1":
                        // For category "1", a liveStatus of "1" opens the live room with the row's
                        // room id, user name, section name and order id as token; any other status
                        // opens the live order detail.
                        if ("1".equals(mData.get(position).getLiveStatus()))
                            ARouter.getInstance().build("/livemodule/live/login")
                                    .withString("roomId", mData.get(position).getBroadcast_home_id())
                                    .withString("userId", "YOUR_LIVE_USER_ID")
                                    .withString("userName", mData.get(position).getUser_name())
                                    .withString("token", mData.get(position).getOrder_id())
                                    .withString("roomName", mData.get(position).getLiving_section_name())
                                    .withString("type", "1")
                                    .navigation();
                        else
                            ARouter.getInstance().build("/shopping/order/live/liveorder")
                                    .withString("out_trade_no",  mData.get(position).getOut_trade_no())
                                    .withString("type",category_type)
                                    .navigation();
                        break;
                    case "2":
                        //在线录播，录播
                        ARouter.getInstance().build("/shopping/order/live/liveorder")
                                .withString("out_trade_no",  mData.get(position).getOut_trade_no())
                                .withString("type","1".equals(mData.get(position).getRecorded_type())?"3":"2")
                                .navigation();
                        break;
                    case "3":
                        //预约
                        ARouter.getInstance().build("/shopping/order/book/bookorder")
                                .withString("out_trade_no",  mData.get(position).getOut_trade_no())
                                .withString("type",category_type)
                                .navigation();
                        break;
                }
            }
        });

        swipeRefreshLoadMoreLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before loading, so the next page is fetched and setData
                // appends it after the rows already shown.
                mPageIndex++;
                loadData(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndex = 1;
                // Clearing and notifying before the request keeps old rows from being followed by
                // a second copy of page 1.
                mData.clear();
                mOrderListAdapter.notifyDataSetChanged();
                loadData(true);
            }
        });

        category_id = getArguments().getString("type");

        mData = new ArrayList<>();
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_orderlist_empty, mOrderListRecyclerView, false);
        TextView tvError = emptyView.findViewById(R.id.tv_error);
        // The adapter holds this same mData list, so later addAll and clear calls appear after
        // notifyDataSetChanged without replacing the adapter.
        mOrderListAdapter = new VideoOrderListAdapter(mData,"");
        tvError.setText("");
        mOrderListRecyclerView.setAdapter(mOrderListAdapter);
        mOrderListAdapter.setEmptyView(emptyView);
    }

    @Override
    public UserOrderPresenter createPresenter() {
        return new UserOrderPresenter(mContext);
    }

    @Override
    public void setData(List<UserOrder> data) {
        // A null page, which the presenter sends on errors and non-200 codes, adds nothing but
        // still notifies and ends the refresh or load-more indicator.
        if(data != null)
            mData.addAll(data);
        mOrderListAdapter.notifyDataSetChanged();
        swipeRefreshLoadMoreLayout.refreshComplete();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getUserOrder(category_id, mPageIndex);
    }

    @Subscribe
    public void refreshMessage(RefreshLiveListEvent event) {
        // Same reset as a pull to refresh, triggered through EventBus instead of a gesture.
        mPageIndex = 1;
        mData.clear();
        mOrderListAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
