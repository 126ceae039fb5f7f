/*
 * Lists match results as content buttons. When showError is set, each button is drawn selected and
 * gets the error background if isCorrect() is false, otherwise the normal match background. With
 * showError false, neither selection nor background is touched, so the layout's own look stays.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.result.match.MatchResultFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NewMatchResultAdapter extends BaseQuickAdapter<MatchResultFragment.MatchResult, BaseViewHolder> {

    boolean showError = false;
    Context context;

    public NewMatchResultAdapter(Context context, List<MatchResultFragment.MatchResult> listData, boolean showError) {
        super(R.layout.work_item_fragment_result_match, listData);
        this.context = context;
        this.showError = showError;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Runs the autolayout library's AutoUtils.auto on each new item view, as ChoiceAdapter
        // does.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MatchResultFragment.MatchResult matchResult) {
        baseViewHolder.setText(R.id.btn_question_content, matchResult.getContent());
        TextView textView = baseViewHolder.getView(R.id.btn_question_content);
        if (showError) {
            textView.setSelected(true);
            if (!matchResult.isCorrect()) {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_match_question_error));
            } else {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.work_bg_match_question));
            }
        }
    }
}
