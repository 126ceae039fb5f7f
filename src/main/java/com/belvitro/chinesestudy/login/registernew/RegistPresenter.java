/*
 * Runs sign-up as a chain: newRegist posts the form and on success stores the phone and a
 * first-registration flag, then signIn fetches the user's role with a signed request and saves the
 * session before opening MainActivity. getNewAuth asks for an SMS code with a ticket and randstr
 * and on success starts the view's countdown. Every call replaces the shared subscriber field, so
 * signIn's subscriber supersedes the register one it is started from.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.Md5Util;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.model.Role;

import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registers with phone, SMS code and password (register_change_fast), then signs the new user in
 * (select_user) and opens the main screen, which greets a first registration.
 */
public class RegistPresenter extends BasePresenterA<RegistView> {

    public RegistPresenter(Context context) {
        super(context);
    }

    /**
     * 注册
     */
    public void newRegist(final String phone, String auth, String pwd, String uname) {
        subscriber = new RxSubscriber<UserId>() {
            @Override
            public void _onNext(UserId userId) {
                // The phone and first-registration flag are stored before signIn, so they stay set
                // even if signing in then fails.
                SharedObj.setUserNum(context, phone);
                SharedObj.setFirstRegist(true);
                signIn(userId.getU_id());
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Register errors go to the auth tip, showing the server's message as is.
                if (getView() != null) {
                    getView().showAuth(message);
                }
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .newRegist(phone, auth, pwd, uname, CommonUtil.getAppChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<UserId>())
                .subscribe(subscriber);
    }

    /**
     * The new user's session: cookie, log-in flag, avatar, grade kind and push alias.
     */
    private void signIn(final String u_id) {
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role role) {
                SharedObj.setLog(context, true);
                SharedObj.setUserId(context, role.getU_id());
                // Only grade type "1" counts as elementary; any other value, null included, stores
                // false.
                SharedObj.setElementary(context, "1".equals(role.getU_gradetype()));
                // Push is resumed if stopped, before the alias is set for the new user.
                if (JPushInterface.isPushStopped(App.getContext())) {
                    JPushInterface.resumePush(App.getContext());
                }
                // The main screen opens only while the view is attached; the session is already
                // saved either way.
                if (getView() != null) {
                    getView().setAlias(role.getU_id());
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("index", 0);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so back from the main
                    // screen cannot return to registration.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Any sign-in failure, including a non-200 code thrown below, ends in this generic
                // toast; the account was already created by then.
                ToastUtil.show("登录失败,请稍候重试");
            }
        };
        // The timestamp is the current time in seconds, formatted by DateUtil with pattern "4"
        // before signing.
        String time = DateUtil.getBirthtime((System.currentTimeMillis()) / 1000 + "", "4");
        // The signature is the MD5 of u_id, that time string and a fixed suffix, sent in
        // lowercase.
        String sign = Md5Util.md5(u_id + time + "yxedu80");
        ApiClient.getInstance().getChineseStudyApi().roles(u_id, sign.toLowerCase(), CommonUtil.getAdaverNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> response) {
                        // A non-200 code becomes a ResultException, which reaches _onError instead
                        // of _onNext.
                        if (response.body().getCode() != 200) {
                            throw new ResultException(response.body().getCode(), response.body().getDescb());
                        }
                        // Every Set-Cookie header is joined with a trailing ";", e.g. "a=1" and
                        // "b=2" become "a=1;b=2;"; no headers give an empty string.
                        List<String> cookieHeaders = response.headers().values("Set-Cookie");
                        StringBuffer cookieValue = new StringBuffer();
                        for (String cookie : cookieHeaders) {
                            cookieValue.append(cookie + ";");
                        }
                        SharedObj.setCookie(context, cookieValue.toString());
                        // The avatar is saved here inside map, because only this step still has
                        // the full response.
                        SharedObj.setUserImg(context, response.body().getData().getU_headerimg());
                        return response.body().getData();
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 带校验票据获取验证码 (type "1": register).
     */
    public void getNewAuth(String phone, String ticket, String randstr) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().change2Time();
                    getView().jump2Auth();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showTipPhone(message);
                }
            }
        };
        // "1" asks for a registration code; the device's Android id is sent with the phone, ticket
        // and randstr.
        ApiClient.getInstance().getChineseStudyApi()
                .getVerificationCode_QQ_007(phone, "1", CommonUtil.getAndroidId(BaseApplication.getAppContext()), ticket, randstr, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }
}
