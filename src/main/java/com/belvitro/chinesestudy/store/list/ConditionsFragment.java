/*
 * Dialog that lets the user pick one of four sort orders and broadcasts the choice. newInstance
 * stores the current index in the arguments. onCreateDialog builds a styled dialog, binds the
 * views and calls init, which reads that index and fills the list. Tapping a row moves mPreIndex
 * and the highlighted row, and cancel just dismisses. Confirm posts a ConditionEvent carrying the
 * SelectType at mPreIndex on the default EventBus, then dismisses.
 */
package com.belvitro.chinesestudy.store.list;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.dialog.CityAdapter;
import com.belvitro.base.entity.SelectType;
import com.belvitro.base.evententity.ConditionEvent;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConditionsFragment extends DialogFragment {


    @BindView(R.id.tv_concel)
    TextView tvConcel;
    @BindView(R.id.tv_concern)
    TextView tvConcern;
    @BindView(R.id.recyclerview_conditions)
    RecyclerView recyclerviewConditions;
    private CityAdapter conditionAdapter;
    /**
     * Index of the chosen sort option, from 0 to 3; it starts from the preIndex argument and then
     * follows each row tap.
     */
    private int mPreIndex;
    public static final String TAG = "ConditionsFragment";

    /**
     * index becomes the initial mPreIndex, so confirming without a tap posts the option at that
     * position; for example, 2 posts the commodity_price asc option.
     */
    public static ConditionsFragment newInstance(int index) {
        ConditionsFragment fragment = new ConditionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("preIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Keeps the current width, sets the height to AutoUtils' scaled value for 720 and centres
        // the window; this runs on every resume, after the attributes set in onCreateDialog.
        window.setLayout(window.getAttributes().width, (AutoUtils.getPercentHeightSize(720)));
        window.setGravity(Gravity.CENTER);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_conditions_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // 设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // lp.y is set to the screen height from ScreenUtils; the width fills the parent and the
        // height wraps the content until onResume resizes it.
        lp.y = ScreenUtils.getScreenSize(getActivity(), true)[1];
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);

        // Binding must come after setContentView, since the views are looked up in the dialog's
        // content. It must also come before init, which uses recyclerviewConditions.
        ButterKnife.bind(this, dialog);
        init();
        return dialog;
    }

    private void init() {
        // Without arguments, mPreIndex stays 0, the default-sort option.
        if (getArguments() != null) {
            mPreIndex = getArguments().getInt("preIndex");
        }
        List<SelectType> data = new ArrayList<>();
        // Each option pairs a label with a sort expression that travels in the posted event; all
        // four receive the same mPreIndex.
        data.add(new SelectType("默认排序", "commodity_add_time desc", mPreIndex));
        data.add(new SelectType("兑换量由高到低", "commodity_exchange desc", mPreIndex));
        data.add(new SelectType("价格由低到高", "commodity_price asc", mPreIndex));
        data.add(new SelectType("价格由高到低", "commodity_price desc", mPreIndex));
        recyclerviewConditions.setLayoutManager(new LinearLayoutManager(getActivity()));
        conditionAdapter = new CityAdapter(getContext(), data);
        recyclerviewConditions.setAdapter(conditionAdapter);
        recyclerviewConditions.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only records the choice; nothing is posted until confirm is pressed.
                mPreIndex = position;
                conditionAdapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.tv_concel, R.id.tv_concern})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_concel:
                dismiss();
                break;
            case R.id.tv_concern:
                // Posts the option at mPreIndex, which is the last tapped row, or the initial
                // index if no row was tapped.
                EventBus.getDefault().post(new ConditionEvent(conditionAdapter.getItem(mPreIndex)));
                dismiss();
                break;
        }
    }
}
