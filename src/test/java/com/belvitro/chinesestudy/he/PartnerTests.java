package com.belvitro.chinesestudy.he;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belvitro.base.api.BaseApiClient;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testsupport.Routes;

/** What the partner sign-in tests share: the server stand-in, routes, and waiting for Rx io work. */
public final class PartnerTests {

    private PartnerTests() {
    }

    public static StubServer start() {
        StubServer server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(RuntimeEnvironment.getApplication());
        return server;
    }

    public static void stop(StubServer server) {
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    /** Idles the main looper until the condition holds (5 s at most), while io threads answer. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new AssertionError("timed out");
    }

    public static void waitForRequest(final StubServer server, final String path) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last(path) != null;
            }
        });
    }

    /** The next activity the given one starts, once it has started one (5 s at most). */
    public static Intent waitForStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** A role-list record as the partner endpoints answer it: pairs of u_id, u_realname. */
    public static String roles(String... idsAndNames) {
        StringBuilder sb = new StringBuilder("{\"role_list\":[");
        for (int i = 0; i < idsAndNames.length; i += 2) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append("{\"u_id\":\"").append(idsAndNames[i]).append("\",\"u_realname\":\"")
                    .append(idsAndNames[i + 1]).append("\"}");
        }
        return sb.append("]}").toString();
    }

    /** The select_user answer: the signed-in user. */
    public static String user(String uid, String gradeType) {
        return "{\"u_id\":\"" + uid + "\",\"u_gradetype\":\"" + gradeType + "\",\"u_headerimg\":\"h.png\",\"u_source\":\"js\"}";
    }
}
