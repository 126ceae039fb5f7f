/*
 * Renders each Boolean as an image button whose selected state mirrors the value, with row 0
 * standing for the "correct" choice and any later row for "incorrect". Before answering, only the
 * icon selector changes with position. After answering, a result background and result icon
 * selectors are used instead. status is fixed by the constructor, so the owner switches modes by
 * building a new adapter. The button is registered as a child click target for the owner's
 * listener.
 */
package com.belvitro.homework.dodo.question.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class JudgeQuestionAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    private boolean status = false; //false 代表未答题，true代表答题后

    public JudgeQuestionAdapter(List<Boolean> data, boolean status) {
        super(R.layout.item_fragment_question_judge, data);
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
            //未答题
            ibtn.setSelected(item);
            // The icon is chosen by position, not by the item; the item only sets the selected
            // state.
            if (helper.getAdapterPosition() == 0) {
                ibtn.setImageResource(R.drawable.selector_judge_question_src_correct);
            } else {
                ibtn.setImageResource(R.drawable.selector_judge_question_src_incorrect);
            }
        } else {
            //已答题
            ibtn.setSelected(item);
            // The answered branch uses result icon and background drawables that differ from the
            // unanswered branch, so the two modes look different for the same data.
            ibtn.setBackgroundResource(R.drawable.selector_judge_result_error_backgroud);
            if (helper.getAdapterPosition() == 0)//0是正确
                ibtn.setImageResource(R.drawable.selector_judge_result_src_correct);
            else
                ibtn.setImageResource(R.drawable.selector_judge_result_src_incorrect);
        }
    }

}
