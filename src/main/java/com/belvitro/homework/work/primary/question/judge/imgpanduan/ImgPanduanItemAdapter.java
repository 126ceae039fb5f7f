/*
 * Lists the options of one image true-or-false row in a RecyclerView and keeps one PanduanItem per
 * option in the shared items list, pointing at that option's text and check-mark views. The
 * adapter knows its row index and the row count. Only the adapter of the last row calls its
 * listener, once per bound option, passing the whole shared list.
 */
package com.belvitro.homework.work.primary.question.judge.imgpanduan;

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

public class ImgPanduanItemAdapter extends RecyclerView.Adapter<ImgPanduanItemAdapter.MyViewHolder> {

    private Context context;
    private OnPanduanNeiResultListener onPanduanNeiResultListener;
    private int count = 0;
    private ImgPanduanBean data;
    private List<PanduanItem> items;
    /**
     * Kept per adapter and keyed by option index.
     */
    private SparseArray<PanduanItem> boundItems = new SparseArray<>();
    private int waiPosition = 0;

    public ImgPanduanItemAdapter(Context context, ImgPanduanBean data, int position, int count, List<PanduanItem> items) {
        this.context = context;
        // count is the total number of rows and waiPosition is this row's index; onBindViewHolder
        // compares them to find the last row.
        this.count = count;
        this.data = data;
        this.items = items;
        this.waiPosition = position;
    }

    public void setOnPanduanNeiResultListener(OnPanduanNeiResultListener onPanduanNeiResultListener) {
        this.onPanduanNeiResultListener = onPanduanNeiResultListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_item_imgpanduan, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.item_item_imgpanduan_pinyin.setText(data.getOpts().get(position));

        PanduanItem panduanItem = boundItems.get(position);
        if (panduanItem == null) {
            panduanItem = new PanduanItem();
            boundItems.put(position, panduanItem);
        }
        panduanItem.setPanduanTextView(holder.item_item_imgpanduan_pinyin);
        panduanItem.setPanduanImageView(holder.item_item_imgpanduan_dui);
        panduanItem.setPosition(position);
        panduanItem.setWaiPosition(waiPosition);
        // A rebound option reuses its entry, which points at the current views and is listed once.
        if (!items.contains(panduanItem)) {
            items.add(panduanItem);
        }
        // Fires after each bound option of the last row, so the fragment's handler runs several
        // times; the list holds only options bound so far, so rows bound later are missing at that
        // call.
        if (waiPosition == count - 1 && onPanduanNeiResultListener != null) {
            onPanduanNeiResultListener.onNeiResult(items);
        }

    }

    @Override
    public int getItemCount() {
        // One row per entry in opts, e.g. two options give two rows.
        return data.getOpts().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_item_imgpanduan_pinyin;
        ImageView item_item_imgpanduan_dui;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Scales the inflated view to the screen before its children are looked up.
            AutoUtils.autoSize(itemView);
            item_item_imgpanduan_pinyin = (TextView) itemView.findViewById(R.id.item_item_imgpanduan_pinyin);
            item_item_imgpanduan_dui = (ImageView) itemView.findViewById(R.id.item_item_imgpanduan_dui);
        }
    }
}
