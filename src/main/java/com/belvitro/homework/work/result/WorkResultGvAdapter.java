/*
 * Fills a grid of question cells from a list of QuestionBean, reusing cells through a tagged
 * ViewHolder. Each cell shows its 1-based number padded to two digits and a right or wrong icon
 * chosen from the bean's isright value.
 */
package com.belvitro.homework.work.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.List;

public class WorkResultGvAdapter extends BaseAdapter {
    private Context context;
    private List<WorkResult.QuestionBean> lists;
    private LayoutInflater inflater;

    public WorkResultGvAdapter(Context context, List<WorkResult.QuestionBean> lists) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_workgv, null);
            vh.textView = (TextView) convertView.findViewById(R.id.item_workgv_tv);
            vh.imageView = (ImageView) convertView.findViewById(R.id.item_image_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Numbers 1 to 9 get a leading zero. Position 0 shows "01", position 9 shows "10", and
        // position 99 shows "100" with no padding.
        int number = position + 1;
        if (number > 9) {
            vh.textView.setText(number + "");
        } else {
            vh.textView.setText("0" + number);
        }

        // Only the exact string "1" counts as right; any other value, including null, gets the
        // wrong icon. Calling equals on the literal avoids an exception when isright is null.
        if("1".equals(lists.get(position).getIsright())){
            vh.imageView.setBackgroundResource(R.mipmap.icon_zhengque);
        }else{
            vh.imageView.setBackgroundResource(R.mipmap.icon_cuowu);
        }

        return convertView;
    }

    static class ViewHolder {
        private TextView textView;
        private ImageView imageView;
    }
}
