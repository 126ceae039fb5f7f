/*
 * Runs the network calls for the prize detail screen and reports results to the attached
 * PrizeDetailView. getPrizeDetail shows loading, fetches the detail, then calls setData and
 * showContent, or showError. exchange shows progress and sends the commodity id and address. It
 * maps code 200 to success and 400 to a daily-limit message; any other code, or an error, gives a
 * generic failure. The callbacks check getView for null because the view may detach before a
 * response; the opening showLoading and showProgress calls do not, so a view must be attached when
 * either method is called.
 */
package com.belvitro.chinesestudy.store.detail;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.PrizeDetail;

public class PrizeDetailPresenter extends MvpBasePresenter<PrizeDetailView> {

    public void getPrizeDetail(final boolean pullToRefresh, String commodityId) {
        // pullToRefresh is forwarded so the LCE view can choose how to show loading.
        getView().showLoading(pullToRefresh);
        ApiClient.getInstance().getChineseStudyApi().getPrizeDetailInfo(commodityId)
                .compose(RxSchedulers.<HttpResult<PrizeDetail>>applySchedulers())
                .compose(RxResultHelper.<PrizeDetail>handleResult())
                .subscribe(new RxSubscriber<PrizeDetail>() {

                    @Override
                    public void _onNext(PrizeDetail data) {
                        if (getView() != null) {
                            getView().setData(data);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        if (getView() != null) {
                            getView().showError(e, false);
                        }
                    }
                });
    }

    public void exchange(String commodityId, String address) {
        getView().showProgress();
        ApiClient.getInstance().getChineseStudyApi().exchange(commodityId, address)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(new RxSubscriber<HttpResult>() {
                    @Override
                    public void _onNext(HttpResult data) {
                        if (getView() != null) {
                            // Progress is hidden in every branch before reporting, e.g. code 400
                            // shows "今日可兑换次数为0次" and code 500 shows "兑换失败".
                            if (data.getCode() == 200) {
                                getView().hidProgress();
                                getView().exchangeSuccess();
                            } else if (data.getCode()==400){
                                getView().hidProgress();
                                getView().exchangeFail("今日可兑换次数为0次");
                            }else {
                                getView().hidProgress();
                                getView().exchangeFail("兑换失败");
                            }
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        if (getView() != null) {
                            getView().hidProgress();
                            getView().exchangeFail("兑换失败");
                        }
                    }
                });
    }
}
