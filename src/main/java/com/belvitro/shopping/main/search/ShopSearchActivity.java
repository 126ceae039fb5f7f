/*
 * Search screen for shop items: the keyword box switches between a history panel and a result
 * list, and each new search resets paging and asks the presenter for page 1. Results come back
 * through setData, which appends them to mData and either builds a fresh ShopSearchAdapter or
 * refreshes the existing one. Setting shopSearchAdapter to null signals that the next result must
 * build a new list. Search history arrives in getSearchRecord as tags that start a search when
 * tapped. The cart badge is updated from getShoppingNum and from EventBus events received between
 * init and onDestroy.
 */
package com.belvitro.shopping.main.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagClickListener;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.addcart.AddCartActivity;
import com.belvitro.shopping.main.live.LiveList;
import com.belvitro.shopping.widget.TSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSearchActivity extends BaseActivity<RelativeLayout,List<LiveList>,ShopSearchView,ShopSearchPresenter> implements ShopSearchView
{
    @BindView(R2.id.toolBar)
    RelativeLayout            toolBar;

    @BindView(R2.id.ib_back)
    RelativeLayout            ib_back;

    @BindView(R2.id.activity_shop_search_edit)
    EditText                  activity_shop_search_edit;

    @BindView(R2.id.activity_shop_search_recy)
    RecyclerView              activity_shop_search_recy;

    @BindView(R2.id.activity_shop_search_record)
    RelativeLayout            activity_shop_search_record;
    @BindView(R2.id.activity_shop_search_rela_recy)
    RelativeLayout            activity_shop_search_rela_recy;

    @BindView(R2.id.activity_shop_search_flow)
    FlowTagLayout             activity_shop_search_flow;

    @BindView(R2.id.activity_shop_search_text)
    TextView                  activity_shop_search_text;

    @BindView(R2.id.refresh_layout)
    TSwipeRefreshLayout       refresh_layout;

    @BindView(R2.id.activity_shop_search_record_top)
    RelativeLayout            activity_shop_search_record_top;

    @BindView(R2.id.activity_shop_search_image_delete)
    ImageView                 activity_shop_search_image_delete;

    @BindView(R2.id.shopping_go_shop_rela)
    RelativeLayout            shopping_go_shop_rela;

    @BindView(R2.id.bottom_shopping_num)
    TextView                  bottom_shopping_num;

    @BindView(R2.id.loadingView)
    RelativeLayout            loadingView;

    /**
     * Null means the next setData call builds a new adapter over the current mData; every new
     * search, refresh and reload event sets it to null.
     */
    private ShopSearchAdapter shopSearchAdapter;

    /**
     * Set once the item touch listeners are attached, so rebuilding the adapter for a new search
     * does not stack more listeners on the same RecyclerView.
     */
    private boolean           recyListenersAdded;

    /**
     * Results of the current search across all loaded pages, replaced by a new list on each fresh
     * search; the touch listeners read this field on every tap, so they see the current list.
     */
    private List<LiveList>    mData;

    /**
     * Page number sent with the next request: reset to 1 for a new search and incremented by
     * load-more.
     */
    private int page   = 1;
    private int number = 1;

    /**
     * Keyword of the last submitted search, reused by pull-to-refresh, load-more and the reload
     * event; shopping_num is the last cart count received.
     */
    private String         edit_string;
    private String         shopping_num;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
    }

    @Override
    protected void init()
    {
        super.init();
        EventBus.getDefault().register(this);
        mData = new ArrayList<>();
        // Focus decides which panel shows: with focus the history panel replaces the results and
        // the cart bar, and without focus the reverse.
        activity_shop_search_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFoucs) {
                if(hasFoucs){
                    activity_shop_search_rela_recy.setVisibility(View.GONE);
                    shopping_go_shop_rela.setVisibility(View.GONE);
                    activity_shop_search_record.setVisibility(View.VISIBLE);
                }else{
                    activity_shop_search_record.setVisibility(View.GONE);
                    activity_shop_search_rela_recy.setVisibility(View.VISIBLE);
                    shopping_go_shop_rela.setVisibility(View.VISIBLE);
                }
            }
        });
        // A tap on a box that already has focus fires no focus change, so the click repeats the
        // panel switch and also reloads the history.
        activity_shop_search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getSearchRecord();
                activity_shop_search_edit.setCursorVisible(true);
                activity_shop_search_rela_recy.setVisibility(View.GONE);
                shopping_go_shop_rela.setVisibility(View.GONE);
                activity_shop_search_record.setVisibility(View.VISIBLE);
            }
        });
        // At this point mData is still empty, so initRecy returns without adding listeners;
        // setData calls it again once results exist.
        initLayout();
        initRecy();
    }

    private void initLayout() {
        refresh_layout.setColorSchemeResources(R.color.refresh1, R.color.refresh2, R.color.refresh3, R.color.refresh4);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mData = new ArrayList<>();
                shopSearchAdapter = null;
                loadingView.setVisibility(View.VISIBLE);
                loadShop(page,edit_string);
            }
        });
    }

    private void initRecy()
    {
        // Requires at least one result, since the listeners index into mData, and runs its body
        // only once per activity.
        if (mData == null || mData.size() == 0 || recyListenersAdded) return;
        recyListenersAdded = true;

        //点击事件
        activity_shop_search_recy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (mData.size() == 0) return;
                // Item taps route by category: type "3" opens the shop info page with its category
                // as type. Anything else opens the live detail page with type "3" when
                // recorded_type is "1" and "2" otherwise, e.g. recorded_type "0" sends type "2".
                if ("3".equals(mData.get(i).getCategory_type()))
                {
                    ARouter.getInstance().build("/shopping/info/shopinfo")
                            .withString("curriculum_id", mData.get(i).getCurriculum_id())
                            .withString("type", mData.get(i).getCategory_type())
                            .navigation();
                }
                else
                    {
                        ARouter.getInstance().build("/shopping/detail/livedetail")
                                .withString("curriculum_id", mData.get(i).getCurriculum_id())
                                .withString("type", "1".equals(mData.get(i).getRecorded_type()) ? "3" : "2")
                                .navigation();
                }
            }
        });

        activity_shop_search_recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The child button adds the item to the cart; for items outside category "3", a
                // non-null order_id means it is already subscribed, so a toast is shown instead.
                if ("3".equals(mData.get(i).getCategory_type()))
                {
                    presenter.addShopping(ShopSearchActivity.this, mData.get(i).getCurriculum_id());
                }
                else
                    {
                        if (mData.get(i).getOrder_id() != null)
                            ToastUtil.show("您已订阅，请在【我的订阅】查看");
                        else presenter.addShopping(ShopSearchActivity.this, mData.get(i).getCurriculum_id());
                }
            }
        });
    }

    private void initEdit()
    {
        activity_shop_search_edit.setFocusable(true);
        activity_shop_search_edit.setFocusableInTouchMode(true);
        activity_shop_search_edit.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R2.id.ib_back,R2.id.activity_shop_search_text,R2.id.shopping_image_shop,R2.id.activity_shop_search_image_delete,R2.id.shopping_image_order})
    public void onclick(View view)
    {
        // All five bound views share this handler, which branches on the clicked view's id.
        int id = view.getId();
        if(id == R.id.ib_back)
        {
            finish();
        }
        else if(id == R.id.activity_shop_search_text)
        {
            // Submitting hides the cursor and keyboard and takes the typed keyword. It then resets
            // paging, mData and the adapter so the result list is built anew from page 1.
            activity_shop_search_edit.setCursorVisible(false);
            initInput();
            edit_string = activity_shop_search_edit.getText().toString();
            activity_shop_search_edit.setText(edit_string);
            page = 1;
            mData = new ArrayList<>();
            shopSearchAdapter = null;
            activity_shop_search_record.setVisibility(View.GONE);
            activity_shop_search_rela_recy.setVisibility(View.VISIBLE);
            shopping_go_shop_rela.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            loadShop(page,edit_string);
        }
        else if(id == R.id.shopping_image_shop)
        {
            // Only the exact string "0" blocks opening the cart; before any count arrives
            // shopping_num is null and the cart opens.
            if ("0".equals(shopping_num))
            {
                ToastUtil.show("购物车暂无商品");
                return;
            }
            Intent intent = new Intent(this, AddCartActivity.class);
            startActivity(intent);
        }
        else if(id == R.id.activity_shop_search_image_delete)
        {
            // The history views are hidden only once the presenter reports success through
            // deleteSuccess.
            presenter.deleteSearchRecord();
        }
        else if(id == R.id.shopping_image_order)
        {
            ARouter.getInstance().build("/shopping/order/main/userorder").navigation();
        }
    }

    private void initInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without arguments reports whether the input method is active at all, and the
        // keyboard is hidden only in that case.
        boolean isOpen = imm.isActive();
        if(isOpen)
        {
            imm.hideSoftInputFromWindow(activity_shop_search_edit.getWindowToken(), 0);
        }
    }

    public void loadShop(int page,String edit_string)
    {
        presenter.getShopSearch(page + "", edit_string);
    }

    /**
     * Receives one page of results. A null or empty page marks the end of the list and turns
     * load-more off.
     */
    @Override
    public void setData(List<LiveList> data)
    {
        // A null page adds nothing but still stops the refresh spinner and ends load-more below.
        if (data != null)
        {
            mData.addAll(data);
        }
        refresh_layout.setRefreshing(false);
        if (shopSearchAdapter == null)
        {
            initRecy();
            activity_shop_search_recy.setLayoutManager(new LinearLayoutManager(this));
            shopSearchAdapter = new ShopSearchAdapter(R.layout.item_shoplist , mData,"2");
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_orderlist_empty , activity_shop_search_recy , false);
            TextView tv_error = (TextView) inflate.findViewById(R.id.tv_error);
            tv_error.setText(getString(R.string.shop_livelist_empty));
            // The empty view is attached only when the first page of a new search has no items.
            if (mData.size() == 0)
                shopSearchAdapter.setEmptyView(inflate);
            shopSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
            {
                @Override
                public void onLoadMoreRequested()
                {
                    // Each load-more request asks for the next page of the same keyword; the
                    // result returns through setData and is appended to mData.
                    page++;
                    loadShop(page,edit_string);
                }
            } , activity_shop_search_recy);
            activity_shop_search_recy.setAdapter(shopSearchAdapter);
            shopSearchAdapter.disableLoadMoreIfNotFullPage();
        }
        else
        {
            // For later pages the adapter is pointed at mData again, which now holds every page
            // loaded so far.
            shopSearchAdapter.setNewData(mData);
            shopSearchAdapter.notifyDataSetChanged();
        }

        // A non-empty page keeps load-more open for the next one; an empty or null page marks the
        // end and stops further requests.
        if (data != null && !data.isEmpty()) {
            shopSearchAdapter.loadMoreComplete();
            shopSearchAdapter.setEnableLoadMore(true);
        }
        else {
            shopSearchAdapter.loadMoreEnd();
            shopSearchAdapter.setEnableLoadMore(false);
        }
    }

    @NonNull
    @Override
    public ShopSearchPresenter createPresenter()
    {
        return new ShopSearchPresenter();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        // The toolbar is pushed down by the status bar height. setMargins replaces the margins, so
        // repeated onStart calls do not add up.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.toolBar.getLayoutParams();
        layoutParams.setMargins(0 , statusBarHeight , 0 , 0);
        this.toolBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void setStatusbarColor()
    {
        // Xiaomi and Meizu on API 19 and up, and other makers on API 23 and up, get a white bar
        // plus a light mode from CommonUtil, with a mode value per branch. Other makers on API 19
        // to 22 get colorPrimary with no light mode, and anything below 19 gets white alone.
        if (Build.VERSION.SDK_INT >= 19) { //4.4以上的版本
            if ("Xiaomi".equals(Build.MANUFACTURER)) { //小米
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) { //魅族
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else {
                if (Build.VERSION.SDK_INT >= 23) { //安卓6.0以上
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                    CommonUtil.StatusBarLightMode(this, 3);
                } else {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
                }
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh)
    {
        // Loads the search history and the cart count; results are fetched only once a keyword is
        // submitted.
        presenter.getSearchRecord();
        presenter.getShoppingNum();
    }

    @Override
    public void getSearchRecord(List<SearchRecordBean> data)
    {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
        {
            names.add(data.get(i).getSearch_word());
        }
        // History views are shown when there is at least one word; an empty list leaves their
        // visibility as it was.
        if (names.size() != 0)
        {
            activity_shop_search_record_top.setVisibility(View.VISIBLE);
            activity_shop_search_flow.setVisibility(View.VISIBLE);
        }
        // A new tag adapter is built for every history response, with position 0 as its default
        // and no checked mode on the layout, so tags act as plain buttons.
        SearchRecordAdapter adapter             = new SearchRecordAdapter(this, 0);
        FlowTagLayout       fl_tag            = activity_shop_search_flow;
        fl_tag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        fl_tag.setAdapter(adapter);
        adapter.onlyAddAll(names);
        fl_tag.setOnTagClickListener(new OnTagClickListener()
        {
            @Override
            public void onItemClick(FlowTagLayout parent , View view , int position)
            {
                activity_shop_search_edit.setCursorVisible(false);
                initInput();
                // Tapping a tag runs the same search as the submit button, with the tag's word as
                // both keyword and box text.
                edit_string = names.get(position);
                activity_shop_search_edit.setText(edit_string);
                page = 1;
                mData = new ArrayList<>();
                shopSearchAdapter = null;
                activity_shop_search_record.setVisibility(View.GONE);
                activity_shop_search_rela_recy.setVisibility(View.VISIBLE);
                shopping_go_shop_rela.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadShop(page,edit_string);
            }
        });
    }

    @Override
    public void getShoppingNum(String num)
    {
        this.shopping_num = num;
        // Any value other than "0", including null, makes the badge visible with that text; "0"
        // hides it.
        if (!"0".equals(num))
        {
            bottom_shopping_num.setVisibility(View.VISIBLE);
            bottom_shopping_num.setText(num);
        }
        else
        {
            bottom_shopping_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteSuccess()
    {
        ToastUtil.show("删除成功");
        activity_shop_search_record_top.setVisibility(View.GONE);
        activity_shop_search_flow.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(EventBean eventBean)
    {
        // Delivered on the main thread: "flushNum" only refreshes the cart count, while
        // "fragFlushNum" also reruns the current keyword from page 1 with a rebuilt list.
        if ("flushNum".equals(eventBean.getFlag()))
        {
            presenter.getShoppingNum();
        }else if("fragFlushNum".equals(eventBean.getFlag())){
            page = 1;
            mData = new ArrayList<>();
            shopSearchAdapter = null;
            loadingView.setVisibility(View.VISIBLE);
            loadShop(page,edit_string);
            presenter.getShoppingNum();
        }
    }

    /**
     * 显示键盘
     * @param editText
     */
    public void showInput(EditText editText){
        //获取焦点
        editText.requestFocus();
        // Focus is requested first because showSoftInput opens the keyboard for the view that has
        // focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in init, so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
