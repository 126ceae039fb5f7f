/*
 * Keeps its own copy of the grade entries and creates one item_tag view per entry, so the item
 * count always equals the size of the last list passed to setList.
 */
package com.belvitro.chinesestudy.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvitro.chinesestudy.R;
import com.belvitro.shopping.main.video.SelectClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The grades of MainActivity's grade popup, one tag each.
 */
public class SelectClassAdapter extends RecyclerView.Adapter<SelectClassAdapter.Holder> {

    private final Context context;
    private final List<SelectClassBean> list = new ArrayList<>();

    public SelectClassAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SelectClassBean> selectClassBeans) {
        // Clearing first makes each call a full replacement: an empty list shows nothing, and a
        // null list makes addAll throw after the old entries are already gone.
        list.clear();
        list.addAll(selectClassBeans);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the item gets the parent's layout params, and the RecyclerView
        // attaches the item itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
