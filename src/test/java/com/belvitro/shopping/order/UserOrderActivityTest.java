/*
 * Drives the shopping module's order screens under Robolectric against a local stub server and
 * checks both the requests each screen sends and what it shows. Each test registers canned replies
 * by path with server.put and opens an activity by route or by explicit Intent. It then polls with
 * waitUntil until the asynchronous loading has landed, and only then reads views or recorded
 * requests. setUp must run first, because it starts the server, points BaseApiClient at it and
 * initialises routing; tearDown undoes both so no state carries into the next test. The static
 * helpers at the end build the reply bodies that the tests share.
 */
package com.belvitro.shopping.order;

import static com.belvitro.shopping.ShopTests.layout;
import static com.belvitro.shopping.ShopTests.route;
import static com.belvitro.shopping.ShopTests.tap;
import static com.belvitro.shopping.ShopTests.text;
import static com.belvitro.shopping.ShopTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.shopping.R;
import com.belvitro.shopping.order.book.BookOrderActivity;
import com.belvitro.shopping.order.live.LiveOrderActivity;
import com.belvitro.shopping.order.main.UserOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * My orders by category, and the detail of a book order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserOrderActivityTest {

    /**
     * A new stub server for each test. Replies are registered by path, and the requests it
     * received are read back through last and requests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // The last character of the server URL is dropped before it is given to BaseApiClient. A
        // URL ending in a slash becomes a base without one, so request paths, which all start with
        // a slash, are not doubled.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        // Routing is set up against this test's application; route and ARouter navigation in the
        // tests depend on it.
        Routes.init(app);
    }

    @After
    public void tearDown() {
        // Undoes Routes.init so the next test's setUp starts from a fresh router, then stops the
        // server.
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void ordersOfTheFirstCategoryOpenTheBookOrderDetail() {
        // Two categories, ids 3 and 2. The screen is expected to ask for the first page of orders
        // in each, so the order endpoint is hit once per category.
        List<Map<String, Object>> categories = new ArrayList<>();
        categories.add(category("3", "图书"));
        categories.add(category("2", "课程"));
        server.put("/V3S/live/order_category", categories);
        List<Map<String, Object>> orders = new ArrayList<>();
        Map<String, Object> o = new HashMap<>();
        o.put("out_trade_no", "B1001");
        o.put("curriculum_name", "同步练习册");
        o.put("category_type", "3");
        o.put("order_money", "60.00");
        o.put("book_number", "共1册");
        o.put("order_status", "2");
        orders.add(o);
        // The same one-order list answers every order request, whatever its category_id.
        server.put("/V3S/live/order", orders);
        // The detail reply for trade number B1001, which the book detail screen loads after the
        // row is tapped.
        server.put("/api/live/myCurriculumDetails", bookOrder());

        Intent intent = route(app, "/shopping/order/main/userorder");
        UserOrderActivity activity = Robolectric.buildActivity(UserOrderActivity.class, intent).setup().get();
        // Waits for both the first order request and the inflated recycler, because the list's
        // fragment view appears only after asynchronous loading.
        waitUntil(() -> server.last("/V3S/live/order") != null
                && activity.findViewById(R.id.shop_fragment_order_list_recyclerview) != null);
        RecyclerView list = activity.findViewById(R.id.shop_fragment_order_list_recyclerview);
        // An adapter holding one item shows that the order reply has been parsed into the list.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // Waits until the page for each of the two categories has been requested.
        waitUntil(() -> server.requests("/V3S/live/order").size() == 2);
        List<String> asked = new ArrayList<>();
        for (StubServer.Request r : server.requests("/V3S/live/order")) {
            // Each request is recorded as category/page, for example 3/1 for the first page of
            // category 3. The check uses contains, so the order in which the two requests arrive
            // does not matter.
            asked.add(r.field("category_id") + "/" + r.field("page"));
        }
        assertTrue(asked.toString(), asked.contains("3/1") && asked.contains("2/1"));
        // Forces measure and layout so the recycler has bound child rows; before this,
        // getChildAt(0) may return nothing.
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("同步练习册", text(row, R.id.item_shoplist_title));
        assertEquals("60.00", text(row, R.id.item_shoplist_money));

        // Robolectric records the started Intent instead of launching it, so the detail activity
        // is built by hand from the recorded Intent.
        tap(list, row);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(BookOrderActivity.class.getName(), detail.getComponent().getClassName());
        BookOrderActivity book = Robolectric.buildActivity(BookOrderActivity.class, detail).setup().get();
        // Waits for both the detail request and the rendered order number, so the assertions below
        // read views that are already filled.
        waitUntil(() -> server.last("/api/live/myCurriculumDetails") != null
                && "订单编号：B1001".equals(text(book.findViewById(android.R.id.content), R.id.tv_order_num)));
        assertEquals("B1001", server.last("/api/live/myCurriculumDetails").field("out_trade_no"));
        View screen = book.findViewById(android.R.id.content);
        // The name is shown behind a spaced label. The address joins province, city and county
        // with spaces and leaves out order_address.
        assertEquals("收 货 人：韩梅梅", text(screen, R.id.tv_order_user_name));
        assertEquals("收货地址：上海市 上海市 浦东新区", text(screen, R.id.tv_order_user_city));
        // Matches the bookOrder fixture's arithmetic: price 39.00 times quantity 2 is 78.00, less
        // the paid 60.00, gives 18.0; the VIP, activity and gold amounts are all zero.
        assertEquals("18.0", text(screen, R.id.dialog_details_text_youhui));
    }

    @Test
    public void aWelfareGiftNotSentYetIsListedWithoutASendDate() {
        List<Map<String, Object>> categories = new ArrayList<>();
        categories.add(category("3", "图书"));
        server.put("/V3S/live/order_category", categories);
        // An empty order list, so the only rows under test are the welfare ones.
        server.put("/V3S/live/order", new ArrayList<Object>());
        List<Map<String, Object>> gifts = new ArrayList<>();
        Map<String, Object> g = new HashMap<>();
        g.put("order_creat_time", "2024-03-01 10:00:00");
        // The send type carries a prefix before a colon; the row is expected to show only the part
        // after the colon.
        g.put("order_send_type", "vip:会员福利");
        g.put("order_type", "开学礼包");
        gifts.add(g);
        server.put("/api/address/express", gifts);

        // The string extra fuli sends UserOrderActivity to its welfare list. Navigation only
        // records the Intent, which is read back on the next line.
        ARouter.getInstance().build("/shopping/order/main/userorder").withString("string", "fuli").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        UserOrderActivity activity = Robolectric.buildActivity(UserOrderActivity.class, intent).setup().get();
        waitUntil(() -> activity.findViewById(R.id.fragment_welfare_recy) != null
                && ((RecyclerView) activity.findViewById(R.id.fragment_welfare_recy)).getAdapter() != null);
        RecyclerView list = activity.findViewById(R.id.fragment_welfare_recy);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("开学礼包", text(row, R.id.recy_welfare_text_title));
        // Only the date part of the creation time is expected on the row.
        assertEquals("2024-03-01", text(row, R.id.recy_welfare_text_start_time));
        // The reply has no send time, so the deliver field is expected to be empty rather than
        // missing.
        assertEquals("", text(row, R.id.recy_welfare_text_deliver_time));
        assertEquals("会员福利", text(row, R.id.recy_welfare_text_vip_welfare));
    }

    @Test
    public void backWhileAVideoOrderIsInLandscapeReturnsToPortraitAndKeepsThePage() {
        server.put("/api/live/myCurriculumDetails", liveOrder("L2001"));
        Intent intent = new Intent(app, LiveOrderActivity.class).putExtra("out_trade_no", "L2001").putExtra("type", "2");
        LiveOrderActivity activity = Robolectric.buildActivity(LiveOrderActivity.class, intent).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        // Waits for the order number so the data has loaded before the orientation changes.
        waitUntil(() -> "订单编号：L2001".equals(text(screen, R.id.textview_order_number)));

        // Switches the configuration qualifiers to landscape, so Back is pressed while the screen
        // reads as landscape.
        RuntimeEnvironment.setQualifiers("+land");
        // Sends a full down and up pair, because back handling may react to either event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        // Back is expected to be consumed: the activity keeps running and asks for portrait
        // instead.
        assertFalse(activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aLessonTappedAfterTheOrderReloadsOpensOnce() {
        server.put("/api/live/myCurriculumDetails", liveOrder("L2002"));
        // A null body for the last-study call this screen also makes.
        server.put("/api/live/lastStudy", null);
        Intent intent = new Intent(app, LiveOrderActivity.class).putExtra("out_trade_no", "L2002").putExtra("type", "1");
        LiveOrderActivity activity = Robolectric.buildActivity(LiveOrderActivity.class, intent).setup().get();
        // Exactly one detail request means the first load has finished and no reload has happened
        // yet.
        waitUntil(() -> server.requests("/api/live/myCurriculumDetails").size() == 1
                && "订单编号：L2002".equals(text(activity.findViewById(android.R.id.content), R.id.textview_order_number)));
        // Posting RefreshLiveListEvent makes the activity load the order again, which shows up as
        // a second detail request.
        EventBus.getDefault().post(new RefreshLiveListEvent());
        waitUntil(() -> server.requests("/api/live/myCurriculumDetails").size() == 2);
        RecyclerView catalog = activity.findViewById(R.id.recyclerview_catalog);
        // Two items match liveOrder's single unit and its single lesson.
        waitUntil(() -> catalog.getAdapter() != null && catalog.getAdapter().getItemCount() == 2);
        layout(catalog);

        // Child 1 is the lesson row, after the unit row.
        tap(catalog, catalog.getChildAt(1));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("http://live.example/9101", opened.getStringExtra("web_url"));
        // Only one start is recorded, so a tap made after the reload opens the lesson link once,
        // not once per load.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds one category entry as the category endpoint returns it.
     */
    private static Map<String, Object> category(String id, String name) {
        Map<String, Object> c = new HashMap<>();
        c.put("category_id", id);
        c.put("category_name", name);
        return c;
    }

    /**
     * Builds the book order detail for B1001. Price, quantity and paid amount feed the 18.0
     * asserted above, and the province, city and county feed the address line.
     */
    private static Map<String, Object> bookOrder() {
        Map<String, Object> b = new HashMap<>();
        b.put("out_trade_no", "B1001");
        b.put("curriculum_id", "88");
        b.put("curriculum_name", "同步练习册");
        b.put("curriculum_price", "39.00");
        b.put("order_number", "2");
        b.put("order_true_price", "60.00");
        b.put("order_status", "2");
        b.put("order_vip_type", "");
        b.put("order_vip_price", "0.00");
        b.put("order_activity_pay_money", "0.00");
        b.put("order_gold_pay_money", "0.00");
        b.put("order_name", "韩梅梅");
        b.put("order_phone", "13700000000");
        b.put("order_province", "上海市");
        b.put("order_city", "上海市");
        b.put("order_county", "浦东新区");
        b.put("order_address", "世纪大道100号");
        b.put("order_complete_time", "2024-03-01 10:00:00");
        b.put("book_number", "共1册");
        return b;
    }

    /**
     * Builds a video order with one unit holding one lesson under the key class. The lesson's link
     * is what the tap test expects, and last_study names that lesson's section_id.
     */
    private static Map<String, Object> liveOrder(String tradeNo) {
        Map<String, Object> lesson = new HashMap<>();
        lesson.put("section_id", "9101");
        lesson.put("section_name", "第一课");
        lesson.put("section_status", "1");
        lesson.put("link", "http://live.example/9101");
        List<Map<String, Object>> lessons = new ArrayList<>();
        lessons.add(lesson);
        Map<String, Object> unit = new HashMap<>();
        unit.put("unit_name", "第一单元");
        unit.put("class", lessons);
        List<Map<String, Object>> outline = new ArrayList<>();
        outline.add(unit);
        Map<String, Object> o = new HashMap<>();
        o.put("out_trade_no", tradeNo);
        o.put("curriculum_id", "77");
        o.put("curriculum_name", "阅读写作课");
        o.put("curriculum_price", "99");
        o.put("order_true_price", "99");
        o.put("section_number", "1");
        o.put("order_complete_time", "2024-03-01 10:00:00");
        o.put("last_study", "9101");
        o.put("outline", outline);
        return o;
    }
}
