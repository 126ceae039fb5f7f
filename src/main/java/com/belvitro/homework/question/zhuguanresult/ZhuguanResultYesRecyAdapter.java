/*
 * Lists the reference answers of a subjective question, one row each. It passes each row's
 * position to ZhuGuanUtils.changePosition and hides the index label when there is only one answer.
 */
package com.belvitro.homework.question.zhuguanresult;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.question.ZhuGuanUtils;

import java.util.List;

public class ZhuguanResultYesRecyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Number of reference answers. It stays 0 until setList_size is called, so rows bound before
     * then show the index label.
     */
    private int list_size;

    public ZhuguanResultYesRecyAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.recy_item_zhuguan_result, data);
    }

    public void setList_size(int list_size) {
        this.list_size = list_size;
        // Rebinds all rows so convert sees the new count.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int position = helper.getLayoutPosition();
        TextView textView = (TextView) helper.getView(R.id.recy_item_zhuguan_text);
        TextView recy_item_zhuguan_text_index = (TextView) helper.getView(R.id.recy_item_zhuguan_text_index);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.lin_zhuguan);
        ZhuGuanUtils.changePosition(position, recy_item_zhuguan_text_index);
        // For example, one answer hides the index label, while two or more show it on every row.
        // Both branches set the visibility, so a recycled row never keeps the old value.
        if (list_size == 1) {
            recy_item_zhuguan_text_index.setVisibility(View.GONE);
        } else {
            recy_item_zhuguan_text_index.setVisibility(View.VISIBLE);
        }
        textView.setText(item);
    }
}
