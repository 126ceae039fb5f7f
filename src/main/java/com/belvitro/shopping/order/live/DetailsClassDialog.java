/*
 * Shows a read-only breakdown of one LiveOrder in a dialog. The top part has the course cover,
 * name, paid price and section count. Below it is a column of price rows whose visibility depends
 * on the order's amounts, then the trade number, completion time and payment label. onCreate
 * inflates the layout and runs initView, initShop and initPrice in that order. initView must come
 * first because the other two write into the views it looks up, and initShop must precede
 * initPrice because initPrice parses the text initShop puts in the yuanjia view. The only outward
 * signal is the OnItemClickListener fired from the ok text.
 */
package com.belvitro.shopping.order.live;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.shopping.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

public class DetailsClassDialog extends Dialog {


    private RelativeLayout dialog_details_rela_yuanjia;
    private TextView dialog_details_text_yuanjia;
    private RelativeLayout dialog_details_rela_zhekou;
    private TextView dialog_details_text_zhekou;
    private RelativeLayout dialog_details_rela_zhuanxiang;
    private TextView dialog_details_text_zhuanxiang;
    private RelativeLayout dialog_details_rela_manjian;
    private TextView dialog_details_text_manjian;
    private RelativeLayout dialog_details_rela_jinguo;
    private TextView dialog_details_text_jinguo;
    private RelativeLayout dialog_details_rela_youhui;
    private TextView dialog_details_text_youhui;
    private RelativeLayout dialog_details_rela_shifu;
    private TextView dialog_details_text_shifu;
    private TextView dialog_details_text_bianhao;
    private TextView dialog_details_text_time;
    private TextView dialog_details_text_pay;
    private TextView dialog_details_text_ok;
    /**
     * Set through setOnItemClickListener and read only when the ok text is tapped; while it is
     * null the tap does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private ImageView dialog_details_image_course_cover;
    private ImageView dialog_details_image_record_type;
    private TextView dialog_details_text_shoplist_title;
    private TextView dialog_details_text_shoplist_money;
    private TextView dialog_details_text_shoplist_section;
    /**
     * Supplied only by the themed constructor, and dereferenced by both initShop and initPrice
     * during onCreate.
     */
    private LiveOrder liveOrder;

    /**
     * Callback for a tap on the ok text; it carries no arguments, so the receiver must already
     * know which order was shown.
     */
    public interface OnItemClickListener {
        void onclick();
    }

    public DetailsClassDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The only constructor that stores the order the dialog displays; the theme resource styles
     * the dialog window.
     */
    public DetailsClassDialog(@NonNull Context context, int themeResId, LiveOrder liveOrder) {
        super(context, themeResId);
        this.liveOrder = liveOrder;
    }


