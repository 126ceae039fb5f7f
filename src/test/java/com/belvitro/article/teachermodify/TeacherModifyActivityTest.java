/*
 * Tests teacher correction across TeacherModifyActivity, TeacherUploadingActivity,
 * UserUploadingActivity and TeacherDetailActivity, each built under Robolectric from the intent
 * the previous screen started. A local stub server answers the endpoints, and tests register
 * replies, including status-500 failures, before the activity that calls them starts. They then
 * read the form and query fields it recorded. Draft saving and submission are driven through the
 * back button, the tip dialog and the next-step button. Two tests swap a failing reply for a good
 * one between taps to check that a retry still sends the uploaded photo path.
 */
package com.belvitro.article.teachermodify;

import static com.belvitro.article.ArticleTests.idle;
import static com.belvitro.article.ArticleTests.nextStarted;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvitro.article.R;
import com.belvitro.article.teachermodify.detail.TeacherDetailActivity;
import com.belvitro.article.teachermodify.uploading.TeacherUploadingActivity;
import com.belvitro.article.teachermodify.user.UserUploadingActivity;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import me.nereo.multi_image_selector.Result;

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

/**
 * One-to-one correction by a teacher: write the essay, give the author's details, submit,
 * then read the teacher's correction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TeacherModifyActivityTest {

    /**
     * Restarted for each test; a second put on the same path replaces the earlier reply, which the
     * retry tests rely on.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Trims the final character of the server URL so endpoint paths starting with "/" join it
        // with one separator.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void anEssayIsSubmittedForCorrectionAndTheCorrectionIsShown() {
        // permission 1 in the index reply lets the upload tap open the editor;
        // withTheCorrectionsUsedUpNoUploadOpens passes 2 to get the used-up toast instead.
        server.put("/api/TeacherCorrect/CorrectIndex", index(1));
        server.put("/api/TeacherCorrect/getAuinfo", record("au_name", "小红", "au_grade", "4"));
        server.put("/api/TeacherCorrect/setAuinfo", null);
        // The plain string "77" is the new essay's id, which the detail screen later sends as its
        // id query parameter.
        server.put("/api/TeacherCorrect/submitComposition", "77");
        server.put("/api/TeacherCorrect/correctDetail", record("title", "我的家乡", "content_text", "我的家乡在江南。",
                "creatime", "2020-09-01", "ismark", "1", "correct_text", "结构清楚，再写写家乡的特产。",
                "au_name", "小红", "au_grade", "四年级"));
        server.put("/api/tgzuowen/lookadd", null);

        TeacherModifyActivity home = Robolectric.buildActivity(TeacherModifyActivity.class,
                route(app, "/article/teachermodify/TeacherModifyActivity")).setup().get();
        waitUntil(() -> "小明".equals(text(home.getWindow().getDecorView(), R.id.activity_teacher_modify_yes_text_name)));
        // The home screen asks for the first page of the index when it starts.
        assertEquals("1", server.requests("/api/TeacherCorrect/CorrectIndex").get(0).query().get("page"));
        home.findViewById(R.id.activity_reacher_text_uploading).performClick();
        Intent write = shadowOf(app).getNextStartedActivity();
        assertEquals(TeacherUploadingActivity.class.getName(), write.getComponent().getClassName());

        TeacherUploadingActivity editor = Robolectric.buildActivity(TeacherUploadingActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("我的家乡");
        ((EditText) editor.findViewById(R.id.et_content)).setText("我的家乡在江南。");
        // The typed title and content travel in the started intent to the author screen, which is
        // the one that submits them.
        editor.findViewById(R.id.tv_next_step).performClick();
        Intent author = nextStarted(app);
        assertEquals(UserUploadingActivity.class.getName(), author.getComponent().getClassName());

        UserUploadingActivity info = Robolectric.buildActivity(UserUploadingActivity.class, author).setup().get();
        // Waiting for the author name prefilled from getAuinfo ensures the form is loaded before
        // next step is tapped.
        waitUntil(() -> "小红".equals(((EditText) info.findViewById(R.id.et_user_name)).getText().toString()));
        info.findViewById(R.id.tv_next_step).performClick();
        // Finishing signals that setAuinfo and submitComposition have both been sent; au_grade "4"
        // is passed on unchanged from the getAuinfo reply.
        waitUntil(() -> info.isFinishing());
        assertEquals("4", server.last("/api/TeacherCorrect/setAuinfo").form().get("au_grade"));
        Map<String, String> essay = server.last("/api/TeacherCorrect/submitComposition").form();
        assertEquals("我的家乡", essay.get("title"));
        assertEquals("我的家乡在江南。", essay.get("content_text"));

        // After submission the author screen starts the correction detail for the returned id.
        Intent detail = nextStarted(app);
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        TeacherDetailActivity correction = Robolectric.buildActivity(TeacherDetailActivity.class, detail).setup().get();
        View root = correction.getWindow().getDecorView();
        waitUntil(() -> "结构清楚，再写写家乡的特产。".equals(text(root, R.id.tv_article_comment)));
        assertEquals("77", server.last("/api/TeacherCorrect/correctDetail").query().get("id"));
        // The title is shown wrapped in 《》 around the reply's title field.
        assertEquals("《我的家乡》", text(root, R.id.tv_article_title));
    }

    @Test
    public void withTheCorrectionsUsedUpNoUploadOpens() {
        server.put("/api/TeacherCorrect/CorrectIndex", index(2));

        TeacherModifyActivity home = Robolectric.buildActivity(TeacherModifyActivity.class,
                route(app, "/article/teachermodify/TeacherModifyActivity")).setup().get();
        waitUntil(() -> "小明".equals(text(home.getWindow().getDecorView(), R.id.activity_teacher_modify_yes_text_name)));
        home.findViewById(R.id.activity_reacher_text_uploading).performClick();
        // idle() runs the tap's queued work so the toast and the absence of any started activity
        // can be checked.
        idle();

        assertEquals("名师一对一批改机会已用完", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backWithPickedPhotosButNoTitleOffersToSaveADraft() throws Exception {
        // Storage permissions and a mounted external storage state are set up so the photo grid
        // can open the image picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TeacherUploadingActivity editor = Robolectric.buildActivity(TeacherUploadingActivity.class).setup().get();
        ((GridView) editor.findViewById(R.id.photosel_gv)).performItemClick(null, 0, 0);
        // Tapping the first grid cell starts the picker for a result; its intent is answered with
        // a Result list under "select_result", as if one photo were picked.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        ArrayList<Result> picked = new ArrayList<>();
        picked.add(new Result(photo().getAbsolutePath()));
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("select_result", picked));

        // With a picked photo but no title, back does not close the editor and shows a dialog
        // instead.
        editor.findViewById(R.id.ib_back).performClick();
        assertFalse(editor.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savingADraftWithoutPhotosSendsItAndCloses() {
        // The draft endpoint answers successfully with no data.
        server.put("/api/tgzuowen/addmycg", null);
        TeacherUploadingActivity editor = Robolectric.buildActivity(TeacherUploadingActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("我的家乡");
        ((EditText) editor.findViewById(R.id.et_content)).setText("我的家乡在江南。");
        editor.findViewById(R.id.ib_back).performClick();
        // dialog_tip_tv_two is the save choice of the tip dialog; a successful save finishes the
        // editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_two).performClick();
        waitUntil(() -> editor.isFinishing());

        // The draft form uses the fields tg_title and tg_contents, unlike the submission's title
        // and content_text.
        Map<String, String> draft = server.last("/api/tgzuowen/addmycg").form();
        assertEquals("我的家乡", draft.get("tg_title"));
        assertEquals("我的家乡在江南。", draft.get("tg_contents"));
    }

    @Test
    public void aRefusedDraftKeepsTheEssayOpen() {
        // Status 500 with an empty message makes the save fail; the editor shows its own failure
        // toast and stays open.
        server.put("/api/tgzuowen/addmycg", 500, "", null);
        TeacherUploadingActivity editor = Robolectric.buildActivity(TeacherUploadingActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("我的家乡");
        ((EditText) editor.findViewById(R.id.et_content)).setText("我的家乡在江南。");
        editor.findViewById(R.id.ib_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_two).performClick();
        waitUntil(() -> "保存草稿失败".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(editor.isFinishing());
    }

    @Test
    public void aPhotoDraftRefusedOnceIsSavedWithItsPhotoOnTheSecondTry() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picked photo is uploaded first, and the imgpath returned here is what the saved
        // draft must carry in tg_contents_img.
        server.put("/api/upload/uploadImg", record("imgpath", "/upload/essay1.jpg"));
        server.put("/api/tgzuowen/addmycg", 500, "", null);
        TeacherUploadingActivity editor = Robolectric.buildActivity(TeacherUploadingActivity.class).setup().get();
        ((GridView) editor.findViewById(R.id.photosel_gv)).performItemClick(null, 0, 0);
        ArrayList<Result> picked = new ArrayList<>(Arrays.asList(new Result(photo().getAbsolutePath())));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("select_result", picked));
        ((EditText) editor.findViewById(R.id.et_title)).setText("我的家乡");
        editor.findViewById(R.id.ib_back).performClick();
        // The same dialog view is tapped twice, so the dialog must stay usable after a failed
        // save.
        View save = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip_tv_two);
        save.performClick();
        waitUntil(() -> "保存草稿失败".equals(ShadowToast.getTextOfLatestToast()));
        // The reply becomes a success before the second tap; the form it records must still hold
        // the uploaded path, so the photo survives the failed first save.
        server.put("/api/tgzuowen/addmycg", null);
        save.performClick();
        waitUntil(() -> editor.isFinishing());

        assertEquals("/upload/essay1.jpg", server.last("/api/tgzuowen/addmycg").form().get("tg_contents_img"));
    }

    @Test
    public void anEssayWithAPhotoIsSubmittedOnTheSecondTapAfterAFailedOne() throws Exception {
        server.put("/api/TeacherCorrect/getAuinfo", record("au_name", "小红", "au_grade", "4"));
        server.put("/api/TeacherCorrect/setAuinfo", null);
        server.put("/api/upload/uploadImg", record("imgpath", "/upload/essay1.jpg"));
        // The first submission fails with status 500 and a message; the good reply is put only
        // after the button is clickable again.
        server.put("/api/TeacherCorrect/submitComposition", 500, "提交失败", null);
        ArrayList<String> images = new ArrayList<>(Arrays.asList(photo().getAbsolutePath()));
        // Builds the author screen's intent by hand with the extras it reads: a title, empty
        // content, one local image and an empty list of network images.
        Intent author = new Intent(app, UserUploadingActivity.class).putExtra("articleTitle", "我的家乡")
                .putExtra("articleContent", "").putStringArrayListExtra("articleImage", images)
                .putStringArrayListExtra("articleNetworkImage", new ArrayList<>());

        UserUploadingActivity info = Robolectric.buildActivity(UserUploadingActivity.class, author).setup().get();
        waitUntil(() -> "小红".equals(((EditText) info.findViewById(R.id.et_user_name)).getText().toString()));
        View submit = info.findViewById(R.id.tv_next_step);
        submit.performClick();
        // Waiting for a recorded submission and a clickable button again ensures the failure was
        // fully handled before the retry tap.
        waitUntil(() -> server.last("/api/TeacherCorrect/submitComposition") != null && submit.isClickable());
        server.put("/api/TeacherCorrect/submitComposition", "77");
        submit.performClick();
        waitUntil(() -> info.isFinishing());
        // content_img must hold the server path from uploadImg, not the local file path.
        assertEquals("/upload/essay1.jpg", server.last("/api/TeacherCorrect/submitComposition").form().get("content_img"));
    }

    /**
     * Writes a 20x20 bitmap as a JPEG at quality 90 to essay.jpg in the cache directory and
     * returns that file; each call overwrites the same file.
     */
    private File photo() throws Exception {
        File f = new File(app.getCacheDir(), "essay.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Builds the CorrectIndex reply, where status, counts, user info and the single composition
     * are fixed and only permission varies between tests.
     */
    private static Map<String, Object> index(int permission) {
        return record("status", 2, "permission", permission, "correct_count", "3", "people_count", "120",
                "userinfo", record("u_realname", "小明", "u_headerimg", ""),
                "composition", Arrays.asList(record("id", 5, "title", "春游", "content_text", "春天来了",
                        "creatime", "2020-04-01", "ismark", "1", "au_grade", "四年级")));
    }
}
