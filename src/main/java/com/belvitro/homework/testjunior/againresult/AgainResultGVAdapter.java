/*
 * Shows one grid cell per AnswerTestBean, labelled with its 1-based question number and selected
 * when that answer's isright is "1". Each cell is inflated once, and its TextView is cached in a
 * ViewHolder stored as the view tag, so recycled cells skip findViewById.
 */
package com.belvitro.homework.testjunior.againresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.List;

public class AgainResultGVAdapter extends BaseAdapter{
    private Context context;
    private List<AnswerTestBean> lists;
    private LayoutInflater inflater;

    public AgainResultGVAdapter(Context context, List<AnswerTestBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 cells.
        return lists!=null&&lists.size()>0?lists.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null or empty; otherwise a position outside the list
        // throws from List.get.
        return lists!=null&&lists.size()>0?lists.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_testjuniorresult_gv, null);
            holder.btn_num = (TextView) convertView.findViewById(R.id.btn_num);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string "1" selects the cell; "", "0" and null all clear it. Both branches
        // are needed because a recycled cell may still be selected from an earlier position.
        if("1".equals(lists.get(position).getIsright())){
            holder.btn_num.setSelected(true);
        }else{
            holder.btn_num.setSelected(false);
        }
        // The number is the position plus one, so position 0 shows "1".
        holder.btn_num.setText((position+1)+"");

        return convertView;
    }
    static class ViewHolder{
        private TextView btn_num;
    }
}
