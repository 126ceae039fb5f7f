/*
 * Drives the video entry activity reached by path routing, against a stub server, and follows it
 * to the player or the pay screen. open navigates by path, takes the intent Robolectric recorded
 * on the application and builds the activity from it. A non-VIP user gets a dialog built from the
 * free-view count, while a VIP user goes straight to a video request. waitUntil is the shared poll
 * loop for the asynchronous steps. The tests check the video id handed to the player, which
 * endpoints were hit or left alone, and whether the entry screen finishes.
 */
package com.belvitro.chinesestudy.play;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.ccplayer.play.PlayMainActivity;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import testsupport.Routes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching a lesson video: /play/playvideo asks the server for the video and opens the
 * player at /ccplayer/play/playmain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WatchLessonVideoTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
        // Every test starts as non-VIP; two tests switch VIP on before opening.
        SharedObj.setUserVip(app, false);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void nonVipSpendsAFreeViewAndThePlayerOpens() {
        // A free-view count of 3 is what the dialog text shows; the decrease endpoint answers with
        // an empty body.
        server.put("/api/video/number", 3);
        server.put("/api/video/decrease", "");
        server.put("/api/materials/getVideo_CC", Collections.singletonMap("ccid", "CC0088"));

        PlayVideoActivity activity = open(ARouter.getInstance().build("/play/playvideo")
                .withString("vid", "88").withString("name", "草原 精讲"));
        final TipDialog dialog = waitForDialog();
        assertEquals("（当前剩余3个）", ((TextView) dialog.findViewById(R.id.dialog_tip_tv_tip)).getText().toString());
        // dialog_tip_tv_one accepts spending a free view.
        dialog.findViewById(R.id.dialog_tip_tv_one).performClick();

        Intent player = waitForStart(PlayMainActivity.class);
        assertEquals("CC0088", player.getStringExtra("videoId"));
        assertEquals("88", server.last("/api/materials/getVideo_CC").field("vid"));
        // The decrease request may arrive after the player is started, so it is polled for on its
        // own.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.last("/api/video/decrease") != null;
            }
        });
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFreeViewLeftOffersPaymentInsteadOfPlaying() {
        // A count of 0 turns the dialog into an offer to buy VIP.
        server.put("/api/video/number", 0);

        PlayVideoActivity activity = open(ARouter.getInstance().build("/play/playvideo")
                .withString("vid", "88").withString("class_type", "课前小练"));
        TipDialog dialog = waitForDialog();
        assertEquals("免费观看机会已用完,是否开通Vip", ((TextView) dialog.findViewById(R.id.dialog_tip_tv_tip)).getText().toString());
        // In this dialog, dialog_tip_tv_two leads to payment.
        dialog.findViewById(R.id.dialog_tip_tv_two).performClick();

        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(TotalPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("com.belvitro.homework.afterclass.AfterClassFragment", pay.getStringExtra("class_type"));
        assertTrue(activity.isFinishing());
        // Declining to play must leave both the video request and the decrease request unsent.
        assertNull(server.last("/api/materials/getVideo_CC"));
        assertNull(server.last("/api/video/decrease"));
    }

    @Test
    public void vipPlaysAHomeworkVideoWithoutCountingViews() {
        SharedObj.setUserVip(app, true);
        server.put("/api/video/homework", Collections.singletonMap("ccid", "CC0099"));

        // For a VIP user, type 2 sends the vid to the homework endpoint as query parameter qrid
        // and skips the count request.
        open(ARouter.getInstance().build("/play/playvideo").withString("vid", "q7").withString("type", "2"));

        Intent player = waitForStart(PlayMainActivity.class);
        assertEquals("CC0099", player.getStringExtra("videoId"));
        assertEquals("q7", server.last("/api/video/homework").query().get("qrid"));
        assertNull(server.last("/api/video/number"));
    }

    @Test
    public void aVideoTheServerRefusesClosesTheScreenWithoutPlayer() {
        SharedObj.setUserVip(app, true);
        // The video request is refused with status 400, and an empty vid is passed.
        server.put("/api/materials/getVideo_CC", 400, "视频不存在", null);

        final PlayVideoActivity activity = open(ARouter.getInstance().build("/play/playvideo").withString("vid", ""));

        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertNotNull(server.last("/api/materials/getVideo_CC"));
        // The refusal must close the screen without starting the player.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Navigating with the application context makes Robolectric record the intent on the
     * application, and the class assertion confirms that the path maps to PlayVideoActivity.
     */
    private PlayVideoActivity open(com.alibaba.android.arouter.facade.Postcard postcard) {
        postcard.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
    }

    private TipDialog waitForDialog() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the latest dialog must be a TipDialog and must
                // already be showing.
                return ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (TipDialog) ShadowDialog.getLatestDialog();
    }

    private Intent waitForStart(final Class<?> activity) {
        // The anonymous Callable cannot assign a captured local, so a one-element array carries
        // the matched intent out.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll removes one recorded intent, and intents for other classes are
                // dropped, so the loop keeps going until the wanted start appears.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && activity.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    /** Lets the io threads answer and runs what they post to the main thread. */
    static void waitUntil(Callable<Boolean> condition) {
        // The deadline is five seconds from the first call, whatever the condition is.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                // Running the main looper before each check lets replies posted from io threads
                // take effect.
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition or from the sleep fails the test as an
            // AssertionError carrying the cause.
            throw new AssertionError(e);
        }
        // Reached only when the deadline passes without the condition holding.
        fail("condition not reached in 5 s");
    }
}
