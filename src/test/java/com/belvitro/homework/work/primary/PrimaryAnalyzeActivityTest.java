/*
 * Robolectric tests of the analysis screen, which opens on one question of a finished homework and
 * shows the pupil's answer beside the key. Each test puts the questions JSON, the answer map keyed
 * by question id, the homework key, the title and the start page into an intent, and builds the
 * activity through setup(). It then waits with WorkTests.waitUntil until the page under test has a
 * view, and reads text or row counts from it. The page lookups search the activity's support
 * fragment manager, so they return null until the pager has added that page. A stub server is
 * started before each test and stopped after it.
 */
package com.belvitro.homework.work.primary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.belvitro.homework.work.primary.result.choice.ChoiceListResultFragment;
import com.belvitro.homework.work.primary.result.choice.ChoiceResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.PinciResultFragment;
import com.belvitro.homework.work.primary.result.handwriting.TianciZuciResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The analysis pages the result screen opens, one per question, with the pupil's answer and the key. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryAnalyzeActivityTest {

    /**
     * Kept in a field so tearDown stops the same server that setUp started.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
    }

    @After
    public void tearDown() {
        WorkTests.stop(server);
    }

    @Test
    public void opensOnTheTappedQuestionAndShowsItsKey() {
        // Two choice questions with keys B and C, built by the helper the answering tests use, so
        // both screens read the same JSON shape.
        String questions = "[" + PrimaryWorkActivityTest.choice("101", "1.春", "B") + "," + PrimaryWorkActivityTest.choice("102", "2.秋", "C") + "]";
        // The answer map is keyed by qsid: 101 was answered right, while 102 has the pupil's A
        // against the key C and isright "0".
        String answers = "{\"101\":{\"qid\":\"101\",\"qlevel\":\"1\",\"uanswer\":\"B\",\"answer\":\"B\",\"isright\":\"1\"},"
                + "\"102\":{\"qid\":\"102\",\"qlevel\":\"1\",\"uanswer\":\"A\",\"answer\":\"C\",\"isright\":\"0\"}}";
        // What WorkResultActivity puts in when a cell of its answer card is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", questions).putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 1);
        PrimaryAnalyzeActivity activity = Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
        // The pager builds its pages after setup() returns, so the test waits until the page for
        // 102 exists and has a view before reading from it.
        WorkTests.waitUntil(() -> page(activity, "102") != null && page(activity, "102").getView() != null);

        assertEquals("第一课作业", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The "position" extra of 1 must leave the pager on the second question, 102.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.dohomework_vp)).getCurrentItem());
        TextView key = page(activity, "102").getView().findViewById(R.id.choice_bottom_text_yes);
        // The key line is the label followed by 102's key letter C, even though the pupil chose A.
        assertEquals("正确答案：C", key.getText().toString());
    }

    @Test
    public void aMatchQuestionListsThePupilsAndTheKeysRows() {
        // A match question whose key "1,0" joins left row 0 to right row 1 and left row 1 to right
        // row 0.
        String match = "[{\"qsid\":\"301\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"连线\","
                + "\"detail\":{\"qsid\":\"301\",\"qtid\":\"16\",\"tpname\":\"普通连线\","
                + "\"qscons\":{\"ans\":\"1,0\",\"opts\":{\"left\":[\"春\",\"秋\"],\"right\":[\"qiū\",\"chūn\"]}}}}]";
        // In these answers a right row r is written as r + 2, so "0-3|1-2" joins left 0 to right 1
        // and left 1 to right 0, which agrees with the key.
        String answers = "{\"301\":{\"qid\":\"301\",\"qlevel\":\"1\",\"uanswer\":\"0-3|1-2\",\"isright\":\"1\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", match).putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 0);
        PrimaryAnalyzeActivity activity = Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
        // Waits until the key list exists and has an adapter, since the rows are only counted
        // after that.
        WorkTests.waitUntil(() -> activity.findViewById(R.id.recyclerview_match_result_answer) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerview_match_result_answer)).getAdapter() != null);
        // Both lists show one row per left item: two in the key list and two in the pupil's list.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_match_result_answer)).getChildCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_match_user_quesiton)).getChildCount());
    }

    /**
     * Returns the choice result page whose "data" argument is the question with this qsid, or null
     * while no such page has been added.
     */
    private static Fragment page(PrimaryAnalyzeActivity activity, String qsid) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceResultFragment && f.getArguments() != null
                    && f.getArguments().getSerializable("data") != null
                    && qsid.equals(((com.belvitro.homework.work.primary.PrimaryWork.QuestionBean) f.getArguments().getSerializable("data")).getQsid())) {
                return f;
            }
        }
        return null;
    }

    /**
     * A reading question whose parts are a choice (row 1; judged right or wrong when subjective is "1") and a
     * written answer (row 2), opened on its analysis page.
     */
    private static RecyclerView readingParts(String subjective) {
        // The written part has qtid 0 with key ["好"]; its qpid of 117 makes it a child of the
        // reading question.
        String written = "{\"qsid\":\"1172\",\"qpid\":\"117\",\"qlevel\":\"2\",\"titletype\":\"0\",\"qstitle\":\"(2)说说感受\","
                + "\"detail\":{\"qsid\":\"1172\",\"qtid\":\"0\",\"tpname\":\"主观题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":[\"好\"],\"words\":[\"好\"]}}}";
        // The choice part: key A and two options, with its subjective flag taken from the
        // parameter.
        String choice = "{\"qsid\":\"1171\",\"qpid\":\"117\",\"qlevel\":\"2\",\"titletype\":\"0\",\"qstitle\":\"(1)文中写的是\","
                + "\"detail\":{\"qsid\":\"1171\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"" + subjective + "\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"A\",\"cons\":[\"A. 春\",\"B. 秋\"]}}}";
        // The parent holds the choice first and the written part second, so after the header at
        // row 0 they take rows 1 and 2.
        String reading = "{\"qsid\":\"117\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.读短文答题\","
                + "\"detail\":{\"qsid\":\"117\",\"qtid\":\"0\",\"tpname\":\"选择列表\",\"qscons\":{}},"
                + "\"childqs\":[" + choice + "," + written + "]}";
        // The pupil's written answer ["很好"] differs from the key ["好"], so the test can tell which
        // of the two texts the row shows.
        String answers = "{\"117\":{\"qid\":\"117\",\"qlevel\":\"1\",\"uanswer\":\"\",\"isright\":\"0\"},"
                + "\"1171\":{\"qid\":\"1171\",\"qlevel\":\"2\",\"uanswer\":\"A\",\"answer\":\"A\",\"isright\":\"1\"},"
                + "\"1172\":{\"qid\":\"1172\",\"qlevel\":\"2\",\"uanswer\":[\"很好\"],\"answer\":[\"好\"],\"isright\":\"1\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", "[" + reading + "]").putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 0);
        PrimaryAnalyzeActivity activity = Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
        // Waits for the reading page to exist and have a view; readingPage alone can return a page
        // whose view is not built yet.
        WorkTests.waitUntil(() -> readingPage(activity) != null && readingPage(activity).getView() != null);

        // The parts list must be measured and laid out before getChildAt returns rows; the
        // 10000-pixel height leaves room for every row.
        RecyclerView parts = readingPage(activity).getView().findViewById(R.id.choicelist_result_listview);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list sizes itself to its content.
        parts.measure(0, 0);
        parts.layout(0, 0, 1080, 10000);
        return parts;
    }

    @Test
    public void showsThePupilsWrittenAnswerBesideTheChosenOne() {
        // With subjective "0" the choice part is not judged right or wrong.
        RecyclerView parts = readingParts("0");
        // Row 0 is the subhead header; row 2 is the subjective part with the pupil's answer.
        RecyclerView written = parts.getChildAt(2).findViewById(R.id.item_choicelist_recy);
        // The inner list of the written row is laid out the same way, so its first child exists.
        written.measure(0, 0);
        written.layout(0, 0, 1080, 2000);
        assertEquals("很好", ((TextView) written.getChildAt(0).findViewById(R.id.recy_item_zhuguan_text)).getText().toString());
    }

    @Test
    public void aWrittenAnswerRowReusedForAChoicePartNoLongerShowsTheWrittenAnswer() {
        RecyclerView parts = readingParts("0");
        // Creates a holder of row 2's view type outside the laid-out children, then binds it to
        // row 2 and afterwards to row 1, the same reuse a scrolled list performs.
        RecyclerView.ViewHolder row = parts.getAdapter().createViewHolder(parts, parts.getAdapter().getItemViewType(2));
        parts.getAdapter().bindViewHolder(row, 2);
        parts.getAdapter().bindViewHolder(row, 1);

        // After the rebind to the choice part, the written answer list of the reused holder must
        // be hidden.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_choicelist_recy).getVisibility());
    }

    @Test
    public void aWrittenAnswerRowReusedForAJudgedPartNoLongerShowsTheWrittenAnswer() {
        // The same reuse, this time with subjective "1", so the choice part is judged right or
        // wrong.
        RecyclerView parts = readingParts("1");
        RecyclerView.ViewHolder row = parts.getAdapter().createViewHolder(parts, parts.getAdapter().getItemViewType(2));
        parts.getAdapter().bindViewHolder(row, 2);
        parts.getAdapter().bindViewHolder(row, 1);

        assertEquals(View.GONE, row.itemView.findViewById(R.id.item_choicelist_recy).getVisibility());
    }

    /**
     * Returns the first reading result page whether or not its view has been built; callers check
     * getView() themselves.
     */
    private static Fragment readingPage(PrimaryAnalyzeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceListResultFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aGroupDragQuestionWithAOneBlankGroupShowsItsGroups() {
        // Two groups, the second of which has a single blank "( )树", with gpans giving each
        // blank's option number.
        String drag = "[{\"qsid\":\"701\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"把词语分组\","
                + "\"detail\":{\"qsid\":\"701\",\"qtid\":\"14\",\"tpname\":\"分组拖拽\",\"qscons\":{\"optype\":\"0\","
                + "\"tuocons\":[\"红\",\"绿\",\"大\"],\"gpwords\":[[\"( )花\",\"( )草\"],[\"( )树\"]],\"gpans\":[[\"1\",\"2\"],[\"3\"]]}}}]";
        String answers = "{\"701\":{\"qid\":\"701\",\"qlevel\":\"1\",\"uanswer\":[[\"1\",\"2\"],[\"3\"]],\"isright\":\"1\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", drag).putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 0);
        PrimaryAnalyzeActivity activity = Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
        WorkTests.waitUntil(() -> activity.findViewById(R.id.recyclerview_question) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerview_question)).getAdapter() != null);
        // One item per group: two groups give two items, so the one-blank group is not dropped.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_question)).getAdapter().getItemCount());
    }

    /**
     * Opens the analysis on the first question; the tests that use it need no other position.
     */
    private static PrimaryAnalyzeActivity openAnalysis(String questions, String answers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", questions).putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 0);
        return Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
    }

    private static Fragment pageOf(PrimaryAnalyzeActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The text of the first cell in the page's key layout (the lower one, holding the correct answers). */
    private static String keyText(Fragment page, int layout, int cell) {
        View first = ((ViewGroup) page.getView().findViewById(layout)).getChildAt(0);
        return ((TextView) first.findViewById(cell)).getText().toString();
    }

    @Test
    public void anUnansweredFillWordQuestionShowsTheKey() {
        String zuci = "{\"qsid\":\"601\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.填字组词\","
                + "\"detail\":{\"qsid\":\"601\",\"qtid\":\"6\",\"tpname\":\"填字组词\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":[\"春\"],\"pinyin\":[\"chūn（ ）天\"]}}}";
        // The answer entry has no uanswer field at all, which is the unanswered case under test.
        String answers = "{\"601\":{\"qid\":\"601\",\"qlevel\":\"1\",\"isright\":\"0\"}}";
        PrimaryAnalyzeActivity activity = openAnalysis("[" + zuci + "]", answers);
        WorkTests.waitUntil(() -> pageOf(activity, TianciZuciResultFragment.class) != null);

        // The key layout still shows the key character 春 when the pupil wrote nothing.
        assertEquals("春", keyText(pageOf(activity, TianciZuciResultFragment.class), R.id.tiancizuci_result_ftl_norm,
                R.id.tiancizuci_item_zi));
    }

    @Test
    public void anUnansweredWordPageShownAgainAfterPagingAwayStillShowsTheKey() {
        String pinci = "{\"qsid\":\"401\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.看拼音写词语\","
                + "\"detail\":{\"qsid\":\"401\",\"qtid\":\"4\",\"tpname\":\"看拼音写词语\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":[[\"春\",\"*\"]],\"pinyin\":[[\"chūn\",\"tiān\"]],\"words\":[[\"*\",\"天\"]]}}}";
        // Three pages are needed so that moving to index 2 leaves page 0 far enough away for its
        // view to be dropped.
        String questions = "[" + pinci + "," + PrimaryWorkActivityTest.choice("102", "2.秋", "C") + ","
                + PrimaryWorkActivityTest.choice("103", "3.冬", "A") + "]";
        // The word question again has no uanswer; the two choice pages are answered right, so only
        // page 0 is the unanswered case.
        String answers = "{\"401\":{\"qid\":\"401\",\"qlevel\":\"1\",\"isright\":\"0\"},"
                + "\"102\":{\"qid\":\"102\",\"qlevel\":\"1\",\"uanswer\":\"C\",\"answer\":\"C\",\"isright\":\"1\"},"
                + "\"103\":{\"qid\":\"103\",\"qlevel\":\"1\",\"uanswer\":\"A\",\"answer\":\"A\",\"isright\":\"1\"}}";
        PrimaryAnalyzeActivity activity = openAnalysis(questions, answers);
        WorkTests.waitUntil(() -> pageOf(activity, PinciResultFragment.class) != null);
        ViewPager pager = activity.findViewById(R.id.dohomework_vp);

        // Two pages on, the pager drops the first page's view; coming back builds it again.
        pager.setCurrentItem(2, false);
        // Confirms that the view really was dropped before going back, so the check below runs on
        // a view that was built again.
        WorkTests.waitUntil(() -> pageOf(activity, PinciResultFragment.class) == null);
        pager.setCurrentItem(0, false);
        WorkTests.waitUntil(() -> pageOf(activity, PinciResultFragment.class) != null);

        assertEquals("春", keyText(pageOf(activity, PinciResultFragment.class), R.id.pinci_result_ftl_norm,
                R.id.item_item_pinci_result_zi));
    }
}
