/*
 * Adapter for the grid inside one book group. Each cell shows a word's pinyin above the word
 * itself, drawn in a font loaded from assets. The outer adapter builds a new instance for each row
 * it binds, so the font is loaded again on every bind.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWrite;

import java.util.List;

public class DictationWrongItemAdapter extends BaseAdapter {
    private List<DictationWrite> lists;
    private LayoutInflater inflater;
    private Typeface typeFace;
    private Context context;

    public DictationWrongItemAdapter(Context context, List<DictationWrite> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.ttf");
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
        View view = convertView;
        if (convertView == null) {
            vh = new ViewHolder();
            // Recycled cells reuse the ViewHolder from their tag, so both TextViews are looked up
            // only once for each inflated cell.
            view = inflater.inflate(R.layout.item_item_dictation_wrong, null);
            vh.item_item_dictaion_pinyin = ((TextView) view.findViewById(R.id.item_item_dictaion_pinyin));
            vh.item_item_dictaion_zi = ((TextView) view.findViewById(R.id.item_item_dictaion_zi));
            view.setTag(vh);
        } else {
            vh = ((ViewHolder) convertView.getTag());
        }

        // Pinyin and word come from the same DictationWrite entry, so each cell always shows a
        // matching pair.
        vh.item_item_dictaion_pinyin.setText(lists.get(position).getDictation_phoneticize());
        vh.item_item_dictaion_zi.setTypeface(typeFace);//题目字体
        vh.item_item_dictaion_zi.setText(lists.get(position).getDictation_word());

        return view;
    }


    static class ViewHolder {
        private TextView item_item_dictaion_pinyin;//拼音
        private TextView item_item_dictaion_zi;//字
    }
}
