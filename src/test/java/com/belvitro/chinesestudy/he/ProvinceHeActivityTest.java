/*
 * Runs the gansu, jiangsu, shandong and yunnan HeActivity variants against a StubServer and checks
 * which endpoint each sends the host token to and what happens next. Each test first sets route
 * answers, then builds the activity with its token extras; the partner requests start without any
 * tap. It then waits with the PartnerTests helpers and checks the recorded requests, the next
 * started activity and the SharedObj values. setUp and tearDown go through PartnerTests, so each
 * test gets its own server and a freshly set base URL.
 */
package com.belvitro.chinesestudy.he;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.concurrent.Callable;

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

/** The province variants: each host app's token goes to its own endpoint before select_user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProvinceHeActivityTest {

    /**
     * Every variant ends sign-in by posting u_id here. The gansu test asserts that this request is
     * never made.
     */
    private static final String LOGIN = "/api/loginapi/select_user";

    private StubServer server;

    @Before
    public void setUp() {
        // PartnerTests.start points BaseApiClient at the server URL minus its last character and
        // initialises Routes. This has to happen before any activity is built, because the
        // variants send their requests as soon as setup runs.
        server = PartnerTests.start();
    }

    @After
    public void tearDown() {
        // PartnerTests.stop idles the main looper before Routes.reset and shutdown, so queued
        // callbacks run while the server is still up.
        PartnerTests.stop(server);
    }

    /**
     * An explicit intent for the given variant class, so each test can add the extras that variant
     * reads.
     */
    private static Intent host(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void gansuCode208ShowsTheServersMessage() {
        // Code 208 comes with a message, and the test expects the tip dialog to show that exact
        // text rather than one of its own.
        server.put("/mapi/gsu/checkauth", 208, "请先在和校园完成实名认证", null);

        com.belvitro.chinesestudy.he.gansu.HeActivity activity = Robolectric.buildActivity(
                com.belvitro.chinesestudy.he.gansu.HeActivity.class,
                host(com.belvitro.chinesestudy.he.gansu.HeActivity.class).putExtra("appToken", "gs-token"))
                .setup().get();
        // The checkauth answer comes back off the main thread, so the dialog exists only after
        // waitUntil has idled the looper enough times.
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipDialog;
            }
        });

        // The appToken extra is sent under the query name "token".
        assertEquals("gs-token", server.last("/mapi/gsu/checkauth").query().get("token"));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("请先在和校园完成实名认证",
                ((TextView) tip.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString());
        // After a 208 the flow stops at the check, so select_user is never called.
        assertNull(server.last(LOGIN));
        // Clicking the dialog's single button has to finish the activity.
        tip.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jiangsuRoleListSignsInAndKeepsTheUserSource() {
        // A one-entry role list, so the u_id posted to select_user must be 9001.
        server.put("/api/js/index", PartnerTests.roles("9001", "李雷"));
        server.put(LOGIN, PartnerTests.user("9001", "1"));

        com.belvitro.chinesestudy.he.jiangsu.HeActivity activity = Robolectric.buildActivity(
                com.belvitro.chinesestudy.he.jiangsu.HeActivity.class,
                host(com.belvitro.chinesestudy.he.jiangsu.HeActivity.class)
                        .putExtra("appToken", "js-token").putExtra("userType", "2"))
                .setup().get();
        Intent next = PartnerTests.waitForStarted(activity);
        // u_source is waited for on its own, because the next activity starting does not prove the
        // user record has been stored yet.
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharedObj.getString(RuntimeEnvironment.getApplication(), "u_source", null) != null;
            }
        });

        StubServer.Request js = server.last("/api/js/index");
        assertEquals("js-token", js.query().get("token"));
        // userType "2" reaches the jiangsu endpoint unchanged.
        assertEquals("2", js.query().get("userType"));
        assertEquals("9001", server.last(LOGIN).form().get("u_id"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "js" is the u_source that PartnerTests.user puts in the select_user answer.
        assertEquals("js", SharedObj.getString(activity, "u_source", null));
    }

    @Test
    public void shandongWithoutTypeAsksAsType1AndSignsInAsPartner4() {
        // The shandong index answers with a bare JSON string, the uid, which then goes to
        // getrolelist as "uid".
        server.put("/api/sd/index", "\"9100\"");
        server.put("/api/gx/getrolelist", PartnerTests.roles("9100", "韩梅梅"));
        server.put(LOGIN, PartnerTests.user("9100", "1"));

        // Only a "token" extra is given and no type, so the query must carry the default type "1".
        com.belvitro.chinesestudy.he.shandong.HeActivity activity = Robolectric.buildActivity(
                com.belvitro.chinesestudy.he.shandong.HeActivity.class,
                host(com.belvitro.chinesestudy.he.shandong.HeActivity.class).putExtra("token", "sd-token"))
                .setup().get();
        Intent next = PartnerTests.waitForStarted(activity);

        StubServer.Request sd = server.last("/api/sd/index");
        assertEquals("sd-token", sd.query().get("token"));
        assertEquals("1", sd.query().get("type"));
        assertEquals("9100", server.last("/api/gx/getrolelist").form().get("uid"));
        // from=4 marks the select_user call for this variant.
        assertEquals("4", server.last(LOGIN).form().get("from"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void yunnanTokenIsExchangedAtItsOwnCallback() {
        // The yunnan callback also answers with the bare uid string.
        server.put("/api/ynlc/newcallback", "\"9200\"");
        server.put("/api/gx/getrolelist", PartnerTests.roles("9200", "张伟"));
        server.put(LOGIN, PartnerTests.user("9200", "1"));

        com.belvitro.chinesestudy.he.yunnan.HeActivity activity = Robolectric.buildActivity(
                com.belvitro.chinesestudy.he.yunnan.HeActivity.class,
                host(com.belvitro.chinesestudy.he.yunnan.HeActivity.class)
                        .putExtra("appToken", "yn-token").putExtra("userType", "1"))
                .setup().get();
        Intent next = PartnerTests.waitForStarted(activity);

        StubServer.Request yn = server.last("/api/ynlc/newcallback");
        assertEquals("yn-token", yn.query().get("appToken"));
        // The userType extra "1" has to be sent as "3" at this callback.
        assertEquals("3", yn.query().get("userType"));
        // The token goes to the yunnan callback only, never to the gx newCallback route.
        assertNull(server.last("/api/gx/newCallback"));
        assertEquals("9200", server.last(LOGIN).form().get("u_id"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
