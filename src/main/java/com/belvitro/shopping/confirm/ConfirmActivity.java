/*
 * Shows an order confirmation screen and drives payment for it, either for one item passed as a
 * LiveDetail extra or for the checked items of an AddCartBean extra. init picks the mode by which
 * extra is present, then fills the address block, the item list and the price. The price combines
 * VIP prices, a manjian discount and an optional jinguo deduction into total_price and the
 * displayed price text. Tapping pay sends cart_id or the curriculum id, address_id and gold_pay to
 * the presenter, which answers through wechatPay, alipay, paySuccess, payZero, payFail and
 * deleteShopping. EventBus delivers address picks and WeChat success while the activity is
 * registered.
 */
package com.belvitro.shopping.confirm;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.addcart.AddCartBean;
import com.belvitro.shopping.address.AddressActivity;
import com.belvitro.shopping.address.AddressBean;
import com.belvitro.shopping.address.EventAddressBean;
import com.belvitro.shopping.entity.RefreshDetailEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * Registered under this ARouter path so it can be opened by path; the caller supplies the "detail"
 * or "addCart" extra that init reads.
 */
@Route(path = "/shopping/confirm/ConfirmActivity")
public class ConfirmActivity extends BaseActivityA<ConfirmView, ConfirmPresenter> implements ConfirmView {

    @BindView(R2.id.ib_back)
    RelativeLayout ib_back;//返回键

    @BindView(R2.id.confirm_addcart_recy)
    RecyclerView confirm_addcart_recy;//列表
    @BindView(R2.id.confirm_text_totalnum)
    TextView confirm_text_totalnum;//总件数
    @BindView(R2.id.confirm_text_price)
    TextView confirm_text_price;//合计价格
    @BindView(R2.id.confirm_text_go_pay)
    TextView confirm_text_go_pay;//立即支付

    @BindView(R2.id.confirm_layout_con_address)
    ConstraintLayout confirm_layout_con_address;//布局背景

    @BindView(R2.id.confirm_layout_address_no)
    ConstraintLayout confirm_layout_address_no;//没有收货地址
    @BindView(R2.id.confirm_address_image)
    ImageView confirm_address_image;//定位的图片

    @BindView(R2.id.confirm_layout_address_yes)
    ConstraintLayout confirm_layout_address_yes;//有收货地址
    @BindView(R2.id.confirm_address_yes_text_city)
    TextView confirm_address_yes_text_city;//城市
    @BindView(R2.id.confirm_address_yes_text_address)
    TextView confirm_address_yes_text_address;//详细地址
    @BindView(R2.id.confirm_address_yes_image_moren)
    ImageView confirm_address_yes_image_moren;//默认地址
    @BindView(R2.id.confirm_address_yes_text_name_phone)
    TextView confirm_address_yes_text_name_phone;//姓名和电话

    @BindView(R2.id.confirm_addcart_pay_radio_weixin)
    RadioButton confirm_addcart_pay_radio_weixin;//微信单选按钮
    @BindView(R2.id.confirm_addcart_pay_radio_alipay)
    RadioButton confirm_addcart_pay_radio_alipay;//支付宝单选按钮

    @BindView(R2.id.confirm_addcart_pay_radiogroup)
    RadioGroup confirm_addcart_pay_radiogroup;//按钮组

    @BindView(R2.id.confirm_addcart_pay_con_weixin)
    ConstraintLayout confirm_addcart_pay_con_weixin;//微信支付栏
    @BindView(R2.id.confirm_addcart_pay_con_alipay)
    ConstraintLayout confirm_addcart_pay_con_alipay;//支付宝支付栏


    @BindView(R2.id.confirm_addcart_read_check)
    CheckBox confirm_addcart_read_check;//同意协议前的选择框
    @BindView(R2.id.confirm_addcart_read_text)
    TextView confirm_addcart_read_text;//点击标题，看课程协议

    /**
     * Discount row; the price methods hide it when there is no activity or the eligible spend is
     * below price_man.
     */
    @BindView(R2.id.confirm_addcart_con_manjian)
    ConstraintLayout confirm_addcart_con_manjian;
    /**
     * Jinguo deduction row; hidden when the user's jinguo count is not above jinguo_number or
     * jinguo_number is zero, and in cart mode also when totalprice is not positive.
     */
    @BindView(R2.id.confirm_addcart_con_jinguo)
    ConstraintLayout confirm_addcart_con_jinguo;
    @BindView(R2.id.confirm_addcart_con_activity)
    ConstraintLayout confirm_addcart_con_activity;

    /**
     * Its checked state at price time decides whether jinguo_price is subtracted from the first
     * total; later toggles go through the listener the price methods attach.
     */
    @BindView(R2.id.confirm_addcart_check_jinguo)
    CheckBox confirm_addcart_check_jinguo;

