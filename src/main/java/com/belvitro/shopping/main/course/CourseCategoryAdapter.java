/*
 * Shows course category tags in a RecyclerView, highlights the row at checkPosition, and reports
 * taps through OnItemClick. setList replaces the contents and setCheckPosition moves the
 * highlight, and both redraw every row. A tap does not move the highlight; the caller has to call
 * setCheckPosition itself.
 */
package com.belvitro.shopping.main.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.shopping.R;
import com.belvitro.shopping.main.ShoppingType;

import java.util.ArrayList;
import java.util.List;

public class CourseCategoryAdapter extends RecyclerView.Adapter<CourseCategoryAdapter.ViewHolder> {
    private Context context;
    private List<ShoppingType.SonBean> list;

    public CourseCategoryAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null list keeps the current contents but still triggers a full redraw.
     */
    public void setList(List<ShoppingType.SonBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first row is highlighted before any selection; it is not
     * range-checked, and a value outside the list highlights nothing.
     */
    private int checkPosition = 0;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_course_category, parent, false);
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
        TextView course_category_text;

        public ViewHolder(View itemView) {
            super(itemView);
            course_category_text = (TextView) itemView.findViewById(R.id.course_category_text);
        }

        /**
         * Both branches set the background and the text color because holders are recycled;
         * without this, a reused row would keep a stale highlight.
         */
        public void getData(final ShoppingType.SonBean sonBean, Context context, final int position) {
            course_category_text.setText(sonBean.getTag_name());
            if (checkPosition == position) {
                course_category_text.setBackgroundResource(R.drawable.course_category_text_check_shape);
                course_category_text.setTextColor(context.getResources().getColor(R.color.color_f4f));
            } else {
                course_category_text.setBackgroundResource(R.drawable.course_category_text_shape);
                course_category_text.setTextColor(context.getResources().getColor(R.color.font_6));
            }
            // The listener captures the position at bind time; this stays correct because every
            // change to the list or the highlight redraws all rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no OnItemClick set, taps are ignored.
                    if (onItemClick != null) {
                        onItemClick.getData(sonBean, position);
                    }
                }
            });
        }
    }

    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void getData(ShoppingType.SonBean sonBean, int position);
    }
}
