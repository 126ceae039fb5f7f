/*
 * Shows the book purchase screen. It fills the form from the course and saved address passed to
 * setData, lets the user change the quantity and choose Alipay or WeChat, checks the delivery
 * fields, and asks the presenter for a paid or free order. The presenter answers through alipay,
 * wechatPay, paySuccess or payFail. An Alipay result with status 9000, or a WeChat success event,
 * leads to presenter.checkOrder with the stored trade number. The pay button is disabled while a
 * request is pending. EventBus registration in initEvent is paired with unregistration in
 * onDestroy.
 */
package com.belvitro.shopping.pay.book;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SoftKeyboardStateHelper;
import com.belvitro.base.widget.TextEditTextView;
import com.belvitro.shopping.R;
import com.belvitro.shopping.entity.UserAddress;
import com.belvitro.shopping.pay.live.LivePay;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

@Route(path = "/shopping/fragment/order/book/bookpay")
public class BookPayFragment extends BaseFragment<LinearLayout, BookPay, BookPayView, BookPayPresenter> implements BookPayView {

    public static final String TAG = "BookPayFragment";

    /**
     * Trade number of the latest order. alipay and wechatPay set it, paySuccess may replace it,
     * and both order checks and the order page navigation read it.
     */
    private String mTradeNum;
    //课程ID
    private String curriculum_id;

    /**
     * Unit price charged per item. It comes from the discounted part of the price string when
     * there is one.
     */
    private float mPrice;
    /**
     * Set when the charged price text contains a decimal point, which makes totals display as
     * floats rather than truncated ints. Nothing resets it to false, so once set it stays set.
     */
    private boolean mPriceIsFloatValue;

    /**
     * WeChat API handle created in initEvent. It is used for the pay support check and for
     * sendReq.
     */
    private IWXAPI api;

