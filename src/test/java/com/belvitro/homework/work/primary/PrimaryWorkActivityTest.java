/*
 * Robolectric tests of answering a homework online: loading it from the stub server, marking
 * answers on each question type and handing the work in. Each test stubs the content response with
 * work(...), using choice() and match() to build the questions, and opens the answering activity
 * with open(). It then drives the pages by clicks, swipes or raw touch events, and checks the
 * fields of the last save request, the dialogs, the toasts or the answer kept in a page's
 * arguments. setUp stubs the save and flower endpoints, so any test that hands in gets a reply.
 * The static helpers are package-visible and are also used by the analysis tests.
 */
package com.belvitro.homework.work.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.choice.ChoiceFragment;
import com.belvitro.homework.work.primary.question.choice.ChoiceListFragment;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanFragment;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanFragment;
import com.belvitro.homework.work.primary.question.match.MatchQuestionFragment;
import com.belvitro.homework.work.result.WorkResultActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Answer the questions of a homework online and hand it in. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryWorkActivityTest {

    /**
     * Set up fresh for each test and stopped in tearDown; tests add their own responses to it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
        // The save endpoint answers 200 by default; the refused hand-in test puts a 401 response
        // for the same path after this.
        server.put("/V3S/Homework/save", 200, "", null);
        server.put("/api/center/addFlower_new", "{}");
    }

    @After
    public void tearDown() {
        WorkTests.stop(server);
    }

    /**
     * A level-1 choice question (qtid 15) with options A to C and the given key letter; tests edit
     * the returned string to add or remove options.
     */
    static String choice(String qsid, String title, String ans) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + title + "\","
                + "\"qinfo\":\"选择题\",\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\","
                + "\"analyzetype\":\"0\",\"analyze\":\"\",\"qscons\":{\"ans\":\"" + ans + "\",\"cons\":[\"A. cūn\",\"B. chūn\",\"C. qūn\"]}}}";
    }

    /** A plain match question: ans lists each left row's right row; left and right are quoted, comma-joined items. */
    static String match(String ans, String left, String right) {
        // The qsid is always 301, so one homework can hold at most one question built by this
        // helper.
        return "{\"qsid\":\"301\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"连线\","
                + "\"detail\":{\"qsid\":\"301\",\"qtid\":\"16\",\"tpname\":\"普通连线\","
                + "\"qscons\":{\"ans\":\"" + ans + "\",\"opts\":{\"left\":[" + left + "],\"right\":[" + right + "]}}}}";
    }

    /**
     * Wraps the questions in the content response for homework hw1.
     */
    static String work(String... questions) {
        return "{\"thid\":\"hw1\",\"page\":\"0\",\"status\":0,\"question\":[" + String.join(",", questions) + "]}";
    }

    /**
     * Most tests start on a choice page, so that is the default page type.
     */
    private PrimaryWorkActivity open() {
        return open(ChoiceFragment.class);
    }

    private PrimaryWorkActivity open(Class<? extends Fragment> pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryWorkActivity.class);
        intent.putExtra("thid", "hw1");
        intent.putExtra("name", "第一课作业");
        // The "time" extra is now in seconds plus 3600, an hour ahead.
        intent.putExtra("time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        PrimaryWorkActivity activity = Robolectric.buildActivity(PrimaryWorkActivity.class, intent).setup().get();
        // Waits for the content request first, because the pages are built only from its response.
        WorkTests.waitForRequest(server, "/V3S/Homework/content");
        WorkTests.waitUntil(() -> page(activity, pageType, 0) != null && page(activity, pageType, 0).getView() != null);
        return activity;
    }

    static Fragment page(PrimaryWorkActivity activity, int index) {
        return page(activity, ChoiceFragment.class, index);
    }

    /**
     * Counts only fragments of the given type, in fragment manager order, so index 1 means the
     * second page of that type, not the second pager page.
     */
    static Fragment page(PrimaryWorkActivity activity, Class<? extends Fragment> type, int index) {
        int n = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // n is incremented only for matching fragments, and the post-increment compares the
            // count before this fragment was counted.
            if (type.isInstance(f) && n++ == index) {
                return f;
            }
        }
        return null;
    }

    /** Taps option i (0 = A) of a choice page. */
    static void choose(Fragment page, int i) {
        // Options are children of the option layout in order, so index 4 is the fifth option, E.
        ViewGroup options = page.getView().findViewById(R.id.choice_ll_choice);
        options.getChildAt(i).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
    }

    static void swipeTo(PrimaryWorkActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(index, false);
        // Moves without animation and waits for the choice page at that index; this only works
        // when the pages up to the index are choice pages.
        WorkTests.waitUntil(() -> page(activity, index) != null && page(activity, index).getView() != null);
    }

    static TextView sheetButton() {
        // The sheet has to be both the latest dialog and showing; the caller gets its commit
        // button, whose text depends on whether every question is answered.
        Dialog sheet = WorkTests.latestDialog();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        return sheet.findViewById(R.id.dialog_sheet_three_commit);
    }

    @Test
    public void answersAChoiceQuestionAndHandsTheHomeworkIn() {
        server.put("/V3S/Homework/content", work(choice("101", "1.“春”字的拼音是", "B")));
        PrimaryWorkActivity activity = open();

        assertEquals("hw1", server.last("/V3S/Homework/content").field("hwkey"));
        assertEquals("第一课作业", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Fragment page = page(activity, 0);
        assertEquals("1.“春”字的拼音是", ((TextView) page.getView().findViewById(R.id.dowork_title_tv)).getText().toString());

        // Option 1 is B, the key, and answering the only question brings up the sheet with "提交".
        choose(page, 1);
        TextView button = sheetButton();
        assertEquals("提交", button.getText().toString());
        button.performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        StubServer.Request save = server.last("/V3S/Homework/save");
        // A full hand-in sends isdone "2"; one right answer out of one gives rnum 1 and rpercent
        // 100.
        assertEquals("2", save.field("isdone"));
        assertEquals("1", save.field("qnum"));
        assertEquals("1", save.field("rnum"));
        assertEquals("100", save.field("rpercent"));
        assertEquals("hw1", save.field("thid"));
        assertTrue(save.field("answer"), save.field("answer").contains("\"uanswer\":\"B\""));
        assertTrue(save.field("answer"), save.field("answer").contains("\"isright\":\"1\""));

        // After a successful save the activity starts the result screen for the same homework.
        Intent result = WorkTests.waitForStarted(activity);
        assertEquals(WorkResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("hw1", result.getStringExtra("thid"));
    }

    @Test
    public void scoresOnlyTheRightAnswersAndSendsTheRate() {
        server.put("/V3S/Homework/content", work(choice("101", "1.春", "B"), choice("102", "2.秋", "C")));
        PrimaryWorkActivity activity = open();

        // Page 0 is answered B (right); page 1 is answered A against key C (wrong).
        choose(page(activity, 0), 1);
        swipeTo(activity, 1);
        choose(page(activity, 1), 0);
        sheetButton().performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        StubServer.Request save = server.last("/V3S/Homework/save");
        assertEquals("2", save.field("qnum"));
        assertEquals("1", save.field("rnum"));
        // One right out of two: 1 * 100 / 2 = 50.
        assertEquals("50", save.field("rpercent"));
        // The wrong answer is still sent, with isright "0".
        assertTrue(save.field("answer"), save.field("answer").contains("\"qid\":\"102\",\"isright\":\"0\""));
    }

    @Test
    public void anUnansweredQuestionKeepsTheSheetFromHandingIn() {
        server.put("/V3S/Homework/content", work(choice("101", "1.春", "B"), choice("102", "2.秋", "C")));
        PrimaryWorkActivity activity = open();

        choose(page(activity, 0), 1);
        // With one question unanswered the sheet is opened by hand, and its button reads "继续答题"
        // instead of handing in.
        activity.findViewById(R.id.judge_sheet).performClick();
        WorkTests.idle();
        TextView button = sheetButton();
        assertEquals("继续答题", button.getText().toString());
        button.performClick();
        WorkTests.idle();

        assertFalse(WorkTests.latestDialog().isShowing());
        // Pressing that button closes the sheet and sends no save request.
        assertNull(server.last("/V3S/Homework/save"));
    }

    @Test
    public void leavingHalfDoneOffersSaveAndExitWithTheAnsweredCount() {
        server.put("/V3S/Homework/content", work(choice("101", "1.春", "B"), choice("102", "2.秋", "C")));
        PrimaryWorkActivity activity = open();

        // Option 0 is A while the key is B, so the saved rate is 0 while rnum carries the one
        // answered question.
        choose(page(activity, 0), 0);
        activity.onBackPressed();
        WorkTests.idle();
        Dialog prompt = WorkTests.latestDialog();
        assertEquals("作业还没有做完,确定要退出吗?", ((TextView) prompt.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString());
        // The first button of the exit prompt saves with isdone "1" and then finishes the
        // activity.
        prompt.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        StubServer.Request save = server.last("/V3S/Homework/save");
        assertEquals("1", save.field("isdone"));
        assertEquals("1", save.field("rnum"));
        assertEquals("0", save.field("rpercent"));
        WorkTests.waitUntil(activity::isFinishing);
    }

    @Test
    public void aSecondHandInIsRefusedAndBackThenLeavesWithoutPrompt() {
        server.put("/V3S/Homework/content", work(choice("101", "1.春", "B")));
        // The save now answers 401 with "重复提交", which the activity shows as the toast "请勿重复提交" and
        // does not leave on.
        server.put("/V3S/Homework/save", 401, "重复提交", null);
        PrimaryWorkActivity activity = open();

        choose(page(activity, 0), 1);
        sheetButton().performClick();
        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        WorkTests.waitUntil(() -> "请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        WorkTests.latestDialog().dismiss();
        // After the refused hand-in, back finishes at once with no prompt and sets result code
        // 10064.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(10064, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aFifthOptionIsRecordedAsE() {
        // Adds options D and E and makes E the key, so the fifth option is tested.
        server.put("/V3S/Homework/content", work(choice("101", "1.“春”字的拼音是", "E")
                .replace("\"C. qūn\"]", "\"C. qūn\",\"D. cūn\",\"E. chūn\"]")));
        PrimaryWorkActivity activity = open();

        choose(page(activity, 0), 4);
        sheetButton().performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        assertTrue(answer, answer.contains("\"uanswer\":\"E\""));
        assertTrue(answer, answer.contains("\"isright\":\"1\""));
    }

    @Test
    public void aChildChoiceWithOneOptionShowsItAndCanBeAnswered() {
        String parent = "{\"qsid\":\"500\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"读一读，选一选\","
                + "\"detail\":{\"qsid\":\"500\",\"qtid\":\"0\",\"tpname\":\"选择列表\",\"qscons\":{}},\"childqs\":["
                + choice("501", "(1)“春”字的拼音是", "A").replace(",\"B. chūn\",\"C. qūn\"", "") + "]}";
        server.put("/V3S/Homework/content", work(parent));
        PrimaryWorkActivity activity = open(ChoiceListFragment.class);
        RecyclerView rows = activity.findViewById(R.id.choicelist_listview);
        // A one-element array carries the found view out of the lambda, because a lambda can only
        // capture effectively final variables.
        ViewGroup[] options = new ViewGroup[1];
        // Polls the rows until one of them holds an option layout; the header row has none.
        WorkTests.waitUntil(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                options[0] = rows.getChildAt(i).findViewById(R.id.item_choice_ll_item_choice);
                if (options[0] != null) {
                    return true;
                }
            }
            return false;
        });

        assertEquals(1, options[0].getChildCount());
        options[0].getChildAt(0).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
        sheetButton().performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        assertTrue(answer, answer.contains("\"uanswer\":\"A\""));
        assertTrue(answer, answer.contains("\"isright\":\"1\""));
    }

    @Test
    public void aRightOrWrongQuestionIsJudgedOnlyOnceEveryStatementIsMarked() {
        // Two statements with keys ["1","0"]; the list shows three children, with the statements
        // in rows 1 and 2.
        String judge = "{\"qsid\":\"201\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"判断对错\","
                + "\"detail\":{\"qsid\":\"201\",\"qtid\":\"11\",\"tpname\":\"普通判断\","
                + "\"qscons\":{\"ans\":[\"1\",\"0\"],\"cons\":[\"“春”读chūn\",\"“秋”读qōu\"]}}}";
        server.put("/V3S/Homework/content", work(judge));
        PrimaryWorkActivity activity = open(DuicuoPanduanFragment.class);
        RecyclerView rows = activity.findViewById(R.id.panduan_duicuo_lv);
        WorkTests.waitUntil(() -> rows.getChildCount() == 3);

        rows.getChildAt(1).findViewById(R.id.panduan_duicuo_item_dui).performClick();
        WorkTests.idle();
        // Marking only the first statement must not bring up the sheet, since the question is not
        // yet fully answered.
        assertNull(WorkTests.latestDialog());

        rows.getChildAt(2).findViewById(R.id.panduan_duicuo_item_cuo).performClick();
        WorkTests.idle();
        sheetButton().performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        assertTrue(answer, answer.contains("\"isright\":\"1\""));
        // Marking the first statement 对 and the second 错 gives ["1","0"], which equals the key, so
        // the question counts as right.
        assertTrue(answer, answer.contains("\"uanswer\":[\"1\",\"0\"]"));
        assertEquals("1", server.last("/V3S/Homework/save").field("rnum"));
    }

    /** A tap on a list row as the item-touch listeners see it: down and up on the row. */
    static void tap(RecyclerView list, int row) {
        // Sends down and then up 10 pixels inside the row, 50 ms apart, because the match lists
        // react to item touch events, not to clicks.
        android.view.View v = list.getChildAt(row);
        float x = v.getLeft() + 10;
        float y = v.getTop() + 10;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        WorkTests.idle();
    }

    @Test
    public void aMatchQuestionIsJoinedRowByRowAndScored() throws InterruptedException {
        String match = match("1,0", "\"春\",\"秋\"", "\"qiū\",\"chūn\"");
        server.put("/V3S/Homework/content", work(match));
        PrimaryWorkActivity activity = open(MatchQuestionFragment.class);
        RecyclerView left = activity.findViewById(R.id.recyclerview_match_question);
        RecyclerView right = activity.findViewById(R.id.recyclerview_match_answer);
        Thread.sleep(400);
        WorkTests.waitUntil(() -> left.getChildCount() == 2 && right.getChildCount() == 2);

        // Joins left 0 to right 1 and left 1 to right 0, the pairs the key "1,0" asks for.
        tap(left, 0);
        tap(right, 1);
        tap(left, 1);
        tap(right, 0);
        sheetButton().performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        // Right row r is recorded as r + 2, which gives "0-3|1-2".
        assertTrue(answer, answer.contains("\"uanswer\":\"0-3|1-2\""));
        assertTrue(answer, answer.contains("\"isright\":\"1\""));
    }

    @Test
    public void aMatchQuestionWithMoreLeftRowsLinksItsLastLeftRow() throws InterruptedException {
        String match = match("1,0", "\"春\",\"秋\",\"夏\"", "\"qiū\",\"chūn\"");
        server.put("/V3S/Homework/content", work(match));
        PrimaryWorkActivity activity = open(MatchQuestionFragment.class);
        RecyclerView left = activity.findViewById(R.id.recyclerview_match_question);
        RecyclerView right = activity.findViewById(R.id.recyclerview_match_answer);
        Thread.sleep(400);
        WorkTests.waitUntil(() -> left.getChildCount() == 3 && right.getChildCount() == 2);

        // With three left rows and two right rows, the extra last left row is joined to right row
        // 0.
        tap(left, 2);
        tap(right, 0);

        // The answer is read straight from the page's "data" argument, where the page keeps it as
        // the pupil links rows.
        assertEquals("2-2", ((AnswerThreeBean) page(activity, MatchQuestionFragment.class, 0).getArguments().getSerializable("data")).getUanswer());
    }

    @Test
    public void aMatchQuestionComeBackToKeepsItsLinesWhenOneIsDrawnAgain() throws InterruptedException {
        String match = match("1,0", "\"春\",\"秋\"", "\"qiū\",\"chūn\"");
        // Two choice pages after the match page, so that moving to index 2 drops the match page's
        // view.
        server.put("/V3S/Homework/content", work(match, choice("101", "1.春", "B"), choice("102", "2.秋", "C")));
        PrimaryWorkActivity activity = open(MatchQuestionFragment.class);
        Fragment page = page(activity, MatchQuestionFragment.class, 0);
        RecyclerView left = activity.findViewById(R.id.recyclerview_match_question);
        RecyclerView right = activity.findViewById(R.id.recyclerview_match_answer);
        Thread.sleep(400);
        WorkTests.waitUntil(() -> left.getChildCount() == 2 && right.getChildCount() == 2);
        tap(left, 0);
        tap(right, 1);
        tap(left, 1);
        tap(right, 0);

        ViewPager pager = activity.findViewById(R.id.dohomework_vp);
        pager.setCurrentItem(2, false);
        WorkTests.waitUntil(() -> page.getView() == null);
        pager.setCurrentItem(0, false);
        WorkTests.waitUntil(() -> page.getView() != null);
        RecyclerView leftAgain = page.getView().findViewById(R.id.recyclerview_match_question);
        RecyclerView rightAgain = page.getView().findViewById(R.id.recyclerview_match_answer);
        Thread.sleep(400);
        WorkTests.waitUntil(() -> leftAgain.getChildCount() == 2 && rightAgain.getChildCount() == 2);
        // Drawing left 0 to right 1 again must not remove the other line, so both pairs and the
        // right mark remain.
        tap(leftAgain, 0);
        tap(rightAgain, 1);

        AnswerThreeBean answer = (AnswerThreeBean) page.getArguments().getSerializable("data");
        assertEquals("0-3|1-2", answer.getUanswer());
        assertEquals("1", answer.getIsright());
    }

    @Test
    public void aLongUnansweredMatchQuestionDrawsLinesDownToItsLastRow() throws InterruptedException {
        // Ten rows with the key joining each left row to the right row of the same index; no row
        // is answered.
        String match = match("0,1,2,3,4,5,6,7,8,9", "\"一\",\"二\",\"三\",\"四\",\"五\",\"六\",\"七\",\"八\",\"九\",\"十\"",
                "\"yī\",\"èr\",\"sān\",\"sì\",\"wǔ\",\"liù\",\"qī\",\"bā\",\"jiǔ\",\"shí\"");
        server.put("/V3S/Homework/content", work(match));
        PrimaryWorkActivity activity = open(MatchQuestionFragment.class);
        RecyclerView left = activity.findViewById(R.id.recyclerview_match_question);
        Thread.sleep(400);
        WorkTests.waitUntil(() -> left.getChildCount() == 10);

        View lines = activity.findViewById(R.id.lineView);
        // The line layer must be at least as tall as the left list, so lines can reach the last of
        // the ten rows.
        assertTrue(lines.getHeight() + " < " + left.getHeight(), left.getHeight() > 0 && lines.getHeight() >= left.getHeight());
    }

    @Test
    public void aStatementQuestionKeepsItsMarksWhenThePupilComesBack() {
        // Each statement carries its own int key and the options 对 and 错; the keys are 0 and 1.
        String judge = "{\"qsid\":\"501\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"判断\","
                + "\"detail\":{\"qsid\":\"501\",\"qtid\":\"9\",\"tpname\":\"文字判断\",\"qscons\":["
                + "{\"ans\":0,\"cons\":[\"对\",\"错\"],\"title\":\"“春”读chūn\"},{\"ans\":1,\"cons\":[\"对\",\"错\"],\"title\":\"“秋”读qōu\"}]}}";
        server.put("/V3S/Homework/content", work(judge, choice("102", "2.秋", "C"), choice("103", "3.冬", "A")));
        PrimaryWorkActivity activity = open(StrPanduanFragment.class);
        List<View> options = new ArrayList<>();
        // Collects the option views in tree order: two per statement, so index 0 is the first
        // statement's 对 and index 3 is the second statement's 错.
        views(page(activity, StrPanduanFragment.class, 0).getView(), R.id.item_item_strpanduan_pinyin, options);
        options.get(0).performClick();
        options.get(3).performClick();
        WorkTests.idle();

        // Two pages on, the first page's view is dropped; coming back builds it again.
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(2, false);
        WorkTests.idle();
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(0, false);
        WorkTests.waitUntil(() -> page(activity, StrPanduanFragment.class, 0).getView() != null);
        activity.onBackPressed();
        WorkTests.idle();
        // Save and exit, so the marks are sent even though the homework is not handed in.
        WorkTests.latestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        // The marks 0 and 1 must survive the rebuild of the page.
        assertTrue(answer, answer.contains("\"uanswer\":[\"0\",\"1\"]"));
    }

    /**
     * Depth-first, with each view checked before its children, so the list follows the order of
     * the layout.
     */
    static void views(View v, int id, List<View> into) {
        if (v.getId() == id) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), id, into);
            }
        }
    }
}
