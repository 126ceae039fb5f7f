/*
 * Shows a class screen in one of two forms. If the teacher and the first student carry ids and a
 * teacher image, it shows a list of classmates under a teacher header. Otherwise it shows a panel
 * comparing the teacher's class with the student's class. loadData sends two presenter requests,
 * and the screen is filled through the view callbacks setData, showJoinClass and setChange.
 * setChange leaves tc_id, classtype and classlistBeanList behind, and the switch click reads them
 * to build its picker and then calls presenter.changeTeacher. Both back paths post refresh events
 * before finishing.
 */
package com.belvitro.chinesestudy.my.myclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.evententity.HomeWorkStateRefreshEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.ClassDialog;
import com.belvitro.chinesestudy.model.TeacherClass;
import com.belvitro.chinesestudy.my.change.teacher.ChangeClass;
import com.belvitro.chinesestudy.my.change.teacher.ChangeTeacherActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/myclass/myclass")//activity路由
public class MyClassActivity
        extends BaseActivity<LinearLayout, MyClass, MyClassView, MyClassPresenter>
        implements MyClassView {
    @BindView(R.id.activity_myclass_ll_join)//加入班级布局
            LinearLayout ll_join;
    @BindView(R.id.activity_myclass_tv_join)//加入班级
            TextView tv_join;
    @BindView(R.id.activity_myclass_lv_mates)//同学
            ListView lv_mates;
    private MyClassAdapter adapter;//适配器
    /**
     * The same list object is handed to MyClassAdapter, so setData refills it in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<MyClass.StudentBean> lists;//同学集合
    @BindView(R.id.activity_myclass_tv_class)//切换班级
            TextView tv_class;
    @BindView(R.id.activity_myclass_tv_teacher)//更换班级
            TextView tv_teacher;
    @BindView(R.id.activity_myclass_ll_changing)//切换时显示，默认隐藏
            LinearLayout ll_changing;
    @BindView(R.id.activity_myclass_tv_school_y)//教师班级：学校
            TextView tv_school_y;
    @BindView(R.id.activity_myclass_tv_grade_y)//教师班级：年级
            TextView tv_grade_y;
    @BindView(R.id.activity_myclass_tv_school_x)//学生班级：学校
            TextView tv_school_x;
    @BindView(R.id.activity_myclass_tv_grade_x)//学生班级：年级
            TextView tv_grade_x;
    @BindView(R.id.tv_title)//标题
            TextView tv_title;
    /**
     * Rebuilt on every switch click and indexed by the picker position; when classtype is 1 it
     * mirrors classlistBeanList in the same order.
     */
    private List<TeacherClass.ClassListBean> teachers;//新班级列表数据源
    private List<ChangeClass.ClasslistBean> classlistBeanList = null;//班级或者导师列表
    /**
     * Stays 0 until setChange runs; any value other than 1 takes the grade-list path in onClick.
     */
    private int classtype;//当前为班级还是导师
    private String tc_id;//教师id
    /**
     * Inflated once and reused, so later setData calls update the same header instead of inflating
     * another.
     */
    private View headView;//列表头部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myclass);
        tv_title.setText("我的班级");
        // Both lists must exist before setData or a switch click, since the click clears teachers
        // without a null check.
        lists = new ArrayList<>();
        teachers = new ArrayList<>();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sends both requests again whenever the stopped screen comes back, for example after the
        // join screen closes.
        loadData(false);
    }

    @OnClick({R.id.ib_back, R.id.activity_myclass_tv_class, R.id.activity_myclass_tv_teacher, R.id.activity_myclass_tv_join})
    public void onClick(View view) {
        // One Intent is built for every click, but only the join and change cases start it, each
        // with its own title extra.
        Intent intent = new Intent(this, ChangeTeacherActivity.class);
        switch (view.getId()) {
            case R.id.ib_back://返回
                goBack();
                break;
            case R.id.activity_myclass_tv_join://加入班级
                intent.putExtra("title", "加入班级");
                startActivity(intent);
                break;
            case R.id.activity_myclass_tv_class://切换班级
                teachers.clear();

                // classtype 1 copies name, grade and id from each option into teachers in order,
                // so a picker position also indexes classlistBeanList.
                if (1 == classtype && classlistBeanList != null) {//导师，非模拟数据

                    for (ChangeClass.ClasslistBean classlistBean : classlistBeanList) {
                        TeacherClass.ClassListBean classListBean = new TeacherClass.ClassListBean();
                        classListBean.setC_name(classlistBean.getC_name());
                        classListBean.setG_name(classlistBean.getG_name());
                        classListBean.setClass_id(classlistBean.getClass_id());
                        teachers.add(classListBean);
                    }
                } else if (1 == classtype && classlistBeanList == null) {//导师，获取数据失败
                    ToastUtil.show("获取班级列表失败，请稍后重试");
                    presenter.getChangeClass();
                } else {//班级，模拟数据
                    TeacherClass.ClassListBean gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("一");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("二");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("三");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("四");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("五");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("六");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("七");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("八");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);
                    gradeBean = new TeacherClass.ClassListBean();
                    gradeBean.setC_name("年级");
                    gradeBean.setG_name("九");
                    gradeBean.setClass_id("");
                    teachers.add(gradeBean);


                }
                // The picker reports the chosen position as whichButton, and the picker itself is
                // dismissed after either branch runs.
                ClassDialog classDialog = new ClassDialog(this, R.style.dialog_notitle, teachers, new ClassDialog.IClassDialogEventListener() {

                    @Override
                    public void classDialogEvent(ClassDialog dialog, int whichButton) {
                        if (1 == classtype) {//导师

                            // Tutor case: the class id at the chosen position is sent with tc_id
                            // and an empty last argument, with no confirmation step.
                            presenter.changeTeacher(MyClassActivity.this, tc_id, classlistBeanList.get(whichButton).getClass_id(), "");

                        } else {//班级
                            // Grade case: a confirmation dialog warns that the current class's
                            // homework and notices will be cleared, and only its second button,
                            // 确定, sends the change.
                            final TipDialog tipDialog = new TipDialog(MyClassActivity.this, R.style.dialog_notitle4, "取消", "确定");
                            tipDialog.show();
                            tipDialog.hideTitle();
                            tipDialog.setTip("换班后当前班级的作业和通知会清空，确定换班吗？");
                            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                                @Override
                                public void onClickListening(TipDialog dialog) {
                                    // The grade is sent as G_name followed by C_name, so position
                                    // 2 gives 三 + 年级 = 三年级.
                                    presenter.changeTeacher(MyClassActivity.this, tc_id, teachers.get(whichButton).getG_name()
                                            + teachers.get(whichButton).getC_name());
                                    dialog.dismiss();
                                }
                            });
                        }

                        // This closes only the picker; the confirmation dialog was shown on its
                        // own and dismisses itself.
                        dialog.dismiss();
                    }
                });
                classDialog.show();
                break;
            case R.id.activity_myclass_tv_teacher://更换班级
                // Request code 1 with the current classtype; onActivityResult closes this screen
                // when the result code is 10090.
                intent.putExtra("title", "更换班级");
                intent.putExtra("classtype", classtype);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }

    }

    @NonNull
    @Override
    public MyClassPresenter createPresenter() {
        return new MyClassPresenter();
    }

    @Override
    public void setData(MyClass myClass) {
        // The classmate list needs a non-empty teacher id, teacher image and first student id, and
        // any empty one switches to the comparison panel. getStudent() must hold at least one
        // entry, because both branches read index 0.
        if (!StringUtils.isEmpty(myClass.getTeacher().getTc_id())
                && !StringUtils.isEmpty(myClass.getTeacher().getTcheadimg())
                && !StringUtils.isEmpty(myClass.getStudent().get(0).getU_id())) {//显示同学列表
            showList(true);
            if (headView == null) headView = LayoutInflater.from(this).inflate(R.layout.item_head_myclass, null);
            View view = headView;
            ImageView iv_icon = (ImageView) view.findViewById(R.id.item_head_myclass_iv_icon);
            TextView tv_name = (TextView) view.findViewById(R.id.item_head_myclass_tv_name);
            TextView tv_grade = (TextView) view.findViewById(R.id.item_head_myclass_tv_grade);
            TextView tv_num = (TextView) view.findViewById(R.id.item_head_myclass_tv_num);
            Glide.with(this)
                    .load(myClass.getTeacher().getTcheadimg())
                    .transform(new GlideCircleTransform(this))
                    .into(iv_icon);
            tv_grade.setText(myClass.getTeacher().getG_name() + myClass.getTeacher().getC_name() + "");
            tv_name.setText(myClass.getTeacher().getTcname());
            // Refilled in place because the adapter holds this same object; notifyDataSetChanged
            // below then redraws it.
            if (lists != null && lists.size() > 0) lists.clear();
            lists.addAll(myClass.getStudent());
            // Shows the number of students received, so 25 students gives "25".
            tv_num.setText((lists != null ? myClass.getStudent().size() : 0) + "");
            // The header is attached once, before the first setAdapter, so later refreshes keep a
            // single header and only notify the adapter.
            if (adapter == null) {
                lv_mates.addHeaderView(view);
                adapter = new MyClassAdapter(this, lists);
                lv_mates.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {//显示换班信息
            showList(false);
            // The y views take the teacher's grade, class and school; the x views take the first
            // student's.
            tv_grade_y.setText(myClass.getTeacher().getG_name() + myClass.getTeacher().getC_name());
            tv_school_y.setText(myClass.getTeacher().getS_name());
            tv_grade_x.setText(myClass.getStudent().get(0).getG_name() + myClass.getStudent().get(0).getC_name());
            tv_school_x.setText(myClass.getStudent().get(0).getS_name());
        }


    }

    @Override
    public void loadData(boolean more) {
        // Both requests go out together, and the more flag is not used.
        presenter.getMyClass();
        presenter.getChangeClass();
    }

    /**
     * Switches between the classmate list and the comparison panel; either way the join layout is
     * hidden, which undoes an earlier showJoinClass.
     */
    private void showList(boolean isList) {
        if (isList) {
            lv_mates.setVisibility(View.VISIBLE);
            ll_changing.setVisibility(View.GONE);
        } else {
            lv_mates.setVisibility(View.GONE);
            ll_changing.setVisibility(View.VISIBLE);
        }
        ll_join.setVisibility(View.GONE);
    }

    @Override
    public void showJoinClass() {
        ll_join.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChange(ChangeClass changeClass) {
        // A null result keeps the previous values, so before any result the switch click sees
        // classtype 0 and a null list.
        if (changeClass != null) {
            tc_id = changeClass.getTc_id();
            classtype = changeClass.getClasstype();
            classlistBeanList = changeClass.getClasslist();    //班级或者导师列表

        }
    }

    @Override
    public void onBackPressed() {
        // Routed through goBack so system back posts the same events as the on-screen back button.
        goBack();
    }

    private void goBack() {
        // Posts on both RxBus and EventBus so subscribers of either bus hear about the exit before
        // this activity finishes.
        RxBus.getInstance().post(new HomeMyEvent());
        EventBus.getDefault().post(new HomeWorkStateRefreshEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not requestCode, so any screen started from here that
        // returns 10090 closes this one.
        if (10090 == resultCode) {
            finish();
        }
    }

}
