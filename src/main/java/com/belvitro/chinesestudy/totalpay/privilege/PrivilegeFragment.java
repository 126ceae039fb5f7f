/*
 * Shows the purchasable privilege plans in a swipeable image pager, lets the user pick Alipay or
 * WeChat, and runs the purchase through PrivilegePresenter. loadData asks the presenter for the
 * plans, and setData fills the user header from the host TotalPayActivity and then the pager,
 * whose selected page decides the plan code. gopay requests an order, which comes back through
 * alipay or wechatPay; each stores the trade number and launches the matching SDK. Alipay's result
 * arrives through an Rx subscriber and WeChat's through an EventBus event, both end in
 * presenter.checkOrder, and paySuccess closes the host activity.
 */
package com.belvitro.chinesestudy.totalpay.privilege;

import android.content.Intent;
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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.article.privilege.PrivilegeBean;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlyViewPager;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayBean;
import com.belvitro.chinesestudy.totalpay.privilegerecord.PrivilegeRecordActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * The type Privilege fragment.
 */
public class PrivilegeFragment extends BaseFragment<ConstraintLayout, List<PrivilegeBean>, PrivilegeView, PrivilegePresenter> implements PrivilegeView {
    /**
     * The Activity privilege fly.
     */
    @BindView(R.id.activity_privilege_fly)
    FlyViewPager activity_privilege_fly;
    /**
     * The Activity privilege con quan.
     */
    @BindView(R.id.activity_privilege_con_quan)
    ConstraintLayout activity_privilege_con_quan;
    /**
     * The Activity privilege con ban.
     */
    @BindView(R.id.activity_privilege_con_ban)
    ConstraintLayout activity_privilege_con_ban;
    /**
     * The Activity privilege text price.
     */
    @BindView(R.id.activity_privilege_text_price)
    TextView activity_privilege_text_price;
    /**
     * The Activity privilege radiogroup.
     */
    @BindView(R.id.activity_privilege_radiogroup)
    RadioGroup activity_privilege_radiogroup;
    /**
     * The Activity privilege radio alipay.
     */
    @BindView(R.id.activity_privilege_radio_alipay)
    RadioButton activity_privilege_radio_alipay;
    /**
     * The Activity privilege radio weixin.
     */
    @BindView(R.id.activity_privilege_radio_weixin)
    RadioButton activity_privilege_radio_weixin;
    /**
     * The Activity privilege text pay.
     */
    @BindView(R.id.activity_privilege_text_pay)
    TextView activity_privilege_text_pay;
    /**
     * The Activity privilege image bottom.
     */
    @BindView(R.id.activity_privilege_image_bottom)
    ImageView activity_privilege_image_bottom;

    /**
     * The Fragment privilege image icon.
     */
    @BindView(R.id.fragment_privilege_image_icon)
    ImageView fragment_privilege_image_icon;
    /**
     * The Fragment privilege image vip.
     */
    @BindView(R.id.fragment_privilege_image_vip)
    ImageView fragment_privilege_image_vip;
    /**
     * The Fragment privilege text name.
     */
    @BindView(R.id.fragment_privilege_text_name)
    TextView fragment_privilege_text_name;
    /**
     * The Fragment privilege text time.
     */
    @BindView(R.id.fragment_privilege_text_time)
    TextView fragment_privilege_text_time;
    /**
     * The Fragment privilege rela privilege.
     */
    @BindView(R.id.fragment_privilege_rela_privilege)
    RelativeLayout fragment_privilege_rela_privilege;
    /**
     * The Fragment privilege card privilege.
     */
    @BindView(R.id.fragment_privilege_card_privilege)
    CardView fragment_privilege_card_privilege;

    /**
     * Code of the plan on the currently selected pager page; gopay sends it with the order
     * request.
     */
    private String code;
    /**
     * Channel tag of the latest order request, one of the two literals set in gopay.
     */
    private String payfr;
    /**
     * WeChat API handle created in initEvent; gopay and wechatPay both use it, so initEvent must
     * have run before either.
     */
    private IWXAPI api;

    @Override
    protected void initEvent() {
        super.initEvent();
        // The WeChat API object is created and registered with the same app id before any payment;
        // gopay queries it for payment support and wechatPay sends requests through it.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Paired with the unregister in onDestroyView; without this registration
        // checkOrder(PayWeChatSuccessEvent) would never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_privilege;
    }

