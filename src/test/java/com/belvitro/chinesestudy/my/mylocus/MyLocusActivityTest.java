/*
 * Tests MyLocusActivity against a StubServer: its three radio buttons move the ViewPager to pages
 * 0 to 2, and its fruit page turns /api/center/myFlower into one list row per month, drawn as a
 * calendar. The calendar test runs with native graphics, so drawing really renders into a bitmap.
 */
package com.belvitro.chinesestudy.my.mylocus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.utils.AutoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import testsupport.Idle;
import testsupport.Routes;

/** The golden-fruit page's tabs switch between the fruit, the rank and the locus pages; the fruit page shows each month. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyLocusActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void aTabShowsItsPage() throws Exception {
        MyLocusActivity activity = Robolectric.buildActivity(MyLocusActivity.class, new Intent(app, MyLocusActivity.class)).setup().get();
        ViewPager pages = (ViewPager) activity.findViewById(R.id.mylocus_vp);
        // The rank button moves to page 1 and the locus button to page 2.
        Idle.click(activity.findViewById(R.id.mylocus_rb_rank));
        assertEquals(1, pages.getCurrentItem());
        Idle.click(activity.findViewById(R.id.mylocus_rb_locus));
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMonthOfFruitIsDrawnAsACalendar() throws Exception {
        // One month with 30 day entries whose num alternates between "0" and "2".
        List<Map<String, String>> days = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            Map<String, String> day = new HashMap<>();
            day.put("num", i % 2 == 0 ? "0" : "2");
            days.add(day);
        }
        Map<String, Object> month = new HashMap<>();
        month.put("year", "2024");
        month.put("month", "9");
        month.put("data", days);
        List<Object> months = new ArrayList<>();
        months.add(month);
        server.put("/api/center/myFlower", months);
        MyLocusActivity activity = Robolectric.buildActivity(MyLocusActivity.class, new Intent(app, MyLocusActivity.class)).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.flower_listview);
        Idle.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is filled only after the myFlower answer arrives, so the test waits for
                // its first row.
                return list.getChildCount() > 0;
            }
        });
        View calendar = list.getChildAt(0).findViewById(R.id.item_flower_date);

        // The calendar for this month must be five rows tall, each row the height AutoUtils scales
        // 100 to.
        assertEquals(5 * AutoUtils.getPercentHeightSize(100), calendar.getHeight());
        // No assertion follows: the test passes if drawing every day into a bitmap of the view's
        // size does not throw, and createBitmap itself throws if the width or height is zero.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
