/*
 * Robolectric tests of the push receiver. setUp stores a logged-in session in SharedObj (the log
 * flag, user id 42, a cookie and islogin) and registers an empty logout response. Each test then
 * broadcasts the intent JPush would send for a custom message, with a JSON extras string. Type
 * "19" makes the app call /api/loginapi/check_user_uniq: a 400 answer leads to logout and the
 * login screen, while "ok" leaves the session alone. Type "3" with the local-exit flag set only
 * clears flags.
 */
package com.belvitro.chinesestudy.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import testsupport.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * Push handling. JPush is a remote service that delivers nothing here, so the test sends the
 * app the broadcast JPush would send for a custom message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JPushReceiverTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        SharedObj.setLog(app, true);
        SharedObj.setUserId(app, "42");
        SharedObj.setCookie(app, "PHPSESSID=abc");
        SharedObj.saveBoolean(app, "islogin", true);
        server.put("/api/loginapi/logout", "");
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    private void push(String extras) {
        // The action and extra keys are the ones JPush uses for a custom message. setPackage
        // limits delivery to this app, and idling the main looper runs onReceive before push
        // returns.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        intent.putExtra("cn.jpush.android.MESSAGE", "您的账号已在其他设备登录");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAccountInUseElsewhereIsLoggedOut() throws Exception {
        server.put("/api/loginapi/check_user_uniq", 400, "账号已在其他设备登录", null);
        push("{\"type\":\"19\"}");
        // The uniqueness check and the logout run as network requests, so the test polls until the
        // logout arrives at the server.
        Idle.until(() -> server.last("/api/loginapi/logout") != null);

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets the extra "again", which marks a forced re-login.
        assertEquals("again", login.getStringExtra("again"));
        assertFalse(SharedObj.isLog(app));
        assertEquals("", SharedObj.getCookie(app));
        // The default passed here is true, so false proves that islogin was actually stored as
        // false.
        assertFalse(SharedObj.getBoolean(app, "islogin", true));
    }

    @Test
    public void anAccountOnlyHereStaysLoggedIn() throws Exception {
        server.put("/api/loginapi/check_user_uniq", "ok");
        push("{\"type\":\"19\"}");
        // Once the check has been received, the sleep and the idle give its "ok" response time to
        // be handled, so a missing logout is not merely a logout that has not happened yet.
        Idle.until(() -> server.last("/api/loginapi/check_user_uniq") != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(server.last("/api/loginapi/logout"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(SharedObj.isLog(app));
    }

    @Test
    public void aLogoutPushAfterLoggingOutHereOnlyResetsTheFlag() {
        // Marks the session as already exited on this device before the type "3" push arrives.
        SharedObj.setLocalExit(app, true);
        push("{\"type\":\"3\"}");

        assertFalse(SharedObj.isLocalExit(app));
        assertFalse(SharedObj.isBackstage(app));
        assertTrue(SharedObj.isLog(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
