/*
 * Drives the handwriting dictation screen: it loads the word list for one customs id, submits one
 * answer and deletes a word. Each of these uses a ChineseStudyApi call whose RxSubscriber replaces
 * the inherited subscriber field. Only the load touches the loading, content and error states. The
 * submit reports success through commitSuccess, and the delete only writes to the log. ResultMap
 * unwraps every result, which is delivered on the Android main thread.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationwrite;

import android.util.Log;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DictationWritePresenter extends BasePresenter<DictationWriteView,List<DictationWrite>> {

    /**
     * Sends customs_id to the server; on retry through onLoad, it repeats the call with the same
     * id and refresh flag.
     */
    public void getWriteDatas(final boolean pullToRefresh, final String customs_id){
        getView().showLoading(pullToRefresh);
        subscriber=new RxSubscriber<List<DictationWrite>>() {
            @Override
            public void _onNext(List<DictationWrite> dictationWrite) {
                if(getView()!=null) {
                    getView().setData(dictationWrite);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                if(getView()!=null) {
                    getView().showError(e,pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getWriteDatas(pullToRefresh,customs_id);
            }
        };
        ApiClient
                .getInstance()
                .getChineseStudyApi()
                .getWriteData(customs_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<DictationWrite>>())
                .subscribe(subscriber);

    }

    /**
     * The three strings go to saveWrite in this order; a failure only shows a toast and leaves the
     * screen unchanged.
     */
    public void commitAnswer(String write_id,String runbyid,String runbywrong){
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if(getView()!=null) {
                    getView().commitSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                ToastUtil.show(error);
            }
        };
        // Subscribes on the computation scheduler, unlike the other two requests, which use io.
        ApiClient
                .getInstance()
                .getChineseStudyApi()
                .saveWrite(write_id,runbyid,runbywrong)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Success and failure are both only logged under the DictationWriteActivity tag with the
     * dictation id; the view is never told.
     */
    public void delWord(String wrong_id,String dictation_id,String user_id){
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                Log.i("DictationWriteActivity", "id:"+dictation_id+",清除成功");
            }

            @Override
            public void _onError(Throwable e, String error) {
                Log.i("DictationWriteActivity","id:"+dictation_id+",清除失败: "+error);
            }
        };
        ApiClient
                .getInstance()
                .getChineseStudyApi()
                .deleteWord(wrong_id,dictation_id,user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
