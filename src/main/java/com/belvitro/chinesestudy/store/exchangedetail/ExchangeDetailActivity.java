/*
 * Shows one prize-exchange order. loadData passes the order_id intent extra to
 * ExchangeDetailPresenter, which fetches the order and calls back setData to fill the bound views.
 * setData chooses which receipt, shipping and status views to show from commodity_type and
 * order_status. It also keeps the bean so click can later copy the tracking number or open
 * PrizeDetailActivity for the commodity. onStart and setStatusbarColor then fit the toolbar and
 * the status bar colour around the top of the screen.
 */
package com.belvitro.chinesestudy.store.exchangedetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.store.detail.PrizeDetailActivity;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 兑换奖品详情
 */
public class ExchangeDetailActivity extends BaseActivity<LinearLayout, ExchangeDetailBean, ExchangeDetailView, ExchangeDetailPresenter> implements ExchangeDetailView {


    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.exchange_image_conver)
    ImageView exchange_image_conver;
    @BindView(R.id.exchange_text_title)
    TextView exchange_text_title;
    @BindView(R.id.exchange_text_price)
    TextView exchange_text_price;
    @BindView(R.id.item_exchange_text_num)
    TextView item_exchange_text_num;
    @BindView(R.id.exchange_image_status)
    ImageView exchange_image_status;
    @BindView(R.id.exchange_text_remark)
    TextView exchange_text_remark;
    @BindView(R.id.exchange_text_order)
    TextView exchange_text_order;
    @BindView(R.id.exchange_text_time)
    TextView exchange_text_time;
    @BindView(R.id.exchange_text_express_delivery)
    TextView exchange_text_express_delivery;
    @BindView(R.id.exchange_text_express_delivery_num)
    TextView exchange_text_express_delivery_num;
    @BindView(R.id.exchange_text_copy)
    ImageView exchange_text_copy;
    @BindView(R.id.exchange_rela_express_delivery)
    RelativeLayout exchange_rela_express_delivery;
    @BindView(R.id.exchange_text_prompt)
    TextView exchange_text_prompt;
    @BindView(R.id.exchange_rela_shop_detail)
    RelativeLayout exchange_rela_shop_detail;
    @BindView(R.id.exchange_lin_receipt)
    LinearLayout exchange_lin_receipt;
    @BindView(R.id.exchange_receipt_text_name)
    TextView exchange_receipt_text_name;
    @BindView(R.id.exchange_receipt_text_phone)
    TextView exchange_receipt_text_phone;
    @BindView(R.id.exchange_receipt_text_address)
    TextView exchange_receipt_text_address;
    @BindView(R.id.exchange_text_remark_name)
    TextView exchange_text_remark_name;
    /**
     * Last order handed to setData; click reads it, so the copy and shop-detail actions rely on
     * setData having run first.
     */
    private ExchangeDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        // Relies on tvTitle already being bound by the time setContentView returns.
        tvTitle.setText("我的兑换");
    }

    @Override
    public void setData(ExchangeDetailBean detailBean) {
        this.detailBean = detailBean;
        // Glide loads the cover asynchronously through GlideRoundTransform, given 32 and the 288
        // by 400 design size scaled to this screen by AutoUtils.
        Glide.with(mContext).load(detailBean.getCommodity_cover()).transform(new GlideRoundTransform(mContext, 32, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400))).into(exchange_image_conver);
        exchange_text_title.setText(detailBean.getCommodity_name());
        // Quantity is prefixed with x, so a commodity_number of 3 shows as x3.
        item_exchange_text_num.setText("x" + detailBean.getCommodity_number());
        exchange_text_price.setText(detailBean.getTotalpay());
        // Only commodity_type "1" shows the receipt block and shipping states; any other value,
        // null included, takes the else branch because the constant sits on the left of equals.
        if ("1".equals(detailBean.getCommodity_type())) {
            //需要填写地址
            exchange_receipt_text_name.setVisibility(View.VISIBLE);
            exchange_receipt_text_phone.setVisibility(View.VISIBLE);
            exchange_receipt_text_address.setVisibility(View.VISIBLE);

            // Each line is built as HTML: a coloured label inside a font tag followed by the raw
            // value, which Html.fromHtml turns into styled text.
            exchange_receipt_text_name.setText(Html.fromHtml("<font color='#434343'>收    货    人：</font>" + detailBean.getOrder_name()));
            exchange_receipt_text_phone.setText(Html.fromHtml("<font color='#434343'>联系方式：</font>" + detailBean.getOrder_phone()));
            exchange_receipt_text_address.setText(Html.fromHtml("<font color='#434343'>收货地址：</font>" + detailBean.getOrder_address()));
            exchange_text_remark_name.setText("备        注：");
            // Status "1" hides the status icon, while "2" and "3" show the express block with the
            // same courier lines and differ only in the icon; a status such as "4" matches nothing
            // and leaves both as the layout defines them.
            if ("1".equals(detailBean.getOrder_status())) {
                //未发货
                exchange_image_status.setVisibility(View.GONE);

            } else if ("2".equals(detailBean.getOrder_status())) {
                //已发货
                exchange_rela_express_delivery.setVisibility(View.VISIBLE);
                exchange_image_status.setBackgroundResource(R.mipmap.icon_yifahuo);
                exchange_text_express_delivery.setText(Html.fromHtml("<font color='#434343'>快递名称：</font>" + detailBean.getExpress_name()));
                exchange_text_express_delivery_num.setText(Html.fromHtml("<font color='#434343'>快递单号：</font>" + detailBean.getExpress_number()));
            } else if ("3".equals(detailBean.getOrder_status())) {
                //已完成
                exchange_rela_express_delivery.setVisibility(View.VISIBLE);
                exchange_image_status.setBackgroundResource(R.mipmap.icon_yiwancheng);
                exchange_text_express_delivery.setText(Html.fromHtml("<font color='#434343'>快递名称：</font>" + detailBean.getExpress_name()));
                exchange_text_express_delivery_num.setText(Html.fromHtml("<font color='#434343'>快递单号：</font>" + detailBean.getExpress_number()));
            }
        } else {
            //不需要填写地址
            exchange_receipt_text_name.setVisibility(View.GONE);
            exchange_receipt_text_phone.setVisibility(View.GONE);
            exchange_receipt_text_address.setVisibility(View.GONE);
            // Orders without an address get the completed icon plus the prompt text, whatever
            // order_status says.
            exchange_image_status.setBackgroundResource(R.mipmap.icon_yiwancheng);
            exchange_text_prompt.setVisibility(View.VISIBLE);
        }
        // An empty description shows a placeholder instead of a blank remark line.
        if (!StringUtils.isEmpty(detailBean.getOrder_desc())) {
            exchange_text_remark.setText(detailBean.getOrder_desc());
        } else {
            exchange_text_remark.setText("无");
        }
        // Order number and time are filled for every commodity type.
        exchange_text_order.setText(Html.fromHtml("<font color='#434343'>订单编号：</font>" + detailBean.getOrder_number()));
        exchange_text_time.setText(Html.fromHtml("<font color='#434343'>成交时间：</font>" + detailBean.getOrder_time()));
    }

    @OnClick({R.id.ib_back, R.id.exchange_text_copy, R.id.exchange_rela_shop_detail})
    public void click(View v) {
        // All three ids are wired to this one method, so the switch picks the action from the
        // clicked view's id.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.exchange_text_copy:
                // The copied tracking number comes from detailBean, not from the on-screen text,
                // so setData must have run.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText(null, detailBean.getExpress_number()));
                ToastUtil.show("复制成功");
                break;
            case R.id.exchange_rela_shop_detail:
                // Opens the prize page keyed by commodity_id, passing the commodity name as its
                // title extra.
                Intent intent=new Intent(this, PrizeDetailActivity.class);
                intent.putExtra("commodity_id",detailBean.getCommodity_id());
                intent.putExtra("title",detailBean.getCommodity_name());
                startActivity(intent);
                break;
        }

    }

    @NonNull
    @Override
    public ExchangeDetailPresenter createPresenter() {
        return new ExchangeDetailPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The caller must supply the order id as the order_id string extra; it is forwarded
        // unchanged, null included, together with pullToRefresh.
        String order_id = getIntent().getStringExtra("order_id");
        presenter.getOrderDetail(pullToRefresh, order_id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Moves the toolbar below the status bar through a top margin; setMargins sets absolute
        // values, so repeating this on every onStart does not add up.
        int statusbarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        // The cast assumes toolBar sits in a RelativeLayout; other layout params would throw
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, statusbarHeight, 0, 0);
        toolBar.setLayoutParams(params);
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // KITKAT is API 19. The two manufacturer checks come before the API 23 check, so a
        // matching device on API 23 uses its own light-mode code rather than 3. Other devices on
        // API 19 to 22 get colorPrimary with no light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//版本大于19才能用这些方法
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(ExchangeDetailActivity.this, getResources().getColor(R.color.white), 0);
                //小米
                CommonUtil.StatusBarLightMode(this, 1);//1 小米 2 魅族 3 android6.0
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                //魅族
                StatusBarUtil.setColor(ExchangeDetailActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(ExchangeDetailActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                //4.4  5.0
                StatusBarUtil.setColor(ExchangeDetailActivity.this, getResources().getColor(R.color.colorPrimary), 0);
            }

        } else {
            // Below API 19 white is set without any light-mode call.
            StatusBarUtil.setColor(ExchangeDetailActivity.this, getResources().getColor(R.color.white), 0);
        }
    }
}
