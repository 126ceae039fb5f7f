/*
 * Keeps a static, in-memory list of strings in insertion order, with readers for the newest entry
 * and the fourth from the end. It also reports device details to the server, using the app's
 * version name read from PackageManager.
 */
package com.belvitro.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.BaseChineseApi;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StringListUtils {
    /**
     * Created on the first add. Its contents last only as long as the process and are shared by
     * every caller.
     */
    private static List<String> stringList;

    public static void setStringList(String fragment) {
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        // Duplicates are allowed, so the same string can appear more than once.
        stringList.add(fragment);
    }

    public static void removeStringList(String fragment) {
        if (stringList == null || stringList.size() == 0) {
            return;
        }
        // Removes only the first equal entry. A missing list or an empty list is simply ignored.
        stringList.remove(fragment);
    }

    public static String getStringList() {
        // Returns the entry four from the end. For example, with 5 entries this is index 1. It
        // throws if the list was never created or holds fewer than 4 entries.
        return stringList.get(stringList.size() - 4);
    }

    public static String  getNewStringList(){
        // Returns the entry added last. It throws if nothing has been added.
        return stringList.get(stringList.size() - 1);
    }
    public static void setDigital(String digital, Context context) {
        String brand = Build.BRAND;//手机品牌
        String phoneModel = Build.MODEL;//手机型号
        // Brand and model are joined with no separator.
        String deviceName = brand + phoneModel;
        String appVersion = getAppVersionName(context);
        String version = Build.VERSION.RELEASE;
        String phoneNuber = "android";
        String devierType = "android";
        // The reply is read but not acted on, and errors are ignored, so the caller never learns
        // the outcome.
        RxSubscriber subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
                result.getCode();

            }

            @Override
            public void _onError(Throwable e, String error) {

            }
        };
        // The request is subscribed on the io scheduler and delivered on the main thread. The
        // argument order is device type, app version, the given value, device name, the fixed
        // "android" string and the OS release.
        BaseApiClient.getInstance().create(BaseChineseApi.class).setsetDigital(devierType, appVersion, digital, deviceName, phoneNuber, version)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 获取版本名
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        // Returns null if the lookup fails. setDigital then sends that null as the app version.
        return versionName;
    }
}
