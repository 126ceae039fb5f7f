/*
 * Feeds a grid with thumbnails of the chosen image paths plus one trailing "add" cell. The grid
 * always shows one cell more than the list holds, or exactly one cell when the list is empty or
 * null. Photo cells load their path with Glide and show a delete badge that reports the cell's
 * position to OnDeleteListener. The list is kept by reference, so changes the caller makes to it
 * appear the next time the grid is redrawn.
 */
package com.belvitro.chinesestudy.my.change.newfeedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.chinesestudy.R;

import java.util.List;

/**
 * desc   : 选择图片
 */

public class PhotoSelAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; this adapter only reads from it.
     */
    private List<String> lists;
    private OnMagnifyListener onMagnifyListener;
    private OnDeleteListener onDeleteListener;

    public PhotoSelAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // For example, three paths give four cells (indexes 0 to 2 are photos, index 3 is "add");
        // null or empty gives one cell.
        if (lists != null && lists.size() != 0) {
            return lists.size() + 1;
        } else {
            return 1;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns null when the list is null or empty.
        if (lists != null && lists.size() > 0)
            return lists.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the two image views on each recycled row so findViewById runs only when a row is
     * first inflated.
     */
    static class ViewHolder {
        private ImageView iv;
        private ImageView iv_x;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.article_item_photosel, null);
            holder.iv = (ImageView) convertView
                    .findViewById(R.id.item_photosel_iv);
            holder.iv_x = (ImageView) convertView
                    .findViewById(R.id.item_photosel_x);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // With no photos, the single cell shows the photo_add image and hides the delete badge.
        if (lists == null || lists.size() == 0) {
            holder.iv.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.photo_add).into(holder.iv);
            holder.iv_x.setVisibility(View.GONE);
        } else {
            // The cell after the last photo is the add cell; once five photos are chosen it is
            // hidden, so five paths give six cells with a blank sixth.
            if (position == lists.size()) {
                if (lists.size() == 5) {
                    holder.iv.setVisibility(View.GONE);
                } else {
                    holder.iv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.icon_tianjiatupian).into(holder.iv);
                }
                holder.iv_x.setVisibility(View.GONE);
            } else {
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(lists.get(position)).into(holder.iv);
                holder.iv_x.setVisibility(View.VISIBLE);

                // A new listener is set on every bind so a recycled row reports its current
                // position and not the one it was first created for.
                holder.iv_x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clicked) {
                        if (onDeleteListener != null) {
                            // position is the index into lists, so the listener can remove that
                            // entry directly.
                            onDeleteListener.onDelet(position);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnMagnifyListener {
        void onmagnify(int position);
    }

    interface OnDeleteListener {
        void onDelet(int position);
    }

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public void setOnMagnifyListener(OnMagnifyListener onMagnifyListener) {
        this.onMagnifyListener = onMagnifyListener;
    }
}
