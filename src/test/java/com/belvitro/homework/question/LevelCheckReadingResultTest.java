package com.belvitro.homework.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.evaluation.evaluationresult.EvaluationResultActivity;
import com.belvitro.homework.work.WorkTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The level check's result (job 28) lists a reading question whose parts are a choice and a written answer. */
@RunWith(RobolectricTestRunner.class)
public class LevelCheckReadingResultTest {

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
    public void showsAndMarksTheWrittenPartAfterTheChosenOne() {
        String choice = "{\"qsid\":\"1171\",\"qpid\":\"117\",\"qlevel\":\"2\",\"titletype\":\"0\",\"qstitle\":\"(1)文中写的是\","
                + "\"detail\":{\"qsid\":\"1171\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"A\",\"cons\":[\"A. 春\",\"B. 秋\"]}}}";
        String written = "{\"qsid\":\"1172\",\"qpid\":\"117\",\"qlevel\":\"2\",\"titletype\":\"0\",\"qstitle\":\"(2)说说感受\","
                + "\"detail\":{\"qsid\":\"1172\",\"qtid\":\"0\",\"tpname\":\"主观题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":[\"好\"],\"words\":[\"好\"]}}}";
        String reading = "{\"qsid\":\"117\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"1.读短文答题\","
                + "\"detail\":{\"qsid\":\"117\",\"qtid\":\"0\",\"tpname\":\"选择列表\",\"qscons\":{}},\"childqs\":[" + choice + "," + written + "]}";
        server.put("/api/paper/result", "{\"paper_name\":\"三年级测评\",\"rpercent\":\"100\",\"recommond_paper_id\":\"p10\",\"question\":[" + reading + "],"
                + "\"uanswer\":{\"117\":{\"qid\":\"117\",\"isright\":\"1\"},"
                + "\"1171\":{\"qid\":\"117\",\"uanswer\":\"A\",\"answer\":\"A\",\"isright\":\"1\"},"
                + "\"1172\":{\"qid\":\"117\",\"uanswer\":[\"很好\"],\"answer\":[\"好\"],\"isright\":\"1\"}}}");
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
        RecyclerView answer = parts.getChildAt(1).findViewById(R.id.item_choicelist_recy);
        answer.measure(0, 0);
        answer.layout(0, 0, 1080, 2000);
        assertEquals("很好", ((TextView) answer.getChildAt(0).findViewById(R.id.recy_item_zhuguan_text)).getText().toString());
        // "很好" holds the key word "好", so the blank is marked right.
        assertEquals(R.drawable.recy_item_zhuguan_shape,
                shadowOf(answer.getChildAt(0).findViewById(R.id.lin_zhuguan).getBackground()).getCreatedFromResId());
    }
}
