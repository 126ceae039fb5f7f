/*
 * Runs the network calls for the phone-change screen and reports back through ChangePhoneView.
 * getAuth requests a verification code, and updatePhone submits the new number with the code. When
 * the server answers updatePhone with error code 201, the view asks the user, whose choice
 * triggers changeWithSkip or changeWithUnSkip; these send "0" or "1" as the last argument of
 * updatePhone2. A success with stu_ equal to "1" stores the new number, clears the user info and
 * restarts at the login screen. Every call replaces the subscriber field inherited from the base
 * presenter.
 */
package com.belvitro.chinesestudy.my.change.phone;

import android.content.Context;
import android.content.Intent;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.model.ChangePhone;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangePhonePresenter extends BasePresenterA<ChangePhoneView> {
    public ChangePhonePresenter(Context context) {
        super(context);
    }

    /**
     * phone is the number the code goes to; ticket and randStr come from the captcha result, and
     * the device's Android id is sent with them. A non-200 code throws ResultException inside map,
     * so the stream ends in error instead of reaching _onNext. On 200 the countdown starts inside
     * map, which already runs on the main thread because observeOn comes before it.
     */
    public void getAuth(final String phone, String ticket, String randStr) {

        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().jump2Auth();
                }

            }

            @Override
            public void _onError(Throwable e, String error) {
                if (getView() != null) {
                    getView().showTipPhone(error);
                }


            }
        };

        ApiClient.getInstance().getChineseStudyApi()
                .getVerificationCode_QQ_007(phone,"3", CommonUtil.getAndroidId(BaseApplication.getAppContext()),
                        ticket,randStr,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HttpResult, Object>() {
                    @Override
                    public Object call(HttpResult httpResult) {
                        if (httpResult.getCode() != 200) {
                            throw new ResultException(httpResult.getCode(), httpResult.getDescb());
                        } else {
                            getView().change2Time();
                            return httpResult;
                        }

                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Shows the progress dialog first and hides it on every outcome that still has a view. A
     * result with stu_ "1" means the student account changed; any other value shows a failure tip.
     */
    public void updatePhone(final Context context, final String newPhone, final String auth) {
        getView().showDialog();
        subscriber = new RxSubscriber<ChangePhone>() {
            @Override
            public void _onNext(ChangePhone changePhone) {
                // stu_ is compared from the constant side, so a null stu_ counts as failure rather
                // than throwing.
                if ("1".equals(changePhone.getStu_())) {
                    //只更改了学生端
                    SharedObj.setUserNum(context,newPhone);
                    CommonUtil.clearUserInfo();
                    // CLEAR_TOP removes the activities above an existing login screen in the back
                    // stack, if one is there.
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    //注意本行的FLAG设置
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ToastUtil.show("更换成功");

                } else {
                    if(getView()==null) return;
                    getView().showTipPhone("更换失败");
                }
                if(getView()==null) return;
                getView().hideDialog();



            }

            @Override
            public void _onError(Throwable e, String error) {
                if(getView()==null) return;
                getView().hideDialog();
                getView().showTipPhone(error);
            }

            // Error code 201 opens the teacher-account question instead of a tip; other codes go
            // to the base handling.
            @Override
            public void onResultError(Throwable e, int errcode, String error) {
                if(getView()==null) return;
                getView().hideDialog();
                if(errcode==201){
                    getView().showTip(newPhone,auth);
                }else{
                    super.onResultError(e,errcode,error);
                }


            }

            // onLoad repeats the same request with the same arguments.
            @Override
            public void onLoad() {
                updatePhone(context,newPhone,auth);
            }

        };
        ApiClient.getInstance().getChineseStudyApi().updatePhone1(newPhone, auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ChangePhone>())
                .subscribe(subscriber);

    }

    /**
     * Sends "1" as the last updatePhone2 argument. Both success branches do the same work, so any
     * result with stu_ "1" ends at the login screen whatever tea_ holds. No progress dialog is
     * shown for this call.
     */
    public void changeWithUnSkip(final String newPhone, final String auth) {
        subscriber = new RxSubscriber<ChangePhone>() {
            @Override
            public void _onNext(ChangePhone changePhone) {
                if ("1".equals(changePhone.getStu_()) && "1".equals(changePhone.getTea_())) {
                    //全部更新成功
                    CommonUtil.clearUserInfo();
                    // Here the user info is cleared before the new number is stored, the reverse
                    // of the order in updatePhone.
                    SharedObj.setUserNum(context, newPhone);
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    //注意本行的FLAG设置
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ToastUtil.show("更换成功");


                } else if ("1".equals(changePhone.getStu_())) {
                    //只更改了学生端
                    CommonUtil.clearUserInfo();
                    SharedObj.setUserNum(context, newPhone);
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    //注意本行的FLAG设置
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ToastUtil.show("更换成功");

                } else {
                    getView().showTipPhone("更换失败");
                }


            }

            @Override
            public void _onError(Throwable e, String error) {
                if(getView()==null) return;
                getView().showTipPhone(error);
            }

            @Override
            public void onLoad() {
                changeWithUnSkip(newPhone, auth);
            }

        };
        ApiClient.getInstance().getChineseStudyApi().updatePhone2(newPhone, auth, "1", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ChangePhone>())
                .subscribe(subscriber);
    }

    /**
     * Works like changeWithUnSkip, but sends "0" as the last argument and shows and hides the
     * progress dialog around the call.
     */
    public void changeWithSkip(final String newPhone, final String auth) {
        getView().showDialog();
        subscriber = new RxSubscriber<ChangePhone>() {
            @Override
            public void _onNext(ChangePhone changePhone) {
                if ("1".equals(changePhone.getStu_())) {
                    //只更改了学生端
                    CommonUtil.clearUserInfo();
                    SharedObj.setUserNum(context, newPhone);
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    //注意本行的FLAG设置
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    ToastUtil.show("更换成功");
                } else {
                    getView().hideDialog();
                    getView().showTipPhone("更换失败");
                }
                if(getView()==null) return;
                getView().hideDialog();

            }

            @Override
            public void _onError(Throwable e, String error) {
                if(getView()==null) return;
                getView().hideDialog();
                getView().showTipPhone(error);
            }

            @Override
            public void onLoad() {
                changeWithSkip(newPhone, auth);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().updatePhone2(newPhone, auth, "1", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ChangePhone>())
                .subscribe(subscriber);

    }
}
