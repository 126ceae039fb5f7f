/*
 * Base activity that wires common setup into the lifecycle for its subclasses. On creation it
 * records the instance with BaseApplication and keeps its class name. Each content change binds
 * ButterKnife views, injects ARouter fields and then calls the init hook, and setContentView(int)
 * paints the status bar. Every start re-detects whether a navigation bar is shown, calls
 * changeStatusBar when hasNavigationBar is updated, and sends the user to the login route when
 * SharedObj reports backstage. Detection uses a global-setting observer on models whose name
 * contains "SM" or "SAMSUNG" and a layout listener on other models. Resume and pause report to
 * Umeng analytics, and resume and destroy add and remove the class name through StringListUtils.
 */
package com.belvitro.base.mvpframe;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.R;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringListUtils;
import com.belvitro.base.utils.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class TAutoLayoutActivity extends AutoLayoutActivity {
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Fully qualified class name, the key passed to StringListUtils on each resume and on destroy.
     */
    private String activity_name;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Paired with removeActivity in setRemove, which onDestroy calls.
        BaseApplication.getInstance().addActivity(this);
        activity_name = this.getClass().getName();
    }

    /**
     * Runs after content is set, so the views exist when ButterKnife binds; init() comes last so
     * subclasses see bound views and injected route fields.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.setDebug(false);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
    }

    /**
     * Only this overload applies setStatusbarColor; the View-based setContentView overloads are
     * not overridden here.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusbarColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setStatusBar();
        // When backstage is reported, stored user info is cleared and a toast says the login has
        // expired and asks for a new login. The login route then opens with the exit message as
        // the "exit" extra.
        if (SharedObj.isBackstage(this)) {
            CommonUtil.clearUserInfo();
            ToastUtil.show("登录失效，请重新登录");
            ARouter.getInstance().build("/login/login/login")
                    .withString("exit", SharedObj.geExitMessage(this))
                    .navigation();
        }
    }


    /**
     * Does nothing on devices without a navigation bar. For "SM"/"SAMSUNG" models a global value
     * of 0 sets hasNavigationBar true and any other value sets it false. A missing setting is
     * logged and leaves the flag unchanged, yet the observer is still registered, and only once
     * thanks to the null check.
     */
    private void setStatusBar() {
        if (StatusBarNavigationBarUtils.checkDeviceHasNavigationBar(this)) {
            if (Build.MODEL.contains("SM") || Build.MODEL.contains("SAMSUNG")) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        int hide = Settings.Global.getInt(getContentResolver(), "navigationbar_hide_bar_enabled");
                        if (hide == 0) {
                            hasNavigationBar = true;
                        } else {
                            hasNavigationBar = false;
                        }
                        changeStatusBar();
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mBarHideEnableObserver == null) {
                    mBarHideEnableObserver = new BarHideEnableObserver(new Handler());
                    getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_hide_bar_enabled"), true, mBarHideEnableObserver);
                }
            } else {
                // Other models watch layout of the content frame instead. The posted runnable sets
                // mLayoutComplete, so layout passes before it are ignored, and changeStatusBar
                // runs only when isNavigationBarShow differs from the stored flag.
                content = (FrameLayout) findViewById(android.R.id.content);
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        mLayoutComplete = true;
                    }
                });
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!mLayoutComplete) return;
                        if (hasNavigationBar != StatusBarNavigationBarUtils.isNavigationBarShow(mActivity)) {
                            hasNavigationBar = StatusBarNavigationBarUtils.isNavigationBarShow(mActivity);
                            changeStatusBar();
                        }

                    }
                });
            }
        }
    }

    /**
     * Created lazily in setStatusBar and unregistered in onDestroy under the same device checks.
     */
    private BarHideEnableObserver mBarHideEnableObserver;

    private FrameLayout content;
    /**
     * Set once by the posted runnable and never reset, so the layout listener acts from then on.
     */
    boolean mLayoutComplete;

    /**
     * Unregistering is guarded by the same navigation-bar and model checks used for registration,
     * so the observer is only removed where it can exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
        StringListUtils.removeStringList(activity_name);
        setRemove();
        if (StatusBarNavigationBarUtils.checkDeviceHasNavigationBar(this)) {
            if (Build.MODEL.contains("SM") || Build.MODEL.contains("SAMSUNG")) {
                if (mBarHideEnableObserver != null) {
                    getContentResolver().unregisterContentObserver(mBarHideEnableObserver);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
        setAdd();
    }

    /**
     * Called on every resume; overridable so a subclass can skip or extend the StringListUtils
     * bookkeeping.
     */
    protected void setAdd() {
        StringListUtils.setStringList(activity_name);
        StringListUtils.setDigital(activity_name, this);
    }


    /**
     * Called from onDestroy; a subclass that overrides it without calling super stays in
     * BaseApplication's activity list.
     */
    protected void setRemove() {
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //友盟
        MobclickAgent.onPause(this);
    }

    /**
     * Re-reads the global setting whenever it changes; its Handler is built during onStart, so
     * callbacks arrive on the main thread.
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
                    int hide = Settings.Global.getInt(getContentResolver(), "navigationbar_hide_bar_enabled");
                    if (hide == 0) {
                        hasNavigationBar = true;
                    } else {
                        hasNavigationBar = false;
                    }
                    changeStatusBar();
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty hook, called right after hasNavigationBar is updated by either detection path.
     */
    protected void changeStatusBar() {

    }


    /**
     * Empty hook run at the end of onContentChanged, after binding and injection.
     */
    protected void init() {

    }

    /**
     * Default colour is colorPrimary; subclasses override to change or skip it.
     */
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    /**
     * Starts false and stays so until a detection path sets it, so it remains false on devices
     * without a navigation bar.
     */
    public boolean hasNavigationBar = false;
}
