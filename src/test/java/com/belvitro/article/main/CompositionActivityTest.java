/*
 * Drives the compositions hub and the web page activity it opens under Robolectric, with every API
 * call aimed at a local stub server. Each test builds an activity from an intent and feeds
 * page-finished or link events straight into the WebView's client through its shadow. It then
 * checks what the page loads, which views show and what the server received. setUp must run before
 * each test so the base URL and routes point at the fresh server, and tearDown undoes both, so one
 * test's stub replies never reach the next.
 */
package com.belvitro.article.main;

import static com.belvitro.article.ArticleTests.idle;
import static com.belvitro.article.ArticleTests.nextStarted;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvitro.article.R;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.Constants;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.chinesestudy.article.ArticleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * The compositions hub opens the synchronous compositions web pages, whose index offers
 * the search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CompositionActivityTest {

    /**
     * Started fresh in each setUp; the replies registered with put and the requests read back with
     * requests and last are what the tests assert against.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Drops the final character of the server URL, so that appending paths that begin with "/"
        // (as every path below does) yields one separator.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        // Paired with Routes.reset() in tearDown so routing state does not carry from one test to
        // the next.
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void synchronousCompositionsOpenAndTheirIndexOffersTheSearch() {
        CompositionActivity hub = Robolectric.buildActivity(CompositionActivity.class,
                route(app, "/article/main/CompositionActivity")).setup().get();
        // Tapping the image tile must start ArticleActivity with the page URL in the "web_url"
        // extra, which the next two assertions read from the captured intent.
        hub.findViewById(R.id.activity_composition_image_tb).performClick();
        Intent web = nextStarted(app);
        assertEquals(ArticleActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Constants.Url.TONGBU, web.getStringExtra("web_url"));

        // The captured intent is replayed into a real ArticleActivity, and the URL its WebView
        // loads is the extra with "?version=1.0" appended.
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(Constants.Url.TONGBU + "?version=1.0", shadowOf(webView).getLastLoadedUrl());

        String index = BaseApiClient.getBaseUrl() + "/V3S/composition/index?version=1.0";
        // Calling onPageFinished on the shadow's client simulates the index page finishing
        // loading; this index URL is what makes the search button show while share stays hidden.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, index);
        View search = page.findViewById(R.id.ib_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ib_share).getVisibility());

        search.performClick();
        // idle() runs the main-thread work queued by the tap before the search bar and the search
        // page load are checked.
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.relative_search).getVisibility());
        assertEquals(BaseApiClient.getBaseUrl() + "/V3S/composition/search", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aLinkInTheCompositionPageToAnotherSiteOpensInTheBrowser() {
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                ArticleActivity.newIntent(app, "同步作文", Constants.Url.TONGBU)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // A URL on another site makes shouldOverrideUrlLoading return true, so the WebView keeps
        // its earlier URL and a VIEW intent carries the link to the browser instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://other.example/page.html"));
        assertEquals(Constants.Url.TONGBU + "?version=1.0", shadowOf(webView).getLastLoadedUrl());
        Intent browser = nextStarted(app);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page.html", browser.getDataString());
    }

    @Test
    public void theCompositionPageSharesALinkWithPercentEscapes() {
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                ArticleActivity.newIntent(app, "同步作文", Constants.Url.TONGBU)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The share link already holds percent escapes; waitUntil polls because the page is only
        // called back later, through the JavaScript function onShared with the argument "0".
        page.share("春天", "一篇同步作文", BaseApiClient.getBaseUrl() + "/mapi/beikao/showArticleDetail/arid/7?from=%E5%88%86%E4%BA%AB", "", "onShared");
        waitUntil(() -> "javascript:onShared(\"0\")".equals(shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void anotherArticleOpenedDuringTheCountdownAwardsGoldOnce() {
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                ArticleActivity.newIntent(app, "同步作文", Constants.Url.TONGBU)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        TextView time = page.findViewById(R.id.tv_time);
        // This reward reply starts the countdown at 5 seconds; the pattern also accepts 4 because
        // a tick may pass before the check runs.
        server.put("/api/goldfruit/SuccessAddGold", record("times", 1, "after", 5, "num", 2));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, BaseApiClient.getBaseUrl() + "/mapi/beikao/showArticleDetail/arid/7");
        waitUntil(() -> time.getText().toString().matches("[45]s"));
        server.put("/api/goldfruit/SuccessAddGold", record("times", 1, "after", 3, "num", 2));
        // A second article finishing during the first countdown, with a 3-second reply, moves the
        // display to 2 or 3 seconds.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, BaseApiClient.getBaseUrl() + "/mapi/beikao/showArticleDetail/arid/8");
        waitUntil(() -> time.getText().toString().matches("[23]s"));

        // Advancing the main looper by 6 seconds outlasts both countdowns, so any TimerDialog
        // either of them could show is already up; exactly one must have been shown.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TimerDialog).count();
        assertEquals(1, shown);
    }

    @Test
    public void followingALinkToAnArticleChecksTheRewardOnce() throws Exception {
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                ArticleActivity.newIntent(app, "同步作文", Constants.Url.TONGBU)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        server.put("/api/goldfruit/SuccessAddGold", record("times", 1, "after", 5, "num", 2));
        String detail = BaseApiClient.getBaseUrl() + "/mapi/beikao/showArticleDetail/arid/7";
        // The same detail URL goes through both shouldOverrideUrlLoading and onPageFinished, the
        // two hooks a real link tap fires in turn.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, detail);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, detail);
        waitUntil(() -> page.findViewById(R.id.rl_parent_count).getVisibility() == View.VISIBLE);
        // The fixed pause gives a duplicate reward request time to reach the server before
        // counting; a count of 1 proves the two hooks did not both ask.
        Thread.sleep(500);
        assertEquals(1, server.requests("/api/goldfruit/SuccessAddGold").size());
    }
}
