/*
 * Fetches pages of messages and sends read or delete status changes through the chinese study API.
 * Each request runs on the io scheduler and delivers results on the Android main thread. A page
 * goes to the view's setData and showContent, a list error goes to showError, and a status-change
 * success goes to setSucc. Each call replaces the shared subscriber field with a new subscriber.
 */
package com.belvitro.chinesestudy.my.mymessage.questionmessage.list;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionMessageListPresenter extends BasePresenter<QuestionMessageListView, List<QuestionMessageList>> {

    public void getData(final boolean pullToRefresh, final String page, final String type) {
        subscriber = new RxSubscriber<List<QuestionMessageList>>() {

            @Override
            public void onLoad() {
                // onLoad reissues the same request with the same arguments.
                getData(pullToRefresh, page, type);
            }

            @Override
            public void _onNext(List<QuestionMessageList> questionMessageLists) {
                // The view may detach before the response arrives, so results are dropped when
                // getView is null.
                if (getView() != null) {
                    getView().setData(questionMessageLists);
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

        ApiClient.getInstance().getChineseStudyApi().proList(page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<QuestionMessageList>>())
                .subscribe(subscriber);
    }

    /**
     * The activity passes either one message id with an empty msgclass, or an empty id with the
     * type as msgclass for a whole category. It uses oper "1" to mark read and "2" to delete.
     */
    public void readMsg(final String msid, final String msgclass, final String oper) {
        subscriber = new RxSubscriber() {
            @Override
            public void onLoad() {
                readMsg(msid, msgclass, oper);
            }

            @Override
            public void _onNext(Object list) {
                if (getView() != null) {
                    // oper is passed back so the view can tell a delete from a read.
                    getView().setSucc(oper);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };

        ApiClient.getInstance().getChineseStudyApi().changeNoticeStatus(msid, msgclass, oper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
