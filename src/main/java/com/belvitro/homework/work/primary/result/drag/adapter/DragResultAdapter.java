/*
 * Binds one row per plain drag answer, reusing DragGroupResultAdapter's bean.
 * StringUtils.changHtmlTo converts the answer text before it is displayed, and wrong answers get
 * the error background. AutoUtils scales the views once per holder.
 */
package com.belvitro.homework.work.primary.result.drag.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragResultAdapter extends BaseQuickAdapter<DragGroupResultAdapter.DragGroupResultAdapterBean,BaseViewHolder>{

    public DragResultAdapter(List<DragGroupResultAdapter.DragGroupResultAdapterBean> datas) {
        super(R.layout.work_item_work_primary_drag_result_type_1,datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragGroupResultAdapter.DragGroupResultAdapterBean bean) {

        View tv_answer = helper.getView(R.id.tv_answer);
        // The background is set in both branches, so a recycled row cannot keep the error mark of
        // the answer it showed before.
        if (!bean.isCorrect()) {//答错了
            tv_answer.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_question_error_item));
        }else{
            tv_answer.setBackground(null);
        }
        // The stored result is passed through changHtmlTo rather than shown raw, so the text view
        // receives its converted form.
        helper.setText(R.id.tv_answer,StringUtils.changHtmlTo(bean.getResult()));

    }
}
