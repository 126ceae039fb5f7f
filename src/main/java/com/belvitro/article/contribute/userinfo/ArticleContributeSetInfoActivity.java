/*
 * Collects an author's details (name, grade, area, school, teacher name and phone) and then
 * submits the article with those details through the presenter. Title, content and id come from
 * the launching Intent, and loadData's result arrives in setData. TextWatchers, the grade dialog,
 * the CityEvent subscriber and the school activity result all write into the shared
 * articleUserInfo and mailAddress. On submit, network image URLs that are still in use are kept as
 * a comma-separated prefix, any local images are uploaded, and uploadImageSuccess sends the
 * article once its success count equals the number of local images. Either back path saves the
 * entered details before closing, and commitFail re-enables the submit button for a retry.
 */
package com.belvitro.article.contribute.userinfo;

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
import com.belvitro.article.model.RefreshUserArticleListEvent;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.dialog.RegistGradeDialog;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SoftKeyboardStateHelper;
import com.belvitro.base.widget.TextEditTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/contribute/userinfo/setinfo")
public class ArticleContributeSetInfoActivity extends BaseActivity<LinearLayout, ArticleUserInfo, ArticleContibuteSetInfoView, ArticleContibuteSetInfoPresenter> implements ArticleContibuteSetInfoView {


    @BindView(R2.id.ll_edit_content)
    LinearLayout linearEditContent;

    @BindView(R2.id.tv_name_tips)
    TextView tvNameTips;

    @BindView(R2.id.et_user_name)
    EditText etUserName;

    @BindView(R2.id.tv_select_area)
    TextView tvSelectArea;

    @BindView(R2.id.tv_select_school)
    TextView tvSelectSchool;

    @BindView(R2.id.tv_select_grade)
    TextView tvSelectGrade;

    @BindView(R2.id.et_teacher_name)
    TextEditTextView etTeacherName;

    @BindView(R2.id.et_teacher_phone_num)
    TextEditTextView etTeacherPhoneNum;

    @BindView(R2.id.tv_next_step)
    TextView tvNextStep;

    @BindView(R2.id.tv_grade_tips)
    TextView tvGradeTips;

    /**
     * This root view is the one watched for the soft keyboard opening and closing in init.
     */
    @BindView(R2.id.relative_root)
    RelativeLayout relative_root;

    /**
     * Tapping this frame or frame_phone_num focuses the field inside and opens the keyboard, so
     * the whole row acts as the input target.
     */
    @BindView(R2.id.frame_teacher_name)
    FrameLayout frame_teacher_name;

    @BindView(R2.id.frame_phone_num)
    FrameLayout frame_phone_num;

    @BindView(R2.id.tv_title)
    TextView tvTitle;


    /**
     * Required for submission: an empty title stops the next-step click before any other check
     * runs.
     */
    @Autowired
    String articleTitle;
    @Autowired
    String articleContent;
    /**
     * Passed unchanged as the first argument of contributeUserAticle and as the last argument of
     * saveUserDraftAticle.
     */
    @Autowired
    String articleId;


    /**
     * Holds every image to publish, local paths and network URLs mixed together; on submit the
     * kept network URLs are removed from it, so what remains is the set of images to upload that
     * uploadImageSuccess counts against.
     */
    ArrayList<String> articleImage;
    /**
     * Counts upload successes in the current submit attempt and is reset to 0 on each next-step
     * click.
     */
    private int mImageCount;
    /**
     * Length of the network URL part at the start of mImageStringBuilder, kept across submit attempts.
     */
    private int mNetworkImageLength;
    /**
     * Comma-separated image URLs being built for submission: first the kept network URLs, then one
     * entry per successful upload, each followed by a comma that is stripped before sending.
     */
    private StringBuilder mImageStringBuilder;

    /**
     * Shared form model written by the TextWatchers, the grade dialog, onActivityResult and
     * setData; each of these creates it when it is still null.
     */
    private ArticleUserInfo articleUserInfo;
    /**
     * Holds the chosen province, city and county ids and the school id; its ids are copied into
     * articleUserInfo before every save or submit.
     */
    private MailAddress mailAddress;
    /**
     * Built on the first grade click and reused afterwards, so its listener is attached only once.
     */
    private RegistGradeDialog registGradeDialog;

