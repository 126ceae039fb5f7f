// Stand-in for the UMeng share SDK context holder (com.umeng.socialize.utils.ContextUtil): it returns
// the application context recorded by UMShareAPI.get.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }
}
