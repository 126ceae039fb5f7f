package com.belvitro.chinesestudy.totalpay;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.StringListUtils;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/** What the VIP and payment tests share: the server stand-in, routes, waiting for Rx io work. */
public final class PayTests {

    private PayTests() {
    }

    public static StubServer start(Application app) {
        StubServer server = StubServer.start();
        // The VIP centre's correction-privilege tab loads its packages on every pay screen; an
        // answer keeps its error toast from replacing the toast a test waits for.
        server.put("/api/cloudcorrect/getCorrectPirce", "[{\"code\":\"ai_year\",\"price\":\"198\","
                + "\"images\":{\"top\":{\"href\":\"\"},\"bottom\":{\"href\":\"\"}}}]");
        Routes.init(app);
        cameFrom("MainActivity", "HomeNewChineseFragment");
        return server;
    }

    /**
     * The screens the user passed on the way here, as their onResume records them
     * (StringListUtils): the pay screens report where the user came from.
     */
    public static void cameFrom(String... screens) {
        try {
            Field list = StringListUtils.class.getDeclaredField("stringList");
            list.setAccessible(true);
            list.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String screen : screens) {
            StringListUtils.setStringList(screen);
        }
    }

    public static void stop(StubServer server) {
        idle();
        Routes.reset();
        server.shutdown();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (5 s at most), while io threads answer. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    idle();
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    public static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void waitForRequest(final StubServer server, final String path) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last(path) != null;
            }
        });
    }

    /** Navigates to an ARouter path as the app does and returns the Intent it started. */
    public static Intent route(Application app, String path) {
        ARouter.getInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no route for " + path, intent);
        return intent;
    }

    /** A tap as list touch listeners see it: down and up on the view, in screen coordinates. */
    public static void tap(Activity activity, View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + Math.min(v.getHeight() / 2f, 10f);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** ButterKnife takes one click per main-looper pass: runs the looper after the click. */
    public static void click(View v) {
        v.performClick();
        idle();
    }
}
