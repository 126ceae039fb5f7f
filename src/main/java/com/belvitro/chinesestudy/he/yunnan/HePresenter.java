/*
 * Resolves a user id from one of two entry flows and logs that user in. getUidandLogin trades the
 * app token for an id and passes it to selectRole, which logs in the single role or asks the user
 * to pick among several. getUserInfofromHebei gets an id and calls login directly. login signs the
 * request with a time-based MD5 key and picks a type from the app channel. On code 200 it stores
 * cookies and profile fields and calls setAlias and skip2Main.
 */
package com.belvitro.chinesestudy.he.yunnan;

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

    public void selectRole(String uId) {
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(final MultiRole multiRole) {
                final List<SignIn.UsersBean> list = multiRole.getRole_list();
                if (list == null || list.size() == 0) {
                    ToastUtil.show("登录失败,请稍候重试");
                    App.getInstance().exit();
                    return;
                }
                // One role logs in directly. Several open the picker, whose reported index selects
                // the u_id to log in with.
                if (list.size() == 1) {
                    login(list.get(0).getU_id());
                } else {
                    final RoleDialog dialog = new RoleDialog(context, R.style.dialog_notitle, list);
                    dialog.show();
                    dialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog d, int index) {
                            login(list.get(index).getU_id());
                            d.dismiss();
                        }

                        @Override
                        public void onConcel(Dialog d) {
                            d.dismiss();
                            App.getInstance().exit();
                        }
                    });
                }
            }

            // Only a toast is shown here; the app stays open on this path.
            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getrolelist("1", uId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    /**
     * The Role emitted by the map step is ignored by _onNext, because the map step itself stores
     * the session and drives navigation.
     */
    public void login(String uId) {
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }

            @Override
            public void _onNext(Role role) {

            }
        };
        // getAppChannel must return a non-null value, because a switch on a null String throws.
        String ai = CommonUtil.getAppChannel();
        long lat = System.currentTimeMillis() / 1000;
        // The time in whole seconds (1234567 ms gives 1234) goes through DateUtil.getBirthtime
        // with "4" and is appended to uId. The result is salted with a fixed suffix, MD5-hashed
        // and lowercased when sent.
        String key = uId+ DateUtil.getBirthtime(""+lat, "4");
        key = Md5Util.md5(key + "yxedu80");
        // The type follows the channel: "guangxi" sends "2", "hebei" sends "3", and any other
        // channel keeps "1".
        String type = "1";
        switch (ai) {
            case "guangxi":
                type = "2";
                break;
            case "hebei":
                type = "3";
                break;
        }
        ApiClient.getInstance().getChineseStudyApi()
                .roles(uId, key.toLowerCase(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> httpResultResponse) {
                        // This step follows observeOn, so it runs on the main thread. Code 200 is
                        // the only case that stores the session and calls the view.
                        if (httpResultResponse.body().getCode() == 200) {
                            // Joins every Set-Cookie value with ";" and no trailing separator, so
                            // "a=1" and "b=2" become "a=1;b=2"; with no such headers an empty
                            // string is stored.
                            List<String> listcookie = httpResultResponse.headers().values("Set-Cookie");// 得到ｃｏｏｋｉｅ
                            StringBuffer csb = new StringBuffer();
                            for (int i = 0; i < listcookie.size(); i++) {
                                if (i != listcookie.size() - 1) {
                                    csb.append(listcookie.get(i) + ";");
                                } else {
                                    csb.append(listcookie.get(i));
                                }
                            }
                            SharedObj.setCookie(context, csb.toString());
                            SharedObj.setLog(context, true);
                            SharedObj.setUserImg(context, httpResultResponse.body().getData().getU_headerimg());
                            if (JPushInterface.isPushStopped(App.getContext())) {
                                JPushInterface.resumePush(App.getContext());
                            }
                            getView().setAlias(httpResultResponse.body().getData().getU_id());
                            getView().skip2Main();
                            SharedObj.setUserId(context, httpResultResponse.body().getData().getU_id());
                            // A grade type of "1" sets the elementary flag; any other value, null
                            // included, clears it.
                            if ("1".equals(httpResultResponse.body().getData().getU_gradetype())) {
                                SharedObj.setElementary(context,true);
                            } else {
                                SharedObj.setElementary(context,false);
                            }
                            return httpResultResponse.body().getData();
                        } else if (httpResultResponse.body().getCode() == 202){
                            throw new ResultException(202, httpResultResponse.body().getDescb());
                        }
                        throw new ResultException(httpResultResponse.body().getCode(), httpResultResponse.body().getDescb());
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 获取云南uid
     * @param appToken
     * @param userType
     */
    public void getUidandLogin(String appToken,String userType){
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String str) {
                // The returned string is the user id, which goes through role selection before
                // login.
                selectRole(str);
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
                // The exit waits 2000 ms so the toast can be seen first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        App.getInstance().exit();
                    }
                },2 * 1000);
            }

            @Override
            public void onResultError(Throwable e, int code, String msg) {
                // Code 400 with an attached view opens the tips dialog instead of the toast and
                // delayed exit; other codes, or a detached view, fall back to the inherited
                // handling.
                if (code == 400 && getView() != null){
                    getView().showErrorTips();
                }else {
                    super.onResultError(e, code, msg);
                }
            }
        };
        // ResultMap is applied after observeOn here, so the id is unwrapped on the main thread.
        ApiClient.getInstance().getChineseStudyApi().getYunnanUid(appToken,"3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);

    }

    /**
     * 河北用户信息获取与登录
     */
    public void getUserInfofromHebei(String accessToken,String openId) {
        // No ResultMap is applied, so the whole HttpResult arrives here and its code is checked by
        // hand.
        subscriber = new RxSubscriber<HttpResult<HebeiUid>>() {
            @Override
            public void _onNext(HttpResult<HebeiUid> result) {
                HebeiUid data = result.getData();
                // A code other than 200, or missing data, shows the server's descb and exits.
                // Otherwise the u_id goes straight to login, with no role choice.
                if (result.getCode() != 200 || data == null) {
                    ToastUtil.show(result.getDescb());
                    App.getInstance().exit();
                    return;
                }
                login(data.getU_id());
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Only a toast is shown; unlike the empty-data case, the app is not exited.
                ToastUtil.show(message);
            }
        };

        ApiClient.getInstance().getChineseStudyApi().getUserInfofromHebei(accessToken,openId,"1")
                .compose(RxSchedulers.<HttpResult<HebeiUid>>applySchedulers())
                .subscribe(subscriber);
    }
}
