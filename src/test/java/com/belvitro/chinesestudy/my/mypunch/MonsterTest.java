/*
 * Exercises the floating monster on the check-in activity against a stub server. setUp serves a
 * three-day check-in history and a default catch reply. Each test registers its own show-condition
 * reply before open builds the activity, because open waits for that request and for the day text.
 * The show-condition answer decides whether the floating button appears. A click hides the button
 * and posts the catch request with the auth token from that answer, and only a successful reply
 * leads to a dialog.
 */
package com.belvitro.chinesestudy.my.mypunch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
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
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.Routes;

/** The Guangxi monster campaign's floating monster, here on the check-in page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MonsterTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // day_count 3 with three log entries is what yields the streak text asserted in the first
        // test.
        server.put("/api/center/myClock", "{\"day_count\":\"3\",\"log\":[{\"c_time\":\"1\"},{\"c_time\":\"2\"},{\"c_time\":\"3\"}]}");
        // A default successful catch reply with no body; aRefusedCatchShowsNoSuccess replaces it
        // with an error.
        server.put("/api/activeapi/monster_incr", null);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    private MyPunchActivity open() throws Exception {
        final MyPunchActivity activity = Robolectric.buildActivity(MyPunchActivity.class, new Intent(app, MyPunchActivity.class)).setup().get();
        // Open returns only once the show-condition request has reached the server and the streak
        // text is filled, so visibility checks start after both replies are under way.
        Idle.until(() -> server.last("/api/activeapi/getGuangxiMonsterShowCondition") != null
                && ((TextView) activity.findViewById(R.id.activity_mypunch_tv_day)).getText().length() > 0);
        return activity;
    }

    @Test
    public void theMonsterIsShownAndCaught() throws Exception {
        server.put("/api/activeapi/getGuangxiMonsterShowCondition", "{\"isshow\":1,\"auth\":\"k-13\"}");
        MyPunchActivity activity = open();
        assertEquals("已经连续签到3天", ((TextView) activity.findViewById(R.id.activity_mypunch_tv_day)).getText().toString());
        // The check-in page sends whichone 13, and the same value must come back on the catch
        // request.
        assertEquals("13", server.last("/api/activeapi/getGuangxiMonsterShowCondition").form().get("whichone"));
        final View monster = activity.findViewById(R.id.fab_monster);
        // The button is shown only after the reply is handled on the main thread, so its
        // visibility is polled rather than asserted at once.
        Idle.until(() -> monster.getVisibility() == View.VISIBLE);

        Idle.click(monster);
        // Checked straight after the click, before any reply: the button hides immediately.
        assertEquals(View.GONE, monster.getVisibility());
        Idle.until(() -> server.last("/api/activeapi/monster_incr") != null && ShadowDialog.getLatestDialog() != null);
        StubServer.Request caught = server.last("/api/activeapi/monster_incr");
        assertEquals("13", caught.form().get("whichone"));
        // auth must echo the token from the show-condition reply.
        assertEquals("k-13", caught.form().get("auth"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.iv_close));
    }

    @Test
    public void aRefusedCatchShowsNoSuccess() throws Exception {
        server.put("/api/activeapi/getGuangxiMonsterShowCondition", "{\"isshow\":1,\"auth\":\"k-13\"}");
        // Overrides setUp's catch reply for this test with status 400 and a message.
        server.put("/api/activeapi/monster_incr", 400, "已经捕捉过了", null);
        MyPunchActivity activity = open();
        final View monster = activity.findViewById(R.id.fab_monster);
        Idle.until(() -> monster.getVisibility() == View.VISIBLE);

        Idle.click(monster);
        Idle.until(() -> server.last("/api/activeapi/monster_incr") != null);
        // Seeing the request does not mean its reply was handled. The sleep gives the reply time
        // to arrive, and the pass of Idle.until with a true condition runs what it posted, so the
        // null-dialog check is not made too early.
        Thread.sleep(100);
        Idle.until(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noMonsterWhenTheCampaignDoesNotShowOne() throws Exception {
        // isshow 0 with an empty auth is the case where no monster should appear.
        server.put("/api/activeapi/getGuangxiMonsterShowCondition", "{\"isshow\":0,\"auth\":\"\"}");
        MyPunchActivity activity = open();
        Thread.sleep(100);
        Idle.until(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.fab_monster).getVisibility());
        // With no button shown, no catch request may be sent.
        assertNull(server.last("/api/activeapi/monster_incr"));
    }
}
