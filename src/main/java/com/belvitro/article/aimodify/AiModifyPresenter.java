/*
 * Loads the page's data from the article API and hands the results to AiModifyView: the summary,
 * one page of list items, and the deletion of an item. Each call builds an RxSubscriber and stores
 * it in the inherited subscriber field, so only the most recent one is kept there. The request
 * runs on the io scheduler and delivers on the main thread, and ResultMap turns each response into
 * the typed result passed to _onNext. Every callback checks getView() because the view may have
 * detached before the reply arrives. onLoad repeats the same request with the same arguments.
 */
package com.belvitro.article.aimodify;

import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;
import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AiModifyPresenter extends BasePresenter<AiModifyView,AiModifyBean> {

    public void getAiModify(final boolean pullToRefresh) {
        subscriber = new RxSubscriber<AiModifyBean>() {
            @Override
            public void _onNext(AiModifyBean result) {
                if(getView()!=null){
                    getView().setData(result);
                    // showContent comes after setData, so the content state appears with the new
                    // data already bound.
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if(getView()!=null){
                    // Reported with false for the pull-to-refresh flag, whatever pullToRefresh
                    // was.
                    getView().showError(e,false);
                }
            }

            @Override
            public void onLoad() {
                getAiModify(pullToRefresh);
            }
        };

        BaseApiClient.getInstance().create(IArticleApi.class).getAiModify().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<AiModifyBean>()).subscribe(subscriber);
    }

    /**
     * page and ismine are passed to the API unchanged; no paging state is kept here, so the caller
     * chooses each page.
     */
    public void getAiModifyRecy(final boolean pullToRefresh,final String page,final Boolean ismine){
        subscriber = new RxSubscriber<List<AiModifyRecyBean>>() {
            @Override
            public void _onNext(List<AiModifyRecyBean> aiModifyRecyBeans) {
                if(getView()!=null){
                    getView().getDataRecy(aiModifyRecyBeans);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if(getView()!=null){
                    // The two messages are matched by exact string equality. The first is shown as
                    // a toast and goes to recyerror. The second goes to recyno without a toast.
                    // Any other message, including different wording from the server, falls
                    // through to showError.
                    if ("没有更多作文".equals(message)) {
                        ToastUtil.show(message);
                        getView().recyerror();
                    } else if ("暂无作文".equals(message)) {
                        getView().recyno();
                    }else{
                        getView().showError(e,false);
                    }

                }
            }

            @Override
            public void onLoad() {
                getAiModifyRecy(pullToRefresh,page,ismine);
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class).getAiModifyRecy(page,ismine).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<List<AiModifyRecyBean>>()).subscribe(subscriber);

    }

    public void deleteItem(final String id){
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
              if(getView()!=null){
                  getView().deleteSuccess();
              }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if(getView()!=null){
                    // A failed delete only shows the message; the view gets no callback, so the
                    // list stays as it was.
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onLoad() {
                 deleteItem(id);
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class).deleteItem(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<String>())
                .subscribe(subscriber);
    }
}
