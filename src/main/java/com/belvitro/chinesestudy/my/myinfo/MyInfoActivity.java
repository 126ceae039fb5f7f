/*
 * Shows the signed-in user's profile and lets them edit the avatar, name, sex, birthday and a
 * short self-introduction. loadData asks MyInfoPresenter for the record, and the presenter hands
 * it back through setData, which fills the views, stores the HomeMy record and builds the birthday
 * picker. Edits go out through presenter calls such as updateSex, updateBirthtime, updateDesc and
 * result. The presenter then calls view methods like setIcon, updateBirthtime and updateSexName,
 * which refresh the screen and post a HomeMyEvent. The avatar runs through showChooseIcon, then a
 * permission check, then the gallery or camera, then the system crop into tempFile, and finally
 * presenter.result. Leaving the screen always goes through updateDesc.
 */
package com.belvitro.chinesestudy.my.myinfo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.ProgressDialogUtil;
import com.belvitro.base.utils.RomUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.my.change.teacher.ChangeTeacherActivity;
import com.belvitro.chinesestudy.my.myclass.MyClassActivity;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Registers the screen with ARouter, so other modules can open it by this path string instead of
 * by class.
 */
@Route(path = "/my/myinfo/myinfo")
public class MyInfoActivity extends BaseActivity<ScrollView, HomeMy, MyInfoView, MyInfoPresenter> implements MyInfoView {
    public static final int REQUEST_CAMERA_PERM = 101;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 正在处理中的对话框
     */
    private ProgressDialog progressDialog;

    /**
     * 相机拍照的
     */
    private File tempFile = null;
    /**
     * 相机拍照的
     */
    private Uri mUri = null;

    private Bitmap picBitmap;

    /**
     * 弹窗
     */
    private Dialog dialog;

    //--------------------------------

    @BindView(R.id.activity_myinfo_iv_icon)
    ImageView iv_icon;
    @BindView(R.id.activity_myinfo_tv_name)
    EditText tv_name;

    @BindView(R.id.activity_myinfo_tv_count)
    TextView tv_count;
    @BindView(R.id.activity_myinfo_tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.activity_myinfo_tv_school)
    TextView tv_school;

    @BindView(R.id.activity_myinfo_tv_num)
    TextView tv_num;
    @BindView(R.id.activity_myinfo_ed_myintroduce)
    EditText et_myintroduce;

    @BindView(R.id.activity_myinfo_ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.activity_myinfo_ll_class)
    LinearLayout ll_class;

    @BindView(R.id.myinfo_iv_v)
    ImageView iv_v;

    // --------------------------------

    //生日弹出的时间控件
    private TimePickerView pvTime;

    //--------------------------------
    private String savePath;
    /**
     * Directory made from savePath in init; each tempFile created by showChooseIcon is placed
     * inside it.
     */
    private File file;

    /**
     * Last record passed to setData, null before that; initTimePicker and the class row both test
     * for null.
     */
    private HomeMy homeMy;
    /**
     * Real name as loaded, so updateDesc sends the name only when the field text differs from it.
     */
    private String oldName;
    /**
     * Introduction as loaded from the server; null or empty means the user had none.
     */
    private String defDesc;
    /**
     * Latest introduction text, cut to at most 20 characters by the watcher, and null until the
     * watcher first fires; updateDesc compares it with defDesc.
     */
    private String tempDesc;

    /**
     * File URI of tempFile, handed to the crop activity as its output target.
     */
    private Uri uritempFile;
    @BindView(R.id.activity_myinfo_tv_sex)
    TextView tv_sex;
    @BindView(R.id.activity_myinfo_tv_class)
    TextView tv_class;

    // --------------------------------
    private String[] permiss = {Manifest.permission.CAMERA};
    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it to resume
     * cameraTask.
     */
    private int REQUEST_CODE = 1002;

