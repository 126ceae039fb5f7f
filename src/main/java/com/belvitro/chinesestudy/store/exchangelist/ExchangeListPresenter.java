/*
 * Fetches the exchange records for an ExchangeListView. It shows the loading state, calls
 * exchangeRecord on the API client and applies the shared scheduler and result-handling
 * transformers. It then hands the list, or the error, to the view if one is still attached.
 */
package com.belvitro.chinesestudy.store.exchangelist;

import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.ExchangeRecord;

import java.util.List;

/**
 * @ClassName ExchangeListPresenter
 * @Description 兑换列表
 */
public class ExchangeListPresenter extends BasePresenter<ExchangeListView, List<ExchangeRecord>> {

    public void getExchangeRecord(final boolean pullToRefresh) {
        this.getView().showLoading(pullToRefresh);
        ApiClient.getInstance().getChineseStudyApi()
                .exchangeRecord()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<List<ExchangeRecord>>handleResult())
                .subscribe(new RxSubscriber<List<ExchangeRecord>>() {
                    @Override
                    public void _onNext(List<ExchangeRecord> list) {
                        // The view can detach before the response arrives, so each callback checks
                        // getView() and drops the result if there is none.
                        if (getView() != null) {
                            getView().setData(list);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String msg) {
                        if (getView() != null) {
                            // Errors are always reported with pullToRefresh set to false, whatever
                            // flag started the request.
                            getView().showError(e, false);
                        }
                    }

                    @Override
                    public void onLoad() {
                        // onLoad reissues the whole request with the original flag, including the
                        // showLoading call.
                        getExchangeRecord(pullToRefresh);
                    }
                });

    }


}
