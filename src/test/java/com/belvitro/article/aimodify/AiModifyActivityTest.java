/*
 * Drives the AI essay-correction screens under Robolectric against a local stub server. Each test
 * registers canned answers per API path, opens the home list or the upload form, acts on the
 * views, and then checks the form fields the server received and the screen that opens next. setUp
 * points the API client at the stub server and initialises routing before any activity is built.
 * tearDown resets routing and stops the server, so each test starts with no registered answers. A
 * path with no registered answer fails, and two tests use that to reach error paths. The pick
 * helper walks the grade and theme dialogs, and photo writes a real image file for the picker
 * result.
 */
package com.belvitro.article.aimodify;

import static com.belvitro.article.ArticleTests.idle;
import static com.belvitro.article.ArticleTests.layout;
import static com.belvitro.article.ArticleTests.record;
import static com.belvitro.article.ArticleTests.route;
import static com.belvitro.article.ArticleTests.text;
import static com.belvitro.article.ArticleTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvitro.article.R;
import com.belvitro.article.aimodify.detail.AiDetailActivity;
import com.belvitro.article.aimodify.uploading.AiUploadingActivity;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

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
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Routes;

/**
 * AI essay correction: a photo of the essay is uploaded and read by the server, the essay
 * is submitted and its correction opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AiModifyActivityTest {

    /**
     * Started fresh in each setUp, so answers registered with put last only until tearDown shuts
     * it down.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        // Removes the last character of the server URL before it becomes the API base, so a URL
        // ending in a slash gives a base without one, to which paths such as
        // /api/cloudcorrect/getCorrects are appended.
        BaseApiClient.setBaseUrl(server.url().substring(0, server.url().length() - 1));
        Routes.init(app);
        // Both storage permissions are granted and external storage is reported as mounted before
        // any activity is built, so the photo flow runs with storage available.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    @Test
    public void aPhotographedEssayIsReadSubmittedAndItsCorrectionOpens() throws Exception {
        // Account summary for the home screen; the wait below keys on its nums value 2 showing in
        // the count text.
        server.put("/api/cloudcorrect/getCorrects", record("name", "小明", "nums", 2, "score", 88,
                "words", 900, "aipower", true, "powernum", 3));
        server.put("/api/cloudcorrect/getArticleList", Arrays.asList(
                record("articleId", "7", "articleTitle", "我的老师", "articleIsRobot", "0", "articleScore", "90")));
        server.put("/api/cloudcorrect/getArticleType", Arrays.asList(record("tname", "写人"), record("tname", "写景")));
        // The upload answers with one image path, and imageToText answers with the recognised text
        // that later fills the content field and is sent as articleContent.
        server.put("/api/upload/uploadArticleImage", record("imgpath", "http://img.test/essay1.jpg"));
        server.put("/api/cloudcorrect/imageToText", record("text", "秋天到了，树叶黄了。"));
        server.put("/api/cloudcorrect/publishArticle", record("articleId", "42"));

        AiModifyActivity home = Robolectric.buildActivity(AiModifyActivity.class,
                route(app, "/article/aimodify/AiModifyActivity")).setup().get();
        RecyclerView list = home.findViewById(R.id.activity_ai_recy);
        // The list adapter and the count text come from separate answers, so the wait covers both
        // before anything is clicked.
        waitUntil(() -> list.getAdapter() != null && "2".equals(text(home.getWindow().getDecorView(), R.id.activity_ai_text_number)));
        // The home list request must carry ismine set to false.
        assertEquals("false", server.last("/api/cloudcorrect/getArticleList").form().get("ismine"));
        home.findViewById(R.id.activity_ai_lin_text_uploading).performClick();
        Intent upload = shadowOf(app).getNextStartedActivity();
        assertEquals(AiUploadingActivity.class.getName(), upload.getComponent().getClassName());

        // The intent captured from the home is used to build the form, so the form gets the same
        // extras the home put in.
        AiUploadingActivity form = Robolectric.buildActivity(AiUploadingActivity.class, upload).setup().get();
        // aiThemeBeans is read by reflection and is null until the theme list answer has been
        // handled, so the theme pick below only runs once rows can exist.
        waitUntil(() -> ReflectionHelpers.getField(form, "aiThemeBeans") != null);
        ((EditText) form.findViewById(R.id.ai_uploading_con_title_edit_title)).setText("秋天");
        // Rows are zero-based but the ids sent are one-based: class row 2 shows 三年级 and goes out
        // as articleGrade 3, and theme row 1 shows 写景 and goes out as articleType 2.
        pick(form, R.id.ai_uploading_con_class, 2);
        pick(form, R.id.ai_uploading_con_theme, 1);
        assertEquals("三年级", text(form.getWindow().getDecorView(), R.id.ai_uploading_con_class_text_class));
        assertEquals("写景", text(form.getWindow().getDecorView(), R.id.ai_uploading_con_theme_text_theme));

        GridView photos = form.findViewById(R.id.ai_uploading_con_content_gridview);
        // Tapping grid position 0 starts the image selector for a result instead of uploading
        // anything.
        photos.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<Result> picked = new ArrayList<>();
        picked.add(new Result(photo().getAbsolutePath()));
        // Returns the picked file as the selector's result; the form then uploads it and sends the
        // returned image path to imageToText.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(MultiImageSelector.EXTRA_RESULT, picked));
        EditText content = form.findViewById(R.id.ai_uploading_con_content_edit);
        // The content text only appears after both the upload and the text recognition have
        // answered.
        waitUntil(() -> content.getText().toString().contains("秋天到了"));
        assertEquals("img", server.last("/api/upload/uploadArticleImage").form().get("file_type"));
        // imgUrl is a JSON array of the uploaded paths, here the single path from the upload
        // answer.
        assertEquals("[\"http://img.test/essay1.jpg\"]", server.last("/api/cloudcorrect/imageToText").form().get("imgUrl"));

        // The form is expected to finish once publishArticle has answered.
        form.findViewById(R.id.ai_uploading_text_go).performClick();
        waitUntil(() -> form.isFinishing());
        Map<String, String> sent = server.last("/api/cloudcorrect/publishArticle").form();
        assertEquals("秋天", sent.get("articleTitle"));
        assertEquals("秋天到了，树叶黄了。", sent.get("articleContent"));
        assertEquals("3", sent.get("articleGrade"));
        assertEquals("2", sent.get("articleType"));
        assertEquals("[\"http://img.test/essay1.jpg\"]", sent.get("articleImages"));
        // articleIstry 0 marks a normal submission; the free-trial test expects 1.
        assertEquals("0", sent.get("articleIstry"));
        // The articleId 42 from the publishArticle answer is passed on to the correction screen.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("42", detail.getStringExtra("articleId"));
    }

    @Test
    public void theFreeTrialSendsTheTextAloneAndARefusalIsShown() {
        // No corrections left and no AI power, so the home offers the free trial, shown as 免费试用 1
        // 次.
        server.put("/api/cloudcorrect/getCorrects", record("name", "小明", "nums", 0, "aipower", false, "powernum", 0));
        server.put("/api/cloudcorrect/getArticleList", Arrays.asList());
        server.put("/api/cloudcorrect/getArticleType", Arrays.asList(record("tname", "写人")));
        // Status 500 with a showMsg body: the form must toast that message and stay open.
        server.put("/api/cloudcorrect/publishArticle", 500, "", record("showMsg", "免费试用次数已用完"));

        AiModifyActivity home = Robolectric.buildActivity(AiModifyActivity.class,
                route(app, "/article/aimodify/AiModifyActivity")).setup().get();
        waitUntil(() -> "免费试用 1 次".equals(text(home.getWindow().getDecorView(), R.id.activity_ai_text_shiyong)));
        home.findViewById(R.id.activity_ai_text_shiyong).performClick();
        Intent upload = shadowOf(app).getNextStartedActivity();

        AiUploadingActivity form = Robolectric.buildActivity(AiUploadingActivity.class, upload).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(form, "aiThemeBeans") != null);
        ((EditText) form.findViewById(R.id.ai_uploading_con_title_edit_title)).setText("我的老师");
        ((EditText) form.findViewById(R.id.ai_uploading_con_content_edit)).setText("我的老师很温柔。");
        // Row 0 of each dialog, so articleGrade goes out as 1.
        pick(form, R.id.ai_uploading_con_class, 0);
        pick(form, R.id.ai_uploading_con_theme, 0);
        form.findViewById(R.id.ai_uploading_text_go).performClick();
        // The toast text comes from the refused answer's showMsg.
        waitUntil(() -> "免费试用次数已用完".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> sent = server.last("/api/cloudcorrect/publishArticle").form();
        assertEquals("1", sent.get("articleIstry"));
        assertEquals("1", sent.get("articleGrade"));
        // No photo was picked, so the request carries no articleImages field at all.
        assertEquals(null, sent.get("articleImages"));
        // A refused submission leaves the form open for another try.
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aPhotoWhoseUploadFailedCanBeRemoved() throws Exception {
        // No upload answer is registered, so the upload of the picked photo fails.
        server.put("/api/cloudcorrect/getArticleType", Arrays.asList(record("tname", "写人")));

        // Built without an intent, so the form opens directly instead of from the home.
        AiUploadingActivity form = Robolectric.buildActivity(AiUploadingActivity.class).setup().get();
        GridView photos = form.findViewById(R.id.ai_uploading_con_content_gridview);
        photos.performItemClick(null, 0, 0);
        ArrayList<Result> picked = new ArrayList<>();
        picked.add(new Result(photo().getAbsolutePath()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MultiImageSelector.EXTRA_RESULT, picked));
        // Waits only until the upload has reached the server; idle then runs the main-looper work
        // that handles the failed answer, and layout creates the grid children so getChildAt
        // returns the photo cell.
        waitUntil(() -> server.last("/api/upload/uploadArticleImage") != null);
        idle();
        layout(photos);
        photos.getChildAt(0).findViewById(R.id.item_photosel_x).performClick();

        // After the failed photo is removed, the grid adapter holds one item.
        assertEquals(1, photos.getAdapter().getCount());
    }

    @Test
    public void tappingTheThemeAfterTheThemesFailedKeepsTheForm() {
        AiUploadingActivity form = Robolectric.buildActivity(AiUploadingActivity.class).setup().get();
        // With no theme answer registered, the stub server's error text is shown as a toast;
        // waiting for it makes sure the failure has been handled before the tap.
        waitUntil(() -> "no record for /api/cloudcorrect/getArticleType".equals(ShadowToast.getTextOfLatestToast()));
        form.findViewById(R.id.ai_uploading_con_theme).performClick();

        // The theme text stays empty and the form keeps running.
        assertEquals("", text(form.getWindow().getDecorView(), R.id.ai_uploading_con_theme_text_theme));
    }

    @Test
    public void theNextPageIsAskedForAfterTheFirst() {
        // A single article on the first page.
        server.put("/api/cloudcorrect/getCorrects", record("name", "小明", "nums", 1, "aipower", true));
        server.put("/api/cloudcorrect/getArticleList", Arrays.asList(
                record("articleId", "7", "articleTitle", "我的老师", "articleIsRobot", "0", "articleScore", "90")));

        Robolectric.buildActivity(AiModifyActivity.class, route(app, "/article/aimodify/AiModifyActivity")).setup();
        // Passes once any list request has carried page 2; nothing is asserted about what that
        // page holds.
        waitUntil(() -> server.requests("/api/cloudcorrect/getArticleList").stream()
                .anyMatch(r -> "2".equals(r.form().get("page"))));
    }

    /** Opens the grade or theme list, taps a row and confirms. */
    private static void pick(Activity form, int field, int row) {
        // Clicking the field opens a selection dialog, and idle lets it show before ShadowDialog
        // fetches the latest one.
        form.findViewById(field).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.dialog_ai_recy);
        // The dialog's RecyclerView has no children until it is laid out, so layout runs before
        // getChildAt(row).
        layout(rows);
        rows.getChildAt(row).performClick();
        // A row click only selects; the dialog_ai_text button confirms, and the final assertion
        // checks that the dialog was dismissed after idle has run.
        dialog.findViewById(R.id.dialog_ai_text).performClick();
        idle();
        assertTrue(!dialog.isShowing());
    }

    /**
     * Writes a 20 by 20 JPEG into the app cache so the picker result points at a real, readable
     * file; each call overwrites the same name.
     */
    private File photo() throws Exception {
        File f = new File(app.getCacheDir(), "essay.jpg");
        Bitmap bm = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
