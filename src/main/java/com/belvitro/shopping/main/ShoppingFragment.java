/*
 * Runs the shop main page. loadData sends four presenter requests, and the ShoppingView methods
 * setData, getLastClass, getShoppingNum and getSelectClass take in the category, grade and cart
 * data. setData builds one CourseListFragment page per category and links the pager to the tab
 * strip and the banner. The grade dialog and EventBus events change the grade and term filters or
 * clear the tabs, then request the home content again. initEvent registers with EventBus and
 * onDestroy unregisters, so events arrive only between those calls.
 */
package com.belvitro.shopping.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlyViewPager;
import com.belvitro.shopping.R;
import com.belvitro.shopping.addcart.AddCartActivity;
import com.belvitro.shopping.main.course.CourseListFragment;
import com.belvitro.shopping.main.search.ShopSearchActivity;
import com.belvitro.shopping.main.subject.TabEntity;
import com.belvitro.shopping.main.video.LastClassBean;
import com.belvitro.shopping.main.video.SelectClassBean;
import com.belvitro.shopping.main.video.ShopClassDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：商城主页面
 */
@Route(path = "/shop/shopping")
public class ShoppingFragment extends BaseFragment<RelativeLayout, ShoppingFragment.ShopMainContent, ShoppingView, ShoppingPresenter> implements ShoppingView {


