/*
 * Runs the essay entry screen for a teacher correction, where the user gives a title, typed
 * content and up to five photos. mArticleImageList feeds the PhotoSelAdapter grid and holds local
 * JPEG paths followed by server URLs; mArticleNetWorkImageList holds the server URLs loaded
 * through setData. The add cell checks storage permissions, then opens MultiImageSelector, and
 * each pick is re-encoded into a cache folder. "Next" hands title, content and both lists to
 * another screen through ARouter. Back offers a draft save: local files are uploaded through the
 * presenter, and the draft is saved with all URLs comma-joined once the last upload reply arrives.
 */
package com.belvitro.article.teachermodify.uploading;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.R;
import com.belvitro.article.detail.ArticleDetail;
import com.belvitro.article.model.CloseEvent;
import com.belvitro.article.model.RefreshUserArticleListEvent;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.DashView;
import com.belvitro.base.widget.ScrollGridView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 名师点评--批改
 */
public class TeacherUploadingActivity extends BaseActivity<RelativeLayout, ArticleDetail, TeacherUploadingView, TeacherUploadingPresenter> implements TeacherUploadingView, EasyPermissions.PermissionCallbacks {
    /**
     * Request codes that tell the camera and picker results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 10010;
    private static final int REQUEST_IMAGE = 10086;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scroll_grid_view)
    ScrollGridView scrollGridView;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Gathers the comma-joined image URLs for the draft save; it is cleared at the start of every
     * save attempt.
     */
    private StringBuilder mImageStringBuilder;
    /**
     * Shared with the adapter by reference, so it must never be reassigned, only changed in place.
     */
    private List<String> mArticleImageList;
    private MultiImageSelector selector;
    @BindView(R.id.dashview)
    DashView dashview;
    @BindView(R.id.linear_edit_content)
    LinearLayout linearEditContent;
    @BindView(R.id.ai_uploading_con_view_bottom)
    View ai_uploading_con_view_bottom;
    private Dialog dialog;
    /**
     * Counts upload replies in commitSuccess to detect the last one.
     */
    private int mImageCount;
    private String mArticleId;
    private ArticleDetail mArticleDetail;

