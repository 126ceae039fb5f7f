/*
 * Robolectric tests drive the gold-fruit store screens against a StubServer whose replies are
 * keyed by API path. setUp registers a one-prize shop and a prize detail, and a test may replace
 * either reply with server.put before it opens any screen. openThePen is the shared entry path: it
 * opens the store, waits for the list, taps the prize and follows the started intent into
 * PrizeDetailActivity. Screens are chained by reading the next started activity and building it
 * from that intent, so each follow must come after the click that starts it. The shop map is a
 * field, so a test can change it and put it again to alter later reloads.
 */
package com.belvitro.chinesestudy.store;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForRequest;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForToast;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PrizeInfo;
import com.belvitro.chinesestudy.store.Fruitaddress.FruitAddressActivity;
import com.belvitro.chinesestudy.store.detail.NoVipDialog;
import com.belvitro.chinesestudy.store.detail.PrizeDetailActivity;
import com.belvitro.chinesestudy.store.exchangedetail.ExchangeDetailActivity;
import com.belvitro.chinesestudy.store.list.PrzieListPresenter;
import com.belvitro.chinesestudy.store.record.ExchangeRecordFragment;
import com.belvitro.chinesestudy.totalpay.PayTests;

import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The gold-fruit store: the prize list, a prize's detail, exchanging it to an address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GoldFruitStoreActivityTest {

    /**
     * These paths are used both to register replies and to look up recorded requests. Tests expect
     * server.last(ORDER) to be null when validation stopped the order before it was sent.
     */
    private static final String SHOP = "/api/shop/shopData";
    private static final String DETAIL = "/api/shop/commodityData";
    private static final String ORDER = "/api/shop/creatOrder";

    private StubServer server;
    private Application app;
    /**
     * Kept as a field rather than a local so afterAnExchangeTheStoreListsEachPrizeOnce can raise
     * order_count and register the same map again.
     */
    private Map<String, Object> shop;
    /**
     * Set by openThePen or directly by a test. It is kept so a later wait can read the store's
     * header after an action taken on another screen.
     */
    private GoldFruitStoreActivity store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        // There is only one prize, yet openThePen waits for the adapter to report two items and
        // reads the pen's row at position 1.
        List<Map<String, Object>> prizes = new ArrayList<>();
        Map<String, Object> pen = new HashMap<>();
        pen.put("commodity_id", "7");
        pen.put("commodity_name", "钢笔");
        pen.put("commodity_cover", "");
        pen.put("commodity_type", "1");
        pen.put("commodity_price", "50");
        pen.put("commodity_member_price", "40");
        pen.put("commodity_member_status", "0");
        prizes.add(pen);
        shop = new HashMap<>();
        // The header values openThePen expects come from here: a balance of 120 and a record count
        // of 2.
        shop.put("fruit", "120");
        shop.put("order_count", "2");
        shop.put("goldfruitstatus", "0");
        shop.put("commodity", prizes);
        server.put(SHOP, shop);
        // The advertisement request gets an empty list as its reply.
        server.put("/api/appadver/getAdvertisement", new ArrayList<Object>());
        // The default detail has a balance of 120 and pay_status "1". Tests that need a low
        // balance, no address or a non-VIP refusal replace it before opening the pen.
        server.put(DETAIL, detail("120", "1", ""));
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    /**
     * Builds a detail reply for the pen: id 7, price 50, member price 40, 9 in stock,
     * exchange_number 1, and a saved address with id 5. Only the balance, pay_status and its
     * description vary, which is what the refusal tests change.
     */
    private static Map<String, Object> detail(String fruit, String payStatus, String payStatusDesc) {
        Map<String, Object> address = new HashMap<>();
        address.put("address_id", "5");
        address.put("name", "王芳");
        address.put("phone", "13800000000");
        address.put("province", "北京市");
        address.put("city", "北京市");
        address.put("county", "海淀区");
        address.put("address", "中关村大街1号");
        Map<String, Object> d = new HashMap<>();
        d.put("commodity_id", "7");
        d.put("commodity_name", "钢笔");
        d.put("commodity_cover", "");
        d.put("commodity_img", new ArrayList<String>());
        d.put("commodity_describe", "<p>一支好笔</p>");
        d.put("commodity_type", "1");
        d.put("commodity_price", "50");
        d.put("commodity_member_price", "40");
        d.put("commodity_member_status", "0");
        d.put("commodity_member_price_status", "0");
        d.put("commodity_repertory", "9");
        d.put("exchange_number", "1");
        d.put("old_pay_log", "3");
        d.put("pay_status", payStatus);
        d.put("pay_status_desc", payStatusDesc);
        d.put("fruit", fruit);
        d.put("address", address);
        return d;
    }

    /**
     * Casts the view to TextView. An id missing from the layout throws NullPointerException, and a
     * view of another type throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Asserts the type of the activity that from last started, then builds and sets up that type
     * with the same intent so it reads the extras it was given. Robolectric's
     * getNextStartedActivity removes the intent it returns, so each start can be followed once. A
     * null intent fails with NullPointerException rather than an assertion message.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The store as the app opens it (/store/goldfruitstore), then a tap on the first prize. */
    private PrizeDetailActivity openThePen() {
        // Built with the intent PayTests.route gives for the store's route path, not with a bare
        // class intent.
        store = Robolectric.buildActivity(GoldFruitStoreActivity.class,
                PayTests.route(app, "/store/goldfruitstore")).setup().get();
        // The list fills only after the shop request answers, so the test polls until the adapter
        // reports two items before reading the header.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = store.findViewById(R.id.recyclerview);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("金果福利", text(store, R.id.tv_title));
        assertEquals("120", text(store, R.id.header_lin_prize_text));
        assertEquals("兑换记录：2次", text(store, R.id.header_prize_text_recording));
        RecyclerView list = store.findViewById(R.id.recyclerview);
        // Called before findViewHolderForAdapterPosition, which returns null for a row that has
        // not been laid out.
        PayTests.idle();
        RecyclerView.ViewHolder pen = list.findViewHolderForAdapterPosition(1);
        assertEquals("钢笔", ((TextView) pen.itemView.findViewById(R.id.tv_name)).getText().toString());
        PayTests.tap(store, pen.itemView);

        // The detail screen requests the prize after it starts. The test waits for that request,
        // then for the name to appear, before returning the screen.
        final PrizeDetailActivity detail = follow(store, PrizeDetailActivity.class);
        waitForRequest(server, DETAIL);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "钢笔".equals(text(detail, R.id.tv_name));
            }
        });
        return detail;
    }

    @Test
    public void aPrizeIsExchangedToTheSavedAddress() {
        // This reply is the order id that must appear as the order_id extra of the
        // ExchangeDetailActivity intent at the end of the test.
        server.put(ORDER, "O100");
        PrizeDetailActivity detail = openThePen();
        // The commodity_id "7" comes from the tapped row's prize.
        assertEquals("7", server.last(DETAIL).form().get("commodity_id"));
        // With commodity_member_status "0" the shown value is the price 50, not the member price
        // 40.
        assertEquals("50", text(detail, R.id.tv_value));
        assertEquals("仅剩9件", text(detail, R.id.tv_transfer_status));
        assertEquals("今日可兑换1次", text(detail, R.id.tv_exchange_count));

        // A balance of 120 covers the price of 50, so the exchange goes straight to the address
        // confirm screen.
        click(detail.findViewById(R.id.btn_exchange));
        FruitAddressActivity confirm = follow(detail, FruitAddressActivity.class);
        // The saved address is prefilled: name and phone are joined by a space, and province, city
        // and county are joined by spaces without the street.
        assertEquals("王芳 13800000000", text(confirm, R.id.confirm_address_yes_text_name_phone));
        assertEquals("北京市 北京市 海淀区", text(confirm, R.id.confirm_address_yes_text_city));
        assertEquals("50", text(confirm, R.id.fruit_text_price));
        ((EditText) confirm.findViewById(R.id.new_feed_edtext)).setText("请用顺丰");
        // The order is sent on this click. The success toast is awaited first so that
        // server.last(ORDER) sees the request.
        click(confirm.findViewById(R.id.fruit_text_exchange));
        waitForToast("兑换成功");

        StubServer.Request sent = server.last(ORDER);
        assertEquals("7", sent.form().get("commodity_id"));
        assertEquals("1", sent.form().get("commodity_number"));
        assertEquals("请用顺丰", sent.form().get("desc"));
        // The address id 5 comes from the detail reply, not from anything entered on the confirm
        // screen.
        assertEquals("5", sent.form().get("address_id"));
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O100", next.getStringExtra("order_id"));
    }

    @Test
    public void afterAnExchangeTheStoreListsEachPrizeOnce() {
        server.put(ORDER, "O100");
        PrizeDetailActivity detail = openThePen();
        click(detail.findViewById(R.id.btn_exchange));
        // Changed before the order is placed, so the store's next shop reply carries a count of 3.
        // Seeing 3 in the header proves the store reloaded after the exchange.
        shop.put("order_count", "3");
        server.put(SHOP, shop);
        click(follow(detail, FruitAddressActivity.class).findViewById(R.id.fruit_text_exchange));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "兑换记录：3次".equals(text(store, R.id.header_prize_text_recording));
            }
        });

        // The count stays at 2 after the reload, so the reloaded prize was not appended to the
        // rows already shown.
        assertEquals(2, ((RecyclerView) store.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aPrizeWithNoSavedAddressAsksForOneBeforeAnyOrder() {
        // This is the default detail with the address key removed, so the confirm screen has no
        // address id to send.
        Map<String, Object> noAddress = detail("120", "1", "");
        noAddress.remove("address");
        server.put(DETAIL, noAddress);
        PrizeDetailActivity detail = openThePen();
        click(detail.findViewById(R.id.btn_exchange));
        click(follow(detail, FruitAddressActivity.class).findViewById(R.id.fruit_text_exchange));

        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(ORDER));
    }

    @Test
    public void tooFewFruitsAreRefusedBeforeAnyOrder() {
        // A balance of 30 is below the price of 50. The detail screen refuses with a toast, starts
        // no activity and sends no order.
        server.put(DETAIL, detail("30", "1", ""));
        PrizeDetailActivity detail = openThePen();
        click(detail.findViewById(R.id.btn_exchange));

        assertEquals("你的小金果还比较少,多多学习再来兑换吧～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(server.last(ORDER));
    }

    @Test
    public void aVipOnlyPrizeAsksANonVipToJoin() {
        // pay_status "0" with a description makes the exchange button show NoVipDialog, even
        // though the balance of 120 covers the price.
        server.put(DETAIL, detail("120", "0", "你还不是VIP,无法兑换这个精美礼品"));
        PrizeDetailActivity detail = openThePen();
        click(detail.findViewById(R.id.btn_exchange));

        assertTrue(ShadowDialog.getLatestDialog() instanceof NoVipDialog);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void moreThanTheLimitCannotBeOrdered() {
        // Uses the default detail: balance 120, price 50, exchange_number 1 and old_pay_log 3.
        PrizeDetailActivity detail = openThePen();
        click(detail.findViewById(R.id.btn_exchange));
        FruitAddressActivity confirm = follow(detail, FruitAddressActivity.class);
        // After three taps on add, the count ends at 3, the limit named in the toast, and the
        // total becomes 3 × 50 = 150.
        for (int i = 0; i < 3; i++) {
            click(confirm.findViewById(R.id.num_image_add));
        }

        assertEquals("商品限购，您仅可以购买3件了", ShadowToast.getTextOfLatestToast());
        assertEquals("共计：3件", text(confirm, R.id.fruit_text_num));
        assertEquals("150", text(confirm, R.id.fruit_text_price));
        // The total of 150 is more than the balance of 120, so the low-balance toast stops the
        // exchange before any order is sent.
        click(confirm.findViewById(R.id.fruit_text_exchange));
        assertEquals("你的小金果还比较少,多多学习再来兑换吧～", ShadowToast.getTextOfLatestToast());
        assertNull(server.last(ORDER));
    }

    @Test
    public void aPrizeBannerOpensThatPrizesDetail() {
        store = Robolectric.buildActivity(GoldFruitStoreActivity.class,
                PayTests.route(app, "/store/goldfruitstore")).setup().get();
        // A banner with activity type "2" and url "7" makes jump open the detail of commodity 7
        // without tapping a list row.
        PrizeInfo.ActivityBean banner = new PrizeInfo.ActivityBean();
        banner.setCommodity_activity_type("2");
        banner.setCommodity_activity_url("7");
        new PrzieListPresenter().jump(store, 0, Collections.singletonList(banner));

        follow(store, PrizeDetailActivity.class);
        waitForRequest(server, DETAIL);
        assertEquals("7", server.last(DETAIL).form().get("commodity_id"));
    }

    @Test
    public void loadingMoreRecordsListsEachExchangeOnce() {
        // A single exchange-log entry, used to check that a load-more pass does not list it twice.
        List<Map<String, String>> log = new ArrayList<>();
        Map<String, String> pen = new HashMap<>();
        pen.put("order_id", "O100");
        pen.put("commodity_name", "钢笔");
        pen.put("commodity_number", "2");
        pen.put("totalpay", "100");
        log.add(pen);
        server.put("/api/shop/getExchangeLog", log);
        store = Robolectric.buildActivity(GoldFruitStoreActivity.class,
                PayTests.route(app, "/store/goldfruitstore")).setup().get();
        // Added with commitNow, so the fragment's view exists as soon as the call returns and can
        // be read on the next line.
        ExchangeRecordFragment records = ExchangeRecordFragment.newInstance();
        store.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, records).commitNow();
        final RecyclerView rows = records.getView().findViewById(R.id.recyclerview_exchange_record);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // A one-element array, so the anonymous observer can increment the count. It counts
        // whole-data change notifications after the initial load.
        final int[] changes = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        // Dispatches a drag from y=400 to y=0 at x=100 to the swipe layout, all events sharing one
        // timestamp, to pull up for more records.
        View frame = records.getView().findViewById(R.id.swipeRefreshLoadMoreLayout);
        long now = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
        }
        // Waits for at least one onChanged after the pull. After that, the one log entry must
        // still be the only row.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return changes[0] > 0;
            }
        });

        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
