/*
 * Backs a photo grid that always ends with one extra "add" cell. getView loads each path with
 * Glide and shows a delete badge that reports its index through OnDeleteListener. The add cell is
 * hidden once five photos are present. The adapter only reads the list it was given, so any
 * removal after onDelet has to happen in that same list.
 */
package com.belvitro.article.contribute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.article.R;

import java.util.List;

public class PhotoSelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, so the count and the cells follow whatever this list holds at each
     * getCount or getView call.
     */
    private List<String> lists;
    private Context context;

    //删除数据接口
    interface OnDeleteListener {
        /**
         * Receives the list index of the photo whose delete badge was tapped; the adapter removes
         * nothing itself.
         */
        void onDelet(int position);
    }

    private OnDeleteListener onDeleteListener;

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public PhotoSelAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell more than the list size makes room for the trailing add cell, so three photos
        // give four cells; a null or empty list still yields the single add cell.
        if (lists != null && lists.size() != 0) {
            return lists.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (lists != null && lists.size() > 0) {
            return lists.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches both ImageViews in its tag, and a recycled row
        // reads them back, so every branch below must set both visibilities again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.article_item_photosel, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_photosel_iv);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.item_photosel_x);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (lists != null && lists.size() != 0) {

            // The index equal to the list size is the add cell; with five paths, position 5 is
            // left blank instead of showing the add icon.
            if (position == lists.size()) {
                if (lists.size() == 5) {
                    viewHolder.imageView.setVisibility(View.GONE);
                } else {

                    viewHolder.imageView.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.mipmap.photo_add)
                            .into(viewHolder.imageView);
                }
                viewHolder.deleteView.setVisibility(View.GONE);

            } else {

                viewHolder.imageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(lists.get(position))
                        .into(viewHolder.imageView);
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                // The click listener captures this bind's position and is replaced each time a
                // recycled row shows a photo; the add cell may keep an old listener, but its badge
                // is GONE.
                viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteListener != null) {
                            onDeleteListener.onDelet(position);
                        }
                    }
                });
            }
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.photo_add)
                    .into(viewHolder.imageView);
            viewHolder.deleteView.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;
    }
}