    private File mTempFile;
    /**
     * Empty until setData replaces it with the loaded detail's image list.
     */
    List<String> mArticleNetWorkImageList = null;
    /**
     * The last picker result; it is handed to selector.origin before each launch and trimmed on
     * delete.
     */
    private ArrayList<Result> mSelectPath;
    private String savePath;
    private File tempFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_acticle_contribute);
    }

    @NonNull
    @Override
    public TeacherUploadingPresenter createPresenter() {
        return new TeacherUploadingPresenter(mContext);
    }

    @Override
    public void init() {
        tvTitle.setText("名师一对一批改");
        mImageStringBuilder = new StringBuilder();
        mArticleImageList = new ArrayList<>();
        mArticleNetWorkImageList = new ArrayList<>();
        etContent.setHint(Html.fromHtml("<font color='#9e9e9e'>输入作文内容</font><br/>" +
                "<font color='#f62727'  size='14'><small>注：作文照片和输入作文内容仅选择一项上传即可。</small></font>"));

        selector = MultiImageSelector.create(mContext);
        selector.showCamera(true);
        // Initial limit; each launch resets it from the number of server images.
        selector.count(5);
        selector.multi();

        // Cache folder that onActivityResult writes re-encoded images into; it is created here if
        // absent.
        savePath = BaseApplication.getAppContext().getExternalCacheDir() + "/artcicle/";
        mTempFile = new File(savePath);
        if (!mTempFile.exists()){
            mTempFile.mkdirs();
        }

        //******************************** 添加图片 *****************************************//
        scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an empty grid or the trailing add cell opens the picker; with two photos,
                // position 2 is the add cell and positions 0 and 1 do nothing.
                if (mArticleImageList == null || mArticleImageList.size() == 0 || mArticleImageList.size() == position) {
                    //调用多选图片的方法
                    if (SDCardUtils.ExistSDCard()) {
                        // Server images count against the five-photo limit, e.g. two server images
                        // leave three picks.
                        selector.count(5 - mArticleNetWorkImageList.size());
                        selector.origin(mSelectPath);
                        // Without both storage permissions the request goes out under
                        // REQUEST_CODE, and onRequestPermissionsResult opens the picker once all
                        // are granted.
                        if (checkMyPermission(permiss)) {
                            selector.start((Activity) mContext, REQUEST_IMAGE);
                        } else {
                            PermissionUtil.setPremission(TeacherUploadingActivity.this, "需要相册存储功能才能上传作文哟。", permiss, REQUEST_CODE);
                        }
                    } else {
                        ToastUtil.show("SD卡不存在");
                    }
                }
            }
        });
        // Null on first init, so the adapter is built over mArticleImageList itself; later list
        // changes only need notifyDataSetChanged.
        if (mArticleImageAdapter == null) {
            mArticleImageAdapter = new PhotoSelAdapter(mContext, mArticleImageList);
            mArticleImageAdapter.setOnDeleteListener(new PhotoSelAdapter.OnDeleteListener() {
                @Override
                public void onDelet(final int position) {
                    //删除之后需要判断集合里面是否存在之前添加的网络图片，如果存在，那么在移除网络图片集合里面的数据
                    if (mArticleNetWorkImageList.contains(mArticleImageList.get(position))) {
                        mArticleNetWorkImageList.remove(mArticleImageList.get(position));
                    }
                    mArticleImageList.remove(position);
                    // The bottom view is visible at three or more images: deleting from four to
                    // three keeps it, and deleting from three to two hides it.
                    if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                        ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                    } else {
                        ai_uploading_con_view_bottom.setVisibility(View.GONE);
                    }
                    // The selection is trimmed at the same index only while that index is in
                    // range.
                    if (mSelectPath != null && position < mSelectPath.size()) {
                        mSelectPath.remove(position);
                    }
                    mArticleImageAdapter.notifyDataSetChanged();
                }
            });

            scrollGridView.setAdapter(mArticleImageAdapter);
        } else {
            mArticleImageAdapter.notifyDataSetChanged();
        }
        //******************************** 添加图片 *****************************************//

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a toast at 30 or more characters; nothing here cuts the text.
                if (s.toString().length() >= 30) {
                    ToastUtil.show("最多30个字");
                }
            }
        });
        // Receives CloseEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * requestCode 标识请求的标志，请求权限的返回结果是动态的，当用户允许了申请就会回调onPermissionsGranted()方法，如果拒绝会调用onPermissionsDenied()方法。
     * perms 请求申请的权限名称，数组类型
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * requestCode 标识请求的标志，请求权限的返回结果是动态的，当用户允许了申请就会回调onPermissionsGranted()方法，如果拒绝会调用onPermissionsDenied()方法。
     * EasyPermissions.somePermissionPermanentlyDenied()方法，如果它的返回值为true说明至少有一个权限用户拒绝且选中了不再提示，否则用户拒绝的权限还有再次请求的机会。
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers the settings dialog only when a permission was denied with "don't ask again";
        // other denials do nothing here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {//至少一个权限被永久拒绝
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请").setPositiveButton("确认").setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM).build().show();
        }
    }

    /**
     * Request code passed to PermissionUtil.setPremission and matched in
     * onRequestPermissionsResult.
     */
    private int REQUEST_CODE = 1002;
    private String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int REQUEST_READ_PERM = 102;

    /**
     * 权限请求的结果，全部允许后打开选图页面，否则引导用户去应用设置页面。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Starts false for an empty result array, as when the request is interrupted, so that
            // case leads to the settings prompt rather than the picker.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                selector.start((Activity) mContext, REQUEST_IMAGE);
            } else {
                PermissionUtil.openAppDetails(this, "需要相册存储功能才能上传作文哟。");
            }
        }
    }

    /**
     * A null or empty array counts as granted; otherwise the first missing permission returns
     * false.
     */
    private boolean checkMyPermission(String[] permiss) {
        if (permiss == null || permiss.length <= 0) {
            return true;
        }
        for (String s : permiss) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.ib_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        // Back goes through the draft-save flow instead of finishing directly.
        if (view.getId() == R.id.ib_back) {
            saveArticle();
        } else if (view.getId() == R.id.tv_next_step) {
            if (StringUtils.isEmpty(etTitle.getText().toString())) {
                ToastUtil.show("你还未填写作文标题，请填写后再进行下一步");
                return;
            }
            // A title plus at least one of photos or typed content is required before moving on.
            if ((mArticleImageList == null || mArticleImageList.size() == 0) && StringUtils.isEmpty(etContent.getText().toString())) {
                ToastUtil.show("请在图片和文字中任选一项才能发布");
                return;
            } else {
                // mArticleId is null unless setData loaded a draft; both image lists go along so
                // the next screen can tell local files from server URLs.
                ARouter.getInstance().build("/article/teachermodify/user/UserUploadingActivity")
                        .withString("articleId", mArticleId)
                        .withString("articleTitle", etTitle.getText().toString())
                        .withString("articleContent", etContent.getText().toString())
                        .withStringArrayList("articleImage", (ArrayList<String>) mArticleImageList)
                        .withStringArrayList("articleNetworkImage", (ArrayList<String>) mArticleNetWorkImageList)
                        .navigation();
            }
        }
    }

    /**
     * 退出
     */
    private void saveArticle() {
        // Nothing entered at all: leave without asking.
        if (StringUtils.isEmpty(etTitle.getText().toString())
                && StringUtils.isEmpty(etContent.getText().toString())
                && (mArticleImageList == null || mArticleImageList.size() == 0)) {
            finish();
        } else {
            if (mArticleDetail != null) {
                // Leaves without asking when title, content and image list all equal the loaded
                // draft; List.equals compares element by element in order, so any new local path
                // counts as a change.
                if (etTitle.getText().toString().equals(mArticleDetail.getTg_title()) && etContent.getText().toString().equals(mArticleDetail.getTg_contents()) && mArticleImageList.equals(mArticleDetail.getTg_contents_img())) {
                    finish();
                    return;
                }
            }

            // Dialog with three actions: leave without saving, save the draft, or close the dialog
            // and stay.
            View viewDial = LayoutInflater.from(mContext).inflate(R.layout.layout_save_article, null);
            viewDial.findViewById(R.id.dialog_tip_tv_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不保存直接退出
                    dialog.dismiss();
                    finish();
                }
            });
            viewDial.findViewById(R.id.dialog_tip_tv_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当上传的文字和图片都却掉的话 就不可以保存草稿了
                    if (StringUtils.isEmpty(etContent.getText().toString()) && (mArticleImageList == null || mArticleImageList.size() == 0)) {
                        ToastUtil.show("未填写作文内容，无法保存草稿");
                        return;
                    }
                    //文章名被去掉的话 也不能保存草稿
                    if (StringUtils.isEmpty(etTitle.getText().toString())) {
                        ToastUtil.show("未填写作文题目，无法保存草稿");
                        return;
                    }
                    // Server URLs are moved out of the display list into the comma-joined builder.
                    // This leaves only local files to upload, and it also changes the list the
                    // grid shows. Builder and count start afresh on every save, so a second try
                    // after a failure counts and joins only its own uploads.
                    mImageStringBuilder.setLength(0);
                    mImageCount = 0;
                    for (String url : mArticleNetWorkImageList) {
                        if (mArticleImageList.contains(url)) {
                            mArticleImageList.remove(url);
                        }
                        mImageStringBuilder.append(url).append(",");
                    }

                    // Only server images remain, so the draft is saved at once; "a,b," is trimmed
                    // to "a,b", and with no images at all imageUrl stays null.
                    if (mArticleImageList == null || mArticleImageList.size() == 0) {
                        String imageUrl = null;
                        if (mImageStringBuilder.toString().length() > 1) {
                            imageUrl = mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1);
                        }
                        presenter.saveUserDraftArticle(etTitle.getText().toString(), etContent.getText().toString(), imageUrl, mArticleId);
                    } else {
                        // Each uploaded file comes back through commitSuccess, which saves the
                        // draft once the last one has replied.
                        presenter.uploadImgs(mArticleImageList);
                    }
                }
            });
            viewDial.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // A new dialog is built each time, and the field is overwritten so the button handlers
            // dismiss the current one.
            dialog = new Dialog(mContext, R.style.dialog_notitle3);
            dialog.setContentView(viewDial);
            dialog.show();
        }
    }

    /**
     * 图片
     */
    private PhotoSelAdapter mArticleImageAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result rebuilds the local entries from scratch: the list is cleared, the
        // selected files are written again, and then the server URLs are appended back.
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                mSelectPath = (ArrayList<Result>) data.getSerializableExtra("select_result");
                mArticleImageList.clear();
                for (Result result : mSelectPath) {
                    // The file name is built from the current time through DateUtil.
                    tempFile = new File(mTempFile, "tbx" + "_" + DateUtil.getBirthtime("" + System.currentTimeMillis() / 1000) + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                    try {
                        String url = "file://" + result.path;
                        Uri uri = Uri.parse(url);
                        // Each pick is decoded through ImageUtil and re-encoded as JPEG at quality
                        // 90 into the cache folder. Its path is added to the list after the
                        // write.
                        Bitmap bitmap = ImageUtil.decodeUri(mContext, uri, 750, 1330);
                        //put在sd卡
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        // The path is added only after a successful write; a failed pick shows a
                        // toast and is skipped, so the list can be shorter than the selection.
                        mArticleImageList.add(tempFile.getAbsolutePath());
                    } catch (Exception e) {
                        ToastUtil.show("获取图片失败");
                        e.printStackTrace();
                    }

                }

                // The threshold here counts local images only, since the server URLs are appended
                // after it.
                if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                } else {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                }
                mArticleImageList.addAll(mArticleNetWorkImageList);
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera branch adds the path before writing the JPEG at quality 100, so a failed
            // write still leaves the path in the list.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                tempFile = new File(mTempFile, "tbx" + "_" + DateUtil.getBirthtime("" + System.currentTimeMillis() / 1000) + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                Bitmap bm = (Bitmap) bundle.get("data");
                try {
                    mArticleImageList.add(tempFile.getAbsolutePath());
                    //put在sd卡
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    ToastUtil.show("获取图片失败");
                    e.printStackTrace();
                }
                if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                } else {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                }
                mArticleImageList.addAll(mArticleNetWorkImageList);
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 10032) {
            // When the result code is 10032, whatever the request code, the screen sets result
            // 10033 and closes.
            setResult(10033);
            finish();
        }
    }

    @Override
    public void commitSuccess(String images) {
        // Each reply adds one URL. When the count reaches the list size, which by now holds only
        // local files after the save handler removed the server URLs, the draft is saved; two
        // uploads after one server URL give "net,up1,up2". A refresh event is posted on every
        // reply.
        mImageCount++;
        mImageStringBuilder.append(images).append(",");
        if (mImageCount == mArticleImageList.size()) {
            presenter.saveUserDraftArticle(etTitle.getText().toString(), etContent.getText().toString(), mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1), mArticleId);
        }
        EventBus.getDefault().post(new RefreshUserArticleListEvent());
    }

    @Override
    public void commitFail(String msg) {
        // Shows the message only; the count and builder are reset at the next save attempt.
        ToastUtil.show(msg);
    }

    @Override
    public void saveDraftSuccess(String msg) {
        // The screen closes as soon as the draft is saved.
        finish();
    }

    @Override
    public void saveDraftFail(String msg) {
        ToastUtil.show("保存草稿失败");
    }

    @Override
    public void setData(ArticleDetail data) {
        // A null detail is ignored, which is what loadData passes.
        if (data != null) {
            mArticleDetail = data;
            mArticleId = mArticleDetail.getTg_id();
            etTitle.setText(mArticleDetail.getTg_title());
            etContent.setText(Html.fromHtml(mArticleDetail.getTg_contents()));

            if (mArticleDetail.getTg_contents_img() != null) {
                // The network list becomes the detail's own list object, so deletes and saves
                // later edit that object too.
                mArticleNetWorkImageList = mArticleDetail.getTg_contents_img();
            }
            if (mArticleNetWorkImageList != null) {
                // Server URLs are appended after any local entries in the display list.
                mArticleImageList.addAll(mArticleNetWorkImageList);
            }

            mArticleImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // No fetch happens here: setData(null) changes nothing, and the content view is simply
        // shown.
        setData(null);
        showContent();
    }

    @Subscribe
    public void finishActivity(CloseEvent closeEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
