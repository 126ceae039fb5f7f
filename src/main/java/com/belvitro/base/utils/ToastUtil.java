/*
 * Shows toasts through ToastUtils, either centered or offset 200 up from the bottom. Each method
 * sets the gravity again right before showing, because the static setting from one call otherwise
 * carries over to the next.
 */
package com.belvitro.base.utils;

import android.view.Gravity;

import com.hjq.toast.ToastUtils;

public class ToastUtil {

    public static void show(String message) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(message);
    }

    public static void show(int message) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(message);
    }

    public static void showBottom(String message) {
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(message);
    }

}
