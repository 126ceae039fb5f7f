/*
 * Shows invitation poster templates in an auto-playing banner, lets the user pick a gallery photo
 * or take one with the camera, then opens InviteDetailsActivity with that photo. loadData asks
 * InvitePresenter for an InviteBean, which comes back through setData and fills the banner. A tap
 * on invite_text sets file and tempFile, then showChooseIcon opens a dialog whose buttons either
 * start photoTask or cameraTask, or request permissions whose result re-enters those tasks.
 * onActivityResult decodes the image, posts it as a sticky EventBus event, and passes the banner
 * position, the bean and tempFile's path to the details screen.
 */
package com.belvitro.chinesestudy.invite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.RomUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.invitedetails.InviteDetailsActivity;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 邀请好友
 */
@Route(path = "/invite/invite")
public class InviteActivity extends BaseActivity<RelativeLayout, InviteBean, InviteView, InvitePresenter> implements InviteView {
    /**
     * Gets a top margin equal to the status bar height in onStart.
     */
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.invite_xbanner)
    XBanner invite_xbanner;
    @BindView(R.id.invite_text)
    TextView invite_text;
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Checked before the camera path; requested under REQUEST_CODE, whose result resumes
     * cameraTask.
     */
    private String[] permiss = new String[]{android.Manifest.permission.CAMERA};
    private int REQUEST_CODE = 1002;
    /**
     * Checked before the gallery path; requested under REQUEST_CODES, whose result resumes
     * photoTask.
     */
    private String[] perm = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODES = 1003;
    private String savePath;
    /**
     * file is the tongbuxue directory and tempFile a tbx_<millis>.jpg inside it; both are set on
     * each invite_text click, and cameraTask builds a new tempFile under file, so file must
     * already be set.
     */
    private File file,tempFile;
    /**
     * mUri holds the camera output URI or the picked image URI; uritempFile is only set by crop.
     */
    private Uri uritempFile,mUri = null;
    private Dialog dialog;
    /**
     * Kept from setData so it can be passed on as the bean extra.
     */
    private InviteBean inviteBean;
    /**
     * Bitmap read from the crop result's data extra when the RomUtil check is false.
     */
    private Bitmap picBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
    }


    @Override
    public void setData(final InviteBean data) {
        inviteBean = data;
        // Collects each template's invite_image in order, so banner position i matches templates
        // index i, which loadBanner relies on; getTemplates() must not be null, and an empty list
        // gives an empty banner.
        List<String> invite_list = new ArrayList<>();
        for (int i = 0; i < data.getTemplates().size(); i++) {
            invite_list.add(data.getTemplates().get(i).getInvite_image());
        }
        //轮播图自动播放
        invite_xbanner.setAutoPalyTime(3000);
        invite_xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Loads by position straight from the templates list rather than from the model
                // argument, with GlideRoundTransform(mContext, 20) applied.
                Glide.with(InviteActivity.this).load(data.getTemplates().get(position).getInvite_image())
                        .transform(new GlideRoundTransform(mContext,20))
                        .into((ImageView) view);
            }
        });
        invite_xbanner.setData(invite_list,null);

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Forwards the flag so the presenter can hand it back to showError.
        presenter.getInvite(pullToRefresh);
    }

    @OnClick({R.id.ib_back,R.id.invite_text})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.invite_text:
                // A fresh tbx_<current millis>.jpg name under this directory gives each attempt
                // its own file.
                savePath = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue").getPath();
                this.file = new File(savePath);
                this.tempFile = new File(this.file,"/tbx_"+System.currentTimeMillis()+".jpg");
                showChooseIcon(this.mContext, this.tempFile);
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * 弹出选择图片的dialog
     */
    public void showChooseIcon(final Context context, final File tempFile) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.layout_photo_choose_dialog, null);
        dialogView.findViewById(R.id.dialog_choose_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // If every storage permission is granted the gallery starts at once; otherwise
                    // the request goes out under REQUEST_CODES and onRequestPermissionsResult
                    // resumes photoTask.
                    if (checkMyPermission(perm)) {
                        photoTask(dialog);
                    } else {
                        PermissionUtil.setPremission(InviteActivity.this, "需要相册权限才能制作海报哟。", perm, REQUEST_CODES);
                    }
                }
        });
        dialogView.findViewById(R.id.dialog_choose_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the camera: start now if granted, else request under
                // REQUEST_CODE and resume cameraTask on the result.
                if (checkMyPermission(permiss)) {
                    cameraTask(dialog);
                } else {
                    PermissionUtil.setPremission(InviteActivity.this, "需要相机存储功能才能制作海报哟。", permiss, REQUEST_CODE);
                }
            }
        });
        dialogView.findViewById(R.id.dialog_choose_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The listeners above read the dialog field at click time, so assigning it here before
        // show() lets them dismiss this dialog and lets onRequestPermissionsResult pass it on.
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is the second value of ScreenUtils.getScreenSize(context, true); the window spans full
        // width with content height.
        wl.y = ScreenUtils.getScreenSize(context,true)[1];
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the changed attributes to the window before it is shown.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 从相册获取图片
     *
     * @param dialog
     */
    public void photoTask(Dialog dialog) {
        // Starts the picker only when SDCardUtils reports storage; either way the dialog is
        // dismissed.
        if (SDCardUtils.ExistSDCard()) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // EXTRA_OUTPUT points at tempFile, but the 10010 result handler reads the picked image
            // from data.getData().
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.tempFile));
            startActivityForResult(intent, 10010);
        } else {
            ToastUtil.show("SD卡不存在");
        }
        dialog.dismiss();
    }

    /**
     * 拍照获取图片
     *
     * @param dialog
     */

    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(Dialog dialog) {
        // Replaces tempFile with a new name under file, so file must already be set by the
        // invite_text click.
        this.tempFile = new File(this.file, "tbx_"+System.currentTimeMillis() + ".jpg");
        mUri = Uri.fromFile(tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The result comes back under 10011, and the photo is then read from tempFile, not from
        // the result intent.
        startActivityForResult(intent, 10011);
        dialog.dismiss();
    }

    @NonNull
    @Override
    public InvitePresenter createPresenter() {
        // Called by the base class to create the presenter that loadData uses.
        return new InvitePresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        int height = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        // setMargins replaces the previous margins, so running this on every onStart does not add
        // up.
        layoutParams.setMargins(0,height,0,0);
        toolBar.setLayoutParams(layoutParams);

    }

    @Override
    protected void setStatusbarColor() {
        // Below KITKAT always white; from KITKAT on, two manufacturer strings get white plus light
        // mode 1 or 2, other M and later devices white plus mode 3, and the rest colorPrimary with
        // no light mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }


    private boolean checkMyPermission(String[] permission){
        // A null or empty array yields true; otherwise false is returned at the first permission
        // not granted.
        if(permission!=null&& permission.length>0){
            for(String str: permission){
                if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode == REQUEST_CODE){
            // Starts false for an empty grantResults, as when the request is interrupted, then
            // ANDs each result; e.g. [GRANTED, DENIED] gives false and sends the user to the app
            // settings.
            boolean allSuccess = grantResults.length > 0;
            for(int result : grantResults){
                allSuccess = allSuccess && (result== PackageManager.PERMISSION_GRANTED);
            }
            if (allSuccess){
                // Reuses the dialog field from showChooseIcon, which cameraTask dismisses.
                cameraTask(dialog);
            }else {
                PermissionUtil.openAppDetails(this,"需要相机权限才能制作海报哟。");
            }
            return;
        }
        if(requestCode == REQUEST_CODES){
            // Same all-granted check for storage, resuming the gallery path.
            boolean allSuccess = grantResults.length > 0;
            for(int result : grantResults){
                allSuccess = allSuccess && (result== PackageManager.PERMISSION_GRANTED);
            }
            if (allSuccess){
                photoTask(dialog);
            }else {
                PermissionUtil.openAppDetails(this,"需要相册存储功能才能制作海报哟。");
            }
            return;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10010) {//相片
                if (data != null) {
                    mUri = data.getData();
                    try {
                        // Reads the picked image through the content resolver; closeQuietly in
                        // finally closes the stream even if decoding throws.
                        InputStream in = getContentResolver().openInputStream(mUri);
                        Bitmap rawBitmap;
                        try {
                            rawBitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            ImageUtil.closeQuietly(in);
                        }
                        // A sticky post keeps the bitmap in EventBus so InviteDetailsActivity can
                        // receive it after it starts.
                        EventBus.getDefault().postSticky(new EventBean("bitmap",rawBitmap));
                        Intent intent = new Intent(InviteActivity.this,InviteDetailsActivity.class);
                        // The position goes as a string, e.g. banner item 2 becomes "2";
                        // photo_path is tempFile's path, not the picked URI.
                        intent.putExtra("position",invite_xbanner.getBannerCurrentItem()+"");
                        intent.putExtra("bean",inviteBean);
                        intent.putExtra("photo_path",tempFile.getAbsolutePath());
                        startActivity(intent);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.show("图片读取失败");
                    }
                }
            } else if (requestCode == 10011) {//拍摄

                try {
                    // The camera wrote to tempFile through EXTRA_OUTPUT, so the result intent is
                    // not read here.
                    InputStream in = getContentResolver().openInputStream(Uri.fromFile(tempFile));
                    Bitmap rawBitmap;
                    try {
                        rawBitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        ImageUtil.closeQuietly(in);
                    }
                    EventBus.getDefault().postSticky(new EventBean("bitmap",rawBitmap));
                    Intent intent = new Intent(InviteActivity.this,InviteDetailsActivity.class);
                    intent.putExtra("position",invite_xbanner.getBannerCurrentItem()+"");
                    intent.putExtra("bean",inviteBean);
                    intent.putExtra("photo_path",tempFile.getAbsolutePath());
                    startActivity(intent);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ToastUtil.show("图片读取失败");
                }
            } else if (requestCode == 10012) {//裁剪
                // Crop result: when the RomUtil check is true the cropped image was written to
                // tempFile through EXTRA_OUTPUT, otherwise it arrives as the data extra.
                if (RomUtil.isMiui()) {
                    try {
                        Intent intent = new Intent(InviteActivity.this,InviteDetailsActivity.class);
                        intent.putExtra("position",invite_xbanner.getBannerCurrentItem()+"");
                        intent.putExtra("bean",inviteBean);
                        intent.putExtra("photo_path",tempFile.getAbsolutePath());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without an intent there is no data extra to read.
                    if (data == null) {
                        ToastUtil.show("没有选择图片");
                        return;
                    }
                    picBitmap = data.getParcelableExtra("data");
                    try {
                        Intent intent = new Intent(InviteActivity.this,InviteDetailsActivity.class);
                        intent.putExtra("position",invite_xbanner.getBannerCurrentItem()+"");
                        intent.putExtra("bean",inviteBean);
                        intent.putExtra("photo_path",tempFile.getAbsolutePath());
                        startActivity(intent);
                    } catch (Exception e) {
                        // Failures here go to CrashReport instead of being printed.
                        CrashReport.postCatchedException(e);
                    }
                }
            }
        }
    }

    /**
     * 裁剪
     */
    private void crop(Uri uriPhoto) {
        // Asks for a 1:1 crop scaled to 350x350 and returned as data; only when the RomUtil check
        // is true does it also write to tempFile, matching how the 10012 result is read.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriPhoto, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 350);
        if (RomUtil.isMiui()) {
            uritempFile = Uri.parse("file://" + this.tempFile.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 10012);
    }
}
