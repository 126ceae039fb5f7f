/*
 * Robolectric tests of the junior-middle test page and its result page, each added to a bare Host
 * activity. setUp registers a two-question test (31 answered A, 32 answered B), a submit route
 * that answers 200 with an empty body, and the flower and gold routes; some tests register a
 * different test afterwards. open() adds TestJuniorFragment for section "91", waits for the pager
 * adapter, and lays the pager out so its page views exist. choose() then finds a page by its title
 * number and taps an option, and handIn() taps the answer card's commit and returns the answers
 * sent.
 */
package com.belvitro.homework.testjunior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.examination.ExamScreens;
import com.belvitro.homework.testjunior.testjuniorresult.TestJuniorResultFragment;
import com.belvitro.homework.testjunior.testjuniorresult.TestJuniorrActivity;
import com.belvitro.homework.work.WorkTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Junior-middle tests: answering a lesson's test in the lesson screen and handing it in. */
@RunWith(RobolectricTestRunner.class)
public class TestJuniorFragmentTest {

    /** Stands where the lesson screen holds the test page. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.fragmentContainer);
            setContentView(container);
        }
    }

    private final ExamScreens screens = new ExamScreens();
    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
        server.put("/api/middletest/getTestDetail", "{\"count\":2,\"isdone\":\"0\",\"question\":["
                + question("31", "1.“秋”字的读音是", "A") + "," + question("32", "2.“春”字的读音是", "B") + "]}");
        // Status 200 with an empty body.
        server.put("/api/middletest/submitMiddleTest", 200, "", null);
        // Empty objects, so requests to these routes get a reply.
        server.put("/api/center/addFlower_new", "{}");
        server.put("/api/goldfruit/addGold", "{}");
    }

    @After
    public void tearDown() {
        screens.destroyAll();
        WorkTests.stop(server);
    }

    /**
     * question_option is a JSON string holding an array, hence the doubled escapes; the options
     * are always "A. qiū" and "B. chūn".
     */
    static String question(String id, String title, String answer) {
        return "{\"question_id\":\"" + id + "\",\"pid\":\"0\",\"question_info\":\"选择题\",\"question_title\":\"" + title + "\","
                + "\"question_type\":\"1\",\"question_option\":\"[\\\"A. qiū\\\",\\\"B. chūn\\\"]\",\"question_answer\":\"" + answer + "\"}";
    }

    private Host open() {
        Host host = screens.start(Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, TestJuniorFragment.newInstance("91")).commitNow();
        WorkTests.waitForRequest(server, "/api/middletest/getTestDetail");
        ViewPager pages = host.findViewById(R.id.testjunior_dohomework_vp);
        WorkTests.waitUntil(() -> pages.getAdapter() != null);
        // Without an explicit measure and layout, the pager has no page children for choose() to
        // search.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1800);
        return host;
    }

    /** Taps option i of question page p. */
    private static void choose(Host host, int p, int i) {
        ViewPager pages = host.findViewById(R.id.testjunior_dohomework_vp);
        View page = null;
        for (int c = 0; c < pages.getChildCount(); c++) {
            TextView title = pages.getChildAt(c).findViewById(R.id.item_testjunior_tv_title);
            // For p = 0, a title starting with "1." matches; the last matching child wins, and if
            // none matches, page stays null.
            if (title.getText().toString().startsWith((p + 1) + ".")) {
                page = pages.getChildAt(c);
            }
        }
        ViewGroup options = page.findViewById(R.id.item_testjunior_ll_choice);
        options.getChildAt(i).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
    }