    /**
     * Both storage permissions must be granted before the gallery is opened; REQUEST_CODES marks
     * that request.
     */
    private String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODES = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
    }

    @Override
    public void init() {
        tvTitle.setText("个人信息");
        // App-specific external folder where the avatar temp files are written.
        savePath = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue").getPath();
        file = new File(savePath);
        //----------------------------------------------
        et_myintroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The stored copy is capped at 20 characters while the EditText keeps whatever was
                // typed. For example, 23 typed characters leave tempDesc with the first 20 and a
                // red counter reading "20/20"; exactly 20 is red as well.
                tempDesc = s.toString();
                if (tempDesc.length() >= 20) {
                    tempDesc = tempDesc.substring(0, 20);
                    tv_count.setTextColor(Color.RED);
                } else {
                    tv_count.setTextColor(Color.LTGRAY);
                }
                // Built from tempDesc, so typing can never push the counter above 20.
                tv_count.setText(tempDesc.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Builds the birthday picker, limited to the range from year 2000, January 1, to today. It is
     * preset to the stored birthday, or to 2010 with today's month and day. A confirmed pick goes
     * to presenter.updateBirthtime. It must run after homeMy is set, which setData does.
     */
    private void initTimePicker() {

        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Month 0 is January here, because Calendar months are 0-based.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Caps the range at today, so no future birthday can be picked.
        endDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        //时间选择器 ，自定义布局
        Calendar selectedDate = Calendar.getInstance();

        if(homeMy==null||StringUtils.isEmpty(homeMy.getU_birthtime())){
            // With no stored birthday, the preset keeps today's month and day but uses 2010; on
            // day 15 of month index 2 it becomes 2010, index 2, day 15.
            selectedDate.set(2010, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }else{
            // u_birthtime holds seconds as a string, so it is scaled to the milliseconds Date
            // expects; "100" becomes 100000 ms.
            Date d = new Date(Long.parseLong(homeMy.getU_birthtime()) * 1000L);
            // Calendar.set takes a 0-based month, which is why one is taken off the month read
            // through DateUtil.
            selectedDate.set(DateUtil.getYear(d), DateUtil.getMonth(d) - 1, DateUtil.getDay(d));
        }

        pvTime = new TimePickerView.Builder(MyInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Reached only through returnData from the custom confirm button, not on each
                // scroll.
                presenter.updateBirthtime(date);
            }
        }, false)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_birthday, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The view with id ..._tv_sure commits the picked date through
                        // returnData, and the one with id ..._tv_cancel only closes.
                        final TextView tvCancel = (TextView) v.findViewById(R.id.dialog_birthday_tv_cancel);
                        TextView tvSubmit = (TextView) v.findViewById(R.id.dialog_birthday_tv_sure);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .isCenterLabel(false)
                .setDividerColor(0xFF888888)
                .build();
    }

    @Override
    @NonNull
    public MyInfoPresenter createPresenter() {
        return new MyInfoPresenter();
    }

    /**
     * Sends the five clickable views to their actions; the title bar back button takes the same
     * exit path as the system back key.
     */
    @OnClick({R.id.ib_back, R.id.myinfo_ll_sex, R.id.activity_myinfo_ll_birthday, R.id.activity_myinfo_ll_class, R.id.activity_myinfo_iv_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                updateDesc();
                break;
            case R.id.myinfo_ll_sex:
                // Bottom sheet with two choices that send the sex codes "1" and "2" to updateSex,
                // with null in place of the name.
                View sexView = LayoutInflater.from(mContext).inflate(R.layout.layout_sex_choose, null);
                sexView.findViewById(R.id.dialog_sex_nan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSex(null, "1");
                        // Dismisses whatever dialog the shared field holds at click time, which is
                        // the one assigned just below.
                        dialog.dismiss();
                    }
                });
                sexView.findViewById(R.id.dialog_sex_nv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateSex(null, "2");
                        dialog.dismiss();
                    }
                });

                // The dialog field is shared with the avatar chooser, and each opening replaces it
                // with a new Dialog.
                dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
                dialog.setContentView(sexView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.main_menu_animstyle);// 设置窗口弹出动画
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.x = 0;
                // x = 0 and the second value from ScreenUtils.getScreenSize set the window
                // position, while full width and wrap-content height make it a sheet across the
                // screen.
                wl.y = ScreenUtils.getScreenSize(mContext, true)[1];
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // 设置窗口的属性
                dialog.onWindowAttributesChanged(wl);
                dialog.setCanceledOnTouchOutside(true);

                dialog.show();
                break;
            case R.id.activity_myinfo_iv_icon:
                showChooseIcon(mContext);
                break;
            case R.id.activity_myinfo_ll_birthday:
                // pvTime exists only after setData has run initTimePicker.
                pvTime.show(view);
                break;
            case R.id.activity_myinfo_ll_class:

                // A loaded record with no class name offers a join dialog that leads to
                // ChangeTeacherActivity. Otherwise, including while homeMy is still null, the
                // class list opens directly.
                if (homeMy != null && StringUtils.isEmpty(homeMy.getU_gcname())) {
                    final TipDialog d = new TipDialog(mContext, R.style.dialog_notitle4, "取消", "加入班级");
                    d.show();
                    d.hideTitle();
                    d.setTip("您还没有任何班级");
                    d.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            Intent intent = new Intent(mContext, ChangeTeacherActivity.class);
                            intent.putExtra("title", "加入班级");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } else {
                    startActivity(new Intent(mContext, MyClassActivity.class));
                }

                break;
        }

    }

    /**
     * Exit path. An empty name shows a toast and keeps the screen open. A changed name is sent
     * through updateSex with a null sex. The introduction step then either finishes right away or
     * asks whether to save first.
     */
    private void updateDesc() {
        if (tv_name.getText().toString() == null || "".equals(tv_name.getText().toString())) {
            ToastUtil.show("姓名不能为空");
            return;
        } else {
            if (tv_name != null && !StringUtils.isEmpty(tv_name.getText().toString())) {
                if (!tv_name.getText().toString().equals(oldName)) {
                    updateSex(tv_name.getText().toString(), null);
                }
            }
        }

        if (defDesc != null) {
            // With a loaded introduction, the prompt appears only when the user has typed
            // something and it differs. Loaded "abc" then edited to "abcd" prompts; a field never
            // touched leaves tempDesc null and finishes at once.
            if (!defDesc.equals(tempDesc) && tempDesc != null) {
                final TipDialog d = new TipDialog(mContext, R.style.dialog_notitle4, "退出", "保存");
                d.show();
                d.hideTitle();
                d.setTip("是否保存个人介绍?");
                d.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                d.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        // Starts the save and closes the screen right away, without waiting for
                        // the presenter's answer.
                        presenter.updateDesc(tempDesc);
                        dialog.dismiss();
                        finish();
                    }
                });
            } else
                finish();
        } else {
            // With no loaded introduction, any non-empty text counts as a change worth prompting
            // for.
            if (tempDesc != null && tempDesc.length() != 0) {
                final TipDialog d = new TipDialog(mContext, R.style.dialog_notitle4, "退出", "保存");
                d.show();
                d.hideTitle();
                d.setTip("是否保存个人介绍?");
                d.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                d.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        presenter.updateDesc(tempDesc);
                        dialog.dismiss();
                        finish();
                    }
                });
            } else
                finish();
        }
    }

    /**
     * 更新性别,姓名
     *
     * @param name
     * @param sex
     */
    public void updateSex(String name, String sex) {
        // One presenter call carries both name and sex; callers pass null for whichever one is not
        // being changed.
        presenter.updateSex(name, sex);
    }

    @Override
    public void setIcon() {
        // Shows the local cropped file rather than a server URL, drawn as a circle.
        Glide.with(mContext).load(tempFile).transform(new GlideCircleTransform(mContext)).into(iv_icon);
        hidProgress();
        // Posting HomeMyEvent lets other screens that listen on RxBus refresh their copy of the
        // profile.
        RxBus.getInstance().post(new HomeMyEvent());
    }

    @Override
    public void updateBirthtime(Date date) {
        tv_birthday.setText(getTime(date));
        ToastUtil.show("修改成功");
        hidProgress();
        RxBus.getInstance().post(new HomeMyEvent());
    }

    @Override
    public void updateSexName(String name, String sex) {
        // Only the codes "1" and "2" change the label; any other value leaves the current text as
        // it is.
        if ("1".equals(sex)) {
            tv_sex.setText("男");
        } else if ("2".equals(sex)) {
            tv_sex.setText("女");
        }
        RxBus.getInstance().post(new HomeMyEvent());
    }


    @Override
    public void showProgress(String msg) {
        // The dialog is created lazily, so msg takes effect only when it is built. Because
        // hidProgress clears the field, the next call builds a fresh dialog with its own message.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil.getProgressDialog(mContext, msg, ProgressDialog.STYLE_SPINNER, false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hidProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field is what lets the next showProgress show a new message.
            progressDialog = null;
        }
    }

    //将Date转化为前台显示的时间
    private String getTime(Date date) {
        // Produces a 4-digit year, 年, then a zero-padded month, 月, and a zero-padded day, with
        // nothing after the day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from the gallery, camera or crop are ignored silently.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10010) {//相册
                if (data != null) {
                    mUri = data.getData();
                    crop(mUri);
                }
            } else if (requestCode == 10011) {//相机
                // The camera wrote into tempFile through EXTRA_OUTPUT, so the result intent is not
                // read and that file is cropped.
                crop(Uri.fromFile(tempFile));
            } else if (requestCode == 10012) {//裁剪
                // On MIUI, tempFile is handed to the presenter without checking data, and failures
                // are only printed. Elsewhere, a null data counts as no image chosen, and failures
                // are reported to Bugly and shown as a toast.
                if (RomUtil.isMiui()) {
                    try {
                        presenter.result(tempFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (data == null) {
                        ToastUtil.show("没有选择图片");
                        return;
                    }
                    try {
                        presenter.result(tempFile);
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        ToastUtil.show("修改头像失败");
                    }
                }
            }
        }
    }

    /**
     * Launches the system crop for a 1:1 square of 350 by 350 pixels in JPEG. The crop writes into
     * tempFile, and its result returns under request code 10012.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 350);
        // Targets the same tempFile that the camera filled, so the cropped image overwrites it,
        // and onActivityResult then reads that file.
        uritempFile = Uri.parse("file://" + tempFile.getPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        // Also asks the crop activity to return the image in the result intent's extras.
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 10012);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving depends on the finish calls inside updateDesc; an empty
        // name keeps the user on the screen.
        updateDesc();
    }

    private boolean isOk = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isOk && savePath != null) {
            SDCardUtils.delete(savePath);
        }
    }


    /**
     * Opens the system gallery when external storage is present, with its result arriving as
     * 10010. The chooser dialog is dismissed in either case.
     */
    public void photoTask(Dialog dialog) {
        if (SDCardUtils.ExistSDCard()) {
            //跳转到调用系统图库
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, 10010);
        } else {
            ToastUtil.show("SD卡不存在");
        }
        dialog.dismiss();
    }

    /**
     * Points the camera output at tempFile, so the 10011 result can crop that file, and closes the
     * chooser dialog.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(Dialog dialog) {
        // 跳转到调用系统相机
        mUri = Uri.fromFile(tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, 10011);
        dialog.dismiss();
    }

    @Override
    public void setData(HomeMy t) {
        // homeMy is stored before initTimePicker because the picker reads the stored birthday for
        // its preset date.
        this.homeMy = t;
        initTimePicker();
        Glide.with(mContext).load(homeMy.getU_headerimg()).transform(new GlideCircleTransform(mContext)).into(iv_icon);
        tv_name.setText(homeMy.getU_realname());
        // The VIP badge comes from SharedObj, not from the loaded record.
        if (SharedObj.isVip(mContext))
            iv_v.setVisibility(View.VISIBLE);
        else
            iv_v.setVisibility(View.GONE);
        // Places the cursor after the loaded name, so typing continues at the end.
        tv_name.setSelection(tv_name.getText().length());
        oldName = homeMy.getU_realname();
        // Any sex code other than "1", including an empty one, is shown as 女.
        if ("1".equals(homeMy.getU_sex())) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        //u_birthtime
        if (!StringUtils.isEmpty(homeMy.getU_birthtime())) {
            tv_birthday.setText(DateUtil.getBirthtime(homeMy.getU_birthtime()));
        }

        if (StringUtils.isEmpty(homeMy.getU_school())) {
            tv_school.setText("暂无");
        } else {
            tv_school.setText(homeMy.getU_school().trim());
        }

        if (StringUtils.isEmpty(homeMy.getU_gcname())) {
            tv_class.setText("暂无班级");
        } else {
            tv_class.setText(homeMy.getU_gcname());
        }

        tv_num.setText(homeMy.getU_scnumber());
        // If the watcher from init is already attached, the setText below also runs onTextChanged.
        // tempDesc then becomes defDesc cut to 20 characters, so updateDesc sees no change unless
        // the user edits, or unless defDesc is longer than 20.
        defDesc = homeMy.getU_desc();
        if (!StringUtils.isEmpty(defDesc)) {
            if (defDesc.length() >= 20) {
                tv_count.setTextColor(Color.RED);
            } else {
                tv_count.setTextColor(Color.LTGRAY);
            }
            et_myintroduce.setText(defDesc);
            // Shows the full loaded length, so a 25-character introduction reads "25/20" in red,
            // while typing alone tops out at "20/20".
            tv_count.setText(defDesc.length() + "/20");
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The answer comes back through setData.
        presenter.getHomeInfo(isRefresh);
    }

    public void showChooseIcon(Context context) {
        // Each time the chooser opens it gets a new timestamped file, such as tbx_ followed by the
        // current milliseconds and .jpg. The camera, the crop and setIcon all use this file.
        tempFile = new File(file, "/tbx_" + System.currentTimeMillis() + ".jpg");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_photo_choose_dialog, null);

        view.findViewById(R.id.dialog_choose_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without both storage permissions, a request goes out under REQUEST_CODES, and
                // onRequestPermissionsResult resumes photoTask.
                if (checkMyPermission(perm)) {
                    photoTask(dialog);
                } else {
                    PermissionUtil.setPremission(MyInfoActivity.this, "需要存储权限才能更换头像哟。", perm, REQUEST_CODES);
                }
            }
        });
        view.findViewById(R.id.dialog_choose_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkMyPermission(permiss)) {
                    cameraTask(dialog);
                } else {
                    PermissionUtil.setPremission(MyInfoActivity.this, "需要相机权限才能更换头像哟。", permiss, REQUEST_CODE);
                }
            }
        });
        view.findViewById(R.id.dialog_choose_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The listeners above read the dialog field when clicked, so they act on the dialog
        // assigned here.
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);// 设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = ScreenUtils.getScreenSize(context, true)[1];
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置窗口的属性
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }


    /**
     * 判断相应的权限是否被授予
     *
     * @param permissions
     * @return
     */
    private boolean checkMyPermission(String[] permissions) {
        // Returns true only when every listed permission is granted; a null or empty array also
        // gives true.
        boolean result = true;
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(MyInfoActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 处理回调的方法
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限
     * @param grantResults 权限的授予结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty grantResults counts as not granted. Any denial sends the user to the app
        // settings page instead.
        if (requestCode == REQUEST_CODE) {
            // When granted, it resumes with the chooser dialog still held in the field from
            // showChooseIcon.
            boolean result = grantResults.length > 0;
            for (int r : grantResults) {//有不给予的就返回false
                if (r != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            if (result) {
                cameraTask(dialog);
            } else {
                PermissionUtil.openAppDetails(MyInfoActivity.this, "需要相机权限才能更换头像哟。");
            }

        } else if (requestCode == REQUEST_CODES) {

            // Mirrors the camera branch for the storage request: a grant resumes photoTask, and a
            // denial opens the app's details page.
            boolean result = grantResults.length > 0;
            for (int r : grantResults) {//有不给予的就返回false
                if (r != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            if (result) {
                photoTask(dialog);
            } else {
                PermissionUtil.openAppDetails(MyInfoActivity.this, "需要相册存储功能才能更换头像哟。");
            }

        }
    }
}
