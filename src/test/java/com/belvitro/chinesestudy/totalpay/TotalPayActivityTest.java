/*
 * Drives the VIP centre screen reached through the /pay/pay route against a StubServer that
 * answers the centre, price-list, behaviour-log and order paths set in setUp. Each test then
 * checks what the screen shows, which query the order request carries, and whether the VIP flag in
 * SharedObj changes. open() builds the activity from the routed Intent and idles until both price
 * entries are bound. Each click goes through PayTests.click, so the main looper runs after it. A
 * test that needs another server answer replaces it with server.put before open(), so the answer
 * is in place when the screen loads. center() and prices() are public because
 * VipRecordActivityTest opens the same screen with them.
 */
package com.belvitro.chinesestudy.totalpay;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForRequest;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForToast;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;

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

import stubserver.StubServer;

/** Buying VIP from the VIP centre (/pay/pay); payment stand-ins answer unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TotalPayActivityTest {

    public static final String CENTER = "/api/center/vipCenter";
    public static final String PRICES = "/api/hmwk/getpriceinfo_new";
    public static final String ORDER = "/pay/topay";
    /**
     * CHECK is only ever asserted empty: while payment stays unpaid, no trade check may be sent.
     */
    public static final String CHECK = "/pay/checktrade";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        // Starts as a non-VIP user; the VIP test changes only the centre answer, not this flag.
        SharedObj.setUserVip(app, false);
        // A null expiry stands for a user who never had VIP, which gives the button its
        // first-purchase label.
        server.put(CENTER, center(null, true));
        server.put(PRICES, prices());
        // An empty answer is enough here; the monthly test reads only the form that was posted to
        // this path.
        server.put("/api/UserBehavior/info", "");
        // Default order answer with two fields; the refusal test replaces it with an error status
        // before opening the screen.
        Map<String, String> order = new HashMap<>();
        order.put("out_trade_no", "V20240001");
        order.put("response", "app_id=1&biz_content=vip");
        server.put(ORDER, order);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    /**
     * vipExpire is either null or a string that the screen shows after its validity label; aiData
     * is always an empty map.
     */
    public static Map<String, Object> center(String vipExpire, boolean showVipPage) {
        Map<String, Object> user = new HashMap<>();
        user.put("userName", "小明");
        user.put("headerImg", "");
        Map<String, Object> vip = new HashMap<>();
        vip.put("expire", vipExpire);
        Map<String, Object> c = new HashMap<>();
        c.put("userData", user);
        c.put("vipData", vip);
        c.put("aiData", new HashMap<String, Object>());
        c.put("showVipPage", showVipPage);
        return c;
    }

    /**
     * Two plans in this order. Position 0 is 12 months: 198 now, 298 before, 365 days, service
     * vip12. Position 1 is monthly: 15, 25, 31 days, service month. open() waits for exactly two
     * entries, and position 0 is preselected, so an unchanged screen shows 198 and sends
     * validdates 365.
     */
    public static Map<String, Object> prices() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(price("12个月", "198", "298", 7, "365", "vip12"));
        list.add(price("包月", "15", "25", 6, "31", "month"));
        Map<String, Object> pic = new HashMap<>();
        pic.put("img", "");
        Map<String, Object> img = new HashMap<>();
        img.put("top", pic);
        img.put("bottom", pic);
        Map<String, Object> p = new HashMap<>();
        p.put("img", img);
        p.put("prices", list);
        return p;
    }

    /**
     * days comes back in the order query as validdates, and for the selected monthly plan service
     * matches the type_data that the behaviour log posts.
     */
    private static Map<String, Object> price(String months, String now, String old, int discount, String days, String service) {
        Map<String, Object> p = new HashMap<>();
        p.put("monthnum", months);
        p.put("nowprice", now);
        p.put("sprice", old);
        p.put("discount", discount);
        p.put("validdates", days);
        p.put("service", service);
        return p;
    }

    /** Opens the VIP centre as the app's "buy" buttons do, and waits for the price list. */
    private TotalPayActivity open() {
        final TotalPayActivity activity = Robolectric.buildActivity(TotalPayActivity.class,
                PayTests.route(app, "/pay/pay")).setup().get();
        // The answers arrive on io threads, so the looper is idled until the adapter exists and
        // holds both plans; the null checks cover the time before it is set.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View prices = activity.findViewById(R.id.new_pay_recy_time);
                return prices != null && ((RecyclerView) prices).getAdapter() != null
                        && ((RecyclerView) prices).getAdapter().getItemCount() == 2;
            }
        });
        return activity;
    }

    private static String text(TotalPayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * With the defaults (Alipay and the 12-month plan), the order query carries 365, appalipay and
     * 198. Payment ends in the cancelled toast, no trade check follows, the user stays non-VIP and
     * the screen stays open.
     */
    @Test
    public void buyingVipByAlipayStaysUnpaid() {
        TotalPayActivity activity = open();
        assertEquals("￥198", text(activity, R.id.new_pay_con_text_price));
        assertEquals("立即开通", text(activity, R.id.new_pay_con_go_text));

        // login_button accepts the service agreement; without it the pay button only shows the
        // agreement prompt.
        click(activity.findViewById(R.id.login_button));
        click(activity.findViewById(R.id.new_pay_con_go));
        waitForToast("支付已取消");

        StubServer.Request sent = server.last(ORDER);
        assertEquals("365", sent.query().get("validdates"));
        assertEquals("appalipay", sent.query().get("payfr"));
        assertEquals("198", sent.query().get("price"));
        assertTrue(server.requests(CHECK).isEmpty());
        assertFalse(SharedObj.isVip(app));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payingNeedsTheAgreementAccepted() {
        TotalPayActivity activity = open();
        // No agreement click comes first, so no io work starts and the toast can be read without
        // waiting.
        click(activity.findViewById(R.id.new_pay_con_go));

        assertEquals("请阅读并同意《会员服务协议》", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(ORDER));
    }

    @Test
    public void weChatWithoutTheWeChatAppAsksForAnotherWay() {
        TotalPayActivity activity = open();
        click(activity.findViewById(R.id.new_pay_con_weixin));
        // The agreement is accepted here, so the refusal toast comes from the WeChat check, which
        // runs before any order is sent.
        click(activity.findViewById(R.id.login_button));
        click(activity.findViewById(R.id.new_pay_con_go));

        assertEquals("亲，您的手机不支持微信支付，请更换支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(ORDER));
        assertFalse(SharedObj.isVip(app));
    }

    @Test
    public void monthlyPlanGoesThroughTheAlipayAgreementOnly() {
        TotalPayActivity activity = open();
        RecyclerView prices = activity.findViewById(R.id.new_pay_recy_time);
        // Measuring and laying out the list creates its view holders;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        prices.measure(0, 0);
        prices.layout(0, 0, 1080, 400);
        // Position 1 is the monthly plan: the price turns to 15 and the WeChat radio is disabled.
        click(prices.findViewHolderForAdapterPosition(1).itemView);

        assertEquals("￥15", text(activity, R.id.new_pay_con_text_price));
        assertFalse(activity.findViewById(R.id.new_pay_radio_weixin).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_text_agreement1).getVisibility());
        click(activity.findViewById(R.id.login_button));
        click(activity.findViewById(R.id.new_pay_con_go));
        // The Alipay toast comes after the order has been sent. The monthly order uses payfr
        // appalipay_submonth, validdates 31 and a returnurl.
        waitForToast("您未安装支付宝，暂不能开通包月功能");

        StubServer.Request sent = server.last(ORDER);
        assertEquals("appalipay_submonth", sent.query().get("payfr"));
        assertEquals("31", sent.query().get("validdates"));
        assertEquals("yxjy://www.tbx.pay.com", sent.query().get("returnurl"));
        // type_data must equal the service code of the chosen plan, month.
        waitUntil(() -> "month".equals(server.last("/api/UserBehavior/info").form().get("type_data")));
        assertFalse(SharedObj.isVip(app));
    }

    @Test
    public void aVipSeesWhenMembershipEndsAndRenews() {
        // Replaces the centre answer before open(). An expiry date shows after the validity label
        // and switches the button text to renew.
        server.put(CENTER, center("2025-09-01", true));
        TotalPayActivity activity = open();

        assertEquals("会员有效期：2025-09-01", text(activity, R.id.fragment_vip_text_time));
        assertEquals("小明", text(activity, R.id.fragment_vip_text_name));
        assertEquals("立即续费", text(activity, R.id.new_pay_con_go_text));
    }

    @Test
    public void anOrderTheServerRefusesIsShownAndNothingIsPaid() {
        // The order path answers status 403 with a message. The screen toasts that message and
        // leaves the pay button enabled for another try.
        server.put(ORDER, 403, "您已开通连续包月，不能重复购买", null);
        TotalPayActivity activity = open();
        click(activity.findViewById(R.id.login_button));
        click(activity.findViewById(R.id.new_pay_con_go));
        waitForToast("您已开通连续包月，不能重复购买");

        assertTrue(activity.findViewById(R.id.new_pay_con_go).isEnabled());
        assertFalse(SharedObj.isVip(app));
    }
}
