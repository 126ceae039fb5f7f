/*
 * Robolectric tests for the Chinese garden screen, opened through the /explain3/park/chinesepark
 * route with a StubServer answering its endpoints. setUp stubs three linked answers: the garden
 * info, whose se_id G7 must then be sent to both the page-list and video endpoints. Each test
 * calls open(), which routes with a section id, captures the started intent and builds the
 * activity. It then polls with waitUntil until the asynchronous answers have reached the views.
 * The controller field is shared with tearDown, which runs the activity down and then resets
 * routing and stops the server, in that order.
 */
package com.belvitro.syncexplan.explain3.park;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.ccplayer.play.ParkPlayFragment;
import com.belvitro.syncexplan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import testsupport.Routes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Chinese garden: /explain3/park/chinesepark finds the garden of the lesson, shows its
 * pages and plays its video in ParkPlayFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChineseGardenTest {
    private StubServer server;
    private Application app;
    /**
     * Stays null when a test fails before open() builds the activity; tearDown checks for that.
     */
    private ActivityController<ChineseParkActivity> controller;

    @Before
    public void setUp() {
        // The server starts before any screen is opened, so every request the activity makes
        // during setup is recorded and answered.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
        // Each test starts as a non-VIP user, which gives the free-view panel; the VIP test
        // changes this before opening the screen.
        SharedObj.setUserVip(app, false);
        // The se_id G7 in this answer is the value the tests expect on the next two requests,
        // which shows that the page and video requests use the garden found from the section.
        Map<String, String> garden = new HashMap<>();
        garden.put("se_id", "G7");
        garden.put("se_name", "语文园地七");
        server.put("/api/materials/gardeninfo", garden);
        // Two page entries, so the page adapter must report exactly 2 items.
        server.put("/api/materials/getywGarden", Collections.singletonMap("gd_contents",
                Arrays.asList(page("http://127.0.0.1/p1.png"), page("http://127.0.0.1/p2.png"))));
        Map<String, String> video = new HashMap<>();
        video.put("ccid", "CCPARK7");
        video.put("faceImg", "http://127.0.0.1/face.png");
        // The ccid CCPARK7 is what the player fragment must later receive as its videoId argument.
        server.put("/wechatapi/materials/getYWgarden", Collections.singletonMap("video", video));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Pause, then stop, then destroy, matching the order of a normal lifecycle so the
            // activity's teardown callbacks run as they would on a device.
            controller.pause().stop().destroy();
        }
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void gardenPagesShowAndAFreeViewStartsItsVideo() {
        // A count of 2 becomes the remaining-views tip text; the decrease answer is empty because
        // only the fact that it was requested is checked.
        server.put("/api/video/number", 2);
        server.put("/api/video/decrease", "");

        final ChineseParkActivity activity = open("S7");
        // All three checks must pass together: an adapter means the pages arrived, a visible
        // no-VIP panel and the button label mean the view count arrived, so the click below is not
        // lost.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView pages = activity.findViewById(R.id.recyclerview_park);
                return pages.getAdapter() != null && activity.findViewById(R.id.sycn_activity_explain3_linear_no_vip).getVisibility() == View.VISIBLE
                        && "好的".equals(((TextView) activity.findViewById(R.id.tv_go_pay)).getText().toString());
            }
        });
        // The request chain is traced here: section S7 is sent as seid, and the returned G7 is
        // sent as se_id to both content endpoints.
        assertEquals("S7", server.last("/api/materials/gardeninfo").field("seid"));
        assertEquals("G7", server.last("/api/materials/getywGarden").field("se_id"));
        assertEquals("G7", server.last("/wechatapi/materials/getYWgarden").field("se_id"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview_park)).getAdapter().getItemCount());
        assertEquals("（当前剩余2个）", ((TextView) activity.findViewById(R.id.play_video_no_vip_tips2)).getText().toString());

        // Using a free view must send one decrease request; the wait ends as soon as that request
        // is recorded.
        activity.findViewById(R.id.tv_go_pay).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("/api/video/decrease") != null;
            }
        });
        // The video runs in the fragment placed in fragment_video, and the no-VIP panel must be
        // hidden once playing starts.
        Fragment player = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_video);
        assertEquals(ParkPlayFragment.class, player.getClass());
        assertEquals("CCPARK7", player.getArguments().getString("videoId"));
        assertEquals(View.GONE, activity.findViewById(R.id.sycn_activity_explain3_linear_no_vip).getVisibility());
    }

    @Test
    public void vipStartsTheVideoFromItsCoverWithoutCountingViews() {
        // Set before open(), because the screen reads the VIP state while it loads.
        SharedObj.setUserVip(app, true);

        final ChineseParkActivity activity = open("S7");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap is made only once both requests have gone out and the cover has a click
                // listener; tapping earlier would hit a view with nothing attached.
                return server.last("/wechatapi/materials/getYWgarden") != null && server.last("/api/goldfruit/SuccessAddGold") != null
                        && activity.findViewById(R.id.park_image_pause).hasOnClickListeners();
            }
        });
        assertEquals(View.GONE, activity.findViewById(R.id.sycn_activity_explain3_linear_no_vip).getVisibility());
        activity.findViewById(R.id.park_image_pause).performClick();
        // Runs the work the click posted, so the fragment transaction is committed before the
        // fragment is looked up.
        shadowOf(getMainLooper()).idle();

        Fragment player = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_video);
        assertEquals("CCPARK7", player.getArguments().getString("videoId"));
        assertEquals("语文园地", player.getArguments().getString("fromurl"));
        // For a VIP, neither the view-count nor the decrease endpoint may ever be requested.
        assertNull(server.last("/api/video/number"));
        assertNull(server.last("/api/video/decrease"));
    }

    private ChineseParkActivity open(String section) {
        // Going through the route, not a direct intent, also checks the route's registration and
        // its "section" extra.
        ARouter.getInstance().build("/explain3/park/chinesepark").withString("section", section).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChineseParkActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; the controller is kept so tearDown can end the
        // same activity.
        controller = Robolectric.buildActivity(ChineseParkActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Builds one page entry; every page gets the same 750 by 1500 size and only the image URL
     * varies.
     */
    private static Map<String, String> page(String url) {
        Map<String, String> page = new HashMap<>();
        page.put("imgurl", url);
        page.put("width", "750");
        page.put("height", "1500");
        return page;
    }

    /**
     * Polls up to 5000 ms. Each pass drains the main looper so posted callbacks run, then checks
     * the condition, then sleeps 20 ms so background network threads can deliver. For example, a
     * condition that first holds on the third pass returns after about 40 ms of sleep. An
     * exception thrown by the condition becomes an AssertionError, and a timeout fails the test.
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
        fail("condition not reached in 5 s");
    }
}
