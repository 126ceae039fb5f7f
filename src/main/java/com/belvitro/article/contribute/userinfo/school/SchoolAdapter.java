/*
 * Draws the school picker's rows from the LetterClassify list that the activity owns. It shows a
 * letter header above the first school of each letter and hides the header on rows marked "0".
 * When the list is empty it reports one row and shows a placeholder message. That message includes
 * the search key if one is set.
 */
package com.belvitro.article.contribute.userinfo.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.article.R;
import com.belvitro.article.contribute.userinfo.regional.LetterClassify;
import com.belvitro.base.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SchoolAdapter extends BaseAdapter {

    private Context context;
    private List<LetterClassify> lists;
    private LayoutInflater inflater;
    /**
     * Search key used only in the empty-list message; it is set through setKey.
     */
    private String key = "";

    public SchoolAdapter(Context context, List<LetterClassify> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // one placeholder row when there is nothing to show
        return lists != null && lists.size() != 0 ? lists.size() : 1;
    }

    @Override
    public Object getItem(int i) {
        // While the placeholder row is shown, position 0 yields null instead of an element.
        return lists != null && lists.size() > 0 ? lists.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled: a view is inflated only when none is passed in, and its child views
        // are cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_school, null);
            viewHolder.ll = (AutoLinearLayout) convertView.findViewById(R.id.item_school_ll);
            viewHolder.tip = (TextView) convertView.findViewById(R.id.item_school_tip);
            viewHolder.tv_add = (TextView) convertView.findViewById(R.id.item_school_add);
            viewHolder.tv_letter = (TextView) convertView.findViewById(R.id.item_school_letter);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled view may have served as either the placeholder or a school row, so both
        // branches set the visibility of ll and tip every time.
        if (lists == null || lists.size() == 0) {
            viewHolder.ll.setVisibility(View.GONE);
            viewHolder.tip.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(key)) {
                viewHolder.tip.setText("该地区暂无学校");
            } else {
                viewHolder.tip.setText("该地区暂无与 " + key + " 相关的学校");
            }
        } else {
            viewHolder.ll.setVisibility(View.VISIBLE);
            viewHolder.tip.setVisibility(View.GONE);
            // Header text is set only for real letters; a "0" row hides tv_letter so the school
            // joins the group above it.
            if ("0".equals(lists.get(position).getLetter())) {
                viewHolder.tv_letter.setVisibility(View.GONE);
            } else {
                viewHolder.tv_letter.setText(lists.get(position).getLetter());
                viewHolder.tv_letter.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_add.setText(lists.get(position).getA_name());
        }
        return convertView;
    }

    public void setKey(String string) {
        key = string;
        // Redraws so that the placeholder picks up the new key.
        notifyDataSetChanged();
    }

    static class ViewHolder {
        private AutoLinearLayout ll;
        private TextView tip;
        private TextView tv_letter;
        private TextView tv_add;
    }
}
