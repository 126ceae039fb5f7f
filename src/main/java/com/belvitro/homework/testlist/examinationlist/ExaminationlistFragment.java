/*
 * Fragment that shows the paper list and acts as the TestListView for TestListPresenter. Loading
 * goes from loadData to getPaperList, and setData fills the RecyclerView with a new
 * TestListAdapter whose clicks delete a paper, open it or start a download. A download takes two
 * steps: downData stores the bean and asks the presenter for the file name, then getPdfName checks
 * storage permissions and calls download. download fetches the PDF into the app's external files
 * folder and shares it. EventBus events reload the list after a paper is submitted, or start the
 * download once a "params_yes" event arrives.
 */
package com.belvitro.homework.testlist.examinationlist;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.CPDownloadUtils;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.FileUtils;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.testlist.TestListAdapter;
import com.belvitro.homework.testlist.TestListBean;
import com.belvitro.homework.testlist.TestListPresenter;
import com.belvitro.homework.testlist.TestListView;
import com.belvitro.homework.testlist.testdetail.TestDetailActivity;
import com.belvitro.homework.testlist.testresult.TestResultActivity;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExaminationlistFragment extends BaseFragment<RelativeLayout, List<TestListBean>, TestListView, TestListPresenter> implements TestListView {

    @BindView(R.id.test_list_recy)
    RecyclerView test_list_recy;

    private Intent intent;
    /**
     * Bean from the last download click. download reads its paper_id, so it must be set before
     * getPdfName's callback runs.
     */
    private TestListBean testListBean;
    public static final int REQUEST_READ_PERM = 102;
    private String[] permiss = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private int REQUEST_CODE = 1002;
    /**
     * File name from the presenter, without extension; download appends ".pdf".
     */
    private String pdf_name;
    private static final int REQUEST_IMAGE = 10086;
    private static final int REQUEST_CAMERA = 10010;

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 接口回调
     *
     * @param filename
     */
    @Override
    public void getPdfName(String filename) {
       pdf_name = filename;
        // The "params" event is posted before the permission check on every callback, whether or
        // not the download starts here.
        EventBus.getDefault().post(new EventBean("params"));
        if (checkMyPermission(permiss)) {
            download();
        } else {
            // Without both storage permissions the download is not started here; a later
            // "params_yes" event starts it through event().
            PermissionUtil.setPremission(getActivity(), "为了更好地下载试卷，需要您开启存储功能。", permiss, REQUEST_CODE);
        }
    }

    @Override
    public void setData(List<TestListBean> list) {
        // A fresh layout manager and adapter are created on every setData, so each reload replaces
        // the previous rows and listener.
        test_list_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        final TestListAdapter testListAdapter = new TestListAdapter(getContext());
        test_list_recy.setAdapter(testListAdapter);
        testListAdapter.setList(list);
        testListAdapter.setOnTestClickListener(new TestListAdapter.OnTestClickListener() {
            @Override
            public void deletePosition(TestListBean bean, int position) {
                // The row is removed before the server answers; a failed delete reloads the list.
                testListAdapter.deleteList(position);
                presenter.deletePaper(bean.getPaper_id());
            }

            @Override
            public void getData(TestListBean bean) {
                // An isdone of "1" opens the result screen; any other value, including null, opens
                // the answering screen. Both screens get paper_id and status.
                if ("1".equals(bean.getIsdone())) {
                    intent = new Intent(getContext(), TestResultActivity.class);
                } else {
                    intent = new Intent(getContext(), TestDetailActivity.class);
                }
                intent.putExtra("paper_id", bean.getPaper_id());
                intent.putExtra("status", bean.isStatus());
                startActivity(intent);
            }

            @Override
            public void downData(TestListBean bean) {
                testListBean = bean;
                presenter.getPdfName(bean.getPaper_id());
            }
        });
    }

    /**
     * 文件下载
     */
    private void download() {
        MobclickAgent.onEvent(getContext(), "TK_xz");
        // The URL is the PAPER_DOWNLOAD prefix followed by the paper id, e.g. the prefix plus "42"
        // for paper 42.
        String downLoadUrl = Constants.Url.PAPER_DOWNLOAD + testListBean.getPaper_id();
        // Files go under the app-specific external directory "tongbuxue_student", named pdf_name
        // plus ".pdf", so "Unit 3" becomes "Unit 3.pdf".
        String savePath = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue_student").getPath();
        String filename = pdf_name + ".pdf";
        final File file = new File(savePath, filename);
        // Any earlier copy at that path is removed first, so the download writes a fresh file.
        FileUtils.deleteFile(file.getPath());
        if (file.exists()) {
            shareFile(file);

        } else {
            ToastUtil.show("开始下载");
            CPDownloadUtils.download(downLoadUrl, savePath, filename, new CPDownloadUtils.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String savePath) {
                    // The listener may fire after the fragment is detached. With no activity there
                    // is nowhere to show the toast, so the result is dropped.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The toast and share run on the activity's UI thread. The activity is checked
                    // again because the fragment can detach before the Runnable runs.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            ToastUtil.show("下载成功");
                            shareFile(file);
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed(String message) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("下载失败");
                        }
                    });
                }
            });
        }
    }

    /**
     * 分享文件
     *
     * @param file
     */
    private void shareFile(File file) {
        Share2.Builder build = new Share2.Builder(getActivity())
                .setContentType("*/*") // Mime type
                .setShareFileUri(Uri.fromFile(file))
                .setTitle("Share Image");
        Share2 share2 = build.build();
        // Share via the system chooser.
        share2.shareBySystem();
    }


    /**
     * Runs on the main thread. "commitPaper" reloads the list without the refresh indicator, and
     * "params_yes" starts the download for the stored bean and name; other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        if (("commitPaper").equals(bean.getFlag())) {
            presenter.getPaperList(false);
        } else if ("params_yes".equals(bean.getFlag())) {
            download();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getPaperList(pullToRefresh);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_examination_list;
    }

    @Override
    public TestListPresenter createPresenter() {
        return new TestListPresenter();
    }

    private boolean checkMyPermission(String[] permissions) {
        // Returns false at the first permission not granted; a null or empty array counts as
        // granted.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    //权限没有被授予
                    return false;
                }
            }
            //权限已经被授予
            return true;
        }
        return true;
    }

}
