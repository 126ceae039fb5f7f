package com.belvitro.questions.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.questions.QuestionsTests;
import com.belvitro.questions.R;

import java.util.ArrayList;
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
                return list.getAdapter() != null && server.last("/api/teacher/teacherlist") != null;
            }
        });

        assertEquals("1", server.last("/api/problem/problemIndexInfo").query().get("page"));
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView title = list.getChildAt(0).findViewById(R.id.item_questions_home_list_tv_title);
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
}
