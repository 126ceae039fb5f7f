/*
 * Runs the VIP page's network requests and passes their results to a VipView. Each public method
 * builds a new RxSubscriber and stores it in the inherited subscriber field, replacing any earlier
 * one. It then subscribes that subscriber to an API call, scheduled either explicitly (io, then
 * main thread) or through RxSchedulers.applySchedulers. Every callback checks getView() for null
 * first, so a result that arrives after the view is detached is dropped. All requests except
 * getAddress override onLoad to repeat the same request with the same arguments.
 */
package com.belvitro.chinesestudy.totalpay.vip;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.newpay.NewPayBean;
import com.belvitro.shopping.address.AddressBean;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipPresenter extends BasePresenter<VipView,NewPayBean> {



    /**
     * 获取新的支付方式界面
     */
    public void getNewPay(){
        // This call has no null check, so getNewPay requires an attached view. The false is
        // Mosby's pull-to-refresh flag.
        getView().showLoading(false);
        subscriber=new RxSubscriber<NewPayBean>() {
            @Override
            public void _onNext(NewPayBean newPayBean) {
                if (getView()!=null){
                    // setData runs before showContent, so the view already holds the prices when
                    // it switches from loading to content.
                    getView().setData(newPayBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // false again marks this as an error that is not from a pull-to-refresh.
                if (getView()!=null)
                    getView().showError(e,false);
            }
            @Override
            public void onLoad() {
                getNewPay();
            }
        };
        // ResultMap comes after observeOn, so unwrapping the response happens on the Android main
        // thread.
        ApiClient.getInstance().getChineseStudyApi().getNewPayPrice().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<NewPayBean>())
                .subscribe(subscriber);
    }

    /**
     * Creates an order for the channel payfr and hands the returned PayOrder to the view method
     * for that channel.
     */
    public void pay(int validdates, final String payfr, final String price, String returnurl){
        subscriber=new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                // Returns early if detached. The constant-first equals calls below keep a null
                // payfr from throwing. A payfr that matches none of the three strings leaves the
                // order unused.
                if (getView()==null)
                    return;
                                    //支付宝支付
                if ("appalipay".equals(payfr)){
                    getView().alipay(payOrder);
                }
                //微信支付
                else if ("appwechat".equals(payfr)){
                    getView().wechatPay(payOrder);
                }
                else if ("appalipay_submonth".equals(payfr)){
                    getView().appalipay_submonth(payOrder);
                }
            }
            @Override
            public void onLoad() {
                // Repeats with the same four arguments; validdates and returnurl are captured as
                // effectively final.
                pay(validdates,payfr,price,returnurl);
            }

            @Override
            public void _onError(Throwable e,String msg) {
                // Only the error message, not the exception, reaches successionPayNo.
                if (getView()!=null)
                getView().successionPayNo(msg);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getOrder(validdates, payfr,price,returnurl)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }



    /**
     * 查询订单支付
     * @param tradeNum
     */
    public void checkOrder(final String tradeNum){
        subscriber=new RxSubscriber<String>() {
            @Override
            public void _onNext(String out_trade_no) {
                if (getView()!=null){
                    // The string delivered on success is passed on as the trade number.
                    getView().paySuccess(out_trade_no);
                }
            }

            @Override
            public void _onError(Throwable e,String msg) {
                if (getView()!=null){
                    // Any error is reported as payFail, whatever msg says, and no detail is passed
                    // on.
                    getView().payFail();
                }
            }

            @Override
            public void onLoad() {
                checkOrder(tradeNum);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().checkOrder(tradeNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<String>handleResult())
                .subscribe(subscriber);
    }


    /**
     * Loads the addresses through BaseApiClient's shopping API rather than ApiClient. Unlike the
     * other requests, it overrides no onLoad.
     */
    public void getAddress(){
        subscriber=new RxSubscriber<List<AddressBean>>() {
            @Override
            public void _onNext(List<AddressBean> addressBean) {
                if (getView()!=null){
                    getView().successAddress(addressBean);
                }
            }

            @Override
            public void _onError(Throwable e,String msg) {
                if (getView()!=null){
                    // An error whose message exactly equals the no-address text is treated as an
                    // empty result, so successAddress gets null rather than an empty list. Any
                    // other error shows a toast and gives the view no callback.
                    if ("暂无地址，快来添加吧～".equals(msg)){
                        getView().successAddress(null);
                    }else {
                        ToastUtil.show("地址查询失败，请稍后尝试");
                    }

                }
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).getAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AddressBean>>())
                .subscribe(subscriber);
    }


    /**
     * Success hands the CanalertBean to canalertYes; any failure calls canalertNo with nothing
     * attached.
     */
    public void canalert(){
        subscriber=new RxSubscriber<CanalertBean>() {
            @Override
            public void _onNext(CanalertBean canAlertBean) {
                if (getView()!=null){
                    getView().canalertYes(canAlertBean);
                }
            }

            @Override
            public void _onError(Throwable e,String msg) {
                if (getView()!=null){
                    getView().canalertNo();
                }
            }

            @Override
            public void onLoad() {
                canalert();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().canalert()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<CanalertBean>handleResult())
                .subscribe(subscriber);
    }

    /**
     * 统计
     */
    public void addPath(String type,String type_data){
        // Sends a statistics event. Both callbacks only check the view, so neither outcome reaches
        // it.
        subscriber=new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
                if (getView()==null)
                return;
                //统计成功
            }

            @Override
            public void _onError(Throwable e,String msg) {
                if (getView()==null)
                    return;
            }
            @Override
            public void onLoad() {
                addPath(type,type_data);
            }
        };
        // There is no ResultMap or handleResult here, so the subscriber receives the HttpResult
        // itself.
        ApiClient.getInstance().getChineseStudyApi().addPath(type,type_data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
