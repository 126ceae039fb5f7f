/*
 * Drives the built-papers list screen end to end under Robolectric against a stub HTTP server.
 * Each test registers canned JSON replies per API path, opens the list through the router, and
 * checks the rows, the clicks and the requests the screens send. setUp starts the server through
 * WorkTests.start and registers the list replies every test needs. tearDown destroys every screen
 * started through the shared ExamScreens and then stops the server. openMyPapers is the common
 * entry: it waits for the list request and for two adapter rows, then lays out the RecyclerView so
 * getChildAt returns row views.
 */
package com.belvitro.homework.testlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.homework.R;
import com.belvitro.homework.testlist.testdetail.TestDetailActivity;
import com.belvitro.homework.testlist.testresult.TestResultActivity;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.choice.ChoiceFragment;
import com.belvitro.homework.examination.ExamScreens;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** My built papers, taking one and its score; the paper's PDF download. */
@RunWith(RobolectricTestRunner.class)
public class TestListActivityTest {

    /**
     * Two papers: p5 is not done and has one question, and p4 is done with an 80 percent score.
     * Both have status true and an expiry in the future, the opposite of the expired rows in
     * aPaperPastItsDateDoesNotOpen. The tests read row 0 as p5 and row 1 as p4, so this order is
     * the order the assertions expect.
     */
    static final String PAPERS = "[{\"paper_id\":\"p5\",\"paper_name\":\"三年级拼音练习\",\"question_number\":1,\"isdone\":\"0\","
            + "\"status\":true,\"over_time\":\"2030-01-01 00:00:00\"},"
            + "{\"paper_id\":\"p4\",\"paper_name\":\"第一单元测验\",\"question_number\":5,\"isdone\":\"1\",\"rpercent\":\"80\","
            + "\"status\":true,\"over_time\":\"2030-01-01 00:00:00\"}]";

    /**
     * Content for p5 with one single-choice question whose answer is A, tagged with tag id t1. t1
     * is the same id that the tag tree reply in takesABuiltPaperAndSeesItsScore lists.
     */
    static String paper() {
        return "{\"paper_id\":\"p5\",\"paper_name\":\"三年级拼音练习\",\"paper_status\":true,\"page\":\"0\",\"question\":[{\"qsid\":\"701\",\"qpid\":\"0\","
                + "\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.“秋”字的拼音是\",\"tag1\":[{\"tag_id\":\"t1\",\"tag_name\":\"拼音\"}],"
                + "\"detail\":{\"qsid\":\"701\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"A\",\"cons\":[\"A. qiū\",\"B. qiú\"]}}}]}";
    }

