/*
 * Draws one correct or wrong tag per Boolean item for match results. The from value chooses what
 * is visible: 1 shows only correct tags, 2 shows only wrong tags, and any other value shows both.
 */
package com.belvitro.homework.work.primary.result.match;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MatchErrorTagAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    /**
     * 0 by default, so the two-argument constructor takes the show-both branch.
     */
    private int from = 0;

    /**
     * Text colours the tag has before any binding changes them.
     */
    private ColorStateList defaultTextColors;

    public MatchErrorTagAdapter(int layoutResId, List<Boolean> data) {
        super(layoutResId, data);
    }

    public MatchErrorTagAdapter(int layoutResId, List<Boolean> data, int from) {
        super(layoutResId, data);
        this.from = from;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        TextView tv = helper.getView(R.id.tv_error);
        // The first bound view's colours are saved before any setTextColor call, so a recycled
        // view that turned primary-coloured can get them back in the wrong case below.
        if (defaultTextColors == null) {
            defaultTextColors = tv.getTextColors();
        }
        // A recycled holder may have been made invisible by an earlier item, so visibility is
        // reset before each branch decides.
        tv.setVisibility(View.VISIBLE);
        if (from == 1) {
            if (item) {
                tv.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_correct));
                tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv.setText("正确");
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
        } else if (from == 2) {
            if (item) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                // In this mode the text colour is not reset, unlike the show-both branch.
                tv.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_incorrect));
                tv.setText("错误");
            }
        } else {
            if (item) {
                tv.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_correct));
                tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tv.setText("正确");
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_incorrect));
                // This restores the colours saved on first bind, undoing the primary colour a
                // correct item may have left on a reused view.
                tv.setTextColor(defaultTextColors);
                tv.setText("错误");
            }
        }
    }
}
