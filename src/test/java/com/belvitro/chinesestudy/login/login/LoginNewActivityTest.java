/*
 * Drives LoginNewActivity through phone and password login. A role list opens a dialog where a
 * role is picked before select_user. An account without a class gets ClassChangeDialg, either to
 * pick a grade or to search a class by phone. The tests also cover a wrong password, a missing
 * agreement and a failed role choice. Each test sets StubServer answers, taps through the views
 * with Idle, and checks the recorded forms, the stored SharedObj values and the next started
 * activity.
 */
package com.belvitro.chinesestudy.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.utils.DeviceIdUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.AspireAesMulti;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.main.dialog.ClassChangeDialg;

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

/** Log in with phone and password; the account has two roles, the student is chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LoginNewActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /**
     * Builds a fresh activity on each call and fills it in. Nothing is sent until the login view
     * is clicked.
     */
    private LoginNewActivity fill(String phone, String pwd, boolean agreed) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.login_button)).setChecked(agreed);
        return login;
    }

    @Test
    public void logInChoosesTheStudentRoleAndOpensTheMainScreen() throws Exception {
        // Two users, with 7 at position 0 and 1001 at position 1. The click on position 1 below is
        // why select_user must get 1001.
        server.put("/api/loginapi/login_change_v2", "{\"types\":2,\"users\":[{\"u_id\":\"7\",\"u_realname\":\"王老师\"},"
                + "{\"u_id\":\"1001\",\"u_realname\":\"小明\"}]}");
        server.put("/api/loginapi/select_user", "{\"u_id\":\"1001\",\"u_gradetype\":\"1\",\"u_headerimg\":\"h.png\"}");
        LoginNewActivity login = fill("13800000000", "abc123", true);

        Idle.click(login.findViewById(R.id.activity_login_tv_login));
        // The role dialog appears only after login_change_v2 answers, so the test waits for a
        // showing dialog.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog roles = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) roles.findViewById(R.id.dialog_role_recy);
        // Adapter position 1 picks the second user.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        roles.findViewById(R.id.dialog_role_next).performClick();
        Idle.until(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        StubServer.Request sent = server.last("/api/loginapi/login_change_v2");
        // The number goes AES-encoded, the password as its MD5.
        assertEquals(AspireAesMulti.getBase64("13800000000"), sent.form().get("phone"));
        // Rules out a match in which the phone field was just the plain number.
        assertTrue(!"13800000000".equals(sent.form().get("phone")));
        assertEquals(DeviceIdUtil.getMD5("abc123", false), sent.form().get("passwd"));
        assertEquals("1001", server.last("/api/loginapi/select_user").form().get("u_id"));
        assertTrue(SharedObj.isLog(app));
        assertEquals("1001", SharedObj.getUserId(app));
        // The stored number is the plain phone, not the encoded value that was sent.
        assertEquals("13800000000", SharedObj.getUserNum(app));
        // u_gradetype "1" in the select_user answer makes isElementary true.
        assertTrue(SharedObj.isElementary(app));
    }

    @Test
    public void aWrongPasswordIsShownUnderTheFields() throws Exception {
        // Unlike the forget screen, the tip here shows the server's message exactly as sent.
        server.put("/api/loginapi/login_change_v2", 401, "密码错误", null);
        LoginNewActivity login = fill("13800000000", "abc123", true);
        Idle.click(login.findViewById(R.id.activity_login_tv_login));
        TextView tip = (TextView) login.findViewById(R.id.activity_login_tv_tipaccount);
        Idle.until(() -> "密码错误".equals(tip.getText().toString()));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutTheAgreementNothingIsSent() throws Exception {
        LoginNewActivity login = fill("13800000000", "abc123", false);
        Idle.click(login.findViewById(R.id.activity_login_tv_login));
        // Without the agreement, the tip shows the login_agreement string and no request is made.
        assertEquals(login.getString(R.string.login_agreement),
                ((TextView) login.findViewById(R.id.activity_login_tv_tipaccount)).getText().toString());
        assertNull(server.last("/api/loginapi/login_change_v2"));
    }

    @Test
    public void anAccountWithoutAClassChoosesItsGrade() throws Exception {
        // Code 100001 with a u_id in the data marks an account without a class. It opens
        // ClassChangeDialg instead of the role dialog.
        server.put("/api/loginapi/login_change_v2", 100001, "", "{\"code\":\"100001\",\"u_id\":\"1001\"}");
        LoginNewActivity login = fill("13800000000", "abc123", true);
        Idle.click(login.findViewById(R.id.activity_login_tv_login));
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof ClassChangeDialg && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog classes = ShadowDialog.getLatestDialog();
        // Picks grade3, then takes the no-class path. The grade's name becomes common_grade, and
        // u_id comes from the 100001 data.
        classes.findViewById(R.id.grade3).performClick();
        classes.findViewById(R.id.dialog_change_class_text_next_no).performClick();
        Idle.until(() -> server.last("/api/loginapi/updateUserClassInfo") != null);
        StubServer.Request sent = server.last("/api/loginapi/updateUserClassInfo");
        assertEquals("三年级", sent.form().get("common_grade"));
        assertEquals("1001", sent.form().get("u_id"));
    }

    @Test
    public void aFailedRoleChoiceDoesNotLogIn() throws Exception {
        server.put("/api/loginapi/login_change_v2", "{\"types\":2,\"users\":[{\"u_id\":\"1001\",\"u_realname\":\"小明\"}]}");
        // The role is chosen but select_user fails, so the login state must stay unset and no
        // screen may start.
        server.put("/api/loginapi/select_user", 500, "系统繁忙", null);
        LoginNewActivity login = fill("13800000000", "abc123", true);
        Idle.click(login.findViewById(R.id.activity_login_tv_login));
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Next is pressed on a dialog that lists only one role.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_role_next).performClick();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(SharedObj.isLog(app));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aClassFromAnEarlierSearchIsNotSent() throws Exception {
        // The same class-less start. The first class search answers tg_id 31.
        server.put("/api/loginapi/login_change_v2", 100001, "", "{\"code\":\"100001\",\"u_id\":\"1001\"}");
        server.put("/api/loginapi/getclass_change", "[{\"tg_id\":\"31\",\"g_name\":\"三年级\",\"c_name\":\"1班\"}]");
        LoginNewActivity login = fill("13800000000", "abc123", true);
        Idle.click(login.findViewById(R.id.activity_login_tv_login));
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof ClassChangeDialg && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog classes = ShadowDialog.getLatestDialog();
        // The yes radio switches the dialog to searching classes by phone number.
        classes.findViewById(R.id.dialog_change_class_radio_yes).performClick();
        EditText phone = (EditText) classes.findViewById(R.id.dialog_change_class_search_text);
        android.support.v7.widget.RecyclerView grid = (android.support.v7.widget.RecyclerView) classes.findViewById(R.id.dialog_change_class_recy);
        phone.setText("13911110000");
        classes.findViewById(R.id.dialog_change_class_search_image).performClick();
        Idle.until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        // Selects the first result, class 31, so a pick exists before the second search.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recy_change_class_text).performClick();

        // The route's answer is replaced, so the second search returns a different class, 47.
        server.put("/api/loginapi/getclass_change", "[{\"tg_id\":\"47\",\"g_name\":\"三年级\",\"c_name\":\"2班\"}]");
        phone.setText("13922220000");
        classes.findViewById(R.id.dialog_change_class_search_image).performClick();
        // Waits until the row shows g_name followed by c_name of the new answer, which proves the
        // list was redrawn.
        Idle.until(() -> "三年级2班".equals(((TextView) grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.recy_change_class_text)).getText().toString()));
        // The pick from the earlier list must not carry over. Next gives the choose-grade toast
        // and sends no update.
        classes.findViewById(R.id.dialog_change_class_text_next_yes).performClick();
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/loginapi/updateUserClassInfo"));
    }
}
