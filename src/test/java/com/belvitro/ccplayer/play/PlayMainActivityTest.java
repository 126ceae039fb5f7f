/*
 * A Robolectric test drives the full-screen player route the way the question screen opens it,
 * then closes the player and checks what comes back over RxBus. setUp hands the application to
 * Routes. tearDown unsubscribes the RxBus listener, takes the activity down through pause, stop
 * and destroy, and resets Routes, so the next test starts clean. The test waits through waitUntil,
 * which alternates running the main looper with short real sleeps. This lets work that the player
 * starts on background threads finish and post its results back.
 */
package com.belvitro.ccplayer.play;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.ccplayer.R;
import com.belvitro.ccplayer.model.AskPlayerEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscription;
import rx.functions.Action1;
import testsupport.Routes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen player as the question screen opens it: it resumes at the handed-in position in
 * landscape and, when closed, hands play state and position back to the question's player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PlayMainActivityTest {
    private Application app;
    private ActivityController<PlayMainActivity> controller;
    /**
     * Kept as a field so tearDown can unsubscribe even when an assertion fails after subscribing.
     */
    private Subscription subscription;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (controller != null) {
            // Pause, stop and destroy run in the order Android uses, so the player releases its
            // resources before the next test.
            controller.pause().stop().destroy();
        }
        Routes.reset();
    }

    @Test
    public void questionVideoResumesInLandscapeAndHandsItsPositionBack() {
        // The extras mark the caller as the question screen and give a resume position of 42000
        // ms.
        ARouter.getInstance().build("/ccplayer/play/playmain")
                .withString("videoId", "CCASK1")
                .withString("name", "老师的讲解")
                .withString("from", "question")
                .withString("type", "1")
                .withLong("currentPosition", 42000)
                .navigation(app);
        // Under Robolectric, navigation only records the started Intent; the test takes it and
        // builds the activity itself, so the route's extras are checked end to end.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayMainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(PlayMainActivity.class, intent).setup();
        final PlayMainActivity activity = controller.get();
        // The player fragment is looked up by its container id because the activity adds it
        // itself.
        final MediaPlayFragment player = (MediaPlayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.play_main_container);

        // the video surface appears: the player checks the network and prepares the video; the spinner hides once it
        // is prepared, and its start comes back from an io thread after that, turning the play button to pause
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        final ImageView play = player.getView().findViewById(R.id.iv_play);
        // Both conditions must hold together: the spinner gone means the video is prepared, and
        // the stop icon means start has come back.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.getView().findViewById(R.id.bufferProgressBar).getVisibility() == View.GONE
                        && shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.smallstop_ic;
            }
        });
        // The question route must request landscape even though the device default is not changed
        // here.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("老师的讲解", ((TextView) player.getView().findViewById(R.id.videoIdText)).getText().toString());

        final List<AskPlayerEvent> handedBack = new ArrayList<>();
        // The subscription must exist before finish, or the event sent while closing would be
        // missed.
        subscription = RxBus.getInstance().toObserverable(AskPlayerEvent.class).subscribe(new Action1<AskPlayerEvent>() {
            @Override
            public void call(AskPlayerEvent event) {
                handedBack.add(event);
            }
        });
        activity.finish();

        // Closing sends exactly one event, carrying the handed-in 42000 ms and the playing state.
        assertEquals(1, handedBack.size());
        assertEquals(42000, handedBack.get(0).getTime());
        assertTrue(handedBack.get(0).isPlaying());
    }

    /**
     * Polls for up to 5 s. Each pass runs the posted main-looper tasks, then checks the condition,
     * so callbacks that background threads post are seen. Any exception from the condition or from
     * sleep becomes an AssertionError, and reaching the deadline fails the test.
     */
    static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // A real 20 ms sleep gives background threads wall-clock time; idling the looper
                // alone would not advance them.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 5 s");
    }
}
