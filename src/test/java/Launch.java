/*
 * Runs the app under Robolectric against a StubServer seeded from a JSON file and walks through at
 * most six screens, printing each screen's visible texts. run picks the first intent: either the
 * launcher activity or the screen that screenClass resolves from -Dscreen. It builds that
 * activity, lets the main looper run, and prints the screen with show. The next activity the app
 * starts becomes the next screen. If the log in screen starts nothing, logIn fills in the form
 * once and the loop waits again. The server is shut down in finally, whether the walk ends
 * normally or throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Starts the app in Robolectric against the server stand-in (seed: stubs/server/seed.json, one student, not a
 * VIP): WelcomeActivity as the launcher starts it, then the app's own navigation, printing each screen's visible
 * texts. -Dscreen=<route or Activity simple name> starts there instead (behind the signature check); the log in
 * screen logs in with -Dphone / -Dpassword (default: the seeded student). Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Kept so the logger (and its level) stays: the stand-in's per-request log would hide the screens. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    /**
     * Set at the start of run. screenClass and next both read it, so they only work once run has
     * started.
     */
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Lowered before the server starts, so its first requests are already quiet.
        SERVER_LOG.setLevel(Level.WARNING);
        // A device knows the certificate an APK is signed with; Robolectric has none, so this build's (a debug key,
        // not the maker's) is given to the package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("debug-key-of-this-build".getBytes("UTF-8"))};
        StubServer server = StubServer.start().seed(System.getProperty("seed", "stubs/server/seed.json"));
        try {
            String screen = System.getProperty("screen", "");
            Intent intent;
            // An empty -Dscreen starts the app as the launcher does. The MAIN/LAUNCHER activity of
            // the package is resolved, and its component is then set explicitly, because the loop
            // below needs a class name.
            if (screen.isEmpty()) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                intent = new Intent(intent).setComponent(
                        app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
            } else {
                intent = new Intent(app, screenClass(screen));
                // Starting directly at MainActivity skips log in, so the stored state is first
                // marked as logged in with user id 1001.
                if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    SharedObj.setLog(app, true);
                    SharedObj.setUserId(app, "1001");
                }
            }
            boolean loggedIn = false;
            // Ends after six screens, or as soon as no next screen starts within 3.5 seconds. For
            // example, launcher, then log in, then main takes three rounds if each screen starts
            // the next one.
            for (int n = 0; n < 6 && intent != null; n++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                idle(1500);
                show(activity);
                intent = next(3500);
                // loggedIn allows a single log in attempt. If the attempt fails and nothing
                // starts, next returns null and the walk ends instead of retrying.
                if (intent == null && activity instanceof LoginNewActivity && !loggedIn) {
                    loggedIn = true;
                    logIn(activity);
                    intent = next(3500);
                }
            }
        } finally {
            server.shutdown();
        }
    }

    /**
     * Names starting with / are ARouter paths; LogisticsCenter.completion fills in the postcard's
     * destination class from the route table. Any other name matches each declared activity whose
     * class name ends with "." plus that name.
     */
    private Class<?> screenClass(String screen) throws Exception {
        if (screen.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(screen);
            LogisticsCenter.completion(postcard);
            return postcard.getDestination();
        }
        String found = null;
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The app's own package first (other modules have a MainActivity too).
            if (info.name.endsWith("." + screen) && (found == null || info.name.startsWith(app.getPackageName() + "."))) {
                // A match from the app's own package replaces any earlier match, and among several
                // such matches the last one wins. A match from another package is kept only while
                // nothing has been found yet.
                found = info.name;
            }
        }
        if (found == null) {
            // An unknown name fails here, before any activity is built.
            throw new IllegalArgumentException("no screen " + screen);
        }
        return Class.forName(found);
    }

    /**
     * Phone and password come from -Dphone and -Dpassword, falling back to the defaults shown. The
     * login_button check box is set before the tap on activity_login_tv_login, and run then waits
     * for whatever screen the log in starts.
     */
    private void logIn(Activity login) throws Exception {
        String phone = System.getProperty("phone", "13800000000");
        ((EditText) login.findViewById(R.id.activity_login_et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_et_pwd)).setText(System.getProperty("password", "123456"));
        ((CheckBox) login.findViewById(R.id.login_button)).setChecked(true);
        System.out.println("  (log in as " + phone + ")");
        login.findViewById(R.id.activity_login_tv_login).performClick();
    }

    private void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
        // Only the most recent dialog is checked, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        // The latest toast text is not cleared between screens, so a toast raised on an earlier
        // screen can be printed again here.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // texts skips ViewPagers, so each bottom tab is clicked instead. The page shown is taken
        // from the adapter's getItem at the pager's current index, and the tab's label is printed
        // with it.
        if (activity instanceof MainActivity) {
            ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_main_vp);
            int[] tabs = {R.id.main_rb_home, R.id.main_rb_homework, R.id.main_rb_shopping, R.id.main_rb_my};
            for (int tab : tabs) {
                activity.findViewById(tab).performClick();
                idle(1000);
                View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
                System.out.println("   tab " + ((TextView) activity.findViewById(tab)).getText() + ": " + texts(page));
            }
        }
    }

    /** The texts of the views that are shown (a ViewPager only by its current page, printed per tab). */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A null, invisible or gone view yields nothing, and neither do its children, since the
        // walk stops here.
        if (view == null || view.getVisibility() != View.VISIBLE || view instanceof ViewPager) {
            return out;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // An EditText prints its text, or its hint when empty, in square brackets. Any other
            // TextView is printed only when it has text. Views without text fall back to their
            // content description in angle brackets.
            out.add("[" + (edit.length() > 0 ? edit.getText() : edit.getHint()) + "]");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            out.add("<" + view.getContentDescription() + ">");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Polls about every 50 ms. An intent without a component is consumed and dropped. The first
     * one with a component is returned; if none comes before millis run out, the result is null.
     */
    private Intent next(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            idle(50);
        }
        return null;
    }

    /**
     * The looper always runs at least once, even for 0 ms. The 20 ms sleep between runs gives
     * background threads time to post their answers to the main thread.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
