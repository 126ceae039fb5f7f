/*
 * Covers the teacher application flow against the local StubServer. FillTeacherActivity sends its
 * form to apply and starts CheckTeacherActivity, which reads status and shows a waiting, refused
 * or accepted state. A refused application is reset through changTecStatus. Success reopens the
 * form and posts a QuestionHomeEvent, while failure is shown as a toast. An accepted teacher moves
 * on to TeacherCenterActivity and its unanswered list. Views filled from server replies are
 * awaited with waitForText before they are read.
 */
package com.belvitro.questions.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;
import com.belvitro.questions.apply.check.CheckTeacherActivity;
import com.belvitro.questions.apply.fill.FillTeacherActivity;
import com.belvitro.questions.center.TeacherCenterActivity;
import com.belvitro.questions.widget.event.QuestionHomeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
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
public class TeacherApplyTest {

    private static final String APPLY = "/api/teacher/apply";
    private static final String STATUS = "/api/teacher/status";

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
    public void aFilledApplicationIsSentAndItsStatusShown() throws Exception {
        // The stored user image is sent as the application's picture field.
        SharedObj.setUserImg(RuntimeEnvironment.getApplication(), "http://img/head.png");
        server.put(APPLY, "");
        FillTeacherActivity fill = Robolectric.buildActivity(FillTeacherActivity.class).setup().get();

        ((EditText) fill.findViewById(R.id.applyhome_et_realname)).setText("王芳");
        fill.findViewById(R.id.applyhome_sex).performClick();
        // Picking the second option in the sex dialog is sent as sex 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_nv).performClick();
        QuestionsTests.idle();
        // The city comes in as an EventBus CityEvent rather than through a dialog; the 130102 it
        // carries is sent as county_id.
        EventBus.getDefault().post(new CityEvent(new MailAddress("河北省", "石家庄市", "长安区", "13", "130100", "130102", "", "")));
        fill.findViewById(R.id.applyhome_grade).performClick();
        GridView grades = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_question_change_grade_gv);
        // Grade cell 3 is sent as grade 3.
        shadowOf(grades).performItemClick(3);
        ((EditText) fill.findViewById(R.id.applyhome_et_introduce)).setText("从教十年");
        // Runs the main-looper work left by the pick dialogs before the commit.
        QuestionsTests.idle();
        fill.findViewById(R.id.applyhome_commit).performClick();
        QuestionsTests.waitForRequest(server, APPLY);

        StubServer.Request sent = server.last(APPLY);
        assertEquals("王芳", sent.form().get("teacher_name"));
        assertEquals("2", sent.form().get("sex"));
        assertEquals("130102", sent.form().get("county_id"));
        assertEquals("3", sent.form().get("grade"));
        assertEquals("http://img/head.png", sent.form().get("picture"));
        Intent next = QuestionsTests.waitForStarted(fill);
        assertEquals(CheckTeacherActivity.class.getName(), next.getComponent().getClassName());
        // Besides starting the check page, the form activity sets result code 10100.
        assertEquals(10100, shadowOf(fill).getResultCode());

