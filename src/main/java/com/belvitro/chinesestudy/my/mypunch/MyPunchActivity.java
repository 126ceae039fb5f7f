/*
 * Shows the user's check-in record. loadData writes the current month and year labels and asks the
 * presenter to fetch the record. The presenter later passes the result to setData on the main
 * thread. setData gives the PunchView each log entry's c_time, together with the current month's
 * day count, and writes the consecutive-days text. Back finishes the screen, and the help icon
 * opens the rule dialog through the presenter.
 */
package com.belvitro.chinesestudy.my.mypunch;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.widget.PunchView;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的打卡
 */
@Route(path = "/my/mypunch/mypunch")
public class MyPunchActivity extends BaseActivity<LinearLayout,MyPunch,MyPunchView,MyPunchPresenter> implements MyPunchView{

    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.activity_mypunch_vp_punch) ViewPager vp_punch;
    @BindView(R.id.layout_punchview_punch) PunchView pv_punch;
    @BindView(R.id.activity_mypunch_tv_month) TextView tv_month;
    @BindView(R.id.activity_mypunch_tv_year) TextView tv_year;
    @BindView(R.id.activity_mypunch_tv_day) TextView tv_day;
    @BindView(R.id.activity_mypunch_iv_left) ImageView iv_left;
    @BindView(R.id.activity_mypunch_iv_right) ImageView iv_right;
    @BindView(R.id.activity_mypunch_iv_help) ImageView iv_help;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;


    private MyPunchPagerAdapter pagerAdapter;
    /**
     * Log entries from the latest result, replaced on every setData call.
     */
    private List<MyPunch.LogBean> lists;

    /**
     * One handler serves all four listed views. The binding class attaches it to each of them, and
     * it branches on the clicked view's id.
     */
    @OnClick({R.id.ib_back,R.id.activity_mypunch_iv_help,R.id.activity_mypunch_iv_left,R.id.activity_mypunch_iv_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_mypunch_iv_left:
                break;
            case R.id.activity_mypunch_iv_help:
                presenter.showHelp(MyPunchActivity.this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypunch);
        tv_title.setText("我的打卡");
    }

    @NonNull
    @Override
    public MyPunchPresenter createPresenter() {
        return new MyPunchPresenter();
    }

    @Override
    public void setData(MyPunch data) {
        // Each log entry adds its c_time string, in list order, as one checked-in day. An empty
        // log gives the PunchView an empty list.
        lists = data.getLog();
        List<String> day_ins = new ArrayList<>();
        for(MyPunch.LogBean logBean : lists){
            day_ins.add(logBean.getC_time());
        }
        pv_punch.setData(day_ins);
        // The PunchView also gets the number of days in the current month from DateUtil, read at
        // the time of this call.
        pv_punch.setMonthDays(DateUtil.getMonthDays());
        // A null day count is written as 0, rather than the word null that string concatenation
        // would insert.
        if(data.getDay_count() == null){
            tv_day.setText("已经连续签到0天");
        }else{
            tv_day.setText("已经连续签到" + data.getDay_count() + "天");
        }
        MonsterUtil.showGuangxiMonsterActivity(fabMonster,13);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The request is asynchronous, so the month and year labels below are set before any data
        // arrives. Both are read from the device clock at call time.
        presenter.getPunch();
        tv_month.setText(DateUtil.getMonth(new Date(System.currentTimeMillis())) + "月");
        tv_year.setText(DateUtil.getYear(new Date(System.currentTimeMillis())) + "年");
    }
}
