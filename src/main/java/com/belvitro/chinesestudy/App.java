package com.belvitro.chinesestudy;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;

/**
 * The app's Application: base's activity list and exit, the application context for static callers,
 * and the route table. The SDKs start in WelcomeActivity once the user has accepted the agreement.
 */
public class App extends BaseApplication {

    private static App instance;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Debug mode reads the route classes at every start instead of a cached list.
        ARouter.openDebug();
        ARouter.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }
}
