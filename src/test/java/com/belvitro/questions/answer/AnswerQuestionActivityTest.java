/*
 * Exercises AnswerQuestionActivity against the local StubServer, opened with question_id 88, whose
 * details come from getProblem. One test records a voice answer, uploads it through upload_s,
 * confirms the send, and checks the teanswer form and the move to TeacherCenterActivity. Another
 * shows a question whose audio fails to load in the MediaPlayer shadow. The third picks an image
 * whose first upload returns an empty imgpath and checks that a later pick is uploaded again.
 * Loading counts as done once the title TextView has text.
 */
package com.belvitro.questions.answer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;
import com.belvitro.questions.center.TeacherCenterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnswerQuestionActivityTest {

    private static final String ANSWER = "/api/teacher/teanswer";
    private static final String UPLOAD_IMAGE = "/api/upload/uploadstringimg";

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
        // upload_s replies with the audio url and a nested time map; its playtime_seconds of 1
        // comes back as teacher_audio_time.
        Map<String, Object> time = new HashMap<>();
        time.put("playtime_seconds", "1");
        Map<String, Object> upload = new HashMap<>();
        upload.put("url", "http://mp3/answer.mp3");
        upload.put("time", time);
        server.put("/api/upload/upload_s", upload);
        // An empty body for teanswer is enough for the send to go on to the next activity.
        server.put(ANSWER, "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerQuestionActivity.class)
                .putExtra("question_id", "88");
        final AnswerQuestionActivity activity = Robolectric.buildActivity(AnswerQuestionActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.questions_info_tv_title);
        // The title is filled on the main looper after the getProblem reply arrives on an io
        // thread, so the test polls.
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        // The question_id extra is sent as the pr_id query parameter.
        assertEquals("88", server.last("/api/teacher/getProblem").query().get("pr_id"));

        // Two clicks on the record button, with the main looper idled after each, produce the
        // recording that is then uploaded.
        activity.findViewById(R.id.answerquestion_iv_record).performClick();
        QuestionsTests.idle();
        activity.findViewById(R.id.answerquestion_iv_record).performClick();
        QuestionsTests.idle();
        // Committing opens a confirm dialog, and its second button sends the answer.
        activity.findViewById(R.id.questions_ask_commint).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.question_tip_second).performClick();
        QuestionsTests.waitForRequest(server, ANSWER);

        StubServer.Request sent = server.last(ANSWER);
        // The form carries the url and play time from upload_s, the question id and is_charge 0.
        // The audio goes up as the upfile part named tongbuxue.mp3.
        assertEquals("http://mp3/answer.mp3", sent.form().get("teacher_audio"));
        assertEquals("1", sent.form().get("teacher_audio_time"));
        assertEquals("88", sent.form().get("pr_id"));
        assertEquals("0", sent.form().get("is_charge"));
        assertEquals("tongbuxue.mp3", server.last("/api/upload/upload_s").files().get("upfile"));
        // After the send the activity starts TeacherCenterActivity.
        Intent next = QuestionsTests.waitForStarted(activity);
        assertEquals(TeacherCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aQuestionWhoseAudioCannotBeLoadedIsStillShown() {
        Map<String, String> question = question();
        // The question now has an audio url and length, and the MediaPlayer shadow throws
        // IOException for that url, so setting its data source fails.
        question.put("content_mic", "http://mp3/question.mp3");
        question.put("mic_time", "12");
        server.put("/api/teacher/getProblem", question);
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://mp3/question.mp3"), new IOException("unreachable"));

        AnswerQuestionActivity activity = open();

        // Despite the failed audio, the content is shown, the error view stays hidden and the
        // audio control stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.errorView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.questions_info_ask_mp3).getVisibility());
    }

    @Test
    public void anImageIsUploadedAgainAfterAnUploadCameBackWithoutPath() throws Exception {
        server.put("/api/teacher/getProblem", question());
        Map<String, String> noPath = new HashMap<>();
        noPath.put("imgpath", "");
        server.put(UPLOAD_IMAGE, noPath);
        // External storage is reported as mounted before the picker is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final AnswerQuestionActivity activity = open();
        Idle.click(activity.findViewById(R.id.button_image));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The image button starts a picker for a result, aimed at the external images content uri.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Writes a real 8x8 PNG into the cache dir, so the returned uri points at a file that can
        // be decoded.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(png);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        final Intent picked = new Intent().setData(Uri.fromFile(png));

        // Hands the pick back directly under request code 10010, with RESULT_OK.
        activity.onActivityResult(10010, Activity.RESULT_OK, picked);
        QuestionsTests.waitForRequest(server, UPLOAD_IMAGE);
        // The path-bearing reply is registered only after the first upload is seen, so the first
        // upload gets the empty imgpath.
        Map<String, String> withPath = new HashMap<>();
        withPath.put("imgpath", "http://img/a.png");
        server.put(UPLOAD_IMAGE, withPath);
        // A pick while the first upload is still under way is not uploaded, so the next one is.
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // While fewer than two uploads are recorded, each poll hands the pick back again;
                // waitUntil stops after 5 seconds.
                if (server.requests(UPLOAD_IMAGE).size() < 2) {
                    activity.onActivityResult(10010, Activity.RESULT_OK, picked);
                }
                return server.requests(UPLOAD_IMAGE).size() >= 2;
            }
        });

        // Exactly two, because picks stop being handed back once the second upload is recorded.
        assertEquals(2, server.requests(UPLOAD_IMAGE).size());
    }

    /**
     * Question fields without any audio, shared by the tests below.
     */
    private static Map<String, String> question() {
        Map<String, String> question = new HashMap<>();
        question.put("pr_id", "88");
        question.put("title", "春天的古诗有哪些");
        question.put("u_realname", "小明");
        question.put("create_time", "1700000000");
        return question;
    }

    /**
     * Starts the activity for question 88 and returns once the title has text.
     */
    private static AnswerQuestionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerQuestionActivity.class)
                .putExtra("question_id", "88");
        AnswerQuestionActivity activity = Robolectric.buildActivity(AnswerQuestionActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.questions_info_tv_title);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        return activity;
    }
}
