/*
 * Shows LetterClassify rows, each a region name with an optional letter heading above it. A row
 * whose letter is "0" hides the heading, so consecutive regions with the same initial appear under
 * one heading. The adapter holds the list reference it was given.
 */
package com.belvitro.article.contribute.userinfo.regional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.article.R;

import java.util.List;

public class RegionalAdapter extends BaseAdapter {
    private Context context;
    private List<LetterClassify>lists;
    private LayoutInflater inflater;

    public RegionalAdapter(Context context, List<LetterClassify> lists) {
        this.context = context;
        this.lists = lists;
        inflater=LayoutInflater.from(context);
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
        // The item ID is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Recycled rows reuse the holder kept in the view's tag, which avoids repeating the
        // findViewById lookups.
        if (convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_regional,null);
            holder.tv_letter= (TextView) convertView.findViewById(R.id.item_regional_letter);
            holder.tv_add= (TextView) convertView.findViewById(R.id.item_regional_add);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may come from a row in the
        // opposite state.
        if ("0".equals(lists.get(position).getLetter())){
            holder.tv_letter.setVisibility(View.GONE);
        }else{
            holder.tv_letter.setVisibility(View.VISIBLE);
            holder.tv_letter.setText(lists.get(position).getLetter());
        }
        holder.tv_add.setText(lists.get(position).getA_name());

        return convertView;
    }

    static  class ViewHolder{
        private TextView tv_letter;
        private TextView tv_add;
    }
}
