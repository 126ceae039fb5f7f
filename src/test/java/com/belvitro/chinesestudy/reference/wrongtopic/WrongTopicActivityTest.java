/*
 * Checks the wrong-question book's three tabs under Robolectric, with a stub server. The first tab
 * holds test mistakes, or the junior test error set; the second holds practice mistakes; the third
 * holds homework mistakes. Each test opens the activity through its ARouter route, where an
 * optional type extra picks the starting tab. It then finds a tab's fragment by class, waits for
 * that fragment's list adapter, and checks the rows and the intent a tap starts. Paths left
 * without a reply are used to check failure, or that a list is never requested.
 */
package com.belvitro.chinesestudy.reference.wrongtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.practice.PracticeErrorFragment;
import testsupport.Idle;
import com.belvitro.chinesestudy.reference.wrongtopic.homework.HomeworkCollectionsFragment;
import com.belvitro.homework.test.error.MistakenCollectionsFragment;
import com.belvitro.homework.testjunior.testjuniorerror.TestJuniorErrorFragment;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.belvitro.homework.work.result.WorkResultActivity;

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

/** The wrong-question book with its after-class, practice and homework tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WrongTopicActivityTest {

    /**
     * One month with two lessons. The first tab shows this as a header, two rows and a footer.
     */
    private static final String TESTS = "{\"count\":3,\"month\":[{\"month\":\"2026年11月\",\"son\":["
            + "{\"wr_id\":\"71\",\"se_name\":\"大青树下的小学\",\"wr_time\":\"1700000000\",\"wrongnum\":\"2\"},"
            + "{\"wr_id\":\"72\",\"se_name\":\"花的学校\",\"wr_time\":\"1700100000\",\"wrongnum\":\"1\"}]}]}";
    /**
     * One unit holding one lesson with 4 wrong questions. se_id 101 and qid 9001 reappear in the
     * analysis intent.
     */
    private static final String PRACTICE = "{\"wrong_question_count\":4,\"unit\":[{\"un_id\":\"1\",\"un_name\":\"第一单元\",\"son\":["
            + "{\"wrong_number\":\"4\",\"se_id\":\"101\",\"se_name\":\"大青树下的小学\",\"qid\":\"9001\"}]}]}";
    /**
     * Three homeworks, two in 11月 and then one in 10月. line "1" marks an online homework and "0" a
     * paper one; wrong_number and wrong_sum give the two 共n题 counts.
     */
    private static final String HOMEWORK = "[{\"wrong_sum\":\"5\",\"htitle\":\"第一单元作业\",\"thid\":\"801\",\"wrong_number\":\"3\",\"time\":\"11-02\",\"month\":\"11月\",\"line\":\"1\"},"
            + "{\"wrong_sum\":\"5\",\"htitle\":\"纸质作业\",\"thid\":\"802\",\"wrong_number\":\"1\",\"time\":\"11-05\",\"month\":\"11月\",\"line\":\"0\"},"
            + "{\"wrong_sum\":\"5\",\"htitle\":\"第二单元作业\",\"thid\":\"803\",\"wrong_number\":\"1\",\"time\":\"10-28\",\"month\":\"10月\",\"line\":\"1\"}]";
    /**
     * A junior error set whose allcount of 6 fills the header count.
     */
    private static final String JUNIOR = "{\"allcount\":\"6\",\"month\":[{\"month\":\"2026年10月\",\"son\":["
            + "{\"mwr_id\":\"61\",\"se_name\":\"期中测试\",\"wrongnum\":\"6\"}]}]}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Drops the stub URL's last character, because the registered paths each start with a
        // slash.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    /**
     * A null type leaves the pager on position 0, and type "2" starts it on position 1.
     */
    private WrongTopicActivity open(String type) {
        ARouter.getInstance().build("/reference/wrongtopic/wrongtopic").withString("type", type).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WrongTopicActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(WrongTopicActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void tabsListTheWrongQuestionsOfTestsPracticeAndHomework() throws Exception {
        // All three lists are stubbed because all three tabs load after setup. The homework list
        // fills while the pager still shows position 0.
        server.put("/api/test/wrongdir", TESTS);
        server.put("/api/tblx/wrong", PRACTICE);
        server.put("/V3S/Homework/getWrongList", HOMEWORK);
        final WrongTopicActivity activity = open(null);
        final ViewPager pager = activity.findViewById(R.id.wrongtopic_vp);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("错题本", text(activity.findViewById(R.id.tv_title)));
        // The first tab's button starts out selected.
        assertTrue(activity.findViewById(R.id.wrongtopic_bt_text).isSelected());

        final MistakenCollectionsFragment tests = tab(activity, MistakenCollectionsFragment.class);
        final RecyclerView testList = tests.getView().findViewById(com.belvitro.homework.R.id.recyclerview_homework_record);
        Idle.until(() -> testList.getAdapter() != null);
        // One month header, two lessons, the blank footer.
        assertEquals(4, testList.getAdapter().getItemCount());
        // The header's view type is read from position 0, so the holder matches what the adapter
        // builds there.
        RecyclerView.ViewHolder header = testList.getAdapter().createViewHolder(testList, testList.getAdapter().getItemViewType(0));
        testList.getAdapter().bindViewHolder(header, 0);
        assertEquals("2026年11月", text(header.itemView.findViewById(com.belvitro.homework.R.id.btn_month)));

        final PracticeErrorFragment practice = tab(activity, PracticeErrorFragment.class);
        final RecyclerView units = practice.getView().findViewById(R.id.recyclerview_tb_record);
        Idle.until(() -> units.getAdapter() != null);
        // One row per unit, not per lesson; the lessons sit in a nested list.
        assertEquals(1, units.getAdapter().getItemCount());

        final HomeworkCollectionsFragment homework = tab(activity, HomeworkCollectionsFragment.class);
        final ListView works = homework.getView().findViewById(R.id.homework_wrong_listview);
        Idle.until(() -> works.getAdapter() != null);
        // One row per homework with no header rows, since each row carries its own month heading.
        assertEquals(3, works.getAdapter().getCount());
        View row = works.getAdapter().getView(0, null, works);
        assertEquals("第一单元作业", text(row.findViewById(R.id.item_homeworkwrong_tv_title)));
        // 共3题 comes from wrong_number and 共5题 from wrong_sum.
        assertEquals("共3题", text(row.findViewById(R.id.item_homeworkwrong_tv_count)));
        assertEquals("共5题", text(row.findViewById(R.id.homework_wrong_count)));

        // The homework button moves the pager to position 2 and swaps which button is selected.
        activity.findViewById(R.id.wrongtopic_bt_work).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.wrongtopic_bt_work).isSelected());
        assertFalse(activity.findViewById(R.id.wrongtopic_bt_text).isSelected());

        // An online homework opens its analysis of the wrong questions.
        works.performItemClick(row, 0, 0);
        // Homework 801 has line "1", so it opens the analysis with hwkey 801 and flag collections.
        Intent analyze = shadowOf(app).getNextStartedActivity();
        assertEquals(PrimaryAnalyzeActivity.class.getName(), analyze.getComponent().getClassName());
        assertEquals("801", analyze.getStringExtra("hwkey"));
        assertEquals("collections", analyze.getStringExtra("flag"));
        // The list was still requested only once, so switching tabs did not reload it.
        assertEquals(1, server.requests("/V3S/Homework/getWrongList").size());
    }

    @Test
    public void paperHomeworkOpensItsResultAndMonthsAreHeadedOnce() throws Exception {
        server.put("/V3S/Homework/getWrongList", HOMEWORK);
        final WrongTopicActivity activity = open(null);
        final HomeworkCollectionsFragment homework = tab(activity, HomeworkCollectionsFragment.class);
        final ListView works = homework.getView().findViewById(R.id.homework_wrong_listview);
        Idle.until(() -> works.getAdapter() != null);
        // A month heading shows only where a row's month differs from the row above. Row 0 (11月)
        // shows it, row 1 (also 11月) hides it, and row 2 (10月) shows it again.
        assertEquals(View.VISIBLE, works.getAdapter().getView(0, null, works).findViewById(R.id.item_homeworkwrong_mouth).getVisibility());
        assertEquals(View.GONE, works.getAdapter().getView(1, null, works).findViewById(R.id.item_homeworkwrong_mouth).getVisibility());
        View october = works.getAdapter().getView(2, null, works);
        assertEquals(View.VISIBLE, october.findViewById(R.id.item_homeworkwrong_mouth).getVisibility());
        assertEquals("10月", text(october.findViewById(R.id.item_homeworkwrong_tv_mouth)));

        // Row 1 is the paper homework (line "0"). It opens the result page with thid 802 and
        // from=offwrong instead of the analysis.
        works.performItemClick(works.getAdapter().getView(1, null, works), 1, 1);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("802", result.getStringExtra("thid"));
        assertEquals("offwrong", result.getStringExtra("from"));
    }

    @Test
    public void practiceTypeOpensOnPracticeAndALessonOpensItsAnalysis() throws Exception {
        server.put("/api/tblx/wrong", PRACTICE);
        final WrongTopicActivity activity = open("2");
        // Type "2" starts the pager on position 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.wrongtopic_vp)).getCurrentItem());

        final PracticeErrorFragment practice = tab(activity, PracticeErrorFragment.class);
        final RecyclerView units = practice.getView().findViewById(R.id.recyclerview_tb_record);
        Idle.until(() -> units.getAdapter() != null);
        // The unit row is built with view type 0 directly.
        RecyclerView.ViewHolder unit = units.getAdapter().createViewHolder(units, 0);
        units.getAdapter().bindViewHolder(unit, 0);
        assertEquals("第一单元", text(unit.itemView.findViewById(R.id.recy_practice_error_text_name)));
        assertEquals("共4题", text(unit.itemView.findViewById(R.id.recy_practice_error_text_num)));
        // The unit row holds its own lesson list. Its first row shows the lesson's wrong_number as
        // 错题量：4题.
        RecyclerView lessons = unit.itemView.findViewById(R.id.recy_practice_error_recy);
        RecyclerView.ViewHolder lesson = lessons.getAdapter().createViewHolder(lessons, 0);
        lessons.getAdapter().bindViewHolder(lesson, 0);
        assertEquals("错题量：4题", text(lesson.itemView.findViewById(R.id.recy_practice_error_child_num)));

        // Tapping a lesson passes se_id as hwkey, qid as qid, and practice as flag.
        lesson.itemView.performClick();
        Intent analyze = shadowOf(app).getNextStartedActivity();
        assertEquals(PrimaryAnalyzeActivity.class.getName(), analyze.getComponent().getClassName());
        assertEquals("101", analyze.getStringExtra("hwkey"));
        assertEquals("9001", analyze.getStringExtra("qid"));
        assertEquals("practice", analyze.getStringExtra("flag"));
    }

    @Test
    public void practiceTypeStillLetsTheFirstTabBeChosen() throws Exception {
        // Nothing is stubbed here because only the pager position is checked.
        final WrongTopicActivity activity = open("2");
        // Tapping the first tab's button overrides the starting tab that the type chose.
        activity.findViewById(R.id.wrongtopic_bt_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.wrongtopic_vp)).getCurrentItem());
    }

    @Test
    public void juniorGradeShowsTheTestErrorSetOnTheFirstTab() throws Exception {
        // Storing a non-elementary grade before opening swaps the first tab for
        // TestJuniorErrorFragment, so MistakenCollectionsFragment is never added.
        SharedObj.setEleGrade(app, false);
        server.put("/api/middletest/errorSet", JUNIOR);
        final WrongTopicActivity activity = open(null);
        assertNull(tab(activity, MistakenCollectionsFragment.class));
        final TestJuniorErrorFragment junior = tab(activity, TestJuniorErrorFragment.class);
        final RecyclerView list = junior.getView().findViewById(com.belvitro.homework.R.id.recyclerview_homework_record);
        Idle.until(() -> list.getAdapter() != null);
        // The elementary test list is never requested in this mode.
        assertEquals(0, server.requests("/api/test/wrongdir").size());
        RecyclerView.ViewHolder header = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(header, 0);
        // The header count shows allcount 6.
        assertEquals("共6题", text(header.itemView.findViewById(com.belvitro.homework.R.id.btn_count)));
    }

    @Test
    public void homeworkListThatFailsShowsTheEmptyPanel() throws Exception {
        // No reply is registered for the homework list here. The list therefore gets no adapter,
        // and the tblx_error panel becomes visible instead.
        final WrongTopicActivity activity = open(null);
        final HomeworkCollectionsFragment homework = tab(activity, HomeworkCollectionsFragment.class);
        final View panel = homework.getView().findViewById(R.id.tblx_error);
        Idle.until(() -> panel.getVisibility() == View.VISIBLE);
        assertNull(((ListView) homework.getView().findViewById(R.id.homework_wrong_listview)).getAdapter());
    }
}
