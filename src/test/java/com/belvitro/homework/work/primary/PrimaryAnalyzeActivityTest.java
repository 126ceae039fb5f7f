package com.belvitro.homework.work.primary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.belvitro.homework.work.primary.result.choice.ChoiceResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Job 23: the analysis pages the result screen opens, one per question, with the pupil's answer and the key. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryAnalyzeActivityTest {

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
        String questions = "[" + PrimaryWorkActivityTest.choice("101", "1.春", "B") + "," + PrimaryWorkActivityTest.choice("102", "2.秋", "C") + "]";
        String answers = "{\"101\":{\"qid\":\"101\",\"qlevel\":\"1\",\"uanswer\":\"B\",\"answer\":\"B\",\"isright\":\"1\"},"
                + "\"102\":{\"qid\":\"102\",\"qlevel\":\"1\",\"uanswer\":\"A\",\"answer\":\"C\",\"isright\":\"0\"}}";
        // What WorkResultActivity puts in when a cell of its answer card is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", questions).putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 1);
        PrimaryAnalyzeActivity activity = Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
        WorkTests.waitUntil(() -> page(activity, "102") != null && page(activity, "102").getView() != null);

        assertEquals("第一课作业", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.dohomework_vp)).getCurrentItem());
        TextView key = page(activity, "102").getView().findViewById(R.id.choice_bottom_text_yes);
        assertEquals("正确答案：C", key.getText().toString());
    }

    @Test
    public void aMatchQuestionListsThePupilsAndTheKeysRows() {
        String match = "[{\"qsid\":\"301\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"连线\","
                + "\"detail\":{\"qsid\":\"301\",\"qtid\":\"16\",\"tpname\":\"普通连线\","
                + "\"qscons\":{\"ans\":\"1,0\",\"opts\":{\"left\":[\"春\",\"秋\"],\"right\":[\"qiū\",\"chūn\"]}}}}]";
        String answers = "{\"301\":{\"qid\":\"301\",\"qlevel\":\"1\",\"uanswer\":\"0-3|1-2\",\"isright\":\"1\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryAnalyzeActivity.class)
                .putExtra("questions", match).putExtra("uanswerMap", answers)
                .putExtra("hwkey", "hw1").putExtra("title", "第一课作业").putExtra("position", 0);
        PrimaryAnalyzeActivity activity = Robolectric.buildActivity(PrimaryAnalyzeActivity.class, intent).setup().get();
        WorkTests.waitUntil(() -> activity.findViewById(R.id.recyclerview_match_result_answer) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerview_match_result_answer)).getAdapter() != null);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_match_result_answer)).getChildCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_match_user_quesiton)).getChildCount());
    }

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
}
