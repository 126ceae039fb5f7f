/*
 * Shows a list of tag entries as selectable text chips in a RecyclerView, with at most one chip
 * drawn as checked. The adapter keeps its own list: setList copies new items into it, and
 * setThisPosition rewrites every item's check flag and then redraws. Each bound row reports a
 * click to the OnChildTagItemClick listener with the item and its position. A click does not
 * change the selection by itself; the highlight moves only when setThisPosition is called.
 */
package com.belvitro.homework.examination.handpick.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.handpick.HandpickTagBean;

import java.util.ArrayList;
import java.util.List;

public class LeftHandPickTagsAdapter extends RecyclerView.Adapter<LeftHandPickTagsAdapter.ViewHolder> {

    private Context context;
    private List<HandpickTagBean.TagsBean.SonBean> list;
    /**
     * Stores the last index passed to setThisPosition, where -1 means nothing is selected. Rows
     * are drawn from each bean's check flag, not from this field.
     */
    private int thisPosition = -1;

    /**
     * With -1, every item is unchecked; with any other value, only the item at that index is
     * checked. For example, three items and position 1 give false, true, false. An index outside
     * the list, such as 5 for three items, matches no i and leaves all items unchecked.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        if (thisPosition == -1) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == thisPosition)
                    list.get(i).setCheck(true);
                else
                    list.get(i).setCheck(false);
            }
        }
        // A full redraw is needed so that both the old and the new selected rows repaint.
        notifyDataSetChanged();
    }

    public LeftHandPickTagsAdapter(Context context) {
        this.context = context;
        // The list is created once, and setList copies items into it, so the caller's list is
        // never held directly.
        list = new ArrayList<>();
    }

    /**
     * This listener may stay null, in which case row clicks are ignored.
     */
    private OnChildTagItemClick onChildTagItemClick;

    public interface OnChildTagItemClick {
        void getPosition(HandpickTagBean.TagsBean.SonBean sonBean, int position);
    }

    public void setOnChildTagItemClick(OnChildTagItemClick onChildTagItemClick) {
        this.onChildTagItemClick = onChildTagItemClick;
    }

    /**
     * A null or empty argument keeps the current items but still notifies, so setList cannot be
     * used to empty the adapter.
     */
    public void setList(List<HandpickTagBean.TagsBean.SonBean> list) {
        if (null != list && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public LeftHandPickTagsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_child_hand_pick_tag, parent, false);
        return new LeftHandPickTagsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView recy_child_tag_text;

        public ViewHolder(View itemView) {
            super(itemView);
            recy_child_tag_text = (TextView) itemView.findViewById(R.id.recy_child_tag_text);
        }

        /**
         * Recycled holders are rebound, so the click listener is attached again on every bind.
         * This keeps the captured bean and position matching the row now shown.
         */
        public void getData(final HandpickTagBean.TagsBean.SonBean sonBean, Context context, final int position) {
            recy_child_tag_text.setText(sonBean.getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildTagItemClick != null) {
                        onChildTagItemClick.getPosition(sonBean, position);
                    }
                }
            });
            // Both branches set the text color and the background, so a recycled holder never
            // keeps the previous row's look.
            if (sonBean.isCheck()) {
                recy_child_tag_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
                recy_child_tag_text.setBackgroundResource(R.drawable.examination_selecter_shape);
            } else {
                recy_child_tag_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_child_tag_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
            }
        }
    }
}
