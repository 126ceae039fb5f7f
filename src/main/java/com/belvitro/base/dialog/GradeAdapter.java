/*
 * Lists SelectType rows with the item_city layout, passing each new row view through AutoUtils.
 * convert sets only the row text from each item's name. setSelectedPosition stores the chosen
 * index in the matching item and -1 in the others, then redraws.
 */
package com.belvitro.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.R;
import com.belvitro.base.entity.SelectType;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GradeAdapter extends BaseQuickAdapter<SelectType, BaseViewHolder> {
    private Context mContext;

    public GradeAdapter(Context context, List<SelectType> list) {
        super(R.layout.item_city, list);
        this.mContext = context;

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectType select) {
        baseViewHolder.setText(R.id.tv_type, select.getName());
        final TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        final LinearLayout linear_type = baseViewHolder.getView(R.id.linear_type);

    }

    /**
     * For example, on nine items setSelectedPosition(3) leaves item 3 holding 3 and items 0–2 and
     * 4–8 holding -1. A position outside the range leaves every item at -1.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getItemCount(); i++) {
            SelectType t = getData().get(i);
            if (i == position) {
                t.setSelectedPosition(position);
            } else {
                t.setSelectedPosition(-1);
            }

        }
        notifyDataSetChanged();

    }
}
