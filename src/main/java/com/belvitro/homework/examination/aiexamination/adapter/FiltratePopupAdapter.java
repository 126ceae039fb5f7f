/*
 * Lists the child tags of a TagBean (TagsBean.TagBean.SonBeanXX) in the recy_pop row layout,
 * showing only each tag's name. It mirrors FiltrateHighPopupAdapter but for the other bean type:
 * it keeps no selection state and offers no listener interface. Clicking a row shows a toast
 * through ToastUtil.
 */
package com.belvitro.homework.examination.aiexamination.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.fragment.TagsBean;

import java.util.ArrayList;
import java.util.List;

public class FiltratePopupAdapter extends RecyclerView.Adapter<FiltratePopupAdapter.ViewHolder> {

    private Context context;
    private List<TagsBean.TagBean.SonBeanXX> list;

    public FiltratePopupAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Only a non-null, non-empty list replaces the current rows. Otherwise the old rows stay and
     * are simply rebound.
     */
    public void setList(List<TagsBean.TagBean.SonBeanXX> list) {
        if (list != null && list.size() != 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_pop, viewGroup, false);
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

        private final TextView recy_pop_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recy_pop_text = itemView.findViewById(R.id.recy_pop_text);
        }

        public void getData(TagsBean.TagBean.SonBeanXX tags, Context context, final int position) {
            recy_pop_text.setText(tags.getTag_name());
            // The listener ignores the tag and the position, so no click information leaves this
            // adapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("asdasdasdas");
                }
            });
        }
    }
}
