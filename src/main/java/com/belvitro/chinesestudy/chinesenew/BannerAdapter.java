/*
 * Shows a list of AdvertisementNew items in a RecyclerView, each row with a Glide-loaded image and
 * the item's name, and opens the item's destination when the row is tapped. setList replaces the
 * adapter's own list and refreshes the view. onBindViewHolder then reads that list by position and
 * passes each item to its holder, which fills the row and wires the tap.
 */
package com.belvitro.chinesestudy.chinesenew;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    /**
     * This list belongs to the adapter and is never null: setList copies the caller's items into
     * it rather than keeping the caller's list.
     */
    private List<AdvertisementNew> list;
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null argument leaves the adapter empty rather than failing, and a full refresh follows in
     * either case.
     */
    public void setList(List<AdvertisementNew> list) {
        this.list.clear();
        if (list!=null){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_banner, viewGroup, false);
        return new BannerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerAdapter.ViewHolder holder, int i) {
        holder.getData(list.get(i),context,i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView recy_banner_image;
        private TextView recy_banner_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recy_banner_image = itemView.findViewById(R.id.recy_banner_image);
            recy_banner_text = itemView.findViewById(R.id.recy_banner_text);
        }

        /**
         * This runs on every bind, so the click listener is replaced each time and always captures
         * the banner now shown at this position, not one from an earlier recycled use of the row.
         */
        public void getData(AdvertisementNew banner, Context context, int i){
            Glide.with(context).load(banner.getAp_image()).into(recy_banner_image);
            recy_banner_text.setText(banner.getAp_name());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Postcard postcard = SchemeJumpNewUtil.jump(context, banner);
                    // jump can return null, and in that case the tap does nothing.
                    if (postcard!=null){
                        postcard.navigation();
                    }
                }
            });
        }
    }
}
