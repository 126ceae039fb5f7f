/*
 * RecyclerView adapter for the projection list, with a ViewHolder that wraps a plain item view.
 * getItemCount returns 0, so RecyclerView makes no create or bind calls on it.
 */
package com.belvitro.syncexplan.explain3.projection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ProjectionAdapter extends RecyclerView.Adapter<ProjectionAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
