/*
 * Feeds one list of answered characters to a grid, one cell per entry. getView inflates a cell
 * once and caches its three child views in a ViewHolder tag. On every call it fills the pinyin
 * label and then either loads the entry's image with Glide or shows its word in a font loaded once
 * from the app assets.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

import java.util.List;

public class DictationResultAdapter extends BaseAdapter {

    private Context context;
    private List<DictationResult.WriteAnswerBean.AnswerBean> lists;
    private Typeface typeface;
    private LayoutInflater inflater;

    public DictationResultAdapter(Context context, List<DictationResult.WriteAnswerBean.AnswerBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
        // Loaded once per adapter and applied to every text cell; if the asset is missing,
        // createFromAsset throws here.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/kaiti.ttf");

    }

    @Override
    public int getCount() {
        // The list must not be null; the activity only builds an adapter for non-empty lists.
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_item_dictation_result, null);
            holder.item_item_dictaion_pinyin = (TextView) view.findViewById(R.id.item_item_dictaion_pinyin);
            holder.item_item_dictaion_zi = (TextView) view.findViewById(R.id.item_item_dictaion_zi);
            holder.item_item_dictaion_zi_iv = (ImageView) view.findViewById(R.id.item_item_dictaion_zi_iv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.item_item_dictaion_pinyin.setText(lists.get(i).getDictation_phoneticize());
        // Both views get their visibility set in each branch because a recycled cell keeps the
        // state of whatever entry used it last.
        if (!StringUtils.isEmpty(lists.get(i).getImg())) {
            holder.item_item_dictaion_zi_iv.setVisibility(View.VISIBLE);
            holder.item_item_dictaion_zi.setVisibility(View.GONE);
            Glide.with(context).load(lists.get(i).getImg()).into(holder.item_item_dictaion_zi_iv);
        } else {
            holder.item_item_dictaion_zi_iv.setVisibility(View.GONE);
            holder.item_item_dictaion_zi.setVisibility(View.VISIBLE);
            holder.item_item_dictaion_zi.setTypeface(typeface);
            holder.item_item_dictaion_zi.setText(lists.get(i).getDictation_word());
        }

        return view;
    }

    static class ViewHolder {
        TextView item_item_dictaion_pinyin;
        TextView item_item_dictaion_zi;
        ImageView item_item_dictaion_zi_iv;
    }
}
