/*
 * Drives the dictation wrong-word book end to end under Robolectric, against a stub HTTP server.
 * Each test reaches the book through the dictation machine's mistakes icon, then checks how the
 * book lists its words, what queue it hands to the rewrite pad, and how it clears itself. setUp
 * points the API base at the stub, installs routes and registers the book's list before any
 * activity starts. tearDown drains the main looper before routes are reset and the server stops.
 * The ids in the BOOK fixture reappear in the delete request that a right rewrite sends.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThreeActivity;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThreeActivityTest;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWrite;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWriteActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/** The dictation machine's wrong-word book: words written wrong are rewritten, and a right rewrite leaves the book. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DictationWrongActivityTest {

    /**
     * Three words in two books: 春 and 眠 under write_id 21, with wrong ids 91 and 92, and 晓 under
     * write_id 25. wrong_number 3 feeds the count line.
     */
    private static final String BOOK = "{\"wrong_number\":3,\"wrong_data\":["
            + "{\"book_name\":\"同步字帖\",\"data\":["
            + "{\"write_id\":\"21\",\"wrong_id\":\"91\",\"dictation_id\":\"301\",\"dictation_word\":\"春\",\"dictation_phoneticize\":\"chūn\",\"dictation_sound\":\"\"},"
            + "{\"write_id\":\"21\",\"wrong_id\":\"92\",\"dictation_id\":\"302\",\"dictation_word\":\"眠\",\"dictation_phoneticize\":\"mián\",\"dictation_sound\":\"\"}]},"
            + "{\"book_name\":\"看拼音写字\",\"data\":["
            + "{\"write_id\":\"25\",\"wrong_id\":\"93\",\"dictation_id\":\"410\",\"dictation_word\":\"晓\",\"dictation_phoneticize\":\"xiǎo\",\"dictation_sound\":\"\"}]}]}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // The last character of the stub URL is cut off before it becomes the API base, because
        // every registered path starts with its own slash.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registered before open() because the book requests its list as soon as it is set up. The
        // rewrite test later expects this path to be hit a second time.
        server.put("/V3S/write/wrong_word", BOOK);
    }

    @After
    public void tearDown() {
        // Runs any work still queued on the main looper first, so that nothing runs after the
        // routes are reset or the server is gone.
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
        server.shutdown();
    }

    /**
     * Follows the real entry path. The machine activity is built from the intent that ARouter
     * started, and its list must load before the mistakes icon is tapped. The book is then built
     * from the intent that tap started, and the method returns once the book's group list has an
     * adapter.
     */
    private DictationWrongActivity open() throws Exception {
        // Reached from the dictation machine's wrong-word icon.
        server.put("/V3S/write/index", DictationThreeActivityTest.INDEX);
        ARouter.getInstance().build("/reference/dictationthree/dictationthree").navigation(app);
        final DictationThreeActivity machine = Robolectric.buildActivity(DictationThreeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Idle.until(() -> ((ListView) machine.findViewById(R.id.dictationthree_lv)).getAdapter() != null);
        machine.findViewById(R.id.dictationthree_mistakes).performClick();
        // Lets the click's posted work run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(machine).getNextStartedActivity();
        final DictationWrongActivity book = Robolectric.buildActivity(DictationWrongActivity.class, intent).setup().get();
        final ListView groups = book.findViewById(R.id.dictation_wrong_listview);
        Idle.until(() -> groups.getAdapter() != null);
        return book;
    }

    /**
     * Casts without checking, so the view must be a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wordIsRewrittenFromTheBookAndARightOneIsDeleted() throws Exception {
        DictationWrongActivity book = open();
        ListView groups = book.findViewById(R.id.dictation_wrong_listview);
        assertEquals("错字本", text(book.findViewById(R.id.tv_title)));
        // The count line shows wrong_number from BOOK, which is 3.
        assertEquals("共3错字需巩固", text(book.findViewById(R.id.dictation_wrong_wrongnum)));
        // The header row comes first.
        assertEquals(3, groups.getAdapter().getCount());
        View group = groups.getAdapter().getView(1, null, groups);
        assertEquals("同步字帖", text(group.findViewById(R.id.item_dictation_wrong_tv)));
        GridView words = group.findViewById(R.id.item_dictation_wrong_gv);
        // Position 1 in that book's grid is 眠, the word tapped next.
        assertEquals("眠", text(words.getAdapter().getView(1, null, words).findViewById(R.id.item_item_dictaion_zi)));

        // From the second word on: the rest of its book and the next book.
        words.performItemClick(words.getAdapter().getView(1, null, words), 1, 1);
        // The rewrite is started for a result, so the book can react when it comes back. Tapping 眠
        // queues 眠 (302) and then 晓 (410) from the next book. 春 (301) comes before it and is left
        // out, which gives two entries.
        ShadowActivity.IntentForResult rewrite = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(DictationWriteActivity.class.getName(), rewrite.intent.getComponent().getClassName());
        // The pad is told it came from the wrong-word book. Below, this shows as the 错字重写 title
        // and the hidden report button.
        assertEquals("wrong", rewrite.intent.getStringExtra("from"));
        List<DictationWrite> queue = (List<DictationWrite>) rewrite.intent.getSerializableExtra("datas");
        assertEquals(2, queue.size());
        assertEquals("302", queue.get(0).getDictation_id());
        assertEquals("410", queue.get(1).getDictation_id());

        // Replies for the rewrite. Recognition answers 眠, which matches the queued word, the
        // upload returns an image path, and delete_word gets no body.
        server.put("/api/materials/recgword", Arrays.asList("眠"));
        server.put("/api/upload/uploadstringimg", "{\"imgkey\":\"\\\"0\\\"\",\"imgpath\":\"http://127.0.0.1/hand0.png\"}");
        server.put("/V3S/write/delete_word", null);
        final DictationWriteActivity pad = Robolectric.buildActivity(DictationWriteActivity.class, rewrite.intent).setup().get();
        // The pad opens on the first queued word, so its pinyin is mián. It makes no request to
        // the dictation data path, because its words come from the queue.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("错字重写", text(pad.findViewById(R.id.tv_title)));
        assertEquals("mián", text(pad.findViewById(R.id.dictationwrite_pinyin)));
        assertEquals(View.GONE, pad.findViewById(R.id.dictationwrite_handpad_report).getVisibility());
        assertEquals(0, server.requests("/V3S/write/data").size());

        SurfaceView surface = pad.findViewById(R.id.dictationwrite_handpad_surface);
        // The surface callback is called by hand before drawing, and it is paired with
        // surfaceDestroyed once the delete has been checked.
        pad.surfaceCreated(surface.getHolder());
        long t = SystemClock.uptimeMillis();
        // A single stroke from (20,20) to (80,80): down, move and up within 20 ms.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 80, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 80, 0));
        pad.findViewById(R.id.dictationwrite_handpad_next).performClick();
        // A right rewrite deletes the word. The form carries write_id 21, dictation_id 302 and
        // wrong_id 92, all taken from 眠's entry in BOOK.
        Idle.until(() -> server.last("/V3S/write/delete_word") != null);
        StubServer.Request delete = server.last("/V3S/write/delete_word");
        assertEquals("21", delete.form().get("write_id"));
        assertEquals("302", delete.form().get("dictation_id"));
        assertEquals("92", delete.form().get("wrong_id"));
        pad.surfaceDestroyed(surface.getHolder());

        // Leaving the rewrite hands 10080 back, and the book loads again.
        pad.onBackPressed();
        assertTrue(pad.isFinishing());
        assertEquals(10080, shadowOf(pad).getResultCode());
        // Result code 10080 is handed to the book by hand. A second wrong_word request shows the
        // book reloaded; the first request came from open().
        shadowOf(book).receiveResult(rewrite.intent, 10080, null);
        Idle.until(() -> server.requests("/V3S/write/wrong_word").size() == 2);
    }

    @Test
    public void clearingAllWordsAsksFirstThenEmptiesTheBook() throws Exception {
        // Registered before open() so that the confirmation can succeed later.
        server.put("/V3S/write/delete_wrong_all", null);
        DictationWrongActivity book = open();
        // The title bar's right button only asks for confirmation. No request goes out until the
        // dialog's confirm text is tapped.
        book.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确认清除所有错字吗？", text(ShadowDialog.getLatestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)));
        assertEquals(0, server.requests("/V3S/write/delete_wrong_all").size());

        // Confirming sends exactly one delete_wrong_all, shows the 清除成功 toast and finishes the
        // book, which ends the wait below.
        ShadowDialog.getLatestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();
        Idle.until(book::isFinishing);
        assertEquals(1, server.requests("/V3S/write/delete_wrong_all").size());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }
}
