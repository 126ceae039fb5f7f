/*
 * Fills a grid with one cell per WorkResult.QuestionBean, showing the question's one-based number
 * and a right or wrong icon, reusing cells through a ViewHolder kept in the view's tag.
 */
package com.belvitro.homework.work.practiceresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.result.WorkResult;

import java.util.List;

public class PracticeWorkResultGvAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<WorkResult.QuestionBean> lists;

    public PracticeWorkResultGvAdapter(Context context, List<WorkResult.QuestionBean> lists) {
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
            // Inflated with a null parent, so the root's layout_ attributes from item_workgv are
            // not applied.
            convertView = inflater.inflate(R.layout.item_workgv, null);
            holder.textView = (TextView) convertView.findViewById(R.id.item_workgv_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_image_tv);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // 题号不足两位时补零
        int number = position + 1;
        // Only numbers below 10 are padded: position 6 gives 7 and shows "07", position 11 shows
        // "12", and 100 stays "100".
        if (number > 9) {
            holder.textView.setText(number + "");
        } else {
            holder.textView.setText("0" + number);
        }

        // Only the exact string "1" counts as right; calling equals on the literal means a null
        // isright falls to the wrong icon instead of throwing.
        if ("1".equals(lists.get(position).getIsright())) {
            holder.imageView.setBackgroundResource(R.mipmap.icon_zhengque);
        } else {
            holder.imageView.setBackgroundResource(R.mipmap.icon_cuowu);

        }

        return convertView;
    }

    static class ViewHolder {

        private TextView textView;
        private ImageView imageView;
    }
}