    @Test
    public void answersTheLessonTestAndHandsItIn() {
        Host host = open();
        assertEquals("91", server.last("/api/middletest/getTestDetail").field("se_id"));
        // count 2 shows as "/2".
        assertEquals("/2", ((TextView) host.findViewById(R.id.testjunior_tv_total)).getText().toString());
        assertEquals("选择题", ((TextView) host.findViewById(R.id.testjunior_tv_index)).getText().toString());

        choose(host, 0, 0);
        // Question 31 gets A, which is right; question 32 gets A, but its answer is B. Answering
        // the last question opens the answer card.
        choose(host, 1, 0);
        Dialog sheet = WorkTests.latestDialog();
        assertTrue(sheet.isShowing());
        TextView commit = sheet.findViewById(R.id.dialog_sheet_three_commit);
        assertEquals("提交", commit.getText().toString());
        commit.performClick();

        WorkTests.waitForRequest(server, "/api/middletest/submitMiddleTest");
        StubServer.Request sent = server.last("/api/middletest/submitMiddleTest");
        assertEquals("91", sent.field("mus_seid"));
        assertEquals("2", sent.field("mus_status"));
        String answers = sent.field("mus_answer");
        assertTrue(answers, answers.contains("\"question_id\":31") && answers.contains("\"uanswer\":\"A\""));
        // 32 was answered wrongly, so it is sent with isright 0.
        assertTrue(answers, answers.contains("\"question_id\":32") && answers.contains("\"isright\":0"));
        WorkTests.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAnswerCardKeepsAnUnfinishedTestFromBeingHandedIn() {
        Host host = open();
        // Only the first question is answered, so the card offers to go on answering.
        choose(host, 0, 1);

        host.findViewById(R.id.testjunior_sheet).performClick();
        WorkTests.idle();
        TextView commit = WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit);
        assertEquals("继续答题", commit.getText().toString());
        // Going on closes the card and sends nothing.
        commit.performClick();
        WorkTests.idle();

        assertTrue(server.requests("/api/middletest/submitMiddleTest").isEmpty());
    }

    @Test
    public void showsTheResultOfAHandedInTest() {
        server.put("/api/middletest/middleTestResult", "{\"mus_seid\":\"91\",\"mus_answer\":\"[{\\\"question_id\\\":\\\"31\\\",\\\"uanswer\\\":\\\"A\\\",\\\"isright\\\":\\\"1\\\"}]\","
                + "\"usort\":{\"mwrid\":\"\",\"muqs_qcount\":\"1\",\"muqs_rnum\":\"1\",\"muqs_wnum\":\"0\",\"rpercent\":\"100\",\"testsort\":[]},"
                + "\"questions\":[" + question("31", "1.“秋”字的读音是", "A") + "]}");
        Host host = screens.start(Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, TestJuniorResultFragment.newInstance("91", "第一单元", "秋天")).commitNow();
        WorkTests.waitForRequest(server, "/api/middletest/middleTestResult");
        ListView list = host.findViewById(R.id.testjuniorresult_lv);
        WorkTests.waitUntil(() -> list.getAdapter() != null);

        // The result's total reads "/1" for the single question.
        assertEquals("/1", ((TextView) host.findViewById(R.id.wrong_tv_total)).getText().toString());
        assertEquals(1, ((AdapterView<?>) host.findViewById(R.id.item_head_testjuniorresult_gv)).getAdapter().getCount());
    }

