package com.belvitro.homework.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 28: the level check, reached from the home screen, answered, handed in and scored. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {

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

    static String choice(String qsid, String title, String ans) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + title + "\","
                + "\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\","
                + "\"analyzetype\":\"0\",\"analyze\":\"\",\"qscons\":{\"ans\":\"" + ans + "\",\"cons\":[\"A. cūn\",\"B. chūn\",\"C. qūn\"]}}}";
    }

    private EvaluationActivity open() {
        ARouter.getInstance().build("/homework/evaluation").withString("class_name", "3").withString("class_type", "1").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), intent.getComponent().getClassName());
        EvaluationActivity activity = screens.start(EvaluationActivity.class, intent);
        WorkTests.waitForRequest(server, "/api/paper/check");
        RecyclerView list = activity.findViewById(R.id.evaluation_recy);
        WorkTests.waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return activity;
    }

    private static void choose(EvaluationActivity activity, int row, int option) {
        RecyclerView list = activity.findViewById(R.id.evaluation_recy);
        RecyclerView options = list.getChildAt(row).findViewById(R.id.choice_result_ll_choice);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 2000);
        options.getChildAt(option).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
    }

    @Test
    public void checksTheLevelHandsItInAndShowsTheScore() {
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + choice("201", "1.“春”字的拼音是", "B") + "]}");
        server.put("/api/paper/save", "\"ok\"");
        server.put("/api/paper/result", "{\"paper_name\":\"三年级测评\",\"rpercent\":\"87.6\",\"recommond_paper_id\":\"p10\","
                + "\"question\":[" + choice("201", "1.“春”字的拼音是", "B") + "],"
                + "\"uanswer\":{\"201\":{\"qid\":\"201\",\"uanswer\":\"B\",\"answer\":\"B\",\"isright\":\"1\"}}}");
        EvaluationActivity activity = open();
        assertEquals("3", server.last("/api/paper/check").field("m_class"));
        assertEquals("1", server.last("/api/paper/check").field("m_type"));

        choose(activity, 1, 1);
        activity.findViewById(R.id.evaluation_lin_text_ok).performClick();

        WorkTests.waitForRequest(server, "/api/paper/save");
        StubServer.Request save = server.last("/api/paper/save");
        assertEquals("p9", save.field("paper_id"));
        assertEquals("2", save.field("isdone"));
        assertTrue(save.field("uanswer"), save.field("uanswer").contains("\"uanswer\":\"B\""));
        assertTrue(save.field("uanswer"), save.field("uanswer").contains("\"isright\":\"1\""));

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
        assertEquals("87%", score.getText().toString());
    }

    @Test
    public void anUnansweredQuestionKeepsThePaperFromBeingHandedIn() {
        server.put("/api/paper/check", "{\"paper_id\":\"p9\",\"question\":[" + choice("201", "1.春", "B") + "," + choice("202", "2.秋", "C") + "]}");
        EvaluationActivity activity = open();

        choose(activity, 1, 1);
        activity.findViewById(R.id.evaluation_lin_text_ok).performClick();
        WorkTests.idle();

        assertEquals("您还有未答完的题目", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/paper/save"));
    }
}
