/*
 * Runs the screen for writing or editing an article draft: a title, body text and up to five
 * images, which are either passed on to the next routed screen or saved as a draft. loadData
 * fetches an existing draft through the presenter when a "tg_id" extra is present, and setData
 * fills the fields and seeds both image lists with the draft's server image URLs. Picked pictures
 * come back through onActivityResult, are re-encoded into a cache folder and kept in
 * mArticleImageList ahead of the server URLs. Saving uploads the local files; each commitSuccess
 * adds one returned URL, and the last one triggers saveUserDraftArticle, whose success closes the
 * screen. The EventBus registration in init is undone in onDestroy.
 */
package com.belvitro.article.contribute;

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

import com.alibaba.android.arouter.facade.annotation.Route;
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
 * Registered with ARouter under this path so other screens open it by path instead of by class.
 */
@Route(path = "/contribute/article/contribute")
public class ArticleContributeActivity extends BaseActivity<RelativeLayout, ArticleDetail, ArticleContibuteView, ArticleContibutePresenter> implements ArticleContibuteView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    //子标题
    @BindView(R.id.et_title)
    EditText etTitle;
    //标题下的虚线
    @BindView(R.id.dashview)
    DashView dashview;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.photosel_gv)
    ScrollGridView scrollGridView;
    //本地图片地址
    private List<String> mArticleImageList;
    private PhotoSelAdapter mArticleImageAdapter;
    //网络图片地址
    List<String> mArticleNetWorkImageList = null;
    private Dialog dialog;
    private File mTempFile;
    private File tempFile = null;
    private static final int REQUEST_CAMERA = 10010;
    private static final int REQUEST_IMAGE = 10086;
    private MultiImageSelector selector;
    /**
     * Last picker result, handed back through selector.origin so the picker reopens with those
     * items preselected.
     */
    private ArrayList<Result> mSelectPath;
    /**
     * Comma-joined URL list for the draft: server URLs first, then each URL returned by an upload,
     * with the trailing comma cut before saving.
     */
    private StringBuilder mImageStringBuilder;
    private String mArticleId;
    private ArticleDetail mArticleDetail;
    /**
     * Counts upload callbacks; commitSuccess compares it with mArticleImageList, which at that
     * point holds only local paths.
     */
    private int mImageCount;
    @BindView(R.id.linear_edit_content)
    LinearLayout linearEditContent;
    private String savePath;
    private int REQUEST_CODE = 1002;
    public static final int REQUEST_READ_PERM = 102;
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.ai_uploading_con_view_bottom)
    View ai_uploading_con_view_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_acticle_contribute);
    }

    @NonNull
    @Override
    public ArticleContibutePresenter createPresenter() {
        return new ArticleContibutePresenter(mContext);
    }

    @Override
    public void init() {
        tvTitle.setText("投稿");
        mImageStringBuilder = new StringBuilder();
        mArticleImageList = new ArrayList<>();
        mArticleNetWorkImageList = new ArrayList<>();
        etContent.setHint(Html.fromHtml("<font color='#9e9e9e'>输入作文内容</font><br/><font color='#f62727'  size='14'><small>注：作文照片和输入作文内容仅选择一项上传即可。</small></font>"));
        selector = MultiImageSelector.create(mContext);
        selector.showCamera(true); // 是否显示拍摄图片
        // Only the starting limit; each tap on the add cell resets it to 5 minus the number of
        // server images.
        selector.count(5); // 最大选择图片数量
        selector.multi(); // 多选模式

        // Re-encoded copies are written to this subfolder of the external cache, created here if
        // missing.
        savePath = BaseApplication.getAppContext().getExternalCacheDir() + "/artcicle/";
        mTempFile = new File(savePath);
        if (!mTempFile.exists()) {
            mTempFile.mkdirs();
        }
        scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only an empty list or a position equal to the list size opens the picker; with 2
                // images, taps on positions 0 and 1 do nothing and position 2 opens it.
                if (mArticleImageList == null || mArticleImageList.size() == 0 || mArticleImageList.size() == position) {
                    if (SDCardUtils.ExistSDCard()) {
                        // Keeps the total at five: with 2 server images, at most 3 local images
                        // can be picked.
                        selector.count(5 - mArticleNetWorkImageList.size());
                        selector.origin(mSelectPath);
                        // Without storage permission a request is made; onRequestPermissionsResult
                        // starts the picker once it is granted.
                        if (checkMyPermission(permiss)) {
                            selector.start((Activity) mContext, REQUEST_IMAGE);
                        } else {
                            PermissionUtil.setPremission(ArticleContributeActivity.this, "需要相册存储功能才能上传作文哟。", permiss, REQUEST_CODE);
                        }
                    } else {
                        ToastUtil.show("SD卡不存在");
                    }
                }
            }
        });

        if (mArticleImageAdapter == null) {
            mArticleImageAdapter = new PhotoSelAdapter(mContext, mArticleImageList);
            mArticleImageAdapter.setOnDeleteListener(new PhotoSelAdapter.OnDeleteListener() {
                @Override
                public void onDelet(int position) {
                    // A deleted server image is dropped from both lists so it is neither
                    // re-appended after the next pick nor saved.
                    if (mArticleNetWorkImageList.contains(mArticleImageList.get(position))) {
                        mArticleNetWorkImageList.remove(mArticleImageList.get(position));
                    }
                    mArticleImageList.remove(position);
                    // Same as size below 3: deleting from 3 images to 2 hides the bottom view, 3
                    // or more shows it.
                    if (mArticleImageList.size() <= 3 && mArticleImageList.size() != 3) {
                        ai_uploading_con_view_bottom.setVisibility(View.GONE);
                    } else {
                        ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                    }
                    // 网络图片排在本地图片之后，不在已选列表中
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

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns from 30 characters on; the text is not cut.
                if (s.toString().length() >= 30) {
                    ToastUtil.show("最多30个字");
                }
            }
        });

        //注册
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.ib_back, R.id.tv_next_step})
    public void onViewClicked(View view) {
        // The back button runs the same save check as the system back key.
        if (view.getId() == R.id.ib_back) {
            saveArticle();
        } else if (view.getId() == R.id.tv_next_step) {
            // Next needs a title plus at least one image or some text.
            if (StringUtils.isEmpty(etTitle.getText().toString())) {
                ToastUtil.show("你还未填写作文标题，请填写后再进行下一步");
                return;
            }
            if ((mArticleImageList == null || mArticleImageList.size() == 0) && StringUtils.isEmpty(etContent.getText().toString())) {
                ToastUtil.show("请在图片和文字中任选一项才能发布");
                return;
            }
            // articleImage carries local paths and server URLs together, articleNetworkImage just
            // the server subset; the casts hold because both lists are created as ArrayList here.
            ARouter.getInstance().build("/contribute/userinfo/setinfo")
                    .withString("articleId", mArticleId)
                    .withString("articleTitle", etTitle.getText().toString())
                    .withString("articleContent", etContent.getText().toString())
                    .withStringArrayList("articleImage", (ArrayList<String>) mArticleImageList)
                    .withStringArrayList("articleNetworkImage", (ArrayList<String>) mArticleNetWorkImageList)
                    .navigation();
        }
    }

    //保存文章
    private void saveArticle() {
        // Closes without asking only when title, text and images are all empty.
        if (StringUtils.isEmpty(etTitle.getText().toString()) &&
                StringUtils.isEmpty(etContent.getText().toString()) && (mArticleImageList == null || mArticleImageList.size() == 0)) {
            finish();
        } else {
            // A loaded draft left unchanged closes without a prompt; the image comparison uses
            // List.equals, so order counts.
            if (mArticleDetail != null && etTitle.getText().toString().equals(mArticleDetail.getTg_title()) &&
                    etContent.getText().toString().equals(mArticleDetail.getTg_contents()) &&
                    mArticleImageList.equals(mArticleDetail.getTg_contents_img())) {
                finish();
                return;
            }
            // Otherwise a dialog offers discard (first text), save (second text) or close, which
            // only hides the dialog.
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_save_article, null);
            dialogView.findViewById(R.id.dialog_tip_tv_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialogView.findViewById(R.id.dialog_tip_tv_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving needs text or an image, and then a title.
                    if (StringUtils.isEmpty(etContent.getText().toString()) && (mArticleImageList == null || mArticleImageList.size() == 0)) {
                        ToastUtil.show("未填写作文内容，无法保存草稿");
                    } else {
                        if (StringUtils.isEmpty(etTitle.getText().toString())) {
                            ToastUtil.show("未填写作文题目，无法保存草稿");
                        } else {
                            // Reset so that tapping save again does not pile up URLs or counts
                            // from an earlier attempt.
                            mImageStringBuilder.setLength(0);
                            mImageCount = 0;
                            // Removing server URLs leaves only local files to upload, so the count
                            // in commitSuccess matches. Example: [a.jpg, b.jpg, http1] with server
                            // [http1] becomes [a.jpg, b.jpg], builder "http1,".
                            for (String imageUrl : mArticleNetWorkImageList) {
                                if (mArticleImageList.contains(imageUrl)) {
                                    mArticleImageList.remove(imageUrl);
                                }
                                mImageStringBuilder.append(imageUrl).append(",");
                            }
                            //没有本地图片需要上传时直接保存草稿，否则先上传图片
                            if (mArticleImageList == null || mArticleImageList.size() == 0) {
                                String imageUrl;
                                // Strips the trailing comma; with no server images the image field
                                // is saved as null.
                                if (mImageStringBuilder.toString().length() > 1) {
                                    imageUrl = mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1);
                                } else {
                                    imageUrl = null;
                                }
                                presenter.saveUserDraftArticle(etTitle.getText().toString(), etContent.getText().toString(), imageUrl, mArticleId);
                            } else {
                                // Upload results arrive in commitSuccess or commitFail.
                                presenter.uploadImgs(mArticleImageList);
                            }
                        }
                    }
                }
            });
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // A new dialog is built each time; the field keeps the latest one so the handlers and
            // saveDraftSuccess can dismiss it.
            dialog = new Dialog(mContext, R.style.dialog_notitle3);//创建一个dialog
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                // The picker returns its whole selection, so local entries are rebuilt from
                // scratch rather than added to.
                mSelectPath = (ArrayList<Result>) data.getSerializableExtra("select_result");
                mArticleImageList.clear();
                for (Result result : mSelectPath) {
                    // Each copy gets a time-based file name in the cache folder.
                    tempFile = new File(mTempFile, "tbx_" + DateUtil.getBirthtime("" + System.currentTimeMillis() / 1000) + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                    try {
                        // Decoded within 750 by 1330 and re-encoded at JPEG quality 90 into the
                        // cache directory; that copy's path is what gets uploaded. If decoding
                        // or writing throws, the image is skipped.
                        Bitmap bm = ImageUtil.decodeUri(mContext, Uri.parse("file://" + result.path), 750, 1330);
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                        try {
                            bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        mArticleImageList.add(tempFile.getAbsolutePath());
                    } catch (Exception e) {
                        ToastUtil.show("获取图片失败");
                        e.printStackTrace();
                    }
                }
                // Checked before server URLs are appended, so only local images count toward the
                // threshold of 3.
                if (mArticleImageList.size() <= 3 && mArticleImageList.size() != 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                } else {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                }
                // Server URLs go after local paths, keeping local indices aligned with mSelectPath
                // for deletion.
                mArticleImageList.addAll(mArticleNetWorkImageList);
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // Takes a bitmap from the "data" extra and writes it at JPEG quality 100 without
            // resizing, adding to the current list without clearing it.
            Bundle extras = data.getExtras();
            if (extras != null) {
                tempFile = new File(mTempFile, "tbx_" + DateUtil.getBirthtime("" + System.currentTimeMillis() / 1000) + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                Bitmap bm = (Bitmap) extras.get("data");
                try {
                    mArticleImageList.add(tempFile.getAbsolutePath());
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    ToastUtil.show("获取图片失败");
                    e.printStackTrace();
                }
                if (mArticleImageList.size() <= 3 && mArticleImageList.size() != 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                } else {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                }
                mArticleImageList.addAll(mArticleNetWorkImageList);
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 10032) {
            setResult(10033);
            finish();
        }
    }

    @Override
    public void setData(ArticleDetail articleDetail) {
        // Null, as for a new article, leaves every field empty.
        if (articleDetail != null) {
            this.mArticleDetail = articleDetail;
            mArticleId = mArticleDetail.getTg_id();
            etTitle.setText(articleDetail.getTg_title());
            // Draft text is stored as HTML and rendered into the text field.
            etContent.setText(Html.fromHtml(articleDetail.getTg_contents()));
            if (articleDetail.getTg_contents_img() != null) {
                mArticleNetWorkImageList = new ArrayList<>(articleDetail.getTg_contents_img());
            }
            if (mArticleNetWorkImageList != null)
                mArticleImageList.addAll(mArticleNetWorkImageList);
            mArticleImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean isPull) {
        // An empty or missing "tg_id" shows a blank form at once; otherwise the presenter loads
        // that draft.
        String tgId = getIntent().getStringExtra("tg_id");
        if (StringUtils.isEmpty(tgId)) {
            setData(null);
            showContent();
        } else {
            presenter.getUserDraftAticle(tgId);
        }
    }

    @Override
    public void commitSuccess(String imgUrl) {
        // Each returned URL is appended after the server URLs; when the count equals the number of
        // local files, the draft is saved. Example: two files give "http1,u1,u2". A refresh event
        // is posted after every upload.
        ++mImageCount;
        mImageStringBuilder.append(imgUrl).append(",");
        if (mImageCount == mArticleImageList.size()) {
            String imageUrl = mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1);
            presenter.saveUserDraftArticle(etTitle.getText().toString(), etContent.getText().toString(), imageUrl, mArticleId);
        }
        EventBus.getDefault().post(new RefreshUserArticleListEvent());
    }

    @Override
    public void commitFail(String phoneNumber) {
        // Shows the message passed in as a toast.
        ToastUtil.show(phoneNumber);
    }

    @Override
    public void saveDraftSuccess(String msg) {
        // Closes once the save succeeds.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void saveDraftFail(String errorMsg) {
        ToastUtil.show("保存草稿失败");
    }

    @Subscribe
    public void finishActivity(CloseEvent event) {
        finish();
    }


    @Override
    public void onBackPressed() {
        saveArticle();
    }

    @Override
    protected void onDestroy() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Granted only if there is at least one result and every one is granted; an empty
            // array, as from a cancelled request, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                selector.start((Activity) mContext, REQUEST_IMAGE);
            } else {
                // On denial the user is pointed to the app's settings page.
                PermissionUtil.openAppDetails(this, "需要相册存储功能才能上传作文哟。");
            }
        }
    }

    /**
     * 检查是否拥有指定的所有权限
     */
    private boolean checkMyPermission(String[] myPermissions) {
        // A null or empty array returns true.
        boolean isAllGranted = true;

        if (myPermissions != null && myPermissions.length > 0) {
            int len = myPermissions.length;
            for (int i = 0; i < len; i++) {
                if (ContextCompat.checkSelfPermission(this, myPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }

        return isAllGranted;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only permanently denied permissions bring up the settings dialog; other denials do
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?").
                    setTitle("权限申请").
                    setPositiveButton("确认").
                    setNegativeButton("取消", null).
                    setRequestCode(REQUEST_READ_PERM).
                    build().show();
        }
    }
}
