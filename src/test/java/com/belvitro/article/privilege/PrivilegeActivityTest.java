/*
 * Walks the purchase of the essay-correction privilege through AiModifyActivity and
 * PrivilegeActivity against a local stub server. Each test registers record-built replies for the
 * correction, price, user-centre and order endpoints before building an activity, because the
 * activities request them on start. The first test follows an upload tap without the privilege
 * into the offer dialog, then into the shop and an order whose payment comes back cancelled. The
 * other two check how the shop shows a held privilege and which banner images it loads.
 */
package com.belvitro.article.privilege;

import static com.belvitro.article.ArticleTests.idle;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.belvitro.article.R;
import com.belvitro.article.aimodify.AiModifyActivity;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.SharedObj;

import java.util.Arrays;
import java.util.Map;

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
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * Buying the essay-correction privilege; the payment stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrivilegeActivityTest {

    /**
     * Started in setUp and shut down in tearDown, so each test sees only the replies it put.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Trims the last character of the server URL to match the leading slash of every endpoint
        // path.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void withoutThePrivilegeTheUploadLeadsToBuyingItAndAnUnpaidOrderIsNotConfirmed() {
        // Stored before any activity is built, so the value is already saved when the activities
        // start.
        SharedObj.saveString(app, "isqudao", "1");
        // nums 0 and aipower false describe a user without the privilege, which is why the upload
        // tap below opens the offer dialog instead of a new screen.
        server.put("/api/cloudcorrect/getCorrects", record("name", "小明", "nums", 0, "aipower", false, "powernum", 0));
        server.put("/api/cloudcorrect/getArticleList", Arrays.asList());
        server.put("/api/cloudcorrect/getCorrectPirce", Arrays.asList(pack("ai_year", "198"), pack("ai_half", "118")));
        server.put("/api/center/vipCenter", record("userData", record("userName", "小明", "headerImg", ""),
                "aiData", record()));
        // The order reply carries a trade number, so the flow reaches the payment step; after the
        // cancelled payment no confirmation request to /pay/checktradeCorrect may follow.
        server.put("/pay/topay_correct", record("out_trade_no", "T100", "response", "order-string"));

        AiModifyActivity home = Robolectric.buildActivity(AiModifyActivity.class,
                route(app, "/article/aimodify/AiModifyActivity")).setup().get();
        waitUntil(() -> "小明".equals(text(home.getWindow().getDecorView(), R.id.activity_ai_text_name)));
        home.findViewById(R.id.activity_ai_lin_text_uploading).performClick();
        idle();
        // peekNextStartedActivity looks without consuming; null proves the tap opened a dialog,
        // not a screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.dialog_privilege_text_go).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivilegeActivity.class.getName(), buy.getComponent().getClassName());

        PrivilegeActivity shop = Robolectric.buildActivity(PrivilegeActivity.class, buy).setup().get();
        View root = shop.getWindow().getDecorView();
        // Both the price and the user-centre reply must have arrived before the button text is
        // read, since an empty or filled aiData decides that text.
        waitUntil(() -> "198".equals(text(root, R.id.activity_privilege_text_price))
                && server.last("/api/center/vipCenter") != null);
        idle();
        // With an empty aiData record the button keeps its first-purchase text and the
        // held-privilege panel stays hidden.
        assertEquals("立即开通", text(root, R.id.activity_privilege_text_pay));
        assertEquals(View.GONE, root.findViewById(R.id.activity_privilege_rela_privilege).getVisibility());

        // Alipay is chosen before paying, which the order form reports as payfr
        // "appalipay_correct"; the first package in the price list, ai_year, is the one ordered.
        shop.findViewById(R.id.activity_privilege_con_alipay).performClick();
        idle();
        shop.findViewById(R.id.activity_privilege_text_pay).performClick();
        waitUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> order = server.last("/pay/topay_correct").form();
        assertEquals("appalipay_correct", order.get("payfr"));
        assertEquals("ai_year", order.get("code"));
        assertTrue(server.requests("/pay/checktradeCorrect").isEmpty());
        // After the cancelled payment the pay button is enabled again, so the purchase can be
        // retried.
        assertTrue(shop.findViewById(R.id.activity_privilege_text_pay).isEnabled());
    }

    @Test
    public void aHeldPrivilegeShowsItsExpiryAndOffersRenewal() {
        server.put("/api/cloudcorrect/getCorrectPirce", Arrays.asList(pack("ai_year", "198")));
        server.put("/api/center/vipCenter", record("userData", record("userName", "小明", "headerImg", ""),
                "aiData", record("expire", "2021-09-01")));

        PrivilegeActivity shop = Robolectric.buildActivity(PrivilegeActivity.class).setup().get();
        View root = shop.getWindow().getDecorView();
        // An aiData record with an expire value switches the button to its renewal text; waiting
        // on that text ensures the panel, name and expiry line checked below are filled.
        waitUntil(() -> "立即续费".equals(text(root, R.id.activity_privilege_text_pay)));

        assertEquals(View.VISIBLE, root.findViewById(R.id.activity_privilege_rela_privilege).getVisibility());
        assertEquals("小明", text(root, R.id.fragment_privilege_text_name));
        assertEquals("作文批改特权有效期至：2021-09-01", text(root, R.id.fragment_privilege_text_time));
    }

    @Test
    public void eachBannerPageShowsThePackageWhosePriceIsShown() {
        server.put("/api/cloudcorrect/getCorrectPirce", Arrays.asList(pack("ai_year", "198"), pack("ai_half", "118")));
        server.put("/api/center/vipCenter", record("userData", record("userName", "小明", "headerImg", ""),
                "aiData", record()));

        PrivilegeActivity shop = Robolectric.buildActivity(PrivilegeActivity.class).setup().get();
        waitUntil(() -> "198".equals(text(shop.getWindow().getDecorView(), R.id.activity_privilege_text_price)));
        // mImageUrls is read by reflection and must list each package's top image in price-list
        // order, one entry per package.
        assertEquals(Arrays.asList("http://img.test/ai_year_top.png", "http://img.test/ai_half_top.png"),
                ReflectionHelpers.getField(shop.findViewById(R.id.activity_privilege_fly), "mImageUrls"));
    }

    /**
     * Builds one price-list entry whose top and bottom image hrefs derive from the code; code
     * ai_half, for instance, gives a top href ending in ai_half_top.png.
     */
    private static Map<String, Object> pack(String code, String price) {
        return record("code", code, "price", price, "images", record(
                "top", record("href", "http://img.test/" + code + "_top.png"),
                "bottom", record("href", "http://img.test/" + code + "_bottom.png")));
    }
}
