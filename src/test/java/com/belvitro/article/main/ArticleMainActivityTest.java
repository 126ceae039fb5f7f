/*
 * Exercises the article list screen at /article/main under Robolectric with a stub server. The
 * screen loads grades, types and articles, filters the list by the grade and type saved in
 * SharedObj, reloads when a grade is tapped, and toggles likes. Tests save the selection before
 * the activity is built, because the first list request already uses it. The helpers build grade,
 * type and article records in the server's field names.
 */
package com.belvitro.article.main;

import static com.belvitro.article.ArticleTests.layout;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.tap;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvitro.article.R;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.SharedObj;

import java.util.Arrays;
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

import stubserver.StubServer;
import testsupport.Routes;

/**
 * Browse the submitted articles by grade and type, and like one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ArticleMainActivityTest {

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
    public void listShowsArticlesOfTheSavedGradeAndTypeThenAnotherGrade() {
        // Grades and types come with ids, and the list request sends the ids that match the saved
        // names.
        server.put("/api/tgzuowen/getgrade", Arrays.asList(grade("3", "三年级"), grade("4", "四年级")));
        server.put("/api/tgzuowen/getTgclass", Arrays.asList(type("21", "写人"), type("22", "写景")));
        server.put("/api/tgzuowen/gettglist", Arrays.asList(article("101", "我的妈妈"), article("102", "秋天的校园")));
        // The saved names decide the ids sent: 四年级 gives tg_grade 4 and 写景 gives tg_artclass 22.
        SharedObj.setSelectedArticleGrade("四年级");
        SharedObj.setSelectedArticleType("写景");

        ArticleMainActivity activity = Robolectric.buildActivity(ArticleMainActivity.class,
                route(app, "/article/main")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_article);
        waitUntil(() -> list.getAdapter() != null);

        Map<String, String> query = server.last("/api/tgzuowen/gettglist").query();
        assertEquals("checkyes", query.get("tg_status"));
        // The first load asks for page 1 of published (checkyes) articles.
        assertEquals("1", query.get("page"));
        assertEquals("4", query.get("tg_grade"));
        assertEquals("22", query.get("tg_artclass"));
        // the header item (作文宝典) comes first, then the two articles
        assertEquals(3, ((ArticleAdapter) list.getAdapter()).getData().size());
        layout(list);
        View first = list.getChildAt(1);
        assertEquals("我的妈妈", text(first, R.id.tv_article_title));
        // 15 is tg_look 10 plus tg_lookadd 5 from the article helper.
        assertEquals("15", text(first, R.id.tv_article_view_count));

        RecyclerView grades = activity.findViewById(R.id.recycler_grade);
        layout(grades);
        // Counts requests before the tap, so the wait below detects the new request and not the
        // old one.
        int before = server.requests("/api/tgzuowen/gettglist").size();
        // Child 0 is 三年级: the reload sends tg_grade 3, keeps type 22 and saves the new grade name.
        tap(grades, grades.getChildAt(0));
        waitUntil(() -> server.requests("/api/tgzuowen/gettglist").size() > before);
        assertEquals("3", server.last("/api/tgzuowen/gettglist").query().get("tg_grade"));
        assertEquals("22", server.last("/api/tgzuowen/gettglist").query().get("tg_artclass"));
        assertEquals("三年级", SharedObj.getSelectedArticleGrade());
    }

    @Test
    public void tappingTheLikeOfALikedArticleTakesTheLikeBack() {
        server.put("/api/tgzuowen/getgrade", Arrays.asList(grade("3", "三年级")));
        server.put("/api/tgzuowen/getTgclass", Arrays.asList(type("21", "写人")));
        Map<String, Object> liked = article("101", "我的妈妈");
        // Marks the article as liked; with tg_zan 2 and tg_zanadd 0, the row shows 2.
        liked.put("tg_iszan", "1");
        server.put("/api/tgzuowen/gettglist", Arrays.asList(liked));
        server.put("/api/tgzuowen/setZan", null);

        ArticleMainActivity activity = Robolectric.buildActivity(ArticleMainActivity.class,
                route(app, "/article/main")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_article);
        waitUntil(() -> list.getAdapter() != null);
        layout(list);
        View row = list.getChildAt(1);
        assertEquals("2", text(row, R.id.tv_article_praise_count));
        // Tapping like on a liked article must send oper 2 and change the adapter data, lowering
        // tg_zan from 2 to 1 and setting tg_iszan to 0.
        tap(list, row.findViewById(R.id.linear_article_praise_count));
        waitUntil(() -> server.last("/api/tgzuowen/setZan") != null);
        // Index 1 because index 0 of the adapter data is the header item.
        waitUntil(() -> "1".equals(((ArticleAdapter) list.getAdapter()).getData().get(1).getTg_zan()));

        assertEquals("101", server.last("/api/tgzuowen/setZan").query().get("tg_id"));
        assertEquals("2", server.last("/api/tgzuowen/setZan").query().get("oper"));
        assertEquals("0", ((ArticleAdapter) list.getAdapter()).getData().get(1).getTg_iszan());
    }

    /**
     * Grade record with the fields asid and asname.
     */
    static Map<String, Object> grade(String id, String name) {
        return record("asid", id, "asname", name);
    }

    /**
     * Type record with the fields artpid and artpname.
     */
    static Map<String, Object> type(String id, String name) {
        return record("artpid", id, "artpname", name);
    }

    /**
     * Article with fixed counts: 10 views plus 5 added, 2 likes plus 0 added, and not liked.
     */
    static Map<String, Object> article(String id, String title) {
        return record("tg_id", id, "tg_title", title, "tg_author", "小明", "tg_contents", "正文",
                "tg_createtime", "1600000000", "tg_look", "10", "tg_lookadd", "5", "tg_zan", "2",
                "tg_zanadd", "0", "tg_share", "1", "tg_shareadd", "0", "tg_iszan", "0");
    }
}
