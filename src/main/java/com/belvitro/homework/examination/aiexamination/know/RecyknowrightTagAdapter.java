/*
 * Shows a list of tag entries, each a text label with a check icon, and lets the user toggle an
 * entry's checked flag by tapping its row. Entries are appended through setList. Each bind reads
 * the entry's own isCheck flag to choose the selected or unselected colour, background and icon,
 * so selection state lives in the data objects. A tap flips that flag and hands the entry and its
 * position to the registered OnRightTagItemClick. The row's look changes only when it is bound
 * again, for example through setThisPosition or setList.
 */
package com.belvitro.homework.examination.aiexamination.know;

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

public class RecyknowrightTagAdapter extends RecyclerView.Adapter<RecyknowrightTagAdapter.ViewHolder> {
    private Context context;
    private List<TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean> list;
    private int thisPosition = -1;
    private OnRightTagItemClick onRightTagItemClick;

    public RecyknowrightTagAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public void setThisPosition(int position) {
        this.thisPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces. A null or empty list adds nothing but still triggers a full
     * redraw, so call clearList first to swap the contents.
     */
    public void setList(List<TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the backing list without notifying the RecyclerView, so follow it with setList,
     * whose notifyDataSetChanged brings the views in line before the next layout pass.
     */
    public void clearList() {
        if (list != null && list.size() != 0) {
            this.list.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_tag_know_left_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position passed here is the one at bind time, and the click handler reports that
        // value. It stays correct only until the list changes and the rows are rebound.
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView recy_tag_know_left_text;
        private final ImageView recy_tag_know_left_check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recy_tag_know_left_text = itemView.findViewById(R.id.recy_tag_know_left_text);
            recy_tag_know_left_check = itemView.findViewById(R.id.recy_tag_know_left_check);
        }

        /**
         * Binds one entry and replaces the row's click listener, so a recycled row never keeps the
         * listener for the entry it showed before.
         */
        public void getData(final TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean s, final Context context, final int position) {
            recy_tag_know_left_text.setText(s.getTag_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered the tap does nothing, not even toggling the
                    // flag.
                    if (onRightTagItemClick != null) {
                        // Toggles before notifying, so the listener sees the new state; for
                        // example, an unchecked entry arrives with isCheck true.
                        s.setCheck(!s.isCheck());
                        onRightTagItemClick.getPosition(s, position);
                    }
                }
            });
            // Both branches set the text colour, the text background and the icon, so a recycled
            // row never keeps the previous entry's styling.
            if (s.isCheck()) {

                recy_tag_know_left_text.setTextColor(context.getResources().getColor(R.color.color_fb0));

                recy_tag_know_left_text.setBackgroundResource(R.drawable.examination_selecter_shape);

                recy_tag_know_left_check.setBackgroundResource(R.mipmap.yixuan_zujuan);
            } else {
                recy_tag_know_left_text.setTextColor(context.getResources().getColor(R.color.font_6));
                recy_tag_know_left_text.setBackgroundResource(R.drawable.examination_selecter_no_shape);
                recy_tag_know_left_check.setBackgroundResource(R.mipmap.weixuan_zujuan);
            }
        }
    }

    public void setOnRightTagItemClick(OnRightTagItemClick onRightTagItemClick) {
        this.onRightTagItemClick = onRightTagItemClick;
    }

    /**
     * Callback for row taps. getPosition receives the entry after its flag was toggled, together
     * with its bound position.
     */
    public interface OnRightTagItemClick {
        void getPosition(TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean sonBean, int position);

        void getShow(int position);
    }
}
