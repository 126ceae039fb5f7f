/*
 * Turns a list of TestsortBean entries into ranking rows for an AdapterView, one row per entry in
 * list order. getView reuses row views through a ViewHolder stored in the view tag. It shows a
 * medal background for the first three positions and a number for the rest, and loads each avatar
 * through Glide with a circular transform.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.homework.R;

import java.util.List;

/**
 * @描述 随堂测试结果列表的适配器
 */

public class TestJuniorResultAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<TestJuniorResult.UsortBean.TestsortBean> lists;

    public TestJuniorResultAdapter(Context context, List<TestJuniorResult.UsortBean.TestsortBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows, so getView is not asked for any position.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list. Otherwise a position outside the list throws from
        // List.get.
        return lists != null && lists.size() > 0 ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View inflate;
        // Only a new row inflates the layout and looks up its views. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null){
            holder = new ViewHolder();
            inflate = inflater.inflate(R.layout.item_testjuniorresult,null);
            holder.tv_rank = (TextView) inflate.findViewById(R.id.tv_rank);
            holder.tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            holder.tv_accuracy = (TextView) inflate.findViewById(R.id.tv_accuracy);
            holder.iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
            inflate.setTag(holder);
        }else{
            inflate = convertView;
            holder = (ViewHolder) inflate.getTag();
        }

        // 添加奖牌
        holder.tv_rank.setText("");
        // Rank comes from position rather than from the data: position 0 gets the first medal, and
        // position 4 shows the text "5". Rows are recycled, so the text is cleared first and the
        // default branch clears the background; otherwise a row could keep a medal or number from
        // its earlier use.
        switch (position) {
            case 0:
                // 金牌 1
                holder.tv_rank.setBackgroundResource(R.mipmap.rank_top);
                break;
            case 1:
                // 银牌 2
                holder.tv_rank.setBackgroundResource(R.mipmap.rank_second);
                break;
            case 2:
                // 铜牌 3
                holder.tv_rank.setBackgroundResource(R.mipmap.rank_third);
                break;
            default:
                holder.tv_rank.setBackground(null);
                holder.tv_rank.setText(position+1+"");
                break;
        }

        holder.tv_name.setText(lists.get(position).getU_realname());
        holder.tv_accuracy.setText(lists.get(position).getRpercent()+"%");
        // Glide is given the row's ImageView, so a new load into a recycled row replaces the
        // request that view held before.
        Glide.with(context).load(lists.get(position).getU_headerimg())
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(holder.iv_icon);

        return inflate;
    }

    static class ViewHolder{
        private TextView tv_rank;
        private TextView tv_name;
        private TextView tv_accuracy;
        private ImageView iv_icon;
    }
}
