/*
 * Lists single drag questions, one row each, reusing the bean from DragGroupQuestionAdapter. Each
 * row shows the question, with its HTML turned into text, and the current answer merged in by
 * StringUtils.combineQuestongAndAnswer. This builds the same text that
 * DragGroupQuestionItemAdapter shows for a grouped question.
 */
package com.belvitro.homework.work.primary.question.drag.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragQuestionAdapter extends BaseQuickAdapter<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean, BaseViewHolder> {
    public DragQuestionAdapter(List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> datas) {
        super(R.layout.work_item_work_primary_drag_question_type_1, datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils.auto scales each item view to the screen once, when its holder is created.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragGroupQuestionAdapter.DragGroupQuestionAdapterBean item) {
        String question = StringUtils.changHtmlTo(item.getQuestion());
        // The answer is null for beans made with the two-argument constructor, so
        // combineQuestongAndAnswer can be handed a null answer.
        String content = StringUtils.combineQuestongAndAnswer(question, item.getAnswer());
        helper.setText(R.id.tv_answer, content);
    }
}
