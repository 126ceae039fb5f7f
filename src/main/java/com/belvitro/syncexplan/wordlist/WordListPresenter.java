/*
 * Requests one section's words by id and renew value and shows loading, then passes the result to
 * the view as content or as an error. The call runs on an IO thread, and results arrive on the
 * Android main thread.
 */
package com.belvitro.syncexplan.wordlist;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.Word;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WordListPresenter extends BasePresenter<WordListView,Word> {

  /**
   * 根据章节id拿到写字以及朗读单词
   *
   */
  public void getWords(final boolean pullToRefresh, final String seid,final int renew) {
    getView().showLoading(pullToRefresh);

    subscriber = new RxSubscriber<Word>() {
      @Override public void _onNext(Word o) {
        // The view may detach before the response arrives, so both callbacks return when it is
        // null.
        if (getView() == null) return;
        getView().setData(o);
        getView().showContent();
      }

      @Override public void _onError(Throwable e, String m) {
        if (getView() == null) return;
        getView().showError(e, pullToRefresh);
      }
      // Retries by repeating the whole request with the same arguments.
      @Override
      public void onLoad() {
        getWords(pullToRefresh, seid,renew);
      }
    };

    BaseApiClient.getInstance()
      .create(ISyncExplanApi.class)
            .getSectionWords(seid,renew)
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .map(new ResultMap<>())
       .subscribe(subscriber);
  }
}
