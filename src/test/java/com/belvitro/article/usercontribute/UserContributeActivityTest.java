/*
 * Checks the screen that lists the user's own articles, with each of its three sources served by a
 * stub HTTP server. The test stubs all three endpoints before the activity is built, waits for the
 * AI-corrected and teacher-corrected lists to get adapters, then checks what was requested and
 * what was shown. It then turns to the third page and checks that the contributions list is
 * fetched once per status filter.
 */
package com.belvitro.article.usercontribute;

import static com.belvitro.article.ArticleTests.layout;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belvitro.article.R;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
 * My articles: AI-corrected, teacher-corrected and contributed ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserContributeActivityTest {

    /**
     * Stub server started fresh for each test; its recorded requests are what the assertions on
     * forms and queries read.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Cuts the last character off the stub's URL before passing it as the client's base URL,
        // so request paths that start with "/" are joined onto it directly.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        // Must run before route(app, ...) builds the activity's intent; tearDown undoes it with
        // Routes.reset() before the server stops.
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void myCorrectedAndContributedArticlesAreListed() {
        // The first record has articleIsRobot "1" and the second "0", so only one of the two
        // should reach the AI list.
        server.put("/api/cloudcorrect/getArticleList", Arrays.asList(
                record("articleId", "1", "articleTitle", "范文", "articleIsRobot", "1"),
                record("articleId", "2", "articleTitle", "我的老师", "articleIsRobot", "0", "articleScore", "88")));
        server.put("/api/TeacherCorrect/MyCorrect", Arrays.asList(
                record("id", "31", "title", "美丽的秋天", "content_text", "秋天来了", "creatime", "2020-09-01",
                        "ismark", "1", "au_grade", "三年级")));
        server.put("/api/tgzuowen/getMyzw", Arrays.asList(
                record("tg_id", "101", "tg_title", "我的妈妈", "tg_author", "小明", "tg_contents", "正文",
                        "tg_createtime", "1600000000", "tg_status", "checkyes", "tg_look", "1", "tg_lookadd", "0",
                        "tg_zan", "2", "tg_zanadd", "0", "tg_share", "0", "tg_shareadd", "0")));

        // The activity starts its requests as soon as it is set up, so every stub has to be in
        // place before this line.
        UserContributeActivity activity = Robolectric.buildActivity(UserContributeActivity.class,
                route(app, "/article/usercontribute")).setup().get();
        RecyclerView ai = activity.findViewById(R.id.fragment_ai_recy);
        RecyclerView teacher = activity.findViewById(R.id.fragment_teacher_recy);
        // The responses arrive asynchronously, so the test polls until both lists have adapters
        // before reading them.
        waitUntil(() -> ai.getAdapter() != null && teacher.getAdapter() != null);

        // This endpoint gets its parameters as a form body, while the teacher endpoint reads them
        // from the query string.
        Map<String, String> aiForm = server.last("/api/cloudcorrect/getArticleList").form();
        assertEquals("1", aiForm.get("page"));
        assertEquals("true", aiForm.get("ismine"));
        // the example essay (articleIsRobot 1) is left out of my list
        assertEquals(1, ai.getAdapter().getItemCount());
        assertEquals("1", server.last("/api/TeacherCorrect/MyCorrect").query().get("page"));
        // Lays out the RecyclerView so that getChildAt(0) returns a bound row instead of null.
        layout(teacher);
        assertEquals("美丽的秋天", text(teacher.getChildAt(0), R.id.recy_teacher_modify_text_title));
        // The teacher record has ismark "1", and the row shows its mark image as VISIBLE.
        assertEquals(View.VISIBLE, teacher.getChildAt(0).findViewById(R.id.recy_teacher_modify_image_modify).getVisibility());

        ViewPager pager = activity.findViewById(R.id.shop_framgent_userorder_vp_viewpager);
        // Selecting the third page (index 2) is what starts the contribution requests.
        pager.setCurrentItem(2);
        // One request per status: the empty value for all contributions plus checkyes, uncheck,
        // caogao and checkno, so five in total.
        waitUntil(() -> server.requests("/api/tgzuowen/getMyzw").size() == 5);
        Set<String> statuses = new HashSet<>();
        server.requests("/api/tgzuowen/getMyzw").forEach(r -> statuses.add(r.query().get("tg_status")));
        assertEquals(new HashSet<>(Arrays.asList("", "checkyes", "uncheck", "caogao", "checkno")), statuses);
        ListView all = activity.findViewById(R.id.listview_user_contribute);
        // The stub returns the same single record to every request, so the list that covers all
        // statuses ends up with a count of 1.
        waitUntil(() -> all.getAdapter() != null && all.getAdapter().getCount() == 1);
        layout(all);
        // The shown title is the record's tg_title wrapped in 《 and 》.
        assertEquals("《我的妈妈》", text(all.getChildAt(0), R.id.tv_article_title));
    }
}
