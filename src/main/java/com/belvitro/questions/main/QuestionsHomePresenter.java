/*
 * Loads the questions home screen in two chained requests and sends like, collect and share
 * actions to the server, reporting each outcome to the attached QuestionsHomeView. getData first
 * fetches a page of questions and hands it to the view, then fetches a teacher list for the same
 * grade and reports it through the subscriber. Each method replaces the inherited subscriber field
 * with a fresh RxSubscriber whose onLoad repeats the same call with the same arguments. Every view
 * call is guarded by getView() != null because results can arrive after the view has detached.
 */
package com.belvitro.questions.main;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.questions.api.IQuestionsApi;
import com.belvitro.questions.askquestion.teacherlist.TeacherList;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class QuestionsHomePresenter extends BasePresenter<QuestionsHomeView, List<QuestionsHome>> {
    /**
     * The page number is sent as a decimal string. The same grade goes to both the question
     * request and the teacher request, so the two lists match.
     */
    public void getData(final boolean pullToRefresh, final int page, final String grade, final String order_time) {
        subscriber = new RxSubscriber<List<TeacherList>>() {

            @Override
            public void _onNext(List<TeacherList> teacherLists) {
                if (getView() != null) {
                    getView().setTeacherList(teacherLists);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().stopRefresh();
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // Re-issues the whole two-step request with the captured arguments whenever
                // RxSubscriber calls onLoad.
                getData(pullToRefresh, page, grade, order_time);
            }

            @Override
            public void onResultError(Throwable e, int errorCode, String errorMessage) {
                // The question step never lets its own 404 reach here: page 1 becomes 405, and
                // later pages are handled inside flatMap. A 404 arriving here is therefore treated
                // as "no teachers": the view gets null and still shows content instead of an
                // error.
                if (errorCode == 404) {
                    if (getView() != null) {
                        getView().setTeacherList(null);
                        getView().showContent();
                    }
                    return;
                }
                // Any other code falls back to RxSubscriber's default handling.
                super.onResultError(e, errorCode, errorMessage);
            }
        };
        BaseApiClient
                .getInstance()
                .create(IQuestionsApi.class)
                .getQuestionsHome("" + page, grade, order_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<List<QuestionsHome>>, Observable<List<TeacherList>>>() {
                    @Override
                    public Observable<List<TeacherList>> call(HttpResult<List<QuestionsHome>> listHttpResult) {
                        // On code 200 the question page reaches the view before the teacher
                        // request starts, so the questions can appear ahead of the teachers.
                        if (listHttpResult.getCode() == 200) {
                            if (getView() != null)
                                getView().setData(listHttpResult.getData());
                            return BaseApiClient
                                    .getInstance()
                                    .create(IQuestionsApi.class)
                                    .teacherlist(grade)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new ResultMap<List<TeacherList>>());
                        } else {
                            // A 404 on a later page means no more questions: the view receives
                            // null instead of a list, and the teacher list still loads.
                            if (page > 1 && listHttpResult.getCode() == 404) {
                                if (getView() != null)
                                    getView().setData(null);
                                return BaseApiClient
                                        .getInstance()
                                        .create(IQuestionsApi.class)
                                        .teacherlist(grade)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(new ResultMap<List<TeacherList>>());
                            }
                            // A 404 on page 1 is rethrown as code 405, so it skips the 404 branch
                            // of onResultError and takes the default error path.
                            if (page == 1 && listHttpResult.getCode() == 404) {
                                throw new ResultException(405, listHttpResult.getDescb());
                            }
                            // Any other non-200 code propagates with the server's own code and
                            // description.
                            throw new ResultException(listHttpResult.getCode(), listHttpResult.getDescb());
                        }
                    }
                }).subscribe(subscriber);
    }

    /**
     * Sends an appreciate toggle for pr_id. On success the view gets the same is_appreciate value
     * and list position back, so it can update that row without reloading.
     */
    public void zan(final String pr_id, final String is_problem, final String is_appreciate, final int position) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null)
                    getView().setZanResult(is_appreciate, position);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null)
                    getView().setZanError(message);
            }

            @Override
            public void onLoad() {
                zan(pr_id, is_problem, is_appreciate, position);
            }
        };
        // ResultMap unwraps the HttpResult. The payload itself is ignored; only success or failure
        // matters.
        BaseApiClient
                .getInstance()
                .create(IQuestionsApi.class)
                .publicAppreciate(pr_id, is_problem, is_appreciate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Updates the collection state of question_id. On success, is_collection and the position are
     * echoed back to the view for that row.
     */
    public void shoucang(final String question_id, final String is_collection, final int position) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null)
                    getView().setShoucangResult(is_collection, position);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null)
                    getView().setShoucangError(message);
            }

            @Override
            public void onLoad() {
                shoucang(question_id, is_collection, position);
            }
        };
        BaseApiClient
                .getInstance()
                .create(IQuestionsApi.class)
                .updateCollectionInfo(question_id, is_collection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Records one share of pr_id. On success the view increments the count at position. _onError
     * is empty, so on failure nothing changes in the view.
     */
    public void shareadd(final String pr_id, final int position) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null)
                    getView().addShareNum(position);
            }

            @Override
            public void _onError(Throwable e, String message) {

            }

            @Override
            public void onLoad() {
                shareadd(pr_id, position);
            }
        };
        BaseApiClient
                .getInstance()
                .create(IQuestionsApi.class)
                .shareadd(pr_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }


}
