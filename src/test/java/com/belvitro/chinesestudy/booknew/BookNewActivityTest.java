/*
 * Robolectric tests drive the textbook changer against a StubServer whose changebook endpoint
 * first answers with the term, publisher and grade lists. open() routes in with type_book 10020
 * and a hidechu flag, and waits until the grade buttons exist. Tests then tap grades or publishers
 * and re-stub the same endpoint with a mid reply before pressing confirm. The posted form, the
 * activity result and SharedObj's stored grade level are then checked. The stubbed publishers
 * differ only in hasmid, which decides whether grades seven to nine are offered.
 */
package com.belvitro.chinesestudy.booknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.SharedObj;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/** Changing the textbook (term, publisher, grade). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BookNewActivityTest {

    /**
     * Nine grades; setUp gives each a g_type of its index plus 1 (so 三年级 is 3) and isDefault 0, so
     * no grade starts chosen.
     */
    private static final String[] GRADES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        StringBuilder grades = new StringBuilder();
        for (int i = 0; i < GRADES.length; i++) {
            grades.append(i == 0 ? "" : ",").append("{\"g_name\":\"").append(GRADES[i]).append("\",\"g_type\":").append(i + 1)
                    .append(",\"isDefault\":0}");
        }
        // 上册 (s_type 1) and publisher 1 are the defaults. Publisher 1 has hasmid 0 and publisher 2
        // has hasmid 1.
        server.put("/mapi/beikao/changebook", "{\"semester\":[{\"s_name\":\"上册\",\"s_type\":1,\"isDefault\":1},{\"s_name\":\"下册\",\"s_type\":2,\"isDefault\":0}],"
                + "\"pubfrom\":[{\"e_id\":\"1\",\"e_name\":\"人教版\",\"hasmid\":0,\"isDefault\":1},{\"e_id\":\"2\",\"e_name\":\"苏教版\",\"hasmid\":1,\"isDefault\":0}],"
                + "\"grade\":[" + grades + "]}");
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    private BookNewActivity open() throws Exception {
        return open(false);
    }

    /**
     * type_book is expected back as the result code. hidechu set to true hides the junior grades
     * for every publisher.
     */
    private BookNewActivity open(boolean hidechu) throws Exception {
        ARouter.getInstance().build("/booknew/booknew").withInt("type_book", 10020).withBoolean("hidechu", hidechu).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final BookNewActivity activity = Robolectric.buildActivity(BookNewActivity.class, intent).setup().get();
        final ViewGroup grade = activity.findViewById(R.id.booknew_grade);
        // The grade list is filled after the network reply arrives, so tests must not tap before
        // this.
        Idle.until(() -> grade.getChildCount() > 0);
        return activity;
    }

    @Test
    public void chosenGradeChangesTheBookAndAnswersTheCaller() throws Exception {
        BookNewActivity activity = open();
        // No grade is chosen yet: the harmless mistake is answered with a prompt and nothing is sent.
        activity.findViewById(R.id.booknew_tv_sure).performClick();
        assertEquals("请选择年级", ShadowToast.getTextOfLatestToast());
        // Only the initial list request is recorded, so the refused confirm sent nothing.
        assertEquals(1, server.requests("/mapi/beikao/changebook").size());
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup grade = activity.findViewById(R.id.booknew_grade);
        // Child 2 is the third grade, g_type 3.
        grade.getChildAt(2).performClick();
        // The same path now answers the change call, so only later requests get the mid reply.
        server.put("/mapi/beikao/changebook", "{\"mid\":\"88\"}");
        activity.findViewById(R.id.booknew_tv_sure).performClick();
        Idle.until(activity::isFinishing);

        StubServer.Request change = server.last("/mapi/beikao/changebook");
        assertEquals("POST", change.method);
        assertEquals("1", change.form().get("e_id"));
        assertEquals("1", change.form().get("s_type"));
        assertEquals("3", change.form().get("g_type"));
        // The result code echoes type_book 10020, and the extras carry the returned mid and the
        // chosen publisher's name.
        assertEquals(10020, shadowOf(activity).getResultCode());
        assertEquals("88", shadowOf(activity).getResultIntent().getStringExtra("mid"));
        assertEquals("人教版", shadowOf(activity).getResultIntent().getStringExtra("publishName"));
        // Grade 3 is stored as elementary.
        assertTrue(SharedObj.isEleGrade(activity));
    }

    @Test
    public void publisherWithoutJuniorBooksOffersOnlyPrimaryGrades() throws Exception {
        BookNewActivity activity = open();
        ViewGroup grade = activity.findViewById(R.id.booknew_grade);
        // Publisher 1 has hasmid 0, so only the first six grades are shown.
        assertEquals(6, grade.getChildCount());

        ((ViewGroup) activity.findViewById(R.id.booknew_teachbook)).getChildAt(1).performClick();
        // Choosing publisher 2 (hasmid 1) rebuilds the list with all nine grades.
        assertEquals(9, grade.getChildCount());
        // Child 7 is 八年级, so g_type 8 goes out, and the stored level is no longer elementary.
        grade.getChildAt(7).performClick();
        server.put("/mapi/beikao/changebook", "{\"mid\":\"90\"}");
        activity.findViewById(R.id.booknew_tv_sure).performClick();
        Idle.until(activity::isFinishing);
        assertEquals("2", server.last("/mapi/beikao/changebook").form().get("e_id"));
        assertEquals("8", server.last("/mapi/beikao/changebook").form().get("g_type"));
        assertFalse(SharedObj.isEleGrade(activity));
    }

    @Test
    public void hiddenJuniorGradesStayHiddenForAnyPublisher() throws Exception {
        BookNewActivity activity = open(true);
        ViewGroup grade = activity.findViewById(R.id.booknew_grade);
        ((ViewGroup) activity.findViewById(R.id.booknew_teachbook)).getChildAt(1).performClick();
        // With hidechu true the list stays at six grades even for the hasmid 1 publisher.
        assertEquals(6, grade.getChildCount());
    }
}
