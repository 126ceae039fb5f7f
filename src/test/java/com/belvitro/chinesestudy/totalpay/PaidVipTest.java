/*
 * Robolectric tests cover the VIP payment flow with PaidPayTask replacing the payment SDK's
 * PayTask so payV2 reports status 9000. instrumentedPackages lets Robolectric apply that shadow to
 * a class outside the Android SDK. Paths and base replies come from TotalPayActivityTest, and each
 * test puts its own CHECK reply before payForAYear, which waits for the price list and then taps
 * the two buttons. VIP state is read through SharedObj, which setUp sets to false, so a later true
 * comes from the test's own payment. The gift test follows into PaySuccessDialogActivity and posts
 * grade and semester events on EventBus before it submits.
 */
package com.belvitro.chinesestudy.totalpay;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForToast;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.evententity.GradeEvent;
import com.belvitro.base.evententity.SemesterEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.PaySuccessDialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

import stubserver.StubServer;

/**
 * After a payment the cashier reports paid (set by this test alone, PaidPayTask): the user becomes
 * VIP only once the server confirms the trade.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public class PaidVipTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        // Reset to non-VIP before every test, so any VIP flag seen after payment was set during
        // that test.
        SharedObj.setUserVip(app, false);
        server.put(TotalPayActivityTest.CENTER, TotalPayActivityTest.center(null, true));
        server.put(TotalPayActivityTest.PRICES, TotalPayActivityTest.prices());
        server.put("/api/UserBehavior/info", "");
        // The order reply carries the trade number. The check request is expected to send it as
        // trade_no, and the gift submission as vip_trade_no.
        Map<String, String> order = new HashMap<>();
        order.put("out_trade_no", "V20240002");
        order.put("response", "app_id=1&biz_content=vip");
        server.put(TotalPayActivityTest.ORDER, order);
        // By default the address list is empty and isalert is false. Only
        // aNewVipIsAskedWhereToSendTheGift overrides both to reach the gift screen.
        server.put("/api/address/index", new ArrayList<Object>());
        Map<String, Object> alert = new HashMap<>();
        alert.put("isalert", false);
        server.put("/api/index/canalert", alert);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    private TotalPayActivity payForAYear() {
        final TotalPayActivity activity = Robolectric.buildActivity(TotalPayActivity.class,
                PayTests.route(app, "/pay/pay")).setup().get();
        // Waits until the price list has an adapter, so the clicks below act on a loaded screen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View prices = activity.findViewById(R.id.new_pay_recy_time);
                return prices != null && ((RecyclerView) prices).getAdapter() != null;
            }
        });
        click(activity.findViewById(R.id.login_button));
        click(activity.findViewById(R.id.new_pay_con_go));
        return activity;
    }

    @Test
    public void theServerConfirmsThePaymentBeforeTheUserIsVip() {
        // CHECK answers with the same trade number the order reply gave, which is the confirmed
        // case.
        server.put(TotalPayActivityTest.CHECK, "V20240002");
        final TotalPayActivity activity = payForAYear();
        // The activity finishing marks the end of the flow. After that the sent trade_no, the VIP
        // flag and the alert query are checked.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });

        assertEquals("V20240002", server.last(TotalPayActivityTest.CHECK).form().get("trade_no"));
        assertTrue(SharedObj.isVip(app));
        assertTrue(server.last("/api/index/canalert") != null);
    }

    @Test
    public void aNewVipIsAskedWhereToSendTheGift() {
        server.put(TotalPayActivityTest.CHECK, "V20240002");
        // isalert true and one saved address lead to the gift screen, prefilled with that address.
        // Its id 9 is sent back on submit.
        Map<String, Object> alert = new HashMap<>();
        alert.put("isalert", true);
        server.put("/api/index/canalert", alert);
        List<Map<String, String>> addresses = new ArrayList<>();
        Map<String, String> home = new HashMap<>();
        home.put("address_id", "9");
        home.put("name", "王芳");
        home.put("phone", "13800000000");
        home.put("province", "北京市");
        home.put("city", "北京市");
        home.put("county", "海淀区");
        home.put("address", "中关村大街1号");
        home.put("status", "2");
        addresses.add(home);
        server.put("/api/address/index", addresses);
        server.put("/api/index/newAddress", "");
        final TotalPayActivity activity = payForAYear();
        // A one-element array, so the polling callable can keep the intent it finds.
        // getNextStartedActivity removes the intent it returns, so it cannot be read a second
        // time.
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        assertEquals(PaySuccessDialogActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(SharedObj.isVip(app));

        PaySuccessDialogActivity gift = Robolectric.buildActivity(PaySuccessDialogActivity.class, next[0]).setup().get();
        assertEquals("王芳 13800000000", ((TextView) gift.findViewById(R.id.confirm_address_yes_text_name_phone)).getText().toString());
        // The first submit has no grade chosen and is refused with a toast.
        click(gift.findViewById(R.id.tv_tip_second));
        assertEquals("请选择所在年级", ShadowToast.getTextOfLatestToast());
        // Grade "3" and semester "1" are delivered through EventBus. The second submit sends them
        // as vip_grade and vip_term.
        EventBus.getDefault().post(new GradeEvent("3", "三年级"));
        EventBus.getDefault().post(new SemesterEvent("1", "上学期"));
        click(gift.findViewById(R.id.tv_tip_second));
        waitForToast("提交成功");

        StubServer.Request sent = server.last("/api/index/newAddress");
        assertEquals("3", sent.form().get("vip_grade"));
        assertEquals("1", sent.form().get("vip_term"));
        assertEquals("9", sent.form().get("address_id"));
        assertEquals("V20240002", sent.form().get("vip_trade_no"));
        assertTrue(gift.isFinishing());
    }

    @Test
    public void aTradeTheServerDoesNotConfirmLeavesTheUserWithoutVip() {
        // CHECK now answers with status 500, a message and no data. Even though payV2 reported
        // paid, the flow ends in the failure toast and VIP stays off.
        server.put(TotalPayActivityTest.CHECK, 500, "交易不存在", null);
        payForAYear();
        waitForToast("支付失败");

        assertFalse(SharedObj.isVip(app));
    }
}
