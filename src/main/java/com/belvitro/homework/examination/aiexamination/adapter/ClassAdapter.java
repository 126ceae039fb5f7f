/*
 * Shows grade or class entries from TagsBean.GradeBean as a list of text items, one selected row
 * highlighted and unavailable rows greyed. The isGrade mode decides which flag of the bean marks a
 * row as available: bottom when it is true, top when it is false. The caller supplies data through
 * setList, the highlighted index through setThisPostion, and the mode through setGrade. Each
 * setter calls notifyDataSetChanged, so every visible row is rebound. Clicks are passed to an
 * OnClassItemClick listener as the row index, and the adapter does not change its own selection.
 */
package com.belvitro.homework.examination.aiexamination.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {

    private Context context;
    private List<TagsBean.GradeBean> list;
    /**
     * The index of the highlighted row. The default -1 matches no position, so no row is
     * highlighted until the caller sets one.
     */
    private int thisPostion = -1;
    private boolean isGrade;
    private OnClassItemClick onClassItemClick;



    public ClassAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }
    public void setThisPostion(int thisPostion) {
        this.thisPostion = thisPostion;
        notifyDataSetChanged();
    }
    /**
     * Switches which bean flag decides availability. A full rebind is needed because the enabled
     * and disabled styling of every row depends on it.
     */
    public void setGrade(boolean isGrade){
        this.isGrade=isGrade;
        notifyDataSetChanged();
    }
    /**
     * Appends to the existing items and never clears them, so two calls with three items each give
     * six rows. A null or empty argument leaves the data unchanged but still triggers a rebind.
     */
    public void setList(List<TagsBean.GradeBean> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_examination_c, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.getData(list.get(i), context,i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView recy_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recy_text = itemView.findViewById(R.id.recy_text);
        }

        public void getData(final TagsBean.GradeBean classListBean, Context context, final int position) {
            recy_text.setText(classListBean.getM_classname());
            // The listener is installed on the whole item view for every row. setEnabled below
            // affects only the inner text view, so rows that look disabled still report their
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClassItemClick!=null){
                        onClassItemClick.getPosition(position);
                    }
                }
            });
            // Only the exact string "1" counts as available. A null, "0" or any other value takes
            // the disabled branch, which gives the row the nianji_wu background and the color_f99
            // text.
            if (isGrade){
                if ("1".equals(classListBean.getBottom())){
                    recy_text.setEnabled(true);
                    changePosition(position);
                }else{
                    recy_text.setEnabled(false);
                    recy_text.setBackgroundResource(R.mipmap.nianji_wu);
                    recy_text.setTextColor(context.getResources().getColor(R.color.color_f99));
                }
            }else{
                if ("1".equals(classListBean.getTop())){
                    recy_text.setEnabled(true);
                    changePosition(position);
                }else{
                    recy_text.setEnabled(false);
                    recy_text.setBackgroundResource(R.mipmap.nianji_wu);
                    recy_text.setTextColor(context.getResources().getColor(R.color.color_f99));
                }
            }

        }
        /**
         * Sets both the text color and the background on every call, which overwrites the greyed
         * style a recycled holder may still carry from a disabled row. For example, with
         * thisPostion 2, row 2 gets color_fb0 on the selected shape and the other available rows
         * get font_6 on the unselected shape.
         */
        public void changePosition(int position) {
            if (thisPostion == position) {
                recy_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
                recy_text.setBackgroundResource(R.drawable.examination_selecter_shape);
            } else {
                recy_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
            }
        }
    }

    public void setOnClassItemClick(OnClassItemClick onClassItemClick) {
        this.onClassItemClick = onClassItemClick;
    }

    public interface OnClassItemClick{
        void getPosition(int position);
    }
}
