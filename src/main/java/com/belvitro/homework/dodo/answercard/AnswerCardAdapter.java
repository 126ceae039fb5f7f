/*
 * Binds numbered answer-card entries to buttons whose selected state shows whether that question
 * is finished, and forwards taps through the base adapter's child-click listener. A separate list
 * of Boolean flags, one per item, can be set all at once or toggled per position. Either change
 * redraws the whole list.
 */
package com.belvitro.homework.dodo.answercard;

import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案Adapter
 *
 */

public class AnswerCardAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    /**
     * Sized to the data at construction, one flag per item, all false at first; data must not be
     * null because its size is read.
     */
    private List<Boolean> mSelectedList = new ArrayList<>();

    public AnswerCardAdapter(int layoutResId, List<Answer> data) {
        super(layoutResId, data);
        for (int i = 0; i < data.size(); i++) {
            mSelectedList.add(false);
        }
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {
        helper.setText(R.id.btn_num, item.getStr()).addOnClickListener(R.id.btn_num);
        Button button = helper.getView(R.id.btn_num);
        button.setSelected(item.isFinish());
    }

    /**
     * Keeps the original length; for example, with 20 flags and isChecked true, the fresh list
     * holds 20 trues.
     */
    public void checkedAllOrNone(boolean isChecked) {
        int count = mSelectedList.size();
        //清空数据重新添加
        mSelectedList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            mSelectedList.add(isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * positon must lie in 0..size-1 or set throws IndexOutOfBoundsException; only that one flag
     * flips.
     */
    public void updateButton(int positon) {
        mSelectedList.set(positon, !mSelectedList.get(positon));
        notifyDataSetChanged();
    }


}
