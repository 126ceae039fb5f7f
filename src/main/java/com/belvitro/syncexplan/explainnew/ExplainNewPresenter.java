/*
 * Issues the explain screen's network calls on RxJava, running each request on the io scheduler
 * and delivering its result on the Android main thread. getExplain passes the loaded list to the
 * view and switches the view to content or error. preview sends a request whose result is ignored.
 * addGold requests a reward and, on success, posts AddFlowerEvent on RxBus. Each call replaces the
 * inherited subscriber field with a new subscriber, so that field only ever refers to the latest
 * request.
 */
package com.belvitro.syncexplan.explainnew;

import android.util.Log;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExplainNewPresenter extends BasePresenter<ExplainNewView,List<Explain>>{

    public void getExplain(String se_id){
        subscriber =new RxSubscriber<List<Explain>>() {
            @Override
            public void _onNext(List<Explain> explains) {
                // getView() is checked in each callback because the view may be gone by the time
                // the reply arrives. With a null view the result is simply dropped.
                if(getView()!=null){
                    getView().setData(explains);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if(getView()!=null){
                    // false is the pullToRefresh flag of MvpLceView's showError, which marks this
                    // as an error on a normal load rather than on a refresh.
                    getView().showError(e,false);
                }
            }

            // onLoad reissues the same request with the same se_id, building a fresh subscriber.
            @Override
            public void onLoad() {
                getExplain(se_id);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class).getmodbysection(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }
    public void preview(String hwid,String se_id,String module){
        // An empty hwid or se_id skips the call entirely. module is sent without any check.
        if(StringUtils.isEmpty(hwid)||StringUtils.isEmpty(se_id)){
            return;
        }
        // The success and error handlers are both empty, so the caller learns nothing about the
        // outcome. The raw type fits because the payload is never read.
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object jsonNull) {

            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                preview(hwid,se_id,module);
            }
        };
        // The service takes its arguments in a different order from this method: se_id, module,
        // hwid.
        BaseApiClient.getInstance().create(ISyncExplanApi.class).preview(se_id,module,hwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    public void addGold(String type){
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                // The event carries no data. RxBus listeners learn only that the reward call
                // succeeded; errors are just logged.
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "add_onError: " + e.getMessage()+"_msg:"+msg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);

    }
}
