/*
 * Lets the user pick up to five gallery images or take a photo, saves each as a JPEG in an app
 * cache folder, and shows them in a grid. lists (paths for the grid adapter) and files (for
 * upload) are kept index-aligned by filling, clearing and trimming them together. Commit hands
 * files to PhotoSelPresenter. When the presenter calls setImagePath with the uploaded URL,
 * JudgeActivity opens with that URL and the extras this screen received. The cache folder is
 * deleted in onDestroy.
 */
package com.belvitro.homework.work.photo.photoselect;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.photo.judge.JudgeActivity;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.Result;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

@Route(path = "/work/photo/photoselect/photosel")
public class PhotoSelActivity extends BaseActivityA<PhotoSelView, PhotoSelPresenter> implements PhotoSelView
        , EasyPermissions.PermissionCallbacks {
    /**
     * Request codes that tell the gallery and camera results apart in onActivityResult.
     */
    private final static int REQUEST_CAMERA = 10010;
    private final static int REQUEST_IMAGE = 10086;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photosel_gv)
    ScrollGridView gridView;

    public final static int REQUEST_READ_PERM = 102;

    private PhotoSelAdapter adapter;
    private List<String> lists;
    private List<File> files;
    private Dialog dialog;
    private File tempFile = null;
    private File file;
    private String savePath;

    /**
     * Set while an upload runs so that further commit taps do nothing; setImagePath and failure
     * clear it.
     */
    private boolean isCommiting = false;

    private String imgs;
    private String thid;
    private String title;
    private String questionsJson;

    private MultiImageSelector selector;
    /**
     * Last selection returned by the selector; it is passed back through origin so a reopened
     * selector starts from the current choice.
     */
    private ArrayList<Result> mSelectPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photosel);
    }

    @Override
    protected void init() {
        tvTitle.setText("图片选择");
        // These extras are not used on this screen; they are kept only to be forwarded to
        // JudgeActivity.
        questionsJson = getIntent().getStringExtra("works");
        thid = getIntent().getStringExtra("thid");
        title = getIntent().getStringExtra("title");
        lists = new ArrayList<>();
        files = new ArrayList<>();

        selector = MultiImageSelector.create(this);
        selector.showCamera(true);
        // Caps a gallery selection at five images.
        selector.count(5);
        selector.multi();
        // The JPEGs are written here, and onDestroy passes this folder to SDCardUtils.delete.
        savePath = BaseApplication.getAppContext().getExternalCacheDir() + "/homework/";
        file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the cell at index lists.size(), one past the last image, opens the
                // selector, as does any tap while nothing is chosen. With two images, tapping
                // index 2 opens it, while indexes 0 and 1 do nothing here.
                if (lists == null || lists.size() == 0 || lists.size() == i) {
                    if (SDCardUtils.ExistSDCard()) {
                        selector.origin(mSelectPath);
                        boolean isSucceed=selector.start(PhotoSelActivity.this, REQUEST_IMAGE);
                        // When start returns false, READ_EXTERNAL_STORAGE is requested instead.
                        if(!isSucceed){
                            read();
                        }
                    } else {
                        ToastUtil.show("SD卡不存在");
                    }
                }
            }
        });

        if (adapter == null) {
            adapter = new PhotoSelAdapter(this, lists);
            adapter.setOnDeleteListener(new PhotoSelAdapter.OnDeleteListener() {

                @Override
                public void onDelet(int position) {
                    // The same index is removed from lists, mSelectPath and files to keep them
                    // aligned; mSelectPath gets a range check because camera photos are never
                    // added to it.
                    lists.remove(position);
                    if (mSelectPath != null && position < mSelectPath.size()) {
                        mSelectPath.remove(position);
                    }
                    files.remove(position);
                    adapter.notifyDataSetChanged();
                    gridView.setAdapter(adapter);
                }
            });
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system result to EasyPermissions with this activity as the callbacks
        // object.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @AfterPermissionGranted(REQUEST_READ_PERM)
    private void read() {
        EasyPermissions.requestPermissions(this, "需要请求读写权限", REQUEST_READ_PERM, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial offers the settings screen; an ordinary denial passes silently.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build()
                    .show();
        }
    }

    @NonNull
    @Override
    public PhotoSelPresenter createPresenter() {
        return new PhotoSelPresenter(this);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.photosel_tv_commit)
    public void commit() {
        if (isCommiting) {
            return;
        }
        // With nothing chosen, a tip dialog asks for at least one image and no upload starts.
        if (files == null || files.size() == 0) {
            TipDialog dialog = new TipDialog(this, R.style.dialog_notitle4, "确定");
            dialog.show();
            dialog.hideTitle();
            dialog.setTip("请至少上传一张图片哦");
            return;
        }
        isCommiting = true;
        presenter.uploadImgs(thid, files);
    }

    /**
     * Builds a full-width dialog offering album, camera or cancel, and each choice dismisses it;
     * the camera choice refuses once five images are chosen, the same limit as the selector.
     */
    private void showIcon() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_photo_choose_dialog, null);
        view.findViewById(R.id.dialog_choose_photo_album).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SDCardUtils.ExistSDCard()) {
                    selector.origin(mSelectPath);
                    selector.start(PhotoSelActivity.this, REQUEST_IMAGE);
                } else {
                    ToastUtil.show("SD卡不存在");
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_choose_photo_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lists.size() >= 5) {
                    ToastUtil.show("最多传5张照片");
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_choose_photo_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenUtils.getScreenSize(this, true)[1];
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                // The selector returns the whole selection, seeded by origin(mSelectPath), so both
                // lists are rebuilt from scratch rather than appended to.
                mSelectPath = (ArrayList<Result>) data.getSerializableExtra("select_result");
                lists.clear();
                files.clear();
                for (Result result : mSelectPath) {
                    tempFile = new File(file, "tbx_" + DateUtil.getBirthtime("" + System.currentTimeMillis() / 1000L) + "_"
                            + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                    try {
                        // Decoded through ImageUtil.decodeUri with 750 and 1330 as its size
                        // arguments, then saved as JPEG at quality 90 under a name built from the
                        // current time.
                        Bitmap mBitmap = ImageUtil.decodeUri(PhotoSelActivity.this, Uri.parse("file://" + result.path),
                                750, 1330);
                        // The path is added only after the write succeeds, together with the file.
                        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new
                                FileOutputStream(tempFile));
                        try {
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutputStream);
                            bufferedOutputStream.flush();
                        } finally {
                            bufferedOutputStream.close();
                        }
                        files.add(tempFile);
                        lists.add(tempFile.getAbsolutePath());
                    } catch (Exception e) {
                        // A failure skips only this image; the loop goes on with the rest of the
                        // selection.
                        ToastUtil.show("获取图片失败");
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_CAMERA) {
            // Without an output Uri, ACTION_IMAGE_CAPTURE returns only a small bitmap in the
            // "data" extra. It is saved at quality 100 and appended to the current images but not
            // to mSelectPath.
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                tempFile = new File(file, "tbx_" + DateUtil.getBirthtime("" + System.currentTimeMillis() / 1000L) + "_"
                        + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                Bitmap bitmap = (Bitmap) bundle.get("data");
                try {
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
                        bufferedOutputStream.flush();
                    } finally {
                        bufferedOutputStream.close();
                    }
                    files.add(tempFile);
                    lists.add(tempFile.getAbsolutePath());
                } catch (Exception e) {
                    ToastUtil.show("获取图片失败");
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
            }

        } else if (resultCode == 10032) {
            // A resultCode of 10032 from the JudgeActivity started in setImagePath with request
            // code 0 is passed up as 10033, and this screen closes.
            setResult(10033);
            finish();
        }
    }

    @Override
    public void setImagePath(String imgUrl) {
        // Called after the upload succeeds; imgUrl goes to JudgeActivity as "imgs" together with
        // the forwarded thid, title and works.
        this.imgs = imgUrl;
        isCommiting = false;
        Intent intent = new Intent(this, JudgeActivity.class);
        intent.putExtra("imgs", imgs);
        intent.putExtra("thid", thid);
        intent.putExtra("title", title);
        intent.putExtra("works", questionsJson);
        startActivityForResult(intent, 0);
    }

    @Override
    public void failure() {
        isCommiting = false;
        ToastUtil.show("上传失败,请重新上传");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the JPEGs written into savePath during this screen's life.
        SDCardUtils.delete(savePath);
    }

}
