/*
 * Resolves a user account from an outside credential and signs it in. getUserInfofromGansu works
 * from an app token and selectRole from a user id, and both fetch a role list that is narrowed to
 * one user id: an empty list exits the app, a single role is used directly, and several roles are
 * offered in a RoleDialog. getUserInfofromHebei gets a user id directly. login then sends a signed
 * request and, on a 200 result, saves the cookies and user data, resumes push, and calls the
 * view's setAlias and skip2Main. Each request overwrites the inherited subscriber field, and every
 * _onError handler shows a toast and exits the app.
 */
package com.belvitro.chinesestudy.he.gansu;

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

    public void selectRole(final String u_id) {
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(MultiRole multiRole) {
                final List<SignIn.UsersBean> role_list = multiRole.getRole_list();
                // A missing or empty role list ends the session, one role logs in at once, and two
                // or more are offered in RoleDialog.
                if (role_list == null || role_list.size() == 0){
                    ToastUtil.show("登录失败,请稍候重试");
                    App.getInstance().exit();
                } else if (role_list.size() == 1) {
                    login(role_list.get(0).getU_id());
                } else {
                    final RoleDialog roleDialog = new RoleDialog(context, R.style.dialog_notitle, multiRole.getRole_list());
                    roleDialog.show();
                    roleDialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int position) {
                            // position indexes role_list, which is the same list that was handed
                            // to the dialog.
                            login(role_list.get(position).getU_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void onConcel(Dialog dialog) {
                            dialog.dismiss();
                            // Cancelling the role choice exits the app instead of falling back to
                            // a login screen.
                            App.getInstance().exit();
                        }
                    });
                }
            }
            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }
        };

        // The role lookup here always asks for grade type "1", unlike login, which derives the
        // grade type from the channel.
        String s_gradetype = "1";
        ApiClient.getInstance().getChineseStudyApi()
                .getrolelist(s_gradetype, u_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //登录
    public void login(String u_id) {
        // _onNext is empty because the map step below does all the work of a successful login.
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }

            @Override
            public void _onNext(Role role) {
            }
        };
        String channel = CommonUtil.getAppChannel();
        // Whole seconds since the epoch as a decimal string; the milliseconds are divided away.
        String t = System.currentTimeMillis() / 1000 + "";
        // The signature is the MD5 of the user id, DateUtil.getBirthtime(t, "4") and a fixed
        // suffix, and it is sent lowercased.
        String signkey = Md5Util.md5(u_id + DateUtil.getBirthtime(t, "4") + "yxedu80");
        String s_gradetype = "1";
        // Maps the build channel to a grade type: gansu gives 15, guangxi 2 and hebei 3, and any
        // other channel keeps 1. For example, a guangxi build sends "2".
        switch (channel) {
            case "gansu":
                s_gradetype = "15";
                break;
            case "guangxi":
                s_gradetype = "2";
                break;
            case "hebei":
                s_gradetype = "3";
                break;
        }
        ApiClient.getInstance().getChineseStudyApi()
                .roles(u_id, signkey.toLowerCase(), s_gradetype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> downloadResultResponse) {
                        if (downloadResultResponse.body().getCode() == 200) {
                            List<String> set_cookies = downloadResultResponse.headers().values("Set-Cookie");
                            StringBuffer sb = new StringBuffer();
                            // Joins every Set-Cookie header with semicolons and none after the
                            // last: headers a, b and c give "a;b;c", and no headers give an empty
                            // string.
                            for (int i = 0; i < set_cookies.size(); i++) {
                                if (i != set_cookies.size() - 1)
                                    sb.append(set_cookies.get(i) + ";");
                                else
                                    sb.append(set_cookies.get(i));
                            }
                            SharedObj.setCookie(context, sb.toString());
                            SharedObj.setLog(context, true);
                            SharedObj.setUserImg(context,downloadResultResponse.body().getData().getU_headerimg());

                            // 重新开启Jpush推送
                            if (JPushInterface.isPushStopped(App.getContext()))
                            {
                                JPushInterface.resumePush(App.getContext());
                            }
                            // 设置别名
                            getView().setAlias(downloadResultResponse.body().getData().getU_id());
                            // skip2Main finishes the activity, but this block keeps running, so
                            // the user id and grade flag below are still saved.
                            getView().skip2Main();

                            SharedObj.setUserId(context, downloadResultResponse.body().getData().getU_id());

                            // Only a grade type exactly equal to "1" marks the user as elementary;
                            // null or any other value stores false.
                            if ("1".equals(downloadResultResponse.body().getData().getU_gradetype()))
                                SharedObj.setElementary(context, true);
                            else
                                SharedObj.setElementary(context, false);

                            return downloadResultResponse.body().getData();

                        } else if (downloadResultResponse.body().getCode() == 202) {
                            // A 202 result and any other non-200 code both become a
                            // ResultException carrying the server's code and description.
                            throw new ResultException(202, downloadResultResponse.body().getDescb());
                        }

                        throw new ResultException(downloadResultResponse.body().getCode(), downloadResultResponse.body().getDescb());
                    }
                })
                .subscribe(subscriber);
    }
    public void getUserInfofromGansu(String appToken, String uid) {
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(MultiRole multiRole) {
                final List<SignIn.UsersBean> role_list = multiRole.getRole_list();
                if (role_list == null || role_list.size() == 0){
                    ToastUtil.show("登录失败,请稍候重试");
                    App.getInstance().exit();
                } else if (role_list.size() == 1) {
                    login(role_list.get(0).getU_id());
                } else {
                    final RoleDialog roleDialog = new RoleDialog(context, R.style.dialog_notitle, multiRole.getRole_list());
                    roleDialog.show();
                    roleDialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int position) {
                            login(role_list.get(position).getU_id());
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
            public void _onError(Throwable e, String msg) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }

            @Override
            public void onResultError(Throwable e, int code, String msg) {
                // Code 208 with a view still attached shows the notice instead of exiting; every
                // other code takes the default handling.
                if (code == 208 && getView() != null) {
                    getView().showErrorTips(msg);
                } else {
                    super.onResultError(e, code, msg);
                }
            }

        };
        // This request uses ResultMap rather than login's own map step, so no cookies are read at
        // this stage.
        ApiClient.getInstance().getChineseStudyApi()
                .getGansurolelist(appToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MultiRole>())
                .subscribe(subscriber);
    }
    public void getUserInfofromHebei(String accesstoken, String timestamp) {
        subscriber = new RxSubscriber<HttpResult<HebeiUid>>() {

            @Override
            public void _onNext(HttpResult<HebeiUid> result) {
                HebeiUid hebeiUid = result.getData();
                // The returned user id goes straight to login with no role choice.
                login(hebeiUid.getU_id());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Unlike the other handlers, this toast shows the error message itself.
                ToastUtil.show(msg);
                App.getInstance().exit();
            }

            @Override
            public void onResultError(Throwable e, int code, String msg) {
                // Code 400 with a view still attached shows the notice; other codes take the
                // default handling.
                if (code == 400 && getView() != null) {
                    getView().showErrorTips(msg);
                } else {
                    super.onResultError(e, code, msg);
                }
            }
        };
        // Threading here comes from RxSchedulers.applySchedulers instead of explicit
        // subscribeOn/observeOn calls, and "1" is sent as the third argument.
        ApiClient.getInstance().getChineseStudyApi()
                .getUserInfofromHebei(accesstoken,timestamp,"1")
                .compose(RxSchedulers.<HttpResult<HebeiUid>>applySchedulers())
                .subscribe(subscriber);
    }
}
