/*
 * Feeds the outer dictation list with one row per unit and nests an ItemDictationAdapter grid of
 * that unit's lessons in each row. Grid taps are reported through OnItemDictationListener as a
 * pair of unit index and lesson index. DictationActivity turns that pair into a route to the word
 * list.
 */
package com.belvitro.chinesestudy.reference.dictation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class DictationAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference, so refills made by the caller show up after
     * notifyDataSetChanged.
     */
    private List<Dictation.UdataBean> lists;
    private LayoutInflater inflater;

    public OnItemDictationListener getOnItemDictationListener() {
        return onItemDictationListener;
    }

    public void setOnItemDictationListener(OnItemDictationListener onItemDictationListener) {
        this.onItemDictationListener = onItemDictationListener;
    }

    private OnItemDictationListener onItemDictationListener;

    public DictationAdapter(Context context, List<Dictation.UdataBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows.
        return lists != null && lists.size() != 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return lists != null && lists.size() != 0 ? lists.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_dictation, null);
            holder.tv_element = view.findViewById(R.id.item_dictation_element);
            holder.gridView = view.findViewById(R.id.item_dictation_gv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_element.setText(lists.get(i).getUnit_name());
        List<Dictation.UdataBean.SectionsBean> sectionlists = lists.get(i).getSections();
        // A fresh grid adapter and click listener are set on every bind, recycled rows included,
        // so a reused row never keeps the previous unit's sections or index.
        ItemDictationAdapter dictationAdapter = new ItemDictationAdapter(context, sectionlists);
        holder.gridView.setAdapter(dictationAdapter);
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (onItemDictationListener != null) {
                    // i is captured from this bind, so a tap on the third cell in row 2 reports
                    // onItem(2, 2).
                    onItemDictationListener.onItem(i, position);
                }
            }
        });
        return view;
    }

    /**
     * id is the unit's index in the outer list, and position is the lesson's index inside that
     * unit's grid.
     */
    public interface OnItemDictationListener {
        void onItem(int id, int position);
    }

    static class ViewHolder {
        private TextView tv_element;
        private ScrollGridView gridView;
    }
}
