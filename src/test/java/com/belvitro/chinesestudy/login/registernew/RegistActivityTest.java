/*
 * Covers the registration screen: phone, SMS code, password and agreement checkbox, then the next
 * button. A valid entry posts register_change_fast, then select_user for the returned u_id, stores
 * the login and starts MainActivity. An empty code and a short phone are refused locally, with
 * nothing sent and the button left enabled. A server refusal disables the button while the request
 * runs and enables it again afterwards.
 */
package com.belvitro.chinesestudy.login.registernew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;
import com.belvitro.chinesestudy.main.MainActivity;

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

/** Register with phone, SMS code and password; an empty field is refused before anything is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RegistActivityTest {

    private StubServer server;
    private Application app;
    private RegistActivity regist;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /**
     * Sets field text directly, with no key events.
     */
    private void type(int id, String text) {
        ((EditText) regist.findViewById(id)).setText(text);
    }

    /**
     * The tip view under the password field shows the local validation messages.
     */
    private String tip() {
        return ((TextView) regist.findViewById(R.id.activity_regist_tv_tippwd)).getText().toString();
    }

    @Test
    public void registeringSignsTheNewStudentInAndOpensTheMainScreen() throws Exception {
        // Registration returns u_id 2002, and select_user is set up for the same id.
        server.put("/api/loginapi/register_change_fast", "{\"u_id\":\"2002\"}");
        server.put("/api/loginapi/select_user", "{\"u_id\":\"2002\",\"u_gradetype\":\"1\",\"u_headerimg\":\"\"}");
        type(R.id.activity_regist_et_phone, "13900001234");
        type(R.id.activity_regist_et_auth, "5566");
        type(R.id.activity_regist_et_pwd, "secret1");
        ((CheckBox) regist.findViewById(R.id.regist_button)).setChecked(true);

        Idle.click(regist.findViewById(R.id.activity_regist_tv_next));
        // The main screen start is looked for on the application, not on the activity.
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        StubServer.Request sent = server.last("/api/loginapi/register_change_fast");
        assertEquals("13900001234", sent.form().get("phone"));
        assertEquals("5566", sent.form().get("check_code"));
        assertEquals("secret1", sent.form().get("passwd"));
        // uname is a fixed prefix plus the last four digits of the phone: 13900001234 gives the
        // suffix 1234.
        assertEquals("同学1234", sent.form().get("uname"));
        assertEquals("2002", server.last("/api/loginapi/select_user").form().get("u_id"));
        assertTrue(SharedObj.isLog(app));
        assertEquals("2002", SharedObj.getUserId(app));
        // The main screen greets a first registration once.
        assertTrue(SharedObj.isFirstRegist());
    }

    @Test
    public void anEmptyCodeIsRefusedAndNothingIsSent() throws Exception {
        type(R.id.activity_regist_et_phone, "13900001234");
        type(R.id.activity_regist_et_pwd, "secret1");
        ((CheckBox) regist.findViewById(R.id.regist_button)).setChecked(true);

        Idle.click(regist.findViewById(R.id.activity_regist_tv_next));

        // An empty code is refused before any request is made.
        assertEquals("*验证码不能为空", tip());
        assertNull(server.last("/api/loginapi/register_change_fast"));
        // A local refusal never disables the button.
        assertTrue(regist.findViewById(R.id.activity_regist_tv_next).isEnabled());
    }

    @Test
    public void aShortPhoneIsRefusedAndTheButtonStaysUsable() throws Exception {
        // A four-digit phone fails the phone check.
        type(R.id.activity_regist_et_phone, "1390");
        type(R.id.activity_regist_et_auth, "5566");
        type(R.id.activity_regist_et_pwd, "secret1");
        ((CheckBox) regist.findViewById(R.id.regist_button)).setChecked(true);

        Idle.click(regist.findViewById(R.id.activity_regist_tv_next));

        assertEquals("*请输入正确的手机号", tip());
        assertNull(server.last("/api/loginapi/register_change_fast"));
        assertTrue(regist.findViewById(R.id.activity_regist_tv_next).isEnabled());
    }

    @Test
    public void aRefusedRegistrationIsShownAndTheButtonWorksAgain() throws Exception {
        // A 401 whose message must appear in regist_text_auth, not in the tip view.
        server.put("/api/loginapi/register_change_fast", 401, "验证码错误", null);
        type(R.id.activity_regist_et_phone, "13900001234");
        type(R.id.activity_regist_et_auth, "0000");
        type(R.id.activity_regist_et_pwd, "secret1");
        ((CheckBox) regist.findViewById(R.id.regist_button)).setChecked(true);

        Idle.click(regist.findViewById(R.id.activity_regist_tv_next));
        // The button is disabled straight after the tap, while the request is pending.
        assertFalse(regist.findViewById(R.id.activity_regist_tv_next).isEnabled());
        TextView auth = (TextView) regist.findViewById(R.id.regist_text_auth);
        // The failure arrives asynchronously, so the test waits for the server message in the code
        // field's text view.
        Idle.until(() -> "验证码错误".equals(auth.getText().toString()));
        // The button is enabled again once the refusal has been handled, so the user can retry.
        assertTrue(regist.findViewById(R.id.activity_regist_tv_next).isEnabled());
        assertNull(server.last("/api/loginapi/select_user"));
        assertFalse(SharedObj.isLog(app));
    }
}
