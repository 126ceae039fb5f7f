/*
 * RecyclerView adapter for the same row layout and answer-map model: the dui and cuo buttons store
 * 1 or 0 under the row's position, clear the picker through setSelPosition(-1) and call the
 * OnSaveUanswerListener if set. Rows start empty and are filled by setList, which appends.
 * onBindViewHolder hands every bind to ViewHolder.getData, which reads the adapter's map,
 * selPosition, select_type and listeners directly because ViewHolder is an inner class. A tap on
 * the row itself is passed to OnItemClick with the bound position.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DuicuoRecyclerAdapter
        extends RecyclerView.Adapter<DuicuoRecyclerAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<String> list;
    /**
     * Shared with the caller and keyed by row position; values 1 and 0 are the two answers.
     */
    private Map<Integer, Integer> map;
    /**
     * Row whose picker is shown; -1 shows it on no row.
     */
    private int selPosition = -1;
    private Map<Integer, Boolean> verifyMap;
    private boolean isResult;
    private OnSaveUanswerListener onSaveUanswerListener;
    private OnItemClick onItemClick;
    /**
     * Chosen at construction: 1 gives each row the listview_sel_bg background, and any other
     * value, including the default 0 from the two-argument constructor, gives kong.
     */
    private int select_type;

    public DuicuoRecyclerAdapter(Context context,Map<Integer, Integer> map) {
        this.context = context;
        this.map = map;
        list = new ArrayList<>();
    }

    public DuicuoRecyclerAdapter(Context context, Map<Integer, Integer> map,int select_type) {
        this.context = context;
        this.map = map;
        list = new ArrayList<>();
        this.select_type=select_type;
    }

    /**
     * Appends rather than replaces, so two calls with three items each leave six rows; null or
     * empty input is ignored and causes no rebind.
     */
    public void setList(List<String> data){
        if (data != null && data.size() != 0) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public DuicuoRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_panduan_duicuo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DuicuoRecyclerAdapter.ViewHolder holder, int position) {
        // Passes the adapter position, which getData also uses as the map key and list index.
        holder.getData(list, position, context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnSaveUanswerListener(OnSaveUanswerListener onSaveUanswerListener) {
        this.onSaveUanswerListener = onSaveUanswerListener;
    }


    /**
     * Rebinds all rows so both the old and the new selected row update.
     */
    public void setSelPosition(int position) {
        selPosition = position;
        notifyDataSetChanged();
    }

    public interface OnSaveUanswerListener {
        void save();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView panduan_duicuo_item_content;
        private ImageView panduan_duicuo_item_judge;
        private AutoLinearLayout panduan_duicuo_item_sel;
        private ImageView panduan_duicuo_item_dui;
        private ImageView panduan_duicuo_item_cuo;
        private RelativeLayout listview_sel_lative;

        public ViewHolder(View itemView) {
            super(itemView);

            panduan_duicuo_item_content = (TextView) itemView.findViewById(R.id.panduan_duicuo_item_content);
            panduan_duicuo_item_judge = (ImageView) itemView.findViewById(R.id.panduan_duicuo_item_judge);
            panduan_duicuo_item_sel = (AutoLinearLayout) itemView.findViewById(R.id.panduan_duicuo_item_sel);
            panduan_duicuo_item_dui = (ImageView) itemView.findViewById(R.id.panduan_duicuo_item_dui);
            panduan_duicuo_item_cuo = (ImageView) itemView.findViewById(R.id.panduan_duicuo_item_cuo);
            listview_sel_lative = (RelativeLayout) itemView.findViewById(R.id.listview_sel_lative);

        }

        /**
         * Runs on every bind, so the three click listeners are replaced each time and capture the
         * position of the current bind.
         */
        public void getData(List<String> list,int position,Context context){
            if (select_type==1){
                listview_sel_lative.setBackgroundResource(R.drawable.listview_sel_bg);
            }else {
                listview_sel_lative.setBackgroundResource(R.color.kong);
            }
            panduan_duicuo_item_dui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put(position, 1);
                    setSelPosition(-1);
                    if (onSaveUanswerListener != null) {
                        onSaveUanswerListener.save();
                    }
                }
            });
            panduan_duicuo_item_cuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.put(position, 0);
                    setSelPosition(-1);
                    if (onSaveUanswerListener != null) {
                        onSaveUanswerListener.save();
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.getData(position);
                    }
                }
            });
            // Unboxing needs a map entry for every bound position; values other than 1 and 0 show
            // a white blank.
            if (map.get(position) == 1) {
                panduan_duicuo_item_judge.setImageResource(R.mipmap.dui_panduan_xuanze);
            } else if (map.get(position) == 0) {
                panduan_duicuo_item_judge.setImageResource(R.mipmap.cuo_panduan_xuanze);
            } else {
                panduan_duicuo_item_judge.setImageResource(R.color.white);
            }
            panduan_duicuo_item_content.setText(list.get(position));

            // Must follow the mark step: an open picker overrides the mark with white.
            if (selPosition == position) {
                panduan_duicuo_item_sel.setVisibility(View.VISIBLE);
                panduan_duicuo_item_judge.setImageResource(R.color.white);
            } else {
                panduan_duicuo_item_sel.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    public interface OnItemClick {
        void getData(int position);
    }
}
