/*
 * Covers the scan screen under Robolectric without a server. A code reaches the screen in one of
 * two ways: from a picked picture, which the tests build as a real QR image file, or as a decode
 * result handed straight to the capture fragment. A homework code from a picture opens its
 * explanation video and closes the scanner, while any other picture code opens a dialog and leaves
 * the scanner open. A camera decode is returned to the caller as the activity result, whatever it
 * holds.
 */
package com.belvitro.chinesestudy.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.WrongBookDialog;
import com.belvitro.chinesestudy.play.PlayVideoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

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

import testsupport.Routes;

/** Scanning a code, from the camera or from a picked picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ScanActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Routes.init(app);
    }

    @After
    public void tearDown() {
        // Runs what the last tap posted (ButterKnife re-enables taps for the next test that way).
        shadowOf(Looper.getMainLooper()).idle();
        Routes.reset();
    }

    /**
     * Builds the scanner from the intent its ARouter route started, so setUp must install the
     * routes first.
     */
    private ScanActivity open() {
        ARouter.getInstance().build("/scan/scan").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    /**
     * Encodes the text as a 300×300 QR matrix, paints set modules opaque black and the rest opaque
     * white, and writes the image as PNG into the cache. Each call overwrites the same qr.png and
     * returns its file Uri.
     */
    private Uri qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void pick(ScanActivity activity, Uri picture) {
        // Drains the main looper before tapping, as tearDown does, so work posted by earlier taps
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.scan_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker with RESULT_OK and the picture as the intent's data, which the
        // activity then decodes.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void pickedPictureOfAHomeworkCodeOpensItsExplanationVideo() throws Exception {
        ScanActivity activity = open();
        // A code whose query carries qrid=123 counts as a homework code. The video gets vid 123
        // and type "2", and the scanner finishes.
        pick(activity, qrPicture("http://vcode.app.example?qrid=123"));

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("123", video.getStringExtra("vid"));
        assertEquals("2", video.getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedPictureOfAnotherCodeShowsTheWrongBookDialog() throws Exception {
        ScanActivity activity = open();
        // A code without qrid opens WrongBookDialog, and the scanner stays open.
        pick(activity, qrPicture("http://example.org/other"));

        assertTrue(ShadowDialog.getLatestDialog() instanceof WrongBookDialog);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cameraCodeIsHandedBackToTheCaller() {
        ScanActivity activity = open();
        CaptureFragment scanner = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scan_fl);
        // Delivers the decode straight to the capture fragment, skipping the camera; the bitmap
        // argument is null.
        scanner.handleDecode(new Result("http://example.org/paper?paper_id=9", null, null, BarcodeFormat.QR_CODE), null);

        // The camera path finishes with RESULT_OK, CodeUtils' success type and the raw decoded
        // text.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(CodeUtils.RESULT_SUCCESS, result.getIntExtra(CodeUtils.RESULT_TYPE, 0));
        assertEquals("http://example.org/paper?paper_id=9", result.getStringExtra(CodeUtils.RESULT_STRING));
    }
}
