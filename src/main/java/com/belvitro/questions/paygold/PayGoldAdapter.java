/*
 * Grid adapter for the recharge options with single selection. hasSels holds one flag per option,
 * and only the first is set at first. Tapping a row forwards its position to the listener, sets
 * that row's flag, clears the others and redraws every row. Each row shows "x" plus asc_fruit, and
 * shows a bonus line only when asc_give is non-empty and not "0".
 */
package com.belvitro.questions.paygold;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PayGoldAdapter extends RecyclerView.Adapter<PayGoldAdapter.PayGoldViewHolder> {
    private Context context;
    /**
     * The same list object the activity refills, so reloaded items appear here.
     */
    private List<PayGold> lists;
    private LayoutInflater inflater;

    /**
     * Selection flags in parallel with lists, sized once in the constructor.
     */
    private List<Boolean> hasSels;


    @Override
    public PayGoldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.questions_item_paygold, parent, false);
        return new PayGoldViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayGoldViewHolder holder, final int position) {

        // The click handler captures the position this holder was bound to.
        holder.item_paygold_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the flags change; the activity uses it to update its
                // price and selection.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                // With 3 items and a tap on index 1, the flags become false, true, false.
                hasSels.set(position, true);
                for (int i = 0; i < lists.size(); i++) {
                    if (i != position) {
                        hasSels.set(i, false);
                    }
                }
                // Rebinds every row so the previous selection is cleared.
                notifyDataSetChanged();
            }
        });

        // The flag is applied as the row view's selected state.
        if (hasSels.get(position)) {
            holder.item_paygold_item.setSelected(true);
        } else {
            holder.item_paygold_item.setSelected(false);
        }
        holder.item_paygold_num.setText("x" + lists.get(position).getAsc_fruit());
        // The bonus line is hidden when asc_give is empty per StringUtils.isEmpty or equals "0";
        // "5" is shown as 赠送5小金果.
        if (StringUtils.isEmpty(lists.get(position).getAsc_give()) || "0".equals(lists.get(position).getAsc_give())) {
            holder.item_paygold_give_num.setVisibility(View.GONE);
        } else {
            holder.item_paygold_give_num.setVisibility(View.VISIBLE);
            holder.item_paygold_give_num.setText("赠送" + lists.get(position).getAsc_give() + "小金果");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return lists == null ? 0 : lists.size();
    }

    public PayGoldAdapter(Context context, List<PayGold> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        // 默认选中第一项
        hasSels = new ArrayList<>();
        // 3 items give true, false, false, and an empty list gives no flags.
        for (int i = 0; i < lists.size(); i++) {
            if (i == 0) {
                hasSels.add(true);
            } else {
                hasSels.add(false);
            }

        }
    }


    class PayGoldViewHolder extends RecyclerView.ViewHolder {
        private TextView item_paygold_num;
        private TextView item_paygold_give_num;
        private AutoLinearLayout item_paygold_item;

        public PayGoldViewHolder(View itemView) {
            super(itemView);
            item_paygold_item = (AutoLinearLayout)
                    itemView.findViewById(R.id.item_paygold_item);
            item_paygold_num = (TextView)
                    itemView.findViewById(R.id.item_paygold_num);
            item_paygold_give_num = (TextView)
                    itemView.findViewById(R.id.item_paygold_give_num);
        }
    }

    /**
     * Only one listener is held, so a later call replaces it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 点击事件的接口回调
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
