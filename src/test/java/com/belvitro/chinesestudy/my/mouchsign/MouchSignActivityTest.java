/*
 * Tests MouchSignActivity with the PayTests helpers: the getMySignInfo answer is shown as price
 * and payment type, then the cancel flow runs through three dialog buttons, calls
 * /pay/appalipay_unsign and shows a "已取消包月" tip. The sign flag is still set while the tip shows
 * and clears only when the tip's second button is tapped, which also finishes the activity.
 */
package com.belvitro.chinesestudy.my.mouchsign;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.PayTests;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The monthly agreement as the my tab shows it, and cancelling it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MouchSignActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        // Starting as signed lets the test see the flag cleared at the end.
        SharedObj.setIsSign(app, true);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    @Test
    public void theAgreementIsShownAndCancelled() {
        Map<String, String> sign = new HashMap<>();
        sign.put("smo_cretime", "1722470400");
        // Type "1" is shown as "支付宝" and price "15" as "￥ 15".
        sign.put("smo_thirdType", "1");
        sign.put("smo_price", "15");
        server.put("/api/center/getMySignInfo", sign);
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("validto", "2024-09-01");
        server.put("/pay/appalipay_unsign", cancelled);

        final MouchSignActivity activity = Robolectric.buildActivity(MouchSignActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "￥ 15".equals(((TextView) activity.findViewById(R.id.mouchsign_price)).getText().toString());
            }
        });
        assertEquals("支付宝", ((TextView) activity.findViewById(R.id.mouchsign_thirdtype)).getText().toString());

        // Each click after this one acts on the newest dialog, so these three clicks must stay in
        // this order.
        click(activity.findViewById(R.id.mouchsign__text_cancle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.paymonch_cancle_close));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_tip_first));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.pay_tip_tv_title);
                return "已取消包月".equals(title.getText().toString());
            }
        });
        // Still signed while the tip shows: the flag is cleared only by the tap below.
        assertTrue(SharedObj.isSign(app));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_tip_second));

        assertFalse(SharedObj.isSign(app));
        assertTrue(activity.isFinishing());
    }
}
