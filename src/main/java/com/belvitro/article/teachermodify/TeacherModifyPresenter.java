/*
 * Fetches one page of teacher-correction data and delivers it to the attached view. Each call
 * builds a new subscriber and stores it in the inherited subscriber field. It then runs the API
 * request on an IO thread and unwraps the result on the main thread before handing it over.
 */
package com.belvitro.article.teachermodify;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherModifyPresenter extends BasePresenter<TeacherModifyView,TeacherModifyBean> {

    public void getTeachecrModify(final boolean pullToRefresh, final String pageid){
        subscriber = new RxSubscriber<TeacherModifyBean>() {
            @Override
            public void _onNext(TeacherModifyBean teacherModifyBean) {
                // The view may have been detached while the request ran, so each callback checks
                // it first.
                if (getView() != null) {
                    getView().setData(teacherModifyBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e,false);
                }
            }

            @Override
            public void onLoad() {
                // Repeats the same request with the same page and flag.
                getTeachecrModify(pullToRefresh, pageid);
            }

        };
        // The page id goes to the API as given; observeOn comes before map, so ResultMap and the
        // callbacks run on the main thread.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getTeachecrModify(pageid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TeacherModifyBean>())
                .subscribe(subscriber);
    }

}
