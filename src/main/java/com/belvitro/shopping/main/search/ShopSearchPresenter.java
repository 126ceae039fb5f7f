/*
 * Drives the search screen's network calls: search, cart count, add-to-cart, and loading or
 * clearing search history. Each method builds an RxSubscriber and stores it in the subscriber
 * field inherited from BasePresenter, replacing whatever that field held. It then subscribes it to
 * an IShoppingApi observable that runs on the io scheduler, switches to the main thread and is
 * unwrapped by ResultMap. Results reach the attached ShopSearchView or go out as EventBus events,
 * and each callback that touches the view first checks getView() for null.
 */
package com.belvitro.shopping.main.search;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.EventBean;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.main.live.LiveList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopSearchPresenter extends BasePresenter<ShopSearchView, List<LiveList>> {

    /**
     * 商品搜索
     */
    public void getShopSearch(String page, String searchWord) {
        // This call comes before any null check, so getShopSearch needs an attached view; true is
        // Mosby's pull-to-refresh flag.
        getView().showLoading(true);
        subscriber = new RxSubscriber<List<LiveList>>() {
            @Override
            public void _onNext(List<LiveList> list) {
                if (getView() != null) {
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // On failure the view gets null data and the content state, not showError, so
                    // its setData must accept null.
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void onLoad() {
                // onLoad issues the same request again with the same page and search word.
                getShopSearch(page, searchWord);
            }
        };
        // map sits after observeOn, so ResultMap unwraps the response on the main thread before
        // _onNext sees it.
        BaseApiClient.getInstance().create(IShoppingApi.class).getShopSearch(page,searchWord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 获取购物车数量
     */
    public void getShoppingNum() {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String shopNum) {
                if (getView() != null) {
                    getView().getShoppingNum(shopNum);
                    // Posted sticky so a subscriber that registers later still gets the latest
                    // count; nothing is posted when no view is attached.
                    EventBus.getDefault().postSticky(new EventBean("shoppingNum", shopNum));
                }
            }

            // Failures are dropped; the view is not told and keeps whatever count it showed.
            @Override
            public void _onError(Throwable e, String msg) {
            }

            @Override
            public void onLoad() {
                getShoppingNum();
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).getShoppingNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 添加到购物车
     */
    public void addShopping(Context context, String ClassId) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object s) {
                if (getView() != null) {
                    Toast.makeText(context, "\u6dfb\u52a0\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // flushNum is a plain, non-sticky post, so only subscribers already registered
                    // are told to refresh.
                    EventBus.getDefault().post(new EventBean("flushNum"));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // A failure whose message equals this fixed text is shown as a toast; any
                    // other failure goes to showError with pull-to-refresh false.
                    if ("\u5df2\u5728\u8d2d\u7269\u8f66".equals(msg)) {
                        Toast.makeText(context, "\u5df2\u5728\u8d2d\u7269\u8f66", Toast.LENGTH_SHORT).show();
                    } else {
                        getView().showError(e, false);
                    }
                }
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).addShopping(ClassId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Loads saved search history into the view; failures are ignored and onLoad repeats the
     * request.
     */
    public void getSearchRecord(){
        subscriber=new RxSubscriber<List<SearchRecordBean>>() {
            @Override
            public void _onNext(List<SearchRecordBean> searchRecordBeen) {
                if (getView()!=null){
                    getView().getSearchRecord(searchRecordBeen);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }

            @Override
            public void onLoad() {
                getSearchRecord();
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).getSearchRecord()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>()).subscribe(subscriber);
    }

    /**
     * Clears search history; success calls deleteSuccess and failure shows the error.
     */
    public void deleteSearchRecord(){
        subscriber=new RxSubscriber<String>() {
            @Override
            public void _onNext(String sr) {
                if (getView()!=null){
                    getView().deleteSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null) getView().showError(e, false);
            }

            @Override
            public void onLoad() {
                deleteSearchRecord();
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).deleteSearchRecord()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>()).subscribe(subscriber);
    }
}
