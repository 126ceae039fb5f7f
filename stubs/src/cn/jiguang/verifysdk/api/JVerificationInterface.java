// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerificationInterface): one-tap
// sign-in through the phone carrier is a remote service that is not available here. Every call
// answers with the SDK's failure codes on the main thread, so the app falls back to password log in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** SDK code: init failed. */
    public static final int CODE_INIT_FAILED = 8004;
    /** SDK code: pre-login (number prefetch) failed. */
    public static final int CODE_PRELOGIN_FAILED = 7001;
    /** SDK code: getting the login token failed. */
    public static final int CODE_LOGIN_FAILED = 6001;

    private static JVerifyUIConfig uiConfig;

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_FAILED, "init failed: verification service not available");
            }
        });
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_PRELOGIN_FAILED, "preLogin failed: verification service not available");
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_FAILED, "loginAuth failed: verification service not available", null);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
