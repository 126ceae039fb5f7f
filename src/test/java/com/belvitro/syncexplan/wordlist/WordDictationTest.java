/*
 * Robolectric tests for a lesson's word list and its handwriting dictation, which the server
 * recognises. The list (/wordlist/wordlist) loads the write and read words for section 301.
 * Tapping a write word starts WordDictationActivity with the word, its id and the total count.
 * Strokes drawn on its SurfaceView are sent to recgword on commit, and the verdict is reported to
 * putReadWriteWords. "Next" finishes with a result that the list receives before opening the
 * following word. The helpers openFirstWriteWord and writeAndCommit share the list field, so tests
 * can feed each dictation result back into the same list.
 */
package com.belvitro.syncexplan.wordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.SharedObj;
import testsupport.Idle;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.wordlist.worddictation.WordDictationActivity;
import com.belvitro.syncexplan.wordlist.wordresult.WordResultActivity;

import java.util.Arrays;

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

/** A lesson's word list, then handwritten dictation recognised by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WordDictationTest {

    /**
     * Two write words and one read word; allCount is 3, the total of both lists, and the read word
     * 晓 follows the write words.
     */
    private static final String WORDS = "{\"write\":[{\"r_id\":\"11\",\"r_word\":\"春\",\"r_pronun\":\"chūn\",\"n_exvoice\":\"\"},"
            + "{\"r_id\":\"12\",\"r_word\":\"眠\",\"r_pronun\":\"mián\",\"n_exvoice\":\"\"}],"
            + "\"read\":[{\"r_id\":\"21\",\"r_word\":\"晓\",\"r_pronun\":\"xiǎo\",\"n_exvoice\":\"\"}]}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        // Cleared before every test, so each dictation screen opens from the same starting state.
        SharedObj.setFirstTingXie(app, false);
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void pickedWordIsWrittenRecognisedAndReportedRight() throws Exception {
        server.put("/mapi/beikao/getSectionWords", WORDS);
        // The recognition answer is a list of candidate characters, and 春 is the first one for the
        // tapped word 春.
        server.put("/api/materials/recgword", Arrays.asList("春", "看"));
        server.put("/mapi/beikao/putReadWriteWords", null);

        ARouter.getInstance().build("/wordlist/wordlist").withString("seid", "301").withString("title", "春晓").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        final WordListActivity list = Robolectric.buildActivity(WordListActivity.class, open).setup().get();
        Idle.until(() -> server.last("/mapi/beikao/getSectionWords") != null
                && ((GridView) list.findViewById(R.id.words_write)).getAdapter() != null);
        // The list asks for section 301 with renew set to 0.
        assertEquals("301", server.last("/mapi/beikao/getSectionWords").query().get("seid"));
        assertEquals("0", server.last("/mapi/beikao/getSectionWords").query().get("renew"));

        GridView write = list.findViewById(R.id.words_write);
        assertEquals(2, write.getAdapter().getCount());
        // Position 0 is the first write word, 春 with id 11; allCount 3 counts both the write and
        // read lists.
        write.performItemClick(write.getChildAt(0), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WordDictationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("春", next.getStringExtra("word"));
        assertEquals("11", next.getStringExtra("wordid"));
        assertEquals(3, next.getIntExtra("allCount", 0));

        ActivityController<WordDictationActivity> c = Robolectric.buildActivity(WordDictationActivity.class, next).setup();
        final WordDictationActivity dictation = c.get();
        assertEquals("chūn", ((TextView) dictation.findViewById(R.id.worddictation_pinyin)).getText().toString());
        // The sum text shows the total as "/3", taken from allCount.
        assertEquals("/3", ((TextView) dictation.findViewById(R.id.dictationwrite_sum)).getText().toString());

        // Committing an empty pad is the harmless mistake: nothing is sent, the pad asks for a character.
        dictation.findViewById(R.id.worddictation_commit).performClick();
        // The wait ends on the toast text, and no recognition request may have been sent.
        Idle.until(() -> "请在田字格中写入汉字".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.requests("/api/materials/recgword").size());

        SurfaceView pad = dictation.findViewById(R.id.worddictation_surface);
        // Called by hand so the pad is ready to draw before the touch events arrive.
        dictation.surfaceCreated(pad.getHolder());
        int[] at = new int[2];
        pad.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        // One stroke from (30, top+40) to (60, top+90), where top is the pad's on-screen y offset;
        // x is not offset.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, at[1] + 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, at[1] + 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, at[1] + 90, 0));

        dictation.findViewById(R.id.worddictation_commit).performClick();
        Idle.until(() -> dictation.findViewById(R.id.worddictation_rightorwrong).getVisibility() == View.VISIBLE);
        String strokes = server.last("/api/materials/recgword").form().get("data");
        // Points are sent as x,y pairs in order, and "-1,0" ends the stroke. With the pad at top
        // 0, the data is "30,40,60,90,-1,0".
        assertEquals("30," + (at[1] + 40) + ",60," + (at[1] + 90) + ",-1,0", strokes);
        StubServer.Request report = server.last("/mapi/beikao/putReadWriteWords");
        assertEquals("301", report.query().get("seid"));
        assertEquals("11", report.query().get("wordid"));
        // The word is reported as right (isright 1), and the commit button turns into the "next"
        // button.
        assertEquals("1", report.query().get("isright"));
        assertEquals("下一个", ((TextView) dictation.findViewById(R.id.worddictation_commit)).getText().toString());

        // "Next" hands the answer back to the list, which marks the word and opens the next one.
        dictation.findViewById(R.id.worddictation_commit).performClick();
        // The screen finishes with result code 10040, and the same code is handed to the list's
        // receiveResult along with the answer intent.
        assertTrue(dictation.isFinishing());
        Intent answer = shadowOf(dictation).getResultIntent();
        assertEquals(10040, shadowOf(dictation).getResultCode());
        assertEquals("1", answer.getStringExtra("isright"));
        shadowOf(list).receiveResult(next, 10040, answer);
        Intent second = shadowOf(list).getNextStartedActivity();
        assertEquals("眠", second.getStringExtra("word"));
        // The list then opens the second write word, 眠, with count 1.
        assertEquals(1, second.getIntExtra("count", 0));
        // Releases the drawing surface created by hand above.
        dictation.surfaceDestroyed(pad.getHolder());
    }

    /**
     * Set by openFirstWriteWord and read by tests that pass dictation results back to the same
     * list.
     */
    private WordListActivity list;

    /** Opens the list on these words and taps a write word, which opens the first one. */
    private Intent openFirstWriteWord(String words) throws Exception {
        server.put("/mapi/beikao/getSectionWords", words);
        ARouter.getInstance().build("/wordlist/wordlist").withString("seid", "301").withString("title", "春晓").navigation(app);
        list = Robolectric.buildActivity(WordListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Idle.until(() -> ((GridView) list.findViewById(R.id.words_write)).getAdapter() != null);
        GridView write = list.findViewById(R.id.words_write);
        write.performItemClick(write.getChildAt(0), 0, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Opens the dictation screen on this intent, draws one stroke and commits it. */
    private WordDictationActivity writeAndCommit(Intent word) throws Exception {
        WordDictationActivity dictation = Robolectric.buildActivity(WordDictationActivity.class, word).setup().get();
        SurfaceView pad = dictation.findViewById(R.id.worddictation_surface);
        dictation.surfaceCreated(pad.getHolder());
        int[] at = new int[2];
        pad.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, at[1] + 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, at[1] + 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, at[1] + 90, 0));
        // Idle.click is used for the commit tap, so it also runs what the tap posts.
        Idle.click(dictation.findViewById(R.id.worddictation_commit));
        return dictation;
    }

    @Test
    public void aFailedRecognitionIsRetriedWithTheSameStrokes() throws Exception {
        // Recognition answers with status 500, which must end in the unstable-network toast.
        server.put("/api/materials/recgword", 500, "识别失败", null);
        final WordDictationActivity dictation = writeAndCommit(openFirstWriteWord(WORDS));
        Idle.until(() -> "当前网络暂不稳定，请稍后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The strokes from the failed attempt are kept, so the retry must send identical data
        // without redrawing.
        String first = server.last("/api/materials/recgword").form().get("data");

        server.put("/api/materials/recgword", Arrays.asList("春", "看"));
        server.put("/mapi/beikao/putReadWriteWords", null);
        Idle.click(dictation.findViewById(R.id.worddictation_commit));
        Idle.until(() -> dictation.findViewById(R.id.worddictation_rightorwrong).getVisibility() == View.VISIBLE);
        // Exactly two recognition requests: the failed one and the retry. The retry then leads to
        // a right answer.
        assertEquals(2, server.requests("/api/materials/recgword").size());
        assertEquals(first, server.last("/api/materials/recgword").form().get("data"));
        assertEquals("1", server.last("/mapi/beikao/putReadWriteWords").query().get("isright"));
        dictation.surfaceDestroyed(((SurfaceView) dictation.findViewById(R.id.worddictation_surface)).getHolder());
    }

    @Test
    public void aPinyinWithUmlautAndLReadAsIiIsRight() throws Exception {
        // Three candidate strings are returned for the word written as lü (pinyin lǜ), and the
        // report must still count it as right.
        server.put("/api/materials/recgword", Arrays.asList("108", "105", "105"));
        server.put("/mapi/beikao/putReadWriteWords", null);
        final WordDictationActivity dictation = writeAndCommit(openFirstWriteWord(
                "{\"write\":[{\"r_id\":\"11\",\"r_word\":\"lü\",\"r_pronun\":\"lǜ\",\"n_exvoice\":\"\"}],\"read\":[]}"));
        Idle.until(() -> server.last("/mapi/beikao/putReadWriteWords") != null);
        assertEquals("1", server.last("/mapi/beikao/putReadWriteWords").query().get("isright"));
        dictation.surfaceDestroyed(((SurfaceView) dictation.findViewById(R.id.worddictation_surface)).getHolder());
    }

    @Test
    public void aPinyinWithLAndIWrittenRightIsRight() throws Exception {
        // Two candidate strings for the word li (pinyin lì); the report must say right.
        server.put("/api/materials/recgword", Arrays.asList("108", "105"));
        server.put("/mapi/beikao/putReadWriteWords", null);
        final WordDictationActivity dictation = writeAndCommit(openFirstWriteWord(
                "{\"write\":[{\"r_id\":\"11\",\"r_word\":\"li\",\"r_pronun\":\"lì\",\"n_exvoice\":\"\"}],\"read\":[]}"));
        Idle.until(() -> server.last("/mapi/beikao/putReadWriteWords") != null);
        assertEquals("1", server.last("/mapi/beikao/putReadWriteWords").query().get("isright"));
        dictation.surfaceDestroyed(((SurfaceView) dictation.findViewById(R.id.worddictation_surface)).getHolder());
    }

    @Test
    public void theLastWordOpensTheResultPage() throws Exception {
        server.put("/api/materials/recgword", Arrays.asList("春", "看"));
        server.put("/mapi/beikao/putReadWriteWords", null);
        final WordDictationActivity dictation = writeAndCommit(openFirstWriteWord(
                "{\"write\":[{\"r_id\":\"11\",\"r_word\":\"春\",\"r_pronun\":\"chūn\",\"n_exvoice\":\"\"}],\"read\":[]}"));
        Idle.until(() -> dictation.findViewById(R.id.worddictation_rightorwrong).getVisibility() == View.VISIBLE);
        Intent result = shadowOf(dictation).getNextStartedActivity();
        // A missing intent fails this assertion instead of throwing on getComponent.
        assertEquals(WordResultActivity.class.getName(), result == null ? null : result.getComponent().getClassName());
        // After the only word, the result page opens while the dictation screen stays open.
        assertTrue(!dictation.isFinishing());
        dictation.surfaceDestroyed(((SurfaceView) dictation.findViewById(R.id.worddictation_surface)).getHolder());
    }

    @Test
    public void theLastWriteWordsAnswerIsCountedWhenReadingStarts() throws Exception {
        // Every recognition returns 眠 first, whatever word is drawn; the test checks the counting,
        // not the verdicts.
        server.put("/api/materials/recgword", Arrays.asList("眠", "看"));
        server.put("/mapi/beikao/putReadWriteWords", null);
        Intent word = openFirstWriteWord(WORDS);
        // Two rounds cover both write words, each result fed back to the list; after the second
        // round the list opens the read word 晓 with count 2, so the last write answer was counted.
        for (int i = 0; i < 2; i++) {
            final WordDictationActivity dictation = writeAndCommit(word);
            Idle.until(() -> dictation.findViewById(R.id.worddictation_rightorwrong).getVisibility() == View.VISIBLE);
            Idle.click(dictation.findViewById(R.id.worddictation_commit));
            shadowOf(list).receiveResult(word, 10040, shadowOf(dictation).getResultIntent());
            word = shadowOf(list).getNextStartedActivity();
            dictation.surfaceDestroyed(((SurfaceView) dictation.findViewById(R.id.worddictation_surface)).getHolder());
        }
        assertEquals("晓", word.getStringExtra("word"));
        assertEquals(2, word.getIntExtra("count", 0));
    }
}
