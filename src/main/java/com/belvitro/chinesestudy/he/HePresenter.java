/*
 * Runs the login chain for HeActivity through ApiClient with RxJava. getUidandLogin exchanges an
 * app token for a uid, then selectRole fetches that uid's roles. With one role it logs in
 * directly, and with several it lets the user pick in RoleDialog. getUserInfofromHebei gets a uid
 * in one step and goes straight to login. login sends the uid with an MD5 signature; on code 200
 * it saves the cookie and profile in SharedObj, registers the push alias and moves to the main
 * screen. Each request overwrites the shared subscriber field, and most failures show a toast and
 * exit the app.
 */
package com.belvitro.chinesestudy.he;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.Md5Util;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.RoleDialog;
import com.belvitro.chinesestudy.model.HebeiUid;
import com.belvitro.chinesestudy.model.MultiRole;
import com.belvitro.chinesestudy.model.Role;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HePresenter extends BasePresenterA<HeView> {
    public HePresenter(Context context) {
        super(context);
    }

    /**
     * A null or empty role list toasts and stops, one role logs in at once, and more than one
     * opens RoleDialog, where cancel exits the app.
     */
    public void selectRole(String uid) {
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(MultiRole mroles) {
                final List<SignIn.UsersBean> roles = mroles.getRole_list();
                if (null == roles || roles.size() == 0)
                    ToastUtil.show("登录失败,请稍候重试");
                else if (roles.size() == 1) {
                    login(roles.get(0).getU_id());
                } else {
                    RoleDialog dialog = new RoleDialog(context, R.style.dialog_notitle, roles);
                    dialog.show();
                    dialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int position) {
                            login(roles.get(position).getU_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void onConcel(Dialog dialog) {
                            dialog.dismiss();
                            App.getInstance().exit();
                        }
                    });
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }

        };
        // The request runs on the io scheduler and is observed on the main thread, so the dialog
        // and toasts can be shown from _onNext.
        ApiClient.getInstance().getChineseStudyApi().getrolelist("1", uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<MultiRole>handleResult()).subscribe(subscriber);
    }

    public void login(final String uid) {
        // _onNext is empty because all success handling happens in the map step below.
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role result) {

            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }
        };
        final String channel = CommonUtil.getAppChannel();
        // Signature: MD5 of the uid, then getBirthtime of the current Unix seconds (as a string)
        // with "4", then a fixed string; it is lowercased before sending.
        String bir= Md5Util.md5(uid+DateUtil.getBirthtime(System.currentTimeMillis() / 1000+"","4")+ "SALT_PLACEHOLDER");
        String userType = "1";
        // Channel "guangxi" sends userType "2", "hebei" sends "3", anything else sends "1"; a
        // switch on a String needs channel to be non-null.
        switch (channel) {
            case "guangxi":
                userType = "2";
                break;
            case "hebei":
                userType = "3";
                break;
        }
        ApiClient.getInstance().getChineseStudyApi().roles(uid, bir.toLowerCase(), userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> result) {
                        if (result.body().getCode() == 200) {
                            // Joins every Set-Cookie value with ";", e.g. ["a=1; Path=/", "b=2"]
                            // gives "a=1; Path=/;b=2", which is saved as the single stored cookie.
                            List<String> cookie = result.headers()
                                    .values("Set-Cookie");
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < cookie.size(); i++) {
                                String s = cookie.get(i);
                                if (i != cookie.size() - 1)
                                    sb.append(s + ";");
                                else
                                    sb.append(s);
                            }

                            SharedObj.setCookie(context, sb.toString());
                            SharedObj.setLog(context, true);
                            SharedObj.setUserImg(context, result.body().getData().getU_headerimg());
                            // Push is resumed if it was stopped, before the alias is set on it.
                            if (JPushInterface.isPushStopped(App.getContext())) {
                                JPushInterface.resumePush(App.getContext());
                            }
                            getView().setAlias(result.body().getData().getU_id());
                            getView().skip2Main();
                            SharedObj.setUserId(context, result.body().getData().getU_id());
                            // u_gradetype "1" marks the user as elementary; any other value clears
                            // the flag.
                            if ("1".equals(result.body().getData().getU_gradetype()))
                                SharedObj.setElementary(context, true);
                            else SharedObj.setElementary(context, false);
                            return result.body().getData();
                        }
                        // Code 202 and every other non-200 code both throw a ResultException with
                        // the server's code and description, which ends in the subscriber's error
                        // path.
                        if(result.body().getCode()==202){
                        throw  new ResultException(202, result.body().getDescb());
                        }

                        throw new ResultException(result.body().getCode(), result.body().getDescb());
                    }
                }).subscribe(subscriber);
    }

    /**
     * The token is sent to getUid with type "3"; the uid that comes back goes on to selectRole.
     */
    public void getUidandLogin(final String appToken, String userType) {
        subscriber = new RxSubscriber<String>() {

            @Override
            public void _onNext(String uid) {
                selectRole(uid);
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
                // Waits 2000 ms before exiting so the error toast stays visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        App.getInstance().exit();
                    }
                }, 2000);
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                // Code 400 shows the blocking profile dialog while a view is attached; every other
                // code gets the base handling.
                if (code == 400&&getView() != null) {
                    getView().showErrorTips();
                }else super.onResultError(e, code, message);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getUid(appToken, "3").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * The subscriber gets the whole response envelope and checks it itself: a code other than 200
     * or missing data toasts the server description and exits. Otherwise the uid goes to login.
     * _onError here only shows a toast and does not exit.
     */
    public void getUserInfofromHebei(final String appToken, String userType) {
        subscriber = new RxSubscriber<HttpResult<HebeiUid>>() {
            @Override
            public void _onNext(HttpResult<HebeiUid> hequ) {
                HebeiUid body = hequ.getData();
                if (hequ.getCode() != 200 || body == null) {
                    ToastUtil.show(hequ.getDescb());
                    App.getInstance().exit();
                    return;
                }
                login(body.getU_id());
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                if (code == 400&&getView() != null) {
                    getView().showErrorTips();
                }else super.onResultError(e, code, message);
            }
        };
        // Sends the token, the user type and "1", with the threading set by
        // RxSchedulers.applySchedulers.
        ApiClient.getInstance().getChineseStudyApi().getUserInfofromHebei(appToken, userType, "1")
                .compose(RxSchedulers.<HttpResult<HebeiUid>>applySchedulers())
                .subscribe(subscriber);
    }

}
