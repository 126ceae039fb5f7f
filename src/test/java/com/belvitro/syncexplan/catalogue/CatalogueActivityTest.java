/*
 * Checks that choosing a lesson on the catalogue screen reports it as last studied and closes the
 * screen. setUp seeds the unit list, which names 101 as last studied and holds one unit with
 * lessons 101 and 102, plus an empty reply for the last-section call. The test opens the screen
 * through ARouter and polls with Idle.until until the row text appears. It then clicks the row's
 * parent and polls until both the request and finishing have happened. tearDown drains the main
 * looper before resetting routing and stopping the server.
 */
package com.belvitro.syncexplan.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.StubServer;
import testsupport.Idle;
import testsupport.Routes;

/** Picking a lesson from the unit list makes it the last studied one and returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CatalogueActivityTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        server.put("/api/materials/getunitlist", "{\"lasted\":\"101\",\"book_info\":{\"m_class\":\"3\",\"m_classname\":\"三年级\","
                + "\"m_type\":\"1\",\"m_typename\":\"上册\",\"e_id\":\"1\",\"e_name\":\"人教版\",\"status\":\"1\"},\"unit_list\":["
                + "{\"un_name\":\"第一单元\",\"sections\":[{\"se_id\":\"101\",\"se_num\":\"1\",\"se_name\":\"大青树下的小学\",\"se_type\":\"1\"},"
                + "{\"se_id\":\"102\",\"se_num\":\"2\",\"se_name\":\"花的学校\",\"se_type\":\"1\"}]}]}");
        // An empty body is enough, because only the request's form fields are checked.
        server.put("/api/materials/lastedSection", "");
    }

    @After
    public void tearDown() {
        // Runs queued main-thread work first, so it finishes while the router and server still
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void tappedLessonBecomesTheLastStudied() throws Exception {
        ARouter.getInstance().build("/syncexplain/catalogue/catalogue").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final CatalogueActivity activity = Robolectric.buildActivity(CatalogueActivity.class, intent).setup().get();
        final ArrayList<View> rows = new ArrayList<>();
        Idle.until(() -> {
            // Rows show the section number and name joined by a dot, so se_num 2 with its name
            // gives this text. The same list is reused on each poll and is checked only for being
            // non-empty.
            activity.getWindow().getDecorView().findViewsWithText(rows, "2.花的学校", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });

        ((View) rows.get(0).getParent()).performClick();
        // Both conditions are polled together, because the request and finishing may happen on
        // different turns of the looper.
        Idle.until(() -> server.last("/api/materials/lastedSection") != null && activity.isFinishing());
        // The tapped lesson 102 is sent, not the previously last studied 101.
        assertEquals("102", server.last("/api/materials/lastedSection").form().get("se_id"));
        assertTrue(activity.isFinishing());
    }
}
