/*
 * Submits a finished test or a homework to the homework API and moves the view to the conclusion
 * screen on success. Each submission shows a blocking loading dialog, runs the request through the
 * shared scheduler transformer, and subscribes an RxSubscriber whose callbacks hide the dialog and
 * then either navigate or show the error. Success also posts a HomeWorkStateRefreshEvent on the
 * default EventBus so that listening screens reload homework state. Test submission keeps its
 * subscriber in the inherited subscriber field and can re-issue itself from onLoad, while homework
 * submission uses a local subscriber with no such hook.
 */
package com.belvitro.homework.dodo.answercard;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.HomeWorkStateRefreshEvent;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.dodo.HomeWork;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerCardPresenter extends BasePresenter<AnswerCardView, List<Answer>> {

    //提交测试试卷
    public void commitAnswer(String us_seid, String us_time, String us_answer, String us_status){

        // Shown before the request is built; each callback below hides it again.
        getView().showDialogLoading();
        // Kept in the inherited field rather than a local, unlike in commitHomework.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                // The view may be detached by the time the response arrives, so each callback
                // checks it before touching it.
                if (getView() != null) {
                    getView().hideDialogLoading();
                    getView().jump2Conclude();
                    //测试完成指标更新数据
                    EventBus.getDefault().post(new HomeWorkStateRefreshEvent());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().hideDialogLoading();
                    getView().showError(e, true);
                }
            }

            @Override
            public void onLoad() {

                // Runs the whole submission again with the same four values, which shows the
                // dialog again and replaces the stored subscriber.
                commitAnswer(us_seid, us_time, us_answer, us_status);

            }
        };

        // ResultMap converts each response into the String handed to _onNext; the trailing null
        // fills the API call's last parameter.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .commitTest(us_seid, us_time, us_answer, us_status, null)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }


    //提交作业
    public void commitHomework(int Hid, String MId,
                               String WrId, int RecordTime,
                               int CorrectPerson, int TotalPerson,
                               String Answer) {

        getView().showDialogLoading();

        // A local subscriber, so nothing stored on the presenter refers to this request.
        RxSubscriber<List<HomeWork.RankinfoBean>> subscriber = new RxSubscriber<List<HomeWork.RankinfoBean>>() {
            @Override
            public void _onNext(List<HomeWork.RankinfoBean> rankinfoBeanList) {

                if (getView() != null) {

                    getView().hideDialogLoading();
                    getView().jump2Conclude();
                    //作业完成指标更新数据
                    EventBus.getDefault().post(new HomeWorkStateRefreshEvent());

                }
            }

            @Override
            public void _onError(Throwable e, String message) {

                if (getView() != null) {
                    getView().hideDialogLoading();
                    getView().showError(e, true);
                }
            }

        };

        // Unlike commitAnswer, the response is unwrapped by RxResultHelper.handleResult() after
        // the scheduler transformer, yielding the rank list passed to _onNext.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .commitHomework(Hid, MId, WrId, RecordTime,
                        CorrectPerson, TotalPerson, Answer, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);

    }


}