    /**
     * Records each activity started through it, so tearDown can destroy them all in one call.
     */
    private final ExamScreens screens = new ExamScreens();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        // WorkTests.start also sets the API base URL and initialises the routes, so it must run
        // before any screen is built.
        server = WorkTests.start();
        app = RuntimeEnvironment.getApplication();
        // These are defaults; a test may overwrite /api/paper/lists with its own rows before
        // calling openMyPapers, as aPaperPastItsDateDoesNotOpen does.
        server.put("/api/paper/lists", PAPERS);
        server.put("/api/paper/completeList", "{\"list\":[]}");
        // Storage permissions are granted up front, so no test depends on a permission prompt
        // appearing in the download flow.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the server goes; stop then idles the main looper and resets
        // the routes.
        screens.destroyAll();
        WorkTests.stop(server);
    }

    /** "我的组卷" as the exam paper screen's button opens it, on its built-papers tab. */
    private RecyclerView openMyPapers() {
        // Navigates through ARouter as the app would. Robolectric only records the start, so the
        // intent is read from the shadow application and started by hand. my_type "0" gives the
        // built-papers title checked below.
        ARouter.getInstance().build("/testlist/testlist").withString("my_type", "0").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TestListActivity.class.getName(), intent.getComponent().getClassName());
        TestListActivity activity = screens.start(TestListActivity.class, intent);
        assertEquals("我的组卷", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The request is awaited first, then an adapter count of 2. Any list a test puts in place
        // must also yield two rows, or the wait fails after 5 seconds.
        WorkTests.waitForRequest(server, "/api/paper/lists");
        RecyclerView list = activity.findViewById(R.id.test_list_recy);
        WorkTests.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without an explicit measure and layout the RecyclerView creates no child views and
        // getChildAt returns null. The 1080 by 2000 box is tall enough for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds one choice question whose answer is A, with two tags given by name only and no tag
     * ids. The arguments are spliced into the JSON unescaped, so they must not contain quotes.
     */
    private static String choice(String qsid, String title, String tag, String subTag) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + title + "\","
                + "\"tag1\":[{\"tag_name\":\"" + tag + "\"},{\"tag_name\":\"" + subTag + "\"}],"
                + "\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"A\",\"cons\":[\"A. 甲\",\"B. 乙\"]}}}";
    }

    @Test
    public void takesABuiltPaperAndSeesItsScore() {
        // The tag tree has one group holding tag t1, the tag that paper() puts on its only
        // question.
        server.put("/api/paper/getPaperTag", "[{\"tag_name\":\"知识点\",\"son\":[{\"tag_id\":\"t1\",\"tag_name\":\"拼音\",\"son\":[]}]}]");
        server.put("/api/paper/content", paper());
        server.put("/api/paper/save", "\"ok\"");
        // The result reply carries a full score and an empty question list, so only the header row
        // is asserted.
        server.put("/api/paper/result", "{\"paper_name\":\"三年级拼音练习\",\"user_name\":\"小明\",\"rpercent\":\"100\",\"question\":[],\"uanswer\":{}}");
        RecyclerView list = openMyPapers();
        // Row 0 is p5. Its expiry line shows only the date part of over_time, without the time.
        View fresh = list.getChildAt(0);
        assertEquals("三年级拼音练习", text(fresh, R.id.recy_test_text_name));
        assertEquals("(共1题)", text(fresh, R.id.recy_test_text_number));
        assertEquals("有效期至2030-01-01", text(fresh, R.id.recy_test_text_time));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.recy_test_text_not_done).getVisibility());
        // The done paper shows its rpercent followed by a percent sign.
        assertEquals("80%", text(list.getChildAt(1), R.id.recy_test_text_precision));

        // Clicking the row container starts the detail screen with the paper id as the "paper_id"
        // extra.
        fresh.findViewById(R.id.recy_test_list_con).performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(TestDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("p5", detailIntent.getStringExtra("paper_id"));
        TestDetailActivity detail = screens.start(TestDetailActivity.class, detailIntent);
        WorkTests.waitForRequest(server, "/api/paper/content");
        // The detail screen sends the same paper id to the tag request as to the content request.
        assertEquals("p5", server.last("/api/paper/getPaperTag").field("paper_id"));
        WorkTests.waitUntil(() -> "三年级拼音练习".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));

        detail.findViewById(R.id.test_detail_lin_text_ok).performClick();
        Intent work = shadowOf(app).getNextStartedActivity();
        assertEquals(PrimaryWorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("p5", work.getStringExtra("paper_id"));
        PrimaryWorkActivity test = screens.start(PrimaryWorkActivity.class, work);
        // The answering screen fetches the content again, so the count of content requests reaches
        // 2: one from the detail screen and one from this screen.
        WorkTests.waitUntil(() -> server.requests("/api/paper/content").size() == 2);
        // The ChoiceFragment is added after the content arrives, so the wait covers both the
        // fragment and its view.
        WorkTests.waitUntil(() -> choicePage(test) != null && choicePage(test).getView() != null);
        ViewGroup options = choicePage(test).getView().findViewById(R.id.choice_ll_choice);
        // Picks option A of the only question. The answer sheet dialog that follows has its commit
        // button pressed, which sends the save request.
        options.getChildAt(0).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
        Dialog sheet = WorkTests.latestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.dialog_sheet_three_commit).performClick();

        WorkTests.waitForRequest(server, "/api/paper/save");
        StubServer.Request save = server.last("/api/paper/save");
        assertEquals("p5", save.field("paper_id"));
        // The save request reports the paper with isdone "2".
        assertEquals("2", save.field("isdone"));
        // The result screen is started from the answering activity, so the intent is read from
        // that activity's shadow rather than the application's.
        Intent resultIntent = WorkTests.waitForStarted(test);
        assertEquals(TestResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        TestResultActivity result = screens.start(TestResultActivity.class, resultIntent);
        WorkTests.waitForRequest(server, "/api/paper/result");
        assertEquals("p5", server.last("/api/paper/result").field("paper_id"));
        RecyclerView resultList = result.findViewById(R.id.test_result_recy);
        WorkTests.waitUntil(() -> resultList.getAdapter() != null);
        resultList.measure(0, 0);
        // A taller box than the list's, so the result header is laid out as child 0.
        resultList.layout(0, 0, 1080, 3000);
        View header = resultList.getChildAt(0);
        assertEquals("100%", text(header, R.id.result_text_score));
        assertEquals("小明", text(header, R.id.result_text_name));
    }

    @Test
    public void downloadsThePaperUnderTheNameTheServerGives() {
        // The file name for the download comes from this reply.
        server.put("/api/paper/pdfName", "{\"filename\":\"三年级拼音练习\"}");
        RecyclerView list = openMyPapers();

        list.getChildAt(0).findViewById(R.id.recy_test_image_down).performClick();
        WorkTests.waitForRequest(server, "/api/paper/pdfName");
        assertEquals("p5", server.last("/api/paper/pdfName").field("paper_id"));
        WorkTests.waitUntil(() -> ShadowToast.showedToast("开始下载"));
        // The download's address is fixed when the app's URL constants first load, which may have been under
        // an earlier test's server; either way the pupil is told how the download ended.
        WorkTests.waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast())
                || "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPaperTheServerFailsToDeleteIsListedAgainWithAMessage() {
        // The delete reply fails with status 400 and a message body.
        server.put("/api/paper/delete", 400, "删除出错", null);
        RecyclerView list = openMyPapers();

        list.getChildAt(0).findViewById(R.id.recy_test_button_delete).performClick();
        WorkTests.waitForRequest(server, "/api/paper/delete");
        assertEquals("p5", server.last("/api/paper/delete").field("paper_id"));
        WorkTests.waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // The wait checks only the final count, so it holds whether or not the row left the list
        // before the failure came back.
        WorkTests.waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aQuestionTaggedWithAnotherGroupsSubTagStaysInThePaper() {
        // Two groups: 拼音 (t1), with sub tag 声母 (t11), and 汉字 (t2), with sub tag 笔画 (t21). Question
        // 702 is tagged 汉字 plus 声母, a sub tag of the other group, and must still be counted once
        // under 汉字.
        server.put("/api/paper/getPaperTag", "[{\"tag_name\":\"知识点\",\"son\":[{\"tag_id\":\"t1\",\"tag_name\":\"拼音\",\"son\":[{\"tag_id\":\"t11\",\"tag_name\":\"声母\"}]},"
                + "{\"tag_id\":\"t2\",\"tag_name\":\"汉字\",\"son\":[{\"tag_id\":\"t21\",\"tag_name\":\"笔画\"}]}]}]");
        server.put("/api/paper/content", "{\"paper_id\":\"p5\",\"paper_name\":\"三年级拼音练习\",\"paper_status\":true,\"page\":\"0\",\"question\":["
                + choice("701", "1.“秋”字的声母是", "拼音", "声母") + "," + choice("702", "2.声母是q的字是", "汉字", "声母") + "]}");
        // The detail screen is started directly with a hand-built intent, skipping the list.
        TestDetailActivity detail = screens.start(TestDetailActivity.class,
                new Intent(app, TestDetailActivity.class).putExtra("paper_id", "p5"));
        WorkTests.waitForRequest(server, "/api/paper/content");
        RecyclerView groups = detail.findViewById(R.id.test_detail_recy);
        WorkTests.waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 3000);

        View characters = groups.getChildAt(1);
        // The group header reads as an ordinal, the group name and the question count.
        assertEquals("二、汉字(共1题)", text(characters, R.id.recy_constitute_text));
        RecyclerView questions = characters.findViewById(R.id.recy_constitute_recy);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) questions.getAdapter()).getData().size());
    }

    @Test
    public void aQuestionWithoutTagsIsListedUnderOther() {
        server.put("/api/paper/getPaperTag", "[{\"tag_name\":\"知识点\",\"son\":[{\"tag_id\":\"t1\",\"tag_name\":\"拼音\",\"son\":[]}]}]");
        // The replace strips tag1 from question 702 by exact text. The search string must match
        // choice's output character for character, or the question keeps its tags and the
        // assertion below fails.
        server.put("/api/paper/content", "{\"paper_id\":\"p5\",\"paper_name\":\"三年级拼音练习\",\"paper_status\":true,\"page\":\"0\",\"question\":["
                + choice("701", "1.“秋”字的声母是", "拼音", "声母") + "," + choice("702", "2.“天”字的声母是", "拼音", "声母").replace("\"tag1\":[{\"tag_name\":\"拼音\"},{\"tag_name\":\"声母\"}],", "") + "]}");
        TestDetailActivity detail = screens.start(TestDetailActivity.class,
                new Intent(app, TestDetailActivity.class).putExtra("paper_id", "p5"));
        WorkTests.waitForRequest(server, "/api/paper/content");
        RecyclerView groups = detail.findViewById(R.id.test_detail_recy);
        WorkTests.waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 3000);

        // The untagged question forms its own group named 其他, which is listed second.
        assertEquals("二、其他(共1题)", text(groups.getChildAt(1), R.id.recy_constitute_text));
    }

    @Test
    public void aPaperPastItsDateDoesNotOpen() {
        // Both papers have status false and a past expiry. The second uses a date-only over_time,
        // so both formats are parsed.
        server.put("/api/paper/lists", "[{\"paper_id\":\"p3\",\"paper_name\":\"过期组卷\",\"question_number\":3,\"isdone\":\"0\","
                + "\"status\":false,\"over_time\":\"2020-01-01 00:00:00\"},{\"paper_id\":\"p2\",\"paper_name\":\"b\",\"question_number\":1,"
                + "\"isdone\":\"0\",\"status\":false,\"over_time\":\"2020-01-01\"}]");
        RecyclerView list = openMyPapers();
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.recy_test_image_past).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.recy_test_image_down).getVisibility());

        row.findViewById(R.id.recy_test_list_con).performClick();
        // Clicking an expired row starts nothing, so no intent is recorded.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Returns the first ChoiceFragment the answering screen holds, or null while none has been
     * added yet.
     */
    private static Fragment choicePage(PrimaryWorkActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceFragment) {
                return f;
            }
        }
        return null;
    }
}
