/*
 * Robolectric tests of the dictation index, which is opened by route against the stub server that
 * BaseApiClient is pointed at. The activity first loads the textbook header from getMaterialInfo
 * and then the units from getReWritUnitList. Each unit row holds a GridView of lessons, and
 * tapping a lesson starts WordListActivity for a result with request code 10061. A refused book
 * shows the ErrorLayout and never asks for units. Changing the book starts BookNewActivity, and
 * its result reloads the header and the units.
 */
package com.belvitro.chinesestudy.reference.dictation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.booknew.BookNewActivity;
import testsupport.Idle;
import com.belvitro.syncexplan.wordlist.WordListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import testsupport.Routes;

/** The old dictation index — the user's textbook, its units and lessons, each opening the lesson's word list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DictationActivityTest {

    /**
     * The header is built from this data: e_name becomes the version, and m_classname followed by
     * m_typename becomes "三年级上册".
     */
    private static final String BOOK = "{\"m_type\":\"1\",\"m_typename\":\"上册\",\"m_class\":\"3\",\"m_classname\":\"三年级\",\"m_eid\":\"2\",\"e_name\":\"人教版\"}";
    /**
     * Two units, the first with two lessons. A lesson shows "第" + se_num + "课" and "dnum/cnum",
     * for example "0/9" for the second lesson.
     */
    private static final String UNITS = "{\"udata\":[{\"unit_name\":\"第一单元\",\"sections\":["
            + "{\"se_id\":\"101\",\"se_num\":\"1\",\"se_name\":\"大青树下的小学\",\"dnum\":\"3\",\"cnum\":\"12\"},"
            + "{\"se_id\":\"102\",\"se_num\":\"2\",\"se_name\":\"花的学校\",\"dnum\":\"0\",\"cnum\":\"9\"}]},"
            + "{\"unit_name\":\"第二单元\",\"sections\":[{\"se_id\":\"105\",\"se_num\":\"5\",\"se_name\":\"铺满金色巴掌的水泥道\",\"dnum\":\"0\",\"cnum\":\"10\"}]}]}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // BaseApiClient is given the stub server's URL without its final character.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        // Runs any work still posted to the main looper before routes are reset and the server
        // shuts down.
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    private DictationActivity open() {
        ARouter.getInstance().build("/reference/dictation/dictation").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(DictationActivity.class, intent).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void unitsOfTheBookListTheirLessonsAndALessonOpensItsWords() throws Exception {
        server.put("/api/materials/getMaterialInfo", BOOK);
        server.put("/mapi/beikao/getReWritUnitList", UNITS);
        final DictationActivity activity = open();
        final ListView units = activity.findViewById(R.id.dictation_listview);
        Idle.until(() -> units.getAdapter() != null);
        assertEquals("教材目录", text(activity.findViewById(R.id.tv_title)));
        assertEquals("人教版", text(activity.findViewById(R.id.item_head_dictation_version)));
        assertEquals("三年级上册", text(activity.findViewById(R.id.item_head_dictation_grade)));
        assertEquals(2, units.getAdapter().getCount());

        // Asking the adapter for a view with no convertView builds a fresh row, so the ListView
        // itself never has to be laid out.
        View unit = units.getAdapter().getView(0, null, units);
        assertEquals("第一单元", text(unit.findViewById(R.id.item_dictation_element)));
        GridView lessons = unit.findViewById(R.id.item_dictation_gv);
        assertEquals(2, lessons.getAdapter().getCount());
        View lesson = lessons.getAdapter().getView(1, null, lessons);
        assertEquals("第2课", text(lesson.findViewById(R.id.item_item_dictaion_lessons)));
        assertEquals("花的学校", text(lesson.findViewById(R.id.item_item_dictaion_content)));
        assertEquals("0/9", text(lesson.findViewById(R.id.item_item_dictaion_num)));

        // Position 1 and id 1 select the second lesson, se_id "102".
        lessons.performItemClick(lesson, 1, 1);
        ShadowActivity.IntentForResult words = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WordListActivity.class.getName(), words.intent.getComponent().getClassName());
        // 10061 is the request code here. The same number is passed as type_book when changing the
        // book and is used again to deliver that result.
        assertEquals(10061, words.requestCode);
        assertEquals("102", words.intent.getStringExtra("seid"));
        assertEquals("花的学校", words.intent.getStringExtra("title"));
    }

    @Test
    public void bookRefusedByTheServerShowsTheErrorAndAsksForNoUnits() throws Exception {
        server.put("/api/materials/getMaterialInfo", 400, "请先选择教材", null);
        final DictationActivity activity = open();
        final ErrorLayout error = activity.findViewById(R.id.errorView);
        Idle.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("请先选择教材", text(error.findViewById(com.belvitro.base.R.id.error_tv_tips)));
        assertEquals(View.GONE, activity.findViewById(R.id.contentView).getVisibility());
        // After the book request fails, the unit list is never requested.
        assertEquals(0, server.requests("/mapi/beikao/getReWritUnitList").size());
    }

    @Test
    public void changedTextbookReloadsTheUnits() throws Exception {
        server.put("/api/materials/getMaterialInfo", BOOK);
        server.put("/mapi/beikao/getReWritUnitList", UNITS);
        final DictationActivity activity = open();
        final ListView units = activity.findViewById(R.id.dictation_listview);
        Idle.until(() -> units.getAdapter() != null);

        activity.findViewById(R.id.item_head_dictation_change).performClick();
        ShadowActivity.IntentForResult change = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BookNewActivity.class.getName(), change.intent.getComponent().getClassName());
        assertEquals(10061, change.intent.getIntExtra("type_book", 0));
        assertTrue(change.intent.getBooleanExtra("hidechu", false));

        // The next book response switches to 下册, so the header can only read "三年级下册" if the book
        // is fetched again after the result.
        server.put("/api/materials/getMaterialInfo", BOOK.replace("上册", "下册"));
        // An empty result intent under request code 10061 triggers the reload. The unit list is
        // then fetched a second time, for two requests in total.
        shadowOf(activity).receiveResult(change.intent, 10061, new Intent());
        Idle.until(() -> "三年级下册".equals(text(activity.findViewById(R.id.item_head_dictation_grade))));
        Idle.until(() -> server.requests("/mapi/beikao/getReWritUnitList").size() == 2);
    }
}
