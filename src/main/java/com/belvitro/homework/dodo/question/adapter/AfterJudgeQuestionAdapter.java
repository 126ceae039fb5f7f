/*
 * Renders each Boolean in the list as an image button whose selected state mirrors the value,
 * while the icon depends only on row position: row 0 gets the "correct" icon selector and any
 * later row the "incorrect" one. The status flag switches to the after-answer look, which also
 * sets a result background. setStatus only stores the flag, so the owner must notify the adapter
 * afterwards for rows already bound to change. The button is registered as a child click target,
 * so taps go to the owner's item-child click listener.
 */
package com.belvitro.homework.dodo.question.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AfterJudgeQuestionAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    private boolean status = false; //false 代表未答题，true代表答题后

    public AfterJudgeQuestionAdapter(List<Boolean> data, boolean status) {
        super(R.layout.item_fragment_question_judge, data);
        this.status = status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View convertView) {
        BaseViewHolder viewHolder = super.createBaseViewHolder(convertView);
        AutoUtils.auto(convertView);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        helper.addOnClickListener(R.id.ibtn_question_content);
        ImageButton ibtn = (ImageButton) helper.getView(R.id.ibtn_question_content);
        if (!status) {
            // 未答题
            ibtn.setSelected(item);
            // Position, not the item, picks the icon; for example, data [false, true] shows an
            // unselected correct icon and a selected incorrect icon.
            if (helper.getAdapterPosition() == 0) {
                ibtn.setImageResource(R.drawable.selector_judge_question_src_correct);
            } else {
                ibtn.setImageResource(R.drawable.selector_judge_question_src_incorrect);
            }
        } else {
            // 已答题
            ibtn.setSelected(item);
            ibtn.setBackgroundResource(R.drawable.selector_judge_result_error_backgroud_after);
            if (helper.getAdapterPosition() == 0) {// 0是正确
                ibtn.setImageResource(R.drawable.selector_judge_question_src_correct);
            } else {
                ibtn.setImageResource(R.drawable.selector_judge_question_src_incorrect);
            }
        }
    }
}
