/*
 * Shows a correctness tag for each Boolean row: true gives the "正确" label on the correct-mark
 * image in the primary color, false gives the "错误" label on the incorrect-mark image. The from
 * mode picks which kind is shown and hides the other kind with INVISIBLE, so the row keeps its
 * space. The caller supplies the layout, but it must contain a tv_error TextView. The original
 * text colors of that view are saved when each holder is created and reused for false tags.
 */
package com.belvitro.homework.dodo.question.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MatchErrorTagAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    private int from = 0; //1 只显示正确标记，2 只显示错误标记，其他都显示
    private ColorStateList errorTextColors;

    /**
     * This constructor leaves from at 0, so both correct and incorrect tags are shown.
     */
    public MatchErrorTagAdapter(int layoutResId, List<Boolean> data) {
        super(layoutResId, data);
    }

    public MatchErrorTagAdapter(int layoutResId, List<Boolean> data, int from) {
        super(layoutResId, data);
        this.from = from;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View convertView) {
        BaseViewHolder viewHolder = super.createBaseViewHolder(convertView);
        // Read from a freshly created holder before convert can recolor it, so it holds the
        // layout's own text colors; each new holder writes the same value again because all rows
        // use one layout.
        errorTextColors = ((TextView) viewHolder.getView(R.id.tv_error)).getTextColors();
        AutoUtils.auto(convertView);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        TextView tvError = (TextView) helper.getView(R.id.tv_error);
        // Visibility is reset on every bind, because the filter branches set INVISIBLE and a
        // recycled view would otherwise stay hidden.
        tvError.setVisibility(View.VISIBLE);
        // Mode 1 example: data [true, false] shows "正确" in row 0 and an empty gap in row 1.
        if (from == 1) {
            if (item) {
                tvError.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_correct));
                tvError.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvError.setText("正确");
            } else {
                tvError.setVisibility(View.INVISIBLE);
            }
        } else if (from == 2) {
            if (item) {
                tvError.setVisibility(View.INVISIBLE);
            } else {
                tvError.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_incorrect));
                tvError.setText("错误");
            }
        } else {
            if (item) {
                tvError.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_correct));
                tvError.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvError.setText("正确");
            } else {
                tvError.setBackground(mContext.getResources().getDrawable(R.mipmap.homework_match_incorrect));
                // The saved layout colors undo the primary color that a recycled view may still
                // carry from a true row.
                tvError.setTextColor(errorTextColors);
                tvError.setText("错误");
            }
        }
    }

}
