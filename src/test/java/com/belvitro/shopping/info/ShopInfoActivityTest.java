/*
 * Opens the book detail screen through the router and lets it load from a StubServer. It then
 * posts a RefreshDetailEvent and checks that the reloaded banner has as many pages as the answer
 * has images. The banner adapter is replaced on each load, so the test keeps the first adapter and
 * waits until a different instance is set.
 */
package com.belvitro.shopping.info;

import static com.belvitro.shopping.ShopTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.shopping.R;
import com.belvitro.shopping.entity.RefreshDetailEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
 * A book's detail page in the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ShopInfoActivityTest {

    /**
     * Started in setUp and shut down in tearDown, so the request count below covers this test
     * only.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void aReloadedBookKeepsOneBannerPagePerTab() {
        // The same one-image book answers both the first load and the reload.
        server.put("/api/live/info", book());
        // The route carries curriculum_id 601 and type 3, and Robolectric records the started
        // intent instead of launching it.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/shopping/info/shopinfo")
                .withString("curriculum_id", "601").withString("type", "3").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        ViewPager banner = info.findViewById(R.id.viewpager_banner);
        waitUntil(() -> banner.getAdapter() != null);
        PagerAdapter first = banner.getAdapter();
        // One rotation_chart entry gives one banner page.
        assertEquals(1, first.getCount());

        // RefreshDetailEvent on the default EventBus makes the screen fetch the info again.
        EventBus.getDefault().post(new RefreshDetailEvent());
        // The comparison is by identity, so the wait ends only when a new adapter replaces the
        // first one.
        waitUntil(() -> banner.getAdapter() != first);

        assertEquals(2, server.requests("/api/live/info").size());
        // Still one page after the reload, so the pages from the first load were not kept next to
        // the new ones.
        assertEquals(1, banner.getAdapter().getCount());
    }

    /**
     * Built like a course but with category_type 3 and no outline; curriculum_price again holds
     * two prices separated by a comma.
     */
    private static Map<String, Object> book() {
        Map<String, Object> c = new HashMap<>();
        c.put("curriculum_id", "601");
        c.put("curriculum_name", "新华字典");
        c.put("curriculum_price", "30,25");
        c.put("gold_price", "-1");
        c.put("silver_price", "-1");
        c.put("month_price", "-1");
        c.put("forever_price", "-1");
        c.put("gold_pay", "0");
        c.put("manjian", "0");
        c.put("category_type", "3");
        c.put("browse_num", "300");
        c.put("describe", "<p>字典</p>");
        c.put("rotation_chart", Collections.singletonList("http://127.0.0.1/banner.png"));
        return c;
    }
}
