/*
 * Feeds a list view with word rows, each showing a pronunciation above a word set in an asset
 * font. Each constructor fills one list and leaves the other null. getCount and getItem use
 * whichever list is the only non-null one, while getView checks the RListBean list first. Rows
 * from the ReadBean list are also colored by their isright flag, and row views are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.belvitro.syncexplan.explain.words;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitro.base.entity.Word;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class KnowAdapter extends BaseAdapter {
    private Context context;
    private List<WordsModel.RListBean> lists;
    private List<Word.ReadBean> r_list;
    private LayoutInflater inflater;
    private Typeface typeFace;

    public KnowAdapter(Context context,List<Word.ReadBean> r_list) {
        this.context = context;
        this.r_list=r_list;
        inflater = LayoutInflater.from(context);
        // Loads the kaiti font from assets once per adapter, so getView reuses one Typeface for
        // every row.
        typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/kaiti.ttf");
    }
    public KnowAdapter(List<WordsModel.RListBean> lists,Context context) {
        this.context=context;
        this.lists=lists;
        inflater = LayoutInflater.from(context);
        typeFace= Typeface.createFromAsset(context.getAssets(),"fonts/kaiti.ttf");
    }

    @Override
    public int getCount() {
        // Exactly one list must be set. With both null, or both set, the count is 0 and no rows
        // are shown.
        if (lists==null&&r_list!=null){
            return r_list.size();
        }else if (lists!=null&&r_list==null){
            return lists.size();
        }else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        if (lists==null&&r_list!=null){
            return r_list.get(position);
        }else if (lists!=null&&r_list==null){
            return lists.get(position);
        }else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            // A reused row brings its holder in the tag, so the findViewById lookups run only when
            // a new row is inflated.
            convertView=inflater.inflate(R.layout.item_word,null);
            viewHolder.tv_pinyin= (TextView) convertView.findViewById(R.id.item_word_tv_pinyin);
            viewHolder.tv_word= (TextView) convertView.findViewById(R.id.item_word_tv_word);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        if (lists!=null){
            viewHolder.tv_pinyin.setText(lists.get(position).getR_pronun());
            viewHolder.tv_word.setTypeface(typeFace);
            viewHolder.tv_word.setText(lists.get(position).getR_word());
        }else if (r_list!=null){
            viewHolder.tv_pinyin.setText(r_list.get(position).getR_pronun());
            viewHolder.tv_word.setTypeface(typeFace);
            viewHolder.tv_word.setText(r_list.get(position).getR_word());
            // The flag is compared as a string: "1" and "0" each get their own fixed color on both
            // texts, and null or any other value falls back to a third. The final branch matters
            // because a recycled row otherwise keeps its previous item's color.
            if ("1".equals(r_list.get(position).getIsright())){
                viewHolder.tv_word.setTextColor(0xFF39A436);
                viewHolder.tv_pinyin.setTextColor(0xFF39A436);
            }else if("0".equals(r_list.get(position).getIsright())){
                viewHolder.tv_word.setTextColor(0xFFEE5757);
                viewHolder.tv_pinyin.setTextColor(0xFFEE5757);
            }else{
                viewHolder.tv_word.setTextColor(0xFF333333);
                viewHolder.tv_pinyin.setTextColor(0xFF333333);
            }
        }
        // AutoUtils rescales the row's dimensions on every bind, reused rows included.
        AutoUtils.auto(convertView);
        return convertView;
    }
    static class ViewHolder{
        private TextView tv_pinyin;
        private TextView tv_word;
    }
}
