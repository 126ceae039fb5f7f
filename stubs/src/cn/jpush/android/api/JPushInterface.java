// Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface): push is a remote service that
// is not available here. Nothing is ever delivered; the stopped state is kept as the SDK keeps it,
// and alias calls answer with the SDK's failure codes, as when no connection to the push server exists.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    /** SDK error code: setting timed out (no connection to the push server). */
    public static final int ERROR_CODE_TIMEOUT = 6002;
    /** SDK error code: tag or alias set while push is stopped. */
    public static final int ERROR_CODE_PUSH_STOPPED = 6012;

    static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";

    private static final String PREFS = "cn.jpush.android.prefs";
    private static final String KEY_STOPPED = "push_stopped";

    private static boolean smartPushEnable = true;

    public static void init(Context context) {
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
        smartPushEnable = enable;
    }

    public static void stopPush(Context context) {
        setStopped(context, true);
    }

    public static void resumePush(Context context) {
        setStopped(context, false);
    }

    public static boolean isPushStopped(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_STOPPED, false);
    }

    /** Old API: the result goes to the callback on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        final int code = failureCode(context);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, null);
            }
        });
    }

    /** New API: the result goes to the app's JPushMessageReceiver as a broadcast. */
    public static void setAlias(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ERROR_CODE, failureCode(context));
        context.sendBroadcast(intent);
    }

    private static int failureCode(Context context) {
        return isPushStopped(context) ? ERROR_CODE_PUSH_STOPPED : ERROR_CODE_TIMEOUT;
    }

    private static void setStopped(Context context, boolean stopped) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_STOPPED, stopped).apply();
    }
}
