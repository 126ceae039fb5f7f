/*
 * Base activity that hooks common setup into the lifecycle for subclasses. Creation adds the
 * instance to BaseApplication's activity list. Each content change binds ButterKnife views,
 * injects ARouter fields and then calls init, and setContentView(int) applies the primary colour
 * to the status bar. Every onStart re-detects the navigation bar and calls changeStatusBar when
 * hasNavigationBar is updated, using a global-setting observer on models whose name contains "SM"
 * or "SAMSUNG" and a layout listener on other models. onStart also clears user info and opens the
 * login route when SharedObj reports backstage, and onDestroy removes the activity from the list
 * and unregisters the observer.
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
import com.belvitro.base.BaseApplication;
import com.belvitro.base.R;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

public class ZAutoLayoutActivity extends AutoLayoutActivity {
    protected Activity mActivity;
    protected Context mContext;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Removed again in onDestroy; there is no overridable hook between the two.
        BaseApplication.getInstance().addActivity(this);

    }

    /**
     * Fires once the layout is set, so ButterKnife finds its views; init() is last so subclass
     * setup sees bound fields.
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
     * Status bar colour is applied only through this int overload.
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
        // Backstage state ends the session: user info is cleared, a login-expired toast shows, and
        // the login route receives the exit message under "exit".
        if (SharedObj.isBackstage(this)) {
            CommonUtil.clearUserInfo();
            ToastUtil.show("登录失效，请重新登录");
            ARouter.getInstance().build("/login/login/login")
                    .withString("exit", SharedObj.geExitMessage(this))
                    .navigation();
        }
    }


    /**
     * Skipped entirely when checkDeviceHasNavigationBar is false. On "SM"/"SAMSUNG" models a
     * global value of 0 means a bar is shown and anything else means hidden, so a value of 1 sets
     * hasNavigationBar false. If the setting is absent the exception is logged and the flag keeps
     * its value.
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
                // The null check keeps repeated onStart calls from registering a second observer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mBarHideEnableObserver == null) {
                    mBarHideEnableObserver = new BarHideEnableObserver(new Handler());
                    getContentResolver().registerContentObserver(Settings.Global.getUriFor("navigationbar_hide_bar_enabled"), true, mBarHideEnableObserver);
                }
            } else {
                // The posted runnable runs after pending layout work, so onGlobalLayout ignores
                // passes before it. After that it calls changeStatusBar only if the reported
                // visibility differs from hasNavigationBar.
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

    private BarHideEnableObserver mBarHideEnableObserver;

    private FrameLayout content;
    /**
     * Set by the posted runnable and never cleared.
     */
    boolean mLayoutComplete;

    /**
     * Unregistration repeats the registration conditions, so no unregister is attempted where no
     * observer was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
        BaseApplication.getInstance().removeActivity(this);
        if (StatusBarNavigationBarUtils.checkDeviceHasNavigationBar(this)) {
            if (Build.MODEL.contains("SM") || Build.MODEL.contains("SAMSUNG")) {
                if (mBarHideEnableObserver != null) {
                    getContentResolver().unregisterContentObserver(mBarHideEnableObserver);
                }
            }
        }
    }

    /**
     * Only forwards to super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Repeats the setting read on each change and then calls changeStatusBar, whatever the value.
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
     * Empty hook called after every hasNavigationBar update.
     */
    protected void changeStatusBar() {

    }


    /**
     * Empty hook run after binding and injection.
     */
    protected void init() {

    }

    /**
     * Overridable; the default is colorPrimary.
     */
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
    }

    /**
     * Readable by any class; false until a detection path sets it.
     */
    public boolean hasNavigationBar = false;
}
