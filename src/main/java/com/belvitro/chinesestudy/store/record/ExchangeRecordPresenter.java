/*
 * Fetches the exchange record log for ExchangeRecordView. It shows loading, runs the request on
 * RxSchedulers' schedulers and unwraps the answer with RxResultHelper. A success goes to setData
 * and then showContent; a failure goes to showError with the same pull flag.
 */
package com.belvitro.chinesestudy.store.record;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.ExchangeRecord;

import java.util.List;

public class ExchangeRecordPresenter extends MvpBasePresenter<ExchangeRecordView> {


    /**
     * page is only carried into the retry in onLoad. exchangeRecord() itself takes no page
     * argument and answers with the whole log.
     */
    public void getExchangeRecord(final boolean pullToRefresh, final String page) {
        getView().showLoading(pullToRefresh);

        ApiClient.getInstance().getChineseStudyApi().exchangeRecord()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<List<ExchangeRecord>>handleResult())
                .subscribe(new RxSubscriber<List<ExchangeRecord>>() {
                    @Override
                    public void _onNext(List<ExchangeRecord> exchangeRecords) {
                        // The view may be detached by the time the answer arrives, so each
                        // callback checks for it before use.
                        if (getView() != null) {
                            getView().setData(exchangeRecords);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String errorMessage) {
                        if (getView() != null) {
                            getView().showError(e, pullToRefresh);
                        }
                    }

                    @Override
                    public void onLoad() {
                        // Reload repeats the whole call with the same flag and page, including a
                        // new showLoading.
                        getExchangeRecord(pullToRefresh, page);
                    }
                });

    }
}
