package com.belvitro.questions.answer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;
import com.belvitro.questions.center.TeacherCenterActivity;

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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnswerQuestionActivityTest {

    private static final String ANSWER = "/api/teacher/teanswer";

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
    public void aVoiceAnswerIsUploadedThenSent() {
        Map<String, String> question = new HashMap<>();
        question.put("pr_id", "88");
        question.put("title", "春天的古诗有哪些");
        question.put("u_realname", "小明");
        question.put("create_time", "1700000000");
        server.put("/api/teacher/getProblem", question);
        Map<String, Object> time = new HashMap<>();
        time.put("playtime_seconds", "1");
        Map<String, Object> upload = new HashMap<>();
        upload.put("url", "http://mp3/answer.mp3");
        upload.put("time", time);
        server.put("/api/upload/upload_s", upload);
        server.put(ANSWER, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerQuestionActivity.class)
                .putExtra("question_id", "88");
        final AnswerQuestionActivity activity = Robolectric.buildActivity(AnswerQuestionActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.questions_info_tv_title);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        assertEquals("88", server.last("/api/teacher/getProblem").query().get("pr_id"));

        activity.findViewById(R.id.answerquestion_iv_record).performClick();
        QuestionsTests.idle();
        activity.findViewById(R.id.answerquestion_iv_record).performClick();
        QuestionsTests.idle();
        activity.findViewById(R.id.questions_ask_commint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.question_tip_second).performClick();
        QuestionsTests.waitForRequest(server, ANSWER);

        StubServer.Request sent = server.last(ANSWER);
        assertEquals("http://mp3/answer.mp3", sent.form().get("teacher_audio"));
        assertEquals("1", sent.form().get("teacher_audio_time"));
        assertEquals("88", sent.form().get("pr_id"));
        assertEquals("0", sent.form().get("is_charge"));
        assertEquals("tongbuxue.mp3", server.last("/api/upload/upload_s").files().get("upfile"));
        Intent next = QuestionsTests.waitForStarted(activity);
        assertEquals(TeacherCenterActivity.class.getName(), next.getComponent().getClassName());
    }
}
