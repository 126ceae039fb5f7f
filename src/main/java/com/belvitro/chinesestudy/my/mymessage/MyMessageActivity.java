package com.belvitro.chinesestudy.my.mymessage;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.my.mymessage.patriarchmessage.PatriarchMessageFragment;
import com.belvitro.chinesestudy.my.mymessage.questionmessage.QuestionMessageFragment;
import com.belvitro.chinesestudy.my.mymessage.selfmessage.SysMessageFragment;
import com.belvitro.chinesestudy.my.mymessage.teachermessage.TeacherMessageFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的消息
 */
@Route(path = "/my/mymessage/mymessage")
public class MyMessageActivity extends BaseActivityA<MyMessageView, MyMessagePresenter> implements MyMessageView {

  private PopupWindow popupWindow;

  @BindView(R.id.activity_my_message_tl)
  AutoTabLayout tabLayout;

  @BindView(R.id.activity_my_message_vp)
  CustomViewPager viewPager;

  /**
   * 更多按钮
   */
  @BindView(R.id.activity_my_message_iv_more)
  ImageView iv_more;

  private SysMessageFragment sysMessageFragment;
  private TeacherMessageFragment teacherMessageFragment;
  private PatriarchMessageFragment patriarchMessageFragment;
  private QuestionMessageFragment questionMessageFragment;
  /**
   * 消息数量 家长
   */
  @BindView(R.id.activity_my_message_num_jiazhang)
  TextView activity_my_message_num_jiazhang;
  /**
   * 消息数量 老师
   */
  @BindView(R.id.activity_my_message_num_teacher)
  TextView activity_my_message_num_teacher;
  /**
   * 消息数量 系统
   */
  @BindView(R.id.activity_my_message_num_sys)
  TextView activity_my_message_num_sys;
  /**
   * 类型type
   */
  private String type = "3";

