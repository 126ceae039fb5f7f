/*
 * Covers the settings activity and the screens it leads to, against a stub server with a signed-in
 * user seeded in SharedObj. Navigation is followed by taking the intent Robolectric recorded and
 * building the next activity from it, so a whole chain runs inside one test. The tests check that
 * local validation refuses bad input before anything is sent, and they check the fields of each
 * successful request. A password change, a phone change or a logout must end at the login screen
 * with the stored login cleared. The update check must download the file when a newer version is
 * offered and toast when it is not.
 */
package com.belvitro.chinesestudy.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import testsupport.Idle;
import com.belvitro.chinesestudy.my.change.phone.ChangePhoneActivity;
import com.belvitro.chinesestudy.my.change.pwd.ChangePwdActivity;

import java.io.File;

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

/** Settings: changing the phone or the password (an empty field is refused), checking for an update, logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // The seeded login: the phone number shows up on the change-password screen and in the SMS
        // request, and the logout test expects the flag, cookie and user id to be cleared.
        SharedObj.setLog(app, true);
        SharedObj.setUserId(app, "42");
        SharedObj.setUserNum(app, "13800000000");
        SharedObj.setCookie(app, "PHPSESSID=abc");
        // Logout answers with an empty body and updatePwd with none; routes used by only one test
        // are registered inside that test.
        server.put("/api/loginapi/logout", "");
        server.put("/api/center/updatePwd", null);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /** As the my tab opens it. */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
    }

    /**
     * Asserts that the recorded next activity has the expected class, then builds it from that
     * same intent so its extras carry over.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passwordIsChangedThroughAccountSecurity() throws Exception {
        SettingActivity settings = open();
        Idle.click(settings.findViewById(R.id.activity_setting_ll_security));
        SecurityActivity security = follow(settings, SecurityActivity.class);
        Idle.click(security.findViewById(R.id.activity_security_ll_pwd));
        ChangePwdActivity change = follow(security, ChangePwdActivity.class);
        // The current phone shown here is the number seeded in setUp.
        assertEquals("13800000000", text(change, R.id.activity_changepwd_tv_nowPhone));

        // The code is still empty: refused, nothing is sent.
        ((EditText) change.findViewById(R.id.activity_changepwd_et_newpwd)).setText("abc12345");
        Idle.click(change.findViewById(R.id.activity_changepwd_tv_sure));
        // Checked with no wait in between, because the refusal is shown straight away on click.
        assertEquals("验证码不能为空", text(change, R.id.activity_changepwd_tv_tipauth));
        assertEquals(View.VISIBLE, change.findViewById(R.id.activity_changepwd_tv_tipauth).getVisibility());
        assertNull(server.last("/api/center/updatePwd"));

        ((EditText) change.findViewById(R.id.activity_changepwd_et_auth)).setText("2468");
        Idle.click(change.findViewById(R.id.activity_changepwd_tv_sure));
        // The screen finishes only after updatePwd has been answered, so waiting for it also waits
        // for the request.
        Idle.until(() -> change.isFinishing());
        StubServer.Request sent = server.last("/api/center/updatePwd");
        assertEquals("abc12345", sent.form().get("new_pwd"));
        // The typed password and code go in new_pwd and send_num.
        assertEquals("2468", sent.form().get("send_num"));
        // The new password needs a new login.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // A successful password change clears the logged-in flag as well as opening the login
        // screen.
        assertFalse(SharedObj.isLog(app));
    }

    @Test
    public void phoneIsChangedAfterTheCaptchaAndTheSmsCode() throws Exception {
        // Both routes are needed only here: one for the SMS code and one for the phone change.
        server.put("/api/loginapi/newSendMessage", null);
        server.put("/api/center/updatePhone", "{\"stu_\":\"1\",\"tea_\":\"0\"}");
        // Built without an explicit intent; the phone it sends the code to comes from the number
        // seeded in SharedObj.
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // The captcha is passed by a person; its ticket asks the server for the SMS code.
        Idle.click(change.findViewById(R.id.activity_changephone_tv_send));
        Idle.until(() -> server.last("/api/loginapi/newSendMessage") != null);
        StubServer.Request sms = server.last("/api/loginapi/newSendMessage");
        assertEquals("13800000000", sms.form().get("phone"));
        // Only the presence of a non-empty ticket is checked, not its value.
        assertFalse(sms.form().get("ticket").isEmpty());

        ((EditText) change.findViewById(R.id.activity_changephone_et_newphone)).setText("13900000000");
        ((EditText) change.findViewById(R.id.activity_changephone_et_auth)).setText("1357");
        Idle.click(change.findViewById(R.id.activity_changephone_tv_sure));
        // The stored phone number changing to the new one is the sign that updatePhone succeeded;
        // the login screen is expected right after.
        Idle.until(() -> "13900000000".equals(SharedObj.getUserNum(app)));
        // The SMS code travels as send_num_, with a trailing underscore, unlike the password
        // form's send_num.
        assertEquals("1357", server.last("/api/center/updatePhone").form().get("send_num_"));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPasswordOfFiveCharactersIsRefused() throws Exception {
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.activity_changepwd_et_auth)).setText("2468");
        ((EditText) change.findViewById(R.id.activity_changepwd_et_newpwd)).setText("abc12");
        Idle.click(change.findViewById(R.id.activity_changepwd_tv_sure));
        assertEquals("密码格式不正确", text(change, R.id.activity_changepwd_tv_tippwd));
        assertNull(server.last("/api/center/updatePwd"));
    }

    @Test
    public void loggingOutClearsTheUserAndOpensTheLogin() throws Exception {
        SettingActivity settings = open();
        Idle.click(settings.findViewById(R.id.activity_setting_tv_logout));
        // dialog_tip_tv_one confirms the logout; the next test uses dialog_tip_tv_two to cancel
        // it.
        Idle.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_one));

        // Finishing, opening the login and clearing the stored user happen on the click itself;
        // only the logout request is awaited afterwards.
        assertTrue(settings.isFinishing());
        assertEquals(LoginNewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedObj.isLog(app));
        // Cookie and user id become empty strings, not null.
        assertEquals("", SharedObj.getCookie(app));
        assertEquals("", SharedObj.getUserId(app));
        Idle.until(() -> server.last("/api/loginapi/logout") != null);
        // The stub records the method, and logout must be sent as a GET.
        assertEquals("GET", server.last("/api/loginapi/logout").method);
    }

    @Test
    public void cancellingTheLogoutKeepsTheUser() throws Exception {
        SettingActivity settings = open();
        Idle.click(settings.findViewById(R.id.activity_setting_tv_logout));
        Idle.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_two));
        assertFalse(settings.isFinishing());
        assertTrue(SharedObj.isLog(app));
        // Cancelling starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServer() throws Exception {
        // putRaw serves the nine bytes of APK-BYTES as a plain file, which is why the wait below
        // expects a file length of 9.
        server.putRaw("/apk/yuwen.apk", "APK-BYTES");
        // Version 102 against the 101 the app reports counts as newer, and upgrade_url points back
        // to this stub server. In the Java literal, the sequence of four backslashes and n becomes
        // a two-backslash escape in the JSON, so the parsed text holds a backslash followed by n.
        server.put("/api/upgrade/checkupdatefive", "{\"version\":\"102\",\"must\":\"0\",\"upworld\":\"修复问题\\\\n新增功能\","
                + "\"upgrade_url\":\"" + server.url() + "apk/yuwen.apk\"}");
        SettingActivity settings = open();
        Idle.click(settings.findViewById(R.id.ll_checkupdate));
        // The download lands in the external cache dir when there is one, else in the internal
        // cache, under a fixed file name.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, "语文同步学.apk");
        Idle.until(() -> apk.length() == 9);
        // versionnum is read from the query string, not from a form body.
        assertEquals("101", server.last("/api/upgrade/checkupdatefive").query().get("versionnum"));
    }

    @Test
    public void theSameVersionIsNotDownloaded() throws Exception {
        // A version equal to the reported 101 with an empty url must lead only to the up-to-date
        // toast.
        server.put("/api/upgrade/checkupdatefive", "{\"version\":\"101\",\"must\":\"0\",\"upworld\":\"\",\"upgrade_url\":\"\"}");
        SettingActivity settings = open();
        Idle.click(settings.findViewById(R.id.ll_checkupdate));
        Idle.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
