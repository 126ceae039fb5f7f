/*
 * Supplies ListView rows for the student list and always reports at least one row. With no
 * students that row shows only a tip text. Otherwise each row shows a student's avatar, name,
 * phone and an optional marker icon. Its background and divider are chosen by the row's place in
 * the list, so the rows look like one rounded card. Row views are reused through a ViewHolder
 * stored in the view's tag, so getView resets the settings it changes on each bind.
 */
package com.belvitro.chinesestudy.my.myaddress;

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

/**
 * 通讯录Adapter
 */

public class MyAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; the count and rows follow whatever this list holds when the ListView
     * asks.
     */
    private List<MyAddress.ClassstuBean> lists;
    private LayoutInflater inflater;
    /**
     * Scratch holder for the row's layout params; the cast means the row background's parent must
     * be an AutoLinearLayout.
     */
    private AutoLinearLayout.LayoutParams lp;

    public MyAddressAdapter(Context context, List<MyAddress.ClassstuBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // one placeholder row when the list is empty
        return lists == null||lists.size() == 0 ? 1 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists == null|| lists.size() == 0? null :lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The placeholder row reports id -1; real rows use their position as id.
        return lists == null|| lists.size() == 0? -1 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_myaddress, null);
            holder.rl_bg = (RelativeLayout) view.findViewById(R.id.item_myaddress_rl_bg);
            holder.iv_icon = (ImageView) view.findViewById(R.id.item_myaddress_iv_icon);
            holder.iv_v = (ImageView) view.findViewById(R.id.item_myaddress_v);
            holder.tv_name = (TextView) view.findViewById(R.id.item_myaddress_tv_name);
            holder.tv_phone = (TextView) view.findViewById(R.id.item_myaddress_tv_phone);
            holder.line = view.findViewById(R.id.item_myaddress_line);
            holder.tv_tip = (TextView) view.findViewById(R.id.item_myaddress_tv_tip);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (lists == null || lists.size() == 0) {
            holder.tv_tip.setVisibility(View.VISIBLE);
            holder.rl_bg.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.tv_tip.setVisibility(View.GONE);
            holder.rl_bg.setVisibility(View.VISIBLE);
            // Picks the background by position. With 3 students, row 0 gets the top-rounded shape
            // and a divider, and row 1 the square-sided middle with a divider. Row 2 gets the
            // bottom-rounded shape with no divider and a bottom margin. A lone student gets the
            // full bordered shape.
            if (getCount() == 1) {
                holder.rl_bg.setBackgroundResource(R.drawable.myaddress_border_bg);
                holder.line.setVisibility(View.GONE);
            } else if (i == 0) {
                holder.rl_bg.setBackgroundResource(R.drawable.listview_top_round);
                holder.line.setVisibility(View.VISIBLE);
                lp = (AutoLinearLayout.LayoutParams) holder.rl_bg.getLayoutParams();
                // Zeroing the margin matters because a recycled view may still carry the bottom
                // margin set for a last row.
                lp.setMargins(0, 0, 0, 0);
                holder.rl_bg.setLayoutParams(lp);
            } else if (i == getCount() - 1) {
                holder.rl_bg.setBackgroundResource(R.drawable.listview_bottom_round);
                holder.line.setVisibility(View.GONE);
                lp = (AutoLinearLayout.LayoutParams) holder.rl_bg.getLayoutParams();
                // Bottom gap below the last row, scaled to screen width by AutoUtils.
                lp.setMargins(0, 0, 0, AutoUtils.getPercentWidthSize(43));
                holder.rl_bg.setLayoutParams(lp);
            } else {
                holder.line.setVisibility(View.VISIBLE);
                holder.rl_bg.setBackgroundResource(R.drawable.listview_side_noround);
                lp = (AutoLinearLayout.LayoutParams) holder.rl_bg.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                holder.rl_bg.setLayoutParams(lp);
            }

            Glide.with(context).load(lists.get(i).getU_headerimg()).transform(new GlideCircleTransform(context)).into(holder.iv_icon);
            // Hidden first so a recycled view from a marked student does not keep the icon.
            holder.iv_v.setVisibility(View.GONE);
            if("1".equals(lists.get(i).getU_isvip())){
                holder.iv_v.setVisibility(View.VISIBLE);
            }
            holder.tv_phone.setText(lists.get(i).getU_phone());
            holder.tv_name.setText(lists.get(i).getU_realname());
        }
        return view;
    }

    static class ViewHolder {
        private ImageView iv_icon;
        private ImageView iv_v;
        private TextView tv_name;
        private TextView tv_phone;
        private RelativeLayout rl_bg;
        private View line;
        private TextView tv_tip;
    }
}
