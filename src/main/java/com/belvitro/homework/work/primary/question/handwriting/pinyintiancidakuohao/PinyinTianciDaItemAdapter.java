/*
 * Binds each word of one outer row as a cell by splitting the word around its full-width brackets
 * into the text before and after the blank. Each bind also records the cell's views in a HandItem
 * inside a list that is shared with the other row adapters. A SparseArray keyed by position
 * remembers which HandItem each position last put into that list, so a rebind swaps that entry in
 * place instead of appending a duplicate. When the last word of the last row binds, the listener
 * receives the whole shared list, so the listener must be set before that bind happens.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * Adapter for one outer row (waiPosition) of a pinyin fill-in-the-blank question. Each bound cell
 * puts a HandItem into the shared pinyinTianziItems list, so the list's order follows first-bind order.
 */
public class PinyinTianciDaItemAdapter extends RecyclerView.Adapter<PinyinTianciDaItemAdapter.MyViewHolder> {

    private Context context;
    private PinyinTianciDaBean data;
    private List<HandItem> pinyinTianziItems;
    private int waiPosition;
    private int waicount;
    /**
     * Maps each adapter position to the HandItem it last placed in pinyinTianziItems, so a later
     * bind of the same position can find and overwrite that entry.
     */
    private SparseArray<HandItem> boundItems = new SparseArray<>();

    public void setOnHandWriteNeiResultListener(OnHandWriteNeiResultListener onHandWriteNeiResultListener){
        this.onHandWriteNeiResultListener = onHandWriteNeiResultListener;
    }
    private OnHandWriteNeiResultListener onHandWriteNeiResultListener;

    public PinyinTianciDaItemAdapter(Context context, PinyinTianciDaBean data,int waiPosition,int waicount,List<HandItem> pinyinTianziItems) {
        this.context = context;
        this.waiPosition = waiPosition;
        this.waicount  =waicount;
        this.data = data;
        this.pinyinTianziItems = pinyinTianziItems;
    }

    @Override
    public PinyinTianciDaItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // to the cell.
        return new PinyinTianciDaItemAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_item_pinyintiancida, null));
    }

    @Override
    public void onBindViewHolder(PinyinTianciDaItemAdapter.MyViewHolder holder, final int position) {
        String content = data.getWords().get(position);
        // t1 keeps everything up to and including the opening bracket. For "xx（  ）yy", t1 is
        // "xx（". When there is no "（", indexOf gives -1 and t1 is empty.
        String t1 = content.substring(0,content.indexOf("（")+1);
        // t2 starts at the closing bracket, so for "xx（  ）yy" it is "）yy". Each word must contain
        // "）", because indexOf returning -1 makes substring throw.
        String t2 = content.substring(content.indexOf("）"));

        holder.textView1.setText(t1);
        holder.textView2.setText(t2);

        // Every bind creates a new HandItem; a rebound position replaces its earlier entry.
        HandItem bean = new HandItem();
        bean.setTianImageView(holder.tian);
        bean.setResultImageView(holder.result);
        bean.setPosition(position);
        bean.setWrite(false);
        bean.setZiTextView(holder.item_item_pinyintiancida_result_zi);
        bean.setKuang_red(holder.item_item_pinyintiancida_result_kuang);
        bean.setWaiPosition(waiPosition);
        HandItem previous = boundItems.get(position);
        // The index is -1 when the position was never bound, or when its earlier entry is no
        // longer in the shared list (for example after the owner cleared it), and in both cases
        // the new item is appended.
        int index = previous == null ? -1 : pinyinTianziItems.indexOf(previous);
        if (index >= 0) {
            pinyinTianziItems.set(index, bean);
        } else {
            pinyinTianziItems.add(bean);
        }
        boundItems.put(position, bean);

        // This fires on every bind of the final cell of the final row, so rebinding that cell
        // delivers the list again.
        if(waiPosition+1==waicount && position+1==data.getWords().size()){
            if(onHandWriteNeiResultListener!=null){
                onHandWriteNeiResultListener.onNeiResult(pinyinTianziItems);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.getWords().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textView1;
        TextView textView2;
        ImageView tian;
        ImageView result;
        TextView item_item_pinyintiancida_result_zi;
        AutoRelativeLayout item_item_pinyintiancida_result_kuang;
        public MyViewHolder(View itemView) {
            super(itemView);
            textView1 = (TextView) itemView.findViewById(R.id.item_item_pinyintiancida_tv1);
            textView2 = (TextView) itemView.findViewById(R.id.item_item_pinyintiancida_tv2);
            tian = (ImageView) itemView.findViewById(R.id.item_item_pinyintiancida_tian);
            result = (ImageView) itemView.findViewById(R.id.item_item_pinyintiancida_result);
            item_item_pinyintiancida_result_zi = (TextView)itemView.findViewById(R.id.item_item_pinyintiancida_result_zi);
            item_item_pinyintiancida_result_kuang = (AutoRelativeLayout) itemView.findViewById(R.id.item_item_pinyintiancida_result_kuang);
        }
    }


}
