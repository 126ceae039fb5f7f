/*
 * Shows each match-question result as a selected text button holding its content. When the
 * constructor's status flag is true, it also colours the button by whether that pairing was
 * correct. The flag is fixed for the adapter instance and is read by convert for every row.
 */
package com.belvitro.homework.dodo.analyze.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.analyze.MatchResultFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchResultAdapter extends BaseQuickAdapter<MatchResultFragment.MatchResult,BaseViewHolder> {
    boolean showError=false;
    List<Float> mUserPoints = new ArrayList<>();
    Context context;
    public MatchResultAdapter(Context context, List<MatchResultFragment.MatchResult> datas, boolean status) {
        super(R.layout.item_fragment_question_match,datas);
        this.context=context;
        this.showError=status;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder =  super.createBaseViewHolder(view);
        // AutoUtils rescales the inflated item's dimensions to the current screen before the
        // holder is returned.
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchResultFragment.MatchResult item) {
        helper.setText(R.id.btn_question_content,item.getContent());
        TextView view = helper.getView(R.id.btn_question_content);
        view.setSelected(true);
        // The background changes only in error-display mode: the red drawable marks an incorrect
        // pairing and the blue one a correct pairing. Otherwise the layout's own background stays.
        if (showError){
            view.setSelected(true);
            if (!item.isCorrect()){
                view.setBackground(mContext.getResources().getDrawable(R.drawable.macth_background_red));
            }else {
                view.setBackground(mContext.getResources().getDrawable(R.drawable.macth_background_blue));
            }
        }
    }
}
