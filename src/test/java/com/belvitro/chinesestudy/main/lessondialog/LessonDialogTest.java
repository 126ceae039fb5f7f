/*
 * Tests LessonDialog shown over a plain Activity against a StubServer: it loads the book list from
 * /mapi/beikao/materilas, then the unit list of the checked book, and when a lesson is picked or
 * chosen for the user it posts /api/materials/lastedSection and a "chinese_change" EventBean. A
 * Listener registered on the default EventBus in setUp gathers those beans into changes for the
 * assertions. tearDown idles the main looper before unregistering and stopping the server, so work
 * posted by the last tap runs while the server is still up.
 */
package com.belvitro.chinesestudy.main.lessondialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.os.Looper;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.ChineseChangeBean;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Choosing the textbook and the lesson from the home screen's lesson picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LessonDialogTest {

    /**
     * Two books; the second is checked, and its m_id "7" is the one sent when the units are
     * fetched.
     */
    private static final String CLASSES = "{\"mlist\":[{\"m_id\":\"5\",\"m_classname\":\"二年级\",\"m_typename\":\"下册\",\"checked\":false},"
            + "{\"m_id\":\"7\",\"m_classname\":\"三年级\",\"m_typename\":\"上册\",\"checked\":true}]}";

    private StubServer server;
    private Activity host;
    /**
     * A new list per test, since JUnit makes a new instance for each test method.
     */
    private final List<ChineseChangeBean> changes = new ArrayList<>();

    public class Listener {
        @Subscribe
        public void on(EventBean bean) {
            // Beans with other flags are ignored, so changes holds only lesson changes.
            if ("chinese_change".equals(bean.getFlag())) {
                changes.add((ChineseChangeBean) bean.getObj());
            }
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() {
        server = StubServer.start();
        // server.url() ends in a slash (it is joined straight to "audio/101.mp3" in
        // MainActivityTest), and the client base URL is set with that last character removed.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered before any dialog is shown, so no event posted by the dialog is missed.
        EventBus.getDefault().register(listener);
        server.put("/mapi/beikao/materilas", CLASSES);
        // The body is only "ok"; the tests check the request sent here, not this answer.
        server.put("/api/materials/lastedSection", "ok");
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(listener);
        server.shutdown();
    }

    /**
     * Two units: the first holds sections 101 and 102, the second holds 201. lasted names the last
     * studied section and mClass goes into book_info.
     */
    private static String units(String lasted, String mClass) {
        return "{\"lasted\":\"" + lasted + "\",\"book_info\":{\"m_class\":\"" + mClass + "\",\"m_classname\":\"三年级\",\"m_typename\":\"上册\"},"
                + "\"unit_list\":[{\"un_id\":\"1\",\"un_name\":\"第一单元\",\"sections\":["
                + "{\"se_id\":\"101\",\"se_num\":\"1\",\"se_name\":\"大青树下的小学\",\"se_type\":\"1\"},"
                + "{\"se_id\":\"102\",\"se_num\":\"2\",\"se_name\":\"花的学校\",\"se_type\":\"1\"}]},"
                + "{\"un_id\":\"2\",\"un_name\":\"第二单元\",\"sections\":["
                + "{\"se_id\":\"201\",\"se_num\":\"5\",\"se_name\":\"铺满金色巴掌的水泥道\",\"se_type\":\"1\"}]}]}";
    }

    @Test
    public void pickingALessonSavesItAndTellsTheHomeScreen() throws Exception {
        server.put("/api/materials/getunitlist", units("102", "3"));
        final LessonDialog dialog = new LessonDialog(host, R.style.ActionSheetDialogStyle);
        dialog.show();
        final RecyclerView units = dialog.findViewById(R.id.dialog_lesson_recy);
        // Waits for the adapter and for the two unit rows it lays out.
        Idle.until(() -> units.getAdapter() != null && units.getChildCount() == 2);

        // Book name and term from book_info are joined without a space.
        assertEquals("三年级上册", ((TextView) dialog.findViewById(R.id.dialog_last_text)).getText().toString());
        assertEquals("7", server.last("/api/materials/getunitlist").query().get("m_id"));
        assertEquals("5.0.0", server.last("/api/materials/getunitlist").query().get("version"));
        // The last studied lesson was found, so nothing is saved before the user picks.
        assertEquals(0, server.requests("/api/materials/lastedSection").size());

        // The second unit row holds its own list; its first child is section 201.
        RecyclerView secondUnit = units.getChildAt(1).findViewById(R.id.recy_dialog_lesson_recy);
        secondUnit.getChildAt(0).performClick();
        Idle.until(() -> server.last("/api/materials/lastedSection") != null);

        assertEquals("201", server.last("/api/materials/lastedSection").form().get("se_id"));
        assertEquals(1, changes.size());
        assertEquals("201", changes.get(0).getSession());
        assertEquals("铺满金色巴掌的水泥道", changes.get(0).getTitle());
        // With m_class "3" the change carries isChu 0 and the grade is stored as primary; the next
        // test uses "7" and expects 1 and not primary.
        assertEquals(0, changes.get(0).getIsChu());
        assertTrue(SharedObj.isEleGrade(host));
        // A pick by the user closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownLastLessonFallsBackToTheFirstAndJuniorBookLeavesPrimary() throws Exception {
        // "999" matches no section, so the dialog falls back to the first one, 101, and saves it
        // with no tap, leaving the dialog open.
        server.put("/api/materials/getunitlist", units("999", "7"));
        LessonDialog dialog = new LessonDialog(host, R.style.ActionSheetDialogStyle);
        dialog.show();
        Idle.until(() -> server.last("/api/materials/lastedSection") != null);

        assertEquals("101", server.last("/api/materials/lastedSection").form().get("se_id"));
        assertEquals("101", changes.get(0).getSession());
        assertEquals(1, changes.get(0).getIsChu());
        assertFalse(SharedObj.isEleGrade(host));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void failedClassListShowsTheErrorView() throws Exception {
        // A 500 answer for the book list must show the error view, hide the loading view and never
        // ask for units.
        server.put("/mapi/beikao/materilas", 500, "服务器忙", null);
        final LessonDialog dialog = new LessonDialog(host, R.style.ActionSheetDialogStyle);
        dialog.show();
        Idle.until(() -> server.last("/mapi/beikao/materilas") != null
                && dialog.findViewById(R.id.errorView).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.loadingView).getVisibility());
        assertEquals(0, server.requests("/api/materials/getunitlist").size());
    }
}
