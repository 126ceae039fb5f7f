/*
 * Renders each Answer as a numbered cell whose text, font and selected state come from the item.
 * BaseQuickAdapter inflates layoutResId for each row and calls convert once per bound position.
 */
package com.belvitro.homework.dodo.conclude;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.answercard.Answer;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ConcludeAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    public ConcludeAdapter(int layoutResId, List<Answer> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils.auto rescales the freshly inflated item view's dimensions for the screen
        // before the holder is used.
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {
        helper.setText(R.id.btn_num, item.getStr());
        // The selector background changes its look according to the view's selected state, which
        // is set below.
        helper.setBackgroundRes(R.id.btn_num, R.drawable.selector_answer_card_background3);
        TextView textView = helper.getView(R.id.btn_num);
        // The typeface is read from the assets on every bind. The asset path must exist, or
        // createFromAsset throws.
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/dictation_main.TTF"));
        // selected state marks a correctly answered question
        textView.setSelected(item.isCorrect());
    }
}
