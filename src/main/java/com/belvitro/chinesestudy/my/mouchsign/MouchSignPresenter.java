/*
 * Fetches the subscription record and sends the cancel request, each off the main thread, and
 * reports through MouchSignView. getData drives the loading, content and error states.
 * appalipay_unsign reports only success to the view and shows errors as a toast. Both methods
 * replace the shared subscriber field.
 */
package com.belvitro.chinesestudy.my.mouchsign;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MouchSignPresenter extends BasePresenter<MouchSignView,MouchSign> {
    public void getData(final boolean pullToRefresh){
        // This call has no null check, so getData must run while a view is attached. The callbacks
        // below do check, since the view may detach before the response arrives.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<MouchSign>() {
            @Override
            public void _onNext(MouchSign mouchSigns) {
                if (getView()!=null){
                    getView().setData(mouchSigns);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView()!=null){
                    // Passes back the same pullToRefresh flag that started this load.
                    getView().showError(e,pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // A retry repeats the load with the original flag.
                getData(pullToRefresh);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMySignInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }
    public void appalipay_unsign(){
        subscriber = new RxSubscriber<MouchCancel>() {
            @Override
            public void _onNext(MouchCancel mouchCancel) {
                // Only the validto string of the response reaches the view.
                if (getView()!=null)getView().cancleSucc(mouchCancel.getValidto());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                appalipay_unsign();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().appalipay_unsign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }
}
