/*
 * Renders LiveDetail items in the same confirmation row layout that the cart adapter uses: cover,
 * title, optional quantity, price and VIP badge. setList adds items and setVip_type records the
 * viewer's tier, and each of these refreshes the whole list. onBindViewHolder passes the item, the
 * stored tier and the context to ViewHolder.getData, which sets the visibility of every optional
 * view on each bind so recycled rows start fresh.
 */
package com.belvitro.shopping.confirm;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.shopping.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmAddDetailAdapter extends RecyclerView.Adapter<ConfirmAddDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing items. The list starts empty and only grows through setList.
     */
    private List<LiveDetail> list;
    /**
     * Tier string, null until setVip_type receives a non-null value. While it is null, no tier
     * branch in getData matches and the badge stays hidden.
     */
    private String vip_type;

    public ConfirmAddDetailAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Adds to the existing items instead of replacing them, so [a] followed by [b] gives [a, b].
     * Null or empty input is ignored and no refresh happens.
     */
    public void setList(List<LiveDetail> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Null is ignored, so a tier that has been set cannot be cleared through this method.
     */
    public void setVip_type(String vip_type) {
        if (vip_type != null) {
            this.vip_type = vip_type;
            notifyDataSetChanged();
        }
    }

    public LiveDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public ConfirmAddDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_confirm_add_cart, parent, false);
        return new ConfirmAddDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConfirmAddDetailAdapter.ViewHolder holder, int position) {
        holder.getData(getItem(position), vip_type, context, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recy_confirm_add_cart_image_cover)
        ImageView recy_confirm_add_cart_image_cover;
        @BindView(R.id.recy_confirm_add_cart_text_title)
        TextView recy_confirm_add_cart_text_title;
        @BindView(R.id.recy_confirm_add_cart_text_price)
        TextView recy_confirm_add_cart_text_price;
        @BindView(R.id.recy_confirm_add_cart_text_old_price)
        TextView recy_confirm_add_cart_text_old_price;
        @BindView(R.id.recy_confirm_add_cart_image_vip)
        ImageView recy_confirm_add_cart_image_vip;
        @BindView(R.id.recy_confirm_add_cart_text_num)
        TextView recy_confirm_add_cart_text_num;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The four tier prices must be numeric strings, or Double.parseDouble throws
         * NumberFormatException. The checks below treat a negative value as no price for that
         * tier.
         */
        public void getData(LiveDetail liveDetail, String vip_type, Context context, int position) {
            // For category type "3" the quantity shows as the fixed text "X1". Other types hide
            // it.
            if (liveDetail.getCategory_type().equals("3")) {
                recy_confirm_add_cart_text_num.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_num.setText("X1");
            } else {
                recy_confirm_add_cart_text_num.setVisibility(View.GONE);
            }
            // Loads the cover asynchronously through Glide, transformed with GlideRoundTransform
            // using 20 and the 288 and 400 sizes scaled by AutoUtils.
            Glide.with(context).load(liveDetail.getCover())
                    .transform(new GlideRoundTransform(context, 20, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400)))
                    .into(recy_confirm_add_cart_image_cover);
            recy_confirm_add_cart_text_title.setText(liveDetail.getCurriculum_name());
            double gold_price = Double.parseDouble(liveDetail.getGold_price());
            double silver_price = Double.parseDouble(liveDetail.getSilver_price());
            double month_price = Double.parseDouble(liveDetail.getMonth_price());
            double forever_price = Double.parseDouble(liveDetail.getForever_price());
            // First badge pass: for any of the four known tiers the badge shows unless every price
            // is negative. Silver 0 with the rest -1 still shows it.
            if ("gold_vip".equals(vip_type) || "silver_vip".equals(vip_type) || "month_vip".equals(vip_type) || "forever_vip".equals(vip_type)) {
                if (gold_price < 0 && silver_price < 0 && month_price < 0 && forever_price < 0) {
                    recy_confirm_add_cart_image_vip.setVisibility(View.GONE);
                } else {
                    recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                }
            } else {
                recy_confirm_add_cart_image_vip.setVisibility(View.GONE);
            }
            // The price string is either one value or "old,current". "120,80" shows "120" struck
            // through as the old price and "80" as the main price. A single value, or any split
            // that does not give exactly two parts, shows only the first part and hides the old
            // price.
            String[] price = liveDetail.getCurriculum_price().split(",");
            if (price.length == 2) {

                recy_confirm_add_cart_text_old_price.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_old_price.setText("原价:"+price[0]);
                recy_confirm_add_cart_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // setFlags overwrites the paint's flags, so strike-through and anti-aliasing are
                // combined into one value.
                recy_confirm_add_cart_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + price[1] + "</big></font>"));

            } else {
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + price[0] + "</big></font>"));
                recy_confirm_add_cart_text_old_price.setVisibility(View.GONE);
            }
            // Final pass in the order forever, gold, silver, month. Only the branch whose tier
            // equals vip_type and whose price is non-negative applies, showing the badge and the
            // tier's raw price string, colored #f74c31 for forever. Example: month_vip with month
            // -1 and gold 30 falls to the last branch and hides the badge that the first pass had
            // shown.
            if ("forever_vip".equals(vip_type) && !(forever_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + liveDetail.getForever_price() + "</big></font>"));
            } else if ("gold_vip".equals(vip_type) && !(gold_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + liveDetail.getGold_price() + "</big></font>"));
            } else if ("silver_vip".equals(vip_type) && !(silver_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + liveDetail.getSilver_price() + "</big></font>"));
            } else if ("month_vip".equals(vip_type) && !(month_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + liveDetail.getMonth_price() + "</big></font>"));
            } else {
                recy_confirm_add_cart_image_vip.setVisibility(View.GONE);
            }
        }

    }
}
