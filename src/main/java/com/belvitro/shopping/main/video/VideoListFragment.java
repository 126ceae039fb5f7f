/*
 * Shows a paged list of LiveList items as a two-column grid or as a single column, starting from a
 * choice stored under "flag_select". loadData asks the presenter for page mPageIndex, and setData
 * appends each result to mData. The adapter is created lazily on the first setData and is rebuilt
 * when a "select" event changes the layout. Item clicks open a detail route, and the cart button
 * asks the presenter to add the course. EventBus registration in initEvent is paired with
 * unregistration in onDestroy.
 */
package com.belvitro.shopping.main.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.main.live.LiveList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：点直播列表
 */
@Route(path = "/shopping/fragment/order/main/orderlist")
public class VideoListFragment extends BaseFragment<LinearLayout,
        List<LiveList>, VideoListView, VideoListPresenter> implements VideoListView {
    public static final String TAG = "VideoListFragment";
    @BindView(R2.id.shop_fragment_order_list_recyclerview)
    RecyclerView mOrderListRecyclerView;
    private VideoListAdapter mOrderListAdapter;
    /**
     * Starts at 1, goes up by one before each load-more request, and is reset to 1 only by the
     * "class_live_shop" event.
     */
    private int mPageIndex = 1;
    private String mType;//类型
    private String mgrade_id;
    private String mId;
    /**
     * The single list handed to every adapter instance. setData appends to it and
     * "class_live_shop" clears it, so all adapters see the same items.
     */
    List<LiveList> mData;
    private Boolean flag_select = false;
    /**
     * Fixed into an adapter at construction. Changing the layout therefore needs a new adapter,
     * which setSelect builds.
     */
    private int layoutResId;

    /**
     * The argument keys written here are the ones initEvent reads back into mType, mId and
     * mgrade_id.
     */
    public static VideoListFragment newInstance(String liveType, String cour_id, String grade_id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", liveType);
        bundle.putString("id", cour_id);
        bundle.putString("grade_id", grade_id);
        VideoListFragment fragment = new VideoListFragment();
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
        EventBus.getDefault().register(this);

        // Defaults to true, so the grid is used until a "select" event saves a different choice.
        flag_select = SharedObj.getBoolean(getContext(), "flag_select", true);

        if (flag_select) {
            layoutResId = R.layout.item_shoplist_gide;
            mOrderListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            layoutResId = R.layout.item_shoplist;
            mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        }

        mOrderListRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //直播
                if ("3".equals(mType)) {
                    ARouter.getInstance()
                            .build("/shopping/info/shopinfo")
                            .withString("curriculum_id", mData.get(position).getCurriculum_id())
                            .withString("type", mData.get(position).getCategory_type())
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/shopping/detail/livedetail")
                            .withString("curriculum_id", mData.get(position).getCurriculum_id())
                            .withString("type", "1".equals(mData.get(position).getRecorded_type()) ? "3" : "2")
                            .navigation();
                }
            }
        });
        //加入购物车
        mOrderListRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // Category "3" is always added. Other items with a non-null order id only get a
                // toast, and the add request is skipped.
                if ("3".equals(mData.get(position).getCategory_type())) {
                    presenter.addShopping(getContext(), mData.get(position).getCurriculum_id());
                } else {
                    if (mData.get(position).getOrder_id() != null) {
                        ToastUtil.show("您已订阅，请在【我的订阅】查看");
                    } else {
                        presenter.addShopping(getContext(), mData.get(position).getCurriculum_id());
                    }
                }
            }
        });
        // The listeners read mType and mData only when a click happens, so assigning them after
        // registration works. setData must not run before this line creates mData.
        mType = getArguments().getString("type");
        mId = getArguments().getString("id");
        mgrade_id = getArguments().getString("grade_id");
        mData = new ArrayList<>();
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(mContext);
    }

    @Override
    public void setData(List<LiveList> data) {
        // Results are appended, never replaced, so each page lands after the previous one. A null
        // result adds nothing.
        if (data != null) {
            mData.addAll(data);
        }

        // The first call builds the adapter with the current layoutResId. Later calls reuse it
        // with the same mData list and refresh it.
        if (mOrderListAdapter == null) {
            mOrderListAdapter = new VideoListAdapter(layoutResId, mData, mType);
            View v = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_orderlist_empty, mOrderListRecyclerView, false);
            ((TextView) v.findViewById(R.id.tv_error)).setText(getString(R.string.shop_livelist_empty));
            mOrderListAdapter.setEmptyView(v);
            mOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPageIndex++;
                    loadData(true);
                }
            }, mOrderListRecyclerView);
            mOrderListRecyclerView.setAdapter(mOrderListAdapter);
            // Turns load-more off when the first page does not fill the screen, so short lists
            // trigger no extra requests.
            mOrderListAdapter.disableLoadMoreIfNotFullPage();
        } else {
            mOrderListAdapter.setNewData(mData);
            mOrderListAdapter.notifyDataSetChanged();
        }

        // A non-empty result marks loading complete and keeps load-more on. Null, sent on error,
        // or an empty list ends it.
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
        // mId is sent as the category id, and it changes to "2" after a "class_live_shop" event.
        presenter.getLiveList(pullToRefresh, mId, mPageIndex, mgrade_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelect(EventBean event) {
        // The event object must be a Boolean here. The adapter is rebuilt with the existing mData,
        // so loaded items survive the switch. The choice is saved, so the next initEvent starts in
        // the same mode.
        if ("select".equals(event.getFlag())) {
            flag_select = (Boolean) event.getObj();

            if (flag_select) {
                layoutResId = R.layout.item_shoplist_gide;
                mOrderListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                layoutResId = R.layout.item_shoplist;
                mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
            mOrderListAdapter = new VideoListAdapter(layoutResId, mData, mType);
            View v = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_orderlist_empty, mOrderListRecyclerView, false);
            ((TextView) v.findViewById(R.id.tv_error)).setText(getString(R.string.shop_livelist_empty));
            mOrderListAdapter.setEmptyView(v);
            mOrderListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPageIndex++;
                    loadData(true);
                }
            }, mOrderListRecyclerView);
            mOrderListRecyclerView.setAdapter(mOrderListAdapter);
            SharedObj.saveBoolean(getContext(), "flag_select", flag_select);
        } else if ("class_live_shop".equals(event.getFlag())) {
            // The event object must be an Integer grade id. mData is cleared and the result is
            // loaded with category "2" from page 1; later pages keep that filter.
            int scourse = (Integer) event.getObj();
            mPageIndex = 1;
            mId = "2";
            mgrade_id = "" + scourse;
            mData.clear();
            if (mOrderListAdapter != null) {
                // Notifying right after clearing removes the old items from the screen before the
                // new request returns.
                mOrderListAdapter.notifyDataSetChanged();
            }
            presenter.getLiveList(true, mId, mPageIndex, mgrade_id);
        }


    }

}
