/*
 * Turns each VipRecordBean into one row of the record list. Invalid records are dimmed and get an
 * expired badge. The open and expire times are always filled. The pay-name, price and days rows
 * appear only when their values are non-null. payWay, and for payWay 1 the validity and
 * isSubmonth, decide the background and which one of three labels is shown: type, cancel or gift.
 * The cancel label is registered as a clickable child so the activity's item-child listener
 * receives its taps.
 */
package com.belvitro.chinesestudy.totalpay.viprecord;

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

public class VipRecordAdapter extends BaseQuickAdapter<VipRecordBean,BaseViewHolder> {
    private String pay_name;
    public VipRecordAdapter(int layoutResId, @Nullable List<VipRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils scaling is applied once, when a holder is created, not on every bind, so
        // recycled rows are not scaled again.
        BaseViewHolder holder = super.createBaseViewHolder(view);
        AutoUtils.auto(view);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipRecordBean item) {
        RelativeLayout recy_transaction_rela_background = helper.getView(R.id.recy_transaction_rela_background);//文背景
        TextView recy_transaction_text_vip_type = helper.getView(R.id.recy_transaction_text_vip_type);  //普通VIP
        TextView recy_transaction_text_vip_no = helper.getView(R.id.recy_transaction_text_vip_no);//取消订阅
        // Registered on every bind, even where the label is later hidden; a GONE view receives no
        // touches, so only visible cancel labels trigger the activity.
        helper.addOnClickListener(R.id.recy_transaction_text_vip_no);
        TextView recy_transaction_text_vip_give= helper.getView(R.id.recy_transaction_text_vip_give);//赠送VIP
        TextView recy_transaction_text_open_time = helper.getView(R.id.recy_transaction_text_open_time); //开通时间
        TextView recy_transaction_text_expire_time = helper.getView(R.id.recy_transaction_text_expire_time); //过期时间
        TextView recy_transaction_text_pay_type = helper.getView(R.id.recy_transaction_text_pay_type); //支付方式
        TextView recy_transaction_text_money = helper.getView(R.id.recy_transaction_text_money); //金额
        TextView recy_transaction_text_give_time = helper.getView(R.id.recy_transaction_text_give_time); //赠送时间

        TextView recy_transaction_text_open_time_one = helper.getView(R.id.recy_transaction_text_open_time_one); //开通时间
        TextView recy_transaction_text_expire_time_one = helper.getView(R.id.recy_transaction_text_expire_time_one); //过期时间
        TextView recy_transaction_text_pay_type_one = helper.getView(R.id.recy_transaction_text_pay_type_one); //支付方式
        TextView recy_transaction_text_money_one = helper.getView(R.id.recy_transaction_text_money_one); //金额
        TextView recy_transaction_text_give_time_one = helper.getView(R.id.recy_transaction_text_give_time_one); //赠送时间

        ImageView recy_transaction_image_valid = helper.getView(R.id.recy_transaction_image_valid);  //已失效

        RelativeLayout recy_transaction_rela_pay_type = helper.getView(R.id.recy_transaction_rela_pay_type);
        RelativeLayout recy_transaction_rela_money = helper.getView(R.id.recy_transaction_rela_money);
        RelativeLayout recy_transaction_rela_give = helper.getView(R.id.recy_transaction_rela_give);
        // Both branches must set every colour and the badge, because holders are recycled. Without
        // this, a valid record bound into a row last used for an expired one would keep the grey
        // text.
        if (item.isIsValid() == true) {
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
        }

        // These two values are set unconditionally; only the payment, price and days rows can be
        // hidden.
        recy_transaction_text_open_time.setText(item.getCreatetime());
        recy_transaction_text_expire_time.setText(item.getExpiretime());

        // Each optional field hides its whole row when null, and sets it visible again otherwise,
        // so a recycled row never shows a stale value.
        if (item.getPayName() != null) {
            recy_transaction_rela_pay_type.setVisibility(View.VISIBLE);
            recy_transaction_text_pay_type.setText(item.getPayName());
        } else {
            recy_transaction_rela_pay_type.setVisibility(View.GONE);
        }
        if (item.getPayPrice() != null) {
            recy_transaction_rela_money.setVisibility(View.VISIBLE);
            // For example, a price of 30 is shown as "￥30".
            recy_transaction_text_money.setText("￥"+item.getPayPrice());
        } else {
            recy_transaction_rela_money.setVisibility(View.GONE);
        }

        if (item.getBuyDays() != null) {
            recy_transaction_rela_give.setVisibility(View.VISIBLE);
            // Concatenating with "" always passes a String, so setText never receives a bare
            // number that TextView would treat as a resource id. For example, 30 becomes "30天",
            // where 天 means days.
            recy_transaction_text_give_time.setText(""+item.getBuyDays()+"天");
        } else {
            recy_transaction_rela_give.setVisibility(View.GONE);
        }

        // For payWay 1, the cancel label starts out visible and is then narrowed. If the record is
        // valid and isSubmonth is not "0", the label reads "cancel subscription". In every other
        // case only the type label is shown. "0".equals also handles a null isSubmonth, which
        // counts as not "0" and so shows cancel.
        if(item.getPayWay() ==1){
            recy_transaction_rela_background.setBackgroundResource(R.mipmap.vip_xiangqing);
            recy_transaction_text_vip_type.setVisibility(View.GONE);
            recy_transaction_text_vip_give.setVisibility(View.GONE);
            recy_transaction_text_vip_no.setVisibility(View.VISIBLE);
            if(item.isIsValid()){
                if("0".equals(item.getIsSubmonth())){
                    recy_transaction_text_vip_no.setVisibility(View.GONE);
                    recy_transaction_text_vip_give.setVisibility(View.GONE);
                    recy_transaction_text_vip_type.setVisibility(View.VISIBLE);
                    recy_transaction_text_vip_type.setText(item.getVipType());
                } else { //未失效包月
                    recy_transaction_text_vip_no.setText("取消订阅");
                }
            }else{
                recy_transaction_text_vip_no.setVisibility(View.GONE);
                recy_transaction_text_vip_give.setVisibility(View.GONE);
                recy_transaction_text_vip_type.setVisibility(View.VISIBLE);
                recy_transaction_text_vip_type.setText(item.getVipType());
            }
        }else if(item.getPayWay()==4){
            recy_transaction_rela_background.setBackgroundResource(R.mipmap.vip_zengsong_bg);
            recy_transaction_text_vip_type.setVisibility(View.GONE);
            recy_transaction_text_vip_no.setVisibility(View.GONE);
            recy_transaction_text_vip_give.setVisibility(View.VISIBLE);
        }else{
            recy_transaction_rela_background.setBackgroundResource(R.mipmap.vip_xiangqing);
            recy_transaction_text_vip_no.setVisibility(View.GONE);
            recy_transaction_text_vip_give.setVisibility(View.GONE);
            recy_transaction_text_vip_type.setVisibility(View.VISIBLE);
            recy_transaction_text_vip_type.setText(item.getVipType());
        }

    }
}
