/*
 * Runs the launch screen, which decides where the user goes next. It first checks the app's
 * signing signature, then takes one of two paths. If the intent carries an appToken, it trades the
 * token for a uid, lets the user pick a role and logs that role in. Otherwise, once the agreement
 * is accepted, it sets up the third-party SDKs and refreshes any saved session, then shows the
 * guide, an advert with a countdown, or goes straight to the next screen. isLogin is set by the
 * session refresh before setAds reads it. hasJump stops the countdown, the advert tap and the skip
 * button from each opening a screen.
 */
package com.belvitro.chinesestudy.welcome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityZ;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.utils.ChannelUtils;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.Md5Util;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.SignatrueUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.HeEnterDialog;
import com.belvitro.chinesestudy.dialog.RoleDialog;
import com.belvitro.chinesestudy.dialog.SigDialog;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.login.registernew.AgreementDialog;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.model.MultiRole;
import com.belvitro.chinesestudy.model.Role;
import com.belvitro.chinesestudy.model.SignIn;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@Route(path = "/welcome/welcome")
public class WelcomeActivity extends BaseActivityZ {
    @BindView(R.id.iv_welcome)
    ImageView welcomeIv;
    @BindView(R.id.tv_skip)
    TextView weclomeSkip;
    @BindView(R.id.rootview)
    RelativeLayout total;
    private FrameLayout content;
    /**
     * Registered only on devices whose model name contains SM or SAMSUNG; onDestroy unregisters it
     * under that same model test.
     */
    private WelcomeActivity.BarHideEnableObserver mBarHideEnableObserver;
    /**
     * Kept so onDestroy can unsubscribe the advert request and stop its callbacks from starting
     * activities after the screen is gone.
     */
    private RxSubscriber<List<AdvertisementNew>> AdverSubscriber;
    /**
     * Countdown subscription; onDestroy unsubscribes it so the completion step cannot navigate
     * from a destroyed activity.
     */
    private RxSubscriber<Long> timeSubscriber;
    private static final String TAG = "ChineseApp";
    boolean mLayoutComplete;

    /**
     * Set by the advert tap and the skip button; the countdown's completion step checks it so only
     * one of them opens the next screen.
     */
    private boolean hasJump;
    /**
     * Assigned in initHe and passed to JPush by setAlias and by the retry messages. It must be set
     * before login calls setAlias.
     */
    private TagAliasCallback mAliasCallback;
    /**
     * Counts failed alias attempts across callbacks; it is never reset, so after five failures no
     * further retry is left pending.
     */
    private int count;
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Runs alias retries on the main thread: a MSG_SET_ALIAS message carries the alias string in
     * obj and calls JPush again with the same callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:

                    JPushInterface.setAlias(App.getContext(), (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };
    /**
     * Written by BarHideEnableObserver and read by changeStatusBar to pick the root view's bottom
     * margin.
     */
    private boolean hasNavigationBar = false;//标识是否有导航栏
    private String appToken;
    private String userType;


    /**
     * Filled in by changeCookie before setAds runs, and read later by every navigation branch to
     * choose between MainActivity and LoginNewActivity.
     */
    private boolean isLogin = false;
    private AgreementDialog agreementDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate creates the window, or the launch style
        // will not apply to it.
        setTheme(R.style.LauchTheme);
        super.onCreate(savedInstanceState);
        // Registration happens before the signature check returns early, so onDestroy can always
        // unregister without a mismatch.
        EventBus.getDefault().register(this);

        // When the signature from SignatrueUtil differs from the expected value, only a SigDialog
        // is shown. No layout is set and none of the setup below runs.
        if (!"6ce79754ee1fbab96c1ca10a6d745840".equals(SignatrueUtil.getSign(this, getPackageName()))) {
            SigDialog sigDialog = new SigDialog(this, R.style.dialog_notitle4);
            sigDialog.show();
            return;
        }
        setContentView(R.layout.activity_welcome);
        // If the activity is started with MAIN/LAUNCHER while it is not the task root, the app's
        // task already exists. Finishing here brings that task back instead of starting a second
        // launch flow.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
        judgeParameter();
    }

