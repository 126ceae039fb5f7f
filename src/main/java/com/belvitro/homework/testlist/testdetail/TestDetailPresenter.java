/*
 * Loads a test paper's tags, its full question detail and its PDF file name from the homework API,
 * and hands each result to the attached TestDetailView. Every request follows the same path. It
 * stores a new RxSubscriber in the shared subscriber field, runs the call on the io scheduler and
 * delivers on the Android main thread. ResultMap unwraps the response before the subscriber's
 * callbacks reach the view. Each call overwrites subscriber, so the field holds only the latest
 * request's subscriber.
 */
package com.belvitro.homework.testlist.testdetail;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.question.PrimaryWorkFunc;
import com.belvitro.homework.testlist.testresult.PdfName;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestDetailPresenter extends BasePresenter<TestDetailView, List<TagsBean.TagBean>> {

    /**
     * Fetches the tag list for paper_id. The tags are the LCE data passed to setData, and a
     * failure goes to showError with the same pullToRefresh flag.
     */
    public void getTag(final String paper_id, final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<List<TagsBean.TagBean>>() {
            @Override
            public void _onNext(List<TagsBean.TagBean> tagBeen) {
                // The view is checked again here because the result arrives asynchronously and
                // getView may return null by then.
                if (getView() != null) {
                    getView().setData(tagBeen);
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            // onLoad re-issues the identical request with the same arguments.
            @Override
            public void onLoad() {
                getTag(paper_id, pullToRefresh);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getTags(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<TagsBean.TagBean>>())
                .subscribe(subscriber);
    }

    /**
     * Fetches the paper's questions. After ResultMap, PrimaryWorkFunc transforms the result
     * further before getPrimaryWork receives it, and showContent is called only after the work has
     * been passed on.
     */
    public void getPaperDetail(final String paper_id, final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork work) {
                if (getView() != null) {
                    getView().getPrimaryWork(work);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getPaperDetail(paper_id, pullToRefresh);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPaperDetail(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    /**
     * Unlike the other two requests, no loading state is shown here. On success only the filename
     * from the PdfName result reaches the view.
     */
    public void getPdfName(final String paper_id) {
        subscriber = new RxSubscriber<PdfName>() {
            @Override
            public void _onNext(PdfName pdfName) {
                if (getView() != null) {
                    getView().getPdfName(pdfName.getFilename());
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                getView();
            }

            @Override
            public void onLoad() {
                getPdfName(paper_id);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPdfName(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PdfName>())
                .subscribe(subscriber);
    }
}
