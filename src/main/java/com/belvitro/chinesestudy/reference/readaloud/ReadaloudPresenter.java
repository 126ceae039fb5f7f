/*
 * Loads the read-aloud screen in two chained requests: the current book info first, whose data
 * goes to setBook, then the unit list, whose result goes to setData and showContent. A failure in
 * either step reaches showError with the original pullToRefresh flag. setStatistics sends a
 * separate request and ignores its outcome. Both methods assign the shared subscriber field, so it
 * refers to whichever request started last.
 */
package com.belvitro.chinesestudy.reference.readaloud;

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

public class ReadaloudPresenter extends BasePresenter<ReadaloudView, Readaloud> {


    public void getReadloud(final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);

        subscriber = new RxSubscriber<Readaloud>() {

            @Override
            public void _onNext(Readaloud readaloud) {
                // The view may be detached by the time a response arrives, so each callback checks
                // it before use.
                if (getView() != null) {
                    getView().setData(readaloud);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }
        };

        ApiClient.getInstance().getChineseStudyApi().getBookInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<BookInfo>, Observable<Readaloud>>() {
                    @Override
                    public Observable<Readaloud> call(HttpResult<BookInfo> result) {
                        // A code other than 200 throws inside flatMap, which RxJava turns into an
                        // error, so the unit list is never requested and the subscriber's error
                        // path runs instead.
                        if (result.getCode() != 200) {
                            throw new ResultException(result.getDescb());
                        }
                        if (getView() != null) {
                            getView().setBook(result.getData());
                        }

                        // The unit list is only fetched after the book check passes, so the header
                        // is filled before the list.
                        return ApiClient.getInstance().getChineseStudyApi().getLangduUnitList()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ResultMap<Readaloud>());
                    }
                }).subscribe(subscriber);
    }

    //设置统计
    public void setStatistics(final String ccid, final String type) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() == null) {
                    return;
                }

            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
            }

            // onLoad sends the same ccid and type again by calling setStatistics.
            @Override
            public void onLoad() {
                setStatistics(ccid, type);
            }
        };

        ApiClient.getInstance().getChineseStudyApi().setStatistics(ccid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

}
