/*
 * Lists the parts of one homework set, identified by the hwkey extra, as up to four tappable rows.
 * loadData asks HomeWorkBigPresenter for a HomeWorkBig. setData shows or hides each row, picks a
 * done or not-done icon, and caches done flags. The click handler then uses those flags to choose
 * between a result screen and the task screen. Child screens that return one of four result codes
 * trigger a reload through onActivityResult, and a "follow" EventBean ticks the follow row
 * directly.
 */
package com.belvitro.homework.homeworkbig;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.homeworkbig.follow.NewFollowReadThreeActivity;
import com.belvitro.homework.work.result.WorkResultActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so it can be opened by route; callers supply the hwkey,
 * title and time extras.
 */
@Route(path = "/homeworkbig/homeworkbig")
public class HomeWorkBigActivity extends BaseActivity<LinearLayout,HomeWorkBig,HomeWorkBigView,HomeWorkBigPresenter> implements HomeWorkBigView {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.homework_big_tv_dictation)
    TextView homeworkBigTvDictation;
    @BindView(R2.id.homework_big_iv_dictation)
    ImageView homeworkBigIvDictation;
    @BindView(R2.id.homework_big_rl_dictation)
    RelativeLayout homeworkBigRlDictation;



    @BindView(R2.id.homework_big_tv_follow)
    TextView homeworkBigTvFollow;
    @BindView(R2.id.homework_big_iv_follow)
    ImageView homeworkBigIvFollow;
    @BindView(R2.id.homework_big_rl_follow)
    RelativeLayout homeworkBigRlFollow;

    @BindView(R2.id.homework_big_tv_exercise)
    TextView homeworkBigTvExercise;
    @BindView(R2.id.homework_big_iv_exercise)
    ImageView homeworkBigIvExercise;
    @BindView(R2.id.homework_big_rl_exercise)
    RelativeLayout homeworkBigRlExercise;


    @BindView(R2.id.homework_big_tv_other)
    TextView homeworkBigTvOther;
    @BindView(R2.id.homework_big_iv_other)
    ImageView homeworkBigIvOther;
    @BindView(R2.id.homework_big_rl_other)
    RelativeLayout homeworkBigRlOther;

    @BindView(R2.id.app_title)
    AutoRelativeLayout toolBar;
    @BindView(R2.id.homework_big_iv_remark)
    ImageView homework_big_iv_remark;
    private String title;

    /**
     * Homework id from the intent. It is sent to the presenter and passed as hwid or thid to every
     * child screen.
     */
    private String hwkey;

    /**
     * Filled only by setData, so it stays null until the first load succeeds; the word-list route
     * sends it as seid.
     */
    private String hwseid;

    /**
     * Forwarded only to the primary work screen.
     */
    private String time;
    /**
     * These three flags mirror the last loaded statuses, or a follow event, and decide where a row
     * tap goes. They start false, so a tap before the first load opens the task screen.
     */
    private boolean hasFinish = false;
    private boolean dictationFinish = false;
    private boolean followFinish = false;
    private String[] permiss = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private int REQUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_big);
        // Registration here pairs with the unregister call in onDestroy, so getData receives
        // EventBean events only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        // Missing extras leave these null, and a null hwkey is still sent to the presenter
        // unchanged.
        hwkey = getIntent().getStringExtra("hwkey");
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");


        // Falls back to a fixed default heading when no title extra is given.
        if (!StringUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else {
            tvTitle.setText("训练目录");
        }

    }


    @NonNull
    @Override
    public HomeWorkBigPresenter createPresenter() {
        return new HomeWorkBigPresenter();
    }

    @Override
    public void setData(HomeWorkBig homeWorkBig) {
        // The toolbar is made visible only on the first load ever. The flag is then cleared, so
        // later loads and launches leave its visibility as it was.
        if (SharedObj.isFirstBigHomeWork(HomeWorkBigActivity.this)) {
            SharedObj.setFirstBigHomeWork(HomeWorkBigActivity.this, false);
            toolBar.setVisibility(View.VISIBLE);
        }

        hwseid = homeWorkBig.getHwseid();
        // Each section follows the same pattern. An empty label hides the row; otherwise the label
        // is shown, and the ticked or unticked icon is chosen by whether the status equals "2",
        // with the matching flag updated.
        if (StringUtils.isEmpty(homeWorkBig.getReadwrite())) {
            homeworkBigRlDictation.setVisibility(View.GONE);
        } else {
            homeworkBigRlDictation.setVisibility(View.VISIBLE);
            homeworkBigTvDictation.setText(homeWorkBig.getReadwrite());
            if ("2".equals(homeWorkBig.getReadwrite_status())) {
                dictationFinish = true;
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_ti).into(homeworkBigIvDictation);
            } else {
                dictationFinish = false;
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_unti).into(homeworkBigIvDictation);
            }
        }

        if (StringUtils.isEmpty(homeWorkBig.getUfread())) {
            homeworkBigRlFollow.setVisibility(View.GONE);
        } else {
            homeworkBigRlFollow.setVisibility(View.VISIBLE);
            homeworkBigTvFollow.setText(homeWorkBig.getUfread());
            if ("2".equals(homeWorkBig.getUfread_status())) {
                // The remark icon is only updated when the follow part is finished; for any other
                // status it keeps its previous visibility.
                if (homeWorkBig.getUser_read_comment_status() != null) {
                    homework_big_iv_remark.setVisibility(View.VISIBLE);
                } else {
                    homework_big_iv_remark.setVisibility(View.GONE);
                }
                followFinish = true;
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_ti).into(homeworkBigIvFollow);
            } else {
                followFinish = false;
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_unti).into(homeworkBigIvFollow);
            }
        }

        if (StringUtils.isEmpty(homeWorkBig.getHomework())) {
            homeworkBigRlExercise.setVisibility(View.GONE);
        } else {
            homeworkBigRlExercise.setVisibility(View.VISIBLE);
            homeworkBigTvExercise.setText(homeWorkBig.getHomework());
            if ("2".equals(homeWorkBig.getHomework_status())) {
                hasFinish = true;
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_ti).into(homeworkBigIvExercise);
            } else {
                hasFinish = false;
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_unti).into(homeworkBigIvExercise);
            }
        }

        // This row covers three fields at once and is hidden only when all three are empty.
        if (StringUtils.isEmpty(homeWorkBig.getUpreview()) && StringUtils.isEmpty(homeWorkBig.getUarticle()) && StringUtils.isEmpty(homeWorkBig.getUother())) {
            homeworkBigRlOther.setVisibility(View.GONE);
        } else {
            homeworkBigRlOther.setVisibility(View.VISIBLE);
            // Labels are appended in a fixed order, each with a trailing separator.
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.isEmpty(homeWorkBig.getUpreview())) {
                builder.append("预习、");
            }
            if (!StringUtils.isEmpty(homeWorkBig.getUarticle())) {
                builder.append("作文、");
            }
            if (!StringUtils.isEmpty(homeWorkBig.getUother())) {
                builder.append("其他、");
            }
            // Drops the last character, the trailing separator. With upreview and uother set,
            // "预习、其他、" becomes "预习、其他". This branch runs only when at least one label was
            // appended, so the length is at least 3 here.
            homeworkBigTvOther.setText(builder.toString().substring(0, builder.toString().length() - 1));
            // Unlike the other rows, no flag is kept, because this row always opens the same
            // screen.
            if ("2".equals(homeWorkBig.getOther_status())) {
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_ti).into(homeworkBigIvOther);
            } else {
                Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_unti).into(homeworkBigIvOther);
            }
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh passes through to showLoading and showError, so the presenter can report a
        // refresh separately from a first load.
        presenter.getHomeWork(pullToRefresh,hwkey);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    @OnClick(R2.id.ib_back)
    public void onViewClicked() {
        onBack();
    }

    /**
     * Shared by the toolbar back button and the system back key.
     */
    private void onBack(){
        finish();
    }
    @OnClick({R2.id.homework_big_rl_dictation, R2.id.homework_big_rl_follow, R2.id.homework_big_rl_exercise, R2.id.homework_big_rl_other})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.homework_big_rl_dictation) {
                // A finished dictation opens a web result page whose URL carries the homework id
                // and the current user id. Otherwise the word list opens for a result with request
                // code 1.
                if (dictationFinish){
                    ARouter.getInstance().build("/wordlist/wordresult/wordresult")
                            .withString("web_url", BaseApiClient.getBaseUrl() + "/api/app/write?hwid=" + hwkey + "&wuid=" + SharedObj.getUserId(mContext))
                            .withString("web_title",title)
                            .navigation();

                }else {
                        ARouter.getInstance().build("/wordlist/wordlist")
                                .withString("hwid",hwkey)
                                .withString("seid",hwseid)
                                .withString("title",title)
                                .withString("from","bighomework")
                                .navigation(this,1);
                }
        } else if (view.getId() == R.id.homework_big_rl_follow) {
                // The follow screen receives followFinish and decides for itself what to show; it
                // is always started for a result.
                Intent intent = new Intent(this,NewFollowReadThreeActivity.class);
                intent.putExtra("followFinish",followFinish);
                intent.putExtra("hwid",hwkey);
                intent.putExtra("title",title);
                startActivityForResult(intent,1);

        } else if (view.getId() == R.id.homework_big_rl_exercise) {
                // A finished exercise opens WorkResultActivity with plain startActivity, so no
                // result comes back and no reload follows. An unfinished exercise opens the
                // primary work screen for a result.
                if (hasFinish){
                    Intent mIntent = new Intent(mContext, WorkResultActivity.class);
                    mIntent.putExtra("thid", hwkey);
                    mIntent.putExtra("title",title);
                    startActivity(mIntent);
                }else {
                    ARouter.getInstance().build("/work/primary/primarywork")
                            .withString("thid",hwkey)
                            .withString("name", title)
                            .withString("time", time)
                            .navigation(this,1);
                }

        } else if (view.getId() == R.id.homework_big_rl_other) {
                // This row has no finished branch and always opens the other-work screen for a
                // result.
                ARouter.getInstance().build("/homeworkbig/otherwork/otherwork")
                        .withString("hwid",hwkey)
                        .navigation(this,1);
        }

    }


    /**
     * An EventBean with flag "follow" ticks the follow row without a reload. Other flags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(EventBean bean){
        // Only the follow icon and flag change; the remark icon and the other rows wait for the
        // next load.
        if (bean.getFlag().equals("follow")){
            followFinish = true;
            Glide.with(HomeWorkBigActivity.this).load(R.mipmap.bigwork_ti).into(homeworkBigIvFollow);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are not checked, so any of these four result codes from any child screen
        // reloads the set as a pull-to-refresh. It also posts HomeWorkNewEvent on RxBus. Any other
        // result, including RESULT_CANCELED from a back press, changes nothing.
        if (resultCode == 10062 || resultCode == 10063 || resultCode == 10064 || resultCode == 10065) {
            loadData(true);
            RxBus.getInstance().post(new HomeWorkNewEvent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // getData on it.
        EventBus.getDefault().unregister(this);
    }
}
