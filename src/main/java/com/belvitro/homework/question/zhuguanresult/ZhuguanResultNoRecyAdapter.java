/*
 * Lists the user's answers to a subjective question, one row per answer. Each row passes its
 * position and index label to ZhuGuanUtils.changePosition and gets a background chosen by that
 * answer's grade flag.
 */
package com.belvitro.homework.question.zhuguanresult;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.belvitro.homework.question.ZhuGuanDialog;
import com.belvitro.homework.question.ZhuGuanUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhuguanResultNoRecyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Grade flags parallel to the adapter data, where entry i grades row i.
     */
    private List<String> list = new ArrayList<>();
    private ZhuGuanDialog zhuGuanDialog;

    /**
     * data supplies the rows and list supplies the grades. list needs at least as many entries as
     * there are rows, because convert looks up each grade by row position.
     */
    public ZhuguanResultNoRecyAdapter(Context context, @Nullable List<String> data, List<String> list) {
        super(R.layout.recy_item_zhuguan, data);
        this.list = list;
    }

    //list：记录填空是否填正确     item:用户答案
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The layout position picks both the index handed to ZhuGuanUtils and the grade entry.
        int position = helper.getLayoutPosition();
        TextView textView = (TextView) helper.getView(R.id.recy_item_zhuguan_text);
        TextView recy_item_zhuguan_text_index = (TextView) helper.getView(R.id.recy_item_zhuguan_text_index);
        LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.lin_zhuguan);
        ZhuGuanUtils.changePosition(position, recy_item_zhuguan_text_index);

        textView.setText(item);
        //根据是否答对设置背景
        if ("1".equals(list.get(position))) {
            linearLayout.setBackgroundResource(R.drawable.recy_item_zhuguan_shape);

        } else {
            // Any flag other than "1", including "0", gets this background.
            linearLayout.setBackgroundResource(R.drawable.recy_item_zhuguan_shape_no);

        }

    }
}
