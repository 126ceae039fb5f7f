/*
 * Shows a list of class entries, each with a name and a cover image, and highlights the one whose
 * name matches the last chosen class. setList fills the adapter's own list, getItemViewType picks
 * one of two row layouts, and each Holder binds a bean and wires a click that reports the row
 * position to a ClassOnClick listener. setLast_class_name must be called with a non-null name
 * before rows bind, because binding compares every row's name against it.
 */
package com.belvitro.chinesestudy.followread.classname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class FollowReadClassAdapter extends RecyclerView.Adapter<FollowReadClassAdapter.Holder> {

    private Context context;
    private List<ChangeClassBean> list;
    private View view;
    private String last_class_name;
    private final static int ALL = 0;
    private final static int IMAGE = 1;

    public FollowReadClassAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Copies the entries into the adapter's own list; a null or empty argument keeps the previous
     * entries, yet the view is still refreshed.
     */
    public void setList(List<ChangeClassBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setLast_class_name(String last_class_name) {
        this.last_class_name = last_class_name;
    }

    @Override
    public int getItemViewType(int position) {
        // Every third row uses the image layout: positions 2, 5 and 8 give (position + 1) % 3 ==
        // 0, while positions 0, 1, 3 and 4 use the text layout.
        if ((position + 1) % 3 == 0) {
            return IMAGE;
        } else {
            return ALL;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == ALL) {
            view = LayoutInflater.from(context).inflate(R.layout.recy_follow_read_class, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.recy_follow_read_image, viewGroup, false);
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Image rows are bound too, so the bean at every position is shown and clickable.
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView recy_follow_class_text_name;
        private final ImageView recy_follow_class_image;

        public Holder(View itemView) {
            super(itemView);
            recy_follow_class_text_name = (TextView) itemView.findViewById(R.id.recy_follow_class_text_name);
            recy_follow_class_image = (ImageView) itemView.findViewById(R.id.recy_follow_class_image);
        }

        public void getData(ChangeClassBean bean, Context context, final int position) {
            recy_follow_class_text_name.setText(bean.getMaterial_name());
            Glide.with(context).load(bean.getM_cover()).into(recy_follow_class_image);
            //                            判断点的哪一个
            if (last_class_name.replaceAll(" ", "").equals(bean.getMaterial_name().replaceAll(" ", ""))) {
                recy_follow_class_text_name.setTextColor(context.getResources().getColor(R.color.color_f5c));
            } else {
                recy_follow_class_text_name.setTextColor(context.getResources().getColor(R.color.color_f33));
            }

            // The listener captures the position at bind time and reads classOnClick only when
            // tapped, so a listener set after binding still receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (classOnClick != null) {
                        classOnClick.getPosition(position);
                    }
                }
            });
        }

    }

    private ClassOnClick classOnClick;

    public interface ClassOnClick {
        void getPosition(int position);
    }

    public void setClassOnClick(ClassOnClick classOnClick) {
        this.classOnClick = classOnClick;
    }
}
