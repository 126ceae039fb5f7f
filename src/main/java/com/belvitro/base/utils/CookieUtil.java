package com.belvitro.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * Hands the session cookie to the WebView, so pages opened in the app are logged in.
 */
public class CookieUtil {

    /**
     * Sets every "name=value" part of cookie (parts joined with ";") for url. Nothing happens for
     * an empty url or cookie.
     */
    public static void syncCookie(Context context, String url, String cookie) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookie)) {
            return;
        }
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String part : cookie.split(";")) {
            if (!TextUtils.isEmpty(part.trim())) {
                cookieManager.setCookie(url, part.trim());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }
}
