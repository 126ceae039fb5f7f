/*
 * Shows each ConsBean of a horizontal drag question as one row. Each row holds a picture that
 * Glide loads from the bean's picture URL and the bean's question words joined by single spaces.
 */
package com.belvitro.homework.work.primary.question.drag.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragHorizontalQuestionAdapter extends BaseQuickAdapter<DragHorizontalQuestion.ConsBean, BaseViewHolder> {
    public DragHorizontalQuestionAdapter(List<DragHorizontalQuestion.ConsBean> datas) {
        super(R.layout.work_item_work_primary_drag_question_type_2,datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // AutoUtils.auto scales each item view to the screen once, when its holder is created.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragHorizontalQuestion.ConsBean item) {

        ImageView iv_question_title = helper.getView(R.id.iv_question_title);
        // Glide loads the picture asynchronously into the image view, with the request bound to
        // mContext.
        Glide.with(mContext).load(item.getPicurl()).into(iv_question_title);

        StringBuilder data = new StringBuilder();
        // A null or empty word list sets empty text, so a recycled row does not keep the words of
        // an earlier item.
        if (item.getQuestion() == null || item.getQuestion().size() == 0) {
            helper.setText(R.id.tv_answer,"");
        } else {
            // Each word gets a trailing space, and substring removes the last one. For example,
            // ["a", "b"] builds "a b " and shows "a b".
            for (String s : item.getQuestion()) {
                data.append(s + " ");
            }
            helper.setText(R.id.tv_answer,data.toString().substring(0,data.length() - 1));
        }
    }
}
