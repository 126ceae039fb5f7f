/*
 * ListView adapter for a true/false statement list: each row shows one statement from lists, and
 * tapping its dui or cuo image writes 1 or 0 for that row into the caller's map, clears the
 * selection and calls OnSaveUanswerListener.save(). getView reads the same map back to pick the
 * judge icon, and selPosition marks the one row whose selector is visible. In result mode,
 * verifyMap decides whether a row gets the error background. Because map is the caller's own
 * instance, the caller sees each write with no extra copy step.
 */
package com.belvitro.homework.work.primary.question.judge.duicuopanduan;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

/**
 *  判断题对错判断listView
 */
public class DuicuoPanduanAdapter extends BaseAdapter {

    private Context context;
    private List<String> lists;
    private LayoutInflater inflater;
    /**
     * Row index to choice: 1 for true, 0 for false; any other value or a missing key draws the row
     * as unanswered.
     */
    private Map<Integer, Integer> map;
    /**
     * Only the five-argument constructor sets this; it is read only when isResult is true and must
     * then hold an entry for every row, since unboxing a missing entry throws
     * NullPointerException.
     */
    private Map<Integer, Boolean> verifyMap;
    /**
     * -1 matches no row index, so no row shows its selector until setSelPosition is given a real
     * index.
     */
    private int selPosition = -1;
    private boolean isResult;   //true ：提交  false ： 正常做题


    private OnSaveUanswerListener onSaveUanswerListener;

    public DuicuoPanduanAdapter(Context context, List<String> lists, Map<Integer, Integer> map) {
        this.context = context;
        this.lists = lists;
        this.map = map;
        inflater = LayoutInflater.from(context);
    }

    public DuicuoPanduanAdapter(Context context, List<String> lists, Map<Integer, Integer> map, Map<Integer, Boolean> verifyMap, boolean isResult) {
        this.context = context;
        this.lists = lists;
        this.map = map;
        this.verifyMap = verifyMap;
        this.isResult = isResult;
        inflater = LayoutInflater.from(context);
    }

    public void setOnSaveUanswerListener(OnSaveUanswerListener onSaveUanswerListener) {
        this.onSaveUanswerListener = onSaveUanswerListener;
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
    public View getView(final int position, View v, ViewGroup parent) {

        final ViewHolder holder;
        // Inflates once per recycled slot and caches the child views in the tag, so later binds
        // skip findViewById.
        if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.item_panduan_duicuo, parent, false);
            holder.panduan_duicuo_item_content = (TextView) v.findViewById(R.id.panduan_duicuo_item_content);
            holder.panduan_duicuo_item_judge = (ImageView) v.findViewById(R.id.panduan_duicuo_item_judge);
            holder.panduan_duicuo_item_sel = (AutoLinearLayout) v.findViewById(R.id.panduan_duicuo_item_sel);
            holder.panduan_duicuo_item_dui = (ImageView) v.findViewById(R.id.panduan_duicuo_item_dui);
            holder.panduan_duicuo_item_cuo = (ImageView) v.findViewById(R.id.panduan_duicuo_item_cuo);
            holder.listview_sel_lative = (RelativeLayout) v.findViewById(R.id.listview_sel_lative);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.listview_sel_lative.setBackgroundResource(R.drawable.listview_sel_bg);
        // Listeners are replaced on every bind so that the captured position is this row's, not
        // that of the row a recycled view last showed.
        holder.panduan_duicuo_item_dui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                map.put(position, 1);
                // Clearing the selection also calls notifyDataSetChanged, which redraws the judge
                // icon from the updated map.
                setSelPosition(-1);
                if (onSaveUanswerListener != null) {
                    onSaveUanswerListener.save();
                }
            }
        });
        holder.panduan_duicuo_item_cuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                map.put(position, 0);
                setSelPosition(-1);
                if (onSaveUanswerListener != null) {
                    onSaveUanswerListener.save();
                }
            }
        });

        // The null checks come first because comparing a null Integer with == 1 would unbox and
        // throw; e.g. map {0:1, 1:-1} gives row 0 the true icon and row 1 the white placeholder.
        if (map.get(position) != null && map.get(position) == 1) {
            holder.panduan_duicuo_item_judge.setImageResource(R.mipmap.dui_panduan_xuanze);
        } else if (map.get(position) != null && map.get(position) == 0) {
            holder.panduan_duicuo_item_judge.setImageResource(R.mipmap.cuo_panduan_xuanze);
        } else {
            holder.panduan_duicuo_item_judge.setImageResource(R.color.white);
        }

        holder.panduan_duicuo_item_content.setText(lists.get(position));
        if (selPosition == position) {
            holder.panduan_duicuo_item_sel.setVisibility(View.VISIBLE);
            // Runs after the icon choice above, so a selected row hides its chosen icon while the
            // selector shows.
            holder.panduan_duicuo_item_judge.setImageResource(R.color.white);
        } else {
            holder.panduan_duicuo_item_sel.setVisibility(View.INVISIBLE);
        }

        if (isResult) { //表示已经是提交过的结果
            if (verifyMap.get(position)) { //判断正确的情况
                v.setBackgroundColor(Color.TRANSPARENT);
            } else {
                v.setBackgroundResource(R.drawable.work_bg_question_error_item);
            }
        }

        return v;
    }

    static class ViewHolder {
        TextView panduan_duicuo_item_content;
        ImageView panduan_duicuo_item_judge;
        AutoLinearLayout panduan_duicuo_item_sel;
        ImageView panduan_duicuo_item_dui;
        ImageView panduan_duicuo_item_cuo;
        RelativeLayout listview_sel_lative;
    }

    /**
     * Refreshes every row, not only the old and new selected ones.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    public interface OnSaveUanswerListener {
        /**
         * 操作题型（单选/多选/判断/对错判断）类型以后的回调接口
         */
        void save();
    }
}
