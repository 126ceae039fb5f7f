/*
 * Binds a list of ShoppingType items to rows of the shop_item_main_subject layout, one row per
 * item, through BaseQuickAdapter's convert callback.
 */
package com.belvitro.shopping.main;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.shopping.R;

import java.util.List;

public class ShopSubjectAdapter extends BaseQuickAdapter<ShoppingType,BaseViewHolder>{

    public ShopSubjectAdapter(@Nullable List<ShoppingType> data) {
        super(R.layout.shop_item_main_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingType item) {
        // The item's isShow flag drives both the divider and the text colour: true shows the
        // divider with the blue colour, false hides the divider but keeps its space (INVISIBLE,
        // not GONE) and uses the other colour.
        helper.getView(R.id.view_divider).setVisibility(item.isShow()?View.VISIBLE:View.INVISIBLE);
        ((TextView)helper.getView(R.id.tv_subject_name)).setTextColor(item.isShow()?
                mContext.getResources().getColor(R.color.ask_question_word_blue):
                mContext.getResources().getColor(R.color.work_analyze_correct_answer));
        helper.setText(R.id.tv_subject_name,item.getCategory_name());
    }
}
