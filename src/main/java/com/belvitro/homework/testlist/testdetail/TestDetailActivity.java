/*
 * Shows a paper's questions grouped by knowledge tags, and lets the user open the paper or
 * download and share its PDF. loadData reads paper_id and asks the presenter for tags. setData
 * then builds one group per child of the first tag, plus a trailing "其他" group, and requests the
 * paper. getPrimaryWork sorts the questions into those groups by first tag and drops empty groups.
 * changeQuestion then re-sorts each group by the second tag and numbers every question across the
 * list. A download runs from presenter.getPdfName to getPdfName, through the permission check, to
 * download and then shareFile.
 */
package com.belvitro.homework.testlist.testdetail;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.utils.CPDownloadUtils;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.FileUtils;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.constitute.ConstituteAdapter;
import com.belvitro.homework.examination.constitute.TestChildPrimaryWork;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.result.TestPrimaryWork;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

@Route(path = "/homework/testdetail/TestDetailActivity")
public class TestDetailActivity extends BaseActivity<RelativeLayout, List<TagsBean.TagBean>, TestDetailView, TestDetailPresenter> implements TestDetailView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.test_detail_recy)
    RecyclerView test_detail_recy;
    @BindView(R.id.test_detail_rela_time)
    RelativeLayout test_detail_rela_time;
    @BindView(R.id.evaluation_crad_bottom)
    CardView evaluation_crad_bottom;
    private String paper_id;
    private String title;
    private List<TagsBean.TagBean> tagBeans;
    private boolean status;
    /**
     * Groups shown in the list: built in setData, then filled, pruned, re-sorted and numbered in
     * getPrimaryWork.
     */
    private List<TestPrimaryWork> testPrimaryWorkList;
    /**
     * Both storage permissions are checked and requested together before a download.
     */
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE};
    /**
     * Server-provided file name, set in getPdfName before download runs.
     */
    private String pdf_name;
    /**
     * Must equal the code tested in onRequestPermissionsResult, or the download never resumes
     * after a grant.
     */
    private int REQUEST_CODE = 1002; //权限请求码
    public static final int REQUEST_READ_PERM = 102;
    /**
     * After getPrimaryWork, this String holds all group titles joined together. changeQuestion
     * tests a question's second tag against it as a substring. The local tag1 lists in
     * getPrimaryWork hide this field only inside the inner loop.
     */
    private String tag1 = "";
    private boolean isCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_detail);
    }

    @NonNull
    @Override
    public TestDetailPresenter createPresenter() {
        return new TestDetailPresenter();
    }

    @Override
    public void setData(List<TagsBean.TagBean> data) {
        tagBeans = data;
        // A fresh group list is made on each call, so groups from an earlier call are dropped.
        testPrimaryWorkList = new ArrayList<>();
        // paper_id must already have been read by loadData.
        presenter.getPaperDetail(paper_id, true);

        // 先创建一级的
        List<TagsBean.TagBean.SonBeanXX> son = data.get(0).getSon();
        // data.get(0) throws on an empty tag list, and only the first tag's children become
        // groups. "其他" is appended to that child list itself, so it is always the last group.
        TagsBean.TagBean.SonBeanXX sonBeanXX = new TagsBean.TagBean.SonBeanXX();
        sonBeanXX.setTag_name("其他");
        son.add(sonBeanXX);
        for (int j = 0; j < son.size(); j++) {
            List<PrimaryWork.QuestionBean> childQuestions = new ArrayList<>();
            // Each group starts with an empty question list and keeps its child's own sub-tags for
            // changeQuestion.
            TestPrimaryWork testPrimaryWork = new TestPrimaryWork(son.get(j).getTag_name(), childQuestions, son.get(j).getSon());
            testPrimaryWorkList.add(testPrimaryWork);

        }

    }

    @Override
    public void getPrimaryWork(PrimaryWork worksBean) {
        tv_title.setText(worksBean.getPaper_name());
        if (worksBean.isPaper_status()) {
            //不显示时间
            test_detail_rela_time.setVisibility(View.GONE);
            evaluation_crad_bottom.setVisibility(View.VISIBLE);
        } else {
            //显示时间
            test_detail_rela_time.setVisibility(View.VISIBLE);
            evaluation_crad_bottom.setVisibility(View.GONE);
        }
        List<PrimaryWork.QuestionBean> questionBeanList = new ArrayList<>();

        //复制试卷的习题列表
        for (int questions = 0; questions < worksBean.getQuestion().size(); questions++) {
            // The entries are the same question objects, so the tag edits below also change the
            // questions held by worksBean.
            questionBeanList.add((PrimaryWork.QuestionBean) worksBean.getQuestion().get(questions));
        }

        // For each group, every question is scanned, and those whose first tag name equals the
        // group title are kept. A question whose first tag matches no group ends up in none. For
        // example, with groups [A, 其他], a question tagged [A, x] goes only to A.
        for (int groupIndex = 0; groupIndex < testPrimaryWorkList.size(); groupIndex++) {
            List<PrimaryWork.QuestionBean> childPrimaryWorkQuestionList = new ArrayList<>();//题目list
            for (int i = 0; i < questionBeanList.size(); i++) {
                List<PrimaryWork.QuestionBean.PointBean> tag1 = questionBeanList.get(i).getTag1();
                // A missing or empty tag list gets "其他" added in place, which puts that question in
                // the "其他" group.
                if (tag1 == null || tag1.size() == 0) {
                    PrimaryWork.QuestionBean.PointBean pointBean = new PrimaryWork.QuestionBean.PointBean();
                    pointBean.setTag_name("其他");
                    if (tag1 == null) {
                        tag1 = new ArrayList<>();
                        questionBeanList.get(i).setTag1(tag1);
                    }
                    tag1.add(pointBean);
                }

                //按第一个标签归类
                if (tag1.get(0).getTag_name().equals(testPrimaryWorkList.get(groupIndex).getTitle())) {
                    childPrimaryWorkQuestionList.add(questionBeanList.get(i));
                }
            }
            // Each group's list is replaced, so it holds only the questions matched in this pass.
            testPrimaryWorkList.get(groupIndex).setQuestionBeanList(childPrimaryWorkQuestionList);
            // Here tag1 is the String field, not the list above. With groups A and 其他 and a
            // starting value of "", it becomes "A其他".
            tag1 = tag1 + testPrimaryWorkList.get(groupIndex).getTitle();
        }

        //第一层 将空数据给移除掉
        for (int d = 0; d < testPrimaryWorkList.size(); d++) {
            // Removing at d shifts the next group into index d, so d-- makes the loop check that
            // index again instead of skipping it.
            if (testPrimaryWorkList.get(d).getQuestionBeanList().size() == 0) {
                testPrimaryWorkList.remove(d);
                d--;
            } else {
                // The group's count is the number of questions it kept.
                testPrimaryWorkList.get(d).setNum(testPrimaryWorkList.get(d).getQuestionBeanList().size());
            }
        }

        //按下级标签重新排列习题
        changeQuestion();
        test_detail_recy.setLayoutManager(new LinearLayoutManager(this));
        ConstituteAdapter adapter = new ConstituteAdapter(this, testPrimaryWorkList, 10);
        test_detail_recy.setAdapter(adapter);

        //需要显示试卷时获取 pdf name
        String show_paper = getIntent().getStringExtra("show_paper");
        // Only the extra value "1" triggers the PDF name request; a null or any other value skips
        // it.
        if (show_paper != null && show_paper.equals("1")) {
            presenter.getPdfName(paper_id);
        }

    }

    String childTag = "";

    //按三级标签给习题分组并重新编号
    public void changeQuestion() {
        // Expects testPrimaryWorkList as left by getPrimaryWork, where every question's tag list
        // has at least one entry.
        List<PrimaryWork.QuestionBean> questionBeans2 = new ArrayList<>();
        for (int i = 0; i < testPrimaryWorkList.size(); i++) {
            List<TestChildPrimaryWork> testChildPrimaryWorks = new ArrayList<>();//临时存放子级习题
            List<TagsBean.TagBean.SonBeanXX.SonBeanX> beanXList = testPrimaryWorkList.get(i).getBeanXList();
            // A "其他" sub-tag is appended to each group's sub-tag list, or to a new local list when
            // that list is null. This gives every group a catch-all child in last place.
            TagsBean.TagBean.SonBeanXX.SonBeanX sonBeanX = new TagsBean.TagBean.SonBeanXX.SonBeanX();
            sonBeanX.setTag_name("其他");
            if (beanXList == null) {
                beanXList = new ArrayList<>();
            }
            beanXList.add(sonBeanX);

            //这时候需要通过二级标签来分三级标签
            for (int k = 0; k < beanXList.size(); k++) {
                List<PrimaryWork.QuestionBean> childQuestions = new ArrayList();
                TestChildPrimaryWork testChildPrimaryWork = new TestChildPrimaryWork(beanXList.get(k).getTag_name(), childQuestions);
                testChildPrimaryWorks.add(testChildPrimaryWork);
                childTag = childTag + beanXList.get(k).getTag_name();
            }
            //这时候获取的二级下面的习题
            questionBeans2 = testPrimaryWorkList.get(i).getQuestionBeanList();
            //用二级下面的习题来分子习题
            for (int y = 0; y < testChildPrimaryWorks.size(); y++) {
                // Each child collects its questions in the order they appear in the group.
                List<PrimaryWork.QuestionBean> questionBeansTemp = new ArrayList<>();
                for (int a = 0; a < questionBeans2.size(); a++) {

                    List<PrimaryWork.QuestionBean.PointBean> tag_1 = questionBeans2.get(a).getTag1();//习题的标签
                    // A question with only a first tag gets "其他" appended as its second tag.
                    // get(1) below then has an entry, and the question falls into the "其他" child.
                    if (tag_1.size() == 1) {
                        PrimaryWork.QuestionBean.PointBean pointBean = new PrimaryWork.QuestionBean.PointBean();
                        pointBean.setTag_name("其他");
                        tag_1.add(pointBean);
                    }
                    // An exact match on the second tag puts the question under that child. The
                    // "其他" child also takes a question whose second tag is a substring of the
                    // joined titles in field tag1, or matches no child of this group. For example,
                    // with sub-tags [p, 其他] and second tags p, q and 其他: p goes to p, while q and
                    // 其他 go to 其他.
                    if (testChildPrimaryWorks.get(y).getTitle().equals(tag_1.get(1).getTag_name())) {
                        questionBeansTemp.add(questionBeans2.get(a));
                    } else if ("其他".equals(testChildPrimaryWorks.get(y).getTitle())) {
                        //如果二级下面的题目不包含三级标签则为其他
                        if (tag1.contains(tag_1.get(1).getTag_name())) {
                            questionBeansTemp.add(questionBeans2.get(a));
                        } else if (!hasChildTitle(testChildPrimaryWorks, tag_1.get(1).getTag_name())) {
                            questionBeansTemp.add(questionBeans2.get(a));
                        }
                    }
                }
                testChildPrimaryWorks.get(y).setQuestionBeanList(questionBeansTemp);
            }
            // The group list is refilled from the sub-groups; a question that matches none of
            // them is in "其他".
            testPrimaryWorkList.get(i).getQuestionBeanList().clear();
            // The group is refilled in child order, so its questions now run sub-tag by sub-tag,
            // with "其他" last.
            for (int b = 0; b < testChildPrimaryWorks.size(); b++) {
                for (int h = 0; h < testChildPrimaryWorks.get(b).getQuestionBeanList().size(); h++) {
                    testPrimaryWorkList.get(i).getQuestionBeanList().add(testChildPrimaryWorks.get(b).getQuestionBeanList().get(h));
                }
            }
        }
        // Numbering starts at 1 and continues across groups in display order. Groups of 3 and 2
        // questions get 1–3 and 4–5.
        int position = 1;
        for (int i = 0; i < testPrimaryWorkList.size(); i++) {
            for (int j = 0; j < testPrimaryWorkList.get(i).getQuestionBeanList().size(); j++) {
                testPrimaryWorkList.get(i).getQuestionBeanList().get(j).setLayout_position(position++);
            }
        }

    }

    /**
     * Exact, case-sensitive title match; returns false for an empty list.
     */
    private boolean hasChildTitle(List<TestChildPrimaryWork> works, String name) {
        for (TestChildPrimaryWork work : works) {
            if (work.getTitle().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.ib_back, R.id.test_detail_lin_text_ok, R.id.test_detail_lin_text_jump})
    public void onclick(View view) {
        // Back closes the screen. Ok opens the primary work screen for this paper under a fixed
        // name, then closes this one. Jump asks the presenter for the PDF name, whose reply
        // reaches getPdfName.
        int id = view.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.test_detail_lin_text_ok) {
            ARouter.getInstance().build("/work/primary/primarywork")
                    .withString("paper_id", paper_id)
                    .withString("name", "我的组卷")
                    .navigation();
            finish();
        } else if (id == R.id.test_detail_lin_text_jump) {
            //获取pdf文件名后下载
            presenter.getPdfName(paper_id);
        }
    }

    private void download() {
        MobclickAgent.onEvent(this, "TK_xz");
        // The URL is the download base plus paper_id. The file is saved in the app's external
        // files subfolder as pdf_name + ".pdf", so getPdfName must have set pdf_name first.
        String mUrl = Constants.Url.PAPER_DOWNLOAD + paper_id;
        String directory = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue_student").getPath();
        String fileName = pdf_name + ".pdf";
        final File file = new File(directory, fileName);
        FileUtils.deleteFile(file.getPath());
        if (file.exists()) {
            shareFile(file);
        } else {
            ToastUtil.show("开始下载");
            // Callbacks go through runOnUiThread, so the toasts and the share sheet run on the
            // main thread whichever thread the download utility reports on.
            CPDownloadUtils.download(mUrl, directory, fileName, new CPDownloadUtils.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String url) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("下载成功");
                            shareFile(file);
                        }
                    });

                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed(String exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("下载失败");
                        }
                    });
                }


            });
        }
    }

    private void shareFile(File file) {
        // Hands the file to the system share chooser as a file URI with a wildcard content type.
        Share2.Builder builder2 = new Share2.Builder(TestDetailActivity.this)
                .setContentType("*/*")
                .setShareFileUri(Uri.fromFile(file))
                .setTitle("Share Image");
        builder2.build().shareBySystem();
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // paper_id is read before the tag request, because setData, onclick and download all
        // depend on it. status defaults to false when the extra is absent.
        paper_id = getIntent().getStringExtra("paper_id");
        status = getIntent().getBooleanExtra("status", false);

        //获取标签
        presenter.getTag(paper_id, pullToRefresh);
    }

    @Override
    protected void setStatusbarColor() {
        // From KitKat on, the bar is white with CommonUtil.StatusBarLightMode applied: mode 1 on
        // Xiaomi, 2 on Meizu, and 3 on any other device running M or later. Other devices from
        // KitKat up to before M use colorPrimary with no mode call. Below KitKat the bar is white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {//针对小米手机
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {//针对魅族手机
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {//其他情况
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {//其他情况
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    private void setOffsetViewParams(View view) {
        // Pushes a view down by the status bar height by adding it to the top margin. A null view
        // is ignored, and the params must be MarginLayoutParams or the cast throws.
        if (view == null) {
            return;
        }

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginParams.setMargins(
                marginParams.leftMargin,
                marginParams.topMargin + StatusBarUtil.getStatusBarHeight(this),
                marginParams.rightMargin,
                marginParams.bottomMargin
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when a permission was permanently denied. REQUEST_READ_PERM tags the
            // result coming back from the settings screen.
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {//如果是我们定义的请求码
            // Starts false for an empty result array, as happens when the request is interrupted,
            // and turns false at the first denied entry. Only a full grant leads to a download.
            boolean allgranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allgranted = false;
                    break;
                }
            }
            if (allgranted) {
                download();
            } else {
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷，需要您开启存储功能。");
            }
        }
    }

    /*
     * @param permissions 需要检查的权限
     * @Description 检查是否已获得全部权限
     */
    private boolean checkMyPermission(String[] permissions) {
        // Null or empty input counts as granted. Otherwise the first missing permission ends the
        // scan with false.
        boolean hasper = true;
        if (permissions != null) {
            if (permissions.length > 0) {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        hasper = false;
                        break;
                    }
                }
            }
        }
        return hasper;
    }

    @Override
    public void getPdfName(String data) {
        // Stores the name that download uses. If both storage permissions are held it downloads at
        // once; otherwise it requests them with REQUEST_CODE, and onRequestPermissionsResult
        // resumes the download.
        pdf_name = data;
        if (checkMyPermission(permiss)) {
            download();
        } else {
            PermissionUtil.setPremission(this, "为了更好地下载试卷，需要您开启存储功能。", permiss, REQUEST_CODE);
        }
    }
}
