/*
 * Renders the same hand-picked rows as the plain list, adds a delete button to each row, and
 * removes rows locally on request. Tapping the hand_pick_delete area opens HandPickDetailActivity
 * with the entry's id and title. Tapping the button only reports the bean and position to
 * OnTestClickListener. Removing the row is a separate step: the owner calls deleteList with that
 * position.
 */
package com.belvitro.homework.examination.handpick.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.handpick.HandpickListBean;
import com.belvitro.homework.examination.handpick.handpickdetail.HandPickDetailActivity;

import java.util.ArrayList;
import java.util.List;

//手选页面可删除点击的适配器

public class HandPickListDeleteAdapter extends RecyclerView.Adapter<HandPickListDeleteAdapter.ViewHolder> {
    /**
     * The adapter's own list, filled by copying in setList and shrunk by deleteList.
     */
    private List<HandpickListBean.ListBean> list;
    private Context context;

    public HandPickListDeleteAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();

    }

    /**
     * A null or empty argument keeps the current rows and only refreshes.
     */
    public void setList(List<HandpickListBean.ListBean> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hand_pick_delete, parent, false);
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

        private final ImageView item_hand_pick_image;
        private final TextView item_hand_pick_text_title;
        private final TextView item_hand_pick_text_num;
        private final Button recy_test_button_delete;
        private final RelativeLayout hand_pick_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            item_hand_pick_image = (ImageView) itemView.findViewById(R.id.item_hand_pick_image);
            item_hand_pick_text_title = (TextView) itemView.findViewById(R.id.item_hand_pick_text_title);
            item_hand_pick_text_num = (TextView) itemView.findViewById(R.id.item_hand_pick_text_num);
            recy_test_button_delete = (Button) itemView.findViewById(R.id.recy_test_button_delete);
            hand_pick_delete = (RelativeLayout) itemView.findViewById(R.id.hand_pick_delete);
        }

        public void getData(final HandpickListBean.ListBean listBean, final Context context, final int position) {
            // Icon choice matches HandPickListAdapter: docx and pptx reuse the doc and ppt icons,
            // and any other type clears the icon so a recycled row does not keep an old one.
            if ("pdf".equals(listBean.getFiletype())) {
                item_hand_pick_image.setBackgroundResource(R.mipmap.icon_pdf);
            } else if ("doc".equals(listBean.getFiletype()) || "docx".equals(listBean.getFiletype())) {
                item_hand_pick_image.setBackgroundResource(R.mipmap.icon_doc);
            } else if ("ppt".equals(listBean.getFiletype()) || "pptx".equals(listBean.getFiletype())) {
                item_hand_pick_image.setBackgroundResource(R.mipmap.icon_ppt);
            } else if ("zip".equals(listBean.getFiletype())) {
                item_hand_pick_image.setBackgroundResource(R.mipmap.icon_zip);
            } else {
                item_hand_pick_image.setBackgroundResource(0);
            }
            item_hand_pick_text_title.setText(listBean.getTitle());
            item_hand_pick_text_num.setText("共" + listBean.getQuestionnum() + "题");
            //跳转
            hand_pick_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HandPickDetailActivity.class);
                    intent.putExtra("complete_id", listBean.getComplete_id());
                    intent.putExtra("hand_title", listBean.getTitle());
                    context.startActivity(intent);
                }
            });
            recy_test_button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTestClickListener != null) {
                        // Passes the position captured at bind time; deleteList keeps this
                        // accurate for the rows after a removal by binding them again.
                        onTestClickListener.deletePosition(listBean, position);
                    }
                }
            });
        }

    }
//删除

    public void deleteList(int position) {
        // Expects 0 <= position < size. The size check only covers an empty list, and
        // ArrayList.remove throws for any other index out of range.
        if (list.size() != 0) {
            list.remove(position);
            // notifyItemRemoved animates the removal, and notifyItemRangeChanged binds the rows
            // that moved up again so their click handlers capture the new positions. With five
            // rows, deleteList(1) leaves four and rebinds positions 1 to 3. Without this step, the
            // delete button on the last row would still report position 4, past the end.
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, list.size() - position);
        }
    }

    /**
     * Receives delete-button taps; while it is null, those taps do nothing.
     */
    private OnTestClickListener onTestClickListener;

    public interface OnTestClickListener {
        void deletePosition(HandpickListBean.ListBean listBean, int position);
    }

    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {

        this.onTestClickListener = onTestClickListener;
    }

}