    @BindView(R.id.imageview_pic)
    ImageView imageview_pic;
    @BindView(R.id.textview_name)
    TextView textview_name;
    @BindView(R.id.textview_price)
    TextView textview_price;
    @BindView(R.id.textview_course_count)
    TextView textview_course_count;
    @BindView(R.id.textview_discount)
    TextView textview_discount;
    @BindView(R.id.iv_decrease_count)
    ImageView iv_decrease_count;
    @BindView(R.id.btn_count)
    TextView btn_count;
    @BindView(R.id.iv_increase_count)
    ImageView iv_increase_count;
    @BindView(R.id.textview_count)
    TextView textview_count;

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.et_user_name)
    TextEditTextView et_user_name;
    @BindView(R.id.et_user_phone)
    TextEditTextView et_user_phone;
    @BindView(R.id.et_detail_address)
    TextEditTextView et_detail_address;

    @BindView(R.id.acitity_pay_weixin)
    CheckBox acitity_pay_weixin;
    @BindView(R.id.acitity_pay_alipay)
    CheckBox acitity_pay_alipay;

    @BindView(R.id.relative_alipay)
    RelativeLayout relative_alipay;
    @BindView(R.id.relative_weixinpay)
    RelativeLayout relative_weixinpay;
    @BindView(R.id.iv_pay_weixin)
    ImageView iv_pay_weixin;
    @BindView(R.id.iv_pay_alipay)
    ImageView iv_pay_alipay;
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    //用户填写地址
    @BindView(R.id.et_select_area)
    EditText et_select_area;

    /**
     * Set by setData. The pay click reads its address without a null check, so it depends on
     * setData having run first.
     */
    BookPay mBookPay;

    /**
     * Item quantity. It starts at 1, decrease stops at 0, and the pay click refuses a count of 0.
     */
    int mCurrentCount = 1;

    /**
     * Stores the id under "curriculum_id", the key that initEvent reads back from the arguments.
     */
    public static BookPayFragment newInstance(String bookId) {
        BookPayFragment liveFragment = new BookPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("curriculum_id", bookId);
        liveFragment.setArguments(bundle);
        return liveFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_bookpay;
    }

    @Override
    public BookPayPresenter createPresenter() {
        return new BookPayPresenter(mContext);
    }

    @Override
    protected void initEvent() {
        // Requires the arguments bundle that newInstance sets.
        curriculum_id = getArguments().getString("curriculum_id");
        // Creates the WeChat API and registers the app under the same id before any pay request is
        // sent through it.
        api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        // The count field shows 0 until setData writes mCurrentCount into it.
        btn_count.setText("0");
        // Alipay starts selected, and the pay click derives payType from this box.
        acitity_pay_alipay.setChecked(true);

        // Each field drops its focus when its own keyboard-hide callback fires.
        et_detail_address.setOnKeyBoardHideListener((keyCode, event) -> {
            et_detail_address.clearFocus();
        });
        et_user_name.setOnKeyBoardHideListener((keyCode, event) -> {
            et_user_name.clearFocus();
        });
        et_user_phone.setOnKeyBoardHideListener((keyCode, event) -> {
            et_user_phone.clearFocus();
        });

        // Whenever the soft keyboard closes, by any route, all three input fields lose focus. The
        // keyboard-open callback does nothing.
        new SoftKeyboardStateHelper(contentView).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                et_detail_address.clearFocus();
                et_user_name.clearFocus();
                et_user_phone.clearFocus();

            }
        });

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void setData(BookPay bookPay) {
        // Kept for the pay click and for receiveMailAddress, which both read and update the
        // address inside it.
        mBookPay = bookPay;

        LivePay livePay = mBookPay.getLivePay();
        UserAddress userAddress = mBookPay.getUserAddress();
        Glide.with(mContext).load(livePay.getCover()).transform(new GlideRoundTransform(mContext, 30, AutoUtils.getPercentWidthSize(229), AutoUtils.getPercentHeightSize(289))).into(imageview_pic);
        textview_name.setText(livePay.getCurriculum_name());
        //  设置课程价格
        String[] prices = (livePay.getCurriculum_price()).split(",");
        // A two-part price such as "99,59" shows 99 struck through as the original price and
        // charges 59. A single value such as "59.9" hides the struck-through line and charges
        // 59.9.
        if (prices.length == 2) {
            textview_price.setVisibility(View.VISIBLE);
            textview_price.getPaint().setFlags(textview_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textview_price.setText("原价￥" + prices[0]);

            textview_discount.setText("￥" + prices[1]);
            // Float.parseFloat throws NumberFormatException if the text is not numeric.
            mPrice = Float.parseFloat(prices[1]);
            if (prices[1].contains(".")) {
                mPriceIsFloatValue = true;
            }
        } else {
            textview_price.setVisibility(View.GONE);
            textview_discount.setText("￥" + prices[0]);
            mPrice = Float.parseFloat(prices[0]);
            if (prices[0].contains(".")) {
                mPriceIsFloatValue = true;
            }
        }

        // Computes count times price. For example, count 2 at price 12.5 gives 200 * 12.5 / 100 =
        // 25.0, shown as "￥25.0" because the price text has a decimal point.
        float total = mCurrentCount * 100 * mPrice / 100;
        if (mPriceIsFloatValue) {
            tv_total_price.setText("￥" + total);
        } else {
            // The int cast truncates the fraction. This branch is only reached when no price text
            // so far contained a decimal point.
            tv_total_price.setText("￥" + ((int) total));
        }
        btn_count.setText(mCurrentCount + "");
        textview_count.setText("X" + mCurrentCount);

        // With no saved address the form stays empty. Each null region part becomes "" so the area
        // text never contains "null".
        if (userAddress != null) {
            String sheng = userAddress.getCla_sheng() == null ? "" : userAddress.getCla_sheng();
            String shi = userAddress.getCla_shi() == null ? "" : userAddress.getCla_shi();
            String qux = userAddress.getCla_qux() == null ? "" : userAddress.getCla_qux();
            et_select_area.setText(sheng + shi + qux);
            et_detail_address.setText(userAddress.getCla_address());
            et_user_name.setText(userAddress.getCla_name());
            et_user_phone.setText(userAddress.getCla_phone());
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Asks the presenter for the pay detail of the course whose id came from the arguments.
        presenter.getPayDetail(curriculum_id, isRefresh);
    }

    @OnClick({R.id.iv_increase_count, R.id.iv_decrease_count, R.id.relative_alipay, R.id.relative_weixinpay, R.id.tv_pay, R.id.linear_select_area, R.id.et_select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_increase_count:
                // The count has no upper bound.
                mCurrentCount = ++mCurrentCount;
                btn_count.setText(mCurrentCount + "");
                textview_count.setText("X" + mCurrentCount);

                float total = mCurrentCount * 100 * mPrice / 100;
                if (mPriceIsFloatValue) {
                    tv_total_price.setText("￥" + total);
                } else {
                    tv_total_price.setText("￥" + ((int) total));
                }
                break;
            case R.id.iv_decrease_count:
                // Decrements but floors at 0. For example, 1 becomes 0, and 0 stays 0.
                mCurrentCount = --mCurrentCount <= 0 ? 0 : mCurrentCount;
                btn_count.setText(mCurrentCount + "");
                textview_count.setText("X" + mCurrentCount);

                float total2 = mCurrentCount * 100 * mPrice / 100;
                if (mPriceIsFloatValue) {
                    tv_total_price.setText("￥" + total2);
                } else {
                    tv_total_price.setText("￥" + ((int) total2));
                }
                break;
            // These two rows keep the Alipay and WeChat checkboxes mutually exclusive.
            case R.id.relative_alipay:
                acitity_pay_weixin.setChecked(false);
                acitity_pay_alipay.setChecked(true);
                break;
            case R.id.relative_weixinpay:
                acitity_pay_weixin.setChecked(true);
                acitity_pay_alipay.setChecked(false);
                break;
            case R.id.tv_pay:
                // The setters below need this address to be non-null.
                UserAddress userAddress = mBookPay.getUserAddress();
                // If the detail address, phone, name or selected area is empty, it shows a toast
                // and stops. Phone and name are checked after trimming.
                if (StringUtils.isEmpty(et_detail_address.getText().toString()) ||
                        StringUtils.isEmpty(et_user_phone.getText().toString().trim()) ||
                        StringUtils.isEmpty(et_user_name.getText().toString().trim()) |
                                StringUtils.isEmpty(et_select_area.getText().toString())) {
                    ToastUtil.show("请将收货信息填写完整后再进行支付");
                    return;
                }
                // Copies the edited text into the address before the remaining checks, so the
                // values are stored even if a later check fails. The phone is stored trimmed and
                // the name untrimmed. Province, city and county come from receiveMailAddress or
                // the saved address.
                userAddress.setCla_address(et_detail_address.getText().toString());
                userAddress.setCla_phone(et_user_phone.getText().toString().trim());
                userAddress.setCla_name(et_user_name.getText().toString());

                // Rejects a count that the decrease button brought down to 0.
                if (mCurrentCount <= 0) {
                    ToastUtil.show("请填写正确的商品数量");
                    return;
                }

                if (!NetUtil.checkNetworkState(mContext)) {
                    ToastUtil.show("没有网络哦");
                    return;
                }

                // Whenever the Alipay box is unchecked, payType becomes "wechat".
                String payType = acitity_pay_alipay.isChecked() ? "alipay" : "wechat";

                // Checks the trimmed text stored above against the required 11 characters.
                if (userAddress.getCla_phone().length() != 11) {
                    ToastUtil.show("请填写正确的手机号码");
                    return;
                }

                // For WeChat, the installed app must report a supported API level of at least
                // PAY_SUPPORTED_SDK_INT. Otherwise only a toast is shown and the button stays
                // enabled.
                if (acitity_pay_weixin.isChecked()) {
                    boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (isPaySupported) {
                        //启动微信支付
                        if (mPrice == 0) {
                            // A zero price goes through payFree, which takes no pay type.
                            presenter.payFree(mBookPay.getLivePay().getCurriculum_id(), mCurrentCount + "", userAddress.getCla_sheng(), userAddress.getCla_shi(), userAddress.getCla_qux(), userAddress.getCla_phone(), userAddress.getCla_name(), userAddress.getCla_address());
                        } else {
                            presenter.pay(payType, mBookPay.getLivePay().getCurriculum_id(), mCurrentCount + "", userAddress.getCla_sheng(),userAddress.getCla_shi(), userAddress.getCla_qux(), userAddress.getCla_phone(),userAddress.getCla_name(), userAddress.getCla_address());
                        }

                        // Disabled until alipay, wechatPay or payFail re-enables it.
                        tv_pay.setEnabled(false);
                    } else {
                        ToastUtil.show("您的手机不支持微信支付，请更换支付方式");
                    }
                } else {
                    // The Alipay branch disables the button before sending either request.
                    tv_pay.setEnabled(false);
                    if (mPrice == 0) {
                        presenter.payFree(mBookPay.getLivePay().getCurriculum_id(), mCurrentCount + "", userAddress.getCla_sheng(), userAddress.getCla_shi(), userAddress.getCla_qux(), userAddress.getCla_phone(), userAddress.getCla_name(), userAddress.getCla_address());
                    } else {
                        presenter.pay(payType, mBookPay.getLivePay().getCurriculum_id(), mCurrentCount + "", userAddress.getCla_sheng(),  userAddress.getCla_shi(), userAddress.getCla_qux(), userAddress.getCla_phone(), userAddress.getCla_name(), userAddress.getCla_address());
                    }
                }
                break;
            case R.id.linear_select_area:
            case R.id.et_select_area:
                // Shows the city dialog in the child fragment manager. receiveMailAddress handles
                // the CityEvent that carries a chosen region.
                FragmentManager fm = getChildFragmentManager();
                CityDialogFragment.newInstance(null).show(fm, CityDialogFragment.TAG);
                break;
        }
    }

    @Override
    public void alipay(PayOrder payOrder) {
        // Stored before launching the SDK so that the status 9000 handler checks this order.
        mTradeNum = payOrder.getOut_trade_no();
        pay(payOrder.getPay_code());
        // The button is enabled here, and onNext enables it again once the SDK reports a result.
        tv_pay.setEnabled(true);
    }

    /**
     * Runs the Alipay SDK with the server's pay_code. In payV2, true asks the SDK to show its
     * loading UI, and the resulting map is wrapped in a PayResult and emitted once.
     */
    public void pay(final String authInfo) {

        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(BookPayFragment.this.getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> payResult = alipay.payV2(authInfo, true);
                // Only onNext is emitted; onCompleted is never signalled.
                subscriber.onNext(new PayResult(payResult));
            }
        })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();
                        // Any status other than 9000 or 6001, including 8000, falls through to the
                        // generic failure toast.
                        String resultStatus = payResult.getResultStatus();

                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 判断resultStatus 为9000则代表支付成功
                            // 1、支付成功可以在商城相应的列表中查询支付订单状态
                            // 2、因为支付宝异步通知可能延迟，最终以服务器的异步通知为准

                            presenter.checkOrder("alipay", mTradeNum);
                        } else {
                            // 判断resultStatus 为非”9000”则代表可能支付失败
                            // “8000”代表支付结果因为支付渠道原因或系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.show("支付已取消");
                            } else {
                                ToastUtil.show("支付失败");
                            }
                        }
                        // Reached for every status, so the button is usable again after any
                        // outcome.
                        tv_pay.setEnabled(true);
                    }
                });
    }

    @Override
    public void wechatPay(PayOrder payOrder) {
        // Builds a PayReq from the server's order fields, with the timestamp turned into a string,
        // and hands it to WeChat. A WeChat success arrives later as a PayWeChatSuccessEvent, which
        // triggers checkOrder.
        ToastUtil.show("获取订单中...");
        mTradeNum = payOrder.getOut_trade_no();
        try {
            PayReq req = new PayReq();
            req.appId = payOrder.getAppid();
            req.partnerId = payOrder.getPartnerid();
            req.prepayId = payOrder.getPrepayid();
            req.nonceStr = payOrder.getNoncestr();
            req.timeStamp = payOrder.getTimestamp() + "";
            req.packageValue = payOrder.getPackageX();
            req.sign = payOrder.getSign();
            api.sendReq(req);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        // Re-enabled whether or not building or sending the request threw.
        tv_pay.setEnabled(true);
    }


    @Override
    public void paySuccess(String tradeNum) {
        // A non-empty trade number from the server replaces the stored one. Otherwise the one from
        // alipay or wechatPay is used for the order page, and then the activity finishes.
        if (!StringUtils.isEmpty(tradeNum)) {
            mTradeNum = tradeNum;
        }
        ToastUtil.show("支付成功");
        ARouter.getInstance().build("/shopping/order/book/bookorder")
                .withString("out_trade_no", mTradeNum)
                .navigation();

        getActivity().finish();

    }

    /**
     * Relies on wechatPay having stored mTradeNum for the order that was just paid.
     */
    @Subscribe()
    public void checkOrder(PayWeChatSuccessEvent payWeChatSuccessEvent) {
        presenter.checkOrder("wechat", mTradeNum);
    }

    @Override
    public void payFail(String msg) {
        ToastUtil.show(msg);
        tv_pay.setEnabled(true);
    }

    @Subscribe
    public void receiveMailAddress(CityEvent cityEvent) {
        MailAddress mailAddress = cityEvent.getMailAddress();
        // Ignores the event when data has not loaded yet or the event has no address. Otherwise it
        // stores the three region parts and joins them with no separator, as setData does.
        UserAddress userAddress = mBookPay == null ? null : mBookPay.getUserAddress();
        if (mailAddress != null && userAddress != null) {
            userAddress.setCla_sheng(mailAddress.getTc_provinces());
            userAddress.setCla_shi(mailAddress.getTc_city());
            userAddress.setCla_qux(mailAddress.getTc_county());

            et_select_area.setText(mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress.getTc_county());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, matching the registration in initEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
