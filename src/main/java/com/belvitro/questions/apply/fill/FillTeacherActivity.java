/*
 * Collects a teacher application (real name, sex, region, grade, introduction and avatar) and
 * passes the checked fields to FillTeacherPresenter.commit. The region arrives through the
 * CityEvent subscriber, so the activity registers with EventBus in onCreate and unregisters in
 * onDestroy. The avatar goes from the album or camera to the system crop screen. onActivityResult
 * then writes a JPEG into tempFile and calls presenter.result, which uploads it and calls setIcon
 * back with the server path. Sex, grade and region stay in fields until the commit click reads
 * them.
 */
package com.belvitro.questions.apply.fill;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.RomUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.dialog.ChangeGradeDialog;
import com.belvitro.questions.utils.Num2WordUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Description: 申请老师
 *
 */

public class FillTeacherActivity extends BaseActivityA<FillTeacherView, FillTeacherPresenter> implements FillTeacherView, EasyPermissions.PermissionCallbacks {


    /**
     * Bound by FillTeacherActivity_ViewBinding after setContentView and set back to null by its
     * unbind.
     */
    @BindView(R.id.applyhome_et_realname)
    EditText et_realname;               // 真实姓名

    @BindView(R.id.applyhome_tv_grade)
    TextView applyhome_tv_grade;        //选择带教年级
    @BindView(R.id.applyhome_et_introduce)
    EditText et_introduce;              //个人简介
    @BindView(R.id.applyhome_iv_head)
    ImageView applyhome_iv_head;            //上传头像
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.question_ask_editor_nowword)
    TextView question_ask_editor_nowword;           //已输入字数

    @BindView(R.id.applyhome_tv_add)
    TextView applyhome_tv_add;          //所在地区
    @BindView(R.id.applyhome_tv_sex)
    TextView applyhome_tv_sex;          //教师性别

    /**
     * Set only by the sex dialog. It stays null until a choice is made, and commit rejects that
     * state.
     */
    private String sex;                     // 性别（ 1男  2女）
    /**
     * The three region ids are set only by receiveMailAddress. Commit needs all three to be
     * non-empty.
     */
    private String province_id;           // 省id
    private String city_id;               // 市id
    private String county_id;             // 县id
    /**
     * Holds the chosen grade_type as a decimal string, for example "3". Choosing 0 leaves it "",
     * and commit treats that as no grade chosen.
     */
    private String grade;                   //年级
    private String teacher_name;            //老师名字
    private String describe;                //老师描述
    /**
     * Starts as the stored user image from SharedObj, so commit can pass its picture check without
     * a new upload. setIcon replaces it with the uploaded path.
     */
    private String picture;                 //老师头像地址


    /**********************关于替换头像的方法****************************/
    private Uri uritempFile;//照片的uri
    // 使用系统当前日期加以调整作为照片的名称
    private File tempFile = null;
    /**
     * Holds the cropped image between decoding it and compressing it into tempFile.
     */
    private Bitmap picBitmap;
    private String savePath;
    /**
     * Used both when asking for the camera permission and as the request code of the settings
     * dialog shown after a permanent denial.
     */
    public static final int REQUEST_CAMERA_PERM = 101;
    /**
     * Holds the most recent image source: the album content Uri or the tempFile Uri handed to the
     * camera.
     */
    private Uri mUri = null;
    /**
     * The last address received from CityEvent. It is handed to CityDialogFragment.newInstance the
     * next time the region picker opens.
     */
    private MailAddress mailAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_fillteacher);
        // Registration must come before the city dialog can post a CityEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);
        tv_title.setText("填写申请");
        // Shows the existing avatar first, so an applicant who keeps it can still submit.
        picture= SharedObj.getUserImg(this);
        Glide.with(this).load(picture).transform(new GlideCircleTransform(this)).into(applyhome_iv_head);
        /*******************替换头像相关初始化*************************/
        savePath = CommonUtil.getAppFilePath().getPath();
        // The directory is created here so that the later FileOutputStream on tempFile has a
        // parent folder.
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Uses a timestamped name, such as tbx_<millis>.jpg, with one file for each activity
        // instance.
        tempFile = new File(file, "tbx_" + System.currentTimeMillis() + ".jpg");
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 520 characters shows the toast, cuts the text to the first 500
                // and puts the cursor at the end. That setText runs this watcher again with 500
                // characters, which takes the else branch and also shows "500".
                if (s.toString().length() > 500) {
                    ToastUtil.show("最多500个字");
                    et_introduce.setText(s.toString().substring(0, 500));
                    et_introduce.setSelection(s.toString().substring(0, 500).length());
                    question_ask_editor_nowword.setText("500");
                } else {
                    question_ask_editor_nowword.setText("" + s.toString().length());
                }

            }
        });
    }

    @NonNull
    @Override
    public FillTeacherPresenter createPresenter() {
        // The presenter receives this activity as its context and later casts it back to
        // FillTeacherActivity when commit succeeds.
        return new FillTeacherPresenter(this);
    }


    /**
     * A single handler for the six bound ids, dispatched by view id.
     */
    @OnClick({R.id.ib_back, R.id.applyhome_sex, R.id.applyhome_add, R.id.applyhome_grade, R.id.applyhome_head, R.id.applyhome_commit})
    public void onclick(View v) {
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (v.getId() == R.id.applyhome_sex) {
            selSex();

        }else if (v.getId() == R.id.applyhome_add) {
            FragmentManager fm=getSupportFragmentManager();
            // No result is returned here. The chosen address comes back later as a CityEvent to
            // receiveMailAddress.
            CityDialogFragment.newInstance(mailAddress).show(fm,CityDialogFragment.TAG);

        } else if (v.getId() == R.id.applyhome_grade) {
            selGrade();
        } else if (v.getId() == R.id.applyhome_head) {
            showChooseIcon(mContext, tempFile);
        } else if (v.getId() == R.id.applyhome_commit) {

            // Checks run in a fixed order (name, sex, region, grade, introduction, picture), and
            // only the first failure is shown as a toast.
            teacher_name = et_realname.getText().toString();
            describe = et_introduce.getText().toString();
            // The name must be 1 to 6 characters. A 7-character name gets the same toast as an
            // empty one.
            if (StringUtils.isEmpty(teacher_name) || teacher_name.length() <= 0 || teacher_name.length() > 6) {
                ToastUtil.show("请输入真实姓名");
            }else if (StringUtils.isEmpty(sex)) {
                ToastUtil.show("请选择性别");
            } else if (!StringUtils.isEmpty(province_id) && !StringUtils.isEmpty(city_id) && !StringUtils.isEmpty(county_id) ) {
                if (StringUtils.isEmpty(grade)) {
                    ToastUtil.show("请选择年级");
                } else if (StringUtils.isEmpty(describe)) {
                    ToastUtil.show("请填写个人简介");
                } else if (StringUtils.isEmpty(picture)) {      //头像处理
                    ToastUtil.show("请上传图片");
                } else {
                    presenter.commit(teacher_name, sex, province_id, city_id, county_id, grade, describe, picture);
                }
            } else {
                ToastUtil.show("请选择所在地区");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog. A plain denial leaves the screen
        // as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "需要开启相机权限才能拍照，是否现在开启?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }


    /**
     * Opens a bottom dialog with album, camera and cancel. Album results return as 10010 and
     * camera results as 10011, and both go on to crop.
     */
    public void showChooseIcon(Context mContext, final File tempFile) {
        final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_photo_choose_dialog, null);
        view.findViewById(R.id.dialog_choose_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SDCardUtils.ExistSDCard()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The picker also gets tempFile as EXTRA_OUTPUT, but onActivityResult reads
                    // the album choice from data.getData().
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    startActivityForResult(intent, 10010);
                } else {
                    ToastUtil.show("SD卡不存在");
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_choose_photo_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed along so cameraTask can dismiss it only once the camera
                // really starts.
                cameraTask(dialog);
            }
        });
        view.findViewById(R.id.dialog_choose_photo_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        int[] screenSize = ScreenUtils.getScreenSize(mContext, true);
        wl.x = 0;
        wl.y = screenSize[1];
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(Dialog dialog) {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            // The camera writes the full image into tempFile. The 10011 branch crops that file
            // rather than reading anything from the returned Intent.
            mUri = Uri.fromFile(tempFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            startActivityForResult(intent, 10011);
            // Without the permission the chooser dialog stays open while permission is requested.
            dialog.dismiss();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }


    /**
     * 选择教师性别
     */
    private void selSex() {
        // Tapping a choice stores "1" or "2" and updates the label. Closing by touching outside
        // keeps the previous choice.
        final Dialog dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sex_choose, null);
        view.findViewById(R.id.dialog_sex_nan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "1";
                applyhome_tv_sex.setText("男");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_sex_nv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = "2";
                applyhome_tv_sex.setText("女");
                dialog.dismiss();
            }
        });

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        int[] screenSize = ScreenUtils.getScreenSize(mContext, true);
        wl.x = 0;
        wl.y = screenSize[1];
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }



    /**
     * 选择教师带教年级
     */
    private void selGrade() {
        // The dialog is shown before the listener is attached. The listener only fires when a
        // grade is tapped.
        ChangeGradeDialog dialog = new ChangeGradeDialog(FillTeacherActivity.this, R.style.dialog_notitle);
        dialog.show();
        dialog.setOnGradeClickListener(new ChangeGradeDialog.OnGradeClickListener() {
            @Override
            public void onGrade(ChangeGradeDialog dialog, int grade_type) {
                // Example: grade_type 3 stores "3" and shows the Num2WordUtil word followed by 年级.
                // For 0 the label keeps its previous text while grade becomes empty.
                if (grade_type == 0)//全部年级
                {
                    grade = "";
                } else {
                    grade = grade_type + "";
                    applyhome_tv_grade.setText(Num2WordUtil.gradenum2Word(grade_type) + "年级");
                }
                dialog.dismiss();
            }
        });
    }

    @Subscribe
    public void receiveMailAddress(CityEvent cityEvent) {
        // A null address is ignored, so the earlier ids and label stay.
        this.mailAddress=cityEvent.getMailAddress();
        if(mailAddress!=null){
            province_id = mailAddress.getTc_provinces_id();
            city_id = mailAddress.getTc_city_id();
            county_id = mailAddress.getTc_county_id();
            // Province, city and county names are joined with no separator.
            applyhome_tv_add.setText(mailAddress.getTc_provinces()+mailAddress.getTc_city()+mailAddress.getTc_county());
        }

    }

    /********************************替换头像 ****************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //结果码为RESULT_OK时
        if (resultCode == RESULT_OK) {
            // Cancelled pickers are ignored. Codes: 10010 album, 10011 camera, 10012 crop.
            if (requestCode == 10010) {
                // 读取相册缩放图片
                if (data != null) {
                    // The album Uri is cropped directly. Nothing is copied into tempFile at this
                    // step.
                    mUri = data.getData();
                    crop(mUri);
                }
            } else if (requestCode == 10011) {        //相机
                crop(Uri.fromFile(tempFile));
            } else if (requestCode == 10012) {            //裁剪
                // 获取裁剪后的图片，并显示出来
                if (RomUtil.isMiui()) {
                    try {
                        InputStream is = getContentResolver().openInputStream(uritempFile);
                        picBitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                        picBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);//将图片压缩到流中
                        bos.flush();//输出
                        bos.close();//关闭
                        // The upload starts only after the stream has been flushed and closed, so
                        // the file is complete.
                        presenter.result(tempFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.show("修改头像失败");
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.show("修改头像失败");
                    }
                } else {
                    // On other ROMs the crop returns the bitmap in the "data" extra because crop
                    // sets return-data. A null Intent ends handling here.
                    if (data == null) {
                        ToastUtil.show("没有选择图片");
                        return;
                    } else {
                        //返回数据
                        picBitmap = data.getParcelableExtra("data");
                        //压缩保存图片到tempFile(JPEG格式, 60%的压缩比)
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
                            picBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                            bos.flush();
                            bos.close();
                            //调用接口替换头像
                            presenter.result(tempFile);
                        } catch (Exception e) {
                            // Failures on this path are sent to Bugly, while the MIUI path only
                            // prints the stack trace.
                            CrashReport.postCatchedException(e);
                            ToastUtil.show("修改头像失败");
                        }
                    }
                }
            }
        }
    }
     /******************************* 替换头像 ********************************/

    //裁剪图片
    private void crop(Uri uri) {
        // Asks for a square 1:1 crop scaled to 350×350 pixels, with the result delivered under
        // 10012.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 350);
        //小米手机时把裁剪结果输出到文件
        if (RomUtil.isMiui()) {
            // On MIUI the crop is written to the file at tempFile's path, so the upload reads the
            // same file.
            uritempFile = Uri.parse("file://" + tempFile.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        //关闭人脸识别
        intent.putExtra("noFaceDetection", true); // no face detection
        // Needed for the non-MIUI branch, which reads the cropped bitmap from the "data" extra.
        intent.putExtra("return-data", true);
        //这里是跳转裁剪页面
        startActivityForResult(intent, 10012);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so that events stop reaching this activity
        // after it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setIcon(String imgpath) {
        // Called by the presenter after an upload. From then on, commit submits the server path
        // instead of the stored avatar.
        picture=imgpath;
        Glide.with(this).load(picture).transform(new GlideCircleTransform(this)).into(applyhome_iv_head);

    }
}
