/*
 * Loads the paper list, deletes a paper and fetches a paper's PDF file name through IHomeworkApi.
 * Each request runs on the io scheduler, is mapped by ResultMap and is delivered on the Android
 * main thread. Every method assigns a new RxSubscriber to the inherited subscriber field, so the
 * field holds only the latest request's subscriber. Results go to the attached TestListView: list
 * data through setData and showContent, and the file name through getPdfName. Each subscriber's
 * onLoad repeats its own request with the same argument.
 */
package com.belvitro.homework.testlist;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.testlist.testresult.PdfName;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestListPresenter extends BasePresenter<TestListView, List<TestListBean>> {

    /**
     * 试卷列表
     *
     * @param pullToRefresh 是否来自下拉刷新
     */
    public void getPaperList(boolean pullToRefresh) {
        // Shows the loading state before subscribing. pullToRefresh is passed on so the view can
        // tell a pull-down refresh from a first load, and it is reused in showError.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<List<TestListBean>>() {
            @Override
            public void _onNext(List<TestListBean> list) {
                // The view may have been detached by the time the response arrives on the main
                // thread, so every callback checks it before use.
                if (getView() != null) {
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getPaperList(pullToRefresh);
            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .getPaperList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<TestListBean>>())
                .subscribe(subscriber);
    }

    /**
     * 删除试卷
     *
     * @param paper_id
     */
    public void deletePaper(String paper_id) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    ToastUtil.show("删除成功");
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    ToastUtil.show("删除失败");
                    // A failed delete reloads the list without the refresh indicator, which brings
                    // back rows that were removed locally before the request.
                    getPaperList(false);
                }
            }

            @Override
            public void onLoad() {
                deletePaper(paper_id);
            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .deletePaper(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * 下载试卷名称接口
     * @param paper_id
     */
    public void getPdfName(String paper_id){
        subscriber = new RxSubscriber<PdfName>() {
            @Override
            public void _onNext(PdfName pdfName) {
                if (getView() != null) {
                    // Only the filename of the PdfName result reaches the view.
                    getView().getPdfName(pdfName.getFilename());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                }
            }

            @Override
            public void onLoad() {
                getPdfName(paper_id);
            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .getPdfName(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PdfName>())
                .subscribe(subscriber);
    }
}
