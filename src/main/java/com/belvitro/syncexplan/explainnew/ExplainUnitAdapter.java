/*
 * Supplies an adapter view with unit names and highlights one row. getView reuses rows through a
 * Holder1 stored as the view tag, and setSelect moves the gray highlight and redraws.
 */
package com.belvitro.syncexplan.explainnew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.entity.Unitlist;
import com.belvitro.syncexplan.R;

import java.util.List;

public class ExplainUnitAdapter extends BaseAdapter {

    private Context context;
    List<Unitlist.UnitListBean> items;
    /**
     * Defaults to 0, so the first row is highlighted until setSelect is called. A value outside
     * the list highlights no row.
     */
    private int selectedPosition;

    public ExplainUnitAdapter(Context context, List<Unitlist.UnitListBean> items) {
        this.items = items;
        this.context = context;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    class Holder1{
        TextView tv;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder1 holder = null;
        View itemView = null;

        if (convertView == null){
            holder = new Holder1();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_explain_unit, null);
            holder.tv = (TextView)itemView.findViewById(R.id.item_explain_unit_tv);
            itemView.setTag(holder);
        }else{
            holder = (Holder1)convertView.getTag();
            itemView = convertView;
        }


        holder.tv.setText(items.get(position).getUn_name());

        if (selectedPosition == position) {
            holder.tv.setBackgroundResource(R.color.app_gray);
        } else {
            holder.tv.setBackgroundResource(R.color.white);
        }
        return itemView;
    }

    /**
     * notifyDataSetChanged makes the visible rows run getView again, which repaints their
     * backgrounds.
     */
    public void setSelect(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
}
