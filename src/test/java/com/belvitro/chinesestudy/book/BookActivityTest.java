/*
 * A Robolectric test drives the older textbook picker against a local StubServer and checks the
 * form it posts. setUp points BaseApiClient at the server and stubs two replies: an edition list
 * with ids 1 and 2, and an empty reply for the change call. The test opens the route, waits for
 * the edition request, then runs the main looper so the reply is applied before tapping. tearDown
 * drains the looper before resetting routes and stopping the server.
 */
package com.belvitro.chinesestudy.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Routes;

/** The older textbook picker sends the semester and grade that were tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BookActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Drops the last character of server.url(), its trailing slash, because API paths are
        // appended with a leading slash.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        server.put("/api/materials/geteditions", "{\"stutas\":\"1\",\"data\":[{\"e_id\":\"1\",\"e_name\":\"人教版\"},"
                + "{\"e_id\":\"2\",\"e_name\":\"苏教版\"}]}");
        // A null body stubs the change endpoint so the request is recorded without a payload.
        server.put("/api/materials/changematerials_", null);
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void tappedSemesterAndGradeGoOutWithTheChange() throws Exception {
        ARouter.getInstance().build("/book/book").withString("title", "选择教材").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        // Waits for the request to reach the server; the following idle then applies its reply on
        // the main thread.
        Idle.until(() -> server.last("/api/materials/geteditions") != null);
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.activity_book_rb_down).performClick();
        activity.findViewById(R.id.activity_book_rb_three).performClick();
        activity.findViewById(R.id.activity_book_tv_sure).performClick();
        Idle.until(() -> server.last("/api/materials/changematerials_") != null);

        // Tapping the lower-semester button sends m_type 2 and the grade-three button sends
        // m_class 3. No edition was tapped, so m_eid is the first listed edition, id 1.
        assertEquals("2", server.last("/api/materials/changematerials_").form().get("m_type"));
        assertEquals("3", server.last("/api/materials/changematerials_").form().get("m_class"));
        assertEquals("1", server.last("/api/materials/changematerials_").form().get("m_eid"));
    }
}
