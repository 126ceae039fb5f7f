/*
 * Shows teachers as RecyclerView rows, each with a circular avatar, a name and a description, and
 * forwards row taps with their position to an optional listener. The adapter keeps a reference to
 * the list it is given rather than its own copy, so changes to that list show after a notify call.
 */
package com.belvitro.questions.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.questions.R;
import com.belvitro.questions.askquestion.teacherlist.TeacherList;

import java.util.List;

public class QuestionsHomeTopAdapter extends RecyclerView.Adapter<QuestionsHomeTopAdapter.SpeedHourHolder> {

    private Context mContext;

    /**
     * The caller's list is read directly, and getItemCount calls size() on it, so it must be
     * non-null.
     */
    private List<TeacherList> lists;
    private LayoutInflater mInflater;
    /**
     * Public and settable at any time. While it is null, taps are ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public QuestionsHomeTopAdapter(Context context, List<TeacherList> lists) {
        this.mContext = context;
        this.lists = lists;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public SpeedHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.questions_item_questions_home_top, parent, false);
        return new SpeedHourHolder(view);
    }

    @Override
    public void onBindViewHolder(final SpeedHourHolder holder, final int position) {
        // A new listener is set on every bind, replacing the one left from the holder's previous
        // row. It reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Glide loads the picture URL into the icon, and GlideCircleTransform crops it to a
        // circle.
        Glide.with(mContext).load(lists.get(position).getPicture())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.item_questions_home_top_icon);
        holder.item_questions_home_tv_name.setText(lists.get(position).getTeacher_name());
        holder.item_questions_home_tv_introduce.setText(lists.get(position).getDescribe());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no view lookups.
     */
    class SpeedHourHolder extends RecyclerView.ViewHolder {
        ImageView item_questions_home_top_icon;
        TextView item_questions_home_tv_name;
        TextView item_questions_home_tv_introduce;

        public SpeedHourHolder(View itemView) {
            super(itemView);
            item_questions_home_tv_name = (TextView) itemView.findViewById(R.id.item_questions_home_tv_name);
            item_questions_home_top_icon = (ImageView) itemView.findViewById(R.id.item_questions_home_top_icon);
            item_questions_home_tv_introduce = (TextView) itemView.findViewById(R.id.item_questions_home_tv_introduce);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

}
