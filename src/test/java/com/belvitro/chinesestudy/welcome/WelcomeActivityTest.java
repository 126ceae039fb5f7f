package com.belvitro.chinesestudy.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;

import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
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

/** A build not signed with the maker's key stops at the signature dialog; the skip button behind it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WelcomeActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        // The certificate a device reads from the APK: here a debug key, not the maker's.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("debug-key".getBytes("UTF-8"))};
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void anotherSignatureShowsSigDialogAndGoesNoFurther() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Idle.until(() -> true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dialog_sig_down) != null);
        assertNull(welcome.findViewById(R.id.iv_welcome));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(server.requests().isEmpty());

        // Closing it leaves the app.
        dialog.findViewById(R.id.dialog_sig_x).performClick();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skipForALoggedOutUserOpensTheLogInScreen() {
        // Starts behind the signature check: onCreate is not run, and isLogin keeps its default,
        // false, as for a user with no session during the ad countdown.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).get();
        welcome.onViewClicked();

        assertEquals(LoginNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
