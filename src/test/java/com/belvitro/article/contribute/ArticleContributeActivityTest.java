/*
 * Covers article contribution end to end under Robolectric with a stub server: writing a draft in
 * the editor, filling in the author details, choosing a school by county, and submitting. Each
 * test registers canned answers per API path and drives the views. It then checks the toast shown,
 * the activity started next, or the form fields and query parameters the server received. setUp
 * points the API client at the stub server and initialises routing, and tearDown undoes both, so
 * answers never carry over between tests. The school tests also end list paging before the test
 * does. setInfoIntent builds the intent for tests that start on the author screen.
 */
package com.belvitro.article.contribute;

import static com.belvitro.article.ArticleTests.idle;
import static com.belvitro.article.ArticleTests.layout;
import static com.belvitro.article.ArticleTests.nextStarted;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.article.R;
import com.belvitro.article.contribute.userinfo.ArticleContributeSetInfoActivity;
import com.belvitro.article.contribute.userinfo.school.SchoolActivity;
import com.belvitro.article.detail.ArticleDetailActivity;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.nereo.multi_image_selector.Result;
import stubserver.StubServer;
import testsupport.Routes;

/**
 * Contribute an article: the draft, the author's details, then the submission.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ArticleContributeActivityTest {

    /**
     * Started fresh in each setUp and shut down in tearDown.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Removes the last character of the server URL before it becomes the API base, which drops
        // the slash when the URL ends in one.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void anArticleWithoutTitleIsRefusedThenOneIsSubmittedForReview() {
        // Saved author details; the author screen fills its fields from them, and the wait below
        // keys on au_name.
        server.put("/api/tgzuowen/getAuinfo", record("au_name", "小明", "au_grade", "3", "au_province", "11",
                "au_city", "1101", "au_county", "110101", "au_schoolid", "9", "au_teacher", "王老师",
                "au_teachtel", "13800000000", "place", "北京市", "school", "实验小学"));
        // setAuinfo answers with no body, and addmyzw answers with 555, the id the detail screen
        // is opened with.
        server.put("/api/tgzuowen/setAuinfo", null);
        server.put("/api/tgzuowen/addmyzw", "555");

        ArticleContributeActivity editor = Robolectric.buildActivity(ArticleContributeActivity.class,
                route(app, "/contribute/article/contribute")).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("今天我和妈妈去公园。");
        // With content but no title, the editor refuses with a toast and starts nothing.
        editor.findViewById(R.id.tv_next_step).performClick();
        assertEquals("你还未填写作文标题，请填写后再进行下一步", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Runs pending main-looper work from the refused attempt before the title is typed and the
        // step retried.
        idle();
        ((EditText) editor.findViewById(R.id.et_title)).setText("快乐的一天");
        editor.findViewById(R.id.tv_next_step).performClick();
        Intent next = nextStarted(app);
        assertEquals(ArticleContributeSetInfoActivity.class.getName(), next.getComponent().getClassName());

        ArticleContributeSetInfoActivity info = Robolectric.buildActivity(ArticleContributeSetInfoActivity.class, next)
                .setup().get();
        // The author form is submitted only once the saved name has been loaded into it.
        waitUntil(() -> "小明".equals(((EditText) info.findViewById(R.id.et_user_name)).getText().toString()));
        info.findViewById(R.id.tv_next_step).performClick();
        // By the time the author screen finishes, both setAuinfo and addmyzw have reached the
        // server.
        waitUntil(() -> info.isFinishing());

        Map<String, String> author = server.last("/api/tgzuowen/setAuinfo").form();
        assertEquals("小明", author.get("au_name"));
        assertEquals("3", author.get("au_grade"));
        Map<String, String> article = server.last("/api/tgzuowen/addmyzw").form();
        assertEquals("快乐的一天", article.get("tg_title"));
        assertEquals("今天我和妈妈去公园。", article.get("tg_contents"));
        assertEquals("投稿成功，请耐心等待审核通过", ShadowToast.getTextOfLatestToast());
        Intent detail = nextStarted(app);
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("555", detail.getStringExtra("tg_id"));
        // No photos were picked, so no image upload was made.
        assertTrue(server.requests("/api/upload/uploadImg").isEmpty());
    }

    @Test
    public void twoPhotosPickedAtOnceStayTwoFiles() throws Exception {
        ArticleContributeActivity editor = Robolectric.buildActivity(ArticleContributeActivity.class,
                route(app, "/contribute/article/contribute")).setup().get();
        ArrayList<Result> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File photo = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picked.add(new Result(photo.getAbsolutePath()));
        }
        // Calls onActivityResult directly with request code 10086 and result -1, which is
        // Activity.RESULT_OK, passing both files under select_result.
        editor.onActivityResult(10086, -1, new Intent().putExtra("select_result", picked));
        ((EditText) editor.findViewById(R.id.et_title)).setText("快乐的一天");
        editor.findViewById(R.id.tv_next_step).performClick();

        // Two distinct files must give two distinct paths: the size check catches a lost photo,
        // and the set check catches one path listed twice.
        ArrayList<String> images = nextStarted(app).getStringArrayListExtra("articleImage");
        assertEquals(2, images.size());
        assertEquals(2, new HashSet<>(images).size());
    }

    @Test
    public void aDraftPhotoDeletedBeforeGoingBackIsOfferedForSaving() {
        // A saved draft with two network images; the editor loads it when opened with tg_id 8.
        server.put("/api/tgzuowen/getTgdetail", record("tg_id", "8", "tg_title", "春天", "tg_contents", "春天来了。",
                "tg_contents_img", Arrays.asList("http://img.test/a.jpg", "http://img.test/b.jpg")));

        ArticleContributeActivity editor = Robolectric.buildActivity(ArticleContributeActivity.class,
                route(app, "/contribute/article/contribute").putExtra("tg_id", "8")).setup().get();
        waitUntil(() -> "春天".equals(((EditText) editor.findViewById(R.id.et_title)).getText().toString()));
        GridView photos = editor.findViewById(R.id.photosel_gv);
        layout(photos);
        // Deleting a draft photo and then pressing back must bring up a dialog instead of closing
        // the editor.
        photos.getChildAt(0).findViewById(R.id.item_photosel_x).performClick();
        editor.findViewById(R.id.ib_back).performClick();

        assertTrue(!editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDraftThatFailsToLoadSaysSo() {
        Robolectric.buildActivity(ArticleContributeActivity.class,
                route(app, "/contribute/article/contribute").putExtra("tg_id", "8")).setup();
        // No getTgdetail answer is registered, so the load fails and the stub server's error text
        // is toasted.
        waitUntil(() -> "no record for /api/tgzuowen/getTgdetail".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedDraftKeepsTheEditorOpen() {
        // The draft save answers with status 500 and no body.
        server.put("/api/tgzuowen/addmycg", 500, "", null);

        ArticleContributeActivity editor = Robolectric.buildActivity(ArticleContributeActivity.class,
                route(app, "/contribute/article/contribute")).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("快乐的一天");
        ((EditText) editor.findViewById(R.id.et_content)).setText("今天我和妈妈去公园。");
        editor.findViewById(R.id.ib_back).performClick();
        // Choosing the dialog's second option sends the draft to addmycg.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_two).performClick();
        waitUntil(() -> server.last("/api/tgzuowen/addmycg") != null);
        // idle runs the handling of the failed answer before the check that the editor stayed
        // open.
        idle();

        assertTrue(!editor.isFinishing());
    }

    @Test
    public void savedAuthorInfoWithoutAGradeKeepsTheName() {
        // A name but no grade: the name is loaded, and submitting stops at the grade check.
        server.put("/api/tgzuowen/getAuinfo", record("au_name", "小明"));

        ArticleContributeSetInfoActivity info = Robolectric.buildActivity(ArticleContributeSetInfoActivity.class,
                setInfoIntent()).setup().get();
        waitUntil(() -> "小明".equals(((EditText) info.findViewById(R.id.et_user_name)).getText().toString()));
        info.findViewById(R.id.tv_next_step).performClick();

        assertEquals("请输入所在年级", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCountyWithoutSchoolsShowsAnEmptyList() {
        // An empty first page of schools for county 110101.
        server.put("/api/index/getSchools", Arrays.asList());

        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class,
                new Intent(app, SchoolActivity.class).putExtra("s_did", "110101")).setup().get();
        ListView list = schools.findViewById(R.id.school_listview);
        waitUntil(() -> list.getAdapter() != null);
        assertTrue(!schools.isFinishing());
        // The empty list's placeholder row keeps the list's end in view, so it asks for page after page; the end of
        // the list stops it here, or its next page would go to the next test's server.
        server.put("/api/index/getSchools", null);
        // The null answer ends the list, and the end shows this toast.
        waitUntil(() -> "暂无更多学校".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSchoolIsChosenFromTheSchoolsOfTheSavedCounty() {
        // The saved county 110101 decides which schools the school screen is opened for.
        server.put("/api/tgzuowen/getAuinfo", record("au_name", "小明", "au_grade", "3", "au_county", "110101"));
        server.put("/api/index/getSchools", Arrays.asList(
                record("s_id", "9", "s_name", "实验小学", "s_firstword", "S"),
                record("s_id", "12", "s_name", "育才小学", "s_firstword", "Y")));

        ArticleContributeSetInfoActivity info = Robolectric.buildActivity(ArticleContributeSetInfoActivity.class,
                setInfoIntent()).setup().get();
        waitUntil(() -> "小明".equals(((EditText) info.findViewById(R.id.et_user_name)).getText().toString()));
        info.findViewById(R.id.tv_select_school).performClick();
        // Tapping the school field starts the school list for a result.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(SchoolActivity.class.getName(), pick.intent.getComponent().getClassName());

        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, pick.intent).setup().get();
        ListView list = schools.findViewById(R.id.school_listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The county is sent as the s_did query parameter.
        assertEquals("110101", server.last("/api/index/getSchools").query().get("s_did"));
        // Two schools end inside the screen, so the list asks for page 2 (the same two here), which fills it; that page
        // is in before the test ends, so no answer of this screen reaches the next test.
        waitUntil(() -> server.requests("/api/index/getSchools").size() == 2 && list.getAdapter().getCount() > 4);
        // Position 2 lands on 育才小学 here, as the text checked at the end shows; the screen then
        // finishes with result code 10101.
        list.performItemClick(null, 2, 2);
        assertTrue(schools.isFinishing());
        assertEquals(10101, shadowOf(schools).getResultCode());

        // The school screen's result is handed back to the author screen, which then shows the
        // chosen school's name.
        shadowOf(info).receiveResult(pick.intent, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        assertEquals("育才小学", ((TextView) info.findViewById(R.id.tv_select_school)).getText().toString());
    }

    @Test
    public void typingQuicklyListsEachSchoolOnce() throws Exception {
        // The first load ends the list at once, so the only later requests come from the search.
        server.put("/api/index/getSchools", null);
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class,
                new Intent(app, SchoolActivity.class).putExtra("s_did", "110101")).setup().get();
        ListView list = schools.findViewById(R.id.school_listview);
        waitUntil(() -> list.getAdapter() != null);
        // From here on, each search answers with one school.
        server.put("/api/index/getSchools", Arrays.asList(record("s_id", "9", "s_name", "实验小学", "s_firstword", "S")));

        EditText search = schools.findViewById(R.id.school_et_search);
        // Two quick edits start two searches.
        search.setText("实");
        search.setText("实验");
        // Both searches are answered before the main looper runs again; later pages end the list.
        for (int i = 0; i < 100 && server.requests("/api/index/getSchools").size() < 3; i++) {
            Thread.sleep(20);
        }
        // A further 300 ms lets the answers to those requests come back before paging is ended.
        Thread.sleep(300);
        server.put("/api/index/getSchools", null);
        waitUntil(() -> "暂无更多学校".equals(ShadowToast.getTextOfLatestToast()));
        // Header and footer rows are left out of the count, so 1 means the school appears once and
        // not once per search.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /**
     * Intent that opens the author screen directly with a title, a content, and empty local and
     * network image lists.
     */
    private Intent setInfoIntent() {
        return new Intent(app, ArticleContributeSetInfoActivity.class)
                .putExtra("articleTitle", "快乐的一天").putExtra("articleContent", "今天我和妈妈去公园。")
                .putStringArrayListExtra("articleImage", new ArrayList<>())
                .putStringArrayListExtra("articleNetworkImage", new ArrayList<>());
    }

    @Test
    public void withoutTheAuthorsNameNothingIsSubmitted() {
        // Only a grade is saved, so the name field stays empty.
        server.put("/api/tgzuowen/getAuinfo", record("au_grade", "3"));

        ArticleContributeSetInfoActivity info = Robolectric.buildActivity(ArticleContributeSetInfoActivity.class, setInfoIntent())
                .setup().get();
        // The saved grade 3 shows as 三年级; the click waits for it so that only the name is missing.
        waitUntil(() -> "三年级".equals(((TextView) info.findViewById(R.id.tv_select_grade)).getText().toString()));
        info.findViewById(R.id.tv_next_step).performClick();
        idle();

        assertEquals("请输入作者姓名", ShadowToast.getTextOfLatestToast());
        // After the refusal the button is still clickable and neither request was sent.
        assertTrue(info.findViewById(R.id.tv_next_step).isClickable());
        assertNull(server.last("/api/tgzuowen/setAuinfo"));
        assertNull(server.last("/api/tgzuowen/addmyzw"));
    }
}
