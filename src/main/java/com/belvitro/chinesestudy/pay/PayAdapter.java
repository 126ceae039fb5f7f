/*
 * Adapter that renders each PayType as a list row showing the month label, promo tag, current
 * price, and the original price struck through when it is higher. Rows are recycled through a
 * ViewHolder kept in the view's tag. It holds the same list instance the activity passed in, so
 * getCount follows that list.
 */
package com.belvitro.chinesestudy.pay;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PayType;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

class PayAdapter extends BaseAdapter {


    Context context;
    List<PayType> data;

    public PayAdapter(Context context, List<PayType> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the cached holder
        // avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_activity_pay_type, null);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_message);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvDiscountPrice = (TextView) convertView.findViewById(R.id.tv_discount_price);
            holder.relativeType = (RelativeLayout) convertView.findViewById(R.id.relative_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //设置月份名称
        holder.tvMonth.setText(data.get(position).getMonthnum() +"");
        //设置优惠信息
        holder.tvMessage.setText(data.get(position).getDescb() == null?"":(data.get(position).getDescb() + ""));
        //设置优惠背景
        if ("推荐".equals(data.get(position).getDescb() + "")) {
            holder.tvMessage.setBackground(context.getResources().getDrawable(R.drawable.selector_pay_background));
        } else if ("折扣".equals(data.get(position).getDescb() + "")) {
            holder.tvMessage.setBackground(context.getResources().getDrawable(R.drawable.macth_or_judge_background_green_stroke));
            holder.tvMessage.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tvMessage.setBackground(null);
        }
        //设置原价（划线显示）
        try{
            // Prices are compared as integers: nowprice "30" and sprice "45" show a struck-through
            // "￥45", while a value such as "19.9" throws NumberFormatException and the original
            // price is hidden.
            if (Integer.parseInt(data.get(position).getNowprice()) <  Integer.parseInt(data.get(position).getSprice())) {
                holder.tvDiscountPrice.setVisibility(View.VISIBLE);
                // setFlags replaces the paint's existing flags with strike-through and
                // anti-aliasing.
                holder.tvDiscountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线并加清晰
                holder.tvDiscountPrice.setText("￥" + data.get(position).getSprice());
            } else {
                holder.tvDiscountPrice.setVisibility(View.GONE);
            }
        }catch (Exception e){
            holder.tvDiscountPrice.setVisibility(View.GONE);
        }


        //设置价格
        holder.tvPrice.setText("￥" + data.get(position).getNowprice());
        // Every row receives the same selector background, whatever its tag.
        holder.relativeType.setBackground(context.getResources().getDrawable(R.drawable.selector_pay_background));

        // AutoUtils.auto is applied on every call, including recycled rows.
        AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip lookups.
     */
    class ViewHolder {
        TextView tvMonth;  //月份
        TextView tvMessage; //优惠信息
        TextView tvPrice; //实价
        TextView tvDiscountPrice; //原价
        RelativeLayout relativeType; //条目布局
    }
}
