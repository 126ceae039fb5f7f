/*
 * Fetches catalogue data and saves the last section for a CatalogueView, each method following one
 * pattern: build an RxSubscriber, store it in the inherited subscriber field, then run an
 * ISyncExplanApi request on the io scheduler and deliver results on the main thread. getUnitlist
 * and getlist fill the view with a Unitlist and move it between loading, content and error states.
 * saveLastedSection shows no loading state and on success only asks the view to run
 * getLastSection. Every call overwrites subscriber, so the field holds only the most recently
 * started request.
 */
package com.belvitro.syncexplan.catalogue;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CataloguePresenter extends BasePresenter<CatalogueView, Unitlist> {
    public void getUnitlist() {
        // The view may be detached before or during the request, so every view call here and in
        // the callbacks is guarded.
        if (getView() != null) {
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber<Unitlist>() {

            @Override
            public void _onNext(Unitlist unitlist) {
                if (getView() != null) {
                    getView().setData(unitlist);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            // onLoad calls getUnitlist again, so a reload repeats the whole flow from the loading
            // state.
            @Override
            public void onLoad() {
                getUnitlist();
            }
        };
        // Because map comes after observeOn, ResultMap runs on the main thread before subscriber
        // receives its value.
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getUnitlist("5.0.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Unitlist>())
                .subscribe(subscriber);
    }

    /**
     * Success leads straight to the view's getLastSection, and onLoad repeats the save with the
     * captured seid.
     */
    public void saveLastedSection(final String seid) {
        subscriber = new RxSubscriber<String>() {

            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().getLastSection();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                saveLastedSection(seid);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .saveLastedSection(seid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * Same flow as getUnitlist but scoped by mid, which onLoad captures for the repeat call; it
     * sends the same fixed string argument as getUnitlist.
     */
    public void getlist(final String mid) {
        if (getView() != null) {
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber<Unitlist>() {

            @Override
            public void _onNext(Unitlist unitlist) {
                if (getView() != null) {
                    getView().setData(unitlist);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getlist(mid);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getlist(mid, "5.0.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Unitlist>())
                .subscribe(subscriber);
    }
}
