/*
 * Backs the result grid. Each cell shows a one-based number and is marked selected when its
 * answer's isright equals "1". getCount and getItem treat a null or empty list as having no items.
 * getView reuses a convertView through the ViewHolder stored in its tag.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;

import java.util.List;

public class WorkAgainResultAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<AnswerThreeBean> lists;

    public WorkAgainResultAdapter( Context context, List<AnswerThreeBean> lists){
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must lie within the list; the null branch applies only when there are no items.
        return lists != null && lists.size() > 0 ? lists.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the XML root's layout_ attributes are not applied.
            convertView = inflater.inflate(R.layout.item_testjuniorresult_gv, null);
            holder.btn_num = (TextView) convertView.findViewById(R.id.btn_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Selected state is set in both branches because a recycled view keeps the state of the
        // cell it showed before.
        if("1".equals(lists.get(position).getIsright())){
            holder.btn_num.setSelected(true);
        }else{
            holder.btn_num.setSelected(false);
        }
        // Numbers are one-based: position 0 shows "1".
        holder.btn_num.setText(position + 1 + "");

        return convertView;
    }

    static class ViewHolder {
        private TextView btn_num;
    }
}
