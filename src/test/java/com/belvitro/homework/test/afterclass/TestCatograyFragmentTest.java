/*
 * Robolectric tests of the after-class tests. The catalogue fragment is shown inside the bare Host
 * activity, a test is taken in WorkActivity, and its result is shown in ConCludeActivity. The
 * server comes from WorkTests.start, and the screens are started through ExamScreens, which
 * destroys them all in tearDown. Replies are built by catalogue() and test(), and some tests add
 * questions with String.replace. page() and match() find question fragments among the child
 * fragments of the screen's WorkFragment.
 */
package com.belvitro.homework.test.afterclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.WorkActivity;
import com.belvitro.homework.dodo.WorkFragment;
import com.belvitro.homework.dodo.conclude.ConCludeActivity;
import com.belvitro.homework.dodo.question.ChoiceQuestionFragment;
import com.belvitro.homework.dodo.question.MatchQuestionFragment;
import com.belvitro.shopping.ShopTests;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.examination.ExamScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubserver.StubServer;

/** The after-class test catalogue, taking a test and handing it in. */
@RunWith(RobolectricTestRunner.class)
public class TestCatograyFragmentTest {

    /** A screen holding the catalogue in its fragment container, where its summaries are added too. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the AppCompat views the fragments inflate
            // find an AppCompat theme.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The fragments under test are added to this id by the tests.
            container.setId(R.id.fragmentContainer);
            setContentView(container);
        }
    }

    /**
     * Keeps every screen started through it so tearDown can destroy them all.
     */
    private final ExamScreens screens = new ExamScreens();
    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
    }

    @After
    public void tearDown() {
        screens.destroyAll();
        WorkTests.stop(server);
    }

    /**
     * lockedId goes into the JSON unquoted, so callers pass "\"62\"" for a string id or "null" for
     * a JSON null. Section 61 is type true; the second section is type false with uqs_status "2".
     */
    static String catalogue(String lockedId) {
        return "{\"status\":\"1\",\"materialsname\":\"三年级上册人教版\",\"unit\":[{\"un_name\":\"第一单元\",\"sections\":["
                + "{\"se_id\":\"61\",\"se_name\":\"秋天\",\"se_num\":\"1\",\"type\":true},"
                + "{\"se_id\":" + lockedId + ",\"se_name\":\"大青树下的小学\",\"se_num\":\"2\",\"uqs_status\":\"2\",\"type\":false}]}]}";
    }

    /**
     * One choice question, qs_id 101, with two options and answer "A"; count is 1 and us_time is
     * 0.
     */
    static String test(String seid) {
        return "{\"us_seid\":\"" + seid + "\",\"us_time\":0,\"count\":1,\"question\":[{\"qs_id\":101,\"qtitle\":\"1.“秋”字的读音是\","
                + "\"qtype\":\"choice\",\"qcontent\":[\"A. qiū\",\"B. qiú\"],\"answer\":\"A\"}]}";
    }

    /**
     * The out array passes the host back alongside the list returned.
     */
    private ExpandableListView openCatalogue(Host[] out) {
        Host host = screens.start(Host.class, null);
        out[0] = host;
        // commitNow makes the fragment's view exist before the request is awaited.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, TestCatograyFragment.newInstance(), TestCatograyFragment.TAG).commitNow();
        WorkTests.waitForRequest(server, "/api/test/index");
        ExpandableListView list = host.findViewById(R.id.expandlv_catagory);
        // The adapter only appears once the catalogue reply has been handled.
        WorkTests.waitUntil(() -> list.getExpandableListAdapter() != null);
        return list;
    }

    private static TextView childRow(ExpandableListView list, int child) {
        // The row is built afresh from the adapter, so it can be read before its group is
        // expanded.
        return (TextView) list.getExpandableListAdapter().getChildView(0, child, false, null, list).findViewById(R.id.tv_class_name);
    }

    @Test
    public void takesATestFromTheCatalogueAndHandsItIn() {
        server.put("/api/test/index", catalogue("\"62\""));
        server.put("/api/test/newQuestion", test("61"));
        server.put("/api/test/testsave", "\"ok\"");
        Host[] host = new Host[1];
        ExpandableListView list = openCatalogue(host);

        assertEquals("三年级上册人教版", ((TextView) host[0].findViewById(R.id.tv_book_level)).getText().toString());
        // The row text joins se_num and se_name: "1" and the name give "1. " followed by the name.
        assertEquals("1. 秋天", childRow(list, 0).getText().toString());
        list.expandGroup(0);
        clickChild(list, 0);

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkActivity.class.getName(), intent.getComponent().getClassName());
        // se_id comes through as the int 61, although the catalogue sends the string "61".
        assertEquals(61, intent.getIntExtra("se_id", 0));
        WorkActivity work = screens.start(WorkActivity.class, intent);
        WorkTests.waitForRequest(server, "/api/test/newQuestion");
        assertEquals("61", server.last("/api/test/newQuestion").field("se_id"));
        WorkTests.waitUntil(() -> page(work) != null && page(work).getView() != null);
        assertEquals("1.“秋”字的读音是", ((TextView) page(work).getView().findViewById(R.id.tv_title)).getText().toString());

        ListView options = page(work).getView().findViewById(R.id.recyclerview_choice);
        // Picks the first option, "A. qiū".
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        work.findViewById(R.id.tv_submit).performClick();

        WorkTests.waitForRequest(server, "/api/test/testsave");
        StubServer.Request save = server.last("/api/test/testsave");
        assertEquals("61", save.field("us_seid"));
        assertEquals("2", save.field("us_status"));
        // The answer is sent as a JSON object keyed by qs_id: here 101 maps to 0 after the first
        // option was chosen.
        assertEquals("{\"101\":0}", save.field("us_answer"));
        Intent conclude = WorkTests.waitForStarted(work);
        assertEquals(ConCludeActivity.class.getName(), conclude.getComponent().getClassName());
        // The result screen gets the section id as the string "61" under primaryKey.
        assertEquals("61", conclude.getStringExtra("primaryKey"));
    }

    @Test
    public void aLockedFinishedTestAsksANonVipUserToJoin() {
        // The second section gets a null id here.
        server.put("/api/test/index", catalogue("null"));
        Host[] host = new Host[1];
        ExpandableListView list = openCatalogue(host);
        list.expandGroup(0);
        clickChild(list, 1);

        Dialog gate = WorkTests.latestDialog();
        assertTrue(gate.isShowing());
        assertEquals("开通会员后即可使用此功能", ((TextView) gate.findViewById(com.belvitro.base.R.id.dialog_tip_tv_title)).getText().toString());
        assertEquals("去开通", ((TextView) gate.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one)).getText().toString());
        // The gate starts no screen and requests no questions.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(server.requests("/api/test/newQuestion").isEmpty());
    }

    @Test
    public void handingInWithAnUnansweredQuestionShowsTheAnswerCard() {
        server.put("/api/test/newQuestion", test("61"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class);
        intent.putExtra("se_id", 61);
        intent.putExtra("title", "秋天");
        WorkActivity work = screens.start(WorkActivity.class, intent);
        WorkTests.waitUntil(() -> page(work) != null && page(work).getView() != null);

        // Submitting with the only question unanswered opens the answer card instead of saving.
        work.findViewById(R.id.tv_submit).performClick();
        WorkTests.idle();

        assertTrue(work.getSupportFragmentManager().findFragmentByTag(com.belvitro.homework.dodo.answercard.AnswerCardDialogFragment.TAG) != null);
        assertTrue(server.requests("/api/test/testsave").isEmpty());
    }

    @Test
    public void resumingAtTheLastQuestionShowsTheSubmitButton() {
        // Raises count to 2, sets us_lastqunum "1", and appends a second question by replacing the
        // one "}]}" that closes the last question, the array and the object. The test then expects
        // the submit button on the page it resumes at.
        server.put("/api/test/newQuestion", test("61").replace("\"count\":1,", "\"count\":2,\"us_lastqunum\":\"1\",")
                .replace("}]}", "},{\"qs_id\":102,\"qtitle\":\"2.“天”字的读音是\",\"qtype\":\"choice\",\"qcontent\":[\"A. tiān\",\"B. tián\"],\"answer\":\"A\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class);
        intent.putExtra("se_id", 61);
        WorkActivity work = screens.start(WorkActivity.class, intent);
        WorkTests.waitUntil(() -> page(work) != null && page(work).getView() != null);

        assertEquals(View.VISIBLE, work.findViewById(R.id.tv_submit).getVisibility());
    }

    @Test
    public void theResultCountsAnUnansweredQuestionAsWrong() {
        server.put("/api/test/newQuestion", test("61"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConCludeActivity.class).putExtra("primaryKey", "61");
        // The result screen loads the same test with no answers given, so the one question counts
        // as wrong.
        ConCludeActivity result = screens.start(ConCludeActivity.class, intent);
        WorkTests.waitForRequest(server, "/api/test/newQuestion");
        TextView status = result.findViewById(R.id.tv_answer_status);
        WorkTests.waitUntil(() -> status.getText().length() > 0);

        assertEquals("0 正确    1 错误", status.getText().toString());
    }

    @Test
    public void aNewBookEditionReloadsTheCatalogue() {
        server.put("/api/test/index", catalogue("\"62\""));
        server.put("/api/test/textbookedition", "[{\"m_eid\":\"3\",\"e_name\":\"人教版\"}]");
        Host[] host = new Host[1];
        openCatalogue(host);
        host[0].findViewById(R.id.btn_change_book).performClick();
        WorkTests.waitForRequest(server, "/api/test/textbookedition");

        ShadowActivity.IntentForResult[] book = new ShadowActivity.IntentForResult[1];
        // The assignment inside the lambda keeps the started intent once one appears.
        WorkTests.waitUntil(() -> (book[0] = shadowOf(host[0]).getNextStartedActivityForResult()) != null);
        assertEquals("3", book[0].intent.getStringExtra("m_eid"));
        // Delivers result code 10020 for the book screen; the catalogue then asks /api/test/index
        // a second time.
        shadowOf(host[0]).receiveResult(book[0].intent, 10020, new Intent());
        WorkTests.waitUntil(() -> server.requests("/api/test/index").size() == 2);
    }

    @Test
    public void aMatchQuestionComeBackToKeepsItsLinesWhenOneIsDrawnAgain() throws InterruptedException {
        // Adds a match question, qs_id 100, at the front with two pairs and answer ["3","4"], and
        // a third choice question at the end; count becomes 3.
        server.put("/api/test/newQuestion", test("61").replace("\"count\":1,", "\"count\":3,")
                .replace("\"question\":[", "\"question\":[{\"qs_id\":100,\"qtitle\":\"1.连一连\",\"qtype\":\"lianxian\","
                        + "\"qcontent\":[[\"春\",\"秋\"],[\"暖\",\"凉\"]],\"answer\":[\"3\",\"4\"]},")
                .replace("}]}", "},{\"qs_id\":102,\"qtitle\":\"3.“天”字的读音是\",\"qtype\":\"choice\",\"qcontent\":[\"A. tiān\",\"B. tián\"],\"answer\":\"A\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class);
        intent.putExtra("se_id", 61);
        WorkActivity work = screens.start(WorkActivity.class, intent);
        WorkTests.waitUntil(() -> match(work) != null && match(work).getView() != null);
        Fragment page = match(work);
        Thread.sleep(400);
        WorkTests.idle();
        RecyclerView left = page.getView().findViewById(R.id.recyclerview_match_question);
        RecyclerView right = page.getView().findViewById(R.id.recyclerview_match_answer);
        // Draws two lines: left row 0 to right row 0, then left row 1 to right row 1.
        ShopTests.tap(left, left.getChildAt(0));
        ShopTests.tap(right, right.getChildAt(0));
        ShopTests.tap(left, left.getChildAt(1));
        ShopTests.tap(right, right.getChildAt(1));

        ViewPager pager = work.findViewById(R.id.viewpager_work);
        // Jumping to page 2 without animation lets the pager drop page 0's view; the wait below
        // confirms it is gone before returning.
        pager.setCurrentItem(2, false);
        WorkTests.waitUntil(() -> page.getView() == null);
        pager.setCurrentItem(0, false);
        WorkTests.waitUntil(() -> page.getView() != null);
        Thread.sleep(400);
        WorkTests.idle();
        RecyclerView leftAgain = page.getView().findViewById(R.id.recyclerview_match_question);
        RecyclerView rightAgain = page.getView().findViewById(R.id.recyclerview_match_answer);
        // Draws the first line again on the rebuilt view.
        ShopTests.tap(leftAgain, leftAgain.getChildAt(0));
        ShopTests.tap(rightAgain, rightAgain.getChildAt(0));

        // The bean is read back from the fragment's arguments: both answers and the finished flag
        // must still be there after the line is drawn again.
        TestQuestion.QuestionBean bean = (TestQuestion.QuestionBean) page.getArguments().getSerializable("lianxianBean");
        assertTrue(bean.isFinishStatus());
        assertEquals(Arrays.asList("3", "4"), bean.getLianxianUsAnswer());
    }

    /** Taps a section row of the first (expanded) unit. */
    private static void clickChild(ExpandableListView list, int child) {
        // performItemClick needs the flat list position; the packed position names group 0, child
        // n.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        list.performItemClick(list.getExpandableListAdapter().getChildView(0, child, false, null, list), flat, child);
        WorkTests.idle();
    }

    /**
     * Keeps the last WorkFragment found, then returns the first ChoiceQuestionFragment among its
     * children, or null if either is missing.
     */
    static Fragment page(WorkActivity activity) {
        Fragment work = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment) {
                work = f;
            }
        }
        if (work == null) {
            return null;
        }
        for (Fragment f : work.getChildFragmentManager().getFragments()) {
            if (f instanceof ChoiceQuestionFragment) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the first MatchQuestionFragment under any WorkFragment, or null.
     */
    static Fragment match(WorkActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment) {
                for (Fragment q : f.getChildFragmentManager().getFragments()) {
                    if (q instanceof MatchQuestionFragment) {
                        return q;
                    }
                }
            }
        }
        return null;
    }
}
