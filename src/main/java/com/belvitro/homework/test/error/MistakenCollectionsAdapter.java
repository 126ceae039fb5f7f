/*
 * Renders the mistakes list as two kinds of row. Type 1 is one record of mistaken questions, with
 * its name, count and time; type 2 is a month header. The fragment builds the flattened list and
 * passes in the overall total, which only the first header shows. Clicks on a record's
 * relative_error area go to the fragment's child-click listener.
 */
package com.belvitro.homework.test.error;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class MistakenCollectionsAdapter extends BaseMultiItemQuickAdapter<MistakenCollectionsFragment.Mistaken, BaseViewHolder> {

    private Context mContext;
    private int thisPosition=3;
    /**
     * Total number of mistaken questions, shown on the top header.
     */
    private int count;

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public MistakenCollectionsAdapter(Context context, List<MistakenCollectionsFragment.Mistaken> data, int count) {
        super(data);

        this.mContext = context;
        this.count = count;
        // These type numbers must match the itemType values the fragment gives each Mistaken.
        addItemType(1, R.layout.item_fragment_mistaken_collections_error_content);
        addItemType(2, R.layout.item_fragment_mistaken_collections_month);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder holder = super.createBaseViewHolder(view);
        // Applies AutoLayout screen scaling to every newly created item view.
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, MistakenCollectionsFragment.Mistaken item) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        switch (holder.getItemViewType()) {
            case 1:
                // wr_time is in seconds; multiplying by 1000 gives the milliseconds that
                // SimpleDateFormat.format expects for the "yyyy-MM-dd HH:mm" text.
                holder.setText(R.id.tv_title, item.getSon().getSe_name())
                        .setText(R.id.tv_count, "错题量：" + item.getSon().getNum() + "题")
                        .setText(R.id.tv_deadline, simpleDateFormat.format(Long.parseLong(item.getSon().getWr_time()) * 1000))
                         .addOnClickListener(R.id.relative_error);

                break;
            case 2:
                holder.setText(R.id.btn_month, item.getMonth());
                TextView view = holder.getView(R.id.btn_count);

                // Layout position 0 is the first month header, so the total appears once at the
                // top. Later headers hide it explicitly, because a recycled view may still be
                // visible from an earlier bind.
                if (holder.getLayoutPosition() == 0) {
                    view.setVisibility(View.VISIBLE);
                    view.setText("共" + count + "题");
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
        }
    }

}
