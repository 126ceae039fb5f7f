/*
 * Tests handwritten answers on PrimaryWorkActivity under Robolectric against a StubServer. Each
 * test loads a homework whose first page is a handwriting question and opens a cell's pad. It
 * draws one stroke with synthetic touch events and taps 确定. The strokes go to the recognition
 * endpoint, the drawn cell goes to the image upload, and leaving or finishing sends the save
 * request, whose answer JSON is checked. The write/stroke helpers need the pad's surface callbacks
 * fired by hand first, and each test sets the recognition and upload replies before the step that
 * uses them. Several cases cover state kept when a page's view is rebuilt, failed or retried
 * uploads, and cells written out of order.
 */
package com.belvitro.homework.work.primary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciFragment;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziFragment;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciFragment;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Handwriting: a character written on the grid pad goes to the recognition service, the
 * drawn cell is uploaded, and the recognised character is checked against the key.
 */
@RunWith(RobolectricTestRunner.class)
public class HandwritingFillInTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
        // The default homework has one 田字格填词 question, 401, with the single key character 春; the
        // tests on other question kinds replace this reply.
        server.put("/V3S/Homework/content", "{\"thid\":\"hw1\",\"page\":\"0\",\"question\":[{\"qsid\":\"401\",\"qpid\":\"0\",\"qlevel\":\"1\","
                + "\"titletype\":\"0\",\"qstitle\":\"看拼音写汉字\",\"detail\":{\"qsid\":\"401\",\"qtid\":\"1\",\"tpname\":\"田字格填词\","
                + "\"qscons\":{\"words\":[[\"春\"]],\"pinyin\":[[\"chūn\"]]}}}]}");
        // The upload reply's imgpath is the value expected later inside the saved answer's img
        // list.
        server.put("/api/upload/uploadstringimg", "{\"imgpath\":\"/hw/401-0-0.png\"}");
        server.put("/V3S/Homework/save", 200, "", null);
        server.put("/api/center/addFlower_new", "{}");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        WorkTests.stop(server);
    }

    private PrimaryWorkActivity open() {
        // The default opens the 田字格 grid question and waits for its cell.
        return open(TianciFragment.class, R.id.item_item_tianci_tian);
    }

    private PrimaryWorkActivity open(Class<? extends Fragment> type, int cell) {
        // The time extra is an epoch-seconds value one hour ahead of now, passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryWorkActivity.class)
                .putExtra("thid", "hw1").putExtra("name", "第一课作业")
                .putExtra("time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        PrimaryWorkActivity activity = Robolectric.buildActivity(PrimaryWorkActivity.class, intent).setup().get();
        // The page fragment, its view and the given cell all appear asynchronously after the
        // content reply, so all three are checked before a test touches the page.
        WorkTests.waitUntil(() -> PrimaryWorkActivityTest.page(activity, type, 0) != null
                && PrimaryWorkActivityTest.page(activity, type, 0).getView() != null
                && PrimaryWorkActivityTest.page(activity, type, 0).getView().findViewById(cell) != null);
        return activity;
    }

    private static Fragment page(PrimaryWorkActivity activity) {
        // Returns the first TianciFragment in the fragment manager, or null while none is
        // attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TianciFragment) {
                return f;
            }
        }
        return null;
    }

    /** Writes one stroke on the pad as a finger would, then taps 确定. */
    private static void write(View page, String recognised, StubServer server) {
        write(page, page.findViewById(R.id.item_item_tianci_tian), recognised, server);
    }

    private static void write(View page, View cell, String recognised, StubServer server) {
        // Recognition replies with a JSON array: the character under test first, then 椿. With
        // recognised set to 椿 the reply is ["椿","椿"].
        server.put("/api/materials/recgword", "[\"" + recognised + "\",\"椿\"]");
        write(page, cell);
    }

    private static void write(View page) {
        write(page, page.findViewById(R.id.item_item_tianci_tian));
    }

    private static void write(View page, View cell) {
        SurfaceView pad = page.findViewById(R.id.handpad_surface);
        // The display system's part: the pad's surface comes up once the page is laid out.
        for (SurfaceHolder.Callback c : shadowOf(pad).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(pad.getHolder());
        }
        // Tapping the cell opens the pad for that cell, and the stroke is then drawn on it.
        cell.performClick();
        stroke(page);
    }

    /** One stroke on the pad already open, then 确定. */
    private static void stroke(View page) {
        SurfaceView pad = page.findViewById(R.id.handpad_surface);
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t: down at (10,20), then a move 20 ms later and an
        // up 40 ms later, both at (30,60).
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 30, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 30, 60, 0));
        // 确定 on the pad sends what was drawn.
        page.findViewById(R.id.handpad_commint).performClick();
    }

    @Test
    public void aRecognisedCharacterIsUploadedAndScored() {
        PrimaryWorkActivity activity = open();
        View page = page(activity).getView();

        write(page, "春", server);

        WorkTests.waitForRequest(server, "/api/materials/recgword");
        String strokes = server.last("/api/materials/recgword").field("data");
        // The stroke data starts with the touched points "10,20,30,60," and ends with "-1,0".
        assertTrue(strokes, strokes.startsWith("10,20,30,60,") && strokes.endsWith("-1,0"));
        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        StubServer.Request upload = server.last("/api/upload/uploadstringimg");
        assertEquals("handwrite.png", upload.files().get("upfile"));
        // imgkey may arrive quoted, so quotes are stripped; "0" is the index of the only cell.
        // Compare "1" for the second cell in aLaterCellWrittenFirstKeepsItsPicture.
        assertEquals("0", upload.field("imgkey").replace("\"", ""));

        // The answer sheet shows once the upload has returned, so the test waits for it to be
        // showing before reading its button.
        WorkTests.waitUntil(() -> WorkTests.latestDialog() != null && WorkTests.latestDialog().isShowing());
        TextView submit = WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        // The saved answer holds the recognised 春, the uploaded path, and isright "1" because 春
        // matches the key.
        assertTrue(answer, answer.contains("\"uanswer\":[\"春\"]"));
        assertTrue(answer, answer.contains("\"img\":[\"/hw/401-0-0.png\"]"));
        assertTrue(answer, answer.contains("\"isright\":\"1\""));
    }

    @Test
    public void nothingRecognisedAsksToWriteAgainAndTheNextTryIsSentIntact() throws InterruptedException {
        // An empty array means nothing was recognised.
        server.put("/api/materials/recgword", "[]");
        PrimaryWorkActivity activity = open();
        View page = page(activity).getView();

        write(page);
        // Nothing recognised gives the toast "请在田字格中写入汉字".
        WorkTests.waitUntil(() -> "请在田字格中写入汉字".equals(ShadowToast.getTextOfLatestToast()));

        server.put("/api/materials/recgword", "[\"春\",\"椿\"]");
        Thread.sleep(1000); // 确定 ignores a second tap within a second
        stroke(page);
        WorkTests.waitUntil(() -> server.requests("/api/materials/recgword").size() == 2);
        // The second request carries both strokes, each as "10,20,30,60,-1,0": the first stroke is
        // still on the pad when the second is sent.
        assertEquals("10,20,30,60,-1,0,10,20,30,60,-1,0", server.last("/api/materials/recgword").field("data"));
    }

    @Test
    public void aCharacterReadAsAnotherIsMarkedWrong() {
        PrimaryWorkActivity activity = open();

        // Recognition returns 椿 first, which differs from the key 春.
        write(page(activity).getView(), "椿", server);

        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        WorkTests.waitUntil(() -> WorkTests.latestDialog() != null && WorkTests.latestDialog().isShowing());
        WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit).performClick();
        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        assertTrue(answer, answer.contains("\"uanswer\":[\"椿\"]"));
        assertTrue(answer, answer.contains("\"isright\":\"0\""));
        // With its one question wrong, rnum is "0".
        assertEquals("0", server.last("/V3S/Homework/save").field("rnum"));
    }

    /** Lets the upload's answer reach the page. */
    private static void settle() {
        long start = System.currentTimeMillis();
        // Polls through waitUntil for 500 ms of wall-clock time, so replies still queued on the
        // main looper are processed meanwhile.
        WorkTests.waitUntil(() -> System.currentTimeMillis() - start > 500);
    }

    /** Hands in a half-done homework through the leave prompt and returns the answer sent. */
    private String saveAndLeave(PrimaryWorkActivity activity) {
        // Back raises the leave prompt; button one hands in the homework, and the answer field of
        // the resulting save is returned.
        activity.onBackPressed();
        WorkTests.idle();
        WorkTests.latestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_one).performClick();
        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        return server.last("/V3S/Homework/save").field("answer");
    }

    @Test
    public void aWrittenCharacterIsKeptWhenThePupilComesBack() {
        // work(...) builds a three-question homework, the handwriting question and two choice
        // questions, so the pager has a page two steps away to move to.
        server.put("/V3S/Homework/content", PrimaryWorkActivityTest.work("{\"qsid\":\"401\",\"qpid\":\"0\",\"qlevel\":\"1\","
                + "\"titletype\":\"0\",\"qstitle\":\"看拼音写汉字\",\"detail\":{\"qsid\":\"401\",\"qtid\":\"1\",\"tpname\":\"田字格填词\","
                + "\"qscons\":{\"words\":[[\"春\"]],\"pinyin\":[[\"chūn\"]]}}}",
                PrimaryWorkActivityTest.choice("102", "2.秋", "C"), PrimaryWorkActivityTest.choice("103", "3.冬", "A")));
        PrimaryWorkActivity activity = open();
        write(page(activity).getView(), "春", server);
        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        settle();

        // Two pages on, the first page's view is dropped; coming back builds it again.
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(2, false);
        WorkTests.idle();
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(0, false);
        WorkTests.waitUntil(() -> page(activity).getView() != null);

        String answer = saveAndLeave(activity);
        assertTrue(answer, answer.contains("\"uanswer\":[\"春\"]"));
        assertTrue(answer, answer.contains("\"img\":[\"/hw/401-0-0.png\"]"));
    }

    @Test
    public void aWrittenWordIsKeptWhenThePupilComesBack() {
        // In 看拼音写词语, "*" marks a slot: the key is 春 followed by "*", and the shown words are "*"
        // followed by 天. Only the first slot is written, so uanswer holds just 春.
        server.put("/V3S/Homework/content", PrimaryWorkActivityTest.work("{\"qsid\":\"401\",\"qpid\":\"0\",\"qlevel\":\"1\","
                + "\"titletype\":\"0\",\"qstitle\":\"看拼音写词语\",\"detail\":{\"qsid\":\"401\",\"qtid\":\"4\",\"tpname\":\"看拼音写词语\","
                + "\"qscons\":{\"ans\":[[\"春\",\"*\"]],\"pinyin\":[[\"chūn\",\"tiān\"]],\"words\":[[\"*\",\"天\"]]}}}",
                PrimaryWorkActivityTest.choice("102", "2.秋", "C"), PrimaryWorkActivityTest.choice("103", "3.冬", "A")));
        // The word question uses PinciFragment and its own cell id, so the generic open overload
        // is used.
        PrimaryWorkActivity activity = open(PinciFragment.class, R.id.item_item_pinci_tian);
        View page = PrimaryWorkActivityTest.page(activity, PinciFragment.class, 0).getView();
        write(page, page.findViewById(R.id.item_item_pinci_tian), "春", server);
        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        settle();

        // Two pages on, the first page's view is dropped; coming back builds it again.
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(2, false);
        WorkTests.idle();
        ((ViewPager) activity.findViewById(R.id.dohomework_vp)).setCurrentItem(0, false);
        WorkTests.waitUntil(() -> PrimaryWorkActivityTest.page(activity, PinciFragment.class, 0).getView() != null);

        String answer = saveAndLeave(activity);
        assertTrue(answer, answer.contains("\"uanswer\":[\"春\"]"));
        assertTrue(answer, answer.contains("\"img\":[\"/hw/401-0-0.png\"]"));
    }

    @Test
    public void aBlankWhoseUploadFailedIsAskedForAgainBeforeTheQuestionEnds() throws InterruptedException {
        // 拼音填字 with two blanks keyed 春 and 天.
        server.put("/V3S/Homework/content", PrimaryWorkActivityTest.work("{\"qsid\":\"501\",\"qpid\":\"0\",\"qlevel\":\"1\","
                + "\"titletype\":\"0\",\"qstitle\":\"看拼音写汉字\",\"detail\":{\"qsid\":\"501\",\"qtid\":\"3\",\"tpname\":\"拼音填字\","
                + "\"qscons\":[{\"pinyin\":\"chūn tiān\",\"ans\":[\"春\",\"天\"],\"words\":[\"（）\",\"（）\"]}]}}"));
        // The first upload fails with status 500.
        server.put("/api/upload/uploadstringimg", 500, "上传失败", null);
        PrimaryWorkActivity activity = open(PinyinTianziFragment.class, R.id.pinyintianzi_item_tian);
        View page = PrimaryWorkActivityTest.page(activity, PinyinTianziFragment.class, 0).getView();
        List<View> cells = new ArrayList<>();
        PrimaryWorkActivityTest.views(page, R.id.pinyintianzi_item_tian, cells);

        write(page, cells.get(0), "春", server);
        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        settle();
        Thread.sleep(1000); // 确定 ignores a second tap within a second
        // The second cell is written after a successful reply is set, with the 1 s wait again
        // needed between taps of 确定.
        server.put("/api/upload/uploadstringimg", "{\"imgpath\":\"/hw/501-0-1.png\"}");
        write(page, cells.get(1), "天", server);
        WorkTests.waitUntil(() -> server.requests("/api/upload/uploadstringimg").size() == 2);
        settle();
        Thread.sleep(1000);
        // Writing cell 0 again while its upload succeeds gives the question both pictures.
        server.put("/api/upload/uploadstringimg", "{\"imgpath\":\"/hw/501-0-0.png\"}");
        write(page, cells.get(0), "春", server);

        WorkTests.waitUntil(() -> WorkTests.latestDialog() != null && WorkTests.latestDialog().isShowing());
        WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit).performClick();
        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        String answer = server.last("/V3S/Homework/save").field("answer");
        // img is ordered by cell: cell 0's path comes first, even though cell 1's upload succeeded
        // earlier.
        assertTrue(answer, answer.contains("\"img\":[\"/hw/501-0-0.png\",\"/hw/501-0-1.png\"]"));
    }

    /** Writes the first cell, leaves the work screen while its upload waits to be tried again, then lets it succeed. */
    private String uploadEndingAfterLeaving(Class<? extends Fragment> type, int cell) {
        // The activity is destroyed before the retried upload succeeds. ShadowToast is cleared
        // just before, so the returned toast can only come from after leaving, and null means none
        // was shown.
        server.putRaw("/api/upload/uploadstringimg", "busy"); // unreadable: the upload is tried again 3 s later
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryWorkActivity.class)
                .putExtra("thid", "hw1").putExtra("name", "第一课作业")
                .putExtra("time", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
        // The controller is kept so the activity can be paused, stopped and destroyed after the
        // save.
        ActivityController<PrimaryWorkActivity> controller = Robolectric.buildActivity(PrimaryWorkActivity.class, intent).setup();
        WorkTests.waitUntil(() -> PrimaryWorkActivityTest.page(controller.get(), type, 0) != null
                && PrimaryWorkActivityTest.page(controller.get(), type, 0).getView() != null);
        View page = PrimaryWorkActivityTest.page(controller.get(), type, 0).getView();
        write(page, page.findViewById(cell), "春", server);
        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        saveAndLeave(controller.get());
        // The activity is gone before the good reply is set, so the retry lands with no screen
        // left.
        controller.pause().stop().destroy();
        server.put("/api/upload/uploadstringimg", "{\"imgpath\":\"/hw/1-0-0.png\"}");
        ShadowToast.reset();
        // The second upload request is the retry; settle then lets its reply be handled before the
        // toast is read.
        WorkTests.waitUntil(() -> server.requests("/api/upload/uploadstringimg").size() == 2);
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aGridUploadThatSucceedsAfterThePupilLeftReportsNoNetworkError() {
        assertEquals(null, uploadEndingAfterLeaving(TianciFragment.class, R.id.item_item_tianci_tian));
    }

    @Test
    public void aPinyinUploadThatSucceedsAfterThePupilLeftReportsNoNetworkError() {
        server.put("/V3S/Homework/content", PrimaryWorkActivityTest.work("{\"qsid\":\"501\",\"qpid\":\"0\",\"qlevel\":\"1\","
                + "\"titletype\":\"0\",\"qstitle\":\"看拼音写汉字\",\"detail\":{\"qsid\":\"501\",\"qtid\":\"3\",\"tpname\":\"拼音填字\","
                + "\"qscons\":[{\"pinyin\":\"chūn tiān\",\"ans\":[\"春\",\"天\"],\"words\":[\"（）\",\"（）\"]}]}}"));
        // Same check for the two-blank 拼音填字 question.
        assertEquals(null, uploadEndingAfterLeaving(PinyinTianziFragment.class, R.id.pinyintianzi_item_tian));
    }

    @Test
    public void aLaterCellWrittenFirstKeepsItsPicture() {
        // 田字格组词 with two cells keyed 春 and 秋; only the second cell is written.
        server.put("/V3S/Homework/content", PrimaryWorkActivityTest.work("{\"qsid\":\"601\",\"qpid\":\"0\",\"qlevel\":\"1\","
                + "\"titletype\":\"0\",\"qstitle\":\"看拼音组词\",\"detail\":{\"qsid\":\"601\",\"qtid\":\"6\",\"tpname\":\"田字格组词\","
                + "\"qscons\":{\"ans\":[\"春\",\"秋\"],\"pinyin\":[\"（chūn）天\",\"（qiū）天\"]}}}"));
        server.put("/api/upload/uploadstringimg", "{\"imgpath\":\"/hw/601-1-0.png\"}");
        PrimaryWorkActivity activity = open(TianciZuciFragment.class, R.id.tiancizuci_item_tian);
        View page = PrimaryWorkActivityTest.page(activity, TianciZuciFragment.class, 0).getView();
        List<View> cells = new ArrayList<>();
        PrimaryWorkActivityTest.views(page, R.id.tiancizuci_item_tian, cells);

        write(page, cells.get(1), "秋", server);
        WorkTests.waitForRequest(server, "/api/upload/uploadstringimg");
        // The upload for the second cell carries imgkey "1".
        assertEquals("1", server.last("/api/upload/uploadstringimg").field("imgkey").replace("\"", ""));
        settle();

        String answer = saveAndLeave(activity);
        // The unwritten first cell keeps an empty entry in both uanswer and img, so the 秋 answer
        // and its picture stay at index 1.
        assertTrue(answer, answer.contains("\"uanswer\":[\"\",\"秋\"]"));
        assertTrue(answer, answer.contains("\"img\":[\"\",\"/hw/601-1-0.png\"]"));
    }
}
