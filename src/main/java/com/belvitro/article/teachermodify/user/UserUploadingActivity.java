/*
 * Collects author details for an article whose title, content and id arrive as routing extras,
 * while init reads the local and already-uploaded image lists from the intent. Text watchers, the
 * grade dialog and the school result all write into one UserUploadingBean. The chosen area lives
 * in mailAddress and is copied into the bean just before saving or submitting. The next-step
 * button validates, reuses image ids found in both image lists, uploads the rest through the
 * presenter, and submits once uploadImageSuccess has counted every upload. Leaving by back saves
 * the bean as profile info.
 */
package com.belvitro.article.teachermodify.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.contribute.userinfo.school.SchoolActivity;
import com.belvitro.article.model.CloseEvent;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.dialog.RegistGradeDialog;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SoftKeyboardStateHelper;
import com.belvitro.base.widget.TextEditTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/article/teachermodify/user/UserUploadingActivity")
public class UserUploadingActivity extends BaseActivity<LinearLayout, UserUploadingBean, UserUploadingView, UserUploadingPresenter> implements UserUploadingView {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.et_user_name)
    EditText etUserName;
    @BindView(R2.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R2.id.tv_select_school)
    TextView tvSelectSchool;
    @BindView(R2.id.et_teacher_name)
    TextEditTextView etTeacherName;
    /**
     * Filled from intent string extras of the same names by the generated Autowired injector, so
     * each is null when its extra is missing.
     */
    @Autowired
    String articleContent;
    @Autowired
    String articleTitle;
    @Autowired
    String articleId;
    @BindView(R2.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R2.id.tv_name_tips)
    TextView tvNameTips;
    @BindView(R2.id.linear_edit_content)
    LinearLayout linearEditContent;
    @BindView(R2.id.et_teacher_phone_num)
    TextEditTextView etTeacherPhoneNum;
    @BindView(R2.id.frame_teacher_name)
    FrameLayout frame_teacher_name;
    @BindView(R2.id.frame_phone_num)
    FrameLayout frame_phone_num;
    @BindView(R2.id.relative_root)
    RelativeLayout relative_root;
    @BindView(R2.id.tv_grade_tips)
    TextView tvGradeTips;
    @BindView(R2.id.tv_select_grade)
    TextView tvSelectGrade;

    /**
     * Holds the selected area ids and names. setData seeds its ids from the loaded bean, each
     * CityEvent replaces the whole object, and its ids are copied into the bean before every save
     * or submit.
     */
    private MailAddress mailAddress;

    /**
     * Local image references to upload. On next step, entries also found in the network list are
     * removed from it, so afterwards it holds only images that still need uploading.
     */
    ArrayList<String> articleImage;
    /**
     * Image references already on the server; any that also appear in articleImage are sent as ids
     * directly instead of being uploaded again.
     */
    ArrayList<String> mArticleNetWorkImageList;


    //图片计数
    private int mImageCount;
    //拼接图片id
    private StringBuilder mImageStringBuilder;
    //复用图片id长度
    private int mReusedImageLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_acticle_contribute_setinfo);
    }

    @NonNull
    @Override
    public UserUploadingPresenter createPresenter() {
        return new UserUploadingPresenter(this);

    }

    /**
     * Each text watcher writes into this bean on every edit, so the bean, not the views, is what
     * gets saved and submitted. setData, an edit, grade selection or school selection creates it.
     */
    private UserUploadingBean articleUserInfo;

    @Override
    public void init() {
        mailAddress = new MailAddress();
        // getStringArrayListExtra returns null when the extra is absent, and the next-step checks
        // treat a null list the same as an empty one.
        articleImage = getIntent().getStringArrayListExtra("articleImage");
        mArticleNetWorkImageList = getIntent().getStringArrayListExtra("articleNetworkImage");
        mImageStringBuilder = new StringBuilder();
        // Both tips render a label followed by a separately coloured asterisk through
        // Html.fromHtml, marking name and grade as the two fields the next-step button insists on.
        tvNameTips.setText(Html.fromHtml("<font color='#333333'  size='16'>作者姓名</font><font color='#f62727'  size='16'>*</font>"));
        tvGradeTips.setText(Html.fromHtml("<font color='#333333'  size='16'>所在年级</font><font color='#f62727'  size='16'>*</font>"));
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The bean is created lazily by whichever writer runs first, so every writer
                // repeats this null check before storing its value.
                if (articleUserInfo == null) {
                    articleUserInfo = new UserUploadingBean();
                }
                articleUserInfo.setAu_name(s.toString());
            }
        });
        etTeacherPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (articleUserInfo == null) {
                    articleUserInfo = new UserUploadingBean();
                }
                articleUserInfo.setAu_teachtel(s.toString());
            }
        });

        etTeacherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (articleUserInfo == null) {
                    articleUserInfo = new UserUploadingBean();
                }
                articleUserInfo.setAu_teacher(s.toString());
            }
        });

        // Clearing focus when the keyboard hides, and again in the keyboard-closed callback below,
        // leaves neither teacher field focused once the keyboard goes away.
        etTeacherPhoneNum.setOnKeyBoardHideListener((keyCode, event) -> etTeacherPhoneNum.clearFocus());
        etTeacherName.setOnKeyBoardHideListener((keyCode, event) -> etTeacherName.clearFocus());

        new SoftKeyboardStateHelper(relative_root).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                etTeacherPhoneNum.clearFocus();
                etTeacherName.clearFocus();
            }
        });

        // Tapping anywhere in the surrounding frame opens the keyboard and focuses the field, so
        // the whole row acts as the input target.
        frame_teacher_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showSoftInput(mContext, etTeacherName);
                etTeacherName.requestFocus();
            }
        });

        frame_phone_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showSoftInput(mContext, etTeacherPhoneNum);
                etTeacherPhoneNum.requestFocus();
            }
        });

        // Paired with unregister in onDestroy; this registration is what lets receiveMailAddress
        // receive CityEvents from the area dialog.
        EventBus.getDefault().register(this);
    }

    @OnClick({R2.id.ib_back, R2.id.tv_next_step, R2.id.tv_select_area, R2.id.tv_select_school, R2.id.tv_select_grade})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            // The save happens only if some input created the bean. Area ids are taken from
            // mailAddress because area selection never writes into the bean directly.
            if (articleUserInfo != null) {
                articleUserInfo.setAu_province(mailAddress.getTc_provinces_id());
                articleUserInfo.setAu_city(mailAddress.getTc_city_id());
                articleUserInfo.setAu_county(mailAddress.getTc_county_id());
                articleUserInfo.setPlace(mailAddress.getFinalAddress());
                presenter.saveUserInfo(articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());
            }
            finish();
        } else if (view.getId() == R.id.tv_next_step) {
            if (StringUtils.isEmpty(articleTitle)) {
                ToastUtil.show("你还未填写作文标题，请填写后再进行下一步");
                return;
            }

            // Content can be images, text or both; only when the list is null or empty and the
            // text is empty is the submission refused.
            if (((articleImage == null || articleImage.size() == 0)) && StringUtils.isEmpty(articleContent)) {
                ToastUtil.show("请在图片和文字中任选一项才能发布");
                return;
            }
            // The button is disabled from here on. The name and grade failures below re-enable it,
            // and once a submit is attempted only commitFail does.
            tvNextStep.setClickable(false);

            // Both the bean's stored name and the live field text must be non-empty.
            if (articleUserInfo == null || StringUtils.isEmpty(articleUserInfo.getAu_name()) || StringUtils.isEmpty(etUserName.getText().toString())) {
                ToastUtil.show("请输入作者姓名");
                tvNextStep.setClickable(true);
                return;
            }
            if (StringUtils.isEmpty(articleUserInfo.getAu_grade())) {
                ToastUtil.show("请输入所在年级");
                tvNextStep.setClickable(true);
                return;
            }
            //以下为先传输图片后提交文本方式：
            //先传所有图片，获取imgIds,全部上传成功后上传文章
            //当图片为空时直接上传文本
            mImageCount = 0;
            // Truncating to the previous attempt's reused length drops ids that uploadImageSuccess
            // appended on that attempt, and mImageCount restarts at zero. Reused images were
            // already removed from articleImage, so a retry does not append them a second time.
            mImageStringBuilder.setLength(mReusedImageLength);
            if (mArticleNetWorkImageList != null && articleImage != null) {
                // Example: network [a, b] and local [a, c] append "a," and leave local [c];
                // mReusedImageLength becomes 2 and only c is uploaded.
                for (String networkImage : mArticleNetWorkImageList) {
                    if (articleImage.contains(networkImage)) {
                        articleImage.remove(networkImage);
                        //证明没有修改
                        //拼接包含
                        mImageStringBuilder.append(networkImage).append(",");
                    }
                }
            }
            mReusedImageLength = mImageStringBuilder.length();
            if (articleImage == null || articleImage.size() == 0) {
                String imageIds = mImageStringBuilder.toString();
                // Drops the trailing comma, so "a,b," becomes "a,b". With no reused ids the string
                // is empty and null is sent as the image ids instead.
                if (imageIds.length() > 1) {
                    imageIds = imageIds.substring(0, mImageStringBuilder.length() - 1);
                } else {
                    imageIds = null;
                }
                articleUserInfo.setAu_province(mailAddress.getTc_provinces_id());
                articleUserInfo.setAu_city(mailAddress.getTc_city_id());
                articleUserInfo.setAu_county(mailAddress.getTc_county_id());
                articleUserInfo.setPlace(mailAddress.getFinalAddress());
                presenter.contributeUserAticle(articleId, articleTitle, articleContent, imageIds, articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());
                return;
            }
            // Submission continues in uploadImageSuccess, which is called once per uploaded image;
            // false marks this as a submit rather than a draft.
            presenter.uploadImgs(articleImage, false);
        } else if (view.getId() == R.id.tv_select_area) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // The dialog receives the current mailAddress, and the user's choice comes back as a
            // CityEvent to receiveMailAddress.
            CityDialogFragment cityDialogFragment = CityDialogFragment.newInstance(mailAddress);
            cityDialogFragment.show(fragmentManager, CityDialogFragment.TAG);
        } else if (view.getId() == R.id.tv_select_school) {
            // Schools are looked up by county id, so an area must be chosen first. The id is
            // passed as s_did and the chosen school returns through onActivityResult.
            if (mailAddress == null || (StringUtils.isEmpty(mailAddress.getTc_county_id()))) {
                ToastUtil.show("请选择所在地区");
                return;
            }
            Intent intent = new Intent(mContext, SchoolActivity.class);
            intent.putExtra("s_did", mailAddress.getTc_county_id());
            startActivityForResult(intent, 0);
        } else if (view.getId() == R.id.tv_select_grade) {
            // The dialog is built once on the first tap and reused afterwards; its listener is
            // attached only at that first creation.
            if (registGradeDialog == null) {
                registGradeDialog = new RegistGradeDialog(mContext, R.style.dialog_notitle4);
                registGradeDialog.show();
                registGradeDialog.setTitleTips("请选择所在年级");
                registGradeDialog.setOnRegistGradeListener(new RegistGradeDialog.OnRegistGradeListener() {
                    @Override
                    public void onResult(Dialog dialog, String result) {
                        // Maps the picked label, first grade through ninth grade, to 1 through 9
                        // stored as a string. An unrecognized label keeps the default of 1.
                        int grade = 1;
                        switch (result) {
                            case "一年级":
                                grade = 1;
                                break;
                            case "二年级":
                                grade = 2;
                                break;
                            case "三年级":
                                grade = 3;
                                break;
                            case "四年级":
                                grade = 4;
                                break;
                            case "五年级":
                                grade = 5;
                                break;
                            case "六年级":
                                grade = 6;
                                break;
                            case "七年级":
                                grade = 7;
                                break;
                            case "八年级":
                                grade = 8;
                                break;
                            case "九年级":
                                grade = 9;
                                break;
                            default:
                                break;
                        }
                        if (articleUserInfo == null) {
                            articleUserInfo = new UserUploadingBean();
                        }
                        articleUserInfo.setAu_grade(grade + "");
                        tvSelectGrade.setText(result);
                        dialog.dismiss();
                    }
                });
            } else if (!registGradeDialog.isShowing()) {
                registGradeDialog.show();
            }

        }
    }

    private RegistGradeDialog registGradeDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10101 is handled and the request code is not checked; any other result
        // leaves the school unchanged.
        if (resultCode == 10101) {
            String school_id = data.getStringExtra("school_id");
            mailAddress.setSchool_id(school_id);
            String school_name = data.getStringExtra("school_name");
            if (articleUserInfo == null) {
                articleUserInfo = new UserUploadingBean();
            }
            articleUserInfo.setSchool(school_name);
            articleUserInfo.setAu_schoolid(school_id);
            tvSelectSchool.setText(school_name);
        }
    }

    @Subscribe
    public void receiveMailAddress(CityEvent cityEvent) {
        // The whole address object is replaced, so ids copied in by setData are lost once an area
        // is picked. The label joins the province, city and county names without separators.
        mailAddress = cityEvent.getMailAddress();
        if (mailAddress != null) {
            tvSelectArea.setText(mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress.getTc_county());
        }
    }

    @Override
    public void setData(UserUploadingBean userUploadingBean) {
        if (userUploadingBean != null) {
            // The loaded bean becomes the live one before the setText calls, so the text watchers
            // they fire write back into this same bean.
            articleUserInfo = userUploadingBean;
            etUserName.setText(userUploadingBean.getAu_name());
            if (etUserName.getText().length() > 0) {
                // Puts the cursor after the restored name, posted with a 50 ms delay instead of
                // being set immediately.
                etUserName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etUserName.setSelection(etUserName.getText().length());
                    }
                }, 50);
            }

            etTeacherName.setText(userUploadingBean.getAu_teacher());
            etTeacherPhoneNum.setText(userUploadingBean.getAu_teachtel());

            tvSelectArea.setText(userUploadingBean.getPlace());
            tvSelectSchool.setText(userUploadingBean.getSchool());

            String s = "";
            // Reverses the dialog mapping from "1" through "9" to the grade label; null or any
            // other value shows empty text.
            switch (userUploadingBean.getAu_grade() == null ? "" : userUploadingBean.getAu_grade()) {
                case "1":
                    s = "一年级";
                    break;
                case "2":
                    s = "二年级";
                    break;
                case "3":
                    s = "三年级";
                    break;
                case "4":
                    s = "四年级";
                    break;
                case "5":
                    s = "五年级";
                    break;
                case "6":
                    s = "六年级";
                    break;
                case "7":
                    s = "七年级";
                    break;
                case "8":
                    s = "八年级";
                    break;
                case "9":
                    s = "九年级";
                    break;
                default:
                    break;
            }
            tvSelectGrade.setText(s);

            // Copies the stored area and school ids into mailAddress, because back and submit read
            // the area ids from mailAddress, not from the bean.
            mailAddress.setTc_provinces_id(userUploadingBean.getAu_province());
            mailAddress.setTc_city_id(userUploadingBean.getAu_city());
            mailAddress.setTc_county_id(userUploadingBean.getAu_county());
            mailAddress.setSchool_id(userUploadingBean.getAu_schoolid());
        } else {
            // A null result still yields an empty bean, so later reads on the back and submit
            // paths find a bean.
            articleUserInfo = new UserUploadingBean();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getArticleUserInfo(pullToRefresh);
    }

    @Override
    public void uploadImageSuccess(String imgId, boolean isDraft) {
        // Counts successes against articleImage.size(). Each new id is appended after the reused
        // prefix, so reused "a," plus upload "c1" becomes "a,c1," and then "a,c1" once the last
        // upload arrives.
        mImageCount++;
        //拼接图片id
        mImageStringBuilder.append(imgId).append(",");
        if (mImageCount == articleImage.size()) {
            String imageIds = mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1);
            // For a draft the ids are assembled but nothing is submitted from here.
            if (isDraft) {
                return;
            }
            presenter.contributeUserAticle(articleId, articleTitle, articleContent, imageIds, articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());
        }
    }

    @Override
    public void commitFail(String message) {
        ToastUtil.show(message);
        // A null check so the re-enable step is skipped when the button view is not bound.
        if (tvNextStep != null) {
            tvNextStep.setClickable(true);
        }
    }

    @Override
    public void commitSuccess(String tgid) {
        // Closes this screen, broadcasts CloseEvent, opens the detail route with the returned tgid
        // as tg_id, and posts the teacherUploading EventBean.
        finish();
        EventBus.getDefault().post(new CloseEvent());
        ToastUtil.show("投稿成功，请耐心等待审核通过");

        ARouter.getInstance().build("/teacher/detail").withString("tg_id", tgid).navigation();
        EventBus.getDefault().post(new EventBean("teacherUploading"));
    }

    @Override
    public void saveDraftSuccess() {
        // Broadcasts CloseEvent and then closes this screen.
        EventBus.getDefault().post(new CloseEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Performs the same save as the ib_back button before the default back handling runs.
        if (articleUserInfo != null) {
            articleUserInfo.setAu_province(mailAddress.getTc_provinces_id());
            articleUserInfo.setAu_city(mailAddress.getTc_city_id());
            articleUserInfo.setAu_county(mailAddress.getTc_county_id());
            articleUserInfo.setPlace(mailAddress.getFinalAddress());
            presenter.saveUserInfo(articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());
        }
        super.onBackPressed();
    }
}
