/*
 * Tests the section video screen opened at /explain3/main/explain3. It covers the startup
 * requests, the free-view prompt and player launch, the explain-button event, and the reward
 * countdown. setUp seeds a non-VIP user and replies for the unit list, big-video id, module list
 * and cover; each test adds the view-count or reward replies it needs. Each test then calls
 * open(), which also checks that the route resolves to Explain3Activity. The local waitUntil idles
 * the main looper between checks for up to 5 s, and tearDown ends the controller's lifecycle
 * before routing and the server are torn down.
 */
package com.belvitro.syncexplan.explain3.main;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.evententity.ShowExplainEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.ccplayer.play.ParkPlayFragment;
import com.belvitro.syncexplan.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import testsupport.Routes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the lesson screen: /explain3/main/explain3 loads the section's big video and plays it
 * after a free view is spent; the player's explain buttons open the lesson modules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class Explain3ActivityTest {
    /**
     * One unit with section 101 of type 1 and section 102 of type 2; the screen is opened on 101.
     */
    private static final String UNITS = "{\"unit_list\":[{\"un_id\":\"1\",\"un_name\":\"第一单元\",\"sections\":["
            + "{\"se_id\":\"101\",\"se_name\":\"草原\",\"se_type\":\"1\"},{\"se_id\":\"102\",\"se_name\":\"语文园地一\",\"se_type\":\"2\"}]}]}";
    private StubServer server;
    private Application app;
    private ActivityController<Explain3Activity> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
        // A non-VIP user, so the screen shows the free-view prompt instead of playing at once.
        SharedObj.setUserVip(app, false);
        server.put("/api/materials/getunitlist", UNITS);
        // The big-video id CCBIG101 is later sent to the cover call and handed to the player.
        server.put("/api/materials/getBigVideo_CC", Collections.singletonMap("ccid", "CCBIG101"));
        server.put("/api/materials/getmodbysection", "[]");
        Map<String, String> cover = new HashMap<>();
        cover.put("ccid", "CCBIG101");
        cover.put("image", "http://127.0.0.1/cover.png");
        server.put("/api/video/cover", cover);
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
    public void freeViewPlaysTheSectionVideo() {
        // Four free views are left, which the prompt is expected to show in its count text.
        server.put("/api/video/number", 4);
        server.put("/api/video/decrease", "");

        final Explain3Activity activity = open();
        // Waits until the cover has been requested and the prompt button shows its label, so every
        // startup request has been made.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("/api/video/cover") != null
                        && "好的".equals(((TextView) activity.findViewById(R.id.tv_go_pay)).getText().toString());
            }
        });
        // The unit list is expected to carry version 5.0.0 as a query parameter rather than a form
        // field.
        assertEquals("5.0.0", server.last("/api/materials/getunitlist").query().get("version"));
        assertEquals("101", server.last("/api/materials/getBigVideo_CC").field("se_id"));
        // The section id goes out as c_seid for the module call, but as se_id for the big-video
        // call.
        assertEquals("101", server.last("/api/materials/getmodbysection").field("c_seid"));
        assertEquals("CCBIG101", server.last("/api/video/cover").field("ccid"));
        assertEquals("草原", ((TextView) activity.findViewById(R.id.sycn_activity_explain3_videoTitle)).getText().toString());
        assertEquals("（当前剩余4个）", ((TextView) activity.findViewById(R.id.play_video_no_vip_tips2)).getText().toString());

        // Clicking the prompt button spends a free view, which shows up as a decrease request.
        activity.findViewById(R.id.tv_go_pay).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("/api/video/decrease") != null;
            }
        });
        // The frame then holds ParkPlayFragment, whose arguments carry the big-video id and the
        // section name; the default background is hidden.
        Fragment player = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(ParkPlayFragment.class, player.getClass());
        assertEquals("CCBIG101", player.getArguments().getString("videoId"));
        assertEquals("草原", player.getArguments().getString("name"));
        assertEquals(View.GONE, activity.findViewById(R.id.sycn_activity_explain3_default_bg).getVisibility());
    }

    @Test
    public void playerWordButtonOpensTheWordsModuleOfTheSection() {
        server.put("/api/video/number", 4);
        open();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("/api/materials/getmodbysection") != null;
            }
        });
        // Drops starts recorded during loading, so the next read returns the start caused by the
        // event.
        shadowOf(app).clearNextStartedActivities();

        EventBus.getDefault().post(new ShowExplainEvent(0));

        // Read right after the post, with no idle of the looper in between.
        Intent module = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belvitro.syncexplan.explainnew.ExplainNewActivity", module.getComponent().getClassName());
        assertEquals("101", module.getStringExtra("se_id"));
        assertEquals("2", module.getStringExtra("se_type"));
    }

    @Test
    public void rewardCountdownRunsTheServersWaitTime() {
        server.put("/api/video/number", 4);
        // The reward reply sets after to 3, the wait the countdown is expected to run.
        server.put("/api/goldfruit/SuccessAddGold", "{\"times\":1,\"after\":3,\"num\":2}");
        server.put("/api/center/addFlower_new", "");
        final Explain3Activity activity = open();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The countdown view becomes visible once the reward reply has been handled.
                return activity.findViewById(R.id.rl_parent_count).getVisibility() == View.VISIBLE;
            }
        });

        // Advancing the looper clock by 4 s passes the 3 s wait, so the countdown ends and reports
        // the flower.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("/api/center/addFlower_new") != null;
            }
        });
        // The flower request is expected to carry the type shown here, and the countdown is hidden
        // again.
        assertEquals("精讲", server.last("/api/center/addFlower_new").form().get("type"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_parent_count).getVisibility());
    }

    /**
     * Navigates with the section extras, takes the recorded Intent, and builds the activity
     * through the controller field so tearDown can destroy it.
     */
    private Explain3Activity open() {
        ARouter.getInstance().build("/explain3/main/explain3")
                .withString("se_name", "草原")
                .withString("c_seid", "101")
                .withString("classname", "三年级")
                .withString("typename", "上册")
                .navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Explain3Activity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(Explain3Activity.class, intent).setup();
        return controller.get();
    }

    /**
     * Polls against a wall-clock deadline of 5000 ms. Each round idles the main looper, checks the
     * condition and sleeps 20 ms so that server threads can reply. Anything thrown by the
     * condition or the sleep is rethrown as an AssertionError.
     */
    static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Reached only when the deadline passes without the condition holding.
        fail("condition not reached in 5 s");
    }
}
