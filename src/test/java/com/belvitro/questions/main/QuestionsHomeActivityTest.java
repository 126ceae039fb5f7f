package com.belvitro.questions.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.questions.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;
import testsupport.Routes;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class QuestionsHomeActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void homeShowsTheQuestionsOfTheFirstPage() {
        List<Map<String, Object>> questions = new ArrayList<>();
        questions.add(question("11", "春天的古诗有哪些"));
        questions.add(question("12", "怎样写好作文开头"));
        server.put("/api/problem/problemIndexInfo", questions);
        server.put("/api/teacher/teacherlist", new ArrayList<>());

        QuestionsHomeActivity activity = Robolectric.buildActivity(QuestionsHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.questions_home_list);
        waitFor(list);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", server.last("/api/problem/problemIndexInfo").query().get("page"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView title = list.getChildAt(0).findViewById(R.id.item_questions_home_list_tv_title);
        assertNotNull(title);
        assertEquals("春天的古诗有哪些", title.getText().toString());
    }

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

    private void waitFor(RecyclerView list) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null && server.last("/api/teacher/teacherlist") != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
