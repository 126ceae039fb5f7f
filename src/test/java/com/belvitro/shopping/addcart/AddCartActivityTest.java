/*
 * Covers the shop's cart, order confirmation and book pay screens under Robolectric, against a
 * stub server started per test. setUp points the API client at the server and initialises routing,
 * and tearDown resets routing and shuts the server down. Cart data comes from the cart() and
 * item() builders. Tests either serve it from the cart endpoint and go through AddCartActivity, or
 * convert it with bean() and hand it to ConfirmActivity as the addCart extra. Checks read view
 * text through text(), form fields of the last request, the latest toast and the next started
 * activity.
 */
package com.belvitro.shopping.addcart;

import static com.belvitro.shopping.ShopTests.bean;
import static com.belvitro.shopping.ShopTests.click;
import static com.belvitro.shopping.ShopTests.idle;
import static com.belvitro.shopping.ShopTests.layout;
import static com.belvitro.shopping.ShopTests.text;
import static com.belvitro.shopping.ShopTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.shopping.R;
import com.belvitro.shopping.confirm.ConfirmActivity;
import com.belvitro.shopping.order.main.UserOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import testsupport.Routes;

/**
 * The cart, the order confirmation and the payment, which the Alipay stand-in leaves
 * unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AddCartActivityTest {

    /**
     * Started in setUp and shut down in tearDown; each test registers its own answers on it.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Drops the last character of the server URL before handing it to the client; every path
        // used here starts with a slash.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        // Routing is initialised here and reset in tearDown, so each test starts from the same
        // routing state.
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void checkedItemsGoToConfirmAndAlipayLeavesTheOrderUnpaid() {
        // Cart with no VIP type and no activity; item() sets no check flag, and the two row clicks
        // below select both items.
        server.put("/api/live/cart", cart("", null));
        Map<String, Object> order = new HashMap<>();
        order.put("out_trade_no", "T20240001");
        order.put("pay_code", "app_id=1&biz_content=x");
        server.put("/api/pay/cartpay", order);

        AddCartActivity cart = Robolectric.buildActivity(AddCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.add_cart_recy);
        // Lambda form of ShopTests.waitUntil, polling the main looper until the cart answer has
        // filled the list.
        waitUntil(() -> rows.getAdapter() != null);
        layout(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        // class_number 12 from item() becomes the lessons label of the first row.
        assertEquals("共12课节", text(rows.getChildAt(0), R.id.recy_add_cart_text_lessons));

        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        // 139.0 is 79 for the one course priced 99,79 plus 30 twice for the book; the 20.0 saving
        // is 99 minus 79 on the course.
        assertEquals("￥139.0", text(cart.findViewById(android.R.id.content), R.id.add_cart_text_price));
        assertEquals("已优惠￥20.0", text(cart.findViewById(android.R.id.content), R.id.add_cart_text_youhui));

        click(cart.findViewById(R.id.add_cart_text_go_pay));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
        View screen = confirm.findViewById(android.R.id.content);
        // 3件 counts quantities, 1 plus 2, not rows.
        assertEquals("共计：3件", text(screen, R.id.confirm_text_totalnum));
        assertEquals("￥139.0", text(screen, R.id.confirm_text_price));
        // Name and phone come from the cart's only address, id 5, which the payment request later
        // carries as address_id.
        assertEquals("李雷 13900000000", text(screen, R.id.confirm_address_yes_text_name_phone));

        // Taps go in order: agreement check, Alipay, then pay. Without the agreement check, pay is
        // refused, as the agreement test below shows.
        click(confirm.findViewById(R.id.confirm_addcart_read_check));
        click(confirm.findViewById(R.id.confirm_addcart_pay_con_alipay));
        click(confirm.findViewById(R.id.confirm_text_go_pay));
        waitUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request sent = server.last("/api/pay/cartpay");
        // The checked cart ids are joined with a comma.
        assertEquals("31,32", sent.field("cart_id"));
        assertEquals("alipay", sent.field("order_type"));
        assertEquals("5", sent.field("address_id"));
        assertEquals("0", sent.field("gold_pay"));
        // A cancelled payment must not lead to a status request, and the pay button and screen
        // must stay usable.
        assertNull(server.last("/api/pay/status"));
        assertTrue(confirm.findViewById(R.id.confirm_text_go_pay).isEnabled());
        assertTrue(!confirm.isFinishing());
    }

    @Test
    public void goldVipPriceAndTheFullReductionLowerTheTotal() {
        Map<String, Object> activity = new HashMap<>();
        activity.put("activity_describe_text", "满100减20");
        activity.put("activity_man", "100");
        activity.put("activity_jian", "20");
        Map<String, Object> c = cart("gold_vip", activity);
        List<Map<String, Object>> items = new ArrayList<>();
        // Book with 2 copies at 99,79 and a gold_price of 50, which becomes the row price with
        // vip_type gold_vip; manjian 1 puts it under the 100 minus 20 activity.
        Map<String, Object> book = item("32", "同步练习册", "3", "99,79", "2");
        book.put("gold_price", "50");
        book.put("manjian", "1");
        items.add(book);
        c.put("curriculum", items);
        server.put("/api/live/cart", c);

        AddCartActivity cart = Robolectric.buildActivity(AddCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.add_cart_recy);
        waitUntil(() -> rows.getAdapter() != null);
        layout(rows);
        assertEquals("50", text(rows.getChildAt(0), R.id.recy_add_cart_text_price));
        rows.getChildAt(0).performClick();

        View screen = cart.findViewById(android.R.id.content);
        // 50 times 2 is 100, which meets the threshold of 100, and minus 20 gives 80.0; the 118.0
        // saving is 99 times 2, so 198, minus 80.
        assertEquals("￥80.0", text(screen, R.id.add_cart_text_price));
        assertEquals("已优惠￥118.0", text(screen, R.id.add_cart_text_youhui));
        // The activity text is shown numbered, here as its first entry.
        assertEquals("1、满100减20", text(screen, R.id.add_cart_text_go_money));
    }

    @Test
    public void deletingTheLastItemLeavesAnEmptyCart() {
        Map<String, Object> c = cart("", null);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("31", "阅读写作课", "2", "99,79", "1"));
        c.put("curriculum", items);
        server.put("/api/live/cart", c);
        // deleteCart is registered with null data; only the call itself is needed.
        server.put("/api/live/deleteCart", null);

        AddCartActivity cart = Robolectric.buildActivity(AddCartActivity.class).setup().get();
        RecyclerView rows = cart.findViewById(R.id.add_cart_recy);
        waitUntil(() -> rows.getAdapter() != null);
        layout(rows);
        // Deletes the only row; the wait ends when the adapter is empty, and then the empty view
        // must show.
        rows.getChildAt(0).findViewById(R.id.recy_add_cart_button_delete).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);

        assertEquals("31", server.last("/api/live/deleteCart").field("cart_id"));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.add_cart_empty).getVisibility());
    }

    @Test
    public void payingNeedsTheAgreementAndAnAddressForABook() {
        Map<String, Object> c = cart("", null);
        // No address, and every item checked, including book 32 of category 3, the book that makes
        // an address necessary.
        c.put("address", null);
        checkAll(c);
        Intent intent = new Intent(app, ConfirmActivity.class);
        // The bean goes in as the addCart extra, skipping the cart screen.
        intent.putExtra("addCart", bean(c, AddCartBean.class));
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.confirm_layout_address_no).getVisibility());

        // The first pay tap lacks the agreement and is refused with its toast; the second, with
        // the agreement checked but no address, gets the address toast. So the agreement is
        // checked before the address.
        click(confirm.findViewById(R.id.confirm_addcart_pay_con_alipay));
        click(confirm.findViewById(R.id.confirm_text_go_pay));
        assertEquals("请阅读并同意《购买协议》", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.confirm_addcart_read_check));
        click(confirm.findViewById(R.id.confirm_text_go_pay));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the payment endpoint.
        assertNull(server.last("/api/pay/cartpay"));
    }

    @Test
    public void anOrderTheServerCallsBoughtEmptiesTheCartAndOpensTheOrders() {
        // The payment endpoint answers with code 400, the message 购买成功 and no data; the screen
        // then deletes the cart items, opens the orders and finishes.
        server.put("/api/pay/cartpay", 400, "购买成功", null);
        server.put("/api/live/deleteCart", null);
        Map<String, Object> c = cart("", null);
        checkAll(c);
        Intent intent = new Intent(app, ConfirmActivity.class);
        intent.putExtra("addCart", bean(c, AddCartBean.class));
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();

        click(confirm.findViewById(R.id.confirm_addcart_read_check));
        click(confirm.findViewById(R.id.confirm_addcart_pay_con_alipay));
        click(confirm.findViewById(R.id.confirm_text_go_pay));
        // Method reference form of the wait; it ends once the screen is finishing.
        waitUntil(confirm::isFinishing);

        assertEquals("31,32", server.last("/api/live/deleteCart").field("cart_id"));
        Intent orders = shadowOf(app).getNextStartedActivity();
        assertEquals(UserOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningTheGoldOffsetOffShowsThePriceInYuanAndFen() {
        Map<String, Object> c = cart("", null);
        // 100 gold held, and a course allowing 33 gold worth 3.3 off; 29.9 minus 3.3 gives the
        // 26.6 shown at first.
        c.put("gold_number", "100");
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> course = item("31", "阅读写作课", "2", "39,29.9", "1");
        course.put("gold_pay", "1");
        course.put("gold_pay_number", "33");
        course.put("gold_pay_money", "3.3");
        items.add(course);
        c.put("curriculum", items);
        checkAll(c);
        Intent intent = new Intent(app, ConfirmActivity.class);
        intent.putExtra("addCart", bean(c, AddCartBean.class));
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        View screen = confirm.findViewById(android.R.id.content);
        assertEquals("￥26.6", text(screen, R.id.confirm_text_price));

        // Turning the offset off restores the full sale price of 29.9.
        click(confirm.findViewById(R.id.confirm_addcart_check_jinguo));

        assertEquals("￥29.9", text(screen, R.id.confirm_text_price));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aBooksPayScreenShowsTheBookAndTheLastAddress() {
        Map<String, Object> book = new HashMap<>();
        book.put("curriculum_id", "601");
        book.put("curriculum_name", "新华字典");
        book.put("curriculum_price", "30,25");
        // The goods answer gives price 30,25, which leads to a total of ￥25.
        server.put("/api/live/goods", book);
        Map<String, Object> address = new HashMap<>();
        address.put("cla_name", "李明");
        address.put("cla_phone", "13800000000");
        // Last-address answer whose cla_name fills the name field.
        server.put("/api/course/getLastAddress", address);

        // curriculum_id 601 goes in through the Intent and comes back as a form field on the goods
        // request.
        Intent intent = new Intent(app, com.belvitro.shopping.pay.book.BookPayActivity.class).putExtra("curriculum_id", "601");
        View screen = Robolectric.buildActivity(com.belvitro.shopping.pay.book.BookPayActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        // The name label is filled once the goods answer is handled, so the test waits on it.
        waitUntil(() -> "新华字典".equals(text(screen, R.id.textview_name)));

        assertEquals("601", server.last("/api/live/goods").field("curriculum_id"));
        assertEquals("￥25", text(screen, R.id.tv_total_price));
        assertEquals("李明", text(screen, R.id.et_user_name));
    }

    /**
     * Sets check to true on every item of the curriculum list; the cast relies on the list that
     * cart() builds or that a test puts there.
     */
    private static void checkAll(Map<String, Object> cart) {
        for (Map<String, Object> i : (List<Map<String, Object>>) cart.get("curriculum")) {
            i.put("check", true);
        }
    }

    /**
     * Two items, course 31 (category 2, price 99,79, one copy) and book 32 (category 3, price 30,
     * two copies), plus one address with id 5 and status 2. gold_number is 0, while vip_type and
     * activity come from the caller.
     */
    static Map<String, Object> cart(String vipType, Map<String, Object> activity) {
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("31", "阅读写作课", "2", "99,79", "1"));
        items.add(item("32", "同步练习册", "3", "30", "2"));
        List<Map<String, Object>> address = new ArrayList<>();
        Map<String, Object> a = new HashMap<>();
        a.put("address_id", "5");
        a.put("name", "李雷");
        a.put("phone", "13900000000");
        a.put("province", "北京市");
        a.put("city", "北京市");
        a.put("county", "海淀区");
        a.put("address", "中关村大街1号");
        a.put("status", "2");
        address.add(a);
        Map<String, Object> c = new HashMap<>();
        c.put("vip_type", vipType);
        c.put("gold_number", "0");
        c.put("activity", activity);
        c.put("curriculum", items);
        c.put("address", address);
        return c;
    }

    /**
     * All values are strings, and curriculum_price may hold two comma-separated numbers, as in
     * 99,79. The gold, VIP and manjian fields are defaults that tests override on the returned
     * map.
     */
    static Map<String, Object> item(String cartId, String name, String categoryType, String price, String number) {
        Map<String, Object> i = new HashMap<>();
        i.put("cart_id", cartId);
        i.put("curriculum_name", name);
        i.put("category_type", categoryType);
        i.put("curriculum_price", price);
        i.put("gold_price", "-1");
        i.put("silver_price", "-1");
        i.put("month_price", "-1");
        i.put("forever_price", "-1");
        i.put("number", number);
        i.put("gold_pay", "0");
        i.put("gold_pay_number", "0");
        i.put("gold_pay_money", "0");
        i.put("manjian", "0");
        i.put("class_number", "12");
        i.put("book_number", "共1册");
        i.put("cover", "");
        return i;
    }
}
