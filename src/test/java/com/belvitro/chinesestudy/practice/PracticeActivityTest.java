/*
 * Robolectric tests of the practice workbook screen, run against the stub server that WorkTests
 * starts. Each test first registers canned JSON for the /api/tblx endpoints. It then opens
 * PracticeActivity through ARouter and waits for both the list request and the RecyclerView
 * adapter before it reads any card. The first test follows a card into PrimaryWorkActivity,
 * answers its single choice question and checks the save request and the result screen. The other
 * two post EventBus events that the activity reacts to. Every activity started through screens is
 * destroyed in tearDown before the server stops.
 */
package com.belvitro.chinesestudy.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.EventBean;
import com.belvitro.chinesestudy.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.practiceresult.PracticeWorkResultActivity;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.choice.ChoiceFragment;
import com.belvitro.homework.examination.ExamScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The practice workbooks (unit tests, holiday practice) and taking one of their tests. */
@RunWith(RobolectricTestRunner.class)
public class PracticeActivityTest {

    /**
     * Two units: the first is not done (isdone "0") and the second is done at 90 percent. The
     * cards are expected to show only the text after the "第一单元  " style prefix, for example "识字".
     */
    private static final String UNITS = "{\"unit\":["
            + "{\"se_id\":\"31\",\"se_name\":\"第一单元  识字\",\"question_number\":\"10\",\"isdone\":\"0\",\"rpercent\":\"0\"},"
            + "{\"se_id\":\"32\",\"se_name\":\"第二单元  课文\",\"question_number\":\"8\",\"isdone\":\"1\",\"rpercent\":\"90\"}]}";

    /**
     * Keeps every activity it starts, so tearDown can destroy them all in one call; a fresh
     * instance exists for each test.
     */
    private final ExamScreens screens = new ExamScreens();
    private StubServer server;

    @Before
    public void setUp() {
        // Every test registers its responses on this server before it opens a screen.
        server = WorkTests.start();
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the server is stopped.
        screens.destroyAll();
        WorkTests.stop(server);
    }

