/*
 * Runs the recharge screen's server calls: getMoney loads the options, payGold creates an order
 * for the chosen channel, and checkOrder confirms a paid order. Each method stores a new
 * RxSubscriber in the inherited subscriber field, replacing the previous reference. Each runs its
 * request on an io thread and delivers on the main thread after mapping through ResultMap. Results
 * reach the view only while it is attached, and each onLoad repeats the same call with the same
 * arguments.
 */
package com.belvitro.questions.paygold;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.questions.api.IQuestionsApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayGoldPrestnter extends BasePresenter<PayGoldView,List<PayGold>>{

    public void getMoney(final boolean pullToRefresh){

        // Unlike the callbacks, this line calls getView() without a null check, so a view must be
        // attached when getMoney starts.
        getView().showLoading(pullToRefresh);
        subscriber=new RxSubscriber<List<PayGold>>() {
            @Override
            public void _onNext(List<PayGold> list) {
                if (getView()!=null){
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    // Any failure shows the error screen; there is no separate case for paging
                    // here.
                    getView().showError(e,pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getMoney(pullToRefresh);
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .getBuyTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<PayGold>>())
                .subscribe(subscriber);
    }


    public void payGold(final String pay,final String payfr,final String asc_id){
        subscriber=new RxSubscriber<PayGoldOrder>() {
            @Override
            public void _onNext(PayGoldOrder payGoldOrder) {
                if (getView()!=null){
                    // The channel string picks the handler: only "appalipay_goldfruit" goes to
                    // alipay, and every other value goes to wechatPay.
                    if ("appalipay_goldfruit".equals(payfr)) {
                        getView().alipay(payGoldOrder);
                    } else {
                        getView().wechatPay(payGoldOrder);
                    }

                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    // A failure to create the order is reported through PayFail with the message
                    // passed to _onError.
                    getView().PayFail(msg);
                }
            }

            @Override
            public void onLoad() {
                payGold(pay,payfr,asc_id);
            }
        };
        // The arguments are the amount string as the activity prepared it, the channel string and
        // the option id.
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .topay_goldfruit(pay,payfr,asc_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PayGoldOrder>())
                .subscribe(subscriber);
    }




    public void checkOrder(final String out_trade_no) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                // Any successful response counts as paid, and its body is not inspected.
                if (getView()!=null){
                    getView().paySuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // A failed check goes to PayFail, which the activity shows as a cancelled
                // recharge.
                if (getView()!=null){
                    getView().PayFail(msg);
                }
            }

            @Override
            public void onLoad() {
                checkOrder(out_trade_no);
            }

        };
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .checktradeGoldFruit(out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }



}