    @BindView(R2.id.confirm_addcart_text_jinguo)
    TextView confirm_addcart_text_jinguo;
    @BindView(R2.id.confirm_addcart_text_jinguo_price)
    TextView confirm_addcart_text_jinguo_price;
    @BindView(R2.id.confirm_addcart_text_go_money)
    TextView confirm_addcart_text_go_money;
    @BindView(R2.id.confirm_addcart_text_jian_price)
    TextView confirm_addcart_text_jian_price;

    /**
     * Tapping it opens JinguoDialog in onclick.
     */
    @BindView(R2.id.confirm_addcart_image_jinguo)
    ImageView confirm_addcart_image_jinguo;

    //商城部分
    private AddCartBean addCartBean;//购物车实体

    /**
     * Filled only in cart mode by initCartRecy, which must run before initCartPrice reads it.
     */
    private List<AddCartBean.CurriculumBean> checklist;//被选中的数据

    /**
     * Reused for each item in the price loops, so after initCartPrice it holds the last item's
     * unit price.
     */
    private String shopprice;//每个课程的单价

    /**
     * totalprice after the discount and jinguo deduction, rounded to two places with HALF_UP; it
     * is what the price text first shows.
     */
    private double total_price;//最终总金额

    private double totalprice = 0;//累加的价格

    /**
     * Sum of prices, times quantity in cart mode, of items whose manjian flag is "1"; this is what
     * gets compared with price_man.
     */
    private double manjian_price = 0;//满减计算部分金额

    private int jinguo_number = 0;//金果个数

    /**
     * Unrounded jinguo money; the rounded value is only used for display, while this value is what
     * gets subtracted or added back.
     */
    private double jinguo_price = 0;//花费的金果金额

    /**
     * Starts null; initCartPrice appends "," plus each id and then strips the leading "null,", so
     * ids 12 and 15 end as "12,15".
     */
    private String cart_id;//购物车可多个，选中的id，用，隔开

    /**
     * Stays null until an address comes from the extras or from event; when an address is needed,
     * onclick refuses to pay while it is null.
     */
    private String address_id = null;//地址id

    private int checknum = 0;//选中的课程总个数

    /**
     * Stays 0 unless the extra carries an activity; the same goes for price_jian.
     */
    private int price_man;//参与活动的  满多少

    private int price_jian;//参与活动的  减多少

    /**
     * Always a whole number, because price_jian and the multiplier are ints.
     */
    private int total_manjian = 0;//满减减去的钱

    /**
     * The price methods force it to "0" for free items, for unusable jinguo and for a hidden
     * jinguo row; the checkbox listener sets it to match the box.
     */
    private String gold_pay = "1";//1表示使用金果，0表示不使用

    //直播部分
    private LiveDetail liveDetail;//前面页面传递的参数

    //公共部分
    private String mTradeNum;//支付需要
    /**
     * Set to "wechat" or "alipay" in onclick just before the presenter call.
     */
    private String order_type;//支付方式
    /**
     * True when no item needs a shipping address, which lets onclick skip the address_id check and
     * send an empty address string.
     */
    private boolean isAddress = false;

    /**
     * Created and registered in init; onclick uses it to read the installed WeChat API level, and
     * wechatPay uses it to send the PayReq.
     */
    private IWXAPI api; //微信

    /**
     * Registers with EventBus here and unregisters in onDestroy, so address picks and WeChat
     * success events reach this screen only while it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        EventBus.getDefault().register(this);
    }

    @Override
    public @NonNull
    ConfirmPresenter createPresenter() {
        return new ConfirmPresenter(this);
    }

    @Override
    protected void init() {
        super.init();

        // The same app id goes to createWXAPI and registerApp; api must be ready before onclick
        // checks the WeChat version or wechatPay sends a request.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        confirm_addcart_read_text.setText(Html.fromHtml("<font color='#999999'>我同意</font>" +
                "<font color='#5cc3ff'>《课程购买协议》</font>"));

        // A failed cast leaves both fields null, so neither setup below runs and the screen stays
        // empty.
        try {
            liveDetail = (LiveDetail) getIntent().getSerializableExtra("detail");
            addCartBean = (AddCartBean) getIntent().getSerializableExtra("addCart");
        } catch (Exception e) {

        }

        // The extra that is present picks detail mode or cart mode; if both were present, both
        // setups would run with the cart one last, overwriting the shared fields and views.
        if (liveDetail != null) {
            initDetailAddress();
            initDetailRecy();
            initDetailPrice();
        }
        // initCartRecy must come before initCartPrice because it builds checklist.
        if (addCartBean != null) {
            initCartAddress();
            initCartRecy();
            initCartPrice();
        }
    }

    /**
     * 获取地址
     */
    private void initDetailAddress() {
        // Only category type "3" shows the address block; for any other type the block and its
        // icon are hidden and isAddress is set, so payment skips the address check.
        if ("3".equals(liveDetail.getCategory_type())) {
            if (liveDetail.getAddress() == null)//无地址
            {
                confirm_layout_address_no.setVisibility(View.VISIBLE);
                confirm_layout_address_yes.setVisibility(View.GONE);
            } else {
                confirm_layout_address_yes.setVisibility(View.VISIBLE);
                confirm_layout_address_no.setVisibility(View.GONE);

                confirm_address_yes_text_city.setText(liveDetail.getAddress().getProvince() + " " + liveDetail.getAddress().getCity() + " " + liveDetail.getAddress().getCounty());
                confirm_address_yes_text_address.setText(liveDetail.getAddress().getAddress());
                confirm_address_yes_text_name_phone.setText(liveDetail.getAddress().getName() + " " + liveDetail.getAddress().getPhone());

                // Preselects the address from the extra so payment can go ahead without opening
                // AddressActivity.
                address_id = liveDetail.getAddress().getAddress_id();
            }
        } else
        {
            confirm_layout_con_address.setVisibility(View.GONE);
            confirm_address_image.setVisibility(View.GONE);
            isAddress = true;
        }
    }

