/*
 * Screen with three swipeable tabs hosting the flower, rank and locus fragments. A ViewPager and a
 * radio group are kept in step through the shared nowPosition index. The optional "type" route
 * argument picks the first tab. Title, back and store actions are bound here, while the locus data
 * itself is loaded by MyLocusFragment's own presenter.
 */
package com.belvitro.chinesestudy.my.mylocus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.my.mylocus.Locus.MyLocus;
import com.belvitro.chinesestudy.my.mylocus.Locus.MyLocusFragment;
import com.belvitro.chinesestudy.my.mylocus.Locus.MyLocusPresenter;
import com.belvitro.chinesestudy.my.mylocus.Locus.MyLocusView;
import com.belvitro.chinesestudy.my.mylocus.flower.FlowerFragment;
import com.belvitro.chinesestudy.my.mylocus.flowerrank.FrankFragment;
import com.belvitro.chinesestudy.store.GoldFruitStoreActivity;
import com.zhy.autolayout.AutoLayoutRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this activity by this path, and its "type" extra is injected into the field below.
 */
@Route(path = "/my/mylocus/mylocus")
public class MyLocusActivity extends BaseActivity<LinearLayout, MyLocus, MyLocusView, MyLocusPresenter> implements MyLocusView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Selects the starting tab: "2" opens rank, "3" opens locus, and any other value, including
     * null, opens flower.
     */
    @Autowired(name = "type")
    String type;

    @BindView(R.id.mylocus_rg)
    AutoLayoutRadioGroup radioGroup;
    @BindView(R.id.mylocus_rb_flower)
    RadioButton mylocusRbFlower;
    @BindView(R.id.mylocus_rb_rank)
    RadioButton mylocusRbRank;
    @BindView(R.id.mylocus_rb_locus)
    RadioButton mylocusRbLocus;

    @BindView(R.id.mylocus_vp)
    ViewPager mylocusVp;

    /**
     * The three tab fragments are created once in onCreate and reused for the whole life of the
     * activity.
     */
    private FlowerFragment flowerFragment;
    private FrankFragment frankFragment;
    private MyLocusFragment myLocusFragment;

    /**
     * List order is the tab index: 0 is flower, 1 is rank, 2 is locus. This must match the
     * radio-button mapping in both listeners.
     */
    private List<Fragment> fragments;
    /**
     * Index of the current tab. Both the page listener and the radio listener write to it.
     */
    private int nowPosition = 0;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylocus);

        tv_title.setText("我的小金果");

        fragments = new ArrayList<>();
        flowerFragment = new FlowerFragment();
        frankFragment = new FrankFragment();
        myLocusFragment = new MyLocusFragment();

        fragments.add(flowerFragment);
        fragments.add(frankFragment);
        fragments.add(myLocusFragment);

        // For example, type "3" sets nowPosition to 2, so the pager opens on the locus tab.
        if ("2".equals(type)){
            nowPosition = 1;
        }else if ("3".equals(type)){
            nowPosition = 2;
        }else{
            nowPosition = 0;
        }

        // A limit of 2 keeps both neighbours of any page alive. With three tabs, no tab fragment
        // is ever destroyed while swiping.
        mylocusVp.setOffscreenPageLimit(2);
        // The adapter hands back the same instances from the list instead of building new
        // fragments for each position.
        mylocusVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        mylocusVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swiping checks the matching radio button. That fires the radio listener, which sets
            // the pager to the page it is already on.
            @Override
            public void onPageSelected(int position) {
                nowPosition = position;
                if (position == 0){
                    mylocusRbFlower.setChecked(true);
                }else if (position == 1){
                    mylocusRbRank.setChecked(true);
                }else if (position == 2){
                    mylocusRbLocus.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set before the radio listener is attached below, so a button checked by this first
        // selection does not call back into the pager.
        mylocusVp.setCurrentItem(nowPosition);

        // Tapping a tab maps the button id to its index and smooth-scrolls the pager there. The
        // pager's page listener then re-checks the same button.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mylocus_rb_flower){
                    nowPosition = 0;
                    mylocusRbFlower.setChecked(true);
                }else if (checkedId == R.id.mylocus_rb_rank){
                    nowPosition = 1;
                    mylocusRbRank.setChecked(true);
                }else if (checkedId == R.id.mylocus_rb_locus){
                    nowPosition = 2;
                    mylocusRbLocus.setChecked(true);
                }

                mylocusVp.setCurrentItem(nowPosition,true);
            }
        });

        MonsterUtil.showGuangxiMonsterActivity(this,15);

    }


    @NonNull
    @Override
    public MyLocusPresenter createPresenter() {
        return new MyLocusPresenter();
    }

    /**
     * Left empty because this screen shows no MyLocus of its own; the locus tab's fragment fills
     * its own fields.
     */
    @Override
    public void setData(MyLocus data) {

    }

    @OnClick(R.id.ib_back)
    public void click() {
        finish();

    }

    @OnClick(R.id.tv_shopping)
    public void shopping(){
        startActivity(new Intent(this, GoldFruitStoreActivity.class));
    }

    /**
     * Only switches straight to the content state without any request, since the tab fragments do
     * their own loading.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        showContent();
    }
}
