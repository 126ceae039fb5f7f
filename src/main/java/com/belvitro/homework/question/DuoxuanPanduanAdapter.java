/*
 * Binds statement strings to rows that show a judge indicator when the caller's Boolean map holds
 * true for the row's position and hide it otherwise while keeping its space. The content text is
 * read from lists by position rather than taken from the bound item.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;

import java.util.List;
import java.util.Map;

public class DuoxuanPanduanAdapter
        extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> lists;
    /**
     * Keyed by layout position and unboxed in convert, so each bound position needs an entry;
     * {0=true, 1=false} shows the indicator on row 0 only.
     */
    private Map<Integer, Boolean> map;
    private Map<Integer, Boolean> verifyMap;
    private boolean isResult = false;

    public DuoxuanPanduanAdapter(Context context, List<String> lists, Map<Integer, Boolean> map) {
        super(R.layout.item_panduan_duoxuan, lists);
        this.context = context;
        this.lists = lists;
        this.map = map;
        inflater = LayoutInflater.from(this.context);
    }

    public DuoxuanPanduanAdapter(Context context, List<String> lists, Map<Integer, Boolean> map, Map<Integer, Boolean> verifyMap, boolean isResult) {
        super(R.layout.item_panduan_duoxuan, lists);
        this.context = context;
        this.lists = lists;
        this.verifyMap = verifyMap;
        this.isResult = isResult;
        this.map = map;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final int position = helper.getLayoutPosition();
        if (map.get(position)) {
            helper.getView(R.id.panduan_duoxuan_item_judge).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.panduan_duoxuan_item_judge).setVisibility(View.INVISIBLE);
        }

        if (!isResult) { //没有结果
        } else {
            if (verifyMap.get(position)) {
            } else {
            }
        }


        ((TextView) helper.getView(R.id.panduan_duoxuan_item_content)).setText(lists.get(position));
    }

    /**
     * Row ids equal positions, so they follow row order rather than row content.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
