/*
 * Robolectric tests that drive the follow-read screen against a StubServer, which answers the
 * lesson, upload and save routes with the maps each test registers. open() builds the activity
 * from an intent and waits for the fetched lesson to fill its paged list. record() then starts and
 * finishes a recording the way the student does. The tests check the upload and save requests, the
 * dialogs shown on back or on return, and the recording files found by recordings(). setUp grants
 * the audio and storage permissions before any screen is built, and tearDown destroys only a
 * controller still held in the field, so a test that destroys the screen itself sets the field to
 * null.
 */
package com.belvitro.homework.homeworkbig.follow;

import static com.belvitro.homework.HomeworkTests.idle;
import static com.belvitro.homework.HomeworkTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.homework.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * The follow-read homework: the lesson from /V3S/homework/read, a recording (the recorder
 * stand-in leaves a silent mp3), its upload to /api/upload/upload_s and the save to
 * /V3S/homework/saveread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NewFollowReadThreeActivityTest {

    /**
     * Replies are registered per route with put before the screen asks for them, and the latest
     * request on a route is read back with last, which gives null if that route was never called.
     */
    private StubServer server;
    private Application app;
    /**
     * Set by open(). tearDown only destroys it when it is non-null, so a test that destroys the
     * screen itself must null this field to avoid a second destroy.
     */
    private ActivityController<NewFollowReadThreeActivity> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Routes is set up for the application here, before any screen is built, and reset in
        // tearDown once the screen is gone.
        Routes.init(app);
        // The players get a 3 s stand-in medium for any source (the lesson url, the recording).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // With these granted, the shadow application reports the recording and storage permissions
        // as held, so the screen can record and write its file during the test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs Android's own teardown order for a resumed screen: pause, then stop, then
            // destroy.
            controller.pause().stop().destroy();
        }
        // Drains the main looper so work posted during teardown runs before the routes are reset
        // and the server shut.
        idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void recordingIsUploadedAndSavedWithTheHomework() {
        // Passing null for both arguments gives an unfinished lesson, without u_audio or a
        // comment.
        server.put("/V3S/homework/read", lesson(null, null));
        // The duration the upload reply reports is 0 h 1 min 25 s, and the save is expected to
        // carry it as 0*3600 + 1*60 + 25 = 85 seconds in u_audio_time.
        Map<String, Object> time = new HashMap<>();
        time.put("hours", 0);
        time.put("minutes", 1);
        time.put("seconds", 25);
        Map<String, Object> uploaded = new HashMap<>();
        uploaded.put("url", "http://files.test/read/hw7.mp3");
        uploaded.put("time", time);
        server.put("/api/upload/upload_s", uploaded);
        // An empty body is enough here, since the test only reads what the screen sends to this
        // route.
        server.put("/V3S/homework/saveread", "");

        NewFollowReadThreeActivity activity = open(false);
        // The intent extra hwid reaches the lesson request under the field name hwkey, not hwid.
        assertEquals("hw7", server.last("/V3S/homework/read").field("hwkey"));
        assertEquals("春晓", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        record(activity);
        // Tapping upload first shows a confirm dialog; nothing is sent until its yes button is
        // tapped.
        click(activity.findViewById(R.id.followread_record_update_image_update));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("上传后当前录制的内容无法更改",
                ((TextView) confirm.findViewById(R.id.dialog_follow_read_text_content)).getText().toString());
        click(confirm.findViewById(R.id.dialog_follow_read_text_yes));
        // The screen finishes only after the upload and the save, so this wait also covers both
        // requests.
        waitUntil(activity::isFinishing);

        // The recorded file goes up as the multipart part upfile under the name tongbuxue.mp3.
        assertEquals("tongbuxue.mp3", server.last("/api/upload/upload_s").files().get("upfile"));
        StubServer.Request save = server.last("/V3S/homework/saveread");
        assertEquals("hw7", save.field("hwid"));
        // r_contents is itself a JSON string inside the form field, so it is parsed before its
        // members are read.
        JsonObject contents = new JsonParser().parse(save.field("r_contents")).getAsJsonObject();
        assertEquals("http://files.test/read/hw7.mp3", contents.get("u_audio").getAsString());
        assertEquals("85", contents.get("u_audio_time").getAsString());
        // r_audio repeats the lesson audio url from the lesson reply, next to the student's
        // uploaded url.
        assertEquals("http://files.test/lesson/chunxiao.mp3", contents.get("r_audio").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful save, no recording file is left beside the folder.
        assertEquals(0, recordings().length);
    }

    /** Leaving with a recording not yet uploaded asks first; leaving anyway sends nothing and drops the file. */
    @Test
    public void backWithAnUnsentRecordingAsksAndLeavingDropsIt() {
        server.put("/V3S/homework/read", lesson(null, null));
        NewFollowReadThreeActivity activity = open(false);
        record(activity);
        // Exactly one file exists before leaving, so the empty count at the end shows that leaving
        // removed it.
        assertEquals(1, recordings().length);

        activity.onBackPressed();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("同学，你还没有上传跟读作业，要退出吗？",
                ((TextView) ask.findViewById(R.id.dialog_follow_read_text_content)).getText().toString());
        // The no button of this dialog is the one that leaves without uploading.
        click(ask.findViewById(R.id.dialog_follow_read_text_no));

        assertTrue(activity.isFinishing());
        assertNull(server.last("/api/upload/upload_s"));
        // The screen is destroyed here rather than in tearDown, so the file count can be checked
        // afterwards; the null keeps tearDown from destroying it again.
        controller.pause().stop().destroy();
        controller = null;
        assertEquals(0, recordings().length);
    }

    /** Leaving mid-recording and cancelling it on return gives back the record button, and back then just leaves. */
    @Test
    public void aRecordingCancelledOnReturnLetsBackLeave() {
        server.put("/V3S/homework/read", lesson(null, null));
        NewFollowReadThreeActivity activity = open(false);
        // This starts a recording and leaves it running; the ok button is never tapped.
        click(activity.findViewById(R.id.followread_record));

        // Pausing and resuming mid-recording is what makes the screen ask, on return, whether to
        // go on recording.
        controller.pause();
        controller.resume();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您正在录音，是否继续？",
                ((TextView) ask.findViewById(R.id.dialog_follow_read_text_content)).getText().toString());
        click(ask.findViewById(R.id.dialog_follow_read_text_no));
        // Cancelling brings back the record button and hides the recording-in-progress panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rela_followread_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rela_followread_record_start_yes).getVisibility());

        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        // The latest dialog is still the cancelled one: with no recording left, back leaves
        // without asking.
        assertEquals(ask, ShadowDialog.getLatestDialog());
    }

    /** A finished follow-read shows the submitted audio and the teacher's comment instead of the record button. */
    @Test
    public void finishedHomeworkShowsTheSubmittedReadingAndComment() {
        // A non-null status adds the submitted audio, its 85-second length, the comment status and
        // the comment text to the lesson reply.
        server.put("/V3S/homework/read", lesson("3", "声音洪亮，继续努力"));
        NewFollowReadThreeActivity activity = open(true);

        // The record area is made invisible, not gone, so it still takes up its space in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rela_followread_record).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.followread_ll_play_user).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ib_share).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.followread_record_comment).getVisibility());
        assertEquals("声音洪亮，继续努力",
                ((TextView) activity.findViewById(R.id.followread_record_comment_text)).getText().toString());
    }

    private NewFollowReadThreeActivity open(boolean finished) {
        Intent intent = new Intent(app, NewFollowReadThreeActivity.class)
                .putExtra("hwid", "hw7")
                .putExtra("title", "春晓")
                .putExtra("followFinish", finished);
        // setup() takes the screen through create, start and resume, so the lesson request is
        // already under way when it returns.
        controller = Robolectric.buildActivity(NewFollowReadThreeActivity.class, intent).setup();
        final NewFollowReadThreeActivity activity = controller.get();
        final RecyclerView pages = activity.findViewById(R.id.followread_vp_recy);
        // The wait expects two items, and lesson() lists two pictures.
        waitUntil(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        return activity;
    }

    /** Starts and finishes a recording the way the student does. */
    private void record(NewFollowReadThreeActivity activity) {
        // The screen names the file after the second it asks the recorder to start; the recorder names
        // it after the second it starts: keep both in the same second.
        while (System.currentTimeMillis() % 1000 > 800) {
            // With the clock at, say, x.850 s, this idles until it reaches the next second's first
            // 800 ms, leaving at least 200 ms before the second changes.
            idle();
        }
        click(activity.findViewById(R.id.followread_record));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rela_followread_record_start_yes).getVisibility());
        click(activity.findViewById(R.id.followread_record_ok));
        // After ok, the upload panel shows; the recording file now exists beside the folder.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.followread_record_update).getVisibility());
    }

    /** The recordings the screen keeps: it names them "record_..." right after its "tongbuxue" folder path. */
    private File[] recordings() {
        File dir = app.getExternalFilesDir("tongbuxue");
        // listFiles gives null when the directory cannot be listed, which is turned into an empty
        // array so callers can always read length.
        File[] files = dir.getParentFile().listFiles((d, name) -> name.startsWith(dir.getName() + "record_"));
        return files == null ? new File[0] : files;
    }

    private static void click(View view) {
        // Each tap is followed by idle() so the work it posts has run before the next assertion.
        view.performClick();
        idle();
    }

    /**
     * With commentStatus null, the map describes a lesson not yet done; with it set, the
     * finished-homework fields are added as well.
     */
    private static Map<String, Object> lesson(String commentStatus, String comment) {
        Map<String, Object> read = new HashMap<>();
        read.put("r_id", "31");
        read.put("r_audio", "http://files.test/lesson/chunxiao.mp3");
        read.put("r_pictrues", Arrays.asList("http://files.test/lesson/p1.png", "http://files.test/lesson/p2.png"));
        read.put("r_flipnode", "5");
        read.put("playtime_seconds", "60");
        read.put("u_headerimg", "http://files.test/u/head.png");
        if (commentStatus != null) {
            read.put("u_audio", "http://files.test/read/hw7.mp3");
            read.put("u_audio_time", "85");
            read.put("r_comment_status", commentStatus);
            read.put("r_comment", comment);
        }
        return read;
    }
}
