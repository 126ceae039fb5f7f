/*
 * Shows child tags as selectable chips in a RecyclerView and reports taps to a listener. The
 * selection lives in each SonBean's check flag. setThisPosition rewrites every flag so that at
 * most one is set, and binding reads the flag to choose highlighted or plain colours. A tap does
 * not change the selection itself; the listener's owner decides and calls setThisPosition.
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

//知识点二级集合的适配器
public class CenterHandPickTagsAdapter extends RecyclerView.Adapter<CenterHandPickTagsAdapter.ViewHolder> {
    private List<HandpickTagBean.TagsBean.SonBean> list;
    private Context context;
    /**
     * Index last passed to setThisPosition; -1 means nothing is selected.
     */
    private int thisPosition = -1;
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        if (thisPosition == -1) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
        } else {
            // Sets only the flag at thisPosition: with three tags and thisPosition 1, the flags
            // become false, true, false. An index outside the list leaves every flag false, the
            // same as -1.
            for (int i = 0; i < list.size(); i++) {
                if (i == thisPosition) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
        }
        // A full refresh is needed because the previously selected row, wherever it sits, must be
        // redrawn plain.
        notifyDataSetChanged();
    }

    public CenterHandPickTagsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * A null or empty argument keeps the current contents, so this cannot clear the adapter; the
     * refresh still runs.
     */
    public void setList(List<HandpickTagBean.TagsBean.SonBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_child_hand_pick_tag, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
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

        public void getData(final HandpickTagBean.TagsBean.SonBean sonBean, Context context, final int position) {
            recy_child_tag_text.setText(sonBean.getTag_name());
            // The listener is attached again on every bind so that it captures this row's bean and
            // position. Otherwise a recycled holder would report the row it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChildTagItemClick != null) {
                        onChildTagItemClick.getPosition(sonBean, position);
                    }
                }
            });
            // Both branches set text colour and background, so a recycled holder never keeps the
            // previous row's highlight.
            if (sonBean.isCheck()) {
                recy_child_tag_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
                recy_child_tag_text.setBackgroundResource(R.drawable.examination_selecter_shape);
            } else {
                recy_child_tag_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_child_tag_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
            }

        }
    }


    private OnChildTagItemClick onChildTagItemClick;

    public interface OnChildTagItemClick {
        void getPosition(HandpickTagBean.TagsBean.SonBean SonBean, int position);
    }

    public void setOnChildTagItemClick(OnChildTagItemClick onChildTagItemClick) {
        this.onChildTagItemClick = onChildTagItemClick;
    }


}
