/*
 * Loads one question's detail and issues the other per-question requests on that screen, each
 * built from IQuestionsApi through BaseApiClient. Every method follows one pattern: it builds an
 * RxSubscriber, stores it in the inherited subscriber field, then subscribes it to a chain that
 * runs the call on the io scheduler, delivers on the Android main thread and unwraps the response,
 * with ResultMap everywhere except getReward. Because each call overwrites that field, it holds
 * only the subscriber of the most recent request. Most callbacks check getView() for null first;
 * getReward's error path and shareadd's success path do not touch the view.
 */
package com.belvitro.questions.info;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.api.IQuestionsApi;
import com.belvitro.questions.widget.event.QuestionHomeEvent;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 问题详情
 */

public class QuestionsInfoPresenter extends BasePresenter<QuestionsInfoView, QuestionsInfo> {
    /**
     * Calls showLoading before any null check on the view, then hands the same pullToRefresh flag
     * to showError on failure, so the load and error states use the same mode.
     */
    public void getData(final boolean pullToRefresh, final String question_id, final String order_time,final String teacher_problem) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<QuestionsInfo>() {
            @Override
            public void _onNext(QuestionsInfo questionsInfo) {
                if (getView()!=null){
                    getView().setData(questionsInfo);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null){
                    getView().showError(e,pullToRefresh);
                }
            }

            // Re-runs getData with the captured arguments, so a reload repeats the identical
            // query; the other methods' onLoad overrides work the same way.
            @Override
            public void onLoad() {
                getData(pullToRefresh, question_id,order_time,teacher_problem);
            }


        };
        // ResultMap<QuestionsInfo> turns the raw response into the QuestionsInfo that _onNext
        // passes to setData before showContent.
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .getQuestionInfo(question_id,order_time,teacher_problem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<QuestionsInfo>())
                .subscribe(subscriber);
    }

    /**
     * Only comment_id, is_problem and is_appreciate go to the server; position is never sent and
     * is only handed back to setPinglunZanResult.
     */
    public void pinglunZan(final String comment_id,final String is_problem, final String is_appreciate, final int position) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView()!=null){
                    getView().setPinglunZanResult(is_appreciate,position);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null){
                    getView().setPinglunZanError(message);
                }
            }

            @Override
            public void onLoad() {
                pinglunZan(comment_id,is_problem,is_appreciate,position);
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .publicAppreciate(comment_id,is_problem, is_appreciate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Uses the same publicAppreciate endpoint as pinglunZan, with the question id in the first
     * slot, and reports only is_appreciate back to the view.
     */
    public void questionZan(final String question_id,final String is_problem, final String is_appreciate) {
        subscriber = new RxSubscriber() {

            @Override
            public void _onNext(Object o) {
                if (getView()!=null){
                    getView().setQuestionZanResult(is_appreciate);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null){
                    getView().setQuestionZanError(message);
                }
            }

            @Override
            public void onLoad() {
                questionZan(question_id,is_problem,is_appreciate);
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .publicAppreciate(question_id,is_problem, is_appreciate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * On success the view receives the is_collection value it requested, not a value read from the
     * response.
     */
    public void shoucang(final String question_id, final String is_collection) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView()!=null){
                    getView().setShoucangResult(is_collection);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null){
                    getView().setShoucangError(message);
                }
            }

            @Override
            public void onLoad() {
                shoucang(question_id,is_collection);
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .updateCollectionInfo(question_id,is_collection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * The view gets exactly one callback per upload: updateImgSucc with the path, or updateImgFail
     * with a message.
     */
    public void updateImg(final File file) {
        subscriber = new RxSubscriber<ImageBean>() {
            @Override
            public void _onNext(ImageBean imageBean) {
                // A response with an empty path is reported to the view through updateImgFail.
                if (StringUtils.isEmpty(imageBean.getImgpath())) {
                    if (getView()!=null){
                        getView().updateImgFail("数据异常，请稍后重试");
                    }
                    return;
                }
                if (getView()!=null){
                    getView().updateImgSucc(imageBean.getImgpath());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null){
                    getView().updateImgFail(message);
                }
            }

            @Override
            public void onLoad() {
                updateImg(file);
            }
        };

        // Wraps the whole file as the request body with a multipart/form-data media type.
        RequestBody userPhoto = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // retryWhen sits upstream of map, so it resubscribes only on errors from the upload call
        // itself, using RetryWithDelay constructed with 3 and 3000; a ResultException raised by
        // ResultMap reaches _onError without a retry.
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .uploadImg(userPhoto,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * On success the view gets back the commentary_quote it sent, not data from the response.
     */
    public void sendContent(final String question_id, final String content_text,
                            final String commentary_quote,final String imgUrl,final String commentary_img_size) {
            subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView()!=null){
                    getView().sendContentSucc(commentary_quote);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null){
                    getView().sendContentFail(message);
                }
            }

            @Override
            public void onLoad() {
                sendContent(question_id,content_text,commentary_quote,imgUrl,commentary_img_size);
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .publicProblemComment(question_id,content_text,commentary_quote,imgUrl,commentary_img_size,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Reports both outcomes through payGoldSucc and payGoldFail tagged with type, the same
     * callbacks payGiveGold uses, so type is what separates the two flows in the view; pay goes to
     * the consumption call.
     */
    public void payGold(final String problem_id, final String pay,final String type) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView()!=null)
                    getView().payGoldSucc(type);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null)
                    getView().payGoldFail(type,message);
            }

            @Override
            public void onLoad() {
                payGold(problem_id,pay,type);
            }

            // Intercepts one result code before the default handling.
            @Override
            public void onResultError(Throwable e, int code, String message) {
                // Code 10005 calls buyGold instead of the default error path; any other code, such
                // as 10004, goes to super.onResultError.
                if (code==10005){
                    if (getView()!=null)
                        getView().buyGold();
                }else {
                    super.onResultError(e, code, message);
                }
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .consumption(problem_id,pay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * The list from the response is passed to showGiveDialog.
     */
    public void getReward() {
        subscriber = new RxSubscriber<ArrayList<String>>() {
            @Override
            public void _onNext(ArrayList<String> strings) {
                if (getView()!=null){
                    getView().showGiveDialog(strings);
                }
            }

            // Shows the message as a toast without checking the view, so it appears even when no
            // view is attached.
            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                getReward();
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .getReward()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<ArrayList<String>>>, ArrayList<String>>() {
                    // Unwraps the response in place of ResultMap: a null body throws HttpException
                    // wrapping the Response; a body code other than 200 throws ResultException
                    // carrying that code and getDescb(); otherwise getData() is returned. For
                    // example, a body with code 10005 throws ResultException(10005, descb), and a
                    // body with code 200 yields its list.
                    @Override
                    public ArrayList<String> call(Response<HttpResult<ArrayList<String>>> httpResultResponse) {
                        if (httpResultResponse.body() == null) {
                            throw new HttpException(httpResultResponse);
                        }
                        // body() is read again for each access here; every read follows the null
                        // check above.
                        if (httpResultResponse.body().getCode()!= 200) {
                            throw new ResultException(httpResultResponse.body().getCode(), httpResultResponse.body().getDescb());
                        }
                        return httpResultResponse.body().getData();
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 分享
     */
    public void shareadd(final String question_id, final int position) {
        // Success is announced through RxBus rather than the view, so any subscriber to
        // QuestionHomeEvent receives it.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                // The event carries "3", an empty second argument and the list position that was
                // passed in.
                RxBus.getInstance().post(new QuestionHomeEvent("3","",position));
            }

            @Override
            public void onLoad() {
                shareadd(question_id,position);
            }

            // Failures are dropped: nothing is shown and no event is posted.
            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .shareadd(question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 打赏老师
     */
    public void payGiveGold(final String question_id, final String goldnum, final String type) {
        // Sends goldnum through appreciateTeacher and shares payGold's view callbacks, keyed by
        // type.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView()!=null)
                    getView().payGoldSucc(type);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null)
                    getView().payGoldFail(type,message);
            }

            @Override
            public void onLoad() {
                payGiveGold(question_id,goldnum,type);
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                // Here code 101, not 10005, is the one that calls buyGold; every other code goes
                // to the default handling.
                if (code==101){
                    if (getView()!=null)
                        getView().buyGold();
                }else {
                    super.onResultError(e, code, message);
                }
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .appreciateTeacher(question_id,goldnum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 统计
     */
    public void setStatistics(final String ccid, final String type) {
        // The response is mapped through ResultMap as a String, but neither callback passes it on.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                // Both callbacks only return, so the result and any error message are discarded
                // either way.
                if (getView()==null){
                    return;
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()==null){
                    return;
                }
            }

            @Override
            public void onLoad() {
                setStatistics(ccid,type);
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class)
                .setStatistics(ccid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
