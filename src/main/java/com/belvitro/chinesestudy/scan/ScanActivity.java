/*
 * Hosts a camera QR scanner and turns its outcome into an activity result for the caller, or
 * decodes a picked gallery image and routes it within the app. onCreate places a CaptureFragment
 * with a custom layout into the scan_fl container and attaches analyzeCallback, which packs the
 * decoded text or a failure flag into the result Intent and then finishes. All three buttons go
 * through onViewClicked: one opens an image picker with request code 10031, one toggles the flash
 * using isOpen, and one closes the screen. onActivityResult handles that request code and decodes
 * the chosen image from its file path.
 */
package com.belvitro.chinesestudy.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.WrongBookDialog;
import com.belvitro.chinesestudy.play.PlayVideoActivity;

@Route(path = "/scan/scan")
public class ScanActivity extends BaseActivityN {

    private CaptureFragment captureFragment;
    /**
     * Local record of whether the flash is on. It starts false, so the first tap on the light
     * button turns the flash on.
     */
    private boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.camera_scan);
        // Set before the transaction is committed, so the fragment already has its callback when
        // it is attached.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_fl, captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Success and failure both return RESULT_OK, so callers tell them apart by the
            // RESULT_TYPE extra, not by the result code.
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            // A failed decode still sends RESULT_STRING, as an empty string, so readers of that
            // extra get a non-null value.
            bundle.putString(CodeUtils.RESULT_STRING, "");
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            ScanActivity.this.finish();

        }
    };

    @OnClick({R.id.scan_photo, R.id.scan_light, R.id.scan_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_photo:
                // Any exception from launching the picker, such as no app handling GET_CONTENT, is
                // caught and shown as a toast saying this phone does not support the feature.
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    // 10031 is the request code that onActivityResult checks for.
                    startActivityForResult(intent, 10031);
                } catch (Exception e) {
                    ToastUtil.show("该款手机暂不支持此功能");
                }
                break;
            case R.id.scan_light:
                try {
                    if (!isOpen) {
                        CodeUtils.isLightEnable(true);
                        isOpen = true;
                    } else {
                        CodeUtils.isLightEnable(false);
                        isOpen = false;
                    }
                } catch (Exception e) {
                    // isOpen is flipped only after isLightEnable returns, so a call that throws
                    // leaves the recorded state as it was.
                    ToastUtil.show("该款手机暂不支持此功能");
                }
                break;
            case R.id.scan_exit:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the only thing that skips decoding is a null data Intent.
        if (requestCode == 10031 && data != null) {
            Uri photoUri = data.getData();

            try {
                // Picked images are routed inside the app rather than returned to the caller. A
                // link with the qrid prefix opens the video player, and vid is whatever follows
                // the prefix: prefix plus "123" gives vid "123". One exact address opens the photo
                // homework page. Anything else shows WrongBookDialog. The activity finishes in
                // every case except the dialog one, which keeps the scanner open behind it.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, photoUri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        // The test uses contains, not startsWith, and the substring below drops
                        // anything before the prefix, so "ab" followed by the prefix and "9" also
                        // gives vid "9".
                        if (result.contains("http://vcode.app.example?qrid=")) {
                            Intent intent = new Intent(ScanActivity.this, PlayVideoActivity.class);
                            intent.putExtra("vid", (result.substring(result.indexOf("http://vcode.app.example?qrid=") + "http://vcode.app.example?qrid=".length())));
                            intent.putExtra("name", "作业本解析");
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else if ("http://yw.app.example/sao.php".equals(result)) {
                            ARouter.getInstance().build("/work/photo/photowork").navigation();
                        } else {
                            new WrongBookDialog(mContext, R.style.dialog_notitle4).show();
                            return;
                        }

                        finish();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        // An image that cannot be decoded shows a recognition-failed toast and
                        // closes the scanner, while a camera failure reports back to the caller.
                        ToastUtil.show("识别二维码失败");
                        finish();
                    }
                });
            } catch (Exception e) {
                // Errors while resolving the image path or starting the decode only show a toast.
                // The activity stays open.
                e.printStackTrace();
                ToastUtil.show("识别二维码失败");
            }
        }
    }
}
