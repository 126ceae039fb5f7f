/*
 * Exercises the homework tab fragment inside a bare Host activity that records each number and
 * colour index the fragment reports through OnHomeWorkMainListener. Each test registers stub
 * replies built from maps and calls open to attach the fragment synchronously. It then polls with
 * waitUntil until the list adapter has the expected count, and only after that lays out the root
 * and reads rows. setUp starts a fresh server, initialises the routes and registers a homework
 * count of 2. tearDown takes the activity down, idles, resets the routes and shuts the server.
 */
package com.belvitro.homework.work;

import static com.belvitro.homework.HomeworkTests.idle;
import static com.belvitro.homework.HomeworkTests.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.listener.OnHomeWorkMainListener;
import com.belvitro.base.utils.EventBean;
import com.belvitro.homework.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * The homework tab: HomeWork3Fragment in a screen that listens as the main screen does, its
 * list from /V3S/Homework/lists and the homework count from /api/index/getMsgNum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HomeWork3FragmentTest {

    /** Stands where the main screen hosts the tab, taking the counts and colours the tab reports. */
    public static class Host extends FragmentActivity implements OnHomeWorkMainListener {
        /**
         * Each setNum call is appended in order, so tests check both the value and how many calls
         * were made.
         */
        final List<Integer> nums = new ArrayList<>();
        /**
         * Colour indexes in call order; tests read the first and the last.
         */
        final List<Integer> colors = new ArrayList<>();

        @Override
        public void onScreen() {
        }

        @Override
        public void setNum(int num) {
            nums.add(num);
        }

        @Override
        public void setDiColor(int index) {
            colors.add(index);
        }
    }

    private StubServer server;
    private ActivityController<Host> controller;
    private Host host;
    private ListView list;

    @Before
    public void setUp() {
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Routes.init(app);
        Map<String, Object> num = new HashMap<>();
        num.put("homework_number", "2");
        num.put("message_number", "0");
        // The count is sent as the string "2"; the tabListsTheAssignedHomeworkByMonth test expects
        // the host to receive the integer 2 once.
        server.put("/api/index/getMsgNum", num);
    }

    @After
    public void tearDown() {
        // controller stays null if a test failed before open.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Idles after destroy, so work posted during teardown runs before the routes are reset.
        idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void tabListsTheAssignedHomeworkByMonth() {
        // overtime is in seconds since the epoch. k1 and k2 end one day ahead, and k3 ends at
        // future minus 30 days, which is 29 days in the past.
        long future = System.currentTimeMillis() / 1000 + 86400;
        // Two rows in 3月 and then one in 2月. Only k1 is status "2" with a 90 percent score; the
        // others are status "1" with no percent.
        server.put("/V3S/Homework/lists", Arrays.asList(
                homework("k1", "3月", "古诗两首", "2", "90", future),
                homework("k2", "3月", "识字一", "1", null, future),
                homework("k3", "2月", "找春天", "1", null, future - 30 * 86400)));

        open();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The count reply arrives separately from the list, so the test waits until the host has
        // been told a number.
        waitUntil(() -> !host.nums.isEmpty());

        StubServer.Request asked = server.last("/V3S/Homework/lists");
        assertEquals("1", asked.field("page"));
        // The first load asks for page 1 with an empty month.
        assertEquals("", asked.field("month"));
        layout(list);
        assertEquals("古诗两首", text(row(0), R.id.homework3_tv_title));
        assertEquals("正确率90%", text(row(0), R.id.homework3_tv_correct_percent));
        // The helper always sends question_number "5", shown as 共5题.
        assertEquals("共5题", text(row(1), R.id.homework3_tv_count));
        // A month header stands above the first row of each month only.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.homework3_tv_mouth).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.homework3_tv_mouth).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.homework3_tv_mouth).getVisibility());
        assertEquals("2月", text(row(2), R.id.homework3_tv_mouth));
        assertEquals(Arrays.asList(2), host.nums);
        // After rows load, the first colour index reported is 0; the empty state reports -1
        // instead (see noHomeworkYetShowsTheEmptyState).
        assertEquals(Integer.valueOf(0), host.colors.get(0));
    }

    /** The period chosen on the main screen reloads the first page of that month. */
    @Test
    public void periodChosenOnTheMainScreenReloadsThatMonth() {
        long future = System.currentTimeMillis() / 1000 + 86400;
        server.put("/V3S/Homework/lists", Arrays.asList(homework("k1", "3月", "古诗两首", "1", null, future)));
        open();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        server.put("/V3S/Homework/lists", Arrays.asList(homework("k4", "4月", "春晓", "1", null, future),
                homework("k5", "4月", "村居", "1", null, future)));
        // The RxBus event carries a month and page 1. The list is replaced, not appended to: the
        // count goes from 1 to 2, not 3.
        RxBus.getInstance().post(new HomeWorkNewEvent("2024-04", 1));
        waitUntil(() -> list.getAdapter().getCount() == 2);

        assertEquals("2024-04", server.last("/V3S/Homework/lists").field("month"));
        assertEquals("1", server.last("/V3S/Homework/lists").field("page"));
        layout(list);
        assertEquals("春晓", text(row(0), R.id.homework3_tv_title));
    }

    /** With nothing assigned yet the server says "没有新作业" and the tab shows its empty state. */
    @Test
    public void noHomeworkYetShowsTheEmptyState() {
        // A 400 reply with this message is shown as the empty state with its own text, not as an
        // error.
        server.put("/V3S/Homework/lists", 400, "没有新作业", null);
        open();
        View empty = host.findViewById(R.id.homework3_rela_no);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, list.getVisibility());
        assertEquals("老师还没发作业", ((TextView) host.findViewById(R.id.homework3_rela_no_text_error)).getText().toString());
        assertEquals(Integer.valueOf(-1), host.colors.get(host.colors.size() - 1));
    }

    /** In delete mode a row's delete mark removes it; a refusal from the server keeps it and says why. */
    @Test
    public void deleteModeRemovesOneRowUnlessTheServerRefuses() {
        long future = System.currentTimeMillis() / 1000 + 86400;
        server.put("/V3S/Homework/lists", Arrays.asList(
                homework("k1", "3月", "古诗两首", "1", null, future),
                homework("k2", "2月", "找春天", "1", null, future)));
        open();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The EventBus event named "tv_delete" switches the tab to delete mode, and the idle
        // delivers it.
        EventBus.getDefault().post(new EventBean("tv_delete"));
        idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.homework3_lin).getVisibility());

        // On a refusal the toast shows the server's message and the row count stays at 2.
        server.put("/V3S/Homework/deleteOneWork", 400, "最近学期的作业暂时不能删除", null);
        layout(list);
        row(0).findViewById(R.id.homework3_iv_image_delete).performClick();
        waitUntil(() -> server.last("/V3S/Homework/deleteOneWork") != null);
        waitUntil(() -> "最近学期的作业暂时不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("k1", server.last("/V3S/Homework/deleteOneWork").field("hwid"));
        assertEquals(2, list.getAdapter().getCount());

        // An empty body counts as success.
        server.put("/V3S/Homework/deleteOneWork", "");
        row(0).findViewById(R.id.homework3_iv_image_delete).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        layout(list);
        assertEquals("找春天", text(row(0), R.id.homework3_tv_title));
        // k2 moves to row 0 and still shows its month header, as it is the first row of its month.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.homework3_tv_mouth).getVisibility());
    }

    private void open() {
        // setup brings the activity to resumed. commitNow attaches the fragment synchronously, so
        // the ListView can be found right after.
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeWork3Fragment()).commitNow();
        list = host.findViewById(R.id.homework3_listview);
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Measures the root at an exact 1080 by 1920 so the ListView creates row views. It must be
     * called again after the data changes before rows are read.
     */
    private static void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Builds one row of the list reply. A null rpercent is sent as a key with a null value, and
     * question_number is always "5".
     */
    private static Map<String, Object> homework(String key, String month, String title, String status,
                                                String rpercent, long overtime) {
        Map<String, Object> h = new HashMap<>();
        h.put("hwkey", key);
        h.put("month", month);
        h.put("htitle", title);
        h.put("status", status);
        h.put("rpercent", rpercent);
        h.put("overtime", String.valueOf(overtime));
        h.put("question_number", "5");
        return h;
    }
}
