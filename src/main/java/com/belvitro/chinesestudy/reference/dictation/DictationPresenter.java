/*
 * Loads the dictation screen in two chained requests. The first fetches the current textbook,
 * whose data goes to the view's setBook. The second fetches the unit list, which goes to setData
 * before the content is shown. A textbook response other than 200 ends the chain with a
 * ResultException carrying its description, so the unit list is never requested and the view shows
 * an error. The subscriber's onLoad reruns the whole chain with the same refresh flag.
 */
package com.belvitro.chinesestudy.reference.dictation;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DictationPresenter extends BasePresenter<DictationView, Dictation> {
    public void getDictation(boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<Dictation>() {
            @Override
            public void _onNext(Dictation dictaion) {
                // The view can be detached by the time a response arrives, so every callback
                // checks it before use.
                if (getView() != null) {
                    getView().setData(dictaion);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getDictation(pullToRefresh);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getBookInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<BookInfo>, Observable<Dictation>>() {
                    @Override
                    public Observable<Dictation> call(HttpResult<BookInfo> bookInfoHttpResult) {
                        // Throwing here ends the stream with an error, which reaches the
                        // subscriber instead of starting the second request.
                        if (bookInfoHttpResult.getCode() != 200) {
                            throw new ResultException(bookInfoHttpResult.getDescb());
                        }
                        if (getView() != null) {
                            getView().setBook(bookInfoHttpResult.getData());
                        }
                        return ApiClient.getInstance().getChineseStudyApi().getReWritUnitList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ResultMap<Dictation>());
                    }
                })
                .subscribe(subscriber);
    }
}
