/*
 * Opens the article detail screen through the ARouter path /article/detail under Robolectric, with
 * a stub server answering its API calls. It checks what is shown for a published article, an
 * article under review and a failed load, and it checks the like request. Routing must be
 * initialised in setUp before open navigates, and detail builds the article record the server
 * returns.
 */
package com.belvitro.article.detail;

import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.R;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;

import java.util.Map;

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

import static org.robolectric.Shadows.shadowOf;

/**
 * Read an article, like it and collect it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ArticleDetailActivityTest {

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
    public void articleShowsAndALikeIsSentAndCounted() {
        // A published (checkyes) article that is not liked yet.
        server.put("/api/tgzuowen/getTgdetail", detail("101", "checkyes", "0"));
        server.put("/api/tgzuowen/lookadd", null);
        server.put("/api/tgzuowen/setZan", null);

        ArticleDetailActivity activity = open("101");
        View root = activity.getWindow().getDecorView();
        // Waits for the counts and also for the view-count request, which is a separate call from
        // the detail load.
        waitUntil(() -> text(root, R.id.tv_article_praise_count).length() > 0 && server.last("/api/tgzuowen/lookadd") != null);

        assertEquals("101", server.last("/api/tgzuowen/getTgdetail").query().get("tg_id"));
        assertEquals("101", server.last("/api/tgzuowen/lookadd").query().get("tg_id"));
        assertEquals("《我的妈妈》", text(root, R.id.tv_article_title));
        // The shown counts are sums: tg_look 10 plus tg_lookadd 5 gives 15, and tg_zan 5 plus
        // tg_zanadd 2 gives 7.
        assertEquals("15", text(root, R.id.tv_article_view_count));
        assertEquals("7", text(root, R.id.tv_article_praise_count));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_comment_tips).getVisibility());

        activity.findViewById(R.id.linear_article_praise_count).performClick();
        waitUntil(() -> server.last("/api/tgzuowen/setZan") != null);
        // A like raises the count from 7 to 8 and is sent with oper 1; the list screen's test
        // expects oper 2 for taking a like back.
        waitUntil(() -> "8".equals(text(root, R.id.tv_article_praise_count)));
        assertEquals("101", server.last("/api/tgzuowen/setZan").query().get("tg_id"));
        assertEquals("1", server.last("/api/tgzuowen/setZan").query().get("oper"));
    }

    @Test
    public void anArticleUnderReviewShowsNoCounts() {
        server.put("/api/tgzuowen/getTgdetail", detail("102", "uncheck", "0"));
        server.put("/api/tgzuowen/lookadd", null);

        ArticleDetailActivity activity = open("102");
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_article_title).length() > 0);

        // With status uncheck, both the view count and the count row are hidden.
        assertEquals(View.GONE, root.findViewById(R.id.tv_article_view_count).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_count).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorView() {
        // No answers are registered, so the detail load fails.
        ArticleDetailActivity activity = open("103");
        waitUntil(() -> activity.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
    }

    private ArticleDetailActivity open(String tgId) {
        // The router starts the activity through the application; the shadow captures that intent,
        // which then builds the screen with its tg_id extra.
        ARouter.getInstance().build("/article/detail").withString("tg_id", tgId).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    /**
     * Only the id, the status and isZan vary per test; the other values are fixed, so the expected
     * count sums stay the same.
     */
    static Map<String, Object> detail(String id, String status, String isZan) {
        return record("tg_id", id, "tg_title", "我的妈妈", "tg_author", "小明", "tg_contents", "<p>妈妈很爱我</p>",
                "tg_createtime", "1600000000", "tg_look", "10", "tg_lookadd", "5", "tg_zan", "5",
                "tg_zanadd", "2", "tg_share", "1", "tg_shareadd", "0", "tg_cang", "3", "tg_cangadd", "0",
                "tg_pingcont", "写得真好", "tg_iszan", isZan, "tg_iscang", "0", "tg_status", status);
    }
}
