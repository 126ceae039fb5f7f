/*
 * Lists horizontal drag results, one row per question entry. Each row shows the entry's words
 * joined by spaces, loads the entry's picture into the title image with Glide, and marks the row
 * with an error background when the answer was wrong. The bean pairs a
 * DragHorizontalQuestion.ConsBean with a correctness flag, and convert reads only that bean.
 * AutoUtils scales the views once, when the holder is created.
 */
package com.belvitro.homework.work.primary.result.drag.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DragHorizontalResultAdapter extends BaseQuickAdapter<DragHorizontalResultAdapter.DragHorizontalResultAdapterBean,BaseViewHolder>{

    public DragHorizontalResultAdapter(List<DragHorizontalResultAdapterBean> data) {
        super(R.layout.work_item_work_primary_drag_result_type_2,data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, DragHorizontalResultAdapterBean bean) {
        ImageView iv_question_title = helper.getView(R.id.iv_question_title);
        LinearLayout linearRoot = helper.getView(R.id.linear_root);

        StringBuilder sb = new StringBuilder();
        // A null or empty word list shows an empty answer instead of going through the join below.
        if(bean.getResult().getQuestion()==null||bean.getResult().getQuestion().size()==0){
            helper.setText(R.id.tv_answer,"");
        }else{
            for (String s : bean.getResult().getQuestion()) {
                sb.append(s+" ");
            }
            // Each word is followed by a space, and the last character is cut to drop the trailing
            // one: words "a" and "b" build "a b " and show "a b". The empty check above keeps this
            // from reaching substring(0, -1).
            helper.setText(R.id.tv_answer,sb.toString().substring(0,sb.length()-1));
        }


        Glide.with(mContext).load(bean.getResult().getPicurl()).into(iv_question_title);


        if (!bean.isCorrect()) {//答错了
            // Wrong answers highlight the whole row root; the else clears it so recycled rows lose
            // an old mark.
            linearRoot.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_question_error_item));
        }else{
            linearRoot.setBackground(null);

        }

    }

    /**
     * 设置新宽高
     */
    protected void setImageViewParams(ImageView contentImg, int width, int height) {
        // Writes both sizes into the view's existing layout params and sets them again so the view
        // is laid out with the new size.
        ViewGroup.LayoutParams layoutParams = contentImg.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        contentImg.setLayoutParams(layoutParams);
    }
    public static class DragHorizontalResultAdapterBean{
        /**
         * Question entry whose word list and picture URL the row displays.
         */
        DragHorizontalQuestion.ConsBean result;
        boolean isCorrect;

        public DragHorizontalResultAdapterBean(DragHorizontalQuestion.ConsBean result, boolean isCorrect) {
            this.result = result;
            this.isCorrect = isCorrect;
        }

        public DragHorizontalQuestion.ConsBean getResult() {
            return result;
        }

        public void setResult(DragHorizontalQuestion.ConsBean result) {
            this.result = result;
        }

        public boolean isCorrect() {
            return isCorrect;
        }

        public void setCorrect(boolean correct) {
            isCorrect = correct;
        }
    }
}
