/*
 * Shows the detail screen for one book order. loadData asks BookOrderPresenter to fetch the order
 * by the trade number that init read from the intent, and the presenter hands the result to
 * setData. setData fills the product, receiver, order-number and express sections, stores the
 * order in mBookOrder, and calls initPrice last to build the price breakdown. The click handler
 * also reads mBookOrder, so product navigation and express-number copying depend on setData having
 * run first. setStatusbarColor picks a white or primary-colour status bar by Android version and
 * manufacturer.
 */
package com.belvitro.shopping.order.book;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

/**
 * ARouter opens this screen by this path, and callers pass the trade number as the "out_trade_no"
 * extra.
 */
@Route(path = "/shopping/order/book/bookorder")
public class BookOrderActivity extends BaseActivity<LinearLayout, BookOrder, BookOrderView, BookOrderPresenter> implements BookOrderView {
    @BindView(R2.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R2.id.iv_course_cover)
    ImageView iv_course_cover;
    @BindView(R2.id.item_shoplist_title)
    TextView item_shoplist_title;
    @BindView(R2.id.item_shoplist_money)
    TextView item_shoplist_money;
    @BindView(R2.id.item_shoplist_section)
    TextView item_shoplist_section;
    @BindView(R2.id.tv_record_type)
    ImageView tv_record_type;
    @BindView(R2.id.tv_order_status)
    ImageView tv_order_status;

    @BindView(R2.id.relative_detail)
    RelativeLayout relativeDetail;
    @BindView(R2.id.tv_order_user_name)
    TextView tvOrderUserName;
    @BindView(R2.id.tv_order_user_phone)
    TextView tvOrderUserPhone;
    @BindView(R2.id.tv_order_user_address)
    TextView tvOrderUserAddress;
    @BindView(R2.id.tv_order_user_city)
    TextView tv_order_user_city;
    @BindView(R2.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R2.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R2.id.btn_copy_express_num)
    ImageView btnCopyExpressNum;
    @BindView(R2.id.relative_express)
    RelativeLayout relativeExpress;
    @BindView(R2.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R2.id.tv_order_transaction_time)
    TextView tvOrderTransactionTime;

