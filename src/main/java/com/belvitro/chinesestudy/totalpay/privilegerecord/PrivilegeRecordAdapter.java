/*
 * Renders each privilege order as one list row. For every item, convert greys out and stamps rows
 * that are no longer valid. It shows the pay type, price, granted days and granted count only when
 * the item has them. It then picks one of two backgrounds depending on whether the power name
 * marks a system gift. Every colour and visibility is set in both branches because rows are
 * recycled and would otherwise keep the previous item's state. Holders are scaled with AutoUtils
 * once, when created.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PrivilegeRecordAdapter extends BaseQuickAdapter<PrivilegeRecordBean.OrderListBean, BaseViewHolder> {

    private String pay_name;

    /**
     * The data list may be null; it is passed straight to BaseQuickAdapter.
     */
    public PrivilegeRecordAdapter(int layoutResId, @Nullable List<PrivilegeRecordBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        BaseViewHolder baseViewHolder = super.createBaseViewHolder(view);
        // Scaling happens once per holder at creation, not on every bind, so a recycled row is not
        // scaled again.
        AutoUtils.auto(view);
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeRecordBean.OrderListBean item) {
        RelativeLayout recy_transaction_rela_background = helper.getView(R.id.recy_transaction_rela_background);
        TextView recy_transaction_text_vip_type = helper.getView(R.id.recy_transaction_text_vip_type);
        TextView recy_transaction_text_vip_no = helper.getView(R.id.recy_transaction_text_vip_no);
        TextView recy_transaction_text_vip_give = helper.getView(R.id.recy_transaction_text_vip_give);
        TextView recy_transaction_text_open_time = helper.getView(R.id.recy_transaction_text_open_time);
        TextView recy_transaction_text_expire_time = helper.getView(R.id.recy_transaction_text_expire_time);
        TextView recy_transaction_text_pay_type = helper.getView(R.id.recy_transaction_text_pay_type);
        TextView recy_transaction_text_money = helper.getView(R.id.recy_transaction_text_money);
        TextView recy_transaction_text_give_time = helper.getView(R.id.recy_transaction_text_give_time);
        TextView recy_transaction_text_open_time_one = helper.getView(R.id.recy_transaction_text_open_time_one);
        TextView recy_transaction_text_expire_time_one = helper.getView(R.id.recy_transaction_text_expire_time_one);
        TextView recy_transaction_text_pay_type_one = helper.getView(R.id.recy_transaction_text_pay_type_one);
        TextView recy_transaction_text_money_one = helper.getView(R.id.recy_transaction_text_money_one);
        TextView recy_transaction_text_give_time_one = helper.getView(R.id.recy_transaction_text_give_time_one);
        TextView recy_transaction_text_modify = helper.getView(R.id.recy_transaction_text_modify);
        TextView recy_transaction_text_modify_one = helper.getView(R.id.recy_transaction_text_modify_one);
        ImageView recy_transaction_image_valid = helper.getView(R.id.recy_transaction_image_valid);
        RelativeLayout recy_transaction_rela_pay_type = helper.getView(R.id.recy_transaction_rela_pay_type);
        RelativeLayout recy_transaction_rela_money = helper.getView(R.id.recy_transaction_rela_money);
        RelativeLayout recy_transaction_rela_give = helper.getView(R.id.recy_transaction_rela_give);
        RelativeLayout recy_transaction_rela_modify = helper.getView(R.id.recy_transaction_rela_modify);
        // Valid items hide the expired stamp and use dark text (#FF333333). Invalid items show the
        // stamp and use light grey (#FF999999).
        if (item.isIsValid()) {
            recy_transaction_image_valid.setVisibility(View.GONE);
            recy_transaction_text_open_time.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_expire_time.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_pay_type.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_money.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_give_time.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_open_time_one.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_expire_time_one.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_pay_type_one.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_money_one.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_give_time_one.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_modify_one.setTextColor(Color.parseColor("#FF333333"));
            recy_transaction_text_modify.setTextColor(Color.parseColor("#FF333333"));
        } else {
            recy_transaction_image_valid.setVisibility(View.VISIBLE);
            recy_transaction_text_open_time.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_expire_time.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_pay_type.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_money.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_give_time.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_expire_time.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_open_time_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_expire_time_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_pay_type_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_money_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_give_time_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_expire_time_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_modify_one.setTextColor(Color.parseColor("#FF999999"));
            recy_transaction_text_modify.setTextColor(Color.parseColor("#FF999999"));
        }
        // The open and expiry times are shown exactly as the bean supplies them, with no
        // formatting.
        recy_transaction_text_open_time.setText(item.getCreatetime());
        recy_transaction_text_expire_time.setText(item.getExpiretime());
        // Each optional row is shown only when its field is non-null, and hidden otherwise so a
        // recycled row does not keep an old value.
        if (item.getPayWay() != null) {
            recy_transaction_rela_pay_type.setVisibility(View.VISIBLE);
            recy_transaction_text_pay_type.setText(item.getPayWay());
        } else {
            recy_transaction_rela_pay_type.setVisibility(View.GONE);
        }
        // The price row is also hidden for the exact string "0.00". For example, "12.00" shows as
        // "￥12.00", but "0" would still show as "￥0".
        if (item.getPayPrice() != null && !"0.00".equals(item.getPayPrice())) {
            recy_transaction_rela_money.setVisibility(View.VISIBLE);
            recy_transaction_text_money.setText("￥" + item.getPayPrice());
        } else {
            recy_transaction_rela_money.setVisibility(View.GONE);
        }
        // Values are shown with a unit suffix: 7 becomes "7天" (days) here, and 3 becomes "3次"
        // (times) in the next row.
        if (item.getGetDays() != null) {
            recy_transaction_rela_give.setVisibility(View.VISIBLE);
            recy_transaction_text_give_time.setText(item.getGetDays() + "天");
        } else {
            recy_transaction_rela_give.setVisibility(View.GONE);
        }
        if (item.getGetTimes() != null) {
            recy_transaction_rela_modify.setVisibility(View.VISIBLE);
            recy_transaction_text_modify.setText(item.getGetTimes() + "次");
        } else {
            recy_transaction_rela_modify.setVisibility(View.GONE);
        }
        // Only the exact power name "系统赠送" (system gift) gets the gift background and gift label.
        // Any other name, including null, gets the detail background with the name as text. The
        // vip_no label is hidden in both cases.
        if ("系统赠送".equals(item.getPowerName())) {
            recy_transaction_rela_background.setBackgroundResource(R.mipmap.vip_zengsong_tequan);
            recy_transaction_text_vip_no.setVisibility(View.GONE);
            recy_transaction_text_vip_type.setVisibility(View.GONE);
            recy_transaction_text_vip_give.setVisibility(View.VISIBLE);
        } else {
            recy_transaction_rela_background.setBackgroundResource(R.mipmap.vip_xiangqing);
            recy_transaction_text_vip_no.setVisibility(View.GONE);
            recy_transaction_text_vip_give.setVisibility(View.GONE);
            recy_transaction_text_vip_type.setVisibility(View.VISIBLE);
            recy_transaction_text_vip_type.setText(item.getPowerName());
        }
    }
}
