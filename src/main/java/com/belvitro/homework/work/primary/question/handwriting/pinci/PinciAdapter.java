/*
 * Turns a PinciBean into a list with one row per pinyin group. Each row hosts a FlowTagLayout that
 * is filled by its own PinciItemAdapter with that group's pinyin and words. The HandItem list
 * given at construction is passed to every row adapter, and each row adapter appends its writable
 * cells to it. Only the last row's adapter gets a listener, and that listener forwards the
 * finished list to the outer OnHandWriteWaiResultListener. Call onlyAddAll before the layout asks
 * for rows, because data starts out null.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

public class PinciAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until onlyAddAll sets it; getCount, getItem and getView all read it without a check.
     */
    private PinciBean data;
    /**
     * Overwritten on every getView call, so after a full layout it refers to the last row that was
     * drawn.
     */
    private FlowTagLayout flowTagLayout ;
    /**
     * Shared with the fragment and with every row adapter, which append to it; this class never
     * clears it.
     */
    private List<HandItem> items;
    private OnHandWriteWaiResultListener onHandWriteWaiResultListener;

    public void setOnHandWriteWaiResultListener(OnHandWriteWaiResultListener onHandWriteWaiResultListener) {
        this.onHandWriteWaiResultListener = onHandWriteWaiResultListener;
    }
    public PinciAdapter(Context context, List<HandItem> items) {
        this.context = context;
        this.items =items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per pinyin group. getView indexes the words grid with the same row position, so
        // words needs at least as many rows as pinyin.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pinci, parent, false);
        }
        flowTagLayout = (FlowTagLayout) convertView.findViewById(R.id.pinci_ftl);
        // Counts the non-empty pinyin strings to size the inner adapter. For ["ni", "", "hao"] the
        // count is 2, so that row shows only positions 0 and 1.
        int item = 0;
        for (String pinyin : data.getPinyin().get(position)) {
            if(!StringUtils.isEmpty(pinyin)){
                item++;
            }
        }

        // A new inner adapter is built on each getView call. It gets the row index and the total
        // row count, which it uses to recognise the last cell of the last row.
        PinciItemAdapter pinciItemAdapter = new PinciItemAdapter(context,item,items,position,data.getPinyin().size());
        // only the last row reports the collected hand items
        if((position+1)==data.getPinyin().size()){
            pinciItemAdapter.setOnHandWriteNeiResultListener(new OnHandWriteNeiResultListener() {
                @Override
                public void onNeiResult(List<HandItem> items) {
                    if(onHandWriteWaiResultListener!=null){
                        onHandWriteWaiResultListener.onWaiResult(items);
                    }



                }
            });
        }


        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(pinciItemAdapter);
        // The inner adapter is attached first and filled second. onlyAddAll calls
        // notifyDataSetChanged, which makes the row draw from this row's pinyin and words lists.
        pinciItemAdapter.onlyAddAll(data.getPinyin().get(position),data.getWords().get(position));
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions (0, 2, 4, ...) report as selected.
        if (position % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        // Only position 0 is the first selected position.
        if (position == 0) {
            return true;
        }else{
            return false;
        }
    }
    /**
     * Replaces the whole bean and refreshes, which rebuilds every row and gives each row a new
     * inner adapter.
     */
    public void onlyAddAll(PinciBean datas) {
        this.data = datas;
        notifyDataSetChanged();

    }
}
