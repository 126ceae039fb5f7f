/*
 * Loads the shop's home content, cart count, filter classes and latest class from IShoppingApi and
 * delivers each result to the attached ShoppingView. Every public method builds a new RxSubscriber
 * and stores it in the inherited subscriber field, so a later call replaces the reference to the
 * earlier one. Every subscriber's onLoad repeats its own request with the same pullToRefresh flag.
 * Results reach the main thread, where callbacks check that a view is still attached before
 * touching it. getHomeContent differs: it calls showLoading without that check, so the view must
 * be attached when it starts.
 */
package com.belvitro.shopping.main;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.main.ShoppingFragment.ShopMainContent;
import com.belvitro.shopping.main.video.LastClassBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ShoppingPresenter extends BasePresenter<ShoppingView, ShopMainContent> {

  int i = 0;
  /**
   * getView() is used unchecked here, so calling this after the view detaches fails before any
   * request is made.
   */
  public void getHomeContent( boolean pullToRefresh) {
    getView().showLoading(pullToRefresh);
    subscriber = new RxSubscriber<ShopMainContent>() {
      @Override
      public void _onNext(ShopMainContent shopMainContent) {
        if (getView() != null) {
            getView().setData(shopMainContent);
            getView().showContent();
        }
      }

      @Override
      public void _onError(Throwable e, String msg) {
        if (getView() != null) {
          getView().showError(e, pullToRefresh);
        }
      }

      // When RxSubscriber calls onLoad, the whole zipped pair of requests is issued again and
      // showLoading runs again.
      @Override
      public void onLoad() {
        getHomeContent(pullToRefresh);
      }
    };
    // zip emits only once both the category list and the banner list have arrived; an error from
    // either request goes straight to _onError.
    Observable.zip(
        BaseApiClient.getInstance().create(IShoppingApi.class).getAllTypeList(),
        BaseApiClient.getInstance().create(IShoppingApi.class).getShopBanner("10", ""),
        new Func2<HttpResult<List<ShoppingType>>, HttpResult<List<AdvertisementNew>>, ShopMainContent>() {
          @Override
          public ShopMainContent call(HttpResult<List<ShoppingType>> shoppingTypeBaseResultData, HttpResult<List<AdvertisementNew>> advertisementResponse) {
            // Only the category response's code is checked, and the banner data is passed on
            // without checking its code. For example, a category code of 500 throws
            // ResultException(500, descb) inside zip, which reaches _onError and calls
            // showError(e, pullToRefresh).
            if (shoppingTypeBaseResultData.getCode() == 200) {
              return new ShopMainContent(shoppingTypeBaseResultData.getData(), advertisementResponse.getData());
            }else  if(shoppingTypeBaseResultData.getCode()!=200){
              throw new ResultException(shoppingTypeBaseResultData.getCode(),shoppingTypeBaseResultData.getDescb());
            }
            return null;
          }
        }).compose(RxSchedulers.applySchedulers())
        .subscribe(subscriber);
  }



  /**
   * The count goes to the view and is also posted as a sticky EventBus event under "shoppingNum",
   * so subscribers that register later still receive the latest value.
   */
  public void getShoppingNum(boolean pullToRefresh) {
    subscriber=new RxSubscriber<String>() {
      @Override
      public void _onNext(String s) {
        if(getView()!=null){
          getView().getShoppingNum(s);
          // The sticky post happens only while a view is attached, so a result arriving after
          // detach is neither shown nor broadcast.
          EventBus.getDefault().postSticky(new EventBean("shoppingNum",s));
        }
      }

      @Override
      public void _onError(Throwable e, String msg) {
        // A failed count request shows nothing, and the last displayed count stays as it was.
        getView();
      }

      @Override
      public void onLoad() {
        getShoppingNum(pullToRefresh);
      }
    };
    // map is applied after observeOn, so ResultMap's conversion of the response into the String
    // value runs on the main thread.
    BaseApiClient.getInstance().create(IShoppingApi.class)
        .getShoppingNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<>())
                .subscribe(subscriber);
  }

  //    获取筛选条件
    public void getSelectClass(boolean pullToRefresh) {
      subscriber=new RxSubscriber<ClassBean>() {
        @Override
        public void _onNext(ClassBean classBean) {
          if(getView()!=null){
            getView().getSelectClass(classBean);
          }
        }

        @Override
        public void onLoad() {
          getSelectClass(pullToRefresh);
        }

        @Override
        public void _onError(Throwable e, String msg) {
          // Unlike the count and latest-class requests, a failure here is shown through the view's
          // error state.
          if(getView()!=null){
            getView().showError(e, pullToRefresh);
          }
        }
      };
          BaseApiClient.getInstance().create(IShoppingApi.class)
                  .getSelectClass()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new ResultMap<>())
          .subscribe(subscriber);
    }

    public void getLastClass(boolean pullToRefresh) {
      subscriber=new RxSubscriber<LastClassBean>() {
        @Override
        public void _onNext(LastClassBean classBean) {
          if(getView()!=null){
            getView().getLastClass(classBean);
          }
        }


        @Override
        public void _onError(Throwable e, String msg) {
          // A failure loading the latest class is only logged, and the view gets no callback.
          Logger.i("HomeChinese","获取列表时出问题");
        }

        @Override
        public void onLoad() {
        getLastClass(pullToRefresh);
        }
      };

      BaseApiClient.getInstance().create(IShoppingApi.class)
          .getLastClass()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(new ResultMap<>())
          .subscribe(subscriber);
    }
}
