/*
 * Fetches the park screen's data and reports it to ChineseParkView: the section contents, the park
 * video, a count that can be read and decreased, garden info and the gold/flower rewards. Each
 * request runs on an IO thread, is unwrapped by ResultMap and is delivered on the main thread.
 * Every method except addGold stores its subscriber in the shared subscriber field inherited from
 * BasePresenter, so starting one request replaces the reference held for the previous one.
 * Callbacks check getView() because the view may detach before a response arrives.
 */
package com.belvitro.syncexplan.explain3.park;

import android.util.Log;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChineseParkPresenter extends BasePresenter<ChineseParkView, ChinesePark> {
    public void getChinesePark(final String sectionId){
        // The false argument tells the LCE view this is not a pull-to-refresh load.
        if(getView()!=null)getView().showLoading(false);
        subscriber = new RxSubscriber<ChinesePark>(){
            @Override
            public void _onNext(ChinesePark chinesePark) {
                if (getView() != null) {
                    getView().setData(chinesePark);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            // onLoad re-issues the same request with the captured sectionId.
            @Override
            public void onLoad() {
                getChinesePark(sectionId);
            }
        };
        // Here map comes before observeOn, so unwrapping runs on the IO thread. The later methods
        // map after observeOn, which runs ResultMap on the main thread.
        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .getChinesePark(sectionId)
                .subscribeOn(Schedulers.io())
                .map(new ResultMap<ChinesePark>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void getParkVideo(final String se_id){
        if(getView()!=null)getView().showLoading(false);
        subscriber=new RxSubscriber<ParkVideoBean>() {
            @Override
            public void _onNext(ParkVideoBean parkVideoBean) {
                if(getView()!=null){
                    getView().getParkVideo(parkVideoBean);
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if(getView()!=null){
                    // a missing video object means there is no park video
                    if("Attempt to invoke virtual method 'java.lang.String com.belvitro.syncexplan.explain3.park.ParkVideoBean$VideoBean.getFaceImg()' on a null object reference".equals(s)){
                        getView().getParkNo();
                    }else{
                        getView().showError(e, false);
                    }
                }
            }

            @Override
            public void onLoad() {
                getParkVideo(se_id);
            }
        };
        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .getParkVideo(se_id)
                .subscribeOn(Schedulers.io())
                .map(new ResultMap<ParkVideoBean>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    
    public void getNumber() {
        if (getView() != null) {
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    // Gson deserialises an untyped JSON number as Double, hence the cast. intValue
                    // truncates, so 3.0 becomes 3 and 2.9 would become 2.
                    Double number = (Double) o;
                    getView().getNumberSuccess(number.intValue());
                }
            }

            @Override
            public void _onError(Throwable e, String s) {

            }

            @Override
            public void onLoad() {
                getNumber();
            }
        };

        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .getNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);


    }


    /**
     * Runs without a loading state. Its onLoad calls getNumber rather than decreaseNumber, so a
     * reload refreshes the count instead of repeating the decrement.
     */
    public void decreaseNumber() {

        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {

            }

            @Override
            public void _onError(Throwable e, String s) {

            }

            @Override
            public void onLoad() {
                getNumber();
            }
        };

        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .decreaseNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Shows no loading state, but a success still switches the view to content.
     */
    public void getGardenInfo(final String seid){
        subscriber=new RxSubscriber<GardenInfo>() {
            @Override
            public void _onNext(GardenInfo gardenInfo) {
                if(getView()!=null){
                    getView().getvGradeInfo(gardenInfo);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if(getView()!=null){
                    getView().showError(e,false);
                }
            }

            @Override
            public void onLoad() {
                getGardenInfo(seid);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class).getGardeninfo(seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<GardenInfo>())
                .subscribe(subscriber);
    }
    /**
     * Uses a local subscriber rather than the shared field, so a pending request's subscriber
     * reference is not replaced. On success it broadcasts an AddFlowerEvent through RxBus for
     * whatever listens elsewhere, and it does not notify this view.
     */
    public void addGold(String id) {
        RxSubscriber subscribe = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {

                RxBus.getInstance().post(new AddFlowerEvent());

            }

            @Override
            public void _onError(Throwable e, String s) {
            }
        };

        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscribe);
    }
    /**
     * The log line sits outside the null check, so it runs even after the view has detached.
     */
    public void successAddGold(String id) {
        subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean successAddGoldBean) {
                if (getView() != null) {
                    getView().setSuccessAddGold(successAddGoldBean);
                }
                Log.i("TAG", "_onNext: "+successAddGoldBean.getNum());
            }

            @Override
            public void _onError(Throwable e, String s) {
                Log.i("TAG", "_onError: "+e.getMessage()+"msg"+s);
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
