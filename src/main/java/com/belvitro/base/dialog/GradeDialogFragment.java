/*
 * Shows a fixed list of nine grades and reports the tapped one. newInstance passes the current
 * grade value as an argument. onCreateDialog builds the window, binds the views and calls init,
 * which fills the list, wires cancel and row clicks, and reads that argument into mSelectedIndex.
 * A row tap posts a GradeEvent on the default EventBus and closes the dialog. The confirm view
 * only shows a prompt when no grade value is held.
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
import com.belvitro.base.evententity.GradeEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GradeDialogFragment extends DialogFragment {
    public static final String TAG = GradeDialogFragment.class.getSimpleName();
    @BindView(R2.id.tv_concel)
    TextView tvConcel;
    @BindView(R2.id.tv_concern)
    TextView tvConcern;
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    private List<SelectType> mList;
    /**
     * Grade value taken from the arguments in init and replaced by the tapped row's value.
     * onViewClicked checks only whether it is empty.
     */
    private String mSelectedIndex;

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        int[] s = ScreenUtils.getScreenSize(getContext(), true);// s[0] = width,
        // s[1] = height;
        WindowManager.LayoutParams lp = window.getAttributes();
        // Half the screen height, replacing the WRAP_CONTENT height set in onCreateDialog. The
        // width keeps its MATCH_PARENT value.
        lp.height = s[1] / 2;// 设置高度
        window.setLayout(lp.width, lp.height);//宽度，高度
        window.setGravity(Gravity.CENTER);
    }

    public static GradeDialogFragment newInstance(String grade) {
        GradeDialogFragment fragment = new GradeDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putString("grade", grade);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.basic_fragment_grade_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenUtils.getScreenSize(getActivity(), true)[1];
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // Binding precedes init, which uses recyclerview and tvConcel at once. The dialog is the
        // view source because it holds the inflated layout.
        ButterKnife.bind(this, dialog);

        init();
        return dialog;
    }
    private void init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        // Cancel closes the dialog without posting, so EventBus subscribers hear nothing.
        tvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mList = new ArrayList<>();
        if (getArguments() != null) {
            mSelectedIndex = getArguments().getString("grade");
        }

        // Entries pair a display name with the values "1" to "9" in list order, so row i carries
        // value i + 1. For example, tapping row 0 posts "1".
        mList.add(new SelectType("一年级", "1"));
        mList.add(new SelectType("二年级", "2"));
        mList.add(new SelectType("三年级", "3"));
        mList.add(new SelectType("四年级", "4"));
        mList.add(new SelectType("五年级", "5"));
        mList.add(new SelectType("六年级", "6"));
        mList.add(new SelectType("七年级", "7"));
        mList.add(new SelectType("八年级", "8"));
        mList.add(new SelectType("九年级", "9"));

        recyclerview.setAdapter(new GradeAdapter(getActivity(),
                mList));
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // mSelectedIndex is also set here, just before the dialog closes.
                mSelectedIndex=mList.get(i).getRealValue();
                // The event carries both the value and the display name of row i. Posting happens
                // before dismiss, so subscribers are told even as the dialog closes.
                EventBus.getDefault().post(new GradeEvent(mSelectedIndex,mList.get(i).getName()));
                dismiss();
            }
        });
    }

    /**
     * With an empty value this shows a prompt. With a value held it does nothing, because results
     * are sent only from row taps.
     */
    @OnClick(R2.id.tv_concern)
    public void onViewClicked() {
        if (StringUtils.isEmpty(mSelectedIndex)) {
            ToastUtil.show("请选择所在年级");
        }
    }
}
