/*
 * Robolectric tests of the big homework's "other work" screen, fed by a StubServer. Each test
 * registers the reply to /api/BigJob/other, builds the activity with hwid, and waits for the
 * preview row to become visible. It then taps a lesson's status text and checks either the preview
 * report, the text change and the result code set on back, or the retry of a unit-list request
 * that failed when the screen opened. tearDown destroys the controller without a null check, so
 * every test has to build the screen.
 */
package com.belvitro.homework.homeworkbig.otherwork;

import static com.belvitro.homework.HomeworkTests.idle;
import static com.belvitro.homework.HomeworkTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.homework.R;
import com.belvitro.syncexplan.explain3.main.Explain3Activity;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * The big homework's "other" module: lessons to preview, composition and other tasks from
 * /api/BigJob/other; opening a preview reports it to /api/BigJob/preview.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OtherWorkActivityTest {

    private StubServer server;
    private Application app;
    /**
     * Always assigned by the test; tearDown reads it unchecked.
     */
    private ActivityController<OtherWorkActivity> controller;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        // No null check: a test that never builds the screen would fail here.
        controller.pause().stop().destroy();
        idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void previewOpenedIsReportedAndMarkedDoneAndBackReportsDone() {
        Map<String, Object> other = new HashMap<>();
        // One lesson only, so the second preview row stays hidden.
        other.put("new_user_preview", Arrays.asList(lesson("501", "语文园地一", "1", "2")));
        other.put("uarticle", "写一写你的家乡");
        // An empty uother leaves the other-task row gone, as asserted below.
        other.put("uother", "");
        server.put("/api/BigJob/other", other);

        Intent intent = new Intent(app, OtherWorkActivity.class).putExtra("hwid", "hw7");
        controller = Robolectric.buildActivity(OtherWorkActivity.class, intent).setup();
        final OtherWorkActivity activity = controller.get();
        final View preview = activity.findViewById(R.id.other_work_rl_yuxi);
        waitUntil(() -> preview.getVisibility() == View.VISIBLE);

        // The hwid extra is sent unchanged as the hwid field of the module request.
        assertEquals("hw7", server.last("/api/BigJob/other").field("hwid"));
        assertEquals("请预习《语文园地一》", text(activity, R.id.other_work_yuxi1));
        // One lesson: the second row and its divider stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.other_rl_yu2).getVisibility());
        assertEquals("写一写你的家乡", text(activity, R.id.other_work_zuowen));
        assertEquals(View.GONE, activity.findViewById(R.id.other_work_rl_qita).getVisibility());
        TextView status = activity.findViewById(R.id.other_work_status1);
        assertEquals("去预习", status.getText().toString());

        // Tapping the status reports the preview, then flips its text and marks the view selected.
        status.performClick();
        waitUntil(() -> server.last("/api/BigJob/preview") != null);
        StubServer.Request report = server.last("/api/BigJob/preview");
        assertEquals("501", report.field("seid"));
        assertEquals("hw7", report.field("hwid"));
        assertEquals("语文园地", report.field("module"));
        assertEquals("已完成", status.getText().toString());
        assertTrue(status.isSelected());

        activity.onBackPressed();
        // Back sets result code 10065 before finishing; the shadow reads it.
        assertEquals(10065, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /** A lesson tapped before the unit list has come asks for it again; once it is there, the lesson opens. */
    @Test
    public void aLessonTappedBeforeTheUnitListArrivesOpensOnceItHas() {
        Map<String, Object> other = new HashMap<>();
        other.put("new_user_preview", Arrays.asList(lesson("502", "大青树下的小学", "1", "1")));
        // No reply is registered yet for /api/materials/getunitlist, so the request made when the
        // screen opens fails and a toast shows.
        server.put("/api/BigJob/other", other);

        Intent intent = new Intent(app, OtherWorkActivity.class).putExtra("hwid", "hw7");
        controller = Robolectric.buildActivity(OtherWorkActivity.class, intent).setup();
        final OtherWorkActivity activity = controller.get();
        final View preview = activity.findViewById(R.id.other_work_rl_yuxi);
        // The unit list request fails: nothing is stored for it yet.
        waitUntil(() -> preview.getVisibility() == View.VISIBLE && ShadowToast.getTextOfLatestToast() != null);

        TextView status = activity.findViewById(R.id.other_work_status1);
        // The unit-list reply is registered only now, so the retry made by the first tap succeeds.
        server.put("/api/materials/getunitlist", "{\"lasted\":\"101\",\"book_info\":{\"m_class\":\"3\",\"m_classname\":\"三年级\","
                + "\"m_type\":\"1\",\"m_typename\":\"上册\",\"e_id\":\"1\",\"e_name\":\"人教版\",\"status\":\"1\"},\"unit_list\":[]}");
        status.performClick();
        final View content = activity.findViewById(R.id.contentView);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);
        // Two requests in all: the failed one when the screen opened, and the one made by the tap.
        assertEquals(2, server.requests("/api/materials/getunitlist").size());
        // The first tap only fetched the list; the status still reads as not done.
        assertEquals("去预习", status.getText().toString());

        // With the list stored, a second tap opens the lesson screen.
        status.performClick();
        Intent lessonScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(Explain3Activity.class.getName(), lessonScreen.getComponent().getClassName());
        // The class and term names come from book_info's m_classname and m_typename in the
        // unit-list reply.
        assertEquals("三年级", lessonScreen.getStringExtra("classname"));
        assertEquals("上册", lessonScreen.getStringExtra("typename"));
        assertEquals("已完成", status.getText().toString());
    }

    private static String text(OtherWorkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds one new_user_preview entry; every entry gets the same unit name.
     */
    private static Map<String, Object> lesson(String seId, String name, String status, String type) {
        Map<String, Object> l = new HashMap<>();
        l.put("se_id", seId);
        l.put("se_name", name);
        l.put("un_name", "第一单元");
        l.put("status", status);
        l.put("se_type", type);
        return l;
    }
}
