/*
 * Sends dictation results to the server through ISyncExplanApi: commit saves one word's written
 * result with a signature, and saveWrite submits a finished assignment. Each call replaces the
 * inherited subscriber and runs on an IO thread. Success is reported to the view on the main
 * thread, while errors only show a toast.
 */
package com.belvitro.syncexplan.wordlist.worddictation;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.Md5Util;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WordDictationPresenter extends BasePresenter<WordDictationView,WordDictation> {

   /**
     * 单词听写提交写字结果
     *
     */
    public void commit(final String wid, final String content, final String type, final String isright) {
        subscriber = new RxSubscriber() {
            @Override public void _onNext(Object o) {
                if (getView() == null) return;
                // type is never sent to the server; it is only handed back to the view along with
                // isright.
                getView().commitSuccess(type,isright);
            }

            @Override public void _onError(Throwable e, String m) {
                ToastUtil.show(m);
            }
        };

        // Digests content, then isright, then a fixed salt string, and lowercases the digest
        // before sending. Changing the order of the parts changes the signature.
        String md5=Md5Util.md5(content + isright + "YOUR_SIGN_SALT");
        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .putReadWriteWords(wid,content,isright,md5.toLowerCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 单词听写提交作业
     *
     */
    public void saveWrite(final String hwid,final String seid, final String wcontents) {
        subscriber = new RxSubscriber() {

            @Override
            public void _onNext(Object o) {
                if (getView() == null) return;
                getView().commitWork();
            }

            @Override
            public void _onError(Throwable e, String m) {
                ToastUtil.show(m);
            }

            // Repeats the submission with the same arguments; commit defines no such retry.
            @Override
            public void onLoad() {
                saveWrite(hwid, seid, wcontents);
            }
        };

        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .saveWrite(hwid,seid,wcontents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

}
