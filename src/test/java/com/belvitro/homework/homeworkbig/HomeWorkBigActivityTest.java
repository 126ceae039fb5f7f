/*
 * Checks HomeWorkBigActivity against a stub server. It covers the module rows built from the
 * /V3S/Homework/data reply, the follow-read screen they start, the "follow" event that ticks that
 * row, and the reload after a module screen returns. open() always sends the same hwkey, title and
 * time extras. It waits until the follow row is visible, which shows the first reply has been
 * applied. modules() builds that reply, and a test changes a fresh copy before a second fetch.
 */
package com.belvitro.homework.homeworkbig;

import static com.belvitro.homework.HomeworkTests.idle;
import static com.belvitro.homework.HomeworkTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.homework.R;
import com.belvitro.homework.homeworkbig.follow.NewFollowReadThreeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import rx.Subscription;
import rx.functions.Action1;
import stubserver.StubServer;
import testsupport.Routes;

/**
 * A big homework: its modules from /V3S/Homework/data, opened with the extras the homework
 * list puts on /homeworkbig/homeworkbig.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeWorkBigActivityTest {

    private StubServer server;
    private Application app;
    private ActivityController<HomeWorkBigActivity> controller;

    @Before
    public void setUp() {
        // Each test gets its own server, shut down in tearDown after Routes is reset.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Idles after destroy so work posted during teardown finishes before the routes and server
        // go away.
        idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void showsTheModulesOfTheHomeworkAndOpensFollowRead() {
        server.put("/V3S/Homework/data", modules());
        HomeWorkBigActivity activity = open();

        // The request carries the hwkey taken from the intent extra.
        assertEquals("hw7", server.last("/V3S/Homework/data").field("hwkey"));
        assertEquals("第一单元训练", text(activity, R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homework_big_rl_dictation).getVisibility());
        assertEquals("听写第1课生字", text(activity, R.id.homework_big_tv_dictation));
        assertEquals("跟读《春晓》", text(activity, R.id.homework_big_tv_follow));
        // modules() sends an empty homework field, and the exercise row is expected to be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.homework_big_rl_exercise).getVisibility());
        // The other row names the parts it holds: preview and other, no composition.
        assertEquals("预习、其他", text(activity, R.id.homework_big_tv_other));

        activity.findViewById(R.id.homework_big_rl_follow).performClick();
        idle();
        // Returns the intent the follow row click started, taken from the shadow application.
        Intent follow = shadowOf(app).getNextStartedActivity();
        assertEquals(NewFollowReadThreeActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("hw7", follow.getStringExtra("hwid"));
        assertEquals("第一单元训练", follow.getStringExtra("title"));
        // Defaults to true, so the assertion only passes if the extra is present and false.
        assertFalse(follow.getBooleanExtra("followFinish", true));
    }

    /** A saved follow-read ("follow" event) ticks the row, so the next visit opens the finished view. */
    @Test
    public void savedFollowReadOpensAsFinished() {
        server.put("/V3S/Homework/data", modules());
        HomeWorkBigActivity activity = open();

        // Posted as a plain event after the activity has loaded and registered.
        EventBus.getDefault().post(new EventBean("follow"));
        idle();
        activity.findViewById(R.id.homework_big_rl_follow).performClick();
        idle();
        // The default here is false, so true proves the event flipped the extra for this click.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("followFinish", false));
    }

    /** A module screen coming back with a done code reloads the modules and tells the homework list. */
    @Test
    public void moduleDoneReloadsAndRefreshesTheList() {
        server.put("/V3S/Homework/data", modules());
        HomeWorkBigActivity activity = open();
        final List<HomeWorkNewEvent> told = new ArrayList<>();
        // Collects every HomeWorkNewEvent sent on RxBus while the module result is handled.
        Subscription s = RxBus.getInstance().toObserverable(HomeWorkNewEvent.class).subscribe(new Action1<HomeWorkNewEvent>() {
            @Override
            public void call(HomeWorkNewEvent e) {
                told.add(e);
            }
        });

        // modules() returns a new map on each call, so changing this one leaves the first reply
        // untouched.
        Map<String, Object> done = modules();
        done.put("other_status", "2");
        server.put("/V3S/Homework/data", done);
        // As the "other" module answers when closed (OtherWorkActivity sets 10065).
        activity.onActivityResult(1, 10065, null);
        // Two fetches means the done code triggered a reload; one event means the list was told
        // once.
        waitUntil(() -> server.requests("/V3S/Homework/data").size() == 2 && told.size() == 1);
        s.unsubscribe();
        // The event asks the list to refresh from page 0.
        assertEquals(0, told.get(0).getPage());

        // Any other result code leaves the list as it is.
        activity.onActivityResult(1, 0, null);
        idle();
        // Still two fetches: result code 0 started no reload.
        assertEquals(2, server.requests("/V3S/Homework/data").size());
    }

    private HomeWorkBigActivity open() {
        Intent intent = new Intent(app, HomeWorkBigActivity.class)
                .putExtra("hwkey", "hw7")
                .putExtra("title", "第一单元训练")
                .putExtra("time", "1700000000");
        controller = Robolectric.buildActivity(HomeWorkBigActivity.class, intent).setup();
        final HomeWorkBigActivity activity = controller.get();
        // The follow row becomes visible only once the modules reply is shown, so callers get a
        // loaded screen.
        waitUntil(() -> activity.findViewById(R.id.homework_big_rl_follow).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(HomeWorkBigActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every status is "1" and homework and uarticle are empty strings, which fixes the rows the
     * first test expects.
     */
    private static Map<String, Object> modules() {
        Map<String, Object> m = new HashMap<>();
        m.put("hwkey", "hw7");
        m.put("hwseid", "301");
        m.put("readwrite", "听写第1课生字");
        m.put("readwrite_status", "1");
        m.put("ufread", "跟读《春晓》");
        m.put("ufread_status", "1");
        m.put("homework", "");
        m.put("upreview", "预习第2课");
        m.put("uarticle", "");
        m.put("uother", "背诵古诗");
        m.put("other_status", "1");
        return m;
    }
}
