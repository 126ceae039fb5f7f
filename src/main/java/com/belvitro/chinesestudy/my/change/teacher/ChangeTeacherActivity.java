/*
 * Drives a two-step screen for joining or switching a teacher's class. The first Next tap sends
 * the typed teacher number to the presenter, and its callback setData fills the teacher panel,
 * stores the class list and teacher id, and moves step past 1. Tapping the chooser then lists
 * those classes in a dialog and records the picked index. The second Next tap asks for
 * confirmation and hands teacher id, class id, title and classtype to the presenter, whose success
 * path may call joinClass.
 */
package com.belvitro.chinesestudy.my.change.teacher;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.ClassDialog;
import com.belvitro.chinesestudy.model.TeacherClass;
import com.belvitro.chinesestudy.model.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/change/teacher/changeteacher")
public class ChangeTeacherActivity extends BaseActivityA<ChangeTeacherView, ChangeTeacherPresenter> implements ChangeTeacherView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_changeteacher_et_num)
    EditText et_num;
    @BindView(R.id.activity_changeteacher_ll_step2)
    LinearLayout ll_step2;
    @BindView(R.id.activity_changeteacher_tv_school)
    TextView tv_school;
    @BindView(R.id.activity_changeteacher_tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.activity_changeteacher_tv_grade)
    TextView tv_grade;
    @BindView(R.id.activity_changeteacher_rl_choose)
    RelativeLayout rl_choose;
    @BindView(R.id.activity_changeteacher_tv_next)
    TextView tv_next;

    /**
     * Starts at 1 and is raised by each setData call; 1 makes Next look up the teacher, and any
     * higher value makes Next submit the chosen class.
     */
    private int step = 1;
    /**
     * Classes of the looked-up teacher, null until setData runs; classPosition indexes into this
     * list.
     */
    private List<TeacherInfo.ClasslistBean> classlist;
    private String tc_id;

    /**
     * Extra from the launching intent; if it is empty or missing, the first title is shown and the
     * presenter takes its confirmation-dialog success path.
     */
    private String title;

    /**
     * Index picked in the class dialog, -1 while nothing is picked; the submit step will not go on
     * while it is -1.
     */
    private int classPosition = -1;
    private List<TeacherClass.ClassListBean> lists;

    /**
     * Read from the intent with default 1. With 1 the careful-check warning is shown and the
     * presenter treats success as a join request; any other value shows the switch warning and
     * ends through joinClass.
     */
    private int classtype = 1;

    @NonNull
    @Override
    public ChangeTeacherPresenter createPresenter() {
        return new ChangeTeacherPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeteacher);

        title = getIntent().getStringExtra("title");
        classtype =  getIntent().getIntExtra("classtype",1);

        // A missing or empty title extra shows the change-class label; anything else shows the
        // join-class label.
        if (StringUtils.isEmpty(title)) {
            tv_title.setText("更换班级");
        } else {
            tv_title.setText("加入班级");
        }

        lists = new ArrayList<>();
    }

    @OnClick({R.id.ib_back,R.id.activity_changeteacher_rl_choose, R.id.activity_changeteacher_tv_next})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_changeteacher_rl_choose:
                // Rebuilt on each tap so the dialog shows no stale entries; the copy keeps
                // classlist order, so the position the dialog returns is also a valid classlist
                // index.
                lists.clear();
                if (classlist != null) {
                    for (TeacherInfo.ClasslistBean bean : classlist) {
                        TeacherClass.ClassListBean classListBean = new TeacherClass.ClassListBean();
                        classListBean.setC_name(bean.getC_name());
                        classListBean.setG_name(bean.getG_name());
                        classListBean.setClass_id(bean.getClass_id());
                        lists.add(classListBean);
                    }
                    final ClassDialog classDialog = new ClassDialog(ChangeTeacherActivity.this, R.style.dialog_notitle, lists, new ClassDialog.IClassDialogEventListener() {
                        @Override
                        public void classDialogEvent(ClassDialog classDialog, int position) {
                            classPosition = position;
                            // Shows grade name directly followed by class name, with no separator.
                            tv_grade.setText(classlist.get(position).getG_name()+ classlist.get(position).getC_name());
                            tv_grade.setTextColor(0xff333333);
                        }
                    });
                    classDialog.show();
                } else {
                    ToastUtil.show("当前老师没有班级");
                }
                break;
            case R.id.activity_changeteacher_tv_next:
                if (step == 1) {
                    // The input is not checked here; setData is called only when the lookup
                    // succeeds, so a failed lookup leaves step at 1 and the field visible.
                    presenter.getTeacherInfo(et_num.getText().toString());
                } else if (step >= 2) {
                    if (classPosition == -1) {
                        ToastUtil.show("请选择班级");
                    } else {
                        final TipDialog dialog = new TipDialog(ChangeTeacherActivity.this, R.style.dialog_notitle4,"加入","暂不加入");
                        dialog.show();

                        dialog.setTitle("加入" + classlist.get(classPosition).getG_name() + classlist.get(classPosition).getC_name());
                        dialog.setTitleSize(54);
                        if (classtype == 1) {
                            dialog.setTip("请仔细核对班级哦,加错班将不能收到作业和通知");
                        } else {
                            dialog.setTip("换老师后当前班级的作业和通知会清空，确定更换吗？");
                            dialog.setFirstText("确定");
                            dialog.setSecondText("取消");
                        }

                        dialog.setTipSize(48);
                        // Only the first button submits; this code gives the second button no
                        // listener.
                        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                            @Override
                            public void onClickListening(TipDialog mdialog) {
                                // title is passed as the presenter's type argument, which decides
                                // how a successful request is reported.
                                presenter.changeTeacher(tc_id,classlist.get(classPosition).getClass_id(),title,classtype);
                                mdialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void setData(TeacherInfo result) {
        step++;
        // Swaps the number input for the teacher panel so the screen shows the second step.
        et_num.setVisibility(View.GONE);
        ll_step2.setVisibility(View.VISIBLE);
        tv_school.setText(result.getSchool());
        tv_teacher.setText(result.getTeacher().getTcname());
        classlist = result.getClasslist();
        tc_id = result.getTeacher().getTc_id();

        // Hides the soft keyboard that was open for the number field, which is now gone.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_num.getWindowToken(), 0);
    }

    @Override
    public void joinClass() {
        // Posts a HomeMyEvent on the shared RxBus for any subscribers, then returns result code
        // 10090 to the caller before closing.
        RxBus.getInstance().post(new HomeMyEvent());

        setResult(10090);
        finish();

    }
}
