/*
 * Renders hand-picked list rows, each with a file-type icon, a title and a question count, and
 * opens the detail screen when a row is tapped. setList fills the backing list, and binding maps
 * the bean's filetype to one of four icons. The click handler passes the entry's complete_id and
 * title to HandPickDetailActivity as extras. Rows are only displayed here: this adapter has no
 * removal or selection.
 */
package com.belvitro.homework.examination.handpick.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.handpick.HandpickListBean;
import com.belvitro.homework.examination.handpick.handpickdetail.HandPickDetailActivity;

import java.util.ArrayList;
import java.util.List;

//手选页面的适配器
public class HandPickListAdapter extends RecyclerView.Adapter<HandPickListAdapter.ViewHolder> {
    /**
     * The adapter's own list: setList copies the entries into it instead of keeping the caller's
     * list, so later changes to that list do not reach the adapter until setList runs again.
     */
    private List<HandpickListBean.ListBean> list;
    private Context context;

    public HandPickListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null or empty argument leaves the old rows in place, so an empty response keeps showing
     * the previous results rather than an empty list.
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
        View view = LayoutInflater.from(context).inflate(R.layout.recy_hand_pick, parent, false);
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

        public ViewHolder(View itemView) {
            super(itemView);
            item_hand_pick_image = (ImageView) itemView.findViewById(R.id.item_hand_pick_image);
            item_hand_pick_text_title = (TextView) itemView.findViewById(R.id.item_hand_pick_text_title);
            item_hand_pick_text_num = (TextView) itemView.findViewById(R.id.item_hand_pick_text_num);
        }

        public void getData(final HandpickListBean.ListBean listBean, final Context context, final int position) {

            // Putting the literal first means a null filetype matches no branch. An unmatched type
            // clears the icon, so a recycled row does not keep the previous row's one.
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
            // Builds the label by string concatenation, so a count of 12 reads 共12题.
            item_hand_pick_text_num.setText("共" + listBean.getQuestionnum() + "题");
            //跳转到详情页
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are keyed complete_id and hand_title. Their values are read from
                    // the bean captured at bind time, at the moment of the tap.
                    Intent intent = new Intent(context, HandPickDetailActivity.class);
                    intent.putExtra("complete_id", listBean.getComplete_id());
                    intent.putExtra("hand_title", listBean.getTitle());
                    context.startActivity(intent);
                }
            });

        }
    }
}
