/*
 * Lets the user pick a semester with two radio buttons and a grade from a three-column grid, then
 * hands the chosen grade name and semester type to a listener when the confirm text is tapped.
 * onCreate binds the views, then initRecy fills the grid from the bean's grade list and shows only
 * the radio buttons its book list supports, and init wires the radio group and the confirm action.
 * The grid click, the radio change and the confirm tap share index, isFirst, evaluation_type and
 * evaluation_name, so a pick made in one is rechecked or read by the others.
 */
package com.belvitro.homework.evaluation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;

public class EvaluationDialog extends Dialog {

    /**
     * Source of the book entries, whose m_type becomes the semester code, and of the grade list.
     * Only the three-argument constructor sets it, and onCreate dereferences it, so the dialog
     * must be built through that constructor.
     */
    private EvaluationClassBean evaluationClassBean;

    private RadioGroup dialog_evaluation_class_group;
    private RadioButton dialog_evaluation_radio_up;
    private RadioButton dialog_evaluation_radio_down;

    private RecyclerView dialog_evaluation_class_recy;
    private TextView dialog_evaluation_class_text;

    private DialogEvaluationAdapter dialogEvaluationAdapter;

    private Context context;
    private OnDialogOnClick onDialogOnClick;

    /**
     * Position of the last clicked grade. It stays 0 until a click, so a radio change before any
     * click checks the first grade's top or bottom flag.
     */
    private int index;

    /**
     * Set only when a radio button is checked: to book 0's m_type for the upper choice, or to book
     * 1's (book 0's if there is only one) for the lower choice. It is null until then, which
     * blocks confirming.
     */
    private String evaluation_type;

    /**
     * m_class of the selected grade, or empty when the last pick is disabled for the current
     * semester.
     */
    private String evaluation_name;

    /**
     * True from initRecy until the first radio change; while true, grade clicks are checked
     * against the top flag only.
     */
    private boolean isFirst;

    public EvaluationDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only constructor that stores the context and the bean that onCreate needs.
     */
    public EvaluationDialog(@NonNull Context context, int themeResId, EvaluationClassBean evaluationClassBean) {
        super(context, themeResId);
        this.context = context;
        this.evaluationClassBean = evaluationClassBean;
    }

