/*
 * RecyclerView adapter that shows a list of string titles and highlights one row, the one whose
 * index equals thisPosition. setList copies the entries into the adapter's own ArrayList. Clicks
 * do not move the highlight here: each row reports its index through the ItemOnClick callback, and
 * the caller decides whether to pass it back through setThisPosition.
 */
package com.belvitro.syncexplan.explain.words;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.syncexplan.R;

import java.util.ArrayList;
import java.util.List;

public class WordsRecyAdapter extends RecyclerView.Adapter<WordsRecyAdapter.ViewHolder> {

    private List<String> list;
    private Context context;
    private ItemOnClick itemOnClick;
    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted before any
     * selection is made. A value outside 0..size-1 highlights no row.
     */
    private int thisPosition = 0;

    public WordsRecyAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null argument keeps the current items but still refreshes every row. Otherwise the
     * contents are replaced by a copy, so later changes to the caller's list are not seen here.
     */
    public void setList(List<String> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setThisPosition(int thisPosition) {
        // Equal values are skipped so that reporting the same position twice does not redraw every
        // row, for example when the already highlighted row is tapped again.
        if(this.thisPosition !=  thisPosition){
            this.thisPosition = thisPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_word, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is passed on so the holder can compare it with thisPosition and capture it
        // for the click listener.
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_tab_word_tv_title;
        ImageView iv_triangle;
        public ViewHolder(View itemView) {
            super(itemView);
            item_tab_word_tv_title = (TextView) itemView.findViewById(R.id.item_tab_word_tv_title);
            iv_triangle = (ImageView) itemView.findViewById(R.id.iv_triangle);
        }

        /**
         * Holders are recycled, so both branches set the background, the text colour and the
         * triangle visibility. Setting only the selected state would leave stale highlighting on a
         * reused row.
         */
        public void getData(String title, Context context, final int position){
            item_tab_word_tv_title.setText(title);
            if (thisPosition == position) {
                item_tab_word_tv_title.setBackgroundResource(R.drawable.bg_round_yellow);
                item_tab_word_tv_title.setTextColor(context.getResources().getColor(R.color.color_fff));
                iv_triangle.setVisibility(View.VISIBLE);
            } else {
                item_tab_word_tv_title.setBackgroundResource(R.drawable.bg_round_light_yellow);
                item_tab_word_tv_title.setTextColor(context.getResources().getColor(R.color.color_f992));
                iv_triangle.setVisibility(View.INVISIBLE);
            }

            // A new listener is attached on every bind, so the captured position always matches
            // the row now shown in this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored while no callback is registered.
                    if (itemOnClick != null) {
                        itemOnClick.getPosition(position);
                    }
                }
            });
        }
    }
    public void setItemOnClick(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public interface ItemOnClick {
        void getPosition(int position);
    }
}
