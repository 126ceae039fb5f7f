// Stand-in for the Tencent Captcha SDK dialog (com.tencent.captchasdk.TCaptchaDialog): the captcha page
// is served by a remote service that is not available here. A captcha is a person's check, not a purchase:
// on show() the dialog closes and answers as a person who solved it (ret 0, with a ticket and randstr of
// its own making), so the code after it runs.
package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class TCaptchaDialog extends Dialog {
    private final String appId;
    private final TCaptchaVerifyListener listener;
    private final String param;

    public TCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                          String appId, TCaptchaVerifyListener listener, String param) {
        super(context);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        this.appId = appId;
        this.listener = listener;
        this.param = param;
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (listener == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 0);
                    result.put("appid", appId);
                    result.put("ticket", "stub-ticket-" + Long.toHexString(System.nanoTime()));
                    result.put("randstr", "@" + Long.toHexString(System.currentTimeMillis()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onVerifyCallback(result);
            }
        });
    }
}
