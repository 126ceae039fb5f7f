/*
 * Shows class names as selectable tags and reports which one the user confirmed. The
 * three-argument constructor builds one label per TeacherClassNew, in list order. onCreate loads
 * the labels into a FlowTagLayout through RegisterTagAdapter and records the selected tag index in
 * position. The confirm text passes that index to an OnRegistClassListener, so the caller can map
 * it back to the entry at the same index in lists.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.utils.IsOnClickUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnTagSelectListener;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class RegistClassDialog extends Dialog {

    private TextView dialog_regist_tv_sure;
    private FlowTagLayout dialog_regist_ft_class;
    private List<String> classNames;
    private RegisterTagAdapter<String> mRegisterTagAdapter;
    private OnRegistClassListener onRegistClassListener;
    /**
     * Starts at 0, so confirming without touching any tag reports the first entry; it becomes -1
     * once the selection is emptied.
     */
    private int position = 0;
    private Context context;

    /**
     * Starts with an empty class list.
     */
    public RegistClassDialog(Context context) {
        super(context);
        this.context = context;
        classNames = new ArrayList<>();
    }

    private List<TeacherClassNew> lists;


    /**
     * lists must be non-null, because it is iterated here to build the labels before onCreate
     * runs.
     */
    public RegistClassDialog(Context context, int themeResId,List<TeacherClassNew> lists) {
        super(context, themeResId);
        this.context = context;
        this.lists = lists;
        classNames = new ArrayList<>();
        for(TeacherClassNew tcn:lists){
            // The grade and class names are joined with no separator; for example, "Grade 3" and
            // "Class 2" give the label "Grade 3Class 2".
            classNames.add(tcn.getG_name()+tcn.getC_name());
        }
    }

    public OnRegistClassListener getOnRegistClassListener() {
        return onRegistClassListener;
    }

    public void setOnRegistClassListener(OnRegistClassListener onRegistClassListener) {
        this.onRegistClassListener = onRegistClassListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_registclass);
        dialog_regist_ft_class = (FlowTagLayout) findViewById(R.id.dialog_regist_ft_class);
        dialog_regist_tv_sure = (TextView) findViewById(R.id.dialog_regist_tv_sure);
        mRegisterTagAdapter = new RegisterTagAdapter<>(context);
        dialog_regist_ft_class.setTagCheckedMode(1);
        dialog_regist_ft_class.setAdapter(mRegisterTagAdapter);
        dialog_regist_ft_class.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList == null || selectedList.size() <= 0) {
                    position = -1;
                } else {
                    // Only the last index survives the loop; a reported selection of [0, 2] leaves
                    // position at 2.
                    for (int index : selectedList) {
                        position = index;
                    }
                }
            }
        });
        // Tags are added after the select listener is attached, so the order of labels here is the
        // order the position index refers to.
        mRegisterTagAdapter.onlyAddAll(classNames);
        dialog_regist_tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that follows the previous one too closely is ignored, so the result is not
                // delivered twice.
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                if (onRegistClassListener != null) {
                    // The dialog is not dismissed on this path; the listener receives the dialog
                    // and must dismiss it itself.
                    onRegistClassListener.onResult(RegistClassDialog.this, position);
                } else {
                    RegistClassDialog.this.dismiss();
                }
            }
        });
    }


    /**
     * position is the tag index, or -1 when nothing is selected, so implementations must check it
     * before indexing into the class list.
     */
    public interface OnRegistClassListener {
        void onResult(Dialog dialog, int position);
    }
}
