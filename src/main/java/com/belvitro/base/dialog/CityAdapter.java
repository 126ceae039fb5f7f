/*
 * Renders SelectType rows with the item_city layout and highlights one chosen row. The selection
 * lives in the data items themselves. setSelectedPosition writes the chosen index into the
 * matching item and -1 into every other item, then redraws. convert compares each item's stored
 * index with the row's layout position to pick the highlighted or plain text and background
 * colours.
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

public class CityAdapter extends BaseQuickAdapter<SelectType, BaseViewHolder> {
    private Context mContext;

    public CityAdapter(Context context, List<SelectType> list) {
        super(R.layout.item_city, list);
        this.mContext = context;

    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Each newly created row view goes through AutoUtils.auto before its holder is returned,
        // so this runs once per created view rather than on every bind.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectType select) {
        baseViewHolder.setText(R.id.tv_type, select.getName());
        final TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        final LinearLayout linear_type = baseViewHolder.getView(R.id.linear_type);
        // A row is highlighted only when its item's stored index equals its own position. For
        // example, after setSelectedPosition(2) item 2 holds 2 and the rest hold -1, which never
        // equals a position.
        if (select.getSelectedPosition() == baseViewHolder.getLayoutPosition()) {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.green_homework_text));
            linear_type.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
        } else {
            tv_type.setTextColor(mContext.getResources().getColor(R.color.font_6));
            linear_type.setBackgroundColor(mContext.getResources().getColor(R.color.white));

        }

    }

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
