/*
 * Fetches the check-in record for MyPunchView and opens the check-in rule dialog. getPunch shows
 * the loading state and stores a new subscriber in the inherited subscriber field. It runs the API
 * call on the IO scheduler, delivers results on the Android main thread and unwraps them through
 * ResultMap. Success hands data to the view and shows content; an error shows the error state.
 * Both steps happen only while a view is attached.
 */
package com.belvitro.chinesestudy.my.mypunch;

import android.content.Context;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.PunchRuleDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPunchPresenter extends BasePresenter<MyPunchView,MyPunch> {
    public void showHelp(Context context) {
        // A new dialog with the no-title style is built on every call.
        new PunchRuleDialog(context,R.style.dialog_notitle).show();
    }

    //获取打卡数据
    public void getPunch(){
        // getView is not checked here, so getPunch needs an attached view, unlike the callbacks
        // below.
        getView().showLoading(false);
        subscriber = new RxSubscriber<MyPunch>() {
            @Override
            public void _onNext(MyPunch myPunch) {
                // The response arrives later, and the view may have detached by then.
                if(getView() != null){
                    getView().setData(myPunch);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorCode) {
                if(getView() != null){
                    getView().showError(e,false);
                }
            }

            @Override
            public void onLoad() {
                getPunch();
            }
        };
        // map comes after observeOn, so ResultMap's unwrapping also runs on the main thread.
        ApiClient.getInstance().getChineseStudyApi().getMyPunch().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MyPunch>())
                .subscribe(subscriber);
    }
}
