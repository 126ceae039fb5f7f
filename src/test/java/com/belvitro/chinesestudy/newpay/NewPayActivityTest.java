/*
 * Tests the channel-user VIP purchase screen and the two VIP prompts that lead to pay screens,
 * reusing the pay tests' server helpers and canned replies. setUp starts the server through
 * PayTests, marks the user as not VIP, and serves the price list and an order reply. The purchase
 * test waits for two prices, pays, waits for the cancel toast, then checks the order request's
 * query, that no payment check was requested, and that VIP is still off. Each prompt test sets the
 * isqudao flag or leaves it unset, then clicks an image and checks which activity starts or
 * whether the prompt finishes.
 */
package com.belvitro.chinesestudy.newpay;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForToast;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.PayTests;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivityTest;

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

import stubserver.StubServer;

/** Buying VIP as a channel user (/pay/newpay), and the VIP prompts that lead to the pay screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewPayActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        SharedObj.setUserVip(app, false);
        server.put(TotalPayActivityTest.PRICES, TotalPayActivityTest.prices());
        // The order reply carries a trade number and a response string; the payment that follows
        // ends in cancellation, so no check request is made.
        Map<String, String> order = new HashMap<>();
        order.put("out_trade_no", "N20240001");
        order.put("response", "app_id=1&biz_content=vip");
        server.put(TotalPayActivityTest.ORDER, order);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    @Test
    public void aChannelUserBuysVipAndStaysUnpaid() {
        final NewPayActivity activity = Robolectric.buildActivity(NewPayActivity.class,
                PayTests.route(app, "/pay/newpay")).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView prices = activity.findViewById(R.id.new_pay_recy_time);
                // Two rows is the size of the canned price list, so this waits until the prices
                // reply has been bound to the adapter.
                return prices.getAdapter() != null && prices.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("开通订阅", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // ￥198 is the price text shown once the list has loaded.
        assertEquals("￥198", ((TextView) activity.findViewById(R.id.new_pay_con_text_price)).getText().toString());

        click(activity.findViewById(R.id.new_pay_con_go));
        // The order request is inspected only after the cancel toast, by which point the order has
        // been placed and the payment attempt has ended.
        waitForToast("支付已取消");

        StubServer.Request sent = server.last(TotalPayActivityTest.ORDER);
        // The order goes out with payfr appalipay and validdates 365 in its query string.
        assertEquals("appalipay", sent.query().get("payfr"));
        assertEquals("365", sent.query().get("validdates"));
        // A cancelled payment must not be followed by any payment check.
        assertTrue(server.requests(TotalPayActivityTest.CHECK).isEmpty());
        assertFalse(SharedObj.isVip(app));
    }

    @Test
    public void theNotVipPromptSendsChannelUsersToTheirOwnPayScreen() {
        // With isqudao 1 the not-VIP prompt starts NewPayActivity; the expiry test sets 0 and
        // expects TotalPayActivity instead.
        SharedObj.saveString(app, "isqudao", "1");
        NoVipActivity prompt = Robolectric.buildActivity(NoVipActivity.class).setup().get();
        click(prompt.findViewById(R.id.no_vip_image));

        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(NewPayActivity.class.getName(), next.getComponent().getClassName());
        // The prompt finishes itself after starting the pay screen.
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theExpiryPromptSendsOtherUsersToTheVipCentre() {
        SharedObj.saveString(app, "isqudao", "0");
        VipExpireActivity prompt = Robolectric.buildActivity(VipExpireActivity.class).setup().get();
        click(prompt.findViewById(R.id.vip_expire_image));

        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(TotalPayActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theExpiryPromptClosesWithItsDeleteButton() {
        // isqudao is not set here, because the delete button only closes the prompt.
        VipExpireActivity prompt = Robolectric.buildActivity(VipExpireActivity.class).setup().get();
        click(prompt.findViewById(R.id.vip_expire_image_delete));
        assertTrue(prompt.isFinishing());
    }
}
