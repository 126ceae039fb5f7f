/*
 * Covers the forgotten-password screen. The test sends an SMS code through the picture-code dialog
 * and sets a new password, then checks three failures: a server refusal, a server error and a
 * short password. setUp marks the user as logged in before building the activity, so each test can
 * tell whether a reset ended the session. Requests are checked on the StubServer, and on-screen
 * results through the tip view, toasts and isFinishing.
 */
package com.belvitro.chinesestudy.login.forget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.App;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/** A new password with an SMS code, asked for behind the picture code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ForgetActivityTest {

    private StubServer server;
    private Application app;
    private ForgetActivity forget;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // Starts every test logged in. Success must clear this state, while every failure must
        // leave it set.
        SharedObj.setLog(app, true);
        // Built after the server and Routes are set up, so the screen's requests reach the stub.
        forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /**
     * Sets the text directly on the EditText. No key events are sent.
     */
    private void type(int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    /**
     * Reads the tip view, where the screen shows both local validation messages and mapped server
     * errors.
     */
    private String tip() {
        return ((TextView) forget.findViewById(R.id.activity_forget_tv_tip)).getText().toString();
    }

    @Test
    public void theCodeIsSentAndTheNewPasswordSet() throws Exception {
        server.put("/api/loginapi/newSendMessage", null);
        server.put("/api/loginapi/forget_pwd", null);
        type(R.id.activity_forget_et_phone, "13800000000");
        Idle.click(forget.findViewById(R.id.activity_forget_tv_send));
        // Tapping send opens the picture-code dialog. Its input is sent as "number", as asserted
        // below.
        Dialog picture = ShadowDialog.getLatestDialog();
        ((EditText) picture.findViewById(R.id.dialog_verification_et)).setText("k7p2");
        picture.findViewById(R.id.dialog_verification_tv_two).performClick();
        TextView send = (TextView) forget.findViewById(R.id.activity_forget_tv_send);
        // The send button turning disabled is the sign that the code request came back.
        Idle.until(() -> !send.isEnabled());
        StubServer.Request code = server.last("/api/loginapi/newSendMessage");
        assertEquals("13800000000", code.form().get("phone"));
        // The code request carries type "2" in this flow.
        assertEquals("2", code.form().get("type"));
        assertEquals("k7p2", code.form().get("number"));

        type(R.id.activity_forget_et_auth, "8642");
        type(R.id.activity_forget_et_pwd, "newpass1");
        Idle.click(forget.findViewById(R.id.activity_forget_tv_sure));
        Idle.until(() -> forget.isFinishing());

        StubServer.Request sent = server.last("/api/loginapi/forget_pwd");
        assertEquals("13800000000", sent.form().get("phone"));
        assertEquals("newpass1", sent.form().get("new_pwd"));
        assertEquals("8642", sent.form().get("check_code"));
        // The success toast is shown and the screen finishes only when forget_pwd succeeds.
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // The old session ends: the user logs in again with the new password.
        assertFalse(SharedObj.isLog(app));
    }

    @Test
    public void aWrongCodeIsShownAndTheScreenStays() throws Exception {
        // A 401 with a server message. The tip then shows a fixed text that differs from that
        // message.
        server.put("/api/loginapi/forget_pwd", 401, "验证码查询失败", null);
        type(R.id.activity_forget_et_phone, "13800000000");
        type(R.id.activity_forget_et_auth, "1111");
        type(R.id.activity_forget_et_pwd, "newpass1");
        Idle.click(forget.findViewById(R.id.activity_forget_tv_sure));
        Idle.until(() -> "验证码错误".equals(tip()));
        assertFalse(forget.isFinishing());
        assertTrue(SharedObj.isLog(app));
    }

    @Test
    public void aFailedResetIsNotTakenForSuccess() throws Exception {
        server.put("/api/loginapi/forget_pwd", 500, "系统繁忙", null);
        type(R.id.activity_forget_et_phone, "13800000000");
        type(R.id.activity_forget_et_auth, "8642");
        type(R.id.activity_forget_et_pwd, "newpass1");
        Idle.click(forget.findViewById(R.id.activity_forget_tv_sure));
        Idle.until(() -> server.last("/api/loginapi/forget_pwd") != null);
        // Once the request is seen, the test waits 300 ms more, so a success path taken by mistake
        // would have time to finish the screen before the asserts.
        long end = System.currentTimeMillis() + 300;
        Idle.until(() -> System.currentTimeMillis() > end);
        assertFalse(forget.isFinishing());
        assertTrue(SharedObj.isLog(app));
    }

    @Test
    public void aShortPasswordIsRefused() throws Exception {
        type(R.id.activity_forget_et_phone, "13800000000");
        type(R.id.activity_forget_et_auth, "8642");
        // A three-character password is refused before any request, so forget_pwd is never
        // recorded.
        type(R.id.activity_forget_et_pwd, "abc");
        Idle.click(forget.findViewById(R.id.activity_forget_tv_sure));
        assertEquals("*密码格式不正确", tip());
        assertNull(server.last("/api/loginapi/forget_pwd"));
    }
}
