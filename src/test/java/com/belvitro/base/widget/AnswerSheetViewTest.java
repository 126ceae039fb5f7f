/*
 * Checks that AnswerSheetView measures itself again when it gets a shorter list after its first
 * layout. Twelve items give a height the test treats as three rows. Three items then give a third
 * of that height, and drawing at the new size must also work.
 */
package com.belvitro.base.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.belvitro.base.BaseApplication;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AnswerSheetViewTest {

    @Test
    public void aShorterListAfterLayoutIsMeasuredAgainAndDrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerSheetView sheet = new AnswerSheetView(activity);
        // Twelve items make the three-row height that the test later divides by 3.
        sheet.setData(Collections.nCopies(12, true));
        activity.setContentView(sheet);
        // Runs the pending layout pass so that getHeight reports the measured size.
        shadowOf(Looper.getMainLooper()).idle();
        int threeRows = sheet.getHeight();

        // Three items take up one row.
        sheet.setData(Collections.nCopies(3, false));
        shadowOf(Looper.getMainLooper()).idle();
        // Draws at the new size, which must work after the list has shrunk.
        sheet.draw(new Canvas(Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888)));

        assertEquals(threeRows / 3, sheet.getHeight());
    }
}
