/*
 * Exercises the level check: EvaluationActivity opened by its ARouter path, answered through its
 * question list and handed in, then EvaluationResultActivity showing the scored paper. Each test
 * starts a StubServer through WorkTests and puts canned JSON for the paper paths before a screen
 * opens. WorkTests helpers then pump the main looper until a request, an adapter or a started
 * intent appears. Lists are measured and laid out by hand before their rows are read or clicked.
 * Screens started through ExamScreens are destroyed in tearDown, which ends their EventBus
 * registrations along with the test.
 */
package com.belvitro.homework.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.homework.R;
import com.belvitro.homework.evaluation.evaluationresult.EvaluationResultActivity;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.examination.ExamScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The level check, reached from the home screen, answered, handed in and scored. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

    /**
     * Keeps every activity it starts, so tearDown can destroy them.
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
     * Builds one top-level question (qpid 0) of type id 15 with three pinyin options and the right
     * letter ans; the qsid appears both at the top and in detail.
     */
    static String choice(String qsid, String title, String ans) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + title + "\","
                + "\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\","
                + "\"analyzetype\":\"0\",\"analyze\":\"\",\"qscons\":{\"ans\":\"" + ans + "\",\"cons\":[\"A. cūn\",\"B. chūn\",\"C. qūn\"]}}}";
    }

    private EvaluationActivity open() {
        // Under Robolectric, navigation only records the intent, so the test reads it back and
        // starts the activity through screens itself.
        ARouter.getInstance().build("/homework/evaluation").withString("class_name", "3").withString("class_type", "1").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), intent.getComponent().getClassName());
        EvaluationActivity activity = screens.start(EvaluationActivity.class, intent);
        // The check request carries class_name as m_class and class_type as m_type, as the first
        // test asserts with "3" and "1".
        WorkTests.waitForRequest(server, "/api/paper/check");
        RecyclerView list = activity.findViewById(R.id.evaluation_recy);
        WorkTests.waitUntil(() -> list.getAdapter() != null);
        // measure(0, 0) followed by a 1080 by 10000 layout gives the list room to bind its rows,
        // so that getChildAt can reach them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return activity;
    }

    /**
     * The first question sits at list row 1; option is a zero-based index into that question's
     * options, so 1 is B and 4 is E.
     */
    private static void choose(EvaluationActivity activity, int row, int option) {
        RecyclerView list = activity.findViewById(R.id.evaluation_recy);
        RecyclerView options = list.getChildAt(row).findViewById(R.id.choice_result_ll_choice);
        options.measure(0, 0);
        // The option list is nested in the row and has to be laid out on its own before its
        // children exist.
        options.layout(0, 0, 1080, 2000);
        options.getChildAt(option).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
    }

    @Test
    public void checksTheLevelHandsItInAndShowsTheScore() {
        // Paper p9 with one question whose right answer is B; the result reply repeats it with the
        // student's answer marked right.
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + choice("201", "1.“春”字的拼音是", "B") + "]}");
        server.put("/api/paper/save", "\"ok\"");
        server.put("/api/paper/result", "{\"paper_name\":\"三年级测评\",\"rpercent\":\"87.6\",\"recommond_paper_id\":\"p10\","
                + "\"question\":[" + choice("201", "1.“春”字的拼音是", "B") + "],"
                + "\"uanswer\":{\"201\":{\"qid\":\"201\",\"uanswer\":\"B\",\"answer\":\"B\",\"isright\":\"1\"}}}");
        EvaluationActivity activity = open();
        assertEquals("3", server.last("/api/paper/check").field("m_class"));
        assertEquals("1", server.last("/api/paper/check").field("m_type"));

        // Row 1 with option 1 picks "B. chūn", the right answer, so the saved entry has uanswer B
        // and isright 1.
        choose(activity, 1, 1);
        activity.findViewById(R.id.evaluation_lin_text_ok).performClick();

        WorkTests.waitForRequest(server, "/api/paper/save");
        StubServer.Request save = server.last("/api/paper/save");
        assertEquals("p9", save.field("paper_id"));
        // Hand-in sends isdone "2" together with the paper id and the answers as a JSON string.
        assertEquals("2", save.field("isdone"));
        assertTrue(save.field("uanswer"), save.field("uanswer").contains("\"uanswer\":\"B\""));
        assertTrue(save.field("uanswer"), save.field("uanswer").contains("\"isright\":\"1\""));

        // After the save, the screen moves on to the result screen, passing the paper_id and
        // class_name on.
        Intent next = WorkTests.waitForStarted(activity);
        assertEquals(EvaluationResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p9", next.getStringExtra("paper_id"));
        assertEquals("3", next.getStringExtra("class_name"));

        EvaluationResultActivity result = screens.start(EvaluationResultActivity.class, next);
        WorkTests.waitForRequest(server, "/api/paper/result");
        RecyclerView list = result.findViewById(R.id.activity_evaluation_recy);
        WorkTests.waitUntil(() -> list.getAdapter() != null);
        assertEquals("p9", server.last("/api/paper/result").field("paper_id"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        TextView score = list.getChildAt(0).findViewById(R.id.header_evaluation_result_text_score);
        // rpercent "87.6" is shown as 87%: the fraction is cut off rather than rounded, which
        // would give 88.
        assertEquals("87%", score.getText().toString());
    }

    @Test
    public void anUnansweredQuestionKeepsThePaperFromBeingHandedIn() {
        // Two questions, but only the first gets answered.
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + choice("201", "1.春", "B") + "," + choice("202", "2.秋", "C") + "]}");
        EvaluationActivity activity = open();

        choose(activity, 1, 1);
        activity.findViewById(R.id.evaluation_lin_text_ok).performClick();
        WorkTests.idle();

        // Hand-in is refused with a toast, and no save request goes out.
        assertEquals("您还有未答完的题目", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/paper/save"));
    }

    @Test
    public void aFifthOptionIsHandedInAsE() {
        // The option list is widened to five by replacing its last entry, and the right answer is
        // set to E.
        String five = choice("201", "1.“熏”字的拼音是", "E").replace("\"C. qūn\"]", "\"C. qūn\",\"D. jūn\",\"E. xūn\"]");
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + five + "]}");
        server.put("/api/paper/save", "\"ok\"");
        EvaluationActivity activity = open();

        // Index 4 is the fifth option, E; it matches ans, so it is recorded as E and marked right.
        choose(activity, 1, 4);
        activity.findViewById(R.id.evaluation_lin_text_ok).performClick();

        WorkTests.waitForRequest(server, "/api/paper/save");
        String uanswer = server.last("/api/paper/save").field("uanswer");
        assertTrue(uanswer, uanswer.contains("\"uanswer\":\"E\""));
        assertTrue(uanswer, uanswer.contains("\"isright\":\"1\""));
    }

    @Test
    public void showsAndMarksTheWrittenPartAfterTheChosenOne() {
        // A reading question (qsid 117) with two children: a choice part with answer A and a
        // written part whose key words list "好".
        String choice = "{\"qsid\":\"1171\",\"qpid\":\"117\",\"qlevel\":\"2\",\"titletype\":\"0\",\"qstitle\":\"(1)文中写的是\","
                + "\"detail\":{\"qsid\":\"1171\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"A\",\"cons\":[\"A. 春\",\"B. 秋\"]}}}";
        String written = "{\"qsid\":\"1172\",\"qpid\":\"117\",\"qlevel\":\"2\",\"titletype\":\"0\",\"qstitle\":\"(2)说说感受\","
                + "\"detail\":{\"qsid\":\"1172\",\"qtid\":\"0\",\"tpname\":\"主观题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":[\"好\"],\"words\":[\"好\"]}}}";
        String reading = "{\"qsid\":\"117\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.读短文答题\","
                + "\"detail\":{\"qsid\":\"117\",\"qtid\":\"0\",\"tpname\":\"选择列表\",\"qscons\":{}},\"childqs\":[" + choice + "," + written + "]}";
        // The result's uanswer map is keyed by each child's qsid, and every child names its parent
        // 117 as qid; the written child's answer is an array.
        server.put("/api/paper/result", "{\"paper_name\":\"三年级测评\",\"rpercent\":\"100\",\"recommond_paper_id\":\"p10\",\"question\":[" + reading + "],"
                + "\"uanswer\":{\"117\":{\"qid\":\"117\",\"isright\":\"1\"},"
                + "\"1171\":{\"qid\":\"117\",\"uanswer\":\"A\",\"answer\":\"A\",\"isright\":\"1\"},"
                + "\"1172\":{\"qid\":\"117\",\"uanswer\":[\"很好\"],\"answer\":[\"好\"],\"isright\":\"1\"}}}");
        // The result screen is started directly with the extras the check screen would pass, so no
        // check or save request is needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationResultActivity.class)
                .putExtra("paper_id", "p9").putExtra("class_name", "3").putExtra("class_type", "1");
        EvaluationResultActivity activity = Robolectric.buildActivity(EvaluationResultActivity.class, intent).setup().get();
        WorkTests.waitForRequest(server, "/api/paper/result");
        RecyclerView list = activity.findViewById(R.id.activity_evaluation_recy);
        WorkTests.waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        // Row 0 is the score header; row 1 the reading question, whose part 1 is the written one.
        RecyclerView parts = list.getChildAt(1).findViewById(R.id.choicelist_listview);
        parts.measure(0, 0);
        parts.layout(0, 0, 1080, 10000);
        // The written part's own list holds one row for each blank.
        RecyclerView answer = parts.getChildAt(1).findViewById(R.id.item_choicelist_recy);
        answer.measure(0, 0);
        answer.layout(0, 0, 1080, 2000);
        assertEquals("很好", ((TextView) answer.getChildAt(0).findViewById(R.id.recy_item_zhuguan_text)).getText().toString());
        // "很好" holds the key word "好", so the blank is marked right.
        assertEquals(R.drawable.recy_item_zhuguan_shape,
                shadowOf(answer.getChildAt(0).findViewById(R.id.lin_zhuguan).getBackground()).getCreatedFromResId());
    }

    /** A group-drag question one of whose groups has a single blank is listed with its groups. */
    @Test
    public void aGroupDragQuestionWithAOneBlankGroupIsListed() {
        // gpwords holds two groups, the second with the single blank "( )树"; gpans mirrors that
        // shape with one entry per blank.
        String drag = "{\"qsid\":\"701\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.把词语分组\","
                + "\"detail\":{\"qsid\":\"701\",\"qtid\":\"14\",\"tpname\":\"分组拖拽\",\"qscons\":{\"optype\":\"0\","
                + "\"tuocons\":[\"红\",\"绿\",\"大\"],\"gpwords\":[[\"( )花\",\"( )草\"],[\"( )树\"]],\"gpans\":[[\"1\",\"2\"],[\"3\"]]}}}";
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + drag + "]}");
        EvaluationActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.evaluation_recy);
        android.view.ViewGroup groups = list.getChildAt(1).findViewById(R.id.fragment_work_drag_draglinear);
        // Only requires that the group view was filled at all, rather than a row that shows
        // nothing.
        assertTrue(groups.getChildCount() > 0);
    }

    /** A matching answer with a row left unlinked still shows the linked options in the student's column. */
    @Test
    public void aMatchWithAnUnlinkedRowShowsTheLinkedOptions() {
        // Three pairs whose expected answer is "0,1,2". The student's "0-3|1-4" links left rows 0
        // and 1 and leaves row 2 unlinked. Read against the assertions below, right options are
        // numbered after the three left ones, so 3 is 暖 and 4 is 热.
        String match = "{\"qsid\":\"301\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.连一连\","
                + "\"detail\":{\"qsid\":\"301\",\"qtid\":\"16\",\"tpname\":\"普通连线\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"0,1,2\",\"opts\":{\"left\":[\"春\",\"夏\",\"秋\"],\"right\":[\"暖\",\"热\",\"凉\"]}}}}";
        server.put("/api/paper/result", "{\"paper_name\":\"三年级测评\",\"rpercent\":\"66\",\"recommond_paper_id\":\"p10\",\"question\":[" + match + "],"
                + "\"uanswer\":{\"301\":{\"qid\":\"301\",\"uanswer\":\"0-3|1-4\",\"answer\":\"0,1,2\",\"isright\":\"0\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationResultActivity.class)
                .putExtra("paper_id", "p9").putExtra("class_name", "3").putExtra("class_type", "1");
        EvaluationResultActivity activity = Robolectric.buildActivity(EvaluationResultActivity.class, intent).setup().get();
        WorkTests.waitForRequest(server, "/api/paper/result");
        RecyclerView list = activity.findViewById(R.id.activity_evaluation_recy);
        WorkTests.waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        RecyclerView chosen = list.getChildAt(1).findViewById(R.id.recyclerview_match_user_answer);
        // All four columns are laid out at half width, 540, so each binds its rows before the
        // student's column is read.
        for (int id : new int[] {R.id.recyclerview_match_user_quesiton, R.id.recyclerview_match_user_answer,
                R.id.recyclerview_match_result_question, R.id.recyclerview_match_result_answer}) {
            RecyclerView column = list.getChildAt(1).findViewById(id);
            column.measure(0, 0);
            column.layout(0, 0, 540, 2000);
        }
        // The student's column still has three rows even though only two are linked, and the
        // linked ones come first in order.
        assertEquals(3, chosen.getChildCount());
        assertEquals("暖", ((TextView) chosen.getChildAt(0).findViewById(R.id.btn_question_content)).getText().toString());
        assertEquals("热", ((TextView) chosen.getChildAt(1).findViewById(R.id.btn_question_content)).getText().toString());
    }

    /** Two strokes of one character written on the pop-up pad reach the recogniser as two strokes. */
    @Test
    public void twoStrokesOnTheWritingPadAreSentApart() {
        // A write-the-character question: one cell for 十 with its pinyin.
        String write = "{\"qsid\":\"401\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.看拼音写汉字\","
                + "\"detail\":{\"qsid\":\"401\",\"qtid\":\"1\",\"tpname\":\"田字格填词\","
                + "\"qscons\":{\"words\":[[\"十\"]],\"pinyin\":[[\"shí\"]]}}}";
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + write + "]}");
        // Two candidate characters from the recogniser.
        server.put("/api/materials/recgword", "[\"十\",\"千\"]");
        EvaluationActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.evaluation_recy);
        View grid = list.getChildAt(1).findViewById(R.id.tianci_ftl);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        RecyclerView cells = grid.findViewById(R.id.item_tianci_rv);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 2000);
        // Clicking the grid cell opens the handwriting pad as a dialog.
        cells.findViewById(R.id.item_item_tianci_tian).performClick();
        WorkTests.idle();
        Dialog pad = WorkTests.latestDialog();
        assertTrue(pad.isShowing());
        SurfaceView surface = pad.findViewById(R.id.handpad_surface);
        // Robolectric makes no real surface, so each registered callback's surfaceCreated is
        // called by hand to let the pad start drawing.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }

        // A cross: one stroke across, then one down, the pen lifted in between.
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 50, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 90, 50, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 50, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t + 60, t + 60, MotionEvent.ACTION_DOWN, 50, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t + 60, t + 80, MotionEvent.ACTION_MOVE, 50, 90, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t + 60, t + 100, MotionEvent.ACTION_UP, 50, 90, 0));
        // Commit sends the strokes to the recognition path.
        pad.findViewById(R.id.handpad_commint).performClick();

        WorkTests.waitForRequest(server, "/api/materials/recgword");
        // Each stroke is sent as its x,y points followed by -1,0 as a pen-lift mark. The pen
        // touches 90,50 on both MOVE and UP, yet that point appears once in the first stroke; the
        // same holds for 50,90 in the second.
        assertEquals("10,50,90,50,-1,0,50,10,50,90,-1,0", server.last("/api/materials/recgword").field("data"));
    }
}
