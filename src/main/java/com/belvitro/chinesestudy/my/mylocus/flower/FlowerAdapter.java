/*
 * Shows a list of monthly Flower records as rows: each row gets an unpadded "year-month" heading
 * and a FlowerView calendar filled from that month's year, month and DataBean num strings. Only
 * the first row shows the rules link, which opens WebViewActivity. Only the last row shows the
 * item_flower_kong view. Row views are recycled through a ViewHolder kept in the view tag, so
 * every visibility is set on each bind.
 */
package com.belvitro.chinesestudy.my.mylocus.flower;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.Constants;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class FlowerAdapter extends BaseAdapter {

    private Context context;
    private List<Flower> lists;
    private LayoutInflater inflater;

    public FlowerAdapter(Context context, List<Flower> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the ListView never asks for a row from a
        // missing list.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Null is returned only when the list is null or empty; otherwise the row's Flower comes
        // straight from the list.
        return lists != null && lists.size() > 0 ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the current order rather than the records.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates item_flower and caches its four child views once; a recycled row
        // takes the cached holder from its tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_flower, null);
            holder.item_flower_mouth = (TextView) convertView.findViewById(R.id.item_flower_mouth);
            holder.item_flower_rules = (TextView) convertView.findViewById(R.id.item_flower_rules);
            holder.item_flower_kong = convertView.findViewById(R.id.item_flower_kong);
            holder.item_flower_date = (com.belvitro.base.widget.FlowerView) convertView.findViewById(R.id.item_flower_date);
            //使用setTag()和getTag()方法存取数据
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled views keep their old state, so the rules link is hidden or shown on every bind;
        // a view first used for row 0 would otherwise keep the link when reused for a later row.
        if (position != 0) {
            holder.item_flower_rules.setVisibility(View.GONE);
        } else {
            holder.item_flower_rules.setVisibility(View.VISIBLE);
        }
        // Reset first, then show only for the last row; with a single record, row 0 shows both the
        // rules link and this view.
        holder.item_flower_kong.setVisibility(View.GONE);
        if (position == lists.size() - 1) {
            holder.item_flower_kong.setVisibility(View.VISIBLE);
        }
        // The adapter's context starts the activity, passing the title and the URL as the
        // "web_title" and "web_url" extras.
        holder.item_flower_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("web_title", "小金果规则");
                intent.putExtra("web_url", Constants.Url.GUIZEERQI);
                context.startActivity(intent);
            }
        });

        holder.item_flower_mouth.setText(lists.get(position).getYear() + "-" + lists.get(position).getMonth());
        List<Flower.DataBean> data = lists.get(position).getData();
        List<String> list = new ArrayList<>();
        // Nums are copied in the order of the data list; an empty data list passes an empty list
        // to setDate.
        for (Flower.DataBean bean : data) {
            list.add(bean.getNum());
        }
        // Year and month must be plain decimal strings, or Integer.parseInt throws
        // NumberFormatException while the row is bound.
        holder.item_flower_date.setDate(Integer.parseInt(lists.get(position).getYear()),
                Integer.parseInt(lists.get(position).getMonth()), list);

        return convertView;
    }

    /**
     * Holds one row's child views so findViewById runs only when a row view is first inflated.
     */
    static class ViewHolder {
        private TextView item_flower_mouth, item_flower_rules;
        private com.belvitro.base.widget.FlowerView item_flower_date;
        private View item_flower_kong;
    }

}
