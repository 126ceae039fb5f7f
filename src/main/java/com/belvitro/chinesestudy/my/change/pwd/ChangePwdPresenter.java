/*
 * Runs the two network calls of the change-password screen and reports results through
 * ChangePwdView. getAuth requests a verification code with a captcha ticket and, on success,
 * starts the view's countdown and focuses the code field. sure submits the code and new password,
 * then stores the password and returns to login on success. Both put their RxSubscriber in the
 * inherited subscriber field, so a new call replaces the previous one there.
 */
package com.belvitro.chinesestudy.my.change.pwd;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangePwdPresenter extends BasePresenterA<ChangePwdView> {
    public ChangePwdPresenter(Context context) {
        super(context);
    }

    /**
     * 发送验证码
     *
     * @param ticket
     * @param phone
     */
    public void getAuth(String phone ,String ticket ,String randStr) {
        // Each view call is guarded because the screen may be gone when the response arrives.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if(getView()!=null){
                    ToastUtil.show("发送成功");
                    getView().change2Time();
                    getView().jump2Auth();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onResultError(Throwable e, int code, String msg) {
                // A 401 result code is dropped without a tip; any other code shows its message
                // under the code field.
                if (code == 401) {
                    return;
                }
                if(getView()!=null){
                    getView().showTipAuth(msg);
                }
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .getVerificationCode_QQ_007(phone , "3",
                        CommonUtil.getAndroidId(BaseApplication.getAppContext()), ticket ,randStr,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HttpResult, Object>() {
                    @Override
                    public Object call(HttpResult msg) {
                        // Any code other than 200 becomes a ResultException, which sends the
                        // response down the error path instead of _onNext.
                        if (msg.getCode() != 200) {
                            throw new ResultException(msg.getCode(), msg.getDescb());
                        }
                        return msg;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 确认修改
     *
     * @param auth
     * @param newpwd
     */
    public void sure(final Context context , final String auth , final String newpwd) {
        // Requires an attached view, since getView() is used here without a check.
        getView().showDialog();
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                ToastUtil.show("修改成功");
                // On success the new password is saved, stored user data cleared and login opened
                // with CLEAR_TOP; context must be the ChangePwdActivity, because it is cast and
                // finished here.
                SharedObj.setPassWord(context , newpwd);
                CommonUtil.clearUserInfo();
                Intent intent = new Intent(context,LoginNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((ChangePwdActivity)context).finish();
                if(getView()==null){
                    return;
                }
                // hideDialog runs after finish and only if the view is still attached.
                getView().hideDialog();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // On failure the dialog closes and the error message appears under the password
                // field.
                if(getView()!=null){
                    getView().hideDialog();
                    getView().showTipPwd(msg);
                }
            }

            // Re-runs sure with the same context, code and password, showing the dialog again and
            // sending a fresh request.
            @Override
            public void onLoad(){
                sure(context , auth ,newpwd);
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .changePwd(newpwd , auth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
