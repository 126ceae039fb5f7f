/*
 * Shows AddCartBean.CurriculumBean items as confirmation rows with a cover, title, optional
 * quantity, price and VIP badge. Callers supply items through setList and the viewer's tier
 * through setVip_type, and each of these refreshes the whole list. For every position,
 * onBindViewHolder hands the item, the stored tier and the context to ViewHolder.getData. getData
 * sets the visibility of each optional view on every bind, so reused rows do not keep an earlier
 * item's state.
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
import com.belvitro.shopping.R;
import com.belvitro.shopping.addcart.AddCartBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmAddCartAdapter extends RecyclerView.Adapter<ConfirmAddCartAdapter.ViewHolder> {

    private Context context;
    private List<AddCartBean.CurriculumBean> list;
    /**
     * Viewer's tier string, null until setVip_type receives a non-null value. While it is null,
     * every tier comparison in getData fails and the badge stays hidden.
     */
    private String vip_type;

    public ConfirmAddCartAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: a call with [a] followed by a call with [b] leaves [a, b].
     * Null or empty input changes nothing and triggers no refresh.
     */
    public void setList(List<AddCartBean.CurriculumBean> list) {
        if (list != null && list.size() != 0) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Ignores null, so once a tier is set this method cannot reset it to null.
     */
    public void setVip_type(String vip_type) {
        if (vip_type != null) {
            this.vip_type = vip_type;
            notifyDataSetChanged();
        }
    }

    public AddCartBean.CurriculumBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public ConfirmAddCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_confirm_add_cart, parent, false);
        return new ConfirmAddCartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConfirmAddCartAdapter.ViewHolder holder, int position) {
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
         * All four tier price strings must parse as numbers, or Double.parseDouble throws
         * NumberFormatException. The checks below treat a negative value as no price for that
         * tier.
         */
        public void getData(AddCartBean.CurriculumBean curriculumBean, String vip_type, Context context, int position) {
            // Only category type "3" shows a quantity, drawn as "×" followed by getNumber(). Every
            // other type hides the field.
            if (curriculumBean.getCategory_type().equals("3")) {
                recy_confirm_add_cart_text_num.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_num.setText("×" + curriculumBean.getNumber());
            } else {
                recy_confirm_add_cart_text_num.setVisibility(View.GONE);
            }
            // Loads the cover asynchronously through Glide with a GlideRoundTransform built from
            // 20 and the 288 and 400 sizes scaled by AutoUtils.
            Glide.with(context).load(curriculumBean.getCover())
                    .transform(new GlideRoundTransform(context, 20, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400)))
                    .into(recy_confirm_add_cart_image_cover);
            recy_confirm_add_cart_text_title.setText(curriculumBean.getCurriculum_name());
            double gold_price = Double.parseDouble(curriculumBean.getGold_price());
            double silver_price = Double.parseDouble(curriculumBean.getSilver_price());
            double month_price = Double.parseDouble(curriculumBean.getMonth_price());
            double forever_price = Double.parseDouble(curriculumBean.getForever_price());
            // First badge pass: for any of the four known tiers the badge shows unless all four
            // prices are negative. For example, gold -1, silver -1, month -1 and forever 0 still
            // shows it.
            if ("gold_vip".equals(vip_type) || "silver_vip".equals(vip_type) || "month_vip".equals(vip_type) || "forever_vip".equals(vip_type)) {
                if (gold_price < 0 && silver_price < 0 && month_price < 0 && forever_price < 0) {
                    recy_confirm_add_cart_image_vip.setVisibility(View.GONE);
                } else {
                    recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                }
            } else {
                recy_confirm_add_cart_image_vip.setVisibility(View.GONE);
            }
            // The price string holds either one price or "old,current". For "199,99", "199" is
            // shown struck through as the old price and "99" becomes the main price. For "99", or
            // any split that does not give exactly two parts, only the first part shows and the
            // old price is hidden.
            String[] price = curriculumBean.getCurriculum_price().split(",");
            if (price.length == 2) {
                recy_confirm_add_cart_text_old_price.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_old_price.setText("原价:"+price[0]);
                recy_confirm_add_cart_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // setFlags replaces the paint's flags, so strike-through and anti-aliasing are set
                // together in one value.
                recy_confirm_add_cart_text_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + price[1] + "</big></font>"));
            } else {
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + price[0] + "</big></font>"));
                recy_confirm_add_cart_text_old_price.setVisibility(View.GONE);
            }
            // Final pass, checked in the order forever, gold, silver, month. Only the branch that
            // matches vip_type and has a non-negative price applies: it shows the badge and puts
            // that tier's raw string in the main price, colored #f74c31 for forever. Example:
            // gold_vip with gold -1 and forever 50 reaches the last branch and hides the badge,
            // although the first pass had shown it.
            if ("forever_vip".equals(vip_type) && !(forever_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#f74c31'><big>" + curriculumBean.getForever_price() + "</big></font>"));
            } else if ("gold_vip".equals(vip_type) && !(gold_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + curriculumBean.getGold_price() + "</big></font>"));
            } else if ("silver_vip".equals(vip_type) && !(silver_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + curriculumBean.getSilver_price() + "</big></font>"));
            } else if ("month_vip".equals(vip_type) && !(month_price < 0)) {
                recy_confirm_add_cart_image_vip.setVisibility(View.VISIBLE);
                recy_confirm_add_cart_text_price.setText(Html.fromHtml("<font color='#33333'><big>" + curriculumBean.getMonth_price() + "</big></font>"));
            } else {
                recy_confirm_add_cart_image_vip.setVisibility(View.GONE);
            }
        }

    }
}