    private void initCartAddress() {
        // Here the block is shown whatever the item types are; initCartPrice hides it later when
        // no checked item has category type "3".
        List<AddCartBean.AddressBean> address = addCartBean.getAddress();
        // An empty but non-null list takes the else branch, so the yes block shows with blank text
        // and address_id stays null.
        if (address == null) {
            confirm_layout_address_no.setVisibility(View.VISIBLE);
            confirm_layout_address_yes.setVisibility(View.GONE);
        } else {
            confirm_layout_address_yes.setVisibility(View.VISIBLE);
            confirm_layout_address_no.setVisibility(View.GONE);

            // Picks the entry with status "2"; if several match the last one wins, and if none
            // match address_id stays null.
            for (int i = 0; i < address.size(); i++) {
                if ("2".equals(address.get(i).getStatus())) {
                    confirm_address_yes_text_city.setText(address.get(i).getProvince() + " " + address.get(i).getCity() + " " + address.get(i).getCounty());
                    confirm_address_yes_text_address.setText(address.get(i).getAddress());
                    confirm_address_yes_text_name_phone.setText(address.get(i).getName() + " " + address.get(i).getPhone());
                    address_id = address.get(i).getAddress_id();
                }
            }
        }
    }

    private void initDetailRecy() {
        confirm_addcart_recy.setLayoutManager(new LinearLayoutManager(this));
        // Wraps the single LiveDetail in a one-item list for the list adapter.
        List<LiveDetail> list = new ArrayList<>();
        list.add(liveDetail);
        ConfirmAddDetailAdapter adapter = new ConfirmAddDetailAdapter(this);
        adapter.setList(list);
        adapter.setVip_type(liveDetail.getVip_type());
        confirm_addcart_recy.setAdapter(adapter);
    }

    private void initCartRecy() {
        confirm_addcart_recy.setLayoutManager(new LinearLayoutManager(this));
        List<AddCartBean.CurriculumBean> curriculum = addCartBean.getCurriculum();

        // Keeps only the entries marked checked, in cart order; the price calculation and payment
        // work only on this list.
        checklist = new ArrayList<>();
        for (int i = 0; i < curriculum.size(); i++) {
            if (curriculum.get(i).isCheck()) {
                checklist.add(curriculum.get(i));
            }
        }
        ConfirmAddCartAdapter adapter = new ConfirmAddCartAdapter(this);
        adapter.setList(checklist);
        adapter.setVip_type(addCartBean.getVip_type());
        confirm_addcart_recy.setAdapter(adapter);
    }