    /**
     * Used by the 400 tip dialog in initHe. It swallows the first Back press (repeat count 0) so
     * the dialog cannot be dismissed that way. Any other key, or a repeated Back event, returns
     * false and gets default handling.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * 甘肃移动校园
     */
    private boolean checkGansuHeApp() {
        if (CommonUtil.isApplicationAvilible(mContext, "com.linkage.mobile72.gsnewest")) {
            try {
                HeEnterDialog dialog = new HeEnterDialog(mContext, R.style.dialog_notitle_enter_he);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getPackageManager().setComponentEnabledSetting(getComponentName(),
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        finish();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Entry point for both launch paths; no() also calls it again when a loginyes event arrives.
     */
    protected void judgeParameter() {
        try {
            // A missing extra yields null, which StringUtils.isEmpty treats the same as the empty
            // strings the catch block assigns, so both fall into the normal launch path.
            appToken = getIntent().getStringExtra("appToken");
            userType = getIntent().getStringExtra("userType");
        } catch (Exception e) {
            appToken = "";
            userType = "";
        }
        // Token path: initHe, selectRole and login run in turn. The skip label is hidden because
        // no advert countdown appears on this path.
        if (!StringUtils.isEmpty(appToken)) {
            weclomeSkip.setVisibility(View.GONE);
            // 登录
            // 1.查询uid
            // 2.登录
            // 3.跳转
            initHe(appToken, userType);
        } else {
            // Until an agreement value is stored, only the non-cancelable AgreementDialog is
            // shown. All SDK setup and navigation wait until a later call to this method.
            if (SharedObj.getString(this, "agreement", null) == null) {

                agreementDialog = new AgreementDialog(this, R.style.dialog_notitle4);
                agreementDialog.setCancelable(false);
                agreementDialog.show();
                return;

            }
            // The callback only logs whether the X5 view finished loading; nothing waits on it
            // before continuing.
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Logger.d("appasdfghgf", " onViewInitFinished is " + arg0);
                }

                @Override
                public void onCoreInitFinished() {

                }
            };
            // x5内核初始化接口
            QbSdk.initX5Environment(getApplicationContext(), cb);
            // 极光认证初始化，超时时间5s
            JVerificationInterface.init(this, 5000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String content) {
                    Log.d("tags", "code = " + code + " msg = " + content);
                }
            });
            // 友盟初始化
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannelName(App.getInstance()), UMConfigure.DEVICE_TYPE_PHONE, null);
            // Manual page collection means page views are recorded only where screens report them
            // themselves.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMShareAPI.get(App.getInstance());
            // 腾讯
            Tencent.setIsPermissionGranted(true);
            // 检查补丁更新
            initTinker();

            // 初始化内存泄漏检测
            LeakCanary.install(App.getInstance());

            // Collection consent is given to the JPush SDK before JPushInterface.init below.
            JCollectionAuth.setAuth(this, true);
            // 极光推送
            JPushInterface.init(this);
            //智能推送（关闭）
            JPushInterface.setSmartPushEnable(this, false);
            // 扫一扫
            ZXingLibrary.initDisplayOpinion(App.getInstance());
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            // bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);


            // A saved login flag first revalidates the session through changeCookie, which always
            // ends in setAds. Without the flag, setAds runs at once with isLogin false.
            if (SharedObj.isLog(this)) {
                changeCookie();
            } else {
                isLogin = false;
                setAds();
            }
        }
    }

    /**
     * Revalidates the stored user by calling roles with a signed request. On success it saves the
     * new cookies and avatar and sets isLogin. Every error path clears user info instead. Both
     * outcomes continue to setAds.
     */
    private void changeCookie() {
        String u_id = SharedObj.getUserId(this);
        RxSubscriber<Role> roleSubscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role role) {
                // Marks the user logged in and resumes push if an earlier logout stopped it.
                SharedObj.setLog(WelcomeActivity.this, true);
                if (JPushInterface.isPushStopped(App.getContext())) {
                    JPushInterface.resumePush(App.getContext());
                }
                isLogin = true;
                setAds();
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Failure is treated as logged out: stored user data is cleared, then the advert
                // flow continues anyway.
                isLogin = false;
                CommonUtil.clearUserInfo();
                setAds();
            }

            @Override
            public void onResultError(Throwable e, int resultCode, String message) {
                isLogin = false;
                CommonUtil.clearUserInfo();
                setAds();

            }
        };
        // Milliseconds divided by 1000, so the timestamp holds whole seconds.
        // DateUtil.getBirthtime formats it before it is hashed.
        String time = System.currentTimeMillis() / 1000 + "";
        // The request signature is the MD5 of user id, formatted time and a fixed salt, sent in
        // lower case. login builds the same value.
        String s = Md5Util.md5(u_id + DateUtil.getBirthtime(time, "4") + "YOUR_SIGN_SALT");
        ApiClient.getInstance().getChineseStudyApi().roles(u_id, s.toLowerCase(), CommonUtil.getAdaverNumber()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Func1<Response<HttpResult<Role>>, Role>() {
            @Override
            public Role call(Response<HttpResult<Role>> responseBodyResponse) {
                // The map runs on the main thread because observeOn comes before it, so the
                // SharedObj writes happen there.
                if (responseBodyResponse.body().getCode() == 200) {

                    List<String> Set_Cookie = responseBodyResponse.headers().values("Set-Cookie");

                    StringBuffer sb = new StringBuffer();
                    // Inside the loop i is always below size, so each header value gets a trailing
                    // semicolon. Two values a=1 and b=2 give a=1;b=2;.
                    for (int i = 0; i < Set_Cookie.size(); i++) {
                        if (i != Set_Cookie.size()) {
                            sb.append(Set_Cookie.get(i) + ";");
                        } else {
                            sb.append(Set_Cookie.get(i));
                        }
                    }

                    SharedObj.setCookie(WelcomeActivity.this, sb.toString());
                    SharedObj.setUserImg(WelcomeActivity.this, responseBodyResponse.body().getData().getU_headerimg());
                    return responseBodyResponse.body().getData();
                } else if (responseBodyResponse.body().getCode() == 404) {
                    // A 404 is thrown as a ResultException so it reaches the subscriber's error
                    // handling rather than _onNext.
                    throw new ResultException(404, responseBodyResponse.body().getDescb());
                } else {
                    return null;
                }
            }
        }).subscribe(roleSubscriber);
    }

    /**
     * Routes the launch screen after login state is known. On first run it opens GuideActivity
     * instead of an advert. Otherwise it fetches adverts, shows the first one with a countdown,
     * and navigates when the countdown ends, the advert is tapped or skip is pressed.
     */
    public void setAds() {
        if (SharedObj.isFirst(mContext)) {
            // The flag is cleared before the guide opens, so the guide appears only once.
            SharedObj.setisFirst(mContext, false);
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            // 广告位
            AdverSubscriber = new RxSubscriber<List<AdvertisementNew>>() {

                @Override
                public void _onNext(final List<AdvertisementNew> listAds) {
                    // Only the first advert in the list is shown; its image and jump target both
                    // come from index 0.
                    if (listAds != null && listAds.size() > 0) {
                        // 获取广告后
                        Glide.with(WelcomeActivity.this).load(listAds.get(0).getAp_image()).into(welcomeIv);
                        weclomeSkip.setVisibility(View.VISIBLE);

                        timeSubscriber = new RxSubscriber<Long>() {
                            @Override
                            public void _onNext(Long aLong) {
                                weclomeSkip.setText("跳过(" + aLong + "s)");
                            }

                            @Override
                            public void _onError(Throwable e, String message) {

                            }
                        };
                        // interval(0, 1s).take(4) emits 0, 1, 2, 3, and the map turns these into
                        // 3, 2, 1, 0. The label reads 跳过(3s) down to 跳过(0s), and completion comes
                        // about three seconds after the first tick.
                        Observable.interval(0, 1, TimeUnit.SECONDS).take(4)
                                .map(new Func1<Long, Long>() {
                                    @Override
                                    public Long call(Long aLong) {
                                        return 3 - aLong;// 设置倒计时3秒
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {

                                    }
                                })
                                .doOnCompleted(new Action0() {
                                    @Override
                                    public void call() {
                                        // If the advert tap or skip button already navigated,
                                        // completion does nothing, so no second screen opens.
                                        if (!hasJump) {
                                            if (isLogin) {
                                                //登录过
                                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                            } else {
                                                //没有登录过
                                                startActivity(new Intent(WelcomeActivity.this, LoginNewActivity.class));
                                                // Push is stopped for users who are not logged in;
                                                // changeCookie and login resume it after a
                                                // successful login.
                                                JPushInterface.stopPush(App.getContext());
                                            }
                                            SharedObj.setisFirst(WelcomeActivity.this, false);
                                            hasJump = true;
                                            finish();
                                        }
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(timeSubscriber);

                        // Tapping the advert stops the countdown from navigating by setting
                        // hasJump. Logged-out users go to the login screen and the advert target
                        // is ignored.
                        welcomeIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isLogin) {
                                    startActivity(new Intent(WelcomeActivity.this, LoginNewActivity.class));

                                } else {
                                    //跳到首页
                                    ARouter.getInstance().build("/main/main").navigation();
                                    // The main route is requested first and the advert's own
                                    // target second, so the target is started last.
                                    SchemeJumpNewUtil.jump(WelcomeActivity.this, listAds.get(0)).navigation();

                                }
                                SharedObj.setisFirst(WelcomeActivity.this, false);
                                hasJump = true;
                                finish();

                            }
                        });
                    } else {
                        // An empty or null list takes the same route as a failed request:
                        // navigation happens at once, with no countdown.
                        _onError(null, null);
                    }
                }

                @Override
                public void _onError(Throwable e, String message) {
                    // No countdown exists on this path, so hasJump is not needed before
                    // navigating.
                    if (isLogin) {
                        //登录过
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    } else {
                        //没有登录过
                        startActivity(new Intent(WelcomeActivity.this, LoginNewActivity.class));
                        JPushInterface.stopPush(App.getContext());
                    }
                    SharedObj.setisFirst(WelcomeActivity.this, false);
                    finish();
                }

                @Override
                public void onResultError(Throwable e, int resultCode, String message) {
                    if (resultCode == 404) {
                        super.onResultError(e, resultCode, message);
                    } else {
                        super.onResultError(e, resultCode, message);
                    }
                }
            };
            // ResultMap unwraps the response into the advert list before AdverSubscriber receives
            // it.
            ApiClient.getInstance().getChineseStudyApi().getAdvertisement("2", CommonUtil.getAdaverNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ResultMap<List<AdvertisementNew>>())
                    .subscribe(AdverSubscriber);
        }
    }


    /**
     * Skip goes on as the countdown would: to MainActivity when logged in, else to the login
     * screen. Setting hasJump first keeps the countdown completion from opening a second screen.
     */
    @OnClick(R.id.tv_skip)
    public void onViewClicked() {
        hasJump = true;
        if (isLogin) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginNewActivity.class));
            JPushInterface.stopPush(App.getContext());
        }
        finish();
    }

    /**
     * Trades the launch token for a uid and passes it to selectRole. It also prepares the alias
     * callback that login will need later.
     */
    private void initHe(String token, String type) {
        ApiClient.getInstance().getChineseStudyApi()
                .getUid(token, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onNext(String uid) {
                        selectRole(uid);
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        // Any failure to resolve the uid shows the message, then exits the app
                        // after two seconds so the toast can be seen.
                        ToastUtil.show(message);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                App.getInstance().exit();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onResultError(Throwable e, int resultCode, String message) {
                        // A 400 result opens a tip dialog that cannot be dismissed by touching
                        // outside it or by Back. Its only button exits the app. Other codes go to
                        // the base handler.
                        if (resultCode == 400) {
                            TipDialog dialog = new TipDialog(WelcomeActivity.this,
                                    R.style.dialog_notitle4, "知道了");
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setOnKeyListener(keylistener);
                            dialog.setTitle("尊敬的学生用户您好");
                            dialog.setTip("为了给您带来更好的服务体验，请登录和教育web端：http://www.gx.10086.cn/xxt/ ，完善个人资料，认证手机号，即可下载使用语文同步学。");
                            dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                                @Override
                                public void onClickListening(TipDialog dialog) {
                                    App.getInstance().exit();
                                }
                            });
                        } else {
                            super.onResultError(e, resultCode, message);
                        }
                    }
                });
        // Responses are observed on the main thread and arrive after initHe returns, so this
        // callback is assigned before login can call setAlias.
        mAliasCallback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                switch (code) {
                    case 0:
                        //设置成功
                        Log.i("JPushAlias", "设置别名成功");
                        // The successful alias is stored so setAlias can skip the call next time
                        // for the same user.
                        SharedObj.setAlias(WelcomeActivity.this, alias);
                        break;
                    default:
                        // Each failure schedules a retry after 20 seconds and increments count. On
                        // the fifth failure the retry just queued is removed, so at most four
                        // retries run.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS,
                                alias), 1000 * 20);
                        count++;
                        Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                        if (count >= 5) {
                            mHandler.removeMessages(MSG_SET_ALIAS);
                            Log.i("JPushAlias", "设置别名彻底失败");
                        }
                        break;
                }

            }
        };

    }

    /**
     * Fetches the roles for the uid. No roles ends the launch with a toast. A single role logs in
     * at once. Several roles open RoleDialog, whose confirm logs in the chosen role and whose
     * cancel closes this screen.
     */
    public void selectRole(String uid) {
        RxSubscriber<MultiRole> subscriber = new RxSubscriber<MultiRole>() {
            @Override
            public void _onNext(MultiRole role) {
                int pos = 0;
                // getRole_list() is null-checked here, but role itself is used directly.
                final List<SignIn.UsersBean> roleList = role.getRole_list();
                if (roleList == null || roleList.size() == 0) {
                    ToastUtil.show("登录失败,请稍候重试");
                    WelcomeActivity.this.finish();
                } else {
                    if (roleList.size() == 1) {
                        login(roleList.get(pos).getU_id());
                    } else {
                        RoleDialog roleDialog = new RoleDialog(mContext, R.style.dialog_notitle, roleList);
                        roleDialog.show();
                        roleDialog.setOnRoleSureListener(new RoleDialog.OnRoleSureListener() {
                            @Override
                            public void onSure(Dialog dialog, int pos) {
                                login(roleList.get(pos).getU_id());
                                dialog.dismiss();
                            }

                            @Override
                            public void onConcel(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                WelcomeActivity.this.finish();
            }
        };
        ApiClient.getInstance()
                .getChineseStudyApi()
                .getrolelist("1", uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxResultHelper.<MultiRole>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Logs in the chosen role with the same signed roles request as changeCookie. Session state is
     * stored and MainActivity opened inside the map, so _onNext only has to finish this screen.
     * Errors send the user to LoginNewActivity with push stopped.
     */
    public void login(String uid) {
        RxSubscriber<Role> subscriber = new RxSubscriber<Role>() {
            @Override
            public void _onNext(Role role) {
                WelcomeActivity.this.finish();
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show("登录失败,请稍候重试");
                startActivity(new Intent(WelcomeActivity.this, LoginNewActivity.class));
                JPushInterface.stopPush(App.getContext());
                WelcomeActivity.this.finish();
            }
        };
        String time = System.currentTimeMillis() / 1000 + "";
        String s = Md5Util.md5(uid + DateUtil.getBirthtime(time, "4") + "YOUR_SIGN_SALT");
        ApiClient.getInstance().getChineseStudyApi().roles(uid, s.toLowerCase(), CommonUtil.getAdaverNumber()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Response<HttpResult<Role>>, Role>() {
                    @Override
                    public Role call(Response<HttpResult<Role>> responseBodyResponse) {
                        if (responseBodyResponse.body().getCode() == 200) {
                            List<String> Set_Cookie = responseBodyResponse.headers().values("Set-Cookie");
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < Set_Cookie.size(); i++) {
                                if (i != Set_Cookie.size()) {
                                    sb.append(Set_Cookie.get(i) + ";");
                                } else {
                                    sb.append(Set_Cookie.get(i));
                                }
                            }
                            SharedObj.setCookie(WelcomeActivity.this, sb.toString());
                            // Unlike changeCookie, this path also writes the login flag, user id
                            // and grade flag, because this user may differ from the stored one.
                            SharedObj.setLog(WelcomeActivity.this, true);
                            SharedObj.setUserImg(WelcomeActivity.this, responseBodyResponse.body().getData().getU_headerimg());

                            if (JPushInterface.isPushStopped(App.getContext())) {
                                JPushInterface.resumePush(App.getContext());
                            }
                            // This needs mAliasCallback from initHe. The push alias is the server
                            // user id.
                            setAlias(responseBodyResponse.body().getData().getU_id());
                            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                            // Index 0 is passed as the tab or page index MainActivity opens on.
                            intent.putExtra("index", 0);
                            startActivity(intent);
                            SharedObj.setUserId(WelcomeActivity.this, responseBodyResponse.body().getData().getU_id());
                            // Only the grade type string 1 sets the elementary flag; any other
                            // value, null included, clears it.
                            if ("1".equals(responseBodyResponse.body().getData().getU_gradetype())) {
                                SharedObj.setElementary(WelcomeActivity.this, true);
                            } else {
                                SharedObj.setElementary(WelcomeActivity.this, false);
                            }
                            return responseBodyResponse.body().getData();
                        } else {
                            ToastUtil.show("登录失败,请稍候重试");
                            startActivity(new Intent(WelcomeActivity.this, LoginNewActivity.class));
                            JPushInterface.stopPush(App.getContext());
                            WelcomeActivity.this.finish();
                            return null;
                        }
                    }
                }).subscribe(subscriber);
    }

    /**
     * JPush is called only when the id differs from the last alias stored on success. Repeat
     * launches by the same user therefore skip the request.
     */
    public void setAlias(String uId) {
        String alias = SharedObj.getAlias(this);
        if (!uId.equals(alias)) {
            JPushInterface.setAlias(App.getContext(), uId, mAliasCallback);
        }
    }


    private void setStatusBar() {
        if (StatusBarNavigationBarUtils.checkDeviceHasNavigationBar(this)) {
            if (!Build.MODEL.contains("SM") && !Build.MODEL.contains("SAMSUNG")) {
                content = ((FrameLayout) findViewById(android.R.id.content));
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutComplete = true;
                    }
                });
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!mLayoutComplete) {
                            return;
                        }
                        if (hasNavigationBar != StatusBarNavigationBarUtils.isNavigationBarShow(WelcomeActivity.this)) {
                            hasNavigationBar = StatusBarNavigationBarUtils.isNavigationBarShow(WelcomeActivity.this);
                            changeStatusBar();
                        }
                    }
                });
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (android.provider.Settings.Global.getInt(getContentResolver(), "navigationbar_hide_bar_enabled") == 0) {
                            hasNavigationBar = true;
                        } else {
                            hasNavigationBar = false;
                        }
                        changeStatusBar();
                    }
                } catch (android.provider.Settings.SettingNotFoundException ex) {
                    ex.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mBarHideEnableObserver = new BarHideEnableObserver(new Handler());
                    getContentResolver().registerContentObserver(
                            android.provider.Settings.Global.getUriFor("navigationbar_hide_bar_enabled"), true, mBarHideEnableObserver);
                }
            }
        }
    }

    /**
     * Only on API 19 is a solid primary colour applied, with a vendor light-mode call for two
     * manufacturers. Every other version gets a transparent status bar.
     */
    @Override
    protected void setStatusbarColor() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                CommonUtil.StatusBarLightMode(this, 1);
            } else if (Build.MANUFACTURER.equals("MEIZU")) {
                CommonUtil.StatusBarLightMode(this, 2);
            }
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }

    }

    /**
     * Gives the root view a bottom margin equal to the navigation bar height while the bar is
     * shown, so content does not sit under it. The cast requires the root's parent to be a
     * FrameLayout.
     */
    @Override
    protected void changeStatusBar() {
        if (hasNavigationBar) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            total.setLayoutParams(layoutParams);
        }
    }

    /**
     * Subscriptions are cancelled here so late network or timer callbacks cannot start activities
     * or touch views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AdverSubscriber != null) {
            AdverSubscriber.unsubscribe();
        }
        if (timeSubscriber != null) {
            timeSubscriber.unsubscribe();
        }

        // The observer is unregistered only under the same device and model test used when it is
        // registered.
        if (StatusBarNavigationBarUtils.checkDeviceHasNavigationBar(this)) {
            if (Build.MODEL.contains("SM") || Build.MODEL.contains("SAMSUNG")) {
                if (mBarHideEnableObserver != null) {
                    getContentResolver().unregisterContentObserver(mBarHideEnableObserver);
                }
            }
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles EventBus events on the main thread: loginno closes the launch screen, loginyes
     * reruns judgeParameter so the deferred setup and navigation can go ahead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void no(EventBean event) {
        if (event.getFlag().equals("loginno")) {
            finish();
        } else if (event.getFlag().equals("loginyes")) {
            judgeParameter();
        }
    }


    /**
     * Watches the global navigationbar_hide_bar_enabled setting and applies its changes while the
     * screen is open.
     */
    private class BarHideEnableObserver extends ContentObserver {
        public BarHideEnableObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // A value of 0 counts as the bar being shown. If the setting does not exist,
                    // the exception is only logged and the current layout stays.
                    if (android.provider.Settings.Global.getInt(getContentResolver(), "navigationbar_hide_bar_enabled") == 0) {
                        hasNavigationBar = true;
                    } else {
                        hasNavigationBar = false;
                    }
                    changeStatusBar();
                }
            } catch (android.provider.Settings.SettingNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sets up patch fetching with the channel, user id and app version as patch conditions, and
     * allows rollback or restart while the screen is off. It then starts periodic polling.
     */
    private void initTinker() {

        TinkerPatch.init(TinkerPatchApplicationLike.getTinkerPatchApplicationLike())
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchRestartOnSrceenOff(true)
                .setAppChannel(CommonUtil.getAppChannel())
                .setPatchCondition("userid", SharedObj.getUserId(App.getInstance()))
                .setPatchCondition("appversion", CommonUtil.getVersionName(App.getInstance()))
                .setFetchPatchIntervalByHours(3);

        // The current patch version is logged before polling begins.
        Logger.d(TAG, "current patch version is " + TinkerPatch.with().getPatchVersion());

        // 每隔3个小时(通过setFetchPatchIntervalByHours设置)去访问后台是否有更新
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }

    private String[] permiss = {};

    private boolean checkMyPermission(String[] p) {
        if (p == null || p.length <= 0) {
            return true;
        }
        for (String s : p) {
            int result = ContextCompat.checkSelfPermission(this, s);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
