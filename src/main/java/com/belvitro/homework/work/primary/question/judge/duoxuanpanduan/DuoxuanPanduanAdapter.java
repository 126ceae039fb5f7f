/*
 * Binds a list of statement strings to rows and shows each row's mark image when the shared
 * selection map holds true for that row's index. In result mode it also paints rows that a second
 * verification map marks false with an error background. The caller owns both maps and keys them
 * by row index 0..size-1. After changing them, the caller must call notifyDataSetChanged so the
 * rows redraw.
 */
package com.belvitro.homework.work.primary.question.judge.duoxuanpanduan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;

import java.util.List;
import java.util.Map;

public class DuoxuanPanduanAdapter extends BaseAdapter {
    private Context context;
    private List<String> lists;
    private LayoutInflater inflater;
    /**
     * Shared with the caller by reference, so a toggle made there is read here on the next getView
     * for that row.
     */
    private Map<Integer, Boolean> map;

    /**
     * Set only by the five-argument constructor and read only when isResult is true.
     */
    private Map<Integer, Boolean> verifyMap;

    private boolean isResult = false;

    /**
     * Selection-only mode: isResult stays false, so verifyMap is never read.
     */
    public DuoxuanPanduanAdapter(Context context, List<String> lists, Map<Integer, Boolean> map) {
        this.context = context;
        this.lists = lists;
        this.map = map;
        inflater = LayoutInflater.from(context);
    }

    public DuoxuanPanduanAdapter(Context context, List<String> lists, Map<Integer, Boolean> map, Map<Integer, Boolean> verifyMap, boolean isResult) {
        this.context = context;
        this.lists = lists;
        this.verifyMap = verifyMap;
        this.isResult = isResult;
        this.map = map;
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
        View view = null;
        ViewHolder holder;
        // Reuses the recycled row and its cached holder, so findViewById runs once per inflated
        // row instead of on every scroll.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_panduan_duoxuan, parent, false);
            holder.panduan_duoxuan_item_content = (TextView) view.findViewById(R.id.panduan_duoxuan_item_content);
            holder.panduan_duoxuan_item_judge = (ImageView) view.findViewById(R.id.panduan_duoxuan_item_judge);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // INVISIBLE rather than GONE keeps the mark's space, so the row text does not shift when a
        // row is toggled.
        if (map.get(position)) {
            holder.panduan_duoxuan_item_judge.setVisibility(View.VISIBLE);
        }else {
            holder.panduan_duoxuan_item_judge.setVisibility(View.INVISIBLE);
        }

        // Outside result mode the background is left untouched; inside it, both branches set it,
        // so a recycled row never keeps another row's background.
        if (isResult) {
            if (verifyMap.get(position)) {
                view.setBackgroundColor(Color.TRANSPARENT);
            } else {
                view.setBackgroundResource(R.drawable.work_bg_question_error_item);
            }
        }

        holder.panduan_duoxuan_item_content.setText(lists.get(position));

        return view;
    }

    static class ViewHolder {
        TextView panduan_duoxuan_item_content;
        ImageView panduan_duoxuan_item_judge;
    }
}
