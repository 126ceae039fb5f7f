/*
 * Shows a section's lesson video and the links to its modules. loadData asks the presenter for the
 * free-view count, for non-VIP users only, and for the unit list; the presenter answers through
 * setUnitList, setData, videoImage, getNumberSuccess and setSuccessAddGold. c_seid and se_name
 * hold the current section and are read by every module link, so changeSection updates them before
 * asking for the new section. play() builds a new ParkPlayFragment only when a video id exists.
 * EventBus events from the player open modules and resize the player frame.
 */
package com.belvitro.syncexplan.explain3.main;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.evententity.PaySuccessEvent;
import com.belvitro.base.evententity.ShowExplainEvent;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.CastScreenUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.ccplayer.play.ParkPlayFragment;
import com.belvitro.ccplayer.play.listener.OnPlayVideoListener;
import com.belvitro.syncexplan.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lesson video ("精讲") of a section (c_seid): the section's big video with the module bar of
 * the lesson under it. VIP users start the video from its cover; others first see how many free
 * videos they have left and spend one, or go to pay. The player's explain buttons and the module
 * bar open the lesson modules; its directory switches to another section.
 */
@Route(path = "/explain3/main/explain3")
public class Explain3Activity extends BaseActivity<LinearLayout, Explain3, Explain3View, Explain3Presenter>
        implements Explain3View {

    /**
     * Injected from the intent before use; changeSection later overwrites c_seid and se_name.
     */
    @Autowired
    String vid;
    @Autowired
    String classname;
    @Autowired
    String name;
    @Autowired
    String c_seid;
    @Autowired
    Unitlist unitlist;
    @Autowired
    String hwid;
    @Autowired
    String type;
    @Autowired
    String se_name;
    @Autowired
    String un_name;
    @Autowired
    String typename;

    /**
     * The player frame whose height the orientation events change.
     */
    FrameLayout mCCPlayer;
    FrameLayout frameContainer;
    ImageView ivBlueBg;
    ImageView explainnewIvWord;
    RelativeLayout explainnewRelativeWord;
    ImageView explainnewIvExercise;
    RelativeLayout explainnewRelativeExercise;
    ImageView explainnewIvAim;
    RelativeLayout explainnewRelativeAim;
    LinearLayout explainewTablay;
    RelativeLayout relativeTitle;
    RelativeLayout relativeExlainNew;
    ImageView ivArticleSection;
    ImageView ivFollowRead;
    ImageView ivFollowReadFullScreen;
    ImageView ivTitle;
    RelativeLayout linearTitle;
    TextView tvTitle;
    RelativeLayout defaultBg;
    FrameLayout frameExplainContainer;
    ImageView sycnActivityExplain3BackButton;
    ImageView sycnActivityExplain3BackButtonCopy;
    RelativeLayout noVipRelative;
    TextView noVipTips1;
    TextView noVipTips2;
    TextView noVipGoPay;
    TextView tvTime;
    RelativeLayout rlParentCount;
    LinearLayout llCountDown;
    RelativeLayout rlCountDown;
    ImageView ivArticleClick;
    LinearLayout linearExplain;
    TextView tvAim;
    TextView tvCourseNode;
    RelativeLayout sycn_activity_explain3_novip_pause;
    ImageView fabMonster;
    ImageView image_projection;
    ImageView image_projection_heng;
    RelativeLayout cast_screen_tv_text_rela;
    TextView cast_screen_tv_text_name;
    TextView cast_screen_tv_text_quit;
    TextView cast_screen_tv_text_change;
    TextView tvErrorMessage;
    ImageView ivCenterPlayNetwork;

    /**
     * Null until setData runs; hasVideo checks it before any play.
     */
    private Explain3 explain3;
    /**
     * Null until play() creates it and again after changeSection removes it; clicks go to the
     * player only while it is set.
     */
    private ParkPlayFragment playFragment;
    /**
     * 0 until the first landscape switch saves the portrait height.
     */
    private int portraitPlayerHeight;
    /**
     * The reward countdown; at most one runs, since begin cancels the previous one.
     */
    private CountDownTimer timer;
    /**
     * The module name that addGold receives when the countdown ends.
     */
    private String modelType;
    /**
     * The reward count that the end-of-countdown dialog shows.
     */
    private int model_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any event can be posted to this screen, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Keeps the screen on while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.sync_activity_explain3);
    }

    @Override
    @NonNull
    public Explain3Presenter createPresenter() {
        return new Explain3Presenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // VIP users skip the count, so the free-view notice never appears for them.
        if (!SharedObj.isVip(mContext)) {
            presenter.getNumber();
        }
        // Runs for every user; the answer goes to setUnitList.
        presenter.getUnitlist(c_seid);
    }

    @Override
    public void setUnitList(Unitlist t) {
        // A unit list handed in by the caller wins over the one of the current book.
        if (unitlist == null) {
            unitlist = t;
        }
    }

    @Override
    public void setData(Explain3 data) {
        explain3 = data;
        tvTitle.setText(se_name);
        // The cover stays over the player area until play() hides it.
        defaultBg.setVisibility(View.VISIBLE);
        // Without a video id no cover image is requested and the grey default stays.
        if (data.getBigVideo() != null && data.getBigVideo().getCcid() != null) {
            presenter.getVideoImage(data.getBigVideo().getCcid());
        }
        // Each new section starts a new reward countdown.
        presenter.successAddGold("精讲");
        // Set after the request starts but before any answer can arrive on the main thread, so the
        // countdown's onFinish sees "精讲".
        modelType = "精讲";
    }

    @Override
    public void videoImage(VideoImageBean videoImageBean) {
        // Loads the cover into the background image behind the play button.
        Glide.with(mContext).load(videoImageBean.getImage()).into(ivBlueBg);
    }

    /**
     * Non-VIP users see the free-video notice over the cover; the button becomes "好的" only while
     * free videos are left, and its click checks that text.
     */
    @Override
    public void getNumberSuccess(int num) {
        // With num 3 the second line reads "（当前剩余3个）" and the button says "好的".
        noVipRelative.setVisibility(View.VISIBLE);
        noVipTips1.setText("非VIP用户可免费观看5个视频");
        noVipTips2.setText("（当前剩余" + num + "个）");
        // At 0 the button keeps the layout's text, so its click goes to pay.
        if (num != 0) {
            noVipGoPay.setText("好的");
        }
    }

    @Override
    public void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean) {
        // A times value of 0 means no countdown is started and model_num is left unchanged.
        if (successAddGoldBean.getTimes() > 0) {
            begin(successAddGoldBean.getAfter());
            model_num = successAddGoldBean.getNum();
        }
    }

    /**
     * Shows the countdown bar and, for a positive time in seconds, restarts the timer.
     */
    private void begin(int time) {
        rlParentCount.setVisibility(View.VISIBLE);
        // With 0 or less the bar is shown but no timer runs, so its text is not updated.
        if (time > 0) {
            // Without this cancel, two timers could both finish and call addGold twice.
            if (timer != null) {
                timer.cancel();
            }
            // The 1000L keeps the product a long, so a large time in seconds does not overflow
            // int; for 30 the timer runs 30000 ms, ticking each second.
            timer = new CountDownTimer(time * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, so 29999 ms shows "29s".
                    tvTime.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    TimerDialog dialog = new TimerDialog(Explain3Activity.this, R.style.dialog_notitle4);
                    dialog.show();
                    // model_num as set by the last setSuccessAddGold.
                    dialog.setNum(model_num);
                    // Reports the finished countdown for modelType, then hides the bar.
                    presenter.addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
            timer.start();
        }
    }

    /**
     * True only when the section data, its big video and that video's id are all present.
     */
    private boolean hasVideo() {
        return explain3 != null && explain3.getBigVideo() != null && explain3.getBigVideo().getCcid() != null;
    }

    /**
     * Starts the section's video in the player area; a section without a video has nothing to
     * start.
     */
    private void play() {
        // Without a video the cover and the notice stay as they were.
        if (!hasVideo()) {
            return;
        }
        defaultBg.setVisibility(View.GONE);
        noVipRelative.setVisibility(View.GONE);
        // A new player is made for each play, with the video id and section name as arguments.
        playFragment = new ParkPlayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoId", explain3.getBigVideo().getCcid());
        bundle.putString("name", se_name);
        playFragment.setArguments(bundle);
        // Comes after the player is created, because setDirectory calls into it.
        setDirectory();
        playFragment.setOnPlayVideoListener(new OnPlayVideoListener() {
            @Override
            public void onPlay(String seId, String seType) {
                changeSection(seId, seType);
            }
        });
        // Replacing rather than adding keeps one player in frame_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, playFragment).commit();
    }

    /**
     * Marks the current section in the player's directory when it is in the unit list.
     */
    private void setDirectory() {
        // unitlist stays null until the caller passes one or setUnitList fills it; then no section
        // is marked.
        if (unitlist == null || unitlist.getUnit_list() == null) {
            return;
        }
        for (int i = 0; i < unitlist.getUnit_list().size(); i++) {
            Unitlist.UnitListBean unit = unitlist.getUnit_list().get(i);
            for (int j = 0; j < unit.getSections().size(); j++) {
                // The first matching section wins; for the third section of the second unit the
                // player gets indices 1 and 2.
                if (unit.getSections().get(j).getSe_id().equals(c_seid)) {
                    playFragment.setDirectory(unitlist, i, j);
                    return;
                }
            }
        }
    }

    /**
     * A garden section ("2") opens the garden screen; any other section is loaded here.
     */
    private void changeSection(String seId, String seType) {
        // The constant first keeps a null seType out of equals.
        if ("2".equals(seType)) {
            ARouter.getInstance().build("/explain3/park/chinesepark").withString("section", seId).navigation();
            // Closes this screen so the garden screen does not sit above it.
            finish();
            return;
        }
        // Updated before the request so the module links and the next directory mark use the new
        // section.
        c_seid = seId;
        se_name = findSectionName(seId);
        tvTitle.setText(se_name);
        // The old player is removed and not replaced here; the next play() builds one for the new
        // section.
        if (playFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(playFragment).commit();
            playFragment = null;
        }
        // The answer comes back through setData, which shows the cover and starts a new countdown.
        presenter.getExplain(seId);
    }

    /**
     * Searches every unit in order and returns the first match's name, falling back to the current
     * se_name when seId is not found.
     */
    private String findSectionName(String seId) {
        for (Unitlist.UnitListBean unit : unitlist.getUnit_list()) {
            for (Unitlist.UnitListBean.SectionsBean section : unit.getSections()) {
                if (section.getSe_id().equals(seId)) {
                    return section.getSe_name();
                }
            }
        }
        return se_name;
    }

    /**
     * The lesson modules: words "2", exercise "3", aim "1", homework "5", article "4".
     */
    private void openModule(String seType) {
        // Each module screen gets the current section id, name and module type.
        ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")
                .withString("se_id", c_seid)
                .withString("se_name", se_name)
                .withString("se_type", seType)
                .navigation();
    }

    private void openFollowRead() {
        ARouter.getInstance().build("/explain3/followread/explainfollowread")
                .withString("seid", c_seid)
                .withString("name", se_name)
                .navigation();
    }

    /**
     * Handles the clicks of views that this screen and the player share; ids it does not know go
     * to the player when one exists.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_new_word) {
            openModule("2");
        } else if (id == R.id.iv_exercise) {
            openModule("3");
        } else if (id == R.id.tv_aim) {
            openModule("1");
        } else if (id == R.id.iv_follow_read_fullscreen) {
            // The full-screen follow-read button opens the same screen as the portrait one.
            openFollowRead();
        } else if (playFragment != null) {
            // definition, speed, directory, article and retry belong to the player
            playFragment.onViewClicked(view);
        }
    }

    public void onViewClicked2(View view) {
        int id = view.getId();
        if (id == R.id.sycn_activity_explain3_back_button || id == R.id.sycn_activity_explain3_back_button_copy
                || id == R.id.sycn_activity_explain3_linear_title_copy) {
            // Back buttons and the copied title all close the screen.
            finish();
        } else if (id == R.id.sycn_activity_explain3_linear_title_copy_copy) {
            // VIP status is read at click time, so a user who has just paid can play without
            // reloading.
            if (SharedObj.isVip(mContext)) {
                play();
            } else {
                noVipRelative.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_go_pay) {
            // Tied to getNumberSuccess: only a count above 0 sets this text, so a text check tells
            // whether free views remain.
            if ("好的".equals(noVipGoPay.getText().toString())) {
                // a free view is spent only on a video that can start
                if (hasVideo()) {
                    // The count is lowered just before the player starts.
                    presenter.decreaseNumber();
                    play();
                }
            } else {
                // "1" under "isqudao" picks the new pay screen; an unset value gives null and the
                // older one.
                if ("1".equals(SharedObj.getString(this, "isqudao", null))) {
                    ARouter.getInstance().build("/pay/newpay").navigation();
                } else {
                    ARouter.getInstance().build("/pay/pay").navigation();
                }
            }
        } else if (id == R.id.iv_follow_read || id == R.id.sync_activity_explain_follow_read_iv_control) {
            openFollowRead();
        } else if (id == R.id.iv_article_section) {
            openModule("4");
        } else if (id == R.id.image_projection || id == R.id.image_projection_heng || id == R.id.cast_screen_tv_text_change) {
            ARouter.getInstance().build("/explain3/main/ProjectionActivity").navigation();
        } else if (id == R.id.cast_screen_tv_text_quit) {
            // Clears the shared cast flag and hides the cast bar.
            CastScreenUtil.isConnect = false;
            cast_screen_tv_text_rela.setVisibility(View.GONE);
        }
    }

    public void onViewClicked3(View view) {
        int id = view.getId();
        // The module bar under the player; homework ("5") is reached only from here.
        if (id == R.id.explainnew_relative_word) {
            openModule("2");
        } else if (id == R.id.explainnew_relative_exercise) {
            openModule("3");
        } else if (id == R.id.explainnew_relative_aim) {
            openModule("1");
        } else if (id == R.id.explainnew_relative_work) {
            openModule("5");
        }
    }

    /**
     * The player's explain buttons: 0 words, 1 exercise, 2 aim, 3 follow-read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showExplain(ShowExplainEvent event) {
        // Any other type is ignored.
        switch (event.getType()) {
            case 0:
                openModule("2");
                break;
            case 1:
                openModule("3");
                break;
            case 2:
                openModule("1");
                break;
            case 3:
                openFollowRead();
                break;
            default:
                break;
        }
    }

    /**
     * The player turns the screen: in landscape it takes the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean event) {
        ViewGroup.LayoutParams params = mCCPlayer.getLayoutParams();
        if ("hengping".equals(event.getFlag())) {
            // A repeated landscape event must not overwrite the saved height with MATCH_PARENT;
            // for a 600 px frame, 600 is saved once and restored on "shuping".
            if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                portraitPlayerHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            relativeTitle.setVisibility(View.GONE);
            relativeExlainNew.setVisibility(View.GONE);
        } else if ("shuping".equals(event.getFlag())) {
            // If no portrait height was ever saved, the height is left as it is.
            if (portraitPlayerHeight != 0) {
                params.height = portraitPlayerHeight;
            }
            relativeTitle.setVisibility(View.VISIBLE);
            relativeExlainNew.setVisibility(View.VISIBLE);
        }
        // Reassigning the params makes the frame lay out again with the new height; any other flag
        // applies the params unchanged.
        mCCPlayer.setLayoutParams(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessEvent event) {
        // Only the notice is hidden; later clicks read VIP status again from SharedObj.
        noVipRelative.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops onFinish from showing a dialog and adding gold after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
