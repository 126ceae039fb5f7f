/*
 * Shows text options in a grid with at most one highlighted. thisPosition holds the highlighted
 * index, and -1 means none. Binding paints each item highlighted or plain by comparing it with
 * thisPosition. Clicks go to a single listener, which is expected to set thisPosition, and the
 * adapter then redraws every item.
 */
package com.belvitro.shopping.main.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.shopping.R;

import java.util.ArrayList;
import java.util.List;

public class ShopClassAdapter extends RecyclerView.Adapter<ShopClassAdapter.ViewHolder>{
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first item is highlighted until setThisPosition changes it.
     */
    private int thisPosition;

    public ShopClassAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends to the adapter's own list and refreshes only when something was added.
     */
    public void setList(List<String> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    public int getthisPosition() {
        return thisPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_dialog_class_shop, parent, false);
        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getData(list,context,position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView recy_dialog_class_shop_text;
        public ViewHolder(View itemView) {
            super(itemView);
            recy_dialog_class_shop_text = itemView.findViewById(R.id.recy_dialog_class_shop_text);

        }

        public void getData(List<String> list, Context context, int position) {
            recy_dialog_class_shop_text.setText(list.get(position));
            // A new click listener is set on every bind and captures the position bound at that
            // moment. With no listener registered, a click does nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("TAG", "ASD");
                    if (onItemClickListner!=null){
                        onItemClickListner.onItemClick(position);
                        // The full redraw runs after the listener, so the highlight moves to
                        // whatever thisPosition the listener set.
                        notifyDataSetChanged();
                    }
                }
            });
            // Every bind sets both the background and the text colour, so a recycled view never
            // keeps an old highlight.
            if (position==thisPosition){
                    recy_dialog_class_shop_text.setBackgroundResource(R.drawable.recy_dialog_text_shape_yes);
                        recy_dialog_class_shop_text.setTextColor(context.getResources().getColor(R.color.color_fff));
                }else {
                recy_dialog_class_shop_text.setBackgroundResource(R.drawable.recy_dialog_text_shape);
                recy_dialog_class_shop_text.setTextColor(context.getResources().getColor(R.color.color_f33));
            }



        }
    }

    public interface OnItemClickListner {
        void onItemClick(int position);
    }

    /**
     * Holds a single listener; setting it again replaces the previous one.
     */
    private OnItemClickListner onItemClickListner;

    public void setOnitemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
