/*
 * Shows a live course's checkout screen and pays for it through Alipay or WeChat. loadData asks
 * the presenter for the course by its curriculum_id argument, and setData fills the cover, name,
 * prices and lesson count from the LivePay it receives. The pay click checks network and
 * agreement, then requests a paid or free order; an order arriving in alipay or wechatPay stores
 * its trade number in mTradeNum and launches the matching SDK. The Alipay result returns through
 * the subscriber in pay and the WeChat one as a PayWeChatSuccessEvent, and each success leads to
 * presenter.checkOrder with the stored number. tvPay is disabled while a request is out and
 * enabled again by these callbacks.
 */
package com.belvitro.shopping.pay.live;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.entity.RefreshDetailEvent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class LivePayFragment extends BaseFragment<LinearLayout, LivePay, LivePayView, LivePayPresenter> implements LivePayView {

    public final static String TAG = "LivePayFragment";

    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.imageview_pic)
    ImageView imageviewPic;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_discount)
    TextView textviewDiscount;
    @BindView(R.id.textview_discount_tips)
    TextView textviewDiscountTips;
    @BindView(R.id.textview_price)
    TextView textviewPrice;
    @BindView(R.id.textview_course_count)
    TextView textviewCourseCount;
    @BindView(R.id.textview_count)
    TextView textviewCount;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.textview_live_time)
    TextView textviewLiveTime;
    @BindView(R.id.iv_pay_alipay)
    ImageView ivPayAlipay;
    @BindView(R.id.acitity_pay_alipay)
    CheckBox acitityPayAlipay;
    @BindView(R.id.relative_alipay)
    RelativeLayout relativeAlipay;
    @BindView(R.id.iv_pay_weixin)
    ImageView ivPayWeixin;
    @BindView(R.id.acitity_pay_weixin)
    CheckBox acitityPayWeixin;
    @BindView(R.id.relative_weixinpay)
    RelativeLayout relativeWeixinpay;
    @BindView(R.id.checkbox_protocol)
    CheckBox checkboxProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_total_price_tips)
    TextView tvTotalPriceTips;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.relative_pay_bottom)
    RelativeLayout relativePayBottom;
    /**
     * Set by setData; the pay click reads its price and curriculum id, so it needs setData to have
     * run first.
     */
    private LivePay mLivePay;
    /**
     * Price parsed in setData, picking the same part of curriculum_price that LivePay.getPrice
     * picks; it only feeds the total shown.
     */
    private float mPrice;

    /**
     * True when the chosen price string contains a dot, so the total keeps its fraction.
     */
    private boolean mPriceIsFloatValue;

    /**
     * WeChat SDK handle created in initEvent, used both to check pay support and to send the
     * PayReq.
     */
    private IWXAPI api;

    /**
     * Purchase type from the arguments, read in loadData and passed to the order screen in
     * paySuccess.
     */
    private String mType;

    /**
     * Written by alipay and wechatPay before the SDK is launched, then read by checkOrder and
     * paySuccess.
     */
    private String mTradeNum; //支付的交易号，用于校验订单

    /**
     * Both values go into the arguments bundle, which loadData reads back and which the framework
     * keeps when the fragment is recreated.
     */
    public static LivePayFragment newInstance(String curriculumId, String type){
        LivePayFragment fragment = new LivePayFragment();

        Bundle bundle = new Bundle();
        bundle.putString("curriculum_id",curriculumId);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_livepay;
    }

    @Override
    public LivePayPresenter createPresenter() {
        return new LivePayPresenter(mContext);
    }

    @Override
    protected void initEvent() {
        // Registration is what lets the @Subscribe method checkOrder receive
        // PayWeChatSuccessEvent.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        // The app is registered with WeChat under the same id before wechatPay sends any PayReq.
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");



        tvProtocol.setText(Html.fromHtml("<font color='#999999'>同意</font><font color='#5cc3ff'>《课程购买协议》</font>"));
        // Alipay starts checked, matching the default payment type the pay click derives from this
        // box.
        acitityPayAlipay.setChecked(true);
    }

    @Override
    public void setData(LivePay livePay) {
        mLivePay = livePay;
        Glide.with(mContext).load(livePay.getCover()).
                transform(new GlideRoundTransform(mContext,30, AutoUtils.getPercentWidthSize(229),AutoUtils.getPercentHeightSize(289)))
                .into(imageviewPic);
        textviewName.setText(livePay.getCurriculum_name());
        // Same split as LivePay.getPrice: "199,99.9" strikes through "原价￥199", shows "99.9" and
        // totals "￥99.9"; "99" hides the original price and totals "￥99".
        String[] strings = livePay.getCurriculum_price().split(",");
        textviewDiscountTips.setVisibility(View.VISIBLE);
        if(strings.length==2){
            textviewPrice.setVisibility(View.VISIBLE);
            // OR-ing in the strike-through flag keeps the paint's other flags.
            textviewPrice.getPaint().setFlags(textviewPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textviewPrice.setText("原价￥"+strings[0]);
            textviewDiscount.setText(strings[1]);
            mPrice = Float.parseFloat(strings[1]);

            if(strings[1].contains(".")){
                mPriceIsFloatValue = true;
            }
        }else{
            textviewPrice.setVisibility(View.GONE);
            textviewDiscount.setText(strings[0]);
            mPrice = Float.parseFloat(strings[0]);
            if(strings[0].contains(".")){
                mPriceIsFloatValue = true;
            }
        }
        float f = mPrice*100/100;
        // Without a dot the float is cast to int, so the total reads "￥99" instead of the "￥99.0"
        // that float concatenation gives.
        if(mPriceIsFloatValue){
            tvTotalPrice.setText("￥"+f);
        }else{
            int i = (int)f;
            tvTotalPrice.setText("￥"+i);
        }

        textviewLiveTime.setText(livePay.getClass_time_describe() == null ? "" : livePay.getClass_time_describe());
        tvCourseCount.setVisibility(View.VISIBLE);
        tvCourseCount.setText("共"+livePay.getSection_number()+"课节");


    }

    /**
     * Reads both arguments written by newInstance; isRefresh goes to the presenter unchanged.
     */
    @Override
    public void loadData(boolean isRefresh) {
        String curriculum_id = getArguments().getString("curriculum_id");
        mType = getArguments().getString("type");
        presenter.getPayDetail(curriculum_id,isRefresh);
    }

    /**
     * pay_code is the order string handed to Alipay; tvPay is enabled again as soon as pay
     * returns.
     */
    @Override
    public void alipay(PayOrder entity) {
        mTradeNum = entity.getOut_trade_no();    // 传递给支付宝和微信的交易号都是这个
        String orderInfo = entity.getPay_code();

        pay(orderInfo);

        tvPay.setEnabled(true);
    }


    /**
     * Wraps the blocking Alipay call in an Observable so RxSchedulers.applySchedulers decides
     * which threads run the payment and onNext.
     */
    public void pay(String authInfo){
        //启动Rx
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(getActivity());
                // payV2 returns only when the Alipay flow ends; the true flag asks the SDK to show
                // its own loading view, and the raw map is wrapped in PayResult.
                Map<String, String> result = alipay.payV2(authInfo, true);
                subscriber.onNext(new PayResult(result));
            }
        }).compose(RxSchedulers.<PayResult>applySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //上传去验证
                            presenter.checkOrder("alipay", mTradeNum);
                        } else if (TextUtils.equals(resultStatus, "6001")) { //支付取消
                            // A cancel still posts RefreshDetailEvent, as paySuccess does; other
                            // failures post nothing.
                            ToastUtil.show("支付已取消");
                            EventBus.getDefault().post(new RefreshDetailEvent());
                        } else {
                            ToastUtil.show("支付失败");
                        }

                        tvPay.setEnabled(true);

                    }
                });
    }

    /**
     * Copies the order's fields, including its sign, into a PayReq; sendReq only opens WeChat, and
     * success comes back later as a PayWeChatSuccessEvent that checkOrder handles.
     */
    @Override
    public void wechatPay(PayOrder entity) {
        ToastUtil.show("获取订单中...");
        mTradeNum = entity.getOut_trade_no();    // 传递给支付宝和微信的交易号都是这个
        try {
            PayReq request = new PayReq();
            request.appId = entity.getAppid();

            request.partnerId = entity.getPartnerid();
            request.prepayId = entity.getPrepayid();

            request.nonceStr = entity.getNoncestr();
            // PayReq holds timeStamp as a String, so the number is turned into text by
            // concatenation.
            request.timeStamp = entity.getTimestamp()+"";
            request.packageValue = entity.getPackageX();

            request.sign = entity.getSign();

            api.sendReq(request);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }

        tvPay.setEnabled(true);
    }

    /**
     * Opens the live order screen with the stored trade number and type, posts RefreshDetailEvent,
     * then finishes the hosting activity.
     */
    @Override
    public void paySuccess(String message) {
        ToastUtil.show("支付成功");
        ARouter.getInstance().build("/shopping/order/live/liveorder")
                .withString("out_trade_no",mTradeNum)
                .withString("type",mType)
                .navigation();
        EventBus.getDefault().post(new RefreshDetailEvent());

        getActivity().finish();
    }

    /**
     * Runs on each PayWeChatSuccessEvent while registered and verifies mTradeNum, which wechatPay
     * must have stored first.
     */
    @Subscribe
    public void checkOrder(PayWeChatSuccessEvent event){
        presenter.checkOrder("wechat",mTradeNum);
    }

    @Override
    public void payFail(String message) {
        ToastUtil.show(message);

        tvPay.setEnabled(true);
    }

    /**
     * Handles every click bound in LivePayFragment_ViewBinding; each payment row checks its own
     * box and unchecks the other, and the pay branch checks network, then agreement, then WeChat
     * support.
     */
    @OnClick({R.id.ib_back, R.id.relative_alipay, R.id.relative_weixinpay,R.id.tv_pay,R.id.tv_protocol})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            getActivity().finish();
        }else if(view.getId() == R.id.relative_alipay){
            acitityPayWeixin.setChecked(false);
            acitityPayAlipay.setChecked(true);
        }else if(view.getId() == R.id.relative_weixinpay){
            acitityPayWeixin.setChecked(true);
            acitityPayAlipay.setChecked(false);
        }else if(view.getId() == R.id.tv_protocol){
            //到课程协议界面
            ARouter.getInstance().build("/main/webview")
                    .withString("web_url", Constants.Url.BUY_PROTOCOL)
                    .withString("web_title", "课程购买协议")
                    .navigation();
        }else if(view.getId() == R.id.tv_pay){
            if (!NetUtil.checkNetworkState(mContext)) {
                ToastUtil.show("亲，没有网络哦");
                return;
            }
            if (!checkboxProtocol.isChecked()) {
                ToastUtil.show("亲，请勾选课程购买协议哦");
                return;
            }

            // type follows the Alipay box alone, so any state with that box unchecked is sent as
            // wechat.
            String type = "";
            if (acitityPayAlipay.isChecked()) {
                type = "alipay";
            } else {
                type = "wechat";
            }

            if(acitityPayWeixin.isChecked()){
                //检查已安装的微信版本是否支持支付
                boolean isPaySupported = api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                // WeChat installs whose supported API level is below PAY_SUPPORTED_SDK_INT get a
                // toast and no order request.
                if (isPaySupported) {
                    //0.00的，做免费支付下单
                    if ((int) (mLivePay.getPrice() * 100) == 0) {
                        // Free when the price in cents truncates to zero: 0.004 gives 0.4, cast to
                        // 0, so payFree is used, while 0.5 gives 50 and goes to pay.
                        presenter.payFree(mLivePay.getCurriculum_id(), "1", null, null, null, null, null, null);
                    } else {
                        presenter.pay(type, mLivePay.getCurriculum_id(), "1", null, null, null, null, null, null);
                    }
                    // Disabled after the request so repeat taps wait until alipay, wechatPay or
                    // payFail enables it again.
                    tvPay.setEnabled(false);
                } else {
                    ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                }
            }else{
                tvPay.setEnabled(false);
                // Here only an exact 0.0f counts as free, so 0.004 goes to pay, unlike the WeChat
                // branch.
                if (mLivePay.getPrice() == 0.0f) {
                    presenter.payFree(mLivePay.getCurriculum_id(), "1", null, null, null, null, null, null);
                } else {
                    presenter.pay(type,mLivePay.getCurriculum_id(),"1",null,null,null,null,null,null);
                }
            }

        }
    }


}
