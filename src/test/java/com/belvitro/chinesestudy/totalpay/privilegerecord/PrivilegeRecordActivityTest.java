/*
 * Checks the essay-correction privilege records screen opened through
 * /record/PrivilegeRecordActivity. /api/center/aiHistory answers with a remaining count and two
 * orders, and the test idles until both rows are laid out before reading them. It checks that the
 * first page is requested, that the remaining count is shown, and how a paid row differs from a
 * given one.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.PayTests;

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

import stubserver.StubServer;

/** The essay-correction privilege records (/record/PrivilegeRecordActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrivilegeRecordActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // PayTests.start sets the routes, the correction-price answer and the screen trail; the
        // aiHistory answer is left to the test.
        server = PayTests.start(app);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    /**
     * Dates, pay way and isValid are the same in every row; days may be null, as in the given row.
     */
    private static Map<String, Object> order(String power, String price, String days, String times) {
        Map<String, Object> o = new HashMap<>();
        o.put("createtime", "2024-08-01");
        o.put("expiretime", "2024-09-01");
        o.put("payWay", "支付宝");
        o.put("payPrice", price);
        o.put("getDays", days);
        o.put("getTimes", times);
        o.put("powerName", power);
        o.put("isValid", true);
        return o;
    }

    @Test
    public void recordsShowWhatWasBoughtAndWhatWasGiven() {
        List<Map<String, Object>> orders = new ArrayList<>();
        orders.add(order("作文批改月卡", "30.00", "30", "10"));
        // A row priced 0.00 with no days, which the screen shows with the give label and with its
        // money and give sections hidden.
        orders.add(order("系统赠送", "0.00", null, "1"));
        Map<String, Object> data = new HashMap<>();
        data.put("oneTimes", "3");
        data.put("orderList", orders);
        server.put("/api/center/aiHistory", data);

        final PrivilegeRecordActivity activity = Robolectric.buildActivity(PrivilegeRecordActivity.class,
                PayTests.route(app, "/record/PrivilegeRecordActivity")).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.activtiy_privilege_record_recy);
                // getChildCount counts laid-out rows, so 2 means both orders are bound and
                // measurable.
                return list.getAdapter() != null && list.getChildCount() == 2;
            }
        });

        // The first load asks for page 1 as a form field.
        assertEquals("1", server.last("/api/center/aiHistory").form().get("page"));
        assertEquals("(还可使用 3 次)", ((TextView) activity.findViewById(R.id.activity_my_privilege_text_number)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.activtiy_privilege_record_recy);
        View bought = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("￥30.00", ((TextView) bought.findViewById(R.id.recy_transaction_text_money)).getText().toString());
        // times 10 is shown with the count suffix.
        assertEquals("10次", ((TextView) bought.findViewById(R.id.recy_transaction_text_modify)).getText().toString());
        assertEquals("作文批改月卡", ((TextView) bought.findViewById(R.id.recy_transaction_text_vip_type)).getText().toString());
        View given = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, given.findViewById(R.id.recy_transaction_text_vip_give).getVisibility());
        assertEquals(View.GONE, given.findViewById(R.id.recy_transaction_rela_money).getVisibility());
        assertEquals(View.GONE, given.findViewById(R.id.recy_transaction_rela_give).getVisibility());
    }
}
