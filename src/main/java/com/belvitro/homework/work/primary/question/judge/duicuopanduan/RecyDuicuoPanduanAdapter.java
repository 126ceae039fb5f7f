/*
 * RecyclerView version of the true/false statement list, built on BaseQuickAdapter with a header
 * row. convert binds one statement: the dui or cuo image stores 1 or 0 for it in the shared map,
 * clears the selection and calls save(), while tapping the row body calls getData(position) so the
 * host can select it. The map and selPosition together decide whether each row shows its icon or
 * its selector.
 */
package com.belvitro.homework.work.primary.question.judge.duicuopanduan;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

/**
 *  task：判断题对错判断listView   recyAdater 版本
 * 
 */
public class RecyDuicuoPanduanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private List<String> lists;
    /**
     * The host's map, row index to 1, 0 or another value for unanswered; the writes here are what
     * the host's save() reads.
     */
    private Map<Integer, Integer> map;
    private Map<Integer, Boolean> verifyMap;
    /**
     * -1 selects no row, since header-adjusted indices start at 0.
     */
    private int selPosition = -1;
    private boolean isResult;   //true ：提交  false ： 正常做题


    private RecyDuicuoPanduanAdapter.OnSaveUanswerListener onSaveUanswerListener;

    public RecyDuicuoPanduanAdapter(Context context, @Nullable List<String> lists, Map<Integer, Integer> map) {
        super(R.layout.item_panduan_duicuo, lists);
        this.context = context;
        this.lists = lists;
        this.map = map;
    }

    public void setOnSaveUanswerListener(RecyDuicuoPanduanAdapter.OnSaveUanswerListener onSaveUanswerListener) {
        this.onSaveUanswerListener = onSaveUanswerListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // 第 0 行是小标题头部，数据下标需减一
        final int position = helper.getLayoutPosition() - 1;
        // A fresh holder on each bind only groups the view lookups; it is not stored on the row.
        final RecyDuicuoPanduanAdapter.ViewHolder holder=new RecyDuicuoPanduanAdapter.ViewHolder();
        holder.panduan_duicuo_item_content = (TextView) helper.getView(R.id.panduan_duicuo_item_content);
        holder.panduan_duicuo_item_judge = (ImageView) helper.getView(R.id.panduan_duicuo_item_judge);
        holder.panduan_duicuo_item_sel = (AutoLinearLayout) helper.getView(R.id.panduan_duicuo_item_sel);
        holder.panduan_duicuo_item_dui = (ImageView) helper.getView(R.id.panduan_duicuo_item_dui);
        holder.panduan_duicuo_item_cuo = (ImageView) helper.getView(R.id.panduan_duicuo_item_cuo);
        holder.listview_sel_lative = (RelativeLayout) helper.getView(R.id.listview_sel_lative);

        // Reset on every bind because the error background below is set on this same layout, and a
        // recycled row could otherwise keep it.
        holder.listview_sel_lative.setBackgroundResource(R.drawable.listview_sel_bg);
        holder.panduan_duicuo_item_dui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is already header-adjusted: the row at layout position 3 writes key 2
                // and shows lists.get(2).
                map.put(position, 1);
                // Requests a rebind of all rows through notifyDataSetChanged before save() runs,
                // so the new icon appears.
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

        // The null checks precede the comparisons because unboxing a missing entry would throw; -1
        // falls to the white placeholder.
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
            // Overrides the icon picked above: the selected row shows its buttons instead of its
            // choice.
            holder.panduan_duicuo_item_judge.setImageResource(R.color.white);
        } else {
            holder.panduan_duicuo_item_sel.setVisibility(View.INVISIBLE);
        }

        if (isResult) { //表示已经是提交过的结果
            // Reached only when isResult is true; verifyMap then needs an entry for every row,
            // because a missing one throws on unboxing.
            if (verifyMap.get(position)) { //判断正确的情况
                holder.listview_sel_lative.setBackgroundColor(Color.TRANSPARENT);
            } else {
                holder.listview_sel_lative.setBackgroundResource(R.drawable.work_bg_question_error_item);
            }
        }
        // The fragment's getData calls setSelPosition(position), which shows this row's selector.
        holder.listview_sel_lative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSaveUanswerListener != null) {
                    onSaveUanswerListener.getData(position);
                }
            }
        });
    }
    static class ViewHolder {
        TextView panduan_duicuo_item_content;
        ImageView panduan_duicuo_item_judge;
        AutoLinearLayout panduan_duicuo_item_sel;
        ImageView panduan_duicuo_item_dui;
        ImageView panduan_duicuo_item_cuo;
        RelativeLayout listview_sel_lative;
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
        notifyDataSetChanged();
    }

    /**
     * save() follows a true/false choice; getData(position) follows a tap on a row's body.
     */
    public interface OnSaveUanswerListener {
        /**
         * 操作题型（单选/多选/判断/对错判断）类型以后的回调接口
         */
        void save();

        void getData(int position);
    }
}
