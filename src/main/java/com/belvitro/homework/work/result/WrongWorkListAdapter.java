/*
 * Shows a list of strings in a ListView, one row per string. Each row is inflated from
 * item_result_wrong and its single TextView is set to the string, and rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.List;

public class WrongWorkListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> lists;

    public WrongWorkListAdapter(Context context, List<String> lists){
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Reads the list size directly, so the list passed to the constructor must not be null.
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its TextView
        // cached in the tag; otherwise the cached holder is reused without another lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_result_wrong, null);
            holder.tv = (TextView) convertView.findViewById(R.id.item_result_wrong_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(lists.get(position));
        return convertView;
    }

    static class ViewHolder {
        private TextView tv;
    }
}
