/*
 * Collects an essay submission with a title, a grade from nine fixed entries, a theme from a list
 * the presenter loads, body text, and up to five photos. Picked photos are re-encoded as JPEG
 * files in an external cache folder and uploaded through the presenter. Each returned URL is
 * stored and sent back for text recognition, and the recognized text is added to the body.
 * Submitting checks the four fields, then calls one of two presenter upload methods, depending on
 * whether any image URLs came back. Success posts an EventBus event and opens the detail screen.
 * The theme picker works only after loadData has fetched themes.
 */
package com.belvitro.article.aimodify.uploading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvitro.article.R;
import com.belvitro.article.aimodify.detail.AiDetailActivity;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.dialog.AiCircularDialog;
import com.belvitro.base.dialog.CircularLoading;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.Result;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Serves as the view for AiUploadingPresenter, whose results come back through setData,
 * commitSuccess, successString, getUploading and getNoUploading. The BaseActivity type arguments
 * make List<AiThemeBean> the loaded data.
 */
public class AiUploadingActivity extends BaseActivity<ConstraintLayout, List<AiThemeBean>, AiUploadingView, AiUploadingPresenter> implements AiUploadingView, EasyPermissions.PermissionCallbacks {

    /**
     * When an image is deleted, this list is checked for the same path and trimmed with it.
     */
    List<String> mArticleNetWorkImageList = null;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.app_title)
    RelativeLayout app_title;
    @BindView(R.id.ai_uploading_con_title)
    ConstraintLayout ai_uploading_con_title;
    @BindView(R.id.ai_uploading_con_class)
    ConstraintLayout ai_uploading_con_class;
    @BindView(R.id.ai_uploading_con_theme)
    ConstraintLayout ai_uploading_con_theme;
    @BindView(R.id.ai_uploading_con_view_bottom)
    View ai_uploading_con_view_bottom;
    @BindView(R.id.ai_uploading_con_title_edit_title)
    EditText ai_uploading_con_title_edit_title;
    @BindView(R.id.ai_uploading_con_content_gridview)
    ScrollGridView ai_uploading_con_content_gridview;
    @BindView(R.id.ai_uploading_con_class_text_class)
    TextView ai_uploading_con_class_text_class;
    @BindView(R.id.ai_uploading_con_theme_text_theme)
    TextView ai_uploading_con_theme_text_theme;
    @BindView(R.id.ai_uploading_text_go)
    TextView ai_uploading_text_go;

    @BindView(R.id.ai_uploading_con_content_edit)
    EditText ai_uploading_con_content_edit;

    /**
     * Stays null until setData runs. initTheme returns early while it is null, so tapping the
     * theme row does nothing then.
     */
    private List<AiThemeBean> aiThemeBeans;
    /**
     * Shared by the grade and theme pickers and rebuilt each time either one opens. Their click
     * callbacks read labels from it by position.
     */
    private List<String> dialog_list;
    private String string_title;
    private String string_class;
    private String string_theme;
    private String string_content;

    private AiUploadingDialog aiUploadingDialog;
    /**
     * Sent as the last argument of both upload requests. It becomes "1" whenever the intent
     * carried the extra, whatever its value, and "0" otherwise.
     */
    private String articleIstry;
    private Dialog mCircularLoading;
    /**
     * The JPEG most recently written by onActivityResult. mTempFile, by contrast, is the cache
     * directory these files go into.
     */
    private File tempFile = null;
    /* 请求识别码 */
    private static final int REQUEST_CAMERA = 10010;
    private final static int REQUEST_IMAGE = 10086;

    /**
     * Zero-based indices of the chosen grade and theme. They preselect the picker rows and are
     * sent one-based, so index 2 is sent as "3".
     */
    private int class_position = 0;
    private int theme_position = 0;

    private ArrayList<Result> mSelectPath;
    /**
     * Absolute paths of the written JPEGs, in grid order. The adapter is built on this same list,
     * so every change needs notifyDataSetChanged.
     */
    private List<String> mArticleImageList;
    private File mTempFile;
    private MultiImageSelector selector;
    private String savePath;
    private PhotoSelAdapter mArticleImageAdapter;
    private StringBuilder mImageStringBuilder;
    /**
     * Holds only the images from the latest pick. It is cleared at each result so that earlier
     * images are not uploaded again.
     */
    private List<String> upimagelist;
    /**
     * Server URLs, one added per commitSuccess. At submit time they are serialized as a JSON
     * array, and its size is compared with mArticleImageList to tell when every upload has been
     * recognized.
     */
    private List<String> json_image_list;
    private String json_image_json;
    /**
     * Holds exactly one URL per recognition request, so each uploaded image is recognized on its
     * own.
     */
    private List<String> json_list;
    private String json_imgs;
    private AiCircularDialog aiCircularDialog;

    /**
     * Request code for the runtime storage permission request; onRequestPermissionsResult matches
     * it.
     */
    private int REQUEST_CODE = 1002;
    private String[] permiss = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Request code given to the settings dialog shown on permanent denial.
     */
    public static final int REQUEST_READ_PERM = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_uploading);
    }

    @Override
    protected void init() {
        super.init();


        try {
            // getStringExtra gives null when the extra is absent. The catch covers failures
            // reading the intent, so either way the value ends up null and becomes "0".
            articleIstry = getIntent().getStringExtra("articleIstry");
        } catch (Exception ignored) {
        }
        if (articleIstry != null) {
            articleIstry = "1";
        } else {
            articleIstry = "0";
        }


        upimagelist = new ArrayList<>();
        json_image_list = new ArrayList<>();


        aiUploadingDialog = new AiUploadingDialog(this, R.style.dialog_notitle4);
        // The submit progress dialog can't be dismissed by tapping outside it. Only getUploading
        // or getNoUploading close it.
        aiUploadingDialog.setCanceledOnTouchOutside(false);

        mImageStringBuilder = new StringBuilder();
        mArticleImageList = new ArrayList<>();
        mArticleNetWorkImageList = new ArrayList<String>();

        // The per-pick limit of 5 set here is replaced before every launch by the remaining quota.
        selector = MultiImageSelector.create(mContext);
        selector.showCamera(true);
        selector.count(5);//最多选中5张图片
        selector.multi();

        selector.showCamera(true);
        // The directory is created up front so the FileOutputStream calls in onActivityResult have
        // an existing parent folder.
        savePath = BaseApplication.getAppContext().getExternalCacheDir() + "/artcicle/";
        mTempFile = new File(savePath);
        if (!mTempFile.exists()) {
            mTempFile.mkdirs();
        }

        ai_uploading_con_content_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The picker opens only when the list is empty or the tapped index equals the
                // image count, the slot after the last image. Taps on existing images do nothing
                // here.
                if (mArticleImageList == null || mArticleImageList.size() == 0 || mArticleImageList.size() == position) {
                    if (SDCardUtils.ExistSDCard()) {
                        // Limits this pick to the remaining quota; for example, with 2 images
                        // already added the picker allows 3 more.
                        selector.count(5 - mArticleImageList.size());
                        // Without both storage permissions the request goes out under
                        // REQUEST_CODE, and onRequestPermissionsResult starts the picker once they
                        // are granted.
                        if (checkMyPermission(permiss)) {
                            selector.start((Activity) mContext, REQUEST_IMAGE);
                        } else {
                            PermissionUtil.setPremission(AiUploadingActivity.this, "需要相册存储功能才能上传作文哟。", permiss, REQUEST_CODE);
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
                    // The path is read before mArticleImageList.remove shifts the later entries
                    // down.
                    if (mArticleNetWorkImageList.contains(mArticleImageList.get(position))) {
                        mArticleNetWorkImageList.remove(mArticleImageList.get(position));
                    }
                    mArticleImageList.remove(position);

                    // The bottom spacer shows once there are 3 or more images. Both
                    // onActivityResult branches apply the same rule.
                    if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                        ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                    } else {
                        ai_uploading_con_view_bottom.setVisibility(View.GONE);
                    }

                    // json_image_list lines up index by index with mArticleImageList once every
                    // upload has returned, so the same position is removed from both when present.
                    if (position < json_image_list.size()) {
                        json_image_list.remove(position);
                    }

                    mArticleImageAdapter.notifyDataSetChanged();
                }
            });
            ai_uploading_con_content_gridview.setAdapter(mArticleImageAdapter);
        } else {
            mArticleImageAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public AiUploadingPresenter createPresenter() {
        return new AiUploadingPresenter(this);
    }


    @Override
    public void setData(List<AiThemeBean> aiThemeBeans) {
        // Receives the themes requested in loadData; initTheme reads them.
        this.aiThemeBeans = aiThemeBeans;
    }

    @OnClick({R.id.ib_back, R.id.ai_uploading_con_title, R.id.ai_uploading_con_class, R.id.ai_uploading_con_theme, R.id.ai_uploading_text_go})
    public void onclick(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.ai_uploading_con_title) {
            // 题目直接在输入框中填写
        } else if (id == R.id.ai_uploading_con_class) {
            initClass();
        } else if (id == R.id.ai_uploading_con_theme) {
            initTheme();
        } else if (id == R.id.ai_uploading_text_go) {
            // Only the title is trimmed before its check. The grade, theme and body are checked
            // exactly as displayed.
            string_title = ai_uploading_con_title_edit_title.getText().toString().trim();
            string_class = ai_uploading_con_class_text_class.getText().toString();
            string_theme = ai_uploading_con_theme_text_theme.getText().toString();
            string_content = ai_uploading_con_content_edit.getText().toString();

            // The checks run in order, and the first blank field shows its toast and stops the
            // submit before any dialog or request.
            if (StringUtils.isEmpty(string_title)) {
                ToastUtil.show("请填写作文题目");
                return;
            }
            if (StringUtils.isEmpty(string_class)) {
                ToastUtil.show("请选择年级");
                return;
            }
            if (StringUtils.isEmpty(string_theme)) {
                ToastUtil.show("请选择作文题材");
                return;
            }
            if (StringUtils.isEmpty(string_content)) {
                ToastUtil.show("请输入作文内容");
                return;
            }

            // Stays open until the presenter calls getUploading or getNoUploading.
            aiUploadingDialog.show();

            Gson gson = new Gson();
            // With any URLs stored, the image variant is sent with them as a JSON array such as
            // ["u1","u2"]; otherwise the text-only variant is sent. Only URLs returned before the
            // tap are included.
            if (json_image_list.size() != 0) {
                json_image_json = gson.toJson(json_image_list);
                // Grade and theme go out one-based, for example the first grade as "1".
                presenter.getImageUpLoading(string_title, string_content, (class_position + 1) + "", (theme_position + 1) + "", json_image_json, articleIstry);
            } else {
                presenter.getContentUpLoading(string_title, string_content, (class_position + 1) + "", (theme_position + 1) + "", articleIstry);
            }
        }
    }

    private void initTheme() {
        // aiThemeBeans is filled by setData after loadData asks the presenter for themes. Before
        // they arrive, or after the request failed, there is no list to show.
        if (aiThemeBeans == null) {
            return;
        }
        // Theme names are listed in the same order as aiThemeBeans, so a picked position indexes
        // both.
        dialog_list = new ArrayList<>();
        for (int i = 0; i < aiThemeBeans.size(); i++) {
            dialog_list.add(aiThemeBeans.get(i).getTname());
        }
        // The final argument is 1 here and 0 in initClass. This listener fills in only
        // onThemeItemClick, leaving the class callback empty.
        final AiDailog aiDailog = new AiDailog(this, R.style.dialog_notitle4, dialog_list, theme_position, 1);
        Window window = aiDailog.getWindow();
        // When the dialog has no window, the method returns without showing the picker.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, this y value lifts the dialog 20 pixels above the bottom edge.
        lp.y = 20; // 新位置Y坐标
        window.setAttributes(lp);
        aiDailog.show();
        aiDailog.setOnItemShopClickListener(new AiDailog.OnItemShopClickListener() {
            @Override
            public void onThemeItemClick(int position) {
                // Stores the index for the one-based theme value sent at submit, and so that the
                // next opening preselects it.
                theme_position = position;
                ai_uploading_con_theme_text_theme.setText(dialog_list.get(position));
                aiDailog.dismiss();
            }

            @Override
            public void onClassItemClick(int position) {

            }
        });
    }

    private void initClass() {
        // Nine fixed grades; indices 0 to 8 are sent as "1" to "9".
        dialog_list = new ArrayList<>();
        dialog_list.add("一年级");
        dialog_list.add("二年级");
        dialog_list.add("三年级");
        dialog_list.add("四年级");
        dialog_list.add("五年级");
        dialog_list.add("六年级");
        dialog_list.add("七年级");
        dialog_list.add("八年级");
        dialog_list.add("九年级");
        final AiDailog aiDailog = new AiDailog(this, R.style.dialog_notitle4, dialog_list, class_position, 0);
        Window window = aiDailog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20; // 新位置Y坐标
        window.setAttributes(lp);
        aiDailog.show();
        aiDailog.setOnItemShopClickListener(new AiDailog.OnItemShopClickListener() {
            @Override
            public void onClassItemClick(int position) {
                class_position = position;
                // Shows the chosen grade; the submit check reads this text view, so an unpicked
                // grade leaves it blank.
                ai_uploading_con_class_text_class.setText(dialog_list.get(position));
                aiDailog.dismiss();
            }

            @Override
            public void onThemeItemClick(int position) {

            }
        });
    }

    @Override
    public void commitSuccess(String url) {
        json_list = new ArrayList<>();
        // Each call handles one uploaded image. The URL is kept for submit and also wrapped alone
        // in a JSON array for recognition.
        json_list.add(url);
        json_image_list.add(url);
        json_imgs = new Gson().toJson(json_list);
        presenter.getDiscernString(json_imgs);
    }

    @Override
    public void successString(String s) {
        // Recognized text is appended on a new line after existing body text, or replaces an empty
        // body.
        String content = ai_uploading_con_content_edit.getText().toString();
        ai_uploading_con_content_edit.setText(content + "\n" + s);
        if (content != null && !"".equals(content)) {
            ai_uploading_con_content_edit.setText(content + "\n" + s);
        } else {
            ai_uploading_con_content_edit.setText(s);
        }
        // 所有图片都识别完成后关闭上传提示
        if (json_image_list.size() == mArticleImageList.size()) {
            aiCircularDialog.dismiss();
        }
    }

    @Override
    public void getUploading(AiUploadingBean bean) {
        // Dismisses progress, then posts an "aiUploading" EventBus event. It opens
        // AiDetailActivity with the article id as a string and finishes, so Back skips this form.
        aiUploadingDialog.dismiss();
        ToastUtil.show("上传成功");
        EventBus.getDefault().post(new EventBean("aiUploading"));
        Intent intent = new Intent(this, AiDetailActivity.class);
        intent.putExtra("articleId", "" + bean.getArticleId());
        startActivity(intent);
        finish();
    }

    @Override
    public void getNoUploading(String s) {
        // The form keeps its contents, so the user can fix it and submit again.
        aiUploadingDialog.dismiss();
        ToastUtil.show(s);
    }

    @Override
    public void loadData(boolean b) {
        // Asks for the theme list, which arrives through setData.
        presenter.getTheme();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The settings dialog appears only when some permission was denied permanently; an
        // ordinary denial does nothing more.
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

    @Override
    protected void onStart() {
        super.onStart();
        // The status bar is drawn transparent over the layout, so the title bar is pushed down by
        // its height.
        int height = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) app_title.getLayoutParams();
        params.setMargins(0, height, 0, 0);
        app_title.setLayoutParams(params);
    }

    @Override
    protected void setStatusbarColor() {
        // Xiaomi, Meizu and API 23 and above get a transparent bar, each passing its own mode
        // number to CommonUtil.StatusBarLightMode. API 19 to 22 on other makers uses colorPrimary.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.MANUFACTURER.equals("Xiaomi")) { // 小米
                StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if (Build.MANUFACTURER.equals("MEIZU")) { // 魅族
                StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= 23) { // android 6.0以上
                StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else { // android 6.0以下
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else { // android4.4以下
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE) {
            if (data != null) {
                // Reads the picker's chosen images from the "select_result" extra.
                mSelectPath = (ArrayList<Result>) data.getSerializableExtra("select_result");
                // Cleared first, so the upload below sends only this batch.
                upimagelist.clear();
                for (Result result : mSelectPath) {
                    // The file name comes from the current time, formatted through DateUtil.
                    tempFile = new File(mTempFile, "tbx_" + DateUtil.getBirthtime(System.currentTimeMillis() / 1000 + "") + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                    try {
                        Uri mImageUri = Uri.parse("file://" + result.path);

                        // Decoded through ImageUtil with 750 and 1330 as size arguments, then
                        // saved as JPEG at quality 90.
                        Bitmap bitmap = ImageUtil.decodeUri(mContext, mImageUri, 750, 1330);
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                        // The finally block closes the stream even when compress or flush throws.
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        // A path is added only after its file is written. A failed image shows a
                        // toast and the loop goes on with the rest.
                        mArticleImageList.add(tempFile.getAbsolutePath());
                        upimagelist.add(tempFile.getAbsolutePath());
                    } catch (Exception e) {
                        ToastUtil.show("获取图片失败");
                        e.printStackTrace();
                    }
                }
                if (mArticleImageList.size() > 3 || mArticleImageList.size() == 3) {
                    ai_uploading_con_view_bottom.setVisibility(View.VISIBLE);
                } else {
                    ai_uploading_con_view_bottom.setVisibility(View.GONE);
                }
                // Uploads only when at least one image was written. The loading dialog has no dim
                // and ignores outside taps, and successString closes it.
                if (!upimagelist.isEmpty()) {
                    presenter.uploadImgs(upimagelist);//上传图片
                    aiCircularDialog = new AiCircularDialog(this, R.style.dialog_notitle4, "上传中...");
                    aiCircularDialog.show();
                    aiCircularDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    aiCircularDialog.setCanceledOnTouchOutside(false);
                }
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The camera result carries the picture as a Bitmap under "data" in the extras, saved
            // here at JPEG quality 100.
            Bundle extras = data.getExtras();
            if (extras != null) {
                upimagelist.clear();
                tempFile = new File(mTempFile, "tbx_" + DateUtil.getBirthtime(System.currentTimeMillis() / 1000 + "") + "_" + DateUtil.getTime(System.currentTimeMillis()) + ".jpg");
                Bitmap bitmap = (Bitmap) extras.get("data");

                try {
                    // Here the path is recorded before the file is written, unlike in the gallery
                    // branch.
                    mArticleImageList.add(tempFile.getAbsolutePath());
                    upimagelist.add(tempFile.getAbsolutePath());
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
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
                if (upimagelist != null) {
                    presenter.uploadImgs(upimagelist);
                    mCircularLoading = CircularLoading.showLoadDialog(this, "" + "上传中...", true);
                }
                mArticleImageAdapter.notifyDataSetChanged();
            }
        } else if (resultCode == 10032) {
            setResult(10033);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every requested permission must be granted before the picker opens. An empty
        // grantResults array counts as not granted.
        if (requestCode == REQUEST_CODE) {
            boolean allGranted = grantResults.length > 0;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                selector.start((Activity) mContext, REQUEST_IMAGE);
                return;
            }
            // Any refusal sends the user to the app details page with the storage message.
            PermissionUtil.openAppDetails(this, "需要相册存储功能才能上传作文哟。");
        }
    }

    /**
     * Returns true only when every listed permission is already granted; a null or empty array
     * also returns true.
     */
    private boolean checkMyPermission(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void commitFail(String s) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
