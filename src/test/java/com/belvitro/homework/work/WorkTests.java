/*
 * Shared helpers for Robolectric screen tests. start and stop bring a stub server up and down, and
 * point the API client and the routes at it. waitUntil polls the main looper with a timeout while
 * background threads answer. Every idle also re-enables ButterKnife's click debouncing, so several
 * performClick calls in one test are not dropped.
 */
package com.belvitro.homework.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.belvitro.base.api.BaseApiClient;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.Routes;

/** What the homework answering / photo / result tests share: the server stand-in, routes, waiting for Rx io work. */
public final class WorkTests {

    private WorkTests() {
    }

    public static StubServer start() {
        StubServer server = StubServer.start();
        // The base URL is set to the server URL without its final character.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(RuntimeEnvironment.getApplication());
        return server;
    }

    public static void stop(StubServer server) {
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        clicksEnabled();
    }

    /** Idles the main looper until the condition holds (5 s at most), while io threads answer. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Polls with a 5000 ms deadline, sleeping 10 ms between checks so background threads can
        // deliver. It idles once more after success so work posted in reaction runs. Exceptions
        // from the condition are wrapped, and a timeout throws AssertionError.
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
        throw new AssertionError("condition not reached");
    }

    public static void waitForRequest(final StubServer server, final String path) {
        waitUntil(() -> server.last(path) != null);
    }

    public static Intent waitForStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is captured through
        // the array instead of being fetched a second time.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** ButterKnife's click debouncing is one static flag re-enabled by a posted runnable. */
    private static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target object is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
