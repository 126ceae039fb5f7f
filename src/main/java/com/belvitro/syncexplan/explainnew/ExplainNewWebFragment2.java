/*
 * Builds a tabbed pager of lesson pages from a list of Explain entries passed in the arguments,
 * and runs a server-driven countdown that ends in a reward. initView first asks the server whether
 * a reward is due for the "学习目标" model. If one is due, begin shows a countdown panel; when it
 * ends, show opens a dialog with model_num and addGold sends the award, then posts an
 * AddFlowerEvent on RxBus. Entries of type "1" and "3" become pages, and pageLists is kept
 * index-aligned with fragments so each tab can look up its entry. Written-text pages slide the
 * countdown panels sideways while they move.
 */
package com.belvitro.syncexplan.explainnew;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExplainNewWebFragment2 extends BaseFragmentN {


    private String un_name;
    private String se_name;
    private String se_id;
    /**
     * Entries read from the "lists" argument. Null or empty shows the empty-state message and
     * yields no pages.
     */
    private List<Explain> lists;
    /**
     * Pages in pager order. Index i here matches index i in pageLists, which the tab loop relies
     * on.
     */
    private List<Fragment> fragments;
    private FragmentPagerAdapter adapter;

    @BindView(R.id.errorView)
    ErrorLayout errorLayout;

    @BindView(R.id.explainweb2_tl)
    AutoTabLayout mTabLayout;

    @BindView(R.id.explainweb2_vp)
    CustomViewPager viewPager;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_parent_count)
    RelativeLayout rlParentCount;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountDown;

    /**
     * Packs the entries and names into arguments that initView reads back. The cast needs the list
     * object itself to be Serializable, as an ArrayList is; otherwise it throws ClassCastException
     * here.
     */
    public static ExplainNewWebFragment2 newInstance(List<Explain> lists, String se_id, String un_name, String se_name){
        ExplainNewWebFragment2 fragment = new ExplainNewWebFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("lists", (Serializable) lists);
        bundle.putString("se_id",se_id);
        bundle.putString("un_name",un_name);
        bundle.putString("se_name",se_name);
        fragment.setArguments(bundle);
        return fragment;

    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_explainweb2;
    }

    /**
     * Countdown created by begin. onDestroy cancels and clears it so onFinish cannot fire after
     * the fragment is gone.
     */
    private CountDownTimer timer;

    @Override
    protected void initView() {
        // Starts the reward check before the pager is built. Its result is delivered later on the
        // main thread, so the setup below never waits for it.
        successAddGold();
        fragments = new ArrayList<>();
        // The cast is unchecked, so a wrong element type only fails later, when getC_type is
        // called on it.
        lists = (List<Explain>) getArguments().getSerializable("lists");
        un_name = getArguments().getString("un_name", "");
        se_name = getArguments().getString("se_name", "");
        se_id = getArguments().getString("se_id", "");

        // Null and empty both count as no content. The loop below also guards null, so the pager
        // and tabs are built with zero pages.
        if (lists==null||lists.size()<1) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.showEmpty("当前课程暂无学习目标");
        }else {
            errorLayout.setVisibility(View.GONE);
        }

        // Only types "1" and "3" produce a page, and any other type is left out of both fragments
        // and pageLists so the two keep the same length and order. For example, types [1, 2, 3]
        // give two pages, at index 0 and 1.
        List<Explain> pageLists = new ArrayList<>();
        for(int i = 0 ; lists != null && i<lists.size() ; i++){
            if ("1".equals(lists.get(i).getC_type())) {
                // Type "1" pages get their own entry's c_id, while every type "3" page gets the
                // same se_id.
                fragments.add(ExplainWritTextWebFragment.newInstance(lists.get(i).getC_id()));
                pageLists.add(lists.get(i));
            }
            if ("3".equals(lists.get(i).getC_type())) {
                fragments.add(ExplainBookTextWebFragment.newInstance(se_id));
                pageLists.add(lists.get(i));
            }
        }

        // Each written-text page reports when a move starts and stops. On onMove the countdown panels slide
        // right by a fifth of the parent's width, and on onStop they slide back.
        for(int i = 0; i < fragments.size(); i++){
            if (!(fragments.get(i) instanceof ExplainWritTextWebFragment)) continue;
            ((ExplainWritTextWebFragment)fragments.get(i)).setOnClickListener(new ExplainWritTextWebFragment.OnClickListener() {
                @Override
                public void onMove() {
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.2f, // 在X轴方向上
                                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);// 在Y轴方向上
                    // setFillAfter keeps both panels at the shifted position after the 700 ms run,
                    // until onStop starts them back from 0.2. One animation object drives both
                    // views.
                    translateAnimation.setDuration(700);
                    translateAnimation.setFillAfter(true);
                    llCountDown.startAnimation(translateAnimation);
                    rlCountDown.startAnimation(translateAnimation);
                }

                @Override
                public void onStop() {
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0f, // 在X轴方向上
                                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);// 在Y轴方向上
                    translateAnimation.setDuration(700);
                    translateAnimation.setFillAfter(true);
                    llCountDown.startAnimation(translateAnimation);
                    rlCountDown.startAnimation(translateAnimation);
                }
            });
        }
        // FragmentPagerAdapter keeps created pages in the child fragment manager and calls getItem
        // only the first time a position is needed. The fragments list therefore should keep its
        // order after setAdapter.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);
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
        // setupWithViewPager creates one tab per adapter page, so the tab count equals both
        // fragments.size() and pageLists.size(), and pageLists.get(i) below stays in range.
        mTabLayout.setupWithViewPager(viewPager);
        viewPager.setPagingEnabled(true);
        mTabLayout.setTabMode(mTabLayout.MODE_FIXED);
        // Tab i reads its title from the entry that produced page i. A custom view is attached only for the four
        // known titles, and other tabs keep the default view.
        for(int i=0;i<mTabLayout.getTabCount();i++){
            // A view is inflated for every tab and scaled by AutoUtils.auto. It is simply dropped
            // when the entry's name matches none of the four titles.
            View customview = LayoutInflater.from(mContext).inflate(R.layout.item_explain_writtext_web, null);
            TextView item_explain_writtext_tv = (TextView) customview.findViewById(R.id.item_explain_writtext_tv);
            AutoUtils.auto(customview);
            if ("学习目标".equals(pageLists.get(i).getC_name())) {
                item_explain_writtext_tv.setText("学习目标");
                mTabLayout.getTabAt(i).setCustomView(customview);
            }
            if ("预习妙招".equals(pageLists.get(i).getC_name())) {
                item_explain_writtext_tv.setText("预习妙招");
                mTabLayout.getTabAt(i).setCustomView(customview);
            }
            if ("写作指导".equals(pageLists.get(i).getC_name())) {
                item_explain_writtext_tv.setText("写作指导");
                mTabLayout.getTabAt(i).setCustomView(customview);
            }
            if ("方法平台".equals(pageLists.get(i).getC_name())) {
                item_explain_writtext_tv.setText("方法平台");
                mTabLayout.getTabAt(i).setCustomView(customview);
            }
        }

        // Only tabs given a custom view carry the iv_selected_status marker. The null checks skip
        // default tabs.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                tab.getCustomView().findViewById(R.id.iv_selected_status).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) return;
                tab.getCustomView().findViewById(R.id.iv_selected_status).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager selected tab 0 before this listener was added, so its marker is shown
        // by hand.
        if (mTabLayout.getTabCount() > 0 && mTabLayout.getTabAt(0).getCustomView() != null) {
            mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv_selected_status).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Model sent with addGold when the countdown ends. It is set right after the reward check is
     * requested.
     */
    private String modelType;

    /**
     * The request goes out before modelType is assigned. Its response is handled on the main
     * thread only after initView returns, so modelType is already set by the time any timer can
     * finish.
     */
    private void successAddGold() {
        successAddGold("学习目标");
        modelType = "学习目标";
    }

    /**
     * Shows the countdown panel. The timer runs after seconds with 1000 ms ticks, and is built only
     * when after is above zero. Division truncates, so 9999 ms remaining displays as "9s".
     */
    private void begin(int after) {
        rlParentCount.setVisibility(View.VISIBLE);
        if (after > 0) {
            timer = new CountDownTimer(after * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Order on finish: dialog with model_num, then the award request for
                    // modelType, then the panel is hidden.
                    show();
                    addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
        }
        // When after is zero or less, a timer left from an earlier call is restarted, if one
        // exists. With none, the panel stays visible with no countdown running.
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Shows the model_num stored by the reward-check response. If no response set it, the field's
     * default of 0 is shown.
     */
    private void show() {
        TimerDialog timerDialog = new TimerDialog(getActivity(), R.style.dialog_notitle4);
        timerDialog.show();
        timerDialog.setNum(model_num);
    }

    private int model_num;
    /**
     * Shared by both requests. addGold replaces the reward-check subscriber held here.
     */
    private RxSubscriber subscriber;
    /**
     * Kept so onDestroy can stop a reward-check response from reaching a destroyed fragment.
     */
    private Subscription successSubscription;

    /**
     * Asks the server whether model_type earns a reward. A response with times above 0 starts the
     * countdown for getAfter seconds and stores getNum for the dialog; times of 0 or less do
     * nothing. The request runs on the io scheduler and callbacks run on the main thread, where
     * begin touches views. Errors are only logged.
     */
    public void successAddGold(final String model_type) {
        subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean successAddGoldBean) {
                if (successAddGoldBean.getTimes() > 0) {
                    begin(successAddGoldBean.getAfter());
                    model_num = successAddGoldBean.getNum();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "success_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        successSubscription = BaseApiClient.getInstance().create(ApiService.class)
                .SuccessAddGold(model_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * Sends the award for model_type. On success an AddFlowerEvent is posted on RxBus, and errors
     * are only logged.
     */
    public void addGold(final String model_type) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "add_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(model_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }


    /**
     * Cancelling and nulling the timer keeps onFinish from opening a dialog or sending an award
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (successSubscription != null) {
            successSubscription.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
