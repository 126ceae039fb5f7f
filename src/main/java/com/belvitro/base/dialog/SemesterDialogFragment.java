/*
 * Presents a bottom sheet listing two semesters in a RecyclerView and publishes the user's pick on
 * the EventBus. newInstance stores a grade in the arguments. onCreateDialog builds a full-width
 * transparent dialog, binds the views with ButterKnife and fills the list through init, and
 * onResume pins the window to the bottom of the screen. Tapping a row posts a SemesterEvent with
 * the row's value and name and closes the sheet; the cancel text only closes it.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.R;
import com.belvitro.base.R2;
import com.belvitro.base.entity.SelectType;
import com.belvitro.base.evententity.SemesterEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择学期
 */

public class SemesterDialogFragment extends DialogFragment {

    public static final String TAG = "SemesterDialogFragment";

    @BindView(R2.id.tv_concel)
    TextView tvConcel;
    @BindView(R2.id.tv_concern)
    TextView tvConcern;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;

    private List<SelectType> mList;

    /**
     * Value of the last tapped semester. It stays null until a row is tapped, and that null is
     * what the confirm handler checks.
     */
    private String mSelectedIndex;
    /**
     * 实例化
     *
     * @return SemesterDialogFragment
     */
    public static SemesterDialogFragment newInstance(String grade) {
        SemesterDialogFragment dialogFragment = new SemesterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grade", grade);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs once the dialog's window exists and, on every resume, sets bottom gravity and full
        // width on it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.basic_fragment_grade_dialog);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // wl.y is set to the screen height, taken from the second entry of the array ScreenUtils
        // returns, which puts the window's vertical offset at the lower edge of the screen.
        wl.y = ScreenUtils.getScreenSize(getActivity(), true)[1];
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Binding must come before init, because init uses recyclerview and tvConcel, which the
        // binding assigns.
        ButterKnife.bind(this, dialog);
        init();
        return dialog;
    }

    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        tvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mList = new ArrayList<>();
        // Each entry pairs a display name with the value sent in the event: "1" for the first
        // semester and "2" for the second.
        mList.add(new SelectType("上学期", "1"));
        mList.add(new SelectType("下学期", "2"));


        recyclerview.setAdapter(new GradeAdapter(getActivity(), mList));

        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, which is the same list the adapter shows, so tapping the
                // second row sends value "2" with the second name.
                mSelectedIndex = mList.get(position).getRealValue();
                EventBus.getDefault().post(new SemesterEvent(mSelectedIndex,mList.get(position).getName()));
                dismiss();
            }
        });

    }


    @OnClick(R2.id.tv_concern)
    public void onViewClicked() {
        // The confirm text only shows a warning when nothing has been chosen. Tapping a row
        // already posts the event and dismisses, so this handler takes no further action.
        if (StringUtils.isEmpty(mSelectedIndex)) {
            ToastUtil.show("请选择所在年级");
        }
    }
}
