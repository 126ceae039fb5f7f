/*
 * Page where a student hands in offline homework by photo. The base activity's load-content-error
 * flow calls loadData, which asks PhotoWorkPresenter for the homework identified by thid. The
 * presenter's setData then stores the question list, the other homework entries, title and thid in
 * fields. Those fields feed the click handlers: one opens PhotoSelActivity with the questions as
 * JSON, and another lets the student pick a different homework and reloads. The thid field is
 * shared state, replaced by each load and by the picker, and read by the next load.
 */
package com.belvitro.homework.work.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.UnLineWorkListDialog;
import com.belvitro.homework.work.photo.photoselect.PhotoSelActivity;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照交作业页
 */
@Route(path = "/work/photo/photowork")
public class PhotoWorkActivity extends BaseActivity<LinearLayout, PhotoWork, PhotoWorkView, PhotoWorkPresenter> implements PhotoWorkView {
    @BindView(R.id.photowork_tv_name)
    TextView photoworkTvName;
    @BindView(R.id.photowork_tv_class)
    TextView photoworkTvClass;
    @BindView(R.id.photowork_tv_content)
    TextView photoworkTvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photowork_tv_other)
    TextView photowork_tv_other;

    private String title;
    /**
     * Sent with each load request; setData overwrites it with the server's value and the picker
     * replaces it before reloading.
     */
    private String thid = "";
    private List<UnLineWork> others;
    private List<PrimaryWork.QuestionBean> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photowork);
        tvTitle.setText("拍照交作业");
    }

    @NonNull
    @Override
    public PhotoWorkPresenter createPresenter() {
        return new PhotoWorkPresenter();
    }


    @Override
    public void setData(PhotoWork data) {
        // Each field is replaced by the latest response, so after switching homework the photo
        // button carries the new questions, thid and title.
        lists = data.getData();
        others = data.getUnLineWorks();
        title = data.getTitle();
        thid = data.getThid();
        // When the response has no question list, the count text and the other-homework link are
        // left as they were, and others keeps whatever the response held.
        if (lists != null) {
            photoworkTvContent.setText("共" + lists.size() + "题"); //布置的题目数量
            if (others != null) {
                // The link shows only for more than one entry: with others of size 1 it is hidden,
                // with size 2 or more it is shown.
                if (others.size() > 1) {
                    photowork_tv_other.setVisibility(View.VISIBLE);
                } else {
                    photowork_tv_other.setVisibility(View.GONE);
                }
            } else {
                // An empty list keeps the picker dialog from getting null when questions exist but
                // no other entries came back.
                others = new ArrayList<>();
                Log.e("PhotoWorkActivity", "返回错误");
            }
        }
        photoworkTvName.setText(title);
        photoworkTvClass.setText(data.getSe_name());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Goes through the presenter so the loading, content and error states are driven by the
        // base view.
        presenter.getWorkInfo(pullToRefresh, thid);
    }

    @OnClick({R.id.photowork_ll_photograph, R.id.ib_back, R.id.photowork_tv_other})
    public void onViewClicked(View view) {
        final TipDialog tipDialog;
        switch (view.getId()) {
            case R.id.photowork_ll_photograph:
                // The second button means the work is done; only that button's listener leads on,
                // and the first one only closes the dialog through TipDialog.
                tipDialog = new TipDialog(this, R.style.dialog_notitle4, "还没做完", "做完了");
                tipDialog.show();
                tipDialog.hideTitle();
                tipDialog.setTip("你的作业做完了吗?需要拍照上传哦");
                tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(PhotoWorkActivity.this, PhotoSelActivity.class);
                        intent.putExtra("works", new Gson().toJson(lists));
                        intent.putExtra("thid", thid);
                        intent.putExtra("title", title);
                        // Request code 0; onActivityResult closes this page when the photo flow
                        // returns result code 10033.
                        startActivityForResult(intent, 0);
                    }
                });
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.photowork_tv_other:
                UnLineWorkListDialog untLineWorkListDialog = new UnLineWorkListDialog(PhotoWorkActivity.this, R.style.dialog_notitle4, others);
                untLineWorkListDialog.show();
                untLineWorkListDialog.setOnResultListener(new UnLineWorkListDialog.OnResultListener() {
                    @Override
                    public void onResult(UnLineWorkListDialog udialog, String nthid) {
                        // The new thid has to be stored before loadData, because loadData reads
                        // the field rather than taking an argument.
                        thid = nthid;
                        loadData(true);
                        udialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, including a cancelled return, leaves this page open and
        // unchanged.
        if (resultCode == 10033) {
            finish();
            return;
        }
    }
}
