/*
 * Opens PracticeWorkResultActivity the way the app does, through an ARouter route carrying se_id
 * and title, and then builds the started Intent into an activity. The screen is filled from two
 * server replies: one gives the per-question right/wrong results and the right count, the other
 * gives the question contents. The first test checks the answer card count, the accuracy, the
 * title and the redo button. It then confirms a redo through a dialog and follows the remake
 * request to PrimaryWorkActivity. The second test checks that an empty right count shows as 0%.
 */
package com.belvitro.homework.work.practiceresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A finished practice opens its result by route, shows the score and can be done again. */
@RunWith(RobolectricTestRunner.class)
public class PracticeWorkResultActivityTest {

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
     * Builds a two-option choice question whose key is B; only its id and its text (used both as
     * title and as info) vary.
     */
    private static String choice(String qsid, String qinfo) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + qinfo + "\",\"qinfo\":\"" + qinfo + "\","
                + "\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\",\"analyzetype\":\"0\",\"analyze\":\"\","
                + "\"qscons\":{\"ans\":\"B\",\"cons\":[\"A. 甲\",\"B. 乙\"]}}}";
    }

    @Test
    public void aDonePracticeShowsItsScoreAndCanBeRedone() {
        // Two questions, 101 right and 102 wrong, and rnum 1, so the expected accuracy is 1 / 2 =
        // 50%. The one ranking entry gives the sort list content.
        server.put("/api/tblx/sort", "{\"rnum\":\"1\",\"line\":\"1\",\"question\":[{\"id\":\"101\",\"isright\":\"1\"},{\"id\":\"102\",\"isright\":\"0\"}],"
                + "\"sort\":[{\"userid\":\"7\",\"rpercent\":\"50\",\"ranking\":1,\"u_realname\":\"李雷\"}]}");
        server.put("/api/tblx/contents", "{\"page\":\"0\",\"question\":[" + choice("101", "第1题") + "," + choice("102", "第2题") + "]}");
        server.put("/api/tblx/remake", "{}");
        // With checkActivities on, Robolectric throws on startActivity for any activity the
        // manifest cannot resolve, so the routed start must name a declared activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // No context is passed to navigation(), so the start is recorded on the application, where
        // getNextStartedActivity picks it up.
        ARouter.getInstance().build("/work/result/practiceworkresult").withString("se_id", "se9").withString("title", "第一单元").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PracticeWorkResultActivity.class.getName(), opened.getComponent().getClassName());
        PracticeWorkResultActivity activity = Robolectric.buildActivity(PracticeWorkResultActivity.class, opened).setup().get();
        // The test waits for both texts because the card count and the accuracy may be filled by
        // separate replies.
        WorkTests.waitUntil(() -> "答题卡 (2)".equals(((TextView) activity.findViewById(R.id.item_workhead_tv_total)).getText().toString())
                && "50%".equals(((TextView) activity.findViewById(R.id.workresult_accuracy)).getText().toString()));

        assertEquals("se9", server.last("/api/tblx/sort").field("se_id"));
        assertEquals("第一单元", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("答题卡 (2)", ((TextView) activity.findViewById(R.id.item_workhead_tv_total)).getText().toString());
        assertEquals("50%", ((TextView) activity.findViewById(R.id.workresult_accuracy)).getText().toString());
        // The redo button is visible for this result; the test then taps it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.workresult_tb_reform).getVisibility());

        activity.findViewById(R.id.workresult_tb_reform).performClick();
        WorkTests.idle();
        Dialog ask = WorkTests.latestDialog();
        // Button one of the confirm dialog triggers the remake request, and the test waits for it
        // before looking for the next screen.
        ask.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();
        WorkTests.waitForRequest(server, "/api/tblx/remake");
        assertEquals("se9", server.last("/api/tblx/remake").field("se_id"));
        Intent redo = WorkTests.waitForStarted(activity);
        assertEquals(PrimaryWorkActivity.class.getName(), redo.getComponent().getClassName());
        // The redo screen gets the same se_id that opened the result.
        assertEquals("se9", redo.getStringExtra("se_id"));
    }

    @Test
    public void aResultWithoutARightCountShowsNoneRight() {
        // rnum is an empty string and both questions are wrong, so the right count is read as
        // none.
        server.put("/api/tblx/sort", "{\"rnum\":\"\",\"line\":\"1\",\"question\":[{\"id\":\"101\",\"isright\":\"0\"},{\"id\":\"102\",\"isright\":\"0\"}],"
                + "\"sort\":[]}");
        server.put("/api/tblx/contents", "{\"page\":\"0\",\"question\":[" + choice("101", "第1题") + "," + choice("102", "第2题") + "]}");

        ARouter.getInstance().build("/work/result/practiceworkresult").withString("se_id", "se9").withString("title", "第一单元").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PracticeWorkResultActivity activity = Robolectric.buildActivity(PracticeWorkResultActivity.class, opened).setup().get();
        WorkTests.waitUntil(() -> "答题卡 (2)".equals(((TextView) activity.findViewById(R.id.item_workhead_tv_total)).getText().toString()));

        // Worked case: 2 questions with 0 right give a wrong count of "2" and an accuracy of 0 / 2
        // = "0%".
        assertEquals("2", ((TextView) activity.findViewById(R.id.item_workhead_tv_wrong)).getText().toString());
        assertEquals("0%", ((TextView) activity.findViewById(R.id.workresult_accuracy)).getText().toString());
    }
}
