/*
 * Confirms an order that exchanges a prize for gold fruit. The PrizeDetail in the "exchange" extra
 * drives init: initAddress decides whether a delivery address is shown, initExchange fills title,
 * cover and unit price and starts quantity at 1, and initData keeps quantity and total in step
 * with the counter. An EventBus subscription, registered in onCreate and dropped in onDestroy,
 * receives the address picked in AddressActivity. Submitting checks balance and address, then asks
 * the presenter to create the order; getSuccess closes the screen.
 */
package com.belvitro.chinesestudy.store.Fruitaddress;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PrizeDetail;
import com.belvitro.shopping.address.AddressActivity;
import com.belvitro.shopping.address.AddressBean;
import com.belvitro.shopping.address.EventAddressBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FruitAddressActivity extends BaseActivityA<FruitAddressView, FruitAddressPresenter> implements FruitAddressView {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;

    @BindView(R.id.fruit_image_conver)
    ImageView fruit_image_conver;

    @BindView(R.id.fruit_text_num)
    TextView fruit_text_num;

    @BindView(R.id.fruit_text_price)
    TextView fruit_text_price;

    @BindView(R.id.item_price_rela_vip)
    RelativeLayout item_price_rela_vip;

    @BindView(R.id.fruit_rela_num)
    RelativeLayout fruit_rela_num;

    @BindView(R.id.fruit_counter_num)
    FruitCounterView fruit_counter_num;

    @BindView(R.id.confirm_layout_address_yes)
    ConstraintLayout confirm_layout_address_yes;

    @BindView(R.id.confirm_address_image)
    ImageView confirm_address_image;

    @BindView(R.id.confirm_address_yes_image_moren)
    ImageView confirm_address_yes_image_moren;

    @BindView(R.id.confirm_address_yes_text_name_phone)
    TextView confirm_address_yes_text_name_phone;


    @BindView(R.id.confirm_address_yes_text_city)
    TextView confirm_address_yes_text_city;

    @BindView(R.id.confirm_layout_address_no)
    ConstraintLayout confirm_layout_address_no;

    @BindView(R.id.fruit_text_text_title)
    TextView fruit_text_text_title;

    @BindView(R.id.item_price_rela_vip_text)
    TextView item_price_rela_vip_text;

    @BindView(R.id.tv_value)
    TextView tv_value;

    @BindView(R.id.confirm_address_yes_text_address)
    TextView confirm_address_yes_text_address;

    @BindView(R.id.confirm_layout_con_address)
    ConstraintLayout confirm_layout_con_address;

    @BindView(R.id.new_feed_edtext)
    EditText new_feed_edtext;

    /**
     * Set once in init and read by every later step, including the submit checks.
     */
    private PrizeDetail prizeDetail;

    /**
     * Unit price text chosen in initExchange: the member price when member status is "1",
     * otherwise the normal price.
     */
    private String string_price;

    /**
     * Parsed unit price; every total is shop_num times this value.
     */
    private int fruit_price;


    /**
     * Ordered quantity, starting at 1 and changed only through the counter callbacks.
     */
    private int shop_num;

    /**
     * Total cost in gold fruit, compared against the user's balance on submit.
     */
    private int price;


    /**
     * Stays null until initAddress finds a saved address or an "address_yes" event supplies one;
     * submit requires it unless commodity type is "2".
     */
    private String address_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_address);
        EventBus.getDefault().register(this);
        tvTitle.setText("订单确认");
    }


    @Override
    protected void init() {
        super.init();
        prizeDetail = (PrizeDetail) this.getIntent().getSerializableExtra("exchange");
        // initExchange must come before any counter callback fires, because those callbacks
        // multiply by the fruit_price it sets; initData only installs them.
        initAddress();
        initExchange();
        initData();
    }

    //根据数据加载页面
    private void initData() {
        fruit_counter_num.setnum(prizeDetail);
        fruit_counter_num.setOnCallBack(new FruitCounterView.CallBackListener() {
            @Override
            public void callBack() {
                // Only ever decrements by one; for example, shop_num 3 and fruit_price 50 become 2
                // and a total of 100.
                shop_num -= 1;
                price = shop_num * fruit_price;
                fruit_text_price.setText(price + "");
            }

            @Override
            public void editNum(String string_num) {
                fruit_text_num.setText("共计：" + string_num + "件");
                // Integer.valueOf throws NumberFormatException if the counter reports text that is
                // not a whole number.
                shop_num = Integer.valueOf(string_num);
                price = shop_num * fruit_price;
                fruit_text_price.setText(price + "");
            }
        });

    }

    //设置地址
    private void initAddress() {
        PrizeDetail.AddressBean address = prizeDetail.getAddress();
        // Type "2" hides the address block and quantity rows, and submit then skips the address
        // check.
        if ("2".equals(prizeDetail.getCommodity_type())) {
            //隐藏收货地址
            confirm_layout_con_address.setVisibility(View.GONE);
            confirm_address_image.setVisibility(View.GONE);
            fruit_rela_num.setVisibility(View.GONE);
            fruit_text_num.setVisibility(View.GONE);
        } else {
            fruit_rela_num.setVisibility(View.VISIBLE);
            fruit_text_num.setVisibility(View.VISIBLE);
            // A saved address fills the block and sets address_id, so the order can be submitted
            // without opening AddressActivity.
            if (address != null) {
                confirm_layout_address_yes.setVisibility(View.VISIBLE);
                confirm_layout_address_no.setVisibility(View.GONE);
                confirm_address_yes_text_city.setText(address.getProvince() + " " + address.getCity() + " " + address.getCounty());
                confirm_address_yes_text_address.setText(address.getAddress());
                confirm_address_yes_text_name_phone.setText(address.getName() + " " + address.getPhone());
                address_id = address.getAddress_id();
            } else {
                confirm_layout_address_no.setVisibility(View.VISIBLE);
                confirm_layout_address_yes.setVisibility(View.GONE);
            }
        }

    }

    private void initExchange() {
        fruit_text_text_title.setText(prizeDetail.getCommodity_name());
        Glide.with(mContext)
                .load(prizeDetail.getCommodity_cover())
                .transform(new GlideRoundTransform(mContext, 32, AutoUtils.getPercentWidthSize(288), AutoUtils.getPercentHeightSize(400)))
                .into(fruit_image_conver);

        // Member status "1" shows the VIP price row and uses the member price for all totals.
        if ("1".equals(prizeDetail.getCommodity_member_status())) {
            item_price_rela_vip.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.GONE);
            item_price_rela_vip_text.setText(prizeDetail.getCommodity_member_price());
            string_price = prizeDetail.getCommodity_member_price();
        } else {
            tv_value.setVisibility(View.VISIBLE);
            item_price_rela_vip.setVisibility(View.GONE);
            tv_value.setText(prizeDetail.getCommodity_price());
            string_price = prizeDetail.getCommodity_price();
        }
        fruit_text_price.setText(string_price);
        // The chosen price must be a whole-number string; for example, "50" gives fruit_price 50,
        // price 50 and shop_num 1.
        fruit_price=Integer.valueOf(string_price);
        price=fruit_price;
        shop_num=1;

    }


    @OnClick({R.id.ib_back, R.id.confirm_layout_address_yes, R.id.confirm_layout_address_no, R.id.fruit_text_exchange})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Both address rows open AddressActivity with the same extra; the chosen address comes
            // back through event, not an activity result.
            case R.id.confirm_layout_address_yes://跳转到我得地址
                Intent intent = new Intent(FruitAddressActivity.this, AddressActivity.class);
                intent.putExtra("yes", "yes");
                startActivity(intent);
                break;
            case R.id.confirm_layout_address_no://跳转到我的地址
                Intent intent_no = new Intent(FruitAddressActivity.this, AddressActivity.class);
                intent_no.putExtra("yes", "yes");
                startActivity(intent_no);
                break;
            case R.id.fruit_text_exchange ://提交兑换
                // The balance is parsed as a double and compared with the integer total; for
                // example, a total of 120 against "100" shows the toast and sends no order.
                if(price>(Double.parseDouble(prizeDetail.getFruit()))){
                    ToastUtil.show("你的小金果还比较少,多多学习再来兑换吧～");
                    return;
                }
                if (!"2".equals(prizeDetail.getCommodity_type()) && address_id == null) {
                    ToastUtil.show("请选择收货地址");
                    return;
                }
                String remark=new_feed_edtext.getText().toString();
                // The quantity is sent as a string; address_id may be null here only for type "2".
                presenter.creatOrder(prizeDetail.getCommodity_id(),shop_num+"",remark,address_id);
                break;

        }

    }

    @NonNull
    @Override
    public FruitAddressPresenter createPresenter() {
        return new FruitAddressPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAddressBean eventAddressBean) {
        // Only the "address_yes" flag is handled; the chosen entry is list[position], and its
        // status "2" shows the default marker.
        if ("address_yes".equals(eventAddressBean.getFlag())) {
            confirm_layout_address_no.setVisibility(View.GONE);
            confirm_layout_address_yes.setVisibility(View.VISIBLE);
            int position = eventAddressBean.getPosition();
            List<AddressBean> list = eventAddressBean.getList();
            confirm_address_yes_text_city.setText(list.get(position).getProvince() + " " + list.get(position).getCity() + " " + list.get(position).getCounty());
            confirm_address_yes_text_address.setText(list.get(position).getAddress());
            confirm_address_yes_text_name_phone.setText(list.get(position).getName() + " " + list.get(position).getPhone());
            if ("2".equals(list.get(position).getStatus()))
                confirm_address_yes_image_moren.setVisibility(View.VISIBLE);
            else
                confirm_address_yes_image_moren.setVisibility(View.GONE);
            // Replacing address_id here makes submit use the picked address instead of the one
            // from PrizeDetail.
            address_id = list.get(position).getAddress_id();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置状态栏高度
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }


    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // KitKat and later pick a white bar with a light-mode call (1, 2 or 3) on Xiaomi, Meizu or
        // API M and up, and colorPrimary otherwise; older releases get white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Matches the register in onCreate; it runs after super.onDestroy.
       EventBus.getDefault().unregister(this);

    }



    @Override
    public void getSuccess() {
        // The screen closes once success is reported, so a later order needs a fresh start of this
        // activity.
        finish();
    }


}
