/*
 * Decides whether a video may be played and then routes to the player. loadData plays at once for
 * VIP users. Otherwise the presenter fetches the remaining free-view count, and getNumberSuccess
 * either offers one free view, which decrements the count, or offers a route to a purchase screen.
 * play() picks a presenter request by the type extra, and setData forwards the returned ccid to
 * the /ccplayer/play/playmain route and closes this activity. A PayRxEvent on RxBus finishes the
 * activity, and a sticky "vip" EventBean on EventBus starts playback.
 */
package com.belvitro.chinesestudy.play;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.PayRxEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.PlayVideo;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/play/playvideo")
public class PlayVideoActivity extends BaseActivity<LinearLayout, PlayVideo, PlayVideoView, PlayVideoPresenter> implements PlayVideoView {
    /**
     * Held so onDestroy can unsubscribe from the RxBus PayRxEvent stream.
     */
    private RxSubscriber subscriber;
    @Autowired
     String name;
    @Autowired
    String vid;
    @Autowired
    String type;
    @Autowired
    String vurl;

    @Autowired
    String from;


    @Autowired
    String se_id;

    @Autowired
    String class_type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        // Any PayRxEvent closes this screen; errors on the stream are ignored.
        subscriber = new RxSubscriber() {

            @Override
            public void _onNext(Object o) {
                finish();
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        RxBus.getInstance().toObserverable(PayRxEvent.class).subscribe(subscriber);
        // Paired with unregister in onDestroy. Because flag is sticky, a "vip" EventBean posted
        // earlier is delivered during register.
        EventBus.getDefault().register(this);
    }


    @NonNull
    @Override
    public PlayVideoPresenter createPresenter() {
        return new PlayVideoPresenter();
    }


    @Override
    public void setData(PlayVideo data) {
        // The returned ccid becomes the player's videoId. Every play() branch that issues a
        // presenter request blanks name first, so the player receives a single space as its name,
        // and the teacher extra is the fixed literal "teacher".
        ARouter.getInstance().build("/ccplayer/play/playmain")
                .withString("videoId", data.getCcid())
                .withString("name", name)
                .withString("from", from)
                .withString("teacher", "teacher")
                .navigation();
        finish();
    }

    @Override
    protected void init() {
        super.init();
        // class_type is rewritten before any purchase intent uses it. One label becomes a fragment
        // class name, and type "2" then overrides whatever was passed with a fixed label, so the
        // second check wins when both apply.
        if ("课前小练".equals(class_type)) {
            class_type = "com.belvitro.homework.afterclass.AfterClassFragment";
        }
        if ("2".equals(type)) {
            class_type = "课后作业";
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        //未购买VIP需要先判断观看次数
        if (SharedObj.isVip(this)) {
            play();
        } else {
            presenter.getNumber();
        }

    }

    @Override
    public void showError(String errorMsg) {
        // Used for every presenter error, including a failed count fetch, so any failure closes
        // the screen after the toast.
        ToastUtil.show(errorMsg);
        finish();
    }

    @Override
    public void getNumberSuccess(int number) {
        // A non-zero count, e.g. 3, shows a single-button dialog with 3 in the tip, and only its
        // button spends a view (decreaseNumber) and plays. Both dialogs are non-cancelable, so the
        // user must press a button.
        if (number != 0) {
            TipDialog dialog = new TipDialog(this, R.style.dialog_notitle4, "我知道了");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            String video_number = SharedObj.getString(PlayVideoActivity.this, "video_number", null);
            // Without a stored video_number the dialog keeps its default title.
            if (video_number != null) {
                dialog.setTitle("非VIP用户可免费观看" + video_number + "个视频");
            }
            dialog.setTip("（当前剩余"+number+"个）");
            dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    presenter.decreaseNumber();
                    MobclickAgent.onEvent(mContext, "TB_xj_sp2");
                    play();
                    dialog.dismiss();
                }
            });
        } else {
            TipDialog dialog = new TipDialog(this, R.style.dialog_notitle4, "取消", "去开通");
            dialog.show();
            dialog.hideTitle();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTip("免费观看机会已用完,是否开通Vip");
            dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    // A stored isqudao value of "1" opens NewPayActivity. Any other value,
                    // including none, opens TotalPayActivity and passes class_type as set by
                    // init().
                    String num = SharedObj.getString(PlayVideoActivity.this, "isqudao", null);
                    if ("1".equals(num)) {
                        startActivity(new Intent(PlayVideoActivity.this, NewPayActivity.class));
                    } else {
                        Intent intent = new Intent(PlayVideoActivity.this, TotalPayActivity.class);
                        intent.putExtra("class_type", class_type);
                        startActivity(intent);
                    }
                    dialog.dismiss();
                    finish();
                }
            });

        }
    }

    private void play() {
        // Types "1", "2" and "4" and the default case each call a different presenter endpoint
        // whose result arrives in setData. Type "3" skips the lookup: it records a gold award and
        // a read count, then plays vurl directly.
        if ("1".equals(type)) {
            name = " ";
            presenter.playQuestionVideo(vid);
        } else if ("2".equals(type)) {
            name = " ";
            presenter.playWorkVideo(vid);
        } else if ("3".equals(type)) {
            presenter.addGold("名家朗读");
            presenter.addBooksReadNum(se_id);
            ARouter.getInstance().build("/ccplayer/play/playmain").withString("videoId", vurl).withString("name", name).navigation();
            finish();
        } else if ("4".equals(type)) {
            name = " ";
            presenter.PlayParseVideo(vid);
        } else {
            name = " ";
            MobclickAgent.onEvent(mContext, "TB_xj_sp2");
            presenter.playVideo(vid);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void flag(EventBean evenBean) {
        // Only a "vip" flag starts playback; other flags are ignored.
        if (evenBean.getFlag().equals("vip")) {
            play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }
}