    /**
     * 计算总金额和实付金额
     */
    private void initDetailPrice() {
        // Without an activity price_man and price_jian stay 0, and the discount row is hidden
        // further down.
        if (liveDetail.getActivity() != null) {
            price_man = Integer.parseInt(liveDetail.getActivity().getActivity_man());
            price_jian = Integer.parseInt(liveDetail.getActivity().getActivity_jian());
        }
        // A curriculum_price holding two comma-separated values uses the second one, otherwise the
        // first; e.g. "199,99" gives "99", and "99" stays "99".
        String[] split = liveDetail.getCurriculum_price().split(",");
        if (split.length == 2) {
            shopprice = split[1];
        } else {
            shopprice = split[0];
        }
        // All four VIP prices are parsed even though at most one is used, so each must parse as a
        // number or init throws.
        double goldprice = Double.parseDouble(liveDetail.getGold_price());
        double silverprice = Double.parseDouble(liveDetail.getSilver_price());
        double monthprice = Double.parseDouble(liveDetail.getMonth_price());
        double foreverprice = Double.parseDouble(liveDetail.getForever_price());
        // A VIP price replaces the base price only when the vip type matches and that price is not
        // negative; e.g. gold_vip with a gold_price of "-1" keeps the base price.
        if ("forever_vip".equals(liveDetail.getVip_type()) && !(foreverprice < 0.00)) {
            shopprice = liveDetail.getForever_price();
        } else if ("gold_vip".equals(liveDetail.getVip_type()) && !(goldprice < 0.00)) {
            shopprice = liveDetail.getGold_price();
        } else if ("silver_vip".equals(liveDetail.getVip_type()) && !(silverprice < 0.00)) {
            shopprice = liveDetail.getSilver_price();
        } else if ("month_vip".equals(liveDetail.getVip_type()) && !(monthprice < 0.00)) {
            shopprice = liveDetail.getMonth_price();
        }

        double price = Double.parseDouble(shopprice);
        // A free item never uses jinguo.
        if (price == 0.00 || price == 0 || price == 0.0) {
            gold_pay = "0";
        }

        // Jinguo applies only when the item allows it and is not free; its count and money are
        // added to the running totals, otherwise gold_pay is forced to "0".
        if ("1".equals(liveDetail.getGold_pay())&&price!=0.00) {
            int number = Integer.parseInt(liveDetail.getGold_pay_number());
            double pay_money = Double.parseDouble(liveDetail.getGold_pay_money());
            jinguo_number += number;
            jinguo_price += pay_money;
        }else{
            gold_pay = "0";
        }

        totalprice += price;//总金额累加

        // Only items flagged "1" count toward the discount threshold.
        if ("1".equals(liveDetail.getManjian()))//1参与活动
        {
            manjian_price += price;
        }

        //满减情况
        if (liveDetail.getActivity() != null) {
            // Each full price_man of eligible spend subtracts price_jian; e.g. price_man 100,
            // price_jian 20 and manjian_price 250 give user_num 2 and total_manjian 40, since the
            // int cast drops the remainder.
            if (manjian_price > price_man || manjian_price == price_man) {
                int user_num = (int) (manjian_price / price_man);

                total_manjian = price_jian * user_num;

                totalprice -= total_manjian;

                confirm_addcart_text_go_money.setText(liveDetail.getActivity().getActivity_describe_text());
                confirm_addcart_text_jian_price.setText(total_manjian + "");
            } else {
                confirm_addcart_con_manjian.setVisibility(View.GONE);
            }
        } else {
            confirm_addcart_con_manjian.setVisibility(View.GONE);
        }

        //金果情况
        if (Integer.parseInt(liveDetail.getGold_number()) > jinguo_number && !(jinguo_number == 0)) {
            jinguo_price = jinguo_price * 1000 / 1000;
            // The label shows the money rounded to two places with HALF_UP, while totalprice is
            // reduced by the unrounded jinguo_price.
            BigDecimal bd = new BigDecimal(jinguo_price);
            double total3 = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            confirm_addcart_text_jinguo.setText("可用" + jinguo_number + "个金果抵扣￥" + total3 + "元");
            confirm_addcart_text_jinguo_price.setText(total3 + "");

            // Reads the checkbox state at this moment, before the listener below is attached, so
            // the first total matches the box.
            if (confirm_addcart_check_jinguo.isChecked()) {
                totalprice -= jinguo_price;
            }
        } else {
            confirm_addcart_con_jinguo.setVisibility(View.GONE);
            gold_pay = "0";
        }

        // Rounds to two places with HALF_UP; e.g. 83.456 becomes 83.46.
        BigDecimal bd = new BigDecimal(totalprice);
        total_price = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Detail mode always shows one item.
        confirm_text_totalnum.setText("共计：" + 1 + "件");

        confirm_text_go_pay.setEnabled(true);
        confirm_text_price.setText(Html.fromHtml("<font color='#F74C31' >￥</font><font color='#F74C31'><big>" + total_price + "</big></font>"));

        // The listener works from the displayed text rather than from totalprice. It takes the
        // number after "￥", subtracts jinguo_price when checked or adds it back when unchecked,
        // rounds again and sets gold_pay to match.
        confirm_addcart_check_jinguo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String text = confirm_text_price.getText().toString();
                String[] split = text.split("￥");
                double price = Double.parseDouble(split[1]);
                double money = 0;
                if (isChecked) {
                    money = price - jinguo_price;
                    gold_pay = "1";
                } else {
                    money = price + jinguo_price;
                    gold_pay = "0";
                }
                // Rounding again keeps the text at two decimals, so the next parse here and the
                // one in onclick read a clean number.
                money = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                confirm_text_price.setText(Html.fromHtml("<font color='#F74C31' >￥</font><font color='#F74C31'><big>" + money + "</big></font>"));

            }
        });
    }

    /**
     * 计算总金额-实付-活动等
     */
    private void initCartPrice() {
        // Same activity parsing as in detail mode; without an activity both thresholds stay 0.
        if (addCartBean.getActivity() != null) {
            price_man = Integer.parseInt(addCartBean.getActivity().getActivity_man());
            price_jian = Integer.parseInt(addCartBean.getActivity().getActivity_jian());
        }
        int num = 0;
        // For each checked item, picks the unit price the same way as initDetailPrice, counts
        // items that need no address and adds quantity-weighted totals.
        for (int i = 0; i < checklist.size(); i++) {
            String[] split = checklist.get(i).getCurriculum_price().split(",");
            if (split.length == 2) {
                shopprice = split[1];
            } else {
                shopprice = split[0];
            }

            // num counts items whose category type is not "3"; if it reaches checklist.size(), the
            // address block is hidden below.
            if (!"3".equals(checklist.get(i).getCategory_type()))
                num++;
            double gold_price = Double.parseDouble(checklist.get(i).getGold_price());
            double silver_price = Double.parseDouble(checklist.get(i).getSilver_price());
            double month_price = Double.parseDouble(checklist.get(i).getMonth_price());
            double forever_price = Double.parseDouble(checklist.get(i).getForever_price());
            if ("forever_vip".equals(addCartBean.getVip_type()) && !(forever_price < 0.00)) {
                shopprice = checklist.get(i).getForever_price();
            } else if ("gold_vip".equals(addCartBean.getVip_type()) && !(gold_price < 0.00)) {
                shopprice = checklist.get(i).getGold_price();
            } else if ("silver_vip".equals(addCartBean.getVip_type()) && !(silver_price < 0.00)) {
                shopprice = checklist.get(i).getSilver_price();
            } else if ("month_vip".equals(addCartBean.getVip_type()) && !(month_price < 0.00)) {
                shopprice = checklist.get(i).getMonth_price();
            }
            double price = Double.parseDouble(shopprice);

            // Quantity of this cart line, which multiplies jinguo, totals and the item count; e.g.
            // two copies at 49.5 with jinguo money 5 add 99 to totalprice and 10 to jinguo_price.
            int number = Integer.parseInt(checklist.get(i).getNumber());

            // Unlike detail mode, an item without jinguo does not clear gold_pay here; it is
            // cleared later only for a zero total or a hidden jinguo row.
            if ("1".equals(checklist.get(i).getGold_pay())&&price!=0.00) {
                int gold_number = Integer.parseInt(checklist.get(i).getGold_pay_number());
                double pay_money = Double.parseDouble(checklist.get(i).getGold_pay_money());
                jinguo_number += gold_number * number;
                jinguo_price += pay_money * number;
            }

            // Always true here, since initCartRecy kept only checked entries.
            if (checklist.get(i).isCheck()) {
                checknum += number;
                totalprice += price * number;//总金额累加
                // Builds on the null start value; e.g. ids 12 and 15 give "null,12,15", which is
                // trimmed below.
                cart_id += "," + checklist.get(i).getCart_id();

                if ("1".equals(checklist.get(i).getManjian()))//1参与活动
                {
                    manjian_price += price * number;
                }
            }
        }
        // A zero total never uses jinguo.
        if (totalprice == 0 || totalprice == 0.00 || totalprice == 0.0) {
            gold_pay = "0";
        }
        // cart_id 初始为 null，去掉拼接出的 "null," 前缀
        cart_id = cart_id.substring(5);
        // When no checked item has category type "3" the address is not needed; an empty checklist
        // also meets this test, with num at 0.
        if (num==checklist.size())
        {
            confirm_layout_con_address.setVisibility(View.GONE);
            confirm_address_image.setVisibility(View.GONE);
            isAddress = true;
        }
        //满减情况
        if (addCartBean.getActivity() != null) {
            // Same discount rule as in detail mode, applied to the quantity-weighted eligible
            // spend.
            if (manjian_price > price_man || manjian_price == price_man) {
                int user_num = (int) (manjian_price / price_man);

                total_manjian = price_jian * user_num;

                totalprice -= total_manjian;

                confirm_addcart_text_go_money.setText(addCartBean.getActivity().getActivity_describe_text());
                confirm_addcart_text_jian_price.setText(total_manjian + "");
            } else {
                confirm_addcart_con_manjian.setVisibility(View.GONE);
            }
        } else {
            confirm_addcart_con_manjian.setVisibility(View.GONE);
        }

        //金果情况
        if (totalprice > 0) {
            if (Integer.parseInt(addCartBean.getGold_number()) > jinguo_number && !(jinguo_number == 0)) {
                BigDecimal bd = new BigDecimal(jinguo_price);
                double total3 = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                confirm_addcart_text_jinguo.setText("可用" + jinguo_number + "个金果抵扣￥" + total3 + "元");
                confirm_addcart_text_jinguo_price.setText(total3 + "");
                if (confirm_addcart_check_jinguo.isChecked()) {
                    totalprice -= jinguo_price;
                }
            } else {
                confirm_addcart_con_jinguo.setVisibility(View.GONE);
                gold_pay = "0";
            }
        } else {
            confirm_addcart_con_jinguo.setVisibility(View.GONE);
            gold_pay = "0";
        }

        // Final rounding to two places with HALF_UP, as in detail mode.
        BigDecimal bd = new BigDecimal(totalprice);
        total_price = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Shows the summed quantities of checked items, not the number of cart lines.
        confirm_text_totalnum.setText("共计：" + checknum + "件");

        confirm_text_go_pay.setEnabled(true);
        confirm_text_price.setText(Html.fromHtml("<font color='#F74C31' >￥</font><font color='#F74C31'><big>" + total_price + "</big></font>"));

        // Same toggle as in initDetailPrice: it adjusts the displayed price by jinguo_price and
        // sets gold_pay.
        confirm_addcart_check_jinguo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String text = confirm_text_price.getText().toString();
                String[] split = text.split("￥");
                double price = Double.parseDouble(split[1]);
                double money = 0;
                if (isChecked) {
                    money = price - jinguo_price;
                    gold_pay = "1";
                } else {
                    money = price + jinguo_price;
                    gold_pay = "0";
                }
                money = new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                confirm_text_price.setText(Html.fromHtml("<font color='#F74C31' >￥</font><font color='#F74C31'><big>" + money + "</big></font>"));

            }
        });
    }


    /**
     * ButterKnife sends taps on each listed view here; the annotation uses R2 ids while the
     * branches compare R ids.
     */
    @OnClick({R2.id.confirm_layout_address_yes, R2.id.confirm_layout_address_no, R2.id.confirm_addcart_pay_con_alipay, R2.id.confirm_addcart_pay_con_weixin, R2.id.confirm_addcart_read_text, R2.id.confirm_text_go_pay, R2.id.confirm_addcart_image_jinguo, R2.id.ib_back})
    public void onclick(View view) {
        int id = view.getId();
        // Both address states open AddressActivity with the same extra; the picked address comes
        // back through event.
        if (id == R.id.confirm_layout_address_yes) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("yes", "yes");
            startActivity(intent);
        } else if (id == R.id.confirm_layout_address_no) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("yes", "yes");
            startActivity(intent);
        } else if (id == R.id.confirm_addcart_pay_con_alipay) {
            // Tapping the whole payment row selects its radio button in the group.
            confirm_addcart_pay_radiogroup.check(R.id.confirm_addcart_pay_radio_alipay);
        } else if (id == R.id.confirm_addcart_pay_con_weixin) {
            confirm_addcart_pay_radiogroup.check(R.id.confirm_addcart_pay_radio_weixin);
        } else if (id == R.id.confirm_addcart_read_text) {
            // Opens the purchase agreement in the web view route with a fixed title.
            ARouter.getInstance().build("/main/webview").withString("web_url", Constants.Url.BUY_PROTOCOL).withString("web_title", "课程购买协议").navigation();
        } else if (id == R.id.confirm_text_go_pay) {

            // Before any order request the checks run in this order: network, agreement checkbox,
            // then a selected address_id, but only when an address is needed.
            if (!NetUtil.checkNetworkState(mContext)) {
                ToastUtil.show("亲，没有网络哦");
            } else {
                if (confirm_addcart_read_check.isChecked()) {
                    // This path sends an empty address string; the other one sends address_id.
                    if (isAddress)//无需地址
                    {
                        boolean wiehchat = true;
                        double priceall = Double.parseDouble(confirm_text_price.getText().toString().split("￥")[1]);
                        if (confirm_addcart_pay_radio_weixin.isChecked()) {
                            order_type = "wechat";
                            // Goes ahead only when the installed WeChat reports an API level at or
                            // above this constant; otherwise a toast asks for another method and
                            // the button stays enabled.
                            int wxappapi_support_v5 = api.getWXAppSupportAPI();//判断微信版本是否支持支付
                            wiehchat = wxappapi_support_v5 >= 0x22000001;
                            if (wiehchat) {
                                // Cart mode pays by cart_id and detail mode by curriculum id;
                                // gold_pay carries the jinguo choice in both.
                                if (addCartBean != null) {
                                    presenter.wechatCartPay(cart_id, order_type, "",gold_pay);
                                } else if (liveDetail != null) {
                                    presenter.wechatDetailPay(order_type, "", liveDetail.getCurriculum_id(), gold_pay);
                                }
                                // Disabled until the presenter answers through wechatPay or
                                // payFail, so repeated taps cannot send more requests meanwhile.
                                confirm_text_go_pay.setEnabled(false);
                            } else {
                                ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                            }
                        } else if (confirm_addcart_pay_radio_alipay.isChecked()) {
                            order_type = "alipay";
                            // Disabled before the request; alipay, payFail or the Alipay result
                            // enable it again.
                            confirm_text_go_pay.setEnabled(false);
                            if (addCartBean != null) {
                                presenter.aliCartPay(cart_id, order_type, "",gold_pay);
                            } else if (liveDetail != null) {
                                presenter.aliDetailPay(order_type, "", liveDetail.getCurriculum_id(), gold_pay);
                            }
                        }
                    } else {
                        // Reached only when an address is needed.
                        if (address_id == null) {
                            ToastUtil.show("请选择收货地址");
                        } else {
                            boolean wiehchat = true;
                            double priceall = Double.parseDouble(confirm_text_price.getText().toString().split("￥")[1]);
                            if (confirm_addcart_pay_radio_weixin.isChecked()) {
                                order_type = "wechat";
                                int wxappapi_support_v5 = api.getWXAppSupportAPI();//判断微信版本是否支持支付
                                wiehchat = wxappapi_support_v5 >= 0x22000001;
                                if (wiehchat) {
                                    if (addCartBean != null) {
                                        presenter.wechatCartPay(cart_id, order_type, address_id, gold_pay);
                                    } else if (liveDetail != null) {
                                        presenter.wechatDetailPay(order_type, address_id, liveDetail.getCurriculum_id(), gold_pay);
                                    }
                                    confirm_text_go_pay.setEnabled(false);
                                } else {
                                    ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                                }
                            } else if (confirm_addcart_pay_radio_alipay.isChecked()) {
                                order_type = "alipay";
                                confirm_text_go_pay.setEnabled(false);
                                if (addCartBean != null) {
                                    presenter.aliCartPay(cart_id, order_type, address_id, gold_pay);
                                } else if (liveDetail != null) {
                                    presenter.aliDetailPay(order_type, address_id, liveDetail.getCurriculum_id(), gold_pay);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.show("请阅读并同意《购买协议》");
                }
            }
        } else if (id == R.id.confirm_addcart_image_jinguo) {
            // The icon beside the jinguo row opens JinguoDialog.
            JinguoDialog dialog = new JinguoDialog(ConfirmActivity.this, R.style.dialog_notitle4);
            dialog.show();
        } else if (id == R.id.ib_back) {
            finish();
        }
    }

    /**
     * Called by the presenter with a prepaid order. It stores the trade number for checkOrder,
     * copies the order fields into a PayReq and hands it to WeChat. The outcome is not known here;
     * checkOrder runs later when a PayWeChatSuccessEvent is posted.
     */
    @Override
    public void wechatPay(PayOrder payorder) {
        ToastUtil.show("获取订单中...");

        mTradeNum = payorder.getOut_trade_no();

        try {
            PayReq request = new PayReq();
            request.appId = payorder.getAppid();
            request.partnerId = payorder.getPartnerid();
            request.prepayId = payorder.getPrepayid();
            request.nonceStr = payorder.getNoncestr();
            // PayReq holds the timestamp as a String, so the value is converted by concatenation.
            request.timeStamp = payorder.getTimestamp() + "";
            request.packageValue = payorder.getPackageX();
            request.sign = payorder.getSign();

            api.sendReq(request);

        } catch (Exception e) {
            // Any exception while building or sending ends in a log entry and a failure toast; the
            // button is enabled again either way.
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        confirm_text_go_pay.setEnabled(true);
    }

    /**
     * Stores the trade number for checkOrder and starts the Alipay flow with the order's pay_code;
     * the button is enabled again right away, before the Alipay result arrives.
     */
    @Override
    public void alipay(final PayOrder payorder) {
        mTradeNum = payorder.getOut_trade_no();
        pay(payorder.getPay_code());
        confirm_text_go_pay.setEnabled(true);
    }

    /**
     * 点击支付之后,  调取支付宝
     *
     * @param authInfo 支付宝支付参数
     */
    public void pay(final String authInfo) {
        // payV2 blocks until Alipay returns, so it runs inside an Observable whose threading comes
        // from RxSchedulers.applySchedulers; the result is handled in onNext.
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {

                PayTask alipay = new PayTask(ConfirmActivity.this);
                // The second argument asks Alipay to show its loading indicator.
                Map<String, String> result = alipay.payV2(authInfo, true);
                subscriber.onNext(new PayResult(result));
            }
        }).compose(RxSchedulers.<PayResult>applySchedulers()).subscribe(new Subscriber<PayResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PayResult payResult) {
                payResult.getResult();
                // resultStatus decides the outcome: "9000" asks the server to confirm the order,
                // "6001" shows the cancel toast and posts RefreshDetailEvent, and anything else
                // shows a failure toast.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功，拿着支付成功的流水查询订单是否已经支付
                    presenter.checkOrder("alipay", mTradeNum);
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.show("支付已取消");
                    EventBus.getDefault().post(new RefreshDetailEvent());
                }
                // 判断resultStatus 为其他则代表支付失败
                else {
                    ToastUtil.show("支付失败");
                }
                // Enables pay again whatever the outcome.
                confirm_text_go_pay.setEnabled(true);
            }
        });
    }

    //微信支付成功后，拿着支付成功的流水去查询订单是否已经支付
    @Subscribe
    public void checkOrder(PayWeChatSuccessEvent payMessageEvent) {
        // Runs when a PayWeChatSuccessEvent is posted while this screen is registered, and relies
        // on the mTradeNum saved in wechatPay.
        presenter.checkOrder("wechat", mTradeNum);
    }


    @Override
    public void paySuccess(String msg) {
        // After a confirmed payment, posts RefreshDetailEvent, then either finishes or asks the
        // presenter to delete the paid cart entries; deleteShopping finishes once that is done.
        // The order list route opens in every case.
        ToastUtil.show("支付成功");
        EventBus.getDefault().post(new RefreshDetailEvent());

        if (liveDetail != null) {
            // Detail mode finishes directly for category type "3" or a missing cart id; otherwise
            // it deletes the detail's cart entry.
            if ("3".equals(liveDetail.getCategory_type()) || liveDetail.getCart_id() == null) {
                finish();
            } else {
                presenter.deleteAddCart(this, liveDetail.getCart_id());
            }
        } else {
            // Cart mode deletes all paid entries through the comma-joined cart_id.
            presenter.deleteAddCart(this, cart_id);
        }

        ARouter.getInstance().build("/shopping/order/main/userorder").navigation();
    }

    @Override
    public void payFail(String msg) {
        // Shows the presenter's message and enables pay again so the user can retry.
        ToastUtil.show(msg);
        confirm_text_go_pay.setEnabled(true);
    }

    @Override
    public void deleteShopping() {

        // Called after the presenter has removed the paid cart entries; closes the screen.
        finish();
    }

    @Override
    public void payZero() {
        // For orders the presenter reports as needing no payment; the cleanup matches paySuccess,
        // but the order list opens before it.
        ToastUtil.show("购买成功");
        ARouter.getInstance().build("/shopping/order/main/userorder").navigation();
        EventBus.getDefault().post(new RefreshDetailEvent());
        if (liveDetail != null) {
            if ("3".equals(liveDetail.getCategory_type()) || liveDetail.getCart_id() == null) {
                finish();
            } else {
                presenter.deleteAddCart(this, liveDetail.getCart_id());
            }
        } else {
            presenter.deleteAddCart(this, cart_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAddressBean event) {
        // Handles only the "address_yes" flag, delivered on the main thread. The entry at position
        // is shown in the yes block, with the default marker when its status is "2", and its id
        // becomes address_id for payment.
        if ("address_yes".equals(event.getFlag())) {
            confirm_layout_address_no.setVisibility(View.GONE);
            confirm_layout_address_yes.setVisibility(View.VISIBLE);

            int position = event.getPosition();
            List<AddressBean> list = event.getList();
            confirm_address_yes_text_city.setText(list.get(position).getProvince() + " " + list.get(position).getCity() + " " + list.get(position).getCounty());
            confirm_address_yes_text_address.setText(list.get(position).getAddress());
            confirm_address_yes_text_name_phone.setText(list.get(position).getName() + " " + list.get(position).getPhone());
            if ("2".equals(list.get(position).getStatus())) {
                confirm_address_yes_image_moren.setVisibility(View.VISIBLE);
            } else {
                confirm_address_yes_image_moren.setVisibility(View.GONE);
            }
            address_id = list.get(position).getAddress_id();
        }
    }

    /**
     * Pushed below the status bar in onStart.
     */
    @BindView(R2.id.toolbar)
    RelativeLayout toolBar;

    @Override
    protected void onStart() {
        super.onStart();
        // Setting the top margin, rather than adding to it, keeps repeated onStart calls from
        // stacking offsets; the cast expects the toolbar's layout params to be ConstraintLayout
        // ones.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) toolBar.getLayoutParams();
        linearParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(linearParams);
    }

    @Override
    protected void setStatusbarColor() {
        // Before KITKAT only a white color is set; from KITKAT on, two manufacturer string checks
        // and then API 23+ each get white plus a light-mode selector, and the remaining devices
        // get colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            }else{
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
