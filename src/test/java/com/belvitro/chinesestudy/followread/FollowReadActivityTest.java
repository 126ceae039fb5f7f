/*
 * Robolectric tests drive the read-aloud screen against a StubServer. The server gives the
 * last-read lesson (material 7, section 101), the lesson list, and a per-test content reply from
 * reading(). The content reply sets membership (is_vip) and the trials left (number). open() waits
 * until content was requested and then either a listen-count increment or a dialog appeared,
 * because those are the two ways loading can end. Tests check the requests built from earlier
 * replies, the header texts, the trial banner and which dialog opens. tearDown drains the main
 * looper before stopping the server.
 */
package com.belvitro.chinesestudy.followread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.followread.lesson.AuditionDialog;
import com.belvitro.chinesestudy.followread.lesson.NoReadDialog;
import testsupport.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;
import testsupport.Routes;

/** Listening to the textbook read aloud, with the trial count of a non-member. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FollowReadActivityTest {

    /**
     * se_mid 7 must come back as the m_id of the list request, and se_id 101 as the se_id of the
     * content request.
     */
    private static final String LAST = "{\"se_id\":\"101\",\"se_unid\":\"1\",\"se_mid\":\"7\",\"m_classname\":\"三年级\","
            + "\"m_typename\":\"上册\",\"se_num\":\"1\",\"se_name\":\"大青树下的小学\"}";
    private static final String LESSONS = "{\"material_name\":\"三年级上册\",\"list\":[{\"un_name\":\"第一单元\",\"son\":["
            + "{\"se_id\":\"101\",\"se_name\":\"大青树下的小学\",\"se_num\":\"1\",\"r_id\":\"55\",\"un_name\":\"第一单元\",\"un_id\":\"1\"},"
            + "{\"se_id\":\"102\",\"se_name\":\"花的学校\",\"se_num\":\"2\",\"r_id\":\"56\",\"un_name\":\"第一单元\",\"un_id\":\"1\"}]}]}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        server.put("/api/read/lastSection", LAST);
        server.put("/api/read/lists", LESSONS);
        server.put("/api/materials/listenIncr", null);
        server.put("/api/center/addFlower_new", null);
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    /**
     * Registers a 95000 ms duration for the audio URL with ShadowMediaPlayer so the player can
     * prepare it. Returns a content reply with r_id 55, 120 listens and the given membership and
     * trial count.
     */
    private String reading(String isVip, int number) {
        String audio = server.url() + "audio/101.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(95000, 0));
        return "{\"r_id\":\"55\",\"r_audio\":\"" + audio + "\",\"r_flipnode\":\"12，30\",\"playtime_seconds\":\"95\","
                + "\"r_listens\":\"120\",\"r_background_image\":\"\",\"r_pictrues\":[],\"is_vip\":\"" + isVip + "\",\"number\":" + number + "}";
    }

    private FollowReadActivity open() throws Exception {
        ARouter.getInstance().build("/followread/followread").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final FollowReadActivity activity = Robolectric.buildActivity(FollowReadActivity.class, intent).setup().get();
        // A member's lesson dialog or the no-recording dialog can end loading instead of the
        // listen increment, so either side of the condition ends the wait.
        Idle.until(() -> server.last("/api/read/content") != null
                && (server.last("/api/materials/listenIncr") != null || ShadowDialog.getLatestDialog() != null));
        return activity;
    }

    @Test
    public void lastLessonIsLoadedAndANonMemberSeesTheTrialsLeft() throws Exception {
        server.put("/api/read/content", reading("0", 3));
        FollowReadActivity activity = open();

        assertEquals("7", server.last("/api/read/lists").form().get("m_id"));
        assertEquals("101", server.last("/api/read/content").form().get("se_id"));
        // The r_id from the content reply is sent back when counting a listen.
        assertEquals("55", server.last("/api/materials/listenIncr").form().get("r_id"));
        assertEquals("大青树下的小学", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Joins material_name from the list with se_num from the last lesson: 三年级上册 and 1 give
        // 三年级上册 第1课.
        assertEquals("三年级上册 第1课", ((TextView) activity.findViewById(R.id.followread_text_lession)).getText().toString());
        TextView trials = activity.findViewById(R.id.followread_text_no_vip);
        // The number 3 from the content reply fills the trial text, and the banner is visible
        // because is_vip is 0.
        assertEquals("还可试听 3 次", trials.getText().toString());
        assertEquals(View.VISIBLE, trials.getVisibility());
        assertEquals("120人在听", ((TextView) activity.findViewById(R.id.tv_listen_count)).getText().toString());

        // A non-member's first tap on play asks to spend one of the trials.
        activity.findViewById(R.id.sync_activity_explain_follow_read_iv_control).performClick();
        // Playback does not start directly for a non-member; the trial dialog comes first.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AuditionDialog);
    }

    @Test
    public void memberSeesNoTrialCount() throws Exception {
        server.put("/api/read/content", reading("1", 0));
        FollowReadActivity activity = open();
        // is_vip 1 hides both the trial image and the trial text.
        assertEquals(View.GONE, activity.findViewById(R.id.followread_image_no_vip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.followread_text_no_vip).getVisibility());
        // A member's first visit opens the lesson list; after closing it, a tap on the lesson line opens it again.
        Dialog lessons = ShadowDialog.getLatestDialog();
        assertTrue(lessons instanceof FollowReadLessonDialog && lessons.isShowing());
        lessons.dismiss();
        activity.findViewById(R.id.followread_text_lession).performClick();
        // The same dialog instance is shown again, not a new one.
        assertTrue(lessons.isShowing());
    }

    @Test
    public void lessonWithoutRecordingShowsTheNoReadingDialog() throws Exception {
        // The content call answers with code 201 and no data.
        server.put("/api/read/content", 201, "uriString", null);
        open();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoReadDialog);
        // No listen is counted, and open()'s wait ends on the dialog side of its condition.
        assertEquals(0, server.requests("/api/materials/listenIncr").size());
    }
}
