/*
 * Backs a grid of selected image paths plus one trailing cell that shows an upload icon. The
 * adapter keeps the caller's list reference rather than copying it, so changes the caller makes
 * show up on the next redraw. Tapping a photo's delete icon reports its position to
 * OnDeleteListener; the adapter removes nothing itself. With five paths, the trailing cell's image
 * is hidden.
 */
package com.belvitro.article.aimodify.uploading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitro.article.R;

import java.util.List;

public class PhotoSelAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<String> lists;
    /**
     * The position passed in equals the path's index in the list, because photo cells come first.
     */
    interface OnDeleteListener{
        public void onDelet(int i);
    }
    private OnDeleteListener onDeleteListener;

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public PhotoSelAdapter(Context context, List<String> lists){
        this.context=context;
        this.lists=lists;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The trailing add cell makes the count one more than the list size: null or empty gives
        // 1, and three paths give 4, with the add cell at position 3.
        return (lists==null||lists.size()==0)?1:lists.size()+1;
    }

    @Override
    public Object getItem(int i) {
        // Returns null when the list is null or empty, where only the add cell exists.
        return (lists!=null&&lists.size()>0)?lists.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A new view gets a holder stored as its tag, so a recycled view skips the lookups.
        if (view==null){
            vh=new ViewHolder();
            view=inflater.inflate(R.layout.article_item_photosel,null);
            vh.iv= (ImageView) view.findViewById(R.id.item_photosel_iv);
            vh.iv_x= (ImageView) view.findViewById(R.id.item_photosel_x);
            view.setTag(vh);
        } else {
            vh= (ViewHolder) view.getTag();
        }
        // Reset first, because a recycled view may have been hidden as a full trailing cell.
        vh.iv.setVisibility(View.VISIBLE);
        if (lists==null|| lists.size()==0){
            Glide.with(context).load(R.mipmap.icon_shangchuantupian).into(vh.iv);
            vh.iv_x.setVisibility(View.GONE);
        } else {
            if (position== lists.size()){
                // Five is the cap: with five paths, position 5 shows no add icon.
                if ( lists.size()==5){
                    vh.iv.setVisibility(View.GONE);
                } else {
                    vh.iv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.mipmap.icon_shangchuantupian).into(vh.iv);
                }
                vh.iv_x.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(lists.get(position)).into(vh.iv);
                vh.iv_x.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so a recycled view reports its current
                // position.
                vh.iv_x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onDeleteListener!=null){
                            onDeleteListener.onDelet(position);
                        }
                    }
                });
            }
        }
        return view;
    }

    static class ViewHolder{
        private ImageView iv;
        private ImageView iv_x;
    }
}
