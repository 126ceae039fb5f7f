/*
 * Displays the result of one dictation level and lets the learner retry, move on or share it. init
 * reads customs_id, title and needshowDialog from the launching Intent and wires the retry and
 * next buttons, and loadData asks the presenter for the result of customs_id. Two view callbacks
 * then arrive. setData fills the header, star image and three answer grids and stores the result
 * in data. setShareUrl reveals the share button and may show a gold dialog; it reads data, so
 * setData must have run first. share() opens a share board whose success adds gold through the
 * presenter.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationresult;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.GoldGetDialog;
import com.belvitro.chinesestudy.dialog.GoldUnGetDialog;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWriteActivity;
import com.zhy.autolayout.AutoRelativeLayout;

public class DictationResultActivity extends BaseActivity<LinearLayout, DictationResult, DictationResultView, DictationResultPresenter> implements DictationResultView {

    @BindView(R.id.app_title)
    AutoRelativeLayout appTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * customs_id identifies the level shown here and is reused by retry; next_customs_id and
     * next_customs_name are only known after setData.
     */
    private String customs_id, next_customs_id, next_customs_name;
    private String title;
    private DictationResult data;
    private ImageView head_dictationresult_xing, head_dictationresult_again, head_dictationresult_next;
    private TextView head_dictationresult_sum, head_dictationresult_wrong_msg;
    /**
     * Set from the Intent extra with a default of false; setShareUrl shows a gold dialog only when
     * this and the result's alert_status are both true.
     */
    private boolean needshowDialog;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;
    @BindView(R.id.dictationresult_right)
    AutoRelativeLayout rightRl;
    @BindView(R.id.item_dictation_result_gv_right)
    ScrollGridView rightGridView;
    @BindView(R.id.dictationresult_wrong)
    AutoRelativeLayout wrongRl;
    @BindView(R.id.item_dictation_result_gv_wrong)
    ScrollGridView wrongGridView;
    @BindView(R.id.dictationresult_kong)
    AutoRelativeLayout kongRl;
    @BindView(R.id.item_dictation_result_gv_kong)
    ScrollGridView kongGridView;
    private DictationResult.WriteAnswerBean writeAnswer;
    /**
     * Storage permissions and the request code whose value 1002 is the case
     * onRequestPermissionsResult handles.
     */
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictationresult);
    }

    @NonNull
    @Override
    public DictationResultPresenter createPresenter() {
        return new DictationResultPresenter();
    }

    @Override
    protected void init() {
        // The share button stays hidden until setShareUrl supplies the img that share() sends.
        ivShare.setVisibility(View.GONE);
        appTitle.setBackgroundColor(getResources().getColor(R.color.dictation_bar));
        customs_id = getIntent().getStringExtra("customs_id");
        title = getIntent().getStringExtra("title");
        needshowDialog = getIntent().getBooleanExtra("needshowDialog", false);
        tvTitle.setText(title);
        // The header views are looked up here by id rather than bound through annotations like the
        // fields above.
        head_dictationresult_xing = (ImageView) findViewById(R.id.head_dictationresult_xing);
        head_dictationresult_again = (ImageView) findViewById(R.id.head_dictationresult_again);
        head_dictationresult_next = (ImageView) findViewById(R.id.head_dictationresult_next);
        head_dictationresult_sum = (TextView) findViewById(R.id.head_dictationresult_sum);
        head_dictationresult_wrong_msg = (TextView) findViewById(R.id.head_dictationresult_wrong_msg);

        // Retry relaunches the writing screen for the same level and finishes this one, so going
        // back from the new screen does not return to this old result.
        head_dictationresult_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DictationResultActivity.this, DictationWriteActivity.class);
                intent.putExtra("customs_id", customs_id);
                intent.putExtra("title", title);
                startActivity(intent);
                finish();
            }
        });
        // Uses the ids stored by the last setData; the button is only visible when that
        // next_customs_id was not empty.
        head_dictationresult_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转下一关
                Intent intent = new Intent(DictationResultActivity.this, DictationWriteActivity.class);
                intent.putExtra("customs_id", next_customs_id);
                intent.putExtra("title", next_customs_name);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void setData(DictationResult data) {
        this.data = data;
        next_customs_id = data.getNext_customs();
        next_customs_name = data.getNext_customs_name();
        // A result without a next level id hides the next button, so no empty id is ever sent from
        // it.
        if (!StringUtils.isEmpty(next_customs_id)) {
            head_dictationresult_next.setVisibility(View.VISIBLE);
        } else {
            head_dictationresult_next.setVisibility(View.GONE);
        }


        // score stays 0 when the percent is empty, and a percent that is not an integer makes
        // parseInt throw NumberFormatException.
        int score = 0;
        if (!StringUtils.isEmpty(data.getWrite_percent())) {
            score = Integer.parseInt(data.getWrite_percent());
        }
        // Each 10-point band from 50 picks one image: a percent of "75" gives 75, which falls in
        // 70 to 79 and shows bg15. 100 or more shows bg3, and anything below 50, including the
        // empty default of 0, shows bg0.
        if (score >= 50 && score < 60) {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg05);
        } else if (score >= 60 && score < 70) {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg1);
        } else if (score >= 70 && score < 80) {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg15);
        } else if (score >= 80 && score < 90) {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg2);
        } else if (score >= 90 && score < 100) {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg25);
        } else if (score >= 100) {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg3);
        } else {
            head_dictationresult_xing.setImageResource(R.mipmap.dictation_result_bg0);
        }


        // The header reads "this level has N characters", then "X written right, Y written wrong,
        // Z not written" from the three counts.
        head_dictationresult_sum.setText("本关共" + data.getSum() + "字");
        head_dictationresult_wrong_msg.setText("写对" + data.getRight() + "字，写错" + data.getWrong() + "字，" + data.getKong() + "字没写");

        // Each of the three lists drives its own section: null or empty hides the section,
        // otherwise a new adapter over that list is set on its grid.
        writeAnswer = data.getWrite_answer();

        if (writeAnswer.getRight()==null||writeAnswer.getRight().size()==0){
            rightRl.setVisibility(View.GONE);
        }else{
            rightRl.setVisibility(View.VISIBLE);
            DictationResultAdapter adapter = new DictationResultAdapter(this,writeAnswer.getRight());
            rightGridView.setAdapter(adapter);
        }

        if (writeAnswer.getWrong()==null||writeAnswer.getWrong().size()==0){
            wrongRl.setVisibility(View.GONE);
        }else{
            wrongRl.setVisibility(View.VISIBLE);
            DictationResultAdapter adapter = new DictationResultAdapter(this,writeAnswer.getWrong());
            wrongGridView.setAdapter(adapter);
        }

        if (writeAnswer.getKong()==null||writeAnswer.getKong().size()==0){
            kongRl.setVisibility(View.GONE);
        }else{
            kongRl.setVisibility(View.VISIBLE);
            DictationResultAdapter adapter = new DictationResultAdapter(this,writeAnswer.getKong());
            kongGridView.setAdapter(adapter);
        }
        MonsterUtil.showGuangxiMonsterActivity(fabMonster, 3);
    }

    @Override
    public void loadData(boolean showLoad) {
        // Requests the result for the level id taken from the Intent; showLoad is passed through
        // to the presenter unchanged.
        presenter.getWriteResult(showLoad, customs_id);
    }

    /**
     * Bound to both the share icon and the back button; the clicked view's id decides whether to
     * share or close the screen.
     */
    @OnClick({R.id.iv_share, R.id.ib_back})
    public void share(View view) {
        if (view.getId() == R.id.iv_share) {
            share();
        } else if (view.getId() == R.id.ib_back) {
            finish();
        }

    }

    /**
     * Shares img as an image to four share targets. A successful result shows a toast and calls
     * presenter.addGold with the share-report label, while error and cancel only show a toast.
     */
    public void share() {
        ShareBoardConfig config = new ShareBoardConfig().setIndicatorVisibility(false);
        UMImage image = new UMImage(DictationResultActivity.this, img);
        new ShareAction(DictationResultActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show("分享成功");
                presenter.addGold("分享写字报告");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.show("分享失败:" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show("取消分享");
            }
        }).open(config);
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.dictation_bar), 0);
    }

    private String img;

    /**
     * Makes the share button visible and keeps img for share(). It reads data, so setData must
     * have been called before this.
     */
    @Override
    public void setShareUrl(String img) {
        ivShare.setVisibility(View.VISIBLE);
        this.img = img;
        if (data.isAlert_status() && needshowDialog) {
            // Gold defaults to 0 when the reward string is empty. For example, "12" shows the
            // gained dialog with 12, while "0" or empty shows the not-gained dialog.
            int gold = 0;
            if (!StringUtils.isEmpty(data.getWrite_goldfruit())) {
                gold = Integer.valueOf(data.getWrite_goldfruit());
            }

            if (gold > 0) {
                GoldGetDialog goldGetDialog = new GoldGetDialog(DictationResultActivity.this, R.style.dialog_notitle4, gold);
                goldGetDialog.show();
            } else {
                GoldUnGetDialog goldUnGetDialog = new GoldUnGetDialog(this, R.style.dialog_notitle4);
                goldUnGetDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs activity results forwarded here to finish shares that went
        // through another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 校验权限
     */
    private boolean checkMyPermission(String[] permissions) {
        // Returns true for a null or empty array; otherwise it returns false as soon as one
        // permission is not granted.
        boolean isOk = true;
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                int check = ContextCompat.checkSelfPermission(this, permission);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    isOk = false;
                    break;
                }
            }
        }
        return isOk;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1002 is handled. With every result granted, including an empty results
        // array, sharing starts; otherwise the user is sent to the app details screen with a
        // message explaining why storage access is needed.
        switch (requestCode) {
            case 1002:
                boolean isallgranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isallgranted = false;
                        break;
                    }
                }
                if (isallgranted) {
                    share();
                } else {
                    //提示用户存储权限用途
                    PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
                }
                break;
            default:
                break;
        }
    }

}
