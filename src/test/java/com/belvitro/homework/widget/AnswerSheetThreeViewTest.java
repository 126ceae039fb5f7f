/*
 * Checks that AnswerSheetThreeView resizes when its data grows after its first layout. Three
 * answers set the height of one row, and twelve answers must then give exactly three times that
 * height. That means a row holds four or five answers, since 12 needs ceil(12/n) = 3 rows.
 */
package com.belvitro.homework.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class AnswerSheetThreeViewTest {

    @Test
    public void answersLoadedAfterTheFirstLayoutGetTheirRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerSheetThreeView sheet = new AnswerSheetThreeView(activity);
        sheet.setData(Collections.nCopies(3, false));
        activity.setContentView(sheet);
        // Idling the main looper runs the layout pass; before it, getHeight returns 0.
        shadowOf(Looper.getMainLooper()).idle();
        int oneRow = sheet.getHeight();

        sheet.setData(Collections.nCopies(12, true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3 * oneRow, sheet.getHeight());
    }
}