    /**
     * Compared against articleImage on submit: entries still present there are sent as they are
     * instead of being uploaded.
     */
    ArrayList<String> mArticleNetWorkImageList;//网络图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.article_activity_acticle_contribute_setinfo);
    }

    @NonNull
    @Override
    public ArticleContibuteSetInfoPresenter createPresenter() {
        return new ArticleContibuteSetInfoPresenter(mContext);
    }

    @Override
    public void init() {
        mailAddress = new MailAddress();
        // Either extra may be missing, which leaves its list null; the submit checks treat a null
        // list like an empty one.
        articleImage = getIntent().getStringArrayListExtra("articleImage");
        mArticleNetWorkImageList = getIntent().getStringArrayListExtra("articleNetworkImage"); //原始网络图片

        mImageStringBuilder = new StringBuilder();

        // The red asterisk marks name and grade as the two required fields, which matches the
        // checks in the next-step branch.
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
                // A blank model holds the name if setData has not run yet.
                if (articleUserInfo == null) {
                    articleUserInfo = new ArticleUserInfo();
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
                    articleUserInfo = new ArticleUserInfo();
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
                    articleUserInfo = new ArticleUserInfo();
                }
                articleUserInfo.setAu_teacher(s.toString());

            }
        });

        // Dismissing the keyboard from either teacher field drops that field's focus, as the
        // keyboard-closed listener below does for both fields.
        etTeacherPhoneNum.setOnKeyBoardHideListener((keyCode, event) -> etTeacherPhoneNum.clearFocus());
        etTeacherName.setOnKeyBoardHideListener((keyCode, event) -> etTeacherName.clearFocus());

        //注册软键盘的监听事件
        SoftKeyboardStateHelper softKeyboardStateHelper;
        // Only the keyboard-closed event is acted on; the opened callback is left empty.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(relative_root);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                etTeacherPhoneNum.clearFocus();
                etTeacherName.clearFocus();
            }
        });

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


        // Needed so receiveMailAddress gets CityEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @OnClick({R2.id.ib_back, R2.id.tv_next_step, R2.id.tv_select_area, R2.id.tv_select_school, R2.id.tv_select_grade})
    public void onViewClicked(View view) {
        // The back button saves the current details and then closes, the same as onBackPressed; if
        // no model exists yet, nothing is saved.
        if (view.getId() == R.id.ib_back) {
            if (articleUserInfo != null) {

                // The address ids live in mailAddress, so they are copied into the model just
                // before it is sent.
                articleUserInfo.setAu_province(mailAddress.getTc_provinces_id());
                articleUserInfo.setAu_city(mailAddress.getTc_city_id());
                articleUserInfo.setAu_county(mailAddress.getTc_county_id());
                articleUserInfo.setPlace(mailAddress.getFinalAddress());

                presenter.saveUserInfo(articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());
            }
            finish();

        } else if (view.getId() == R.id.tv_next_step) {//提交审核

            // The title and content checks run before the button is disabled, so failing them
            // leaves the button clickable.
            if (StringUtils.isEmpty(articleTitle)) {
                ToastUtil.show("你还未填写作文标题，请填写后再进行下一步");
                return;
            } else if ((articleImage != null && articleImage.size() != 0) || !StringUtils.isEmpty(articleContent)) {
            } else {
                ToastUtil.show("请在图片和文字中任选一项才能发布");
                return;
            }

            // Disabled to block repeat submits while a request runs; the name and grade checks
            // below and commitFail turn it back on.
            tvNextStep.setClickable(false);
            // The name must be present in both the model and the visible field, and a null model
            // also fails here.
            if (articleUserInfo == null || StringUtils.isEmpty(articleUserInfo.getAu_name()) || StringUtils.isEmpty(etUserName.getText().toString())) {
                ToastUtil.show("请输入作者姓名");
                tvNextStep.setClickable(true);
                return;
            }
            // The grade is only set by the grade dialog or loaded by setData.
            if (StringUtils.isEmpty(articleUserInfo.getAu_grade())) {
                ToastUtil.show("请输入所在年级");
                tvNextStep.setClickable(true);
                return;
            }

            // The count restarts because uploadImageSuccess compares it with the uploads of this
            // attempt only.
            mImageCount = 0;
            // With network list [a, b] and articleImage [a, p1], the first attempt starts from
            // length 0, appends "a," and removes a, leaving [p1] to upload; a retry cuts back to
            // "a," and, with a already removed, appends nothing, so URLs from earlier uploads are
            // dropped and the prefix is not duplicated.
            mImageStringBuilder.setLength(mNetworkImageLength);
            if (mArticleNetWorkImageList != null && articleImage != null) {
                for (String imgUrl : mArticleNetWorkImageList) {//原始网络图片返回数据
                    // A network image the user deleted is no longer in articleImage, so it is left
                    // out of the string.
                    if (articleImage.contains(imgUrl)) {  //这里判断网络图片是否有删减
                        // The removal is from articleImage, not from the list being iterated, so
                        // the loop is unaffected.
                        articleImage.remove(imgUrl); //移除网络图片
                        mImageStringBuilder.append(imgUrl).append(",");
                    }
                }
            }
            mNetworkImageLength = mImageStringBuilder.length();


            // When local images remain, the article itself is sent from uploadImageSuccess after
            // the last upload succeeds, not from this branch.
            if (articleImage != null && articleImage.size() != 0) {//如果有图片先上传图片
                articleUserInfo.setAu_province(mailAddress.getTc_provinces_id());
                articleUserInfo.setAu_city(mailAddress.getTc_city_id());
                articleUserInfo.setAu_county(mailAddress.getTc_county_id());
                articleUserInfo.setPlace(mailAddress.getFinalAddress());

                presenter.uploadImgs(articleImage, false);
            } else {//如果没有图片，直接把Id字符串拼接好
                // Strips the trailing comma, so "a,b," becomes "a,b"; with no kept network images
                // the builder is empty and null is sent as the image string.
                String articleImgStr = mImageStringBuilder.toString().length() > 1 ? mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1) : null;
                articleUserInfo.setAu_province(mailAddress.getTc_provinces_id());
                articleUserInfo.setAu_city(mailAddress.getTc_city_id());
                articleUserInfo.setAu_county(mailAddress.getTc_county_id());
                articleUserInfo.setPlace(mailAddress.getFinalAddress());


                presenter.contributeUserAticle(articleId, articleTitle, articleContent, articleImgStr, articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());
            }

        } else if (view.getId() == R.id.tv_select_area) {//选择地址
            // The picked area comes back through a CityEvent handled by receiveMailAddress, not
            // through a callback here.
            FragmentManager fragmentManager = getSupportFragmentManager();
            CityDialogFragment cityDialogFragment = CityDialogFragment.newInstance(mailAddress);
            cityDialogFragment.show(fragmentManager, CityDialogFragment.TAG);

        } else if (view.getId() == R.id.tv_select_school) {//选择学校
            // A school can only be chosen once a county id exists, set either by the area picker
            // or by setData.
            if (mailAddress == null || StringUtils.isEmpty(mailAddress.getTc_county_id())) {
                ToastUtil.show("请选择所在地区");
                return;
            }
            Intent intent = new Intent(mContext, SchoolActivity.class);
            intent.putExtra("s_did", mailAddress.getTc_county_id());
            // The result is handled in onActivityResult, which does not check the request code 0
            // passed here.
            startActivityForResult(intent, 0);

        } else if (view.getId() == R.id.tv_select_grade) {//选择年级
            // The first click builds, shows and wires the dialog; later clicks only show it again
            // if it is hidden.
            if (registGradeDialog == null) {
                registGradeDialog = new RegistGradeDialog(mContext, R.style.dialog_notitle4);
                registGradeDialog.show();
                registGradeDialog.setTitleTips("请选择所在年级");
                registGradeDialog.setOnRegistGradeListener(new RegistGradeDialog.OnRegistGradeListener() {
                    @Override
                    public void onResult(Dialog dialog, String grade) {
                        int gradeInt;
                        // Maps the grade label to a number: "三年级" gives 3, while "一年级" and any
                        // label not listed give 1.
                        switch (grade) {
                            case "二年级":
                                gradeInt = 2;
                                break;
                            case "三年级":
                                gradeInt = 3;
                                break;
                            case "四年级":
                                gradeInt = 4;
                                break;
                            case "五年级":
                                gradeInt = 5;
                                break;
                            case "六年级":
                                gradeInt = 6;
                                break;
                            case "七年级":
                                gradeInt = 7;
                                break;
                            case "八年级":
                                gradeInt = 8;
                                break;
                            case "九年级":
                                gradeInt = 9;
                                break;
                            case "一年级":
                            default:
                                gradeInt = 1;
                                break;

                        }
                        if (articleUserInfo == null) {
                            articleUserInfo = new ArticleUserInfo();
                        }
                        // Stored as a string, the form that the required-grade check and setData's
                        // reverse mapping both use.
                        articleUserInfo.setAu_grade(gradeInt + "");
                        tvSelectGrade.setText(grade);
                        dialog.dismiss();
                    }
                });
            } else {
                if(!registGradeDialog.isShowing()){
                    registGradeDialog.show();
                }
            }


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10101 is handled; any other result leaves the school as it was.
        if (resultCode == 10101) {
            String school_id = data.getStringExtra("school_id");
            // The school id is kept in both mailAddress and the model, but only the model's
            // au_schoolid is passed by save and submit.
            mailAddress.setSchool_id(school_id);
            String school_name = data.getStringExtra("school_name");
            if (articleUserInfo == null) {
                articleUserInfo = new ArticleUserInfo();
            }
            articleUserInfo.setSchool(school_name);
            articleUserInfo.setAu_schoolid(school_id);
            tvSelectSchool.setText(school_name);
        }

    }

    @Subscribe
    public void receiveMailAddress(CityEvent event) {
        // Replaces mailAddress with the event's object; the area text joins the province, city and
        // county names with no separator and is set only when the object is non-null.
        mailAddress = event.getMailAddress();
        if (mailAddress != null) {
            tvSelectArea.setText(mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress.getTc_county());
        }
    }


    @Override
    public void setData(ArticleUserInfo articleUserInfo) {
        if (articleUserInfo != null) {
            // Assigned before the setText calls because those calls fire the TextWatchers, which
            // then write the same values back into this object instead of creating a new one.
            this.articleUserInfo = articleUserInfo;
            etUserName.setText(articleUserInfo.getAu_name());
            if (etUserName.getText().length() > 0) {
                // Moves the cursor to the end of the loaded name, posted to run 50 ms later.
                etUserName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etUserName.setSelection(etUserName.getText().length());
                    }
                }, 50);

            }
            etTeacherName.setText(articleUserInfo.getAu_teacher());
            etTeacherPhoneNum.setText(articleUserInfo.getAu_teachtel());
            tvSelectArea.setText(articleUserInfo.getPlace());
            tvSelectSchool.setText(articleUserInfo.getSchool());
            String gradeName = "";
            // A null grade is treated as "", and any value outside "1" to "9" leaves the grade
            // text empty.
            switch (articleUserInfo.getAu_grade() == null ? "" : articleUserInfo.getAu_grade()) {
                case "1":
                    gradeName = "一年级";
                    break;
                case "2":
                    gradeName = "二年级";
                    break;
                case "3":
                    gradeName = "三年级";
                    break;
                case "4":
                    gradeName = "四年级";
                    break;
                case "5":
                    gradeName = "五年级";
                    break;
                case "6":
                    gradeName = "六年级";
                    break;
                case "7":
                    gradeName = "七年级";
                    break;
                case "8":
                    gradeName = "八年级";
                    break;
                case "9":
                    gradeName = "九年级";
                    break;
            }
            tvSelectGrade.setText(gradeName);

            // Copies the loaded ids into mailAddress, which init must already have created, so a
            // later save or submit resends them and the school picker finds a county id without
            // reopening the area picker.
            mailAddress.setTc_provinces_id(articleUserInfo.getAu_province());
            mailAddress.setTc_city_id(articleUserInfo.getAu_city());
            mailAddress.setTc_county_id(articleUserInfo.getAu_county());
            mailAddress.setSchool_id(articleUserInfo.getAu_schoolid());

        } else {
            this.articleUserInfo = new ArticleUserInfo();
        }

    }

    @Override
    public void loadData(boolean isRefresh) {
        presenter.getArticleUserInfo(isRefresh);

    }

    @Override
    public void uploadImageSuccess(String imgStr, boolean isDraftCommite) {
        // Each success appends one URL; with kept prefix "a," and two local images, the second
        // call sees "a,u1,u2," and sends "a,u1,u2".
        mImageCount += 1;
        mImageStringBuilder.append(imgStr).append(",");

        // articleImage no longer holds the kept network URLs, so this compares against local
        // uploads only.
        if (mImageCount == articleImage.size()) {//上传完毕，
            String articleImgStr = mImageStringBuilder.toString().substring(0, mImageStringBuilder.length() - 1);
            // The upload started in onViewClicked passes false, so from there this reaches
            // contributeUserAticle.
            if (isDraftCommite) {//保存草稿
                presenter.saveUserDraftAticle(articleTitle, articleContent, articleImgStr, articleId);
            } else {
                presenter.contributeUserAticle(articleId, articleTitle, articleContent, articleImgStr, articleUserInfo.getAu_name(), articleUserInfo.getAu_grade(), articleUserInfo.getAu_province(), articleUserInfo.getAu_city(), articleUserInfo.getAu_county(), articleUserInfo.getAu_schoolid(), articleUserInfo.getAu_teacher(), articleUserInfo.getAu_teachtel());//提交审核
            }


        }
    }

    @Override
    public void commitFail(String message) {
        ToastUtil.show(message);
        // Re-enables the next-step button so a retry can run the submit branch again, which reuses
        // the kept network prefix.
        if (tvNextStep != null) {
            tvNextStep.setClickable(true);
        }
    }

    @Override
    public void commitSuccess(String tg_id) {
        // finish only asks for the activity to close, so the events, toast and navigation below
        // still run; the detail screen opens with the returned tg_id.
        finish();
        EventBus.getDefault().post(new CloseEvent());
        ToastUtil.show("投稿成功，请耐心等待审核通过");
        ARouter.getInstance().build("/article/detail").withString("tg_id", tg_id).navigation();
        EventBus.getDefault().post(new RefreshUserArticleListEvent());

    }

    @Override
    public void saveDraftSuccess() {
        EventBus.getDefault().post(new CloseEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {

        // Same save-then-close path as the ib_back click, with the address ids copied into the
        // model first.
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
