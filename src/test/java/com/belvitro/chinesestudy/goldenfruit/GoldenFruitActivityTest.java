/*
 * Robolectric tests open the gold-fruit rules page against a StubServer started through PayTests.
 * The first test enters through the ARouter route and checks the loaded URL, the hidden share
 * button, and which links the WebViewClient keeps inside the WebView. The second enters through
 * newIntent and calls showShare from a separate thread, as page script would. It then drains the
 * main looper and expects the share button to become visible.
 */
package com.belvitro.chinesestudy.goldenfruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.PayTests;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The gold-fruit rules page (/goldenfruit/goldenfruit), a web page of the server's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GoldenFruitActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = PayTests.start(app);
    }

    @After
    public void tearDown() {
        PayTests.stop(server);
    }

    @Test
    public void theRulesPageOpensInTheAppAndKeepsDownloadsOut() {
        String page = server.url() + "goldfruit/rules.html";
        // web_url and web_title are the extras the activity reads; the URL must be loaded
        // unchanged.
        ARouter.getInstance().build("/goldenfruit/goldenfruit").withString("web_url", page)
                .withString("web_title", "金果规则").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GoldenFruitActivity activity = Robolectric.buildActivity(GoldenFruitActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.ib_notify).getVisibility());
        // A page link returns false, so the WebView loads it itself; an .apk link returns true, so
        // the activity handles it and the WebView does not load it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "goldfruit/more.html"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "app/tbx.apk"));
    }

    @Test
    public void thePageScriptShowsTheShareButton() throws Exception {
        Intent intent = GoldenFruitActivity.newIntent(app, "金果规则", server.url() + "goldfruit/rules.html");
        GoldenFruitActivity activity = Robolectric.buildActivity(GoldenFruitActivity.class, intent).setup().get();
        // Runs what setup posted before the bridge call, so only showShare's own posting remains.
        shadowOf(Looper.getMainLooper()).idle();
        // Page script reaches the bridge on a thread of its own.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Any throwable is captured here because an exception on this thread would not fail the
        // test.
        Thread bridge = new Thread(() -> {
            try {
                activity.showShare();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        bridge.start();
        bridge.join();
        // showShare's visibility change is only seen after the main looper runs what the bridge
        // thread posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure.get());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_notify).getVisibility());
    }
}
