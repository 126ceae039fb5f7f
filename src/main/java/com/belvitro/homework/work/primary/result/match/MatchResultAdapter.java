/*
 * Lists each match result's text in a button-like view. When showError is set, every item is
 * marked selected and gets an error background if its result is null or not correct, and the
 * normal match background otherwise.
 */
package com.belvitro.homework.work.primary.result.match;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MatchResultAdapter extends BaseQuickAdapter<MatchResultFragment.MatchResult, BaseViewHolder> {

    boolean showError = false;
    Context context;

    public MatchResultAdapter(Context context, List<MatchResultFragment.MatchResult> data, boolean showError) {
        super(R.layout.work_item_fragment_result_match, data);
        this.context = context;
        this.showError = showError;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return holder;
    }
    @Override
    protected void convert(BaseViewHolder helper, MatchResultFragment.MatchResult result) {
        // A null result shows the fixed placeholder text instead of content, and it still counts
        // as an error below.
        if (result == null) {
            helper.setText(R.id.btn_question_content,"测试");
        }else {
        helper.setText(R.id.btn_question_content,result.getContent());
        }
        TextView tv = helper.getView(R.id.btn_question_content);
        // When showError is false, selection and background stay as the layout defines them, so no
        // correctness is shown.
        if(showError){
            // Every item is selected in error mode, whatever its correctness, so selection alone
            // does not tell right from wrong here.
            tv.setSelected(true);
            if (result == null) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_match_question_error));
            }else {
                if(!result.isCorrect()){
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_match_question_error));
                }else {
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_match_question));
                }
            }
        }
    }
}
