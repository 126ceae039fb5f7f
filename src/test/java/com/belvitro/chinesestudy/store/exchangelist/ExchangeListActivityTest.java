/*
 * A Robolectric test opens the exchange record list against a StubServer holding one exchange-log
 * entry. It taps that row and follows the started intent into ExchangeDetailActivity. The detail
 * screen then requests the order using the row's order id. The test checks that a shipped order
 * shows its courier block, the tracking number text and the remark placeholder.
 */
package com.belvitro.chinesestudy.store.exchangelist;

import static com.belvitro.chinesestudy.totalpay.PayTests.waitForRequest;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.store.exchangedetail.ExchangeDetailActivity;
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

/** The exchange records and one exchange's delivery state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExchangeListActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        // One log entry with number 2 and total 100. The row shows the number prefixed with "x"
        // and the total unchanged.
        List<Map<String, String>> log = new ArrayList<>();
        Map<String, String> pen = new HashMap<>();
        pen.put("order_id", "O100");
        pen.put("commodity_name", "钢笔");
        pen.put("commodity_cover", "");
        pen.put("commodity_type", "1");
        pen.put("commodity_number", "2");
        pen.put("totalpay", "100");
        log.add(pen);
        server.put("/api/shop/getExchangeLog", log);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aShippedExchangeShowsItsCourier() {
        // With order_status "2" and both courier fields filled, the detail is expected to show the
        // courier block.
        Map<String, String> order = new HashMap<>();
        order.put("commodity_id", "7");
        order.put("commodity_name", "钢笔");
        order.put("commodity_type", "1");
        order.put("commodity_number", "2");
        order.put("totalpay", "100");
        order.put("order_name", "王芳");
        order.put("order_phone", "13800000000");
        order.put("order_address", "北京市海淀区中关村大街1号");
        order.put("order_status", "2");
        order.put("express_name", "顺丰");
        order.put("express_number", "SF123");
        order.put("order_number", "O100");
        order.put("order_time", "2024-08-01 10:00");
        // Registered before the list opens, but requested only after the row is tapped and the
        // detail screen starts.
        server.put("/api/shop/getOrderDetail", order);

        final ExchangeListActivity list = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView rows = list.findViewById(R.id.recyclerview_exchange_record);
                // Waits for exactly one laid-out child, so getChildAt(0) below is the pen's row.
                return rows.getAdapter() != null && rows.getChildCount() == 1;
            }
        });
        View row = ((RecyclerView) list.findViewById(R.id.recyclerview_exchange_record)).getChildAt(0);
        assertEquals("x2", ((TextView) row.findViewById(R.id.item_exchange_text_num)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.item_exchange_text_price)).getText().toString());
        // The tap starts the detail screen. The intent it starts is read from the list and used to
        // build ExchangeDetailActivity.
        PayTests.tap(list, row);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), next.getComponent().getClassName());
        final ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, next).setup().get();
        waitForRequest(server, "/api/shop/getOrderDetail");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "钢笔".equals(text(detail, R.id.exchange_text_title));
            }
        });

        // The order id "O100" reaches the detail request from the log entry, passed through the
        // started intent.
        assertEquals("O100", server.last("/api/shop/getOrderDetail").form().get("order_id"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.exchange_rela_express_delivery).getVisibility());
        // The expected value goes through Html.fromHtml and toString just like the shown text, so
        // only plain text is compared and the colour markup is dropped.
        assertEquals(Html.fromHtml("<font color='#434343'>快递单号：</font>SF123").toString(), text(detail, R.id.exchange_text_express_delivery_num));
        // The order reply has no remark key, and the screen shows its placeholder text in that
        // case.
        assertEquals("无", text(detail, R.id.exchange_text_remark));
    }
}
