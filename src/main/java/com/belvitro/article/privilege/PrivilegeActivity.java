/*
 * Purchase screen for the essay privilege. It shows the user's current status, a pager of plans
 * and a pay button that buys the selected plan through Alipay or WeChat. loadData requests the
 * plan list and the user's totals; setData builds the pager and getUserData fills the status card.
 * Swiping pages updates code, the price and the bottom image, and the pay button sends code with
 * the chosen channel to the presenter. Orders come back through alipay or wechatPay. A successful
 * payment leads to checkOrder with mTradeNum, and paySuccess posts two events and closes the
 * screen.
 */
package com.belvitro.article.privilege;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * 我的作文特权
 */
public class PrivilegeActivity extends BaseActivity<ConstraintLayout, List<PrivilegeBean>, PrivilegeView, PrivilegePresenter> implements PrivilegeView {


    @BindView(R2.id.ib_back)
    RelativeLayout ib_back;

    @BindView(R2.id.tv_title)
    TextView tv_title;

    @BindView(R2.id.fragment_privilege_image_icon)
    ImageView fragment_privilege_image_icon;//头像

    @BindView(R2.id.fragment_privilege_image_vip)
    ImageView fragment_privilege_image_vip;//vip

    @BindView(R2.id.activity_privilege_text_pay)
    TextView activity_privilege_text_pay;

    @BindView(R2.id.activity_privilege_radiogroup)
    RadioGroup activity_privilege_radiogroup;

    @BindView(R2.id.activity_privilege_radio_alipay)
    RadioButton activity_privilege_radio_alipay;

    @BindView(R2.id.activity_privilege_radio_weixin)
    RadioButton activity_privilege_radio_weixin;

    @BindView(R2.id.activity_privilege_fly)
    FlyViewPager activity_privilege_fly;

    @BindView(R2.id.activity_privilege_image_bottom)
    ImageView activity_privilege_image_bottom;

    @BindView(R2.id.activity_privilege_text_price)
    TextView activity_privilege_text_price;

    @BindView(R2.id.fragment_privilege_text_name)
    TextView fragment_privilege_text_name;

    @BindView(R2.id.fragment_privilege_text_time)
    TextView fragment_privilege_text_time;

    @BindView(R2.id.fragment_privilege_card_privilege)
    CardView fragment_privilege_card_privilege;

    @BindView(R2.id.activity_privilege_con_ban)
    ConstraintLayout activity_privilege_con_ban;

    @BindView(R2.id.activity_privilege_con_quan)
    ConstraintLayout activity_privilege_con_quan;

    @BindView(R2.id.activity_privilege_rela_privilege)
    RelativeLayout activity_privilege_rela_privilege;

    /**
     * Order number of the latest order received in alipay or wechatPay. checkOrder sends it, so it
     * has to be set before a payment result comes in.
     */
    String mTradeNum;

    /**
     * Channel tag sent with the pay request; gopay sets it to one of two fixed strings.
     */
    private String payfr;


    //微信
    private IWXAPI api;

