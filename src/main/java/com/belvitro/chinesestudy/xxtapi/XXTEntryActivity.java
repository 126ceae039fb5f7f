/*
 * Handles the result of an external authorization request and turns it into a logged-in session
 * for this app. onCreate and onNewIntent pass the incoming intent to the XXT API object, which
 * reports back through onRes. A successful response is parsed into YunNanData and sent to one of
 * two role-lookup endpoints, chosen by the app name it carries. One role logs in directly, while
 * several roles open a RoleDialog so the user can pick one. login then signs the user id, calls
 * the roles endpoint, and on code 200 stores cookies and profile flags, registers a JPush alias
 * and opens MainActivity. The subscriber field always holds the latest request so onDestroy can
 * cancel it.
 */
package com.belvitro.chinesestudy.xxtapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.obnolio.xiaoxuntong.sdk.Base;
import com.obnolio.xiaoxuntong.sdk.BaseResp;
import com.obnolio.xiaoxuntong.sdk.IXXTAPI;
import com.obnolio.xiaoxuntong.sdk.IXXTHandleCallback;
import com.obnolio.xiaoxuntong.sdk.XXTAPIFactory;
import com.obnolio.xiaoxuntong.sdk.XXTApiProtocol;
import com.google.gson.Gson;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.Md5Util;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.RoleDialog;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.model.MultiRole;
import com.belvitro.chinesestudy.model.Role;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;
import java.util.Set;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 和校园授权入口
 */
public class XXTEntryActivity extends Activity implements IXXTHandleCallback {
    /**
     * Set to the activity itself in onCreate; dialogs and every SharedObj read and write use it.
     */
    private Context mContext;
    /**
     * Each of getYunNanParams, getSiChuanParams and login replaces this field, so onDestroy can
     * only unsubscribe the most recent request.
     */
    private RxSubscriber subscriber;

