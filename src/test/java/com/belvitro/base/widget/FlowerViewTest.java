/*
 * Checks FlowerView's month grid: its height has to follow the number of week rows, and the flower
 * image has to fill its cell on a screen wider than the design. The first test changes the month
 * after the first layout and compares heights. The second test renders one month into a real
 * bitmap and compares pixels at opposite corners of the first flower's place.
 */
package com.belvitro.base.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FlowerViewTest {

    @Test
    public void aSixWeekMonthAfterAFiveWeekOneGetsItsLastRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowerView month = new FlowerView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.item_height, "100").build());
        // The test treats month 4 of 2024 as a five-row month and month 3 as a six-row month.
        month.setDate(2024, 4, new ArrayList<String>());
        activity.setContentView(month);
        shadowOf(Looper.getMainLooper()).idle();
        int fiveRows = month.getHeight();

        month.setDate(2024, 3, new ArrayList<String>());
        shadowOf(Looper.getMainLooper()).idle();

        // The height per row stays the same while the number of rows goes from five to six; for
        // example, 500 becomes 100 per row and then 600.
        assertEquals(fiveRows / 5 * 6, month.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1440dp-h2560dp-mdpi")
    public void theWholeFlowerFillsItsPlaceOnAScreenLargerThanTheDesign() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlowerView month = new FlowerView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_height, "100")
                .addAttribute(R.attr.bitmap_flower_all, "@mipmap/basic_kingo_rank")
                .addAttribute(R.attr.bitmap_flower_kong, "@mipmap/basic_kingo_rank_un").build());
        // A null list is accepted.
        month.setDate(2024, 9, null);
        // Exactly 1440 pixels wide, with a height spec of 0, which is MeasureSpec.UNSPECIFIED, so
        // the view picks its own height.
        month.measure(View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY), 0);
        month.layout(0, 0, 1440, month.getMeasuredHeight());
        Bitmap shot = Bitmap.createBitmap(1440, month.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        month.draw(new Canvas(shot));
        // AutoUtils scales 24 design units to this screen's width and height, giving the flower's
        // drawn width and height.
        int w = AutoUtils.getPercentWidthSize(24);
        int h = AutoUtils.getPercentHeightSize(24);
        // The x offset of 34 plus the flower width, minus 2, lands just inside the right edge of
        // the first flower.
        int x = AutoUtils.getPercentWidthSize(34) + w - 2;
        // The row height of 100 minus the offset of 70, plus the flower height, minus 2, lands
        // just inside the flower's bottom edge.
        int y = AutoUtils.getPercentHeightSize(100) - AutoUtils.getPercentHeightSize(70) + h - 2;
        // The pixel near the far corner must match the one four pixels in from the near corner, so
        // the image covers its whole scaled place.
        assertEquals(shot.getPixel(x - w + 4, y - h + 4), shot.getPixel(x, y));
    }
}