    protected EvaluationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluation_class);

        dialog_evaluation_class_group = findViewById(R.id.dialog_evaluation_class_group);
        dialog_evaluation_radio_up = findViewById(R.id.dialog_evaluation_radio_up);
        dialog_evaluation_radio_down = findViewById(R.id.dialog_evaluation_radio_down);
        dialog_evaluation_class_recy = findViewById(R.id.dialog_evaluation_class_recy);
        dialog_evaluation_class_text = findViewById(R.id.dialog_evaluation_class_text);
        initRecy();
        init();
    }

    private void initRecy() {
        isFirst = true;
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        dialog_evaluation_class_recy.setLayoutManager(manager);
        dialogEvaluationAdapter = new DialogEvaluationAdapter(context);
        dialog_evaluation_class_recy.setAdapter(dialogEvaluationAdapter);
        dialogEvaluationAdapter.setList(evaluationClassBean.getGrade());
        // With more than one book, both semesters are offered. With exactly one, the button not
        // matching its m_type is hidden, e.g. m_type "1" keeps only the upper button. The book
        // list must hold at least one entry, since get(0) is read here.
        if (evaluationClassBean.getBook().size() > 1) {
            dialog_evaluation_radio_up.setVisibility(View.VISIBLE);
            dialog_evaluation_radio_down.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(evaluationClassBean.getBook().get(0).getM_type())) {
                dialog_evaluation_radio_down.setVisibility(View.GONE);
            } else {
                dialog_evaluation_radio_up.setVisibility(View.GONE);
            }
        }

        dialogEvaluationAdapter.setOnItemClcik(new DialogEvaluationAdapter.OnItemClcik() {
            @Override
            public void getData(int position) {
                index = position;
                // Before any radio change there is no semester yet, so the top flag decides. A top
                // of "0" clears the highlight by passing -1 and empties the name.
                if (isFirst) {
                    if ("0".equals(evaluationClassBean.getGrade().get(index).getTop())) {
                        //（默认为上）禁用
                        dialogEvaluationAdapter.setThisposition(-1);
                        evaluation_name = "";
                    } else {
                        dialogEvaluationAdapter.setThisposition(position);
                        evaluation_name = evaluationClassBean.getGrade().get(position).getM_class();
                    }
                } else {
                    // After a radio change, the flag of the checked semester decides. For example,
                    // clicking grade 2 with the lower button checked and a bottom of "0" passes -1
                    // and leaves the name empty.
                    if (dialog_evaluation_radio_up.isChecked()) {
                        if ("0".equals(evaluationClassBean.getGrade().get(index).getTop())) {
                            //上学期那关了
                            dialogEvaluationAdapter.setThisposition(-1);
                            evaluation_name = "";
                        } else {
                            dialogEvaluationAdapter.setThisposition(position);
                            evaluation_name = evaluationClassBean.getGrade().get(position).getM_class();
                        }
                    }
                    if (dialog_evaluation_radio_down.isChecked()) {
                        if ("0".equals(evaluationClassBean.getGrade().get(index).getBottom())) {
                            //下学期那关了
                            dialogEvaluationAdapter.setThisposition(-1);
                            evaluation_name = "";
                        } else {
                            dialogEvaluationAdapter.setThisposition(position);
                            evaluation_name = evaluationClassBean.getGrade().get(position).getM_class();
                        }
                    }
                }
            }
        });
    }

    private void init() {

        dialog_evaluation_class_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // From here on, grid clicks use the checked semester instead of the top-only rule.
                isFirst = false;
                if (checkedId == R.id.dialog_evaluation_radio_up) {
                    //上学期
                    evaluation_type = evaluationClassBean.getBook().get(0).getM_type();
                    dialogEvaluationAdapter.setGrade(false);
                    // Switching semester rechecks the last clicked grade; a grade that is still
                    // allowed keeps its name and highlight.
                    if ("0".equals(evaluationClassBean.getGrade().get(index).getTop())) {
                        //0上学期不可用
                        dialogEvaluationAdapter.setThisposition(-1);
                        evaluation_name = "";
                    }
                } else if (checkedId == R.id.dialog_evaluation_radio_down) {
                    //下学期
                    evaluation_type = evaluationClassBean.getBook().get(evaluationClassBean.getBook().size() > 1 ? 1 : 0).getM_type();
                    dialogEvaluationAdapter.setGrade(true);
                    if ("0".equals(evaluationClassBean.getGrade().get(index).getBottom())) {
                        //0下学期不可用
                        dialogEvaluationAdapter.setThisposition(-1);
                        evaluation_name = "";
                    }
                }
            }
        });

        dialog_evaluation_class_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The semester is checked first. evaluation_type stays null until a radio button
                // changes, so picking a grade alone still shows the select-semester toast.
                if (evaluation_type == null || "".equals(evaluation_type)) {
                    ToastUtil.show("请先选择学期");
                } else if (evaluation_name == null || "".equals(evaluation_name)) {
                    ToastUtil.show("请先选择年级");
                } else {
                    // The listener gets the grade name and the semester type as name and code;
                    // with no listener set, the tap does nothing.
                    if (onDialogOnClick != null) {
                        onDialogOnClick.getData(evaluation_name, evaluation_type);
                    }
                }
            }
        });

    }

    public void setOnDialogOnClick(OnDialogOnClick onDialogOnClick) {
        this.onDialogOnClick = onDialogOnClick;
    }

    /**
     * Confirm callback: name is the grade's m_class and code is the book's m_type.
     */
    public interface OnDialogOnClick {
        void getData(String name, String code);
    }

}
