/*
 * Lists the option texts of one row and registers a PanduanItem per option in a list shared by all
 * rows. boundItems keeps one entry per option position, so rebinding a position updates the views
 * on that same entry instead of adding another. waiPosition is this row's index and count is the
 * number of rows. Only the last row's adapter notifies its listener, once after every option bind,
 * passing the whole shared list.
 */
package com.belvitro.homework.work.primary.question.judge.strpanduan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnPanduanNeiResultListener;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StrPanduanItemAdapter extends RecyclerView.Adapter<StrPanduanItemAdapter.MyViewHolder> {

    private int count = 0;
    private int waiPosition = 0;
    private StrPanduanBean data;
    private Context context;
    private List<PanduanItem> items;
    /**
     * Option position to its entry for this row, so rebinding a position reuses the entry.
     */
    private SparseArray<PanduanItem> boundItems = new SparseArray<>();
    private OnPanduanNeiResultListener onPanduanNeiResultListener;
    public StrPanduanItemAdapter(Context context, StrPanduanBean data, int waiPosition, int count, List<PanduanItem> items) {
        this.context = context;
        this.count = count;
        this.data = data;
        this.items = items;
        this.waiPosition=waiPosition;
    }

    public void setOnPanduanNeiResultListener(OnPanduanNeiResultListener onPanduanNeiResultListener) {
        this.onPanduanNeiResultListener = onPanduanNeiResultListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_item_strpanduan, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.item_item_Strpanduan_pinyin.setText((CharSequence) data.getCons().get(position));

        PanduanItem panduanItem = boundItems.get(position);
        if (panduanItem == null) {
            panduanItem = new PanduanItem();
            boundItems.put(position, panduanItem);
        }
        // Points the entry at the views just bound, since a recycled holder may have shown a
        // different option before.
        panduanItem.setPanduanTextView(holder.item_item_Strpanduan_pinyin);
        panduanItem.setPanduanImageView(holder.item_item_Strpanduan_dui);
        panduanItem.setPosition(position);
        panduanItem.setWaiPosition(waiPosition);
        // A rebound option reuses its entry, which points at the current views and is listed once.
        if (!items.contains(panduanItem)) {
            items.add(panduanItem);
        }



        // Fires on every option bind of the last row only, e.g. with 3 rows only the adapter with
        // waiPosition 2, so the listener runs once per option and again on each rebind.
        if(waiPosition== count -1&&onPanduanNeiResultListener!=null){
            onPanduanNeiResultListener.onNeiResult(items);
        }
    }

    @Override
    public int getItemCount() {
        // One list item per option text in the row's cons.
        return data.getCons().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView item_item_Strpanduan_pinyin;
        ImageView item_item_Strpanduan_dui;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated item view before its children are looked up.
            AutoUtils.autoSize(itemView);
            item_item_Strpanduan_pinyin = (TextView) itemView.findViewById(R.id.item_item_strpanduan_pinyin);
            item_item_Strpanduan_dui = itemView.findViewById(R.id.item_item_strpanduan_dui);

        }
    }
}
