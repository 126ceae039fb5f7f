/*
 * Fills a ranking ListView from a list of SortBean, where list position is the rank. getView
 * reuses rows through a ViewHolder stored as the row's tag. It gives only the last row an extra
 * bottom margin, shows image backgrounds for the first three ranks and a number label for the
 * rest, and fills avatar, name and percentage from the bean. The adapter reads the list it was
 * given on every call and holds no other row state.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WorkResultAdapter extends BaseAdapter {

    private Context context;
    private List<WorkResult.SortBean> lists;
    private LayoutInflater inflater;
    /**
     * Shared across all getView calls and reassigned every time, so it only ever holds the params
     * of the row just bound.
     */
    private AutoRelativeLayout.LayoutParams lp;

    public WorkResultAdapter(Context context, List<WorkResult.SortBean> lists) {
        this.context = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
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
        // The id is the position itself, not a value from the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            // Child views are looked up only on first inflation. Reused rows take them from the
            // tag instead.
            convertView = inflater.inflate(R.layout.item_workresult, null);
            vh.rl = (AutoRelativeLayout) convertView.findViewById(R.id.item_workresult_rl);
            vh.tv_rank = (TextView) convertView.findViewById(R.id.item_workresult_tv_rank);
            vh.tv_rank2 = (TextView) convertView.findViewById(R.id.item_workresult_tv_rank2);
            vh.tv_name = (TextView) convertView.findViewById(R.id.item_workresult_tv_name);
            vh.tv_accuracy = (TextView) convertView.findViewById(R.id.item_workresult_tv_accuracy);
            vh.iv_icon = (ImageView) convertView.findViewById(R.id.item_workresult_iv_icon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Only the final row gets a bottom margin of 85, scaled by AutoUtils against screen width.
        // With 5 items, position 4 gets it. Every other row is reset to 0 because a reused row may
        // have been the last one before.
        if(position==lists.size()-1){
            lp = (AutoRelativeLayout.LayoutParams) vh.rl.getLayoutParams();
            lp.setMargins(0, 0, 0, AutoUtils.getPercentWidthSize(85));
        }else{
            lp = (AutoRelativeLayout.LayoutParams) vh.rl.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        }

        // Resets both rank views, since a reused row may still show the other style.
        vh.tv_rank.setText("");
        vh.tv_rank.setVisibility(View.VISIBLE);
        vh.tv_rank2.setVisibility(View.GONE);

        // Positions 0 to 2 use tv_rank with an image background. From position 3 on, tv_rank2
        // shows position + 1, so position 3 reads "4".
        if (position == 0) {
            vh.tv_rank.setBackgroundResource(R.mipmap.rank_one);
        } else if (position == 1) {
            vh.tv_rank.setBackgroundResource(R.mipmap.rank_two);
        } else if (position == 2) {
            vh.tv_rank.setBackgroundResource(R.mipmap.rank_three);
        } else {
            vh.tv_rank2.setVisibility(View.VISIBLE);
            vh.tv_rank.setVisibility(View.GONE);
            vh.tv_rank2.setText(position + 1 + "");
        }


        // Glide loads the avatar into the reused ImageView, replacing whatever image that row
        // showed before.
        Glide.with(context).load(lists.get(position).getU_headerimg()).into(vh.iv_icon);
        vh.tv_name.setText(lists.get(position).getU_realname());
        // The percent sign is appended here, so an rpercent of 85 displays as "85%".
        vh.tv_accuracy.setText(lists.get(position).getRpercent() + "%");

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