    /**
     * Code of the plan on the current pager page. It starts at the first plan in initBanner,
     * follows onPageSelected, and stays null until setData runs.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege);
        tv_title.setText("作文特权");
        // Creates the WeChat API handle and registers the app id with the client before any
        // payment request is sent.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Lets checkOrder(PayWeChatSuccessEvent) receive events; it pairs with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public PrivilegePresenter createPresenter() {
        return new PrivilegePresenter();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void setData(List<PrivilegeBean> data) {
        initBanner(data);
    }

    @Override
    public void getUserData(TotalPayBean totalPayBean) {
            TotalPayBean.UserDataBean userData = totalPayBean.getUserData();
        // A non-null expiry is taken as an active privilege: the card shows avatar, name and
        // expiry, and the button reads renew. Otherwise the card is hidden and the button reads
        // open now.
        if (totalPayBean.getAiData().getExpire()!=null){
            activity_privilege_rela_privilege.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(userData.getHeaderImg())
                    .transform(new GlideCircleTransform(mContext))
                    .into(fragment_privilege_image_icon);
            fragment_privilege_text_name.setText(userData.getUserName());
            //设置到期时间
            fragment_privilege_text_time.setText("作文批改特权有效期至："+totalPayBean.getAiData().getExpire()
            );
            activity_privilege_text_pay.setText("立即续费");
        }else {
            activity_privilege_rela_privilege.setVisibility(View.GONE);
            activity_privilege_text_pay.setText("立即开通");
        }
    }

    /**
     * Puts every plan's top image into the pager, but shows the price, bottom image and code for
     * the first plan only. It expects at least one plan, since list.get(0) throws on an empty
     * list.
     */
    private void initBanner(List<PrivilegeBean> list) {
        List<String> importentImages = new ArrayList<>();
        List<String> hrefs = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            importentImages.add(list.get(i).getImages().getTop().getHref());
        }
        activity_privilege_fly.setImagesUrl(importentImages);
        activity_privilege_fly.stopAutoPlay();
        activity_privilege_fly.setPointsIsVisible(true);
        Glide.with(mContext).load(list.get(0).getImages().getBottom().getHref()).into(activity_privilege_image_bottom);
        activity_privilege_text_price.setText(list.get(0).getPrice() + ""); //设置价格
        code = list.get(0).getCode();
        // The page index selects from the same captured list, so selecting page 2 shows plan 2's
        // bottom image and price and sets code to plan 2's code.
        activity_privilege_fly.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Glide.with(mContext).load(list.get(position).getImages().getBottom().getHref()).into(activity_privilege_image_bottom);
                activity_privilege_text_price.setText(list.get(position).getPrice() + ""); //设置价格
                code = list.get(position).getCode();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({R2.id.activity_privilege_con_alipay, R2.id.activity_privilege_con_weixin, R2.id.activity_privilege_text_pay, R2.id.ib_back, R2.id.activity_privilege_rela_privilege})
    public void onclick(View view) {
        int id = view.getId();
        // The two row containers forward to the radio group, so tapping anywhere on a row selects
        // that row's radio button.
        if (id == R.id.activity_privilege_con_alipay) {
            activity_privilege_radiogroup.check(R.id.activity_privilege_radio_alipay);
        } else if (id == R.id.activity_privilege_con_weixin) {
            activity_privilege_radiogroup.check(R.id.activity_privilege_radio_weixin);
        } else if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.activity_privilege_text_pay) {
            String trim = activity_privilege_text_price.getText().toString().trim();
            gopay();
        } else if (id == R.id.activity_privilege_rela_privilege) {
            // Opens the privilege record screen by its ARouter path.
            ARouter.getInstance().build("/record/PrivilegeRecordActivity")
                    .navigation();
        }

    }

    private void gopay() {

        // Without a network no request is made; the user sees a toast instead.
        if (!NetUtil.checkNetworkState(this)) {
            ToastUtil.show("亲，没有网络哦");
            return;
        }

        // The checked radio alone picks the channel; if neither radio is checked, nothing happens.
        if (activity_privilege_radio_weixin.isChecked()) {
            //微信客户端支持支付的最低版本
            boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
            // The client's reported API level is compared with a fixed minimum; below it, WeChat
            // pay is refused with a toast and the button stays enabled.
            if (isPaySupported) {
                payfr = "appwechat_correct";
                // The button is disabled before the request so repeated taps can't start several
                // orders. It is enabled again in alipay or wechatPay once an order arrives.
                activity_privilege_text_pay.setEnabled(false);
                presenter.pay(payfr, code);
            } else {
                ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
            }
        } else if (activity_privilege_radio_alipay.isChecked()) {
            payfr = "appalipay_correct";
            activity_privilege_text_pay.setEnabled(false);
            presenter.pay(payfr, code);
        }
    }


    /**
     * Alipay's payV2 is a blocking call, so it runs inside an Observable whose threads are set by
     * RxSchedulers.applySchedulers. Its result is handled in onNext. The true argument asks the
     * SDK to show its own loading UI.
     */
    public void pay(final String authInfo) {
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(PrivilegeActivity.this);
                Map<String, String> result = alipay.payV2(authInfo, true);
                // Emits exactly one result and never calls onCompleted or onError.
                subscriber.onNext(new PayResult(result));
            }
        })
                .compose(RxSchedulers.<PayResult>applySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }



                    @Override
                    public void onNext(PayResult payResult) {
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // Only status 9000 counts as success and leads to the order check. 6001
                        // shows a cancel toast, and any other status, null included, shows a
                        // failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            presenter.checkOrder(mTradeNum);
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("支付已取消");
                        } else {
                            ToastUtil.show("支付失败");
                        }
                    }
                });

    }

    @Override
    public void alipay(PayOrder payOrder) {
        // The order number is stored before the SDK starts, so the success branch in pay checks
        // this order.
        mTradeNum = payOrder.getOut_trade_no();
        pay(payOrder.getResponse());
        // Runs as soon as pay returns, not when payment ends, so the button can be used again
        // while Alipay is still open.
        activity_privilege_text_pay.setEnabled(true);
    }


    @Override
    public void wechatPay(PayOrder wxPayOrder) {
        ToastUtil.show("获取订单中...");
        mTradeNum = wxPayOrder.getOut_trade_no();
        // Copies the server's signed order fields into a PayReq; timeStamp becomes a string by
        // concatenation. Any exception while building or sending the request is logged and shown
        // as a failure.
        try {
            PayReq req = new PayReq();
            req.appId = wxPayOrder.getAppid();
            req.partnerId = wxPayOrder.getPartnerid();
            req.prepayId = wxPayOrder.getPrepayid();
            req.nonceStr = wxPayOrder.getNoncestr();
            req.timeStamp = wxPayOrder.getTimestamp() + "";
            req.packageValue = wxPayOrder.getPackageX();
            req.sign = wxPayOrder.getSign();
            // sendReq only hands the request to WeChat. This screen learns of success only through
            // a PayWeChatSuccessEvent handled below.
            api.sendReq(req);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        activity_privilege_text_pay.setEnabled(true);
    }

    /**
     * Runs on the main thread when a PayWeChatSuccessEvent is posted and checks the order last
     * stored in mTradeNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkOrder(PayWeChatSuccessEvent wePayevent) {
        presenter.checkOrder(mTradeNum);
    }


    @Override
    public void paySuccess(String orderState) {
        ToastUtil.show("支付成功");
        // Posts the "aiUploading" and "teacherUploading" EventBean keys, then closes the screen.
        EventBus.getDefault().post(new EventBean("aiUploading"));
        EventBus.getDefault().post(new EventBean("teacherUploading"));
        finish();
    }


    @Override
    public void payFail() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Starts both requests; pullToRefresh is passed only to getTotalPay, and the plan list and
        // user totals arrive separately in setData and getUserData.
        presenter.getPrivilegePay();
        presenter.getTotalPay(pullToRefresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no events are delivered to this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
