/*
 * Loads a question, uploads a recorded audio file and posts a teacher's answer. Each is an
 * IQuestionsApi call run on the io scheduler and observed on the main thread, with ResultMap
 * unwrapping the response before the RxSubscriber sees it. All three methods assign the shared
 * subscriber field from BasePresenter, so starting one call replaces the reference to any earlier
 * one. Results reach AnswerQuestionView only while a view is attached. For upload and answer
 * failures, the user sees only a toast.
 */
package com.belvitro.questions.answer;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.api.IQuestionsApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnswerQuestionPresenter extends BasePresenter<AnswerQuestionView, AnswerQuestion> {


    /**
     * showLoading is called before any null check, so getQuestion must only be called while a view
     * is attached.
     */
    public void getQuestion(final boolean pullToRefresh, final String question_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<AnswerQuestion>() {
            @Override
            public void _onNext(AnswerQuestion data) {
                if(getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            // onLoad repeats the whole request with the same captured pull-to-refresh flag and
            // question id.
            @Override
            public void onLoad() {
                getQuestion(pullToRefresh,question_id);
            }
        };
        // Because results are observed on the main thread, _onNext and _onError can update views
        // directly.
        BaseApiClient.getInstance()
                .create(IQuestionsApi.class)
                .getProblem(question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AnswerQuestion>())
                .subscribe(subscriber);
    }
    /**
     * The file at filepath becomes the upload body. It is only read when the request is written,
     * so it must still exist then.
     */
    public void uploadmp3(final String filepath) {
        File file = new File(filepath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("mp3"),file);
        subscriber = new RxSubscriber<UpLoadMp3Result>() {
            @Override
            public void _onNext(UpLoadMp3Result data) {
                if(getView() != null) {
                    getView().setLoadSuccess(data);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Upload failures show a fixed message and never reach the view, so the view
                // learns only of success, through setLoadSuccess.
                ToastUtil.show("上传音频失败");
            }

            @Override
            public void onLoad() {
                uploadmp3(filepath);
            }
        };
        BaseApiClient.getInstance()
                .create(IQuestionsApi.class)
                .uploadmp3(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<UpLoadMp3Result>())
                .subscribe(subscriber);
    }
    /**
     * Posts a teacher's answer to question pr_id, passing all five strings through unchanged.
     * Success is reported only as commSucc, and the response body is ignored.
     */
    public void teanswer(final String teacher_text,
                         final String teacher_audio,
                         final String is_charge,
                         final String pr_id,
                         final String teacher_audio_time) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object data) {
                if(getView() != null) {
                    getView().commSucc();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // The message supplied by RxSubscriber is shown as-is in a toast.
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                teanswer(teacher_text, teacher_audio, is_charge,pr_id,teacher_audio_time);
            }
        };
        BaseApiClient.getInstance()
                .create(IQuestionsApi.class)
                .teanswer(teacher_text,teacher_audio,is_charge,pr_id,teacher_audio_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
