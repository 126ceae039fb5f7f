/*
 * Shows a two-column grid of prizes under a header that holds the fruit balance, the exchange
 * count, an ad banner and a price-sort toggle. Pull-down, the sort toggle, a ConditionEvent and an
 * "exchange_yes" EventBean each clear mPrizeList and then call loadData, which asks
 * PrzieListPresenter for prizes and banners. The presenter answers through setData and setBanner:
 * setData appends into mPrizeList and builds the adapter only the first time data arrives.
 * initEvent has to run first, since it creates mPrizeList and the header views and registers with
 * EventBus, and onDestroy undoes that registration.
 */
package com.belvitro.chinesestudy.store.list;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.evententity.ConditionEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.widget.FlyBanner;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PrizeInfo;
import com.belvitro.chinesestudy.store.detail.PrizeDetailActivity;
import com.belvitro.chinesestudy.store.exchangelist.ExchangeListActivity;
import com.belvitro.chinesestudy.store.record.ExchangeRecordFragment;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the Mosby LCE view for PrizeInfo, and its presenter comes from createPresenter.
 */
public class PrizeListFragment extends BaseFragment<LinearLayout, PrizeInfo, PrizeListView, PrzieListPresenter> implements PrizeListView {
    public static final String TAG = "PrizeListFragment";
    TextView tvCurrentGold;
    FlyBanner flybannerAd;
    ImageView ivApple;
    TextView tvExchangeRecord;
    /**
     * Header label that setData fills with the exchange count from getOrder_count.
     */
    TextView header_prize_text_recording;
    TextView tvSortCondition;
    /**
     * Rebuilt on each setBanner call, in the same order as the banner list, so a banner position
     * also indexes the ads list.
     */
    private List<String> bannerurls;
    private int mPreIndex;
    /**
     * Sort string sent as the sort argument of getPrizeInfo; an empty string asks for the default
     * order.
     */
    private String mSortCondition = "";
    private PrizeListAdapter prizeListAdapter;
    /**
     * Backing list passed to the adapter when it is created; setData appends to it and every
     * refresh path clears it first.
     */
    private List<PrizeInfo.CommodityBean> mPrizeList;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLoadMoreLayout)
    SwipeRefreshLoadMoreLayout swipeRefreshLoadMoreLayout;
    /**
     * Reset to 1 on every refresh path before loading.
     */
    private int mPage;
    private View headerView;
    /**
     * Latest response; the item click reads its fruit value, so item clicks depend on setData
     * having run.
     */
    private PrizeInfo prizeInfo;
    /**
     * Sort-toggle state, cycling 1 → 2 → 3 → 1.
     */
    private int sequence_status = 1;
    private ImageView header_rela_prize_vip;
    private TextView header_lin_prize_text;
    /**
     * 创建碎片对象
     * @return 碎片
     */
    public static PrizeListFragment newInstance() {
        PrizeListFragment fragment = new PrizeListFragment();
        // The Bundle carries no values, so the fragment needs no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_prize_list;
    }

    @Override
    protected void initEvent() {
        // Created here so the refresh handlers and setData always have a list to clear or append
        // to.
        mPrizeList = new ArrayList<>();
        // Matched by the unregister in onDestroy, so the two event subscribers stay live for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        // Only pull-down is enabled, which is why onLoadMoreBegin is empty.
        swipeRefreshLoadMoreLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        swipeRefreshLoadMoreLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //执行网络请求
                mPage = 1;
                // Clearing before the load matters because setData appends; without it the new
                // page would follow the old items.
                mPrizeList.clear();
                if (prizeListAdapter != null) {
                    prizeListAdapter.notifyDataSetChanged();
                }
                loadData(true);
            }
        });


        recyclerview.addOnItemTouchListener(new OnItemClickListener() {


            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped item's name and id, plus the fruit
                // balance from the last response.
                PrizeDetailActivity.newInstance(mContext,prizeListAdapter.getData().get(position).getCommodity_name(),prizeInfo.getFruit(),prizeListAdapter.getData().get(position).getCommodity_id());
            }
        });
        //头部内容
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_fragment_prize_list, null);
        flybannerAd = headerView.findViewById(R.id.iv_head);
        tvCurrentGold = headerView.findViewById(R.id.tv_current_gold);
        header_lin_prize_text = headerView.findViewById(R.id.header_lin_prize_text);
        tvExchangeRecord = headerView.findViewById(R.id.tv_exchange_record);
        tvSortCondition = headerView.findViewById(R.id.tv_sort_condition);
        header_prize_text_recording = headerView.findViewById(R.id.header_prize_text_recording);
        header_rela_prize_vip = headerView.findViewById(R.id.header_rela_prize_vip);

        ImageView header_image_sequence = headerView.findViewById(R.id.header_image_sequence);
        RelativeLayout header_rela_prize_recording = headerView.findViewById(R.id.header_rela_prize_recording);
        headerView.findViewById(R.id.tv_sort_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the default state, the first tap sorts by "commodity_price asc", the second
                // by "commodity_price desc", and the third sends "" to return to the default
                // order.
                if (sequence_status == 1) {//第一次点击，升序
                    mSortCondition = "commodity_price asc";
                    header_image_sequence.setBackgroundResource(R.mipmap.icon_paixugao);
                    sequence_status = 2;
                } else if (sequence_status == 2) {
                    mSortCondition = "commodity_price desc";
                    header_image_sequence.setBackgroundResource(R.mipmap.icon_paixudi);

                    sequence_status = 3;
                } else if (sequence_status == 3) {
                    mSortCondition = "";
                    header_image_sequence.setBackgroundResource(R.mipmap.icon_jinguopaixu);

                    sequence_status = 1;
                }
                // The same reset-then-load order as pull-down, applied with the new sort string.
                mPage = 1;
                mPrizeList.clear();
                if (prizeListAdapter != null) {
                    prizeListAdapter.notifyDataSetChanged();
                }
                loadData(true);
            }
        });
        header_rela_prize_recording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ExchangeListActivity.class));
            }
        });
        header_rela_prize_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the VIP list on top, hides this fragment and puts the change on the back
                // stack, so Back pops it and shows this list again.
                FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                beginTransaction.add(R.id.fragmentContainer, VipPrizeListFragment.newInstance())
                        .addToBackStack(ExchangeRecordFragment.TAG);
                beginTransaction.hide(PrizeListFragment.this);
                beginTransaction.commit();
            }
        });

        recyclerview.addItemDecoration(new SpacesItemDecoration());

    }


    @Override
    public PrzieListPresenter createPresenter() {
        return new PrzieListPresenter();
    }

    @Override
    public void setData(PrizeInfo data) {
        // The header text and click action are set again on every response; the click opens the
        // /main/webview route only when goldfruitstatus is "1".
        header_lin_prize_text.setText(data.getFruit());
        header_prize_text_recording.setText("兑换记录："+data.getOrder_count()+"次");
        header_lin_prize_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(data.getGoldfruitstatus())) {
                    ARouter.getInstance().build("/main/webview").withString("web_url", data.getGoldfruitaddress())
                            .withBoolean("showShare", true).navigation();

                }
            }
        });
        this.prizeInfo = data;
        // A null commodity list leaves the grid as it is, but the refresh indicator is still
        // stopped below.
        if (data.getCommodity() != null) {
            mPrizeList.addAll(data.getCommodity());
            if (prizeListAdapter == null) {
                // The adapter and header are created once; later responses only notify, because
                // the adapter was given mPrizeList.
                prizeListAdapter = new PrizeListAdapter(mPrizeList);
                prizeListAdapter.addHeaderView(headerView);
                recyclerview.setAdapter(prizeListAdapter);
            } else {
                prizeListAdapter.notifyDataSetChanged();
            }
        }
        // Stops the pull-to-refresh indicator, whichever path started the load.
        swipeRefreshLoadMoreLayout.refreshComplete();
    }

    @Override
    protected void showLightError(String erro) {
        // The indicator has to stop on failure as well, or the pull-down spinner keeps running.
        swipeRefreshLoadMoreLayout.refreshComplete();
        super.showLightError(erro);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Errors from refresh loads show the fixed message "no more goods" instead of the message
        // derived from the exception.
        if (pullToRefresh) {
            return "没有更多商品了";
        }
        return super.getErrorMessage(e, pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Passes mPage, mSortCondition and "0" as subject_ids; banners are requested again with
        // every load.
        presenter.getPrizeInfo(pullToRefresh, mPage, mSortCondition,"0");
        presenter.getBanner();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /*
       条件选择处理
     */
    @Subscribe
    public void refresh(ConditionEvent event) {
        mPage = 1;
        mPrizeList.clear();
        if (prizeListAdapter != null) {
            prizeListAdapter.notifyDataSetChanged();
        }
        // Stores the position, label and sort value of the chosen condition before refreshing.
        mPreIndex = event.getSelectType().getSelectedPosition();
        tvSortCondition.setText(event.getSelectType().getName());
        mSortCondition = event.getSelectType().getRealValue();
        // autoRefresh runs onRefreshBegin, which clears again and calls loadData with the new
        // mSortCondition.
        swipeRefreshLoadMoreLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 设置广告
     * @param banners 广告
     */
    @Override
    public void setBanner(final List<AdvertisementNew> banners) {
        bannerurls = new ArrayList<>();
        if (bannerurls.size() == 1) {
            flybannerAd.setPointsIsVisible(false);
        } else {
            flybannerAd.setPointsIsVisible(true);
        }
        // Collects each ad's ap_image URL, keeping the ads' order.
        for (AdvertisementNew m : banners) {
            bannerurls.add(m.getAp_image());
        }
        flybannerAd.setImagesUrl(bannerurls, 11, 20f, AutoUtils
                .getPercentHeightSize(408), 0, R.drawable.selector_bgabanner_point_home, AutoUtils.getPercentWidthSize(10));
        if (bannerurls.size() == 1) {
            flybannerAd.setPointsIsVisible(false);
        } else {
            flybannerAd.setPointsIsVisible(true);
        }
        flybannerAd.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The jump helper can return null, and navigation happens only when it returns a
                // route.
                Postcard postcard = SchemeJumpNewUtil.jump(mContext, banners.get(position));
                if (postcard != null) {
                    postcard.navigation();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        // Only the "exchange_yes" flag reloads the list; this runs on the main thread because it
        // touches the adapter.
        if ("exchange_yes".equals(bean.getFlag())) {
            mPrizeList.clear();
            if (prizeListAdapter != null) {
                prizeListAdapter.notifyDataSetChanged();
            }
            loadData(true);
        }
    }

    /**
     * Spaces the grid cells and leaves the header with no offset.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            // -1 means the view has no adapter position, and 0 is the banner header, so neither
            // gets an offset.
            if (pos == -1 || pos == 0) {//最上一行是添加轮播条的
                return;
            }
            // Example: pos 3 is odd, so it gets left 44 and right 14 (percent-scaled), and pos 4
            // gets the mirror, left 14 and right 44; both get a top of 28.
            if (pos % 2 == 0) {
                //列表左侧的间隔
                outRect.left = AutoUtils.getPercentWidthSize(14);
                outRect.right = AutoUtils.getPercentWidthSize(44);
            } else {
                //列表右侧的间隔
                outRect.left = AutoUtils.getPercentWidthSize(44);
                outRect.right = AutoUtils.getPercentWidthSize(14);

            }
            outRect.top = AutoUtils.getPercentHeightSize(28);
            outRect.bottom = 0;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
