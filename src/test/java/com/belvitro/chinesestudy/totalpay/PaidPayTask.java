package com.belvitro.chinesestudy.totalpay;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: makes the Alipay cashier stand-in answer "paid" (resultStatus 9000), so a test can
 * follow what the app does after a payment. Only tests that name it in @Config use it.
 */
@Implements(className = "com.alipay.sdk.app.PayTask", isInAndroidSdk = false)
public class PaidPayTask {

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
