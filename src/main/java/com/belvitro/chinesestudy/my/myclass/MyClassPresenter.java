/*
 * Drives the class screen: each method fires one ApiClient request on the io scheduler, maps the
 * HttpResult on the main thread, and sends data or errors to the attached MyClassView or to
 * toasts. Every call stores its RxSubscriber in the shared subscriber field, replacing the one set
 * by any earlier call. Both changeTeacher overloads submit a class change and close the passed
 * activity on success, but only the open-class overload also posts a HomeMyEvent on RxBus.
 */
package com.belvitro.chinesestudy.my.myclass;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.my.change.teacher.ChangeClass;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyClassPresenter extends BasePresenter<MyClassView, MyClass> {


    public void getMyClass() {
        getView().showLoading(false);
        // The view may be detached by the time the response arrives, so these callbacks check
        // getView() before touching it.
        subscriber = new RxSubscriber<MyClass>() {
            @Override
            public void _onNext(MyClass mc) {
                if (getView() != null) {
                    getView().setData(mc);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            // onLoad re-runs getMyClass, which builds a fresh subscriber and a new request.
            @Override
            public void onLoad() {
                getMyClass();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMyClass().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<HttpResult<MyClass>, MyClass>() {
            @Override
            public MyClass call(HttpResult<MyClass> result) {
                // 200 and 300 both count as success
                if (result.getCode() == 200 || result.getCode() == 300) {
                    return result.getData();
                } else {
                    // Codes other than 200 or 300, for example 500, end the stream here, and the
                    // exception carries code and descb to _onError, which shows the error state
                    // instead of content.
                    throw new ResultException(result.getCode(), result.getDescb());
                }
            }
        }).subscribe(subscriber);

    }

    /**
     * 获取可更换班级，
     */
    public void getChangeClass() {
        subscriber = new RxSubscriber<ChangeClass>() {
            @Override
            public void _onNext(ChangeClass cc) {
                getView().setChange(cc);
            }

            @Override
            public void _onError(Throwable e, String message) {
                // A failed lookup reaches the view as a null ChangeClass, so setChange has to
                // accept null.
                getView().setChange(null);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getChangeClass().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<ChangeClass>()).subscribe(subscriber);

    }

    //提交更换教师， 加入新开放班级
    public void changeTeacher(MyClassActivity context, String tcId, String classId) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object data) {
                ToastUtil.show("更换成功");
                // The HomeMyEvent goes out before finish(), so RxBus subscribers hear of the
                // change while this activity closes.
                RxBus.getInstance().post(new HomeMyEvent());
                context.finish();
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }
        };
        // classId is passed first and tcId second, the reverse of this method's parameter order.
        ApiClient.getInstance().getChineseStudyApi().changeClassOpen(classId, tcId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<>()).subscribe(subscriber);
    }

    //提交更换教师， 加入新班级
    public void changeTeacher(MyClassActivity context, String tc_id, String class_id,String method) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object data) {
                ToastUtil.show("申请加入班级成功");
                context.finish();
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            // onLoad resubmits the same join request with the same arguments.
            @Override
            public void onLoad() {
                changeTeacher(context,tc_id,class_id,method);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().changeTeacher(tc_id, class_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<>()).subscribe(subscriber);
    }

}
