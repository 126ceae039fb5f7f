/*
 * Backs a grid of picked photo paths that ends in an add tile: getCount reports one more cell than
 * the path list, and getView fills each recycled cell with a photo loaded through Glide plus a
 * delete button, or with the add image for the trailing cell. Delete taps are passed, with the
 * cell position, to whatever OnDeleteListener was set; the list given to the constructor is the
 * state both sides share.
 */
package com.belvitro.homework.work.photo.photoselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.homework.R;

import java.util.List;

public class PhotoSelAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> lists; // 照片集合
    /**
     * Caches the two image views of one inflated cell, stored as the view's tag so recycled views
     * skip findViewById.
     */
    static class ViewHolder{
        private ImageView iv;
        private ImageView iv_x;
    }

    /**
     * Receives the index into the path list of the photo whose delete button was tapped.
     */
    interface  OnDeleteListener{
        void onDelet(int position);
    }

    private  OnDeleteListener onDeleteListener ;

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public PhotoSelAdapter(Context context, List<String> lists){
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null or empty list still yields one cell, the add tile; three paths, for example, give
        // four cells.
        if (lists==null || lists.size()==0){
            return 1;
        }
        return 1+lists.size();
    }

    @Override
    public Object getItem(int position) {
        if (lists!=null && lists.size()>0){
            return lists.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View v = null;
        if (convertView==null){
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.item_photosel,null);
            holder.iv = v.findViewById(R.id.item_photosel_iv);
            holder.iv_x = v.findViewById(R.id.item_photosel_x);
            v.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }
        // A recycled cell may come back hidden from the full-list case, so visibility is reset
        // before every bind.
        holder.iv.setVisibility(View.VISIBLE);
        if (lists==null || lists.size()==0){
            Glide.with(context).load(R.mipmap.photo_add).into(holder.iv);
            holder.iv_x.setVisibility(View.GONE);
        }else{
            // Only the trailing cell matches, since photo positions run from 0 to size-1; with
            // five paths the add tile is hidden instead of drawn.
            if (position == lists.size()){
                if (lists.size()==5){
                    holder.iv.setVisibility(View.GONE);
                }else{
                    holder.iv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.photo_add).into(holder.iv);
                }
                holder.iv_x.setVisibility(View.GONE);
            }else{
                Glide.with(context).load(lists.get(position)).into(holder.iv);
                holder.iv_x.setVisibility(View.VISIBLE);
                // The listener is set again on every bind so that a recycled cell reports its
                // current position, not the one it was created for.
                holder.iv_x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDeleteListener != null){
                            onDeleteListener.onDelet(position);
                        }
                    }
                });

            }
        }
        return v;
    }
}
