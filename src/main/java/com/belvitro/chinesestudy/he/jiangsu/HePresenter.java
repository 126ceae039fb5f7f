/*
 * Runs the sign-in flows for this screen. getUserInfofromJiangsu, selectRole and
 * getUserInfofromHebei each turn an external token into one or more account ids, and login then
 * signs in one account. With a single account it logs in directly, with several a RoleDialog lets
 * the user pick one, and an empty list, a cancel or an error exits the whole app. Each method
 * replaces the inherited subscriber field, so that field refers only to the most recent request.
 */
package com.belvitro.chinesestudy.he.jiangsu;

import android.app.Dialog;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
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
     * Fetches the account list for a token with a fixed first argument of "1" and branches on its
     * size the same way getUserInfofromJiangsu does, but without the special 208 handling.
     */
    public void selectRole(String token) {

        subscriber = new RxSubscriber<MultiRole>() {

            @Override
            public void _onNext(MultiRole multiRole) {
                final List<SignIn.UsersBean> userRoleList = multiRole.getRole_list();
                // A null or empty list counts as a failed login and ends the app instead of
                // leaving the user on this screen.
                if (userRoleList == null || userRoleList.size() == 0) {
                    ToastUtil.show("登录失败,请稍候重试");
                    App.getInstance().exit();
                } else if (userRoleList.size() == 1) {
                    login(userRoleList.get(0).getU_id());
                } else {
                    // The list is final so the dialog callback can map the chosen index back to an
                    // account id.
                    RoleDialog dialog = new RoleDialog(context, R.style.dialog_notitle, userRoleList);
                    dialog.show();
                    dialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int index) {
                            SignIn.UsersBean usersBean = userRoleList.get(index);
                            login(usersBean.getU_id());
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
        ApiClient.getInstance().getChineseStudyApi().getrolelist("1", token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Signs in one account and stores its session. The request carries a signature built from the
     * current time and a channel-specific app id. The mapping step on the main thread does the
     * session bookkeeping and view navigation before the subscriber sees the Role.
     */
    public void login(String userId) {
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role role) {
                // Runs after the map step has already saved the session and navigated; this only
                // adds the account source to preferences.
                String u_source = role.getU_source();
                SharedObj.saveString(context, "u_source", u_source);
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }
        };

        String channelName = CommonUtil.getAppChannel();
        // Current time in whole seconds as text; DateUtil derives from it the value that goes into
        // the signature.
        String userdletime = System.currentTimeMillis() / 1000 + "";
        String birthTime = DateUtil.getBirthtime(userdletime, "4");
        // Signature is the MD5 of user id, derived time value and a fixed suffix concatenated,
        // lowercased so it does not depend on Md5Util's letter case.
        String stepZ = Md5Util.md5(userId + birthTime + "yxedu80");
        stepZ = stepZ.toLowerCase();
        // Defaults to "1" for any channel not listed below, e.g. "guangxi" gives "2" and "jiangsu"
        // gives "20".
        String u_appid = "1";
        switch (channelName) {
            case "guangxi":
                u_appid = "2";
                break;
            case "hebei":
                u_appid = "3";
                break;
            case "gansu":
                u_appid = "15";
                break;
            case "jiangsu":
                u_appid = "20";
                break;
        }
        ApiClient.getInstance().getChineseStudyApi().roles(userId, stepZ, u_appid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> httpResultResponse) {
                        if (httpResultResponse.body().getCode() == 200) {
                            // Joins every Set-Cookie header with ";" and no trailing separator,
                            // e.g. ["a=1", "b=2"] becomes "a=1;b=2"; no headers gives an empty
                            // cookie.
                            List<String> setCookie = httpResultResponse.headers().values("Set-Cookie");
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < setCookie.size(); i++) {
                                if (i != setCookie.size() - 1) {
                                    stringBuffer.append(setCookie.get(i) + ";");
                                } else {
                                    stringBuffer.append(setCookie.get(i));
                                }
                            }
                            SharedObj.setCookie(context, stringBuffer.toString());
                            SharedObj.setLog(context, true);
                            SharedObj.setUserImg(context, httpResultResponse.body().getData().getU_headerimg());
                            // Resumes push if it was stopped, since skip2Login calls stopPush on a
                            // failed login.
                            if (JPushInterface.isPushStopped(App.getContext()))
                                JPushInterface.resumePush(App.getContext());//初始化接受推送
                            // Both view calls happen before the user id and grade flags are saved;
                            // those saves still run because skip2Main only starts an activity and
                            // finishes.
                            getView().setAlias(httpResultResponse.body().getData().getU_id());
                            getView().skip2Main();//首页
                            SharedObj.setUserId(context, httpResultResponse.body().getData().getU_id());//保存user_id
                            // A grade type of "1" marks the user as elementary; any other value,
                            // including null, clears the flag.
                            if ("1".equals(httpResultResponse.body().getData().getU_gradetype())) {//判断当前登录用户等级 小升初
                                SharedObj.setElementary(context, true);
                            } else {
                                SharedObj.setElementary(context, false);
                            }
                            return httpResultResponse.body().getData();
                        } else if (httpResultResponse.body().getCode() == 202) {
                            throw new ResultException(202, httpResultResponse.body().getDescb());
                        }
                        return null;
                    }
                }).subscribe(subscriber);
    }


    /**
     * Resolves a Jiangsu app token and user type into candidate accounts; ResultMap unwraps the
     * response before the subscriber sees it.
     */
    public void getUserInfofromJiangsu(String appToken, String usertype) {
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(MultiRole multiRole) {
                final List<SignIn.UsersBean> userRoleList = multiRole.getRole_list();
                if (userRoleList == null || userRoleList.size() == 0) {
                    ToastUtil.show("登录失败,请稍候重试");
                    App.getInstance().exit();
                } else if (userRoleList.size() == 1) {
                    login(userRoleList.get(0).getU_id());
                } else {
                    RoleDialog dialog = new RoleDialog(context, R.style.dialog_notitle, userRoleList);
                    dialog.show();
                    dialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int index) {
                            SignIn.UsersBean usersBean = userRoleList.get(index);
                            login(usersBean.getU_id());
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

            @Override
            public void onResultError(Throwable e, int code, String messge) {
                // Code 208 shows the server message in the blocking tip dialog when a view is
                // attached; every other code falls back to the base handling.
                if (code == 208 && getView() != null) {
                    getView().showErrorTips(messge);
                } else {
                    super.onResultError(e, code, messge);
                }
            }

        };
        ApiClient.getInstance().getChineseStudyApi().getJiangSurolelist(appToken, usertype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MultiRole>())
                .subscribe(subscriber);
    }

    //河北单点登录
    public void getUserInfofromHebei(String token, String userid) {
        // Hebei variant: the server returns a single user id, which goes straight to login with no
        // role choice.
        subscriber = new RxSubscriber<HttpResult<HebeiUid>>() {
            @Override
            public void _onNext(HttpResult<HebeiUid> HebeiUidHttpResult) {
                HebeiUid hebeiUid = HebeiUidHttpResult.getData();//拿到河北用户ID
                login(hebeiUid.getU_id());
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Unlike the other flows, the server's own message is shown before exiting.
                ToastUtil.show(message);
                App.getInstance().exit();
            }

            @Override
            public void onResultError(Throwable e, int code, String messge) {
                // Here code 400 is the one routed to the tip dialog, checked against an attached
                // view.
                if (code == 400 && getView() != null) {
                    getView().showErrorTips(messge);
                } else {
                    super.onResultError(e, code, messge);
                }
            }
        };

        ApiClient.getInstance().getChineseStudyApi().getUserInfofromHebei(token, userid, "1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);

    }

}
