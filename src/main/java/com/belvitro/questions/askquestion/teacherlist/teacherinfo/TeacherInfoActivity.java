/*
 * Shows one teacher's details and lets a non-teacher user go on to ask that teacher a question.
 * init reads the teacher id and the caller's "from" flag from the intent. loadData passes the id
 * to the presenter, whose successful reply comes back through setData, which fills the views and
 * keeps the record for the click handler. The ask button either opens the question screen with the
 * teacher's details or returns a result code to the caller, depending on "from". onStart,
 * changeStatusBar and setStatusbarColor adjust margins and status bar colour so the content fits
 * around the system bars in fullscreen mode.
 */
package com.belvitro.questions.askquestion.teacherlist.teacherinfo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.R2;
import com.belvitro.questions.askquestion.AskQuestionActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class TeacherInfoActivity extends BaseActivity<LinearLayout, TeacherInfo, TeacherInfoView, TeacherInfoPresenter> implements TeacherInfoView {
    @BindView(R2.id.question_teacher_info_iv)
    ImageView question_teacher_info_iv;
    @BindView(R2.id.question_teacher_info_name)
    TextView question_teacher_info_name;
    @BindView(R2.id.question_teacher_info_num)
    TextView question_teacher_info_num;
    @BindView(R2.id.question_teacher_info_vip)
    LinearLayout question_teacher_info_vip;
    @BindView(R2.id.question_teacher_info_vip_num)
    TextView question_teacher_info_vip_num;
    @BindView(R2.id.question_teacher_info_jieshao)
    TextView question_teacher_info_jieshao;
    @BindView(R2.id.question_teacher_info_ask)
    TextView question_teacher_info_ask;
    @BindView(R2.id.total)
    RelativeLayout total;
    @BindView(R2.id.app_title)
    AutoRelativeLayout appTitle;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    /**
     * The teacher id comes from the "teacher_id" intent extra and is the only argument of the
     * detail request.
     */
    private String teacher_id;
    /**
     * The "from" extra picks the ask button's behaviour; only the exact string "1" opens the
     * question screen.
     */
    private String from;

    /**
     * This is the last record delivered by setData; the ask handler reads the picture, name and
     * prices from it.
     */
    private TeacherInfo data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_teacherinfo);
        // Teachers get no ask button, so only other users can start a question from this screen.
        if(SharedObj.isTeacher(this)){
            question_teacher_info_ask.setVisibility(View.GONE);
        }else{
            question_teacher_info_ask.setVisibility(View.VISIBLE);
        }
        tv_title.setText("名师介绍");
    }

    @Override
    protected void init() {
        teacher_id = getIntent().getStringExtra("teacher_id");
        from = getIntent().getStringExtra("from");
    }

    @NonNull
    @Override
    public TeacherInfoPresenter createPresenter() {
        return new TeacherInfoPresenter();
    }


    @Override
    public void setData(TeacherInfo data) {
        this.data = data;
        // GlideCircleTransform is applied before into(), so the picture shows through that
        // transform instead of in its plain form.
        Glide.with(this).load(data.getPicture()).transform(new GlideCircleTransform(mContext)).into(question_teacher_info_iv);
        question_teacher_info_name.setText(data.getTeacher_name());
        question_teacher_info_num.setText(data.getAnswer_price());
        question_teacher_info_vip_num.setText(data.getVip_price());
        question_teacher_info_jieshao.setText(data.getDescribe());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The id read in init is passed on unchanged, so a missing extra reaches the request as
        // null.
        presenter.getData(pullToRefresh,teacher_id);
    }

    @OnClick({R2.id.ib_back, R2.id.question_teacher_info_ask})
    public void click(View v) {
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (v.getId() == R.id.question_teacher_info_ask) {
            // "1": open the question screen for this teacher; otherwise hand the choice back to the caller
            if("1".equals(from)){
                Intent intent  = new Intent(this,AskQuestionActivity.class);
                // The question screen receives the id and the fields shown here, so it does not
                // need to fetch the teacher again.
                intent.putExtra("teacher_id",teacher_id);
                intent.putExtra("teacherIcon",data.getPicture());
                intent.putExtra("teacher_name",data.getTeacher_name());
                intent.putExtra("answer_price",data.getAnswer_price());
                intent.putExtra("vip_price",data.getVip_price());
                startActivity(intent);
            }else{
                // Any other "from" value, including a missing one, ends this screen with result
                // code 10113 and no intent data.
                setResult(10113);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A top margin equal to the status bar height keeps the title bar below the status bar
        // once the window goes fullscreen.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)appTitle.getLayoutParams();
        layoutParams.setMargins(0,statusBarHeight,0,0);
        appTitle.setLayoutParams(layoutParams);

        // The fullscreen call comes after the margin is set, so the title bar is laid out with
        // room for the status bar.
        StatusBarNavigationBarUtils.setFullscreen(this,true,true,getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // With a navigation bar, the root layout gets a bottom margin of that bar's height so
        // content is not drawn under it; otherwise the margin is reset to zero.
        if (hasNavigationBar){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)total.getLayoutParams();
            layoutParams.setMargins(0,0,0,StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(layoutParams);
        }else{
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)total.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            total.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setStatusbarColor() {
        // On API level 19 only, two specific manufacturers first get a light-mode call with mode 1
        // or 2, and then the primary colour is applied. Every other API level uses a transparent
        // status bar.
        if (Build.VERSION.SDK_INT == 19) {
            if("Xiaomi".equals(Build.MANUFACTURER)){
                CommonUtil.StatusBarLightMode(this,1);
            }else if("MEIZU".equals(Build.MANUFACTURER)){
                CommonUtil.StatusBarLightMode(this,2);
            }
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
    }
}
