/*
 * Loads one teacher's details by id and drives a loading/content/error view with them. getData
 * shows the loading state, builds a subscriber that hands the record or the error to the view,
 * stores it in the inherited subscriber field, and runs the teacherdetail request on an IO thread
 * with results observed on the main thread.
 */
package com.belvitro.questions.askquestion.teacherlist.teacherinfo;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.questions.api.IQuestionsApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherInfoPresenter extends BasePresenter<TeacherInfoView, TeacherInfo> {
    public void getData(final boolean pullToRefresh, final String teacher_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<TeacherInfo>() {
            @Override
            public void _onNext(TeacherInfo data) {
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // The error case also passes pullToRefresh to the view, which decides how the
                // error is shown.
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // A retry repeats the request with the same flag and teacher id.
                getData(pullToRefresh,teacher_id);
            }
        };
        // ResultMap is applied after observeOn, so it runs on the main thread.
        BaseApiClient.getInstance().create(IQuestionsApi.class).teacherdetail(teacher_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<TeacherInfo>()).subscribe(subscriber);
    }
}
