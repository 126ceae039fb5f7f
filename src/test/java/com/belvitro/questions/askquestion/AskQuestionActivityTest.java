/*
 * Drives the question-asking screen under Robolectric against a stub HTTP server that each test
 * starts fresh and stops afterwards. Each test registers canned answers with server.put and builds
 * the activity. It then fills the title field, feeds body HTML through the editor's WebViewClient
 * and taps submit. Assertions read the form fields of the last request to the add endpoint, the
 * next started activity, the latest toast or the latest dialog. Where a request is expected the
 * test waits for it. Where none should go out, the test only idles the main looper and checks that
 * the request list is empty.
 */
package com.belvitro.questions.askquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;
import com.belvitro.questions.info.QuestionsInfoActivity;
import com.belvitro.questions.paygold.PayGoldActivity;
import com.belvitro.questions.widget.RichEditor;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AskQuestionActivityTest {

    /**
     * Path of the add-question endpoint; every test keys its canned answer and its request checks
     * on it.
     */
    private static final String ADD = "/api/problem/addProblemInfo";

    /**
     * A new server per test, from QuestionsTests.start, stopped in tearDown, so answers registered
     * by one test do not carry over to the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = QuestionsTests.start();
    }

    @After
    public void tearDown() {
        QuestionsTests.stop(server);
    }

    @Test
    public void askingSendsTheQuestionAndOpensItsPage() throws Exception {
        // The answer's problem_id of 88 is what the test later expects as the question_id extra of
        // the next screen, linking the answer to the navigation.
        Map<String, String> result = new HashMap<>();
        result.put("problem_id", "88");
        result.put("gain_fruit", "0");
        server.put(ADD, result);
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.questions_ask_edittext_title)).setText("春天的古诗有哪些");
        type(activity, "<p>请老师讲一讲春天的古诗</p>");
        activity.findViewById(R.id.questions_ask_commint).performClick();
        QuestionsTests.waitForRequest(server, ADD);

        StubServer.Request sent = server.last(ADD);
        assertEquals("春天的古诗有哪些", sent.form().get("title"));
        assertEquals("<p>请老师讲一讲春天的古诗</p>", sent.form().get("content_text"));
        // With no teacher extras in the launch Intent, teacher_id is still sent, as an empty
        // string rather than left out of the form.
        assertEquals("", sent.form().get("teacher_id"));
        Intent next = QuestionsTests.waitForStarted(activity);
        assertEquals(QuestionsInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("question_id"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTitleIsNotSent() throws Exception {
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();

        type(activity, "<p>请老师讲一讲春天的古诗</p>");
        activity.findViewById(R.id.questions_ask_commint).performClick();
        // Only idles the looper, since no request is expected and there is nothing to wait for.
        QuestionsTests.idle();

        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests(ADD).isEmpty());
    }

    @Test
    public void aVipAsksTheChosenTeacherAtTheVipPriceOnceConfirmed() throws Exception {
        // Set before the activity is built, so it is in place when the screen first shows its
        // price; the label then shows 8 from vip_price rather than the answer_price of 10.
        SharedObj.setVipStatus(RuntimeEnvironment.getApplication(), "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class)
                .putExtra("teacher_id", "7").putExtra("teacher_name", "王老师")
                .putExtra("answer_price", "10").putExtra("vip_price", "8.0");
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
        // The label drops the .0 of vip_price "8.0", while the form at the end still carries
        // actual_money as the string given, "8.0".
        assertEquals("8", ((TextView) activity.findViewById(R.id.questions_ask_gold_num)).getText().toString());

        ((EditText) activity.findViewById(R.id.questions_ask_edittext_title)).setText("春天的古诗有哪些");
        type(activity, "<p>请老师讲一讲春天的古诗</p>");
        activity.findViewById(R.id.questions_ask_commint).performClick();
        QuestionsTests.idle();
        // For a chosen teacher the tap opens a confirmation first; no request may leave until that
        // dialog's first button is pressed.
        assertTrue(server.requests(ADD).isEmpty());

        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.question_tip_first).performClick();
        QuestionsTests.waitForRequest(server, ADD);
        StubServer.Request sent = server.last(ADD);
        assertEquals("1", sent.form().get("is_teacher"));
        assertEquals("7", sent.form().get("teacher_id"));
        assertEquals("8.0", sent.form().get("actual_money"));
    }

    @Test
    public void notEnoughGoldOffersTheGoldShop() throws Exception {
        // Registers an error answer for the add endpoint, with code 10002, the message 金果不足 and no
        // data.
        server.put(ADD, 10002, "金果不足", null);
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.questions_ask_edittext_title)).setText("春天的古诗有哪些");
        type(activity, "<p>请老师讲一讲春天的古诗</p>");
        activity.findViewById(R.id.questions_ask_commint).performClick();
        QuestionsTests.waitForRequest(server, ADD);
        // Waits for a dialog newer than any shown before, since the offer appears only after the
        // error answer has been handled.
        Dialog offer = waitForDialog();

        offer.findViewById(R.id.question_tip_second).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayGoldActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Types into the rich editor the way its page reports a change: a re-callback:// url. */
    private static void type(AskQuestionActivity activity, String html) throws Exception {
        RichEditor editor = activity.findViewById(R.id.questions_ask_editor);
        WebViewClient client = shadowOf(editor).getWebViewClient();
        // URL-encoding keeps the markup and Chinese text intact inside the callback url, and
        // calling shouldOverrideUrlLoading directly means no page has to load in the test.
        client.shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
    }


    /**
     * Remembers the latest dialog before waiting and returns only once a different one is latest,
     * so a dialog that was already open cannot satisfy the wait.
     */
    private static Dialog waitForDialog() {
        final Dialog before = ShadowDialog.getLatestDialog();
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        return ShadowDialog.getLatestDialog();
    }
}