    protected DetailsClassDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_details);

        initView();
        initShop();
        initPrice();
    }

    /**
     * Decides which optional price rows stay visible and fills them, then writes the paid amount,
     * order details and payment label and wires the ok click. Amount checks compare against the
     * exact string "0.00", so a zero written as "0" or "0.0" still shows its row.
     */
    private void initPrice() {
        // The zhuanxiang row is shown only for one of these three VIP types with a vip price other
        // than "0.00". When it is shown, the zhekou row is hidden. For example, gold_vip with
        // "30.00" shows 30.00 and hides zhekou.
        if ("gold_vip".equals(liveOrder.getOrder_vip_type()) || "silver_vip".equals(liveOrder.getOrder_vip_type()) || "month_vip".equals(liveOrder.getOrder_vip_type())) {
            if ("0.00".equals(liveOrder.getOrder_vip_price())) {
                dialog_details_rela_zhuanxiang.setVisibility(View.GONE);
            } else {
                dialog_details_text_zhuanxiang.setText(liveOrder.getOrder_vip_price());
                dialog_details_rela_zhekou.setVisibility(View.GONE);
            }
        } else {
            dialog_details_rela_zhuanxiang.setVisibility(View.GONE);
        }
        if ("0.00".equals(liveOrder.getOrder_vip_price())) {
            dialog_details_rela_zhuanxiang.setVisibility(View.GONE);
        }
        // Either a null or a "0.00" activity amount hides the manjian row.
        if ("0.00".equals(liveOrder.getOrder_activity_pay_money()) || liveOrder.getOrder_activity_pay_money() == null) {
            dialog_details_rela_manjian.setVisibility(View.GONE);
        } else {
            dialog_details_text_manjian.setText(liveOrder.getOrder_activity_pay_money());
        }
        // Only the literal "0.00" hides the jinguo row.
        if ("0.00".equals(liveOrder.getOrder_gold_pay_money())) {
            dialog_details_rela_jinguo.setVisibility(View.GONE);
        } else {
            dialog_details_text_jinguo.setText(liveOrder.getOrder_gold_pay_money());
        }
        // 优惠 = 原价 - 实付
        double d = Double.parseDouble(dialog_details_text_yuanjia.getText().toString()) - Double.parseDouble(liveOrder.getOrder_true_price());
        // The difference is computed in double, so it is rounded half-up to two places before
        // testing. For example, "99.00" minus "79.90" gives about 19.099999999999994, which rounds
        // to 19.1 and displays as "19.1" because the double prints without trailing zeros.
        BigDecimal bigDecimal = new BigDecimal(d);
        double v = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // A difference that rounds to zero hides the youhui row.
        if (v == 0) {
            dialog_details_rela_youhui.setVisibility(View.GONE);
        } else {
            dialog_details_text_youhui.setText(v + "");
        }

        dialog_details_text_shifu.setText(liveOrder.getOrder_true_price());
        dialog_details_text_bianhao.setText("订单编号：" + liveOrder.getOut_trade_no());
        dialog_details_text_time.setText("成交时间：" + liveOrder.getOrder_complete_time());
        // Each order_type maps to a fixed label; any value other than alipay or admin, null
        // included, gets the last one.
        if ("alipay".equals(liveOrder.getOrder_type())) {
            dialog_details_text_pay.setText("支付方式：支付宝支付");
        } else if ("admin".equals(liveOrder.getOrder_type())) {
            dialog_details_text_pay.setText("支付方式：免费");
        } else {
            dialog_details_text_pay.setText("支付方式：微信支付");
        }
        // The listener field is read when the tap happens, not when the click handler is attached,
        // so a listener set after onCreate still receives the tap.
        dialog_details_text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onclick();
                }
            }
        });
    }

    /**
     * Loads the cover through Glide with a rounded-corner transform sized from AutoUtils
     * percentages, then fills the title, paid price, list price and section count.
     */
    private void initShop() {
        Glide.with(getContext())
                .load(liveOrder.getCover())
                .transform(new GlideRoundTransform(getContext(), 20, AutoUtils.getPercentWidthSize(240), AutoUtils.getPercentHeightSize(320)))
                .into(dialog_details_image_course_cover);
        dialog_details_text_shoplist_title.setText(liveOrder.getCurriculum_name());
        dialog_details_text_shoplist_money.setText(liveOrder.getOrder_true_price());
        // curriculum_price holds one or two comma-separated values. "199.00,99.00" puts 199.00
        // struck through in yuanjia and 99.00 in zhekou. "199.00" alone, or any part count other
        // than two, hides the zhekou row.
        String[] split = liveOrder.getCurriculum_price().split(",");
        if (split.length == 2) {
            dialog_details_text_yuanjia.setText(split[0]);
            // OR-ing in the strike-through flag keeps whatever flags the paint already has.
            dialog_details_text_yuanjia.getPaint().setFlags(dialog_details_text_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            dialog_details_text_zhekou.setText(split[1]);
        } else {
            dialog_details_text_yuanjia.setText(split[0]);
            dialog_details_text_yuanjia.getPaint().setFlags(dialog_details_text_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            dialog_details_rela_zhekou.setVisibility(View.GONE);
        }

        // getSection_number returns "0" for a null count, so the label never shows null.
        dialog_details_text_shoplist_section.setText("共" + liveOrder.getSection_number() + "课节");
    }

    /**
     * Binds every view field from R.layout.dialog_details; it must run after setContentView, since
     * findViewById searches the inflated content.
     */
    private void initView() {

        dialog_details_image_course_cover = (ImageView) findViewById(R.id.dialog_details_image_course_cover);
        dialog_details_image_record_type = (ImageView) findViewById(R.id.dialog_details_image_record_type);
        dialog_details_text_shoplist_title = (TextView) findViewById(R.id.dialog_details_text_shoplist_title);
        dialog_details_text_shoplist_money = (TextView) findViewById(R.id.dialog_details_text_shoplist_money);
        dialog_details_text_shoplist_section = (TextView) findViewById(R.id.dialog_details_text_shoplist_section);

        dialog_details_rela_yuanjia = (RelativeLayout) findViewById(R.id.dialog_details_rela_yuanjia);
        dialog_details_text_yuanjia = (TextView) findViewById(R.id.dialog_details_text_yuanjia);
        dialog_details_text_zhekou = (TextView) findViewById(R.id.dialog_details_text_zhekou);
        dialog_details_rela_zhekou = (RelativeLayout) findViewById(R.id.dialog_details_rela_zhekou);
        dialog_details_rela_zhuanxiang = (RelativeLayout) findViewById(R.id.dialog_details_rela_zhuanxiang);
        dialog_details_text_zhuanxiang = (TextView) findViewById(R.id.dialog_details_text_zhuanxiang);
        dialog_details_rela_manjian = (RelativeLayout) findViewById(R.id.dialog_details_rela_manjian);
        dialog_details_text_manjian = (TextView) findViewById(R.id.dialog_details_text_manjian);
        dialog_details_rela_jinguo = (RelativeLayout) findViewById(R.id.dialog_details_rela_jinguo);
        dialog_details_text_jinguo = (TextView) findViewById(R.id.dialog_details_text_jinguo);
        dialog_details_rela_youhui = (RelativeLayout) findViewById(R.id.dialog_details_rela_youhui);
        dialog_details_text_youhui = (TextView) findViewById(R.id.dialog_details_text_youhui);
        dialog_details_rela_shifu = (RelativeLayout) findViewById(R.id.dialog_details_rela_shifu);
        dialog_details_text_shifu = (TextView) findViewById(R.id.dialog_details_text_shifu);
        dialog_details_text_bianhao = (TextView) findViewById(R.id.dialog_details_text_bianhao);
        dialog_details_text_time = (TextView) findViewById(R.id.dialog_details_text_time);
        dialog_details_text_pay = (TextView) findViewById(R.id.dialog_details_text_pay);
        dialog_details_text_ok = (TextView) findViewById(R.id.dialog_details_text_ok);

    }


    /**
     * May be called at any point before the ok tap; replacing the listener takes effect on the
     * next tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
