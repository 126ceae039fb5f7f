/*
 * Loads the wrong-question list and hands it to the attached view. questionWrongList shows loading
 * and runs the request on an io thread. Results arrive on the main thread, are unwrapped by
 * ResultMap, then go to setData and showContent. A failure calls errorTblx instead.
 */
package com.belvitro.chinesestudy.reference.wrongtopic.homework;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeworkWrongPresenter extends BasePresenter<HomeworkWrongView, List<HomeworkWrong>> {
    public void questionWrongList(final boolean pullToRefresh) {

        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<List<HomeworkWrong>>() {
            @Override
            public void _onNext(List<HomeworkWrong> homeworkWrongs) {
                // Results that arrive after the view detaches are dropped.
                if (getView() != null) {
                    getView().setData(homeworkWrongs);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                if (getView() != null) {
                    getView().errorTblx();
                }
            }

            @Override
            public void onLoad() {
                // When the base subscriber calls onLoad, the same request is sent again with the
                // original pullToRefresh flag.
                questionWrongList(pullToRefresh);
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .questionWrongList3()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<HomeworkWrong>>())
                .subscribe(subscriber);

    }
}
