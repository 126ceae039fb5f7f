/*
 * Shows a flat list of selectable tags, each row a text label whose color and background follow
 * the tag's check flag. Items are appended through setList and bound by the ViewHolder. A tap
 * flips the tag's check flag and hands the tag and its index to the registered
 * OnChildTagItemClick, which must refresh the adapter for the new style to show. Taps do nothing
 * when no listener is set.
 */
package com.belvitro.homework.examination.aiexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;

import java.util.ArrayList;
import java.util.List;

public class RecyChildTagAdapter extends RecyclerView.Adapter<RecyChildTagAdapter.ViewHolder> {

    private Context context;
    private List<TagsBean.TagBean.SonBeanXX> list;
    private int thisPosition = -1;

    public RecyChildTagAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: two calls with three tags each leave six rows. A null or empty
     * list adds nothing but still triggers a full refresh.
     */
    public void setList(List<TagsBean.TagBean.SonBeanXX> list) {
        if (list != null && list.size() != 0){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_child_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getData(list.get(position),context,position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView recy_child_tag_text;

        public ViewHolder(View view) {
            super(view);
            recy_child_tag_text = view.findViewById(R.id.recy_child_tag_text);
        }

        /**
         * Called on every bind, so the click listener is replaced each time and captures the tag
         * and position of this bind. The tap only changes the bean; the row keeps its old style
         * until someone calls notifyDataSetChanged.
         */
        public void getData(final TagsBean.TagBean.SonBeanXX sonBeanXX, Context context, final int position){
            recy_child_tag_text.setText(sonBeanXX.getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onChildTagItemClick != null){
                        sonBeanXX.setCheck(!sonBeanXX.isCheck());
                        onChildTagItemClick.getPosition(sonBeanXX,position);
                    }
                }
            });

            // Both branches set color and background so a recycled row never keeps the previous
            // tag's style.
            if (sonBeanXX.isCheck()){
                recy_child_tag_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
                recy_child_tag_text.setBackgroundResource(R.drawable.examination_selecter_shape);
            }else {
                recy_child_tag_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_child_tag_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
            }
        }
    }

    private OnChildTagItemClick onChildTagItemClick;

    public void setOnChildTagItemClick(OnChildTagItemClick onChildTagItemClick) {
        this.onChildTagItemClick = onChildTagItemClick;
    }

    public interface OnChildTagItemClick{
        void getPosition(TagsBean.TagBean.SonBeanXX tagBean, int position);
    }

}
