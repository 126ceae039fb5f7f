/*
 * Exercises the course detail screen against a StubServer, covering the course data, its catalog,
 * enrolling through the confirmation screen, playing a bought lesson, refusing a locked one,
 * paying after a trial and back in landscape. Every test stubs /api/live/info with course(), whose
 * order_id decides whether the course counts as bought. Each test opens the screen through the
 * router with curriculum_id 501 and type 2. Robolectric only records started activities, so the
 * next screen is taken from shadowOf(app) and built by hand when a test goes on with it. The
 * assertions read both the views and the requests the stub recorded.
 */
package com.belvitro.shopping.detail;

import static com.belvitro.shopping.ShopTests.click;
import static com.belvitro.shopping.ShopTests.layout;
import static com.belvitro.shopping.ShopTests.tap;
import static com.belvitro.shopping.ShopTests.text;
import static com.belvitro.shopping.ShopTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.shopping.R;
import com.belvitro.shopping.confirm.ConfirmActivity;

import java.util.ArrayList;
import java.util.Collections;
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
 * A course's detail page, its catalog, buying it and studying a bought lesson.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LiveDetailActivityTest {

    /**
     * Started in setUp and shut down in tearDown, so each test sees only its own stubs and
     * requests.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // The client points at the stub, minus the last character of its URL, before any screen is
        // built.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void detailShowsTheCourseAndBuyingOpensTheConfirmation() {
        // order_id is null here, so the course is not bought and the buy button offers enrolment.
        server.put("/api/live/info", course(null));

        LiveDetailActivity detail = open();
        View screen = detail.findViewById(android.R.id.content);
        waitUntil(() -> "小学阅读精讲".equals(text(screen, R.id.tv_live_title)));
        // The info request carries the curriculum_id that was given in the route extras.
        assertEquals("501", server.last("/api/live/info").field("curriculum_id"));
        assertEquals("共2课节", text(screen, R.id.tv_course_count));
        assertEquals("立即报名", text(screen, R.id.shopinfo_buy));
        RecyclerView catalog = detail.findViewById(R.id.recyclerview_catalog);
        // Three catalog items: the single unit header followed by its two lessons.
        assertEquals(3, catalog.getAdapter().getItemCount());

        click(detail.findViewById(R.id.shopinfo_buy));
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation receives the whole LiveDetail as a serializable extra named detail,
        // carrying the same curriculum id.
        assertEquals("501", ((LiveDetail) confirm.getSerializableExtra("detail")).getCurriculum_id());
    }

    @Test
    public void aBoughtLessonIsRecordedAsLastStudiedWhenItPlays() {
        // A non-null order_id makes the course count as bought, and the buy button then offers
        // watching instead of enrolment.
        server.put("/api/live/info", course("O77"));
        server.put("/api/live/lastStudy", null);
        // lastStudy and video/log are stubbed as well, but only the lastStudy request is checked.
        server.put("/api/video/log", "");

        LiveDetailActivity detail = open();
        View screen = detail.findViewById(android.R.id.content);
        waitUntil(() -> "立即观看".equals(text(screen, R.id.shopinfo_buy)));
        RecyclerView catalog = detail.findViewById(R.id.recyclerview_catalog);
        layout(catalog);
        // Child 2 is the second lesson, 9002, which is not a trial, yet it plays because the
        // course is bought.
        tap(catalog, catalog.getChildAt(2));
        waitUntil(() -> server.last("/api/live/lastStudy") != null);

        assertEquals("9002", server.last("/api/live/lastStudy").field("section_id"));
        assertEquals("501", server.last("/api/live/lastStudy").field("curriculum_id"));
        // The player fragment is in place once the lesson plays.
        assertNotNull(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_play));
    }

    @Test
    public void aLockedLessonAsksToEnrolFirst() {
        server.put("/api/live/info", course(null));

        LiveDetailActivity detail = open();
        RecyclerView catalog = detail.findViewById(R.id.recyclerview_catalog);
        waitUntil(() -> catalog.getAdapter() != null);
        layout(catalog);
        // The same lesson as in the bought case, but without an order it is locked: a toast asks
        // to enrol first and no lastStudy request is sent.
        tap(catalog, catalog.getChildAt(2));

        assertEquals("请先报名", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.last("/api/live/lastStudy"));
    }

    @Test
    public void joiningAPaidCourseAfterItsTrialOpensItsPayScreenWhichStaysUnpaid() {
        server.put("/api/live/info", course(null));
        // The goods call comes from the pay screen and answers with the same course map.
        server.put("/api/live/goods", course(null));
        Map<String, Object> order = new HashMap<>();
        order.put("out_trade_no", "T501");
        order.put("pay_code", "alipay-order");
        server.put("/api/pay/pay", order);

        LiveDetailActivity detail = open();
        RecyclerView catalog = detail.findViewById(R.id.recyclerview_catalog);
        waitUntil(() -> catalog.getAdapter() != null);
        layout(catalog);
        // Child 1 is the first lesson, 9001, which is a trial and can play without an order.
        tap(catalog, catalog.getChildAt(1));
        // After ShopPlayVideoEvent(0) is posted on the default EventBus, the latest dialog's
        // dialog_tip_tv_one starts the pay screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belvitro.base.evententity.ShopPlayVideoEvent(0));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_one));

        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(com.belvitro.shopping.pay.live.LivePayActivity.class.getName(), pay.getComponent().getClassName());
        android.app.Activity payScreen = Robolectric.buildActivity(com.belvitro.shopping.pay.live.LivePayActivity.class, pay).setup().get();
        View screen = payScreen.findViewById(android.R.id.content);
        waitUntil(() -> "小学阅读精讲".equals(text(screen, R.id.textview_name)));
        assertEquals("501", server.last("/api/live/goods").field("curriculum_id"));
        ((android.widget.CheckBox) payScreen.findViewById(R.id.checkbox_protocol)).setChecked(true);
        // The protocol box is ticked before paying, and paying posts order_type alipay to
        // /api/pay/pay.
        click(payScreen.findViewById(R.id.tv_pay));
        // The test expects the cancel toast and no /api/pay/status request, so the order stays
        // unpaid.
        waitUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", server.last("/api/pay/pay").field("order_type"));
        assertEquals(null, server.last("/api/pay/status"));
    }

    /**
     * The land qualifier starts the activity in a landscape configuration.
     */
    @Test
    @Config(qualifiers = "land")
    public void backWhileTheCourseIsInLandscapeReturnsToPortraitAndKeepsThePage() {
        server.put("/api/live/info", course(null));

        LiveDetailActivity detail = open();
        View screen = detail.findViewById(android.R.id.content);
        waitUntil(() -> "小学阅读精讲".equals(text(screen, R.id.tv_live_title)));
        // A full back press is a down event followed by an up event; in landscape it only asks for
        // portrait and leaves the page open.
        detail.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));

        assertEquals(false, detail.isFinishing());
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
    }

    @Test
    public void anOrderTheServerCallsBoughtClosesTheConfirmationOfACourseNotInTheCart() {
        Map<String, Object> c = course(null);
        // gold_number "0" is added to the usual course map, and cartpay answers status 400 with a
        // message that the confirmation still treats as a finished purchase.
        c.put("gold_number", "0");
        server.put("/api/live/info", c);
        server.put("/api/pay/cartpay", 400, "购买成功", null);

        LiveDetailActivity detail = open();
        View screen = detail.findViewById(android.R.id.content);
        waitUntil(() -> "小学阅读精讲".equals(text(screen, R.id.tv_live_title)));
        click(detail.findViewById(R.id.shopinfo_buy));
        Intent next = shadowOf(app).getNextStartedActivity();
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
        // Ticks the read check, picks alipay and then pays, in that order.
        click(confirm.findViewById(R.id.confirm_addcart_read_check));
        click(confirm.findViewById(R.id.confirm_addcart_pay_con_alipay));
        click(confirm.findViewById(R.id.confirm_text_go_pay));
        waitUntil(confirm::isFinishing);

        assertEquals("501", server.last("/api/pay/cartpay").field("curriculum_id"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The course was never added to the cart, so no cart deletion is requested after the
        // purchase.
        assertEquals(null, server.last("/api/live/deleteCart"));
    }

    private LiveDetailActivity open() {
        Intent intent = routeWith("/shopping/detail/livedetail");
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    private Intent routeWith(String path) {
        // Navigates through ARouter with both extras; the non-null check fails the test early if
        // the path does not resolve to an activity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path)
                .withString("curriculum_id", "501").withString("type", "2").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Builds the info answer for course 501: curriculum_price holds two prices separated by a
     * comma, and outline has one unit whose class list holds lesson 9001 (is_try "1") and lesson
     * 9002 (is_try "0").
     */
    private static Map<String, Object> course(String orderId) {
        Map<String, Object> c = new HashMap<>();
        c.put("curriculum_id", "501");
        c.put("curriculum_name", "小学阅读精讲");
        c.put("curriculum_price", "99,69");
        c.put("gold_price", "-1");
        c.put("silver_price", "-1");
        c.put("month_price", "-1");
        c.put("forever_price", "-1");
        c.put("gold_pay", "0");
        c.put("manjian", "0");
        c.put("category_type", "2");
        c.put("browse_num", "300");
        c.put("section_numer", "2");
        c.put("describe", "<p>十节课读懂课文</p>");
        c.put("order_id", orderId);
        // One banner image, enough for the banner pager to build a page.
        c.put("rotation_chart", Collections.singletonList("http://127.0.0.1/banner.png"));
        List<Map<String, Object>> lessons = new ArrayList<>();
        lessons.add(lesson("9001", "第一课", "1"));
        lessons.add(lesson("9002", "第二课", "0"));
        Map<String, Object> unit = new HashMap<>();
        unit.put("unit_name", "第一单元");
        unit.put("class", lessons);
        c.put("outline", Collections.singletonList(unit));
        return c;
    }

    /**
     * Builds one lesson, whose link is "cc-" followed by its section id, for example "cc-9001".
     */
    private static Map<String, Object> lesson(String id, String name, String isTry) {
        Map<String, Object> l = new HashMap<>();
        l.put("section_id", id);
        l.put("section_name", name);
        l.put("link", "cc-" + id);
        l.put("is_try", isTry);
        l.put("teacher_name", "王老师");
        l.put("class_time", "20分钟");
        l.put("duration", "1200");
        l.put("section_status", "3");
        return l;
    }
}
