/*
 * Lists LessonsBean entries as numbered lesson titles and colors each row by the bean's own check
 * flag. Clicking a row flips that flag on the bean and passes the bean and its index to an
 * OnLessonsItemClick listener. The flag is flipped only when a listener is set. The adapter does
 * not rebind the row after a click, so the new color appears only after the caller triggers a
 * rebind.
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
import com.belvitro.homework.examination.fragment.LessonsBean;

import java.util.ArrayList;
import java.util.List;

public class LessonsAdapter extends RecyclerView.Adapter<LessonsAdapter.ViewHolder> {

    private Context context;
    private List<LessonsBean> list;
    /**
     * Set by setThisPosition and followed by a rebind, but getData never reads it; row coloring
     * comes from each bean's check flag.
     */
    private int thisPosition = -1;
    private OnLessonsItemClick onLessonsItemClick;

    public LessonsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        notifyDataSetChanged();
    }

    /**
     * Appends instead of replacing, so calling it twice with the same five lessons shows ten rows.
     * A null or empty argument adds nothing but still rebinds.
     */
    public void setList(List<LessonsBean> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_lessons, viewGroup, false);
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

        private final TextView recy_lessons_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recy_lessons_text = itemView.findViewById(R.id.recy_lessons_text);
        }

        public void getData(final LessonsBean lessonsBean, Context context, final int position) {
            // A se_number of exactly "999" shows the name alone. Any other value, including null,
            // is printed before the name with "、" between them; for example "3" and "Fractions"
            // become "3、Fractions".
            if ("999".equals(lessonsBean.getSe_number())){
                recy_lessons_text.setText(lessonsBean.getSe_name());
            }else{
                recy_lessons_text.setText(lessonsBean.getSe_number() + "、" + lessonsBean.getSe_name());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle sits inside the null check, so without a listener a click changes
                    // nothing. With a listener, a bean that was unchecked becomes checked before
                    // the callback runs, so the callback sees the new state.
                    if (onLessonsItemClick != null) {
                        lessonsBean.setCheck(!lessonsBean.isCheck());
                        onLessonsItemClick.getPosition(lessonsBean,position);
                    }
                }
            });
            // Both branches set a color, so a recycled holder never keeps the highlight of a
            // different lesson.
            if (lessonsBean.isCheck()){
                recy_lessons_text.setTextColor(context.getResources().getColor(R.color.color_fb0));
            }else{
                recy_lessons_text.setTextColor(context.getResources().getColor(R.color.font_6));
            }
        }

    }

    public void setOnLessonsItemClick(OnLessonsItemClick onLessonsItemClick) {
        this.onLessonsItemClick = onLessonsItemClick;
    }

    public interface OnLessonsItemClick{
        void getPosition(LessonsBean lessonsBean,int position);
    }
}
