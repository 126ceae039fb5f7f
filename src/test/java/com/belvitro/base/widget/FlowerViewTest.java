package com.belvitro.base.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FlowerViewTest {

    @Test
    public void aSixWeekMonthAfterAFiveWeekOneGetsItsLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowerView month = new FlowerView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.item_height, "100").build());
        month.setDate(2024, 4, new ArrayList<String>());
        activity.setContentView(month);
        shadowOf(Looper.getMainLooper()).idle();
        int fiveRows = month.getHeight();

        month.setDate(2024, 3, new ArrayList<String>());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fiveRows / 5 * 6, month.getHeight());
    }
}
