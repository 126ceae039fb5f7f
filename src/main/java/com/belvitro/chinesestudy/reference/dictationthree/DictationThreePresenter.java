/*
 * Loads the dictation level list for one book and passes it to a DictationThreeView through its
 * loading, content and error states. getData shows loading and builds a subscriber. It then runs
 * the getDictationList request on an IO thread, observes on the Android main thread and maps the
 * response through ResultMap.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 听写
 */

public class DictationThreePresenter extends BasePresenter<DictationThreeView, DictationThree> {
    /**
     * Call only while a view is attached, since showLoading runs without a null check; the
     * callbacks check again because the view may detach before the response arrives.
     */
    public void getData(final boolean pullToRefresh,final String book_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<DictationThree>() {
            @Override
            public void _onNext(DictationThree dictationThree) {
                if (getView() != null){
                    getView().setData(dictationThree);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null)
                    getView().showError(e,pullToRefresh);
            }

            @Override
            public void onLoad() {
                // Retry path: repeats the request with the original refresh flag and book id.
                getData(pullToRefresh,book_id);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getDictationList(book_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<DictationThree>()).subscribe(subscriber);
    }

}
