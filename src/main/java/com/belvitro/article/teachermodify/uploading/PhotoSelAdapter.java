/*
 * Drives a photo grid that shows each path in the caller's list plus one trailing "add" cell.
 * getCount reports the list size plus one. getView loads each path with Glide into a recycled cell
 * and adds a delete badge that reports its position to the registered OnDeleteListener. The last
 * cell shows the add icon, and its image is hidden once five paths are present. The adapter keeps
 * the caller's list reference, so the caller edits that list and then calls notifyDataSetChanged.
 */
package com.belvitro.article.teachermodify.uploading;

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

    private Context context;
    private List<String> lists;
    private LayoutInflater inflater;

    public PhotoSelAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list still yields one cell, the add button; three paths yield four
        // cells.
        if(lists == null || lists.size() == 0){
            return 1;
        }
        return lists.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // With no images this returns null; otherwise it returns the path at position directly.
        if(lists == null || lists.size() <= 0){
            return null;
        }else{
            return lists.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are recycled: the holder is created and tagged once per inflated view and read
        // back from the tag on reuse.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.article_item_photosel, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.item_photosel_iv);
            holder.iv_x = (ImageView) convertView.findViewById(R.id.item_photosel_x);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset first, because a recycled cell may still carry the GONE state from the five-image
        // branch below.
        holder.iv.setVisibility(View.VISIBLE);
        //如果没有图片或者图片长度为0时
        if(lists == null || lists.size() == 0){
            Glide.with(context).load(R.mipmap.photo_add).into(holder.iv);
            holder.iv_x.setVisibility(View.GONE);
        }else if(position == lists.size()){
            //如果选择的图片到达了5张了，那么这个“+”号就不在显示
            if(lists.size() == 5){
                holder.iv.setVisibility(View.GONE);
            }else{
                holder.iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.photo_add).into(holder.iv);
            }
            holder.iv_x.setVisibility(View.GONE);
        }else{
            Glide.with(context).load(lists.get(position)).into(holder.iv);
            holder.iv_x.setVisibility(View.VISIBLE);
            // The listener is attached again on every bind so that a recycled cell reports the
            // position it currently shows.
            holder.iv_x.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onDeleteListener != null) onDeleteListener.onDelet(position);
                }
            });
        }

        return convertView;
    }

    static class ViewHolder {
        private ImageView iv;
        private ImageView iv_x;
    }

    /** 删除图片 接口 */
    interface OnDeleteListener {
        void onDelet(int position);
    }

    /**
     * Stays null until set; delete taps are then ignored.
     */
    private OnDeleteListener onDeleteListener;

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

}