    /**
     * The price-breakdown views are not annotated; init looks them up with findViewById, and
     * initPrice fills or hides each row.
     */
    private RelativeLayout dialog_details_rela_yuanjia;
    private TextView dialog_details_text_yuanjia;
    private TextView dialog_details_rela_yuanjia_cheng;
    private TextView dialog_details_rela_yuanjia_number;
    //zhekou
    private TextView dialog_details_text_zhekou;
    private RelativeLayout dialog_details_rela_zhekou;
    private TextView dialog_details_rela_zhekou_number;
    //zhuanxiang
    private RelativeLayout dialog_details_rela_zhuanxiang;
    private TextView dialog_details_text_zhuanxiang;
    private TextView dialog_details_rela_zhuangxiang_number;
    //manjian
    private RelativeLayout dialog_details_rela_manjian;
    private TextView dialog_details_text_manjian;
    //jinguo
    private RelativeLayout dialog_details_rela_jinguo;
    private TextView dialog_details_text_jinguo;
    //youhui jine
    private RelativeLayout dialog_details_rela_youhui;
    private TextView dialog_details_text_youhui;
    //shifu jine
    private RelativeLayout dialog_details_rela_shifu;
    private TextView dialog_details_text_shifu;
    /**
     * Set in setData and read by initPrice and onViewClicked; it stays null until the first order
     * arrives.
     */
    private BookOrder mBookOrder;
    public static final String TAG = "BookOrderActivity";
    /**
     * The trade number from the launching intent, passed on by loadData; getStringExtra gives null
     * when the extra is absent.
     */
    private String outTradeNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_fragment_bookorder);
    }

    @Override
    public BookOrderPresenter createPresenter() {
        // The presenter calls back into this view with setData and showContent on success, or
        // showError on failure.
        return new BookOrderPresenter(mContext);
    }

    @Override
    protected void init() {
        // loadData reads this field, so init must run before any load.
        outTradeNo = getIntent().getStringExtra("out_trade_no");
        dialog_details_rela_yuanjia = findViewById(R.id.dialog_details_rela_yuanjia);
        dialog_details_text_yuanjia = findViewById(R.id.dialog_details_text_yuanjia);
        dialog_details_rela_yuanjia_cheng = findViewById(R.id.dialog_details_rela_yuanjia_cheng);
        dialog_details_rela_yuanjia_number = findViewById(R.id.dialog_details_rela_yuanjia_number);
        dialog_details_text_zhekou = findViewById(R.id.dialog_details_text_zhekou);
        dialog_details_rela_zhekou = findViewById(R.id.dialog_details_rela_zhekou);
        dialog_details_rela_zhekou_number = findViewById(R.id.dialog_details_rela_zhekou_number);
        dialog_details_rela_zhuanxiang = (RelativeLayout) findViewById(R.id.dialog_details_rela_zhuanxiang);
        dialog_details_text_zhuanxiang = (TextView) findViewById(R.id.dialog_details_text_zhuanxiang);
        dialog_details_rela_zhuangxiang_number = (TextView) findViewById(R.id.dialog_details_rela_zhuangxiang_number);
        dialog_details_rela_manjian = (RelativeLayout) findViewById(R.id.dialog_details_rela_manjian);
        dialog_details_text_manjian = (TextView) findViewById(R.id.dialog_details_text_manjian);
        dialog_details_rela_jinguo = (RelativeLayout) findViewById(R.id.dialog_details_rela_jinguo);
        dialog_details_text_jinguo = (TextView) findViewById(R.id.dialog_details_text_jinguo);
        dialog_details_rela_youhui = findViewById(R.id.dialog_details_rela_youhui);
        dialog_details_text_youhui = findViewById(R.id.dialog_details_text_youhui);
        dialog_details_rela_shifu = (RelativeLayout) findViewById(R.id.dialog_details_rela_shifu);
        dialog_details_text_shifu = (TextView) findViewById(R.id.dialog_details_text_shifu);
    }

    @Override
    public void setData(BookOrder order) {
        // The record-type badge is hidden on every data load.
        tv_record_type.setVisibility(View.GONE);
        mBookOrder = order;
        // Loads the cover into the image view with GlideRoundTransform, passing 30 and a 229 by
        // 289 size that AutoUtils scales to the screen.
        Glide.with(mContext)
                .load(order.getCover())
                .transform(new GlideRoundTransform(mContext, 30, AutoUtils.getPercentWidthSize(229), AutoUtils.getPercentHeightSize(289)))
                .into(iv_course_cover);
        item_shoplist_title.setText(order.getCurriculum_name());
        item_shoplist_money.setText(order.getOrder_true_price());
        item_shoplist_section.setText(order.getBook_number());
        // (2:待发货 、3:已发货)
        switch (order.getOrder_status()) {
            case "2":
                tv_order_status.setBackgroundResource(R.mipmap.icon_daifahuo);
                break;
            case "3":
                tv_order_status.setBackgroundResource(R.mipmap.icon_yifahuo);
                break;
        }
        String sheng = order.getOrder_province();
        String shi = order.getOrder_city();
        String qu = order.getOrder_county();
        // A null part is skipped, e.g. "ProvinceA CountyC".
        String address= ((sheng == null ? "" : sheng + " ") + (shi == null ? "" : shi + " ") + (qu == null ? "" : qu)).trim();
        tvOrderUserName.setText("收 货 人：" + order.getOrder_name());
        tvOrderUserPhone.setText("联系方式：" + order.getOrder_phone());
        tv_order_user_city.setText("收货地址：" +address);
        tvOrderUserAddress.setText(order.getOrder_address());
        tvOrderNum.setText("订单编号：" + order.getOut_trade_no());
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvOrderTransactionTime.setText("成交时间：" + order.getOrder_complete_time());
        // The express block appears only when an express number exists; otherwise it is hidden, so
        // its texts keep their layout values.
        if (!StringUtils.isEmpty(order.getOrder_express_number())) {
            relativeExpress.setVisibility(View.VISIBLE);
            tvExpressName.setText("快递名称：" + order.getOrder_express_name());
            // Html.fromHtml renders the number inside a font tag, so it gets the #333333 colour
            // while the label keeps the view's default colour.
            tvExpressNum.setText(Html.fromHtml("快递单号" + "<font color='#333333'  size='16'>" + order.getOrder_express_number() + "</font>"));
        } else {
            relativeExpress.setVisibility(View.GONE);
        }
        // Called last because initPrice reads mBookOrder, which was assigned above.
        initPrice();
    }

    /**
     * Fills or hides each price row from mBookOrder, then derives the saving as original price
     * times quantity minus the amount paid. A row stays visible only when its value is present.
     */
    private void initPrice() {
        // The price string holds either one value or "original,discounted", for example
        // "59.00,39.00" gives an original row of 59.00 and a discount row of 39.00.
        String[] split = mBookOrder.getCurriculum_price().split(",");
        if (split.length == 2) {
            dialog_details_text_yuanjia.setText(split[0]);
            // ORing in the strike-through flag keeps the paint's other flags, such as
            // anti-aliasing, intact.
            dialog_details_text_yuanjia.getPaint().setFlags(dialog_details_text_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            dialog_details_text_zhekou.setText(split[1]);
            dialog_details_rela_zhekou_number.setText(mBookOrder.getOrder_number());
        } else {
            dialog_details_text_yuanjia.setText(split[0]);
            dialog_details_text_yuanjia.getPaint().setFlags(dialog_details_text_yuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // With a single price there is no discounted price, so the discount row is hidden.
            dialog_details_rela_zhekou.setVisibility(View.GONE);
        }

        // The quantity and the "X" on the original-price row are also struck through, so the whole
        // original line reads as superseded.
        dialog_details_rela_yuanjia_number.setText(mBookOrder.getOrder_number());
        dialog_details_rela_yuanjia_number.getPaint().setFlags(dialog_details_rela_yuanjia_number.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        dialog_details_rela_yuanjia_cheng.setText("X");
        dialog_details_rela_yuanjia_cheng.getPaint().setFlags(dialog_details_rela_yuanjia_cheng.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // For the three VIP types with a non-zero VIP price, the exclusive-price row replaces the
        // discount row, so only one reduced price is shown.
        if ("gold_vip".equals(mBookOrder.getOrder_vip_type()) || "silver_vip".equals(mBookOrder.getOrder_vip_type()) || "month_vip".equals(mBookOrder.getOrder_vip_type())) {
            if ("0.00".equals(mBookOrder.getOrder_vip_price())) {
                dialog_details_rela_zhuanxiang.setVisibility(View.GONE);
            } else {
                dialog_details_text_zhuanxiang.setText(mBookOrder.getOrder_vip_price());
                dialog_details_rela_zhuangxiang_number.setText(mBookOrder.getOrder_number());
                dialog_details_rela_zhekou.setVisibility(View.GONE);
            }
        } else {
            dialog_details_rela_zhuanxiang.setVisibility(View.GONE);
        }
        // For a non-VIP order the row is already hidden by the else branch above.
        if ("0.00".equals(mBookOrder.getOrder_vip_price())) {
            dialog_details_rela_zhuanxiang.setVisibility(View.GONE);
        }
        // Each check is an exact string match on "0.00", so a value written as "0" or "0.0" still
        // shows its row.
        if ("0.00".equals(mBookOrder.getOrder_activity_pay_money())) {
            dialog_details_rela_manjian.setVisibility(View.GONE);
        } else {
            dialog_details_text_manjian.setText(mBookOrder.getOrder_activity_pay_money());
        }
        if ("0.00".equals(mBookOrder.getOrder_gold_pay_money())) {
            dialog_details_rela_jinguo.setVisibility(View.GONE);
        } else {
            dialog_details_text_jinguo.setText(mBookOrder.getOrder_gold_pay_money());
        }
        dialog_details_text_shifu.setText(mBookOrder.getOrder_true_price());
        //计算优惠金额 = （原价*购物数量）-实付金额
        double originalPrice = Double.parseDouble(dialog_details_text_yuanjia.getText().toString());
        double truePrice = Double.parseDouble(mBookOrder.getOrder_true_price());
        // Example: original 59.00, quantity 2, paid 100.00 gives 118.00 − 100.00 = 18.00.
        double youhui = originalPrice * Integer.parseInt(mBookOrder.getOrder_number()) - truePrice; //当前优惠金额
        BigDecimal b = new BigDecimal(youhui);
        // Rounding half-up to two decimals removes binary floating-point error in later digits
        // before the zero check and the display.
        double savePrice = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(); //保留两位小数后的优惠金额
        // An exact zero saving hides the row, while a negative result, which occurs when more was
        // paid than original price times quantity, is still shown.
        if (savePrice == 0.0) {
            dialog_details_rela_youhui.setVisibility(View.GONE);
        } else {
            // String concatenation of a double drops trailing zeros, so 18.00 is shown as "18.0".
            dialog_details_text_youhui.setText(savePrice + "");
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh only decides how the presenter reports an error.
        presenter.getBookOrderDetail(pullToRefresh, outTradeNo);
    }

    /**
     * Four views route here. The branches act on the back button, the product item and the copy
     * button, and the product and copy branches use mBookOrder, which throws NullPointerException
     * if they are clicked before data arrives.
     */
    @OnClick({R2.id.ib_back, R2.id.relative_detail, R2.id.btn_copy_express_num, R2.id.shop_item_order_clude})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.shop_item_order_clude) { //跳转商品详情
            // Opens the product detail screen with this order's curriculum id and type "3".
            ARouter.getInstance()
                    .build("/shopping/info/shopinfo")
                    .withString("curriculum_id", mBookOrder.getCurriculum_id())
                    .withString("type", "3")
                    .navigation();
        } else if (id == R.id.btn_copy_express_num) {
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label and carries the express number as plain text.
            ClipData clip = ClipData.newPlainText(null, mBookOrder.getOrder_express_number());
            cm.setPrimaryClip(clip);
            ToastUtil.show("复制成功");
        }
    }

    /**
     * Sets the status bar colour per device.
     */
    @Override
    protected void setStatusbarColor() {
        // android 4.4以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Xiaomi, Meizu and Android 6.0 or later get a white bar and call StatusBarLightMode
            // with a different mode number per branch. Other devices from 4.4 up get colorPrimary.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {//小米
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(BookOrderActivity.this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {//魅族
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(BookOrderActivity.this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(BookOrderActivity.this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            // Below Android 4.4 the colour is set to white with no light-mode call.
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

}
