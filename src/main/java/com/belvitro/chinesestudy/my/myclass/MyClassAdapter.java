/*
 * Feeds the classmate list. Each student row shows a round avatar loaded with Glide and the real
 * name, on a background chosen by position so the rows read as one rounded card. A null or empty
 * list is reported as a single row that shows only the tip text. Rows are recycled through a
 * ViewHolder stored in the view's tag.
 */
package com.belvitro.chinesestudy.my.myclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyClassAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; the activity refills this list and then calls
     * notifyDataSetChanged.
     */
    private List<MyClass.StudentBean> lists;
    private LayoutInflater inflater;
    /**
     * Scratch holder for a row's layout params during getView.
     */
    private AutoLinearLayout.LayoutParams lp;

    public MyClassAdapter(Context context, List<MyClass.StudentBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty or null list still counts as 1, so the list draws one placeholder row instead
        // of nothing.
        return (lists != null && lists.size() != 0) ? lists.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the placeholder row.
        return (lists != null && lists.size() != 0) ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise its holder comes
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_myclass, null);
            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.item_myclass_rl_bg);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_myclass_iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_myclass_tv_name);
            holder.line = convertView.findViewById(R.id.item_myclass_line);
            holder.tv_tip = (TextView) convertView.findViewById(R.id.item_myclass_tv_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (lists != null && lists.size() != 0) {//有数据
            holder.tv_tip.setVisibility(View.GONE);
            holder.rl_bg.setVisibility(View.VISIBLE);
            // A single student gets the fully bordered background and no divider.
            if (getCount() == 1) {
                holder.rl_bg.setBackgroundResource(R.drawable.myaddress_border_bg);
                holder.line.setVisibility(View.GONE);

            } else if (position == 0) {
                // First of several rows: top-rounded background, divider shown, and margins zeroed
                // because a recycled view may still carry the last row's bottom margin.
                holder.rl_bg.setBackgroundResource(R.drawable.listview_top_round);
                holder.line.setVisibility(View.VISIBLE);
                lp = ((AutoLinearLayout.LayoutParams) holder.rl_bg.getLayoutParams());
                lp.setMargins(0, 0, 0, 0);
                holder.rl_bg.setLayoutParams(lp);
            } else if (position == getCount() - 1) {
                // Last row: bottom-rounded, no divider, and a bottom margin of 43 scaled by
                // AutoUtils to the screen width. With 3 students, position 0 gets the top style, 1
                // the middle and 2 this one.
                holder.rl_bg.setBackgroundResource(R.drawable.listview_bottom_round);
                holder.line.setVisibility(View.GONE);
                lp = ((AutoLinearLayout.LayoutParams) holder.rl_bg.getLayoutParams());
                lp.setMargins(0, 0, 0, AutoUtils.getPercentWidthSize(43));
                holder.rl_bg.setLayoutParams(lp);
            } else {
                // Middle rows: straight sides, divider shown, margins zeroed.
                holder.line.setVisibility(View.VISIBLE);
                holder.rl_bg.setBackgroundResource(R.drawable.listview_side_noround);
                lp = ((AutoLinearLayout.LayoutParams) holder.rl_bg.getLayoutParams());
                lp.setMargins(0, 0, 0, 0);
                holder.rl_bg.setLayoutParams(lp);

            }
            Glide.with(context)
                    .load(lists.get(position).getU_headerimg())
                    .transform(new GlideCircleTransform(context))
                    .into(holder.iv_icon);
            holder.tv_name.setText(lists.get(position).getU_realname());
        } else {//无数据
            // Placeholder row: only the tip text shows, with the row background and divider
            // hidden.
            holder.tv_tip.setVisibility(View.VISIBLE);
            holder.rl_bg.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches a row's child views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {

        private ImageView iv_icon;
        private TextView tv_name;
        private View line;
        private TextView tv_tip;
        private RelativeLayout rl_bg;


    }
}
