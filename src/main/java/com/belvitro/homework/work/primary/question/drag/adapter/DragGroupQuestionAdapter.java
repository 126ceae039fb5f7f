/*
 * Shows grouped drag questions as a two-level list. The outer adapter gives each group, a list of
 * DragGroupQuestionAdapterBean, one row with a title image and a nested vertical RecyclerView. The
 * nested DragGroupQuestionItemAdapter shows each question of that group as one line of text. The
 * title image's height is scaled to the number of questions in the group.
 */
package com.belvitro.homework.work.primary.question.drag.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 组合拖拽题目
 */

public class DragGroupQuestionAdapter extends BaseQuickAdapter<List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean>, BaseViewHolder> {
    public DragGroupQuestionAdapter(List<List<DragGroupQuestionAdapterBean>> groupQuestions) {
        super(R.layout.work_item_work_primary_drag_question_type_4, groupQuestions);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils.auto scales each outer row view to the screen once, when its holder is
        // created.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<DragGroupQuestionAdapterBean> item) {
        RecyclerView recyclerview_question_item = helper.getView(R.id.recyclerview_question_item);
        ImageView iv_question_title = helper.getView(R.id.iv_question_title);

        // The height is 80 design units per question, converted to a screen height by
        // AutoUtils.getPercentHeightSize. For example, a group of 3 questions asks for 240 units,
        // and an empty group gives zero height.
        ViewGroup.LayoutParams layoutParams = iv_question_title.getLayoutParams();
        layoutParams.height = AutoUtils.getPercentHeightSize(80 * item.size());
        iv_question_title.setLayoutParams(layoutParams);

        // A new layout manager and item adapter are created each time a row is bound, including
        // when a recycled row is rebound for another group.
        recyclerview_question_item.setLayoutManager(new LinearLayoutManager(mContext));
        DragGroupQuestionItemAdapter dragGroupQuestionItemAdapter = new DragGroupQuestionItemAdapter(item);
        recyclerview_question_item.setAdapter(dragGroupQuestionItemAdapter);
    }

    /**
     * One question in a group: its text, the answer filled in so far and whether it is finished.
     * The two-argument constructor leaves answer null.
     */
    public static class DragGroupQuestionAdapterBean {
        String question;
        String answer;
        boolean hasFinished;

        public DragGroupQuestionAdapterBean(String question, boolean hasFinished) {
            this.question = question;
            this.hasFinished = hasFinished;
        }

        public DragGroupQuestionAdapterBean(String question, String answer, boolean hasFinished) {
            this.question = question;
            this.answer = answer;
            this.hasFinished = hasFinished;
        }


        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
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

    public static class DragGroupQuestionItemAdapter extends BaseQuickAdapter<DragGroupQuestionAdapterBean, BaseViewHolder> {
        public DragGroupQuestionItemAdapter(List<DragGroupQuestionAdapterBean> groupQuestions) {
            super(R.layout.work_item_work_primary_drag_question_type_4_item, groupQuestions);
        }

        @Override
        protected void convert(BaseViewHolder helper, DragGroupQuestionAdapterBean item) {
            // changHtmlTo turns the question's HTML into text before the answer is merged in. The
            // answer is null for beans built with the two-argument constructor.
            String question = StringUtils.changHtmlTo(item.getQuestion());
            String content = StringUtils.combineQuestongAndAnswer(question, item.getAnswer());
            helper.setText(R.id.tv_answer, content);
        }
    }
}