    /**
     * Stays null until onRes sees a successful authorization; both setAlias and the retry handler
     * pass it to JPush.
     */
    private TagAliasCallback mAliasCallback;
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Runs delayed alias retries posted by mAliasCallback, with the alias string carried in
     * msg.obj.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Re-sends the same alias with the same callback, so a new failure schedules the
                // next retry.
                case MSG_SET_ALIAS:
                    //调用JPush API设置Alias
                    JPushInterface.setAlias(App.getContext(), (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * Counts every alias failure for the whole life of the activity; the callback compares it with
     * 5 to stop retrying.
     */
    private int count = 0;

    /**
     * Created in onCreate, which runs before onNewIntent, so onNewIntent can use it without a null
     * check.
     */
    private IXXTAPI xxtApi;
    // 自定义应用标识
    private static final String myTarget = "Parent";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he);
        mContext = this;
        xxtApi = XXTAPIFactory.createXXTAPI(this, "yn", myTarget);
        try {
            // handleIntent reports results to onRes because this activity is the
            // IXXTHandleCallback. If it throws here, the user sees a toast and the activity
            // closes.
            xxtApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Log.e("XXTEntryActivity", "handleIntent failed", e);
            ToastUtil.show("登录失败,请稍候重试");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one and not the
        // launch intent.
        setIntent(intent);
        // This call has no try/catch, unlike the one in onCreate, so an exception here reaches the
        // caller.
        xxtApi.handleIntent(intent, this);
    }

    //回调
    @Override
    public void onRes(BaseResp baseResp) {
        // Only authorization responses are handled; any other response type is ignored.
        if (Base.XXTApiRequestType.AHTHORIZE.value == baseResp.getType()) {
            XXTApiProtocol.XXTResp resp = (XXTApiProtocol.XXTResp) baseResp;
            // Any errorCode other than "0", ignoring case, just shows the server's errorMessage
            // and leaves the activity open.
            if ("0".equalsIgnoreCase(resp.errorCode)) {
                // 成功，解析返回的用户信息
                Gson gson = new Gson();
                // Gson fills fields whose names match the JSON keys exactly, such as user_id and
                // xxx_app_name; a missing key leaves its field null.
                YunNanData data = gson.fromJson(resp.responseString, YunNanData.class);
                String appname = data.getXxx_app_name();
                // If the app name equals this literal, the Sichuan endpoint is used; any other
                // value, including null, goes to getYunNanParams, because equals(null) returns
                // false.
                if ("四川和校园".equals(appname)) {
                    getSiChuanParams(data);
                } else {
                    getYunNanParams(data);
                }
                // Assigned after the role request has been subscribed; setAlias hands whatever
                // this field holds to JPush.
                mAliasCallback = new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        // Each failure schedules a retry 20 000 ms (1000 * 20) later. Trace:
                        // failures 1 to 4 each post a retry; on failure 5, count reaches 5 and the
                        // message just posted is removed. That gives 5 attempts in total.
                        if (code != 0) {
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 20);
                            count++;
                            Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                            if (count >= 5) {
                                mHandler.removeMessages(MSG_SET_ALIAS);
                                Log.i("JPushAlias", "设置别名彻底失败");
                            }
                        } else {
                            Log.i("JPushAlias", "设置别名成功");
                            // Storing the alias lets setAlias skip the JPush call when the same
                            // user id logs in again.
                            SharedObj.setAlias(mContext, alias);
                        }
                    }
                };
            } else {
                ToastUtil.show(resp.errorMessage);
            }
        }
    }

    /**
     * Gson target for the authorization JSON; field names must match the response keys, and all
     * seven values are passed to the role-lookup endpoints in declaration order.
     */
    class YunNanData {
        private String mobile;
        private String user_name;
        private String user_id;
        private String xxt_id;
        private String xxx_app_name;
        private String accesstoken;
        private String user_role;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getXxt_id() {
            return xxt_id;
        }

        public void setXxt_id(String xxt_id) {
            this.xxt_id = xxt_id;
        }

        public String getXxx_app_name() {
            return xxx_app_name;
        }

        public void setXxx_app_name(String xxx_app_name) {
            this.xxx_app_name = xxx_app_name;
        }

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public String getUser_role() {
            return user_role;
        }

        public void setUser_role(String user_role) {
            this.user_role = user_role;
        }
    }

    /**
     * 获取参数
     *
     * @param yunNanData
     */
    private void getYunNanParams(YunNanData yunNanData) {
        // Handles the role list returned for the user.
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(final MultiRole multiRole) {
                final List<SignIn.UsersBean> role_list = multiRole.getRole_list();
                // A null or empty list only shows a toast; the activity stays on screen.
                if (role_list == null || role_list.size() == 0) {
                    ToastUtil.show("登录失败,请稍候重试");
                } else if (role_list.size() == 1) {
                    login(role_list.get(0).getU_id());
                } else {
                    // With two or more roles, checkId from the dialog is used as an index into
                    // role_list, so it must lie between 0 and size - 1.
                    RoleDialog dialog = new RoleDialog(mContext, R.style.dialog_notitle, role_list);
                    dialog.show();
                    dialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int checkId) {
                            login(role_list.get(checkId).getU_id());
                            dialog.dismiss();
                        }

                        @Override
                        public void onConcel(Dialog dialog) {
                            // Cancelling role selection exits the whole app rather than returning
                            // to a previous screen.
                            dialog.dismiss();
                            App.getInstance().exit();
                        }
                    });
                }
            }

            @Override
            public void _onError(Throwable throwable, String message) {
                // Errors open the modal tip dialog, whose only button exits the app.
                showErrorTips(message);
            }
        };
        // The request is subscribed here; the trailing "1" is a fixed argument sent with every
        // call.
        ApiClient.getInstance().getChineseStudyApi()
                .getUserInfofromYunnan(yunNanData.getMobile(), yunNanData.getUser_name(), yunNanData.getUser_id(), yunNanData.getXxt_id(),
                        yunNanData.getXxx_app_name(), yunNanData.getAccesstoken(), yunNanData.getUser_role(), "1")
                .compose(RxSchedulers.<HttpResult<MultiRole>>applySchedulers())
                .compose(RxResultHelper.<MultiRole>handleResult())
                .subscribe(subscriber);
    }

    /**
     * 获取参数
     * 四川和校园
     *
     * @param yunNanData
     */
    private void getSiChuanParams(YunNanData yunNanData) {
        // Same role handling as getYunNanParams; only the endpoint called below differs.
        subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(final MultiRole multiRole) {
                final List<SignIn.UsersBean> role_list = multiRole.getRole_list();
                if (role_list == null || role_list.size() == 0) {
                    ToastUtil.show("登录失败,请稍候重试");
                } else if (role_list.size() == 1) {
                    login(role_list.get(0).getU_id());
                } else {
                    RoleDialog dialog = new RoleDialog(mContext, R.style.dialog_notitle, role_list);
                    dialog.show();
                    dialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                        @Override
                        public void onSure(Dialog dialog, int checkId) {
                            login(role_list.get(checkId).getU_id());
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
            public void _onError(Throwable throwable, String message) {
                showErrorTips(message);
            }
        };
        // Same arguments as the Yunnan call, sent to the Sichuan endpoint.
        ApiClient.getInstance().getChineseStudyApi()
                .getUserInfofromSiChuan(yunNanData.getMobile(), yunNanData.getUser_name(), yunNanData.getUser_id(), yunNanData.getXxt_id(),
                        yunNanData.getXxx_app_name(), yunNanData.getAccesstoken(), yunNanData.getUser_role(), "1")
                .compose(RxSchedulers.<HttpResult<MultiRole>>applySchedulers())
                .compose(RxResultHelper.<MultiRole>handleResult())
                .subscribe(subscriber);
    }

    /**
     * 登录
     *
     * @param userId
     */
    public void login(String userId) {
        // _onNext does nothing because the map step below already saves the session and navigates;
        // a failure shows a toast and exits the app.
        subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role signIn) {
            }

            @Override
            public void _onError(Throwable throwable, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                App.getInstance().exit();
            }
        };

        // Current Unix time in whole seconds, as a decimal string.
        String time = System.currentTimeMillis() / 1000 + "";
        String storeCode = CommonUtil.getAppChannel();
        String sign = "YOUR_SIGN_SALT";
        // The signature is the MD5 of userId, the value derived from time, and the salt, joined in
        // that order; it is sent lowercased.
        String md5 = Md5Util.md5(userId + DateUtil.getBirthtime(time, "4") + sign);
        String type;
        // Maps the build channel to the type sent to the server: guangxi gives 2, hebei gives 3,
        // yunnan gives 18, anything else gives 1. A switch on a null String throws
        // NullPointerException, so storeCode must not be null.
        switch (storeCode) {
            case "guangxi":
                type = "2";
                break;
            case "hebei":
                type = "3";
                break;
            case "yunnan":
                type = "18";
                break;
            default:
                type = "1";
                break;
        }
        // Because of observeOn, the map step runs on the main thread, where it can start
        // activities and use SharedObj.
        ApiClient.getInstance().getChineseStudyApi()
                .roles(userId, md5.toLowerCase(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> httpResultResponse) {
                        // body() is dereferenced directly. Only code 200 counts as success; every
                        // other code becomes a ResultException that reaches _onError.
                        if (httpResultResponse.body().getCode() == 200) {
                            // Each Set-Cookie value is followed by ";". Example: headers "a=1" and
                            // "b=2" give "a=1;b=2;". No headers give an empty string.
                            List<String> cookiesList = httpResultResponse.headers().values("Set-Cookie");
                            StringBuffer tmpCookies = new StringBuffer();
                            for (int i = 0; i < cookiesList.size(); i++) {
                                if (i != cookiesList.size()) {
                                    tmpCookies.append(cookiesList.get(i) + ";");
                                } else {
                                    tmpCookies.append(cookiesList.get(i));
                                }
                            }
                            SharedObj.setCookie(mContext, tmpCookies.toString());
                            SharedObj.setLog(mContext, true);
                            SharedObj.setUserImg(mContext, httpResultResponse.body().getData().getU_headerimg());
                            // Push may have been stopped by skip2Login at a previous logout, so it
                            // is resumed before the alias is set.
                            if (JPushInterface.isPushStopped(App.getContext())) {
                                JPushInterface.resumePush(App.getContext());
                            }
                            setAlias(httpResultResponse.body().getData().getU_id());
                            // finish() only schedules the activity's end; the lines after it still
                            // run, so the user id and grade flag are saved.
                            skip2Main();
                            SharedObj.setUserId(mContext, httpResultResponse.body().getData().getU_id());
                            // The elementary flag is true only when u_gradetype is exactly "1";
                            // null or any other value stores false.
                            if ("1".equals(httpResultResponse.body().getData().getU_gradetype())) {
                                SharedObj.setElementary(mContext, true);
                            } else {
                                SharedObj.setElementary(mContext, false);
                            }
                            return httpResultResponse.body().getData();
                        } else {
                            // Code 202 and all other non-200 codes both throw a ResultException
                            // with the server's descb text.
                            if (httpResultResponse.body().getCode() == 202) {
                                throw new ResultException(202, httpResultResponse.body().getDescb());
                            }
                            throw new ResultException(httpResultResponse.body().getCode(), httpResultResponse.body().getDescb());
                        }
                    }
                })
                .subscribe(subscriber);
    }

    public void setAlias(String id) {
        // id must not be null. JPush is called only when id differs from the alias stored after
        // the last successful registration.
        if (!id.equals(SharedObj.getAlias(mContext))) {
            //调用JPush API设置Alias
            JPushInterface.setAlias(App.getContext(), id, mAliasCallback);
        }
    }

    /**
     * Shows the success toast, opens MainActivity with index 0 and closes this entry screen.
     */
    public void skip2Main() {
        ToastUtil.show(getResources().getString(R.string.login_succeed));
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the saved session by setting the log flag to false, the cookie to empty and the day
     * to 0, and stops push. It then opens the login screen with FLAG_ACTIVITY_CLEAR_TOP and closes
     * this activity.
     */
    public void skip2Login() {
        ToastUtil.show("获取用户失败");
        SharedObj.setLog(mContext, false);
        SharedObj.setCookie(mContext, "");
        Intent intent = new Intent(mContext, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        JPushInterface.stopPush(App.getContext());
        SharedObj.setDay(mContext, 0);
        finish();
    }

    /**
     * Builds a modal dialog: touches outside it are ignored, and its single button exits the app.
     */
    public void showErrorTips(String tip) {
        final TipDialog dialog = new TipDialog(this, R.style.dialog_notitle, "知道了");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first press of the back key is consumed; repeat events return false and
                // get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.setTitle("尊敬的学生用户您好");
        dialog.setTip(tip);
        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                App.getInstance().exit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the latest request stops its callbacks from showing dialogs or starting
        // activities after this activity is destroyed.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        super.onDestroy();
    }
}
