/*
 * Loads one comment's details and carries out the actions on it: appreciating the comment or a row
 * in its list, uploading an image and posting a reply. Each outcome is reported to a
 * CommentInfoView. Every method builds an RxSubscriber and stores it in the subscriber field
 * inherited from BasePresenter. It then subscribes that subscriber to an IQuestionsApi call that
 * runs on the io scheduler, delivers on the Android main thread and is unwrapped by ResultMap.
 * Each call overwrites that one field, so only the request started last stays referenced there.
 * Result and error callbacks check getView() for null because the view can be detached before the
 * response arrives.
 */
package com.belvitro.questions.info.comment;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.questions.api.IQuestionsApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentInfoPresenter extends BasePresenter<CommentInfoView, CommentInfo> {
    /**
     * Fetches the comment by comment_id and hands it to the view through setData, then
     * showContent; a failure goes to showError with the same pullToRefresh flag that was given to
     * showLoading. getView() is dereferenced here without a null check, so this must only be
     * called while a view is attached.
     */
    public void getDate(final boolean pullToRefresh, final String comment_id) {
        this.getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<CommentInfo>() {
            @Override
            public void _onNext(CommentInfo commentInfo) {
                if (getView() != null) {
                    getView().setData(commentInfo);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            // onLoad calls getDate again with the original arguments, which builds a fresh
            // subscriber and a fresh request rather than resubscribing this one; the other methods
            // follow the same pattern.
            @Override
            public void onLoad() {
                getDate(pullToRefresh, comment_id);
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class).getCommentInfo(comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<CommentInfo>())
                .subscribe(subscriber);
    }

    /**
     * Forwards is_problem and is_appreciate unchanged to publicAppreciate; on success the view
     * receives the is_appreciate value that was sent, not one read from the response, whose body
     * is ignored.
     */
    public void zan(final String comment_id, final String is_problem, final String is_appreciate) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().setZan(is_appreciate);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().setZanError(message);
                }
            }

            @Override
            public void onLoad() {
                zan(comment_id, is_problem, is_appreciate);
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class).publicAppreciate(comment_id, is_problem, is_appreciate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }

    /**
     * The view gets updateImgSucc with the returned path or updateImgFail with a message, and the
     * message comes from _onError for a failed request.
     */
    public void updateImg(final File file) {
        subscriber = new RxSubscriber<ImageBean>() {
            @Override
            public void _onNext(ImageBean s) {
                // An empty image path is reported to the view through updateImgFail.
                if (!StringUtils.isEmpty(s.getImgpath())) {
                    if (getView() != null)
                        getView().updateImgSucc(s.getImgpath());
                } else if (getView() != null) {
                    getView().updateImgFail("数据异常，请稍后重试");
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().updateImgFail(message);
                }
            }

            @Override
            public void onLoad() {
                updateImg(file);
            }
        };
        // RequestBody.create with a File streams the file when OkHttp writes the request, so the
        // file must still exist and be readable at that point, including on each retry.
        RequestBody fileItem = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // retryWhen sits before map, so RetryWithDelay resubscribes only when the upload call
        // itself fails; an error that ResultMap raises on a received response goes straight to
        // _onError without a retry.
        BaseApiClient
                .getInstance()
                .create(IQuestionsApi.class)
                .uploadImg(fileItem, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(subscriber);
    }

    /**
     * All six arguments go to publicProblemComment in the same order; on success the view is told
     * the comment_id that was passed in, not an id taken from the response.
     */
    public void sendContent(final String question_id, final String content_text, final String comment_id,
                            final String imgUrl, final String commentary_img_size, final String p_id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().sendContentSucc(comment_id);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().sendContentFail(message);
                }
            }

            @Override
            public void onLoad() {
                sendContent(question_id, content_text, comment_id, imgUrl, commentary_img_size, p_id);
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class).publicProblemComment(question_id, content_text, comment_id, imgUrl, commentary_img_size, p_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }

    /**
     * Sends the same request as zan but passes position on to setItemZan so the view can update
     * one list row; setItemZanError receives no position, so a failure is not tied to a row.
     */
    public void itemZan(final String comment_id, final String is_problem, final String is_appreciate, final int position) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().setItemZan(is_appreciate, position);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().setItemZanError(message);
                }
            }

            @Override
            public void onLoad() {
                itemZan(comment_id, is_problem, is_appreciate, position);
            }
        };
        BaseApiClient.getInstance().create(IQuestionsApi.class).publicAppreciate(comment_id, is_problem, is_appreciate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }
}
