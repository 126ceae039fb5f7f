/*
 * Robolectric tests of the dictation levels, all run against the stub server.
 * DictationThreeActivity lists the levels from /V3S/write/index. DictationWriteActivity takes the
 * words from /V3S/write/data and posts each handwritten character's strokes to recgword, whose
 * candidate list decides whether the word was right. It also uploads an image of the character
 * and, on report, posts /V3S/write/save with each word's isright and image path before opening
 * DictationResultActivity. The result screen loads /V3S/write/result and /V3S/write/testimg and
 * shows a gold dialog chosen by the gold count. Surface callbacks are called by hand around any
 * drawing on the pad.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.DictationBookDialog;
import com.belvitro.chinesestudy.dialog.GoldGetDialog;
import com.belvitro.chinesestudy.dialog.GoldUnGetDialog;
import testsupport.Idle;
import com.belvitro.chinesestudy.reference.dictationthree.dictationresult.DictationResultActivity;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWriteActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/** The dictation machine, from its level list through handwriting recognised by the server to the result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DictationThreeActivityTest {

    /**
     * Levels are listed newest first, so list positions 0, 1 and 2 are levels 13, 12 and 11. Level
     * 11 is done (write_status "2", 80 percent, 2 gold fruit). book_id "7" picks "同步字帖" as the
     * mode label, and gold_fruit "0" shows as "0个".
     */
    public static final String INDEX = "{\"last_customs\":2,\"wrong_number\":0,\"gold_fruit\":\"0\",\"book_id\":\"7\",\"u_headerimg\":\"\","
            + "\"golg_list\":[],\"book\":[{\"book_id\":\"6\",\"book_name\":\"看拼音写字\",\"book_img\":\"\",\"book_content\":\"拼音\"},"
            + "{\"book_id\":\"7\",\"book_name\":\"同步字帖\",\"book_img\":\"\",\"book_content\":\"课本生字\"}],\"data\":["
            + "{\"customs_id\":\"13\",\"customs_name\":\"第三关\",\"customs_gold\":\"\",\"write_id\":0,\"write_status\":\"0\",\"write_percent\":0,\"write_goldfruit\":0},"
            + "{\"customs_id\":\"12\",\"customs_name\":\"第二关\",\"customs_gold\":\"\",\"write_id\":0,\"write_status\":\"0\",\"write_percent\":0,\"write_goldfruit\":0},"
            + "{\"customs_id\":\"11\",\"customs_name\":\"第一关\",\"customs_gold\":\"2\",\"write_id\":5,\"write_status\":\"2\",\"write_percent\":80,\"write_goldfruit\":2}]}";
    /**
     * The two words of level 12: 春 and 眠, each with its pinyin.
     */
    static final String WORDS = "[{\"write_id\":\"21\",\"wrong_id\":\"\",\"dictation_id\":\"301\",\"dictation_word\":\"春\",\"dictation_phoneticize\":\"chūn\",\"dictation_sound\":\"\"},"
            + "{\"write_id\":\"21\",\"wrong_id\":\"\",\"dictation_id\":\"302\",\"dictation_word\":\"眠\",\"dictation_phoneticize\":\"mián\",\"dictation_sound\":\"\"}]";
    /**
     * One word right, one wrong and none left empty out of 2. It awards 2 gold fruit and names
     * level 13 "第三关" as the next level.
     */
    static final String RESULT = "{\"alert_status\":true,\"next_customs\":\"13\",\"next_customs_name\":\"第三关\",\"right\":1,\"wrong\":1,\"kong\":0,\"sum\":2,"
            + "\"write_percent\":\"50\",\"write_goldfruit\":\"2\",\"write_answer\":{"
            + "\"right\":[{\"dictation_id\":\"301\",\"dictation_word\":\"春\",\"dictation_phoneticize\":\"chūn\",\"isright\":2,\"img\":\"\"}],"
            + "\"wrong\":[{\"dictation_id\":\"302\",\"dictation_word\":\"眠\",\"dictation_phoneticize\":\"mián\",\"isright\":1,\"img\":\"\"}],\"kong\":[]}}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        // Reports external storage as mounted to any code on the pad or result screens that checks
        // it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs whatever the handler posts to the main looper before the test
     * checks the views.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One stroke on the pad, in the surface's own coordinates. */
    static void stroke(SurfaceView pad) {
        // A down at (30,40), a move to (60,90) and an up at the same point. The recognition
        // request encodes this stroke as "30,40,60,90,-1,0", so the up adds no extra point. Each
        // further stroke repeats that pattern, and the character ends with "-1,-1".
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 90, 0));
    }

    /**
     * The canned upload response carries the key wrapped in escaped quotes and an image path made
     * from the key. That path later appears as a word's img in the save request.
     */
    static String upload(String key) {
        return "{\"imgkey\":\"\\\"" + key + "\\\"\",\"imgpath\":\"http://127.0.0.1/hand" + key + ".png\"}";
    }

    @Test
    public void levelIsWrittenRecognisedSavedAndShownAsResult() throws Exception {
        server.put("/V3S/write/index", INDEX);
        ARouter.getInstance().build("/reference/dictationthree/dictationthree").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        final DictationThreeActivity machine = Robolectric.buildActivity(DictationThreeActivity.class, open).setup().get();
        final ListView levels = machine.findViewById(R.id.dictationthree_lv);
        Idle.until(() -> levels.getAdapter() != null);
        // The first index request sends an empty book_id.
        assertEquals("", server.last("/V3S/write/index").form().get("book_id"));
        assertEquals(3, levels.getAdapter().getCount());
        assertEquals("同步字帖", text(machine, R.id.dictationthree_pattern));
        assertEquals("0个", text(machine, R.id.dictationthree_golds));

        // Level 2 is the current one (level 1 is done): its row has no number, the done level below shows 1.
        View current = levels.getAdapter().getView(1, null, levels);
        assertEquals(View.VISIBLE, current.findViewById(R.id.item_ditationthree_sel).getVisibility());
        View first = levels.getAdapter().getView(2, null, levels);
        assertEquals("1", ((TextView) first.findViewById(R.id.item_customs)).getText().toString());
        assertEquals("+2", ((TextView) first.findViewById(R.id.item_gold_num2)).getText().toString());

        // Tapping the current level's row starts the pad for level "12".
        click(current.findViewById(R.id.item_ditationthree_customs));
        Intent write = shadowOf(machine).getNextStartedActivity();
        assertEquals(DictationWriteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("12", write.getStringExtra("customs_id"));

        server.put("/V3S/write/data", WORDS);
        // The candidate list contains 春, the word being written, so that word is saved with
        // isright "2".
        server.put("/api/materials/recgword", Arrays.asList("春", "看"));
        server.put("/api/upload/uploadstringimg", upload("0"));
        server.put("/V3S/write/save", null);
        final DictationWriteActivity pad = Robolectric.buildActivity(DictationWriteActivity.class, write).setup().get();
        // "/2" appears once the two words have loaded.
        Idle.until(() -> "/2".equals(text(pad, R.id.dictationwrite_sum)));
        assertEquals("12", server.last("/V3S/write/data").form().get("customs_id"));
        assertEquals("第二关", text(pad, R.id.tv_title));
        assertEquals("chūn", text(pad, R.id.dictationwrite_pinyin));

        // Asking for the report before three words are written is the harmless mistake: a tip, nothing sent.
        SurfaceView surface = pad.findViewById(R.id.dictationwrite_handpad_surface);
        // The report tap hides the surface behind a tip for about three seconds and sends nothing
        // to the save endpoint.
        click(pad.findViewById(R.id.dictationwrite_handpad_report));
        assertEquals(View.VISIBLE, pad.findViewById(R.id.dictationwrite_handpad_tip).getVisibility());
        assertEquals(View.GONE, surface.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertNull(server.last("/V3S/write/save"));

        // The surface callback is called directly so the pad holds its surface before any stroke
        // is drawn.
        pad.surfaceCreated(surface.getHolder());
        stroke(surface);
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        Idle.until(() -> pad.findViewById(R.id.dictationwrite_answer).getVisibility() == View.VISIBLE);
        // One stroke gives "30,40,60,90,-1,0" followed by the closing "-1,-1".
        assertEquals("30,40,60,90,-1,0,-1,-1", server.last("/api/materials/recgword").form().get("data"));
        assertEquals("\"0\"", server.last("/api/upload/uploadstringimg").form().get("imgkey"));
        assertEquals("春", text(pad, R.id.dictationwrite_answer));

        // Next word; this one is recognised as another character.
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        assertEquals("mián", text(pad, R.id.dictationwrite_pinyin));
        assertEquals("2", text(pad, R.id.dictationwrite_nowposition));
        // The list ["木"] does not contain 眠, so the answer still shows 眠 but the word is saved
        // with isright "1".
        server.put("/api/materials/recgword", Arrays.asList("木"));
        server.put("/api/upload/uploadstringimg", upload("1"));
        stroke(surface);
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        Idle.until(() -> "眠".equals(text(pad, R.id.dictationwrite_answer)));
        // The next button is hidden on the last word, leaving the report as the only way on.
        assertEquals(View.GONE, pad.findViewById(R.id.dictationwrite_handpad_next).getVisibility());

        // After the save, the list reloads from this response, so the gold count moves from "0个"
        // to "2个".
        server.put("/V3S/write/index", INDEX.replace("\"gold_fruit\":\"0\"", "\"gold_fruit\":\"2\""));
        click(pad.findViewById(R.id.dictationwrite_handpad_report));
        Idle.until(() -> server.last("/V3S/write/save") != null && pad.isFinishing());
        StubServer.Request save = server.last("/V3S/write/save");
        assertEquals("12", save.form().get("customs_id"));
        assertEquals("2", save.form().get("status"));
        // The answer field is a JSON array with one object per word, in the order the words were
        // written.
        JsonArray answer = new JsonParser().parse(save.form().get("answer")).getAsJsonArray();
        assertEquals(2, answer.size());
        JsonObject one = answer.get(0).getAsJsonObject();
        assertEquals("301", one.get("dictation_id").getAsString());
        assertEquals("2", one.get("isright").getAsString());
        assertEquals("http://127.0.0.1/hand0.png", one.get("img").getAsString());
        assertEquals("1", answer.get(1).getAsJsonObject().get("isright").getAsString());
        Intent report = shadowOf(pad).getNextStartedActivity();
        assertEquals(DictationResultActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("needshowDialog", false));
        // Matches the earlier surfaceCreated call now that writing is over.
        pad.surfaceDestroyed(surface.getHolder());
        // The saved level makes the list load again.
        Idle.until(() -> "2个".equals(text(machine, R.id.dictationthree_golds)));

        server.put("/V3S/write/result", RESULT);
        server.put("/V3S/write/testimg", "{\"shareurl\":\"http://127.0.0.1/share/12.png\"}");
        final DictationResultActivity result = Robolectric.buildActivity(DictationResultActivity.class, report).setup().get();
        Idle.until(() -> result.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        assertEquals("12", server.last("/V3S/write/result").form().get("customs_id"));
        assertEquals("12", server.last("/V3S/write/testimg").form().get("customs_id"));
        assertEquals("本关共2字", text(result, R.id.head_dictationresult_sum));
        // The message is built from right, wrong and kong: 1, 1 and 0.
        assertEquals("写对1字，写错1字，0字没写", text(result, R.id.head_dictationresult_wrong_msg));
        assertEquals(View.VISIBLE, result.findViewById(R.id.dictationresult_wrong).getVisibility());
        // The wrong section shows because one word is wrong, and the empty section stays hidden
        // because the kong list is empty.
        assertEquals(View.GONE, result.findViewById(R.id.dictationresult_kong).getVisibility());
        // needshowDialog together with write_goldfruit "2" shows the gold dialog with "+2". A gold
        // count of "0" shows GoldUnGetDialog instead, as the no-gold test below checks.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldGetDialog);
        assertEquals("+2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.goldget_num)).getText().toString());

        // "Next level" opens the next level for writing.
        click(result.findViewById(R.id.head_dictationresult_next));
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals("13", next.getStringExtra("customs_id"));
        assertEquals("第三关", next.getStringExtra("title"));
    }

    @Test
    public void aScribbleWithNoCandidateAsksForWritingAndFreesTheButton() throws Exception {
        server.put("/V3S/write/data", WORDS);
        // An empty candidate list makes the pad show a toast asking for writing and make the next
        // button clickable again.
        server.put("/api/materials/recgword", Arrays.asList());
        final DictationWriteActivity pad = Robolectric.buildActivity(DictationWriteActivity.class,
                new Intent(app, DictationWriteActivity.class).putExtra("customs_id", "12")).setup().get();
        Idle.until(() -> "/2".equals(text(pad, R.id.dictationwrite_sum)));
        SurfaceView surface = pad.findViewById(R.id.dictationwrite_handpad_surface);
        pad.surfaceCreated(surface.getHolder());
        stroke(surface);
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请在田字格中写入汉字", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.findViewById(R.id.dictationwrite_handpad_next).isClickable());
        pad.surfaceDestroyed(surface.getHolder());
    }

    private DictationThreeActivity openMachine() throws Exception {
        ARouter.getInstance().build("/reference/dictationthree/dictationthree").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        final DictationThreeActivity machine = Robolectric.buildActivity(DictationThreeActivity.class, open).setup().get();
        final ListView levels = machine.findViewById(R.id.dictationthree_lv);
        Idle.until(() -> levels.getAdapter() != null);
        return machine;
    }

    @Test
    public void lockedLevelOnlyTellsSoAndADoneLevelOpensItsResult() throws Exception {
        server.put("/V3S/write/index", INDEX);
        DictationThreeActivity machine = openMachine();
        ListView levels = machine.findViewById(R.id.dictationthree_lv);

        // Level 3: the level below it is not done yet.
        click(levels.getAdapter().getView(0, null, levels).findViewById(R.id.item_ditationthree_customs));
        assertEquals("本关卡还没有解锁哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(machine).getNextStartedActivity());

        // The number label of done level 11 opens its result rather than the pad.
        click(levels.getAdapter().getView(2, null, levels).findViewById(R.id.item_customs));
        Intent done = shadowOf(machine).getNextStartedActivity();
        assertEquals(DictationResultActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("11", done.getStringExtra("customs_id"));
        assertEquals("第一关", done.getStringExtra("title"));
    }

    @Test
    public void wrongWordsAreAnnouncedAndNoGoldYetIsToldOnTap() throws Exception {
        // With wrong_number set to 3, the banner names three wrong characters.
        server.put("/V3S/write/index", INDEX.replace("\"wrong_number\":0", "\"wrong_number\":3"));
        DictationThreeActivity machine = openMachine();
        assertEquals("报告主人，发现3个错字虫，快去消灭它！", text(machine, R.id.dictationthree_wrongnum));
        // After 300 ms the banner is still visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, machine.findViewById(R.id.dictationthree_wrongnum).getVisibility());

        // With no gold fruit, tapping the count only shows a toast.
        click(machine.findViewById(R.id.dictationthree_golds));
        assertEquals("还未获得小金果，快去写字获得吧！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookChosenInTheModeDialogReloadsTheLevelsOfThatBook() throws Exception {
        server.put("/V3S/write/index", INDEX);
        DictationThreeActivity machine = openMachine();
        click(machine.findViewById(R.id.dictationthree_pattern));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DictationBookDialog);
        ViewPager books = ShadowDialog.getLatestDialog().findViewById(R.id.dictationbook_vp);
        // The pager opens on item 1, the book whose id "7" matches the index's book_id.
        assertEquals(1, books.getCurrentItem());

        // Page 0 is book "6". Clicking it reloads the index, and the second request carries that
        // id.
        View first = (View) books.getAdapter().instantiateItem(books, 0);
        first.performClick();
        Idle.until(() -> server.requests("/V3S/write/index").size() == 2);
        assertEquals("6", server.last("/V3S/write/index").form().get("book_id"));
    }

    @Test
    public void resultWithoutGoldShowsTheNoGoldDialog() throws Exception {
        server.put("/V3S/write/result", RESULT.replace("\"write_goldfruit\":\"2\"", "\"write_goldfruit\":\"0\""));
        server.put("/V3S/write/testimg", "{\"shareurl\":\"http://127.0.0.1/share/12.png\"}");
        Intent report = new Intent(app, DictationResultActivity.class).putExtra("customs_id", "12").putExtra("needshowDialog", true);
        final DictationResultActivity result = Robolectric.buildActivity(DictationResultActivity.class, report).setup().get();
        Idle.until(() -> result.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldUnGetDialog);
    }

    private DictationWriteActivity openPad() throws Exception {
        server.put("/V3S/write/data", WORDS);
        Intent write = new Intent(app, DictationWriteActivity.class).putExtra("customs_id", "12");
        final DictationWriteActivity pad = Robolectric.buildActivity(DictationWriteActivity.class, write).setup().get();
        Idle.until(() -> "/2".equals(text(pad, R.id.dictationwrite_sum)));
        pad.surfaceCreated(((SurfaceView) pad.findViewById(R.id.dictationwrite_handpad_surface)).getHolder());
        return pad;
    }

    @Test
    public void aCharacterOfTwoStrokesIsSentAsTwoStrokes() throws Exception {
        // Two strokes produce two point groups, each followed by "-1,0", before the final "-1,-1".
        server.put("/api/materials/recgword", Arrays.asList("二"));
        DictationWriteActivity pad = openPad();
        SurfaceView surface = pad.findViewById(R.id.dictationwrite_handpad_surface);
        stroke(surface);
        stroke(surface);
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        Idle.until(() -> server.last("/api/materials/recgword") != null);
        pad.surfaceDestroyed(surface.getHolder());
        assertEquals("30,40,60,90,-1,0,30,40,60,90,-1,0,-1,-1", server.last("/api/materials/recgword").form().get("data"));
    }

    @Test
    public void theWordIsWrittenAgainAfterTheRecognitionFailed() throws Exception {
        // No recgword response is registered yet, and the test expects the unstable-network toast
        // after the first attempt.
        final DictationWriteActivity pad = openPad();
        SurfaceView surface = pad.findViewById(R.id.dictationwrite_handpad_surface);
        stroke(surface);
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        Idle.until(() -> "当前网络暂不稳定，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        server.put("/api/materials/recgword", Arrays.asList("春"));
        server.put("/api/upload/uploadstringimg", upload("0"));
        stroke(surface);
        click(pad.findViewById(R.id.dictationwrite_handpad_next));
        Idle.until(() -> server.requests("/api/materials/recgword").size() == 2);
        pad.surfaceDestroyed(surface.getHolder());
        // After the failure and a second, successful attempt, the pad still shows the first word's
        // pinyin.
        assertEquals("chūn", text(pad, R.id.dictationwrite_pinyin));
    }
}
