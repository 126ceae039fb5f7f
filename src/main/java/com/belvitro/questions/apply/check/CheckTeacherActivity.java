/*
 * Shows where the user's teacher application stands and offers the next step. loadData asks the
 * presenter for the status, and the presenter hands the result to setData, which picks an icon,
 * texts and visible views for status "0" (waiting), "1" (approved) or "2" (rejected). setData also
 * stores the status, which click reads later. Until setData has run, the status is null, so the
 * action button does nothing. The call, copy and back views work at any time.
 */
package com.belvitro.questions.apply.check;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.apply.fill.FillTeacherActivity;
import com.belvitro.questions.center.TeacherCenterActivity;
import com.belvitro.questions.widget.event.QuestionHomeEvent;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 老师申请与审核中状态的页面
 */
@Route(path = "/questions/apply/check/checkteacher")
public class CheckTeacherActivity extends BaseActivity<LinearLayout, CheckTeacher,CheckTeacherView, CheckTeacherPresenter> implements CheckTeacherView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.checkteacher_tv_msgtitle)
    TextView checkteacher_tv_msgtitle;

    @BindView(R.id.checkteacher_tv_msgcause)
    TextView checkteacher_tv_msgcause;

    @BindView(R.id.checkteacher_tv_applyorlook)
    TextView checkteacher_tv_applyorlook;

    @BindView(R.id.checkteacher_tv_kefu)
    TextView checkteacher_tv_kefu;

    @BindView(R.id.checkteacher_iv_icon)
    ImageView checkteacher_iv_icon;

    /**
     * Written only by setData. It is compared as "x".equals(status), so a null value before the
     * first result, or an unknown code, matches no branch.
     */
    private String status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_checkteacher);
        tv_title.setText("等待审核");
    }


    @NonNull
    @Override
    public CheckTeacherPresenter createPresenter() {
        return new CheckTeacherPresenter();
    }

    @Override
    public void setData(CheckTeacher data) {
        this.status=data.getStatus();
        // All three texts are hidden first so each branch only shows what it needs. An unknown
        // status leaves them hidden, keeps the previous icon and still sets the service line
        // below.
        checkteacher_tv_msgcause.setVisibility(View.GONE);
        checkteacher_tv_msgtitle.setVisibility(View.GONE);
        checkteacher_tv_applyorlook.setVisibility(View.GONE);
        if("0".equals(status)){
            //等待审核中
            Glide.with(this).load(R.mipmap.check_wait).into(checkteacher_iv_icon);
            checkteacher_tv_msgtitle.setVisibility(View.VISIBLE);
            checkteacher_tv_msgtitle.setText("您已提交申请，请耐心等待");
        }else if("1".equals(status)){
            //申请通过
            Glide.with(this).load(R.mipmap.check_ok).into(checkteacher_iv_icon);
            checkteacher_tv_applyorlook.setVisibility(View.VISIBLE);
            checkteacher_tv_msgtitle.setText("你已经通过了我们的审核\n欢迎你的加入\n来开启名师之旅吧");
            checkteacher_tv_msgtitle.setVisibility(View.VISIBLE);
            checkteacher_tv_applyorlook.setText("去看看");
        }else if("2".equals(status)){
            //未通过
            Glide.with(this).load(R.mipmap.check_defeated).into(checkteacher_iv_icon);

            // The cause view is shown here but hidden again just below when the server gave no
            // reason text.
            checkteacher_tv_msgcause.setVisibility(View.VISIBLE);
            checkteacher_tv_msgtitle.setVisibility(View.VISIBLE);

            if(StringUtils.isEmpty(data.getText())){
                checkteacher_tv_msgcause.setVisibility(View.GONE);
            }else{
                checkteacher_tv_msgcause.setText(data.getText());
            }
            checkteacher_tv_msgtitle.setText("非常遗憾,您未通过本次审核");
            checkteacher_tv_applyorlook.setVisibility(View.VISIBLE);
            // The cast needs the button's parent to be a LinearLayout; with another parent this
            // throws ClassCastException. The top margin is 112 units scaled by AutoUtils to the
            // screen height, and it stays set if setData runs again with another status.
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)checkteacher_tv_applyorlook.getLayoutParams();
            layoutParams.setMargins(0,AutoUtils.getPercentHeightSize(112),0,0);
            checkteacher_tv_applyorlook.setLayoutParams(layoutParams);
            checkteacher_tv_applyorlook.setText("再次申请");
        }
        // Set for every status, including unknown ones.
        checkteacher_tv_kefu.setText("如有疑问请拨打客服电话：400-000-0000");

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag goes on to showLoading and showError in the presenter.
        presenter.getStatus(pullToRefresh);
    }


    @Override
    public void changeSucc() {

    }

    /**
     * One handler serves four views and branches on the clicked view's id.
     */
    @OnClick({R.id.ib_back,R.id.checkteacher_tv_applyorlook,R.id.checkteacher_tv_kefu,R.id.checkteacher_tv_weixin})
    public void click(View view){
        if(view.getId() == R.id.ib_back){
            onBackPressed();
        } else if(view.getId() == R.id.checkteacher_tv_applyorlook){
            //申请通过：去主页，申请不通过再次申请
            if("1".equals(status)){
                //审核通过，去老师主页
                startActivity(new Intent(this,TeacherCenterActivity.class));
                // The teacher center is started before this screen closes, so going back from it
                // skips this page.
                onBackPressed();

            }else if("2".equals(status)){
                //审核未通过，重新填写申请
                RxBus.getInstance().post(new QuestionHomeEvent("4"));
                // This starts an asynchronous request and the screen closes right after, so
                // changeSucc on this activity is unlikely to be reached. The order is: post the
                // home event, request the status reset, open the application form, then close this
                // screen.
                presenter.changeStatus();
                startActivity(new Intent(this, FillTeacherActivity.class));
                onBackPressed();
            }
        }else if(view.getId() == R.id.checkteacher_tv_kefu){
            try {
                // An exception, such as no app handling ACTION_DIAL, is swallowed, so the click
                // then has no visible effect.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
            } catch (Exception e) {
            }
        }else if(view.getId() == R.id.checkteacher_tv_weixin){
            try {
                ClipboardManager myClipboard;
                // Copies a fixed contact id as plain text to the clipboard and confirms with a
                // toast. Any exception skips the toast silently.
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                myClip = ClipData.newPlainText("Label", "example_wechat_id");
                myClipboard.setPrimaryClip(myClip);
                ToastUtil.show("复制成功，快去微信添加吧");
            }catch (Exception e){

            }

        }
    }
}
