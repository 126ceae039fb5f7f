/*
 * Tests MyInfoActivity against a StubServer holding the PROFILE answer: loading and showing the
 * fields, changing sex from a dialog, leaving with an empty or a changed name, a failed load, and
 * replacing the avatar through pick, crop, upload and save. Every change is sent to
 * /api/center/updateInfo holding only the field that changed, except the avatar, whose path from
 * the upload answer goes to /api/center/updateUser. open waits for the name to appear, so each
 * test starts from a loaded page.
 */
package com.belvitro.chinesestudy.my.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import testsupport.Idle;

import java.io.File;
import java.io.FileOutputStream;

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

/** The profile page, loaded from /api/center/getMyMation, and changing its fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MyInfoActivityTest {

    // 1262347200 is 2010-01-01 12:00 UTC, the same day in every time zone the tests may run in.
    private static final String PROFILE = "{\"u_id\":\"42\",\"u_realname\":\"王小明\",\"u_sex\":\"1\",\"u_school\":\"实验小学 \","
            + "\"u_gcname\":\"三年级二班\",\"u_scnumber\":\"20230101\",\"u_desc\":\"爱读书\",\"u_birthtime\":\"1262347200\",\"u_headerimg\":\"\"}";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StubServer.start();
        Routes.init(app);
        server.put("/api/center/getMyMation", PROFILE);
        // A null body; the tests only check what was sent here.
        server.put("/api/center/updateInfo", null);
    }

    @After
    public void tearDown() {
        Routes.reset();
        server.shutdown();
    }

    /** As the my tab opens it. */
    private MyInfoActivity open() throws Exception {
        final MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class, new Intent(app, MyInfoActivity.class)).setup().get();
        // The name stays empty until the profile answer is shown, so a non-empty name means the
        // page is loaded.
        Idle.until(() -> text(activity, R.id.activity_myinfo_tv_name).length() > 0);
        return activity;
    }

    private static String text(MyInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileIsShownAndTheSexIsChanged() throws Exception {
        MyInfoActivity activity = open();
        assertEquals("王小明", text(activity, R.id.activity_myinfo_tv_name));
        // u_sex "1" shows as "男"; choosing "女" below sends "2".
        assertEquals("男", text(activity, R.id.activity_myinfo_tv_sex));
        // The school in PROFILE ends with a space, and the page shows it trimmed.
        assertEquals("实验小学", text(activity, R.id.activity_myinfo_tv_school));
        assertEquals("三年级二班", text(activity, R.id.activity_myinfo_tv_class));
        assertEquals("20230101", text(activity, R.id.activity_myinfo_tv_num));
        assertEquals("2010-01-01", text(activity, R.id.activity_myinfo_tv_birthday));
        assertEquals("爱读书", text(activity, R.id.activity_myinfo_ed_myintroduce));

        Idle.click(activity.findViewById(R.id.myinfo_ll_sex));
        Idle.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_nv));
        Idle.until(() -> "女".equals(text(activity, R.id.activity_myinfo_tv_sex)));
        StubServer.Request sent = server.last("/api/center/updateInfo");
        assertEquals("2", sent.form().get("u_sex"));
        // Only the changed field is sent: u_sex without u_name.
        assertFalse(sent.form().containsKey("u_name"));
    }

    @Test
    public void aProfileAnswerOtherThan200ShowsTheServersMessage() throws Exception {
        // A 500 answer carries "服务器繁忙", and the page shows it as a toast.
        server.put("/api/center/getMyMation", 500, "服务器繁忙", null);
        Robolectric.buildActivity(MyInfoActivity.class, new Intent(app, MyInfoActivity.class)).setup();
        Idle.until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyNameKeepsTheUserOnThePage() throws Exception {
        MyInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.activity_myinfo_tv_name)).setText("");
        // With an empty name, leaving is refused with a toast and nothing is sent.
        activity.onBackPressed();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(server.last("/api/center/updateInfo"));
    }

    @Test
    public void aChangedNameIsSentWhenLeaving() throws Exception {
        MyInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.activity_myinfo_tv_name)).setText("王大明");
        // The page finishes at once and sends the new name afterwards, so the request is awaited
        // after the finish check.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Idle.until(() -> server.last("/api/center/updateInfo") != null);
        assertEquals("王大明", server.last("/api/center/updateInfo").form().get("u_name"));
        assertFalse(server.last("/api/center/updateInfo").form().containsKey("u_sex"));
    }

    @Test
    public void aNewAvatarIsUploadedAndSaved() throws Exception {
        server.put("/api/upload/uploadImg", "{\"imgpath\":\"/upload/head/42.jpg\"}");
        server.put("/api/center/updateUser", null);
        // Mounted storage and granted permissions let the avatar path reach the picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyInfoActivity activity = open();

        Idle.click(activity.findViewById(R.id.activity_myinfo_iv_icon));
        Idle.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_choose_photo_album));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick returns a content URI, and the page then asks to crop it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/internal/images/media/7")));

        // The picked picture is cropped into the file the upload reads.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop writes to the file named by EXTRA_OUTPUT; the test makes its folder and writes
        // three bytes there so the upload has a file to read.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        Idle.until(() -> server.last("/api/center/updateUser") != null);
        // The imgpath from the upload answer is saved as u_headerimg.
        assertEquals("/upload/head/42.jpg", server.last("/api/center/updateUser").form().get("u_headerimg"));
        assertEquals("img", server.last("/api/upload/uploadImg").field("file_type"));
        assertEquals("tongbuxue.jpg", server.last("/api/upload/uploadImg").files().get("upfile"));
    }
}
