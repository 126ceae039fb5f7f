/*
 * Adapts a tag layout in which each outer row is one entry of the bean's pinyin lists. Each row
 * view holds a RecyclerView grid whose column count is the number of non-empty pinyin strings in
 * that row. A fresh TianciItemAdapter fills the grid and registers its cells in the shared
 * tianciItems list. Only the last row's item adapter gets a listener, and that listener relays the
 * full shared list to the outer listener. onlyAddAll must run before the layout asks for counts or
 * views, because data stays null until then.
 */
package com.belvitro.homework.work.primary.question.handwriting.tianci;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

public class TianciAdapter extends BaseAdapter implements OnInitSelectedPosition {

    private Context context;
    private LayoutInflater inflater;
    private List<HandItem> tianciItems;
    /**
     * Set only by onlyAddAll. getCount, getItem and getView dereference it, and pinyin and words
     * are read at the same row index.
     */
    private TianciBean data;


    public void setOnHandWriteWaiResultListener(OnHandWriteWaiResultListener onHandWriteWaiResultListener) {
        this.onHandWriteWaiResultListener = onHandWriteWaiResultListener;
    }

    private OnHandWriteWaiResultListener onHandWriteWaiResultListener;

    public TianciAdapter(Context context, List<HandItem> tianciItems) {
        this.context = context;
        this.tianciItems = tianciItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.getPinyin().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getPinyin().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tianci, parent, false);
            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.item_tianci_rv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        List<String> enablepinyins = data.getPinyin().get(position);
        // Counts non-empty pinyin strings to get the grid's column count. For a row of ["a", "",
        // "b"] this gives 2. A row needs at least one non-empty entry, because GridLayoutManager
        // rejects a span count below 1.
        int realposition = 0;
        for(String t : enablepinyins){
            if(!StringUtils.isEmpty(t)){
                realposition ++ ;
            }
        }
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, realposition));
        // A new item adapter is built on every getView call, even when the row view is recycled,
        // so its cells bind again and update the shared list.
        TianciItemAdapter itemAdapter = new TianciItemAdapter(context, tianciItems,realposition,position,data.getPinyin().size(),data.getPinyin().get(position),data.getWords().get(position));
        // Only the last row relays the finish callback, and that callback fires once its last cell
        // binds.
        if (position + 1 == data.getPinyin().size()) {
            itemAdapter.setOnHandWriteNeiResultListener(new OnHandWriteNeiResultListener() {
                @Override
                public void onNeiResult(List<HandItem> handItems) {
                    if(onHandWriteWaiResultListener!=null){
                        onHandWriteWaiResultListener.onWaiResult(tianciItems);
                    }
                }
            });
        }
        holder.recyclerView.setAdapter(itemAdapter);
        return convertView;
    }


    static class ViewHolder {
        RecyclerView recyclerView;
    }

    /**
     * Only row 0 is reported as the first selected position.
     */
    @Override
    public boolean isFirstSelectedPosition(int position) {
        if (position == 0) {
            return true;
        }
        return false;
    }

    /**
     * Even rows such as 0, 2 and 4 report as selected, and odd rows do not.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        if (position % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the bean and asks the layout to rebuild every row from it.
     */
    public void onlyAddAll(TianciBean data) {
        this.data=data;
        notifyDataSetChanged();
    }
}
