/*
 * Shows the user's level screen: avatar, experience count with a progress bar, four task badges
 * and three prize rows, each with a draw button. MyLevelPresenter fetches a MyLevel and passes it
 * to setData, which fills every bound view, so onCreate must have bound the views before that
 * call. The back button closes the screen, the more icon opens an explanation page in
 * WebViewActivity, and any enabled draw button opens LuckyActivity.
 */
package com.belvitro.chinesestudy.my.mylevel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.lucky.LuckyActivity;
import com.belvitro.chinesestudy.main.WebViewActivity;

import java.util.List;

/**
 * 我的等级
 */
@Route(path = "/my/mylevel/mylevel")
public class MyLevelActivity extends BaseActivity<LinearLayout, MyLevel, MyLevelView, MyLevelPresenter> implements MyLevelView {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are null before onCreate and after unbinding.
     */
    @BindView(R.id.activity_mylevel_tv_now)
    TextView activityMylevelTvNow;
    @BindView(R.id.activity_mylevel_tv_sum)
    TextView activityMylevelTvSum;
    @BindView(R.id.activity_mylevel_tv_level)
    TextView activityMylevelTvLevel;
    @BindView(R.id.activity_mylevel_rl_level)
    RelativeLayout activityMylevelRlLevel;
    @BindView(R.id.activity_mylevel_tv_award1)
    TextView activityMylevelTvAward1;
    @BindView(R.id.activity_mylevel_tv_award2)
    TextView activityMylevelTvAward2;
    @BindView(R.id.activity_mylevel_tv_award3)
    TextView activityMylevelTvAward3;
    @BindView(R.id.mylevel_lucky1)
    TextView mylevelLucky1;
    @BindView(R.id.mylevel_lucky2)
    TextView mylevelLucky2;
    @BindView(R.id.mylevel_lucky3)
    TextView mylevelLucky3;
    @BindView(R.id.activity_mylevel_iv_icon)
    ImageView iv_icon;
    @BindView(R.id.activity_mylevel_pb_level)
    ProgressBar pb_level;
    @BindView(R.id.activity_mylevel_tv_finish1)
    TextView tv_f1;
    @BindView(R.id.activity_mylevel_tv_finish2)
    TextView tv_f2;
    @BindView(R.id.activity_mylevel_tv_finish3)
    TextView tv_f3;
    @BindView(R.id.activity_mylevel_tv_finish4)
    TextView tv_f4;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Keeps the last MyLevel passed to setData.
     */
    private MyLevel myLevel;// 我的等级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylevel);
        // Binding has to follow setContentView because it looks each id up in the inflated layout,
        // and tv_title can only be used after it.
        ButterKnife.bind(this);
        tv_title.setText("等级");
    }

    @OnClick(R.id.ib_back)
    public void click() {
        finish();
    }

    @OnClick(R.id.activity_login_iv_more)
    public void more(){
        // The extras go under the keys web_url and web_title, so the receiving screen has to use
        // those same names.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("web_url", Constants.Url.LEVELEXPLAIN);
        intent.putExtra("web_title","等级说明");
        startActivity(intent);
    }

    @OnClick({R.id.activity_mylevel_tv_award1, R.id.activity_mylevel_tv_award2, R.id.activity_mylevel_tv_award3})
    public void lucky(View view) {
        startActivity(new Intent(this, LuckyActivity.class));
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Only starts the request; the result arrives later through setData, or the error state is
        // shown.
        presenter.getMyLevel();
    }

    @NonNull
    @Override
    public MyLevelPresenter createPresenter() {
        return new MyLevelPresenter();
    }

    @Override
    public void setData(MyLevel data) {
        this.myLevel = data;
        // 设置头像，经验值  等级 和标签
        activityMylevelTvNow.setText(data.getInfo().getE_number());
        activityMylevelTvSum.setText("/" + data.getInfo().getNow_maxexp());
        activityMylevelTvLevel.setText("lv_" + data.getInfo().getE_level() + " " + data.getInfo().getLevel_tag());
        Glide.with(this).load(data.getInfo().getU_headerimg())
                .transform(new GlideCircleTransform(this))
                .into(iv_icon);
        // Computes a truncated percentage: an e_number of "30" and a now_maxexp of "120" give
        // 30*100/120 = 25.0, cast to 25, and 59.9 would become 59 rather than 60.
        pb_level.setProgress((int) (Double.parseDouble(data.getInfo().getE_number()) * 100 / Double.parseDouble(data.getInfo().getNow_maxexp())));
        // 经验获取方式
        if (data.getLog().getValue1() == 0) {
            tv_f1.setTextColor(0xffffa200);
            tv_f1.setText("未完成");
            tv_f1.setBackgroundResource(R.drawable.bg_orange_border);
        } else {
            tv_f1.setText("已完成");
            tv_f1.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_f1.setBackgroundResource(R.drawable.bg_green_border);
        }
        if (data.getLog().getValue2() == 0) {
            tv_f2.setTextColor(0xffffa200);
            tv_f2.setText("未完成");
            tv_f2.setBackgroundResource(R.drawable.bg_orange_border);
        } else {
            tv_f2.setText("已完成");
            tv_f2.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_f2.setBackgroundResource(R.drawable.bg_green_border);
        }
        if (data.getLog().getValue3() == 0) {
            tv_f3.setTextColor(0xffffa200);
            tv_f3.setText("未完成");
            tv_f3.setBackgroundResource(R.drawable.bg_orange_border);
        } else {
            tv_f3.setText("已完成");
            tv_f3.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_f3.setBackgroundResource(R.drawable.bg_green_border);
        }
        if (data.getLog().getValue4() == 0) {
            tv_f4.setTextColor(0xffffa200);
            tv_f4.setText("未完成");
            tv_f4.setBackgroundResource(R.drawable.bg_orange_border);
        } else {
            tv_f4.setText("已完成");
            tv_f4.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_f4.setBackgroundResource(R.drawable.bg_green_border);
        }
        // Prize rows one to three read entries 0 to 2 in order, and entries after the third are
        // not shown.
        List<MyLevel.PrizestatusBean> prizestatus = data.getPrizestatus();
        mylevelLucky1.setText(prizestatus.get(0).getPrizename());
        // The button is disabled first so that only status 1 enables it; a status other than 0, 1
        // or 2 leaves it disabled with whatever text and style it had before.
        activityMylevelTvAward1.setEnabled(false);// 去抽奖按钮是否可点击
        if (prizestatus.get(0).getStatus() == 0) {// 未达成
            activityMylevelTvAward1.setText("未达成");
            activityMylevelTvAward1.setTextColor(0xffffa200);
            activityMylevelTvAward1.setBackgroundResource(R.drawable.bg_orange_border);
        } else if (1 == prizestatus.get(0).getStatus()) {// 去抽奖
            activityMylevelTvAward1.setEnabled(true);
            activityMylevelTvAward1.setText("去抽奖");
            activityMylevelTvAward1.setTextColor(getResources().getColor(R.color.white));
            activityMylevelTvAward1.setBackgroundResource(R.drawable.bg_red_border_full);
        } else if (2 == prizestatus.get(0).getStatus()) {// 已领取
            activityMylevelTvAward1.setText("已领取");
            activityMylevelTvAward1.setTextColor(getResources().getColor(R.color.colorPrimary));
            activityMylevelTvAward1.setBackgroundResource(R.drawable.bg_green_border);
        }
        // Row two follows the same status rules, using entry 1.
        mylevelLucky2.setText(prizestatus.get(1).getPrizename());
        activityMylevelTvAward2.setEnabled(false);// 去抽奖按钮是否可点击
        if (prizestatus.get(1).getStatus() == 0) {// 未达成
            activityMylevelTvAward2.setText("未达成");
            activityMylevelTvAward2.setTextColor(0xffffa200);
            activityMylevelTvAward2.setBackgroundResource(R.drawable.bg_orange_border);
        } else if (1 == prizestatus.get(1).getStatus()) {// 去抽奖
            activityMylevelTvAward2.setEnabled(true);
            activityMylevelTvAward2.setText("去抽奖");
            activityMylevelTvAward2.setTextColor(getResources().getColor(R.color.white));
            activityMylevelTvAward2.setBackgroundResource(R.drawable.bg_red_border_full);
        } else if (2 == prizestatus.get(1).getStatus()) {// 已领取
            activityMylevelTvAward2.setText("已领取");
            activityMylevelTvAward2.setTextColor(getResources().getColor(R.color.colorPrimary));
            activityMylevelTvAward2.setBackgroundResource(R.drawable.bg_green_border);
        }
        // Row three follows the same status rules, using entry 2.
        mylevelLucky3.setText(prizestatus.get(2).getPrizename());
        activityMylevelTvAward3.setEnabled(false);// 去抽奖按钮是否可点击
        if (prizestatus.get(2).getStatus() == 0) {// 未达成
            activityMylevelTvAward3.setText("未达成");
            activityMylevelTvAward3.setTextColor(0xffffa200);
            activityMylevelTvAward3.setBackgroundResource(R.drawable.bg_orange_border);
        } else if (1 == prizestatus.get(2).getStatus()) {// 去抽奖
            activityMylevelTvAward3.setEnabled(true);
            activityMylevelTvAward3.setText("去抽奖");
            activityMylevelTvAward3.setTextColor(getResources().getColor(R.color.white));
            activityMylevelTvAward3.setBackgroundResource(R.drawable.bg_red_border_full);
        } else if (2 == prizestatus.get(2).getStatus()) {// 已领取
            activityMylevelTvAward3.setText("已领取");
            activityMylevelTvAward3.setTextColor(getResources().getColor(R.color.colorPrimary));
            activityMylevelTvAward3.setBackgroundResource(R.drawable.bg_green_border);
        }
    }
}