    @Override
    public void setData(List<PrivilegeBean> data) {
        // Called by the presenter with the plan list fetched in loadData; the header is filled
        // first, then the pager, which also picks the initial plan code.
        initUser();
        initBanner(data);
    }

    private void initUser() {
        // Assumes the host activity is a TotalPayActivity whose pay data is already loaded; any
        // other host makes this cast throw ClassCastException.
        TotalPayBean totalPayBean = ((TotalPayActivity) getActivity()).getTotalPayData();
        TotalPayBean.UserDataBean user = totalPayBean.getUserData();
        // A non-null expiry means the user already holds the privilege, so the record row is shown
        // with avatar, name and expiry, and the pay button offers a renewal; otherwise the row is
        // hidden and the button offers a first purchase.
        if (totalPayBean.getAiData().getExpire() != null) {
            fragment_privilege_rela_privilege.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(user.getHeaderImg()).transform(new GlideCircleTransform(mContext)).into(fragment_privilege_image_icon);
            fragment_privilege_text_name.setText(user.getUserName());
            fragment_privilege_text_time.setText("作文批改特权有效期至：" + totalPayBean.getAiData().getExpire());
            activity_privilege_text_pay.setText("立即续费");
        } else {
            activity_privilege_text_pay.setText("立即开通");
            fragment_privilege_rela_privilege.setVisibility(View.GONE);
        }
    }

