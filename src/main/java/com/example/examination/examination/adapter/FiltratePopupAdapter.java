/*
 * Shows strings as rows of the recy_pop layout, one TextView per row. setList empties the
 * adapter's own list and copies in the given items, leaving it empty on null. It then redraws
 * every row. Row i shows the string at index i, and the row count is the list's size.
 */
package com.example.examination.examination.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.examination.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter category tabs of the filter popup.
 */
public class FiltratePopupAdapter extends RecyclerView.Adapter<FiltratePopupAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the adapter from the constructor on. Because setList copies into it, the caller may
     * reuse or change its own list without affecting what is shown.
     */
    private List<String> list;

    public FiltratePopupAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setList(List<String> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        // Every row is rebound, since any item may have been replaced.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.recy_pop, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.recy_pop_text.setText(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView recy_pop_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Found once when the holder is built and reused each time the row is bound to a new
            // position.
            recy_pop_text = itemView.findViewById(R.id.recy_pop_text);
        }
    }
}
