/*
 * Shows one row per image of the bean passed to onlyAddAll, with the picture loaded by Glide above
 * a writing grid, a result image and a text view. While each row is built, getView wraps that
 * row's views in a HandItem and appends it to the list the constructor received, which the owning
 * fragment also holds. When the last position is built, the listener receives that list so the
 * owner can mark the selected grid and show results saved earlier. Selection queries from the tag
 * layout are answered by position parity.
 */
package com.belvitro.homework.work.primary.question.handwriting.imgtianci;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.widget.flowtab.OnInitSelectedPosition;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;

import java.util.List;

public class ImgTianciAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private Context context;
    private LayoutInflater inflater;
    private int selPosition = -1;
    private ImgTianciBean data;
    /**
     * The caller owns this list and getView appends to it, so every HandItem built here is visible
     * to the caller.
     */
    private List<HandItem> imgTianciItems;
    private OnHandWriteWaiResultListener onHandWriteWaiResultListener;
    private List<String> answers;
    public ImgTianciAdapter(Context mContext, int nowPosition, List<HandItem> items) {
        this.context=mContext;
        this.selPosition=nowPosition;
        imgTianciItems = items;
        inflater = LayoutInflater.from(context);
    }

    public ImgTianciAdapter(Context mContext, List<HandItem> items,List<String> answers) {
        this.context=mContext;
        this.answers=answers;
        imgTianciItems = items;
        inflater = LayoutInflater.from(context);
    }

    public void setOnHandWriteWaiResultListener(OnHandWriteWaiResultListener onHandWriteWaiResultListener){
        this.onHandWriteWaiResultListener = onHandWriteWaiResultListener;
    }

    /**
     * Count and items come from the bean set by onlyAddAll, so onlyAddAll must run before the host
     * asks for rows.
     */
    @Override
    public int getCount() {
        return data.getImgurl().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getImgurl().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_imgtianci, parent, false);
            holder.item_imgtianci_iv = convertView.findViewById(R.id.item_imgtianci_iv);
            holder.item_imgtianci_tian = convertView.findViewById(R.id.item_imgtianci_tian);
            holder.item_imgtianci_result = convertView.findViewById(R.id.item_imgtianci_result);
            holder.item_imgtianci_zi = convertView.findViewById(R.id.item_imgtianci_zi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Links this row's grid, result and text views to its row position and starts it as
        // unwritten.
        HandItem handItem = new HandItem();
        handItem.setResultImageView(holder.item_imgtianci_result);
        handItem.setTianImageView(holder.item_imgtianci_tian);
        handItem.setWaiPosition(position);
        handItem.setZiTextView(holder.item_imgtianci_zi);
        handItem.setWrite(false);
        imgTianciItems.add(handItem);
        Glide.with(context).load(data.getImgurl().get(position).getPic()).into(holder.item_imgtianci_iv);

        // The listener is called only for the last position, after the earlier rows have added
        // their HandItems. With three images, that is the call for position 2.
        if(position + 1 == data.getImgurl().size()){
            if(onHandWriteWaiResultListener != null)
                onHandWriteWaiResultListener.onWaiResult(imgTianciItems);
        }
        return convertView;
    }

    /**
     * Caches the row's views in the row's tag so a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        ImageView item_imgtianci_iv, item_imgtianci_tian, item_imgtianci_result;
        TextView item_imgtianci_zi;
    }


    /**
     * Replaces the bean and asks the host to rebuild rows, which runs getView and so the listener
     * callback.
     */
    public void onlyAddAll(ImgTianciBean imgTianciBean) {
        data = imgTianciBean;
        notifyDataSetChanged();
    }

    /**
     * Returns true for even positions (0, 2, 4) and false for odd ones.
     */
    @Override
    public boolean isSelectedPosition(int position) {
        if (position % 2 == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean isFirstSelectedPosition(int position) {
        return false;
    }
}
