/*
 * Lists class lessons in a RecyclerView. Each row shows a rounded cover image, the class name
 * followed by the first character of its type name in parentheses, and a check mark and highlight
 * color for checked items. A tap reports only the row position to a listener, which then works
 * with its own data.
 */
package com.belvitro.chinesestudy.main.lessondialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.ClassLessonBean;

import java.util.ArrayList;
import java.util.List;

public class ClassLessonAdapter extends RecyclerView.Adapter<ClassLessonAdapter.ViewHolder> {

    /**
     * Holds the adapter's own copy of the items; setList refills it in place.
     */
    private List<ClassLessonBean.MlistBean> list;
    private Context context;

    public ClassLessonAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty list leaves the current rows in place, but the view is still refreshed.
     */
    public void setList(List<ClassLessonBean.MlistBean> list){
        if (list != null && list.size() != 0){
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView attaches the row itself
        // while the parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.recy_class_lesson,parent,false);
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

        private final ImageView recy_class_image_cover;
        private final ImageView recy_class_image_check;
        private final TextView recy_class_text_title;


        public ViewHolder(View itemView) {
            super(itemView);
            recy_class_image_cover = itemView.findViewById(R.id.recy_class_image_cover);
            recy_class_image_check = itemView.findViewById(R.id.recy_class_image_check);
            recy_class_text_title = itemView.findViewById(R.id.recy_class_text_title);

        }

        public void getData(ClassLessonBean.MlistBean mlistBean,Context context, int position){

            Glide.with(context)
                    .load(mlistBean.getM_cover())
                    .transform(new GlideRoundTransform(context,29))
                    .into(recy_class_image_cover);
            // Takes the first character of the type name, e.g. class "Lesson A" with type
            // "Reading" shows "Lesson A(R)"; the type name must be non-empty.
            String typeChar = mlistBean.getM_typename().substring(0, 1);
            recy_class_text_title.setText(mlistBean.getM_classname() + "("+typeChar+")");
            // Both branches set the visibility and the color, so a recycled row never keeps the
            // previous item's checked state.
            if (mlistBean.isChecked() == true) {
                recy_class_image_check.setVisibility(View.VISIBLE);
                recy_class_text_title.setTextColor(context.getResources().getColor(R.color.color_f5cc));
            }else {
                recy_class_image_check.setVisibility(View.GONE);
                recy_class_text_title.setTextColor(context.getResources().getColor(R.color.color_f33));
            }
            // The position is captured at bind time; rows are rebound after setList, so it stays
            // current.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null){
                        onClickListener.getData(position);
                    }
                }
            });
        }
    }

    /**
     * One listener is shared by all rows and read at click time, so it can be set after rows are
     * bound.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void getData(int position);
    }
}
