/*
 * Exercises FollowReadThreeActivity under Robolectric. It covers turning the lesson pages while
 * the audio plays, recording and playing back a take, the dialogs shown on back or on return
 * during and after recording, and what happens before the lesson reply arrives. setUp starts a
 * stub server, gives every media source a 3000 ms length and grants the recording and storage
 * permissions. open() serves a /V3S/homework/read reply merged with any overrides and waits until
 * the pager has an adapter, the sign the lesson is loaded. RecordManager is one shared instance,
 * so tearDown stops it after every test.
 */
package com.belvitro.homework.homeworkbig.follow;

import static com.belvitro.homework.HomeworkTests.idle;
import static com.belvitro.homework.HomeworkTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.homework.R;
import com.zlw.main.recorderlib.RecordManager;

import java.lang.reflect.Field;
import java.time.Duration;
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

import stubserver.StubServer;
import testsupport.Routes;

/** The older follow-read homework screen: the lesson from /V3S/homework/read and a recording. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FollowReadThreeActivityTest {

    private StubServer server;
    private ActivityController<FollowReadThreeActivity> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Routes.init(app);
        // Every source reports 3000 ms with no preparation delay; the page-turn test counts on
        // this length to know when playback ends.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Granted before any activity starts, so record and playback run with these permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Ends the activity before the recorder is stopped and the routes and server are
            // released.
            controller.pause().stop().destroy();
        }
        idle();
        RecordManager.getInstance().stop(); // one recorder for every test
        Routes.reset();
        server.shutdown();
    }

    private FollowReadThreeActivity open() {
        // Uses only the default lesson: one picture, one audio file and a 60-second playtime.
        return open(new HashMap<>());
    }

    private FollowReadThreeActivity open(Map<String, Object> more) {
        Map<String, Object> read = new HashMap<>();
        read.put("r_id", "31");
        read.put("r_audio", "http://files.test/lesson/chunxiao.mp3");
        read.put("r_pictrues", Arrays.asList("http://files.test/lesson/p1.png"));
        read.put("playtime_seconds", "60");
        // The overrides are applied last, so they win. For example, the page-turn test replaces
        // the single picture with three.
        read.putAll(more);
        server.put("/V3S/homework/read", read);
        controller = Robolectric.buildActivity(FollowReadThreeActivity.class, lesson()).setup();
        FollowReadThreeActivity activity = controller.get();
        // The adapter is only set once the reply is handled, so this marks the lesson as loaded.
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.followread_vp)).getAdapter() != null);
        return activity;
    }

    private static Intent lesson() {
        // The intent carries only hwid and title; the rest comes from the server reply.
        return new Intent(RuntimeEnvironment.getApplication(), FollowReadThreeActivity.class)
                .putExtra("hwid", "hw7").putExtra("title", "春晓");
    }

    /** Playing the lesson audio again after it ended starts on the first page and turns the pages again. */
    @Test
    public void playingTheLessonAgainTurnsThePagesFromTheFirst() {
        Map<String, Object> pages = new HashMap<>();
        pages.put("r_pictrues", Arrays.asList("http://files.test/lesson/p1.png",
                "http://files.test/lesson/p2.png", "http://files.test/lesson/p3.png"));
        // With the fake 3000 ms length, only the node at 1 s is passed; the node at 9 lies past
        // the end of the audio.
        pages.put("r_flipnode", "1,9");
        FollowReadThreeActivity activity = open(pages);
        ViewPager pager = activity.findViewById(R.id.followread_vp);
        View play = activity.findViewById(R.id.followread_playmp3);

        play.performClick();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // past the node at 1 s
        waitUntil(() -> pager.getCurrentItem() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the 3 s audio ends

        // This click comes after the audio has ended, so it is a fresh start rather than a pause.
        play.performClick();
        idle();
        // Checked immediately after the click: the pager has already gone back to the first page.
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The same node at 1 s turns the page again, so the page-turning restarted along with the
        // audio.
        waitUntil(() -> pager.getCurrentItem() == 1);
    }

    /** Playing back a finished take animates its icon. */
    @Test
    public void playingATakeBackAnimatesItsIcon() {
        FollowReadThreeActivity activity = open();
        // Records a take and stops it, so a finished take exists to play back.
        activity.findViewById(R.id.followread_record).performClick();
        idle();
        activity.findViewById(R.id.followread_ll_stop).performClick();
        idle();

        activity.findViewById(R.id.followread_playrecord).performClick();
        idle();

        ImageView icon = activity.findViewById(R.id.followread_play_user);
        // The icon's drawable is an AnimationDrawable, and it must be running while the take
        // plays.
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
    }

    /** Back after a finished take offers the upload instead of the mid-recording warning. */
    @Test
    public void backAfterAFinishedTakeAsksToUploadIt() {
        FollowReadThreeActivity activity = open();

        activity.findViewById(R.id.followread_record).performClick();
        idle();
        activity.findViewById(R.id.followread_ll_stop).performClick();
        idle();
        // Back after the stop button, with the take finished but not uploaded.
        activity.onBackPressed();
        idle();

        // The tip must be the upload question, not the mid-recording warning.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("同学，你还没有上传跟读作业，要退出吗？",
                ((TextView) ask.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString());
    }

    /** Back while recording, then "继续录音", goes on recording. */
    @Test
    public void continuingAfterBackKeepsRecording() throws Exception {
        FollowReadThreeActivity activity = open();
        activity.findViewById(R.id.followread_record).performClick();
        idle();
        activity.onBackPressed();
        idle();

        continueAndCheckRecording();
    }

    /** Leaving the screen while recording, then "继续录音" on return, goes on recording. */
    @Test
    public void continuingAfterLeavingKeepsRecording() throws Exception {
        FollowReadThreeActivity activity = open();
        activity.findViewById(R.id.followread_record).performClick();
        idle();
        // Pausing and resuming stands in for leaving the screen and coming back while recording.
        controller.pause().resume();
        idle();

        continueAndCheckRecording();
    }

    private static void continueAndCheckRecording() throws Exception {
        // tv_two is the continue-recording button on the tip dialog both callers end up showing.
        ShadowDialog.getLatestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_two).performClick();
        idle();
        // The recorder's private state is read by reflection; its name must be RECORDING after
        // continuing.
        Field state = RecordManager.class.getDeclaredField("state");
        state.setAccessible(true);
        assertEquals("RECORDING", state.get(RecordManager.getInstance()).toString());
    }

    /** Back before the lesson has arrived leaves the screen. */
    @Test
    public void backBeforeTheLessonArrivesLeaves() {
        // Built without open(): no reply is put for /V3S/homework/read, so the lesson never
        // arrives.
        controller = Robolectric.buildActivity(FollowReadThreeActivity.class, lesson()).setup();
        controller.get().onBackPressed();
        idle();

        // With no lesson loaded, back finishes the screen straight away and shows no dialog.
        assertTrue(controller.get().isFinishing());
    }

    /** Before the lesson has arrived, play and record do nothing. */
    @Test
    public void playAndRecordWaitForTheLesson() {
        controller = Robolectric.buildActivity(FollowReadThreeActivity.class, lesson()).setup();
        FollowReadThreeActivity activity = controller.get();
        activity.findViewById(R.id.followread_playmp3).performClick();
        activity.findViewById(R.id.followread_record).performClick();
        idle();

        // The stop panel staying hidden shows that the record click was ignored.
        assertEquals(View.GONE, activity.findViewById(R.id.followread_ll_stop).getVisibility());
    }

    /** Once a take is finished its second counter stops, so nothing is left running on leaving. */
    @Test
    public void finishingATakeStopsItsCounter() throws Exception {
        FollowReadThreeActivity activity = open();
        activity.findViewById(R.id.followread_record).performClick();
        idle();
        activity.findViewById(R.id.followread_ll_stop).performClick();
        idle();
        // Waits over two seconds of real time, not just looper time, before reading the counter.
        Thread.sleep(2500);

        // Read with a null receiver, so count is a static field of the activity, and it must be
        // back at 0.
        Field count = FollowReadThreeActivity.class.getDeclaredField("count");
        count.setAccessible(true);
        assertEquals(0, count.getInt(null));
    }
}
