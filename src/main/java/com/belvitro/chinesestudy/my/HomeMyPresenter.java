/*
 * Loads the data for the "my" page from the API and pushes it to the attached HomeMyView. Each
 * method builds an RxSubscriber and stores it in the inherited subscriber field, replacing any
 * earlier one. It then runs the request on the io scheduler and delivers the result on the main
 * thread. getHomeInfo chains the home request into the book request, while getMyBook and
 * getGradeInfo each fetch a single item. Each onLoad re-runs its own method with the same
 * argument.
 */
package com.belvitro.chinesestudy.my;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.GradeInfo;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeMyPresenter extends BasePresenter<HomeMyView, HomeMy> {



    /**
     * Fetches only the book info. pullToRefresh is read only to pass it on to the repeat call in
     * onLoad. _onError is empty, so on failure the view keeps whatever it already shows.
     */
    public void getMyBook(final boolean pullToRefresh) {

        subscriber = new RxSubscriber<BookInfo>() {
            @Override
            public void _onNext(BookInfo bookInfo) {
                // getView() can be null if the view detached before the response arrived.
                if(getView()!=null){
                    getView().setBookInfo(bookInfo);
                }

            }

            @Override
            public void onLoad() {
                getMyBook(pullToRefresh);
            }

            @Override
            public void _onError(Throwable throwable, String s) {

            }

        };
        ApiClient.getInstance().getChineseStudyApi().getBookInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<BookInfo>())
                .subscribe(subscriber);

    }


    /**
     * Drives the loading, content and error states. showLoading is called without a null check, so
     * a view must be attached when this starts. showContent runs only once both requests succeed,
     * so the screen stays in loading until the book info arrives.
     */
    public void getHomeInfo(final boolean needFulsh) {
        getView().showLoading(needFulsh);
        subscriber = new RxSubscriber<BookInfo>() {
            @Override
            public void _onNext(BookInfo o) {
                if (getView() != null) {
                    getView().setBookInfo(o);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable throwable, String s) {
                if (getView() != null) {
                    getView().showError(throwable, false);
                }
            }

            @Override
            public void onLoad() {
                getHomeInfo(needFulsh);
            }
        };
        // Load the home data first, then chain the book info request
        ApiClient.getInstance().getChineseStudyApi().getHomeMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<HomeMy>, Observable<BookInfo>>() {
                    @Override
                    public Observable<BookInfo> call(HttpResult<HomeMy> result) {
                        // For example, code 200 sets the home data on the view and returns the
                        // book request. Code 500 instead throws ResultException(500, descb): the
                        // book request is never made, and the error reaches the subscriber, which
                        // shows it through showError.
                        if (result.getCode() == 200) {
                            if (getView() != null) {
                                getView().setData(result.getData());
                            }
                        }else {
                           // RxJava turns an exception thrown inside flatMap's function into an
                           // onError signal for the subscriber rather than letting it escape.
                           throw  new ResultException(result.getCode(),result.getDescb());
                        }
                        // The inner request gets its own io and main-thread schedulers, so the
                        // BookInfo reaches _onNext on the main thread.
                        return ApiClient.getInstance().getChineseStudyApi().getBookInfo()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ResultMap<BookInfo>());
                    }
                })
                .subscribe(subscriber);

    }

    /**
     * Fetches grade info into setGrade. _onError is empty, so on failure the view is left
     * untouched.
     */
    public void getGradeInfo() {

        subscriber = new RxSubscriber<GradeInfo>() {
            @Override
            public void _onNext(GradeInfo gradeInfo) {
                if(getView()!=null){
                    getView().setGrade(gradeInfo);
                }
            }

            @Override
            public void onLoad() {
                getGradeInfo();
            }

            @Override
            public void _onError(Throwable throwable, String s) {

            }


        };
        ApiClient.getInstance().getChineseStudyApi().getGradeInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<GradeInfo>())
                .subscribe(subscriber);

    }
}
