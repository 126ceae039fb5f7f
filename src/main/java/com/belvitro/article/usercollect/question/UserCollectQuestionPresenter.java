/*
 * Fetches pages of collected questions and deletes single collections through the article API.
 * Requests run on the IO scheduler, and results are delivered on the main thread to the attached
 * view. Each call replaces the inherited subscriber field, so only the latest request is held
 * there.
 */
package com.belvitro.article.usercollect.question;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCollectQuestionPresenter extends BasePresenter<UserCollectQuestionView, List<UserCollectQuestion>> {


    public void getData(final boolean pullToRefresh, final int page) {
        // This call is not null-checked, unlike the callbacks, so getData must be called while a
        // view is attached.
        getView().showLoading(pullToRefresh);

        subscriber = new RxSubscriber<List<UserCollectQuestion>>() {
            @Override
            public void _onNext(List<UserCollectQuestion> list) {
                if (getView() != null) {
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMessage) {
                if (getView() != null) {
                    // A failure after page 1 is reported as null data, which the fragment treats
                    // as the end of the list. A failure on page 1 shows the error view.
                    if(page > 1){
                        getView().setData(null);
                    }else{
                        getView().showError(e, pullToRefresh);
                    }
                }
            }

            @Override
            public void onLoad() {
                // Retry hook: repeats the same request with the captured page and flag.
                getData(pullToRefresh, page);
            }
        };

        // The page number is sent as a string. map comes after observeOn, so ResultMap unwraps the
        // response on the main thread.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .myCollectionIndex(page + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<UserCollectQuestion>>())
                .subscribe(subscriber);
    }

    public void delCollect(final String pr_id, final int position){

        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if(getView() != null){
                    // The view removes the row only after the server accepts the deletion.
                    getView().delItem(position);
                }
            }

            @Override
            public void _onError(Throwable e, String errorMessage) {
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onLoad() {
                delCollect(pr_id,position);
            }
        };

        BaseApiClient.getInstance().create(IArticleApi.class)
                .delCollectionQuestion(pr_id,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }
}
