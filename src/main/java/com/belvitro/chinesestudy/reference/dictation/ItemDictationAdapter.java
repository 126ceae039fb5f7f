/*
 * Fills one unit's lesson grid with a cell per section: its lesson number, its name and a count
 * pair. Each cell sits over a background image that cycles through four colors by position.
 */
package com.belvitro.chinesestudy.reference.dictation;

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

public class ItemDictationAdapter extends BaseAdapter {
    private Context context;
    private List<Dictation.UdataBean.SectionsBean> lists;
    private LayoutInflater inflater;

    public ItemDictationAdapter(Context context, List<Dictation.UdataBean.SectionsBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give no cells.
        return lists != null && lists.size() != 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // When the list is null or empty this returns the Integer 0, unlike
        // DictationAdapter.getItem, which returns null.
        return lists != null && lists.size() != 0 ? lists.get(i) : 0;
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
            view = inflater.inflate(R.layout.item_item_dictation, null);
            holder.tv1 = view.findViewById(R.id.item_item_dictaion_lessons);
            holder.tv2 = view.findViewById(R.id.item_item_dictaion_content);
            holder.num = view.findViewById(R.id.item_item_dictaion_num);
            holder.item_item_dictaion_bg = view.findViewById(R.id.item_item_dictaion_bg);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // For example, a se_num of 5 is shown as "第5课".
        holder.tv1.setText("第" + lists.get(i).getSe_num() + "课");
        holder.tv2.setText(lists.get(i).getSe_name());
        // The count is dnum, a slash, then cnum, for example "3/12".
        holder.num.setText(lists.get(i).getDnum() + "/" + lists.get(i).getCnum());
        // Position modulo 4 picks the background: 0, 4 and 8 get yellow, 1 green, 2 blue and 3
        // red, so position 6 gives 2 and blue. The image is loaded on every bind, so a recycled
        // cell never keeps its old color.
        int index = i % 4;
        if (index == 0) {
            Glide.with(context).load(R.mipmap.reference_write_bg_yellow).into(holder.item_item_dictaion_bg);
        } else if (index == 1) {
            Glide.with(context).load(R.mipmap.reference_write_bg_green).into(holder.item_item_dictaion_bg);
        } else if (index == 2) {
            Glide.with(context).load(R.mipmap.reference_write_bg_blue).into(holder.item_item_dictaion_bg);
        } else if (index == 3) {
            Glide.with(context).load(R.mipmap.reference_write_bg_red).into(holder.item_item_dictaion_bg);
        }
        return view;
    }

    /**
     * Caches the cell's four child views in the view's tag, so recycled cells skip findViewById.
     */
    static class ViewHolder {
        private TextView tv1;
        private TextView tv2;
        private TextView num;
        private ImageView item_item_dictaion_bg;
    }
}
