/*
 * Checks the VIP purchase records screen reached the way a user reaches it. open() loads the VIP
 * centre for a VIP user, waits for the member card, clicks it, and builds VipRecordActivity from
 * the Intent that the click started, then waits for both records. setUp marks the user as VIP and
 * signed for auto-renewal, and answers the history path with a monthly Alipay record and a gift
 * record. Cancelling means tapping the row's cancel text, then the first dialog's close button,
 * then the confirm dialog's first button, which sends the unsign request. In the success test the
 * signed flag clears only when the result dialog's second button is clicked.
 */
package com.belvitro.chinesestudy.totalpay.viprecord;

import static com.belvitro.chinesestudy.totalpay.PayTests.click;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitForRequest;
import static com.belvitro.chinesestudy.totalpay.PayTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.PayTests;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivityTest;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The VIP purchase records, and cancelling the monthly auto-renewal from them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class VipRecordActivityTest {

    private static final String HISTORY = "/api/center/vipHistory";
    private static final String UNSIGN = "/pay/appalipay_unsign";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
        SharedObj.setUserVip(app, true);
        // Signed starts true; the cancel tests check whether this flag survives.
        SharedObj.setIsSign(app, true);
        List<Map<String, Object>> records = new ArrayList<>();
        // Row 0 is a valid monthly Alipay record (isSubmonth 1) of 15 for 31 days. Row 1 is a gift
        // with payWay 4 and no pay name, price or submonth flag.
        records.add(record(1, "1", true, "连续包月", "支付宝", "15", "31"));
        records.add(record(4, null, false, "赠送VIP", null, null, "7"));
        server.put(HISTORY, records);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    private static Map<String, Object> record(int payWay, String isSubmonth, boolean valid, String type,
                                              String payName, String price, String days) {
        Map<String, Object> r = new HashMap<>();
        r.put("createtime", "2024-08-01");
        r.put("expiretime", "2024-09-01");
        r.put("payWay", payWay);
        r.put("isSubmonth", isSubmonth);
        r.put("isValid", valid);
        r.put("vipType", type);
        r.put("payName", payName);
        r.put("payPrice", price);
        r.put("buyDays", days);
        return r;
    }

    /** As the app reaches it: the VIP centre, then a tap on the member card. */
    private VipRecordActivity open() {
        // An expiry date in the centre answer makes the member card appear. The prices and
        // behaviour-log answers are set again because the centre screen loads them too.
        server.put(TotalPayActivityTest.CENTER, centerOfAVip());
        server.put(TotalPayActivityTest.PRICES, TotalPayActivityTest.prices());
        server.put("/api/UserBehavior/info", "");
        final TotalPayActivity center = Robolectric.buildActivity(TotalPayActivity.class,
                PayTests.route(app, "/pay/pay")).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View card = center.findViewById(R.id.fragment_vip_rela_vip);
                return card != null && card.getVisibility() == View.VISIBLE;
            }
        });
        click(center.findViewById(R.id.fragment_vip_rela_vip));
        // Robolectric records the started Intent but does not start the activity, so the Intent is
        // checked and then used to build VipRecordActivity.
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(VipRecordActivity.class.getName(), next.getComponent().getClassName());
        final VipRecordActivity activity = Robolectric.buildActivity(VipRecordActivity.class, next).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.activity_vip_record_recy);
                // Both records must be laid out as child views before row() can read their
                // holders.
                return list.getAdapter() != null && list.getChildCount() == 2;
            }
        });
        return activity;
    }

    private static Map<String, Object> centerOfAVip() {
        return TotalPayActivityTest.center("2024-09-01", true);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.activity_vip_record_recy);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads from whichever dialog opened last, so the same id reads the confirm dialog and later
     * the result dialog.
     */
    private static TextView dialogView(int id) {
        return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void recordsAreListedAndTheMonthlyRenewalIsCancelled() {
        // The unsign answer's validto shows up in the result dialog's text after the validity
        // wording.
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("validto", "2024-09-01");
        server.put(UNSIGN, cancelled);
        VipRecordActivity activity = open();

        View monthly = row(activity, 0);
        assertEquals("2024-08-01", text(monthly, R.id.recy_transaction_text_open_time));
        assertEquals("支付宝", text(monthly, R.id.recy_transaction_text_pay_type));
        assertEquals("￥15", text(monthly, R.id.recy_transaction_text_money));
        assertEquals("31天", text(monthly, R.id.recy_transaction_text_give_time));
        View cancel = monthly.findViewById(R.id.recy_transaction_text_vip_no);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("取消订阅", ((TextView) cancel).getText().toString());

        // A tap made of touch events, because the row's cancel text answers touches as list touch
        // listeners see them.
        PayTests.tap(activity, cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.paymonch_cancle_close));
        assertEquals("真的要取消包月吗？取消后下个月开始无法享受VIP权限了", dialogView(R.id.pay_tip_tv_title).getText().toString());
        // Closing the first dialog only opens the confirm dialog; nothing is sent yet.
        assertNull(server.last(UNSIGN));
        click(dialogView(R.id.pay_tip_first));
        // Idles until the latest dialog's title reads as cancelled; the null check covers a latest
        // dialog without that view.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView title = dialogView(R.id.pay_tip_tv_title);
                return title != null && "已取消包月".equals(title.getText().toString());
            }
        });

        assertEquals("GET", server.last(UNSIGN).method);
        assertEquals("下个月开始将不再自动扣费\n本次vip有限期至2024-09-01", dialogView(R.id.pay_tv_tip_tip).getText().toString());
        // A successful unsign reloads the history; the exact count of 2 then shows that it
        // reloaded once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requests(HISTORY).size() >= 2;
            }
        });
        assertEquals(2, server.requests(HISTORY).size());
        // The unsign answer alone leaves the signed flag set; only the result dialog's second
        // button clears it.
        assertTrue(SharedObj.isSign(app));
        click(dialogView(R.id.pay_tip_second));
        assertFalse(SharedObj.isSign(app));
    }

    @Test
    public void aGiftRecordShowsTheGiftLabelAndNoCancel() {
        VipRecordActivity activity = open();
        View gift = row(activity, 1);

        assertEquals(View.VISIBLE, gift.findViewById(R.id.recy_transaction_text_vip_give).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.recy_transaction_text_vip_no).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.recy_transaction_rela_pay_type).getVisibility());
        assertEquals(View.GONE, gift.findViewById(R.id.recy_transaction_rela_money).getVisibility());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.recy_transaction_image_valid).getVisibility());
    }

    /**
     * The first dialog's go-on button closes it without sending unsign, and the signed flag stays
     * true.
     */
    @Test
    public void keepingTheRenewalSendsNothing() {
        VipRecordActivity activity = open();
        PayTests.tap(activity, row(activity, 0).findViewById(R.id.recy_transaction_text_vip_no));
        Dialog first = ShadowDialog.getLatestDialog();
        click(first.findViewById(R.id.paymonch_cancle_goon));

        assertFalse(first.isShowing());
        assertNull(server.last(UNSIGN));
        assertTrue(SharedObj.isSign(app));
    }

    @Test
    public void aFailedCancelShowsTheServerMessageAndKeepsTheRenewal() {
        // Status 500 with a message: the screen toasts the message, keeps the signed flag and does
        // not reload the history.
        server.put(UNSIGN, 500, "解约失败，请稍后再试", null);
        VipRecordActivity activity = open();
        PayTests.tap(activity, row(activity, 0).findViewById(R.id.recy_transaction_text_vip_no));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.paymonch_cancle_close));
        click(dialogView(R.id.pay_tip_first));
        // Waits for the request before the toast, since the toast can only follow its answer.
        waitForRequest(server, UNSIGN);
        PayTests.waitForToast("解约失败，请稍后再试");

        assertTrue(SharedObj.isSign(app));
        assertEquals(1, server.requests(HISTORY).size());
    }
}
