/*
 * Runs the photo homework flow end to end under Robolectric against the StubServer that WorkTests
 * starts. The paper's details load into PhotoWorkActivity, and a prompt leads on to
 * PhotoSelActivity. There one photographed page is picked and uploaded, JudgeActivity marks each
 * question right or wrong, and the marks are saved. Robolectric only records the Intents an
 * activity starts, so each next screen is built by hand from the Intent the previous one started.
 * The server field is shared by the helpers: setUp gives it replies for each endpoint the flow
 * calls, and tearDown stops it.
 */
package com.belvitro.homework.work.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belvitro.homework.R;
import com.belvitro.homework.work.WorkTests;
import com.belvitro.homework.work.photo.judge.JudgeActivity;
import com.belvitro.homework.work.photo.photoselect.PhotoSelActivity;
import com.belvitro.homework.work.result.WorkResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/** Paper homework handed in by photo and marked by the pupil. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWorkActivityTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so no reply or recorded request carries over
     * between tests.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = WorkTests.start();
        // The paper reply holds two questions, 301 and 302, and the id hw9. Those two entries are
        // why openPhotoWork waits for "共2题" and why the judge pager ends up with two pages.
        server.put("/V3S/Homework/qrsavehw", "{\"se_name\":\"第三课 秋天\",\"title\":\"课堂练习纸\",\"thid\":\"hw9\",\"list\":[],\"data\":["
                + question("301", "一片片黄叶") + "," + question("302", "秋天到了") + "]}");
        server.put("/api/upload/uploadImg", "{\"imgpath\":\"/upload/hw9-1.jpg\"}");
        // The save endpoint answers status 200 with an empty body.
        server.put("/V3S/Homework/save", 200, "", null);
        server.put("/api/center/addFlower_new", "{}");
        // Read permission and a mounted external storage are set before any activity is built, so
        // the photo screens run as they would on a device where both hold.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        WorkTests.stop(server);
    }

    /**
     * Builds one fill-in question as JSON. Only its id and analysis text vary; every other field
     * is the same for each question.
     */
    private static String question(String qsid, String analyze) {
        return "{\"qsid\":\"" + qsid + "\",\"qpid\":\"0\",\"qlevel\":\"1\",\"qinfo\":\"看拼音写词语\","
                + "\"detail\":{\"qsid\":\"" + qsid + "\",\"tpname\":\"填空\",\"analyzetype\":\"0\",\"analyze\":\"" + analyze + "\"}}";
    }

    private PhotoWorkActivity openPhotoWork() {
        // setup() drives the activity through its start lifecycle. The test then waits first for
        // the paper request and then until the count text shows that the reply has been applied.
        PhotoWorkActivity activity = Robolectric.buildActivity(PhotoWorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoWorkActivity.class)).setup().get();
        WorkTests.waitForRequest(server, "/V3S/Homework/qrsavehw");
        WorkTests.waitUntil(() -> "共2题".equals(text(activity, R.id.photowork_tv_content)));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens PhotoSelActivity the way the photo screen does ("做完了" in its prompt). */
    private PhotoSelActivity toPhotoSelection(PhotoWorkActivity work) {
        // The photograph button only raises a prompt, and idle() lets it show. The second prompt
        // button then starts the selection screen, whose Intent is checked and built into a new
        // activity.
        work.findViewById(R.id.photowork_ll_photograph).performClick();
        WorkTests.idle();
        Dialog prompt = WorkTests.latestDialog();
        prompt.findViewById(com.belvitro.base.R.id.dialog_tip_tv_two).performClick();
        Intent next = WorkTests.waitForStarted(work);
        assertEquals(PhotoSelActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoSelActivity.class, next).setup().get();
    }

    /** The picker stand-in's part: one photographed page handed back in "select_result". */
    private void pickPhoto(PhotoSelActivity sel) throws Exception {
        GridView grid = sel.findViewById(R.id.photosel_gv);
        // Tapping the first grid cell starts the multi-image picker. Robolectric only records that
        // Intent, so the picker's answer is delivered by hand below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent picker = shadowOf(sel).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // A real 60×80 JPEG is written to the cache dir, so the path handed back names an existing
        // image file that can be uploaded.
        File page = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page1.jpg");
        try (FileOutputStream out = new FileOutputStream(page)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<Result> picked = new ArrayList<>();
        picked.add(new Result(page.getAbsolutePath()));
        // receiveResult calls the selection screen's onActivityResult with RESULT_OK and the list
        // of picked paths under EXTRA_RESULT.
        shadowOf(sel).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(MultiImageSelector.EXTRA_RESULT, picked));
        WorkTests.idle();
    }

    @Test
    public void photographsThePaperMarksItAndHandsItIn() throws Exception {
        PhotoWorkActivity work = openPhotoWork();
        // The paper request itself goes out with an empty thid. The hw9 id checked later in the
        // save request comes from the reply.
        assertEquals("", server.last("/V3S/Homework/qrsavehw").field("thid"));
        assertEquals("课堂练习纸", text(work, R.id.photowork_tv_name));
        assertEquals("第三课 秋天", text(work, R.id.photowork_tv_class));

        PhotoSelActivity sel = toPhotoSelection(work);
        pickPhoto(sel);
        // Committing with a picked page starts the upload. The test waits on the upload request
        // before it looks for the judge screen.
        sel.findViewById(R.id.photosel_tv_commit).performClick();

        WorkTests.waitForRequest(server, "/api/upload/uploadImg");
        StubServer.Request upload = server.last("/api/upload/uploadImg");
        assertEquals("img", upload.field("file_type"));
        // The page is sent in the multipart field "upfile" under the name "tongbuxue.jpg", not its
        // local name "page1.jpg".
        assertEquals("tongbuxue.jpg", upload.files().get("upfile"));

        Intent judgeIntent = WorkTests.waitForStarted(sel);
        assertEquals(JudgeActivity.class.getName(), judgeIntent.getComponent().getClassName());
        JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, judgeIntent).setup().get();
        ViewPager pages = judge.findViewById(R.id.judge_vp);
        // Pages are built asynchronously, so the test waits for one page per question before
        // marking.
        WorkTests.waitUntil(() -> pages.getChildCount() == 2);
        pageView(pages, 0).findViewById(R.id.item_judge_tv_right).performClick();
        // Only once both questions are marked, one right and one wrong, does the sheet's button
        // read "提交". Compare the third test, where one unmarked page leaves it at "继续答题".
        pageView(pages, 1).findViewById(R.id.item_judge_tv_wrong).performClick();
        WorkTests.idle();
        TextView submit = WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit);
        assertEquals("提交", submit.getText().toString());
        submit.performClick();

        WorkTests.waitForRequest(server, "/V3S/Homework/save");
        StubServer.Request save = server.last("/V3S/Homework/save");
        // Worked score: qnum is 2 questions, rnum is 1 marked right, and rpercent is 1 / 2 = 50.
        assertEquals("2", save.field("isdone"));
        assertEquals("2", save.field("qnum"));
        assertEquals("1", save.field("rnum"));
        assertEquals("50", save.field("rpercent"));
        assertEquals("hw9", save.field("thid"));
        // imgurl is the imgpath from the upload reply, which links the saved marks to the uploaded
        // page.
        assertEquals("/upload/hw9-1.jpg", save.field("imgurl"));

        Intent result = WorkTests.waitForStarted(judge);
        assertEquals(WorkResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("hw9", result.getStringExtra("thid"));
        // The judge screen also sets its own result code, 10032, for whoever started it.
        assertEquals(10032, shadowOf(judge).getResultCode());
    }

    @Test
    public void handingInWithoutAPhotoIsStoppedWithATip() {
        PhotoSelActivity sel = toPhotoSelection(openPhotoWork());

        // No page has been picked, so committing must stop at a tip dialog.
        sel.findViewById(R.id.photosel_tv_commit).performClick();
        WorkTests.idle();

        assertEquals("请至少上传一张图片哦",
                ((TextView) WorkTests.latestDialog().findViewById(com.belvitro.base.R.id.dialog_tip_tv_tip)).getText().toString());
        // last() returning null shows that no upload request reached the server.
        assertNull(server.last("/api/upload/uploadImg"));
    }

    @Test
    public void theSheetWillNotHandInUntilEveryQuestionIsMarked() throws Exception {
        PhotoSelActivity sel = toPhotoSelection(openPhotoWork());
        pickPhoto(sel);
        sel.findViewById(R.id.photosel_tv_commit).performClick();
        JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, WorkTests.waitForStarted(sel)).setup().get();
        ViewPager pages = judge.findViewById(R.id.judge_vp);
        WorkTests.waitUntil(() -> pages.getChildCount() == 2);

        // Page 1 is marked and page 0 is left unmarked, so the sheet offers "继续答题" and tapping it
        // must not send a save.
        pageView(pages, 1).findViewById(R.id.item_judge_tv_right).performClick();
        WorkTests.idle();
        TextView button = WorkTests.latestDialog().findViewById(R.id.dialog_sheet_three_commit);
        assertEquals("继续答题", button.getText().toString());
        button.performClick();

        assertNull(server.last("/V3S/Homework/save"));
    }

    /** The page the adapter built for a position (pages are added at index 0, so found by tag-free search). */
    private static View pageView(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            TextView right = v.findViewById(R.id.item_judge_tv_right);
            // A page matches only if its right-button's tag is an Integer equal to the position; a
            // missing tag or a tag of another type never matches.
            if (right != null && Integer.valueOf(position).equals(right.getTag())) {
                return v;
            }
        }
        // Failing the test here, rather than returning null, reports the missing page by its
        // position.
        throw new AssertionError("no page " + position);
    }
}
