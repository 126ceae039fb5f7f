/*
 * Binds one row of handwriting cells and builds a HandItem for each cell it binds. Each HandItem
 * holds that cell's box, result and character views, plus the row index (waiposition) and the cell
 * index. Rebinding a cell swaps its entry in the shared list, which boundItems makes possible.
 * When the last cell is bound and waiItem equals waiposition + 1, the listener receives the whole
 * shared list, including entries that other adapters may have added.
 */
package com.belvitro.homework.work.primary.question.handwriting.tianci;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

/**
 * Adapter for one row of pinyin cells. Every bind puts a HandItem for its cell into the list the
 * caller passed in, so the caller can read all collected cells afterward.
 */
public class TianciItemAdapter extends RecyclerView.Adapter<TianciItemAdapter.MyViewHolder>{
    private Context context;

    /**
     * Number of cells in this row. getItemCount returns it, and the listener check compares
     * position + 1 against it, so pinyins must hold at least this many strings.
     */
    private int item = 0;

    private List<String> pinyins;
    private List<HandItem> tianciItems;
    private OnHandWriteNeiResultListener onHandWriteNeiResultListener;
    private int waiItem = 0;
    private int waiposition = 0;
    private List<String> words;
    /**
     * Maps a cell position to the HandItem last bound there, so a rebind can find that object in
     * tianciItems and replace it.
     */
    private SparseArray<HandItem> boundItems = new SparseArray<>();

    public TianciItemAdapter(Context context, List<HandItem> tianciItems, int goodsCount, int waiPosition, int waiItem, List<String> pinyins, List<String> words ) {
        this.context = context;
        this.pinyins = pinyins;
        this.tianciItems = tianciItems;
        this.item = goodsCount;
        this.waiItem = waiItem;
        this.waiposition = waiPosition;
        this.words = words;
    }

    public void setOnHandWriteNeiResultListener(OnHandWriteNeiResultListener onHandWriteNeiResultListener){
        this.onHandWriteNeiResultListener = onHandWriteNeiResultListener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_item_tianci, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final TianciItemAdapter.MyViewHolder hodler, final int position) {
        hodler.item_item_tianci_pinyin.setText(pinyins.get(position));
        HandItem tianciItem = new HandItem();
        tianciItem.setTianImageView(hodler.item_item_tianci_tian);
        tianciItem.setResultImageView(hodler.item_item_tianci_result_iv);
        tianciItem.setZiTextView(hodler.item_item_tianci_zi);
        tianciItem.setWaiPosition(waiposition);
        tianciItem.setPosition(position);
        tianciItem.setWrite(false);
        // The list belongs to the caller. A rebound cell replaces its earlier entry; the list is
        // never cleared by this adapter.
        HandItem previous = boundItems.get(position);
        // If the earlier HandItem is no longer in the list, indexOf gives -1 and the new item is
        // appended. For example, binding position 3 twice first appends an entry, and the second
        // bind overwrites that same slot.
        int index = previous == null ? -1 : tianciItems.indexOf(previous);
        if (index >= 0) {
            tianciItems.set(index, tianciItem);
        } else {
            tianciItems.add(tianciItem);
        }
        boundItems.put(position, tianciItem);
        // Example: with waiItem 4, waiposition 3 and item 5, only binding position 4 triggers the
        // callback. The listener receives the caller's own list, not a copy.
        if(waiItem == waiposition+1 && position+1 == item){
            if(onHandWriteNeiResultListener != null) {
                onHandWriteNeiResultListener.onNeiResult(tianciItems);
            }
        }
    }

    @Override
    public int getItemCount() {
        return item;
    }


    /**
     * Looks up the four views once per inflated row, and onBindViewHolder copies them into each
     * new HandItem.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView item_item_tianci_pinyin;
        TextView item_item_tianci_zi;
        ImageView item_item_tianci_tian;
        ImageView item_item_tianci_result_iv;

        public MyViewHolder(View view) {
            super(view);
            item_item_tianci_pinyin = (TextView) view.findViewById(R.id.item_item_tianci_pinyin);
            item_item_tianci_zi = (TextView) view.findViewById(R.id.item_item_tianci_zi);
            item_item_tianci_result_iv = (ImageView) view.findViewById(R.id.item_item_tianci_result_iv);
            item_item_tianci_tian = (ImageView) view.findViewById(R.id.item_item_tianci_tian);
        }
    }
}
