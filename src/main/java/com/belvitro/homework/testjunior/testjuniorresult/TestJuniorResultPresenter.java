/*
 * Loads a junior test result in two chained requests. middleTestResult shows loading and fetches
 * the result by se_id. On code 200 it passes the data to setData, then either reports no wrong
 * questions or fetches them with errorParse using the result's mwrid. The final list reaches the
 * subscriber, which calls setWrong and showContent; any failure ends in showError.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.api.IHomeworkApi;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TestJuniorResultPresenter extends BasePresenter<TestJuniorResultView, TestJuniorResult> {
    /**
     * 做题结果-初中模块
     */
    public void middleTestResult(final String se_id) {
        // Loading starts before the request, so showContent or showError must follow on each path
        // to close it.
        getView().showLoading(false);
        // The shared subscriber field is replaced on each call, including the retries made through
        // onLoad.
        subscriber = new RxSubscriber<List<TestJuniorResult.QuestionsBean>>() {
            @Override
            public void _onNext(List<TestJuniorResult.QuestionsBean> data) {
                if (getView() != null) {
                    getView().setWrong(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                // Retries repeat the whole chain with the same se_id, so setData runs again.
                middleTestResult(se_id);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .middleTestResult(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<TestJuniorResult>, Observable<HttpResult<List<TestJuniorResult.QuestionsBean>>>>() {
                    @Override
                    public Observable<HttpResult<List<TestJuniorResult.QuestionsBean>>> call(HttpResult<TestJuniorResult> result) {
                        // The flatMap runs after observeOn(mainThread), so setData touches views
                        // on the main thread.
                        if (result.getCode() == 200) {

//                                        做题头部分数据拉取
                            if (getView() != null) {
                                getView().setData(result.getData());
                            }

                            // An empty mwrid means there is nothing to fetch, so the view gets
                            // null and content is shown here, without a second request.
                            if (StringUtils.isEmpty(result.getData().getUsort().getMwrid())) {
                                if (getView() != null) {
                                    getView().setWrong(null);
                                    getView().showContent();
                                }
                                return null;
                            } else {

//                                            做题错误本题目
                                return BaseApiClient.getInstance().create(IHomeworkApi.class)
                                        .errorParse(result.getData().getUsort().getMwrid(), "1")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                            }
                        } else {
                            // A non-200 code becomes a ResultException, which reaches _onError and
                            // the view's showError.
                            throw new ResultException(result.getCode(), result.getDescb());
                        }

                    }
                })
                .map(new ResultMap<List<TestJuniorResult.QuestionsBean>>())
                .subscribe(subscriber);
    }
}
