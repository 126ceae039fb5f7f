/*
 * Checks the redo path of PrimaryWorkActivity. An Intent with the redo extras opens it, and it
 * fetches the listed question from the local StubServer and shows a choice page. After the right
 * option is picked and committed, it asks whether to clear the wrong question. Confirming must
 * send deleteWrongQuestion with that question's wid, send no save request, and close the activity.
 * setUp starts the server through WorkTests before each test and tearDown stops it afterwards, so
 * each test starts with no responses registered.
 */
package com.belvitro.homework.work.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.choice.ChoiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Redoing the wrong questions of a homework (opened from its analysis page). */
@RunWith(RobolectricTestRunner.class)
public class PrimaryWorkRedoTest {

    /**
     * Replaced for every test; replies are registered with put, and recorded requests are read
     * back with last.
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

    /**
     * Builds one choice-question JSON object with three options from the given id, wid, shown text
     * and right answer letter. The values are pasted in without escaping, so they must not contain
     * quotes or backslashes.
     */
    private static String choice(String qsid, String wid, String qinfo, String ans) {
        return "{\"qsid\":\"" + qsid + "\",\"wid\":\"" + wid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"titletype\":\"0\",\"qstitle\":\"" + qinfo + "\","
                + "\"qinfo\":\"" + qinfo + "\",\"detail\":{\"qsid\":\"" + qsid + "\",\"qtid\":\"15\",\"tpname\":\"选择题\",\"subjective\":\"0\","
                + "\"analyzetype\":\"0\",\"analyze\":\"\",\"qscons\":{\"ans\":\"" + ans + "\",\"cons\":[\"A. 甲\",\"B. 乙\",\"C. 丙\"]}}}";
    }

    @Test
    public void redoingTheWrongQuestionsClearsTheOnesNowRight() {
        // Only question 102, with wid 55 and right answer C, is served, so the redo has exactly
        // one page.
        server.put("/V3S/Homework/getQuestion", "{\"thid\":\"hw1\",\"question\":[" + choice("102", "55", "第2题", "C") + "]}");
        // The delete call is answered with status 200 and an empty body.
        server.put("/V3S/Homework/deleteWrongQuestion", 200, "", null);
        // The extras PrimaryAnalyzeActivity's 重做 sends along /work/primary/primarywork.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryWorkActivity.class)
                .putExtra("thid", "hw1").putExtra("name", "第一课作业").putExtra("from", "again")
                .putExtra("type", "two").putExtra("ids", "102,");
        PrimaryWorkActivity redo = Robolectric.buildActivity(PrimaryWorkActivity.class, intent).setup().get();
        // The activity must pass the thid and ids extras on unchanged, as the thid and qid fields.
        WorkTests.waitForRequest(server, "/V3S/Homework/getQuestion");
        assertEquals("hw1", server.last("/V3S/Homework/getQuestion").field("thid"));
        assertEquals("102,", server.last("/V3S/Homework/getQuestion").field("qid"));
        // The fragment appears only after the io reply has been handled, so the test polls until a
        // ChoiceFragment exists and has inflated its view.
        WorkTests.waitUntil(() -> choicePage(redo) != null && choicePage(redo).getView() != null);

        ViewGroup options = choicePage(redo).getView().findViewById(R.id.choice_ll_choice);
        // Child 2 is the third option, C, which matches the served answer, so the wrong question
        // is now answered right.
        options.getChildAt(2).findViewById(R.id.item_option_tv).performClick();
        WorkTests.idle();
        // Idling after each click runs the main-looper work it posted, such as showing the next
        // dialog.
        WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit).performClick();
        WorkTests.idle();
        // Because the question is now right, a tip dialog asking to clear it follows the commit.
        Dialog clean = WorkTests.latestDialog();
        assertEquals(redo.getString(R.string.cleanwrongwork),
                ((TextView) clean.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString());
        // The second button of the tip dialog confirms the clearing.
        clean.findViewById(com.belvitro.base.R.id.dialog_tip_tv_two).performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/deleteWrongQuestion");
        // The delete request carries the question's wid, 55. last returns null for a path that was
        // never requested, so no save was sent.
        assertEquals("55", server.last("/V3S/Homework/deleteWrongQuestion").field("wid"));
        assertNull(server.last("/V3S/Homework/save"));
        // Finishing follows the delete reply off the main thread, so it is polled for rather than
        // asserted at once.
        WorkTests.waitUntil(redo::isFinishing);
    }

    /**
     * Returns the first ChoiceFragment in the support fragment manager, or null while none is
     * attached; waitUntil polls on this.
     */
    private static Fragment choicePage(PrimaryWorkActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceFragment) {
                return f;
            }
        }
        return null;
    }
}