    @BindView(R.id.bottom_shopping_num)     //购物车数量
            TextView bottom_shopping_num;
    @BindView(R.id.shop_fragment_text_class)
    TextView shop_fragment_text_class;         //年级地址
    @BindView(R.id.shop_fragment_image_secrch)
    ImageView shop_fragment_image_secrch;       //搜索
    @BindView(R.id.shop_fragment_image_qiehuan)
    ImageView shop_fragment_image_qiehuan;       //切换（排序）
    @BindView(R.id.shopping_go_shop_rela) //去购物车(消息上)
            RelativeLayout shopping_go_shop_rela;
    @BindView(R.id.shop_fragment_rela_search)
    RelativeLayout shop_fragment_rela_search;
    @BindView(R.id.bannerViewPager)
    FlyViewPager bannerViewPager;
    @BindView(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //返回按钮
    @BindView(R.id.ib_back)
    ImageView ib_back;
    /**
     * Injected from the "isShow" argument, and only whether it is null matters: non-null shows the
     * back button.
     */
    @Autowired
    String isShow;

    private String shopping_num;//购物车数量
    private List<SelectClassBean> selectClassBeans;
    private ClassBean classBean;
    private String grade_id;     //年级
    /**
     * An empty string means no term filter. initDialog sets it back to "" whenever the dialog
     * returns term 0.
     */
    private String book_id = "";     //上下册

    List<Fragment> mFragmentList;
    List<ShoppingType> mTitles;
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Kept across reloads so the same tab stays selected, and reset to 0 by setData when it
     * exceeds the new tab count.
     */
    private int mCurrentIndex;

    private ShopClassDialog classDialog;
    private List<String> list;
    /**
     * Term selected in the grade dialog, where 0 means none, 1 the first term and 2 the second.
     */
    private int dialog_book_id;
    /**
     * Dialog grade position, where 0 means all grades and 1..9 map to list indices 0..8.
     */
    private int dialog_position;
    /**
     * Toggled on each sort click and read from SharedObj in initEvent, defaulting to true.
     */
    private boolean flag_select;
    private FragmentStatePagerAdapter fragmentPagerAdapter;
    private List<ShoppingType> shoppings;
    private List<AdvertisementNew> shopBanners;


    private float startX;
    private float startY;
    private int tagDefaultIndex;
    /**
     * Injected default tab index, copied into tagDefaultIndex in initEvent and passed only to the
     * first category page.
     */
    @Autowired
    int tagDefaultIndexs;
    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_shopping;
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        tagDefaultIndex = tagDefaultIndexs;
        if (isShow != null) {
            ib_back.setVisibility(View.VISIBLE);
        } else {
            ib_back.setVisibility(View.GONE);
        }
        flag_select = SharedObj.getBoolean(getContext(), "flag_select", true);
        // Records where a touch starts and measures the move. Returning false leaves the event to
        // the banner's own handling.
        bannerViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float endY = event.getY();
                        float endX = event.getX();
                        float distanceX = Math.abs(endX - startX);
                        float distanceY = Math.abs(endY - startY);
                        if (distanceX > distanceY) {
                        }
                        break;
                }
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The click position indexes shopBanners, which setData fills before the banner is shown.
        // Navigation happens only when the jump helper returns a Postcard.
        bannerViewPager.setOnItemClickListener(new FlyViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Postcard postcard = SchemeJumpNewUtil.jump(mContext, shopBanners.get(position));
                if (postcard != null) {
                    postcard.navigation();
                }
            }
        });

        // Resets the stored live-type index to 0 each time this fragment sets up its events.
        SharedObj.setLiveTypeSelectedIndex(mContext, 0);


        //年级
        list = new ArrayList<>();

        // The order is load-bearing: entry i is grade i+1, getLastClass matches names against
        // these strings, and initDialog reads list.get(position - 1).
        list.add("一年级");
        list.add("二年级");
        list.add("三年级");
        list.add("四年级");
        list.add("五年级");
        list.add("六年级");
        list.add("七年级");
        list.add("八年级");
        list.add("九年级");
    }

    @Override
    public ShoppingPresenter createPresenter() {
        return new ShoppingPresenter();
    }

    @Override
    public void setData(ShopMainContent shopMainContent) {
        // Rebuilds the pages, titles and tab entries from scratch on each call, so a reload
        // replaces rather than appends.
        shoppings = shopMainContent.getShoppings();
        mFragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        mTabEntities = new ArrayList<>();
        mTitles.addAll(shopMainContent.getShoppings());
        for (int i = 0; i < mTitles.size(); i++) {
            // Only the first category page gets the injected default index, and every other page
            // gets 0. Each page is filtered by the current grade_id and book_id.
            if (i == 0) {
                mFragmentList.add(CourseListFragment.newInstance((ArrayList) mTitles.get(i).getSon(), grade_id, book_id, tagDefaultIndex));
            } else {
                mFragmentList.add(CourseListFragment.newInstance((ArrayList) mTitles.get(i).getSon(), grade_id, book_id, 0));
            }
        }

        // A new adapter is created per load. POSITION_NONE makes the pager treat every existing
        // page as changed if the data set is ever reported as changed.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                return PagerAdapter.POSITION_NONE;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeps every page alive off-screen: 4 categories give a limit of 3. For 1 or 0 categories
        // the value falls below 1, and ViewPager then uses its default of 1.
        viewPager.setOffscreenPageLimit(mTitles.size() - 1);
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i).getCategory_name()));
        }
        initTabLayout();
        shopBanners = shopMainContent.getShopBanners();
        // The banner stays hidden when the list is null or empty, so the click listener is only
        // reachable with entries present.
        if (shopBanners != null && shopBanners.size() != 0) {
            bannerViewPager.setVisibility(View.VISIBLE);
            final List<String> list = new ArrayList<>();
            for (AdvertisementNew bean : shopBanners) {
                list.add(bean.getAp_image());
            }
            initBanner();
        } else {
            bannerViewPager.setVisibility(View.GONE);
        }
        // Example: if tab 3 was selected and the new content has 2 categories, the selection falls
        // back to 0.
        if (mCurrentIndex >= shopMainContent.getShoppings().size()) {
            mCurrentIndex = 0;
        }
        viewPager.setCurrentItem(mCurrentIndex);
        mTabLayout.setCurrentTab(mCurrentIndex);
    }


    private void initDialog() {
        classDialog = new ShopClassDialog(getContext(), R.style.dialog_notitle4, list, dialog_position, dialog_book_id);
        classDialog.setOnItemShopClickListener(new ShopClassDialog.OnItemShopClickListener() {
            @Override
            public void onclick(int position, int dBook_id) {
                mTitles.clear();
                mTabEntities.clear();
                // The dialog position becomes grade_id directly, so "all grades" sends grade "0".
                // The term is sent as its number, except 0, which becomes "".
                grade_id = position + "";
                book_id = dBook_id + "";
                dialog_position = position;
                dialog_book_id = dBook_id;
                if (dBook_id == 0) {
                    book_id = "";
                }
                // Requests the filtered content again with the loading indicator shown. The titles
                // were cleared first so setData starts clean.
                presenter.getHomeContent(true);
                // position 0 is "all grades", grades follow at 1..list.size()
                for (int i = 0; i <= list.size(); i++) {
                    // Every pass writes the all-grades label at i == 0, and the chosen grade then
                    // overwrites it. Example: position 3 with book_id "1" shows list.get(2), then
                    // a new line and the first-term label. Position 0 keeps the all-grades text.
                    if (i == 0) {
                        shop_fragment_text_class.setText("全部年级");
                    } else if (i == position) {
                        if ("1".equals(book_id)) {
                            shop_fragment_text_class.setText(list.get(position - 1) + "\n" + "上学期");
                        } else if ("2".equals(book_id)) {
                            shop_fragment_text_class.setText(list.get(position - 1) + "\n" + "下学期");
                        } else {
                            shop_fragment_text_class.setText(list.get(position - 1));
                        }
                    }
                }
                classDialog.dismiss();
            }

            @Override
            public void close() {
                classDialog.dismiss();
            }
        });
        classDialog.show();

    }

    @OnClick({R.id.shopping_image_order, R.id.shopping_image_shop, R.id.shop_fragment_image_qiehuan, R.id.shop_fragment_image_secrch, R.id.shop_fragment_rela_class, R.id.shop_fragment_rela_search, R.id.ib_back})
    public void onclick(View view) {
        // A cart count of exactly "0" blocks opening the cart with a toast. A null count, before
        // the request has answered, still opens it.
        if (view.getId() == R.id.shopping_image_shop) {  //购物车
            if ("0".equals(shopping_num)) {
                ToastUtil.show("购物车暂无商品");
                return;
            }
            startActivity(new Intent(getContext(), AddCartActivity.class));
        }
        // This check is separate from the cart check above, so a cart click also passes through
        // this chain and matches no branch.
        if(view.getId()==R.id.shopping_image_order){
            ARouter.getInstance().build("/shopping/order/main/userorder").navigation();
        }else if (view.getId() == R.id.shop_fragment_image_qiehuan) {    //切换(排序)
            // The icon reflects the value before the toggle, and the event carries the new value.
            // Example: true shows icon_paixu_a, posts false, and flag_select becomes false. The
            // new value is not written back to SharedObj here.
            if (flag_select) {
                shop_fragment_image_qiehuan.setBackgroundResource(R.mipmap.icon_paixu_a);
            } else {
                shop_fragment_image_qiehuan.setBackgroundResource(R.mipmap.icon_paixu_b);
            }
            EventBus.getDefault().post(new EventBean("select", !flag_select));
            flag_select = !flag_select;
        } else if (view.getId() == R.id.shop_fragment_image_secrch) { //搜索
            startActivity(new Intent(mContext, ShopSearchActivity.class));
        } else if (view.getId() == R.id.shop_fragment_rela_class) {//年级
            initDialog();
        } else if (view.getId() == R.id.shop_fragment_rela_search) {  //搜索
            startActivity(new Intent(mContext, ShopSearchActivity.class));
        } else if (view.getId() == R.id.ib_back) {//返回
            getActivity().finish();
        }
    }

    /**
     * Passes the banner image URLs to the pager in the same order as shopBanners, so click
     * positions map back to the right entry.
     */
    private void initBanner() {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < shopBanners.size(); i++) {
            list.add(shopBanners.get(i).getAp_image());
        }
        bannerViewPager.setImagesUrl(list);
    }

    private void initTabLayout() {
        // Feeds the strip from mTabEntities, which setData filled with one title per category.
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab stores the index for later reloads and moves the pager. Tab 0
                // and all other tabs report different analytics events.
                mCurrentIndex = position;
                viewPager.setCurrentItem(position);


                if(0==position){
                    MobclickAgent.onEvent(mContext, "DH_wx_yw");
                }else{
                    MobclickAgent.onEvent(mContext, "DH_wx_sx");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Bolds the first tab's title when that view exists in the tab layout.
        TextView tv = (TextView) mTabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (tv != null) {
            tv.getPaint().setFakeBoldText(true);
        }
        mTabLayout.setTextBold(1);
        // Moving the pager by swipe updates the tab strip, the reverse of the tab-select listener
        // above.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
        mTabLayout.setIndicatorAnimEnable(false);
        mTabLayout.invalidate();
    }


    @Override
    protected void setAdd() {

    }

    @Override
    protected void setRemove() {
    }

    /**
     * 请求接口
     *
     * @param isShow 是否需要显示loading图标
     */
    @Override
    public void loadData(boolean isShow) {
        // Sends four independent requests, for grade options, the last chosen grade, the home
        // content and the cart count. The view methods that take their results do not depend on
        // one another.
        presenter.getSelectClass(isShow);
        presenter.getLastClass(isShow);
        presenter.getHomeContent(isShow);
        presenter.getShoppingNum(isShow);
    }


    /**
     * Carries the category list and banner list together into setData.
     */
    static class ShopMainContent {
        List<ShoppingType> shoppings;
        List<AdvertisementNew> shopBanners;

        public ShopMainContent(List<ShoppingType> shoppings, List<AdvertisementNew> shopBanners) {
            this.shoppings = shoppings;
            this.shopBanners = shopBanners;
        }

        public List<ShoppingType> getShoppings() {
            return shoppings;
        }

        public void setShoppings(List<ShoppingType> shoppings) {
            this.shoppings = shoppings;
        }

        public List<AdvertisementNew> getShopBanners() {
            return shopBanners;
        }

        public void setShopBanners(List<AdvertisementNew> shopBanners) {
            this.shopBanners = shopBanners;
        }
    }


    //eventbus 刷新
    @Subscribe
    public void refreshMessage(RefreshLiveListEvent refreshLiveListEvent) {
        // Clears the tab data before reloading so setData does not keep stale titles. Also
        // requests all four data sets with the loading indicator shown.
        mTitles.clear();
        mTabEntities.clear();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent, so this fragment stops getting events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getShoppingNum(String shopping_num) {  //购物车数量
        // Stored for the cart-click check. The badge is hidden only for exactly "0", and any other
        // value, including null, makes it visible.
        this.shopping_num = shopping_num;
        if (!"0".equals(shopping_num)) {
            bottom_shopping_num.setVisibility(View.VISIBLE);
            bottom_shopping_num.setText(shopping_num);
        } else {
            bottom_shopping_num.setVisibility(View.GONE);
        }
    }


    @Override
    public void getSelectClass(ClassBean bean) {
        this.classBean = bean;
    }

    @Override
    public void getLastClass(LastClassBean bean) {
        // Keeps the server's last grade as the current grade filter for later content requests.
        grade_id = bean.getLast_grade();    //获取dialog需要展示的年级

        // A name matching list entry i sets dialog_position to i + 1, for example the third grade
        // gives 3. A name matching no entry leaves the previous position.
        if (!bean.getName().contains("全部")) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(bean.getName())) {
                    dialog_position = i + 1;
                    break;
                }
            }
        } else {
            bean.setName("全部年级");
            dialog_position = 0;
        }
        // A null grade_id or an all-grades name shows the name alone, with no term line.
        if (bean.getName().contains("全部") || grade_id == null) {
            shop_fragment_text_class.setText(bean.getName());
        } else {
            // grade_id "1" selects the first term in the dialog and label. Any other non-null
            // value selects the second.
            if ("1".equals(grade_id)) {           //上册 下册区别
                dialog_book_id = 1;
                shop_fragment_text_class.setText(bean.getName() + "\n" + "上学期");
            } else {
                dialog_book_id = 2;
                shop_fragment_text_class.setText(bean.getName() + "\n" + "下学期");
            }
        }

    }


    /**
     * Handled on the main thread because the branches touch views. Flags other than these four are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNum(EventBean eventBean) {
        if ("flushNum".equals(eventBean.getFlag())) {
            //刷新购物车数量
            presenter.getShoppingNum(false);
        } else if ("fragFlushNum".equals(eventBean.getFlag())) { //刷新fragment页面
            // A full page refresh clears the tab data, reloads the content with the loading
            // indicator and refreshes the cart count quietly.
            mTitles.clear();
            mTabEntities.clear();
            presenter.getHomeContent(true);
            presenter.getShoppingNum(false);
        } else if ("noShopShow".equals(eventBean.getFlag())) {
            // "noShopShow" and "yesShopShow" hide or show the go-to-cart area without any request.
            shopping_go_shop_rela.setVisibility(View.GONE);

        } else if ("yesShopShow".equals(eventBean.getFlag())) {
            shopping_go_shop_rela.setVisibility(View.VISIBLE);
        }
    }

}
