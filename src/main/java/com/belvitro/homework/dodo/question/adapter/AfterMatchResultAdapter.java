/*
 * Shows graded match results, one MatchResult per row, with its content text on a button that is
 * always selected. When showError is set, each button's background is replaced by one drawable for
 * incorrect results and another for correct ones. Without showError the layout's own background
 * stays as it is.
 */
package com.belvitro.homework.dodo.question.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.question.AfterMatchQuestionFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AfterMatchResultAdapter extends BaseQuickAdapter<AfterMatchQuestionFragment.MatchResult, BaseViewHolder> {
    /**
     * Fixed at construction; there is no setter, so switching grading display on or off needs a
     * new adapter.
     */
    boolean showError = false;
    List<Float> mUserPoints = new ArrayList<Float>();
    Context context;


    public AfterMatchResultAdapter(Context context, List<AfterMatchQuestionFragment.MatchResult> data, boolean showError) {
        super(R.layout.item_fragment_question_match, data);
        this.context = context;
        this.showError = showError;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View convertView) {
        BaseViewHolder viewHolder = super.createBaseViewHolder(convertView);
        AutoUtils.auto(convertView);
        return viewHolder;
    }


    @Override
    protected void convert(BaseViewHolder holder, AfterMatchQuestionFragment.MatchResult item) {
        holder.setText(R.id.btn_question_content, item.getContent());
        TextView btn = (TextView) holder.getView(R.id.btn_question_content);
        // Selected is applied before the showError check, so rows look selected even when no
        // grading background is applied.
        btn.setSelected(true);
        if (showError) {
            btn.setSelected(true);
            if (!item.isCorrect()) {
                // Drawables come from mContext, which is inherited from the base adapter, not from
                // the context field passed to the constructor.
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.macth_background_red_after));
            } else {
                btn.setBackground(mContext.getResources().getDrawable(R.drawable.macth_background_blue_after));
            }
        }
    }


}
