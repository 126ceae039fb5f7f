/*
 * Binds statement strings to rows that show a stored answer mark and, on the selected row, a
 * two-button picker. Answers live in the caller's map keyed by row position: 1 after the dui
 * button, 0 after the cuo button, and any other value shows a blank white image. Either button, or
 * setdui/setcuo called from outside, writes the map, clears the selection through
 * setSelPosition(-1), which rebinds every row, and then calls the OnSaveUanswerListener if one is
 * set. setSelPosition(n) opens the picker on row n.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class DuicuoPanduanRecyclerAdapter
        extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> lists;
    /**
     * Shared with the caller, so answers written here are visible to it; convert unboxes
     * map.get(position), so each bound position needs an entry.
     */
    private Map<Integer, Integer> map;
    /**
     * Row whose picker is shown; -1 shows it on no row.
     */
    private int selPosition = -1;
    private Map<Integer, Boolean> verifyMap;
    private boolean isResult;
    private OnSaveUanswerListener onSaveUanswerListener;

    public DuicuoPanduanRecyclerAdapter(Context context, List<String> lists, Map<Integer, Integer> map) {
        super(R.layout.item_panduan_duicuo,lists);
        this.context = context;
        this.lists = lists;
        this.map = map;
        inflater = LayoutInflater.from(this.context);
    }

    public DuicuoPanduanRecyclerAdapter(Context context, List<String> lists, Map<Integer, Integer> map, Map<Integer, Boolean> verifyMap, boolean isResult) {
        super(R.layout.item_panduan_duicuo,lists);
        this.context = context;
        this.lists = lists;
        this.map = map;
        this.verifyMap = verifyMap;
        this.isResult = isResult;
        inflater = LayoutInflater.from(this.context);
    }

    public void setOnSaveUanswerListener(OnSaveUanswerListener onSaveUanswerListener) {
        this.onSaveUanswerListener = onSaveUanswerListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            // A new holder on each bind only groups the views fetched from helper; nothing is kept
            // between binds.
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.panduan_duicuo_item_content = (TextView) helper.getView(R.id.panduan_duicuo_item_content);
            viewHolder.panduan_duicuo_item_judge = (ImageView) helper.getView(R.id.panduan_duicuo_item_judge);
            viewHolder.panduan_duicuo_item_sel = (AutoLinearLayout) helper.getView(R.id.panduan_duicuo_item_sel);
            viewHolder.panduan_duicuo_item_dui = (ImageView) helper.getView(R.id.panduan_duicuo_item_dui);
            viewHolder.panduan_duicuo_item_cuo = (ImageView) helper.getView(R.id.panduan_duicuo_item_cuo);

        // Used both as the map key and as the index into lists.
        final int position = helper.getLayoutPosition();

        viewHolder.panduan_duicuo_item_dui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map.put(position, 1);
                setSelPosition(-1);
                if (onSaveUanswerListener != null) {
                    onSaveUanswerListener.save();
                }
            }
        });

        viewHolder.panduan_duicuo_item_cuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                map.put(position, 0);
                setSelPosition(-1);
                if (onSaveUanswerListener != null) {
                    onSaveUanswerListener.save();
                }
            }
        });

        // Example: a map of {0=1, 1=0, 2=5} shows the dui mark on row 0, the cuo mark on row 1 and
        // a white blank on row 2.
        if (map.get(position) == 1) {
            viewHolder.panduan_duicuo_item_judge.setImageResource(R.mipmap.dui_panduan_xuanze);
        } else if (map.get(position) == 0) {
            viewHolder.panduan_duicuo_item_judge.setImageResource(R.mipmap.cuo_panduan_xuanze);
        } else {
            viewHolder.panduan_duicuo_item_judge.setImageResource(R.color.white);
        }
        viewHolder.panduan_duicuo_item_content.setText(lists.get(position));

        // The open picker hides the stored mark by blanking the judge image, so this check must
        // come after the mark is set.
        if (selPosition == position) {
            viewHolder.panduan_duicuo_item_sel.setVisibility(View.VISIBLE);
            viewHolder.panduan_duicuo_item_judge.setImageResource(R.color.white);
        } else {
            viewHolder.panduan_duicuo_item_sel.setVisibility(View.INVISIBLE);
        }

    }


    public void setSelPosition(int position) {
        selPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Same effect as tapping the dui button on that row; the position is not checked against the
     * list size.
     */
    public void setdui(int position) {
        map.put(position, 1);
        setSelPosition(-1);
        if (onSaveUanswerListener != null) {
            onSaveUanswerListener.save();
        }
    }
    /**
     * Same effect as tapping the cuo button on that row.
     */
    public void setcuo(int position) {
        map.put(position, 0);
        setSelPosition(-1);
        if (onSaveUanswerListener != null) {
            onSaveUanswerListener.save();
        }
    }

    static class ViewHolder {
        private TextView panduan_duicuo_item_content;
        private ImageView panduan_duicuo_item_judge;
        private AutoLinearLayout panduan_duicuo_item_sel;
        private ImageView panduan_duicuo_item_dui;
        private ImageView panduan_duicuo_item_cuo;
    }

    public interface OnSaveUanswerListener {
        void save();
    }
}
