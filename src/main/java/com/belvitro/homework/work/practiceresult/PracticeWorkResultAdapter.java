/*
 * Feeds a ranking list of WorkResult.SortBean rows, each showing a rank, an avatar loaded with
 * Glide, the real name and a percentage value. The first three positions use image badges as the
 * rank background, later positions show a plain number, and the last row gets extra bottom space.
 * Rows are recycled through a ViewHolder stored in the view's tag, so getView resets every piece
 * of state it changes. The list is kept by reference, so changes to it need notifyDataSetChanged
 * to show.
 */
package com.belvitro.homework.work.practiceresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.homework.R;
import com.belvitro.homework.work.result.WorkResult;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PracticeWorkResultAdapter extends BaseAdapter {

    private Context context;
    private List<WorkResult.SortBean> lists;
    private LayoutInflater inflater;
    /**
     * Shared scratch reference to a row's layout params; it only ever holds whatever getView
     * touched last.
     */
    private AutoRelativeLayout.LayoutParams lp;

    public PracticeWorkResultAdapter(Context context, List<WorkResult.SortBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            // With a null parent, the root's layout_ attributes from the item XML are not applied.
            convertView = inflater.inflate(R.layout.item_practice_workresult, null);

            holder.rl = (AutoRelativeLayout) convertView.findViewById(R.id.item_workresult_rl);
            holder.tv_rank = (TextView) convertView.findViewById(R.id.item_workresult_tv_rank);
            holder.tv_rank2 = (TextView) convertView.findViewById(R.id.item_workresult_tv_rank2);
            holder.tv_name = (TextView) convertView.findViewById(R.id.item_workresult_tv_name);
            holder.tv_accuracy = (TextView) convertView.findViewById(R.id.item_workresult_tv_accuracy);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_workresult_iv_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 最后一项留出底部间距
        if (position == lists.size() - 1) {
            // With five items only position 4 gets the bottom gap of 85 design units, which
            // AutoUtils scales to the screen width.
            lp = (AutoRelativeLayout.LayoutParams) holder.rl.getLayoutParams();
            lp.setMargins(0, 0, 0, AutoUtils.getPercentWidthSize(85));
        } else {
            lp = (AutoRelativeLayout.LayoutParams) holder.rl.getLayoutParams();
            // Zeroing is needed because a recycled row may still carry the last row's bottom
            // margin.
            lp.setMargins(0, 0, 0, 0);
        }

        // Both rank views are reset first: a row recycled from position 5 to position 0 would
        // otherwise keep tv_rank hidden and tv_rank2 showing.
        holder.tv_rank.setText("");
        holder.tv_rank.setVisibility(View.VISIBLE);
        holder.tv_rank2.setVisibility(View.GONE);
        if (position == 0) {
            holder.tv_rank.setBackgroundResource(R.mipmap.icon_paihang_1);
        } else if (position == 1) {
            holder.tv_rank.setBackgroundResource(R.mipmap.icon_paihang_2);
        } else if (position == 2) {
            holder.tv_rank.setBackgroundResource(R.mipmap.icon_paihang_3);
        } else {
            holder.tv_rank2.setVisibility(View.VISIBLE);
            holder.tv_rank.setVisibility(View.GONE);

            // Ranks are one-based, so position 3 shows "4".
            holder.tv_rank2.setText((position + 1) + "");
        }

        Glide.with(context).load(lists.get(position).getU_headerimg()).into(holder.iv_icon);
        holder.tv_name.setText(lists.get(position).getU_realname());
        // The value is shown as given with a percent sign appended, so a value of 80 becomes
        // "80%".
        holder.tv_accuracy.setText(lists.get(position).getRpercent() + "%");

        return convertView;
    }

    static class ViewHolder {

        private AutoRelativeLayout rl;
        private TextView tv_rank;
        private TextView tv_rank2;
        private TextView tv_name;
        private TextView tv_accuracy;
        private ImageView iv_icon;
    }
}
