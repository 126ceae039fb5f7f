/*
 * Tests the gold purchase screen under Robolectric, with a fresh stub server that setUp preloads
 * with two buy options. The screen loads the options into a list and shows the money of the
 * selected one. On pay it asks the order endpoint for an order, sending that option's asc_id and
 * price as query parameters. The tests follow three cases: the Alipay path to a cancelled result,
 * the WeChat path on a device without WeChat, and an empty option list. Each checks which requests
 * left and whether the pay button and the screen stay usable.
 */
package com.belvitro.questions.paygold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayGoldActivityTest {

    /**
     * ORDER places the order; CHECK must stay unrequested when the payment is cancelled.
     */
    private static final String ORDER = "/home/pay/topay_goldfruit";
    private static final String CHECK = "/home/pay/checktradeGoldFruit";

    private StubServer server;

    @Before
    public void setUp() {
        server = QuestionsTests.start();
        List<Map<String, String>> types = new ArrayList<>();
        // Two options: id 1 with money 6 and fruit 60, and id 2 with money 30, fruit 300 and give
        // 30.
        types.add(type("1", "6", "60", "0"));
        types.add(type("2", "30", "300", "30"));
        server.put("/api/goldfruit/getBuyTypes", types);
    }

    @After
    public void tearDown() {
        QuestionsTests.stop(server);
    }

    @Test
    public void buyingGoldByAlipayStaysUnpaid() throws Exception {
        Map<String, String> order = new HashMap<>();
        order.put("out_trade_no", "G20240001");
        // The order answer carries out_trade_no and a response string; the test expects the Alipay
        // step to end cancelled.
        order.put("response", "app_id=1&biz_content=gold");
        server.put(ORDER, order);
        PayGoldActivity activity = Robolectric.buildActivity(PayGoldActivity.class).setup().get();
        final RecyclerView options = activity.findViewById(R.id.quesiotn_paygold_rv);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return options.getAdapter() != null;
            }
        });
        TextView money = activity.findViewById(R.id.quesiotn_paygold_tv_money);
        // Before any tap, the money of the first option, 6, is shown.
        assertEquals("6", money.getText().toString());

        options.measure(0, 0);
        options.layout(0, 0, 1080, 1000);
        // Position 1 is the second option, so the label moves to its money, 30, and the order
        // later carries asc_id 2.
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_paygold_item).performClick();
        assertEquals("30", money.getText().toString());
        activity.findViewById(R.id.quesiotn_paygold_tv_pay).performClick();
        // Any toast ends the wait; the assertion below then requires it to be the cancel message.
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        StubServer.Request sent = server.last(ORDER);
        assertEquals("30", sent.query().get("price"));
        assertEquals("appalipay_goldfruit", sent.query().get("payfr"));
        assertEquals("2", sent.query().get("asc_id"));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(CHECK).isEmpty());
        // After a cancel, the pay button is enabled again and the screen stays open.
        assertTrue(activity.findViewById(R.id.quesiotn_paygold_tv_pay).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatWithoutTheWeChatAppAsksForAnotherWay() throws Exception {
        final PayGoldActivity activity = Robolectric.buildActivity(PayGoldActivity.class).setup().get();
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) activity.findViewById(R.id.quesiotn_paygold_rv)).getAdapter() != null;
            }
        });

        // Selects WeChat; as the test's name states, the device has no WeChat app, so paying stops
        // at a toast before any order request.
        activity.findViewById(R.id.quesiotn_paygold_weixin).performClick();
        QuestionsTests.idle();
        activity.findViewById(R.id.quesiotn_paygold_tv_pay).performClick();
        QuestionsTests.idle();

        assertEquals("亲，您的手机不支持微信支付，请更换支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(ORDER).isEmpty());
        assertTrue(activity.findViewById(R.id.quesiotn_paygold_tv_pay).isEnabled());
    }

    @Test
    public void payingWithoutAnyOfferedOptionOrdersNothing() {
        // Replaces the two options registered in setUp with an empty list.
        server.put("/api/goldfruit/getBuyTypes", new ArrayList<>());
        final PayGoldActivity activity = Robolectric.buildActivity(PayGoldActivity.class).setup().get();
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RecyclerView) activity.findViewById(R.id.quesiotn_paygold_rv)).getAdapter() != null;
            }
        });
        // With no option, the price label reads 暂无价格, and a pay tap sends nothing and keeps the
        // screen open.
        assertEquals("暂无价格", ((TextView) activity.findViewById(R.id.quesiotn_paygold_tv_money)).getText().toString());

        activity.findViewById(R.id.quesiotn_paygold_tv_pay).performClick();
        QuestionsTests.idle();

        assertTrue(server.requests(ORDER).isEmpty());
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds one buy option record as the options endpoint returns it; all values are strings.
     */
    private static Map<String, String> type(String id, String money, String fruit, String give) {
        Map<String, String> t = new HashMap<>();
        t.put("asc_id", id);
        t.put("asc_money", money);
        t.put("asc_fruit", fruit);
        t.put("asc_give", give);
        return t;
    }

}
