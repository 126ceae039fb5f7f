/*
 * Loads the privilege price list and the user header data for PrivilegeView, creates payment
 * orders and confirms orders, each through a network call built from BaseApiClient. Every method
 * puts a new RxSubscriber into the inherited subscriber field, so a later call overwrites the
 * reference to an earlier one. Results reach the view only if it is still attached. The onLoad
 * hook in each subscriber re-runs the same method with the same arguments.
 */
package com.belvitro.article.privilege;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.article.myprivilege.TradeBean;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.PayOrder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivilegePresenter extends BasePresenter<PrivilegeView, List<PrivilegeBean>> {

    //获取特权价格
    public void getPrivilegePay() {
        // getView() is used here without a null check, so this must be called while the view is
        // attached; false means a normal load, not pull-to-refresh.
        getView().showLoading(false);
        subscriber = new RxSubscriber<List<PrivilegeBean>>() {
            @Override
            public void _onNext(List<PrivilegeBean> top) {
                if (getView() != null) {
                    getView().setData(top);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String attionCode) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                // Reissues the request by calling this method again, which builds a fresh
                // subscriber.
                getPrivilegePay();
            }
        };
        BaseApiClient.getInstance()
                .create(IArticleApi.class)
                .getPrivilegePay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<PrivilegeBean>>())
                .subscribe(subscriber);
    }

    //获取头部用户数据
    public void getTotalPay(boolean pullToRefresh) {
        // Fills only the header through getUserData and never calls showContent, so switching to
        // the content state is left to getPrivilegePay.
        subscriber = new RxSubscriber<TotalPayBean>() {
            @Override
            public void _onNext(TotalPayBean totalPayBean) {
                if (getView() != null) {
                    getView().getUserData(totalPayBean);
                }
            }

            @Override
            public void _onError(Throwable e, String attionCode) {
                if (getView() != null) {
                    // Errors use the caller's pullToRefresh flag, so the view can treat a failed
                    // refresh differently from a failed first load.
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getTotalPay(pullToRefresh);
            }
        };
        BaseApiClient.getInstance()
                .create(IArticleApi.class)
                .getTotalPay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TotalPayBean>())
                .subscribe(subscriber);
    }

    //支付接口
    public void pay(final String payfr, final String code) {
        subscriber = new RxSubscriber<PayOrder>() {

            @Override
            public void _onNext(PayOrder payOrder) {
                if (getView() == null) {
                    return;
                }
                // payfr picks the channel: "appalipay_correct" goes to alipay, "appwechat_correct"
                // goes to wechatPay, and any other value gets the order but calls nothing on the
                // view.
                if ("appalipay_correct".equals(payfr)) {
                    getView().alipay(payOrder);
                } else if ("appwechat_correct".equals(payfr)) {
                    getView().wechatPay(payOrder);
                }
            }

            @Override
            public void _onError(Throwable e, String tzyCode) {
                if (getView() == null) {
                    return;
                }
                // Any failure creating the order is reported through payFail instead of showError.
                getView().payFail();
            }

            @Override
            public void onLoad() {
                pay(payfr, code);
            }
        };
        BaseApiClient.getInstance()
                .create(IArticleApi.class)
                .getPrivilegeOrder(payfr, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    //查询订单接口
    public void checkOrder(final String tradeNum) {
        subscriber = new RxSubscriber<TradeBean>() {

            @Override
            public void _onNext(TradeBean tradeBean) {
                if (getView() == null) {
                    return;
                }
                // Any successful response counts as paid; the TradeBean content is not inspected
                // and the message is fixed.
                getView().paySuccess("支付成功");
            }

            @Override
            public void _onError(Throwable e, String attionCode) {
                if (getView() == null) {
                    return;
                }
                getView().payFail();
            }

            @Override
            public void onLoad() {
                checkOrder(tradeNum);
            }
        };
        BaseApiClient.getInstance()
                .create(IArticleApi.class)
                .getcheckOrder(tradeNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TradeBean>())
                .subscribe(subscriber);
    }

}
