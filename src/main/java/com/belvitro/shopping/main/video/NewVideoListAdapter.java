/*
 * Shows LiveList course entries as cards with a cover image, title, viewer count, price and a
 * section label. setList appends entries to the adapter's own list and refreshes the view. The
 * RecyclerView then creates holders, and each holder's getData fills its card from the entry at
 * its position. The type passed to the constructor only changes how the section label is built.
 */
package com.belvitro.shopping.main.video;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.shopping.R;
import com.belvitro.shopping.main.live.LiveList;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NewVideoListAdapter extends RecyclerView.Adapter<NewVideoListAdapter.ViewHolder> {
    private Context context;
    /**
     * Created by the adapter itself. setList adds the caller's entries to it, so the caller's list
     * object is never held, and nothing in this adapter removes entries.
     */
    private List<LiveList> list;
    /**
     * getData compares this with "2": "2" shows a lesson count, and any other value shows the book
     * number.
     */
    private String mType;

    public NewVideoListAdapter(Context context, String type) {
        this.context = context;
        this.mType = type;
        list = new ArrayList<>();
    }

    /**
     * Appends and never replaces. A null or empty list still triggers a full refresh.
     */
    public void setList(List<LiveList> list) {
        if (list != null && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoplist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getData(list, context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_course_cover;
        private final TextView item_shoplist_title;
        private final TextView item_shoplist_look;
        private final TextView item_shoplist_section;
        private final TextView tvDiscountPrice;
        private final TextView tvDiscountPriceTips;
        private final TextView tvPrice;
        private final ImageView ivRecordType;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_course_cover = itemView.findViewById(R.id.iv_course_cover);
            tvDiscountPriceTips = itemView.findViewById(R.id.item_money);
            tvDiscountPrice = itemView.findViewById(R.id.item_shoplist_money);
            tvPrice = itemView.findViewById(R.id.item_shoplist_agomoney);
            ivRecordType = itemView.findViewById(R.id.tv_record_type);
            item_shoplist_title = itemView.findViewById(R.id.item_shoplist_title);
            item_shoplist_look = itemView.findViewById(R.id.item_shoplist_look);
            item_shoplist_section = itemView.findViewById(R.id.item_shoplist_section);

        }

        public void getData(List<LiveList> list, Context context, int position) {
            LiveList liveList = list.get(position);
            // The cover loads with rounded corners of radius 20, at a target size that AutoUtils
            // scales from 288 by 400 design units to the screen.
            Glide.with(context).load(liveList.getCover()).transform(new BitmapTransformation[]{new GlideRoundTransform(context, 20, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400))}).into(iv_course_cover);
            String str = liveList.getCurriculum_price();
            // "original,discount" or a single price
            String[] money = str.split(",");
            // For "199,99" the split gives two parts: "原价￥199" is shown struck through as the
            // original price, "99" is the discounted price, and all three price views are shown.
            // For "99" the only part is shown as the price and the original price view is hidden.
            if (money.length==2){
                tvPrice.setText("原价￥"+money[0].toString());
                // ORs the strike-through flag into the existing paint flags, so the other flags
                // stay set.
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvDiscountPrice.setText(money[1].toString());
                tvPrice.setVisibility(View.VISIBLE);
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvDiscountPriceTips.setVisibility(View.VISIBLE);
            }else {
                tvDiscountPrice.setText(money[0].toString());
                tvPrice.setVisibility(View.GONE);
            }

            // 1.音频 2.视频

            if ("1".equals(liveList.getRecorded_type())){
                ivRecordType.setVisibility(View.VISIBLE);
                ivRecordType.setImageResource(R.mipmap.icon_yinpin_mingshikecheng);
            }else if ("2".equals(liveList.getRecorded_type())){
                ivRecordType.setVisibility(View.VISIBLE);
                ivRecordType.setImageResource(R.mipmap.icon_shiping_mingshikecheng);
            }else {
                // Any other recorded type hides the icon, so a recycled card does not keep the
                // previous entry's icon.
                ivRecordType.setVisibility(View.GONE);
            }
            item_shoplist_title.setText(liveList.getCurriculum_name());
            // Shows the browse count followed by a fixed suffix.
            item_shoplist_look.setText(liveList.getBrowse_num() + "人在看");

            String section = "";
            // With mType "2" and a class number of 12 the label is "共12课节". Other types show the
            // book number as it is.
            if ("2".equals(mType)){
                section = "共"+liveList.getClass_number() +"课节";
            }else {
                section = liveList.getBook_number();
            }
            item_shoplist_section.setText(section);

        }
    }

}
