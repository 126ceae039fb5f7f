/*
 * Shows drag-question results grouped into rows. Each outer item is a list of answer beans, shown
 * in a nested vertical RecyclerView whose rows the inner adapter draws, with an error background
 * on wrong answers. The outer convert sizes the title image to the group's length and gives each
 * group a fresh inner adapter. AutoUtils scales the views once, when their holder is created. Each
 * bean holds one answer text and whether it was right.
 */
package com.belvitro.homework.work.primary.result.drag.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragGroupResultAdapter extends BaseQuickAdapter<List<DragGroupResultAdapter.DragGroupResultAdapterBean >,BaseViewHolder>{

    public DragGroupResultAdapter(List<List<DragGroupResultAdapterBean>> datas) {
        super(R.layout.work_item_work_primary_drag_result_type_4,datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // The base class builds the holder first, then AutoUtils rescales the inflated view, so
        // each row is scaled once at creation rather than on every bind.
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<DragGroupResultAdapterBean> bean) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_question_item);
        ImageView iv_question_title = helper.getView(R.id.iv_question_title);
        ViewGroup.LayoutParams layoutParams = iv_question_title.getLayoutParams();
        // The title image grows by 80 design units per answer to match the nested list. A group of
        // 3 answers gives 240 units, which AutoUtils converts to screen pixels; an empty group
        // gives height 0.
        layoutParams.height= AutoUtils.getPercentHeightSize(80*bean.size());
        iv_question_title.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A new inner adapter is set on each bind because a recycled row may now show a different
        // group.
        recyclerView.setAdapter(new DragGroupQuestionItemAdapter(bean));

    }
    public static class DragGroupResultAdapterBean{
        String result;
        boolean isCorrect;

        public DragGroupResultAdapterBean(String result, boolean isCorrect) {
            this.result = result;
            this.isCorrect = isCorrect;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public boolean isCorrect() {
            return isCorrect;
        }

        public void setCorrect(boolean correct) {
            isCorrect = correct;
        }
    }
    public static class DragGroupQuestionItemAdapter extends BaseQuickAdapter<DragGroupResultAdapterBean,BaseViewHolder>{

        public DragGroupQuestionItemAdapter(List<DragGroupResultAdapterBean> datas) {
            super(R.layout.work_item_work_primary_drag_question_type_4_item, datas);
        }


        @Override
        protected void convert(BaseViewHolder helper, DragGroupResultAdapterBean bean) {
            TextView tv_answer = helper.getView(R.id.tv_answer);
            helper.setText(R.id.tv_answer,bean.getResult());
            // Both branches set the background, so a recycled row never keeps a previous row's
            // error mark.
            if (!bean.isCorrect()) {//答错了
                tv_answer.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_question_error_item));
            }else{
                tv_answer.setBackground(null);
            }

        }
    }

}
