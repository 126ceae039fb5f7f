/*
 * Binds a list of Boolean flags to image buttons for a true/false question, in answering mode or
 * result mode depending on the constructor's status flag. Each button's selected state mirrors its
 * Boolean. Its icon depends only on position: position 0 gets the correct-style image and every
 * later position the incorrect-style one.
 */
package com.belvitro.homework.dodo.analyze.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class JudgeResultAdapter extends BaseQuickAdapter<Boolean,BaseViewHolder> {

    /**
     * false keeps the answering drawables; true switches convert to the result drawables and adds
     * the error background.
     */
    private boolean status=false;

    public JudgeResultAdapter(List<Boolean>datas,boolean status) {
        super(R.layout.item_fragment_question_judge,datas);
        this.status=status;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder =  super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        // Registering the child click lets the list's child-click listener receive taps on this
        // button.
        helper.addOnClickListener(R.id.ibtn_question_content);
        ImageButton button = (ImageButton) helper.getView(R.id.ibtn_question_content);
        if (!status){
            // setSelected unboxes item, so a null entry in the list throws here.
            button.setSelected(item);
            if (helper.getAdapterPosition()==0){
                button.setImageResource(R.drawable.selector_judge_question_src_correct);
            }else {
                button.setImageResource(R.drawable.selector_judge_question_src_incorrect);
            }

        }else {
            button.setSelected(item);
            button.setBackgroundResource(R.drawable.selector_judge_result_error_backgroud);
            if (helper.getAdapterPosition()==0){
                button.setImageResource(R.drawable.selector_judge_result_src_correct);
            }else {
                button.setImageResource(R.drawable.selector_judge_result_src_incorrect);
            }
        }

    }
}
