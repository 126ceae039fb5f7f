/*
 * Checks the list on the questions home screen under Robolectric, against a stub server started
 * fresh for each test. The screen is entered through the Intent that QuestionsTests.route returns
 * for its route path. Before reading anything, the tests wait for both the list adapter and a
 * request to the teacher list endpoint. Each test answers the index endpoint with records from the
 * question helper and the teacher list with an empty list. It then lays out the list, or the whole
 * window, to read rows and drive scrolling.
 */
package com.belvitro.questions.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QuestionsHomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = QuestionsTests.start();
    }

    @After
    public void tearDown() {
        QuestionsTests.stop(server);
    }

    @Test
    public void homeShowsTheQuestionsOfTheFirstPage() {
        List<Map<String, Object>> questions = new ArrayList<>();
        questions.add(question("11", "春天的古诗有哪些"));
        questions.add(question("12", "怎样写好作文开头"));
        server.put("/api/problem/problemIndexInfo", questions);
        server.put("/api/teacher/teacherlist", new ArrayList<>());

        Intent entry = QuestionsTests.route("/questions/main/questionshome");
        QuestionsHomeActivity activity = Robolectric.buildActivity(QuestionsHomeActivity.class, entry).setup().get();
        final RecyclerView list = activity.findViewById(R.id.questions_home_list);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting on both conditions means both startup requests have been made before any
                // assertion runs.
                return list.getAdapter() != null && server.last("/api/teacher/teacherlist") != null;
            }
        });

        // The first load asks for page 1, passed as a query parameter.
        assertEquals("1", server.last("/api/problem/problemIndexInfo").query().get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Rows exist as children only after the measure and layout just above.
        TextView title = list.getChildAt(0).findViewById(R.id.item_questions_home_list_tv_title);
        assertEquals("春天的古诗有哪些", title.getText().toString());
    }

    @Test
    public void anAudioQuestionWithoutDurationIsListed() {
        Map<String, Object> audio = question("13", "请听我读的课文");
        // Type 2 with an mp3 url and no duration field; the time label is then expected to read
        // 00:00.
        audio.put("type", "2");
        audio.put("content", "http://mp3/question.mp3");
        server.put("/api/problem/problemIndexInfo", Collections.singletonList(audio));
        server.put("/api/teacher/teacherlist", new ArrayList<>());

        final RecyclerView list = open().findViewById(R.id.questions_home_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        TextView time = list.getChildAt(0).findViewById(R.id.item_questions_home_list_tv_mp3);
        assertEquals("00:00", time.getText().toString());
    }

    @Test
    public void scrollingToTheBottomTwiceLoadsTheNextPageOnce() {
        List<Map<String, Object>> questions = new ArrayList<>();
        // Ten questions per answer; the same registered answer serves every page, so a second load
        // brings the count to 20.
        for (int i = 0; i < 10; i++) {
            questions.add(question("" + (20 + i), "第" + i + "个问题"));
        }
        server.put("/api/problem/problemIndexInfo", questions);
        server.put("/api/teacher/teacherlist", new ArrayList<>());
        QuestionsHomeActivity activity = open();
        final RecyclerView list = activity.findViewById(R.id.questions_home_list);
        NestedScrollView scroll = activity.findViewById(R.id.n_scroll_view);
        View root = activity.getWindow().getDecorView();
        // The whole window is laid out at exactly 1080 by 1920 so the scroll view and its content
        // get real heights.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The largest scroll offset, content height minus viewport height; scrolling to it reaches
        // the bottom.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();

        // Reaching the bottom, moving up by one pixel and reaching it again gives two bottom
        // arrivals; the page check below accepts only pages 1 and 2, so the repeat must not add
        // another request.
        scroll.scrollTo(0, bottom);
        scroll.scrollTo(0, bottom - 1);
        scroll.scrollTo(0, bottom);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count passing 10 shows that page 2 has been appended.
                return list.getAdapter().getItemCount() > 10;
            }
        });

        List<String> pages = new ArrayList<>();
        for (StubServer.Request r : server.requests("/api/problem/problemIndexInfo")) {
            pages.add(r.query().get("page"));
        }
        assertEquals(Arrays.asList("1", "2"), pages);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    private QuestionsHomeActivity open() {
        Intent entry = QuestionsTests.route("/questions/main/questionshome");
        QuestionsHomeActivity activity = Robolectric.buildActivity(QuestionsHomeActivity.class, entry).setup().get();
        final RecyclerView list = activity.findViewById(R.id.questions_home_list);
        QuestionsTests.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && server.last("/api/teacher/teacherlist") != null;
            }
        });
        return activity;
    }

    /**
     * Default question record; callers override fields such as type and content on the returned
     * map.
     */
    private static Map<String, Object> question(String id, String title) {
        Map<String, Object> q = new HashMap<>();
        q.put("pr_id", id);
        q.put("title", title);
        q.put("type", "3");
        q.put("content", "<p>请老师讲一讲</p>");
        q.put("u_realname", "小明");
        q.put("teacher_status", "4");
        q.put("comment_num", "0");
        q.put("appreciate_count", "0");
        q.put("browse_count", "5");
        return q;
    }
}
