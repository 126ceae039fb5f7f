package com.belvitro.shopping;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

/**
 * Helpers of the shop tests: waiting for answers of the server stand-in, routing, reading views.
 */
public final class ShopTests {

    private static final Gson GSON = new Gson();

    private ShopTests() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds; answers come back on io threads. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                idle();
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Navigates as the app does and returns the Intent ARouter started. */
    public static Intent route(Application app, String path) {
        ARouter.getInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no route for " + path, intent);
        return intent;
    }

    /**
     * Taps a view and lets the main looper run: ButterKnife ignores a second click until the
     * looper has run once after the first.
     */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** A tap on a list row as item-touch listeners see it: down and up on the row. */
    public static void tap(android.support.v7.widget.RecyclerView list, View row) {
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A server record turned into the app's bean, as Gson does for an answer. */
    public static <T> T bean(Object record, Class<T> type) {
        return GSON.fromJson(GSON.toJson(record), type);
    }
}
