/*
 * Supplies the cells of one unit's section grid: each cell shows a lesson label built from the
 * section number, the section name, and a background image picked by the cell's position. A
 * ViewHolder stored in the cell's tag keeps the three child views, so recycled cells skip the
 * lookups.
 */
package com.belvitro.chinesestudy.reference.readaloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class ItemReadaloudAdapter extends BaseAdapter {
    private List<Readaloud.UdataBean.SectionsBean> lists;
    private Context context;
    private LayoutInflater inflater;


    /**
     * Keeps the given list itself, so changes made to it appear once the grid refreshes; the
     * context is also what Glide loads images with.
     */
    public ItemReadaloudAdapter(Context context, List<Readaloud.UdataBean.SectionsBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells, so no cell is ever requested for it.
        return lists != null && lists.size() != 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists != null && lists.size() != 0 ? lists.get(position) : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating only when no recycled view is offered, and storing the holder as its tag, is
        // what lets the else branch cast the tag back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_item_readaloud, null);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.item_item_readaloud_lessons);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.item_item_readaloud_content);
            viewHolder.item_item_readalooud_bg = (ImageView) convertView.findViewById(R.id.item_item_readalooud_bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a section number of 3 the label reads 第3课.
        viewHolder.tv1.setText("第" + lists.get(position).getSe_num() + "课");
        viewHolder.tv2.setText(lists.get(position).getSe_name());
        // Backgrounds cycle every four cells: position 5 gives 1 and loads green, position 8 gives
        // 0 and loads yellow. One branch always runs, so a recycled cell never keeps its old
        // colour.
        int c = position % 4;
        if (c == 0) {
            Glide.with(context).load(R.mipmap.reference_read_bg_yellow).into(viewHolder.item_item_readalooud_bg);
        } else if (c == 1) {
            Glide.with(context).load(R.mipmap.reference_read_bg_green).into(viewHolder.item_item_readalooud_bg);
        } else if (c == 2) {
            Glide.with(context).load(R.mipmap.reference_read_bg_blue).into(viewHolder.item_item_readalooud_bg);
        } else if (c == 3) {
            Glide.with(context).load(R.mipmap.reference_read_bg_red).into(viewHolder.item_item_readalooud_bg);
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView tv1;
        private TextView tv2;
        private ImageView item_item_readalooud_bg;
    }
}
