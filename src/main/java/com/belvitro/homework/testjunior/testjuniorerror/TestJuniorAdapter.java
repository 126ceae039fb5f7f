/*
 * Renders the flattened wrong-question list built by TestJuniorErrorFragment. Item type 2 rows are
 * month headers, and type 1 rows are subject entries showing their wrong-question count. The
 * fragment supplies the list and the overall total string when it builds the adapter. convert
 * picks the binding from each row's view type. The fragment's child-click listener reacts to the
 * relative_error area that is registered here.
 */
package com.belvitro.homework.testjunior.testjuniorerror;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class TestJuniorAdapter extends BaseMultiItemQuickAdapter<TestJuniorErrorFragment.Mistaken, BaseViewHolder> {

    private Context mContext;
    private String count;
    private View view;

    public TestJuniorAdapter(Context context,List<TestJuniorErrorFragment.Mistaken> list,String allcount) {
        super(list);
        mContext=context;
        count=allcount;
        // The numbers 1 and 2 must match the itemType values the fragment gives Mistaken rows.
        addItemType(1, R.layout.item_fragment_mistaken_collections_error_content);
        addItemType(2, R.layout.item_fragment_mistaken_collections_month);


    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Scales the inflated row's dimensions with the autolayout helper before the holder is
        // used.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(final BaseViewHolder holder,TestJuniorErrorFragment.Mistaken item) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        switch (holder.getItemViewType()) {
            case 1:
                // Type 1 rows carry a son and no month, and only these rows register
                // relative_error as a tap target.
                holder.setText(R.id.tv_title, item.getSon().getSe_name())
                        .setText(R.id.tv_count, "错题量：" + item.getSon().getWrongnum() + "题").addOnClickListener(R.id.relative_error);
                break;
            case 2:
                holder.setText(R.id.btn_month, item.getMonth());
                TextView tv = holder.getView(R.id.btn_count);
                // only the first month header shows the total count
                if (holder.getLayoutPosition() == 0) {
                    tv.setVisibility(View.VISIBLE);
                    // count is the response's allcount text, used unparsed; for example "12" is
                    // shown as 共12题.
                    tv.setText("共" + count + "题");
                } else {
                    tv.setVisibility(View.GONE);
                }
                break;
        }
    }
}
