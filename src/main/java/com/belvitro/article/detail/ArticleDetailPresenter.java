/*
 * Loads an article's detail for the view and sends praise, collect, view-count, share-count and
 * two gold-related requests through the API client, reporting results back to the attached view.
 * Each public method builds a fresh RxSubscriber, stores it in the inherited subscriber field and
 * subscribes it to one request, so the field holds only the most recent subscription. Every
 * callback that touches the view first checks getView() for null, since the view may have detached
 * before the response arrives. The count and addGold calls never touch the view.
 */
package com.belvitro.article.detail;

import android.util.Log;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView, ArticleDetail> {

  /**
   * The detail request is subscribed first and the view-count request right after, without waiting
   * for the detail result. The second call replaces the subscriber field with its own subscriber.
   */
  public void getArticleDetail(String articleId) {
    subscriber = new RxSubscriber<ArticleDetail>() {
      @Override public void _onNext(ArticleDetail data) {
        if (getView() != null) {
          getView().setData(data);
          getView().showContent();
        }
      }

      @Override public void _onError(Throwable e, String msg) {
        if (getView() != null) {
          // The false flag is the pull-to-refresh argument of the LCE view's showError.
          getView().showError(e, false);
        }
      }
    };

    // handleResult changes the stream from HttpResult<ArticleDetail> to ArticleDetail, so _onNext
    // receives the unwrapped detail.
    BaseApiClient.getInstance()
        .create(IArticleApi.class)
        .getArticleDetail(articleId)
        .compose(RxSchedulers.<HttpResult<ArticleDetail>>applySchedulers())
        .compose(RxResultHelper.<ArticleDetail>handleResult())
        .subscribe(subscriber);

    addArticleViewCount(articleId);
  }

  public void getUserDraftAticle(String draft_id) {
    subscriber = new RxSubscriber<ArticleDetail>() {
      @Override public void _onNext(ArticleDetail data) {
        if (getView() != null) {
          getView().setData(data);
          getView().showContent();
        }
      }

      @Override public void _onError(Throwable e, String msg) {
        if (getView() != null) {
          getView().showError(e, false);
        }
      }
    };

    BaseApiClient.getInstance()
            .create(IArticleApi.class)
            .getArticleDetail(draft_id)
            .compose(RxSchedulers.<HttpResult<ArticleDetail>>applySchedulers())
            .compose(RxResultHelper.<ArticleDetail>handleResult())
            .subscribe(subscriber);

  }

  /**
   * option is sent to the server as given. On a 200 code the view gets true only when option is
   * "1"; on any other code, or on an error, it gets true only when option is "2". For example,
   * option "2" that fails yields praiseFail(true), while option "2" that succeeds yields
   * praiseSuccess(false).
   */
  public void praiseArticle(String articleId, final String option) {

    subscriber = new RxSubscriber<HttpResult>() {
      @Override public void _onNext(HttpResult data) {
        if (getView() == null) return;
        // There is no handleResult step here, so the raw HttpResult arrives and its code is
        // checked directly; any value other than 200 counts as failure.
        if (data.getCode() == 200) {
          getView().praiseSuccess("1".equals(option));
        } else {
          getView().praiseFail("2".equals(option));
        }
      }

      @Override public void _onError(Throwable e, String msg) {
        if (getView() == null) return;
        getView().praiseFail("2".equals(option));
      }
    };

    BaseApiClient.getInstance()
        .create(IArticleApi.class)
        .praiseArticle(articleId, option)
        .compose(RxSchedulers.<HttpResult>applySchedulers())
        .subscribe(subscriber);
  }

  /**
   * Uses the same flag rules as praiseArticle: collectSuccess gets true only for option "1", and
   * collectFail gets true only for option "2".
   */
  public void collectArticle(String articleId, final String option) {

    subscriber = new RxSubscriber<HttpResult>() {
      @Override public void _onNext(HttpResult data) {
        if (getView() == null) return;

        if (data.getCode() == 200) {
          getView().collectSuccess("1".equals(option));
        } else {
          getView().collectFail("2".equals(option));
        }
      }

      @Override public void _onError(Throwable e, String msg) {
        if (getView() == null) return;
        getView().collectFail("2".equals(option));
      }
    };

    BaseApiClient.getInstance()
        .create(IArticleApi.class)
        .collectArticle(articleId, option)
        .compose(RxSchedulers.<HttpResult>applySchedulers())
        .subscribe(subscriber);
  }

  /**
   * Both callbacks are empty, so the result and any error are ignored and the view is never told.
   */
  public void addArticleViewCount(String articleId) {
    subscriber = new RxSubscriber<HttpResult>() {
      @Override public void _onNext(HttpResult data) {

      }

      @Override public void _onError(Throwable e, String msg) {

      }
    };

    BaseApiClient.getInstance()
        .create(IArticleApi.class)
        .addArticleViewCount(articleId)
        .compose(RxSchedulers.<HttpResult>applySchedulers())
        .subscribe(subscriber);
  }

  /**
   * Like the view count, the response and any error are discarded.
   */
  public void addArticleShareCount(String articleId) {

    subscriber = new RxSubscriber<HttpResult>() {
      @Override public void _onNext(HttpResult data) {
      }

      @Override public void _onError(Throwable e, String msg) {
      }
    };

    BaseApiClient.getInstance()
        .create(IArticleApi.class)
        .addArticleShareCount(articleId)
        .compose(RxSchedulers.<HttpResult>applySchedulers())
        .subscribe(subscriber);
  }

  /**
   * On success this posts an AddFlowerEvent on the RxBus for other subscribers instead of calling
   * the view; errors are only logged.
   */
  public void addGold(String id){
    subscriber=new RxSubscriber<AddGoldBean>() {
      @Override
      public void _onNext(AddGoldBean s) {
        RxBus.getInstance().post(new AddFlowerEvent());
      }

      @Override
      public void _onError(Throwable e, String msg) {
        Log.i("TAG", "add_onError: "+e.getMessage()+"_msg:"+msg);
      }
    };
    // The request is subscribed on the io scheduler and observed on the main thread. Because map
    // comes after observeOn, ResultMap's conversion to AddGoldBean also runs on the main thread.
    BaseApiClient.getInstance().create(ApiService.class)
            .addFlower_new(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new ResultMap<AddGoldBean>())
            .subscribe(subscriber);
  }

  /**
   * Delivers the SuccessAddGoldBean to the view only when both the bean and the view are non-null;
   * errors are logged and the view is not told.
   */
  public void successAddGold(String id) {
    subscriber=new RxSubscriber<SuccessAddGoldBean>() {
      @Override
      public void _onNext(SuccessAddGoldBean s) {
        if (s!=null && getView() != null){
          getView().setSuccessAddGold(s);
          Log.i("TAG", "_onNext: "+s.getNum());
        }
      }

      @Override
      public void _onError(Throwable e, String msg) {
        Log.i("TAG", "success_onError: "+e.getMessage()+"_msg:"+msg);
      }
    };
    BaseApiClient.getInstance().create(ApiService.class)
            .SuccessAddGold(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(new ResultMap<SuccessAddGoldBean>())
            .subscribe(subscriber);
  }
}
