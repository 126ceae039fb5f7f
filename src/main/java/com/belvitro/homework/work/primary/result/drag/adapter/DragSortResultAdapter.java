/*
 * Lists sort-drag results, one row per answer, showing its row label and answer text. A wrong
 * answer paints the whole row root with the error background. Each bean carries three values that
 * the constructor sets and convert reads: the label, the answer and whether it was correct.
 * AutoUtils scales the views once, when the holder is created.
 */
package com.belvitro.homework.work.primary.result.drag.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragSortResultAdapter extends BaseQuickAdapter<DragSortResultAdapter.DragSortResultAdapterBean,BaseViewHolder>{

    public DragSortResultAdapter(List<DragSortResultAdapterBean> datas) {
        super(R.layout.work_item_work_primary_drag_result_type_3,datas);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragSortResultAdapterBean bean) {

        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout linearRoot = helper.getView(R.id.linear_root);

        // Appending "" turns a null label or answer into the text "null" instead of passing null.
        // setText returns the holder, which lets the two calls chain.
        helper.setText(R.id.iv_question_title, bean.getIndex()+"")//所在行
        .setText(R.id.tv_answer,bean.getResult()+"");

        // The error mark goes on the root layout, not just the text; the else clears it for
        // recycled rows.
        if (!bean.isCorrect()) {//答错了
            linearRoot.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_question_error_item));
        }else{
            linearRoot.setBackground(null);
        }

    }
    public static class DragSortResultAdapterBean{
        /**
         * Row label kept as text and shown in the title view.
         */
        String index;
        String result;
        boolean isCorrect;

        public DragSortResultAdapterBean(String index ,String result, boolean isCorrect) {
            this.index = index;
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

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
