/*
 * Loads the current user's textbook for the BookInfo screen. getMyBook shows the loading state,
 * then requests getBookInfo on an IO thread. On the main thread it unwraps the reply with
 * ResultMap and passes the BookInfo to setData and then showContent, or reports the failure
 * through showError.
 */
package com.belvitro.chinesestudy.my.bookinfo;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookInfoPresenter extends BasePresenter<BookInfoView, BookInfo> {


    public void getMyBook(final boolean pullToRefresh) {

        getView().showLoading(pullToRefresh);

        subscriber = new RxSubscriber<BookInfo>() {
            @Override
            public void _onNext(BookInfo bookInfo) {

                getView().setData(bookInfo);
                getView().showContent();

            }

            @Override
            public void _onError(Throwable e, String message) {

                getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {

                // onLoad repeats the whole request with the same pullToRefresh flag, which builds
                // a fresh subscriber.
                getMyBook(pullToRefresh);
            }
        };

        ApiClient.getInstance().getChineseStudyApi().getBookInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<BookInfo>())
                .subscribe(subscriber);
    }

}
