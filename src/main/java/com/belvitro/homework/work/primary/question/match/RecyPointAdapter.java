/*
 * Lists the knowledge-point tag names for a result page, one text row per entry, in the recy_point
 * layout. Rows only build up through setList, and nothing here removes them.
 */
package com.belvitro.homework.work.primary.question.match;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.ArrayList;
import java.util.List;

// 结果页知识点
public class RecyPointAdapter extends RecyclerView.Adapter<RecyPointAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so the adapter reports zero rows until setList adds some.
     */
    private List<PrimaryWork.QuestionBean.PointBean> list;
    private Context context;

    public RecyPointAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<PrimaryWork.QuestionBean.PointBean> list) {
        // Null or empty input leaves existing rows untouched, and any other input is added at the
        // end instead of replacing them: two entries, then three, give five rows.
        if (list == null || list.size() == 0) {
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_point, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bound row's entry comes from the accumulated list at the same position.
        holder.getData(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView recy_result_text_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Cached in the holder so binding skips another view lookup.
            recy_result_text_item = (TextView) itemView.findViewById(R.id.recy_result_text_item);
        }

        public void getData(PrimaryWork.QuestionBean.PointBean pointBean, Context context, int position) {
            // Only the tag name is displayed; the context and position arguments are unused here.
            recy_result_text_item.setText(pointBean.getTag_name());
        }
    }
}
