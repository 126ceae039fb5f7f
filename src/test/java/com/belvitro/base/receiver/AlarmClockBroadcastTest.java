/*
 * Drives the rest-reminder receiver directly and watches which activities it starts. With an
 * activity in the foreground, the first alarm opens EyeActivity, which shows its image and closes
 * on OK, and a second alarm on the same day starts nothing. With no activity running, an alarm
 * starts nothing at all.
 */
package com.belvitro.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.belvitro.base.R;
import com.belvitro.base.dialog.EyeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The eye-care rest reminder. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockBroadcastTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void alarmOpensEyeScreenOncePerDayWhileAppInForeground() {
        // A set-up (resumed) activity is what puts the app in the foreground for the receiver.
        ActivityController<Activity> front = Robolectric.buildActivity(Activity.class).setup();

        new AlarmClockBroadcast().onReceive(app, new Intent(app, AlarmClockBroadcast.class));
        // getNextStartedActivity removes the intent it returns, so the later assertNull only sees
        // intents started after this point.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EyeActivity.class.getName(), started.getComponent().getClassName());

        EyeActivity eye = Robolectric.buildActivity(EyeActivity.class, started).setup().get();
        ImageView image = eye.findViewById(R.id.eye_iv);
        // The eye image is expected to have been created from the love_eye_shu mipmap.
        assertEquals(R.mipmap.love_eye_shu, shadowOf(image.getDrawable()).getCreatedFromResId());
        eye.findViewById(R.id.eye_ok).performClick();
        assertTrue(eye.isFinishing());

        // A second alarm on the same day shows nothing.
        new AlarmClockBroadcast().onReceive(app, new Intent(app, AlarmClockBroadcast.class));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Moves the foreground activity to the background at the end of the test.
        front.pause().stop();
    }

    @Test
    public void alarmInBackgroundShowsNothing() {
        // Robolectric gives each test a fresh application, so no activity is running here and the
        // app counts as in the background.
        new AlarmClockBroadcast().onReceive(app, new Intent(app, AlarmClockBroadcast.class));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
