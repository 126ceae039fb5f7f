/*
 * Submits a new question through the questions API and reports the outcome to the attached
 * AskQuestionView. The request runs on an IO thread, and its response is unwrapped by ResultMap on
 * the main thread. The subscriber, stored in the inherited subscriber field, then passes success
 * to commitSuccess. It shows a gold dialog for result code 10002 and a toast for other errors.
 */
package com.belvitro.questions.askquestion;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.api.IQuestionsApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AskQuestionPresenter extends BasePresenterA<AskQuestionView> {

    public AskQuestionPresenter(Context context) {
        super(context);
    }


    /**
     * All six arguments go to addProblemInfo unchanged as strings; onLoad below repeats the call
     * with the same arguments.
     */
    public void commit(final String title, final String content_text, final String is_side_cost, final String is_teacher, final String teacher_id, final String actual_money) {

        subscriber = new RxSubscriber<AskResult>() {
            @Override
            public void _onNext(AskResult bean) {
                // The view may have been detached while the request ran, so the result is dropped
                // instead of delivered to null.
                if (getView() != null) {
                    getView().commitSuccess(bean);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                commit(title, content_text, is_side_cost, is_teacher, teacher_id, actual_money);
            }


            @Override
            public void onResultError(Throwable e, int code, String msg) {
                // Only code 10002 is handled here, by showing the view's gold dialog with the
                // server message; any other code falls back to the base subscriber's handling.
                if(code == 10002){
                    if (getView() != null) {
                        getView().showGoldDialog(msg);
                    }
                }else{
                    super.onResultError(e, code, msg);
                }

            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .addProblemInfo(title, content_text, is_side_cost, is_teacher, teacher_id, actual_money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AskResult>())
                .subscribe(subscriber);
    }

}