    /** Opens the workbook screen as the homework tab's "去练习" does. */
    private PracticeActivity open(String type, String path) {
        // Under Robolectric the navigation only records the intent. The helper reads the intent
        // back from the shadow application, checks that it targets PracticeActivity and starts it
        // itself. Type "1" leads to /api/tblx/unittest and type "2" to /api/tblx/holidaylist, and
        // the grade is used as the title prefix.
        ARouter.getInstance().build("/app/practice/practice").withString("type", type).withString("grade", "三年级").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PracticeActivity.class.getName(), intent.getComponent().getClassName());
        PracticeActivity activity = screens.start(PracticeActivity.class, intent);
        // Waiting for the request and then for the adapter keeps the card lookups from running
        // against a list that is still empty.
        WorkTests.waitForRequest(server, path);
        WorkTests.waitUntil(() -> cards(activity).getAdapter() != null);
        return activity;
    }

    private static RecyclerView cards(PracticeActivity activity) {
        // RecyclerView creates its child views only during layout, so every call measures the list
        // and lays it out on a 1080 by 4000 area. Because this happens on each read, a card
        // fetched after an update reflects the new data.
        RecyclerView list = activity.findViewById(R.id.activity_practive_recy);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static View card(PracticeActivity activity, int i) {
        // Index i is a laid-out child, which matches adapter position i as long as all the cards
        // fit within the 4000-pixel height.
        return cards(activity).getChildAt(i);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Builds one single choice question with options A, B and C; ans names the correct option, so
     * "B" makes the second option right.
     */
    private static String question(String qsid, String ans) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.“春”字的拼音是\","
                + "\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\","
                + "\"analyzetype\":\"0\",\"analyze\":\"\",\"qscons\":{\"ans\":\"" + ans + "\",\"cons\":[\"A. cūn\",\"B. chūn\",\"C. qūn\"]}}}";
    }

    @Test
    public void listsTheUnitTestsAndTakesOne() {
        server.put("/api/tblx/unittest", UNITS);
        server.put("/api/tblx/contents", "{\"page\":\"0\",\"status\":0,\"question\":[" + question("501", "B") + "]}");
        // The save endpoint answers status 200 with an empty body.
        server.put("/api/tblx/save", 200, "", null);
        server.put("/api/center/addFlower_new", "{}");
        PracticeActivity activity = open("1", "/api/tblx/unittest");

        // The title is the grade extra followed by "单元测试" for type "1".
        assertEquals("三年级单元测试", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View first = card(activity, 0);
        assertEquals("识字", text(first, R.id.practice_recy_child_text_name));
        assertEquals("共10题", text(first, R.id.practice_recy_child_text_hour));
        assertEquals(View.VISIBLE, first.findViewById(R.id.practice_recy_child_text_go).getVisibility());
        View done = card(activity, 1);
        assertEquals("90", text(done, R.id.practice_recy_child_text_accuracy));
        assertEquals(View.GONE, done.findViewById(R.id.practice_recy_child_text_go).getVisibility());

        // Clicking the first card starts PrimaryWorkActivity with that unit's se_id and its
        // shortened name as extras.
        first.performClick();
        Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrimaryWorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals("31", work.getStringExtra("se_id"));
        assertEquals("识字", work.getStringExtra("name"));

        PrimaryWorkActivity test = screens.start(PrimaryWorkActivity.class, work);
        WorkTests.waitForRequest(server, "/api/tblx/contents");
        assertEquals("31", server.last("/api/tblx/contents").field("se_id"));
        // The ChoiceFragment is added after the contents response arrives, and its view exists
        // only later, so both conditions are polled.
        WorkTests.waitUntil(() -> choicePage(test) != null && choicePage(test).getView() != null);
        ViewGroup options = choicePage(test).getView().findViewById(com.belvitro.homework.R.id.choice_ll_choice);
        // Child 1 is option B, which is the correct answer given in question("501", "B"). After an
        // idle, the latest dialog is the answer sheet, and its commit button sends the save.
        options.getChildAt(1).findViewById(com.belvitro.homework.R.id.item_option_tv).performClick();
        WorkTests.idle();
        Dialog sheet = WorkTests.latestDialog();
        assertNotNull(sheet);
        sheet.findViewById(com.belvitro.homework.R.id.dialog_sheet_three_commit).performClick();

        WorkTests.waitForRequest(server, "/api/tblx/save");
        StubServer.Request save = server.last("/api/tblx/save");
        assertEquals("31", save.field("se_id"));
        // rnum "1" matches the one correct answer that was chosen.
        assertEquals("2", save.field("isdone"));
        assertEquals("1", save.field("rnum"));
        // Returns the next intent started by the work activity once one exists.
        Intent result = WorkTests.waitForStarted(test);
        assertEquals(PracticeWorkResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("31", result.getStringExtra("se_id"));
    }

    private static Fragment choicePage(PrimaryWorkActivity activity) {
        // Returns the first ChoiceFragment found, or null while the fragment manager holds none
        // yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aScoredTestMarksItsCardDoneWithTheWholePercent() {
        server.put("/api/tblx/unittest", UNITS);
        PracticeActivity activity = open("1", "/api/tblx/unittest");

        // Clicking card 0 first ties the score posted next to that card. The intent it starts is
        // read only to take it off the queue.
        card(activity, 0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EventBus.getDefault().post(new EventBean("practicesure", 87.6));
        WorkTests.idle();

        View first = card(activity, 0);
        // A score of 87.6 is expected to show as "87", so the fraction is dropped rather than
        // rounded up to 88.
        assertEquals("87", text(first, R.id.practice_recy_child_text_accuracy));
        assertEquals(View.GONE, first.findViewById(R.id.practice_recy_child_text_go).getVisibility());
    }

    @Test
    public void holidayPracticeAndATextbookChangeLoadTheirOwnLists() {
        server.put("/api/tblx/holidaylist", "{\"unit\":[{\"se_id\":\"41\",\"se_name\":\"寒假第一天\",\"question_number\":\"5\",\"isdone\":\"0\",\"rpercent\":\"0\"}]}");
        server.put("/api/tblx/lists", "{\"unit\":[{\"se_id\":\"51\",\"se_name\":\"第1课  春夏秋冬\",\"question_number\":\"6\",\"isdone\":\"0\",\"rpercent\":\"0\"}]}");
        // Type "2" loads the holiday list and titles the screen with the grade followed by "寒假训练".
        PracticeActivity activity = open("2", "/api/tblx/holidaylist");
        assertEquals("三年级寒假训练", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("寒假第一天", text(card(activity, 0), R.id.practice_recy_child_text_name));

        // A "practice" event makes the activity fetch /api/tblx/lists and replace its cards. "第1课
        // 春夏秋冬" is then expected to show as "春夏秋冬".
        EventBus.getDefault().post(new EventBean("practice"));
        WorkTests.waitForRequest(server, "/api/tblx/lists");
        WorkTests.waitUntil(() -> "春夏秋冬".equals(text(card(activity, 0), R.id.practice_recy_child_text_name)));
        // Neither the first load of type "2" nor the reload ever asks for the unit tests.
        assertTrue(server.requests("/api/tblx/unittest").isEmpty());
    }
}
