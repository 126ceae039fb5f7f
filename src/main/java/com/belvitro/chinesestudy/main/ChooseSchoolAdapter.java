/*
 * Shows each school's name as one row and passes the tapped name to the listener set on the
 * adapter. The list is held by reference, so whoever changes it must also notify this adapter.
 */
package com.belvitro.chinesestudy.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.base.entity.School;
import com.belvitro.chinesestudy.R;

import java.util.List;

/**
 * The schools found by ChooseSchoolDialog; a tap reports the school's name.
 */
public class ChooseSchoolAdapter extends RecyclerView.Adapter<ChooseSchoolAdapter.Holder> {

    private final Context context;
    private final List<School> datas;
    /**
     * Optional; while it is unset, or set to null, taps do nothing.
     */
    private OnClickListener onClickListener;

    public ChooseSchoolAdapter(Context context, List<School> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_choose_school, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The name is captured at bind time, so a tap reports the name the row showed when it was
        // last bound.
        final String name = datas.get(position).getS_name();
        holder.name.setText(name);
        // Every bind sets a new click listener, which replaces the one left from the row's earlier
        // position when rows are recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickListener(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas must not be null; an empty list simply shows no rows.
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_choose_school_name);
        }
    }

    public interface OnClickListener {
        void onClickListener(String schoolName);
    }
}
