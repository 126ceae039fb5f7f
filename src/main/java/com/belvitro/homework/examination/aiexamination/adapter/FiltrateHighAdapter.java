/*
 * Shows TagsBean.TagMiddleBean tags with the same recy_filtrate row layout and the same behavior
 * as FiltrateAdapter, only for a different bean type. A row is drawn as current when its index
 * equals thisposition, and its check icon follows the bean's is_check flag. The caller owns both
 * states: it sets the index through setThisposition and changes the flags on the beans, then
 * relies on the rebind that follows. Clicks only report the view and the index through
 * OnItemClick; the adapter changes nothing itself.
 */
package com.belvitro.homework.examination.aiexamination.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;

import java.util.ArrayList;
import java.util.List;

public class FiltrateHighAdapter extends RecyclerView.Adapter<FiltrateHighAdapter.ViewHolder> {

    private Context context;
    private List<TagsBean.TagMiddleBean> list;
    /**
     * Starts at -1, which no index matches, so no row is drawn as current before the caller picks
     * one.
     */
    private int thisposition = -1;
    private OnItemClick onItemClick;

    public void setThisposition(int thisposition) {
        this.thisposition = thisposition;
        notifyDataSetChanged();
    }

    public FiltrateHighAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Swaps in the new tags only for a non-null, non-empty list. An empty or null list leaves the
     * old rows in place but still rebinds them.
     */
    public void setList(List<TagsBean.TagMiddleBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_filtrate, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.getData(list.get(i), context, i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView recy_filtrate_text;
        private final ImageView recy_filtrate_image;
        private final ImageView recy_filtrate_image_check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recy_filtrate_text = itemView.findViewById(R.id.recy_filtrate_text);
            recy_filtrate_image = itemView.findViewById(R.id.recy_filtrate_image);
            recy_filtrate_image_check = itemView.findViewById(R.id.recy_filtrate_image_check);
        }

        public void getData(final TagsBean.TagMiddleBean tagMiddleBean, Context context, final int position) {
            recy_filtrate_text.setText(tagMiddleBean.getTag_name());
            recy_filtrate_text.setText(tagMiddleBean.getTag_name());
            // Both branches set the background and the visibility, so recycled holders are fully
            // restyled. INVISIBLE keeps the marker's width, so the row's layout stays the same
            // whether it is current or not.
            if (thisposition == position) {
                recy_filtrate_text.setBackgroundResource(R.drawable.recy_yellow_filtrate_shape);
                recy_filtrate_image.setVisibility(View.VISIBLE);
            } else {
                recy_filtrate_text.setBackgroundResource(R.drawable.recy_filtrate_shape);
                recy_filtrate_image.setVisibility(View.INVISIBLE);
            }
            // The check icon depends only on the bean, independent of the current row, so any
            // number of rows can show it.
            if (tagMiddleBean.isIs_check()) {
                recy_filtrate_image_check.setVisibility(View.VISIBLE);
            } else {
                recy_filtrate_image_check.setVisibility(View.GONE);
            }
            // The position captured here is the index at bind time, and it stays correct because
            // every mutation in this adapter rebinds all rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.getData(v, position);
                    }
                }
            });
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void getData(View view, int position);
    }
}
