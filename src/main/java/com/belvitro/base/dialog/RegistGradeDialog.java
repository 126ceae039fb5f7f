/*
 * Lets the user pick one of nine school grades from a multi-line radio group and reports the
 * choice as that grade's name string. The constructor builds the list of nine names. onCreate
 * inflates the layout, checks the first button, and keeps common_grade in step with the checked
 * button through a change listener. The confirm button passes the dialog and the current name to
 * the registered listener, or dismisses the dialog when none is set.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvitro.base.R;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.MultiLineRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class RegistGradeDialog extends Dialog {

    //选择班级接口
    public interface OnRegistGradeListener{
        /**
         * @param grade 返回的年级
         */
        void onResult(Dialog dialog,String grade);
    }

    private Context context;
    /**
     * Holds the nine grade names in order. Index 0 matches button grade1 and index 8 matches
     * grade9, and the change listener reads the names by those positions.
     */
    private List<String> classNames;

    //单选组
    private MultiLineRadioGroup dialog_regist_mrg_class;
    //单选按钮
    private RadioButton grade1, grade2, grade3, grade4, grade5, grade6, grade7, grade8, grade9;

    //临时变量
    private String common_grade = "一年级";
    //确定
    private TextView dialog_registgrade_tv_sure;
    private OnRegistGradeListener onRegistGradeListener;
    private TextView tv_title_tips;

    public RegistGradeDialog(Context context) {
        // Theme id 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    /**
     * This constructor fills classNames. The change listener indexes into that list, so the
     * other constructor delegates here.
     */
    public RegistGradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        classNames = new ArrayList<>();
        classNames.add("一年级");
        classNames.add("二年级");
        classNames.add("三年级");
        classNames.add("四年级");
        classNames.add("五年级");
        classNames.add("六年级");
        classNames.add("七年级");
        classNames.add("八年级");
        classNames.add("九年级");
    }

    public OnRegistGradeListener getOnRegistGradeListener() {
        return onRegistGradeListener;
    }

    public void setOnRegistGradeListener(OnRegistGradeListener onRegistGradeListener) {
        this.onRegistGradeListener = onRegistGradeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_registgrade);

        dialog_registgrade_tv_sure = (TextView) findViewById(R.id.dialog_registgrade_tv_sure);

        dialog_regist_mrg_class = (MultiLineRadioGroup) findViewById(R.id.dialog_regist_mrg_class);
        grade1 = (RadioButton) findViewById(R.id.grade1);
        tv_title_tips = (TextView) findViewById(R.id.tv_title_tips);
        grade2 = (RadioButton) findViewById(R.id.grade2);
        grade3 = (RadioButton) findViewById(R.id.grade3);
        grade4 = (RadioButton) findViewById(R.id.grade4);
        grade5 = (RadioButton) findViewById(R.id.grade5);
        grade6 = (RadioButton) findViewById(R.id.grade6);
        grade7 = (RadioButton) findViewById(R.id.grade7);
        grade8 = (RadioButton) findViewById(R.id.grade8);
        grade9 = (RadioButton) findViewById(R.id.grade9);
        // The change listener is attached only after this call, so this initial check does not go
        // through it; common_grade already holds the matching first name.
        grade1.setChecked(true);

        dialog_regist_mrg_class.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.grade1) {
                    grade1.setChecked(true);
                    common_grade = classNames.get(0);
                } else if (i == R.id.grade2) {
                    grade2.setChecked(true);
                    common_grade = classNames.get(1);
                } else if (i == R.id.grade2) {
                    grade2.setChecked(true);
                    common_grade = classNames.get(1);
                } else if (i == R.id.grade3) {
                    grade3.setChecked(true);
                    common_grade = classNames.get(2);
                } else if (i == R.id.grade4) {
                    grade4.setChecked(true);
                    common_grade = classNames.get(3);
                } else if (i == R.id.grade5) {
                    grade5.setChecked(true);
                    common_grade = classNames.get(4);
                } else if (i == R.id.grade6) {
                    grade6.setChecked(true);
                    common_grade = classNames.get(5);
                } else if (i == R.id.grade7) {
                    grade7.setChecked(true);
                    common_grade = classNames.get(6);
                } else if (i == R.id.grade8) {
                    grade8.setChecked(true);
                    common_grade = classNames.get(7);
                } else if (i == R.id.grade9) {
                    grade9.setChecked(true);
                    common_grade = classNames.get(8);
                }
            }
        });

        dialog_registgrade_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog is not dismissed here; it is passed to the
                // listener, which decides whether to close it.
                if (onRegistGradeListener != null)
                    onRegistGradeListener.onResult(RegistGradeDialog.this,common_grade);
                else
                    dismiss();
            }
        });

    }

    /**
     * Only has an effect after onCreate has found tv_title_tips. Before that, or with empty text,
     * the call does nothing, and the text is not kept for later.
     */
    public void setTitleTips(String tips){
        if (tv_title_tips != null && !StringUtils.isEmpty(tips)){
            tv_title_tips.setText(tips);
        }
    }

}
