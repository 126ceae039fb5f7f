/*
 * Exercises the question detail screen under Robolectric, opened with question_id 88 against a
 * stub server started fresh for each test. The shared open helper waits for the list adapter to
 * appear once the detail answer is handled. It then measures and lays out the list so its rows
 * exist as child views. Tests build the detail record from the detail() base, adding fields for
 * comments or a paid teacher answer. They then tap views and check the request sent, toasts,
 * visibility and the next started activity. Toasts from answers can come later than the request,
 * so those checks poll through waitUntil.
 */
package com.belvitro.questions.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;
import com.belvitro.questions.info.comment.CommentInfoActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QuestionsInfoActivityTest {

    /**
     * Path of the detail endpoint; a test that opens the screen through open() must register an
     * answer here, or the adapter wait in open() is never met.
     */
    private static final String DETAIL = "/api/problem/problemDetail";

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
    public void aCommentIsSentForTheQuestion() {
        server.put(DETAIL, detail());
        server.put("/api/problem/publicProblemComment", "");
        QuestionsInfoActivity activity = open();
        assertEquals("春天的古诗有哪些", ((TextView) activity.findViewById(R.id.questions_info_tv_title)).getText().toString());

        // Opens the comment box first; the text is typed and sent only after the looper has run
        // that click.
        activity.findViewById(R.id.questions_info_all_pinglun).performClick();
        QuestionsTests.idle();
        ((EditText) activity.findViewById(R.id.questions_info_et_box)).setText("谢谢老师");
        activity.findViewById(R.id.questions_info_tv_sendpinglun).performClick();
        QuestionsTests.waitForRequest(server, "/api/problem/publicProblemComment");

        StubServer.Request sent = server.last("/api/problem/publicProblemComment");
        assertEquals("88", sent.form().get("problem_id"));
        assertEquals("谢谢老师", sent.form().get("content_text"));
        // A top-level comment on the question sends comment_id as an empty string, not as a
        // missing field.
        assertEquals("", sent.form().get("comment_id"));
        // The success toast comes once the answer has been handled, which can be after the request
        // is seen, so the test polls for it.
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "评论成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void theQuestionsCommentsAreListedAndOpenTheirThread() {
        Map<String, Object> comment = new HashMap<>();
        comment.put("comment_id", "7");
        comment.put("content_text", "写得真好");
        comment.put("u_realname", "小红");
        comment.put("create_time", "1700000000");
        // One reply nested under son_comment; the list still counts only two rows, so the reply
        // does not get a row of its own.
        comment.put("son_comment", Collections.singletonList(Collections.singletonMap("content_text", "同意")));
        Map<String, Object> detail = detail();
        detail.put("comment_num", "1");
        detail.put("comment_data", Collections.singletonList(comment));
        server.put(DETAIL, detail);
        QuestionsInfoActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.questions_info_recyclerview);
        assertEquals(2, list.getAdapter().getItemCount()); // the question's header, then the comment
        assertEquals(View.VISIBLE, activity.findViewById(R.id.questions_info_pinglun).getVisibility());
        assertEquals("1", ((TextView) activity.findViewById(R.id.questions_info_pinglun_num)).getText().toString());

        // Child 1 is the comment row, which exists only because open() laid the list out; its
        // reply control starts the thread screen with the comment's id, 7.
        list.getChildAt(1).findViewById(R.id.item_questions_info_pinglun_reply).performClick();
        Intent thread = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentInfoActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("7", thread.getStringExtra("comment_id"));
    }

    @Test
    public void aPaidAnswerOpensOnceItsGoldIsPaid() {
        Map<String, Object> detail = detail();
        // These fields make the teacher answer a paid one in this test: total_consume 5 reappears
        // in the pay dialog and as the pay query parameter, and money_appreciate_number 3 appears
        // as the 3人赞赏 label after paying.
        detail.put("teacher_comment_time", "1700000000");
        detail.put("teacher_name", "王老师");
        detail.put("teacher_text", "<p>先读题目</p>");
        detail.put("consume", "1");
        detail.put("is_charge", "1");
        detail.put("total_consume", "5");
        detail.put("money_appreciate_number", "3");
        server.put(DETAIL, detail);
        server.put("/api/problem/applePayment", "");
        QuestionsInfoActivity activity = open();
        View appreciate = activity.findViewById(R.id.questions_info_question_appreciate);
        // Before payment the appreciation area is gone; the same view reference is checked again
        // after paying.
        assertEquals(View.GONE, appreciate.getVisibility());

        activity.findViewById(R.id.questions_info_question_more).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) pay.findViewById(R.id.question_tv_tip_tip_gold)).getText().toString());
        // The first button of the pay dialog confirms; the payment is checked below through query
        // parameters, not form fields.
        pay.findViewById(R.id.question_tip_first).performClick();
        QuestionsTests.waitForRequest(server, "/api/problem/applePayment");
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "支付成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        StubServer.Request sent = server.last("/api/problem/applePayment");
        assertEquals("88", sent.query().get("problem_id"));
        assertEquals("5", sent.query().get("pay"));
        // The view captured before paying is now visible, so the screen updates the existing view
        // in place.
        assertEquals(View.VISIBLE, appreciate.getVisibility());
        assertEquals("3人赞赏", ((TextView) activity.findViewById(R.id.questions_info_question_appreciate_number)).getText().toString());
    }

    @Test
    public void shareTappedWhileTheQuestionIsNotLoadedLeavesTheScreenOpen() {
        // Storage permissions are granted and storage is set to mounted before launch; no detail
        // answer is registered, so the question is not loaded when share is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsInfoActivity.class)
                .putExtra("question_id", "88");
        QuestionsInfoActivity activity = Robolectric.buildActivity(QuestionsInfoActivity.class, intent).setup().get();

        activity.findViewById(R.id.ib_notify).performClick();
        QuestionsTests.idle();

        // The only check is that the tap does not finish the screen.
        assertFalse(activity.isFinishing());
    }

    private QuestionsInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsInfoActivity.class)
                .putExtra("question_id", "88");
        final QuestionsInfoActivity activity = Robolectric.buildActivity(QuestionsInfoActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.questions_info_recyclerview);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // measure(0, 0) passes unspecified specs, and layout in a fixed 1080 by 6000 box then
        // creates the rows so getChildAt works; the tall box leaves room for both the header and
        // the comment row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        return activity;
    }

    /**
     * Minimal detail record for question 88, with no comments and no teacher answer; tests add
     * fields to the returned map. All values are strings.
     */
    private static Map<String, Object> detail() {
        Map<String, Object> d = new HashMap<>();
        d.put("pr_id", "88");
        d.put("title", "春天的古诗有哪些");
        d.put("content_text", "<p>请老师讲一讲</p>");
        d.put("u_realname", "小明");
        d.put("create_time", "1700000000");
        d.put("appreciate_count", "0");
        d.put("comment_num", "0");
        d.put("collection_count", "0");
        d.put("browse_count", "5");
        return d;
    }
}