  private String mTitles[] = {"家长", "老师", "系统"};

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_message);
    EventBus.getDefault().register(this);
  }

  @Override
  protected void init() {
    sysMessageFragment = new SysMessageFragment();
    teacherMessageFragment = new TeacherMessageFragment();
    patriarchMessageFragment = new PatriarchMessageFragment();
    final List<Fragment> fragmentList = new ArrayList<>();
    fragmentList.add(patriarchMessageFragment);
    fragmentList.add(teacherMessageFragment);
    fragmentList.add(sysMessageFragment);

    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return fragmentList.get(position);
      }

      @Override
      public int getCount() {
        return mTitles.length;
      }

      @Override
      public CharSequence getPageTitle(int position) {
        return mTitles[position];
      }

    };

    viewPager.setAdapter(adapter);
    viewPager.setOffscreenPageLimit(mTitles.length - 1);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        iv_more.setVisibility(View.VISIBLE);
        if (tab.getPosition()==0){
          type = "3";
          MobclickAgent.onEvent(mContext, "xx_jz");
        }else if (tab.getPosition()==1){
          type = "2";
          MobclickAgent.onEvent(mContext, "xx_ls");
          MonsterUtil.showGuangxiMonsterActivity(MyMessageActivity.this, 1);
        }else if (tab.getPosition()==2){
          type = "1";
          MobclickAgent.onEvent(mContext, "xx_xt");
        }else {
          iv_more.setVisibility(View.GONE);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  @NonNull
  public MyMessagePresenter createPresenter() {
    return new MyMessagePresenter(this);
  }

  @OnClick({R.id.ib_back, R.id.activity_my_message_iv_more})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ib_back:
        finish();
        break;
      case R.id.activity_my_message_iv_more:
        popupWindow(view);
        break;
    }
  }

  private void popupWindow(View view) {
    if (null == popupWindow) {
      final View popoView = LayoutInflater.from(mContext).inflate(R.layout.layouy_msg_pop, null);
      popupWindow = new PopupWindow(popoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setFocusable(true);
      popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(MyMessageActivity.this, R.color.white)));
      popupWindow.setOutsideTouchable(true);


      //全部已读
      popoView.findViewById(R.id.pop_msg_tv_readall).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          presenter.readAll(type);
          if (null != popoView) {
            popupWindow.dismiss();
          }
        }
      });
      //清空消息
      popoView.findViewById(R.id.pop_msg_tv_clean).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          final TipDialog tipDialog = new TipDialog(mContext, R.style.dialog_notitle4, "清空", "暂不清空");
          tipDialog.show();
          tipDialog.setTip("确认清空所有消息?清空后无法恢复!");
          tipDialog.hideTitle();
          tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
              presenter.cleanAll(type);
              dialog.dismiss();
            }
          });
          if (null != popoView) {
            popupWindow.dismiss();
          }
        }
      });
      popupWindow.showAsDropDown(iv_more);
    } else {
      if (popupWindow.isShowing()) {
        popupWindow.dismiss();
      } else {
        popupWindow.showAsDropDown(iv_more);
      }
    }
  }

  @Override
  public void sysMessageReadAll() {
    if (sysMessageFragment != null) sysMessageFragment.readAll();
    EventBus.getDefault().post(new RefreshMessageEvent(false)); //刷新消息数量
  }

  @Override
  public void teacherMessageReadAll() {
    if (teacherMessageFragment != null) teacherMessageFragment.readAll();
    EventBus.getDefault().post(new RefreshMessageEvent(false)); //刷新消息数量
  }

  @Override
  public void patriarchMessageReadAll() {
    if (patriarchMessageFragment != null) patriarchMessageFragment.readAll();
    EventBus.getDefault().post(new RefreshMessageEvent(false)); //刷新消息数量
  }

  @Override
  public void sysMEssageCleanAll() {
    if (sysMessageFragment != null) sysMessageFragment.clean();
    EventBus.getDefault().post(new RefreshMessageEvent(false)); //刷新消息数量
  }

  @Override
  public void teacherMessageCleanAll() {
    if (teacherMessageFragment != null) teacherMessageFragment.clean();
    EventBus.getDefault().post(new RefreshMessageEvent(false)); //刷新消息数量
  }

  @Override
  public void patriarchMessageCleanAll() {
    if (patriarchMessageFragment != null) patriarchMessageFragment.clean();
    EventBus.getDefault().post(new RefreshMessageEvent(false)); //刷新消息数量
  }


  /**
   * 设置消息小红点数量
   *
   * @param sysnum    系统消息个数
   * @param teanum    老师消息个数
   * @param parentnum 家长消息个数
   */
  public void setMessageNum(String sysnum, String teanum, String parentnum) {
    Log.i("GAQWER", "sysnum++" + sysnum);
    Log.i("GAQWER", "teanum++" + teanum);
    Log.i("GAQWER", "parnum++" + parentnum);
    //字符显示
    if (StringUtils.isEmpty(sysnum) || "0".equals(sysnum)) {//字符为空或者0
      activity_my_message_num_sys.setVisibility(View.GONE);
    } else {
      activity_my_message_num_sys.setVisibility(View.VISIBLE);
      if (sysnum.length() > 2) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            activity_my_message_num_sys.getLayoutParams();
        params.width = AutoUtils.getPercentWidthSize(60);
        activity_my_message_num_sys.setLayoutParams(params);
        activity_my_message_num_sys.setText("99+");
      } else {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            activity_my_message_num_sys.getLayoutParams();
        params.width = AutoUtils.getPercentWidthSize(47);
        activity_my_message_num_sys.setLayoutParams(params);
        activity_my_message_num_sys.setText(sysnum);
      }
    }
    //字符显示
    if (StringUtils.isEmpty(teanum) || "0".equals(teanum)) {//字符为空或者0
      activity_my_message_num_teacher.setVisibility(View.GONE);
    } else {
      activity_my_message_num_teacher.setVisibility(View.VISIBLE);
      if (teanum.length() > 2) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            activity_my_message_num_teacher.getLayoutParams();
        params.width = AutoUtils.getPercentWidthSize(60);
        activity_my_message_num_teacher.setLayoutParams(params);
        activity_my_message_num_teacher.setText("99+");
      } else {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            activity_my_message_num_teacher.getLayoutParams();
        params.width = AutoUtils.getPercentWidthSize(47);
        activity_my_message_num_teacher.setLayoutParams(params);
        activity_my_message_num_teacher.setText(teanum);
      }
    }
    //字符显示
    if (StringUtils.isEmpty(parentnum) || "0".equals(parentnum)) {//字符为空或者0
      activity_my_message_num_jiazhang.setVisibility(View.GONE);
    } else {
      activity_my_message_num_jiazhang.setVisibility(View.VISIBLE);
      if (parentnum.length() > 2) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            activity_my_message_num_jiazhang.getLayoutParams();
        params.width = AutoUtils.getPercentWidthSize(60);
        activity_my_message_num_jiazhang.setLayoutParams(params);
        activity_my_message_num_jiazhang.setText("99+");
      } else {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
            activity_my_message_num_jiazhang.getLayoutParams();
        params.width = AutoUtils.getPercentWidthSize(47);
        activity_my_message_num_jiazhang.setLayoutParams(params);
        activity_my_message_num_jiazhang.setText(parentnum);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changeCount(EventBean bean) {
    if (bean.getFlag().equals("typeTeacher")) {
      int num = Integer.valueOf(activity_my_message_num_teacher.getText().toString());
      activity_my_message_num_teacher.setText((num - 1) + "");

      if (activity_my_message_num_teacher.getText().toString().equals("0")) {
        activity_my_message_num_teacher.setVisibility(View.GONE);
      }
    } else if (bean.getFlag().equals("typeSys")) {
      int num = Integer.valueOf(activity_my_message_num_sys.getText().toString());
      activity_my_message_num_sys.setText((num - 1) + "");
      if (activity_my_message_num_sys.getText().toString().equals("0")) {
        activity_my_message_num_sys.setVisibility(View.GONE);
      }

    } else if (bean.getFlag().equals("typePatriarch")) {
      int num = Integer.valueOf(activity_my_message_num_jiazhang.getText().toString());
      activity_my_message_num_jiazhang.setText((num - 1) + "");
      if (activity_my_message_num_jiazhang.getText().toString().equals("0")) {
        activity_my_message_num_jiazhang.setVisibility(View.GONE);
      }

    }
  }
}
