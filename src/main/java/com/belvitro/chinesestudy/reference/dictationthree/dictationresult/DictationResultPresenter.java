/*
 * Loads one dictation result and then its share link as a single chained request, handing the
 * result data to the view as soon as the first call succeeds and the link once the second one
 * does. The class also reports an earned reward. Both methods store their subscriber in the same
 * inherited subscriber field, so starting one replaces the reference held for the other.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DictationResultPresenter extends BasePresenter<DictationResultView, DictationResult> {


    public void getWriteResult(final boolean pullToRefresh, final String customs_id) {


        // The loading state is shown before any request starts. The subscriber's onLoad calls this
        // method again with the same arguments, which repeats both requests.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<ShareUrlBean>() {
            @Override
            public void _onNext(ShareUrlBean s) {
                if (getView() != null) {
                    getView().setShareUrl(s.getShareurl());
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String m) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {
                getWriteResult(pullToRefresh, customs_id);
            }
        };


        // The two requests run one after the other. setData is called inside flatMap before the
        // share-link request is made, so the view already holds the result data even if fetching
        // the link later fails.
        ApiClient.getInstance().getChineseStudyApi().getWriteResult(customs_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<DictationResult>, Observable<?>>() {
                    @Override
                    public Observable<ShareUrlBean> call(HttpResult<DictationResult> res) {
                        // Any code other than 200 throws a ResultException inside flatMap. The
                        // error then reaches _onError, which calls showError, and the share-link
                        // request is never made.
                        if (res.getCode() != 200) {
                            throw new ResultException(res.getCode(), res.getDescb());
                        }
                        if (getView() != null)
                            getView().setData(res.getData());
                        // ResultMap unwraps the second response, so _onNext gets a ShareUrlBean
                        // rather than an HttpResult.
                        return ApiClient.getInstance().getChineseStudyApi().getShareUrl(customs_id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new ResultMap<ShareUrlBean>());
                    }
                }).subscribe(subscriber);

    }

    /**
     * 加鲜花接口
     */
    public void addGold(String customs_id) {
        // Only a successful response posts an AddFlowerEvent on the RxBus. A failure is only
        // logged and the view is never told.
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean s) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String m) {
                Logger.i("AddGold======", m);
            }
        };

        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(customs_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }
}