    /**
     * 展示广告
     *
     * @param data the data
     */
    private void initBanner(List<PrivilegeBean> data) {
        new ArrayList<>();
        List<String> imageUrlList = new ArrayList<>();
        // One top image URL per plan, in list order, so pager position i corresponds to
        // data.get(i) in the page listener below.
        for (int i = 0; i < data.size(); i++) {
            imageUrlList.add(data.get(i).getImages().getTop().getHref());
        }
        activity_privilege_fly.setImagesUrl(imageUrlList);
        activity_privilege_fly.stopAutoPlay();
        activity_privilege_fly.setPointsIsVisible(true);
        // The first plan is shown as selected before any swipe, so the list must hold at least one
        // item; an empty list would make data.get(0) throw.
        Glide.with(mContext).load(data.get(0).getImages().getBottom().getHref()).into(activity_privilege_image_bottom);
        activity_privilege_text_price.setText(data.get(0).getPrice() + "");
        // Without this initial value an order placed before any swipe would carry no plan code;
        // onPageSelected keeps it in step with the visible page from then on.
        code = data.get(0).getCode();
        //设置监听
        activity_privilege_fly.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change the bottom image, price and plan code all switch to the plan
                // at the same index; for example, swiping to page 2 makes the next order use
                // data.get(2)'s code.
                Glide.with(mContext).load(data.get(position).getImages().getBottom().getHref()).into(activity_privilege_image_bottom);
                activity_privilege_text_price.setText(data.get(position).getPrice() + "");
                code = data.get(position).getCode();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Onclick.
     *
     * @param v the v
     */
    @OnClick({R.id.activity_privilege_con_alipay, R.id.activity_privilege_con_weixin, R.id.activity_privilege_text_pay, R.id.fragment_privilege_rela_privilege})
    public void onclick(View v) {
        // The two container rows only toggle the radio group, so tapping anywhere in a row selects
        // that payment method; the pay button starts gopay and the record row opens
        // PrivilegeRecordActivity.
        switch (v.getId()) {
            case R.id.activity_privilege_con_alipay:
                activity_privilege_radiogroup.check(R.id.activity_privilege_radio_alipay);
                break;
            case R.id.activity_privilege_con_weixin:
                activity_privilege_radiogroup.check(R.id.activity_privilege_radio_weixin);
                break;
            case R.id.activity_privilege_text_pay:
                //支付
                String price = activity_privilege_text_price.getText().toString();
                gopay();
                break;
            case R.id.fragment_privilege_rela_privilege:
                startActivity(new Intent(mContext, PrivilegeRecordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 去支付
     */
    private void gopay() {
        // With no network a toast is shown and no order is requested, so the pay button stays
        // enabled.
        if (!NetUtil.checkNetworkState(getContext())) {
            ToastUtil.show("亲，没有网络哦");
        } else {
            //友盟统计
            MobclickAgent.onEvent(mContext, "SY_vip_kt");
            // The channel follows the checked radio button, and nothing happens if neither is
            // checked. WeChat is used only when the installed app reports an API level of at least
            // Build.PAY_SUPPORTED_SDK_INT; otherwise a toast asks for another method.
            if (activity_privilege_radio_weixin.isChecked()) {
                boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;

                if (isPaySupported) {
                    payfr = "appwechat_correct";
                    // The pay button is disabled while the order is requested to block a second
                    // order; alipay and wechatPay enable it again once the order arrives.
                    activity_privilege_text_pay.setEnabled(false);
                    presenter.pay(payfr, code);
                } else {
                    ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                }

            } else if (activity_privilege_radio_alipay.isChecked()) {
                // payfr is both the channel tag sent to the server and the key
                // PrivilegePresenter.pay uses to route the order to alipay or wechatPay, so the
                // literals must match there.
                payfr = "appalipay_correct";
                activity_privilege_text_pay.setEnabled(false);
                presenter.pay(payfr, code);
            }
        }
    }

    /**
     * Trade number of the order being paid, set by alipay or wechatPay before the SDK is launched
     * and read when the payment is checked with the server.
     */
    String mTradeNum;

    /**
     * 支付宝支付
     *
     * @param authInfo the auth info
     */
    public void pay(final String authInfo) {
        // PayTask.payV2 blocks until the payment screen returns, so the call is wrapped in an
        // Observable whose threads are set by RxSchedulers.applySchedulers(); onNext then handles
        // the result.
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(authInfo, true);
                PayResult payResult = new PayResult(result);
                subscriber.onNext(payResult);
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new Subscriber<PayResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(PayResult payResult) {
                String resultInfo = payResult.getResult();
                // Only status "9000" leads to server verification through checkOrder; "6001" gets
                // a cancellation toast and every other status a failure toast, with no server
                // call.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    //回调服务器 检查交易是否成功
                    presenter.checkOrder(mTradeNum);
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show("支付已取消");
                    } else {
                        ToastUtil.show("支付失败");
                    }
                }
            }
        });
    }

    @Override
    public void alipay(PayOrder payOrder) {
        // The trade number is stored before pay starts, so the success branch later verifies this
        // same order; getResponse() becomes the order info handed to PayTask.payV2.
        mTradeNum = payOrder.getOut_trade_no();
        pay(payOrder.getResponse());
        // Undoes the disable done in gopay once the order has been handed on.
        activity_privilege_text_pay.setEnabled(true);
    }

    @Override
    public void wechatPay(PayOrder payData) {
        ToastUtil.show("获取订单中...");
        // Stored for checkOrder(PayWeChatSuccessEvent), which verifies the order when the WeChat
        // success event arrives.
        mTradeNum = payData.getOut_trade_no();
        try {
            PayReq payRequest = new PayReq();
            payRequest.appId = payData.getAppid();
            payRequest.partnerId = payData.getPartnerid();
            payRequest.prepayId = payData.getPrepayid();
            payRequest.nonceStr = payData.getNoncestr();
            // timeStamp is a string field, so the order's value is converted to its string form by
            // concatenation.
            payRequest.timeStamp = payData.getTimestamp() + "";
            payRequest.packageValue = payData.getPackageX();
            payRequest.sign = payData.getSign();
            api.sendReq(payRequest);
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and reported with a
            // failure toast, and the method continues to re-enable the button.
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        // Runs on both the success and the exception path, undoing the disable done in gopay.
        activity_privilege_text_pay.setEnabled(true);
    }

    /**
     * 支付回调
     *
     * @param message the message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkOrder(PayWeChatSuccessEvent message) {
        // Delivered on the main thread by EventBus; it uses the trade number stored by wechatPay,
        // so it assumes a WeChat order was started from this fragment.
        presenter.checkOrder(mTradeNum);
    }

    @Override
    public void payFail() {

    }

    @Override
    public void paySuccess(String str) {
        ToastUtil.show("支付成功");
        // Two EventBean broadcasts carrying the tags "aiUploading" and "teacherUploading" reach
        // other subscribers before the host activity is closed.
        EventBus.getDefault().post(new EventBean("aiUploading"));
        EventBus.getDefault().post(new EventBean("teacherUploading"));
        getActivity().finish();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The plans come back through setData, or through showError if the request fails.
        presenter.getPrivilegePay();
    }

    @Override
    public PrivilegePresenter createPresenter() {
        return new PrivilegePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initEvent; leaving it out would keep this fragment
        // subscribed after its views are gone.
        EventBus.getDefault().unregister(this);
    }

}
