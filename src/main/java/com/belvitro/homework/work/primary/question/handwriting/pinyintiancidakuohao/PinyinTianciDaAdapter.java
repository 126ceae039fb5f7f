/*
 * Builds one row per pinyin entry for a flow layout: each row shows the pinyin, a bracket image
 * sized to the row's word count, and a nested RecyclerView driven by a PinyinTianciDaItemAdapter.
 * The row list arrives through onlyAddAll. The HandItem list given to the constructor is passed to
 * every nested adapter. Only the last row's nested adapter gets a listener, and it forwards its
 * HandItem list to the outer OnHandWriteWaiResultListener set by the host.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PinyinTianciDaAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private Context context;
    private LayoutInflater inflater;
    private List<PinyinTianciDaBean> data;
    /**
     * The same list object is given to every row's nested adapter, and this adapter never replaces
     * it.
     */
    private List<HandItem> items;
    private OnHandWriteWaiResultListener onHandWriteWaiResultListener;

    public void setOnHandWriteWaiResultListener(OnHandWriteWaiResultListener onHandWriteWaiResultListener) {
        this.onHandWriteWaiResultListener = onHandWriteWaiResultListener;
    }

    public PinyinTianciDaAdapter(Context context,List<HandItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null) {
            holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.item_pinyintiancida, parent,false);
            holder.dakuohao= (ImageView) convertView.findViewById(R.id.pinyintiancida_dakuohao);
            holder.recyclerView= (RecyclerView) convertView.findViewById(R.id.pinyintiancida_ftl);
            holder.pinyintiancida_tv= (TextView) convertView.findViewById(R.id.pinyintiancida_tv);
            holder.pinyintiancida_tv.setText(data.get(position).getPinyin());
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        // A new layout manager and nested adapter are built on every getView call, recycled view
        // or not, so each row's inner list is rebuilt from data.get(position), the row index and
        // the total row count.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        PinyinTianciDaItemAdapter adapter=new PinyinTianciDaItemAdapter(context, data.get(position), position, data.size(),items);
        holder.recyclerView.setAdapter(adapter);
        // Only the final row's nested adapter is wired to the outer listener; results from earlier
        // rows' nested adapters are not forwarded.
        if (position==data.size()-1){
            adapter.setOnHandWriteNeiResultListener(new OnHandWriteNeiResultListener() {
                @Override
                public void onNeiResult(List<HandItem> items) {
                    if (onHandWriteWaiResultListener!=null){
                        onHandWriteWaiResultListener.onWaiResult(items);
                    }
                }
            });
        }
        ViewGroup.LayoutParams layoutParams = holder.dakuohao.getLayoutParams();
        // Bracket height grows with the word count: three words give 3*85 = 255 design units,
        // which AutoUtils scales to the screen.
        layoutParams.height = AutoUtils.getPercentHeightSize(data.get(position).getWords().size()*85);
        holder.dakuohao.setLayoutParams(layoutParams);
        return convertView;
    }
    static class ViewHolder{
        TextView pinyintiancida_tv;
        ImageView dakuohao;
        RecyclerView recyclerView;
    }


    /**
     * Replaces the row list by reference, not by copy, and asks the flow layout to rebind its
     * rows.
     */
    public void onlyAddAll(List<PinyinTianciDaBean> datas){
        this.data=datas;
        notifyDataSetChanged();
    }

    /**
     * Reports every even position, such as 0, 2 and 4, as selected, and only position 0 as the
     * first selected one.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        return position % 2 == 0;
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position == 0;
    }
}
