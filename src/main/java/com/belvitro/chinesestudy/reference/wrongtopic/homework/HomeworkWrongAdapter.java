/*
 * Renders the wrong-question rows for a ListView. Each row shows the item's title, its question
 * count, its time, and a shared total passed to the constructor. The month header appears only
 * when the item's needshow flag is set. Views are recycled through a ViewHolder kept in the row's
 * tag. One position at a time can be highlighted through changeSelected, which redraws the list.
 */
package com.belvitro.chinesestudy.reference.wrongtopic.homework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class HomeworkWrongAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<HomeworkWrong> lists;
    private Context context;
    private int count;// 那些个数
    /**
     * Position of the highlighted row. It starts at 100 and is replaced by the first
     * changeSelected call with any other position.
     */
    private int mSelect = 100; // 选中项

    /**
     * 改变选中项
     */
    public void changeSelected(int positon) {
        // Clicking the same row again skips the redraw.
        if (positon != mSelect) {
            mSelect = positon;
            notifyDataSetChanged();
        }
    }

    public HomeworkWrongAdapter(Context context, List<HomeworkWrong> lists, int count) {
        this.context = context;
        // Kept by reference, so changes the caller makes to the list show up after
        // notifyDataSetChanged.
        this.lists = lists;
        this.count = count;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists != null && lists.size() > 0 ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row inflates the layout and caches its child views in a ViewHolder stored as the
        // tag. A recycled row reads them back from the tag.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_homeworkwrong, null);

            holder.tv_mouth = (TextView) convertView.findViewById(R.id.item_homeworkwrong_tv_mouth);
            holder.homework_wrong_count = (TextView) convertView.findViewById(R.id.homework_wrong_count);
            holder.tv_title = (TextView) convertView.findViewById(R.id.item_homeworkwrong_tv_title);
            holder.tv_count = (TextView) convertView.findViewById(R.id.item_homeworkwrong_tv_count);
            holder.tv_deadline = (TextView) convertView.findViewById(R.id.item_homeworkwrong_tv_deadline);
            holder.item_homeworkwrong_mouth = (AutoRelativeLayout) convertView.findViewById(R.id.item_homeworkwrong_mouth);
            holder.item_homeworkwrong_rl_error = (RelativeLayout) convertView.findViewById(R.id.item_homeworkwrong_rl_error);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(lists.get(position).getHtitle());
        // For a wrong_number of 5 this reads 共5题.
        holder.tv_count.setText("共" + lists.get(position).getWrong_number() + "题");
        holder.tv_deadline.setText(lists.get(position).getTime());
        holder.homework_wrong_count.setVisibility(View.VISIBLE);
        holder.homework_wrong_count.setText("共" + count + "题");

        // Both branches set visibility because a recycled row may still carry the previous row's
        // header state.
        if (lists.get(position).isNeedshow()) {
            holder.item_homeworkwrong_mouth.setVisibility(View.VISIBLE);
            holder.tv_mouth.setText(lists.get(position).getMonth());
        } else {
            holder.item_homeworkwrong_mouth.setVisibility(View.GONE);
        }


        // Every row gets one of the two backgrounds, so a recycled view never keeps an old
        // highlight.
        if (mSelect == position) {
            holder.item_homeworkwrong_rl_error.setBackgroundResource(R.drawable.practice_child_yes);
        } else {
            holder.item_homeworkwrong_rl_error.setBackgroundResource(R.drawable.practice_child_no);
        }


        return convertView;
    }

    static class ViewHolder {
        private TextView tv_mouth, tv_title, tv_count, tv_deadline, homework_wrong_count;
        private AutoRelativeLayout item_homeworkwrong_mouth;
        private RelativeLayout item_homeworkwrong_rl_error;

    }
}
