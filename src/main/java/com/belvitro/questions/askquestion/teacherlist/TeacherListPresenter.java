/*
 * Loads the teacher list for one grade and feeds it to a view with loading, content and error
 * states. getData first shows the loading state. It then builds a subscriber that pushes the list
 * or the error to the view, stores it in the inherited subscriber field, and starts the
 * teacherlist request on an IO thread with results delivered on the Android main thread.
 */
package com.belvitro.questions.askquestion.teacherlist;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.questions.api.IQuestionsApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherListPresenter extends BasePresenter<TeacherListView, List<TeacherList>> {
    public void getData(final boolean pullToRefresh, final String grade) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<List<TeacherList>>() {
            @Override
            public void _onNext(List<TeacherList> data) {
                // The view may detach while the request is in flight, so each callback checks for
                // it before touching it.
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e,String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // A retry repeats the request with the same pullToRefresh flag and grade.
                getData(pullToRefresh,grade);
            }
        };
        // ResultMap comes after observeOn, so it runs on the main thread, not the IO thread.
        BaseApiClient.getInstance().create(IQuestionsApi.class).teacherlist(grade).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<List<TeacherList>>()).subscribe(subscriber);
    }
}
