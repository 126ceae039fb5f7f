/*
 * Binds ranking entries to rows styled by position. The row container gets a rounded background
 * depending on whether the row is the only one, the first, the last or a middle one. The first
 * three rows show medal images. Rows four to ten show a one-based rank number with a background
 * matching that number, and rows after the tenth show the number with no background. Every row
 * shows the name and the entry's u_num halved.
 */
package com.belvitro.chinesestudy.my.mylocus.flowerrank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class FrankAdapter extends BaseAdapter {

    private Context context;
    private List<Frank.RankBean> lists;
    private LayoutInflater inflater;

    public FrankAdapter(Context context, List<Frank.RankBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null is returned only for a null or empty list.
        return lists != null && lists.size() > 0 ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates item_frank and caches its six child views in the holder; a recycled
        // row reads the holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_frank, null);
            holder.frank_bg = (AutoLinearLayout) convertView.findViewById(R.id.frank_bg);
            holder.item_frank_rank = (ImageView) convertView.findViewById(R.id.item_frank_rank);
            holder.item_frank_rank2 = (TextView) convertView.findViewById(R.id.item_frank_rank2);
            holder.item_frank_name = (TextView) convertView.findViewById(R.id.item_frank_name);
            holder.item_frank_bg = (ImageView) convertView.findViewById(R.id.item_frank_bg);
            holder.item_frank_num = (TextView) convertView.findViewById(R.id.item_frank_num);
            //使用setTag()和getTag()方法存取数据
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //Item切换圆角背景
        if (getCount() == 1) {
            holder.frank_bg.setBackgroundResource(R.drawable.myaddress_border_bg);
        } else {
            if (position == 0) {
                holder.frank_bg.setBackgroundResource(R.drawable.listview_top_round);
            } else {
                if (position == getCount() - 1) {
                    holder.frank_bg.setBackgroundResource(R.drawable.listview_bottom_round);
                } else {
                    holder.frank_bg.setBackgroundResource(R.drawable.listview_side_noround);
                }
            }
        }
        //选择排行顺序+背景
        holder.item_frank_rank.setVisibility(View.VISIBLE);
        holder.item_frank_rank2.setVisibility(View.GONE);
        if (position == 0) {
            holder.item_frank_rank.setImageResource(R.mipmap.rank_one);
            holder.item_frank_bg.setImageResource(R.mipmap.rank_bg1);
        } else if (position == 1) {
            holder.item_frank_rank.setImageResource(R.mipmap.rank_two);
            holder.item_frank_bg.setImageResource(R.mipmap.rank_bg2);
        } else if (position == 2) {
            holder.item_frank_rank.setImageResource(R.mipmap.rank_three);
            holder.item_frank_bg.setImageResource(R.mipmap.rank_bg3);
        } else {
            holder.item_frank_rank.setVisibility(View.GONE);
            holder.item_frank_rank2.setVisibility(View.VISIBLE);
            // The shown rank is one-based: position 3 shows "4".
            holder.item_frank_rank2.setText((position + 1) + "");
            // Positions 3 to 9 map to rank_bg4 to rank_bg10, so the background number is always
            // position + 1.
            if (position == 3) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg4);
            } else if (position == 4) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg5);
            } else if (position == 5) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg6);
            } else if (position == 6) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg7);
            } else if (position == 7) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg8);
            } else if (position == 8) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg9);
            } else if (position == 9) {
                holder.item_frank_bg.setImageResource(R.mipmap.rank_bg10);
            } else {
                // After the tenth row the image is cleared, so a recycled row does not keep an
                // earlier background.
                holder.item_frank_bg.setImageDrawable(null);
            }
        }
        //排行信息
        holder.item_frank_name.setText(lists.get(position).getU_name());
        // A TextView only runs a marquee ellipsize while selected, so this lets long names scroll
        // if the layout asks for a marquee.
        holder.item_frank_name.setSelected(true);
        // An empty u_num, as judged by StringUtils.isEmpty, counts as "0.0". The value is halved
        // and printed as a double, so "7" shows "3.5" and "8" shows "4.0".
        holder.item_frank_num.setText((Double.parseDouble(StringUtils.isEmpty(lists.get(position).getU_num()) ? "0.0" : lists.get(position).getU_num()) / 2.0) + "");

        return convertView;
    }

    /**
     * Caches one row's child views so the lookups run only when a row view is first inflated.
     */
    static class ViewHolder {
        private TextView item_frank_name, item_frank_num, item_frank_rank2;
        private AutoLinearLayout frank_bg;
        private ImageView item_frank_rank, item_frank_bg;
    }

}
