/*
 * Shows picture URLs in a RecyclerView, one image row per URL, and loads each URL through Glide
 * when its row is bound. setList copies the given URLs into the adapter's own list and redraws
 * every row.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson's page pictures, one row per picture URL, in the order the page-flip marks count them.
 */
public class RecyFollowReadAdapter extends RecyclerView.Adapter<RecyFollowReadAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null. Later changes to the caller's list do not reach the
     * rows until setList is called again.
     */
    private List<String> list;

    public RecyFollowReadAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces the pictures; null shows none.
     */
    public void setList(List<String> list) {
        // Clearing before copying makes each call a replacement rather than an append; two calls
        // with three URLs each leave three rows.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        // Redraws all rows, since any part of the list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_read_picture_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows follow the list order; position 0 shows the first URL.
        Glide.with(context).load(list.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview);
        }
    }
}
