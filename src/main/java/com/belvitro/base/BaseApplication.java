package com.belvitro.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.hjq.toast.ToastUtils;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.util.LinkedList;
import java.util.List;

/**
 * Base application of every module. It keeps the application context for static helpers, the list
 * of open activities (added and removed by the base activities), and counts started activities so
 * ActivitiesLife can tell whether the app is in the foreground.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static Context appContext;

    private final List<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivitiesLife());
        // base's ToastUtil and AutoUtils read these.
        ToastUtils.init(this);
        AutoLayoutConifg.getInstance().useDeviceSize().init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new LinkedList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Counts activities between onStart and onStop; the app is in the foreground while one is
     * started.
     */
    public static class ActivitiesLife implements ActivityLifecycleCallbacks {

        private static int startedCount = 0;

        public static boolean isAppForeground() {
            return startedCount > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
