/*
 * Loads a paper's detail for the answer screen and pushes it to TestAnswerView through loading,
 * content and error states. It also copies a question's metadata into an answer bean.
 */
package com.belvitro.homework.testlist.testanswer;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.utils.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;

public class TestAnswerPresenter extends BasePresenter<TestAnswerView,PrimaryWork> {
    public void  getPaperDetail(final boolean pullToRefresh,final String paper_id){
        // getView() is not null-checked here, so the view must be attached when loading starts.
        // The callbacks below check again because they run after the request finishes.
        getView().showLoading(pullToRefresh);
        subscriber=new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork user) {
                if (getView() != null) {
                    getView().setData(user);
                    getView().showContent();

                }
            }

            @Override
            public void _onError(Throwable e, String fault) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {
                // Retries by issuing the same request with the original arguments, which replaces
                // the stored subscriber.
                getPaperDetail(pullToRefresh,paper_id);
            }
        };
        // The API response is unwrapped by ResultMap and then transformed by PrimaryWorkFunc
        // before it reaches the subscriber.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPaperDetail(paper_id)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }
    public void setAnswerComment(AnswerThreeBean odjBean,PrimaryWork.QuestionBean questionBean) {
        // The type is read from the question's detail, so getDetail() must not be null. The
        // question's qsid and qpid become the bean's qid and pid.
        odjBean.setType(questionBean.getDetail().getTpname());
        odjBean.setQlevel(questionBean.getQlevel());
        odjBean.setQid(questionBean.getQsid());
        odjBean.setPid(questionBean.getQpid());
    }



}
