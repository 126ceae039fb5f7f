/*
 * Checks the collections screen, whose view pager holds the article list at child 0 and the
 * question page at child 1, each filled from its own stub endpoint. Tests register both replies,
 * build the activity from its route and wait until the article adapter holds one item. They then
 * force a layout so list rows exist before reading row text or tapping row views.
 */
package com.belvitro.article.usercollect;

import static com.belvitro.article.ArticleTests.layout;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belvitro.article.R;
import com.belvitro.article.usercollect.article.UserCollectArticle;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;

import java.util.Arrays;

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
 * My collections: collected articles and collected questions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserCollectActivityTest {

    /**
     * Fresh for each test; last(path) returns the latest recorded request and is used to wait
     * until both pages have called their endpoints.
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
    public void collectedArticlesAreListedAndNoQuestionsShowTheEmptyState() {
        server.put("/api/tgzuowen/getMyshoucang", Arrays.asList(
                record("tg_id", "101", "tg_title", "我的妈妈", "tg_author", "小明", "tg_contents", "正文",
                        "tg_createtime", "1600000000", "tg_status", "checkyes", "tg_look", "1", "tg_lookadd", "0",
                        "tg_zan", "2", "tg_zanadd", "0", "tg_share", "0", "tg_shareadd", "0")));
        // A 404 with a message makes the question page show its error view with that message as
        // the tip text.
        server.put("/api/problem/myCollectionIndex", 404, "暂无收藏问题", null);

        UserCollectActivity activity = Robolectric.buildActivity(UserCollectActivity.class,
                route(app, "/article/usercollect")).setup().get();
        // The two pages load separately, so the test waits until each endpoint has been hit before
        // reading results.
        waitUntil(() -> server.last("/api/problem/myCollectionIndex") != null
                && server.last("/api/tgzuowen/getMyshoucang") != null);
        ViewGroup pages = activity.findViewById(R.id.shop_framgent_userorder_vp_viewpager);
        ListView articles = pages.getChildAt(0).findViewById(R.id.listview_user_collcet);
        waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 1);

        // A ListView creates its row views only when laid out; without this, getChildAt(0) returns
        // null.
        layout(articles);
        assertEquals("我的妈妈", text(articles.getChildAt(0), R.id.tv_article_title));
        // The question list is requested starting from page 1.
        assertEquals("1", server.last("/api/problem/myCollectionIndex").query().get("page"));
        View questions = pages.getChildAt(1);
        waitUntil(() -> questions.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals("暂无收藏问题", text(questions.findViewById(R.id.errorView), R.id.error_tv_tips));
    }

    @Test
    public void aFailedLikeLeavesTheArticleUnliked() {
        server.put("/api/tgzuowen/getMyshoucang", Arrays.asList(
                record("tg_id", "101", "tg_title", "我的妈妈", "tg_author", "小明", "tg_contents", "正文",
                        "tg_createtime", "1600000000", "tg_status", "checkyes", "tg_look", "1", "tg_lookadd", "0",
                        "tg_zan", "2", "tg_zanadd", "0", "tg_share", "0", "tg_shareadd", "0", "tg_iszan", "0")));
        // The like call fails with status 500, so the row must keep the tg_iszan value "0" from
        // the list reply.
        server.put("/api/tgzuowen/setZan", 500, "点赞失败", null);

        UserCollectActivity activity = Robolectric.buildActivity(UserCollectActivity.class,
                route(app, "/article/usercollect")).setup().get();
        ViewGroup pages = activity.findViewById(R.id.shop_framgent_userorder_vp_viewpager);
        ListView articles = pages.getChildAt(0).findViewById(R.id.listview_user_collcet);
        waitUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() == 1);
        layout(articles);
        // Tapping the first row's praise count sends setZan, and for an item not yet liked its
        // oper value is "1".
        articles.getChildAt(0).findViewById(R.id.linear_article_praise_count).performClick();
        waitUntil(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("1", server.last("/api/tgzuowen/setZan").query().get("oper"));
        // The adapter item still reports "0" after the failure, so the failed call left its like
        // state unchanged.
        assertEquals("0", ((UserCollectArticle) articles.getAdapter().getItem(0)).getTg_iszan());
    }
}
