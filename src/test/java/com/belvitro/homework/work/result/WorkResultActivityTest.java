/*
 * Drives WorkResultActivity against the local StubServer. openResult serves a two-question result
 * through sort and content, with 101 right and 102 wrong. It then starts the activity with the
 * homework id and title and waits until the content view is visible. The tests read the header
 * counts, accuracy, ranking and answer card, follow a card click into PrimaryAnalyzeActivity, and
 * switch to the full list and back. They also cover an empty right count and an empty
 * wrong-question set opened with from=offwrong. addFlower_new is answered before every test.
 */
package com.belvitro.homework.work.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The homework result (score, ranking, answer card) and redoing the wrong questions. */
@RunWith(RobolectricTestRunner.class)
public class WorkResultActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
        server.put("/api/center/addFlower_new", "{}");
    }

    @After
    public void tearDown() {
        WorkTests.stop(server);
    }

    /**
     * Same builder as the redo test; openResult leaves wid empty.
     */
    private static String choice(String qsid, String wid, String qinfo, String ans) {
        return "{\"qsid\":\"" + qsid + "\",\"wid\":\"" + wid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + qinfo + "\","
                + "\"qinfo\":\"" + qinfo + "\",\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\","
                + "\"analyzetype\":\"0\",\"analyze\":\"\",\"qscons\":{\"ans\":\"" + ans + "\",\"cons\":[\"A. 甲\",\"B. 乙\",\"C. 丙\"]}}}";
    }

    /**
     * Builds one entry of the uanswer map, keyed by question id, holding the user's answer letter
     * and its isright flag ("1" or "0" in the data below).
     */
    private static String answer(String qid, String uanswer, String isright) {
        return "\"" + qid + "\":{\"qid\":\"" + qid + "\",\"pid\":\"0\",\"qlevel\":\"1\",\"type\":\"选择题\",\"uanswer\":\"" + uanswer
                + "\",\"isright\":\"" + isright + "\"}";
    }

    /**
     * Reads the text of a TextView found by id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses a right count of 1 out of the two questions.
     */
    private WorkResultActivity openResult() {
        return openResult("1");
    }

    /**
     * rnum is the right count that sort returns. sort also lists two ranked users and the
     * per-question flags, and content serves both questions with the answers B and A. Waiting on
     * contentView is how the tests know loading has finished.
     */
    private WorkResultActivity openResult(String rnum) {
        server.put("/V3S/Homework/sort", "{\"thid\":\"hw1\",\"rnum\":\"" + rnum + "\",\"rpercent\":\"50\",\"line\":\"1\","
                + "\"question\":[{\"id\":\"101\",\"isright\":\"1\"},{\"id\":\"102\",\"isright\":\"0\"}],"
                + "\"sort\":[{\"userid\":\"7\",\"rpercent\":\"100\",\"ranking\":1,\"u_realname\":\"李雷\"},"
                + "{\"userid\":\"8\",\"rpercent\":\"50\",\"ranking\":2,\"u_realname\":\"韩梅梅\"}]}");
        server.put("/V3S/Homework/content", "{\"thid\":\"hw1\",\"page\":\"0\",\"question\":[" + choice("101", "", "第1题", "B") + ","
                + choice("102", "", "第2题", "C") + "],\"uanswer\":{" + answer("101", "B", "1") + "," + answer("102", "A", "0") + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkResultActivity.class)
                .putExtra("thid", "hw1").putExtra("title", "第一课作业");
        WorkResultActivity activity = Robolectric.buildActivity(WorkResultActivity.class, intent).setup().get();
        WorkTests.waitForRequest(server, "/V3S/Homework/content");
        WorkTests.waitUntil(() -> activity.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void showsTheScoreRankingAndAnswerCardAndOpensTheAnalysis() {
        WorkResultActivity activity = openResult();

        assertEquals("hw1", server.last("/V3S/Homework/sort").field("thid"));
        assertEquals("hw1", server.last("/V3S/Homework/content").field("hwkey"));
        assertEquals("第一课作业", text(activity, R.id.tv_title));
        // Two questions with rnum 1 give 2 in total, 1 right and 1 wrong, and 1 of 2 shows as 50%.
        assertEquals("答题卡 (2)", text(activity, R.id.item_workhead_tv_total));
        assertEquals("1 正确", text(activity, R.id.item_workhead_tv_right));
        assertEquals("1 错误", text(activity, R.id.item_workhead_tv_wrong));
        assertEquals("50%", text(activity, R.id.workresult_accuracy));
        ListView ranking = activity.findViewById(R.id.workresult_listview);
        // The adapter has one row more than the two ranked users. The second user sits at position
        // 2, so user rows start at position 1.
        assertEquals(3, ranking.getAdapter().getCount());
        assertEquals("韩梅梅", ((TextView) ranking.getAdapter().getView(2, null, ranking).findViewById(R.id.item_workresult_tv_name)).getText().toString());

        GridView card = activity.findViewById(R.id.item_workhead_gv);
        assertEquals(2, card.getAdapter().getCount());
        // Clicks card position 1, which is question 102.
        card.performItemClick(null, 1, 1);
        Intent analyze = WorkTests.waitForStarted(activity);
        assertEquals(PrimaryAnalyzeActivity.class.getName(), analyze.getComponent().getClassName());
        // The analysis gets the clicked position, the homework key, and the questions and the
        // answer map as JSON strings. Question 102's text and its isright 0 must appear in those
        // strings.
        assertEquals(1, analyze.getIntExtra("position", -1));
        assertEquals("hw1", analyze.getStringExtra("hwkey"));
        assertTrue(analyze.getStringExtra("questions").contains("第2题"));
        assertTrue(analyze.getStringExtra("uanswerMap").contains("\"isright\":\"0\""));
    }

    @Test
    public void theAllListHoldsEveryQuestionAndBackReturnsToTheResult() {
        WorkResultActivity activity = openResult();

        // The full list is shown inside the same activity under a new title, and back restores the
        // result title instead of finishing.
        activity.findViewById(R.id.workresult_tv_all).performClick();
        ListView all = activity.findViewById(R.id.workresult_lv_list);
        assertEquals(2, all.getAdapter().getCount());
        assertEquals("全部列表", text(activity, R.id.tv_title));

        activity.onBackPressed();
        assertEquals("第一课作业", text(activity, R.id.tv_title));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aResultWithoutARightCountShowsEveryQuestionWrong() {
        WorkResultActivity activity = openResult("");

        // An empty rnum counts as 0 right, giving 2 wrong and 0%, even though sort still returns
        // rpercent 50.
        assertEquals("2 错误", text(activity, R.id.item_workhead_tv_wrong));
        assertEquals("0%", text(activity, R.id.workresult_accuracy));
    }

    @Test
    public void anEmptyWrongQuestionSetOpensOnAnEmptyPager() {
        // With from=offwrong, the activity loads through getQuestion instead of sort and content;
        // here there are no questions.
        server.put("/V3S/Homework/getQuestion", "{\"thid\":\"hw1\",\"page\":\"0\",\"question\":[],\"uanswer\":{}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkResultActivity.class)
                .putExtra("thid", "hw1").putExtra("title", "第一课作业").putExtra("from", "offwrong");
        WorkResultActivity activity = Robolectric.buildActivity(WorkResultActivity.class, intent).setup().get();
        WorkTests.waitForRequest(server, "/V3S/Homework/getQuestion");
        WorkTests.waitUntil(() -> activity.findViewById(R.id.contentView).getVisibility() == View.VISIBLE);

        // With no questions, the total reads 0 and nothing precedes the slash.
        assertEquals("/0", text(activity, R.id.wrong_tv_total));
    }
}
