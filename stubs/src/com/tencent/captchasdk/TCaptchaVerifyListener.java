// Stand-in for the Tencent Captcha SDK result listener (com.tencent.captchasdk.TCaptchaVerifyListener).
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
