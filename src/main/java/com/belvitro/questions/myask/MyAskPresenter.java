/*
 * Loads one page of the user's own questions and hands it to the view. getData shows the loading
 * state and stores a new RxSubscriber in the inherited subscriber field. It then runs the request
 * on an io thread, maps the reply through ResultMap to a List<MyAsk>, and delivers it on the main
 * thread. The callbacks touch the view only while it is still attached.
 */
package com.belvitro.questions.myask;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.questions.api.IQuestionsApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyAskPresenter extends BasePresenter<MyAskView,List<MyAsk>> {
    public void getData(final boolean pullToRefresh,final int page){
        getView().showLoading(pullToRefresh);
        subscriber=new RxSubscriber<List<MyAsk>>() {
            @Override
            public void _onNext(List<MyAsk> list) {
                if (getView()!=null){
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    // A failure on page 1 shows the error screen; on page 2 and later the view
                    // instead receives setData(null).
                    if (page>1){
                        getView().setData(null);
                    }else{
                        getView().showError(e,pullToRefresh);
                    }
                }
            }

            @Override
            public void onLoad() {
                // onLoad repeats the same request with the same page and refresh flag.
                getData(pullToRefresh,page);
            }
        };
        // The page number is sent as a string, so page 3 becomes "3".
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .myQuestionsInfo(""+page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<MyAsk>>())
                .subscribe(subscriber);
    }
}
