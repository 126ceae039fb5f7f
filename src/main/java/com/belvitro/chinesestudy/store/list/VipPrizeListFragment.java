/*
 * Shows a two-column grid of prizes under a header that holds an activity banner, an
 * exchange-record count and a sort selector. initEvent sets up the grid, the pull handler, item
 * clicks and the header, and registers with EventBus. loadData asks PrzieListPresenter for page
 * mPage under mSortCondition, and setData fills the banner and appends that page's commodities to
 * mPrizeList, which the adapter shows. A ConditionEvent resets paging and starts a refresh, and
 * onDestroy unregisters. Tapping the record row swaps ExchangeRecordFragment in over this one.
 */
package com.belvitro.chinesestudy.store.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.evententity.ConditionEvent;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.widget.FlyBanner;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PrizeInfo;
import com.belvitro.chinesestudy.store.detail.PrizeDetailActivity;
import com.belvitro.chinesestudy.store.record.ExchangeRecordFragment;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipPrizeListFragment extends BaseFragment<LinearLayout, PrizeInfo, PrizeListView, PrzieListPresenter> implements PrizeListView {
    public static final String TAG = "VipPrizeListFragment";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLoadMoreLayout)
    SwipeRefreshLoadMoreLayout swipeRefreshLoadMoreLayout;
    /**
     * Page sent with each request. It stays 0 until a refresh or a sort change sets it to 1, and
     * each load-more adds one.
     */
    private int mPage;
    private PrizeListAdapter prizeListAdapter;
    /**
     * Backing list shared with the adapter. setData appends to it and only a refresh or a sort
     * change clears it, so pages pile up in order.
     */
    private List<PrizeInfo.CommodityBean> mPrizeList;
    /**
     * Sort value from the last ConditionEvent, empty until one arrives, and passed unchanged with
     * every request.
     */
    private String mSortCondition = "";
    /**
     * Latest answer, kept so an item click can pass its fruit value to the detail screen.
     */
    private PrizeInfo prizeInfo;
    private View headerView;
    FlyBanner flybannerAd;
    TextView tvCurrentGold;
    TextView header_prize_text_recording;
    private TextView header_lin_prize_text;
    TextView tvExchangeRecord;
    TextView tvSortCondition;
    ImageView ivApple;
    /**
     * Position last applied by refresh, handed to the sort dialog when it opens.
     */
    private int mPreIndex;

    public VipPrizeListFragment() {
    }


    public static VipPrizeListFragment newInstance() {
        VipPrizeListFragment fragment = new VipPrizeListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        mPrizeList = new ArrayList<>();
        // Pairs with the unregister in onDestroy; refresh(ConditionEvent) only receives events
        // while registered.
        EventBus.getDefault().register(this);
        // Two spans: the header fills a whole row and each commodity takes one cell, which is the
        // odd/even split SpacesItemDecoration depends on.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        recyclerview.setLayoutManager(manager);
        swipeRefreshLoadMoreLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        swipeRefreshLoadMoreLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mPage++;
                loadData(true);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts over with page 1 and an emptied list, and the adapter is told
                // at once so old rows do not stay bound while the request runs.
                mPage = 1;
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
                // prizeInfo is non-null here because setData stores it before it creates the
                // adapter, and no item exists to click before that.
                PrizeDetailActivity.newInstance(mContext, prizeListAdapter.getData().get(position).getCommodity_name(), prizeInfo.getFruit(), prizeListAdapter.getData().get(position).getCommodity_id());
            }
        });
        // Inflated without a parent and kept for the life of the fragment; it is attached only
        // when setData first builds the adapter.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_fragment_prize_list, null);
        flybannerAd = (FlyBanner) headerView.findViewById(R.id.iv_head);
        tvCurrentGold = (TextView) headerView.findViewById(R.id.tv_current_gold);
        header_lin_prize_text = (TextView) headerView.findViewById(R.id.header_lin_prize_text);
        tvExchangeRecord = (TextView) headerView.findViewById(R.id.tv_exchange_record);
        tvSortCondition = (TextView) headerView.findViewById(R.id.tv_sort_condition);
        header_prize_text_recording = (TextView) headerView.findViewById(R.id.header_prize_text_recording);
        RelativeLayout headerPrizeRecording = (RelativeLayout) headerView.findViewById(R.id.header_rela_prize_recording);
        headerView.findViewById(R.id.tv_sort_condition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getChildFragmentManager();
                ConditionsFragment.newInstance(mPreIndex).show(fm, ConditionsFragment.TAG);
            }
        });
        headerPrizeRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record list is added to the activity's container and this fragment is hidden
                // rather than removed, so the grid and its loaded pages survive. Back pops the
                // transaction, which shows this fragment again.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.fragmentContainer, ExchangeRecordFragment.newInstance()).addToBackStack(ExchangeRecordFragment.TAG);
                ft.hide(VipPrizeListFragment.this);
                ft.commit();
            }
        });
        recyclerview.addItemDecoration(new SpacesItemDecoration());

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_prize_list;
    }

    @Override
    public PrzieListPresenter createPresenter() {
        return new PrzieListPresenter();
    }


    @Override
    public void setBanner(List<AdvertisementNew> advertisementNews) {

    }

    @Override
    public void setData(PrizeInfo prizeInfo) {
        // Banner image i comes from activity i, so a banner click position indexes finalData
        // directly.
        List<String> imageUrlList = new ArrayList<>();
        for (PrizeInfo.ActivityBean adv : prizeInfo.getActivity()) {
            imageUrlList.add(adv.getCommodity_activity_img());
        }
        header_prize_text_recording.setText("兑换记录：" + prizeInfo.getOrder_count() + "次");
        flybannerAd.setImagesUrl(imageUrlList);
        // A single image hides the indicator dots; any other count, zero included, shows them.
        if (imageUrlList.size() == 1) {
            flybannerAd.setPointsIsVisible(false);
        } else {
            flybannerAd.setPointsIsVisible(true);
        }
        final List<PrizeInfo.ActivityBean> finalData = prizeInfo.getActivity();
        flybannerAd.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The activity entry is copied into an AdvertisementNew so SchemeJumpNewUtil can
                // route it; a null Postcard means nothing is opened.
                AdvertisementNew advertisementNew = new AdvertisementNew();
                PrizeInfo.ActivityBean data = finalData.get(position);
                advertisementNew.setAp_href(data.getCommodity_activity_url());
                advertisementNew.setAp_hreftype(data.getCommodity_activity_type());
                advertisementNew.setAp_id(data.getCommodity_activity_id());
                advertisementNew.setAp_image(data.getCommodity_activity_img());
                advertisementNew.setAp_name(data.getCommodity_activity_name());
                Postcard postcard = SchemeJumpNewUtil.jump(mContext, advertisementNew);
                if (postcard != null)
                    postcard.navigation();
            }
        });
        this.prizeInfo = prizeInfo;
        if (prizeInfo.getCommodity() != null) {
            // Commodities are appended, not replaced. A null list leaves the grid as it was.
            mPrizeList.addAll(prizeInfo.getCommodity());
            // Adapter and header are created on the first answer only. Later answers just notify,
            // so the header is never added twice.
            if (prizeListAdapter == null) {
                prizeListAdapter = new PrizeListAdapter(mPrizeList);
                prizeListAdapter.addHeaderView(headerView);
                recyclerview.setAdapter(prizeListAdapter);
            } else {
                prizeListAdapter.notifyDataSetChanged();
            }
        }
        // Ends the pull indicator on every answer, including one with no commodities.
        swipeRefreshLoadMoreLayout.refreshComplete();
    }

    @Override
    protected void showLightError(String message) {
        swipeRefreshLoadMoreLayout.refreshComplete();
        super.showLightError(message);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Both pull callbacks load with true, so their errors show the no-more-items text; other
        // errors get the base message.
        if (pullToRefresh)
            return "没有更多商品了";
        return super.getErrorMessage(e, pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getPrizeInfo(pullToRefresh, mPage, mSortCondition, "1");
    }

    @Subscribe
    public void refresh(ConditionEvent event) {
        // Same reset as a pull refresh, done first so the new label and sort value apply from page
        // 1. autoRefresh then runs onRefreshBegin, which clears the list again and loads.
        mPage = 1;
        mPrizeList.clear();
        if (prizeListAdapter != null) {
            prizeListAdapter.notifyDataSetChanged();
        }
        mPreIndex = event.getSelectType().getSelectedPosition();
        tvSortCondition.setText(event.getSelectType().getName());
        mSortCondition = event.getSelectType().getRealValue();
        swipeRefreshLoadMoreLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super, so no ConditionEvent reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Spacing is in AutoUtils-scaled units, so the gaps keep their proportions on any screen size.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 is the full-width header and gets no offsets. With span count 2, odd
            // positions are the left column and even ones the right. Outer margins are 30 and inner
            // ones 14, so the column gap is 14+14=28, matching the 28 top spacing.
            int pos = parent.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION, returned for a view with no adapter position, for
            // example one being removed. Like the header, it gets no offsets.
            if (pos == -1 || pos == 0) {
                return;
            }
            if (pos % 2 == 1) {
                outRect.top = AutoUtils.getPercentHeightSize(28);
                outRect.left = AutoUtils.getPercentWidthSize(30);
                outRect.right = AutoUtils.getPercentWidthSize(14);
                // Vertical gaps come only from each cell's top offset, so the bottom offset stays
                // 0.
                outRect.bottom = 0;
            } else {
                outRect.top = AutoUtils.getPercentHeightSize(28);
                outRect.left = AutoUtils.getPercentWidthSize(14);
                outRect.right = AutoUtils.getPercentWidthSize(30);
                outRect.bottom = 0;
            }
        }
    }

}
