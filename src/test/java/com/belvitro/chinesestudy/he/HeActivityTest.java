/*
 * Robolectric tests drive HeActivity, the sign-in entry used by two partner host apps, against a
 * StubServer set up by PartnerTests. The Guangxi flow posts the host token to the uid exchange,
 * then fetches the role list. With one role it signs in at once; with several it waits for a
 * RoleDialog choice. It then stores the user, opens MainActivity at tab 0 and finishes. The Hebei
 * flow, chosen by the fromapp extra, gets the uid from its own endpoint and skips both Guangxi
 * calls. Failures end in a tip dialog or a toast followed by finishing.
 */
package com.belvitro.chinesestudy.he;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.RoleDialog;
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

/** Sign-in from the Guangxi partner's host app (extras appToken/userType) and from the Hebei one (fromapp). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HeActivityTest {

    /**
     * The uid exchange is read from its query string, and the roles and login calls from their
     * forms.
     */
    private static final String UID = "/api/gx/newCallback";
    private static final String ROLES = "/api/gx/getrolelist";
    private static final String LOGIN = "/api/loginapi/select_user";

    private StubServer server;

    @Before
    public void setUp() {
        server = PartnerTests.start();
    }

    @After
    public void tearDown() {
        PartnerTests.stop(server);
    }

    private HeActivity open(Intent intent) {
        return Robolectric.buildActivity(HeActivity.class, intent).setup().get();
    }

    /**
     * The extras of a Guangxi host launch; userType 1 here is not what goes out on the exchange.
     */
    private static Intent fromHost() {
        return new Intent(RuntimeEnvironment.getApplication(), HeActivity.class)
                .putExtra("appToken", "gx-token").putExtra("userType", "1");
    }

    @Test
    public void hostTokenSignsInWithTheOnlyRoleAndOpensMain() {
        // The exchange reply is a bare JSON string, which the activity uses as the uid.
        server.put(UID, "\"7001\"");
        server.put(ROLES, PartnerTests.roles("7001", "王小明"));
        server.put(LOGIN, PartnerTests.user("7001", "1"));

        HeActivity activity = open(fromHost());
        Intent next = PartnerTests.waitForStarted(activity);

        StubServer.Request exchange = server.last(UID);
        assertEquals("gx-token", exchange.query().get("appToken"));
        // The host's userType 1 is sent to the exchange as 3.
        assertEquals("3", exchange.query().get("userType"));
        assertEquals("1", server.last(ROLES).form().get("type"));
        assertEquals("7001", server.last(ROLES).form().get("uid"));
        StubServer.Request login = server.last(LOGIN);
        assertEquals("7001", login.form().get("u_id"));
        // The login token is 32 lowercase hex characters, not the host's token.
        assertTrue(login.form().get("token").matches("[0-9a-f]{32}"));
        assertEquals("1", login.form().get("from"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity opens on tab index 0, the sign-in is stored, and the entry screen finishes.
        assertEquals(0, next.getIntExtra("index", -1));
        assertTrue(SharedObj.isLog(activity));
        assertEquals("7001", SharedObj.getUserId(activity));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void severalRolesAskWhichOneSignsIn() {
        server.put(UID, "\"7001\"");
        // With two roles the activity asks which one to use instead of signing in.
        server.put(ROLES, PartnerTests.roles("7001", "王小明", "7002", "王小红"));
        server.put(LOGIN, PartnerTests.user("7002", "2"));

        final HeActivity activity = open(fromHost());
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof RoleDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.dialog_role_gv);
        assertEquals(2, grid.getAdapter().getCount());
        TextView second = (TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_role_name);
        assertEquals("王小红", second.getText().toString());
        // Nothing is sent to login until a role is confirmed.
        assertNull(server.last(LOGIN));

        // Selecting position 1 and pressing confirm signs in as 7002 and closes the dialog.
        grid.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.dialog_role_sure).performClick();
        Intent next = PartnerTests.waitForStarted(activity);

        assertEquals("7002", server.last(LOGIN).form().get("u_id"));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login reply built with "2" leaves the user marked as not elementary.
        assertFalse(SharedObj.isElementary(activity));
    }

    @Test
    public void code400ShowsThePortalTipAndItsButtonLeavesTheApp() {
        // Code 400 on the exchange stops the flow before roles are fetched and shows the portal
        // tip.
        server.put(UID, 400, "未绑定手机号", null);

        HeActivity activity = open(fromHost());
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof TipDialog;
            }
        });
        Dialog tip = ShadowDialog.getLatestDialog();
        String text = ((TextView) tip.findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString();
        assertTrue(text.contains("完善个人资料，认证手机号"));
        assertEquals("尊敬的学生用户您好",
                ((TextView) tip.findViewById(com.belvitro.base.R.id.dialog_tip_tv_title)).getText().toString());
        assertNull(server.last(ROLES));

        // The tip's only button finishes the activity.
        tip.findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedSignInSaysSoAndLeaves() {
        server.put(UID, "\"7001\"");
        server.put(ROLES, PartnerTests.roles("7001", "王小明"));
        // A 500 reply from login leaves the user signed out; the activity toasts and finishes.
        server.put(LOGIN, 500, "账号已停用", null);

        HeActivity activity = open(fromHost());
        // Waiting for the login request first keeps an earlier toast from matching the condition.
        PartnerTests.waitForRequest(server, LOGIN);
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录失败,请稍候重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        assertFalse(SharedObj.isLog(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyRoleListSignsNobodyIn() {
        server.put(UID, "\"7001\"");
        // PartnerTests.roles() with no arguments gives an empty role list.
        server.put(ROLES, PartnerTests.roles());

        HeActivity activity = open(fromHost());
        PartnerTests.waitForRequest(server, ROLES);
        PartnerTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登录失败,请稍候重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // With no role to choose, login is never called and the failure toast is shown.
        assertNull(server.last(LOGIN));
        assertFalse(SharedObj.isLog(activity));
    }

    @Test
    public void hebeiHostSignsInWithoutTheRoleList() {
        server.put("/api/hb/get_user_info", "{\"u_id\":\"8001\"}");
        server.put(LOGIN, PartnerTests.user("8001", "1"));

        // fromapp heczapp selects the Hebei flow; its access_token and open_id extras are posted
        // as access_token and openid.
        HeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HeActivity.class)
                .putExtra("fromapp", "heczapp").putExtra("access_token", "hb-token").putExtra("open_id", "open-1"));
        Intent next = PartnerTests.waitForStarted(activity);

        StubServer.Request hebei = server.last("/api/hb/get_user_info");
        assertEquals("hb-token", hebei.form().get("access_token"));
        assertEquals("open-1", hebei.form().get("openid"));
        // The Hebei endpoint receives fromapp as 1, not the extra's text.
        assertEquals("1", hebei.form().get("fromapp"));
        // Neither Guangxi call is made; login goes straight out with the Hebei uid 8001.
        assertNull(server.last(UID));
        assertNull(server.last(ROLES));
        assertEquals("8001", server.last(LOGIN).form().get("u_id"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