    /** Taps the commit button of the answer card that opened after the last answer. */
    private String handIn() {
        ((TextView) WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit)).performClick();
        // Waits until the commit reaches the server, then returns the mus_answer text as sent.
        WorkTests.waitForRequest(server, "/api/middletest/submitMiddleTest");
        return server.last("/api/middletest/submitMiddleTest").field("mus_answer");
    }

    @Test
    public void aFifthOptionIsHandedInAsItsLetter() {
        // Five options, with answer "E".
        server.put("/api/middletest/getTestDetail", "{\"count\":1,\"isdone\":\"0\",\"question\":[{\"question_id\":\"33\",\"pid\":\"0\",\"question_info\":\"选择题\","
                + "\"question_title\":\"1.“冬”字的读音是\",\"question_type\":\"1\",\"question_option\":\"[\\\"A. chūn\\\",\\\"B. xià\\\",\\\"C. qiū\\\",\\\"D. nán\\\",\\\"E. dōng\\\"]\","
                + "\"question_answer\":\"E\"}]}");
        Host host = open();
        // Option index 4 is the fifth: 0 gives A, 1 gives B, and so on up to 4, which gives E.
        choose(host, 0, 4);

        String answers = handIn();
        assertTrue(answers, answers.contains("\"question_id\":33,\"pid\":0,\"isright\":1,\"qanswer\":\"E\",\"uanswer\":\"E\""));
    }

    @Test
    public void aSingleOptionPartAnsweredLastKeepsTheOtherPartsChoice() {
        // Parent 40 has two parts: 41 with three options and answer B, and 42 with a single option
        // and answer A.
        server.put("/api/middletest/getTestDetail", "{\"count\":1,\"isdone\":\"0\",\"question\":[{\"question_id\":\"40\",\"pid\":\"0\",\"question_info\":\"阅读题\","
                + "\"question_title\":\"1.读一读，答一答\",\"question_title_type\":\"1\",\"question_type\":\"1\",\"child\":["
                + "{\"question_id\":\"41\",\"question_title\":\"(1)“秋”字的读音是\",\"question_title_type\":\"1\",\"question_type\":\"1\","
                + "\"question_option\":\"[\\\"A. chūn\\\",\\\"B. qiū\\\",\\\"C. dōng\\\"]\",\"question_answer\":\"B\"},"
                + "{\"question_id\":\"42\",\"question_title\":\"(2)读完了吗\",\"question_title_type\":\"1\",\"question_type\":\"1\","
                + "\"question_option\":\"[\\\"A. 读完了\\\"]\",\"question_answer\":\"A\"}]}]}");
        Host host = open();
        ListView parts = host.findViewById(R.id.item_testjunior_listview);
        // The taps below use rows 1 and 2 for the two parts' options.
        WorkTests.waitUntil(() -> parts.getChildCount() == 3);
        ((ViewGroup) parts.getChildAt(1).findViewById(R.id.item_item_testjunior_ll_choice)).getChildAt(2).findViewById(R.id.item_option_tv).performClick();
        ((ViewGroup) parts.getChildAt(2).findViewById(R.id.item_item_testjunior_ll_choice)).getChildAt(0).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();

        // Part 41 got C (index 2), which is wrong; part 42, answered last with its only option,
        // must not overwrite 41's choice, and the parent is sent with isright 0.
        String answers = handIn();
        assertTrue(answers, answers.contains("\"question_id\":41,\"pid\":40,\"isright\":0,\"qanswer\":\"B\",\"uanswer\":\"C\""));
        assertTrue(answers, answers.contains("\"question_id\":40,\"pid\":0,\"isright\":0"));
    }

    @Test
    public void aTappedAnswerNumberOpensTheAnalysisCountingFromThatQuestion() {
        server.put("/api/middletest/middleTestResult", "{\"mus_seid\":\"91\",\"mus_answer\":\"[{\\\"question_id\\\":\\\"31\\\",\\\"uanswer\\\":\\\"A\\\",\\\"isright\\\":\\\"1\\\"},"
                + "{\\\"question_id\\\":\\\"32\\\",\\\"uanswer\\\":\\\"A\\\",\\\"isright\\\":\\\"0\\\"}]\","
                + "\"usort\":{\"mwrid\":\"\",\"muqs_qcount\":\"2\",\"muqs_rnum\":\"1\",\"muqs_wnum\":\"1\",\"rpercent\":\"50\",\"testsort\":[]},"
                + "\"questions\":[" + question("31", "1.“秋”字的读音是", "A") + "," + question("32", "2.“春”字的读音是", "B") + "]}");
        Host host = screens.start(Host.class, null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, TestJuniorResultFragment.newInstance("91", "第一单元", "秋天")).commitNow();
        WorkTests.waitForRequest(server, "/api/middletest/middleTestResult");
        AdapterView<?> numbers = host.findViewById(R.id.item_head_testjuniorresult_gv);
        WorkTests.waitUntil(() -> numbers.getAdapter() != null);
        // Position 1 is the second answer number.
        numbers.performItemClick(null, 1, 1);

        Intent analysis = WorkTests.waitForStarted(host);
        TestJuniorrActivity screen = screens.start(TestJuniorrActivity.class, analysis);
        // Tapping position 1 opens the analysis at question 2.
        assertEquals("2", ((TextView) screen.findViewById(R.id.wrong_tv_has)).getText().toString());
    }
}
