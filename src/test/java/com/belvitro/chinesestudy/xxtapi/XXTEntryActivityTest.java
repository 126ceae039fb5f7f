/*
 * Drives XXTEntryActivity under Robolectric with a made-up authorization answer, then checks what
 * it sends to a stub server and what it shows. Each test gets a fresh StubServer from PartnerTests
 * in setUp and stops it in tearDown. Canned replies are put per path before the activity is built,
 * and PartnerTests helpers pump the main looper until a started intent, dialog or toast appears.
 * In these tests the campus app name picks the readtoken path, a non-zero error code stops every
 * request, and the number of roles in the readtoken reply decides between signing in at once and
 * offering a RoleDialog.
 */
package com.belvitro.chinesestudy.xxtapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.base.dialog.TipDialog;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.RoleDialog;
import com.belvitro.chinesestudy.he.PartnerTests;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The campus app's SDK answer (its extras, read by XXTApiImpl.handleIntent) signs the user in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class XXTEntryActivityTest {

    /**
     * Token-check path hit for the Sichuan app name; the test with another app name sees YUNNAN
     * used instead and nothing sent here.
     */
    private static final String SICHUAN = "/api/sic/readtoken";
    private static final String YUNNAN = "/api/yunzw/readtoken";
    /**
     * Sign-in request that follows a successful token check and carries the chosen role's id as
     * u_id.
     */
    private static final String LOGIN = "/api/loginapi/select_user";

    /**
     * last(path) gives the newest request to a path, or null when none came, which the assertNull
     * checks rely on.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = PartnerTests.start();
    }

    @After
    public void tearDown() {
        PartnerTests.stop(server);
    }

    /** The intent the host app sends back: an authorization response (_type 1). */
    private static Intent answer(String errorCode, String errorMessage, String appName) {
        // The user's fields travel as one JSON string extra, not as separate extras; the first
        // test asserts that each field reappears as its own form field of the readtoken request.
        String user = "{\"mobile\":\"13800000000\",\"user_name\":\"赵六\",\"user_id\":\"u-1\",\"xxt_id\":\"x-1\","
                + "\"xxx_app_name\":\"" + appName + "\",\"accesstoken\":\"xxt-token\",\"user_role\":\"2\"}";
        // _type 1 marks an authorization response, and _error_code "0" is the success case; any
        // other code, such as "1001", is a refusal whose _error_message is shown to the user.
        return new Intent(RuntimeEnvironment.getApplication(), XXTEntryActivity.class)
                .putExtra("_type", 1)
                .putExtra("_error_code", errorCode)
                .putExtra("_error_message", errorMessage)
                .putExtra("_app_response_str", user);
    }

    @Test
    public void sichuanAnswerSignsInAndOpensMain() {
        // A single role in the reply lets the activity sign in without asking, so that role's id
        // 6001 must come back as u_id at LOGIN.
        server.put(SICHUAN, PartnerTests.roles("6001", "赵六"));
        server.put(LOGIN, PartnerTests.user("6001", "1"));

        XXTEntryActivity activity = Robolectric.buildActivity(XXTEntryActivity.class,
                answer("0", null, "四川和校园")).setup().get();
        Intent next = PartnerTests.waitForStarted(activity);

        StubServer.Request sent = server.last(SICHUAN);
        assertEquals("13800000000", sent.form().get("mobile"));
        assertEquals("赵六", sent.form().get("user_name"));
        assertEquals("u-1", sent.form().get("user_id"));
        assertEquals("x-1", sent.form().get("xxt_id"));
        assertEquals("xxt-token", sent.form().get("accesstoken"));
        assertEquals("2", sent.form().get("user_role"));
        // fromapp is not among the extras, so the activity adds it to the form itself.
        assertEquals("1", sent.form().get("fromapp"));
        // Only one province path is used for each answer.
        assertNull(server.last(YUNNAN));
        assertEquals("6001", server.last(LOGIN).form().get("u_id"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Once it has handed off to MainActivity, the entry activity closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherCampusAppsGoToYunnanAndSeveralRolesAreOffered() {
        // Two roles make the activity ask which one to use, so no sign-in request goes out while
        // the dialog waits for a pick.
        server.put(YUNNAN, PartnerTests.roles("6101", "赵六", "6102", "赵小六"));

        Robolectric.buildActivity(XXTEntryActivity.class, answer("0", null, "云南和校园")).setup();
        // The token check runs off the main thread, so the looper is pumped until a RoleDialog is
        // the latest dialog.
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof RoleDialog;
            }
        });

        assertEquals("云南和校园", server.last(YUNNAN).form().get("xxx_app_name"));
        assertNull(server.last(SICHUAN));
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_role_gv);
        // The grid holds one cell per role in the reply: 6101 and 6102 give 2.
        assertEquals(2, grid.getAdapter().getCount());
        assertNull(server.last(LOGIN));
    }

    @Test
    public void aRefusedAuthorizationShowsTheHostsMessageAndSendsNothing() {
        // Error code 1001 is a refusal; the flow stops before any network call and shows the
        // host's own message as a toast.
        Robolectric.buildActivity(XXTEntryActivity.class, answer("1001", "用户取消授权", "四川和校园")).setup();
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户取消授权".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aRefusedSignInSaysSo() {
        server.put(SICHUAN, PartnerTests.roles("6001", "赵六"));
        // The token check succeeds, but LOGIN answers 500; the toast expected below is the
        // activity's fixed text, not this body.
        server.put(LOGIN, 500, "服务器错误", null);

        Robolectric.buildActivity(XXTEntryActivity.class, answer("0", null, "四川和校园")).setup();
        // Waiting for the LOGIN request first ties the toast checked next to the failed sign-in
        // rather than to an earlier step.
        PartnerTests.waitForRequest(server, LOGIN);
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录失败,请稍候重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aFailedTokenCheckShowsTheServersMessage() {
        // A 500 on the token check: its body text is shown in a TipDialog, and sign-in is never
        // attempted.
        server.put(SICHUAN, 500, "账号未开通", null);

        Robolectric.buildActivity(XXTEntryActivity.class, answer("0", null, "四川和校园")).setup();
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipDialog;
            }
        });

        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip text view's id comes from the base module's R, not this app's.
        assertEquals("账号未开通",
                ((TextView) tip.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString());
        assertNull(server.last(LOGIN));
    }
}
