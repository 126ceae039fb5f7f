/*
 * Exercises the follow-read screen reached from a lesson's video. The screen loads the section's
 * reading, plays its audio, reports a listen and turns pages at flip nodes. Each test registers
 * the audio URL with ShadowMediaPlayer so the fake player can prepare it, and seeds the replies
 * for getReads and listenIncr. It opens the screen through ARouter with seid and name extras and
 * builds it through a controller kept in a field. When a test created that controller, tearDown
 * pauses, stops and destroys it before routing is reset and the server stops.
 */
package com.belvitro.syncexplan.explain3.followread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.syncexplan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.Idle;
import testsupport.Routes;

/** From the lesson's video screen: the section's reading loads, plays and counts a listen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExplainFollowReadActivityTest {
    private StubServer server;
    private Application app;
    /**
     * Kept in a field so tearDown can run the rest of the lifecycle; it stays null if a test fails
     * before building the activity.
     */
    private ActivityController<ExplainFollowReadActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void sectionReadingLoadsAndCountsAListen() throws Exception {
        String audio = server.url() + "audio/101.mp3";
        // A duration of 95000 ms, that is 95 s to match playtime_seconds, with no preparation
        // delay, so the fake player is ready as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(95000, 0));
        server.put("/api/materials/getReads", "{\"r_id\":\"55\",\"r_audio\":\"" + audio + "\",\"r_flipnode\":\"12\","
                + "\"playtime_seconds\":\"95\",\"r_listens\":\"120\",\"r_pictrues\":[]}");
        // The body does not matter; only the request's r_id is checked.
        server.put("/api/materials/listenIncr", null);

        ARouter.getInstance().build("/explain3/followread/explainfollowread")
                .withString("seid", "101").withString("name", "草原").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ExplainFollowReadActivity.class, intent).setup();
        final ExplainFollowReadActivity activity = controller.get();
        Idle.until(() -> server.last("/api/materials/listenIncr") != null);

        // The seid extra is expected to be sent as the se_id form field.
        assertEquals("101", server.last("/api/materials/getReads").form().get("se_id"));
        // The r_id from the getReads reply is expected to come back in the listen count request.
        assertEquals("55", server.last("/api/materials/listenIncr").form().get("r_id"));
        assertEquals("草原", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // r_listens is shown with a suffix, so 120 becomes the text checked here.
        assertEquals("120人在听", ((TextView) activity.findViewById(R.id.tv_listen_count)).getText().toString());
    }

    @Test
    public void pagesFollowTheAudioWhenFlipNodesAreWrittenWithSpaces() throws Exception {
        String audio = server.url() + "audio/102.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(95000, 0));
        // Here each page's r_pictrues is one image URL string; the first test sends an empty list
        // instead.
        String page = "{\"r_pictrues\":\"" + server.url() + "p.png\"}";
        // Flip nodes 12 and 30 are written with a space after the comma, and there are three
        // pages, so they split the audio at 12 s and 30 s.
        server.put("/api/materials/getReads", "{\"r_id\":\"56\",\"r_audio\":\"" + audio + "\",\"r_flipnode\":\"12, 30\","
                + "\"playtime_seconds\":\"95\",\"r_listens\":\"3\",\"r_pictrues\":[" + page + "," + page + "," + page + "]}");
        server.put("/api/materials/listenIncr", null);

        ARouter.getInstance().build("/explain3/followread/explainfollowread")
                .withString("seid", "102").withString("name", "草原").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(ExplainFollowReadActivity.class, intent).setup();
        final ExplainFollowReadActivity activity = controller.get();
        final ViewPager pages = activity.findViewById(R.id.sycn_activity_explain3_follow_read_viewpager_content);
        // An adapter on the pager shows that the reading reply has been parsed.
        Idle.until(() -> pages.getAdapter() != null);

        // 31 s of listening pass between two progress ticks, past both nodes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Index 2 is the third page, zero-based, which the counter shows as 3/3 after both nodes
        // have passed.
        Idle.until(() -> pages.getCurrentItem() == 2);
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.sycn_activity_explain3_follow_read_tv_content_index)).getText().toString());
    }
}
