/*
 * Supplies the outer rows of a pinyin fill-in exercise: each row shows one bean's pinyin and hosts
 * a nested PinyinTianziItemAdapter for that bean's words. Every nested adapter appends to one
 * shared HandItem list handed in by the caller. Only the last row's nested adapter is wired to
 * pass the finished list on to the OnHandWriteWaiResultListener. Row data arrives through
 * onlyAddAll.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintianci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteNeiResultListener;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

public class PinyinTianziAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until onlyAddAll runs; getCount and getItem dereference it, so the list must be
     * supplied before the layout asks for rows.
     */
    private List<PinyinTianziBean> data;
    private TextView pinyintianzi_tv;
    private FlowTagLayout pinyintianzi_ftl;
    /**
     * Shared with every nested adapter and with the caller, which reads blanks from it by index in
     * the order the word views are built.
     */
    private List<HandItem> pinyinTianziItems;
    private OnHandWriteWaiResultListener onHandWriteWaiResultListener;


    public void setOnHandWriteWaiResultListener(OnHandWriteWaiResultListener onHandWriteWaiResultListener) {
        this.onHandWriteWaiResultListener = onHandWriteWaiResultListener;
    }
    public PinyinTianziAdapter(Context context, List<HandItem> pinyinTianziItems) {
        this.context = context;
        this.pinyinTianziItems = pinyinTianziItems;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pinyintianzi, parent, false);
        }
        // Looked up on every call, reused views included, so these fields point at the row being
        // bound whether or not convertView was recycled.
        pinyintianzi_tv = ((TextView) convertView.findViewById(R.id.pinyintianzi_tv));
        pinyintianzi_ftl = ((FlowTagLayout) convertView.findViewById(R.id.pinyintianzi_ftl));

        // A fresh nested adapter per call; it is told its row index and the row count so it can
        // tell when the last word of the last row has been built.
        PinyinTianziItemAdapter pinyinTianziItemAdapter = new PinyinTianziItemAdapter(context,position,data.size(),pinyinTianziItems);
        pinyintianzi_tv.setText(data.get(position).getPinyin());

        pinyintianzi_ftl.setTagCheckedMode(1);
        // Only the last row gets the inner listener, because its nested adapter fires once that
        // row's final word view is in the shared list. Example: with 3 rows, only position 2
        // forwards the result.
        if(position == data.size() - 1){
            pinyinTianziItemAdapter.setOnHandWriteNeiResultListener(new OnHandWriteNeiResultListener() {
                @Override
                public void onNeiResult(List<HandItem> pinyinWenzi) {
                    if(onHandWriteWaiResultListener != null){
                        onHandWriteWaiResultListener.onWaiResult(pinyinWenzi);
                    }
                }
            });
        }
        pinyintianzi_ftl.setAdapter(pinyinTianziItemAdapter);
        // The bean is handed over after setAdapter; onlyAddAll calls notifyDataSetChanged, which
        // makes the nested layout build its word views.
        pinyinTianziItemAdapter.onlyAddAll(data.get(position));

        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Reports even positions (0, 2, 4, ...) as selected and position 0 as the first selected
        // one, for the OnInitSelectedPosition contract.
        return position % 2 == 0;
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        return position == 0;
    }

    public void onlyAddAll(List<PinyinTianziBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