        Map<String, String> waiting = new HashMap<>();
        waiting.put("status", "0");
        // status 0 shows the waiting message and hides the apply-or-look button. The check
        // activity is built from the Intent that the form activity started.
        server.put(STATUS, waiting);
        CheckTeacherActivity check = Robolectric.buildActivity(CheckTeacherActivity.class, next).setup().get();
        TextView title = check.findViewById(R.id.checkteacher_tv_msgtitle);
        waitForText(title);
        assertEquals("您已提交申请，请耐心等待", title.getText().toString());
        assertEquals(View.GONE, check.findViewById(R.id.checkteacher_tv_applyorlook).getVisibility());
    }

    @Test
    public void aRefusedApplicationShowsTheReasonAndCanBeFilledAgain() throws Exception {
        Map<String, String> refused = new HashMap<>();
        // status 2 shows the served text as the cause and labels the button for applying again.
        refused.put("status", "2");
        refused.put("text", "资料不完整");
        server.put(STATUS, refused);
        server.put("/api/problem/changTecStatus", "");
        final List<String> homeEvents = new ArrayList<>();
        // Collects the type of every QuestionHomeEvent posted on RxBus; the last one after the
        // reset must be 4.
        RxSubscriber<QuestionHomeEvent> listener = new RxSubscriber<QuestionHomeEvent>() {
            @Override
            public void _onNext(QuestionHomeEvent event) {
                homeEvents.add(event.getType());
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        RxBus.getInstance().toObserverable(QuestionHomeEvent.class).subscribe(listener);
        CheckTeacherActivity check = Robolectric.buildActivity(CheckTeacherActivity.class).setup().get();
        TextView cause = check.findViewById(R.id.checkteacher_tv_msgcause);
        waitForText(cause);

        assertEquals("资料不完整", cause.getText().toString());
        TextView again = check.findViewById(R.id.checkteacher_tv_applyorlook);
        assertEquals("再次申请", again.getText().toString());
        // A successful reset opens FillTeacherActivity.
        again.performClick();
        QuestionsTests.waitForRequest(server, "/api/problem/changTecStatus");
        assertEquals(FillTeacherActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", homeEvents.get(homeEvents.size() - 1));
        // RxBus is shared through getInstance, so the listener is removed before the next test.
        listener.unsubscribe();
    }

    @Test
    public void aFailedResetOfARefusedApplicationIsShown() {
        Map<String, String> refused = new HashMap<>();
        refused.put("status", "2");
        server.put(STATUS, refused);
        // changTecStatus fails with code 10001 and a message, and that message must appear as the
        // latest toast.
        server.put("/api/problem/changTecStatus", 10001, "操作失败，请重试", null);
        CheckTeacherActivity check = Robolectric.buildActivity(CheckTeacherActivity.class).setup().get();
        TextView again = check.findViewById(R.id.checkteacher_tv_applyorlook);
        // The test waits on the button, since no cause text is served here.
        waitForText(again);

        again.performClick();
        QuestionsTests.waitForRequest(server, "/api/problem/changTecStatus");
        // The toast appears only after the failed reply is handled, so it is polled for.
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals("操作失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAcceptedTeacherGoesOnToTheUnansweredQuestions() {
        Map<String, String> accepted = new HashMap<>();
        accepted.put("status", "1");
        // status 1 labels the button 去看看. teachercenter serves the same single question whatever
        // oper is asked.
        server.put(STATUS, accepted);
        List<Map<String, String>> open = new ArrayList<>();
        Map<String, String> question = new HashMap<>();
        question.put("pr_id", "88");
        question.put("title", "春天的古诗有哪些");
        question.put("u_realname", "小明");
        open.add(question);
        server.put("/api/teacher/teachercenter", open);
        CheckTeacherActivity check = Robolectric.buildActivity(CheckTeacherActivity.class).setup().get();
        final TextView look = check.findViewById(R.id.checkteacher_tv_applyorlook);
        waitForText(look);
        assertEquals("去看看", look.getText().toString());

        look.performClick();
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(TeacherCenterActivity.class.getName(), next.getComponent().getClassName());
        TeacherCenterActivity center = Robolectric.buildActivity(TeacherCenterActivity.class, next).setup().get();
        // The first fragment of TeacherCenterActivity holds the unanswered list, and its adapter
        // is set once the reply arrives.
        final RecyclerView unanswered = center.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerView);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return unanswered.getAdapter() != null;
            }
        });
        assertEquals(1, unanswered.getAdapter().getItemCount());
        // Both pages load at once, so the unanswered page's request may come in second.
        List<String> opers = new ArrayList<>();
        for (StubServer.Request request : server.requests("/api/teacher/teachercenter")) {
            opers.add(request.query().get("oper"));
        }
        assertTrue(opers.contains("1"));
    }

    /**
     * Polls until the view has any text, for at most the 5 seconds of waitUntil.
     */
    private static void waitForText(final TextView view) {
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().length() > 0;
            }
        });
    }
}
