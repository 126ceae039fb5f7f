/*
 * Lists the rows of a sort question. Each row has a full-width bracket pair holding the order
 * index, with the question text beside it. The index is held as a string in the bean, so a caller
 * changes what appears in the brackets by setting the index and refreshing the adapter.
 */
package com.belvitro.homework.work.primary.question.drag.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragSortQuestionAdapter extends BaseQuickAdapter<DragSortQuestionAdapter.DragSortQuestionAdapterBean, BaseViewHolder> {
    public DragSortQuestionAdapter(List<DragSortQuestionAdapterBean> data) {
        super(R.layout.work_item_work_primary_drag_question_type_3, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils.auto scales each item view to the screen once, when its holder is created.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragSortQuestionAdapterBean item) {
        // The index is merged into the fixed bracket text "（ ）" by the same helper that merges
        // answers into question text in the other drag adapters.
        String index = StringUtils.combineQuestongAndAnswer("（ ）", item.getIndex());
        helper.setText(R.id.iv_question_title, index)
                .setText(R.id.tv_answer, "" + item.getQuestion());
    }

    /**
     * Data for one row: the index shown in the brackets, the question text and a finished flag
     * that convert does not read.
     */
    public static class DragSortQuestionAdapterBean {
        String index;
        String question;
        boolean hasFinished;

        public DragSortQuestionAdapterBean(String index, String question, boolean hasFinished) {
            this.index = index;
            this.question = question;
            this.hasFinished = hasFinished;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public boolean isHasFinished() {
            return hasFinished;
        }

        public void setHasFinished(boolean hasFinished) {
            this.hasFinished = hasFinished;
        }
    }
}
