/*
 * Fetches the regions for a given level and parent ID and reports the outcome to the view. It
 * shows loading first, then calls setData and showContent on success or showError on failure. The
 * response is unwrapped by ResultMap and scheduled through RxSchedulers before subscription, and
 * the constructor ignores its context.
 */
package com.belvitro.article.contribute.userinfo.regional;

import android.content.Context;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.Regional;

import java.util.List;

public class RegionalPresenter extends BasePresenter<RegionalView,List<Regional>> {

    public RegionalPresenter(Context context) {

    }

    public void getRegional(final String type,final String pid){
        getView().showLoading(false);
        // The new subscriber replaces the inherited field; its onLoad re-issues the same request
        // with the captured type and pid.
        subscriber=new RxSubscriber<List<Regional>>() {
            @Override
            public void _onNext(List<Regional> regionals) {
                getView().setData(regionals);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable t, String msg) {
                // The false argument tells the Mosby view that the error did not come from a
                // pull-to-refresh.
                getView().showError(t,false);

            }

            @Override
            public void onLoad() {
                getRegional(type,pid);
            }
        };

        BaseApiClient.getInstance().create(ApiService.class)
                .getRegional(type,pid)
                .map(new ResultMap<List<Regional>>())
                .compose(RxSchedulers.<List<Regional>>applySchedulers())
                .subscribe(subscriber);
    }
}
