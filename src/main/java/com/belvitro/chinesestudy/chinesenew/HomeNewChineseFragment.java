/*
 * Drives the Chinese home screen. Its presenter's requests come back as view callbacks that fill a
 * lesson header, VIP prompts, banners, a floating ad, a course list and a gold-apple counter. The
 * current lesson lives in homechinese. setData fills it, and the "chinese_change" event rewrites
 * it in place, so every click handler reads the lesson's section, title, grade and term from that
 * one object. RxBus and EventBus events from other screens refresh parts of the page. Scan
 * results, JPush alias retries and device detection are also handled here. Device detection can
 * log the user out.
 */
package com.belvitro.chinesestudy.chinesenew;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.ChineseChangeBean;
import com.belvitro.base.Constants;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.entity.GuangxiMonsterHome;
import com.belvitro.base.entity.HomeEvent;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.entity.School;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.evententity.HomeEleGradeEvent;
import com.belvitro.base.evententity.PayRxEvent;
import com.belvitro.base.school.InformationResult;
import com.belvitro.base.utils.BitmapUtils;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.ConfigPlayUtil;
import com.belvitro.base.utils.DeviceIdUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.IsOnClickUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringListUtils;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlyBanner;
import com.belvitro.ccplayer.util.ConfigUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment;
import com.belvitro.chinesestudy.chinese.HomeGoldNum;
import com.belvitro.chinesestudy.dialog.FamousDialog;
import com.belvitro.chinesestudy.dialog.WrongBookDialog;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.main.dialog.CompleteInformation;
import com.belvitro.chinesestudy.model.CheckPaperBean;
import com.belvitro.chinesestudy.model.GardenInfo;
import com.belvitro.chinesestudy.model.HomeChineseBean;
import com.belvitro.chinesestudy.model.PlayToken;
import com.belvitro.chinesestudy.model.TestCompletion;
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.newpay.NoVipActivity;
import com.belvitro.chinesestudy.newpay.VipExpireActivity;
import com.belvitro.chinesestudy.play.PlayVideoActivity;
import com.belvitro.chinesestudy.practice.PracticeActivity;
import com.belvitro.chinesestudy.receiver.JpushTagReceiver;
import com.belvitro.chinesestudy.reference.dictationthree.DictationThreeActivity;
import com.belvitro.chinesestudy.reference.wrongtopic.WrongTopicActivity;
import com.belvitro.chinesestudy.scan.ScanActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.homework.evaluation.EvaluationClassBean;
import com.belvitro.homework.evaluation.EvaluationDialog;
import com.belvitro.shopping.main.live.LiveList;
import com.belvitro.shopping.main.video.VideoListAdapter;
import com.belvitro.syncexplan.explain3.main.CheckInformationBean;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeNewChineseFragment extends BaseHomeFragment<RelativeLayout, HomeChineseBean, HomeNewChineseView, HomeNewChinesePresenter> implements HomeNewChineseView {
    /**
     * 扫一扫
     */
    @BindView(R.id.fragment_chinese_rl_scan)
    ImageView rl_scan;
    /**
     * Touch offset inside the floating view at ACTION_DOWN. Each ACTION_MOVE measures its delta
     * from this point to shift the view's translation.
     */
    private float moveX;
    @BindView(R.id.home_banner)
    FlyBanner home_banner;

    /**
     * Built in initEvent with a callback that only logs alias results.
     */
    private JpushTagReceiver jPushMessageReceiver;
    @BindView(R.id.image_scan)
    ImageView image_scan;//扫一扫
    /**
     * 头部信息
     */
    @BindView(R.id.chinese_image_finger)
    ImageView chinese_image_finger;//指头
    @BindView(R.id.chinese_text_field)
    TextView chinese_text_field;//去领地
    @BindView(R.id.chinese_text_explain_class)
    TextView chinese_text_explain_class;
    @BindView(R.id.chinese_text_explain_name)
    TextView chinese_text_explain_name;
    @BindView(R.id.fragment_chinese_ll_dredge)
    LinearLayout ll_dredge;
    @BindView(R.id.fragment_chinese_tv_dredge)
    ImageView tv_dredge;//开通
    @BindView(R.id.fragment_chinese_tv_dredgeorpay)
    ImageView tv_dredgeOrPay;
    @BindView(R.id.fragment_chinese_tv_tip)
    TextView tv_tip;
    /**
     * 广告布局
     */
    @BindView(R.id.chinese_recy)
    RecyclerView chinese_recy;
    @BindView(R.id.chinese_rela_zhanwei)
    RelativeLayout chinese_rela_zhanwei;//占位
     @BindView(R.id.chinese_lin_word)
        LinearLayout chinese_lin_word;
    @BindView(R.id.chinese_rela_read)
    RelativeLayout chinese_rela_read;//朗读
    @BindView(R.id.chinese_rela_explain_image)
            ImageView chinese_rela_explain_image;
    @BindView(R.id.chinese_rela_explain)
            RelativeLayout chinese_rela_explain;

    @BindView(R.id.chinese_image_banner)
    ImageView chinese_image_banner;
    @BindView(R.id.chinese_image_test)
    ImageView chinese_image_test;
    @BindView(R.id.chinese_image_homework)
    ImageView chinese_image_homework;
    @BindView(R.id.chinese_rela_shop)
            RelativeLayout chinese_rela_shop;
    @BindView(R.id.chinese_recy_shop)
    RecyclerView chinese_recy_shop;
    private OnItemClickListener shopClickListener;
    private OnItemChildClickListener shopChildClickListener;

    @BindView(R.id.chinese_apple_num)
    TextView appleNum;//苹果数量

    private float moveY;
    @BindView(R.id.top)
    RelativeLayout top;
    /**
     * The latest home payload. It stays null until the first setData, and both click handlers
     * return early while it is null.
     */
    private HomeChineseBean homechinese;
    private float downX;

    private float downY;
    private CompleteInformation completeInformation;
    /**
     * Navigation target of the floating ad. setAdvertisement sets it from the first ad with site
     * "4", and scheme() follows it on click.
     */
    Postcard fuchuangIntent;
    @BindView(R.id.main_scheme)
    ImageView mainScheme;
    /**
     * Reused list of banner image URLs. It is cleared on each setBanner, so its order matches the
     * banners list that the click listener indexes.
     */
    private List<String> bannerurls;
    /**
     * Holiday-homework type passed to PracticeActivity. It is "2" or "3", depending on the lesson
     * term, and is set in both setData and the "chinese_change" event.
     */
    private String homework_type;
    private GridLayoutManager gridLayoutManager;
    private Dialog mGxDialog;
    /**
     * Set when the user opens the field (park) page. While it is true, getvGradeInfo leaves the
     * field label alone. A lesson change resets it to false.
     */
    private boolean isField;
    /**
     * Share page path for the flower entry. It is filled only when the gold-number reply has
     * status "1", and stays null until then, which keeps the flower click inert.
     */
    private String mFlowerUrl;
    private MailAddress mailAddress;
    private RxSubscriber<PayRxEvent> subscriber;
    private RxSubscriber<HomeEleGradeEvent> subscriberEle;
    private RxSubscriber<AddFlowerEvent> goldscriber;
    private RxSubscriber<HomeEvent> homescriber;
    /**
     * Push alias read from SharedObj in setData. deleteAlias and the retry Handler re-send it.
     */
    private String alias;
    /**
     * Handler message code for a delayed alias retry. event() schedules it and mHandler handles
     * it.
     */
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Counts alias failures. Once it reaches 5, each newly queued retry is removed at once.
     * Nothing here resets it.
     */
    int count = 0;//设置别名尝试次数
    /**
     * Runs once during setup. It registers this fragment on EventBus (onDestroy undoes this) and
     * subscribes four RxBus streams. It also requests the floating ad and the activity popup;
     * loadData does not repeat these two requests.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
        jPushMessageReceiver = new JpushTagReceiver() {
            @Override
            public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
                super.onAliasOperatorResult(context, jPushMessage);
                Log.i("AAAAA","");

            }
        };
        image_scan.setVisibility(View.VISIBLE);
        // Pushes the top bar below the status bar. The top margin is MainActivity's status bar
        // height plus 30 percent-height units, so the fragment must be hosted by MainActivity.
        AutoRelativeLayout.LayoutParams topPar= (AutoRelativeLayout.LayoutParams) top.getLayoutParams();
        topPar.setMargins(0,((MainActivity)mContext).statusBarHeight+AutoUtils.getPercentHeightSize(30),0,0);
        top.setLayoutParams(topPar);

        bannerurls = new ArrayList<>();
        // A payment event from another screen hides both "open VIP" entries. No reload is needed.
        subscriber = new RxSubscriber<PayRxEvent>() {

            @Override
            public void _onNext(PayRxEvent s) {
                ll_dredge.setVisibility(View.GONE);
                tv_dredge.setVisibility(View.GONE);
            }

            @Override
            public void _onError(Throwable e, String message) {

            }

        };
        // Receives HomeEvent but does nothing with it. It is still unsubscribed in onDestroyView.
        homescriber= new RxSubscriber<HomeEvent>() {

            @Override
            public void _onError(Throwable e, String message) {

            }

            @Override
            public void _onNext(HomeEvent s) {
            }

        };
        RxBus.getInstance().toObserverable(PayRxEvent.class).subscribe(subscriber);
        // Forwards grade events to changeEle.
        subscriberEle=new RxSubscriber<HomeEleGradeEvent>() {
            @Override
            public void _onNext(HomeEleGradeEvent s) {
                changeEle();
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        // Re-requests the apple count whenever a flower is added elsewhere. The answer arrives in
        // setGoldNum(HomeGoldNum).
        goldscriber=new RxSubscriber<AddFlowerEvent>() {
            @Override
            public void _onNext(AddFlowerEvent s) {
                presenter.getGoldNum();
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        RxBus.getInstance().toObserverable(AddFlowerEvent.class).subscribe(goldscriber);
        RxBus.getInstance().toObserverable(HomeEleGradeEvent.class).subscribe(subscriberEle);
        RxBus.getInstance().toObserverable(HomeEvent.class).subscribe(homescriber);
        presenter.getAdvertisement();//请求广告
        presenter.getGuangxiMonsterActivity();//广西小怪兽活动
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_chinese;
    }

    @Override
    protected void setRemove() {

    }

    @Override
    protected void setAdd() {
    }

    @Override
    public HomeNewChinesePresenter createPresenter() {
        return new HomeNewChinesePresenter();
    }

    /**
     * Starts all page requests in parallel. Each reply arrives through its own view callback:
     * setData, setBanner, setBottomBanner, getcenterBanner, getRecommend, getCCKeySuccess and
     * checkInformation. The order of arrival is not fixed.
     */
    @Override
    public void loadData(boolean isLoaddingAnimal) {//从网络请求数据总方法
        //语文首页最新接口
        isRefresh=true;
        presenter.getHomeChinese(isLoaddingAnimal);
        presenter.getBanner();
        presenter.getBottomBanner();
        presenter.getcenterBanner();
        presenter.getRecommend();//获取最新课程
        presenter.getCCKeyy();
        presenter.checkInformation();//完善学校信息的dialog
    }
    /**
     * Becomes true on the first loadData. After that, onResume and the "detect" event reload the
     * home data without the loading animation.
     */
    private boolean isRefresh;//是否已经加载过数据
    /**
     * Reloads the home block only after a first load, so the first onResume does not duplicate
     * loadData. Device detection runs on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(isRefresh){
            presenter.getHomeChinese(false);
        }

        // Sends the device id for detection. A positive reply goes to getDetect(), which logs the
        // user out.
        String deviceId = DeviceIdUtil.getDeviceId(getContext());
            presenter.getDetect(getContext(),deviceId);

    }




    /**
     * Public entry for refreshing the apple count from outside. It does nothing if the presenter
     * has not been created yet.
     */
    public void setGoldNum() {
        if (presenter != null) {
            presenter.getGoldNum();
        }
    }//获取苹果数量


    /**
     * Applies the home payload: lesson header, finger hint, homework type, push alias, VIP
     * prompts, state popups and the drag handler of the floating ad. Each call replaces the
     * floating ad's touch listener.
     */
    @Override
    public void setData(HomeChineseBean homechinese) {
        this.homechinese = homechinese;
        // Stores grade and term as one string, for example grade "三年级" with term "上册" gives
        // "三年级上册". The "chinese_change" event rewrites the same key.
        SharedObj.saveString(getContext(),"last_info_grade",this.homechinese.getLastInfo().getGrade()+""+this.homechinese.getLastInfo().getTerm());
        // The animated finger hint shows until the lesson-change click saves "lesson_finger".
        // After that it stays hidden.
        if(SharedObj.getString(getContext(),"lesson_finger",null)==null){
            chinese_image_finger.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(R.drawable.shouzhitou).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(chinese_image_finger);
        }else {
            chinese_image_finger.setVisibility(View.GONE);
        }
        chinese_text_explain_name.setText(this.homechinese.getLastInfo().getNumber() + "." + this.homechinese.getLastInfo().getTitle() + " ");
        chinese_text_explain_class.setText(this.homechinese.getLastInfo().getGrade() + " " + this.homechinese.getLastInfo().getTerm());
        // The term text picks the holiday homework: a match gives type "2" and one icon, anything
        // else gives type "3" and the other icon.
        if ("".equals(this.homechinese.getLastInfo().getTerm())) {
            homework_type = "2";
            chinese_image_homework.setBackgroundResource(R.mipmap.icon_hanjiazuoye);
        } else {
            homework_type = "3";
            chinese_image_homework.setBackgroundResource(R.mipmap.icon_shujiazuoye);
        }
        chinese_text_field.setText(this.homechinese.getLastInfo().getGradenName());
        isChu();



        // Registers the saved alias with JPush using sequence 0. The result comes back as a
        // "bieming" EventBean, which event() handles. Exceptions are swallowed.
        alias= SharedObj.getAlias(mContext);
        if(alias!=null) {
            try {
                JPushInterface.setAlias(App.getContext(), 0, alias);
            } catch (Exception e) {

            }
        }
        // Posted sticky, so subscribers that register later still receive the latest state.
        EventBus.getDefault().postSticky(homechinese.getState());



        // Saves viptype as text under "isqudao". checkPaper later compares it with "1" to pick the
        // payment route.
        try {
            SharedObj.saveString(mContext,"isqudao", "" + homechinese.getViptype());
        } catch (Exception e) {

        }
        // Shows a placeholder until getGoldNum answers.
        appleNum.setText("0.0");
        presenter.getGoldNum();
        // u_isvip "0" means a non-member: show the open button, post "novip" and clear the stored
        // VIP status. Any other value counts as a member, and the stored status is set to the
        // viptype.
        if ("0".equals(this.homechinese.getU_isvip())) {
            ll_dredge.setVisibility(View.GONE);
            tv_dredge.setVisibility(View.VISIBLE);
            EventBus.getDefault().postSticky(new EventBean("novip"));
            SharedObj.setUserVip(mContext, false);
            SharedObj.setVipStatus(mContext, "");

        } else {
            SharedObj.setUserVip(mContext, true);
            SharedObj.setVipStatus(mContext, "" + homechinese.getViptype());
            ll_dredge.setVisibility(View.GONE);
            tv_dredge.setVisibility(View.GONE);
            //会员剩余不足15天时开始提示显示
            if (this.homechinese.getRematime() < 15&&homechinese.getViptype()!=1) {
                // Renewal prompt for members with fewer than 15 days left whose viptype is not 1.
                // For example, rematime 7 shows 7 in the tip, and rematime 0 shows nothing.
                ll_dredge.setVisibility(View.VISIBLE);
                tv_dredge.setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new EventBean("novip"));
                if (this.homechinese.getRematime() == 0) {
                    tv_tip.setText("");
                } else {
                    tv_tip.setText(Html.fromHtml("<font color='#ffe15a'>" + this.homechinese.getRematime() + ""));
                }
                tv_dredgeOrPay.setBackgroundResource(R.mipmap.icon_qukaitong);
            } else {
                // The open button is shown and then "vip" is posted. If this fragment is
                // registered, flag() gets that event and hides both entries again.
                tv_tip.setText("");
                tv_dredgeOrPay.setBackgroundResource(R.mipmap.icon_shoucikaitong);
                ll_dredge.setVisibility(View.GONE);
                tv_dredge.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new EventBean("vip"));
            }
        }
        // Popups open only when the state asks for an alert: userstate 2 opens VipExpireActivity,
        // and -1 opens NoVipActivity. Other states open nothing.
        if(homechinese.getState().isIsalert()) {
            if(homechinese.getState().getUserstate()==2) {//会员到期
                Intent intent = new Intent(getActivity(), VipExpireActivity.class);
                getActivity().startActivity(intent);
            }
            if(homechinese.getState().getUserstate()==-1) {//无权益
                Intent intent = new Intent(getActivity(), NoVipActivity.class);
                getActivity().startActivity(intent);
            }
        }

        // Makes the floating ad draggable. Returning false on DOWN and MOVE leaves the gesture to
        // the view's own click handling. UP decides whether that click still fires.
        mainScheme.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        moveX=motionEvent.getX();
                        downX=motionEvent.getRawX();
                        downY=motionEvent.getRawY();
                        moveY=motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // New translation equals the current translation plus the finger's delta
                        // since DOWN. It is applied only if the edge checks below pass.
                        float x= mainScheme.getTranslationX()+(motionEvent.getX()-moveX);
                        float y= mainScheme.getTranslationY()+(motionEvent.getY()-moveY);

                        // Blocks a move that would push further out on any side it has already
                        // crossed: past the left edge going left, past the right edge going right,
                        // or above the top going up.
                        if  ((mainScheme.getX()<0&&(motionEvent.getX()-moveX)<0)||
                                (mainScheme.getX()+ mainScheme.getWidth()>AutoLayoutConifg.getInstance().getScreenWidth()&&(motionEvent.getX()-moveX)>0)
                                ||(mainScheme.getY()<0&&(motionEvent.getY()-moveY)<0))
                         {

                            return false;
                        }
                        // The usable bottom is the full screen height minus the status bar and the
                        // virtual button bar. Moving down is refused once the view's bottom is
                        // past that height.
                        int[] screenSize = ScreenUtils.getScreenSize(mContext, true);//实际屏幕高度
                        //减去手机虚拟按键高度和状态栏高度
                         int i = screenSize[1]-StatusBarUtil.getStatusBarHeight(mContext)  - StatusBarNavigationBarUtils.getVirtualBarHeigh(mContext);
                        if  (mainScheme.getY()+mainScheme.getHeight()>i &&(motionEvent.getY()-moveY)>0)
                        {

                            return false;
                        }
                         mainScheme.setTranslationX(x);
                         mainScheme.setTranslationY(y);
                        return false;
                    // Consumes UP when the finger moved more than 100 px on either axis, so a drag
                    // does not also open the ad. For example, DOWN at (200,300) and UP at
                    // (260,420) gives dy 120, so the click is swallowed.
                    case MotionEvent.ACTION_UP:
                        //移动超过100时拦截点击
                        return Math.abs(motionEvent.getRawX() - downX) > 100 || Math.abs(motionEvent.getRawY() - downY) > 100;
                }
                return false;
            }
        });
    }

    /**
     * ischuz 1 hides the read-aloud entry and the word row and shows the placeholder. Any other
     * value does the opposite. Called from setData and on lesson change.
     */
    public void isChu() {
        if(homechinese.getIschuz()==1){
            chinese_rela_read.setVisibility(View.GONE);
            chinese_rela_zhanwei.setVisibility(View.VISIBLE);
            chinese_lin_word.setVisibility(View.GONE);
        }else {
            chinese_rela_read.setVisibility(View.VISIBLE);
            chinese_rela_zhanwei.setVisibility(View.GONE);
            chinese_lin_word.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the lesson-header actions. Every action uses the current lesson in homechinese. Fast
     * repeat taps are ignored, and so is any tap before the first setData.
     */
    @OnClick({R.id.chinese_rela_theme, R.id.chinese_rela_dictation, R.id.chinese_rela_before, R.id.chinese_rela_detail, R.id.chinese_rela_read, R.id.chinese_rela_target, R.id.chinese_rela_textbook, R.id.chinese_rela_after, R.id.chinese_rela_field,R.id.chinese_rela_explain_rela,R.id.chinese_text_explain_name})
    public void topclick(View view) {
        if (IsOnClickUtil.isFastClick()) {
            return;
        }
        if(homechinese==null){
            return;
        }
        switch (view.getId()) {
            case R.id.chinese_rela_theme://主题



                MobclickAgent.onEvent(mContext, "");


                // The five ExplainNewActivity entries differ only in se_type: 1 target, 2
                // dictation, 3 preview, 4 theme, 5 textbook excerpt.
                ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")

                        .withString("se_id", homechinese.getLastInfo().getSection())
                        .withString("se_name", homechinese.getLastInfo().getTitle())
                        .withString("se_type", "4")
                        .navigation();
                break;
            case R.id.chinese_rela_dictation://听写
                MobclickAgent.onEvent(mContext, "");


                ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")

                        .withString("se_id", homechinese.getLastInfo().getSection())
                        .withString("se_name", homechinese.getLastInfo().getTitle())
                        .withString("se_type", "2")
                        .navigation();
                break;
            case R.id.chinese_rela_before://预习
                MobclickAgent.onEvent(mContext, "");


                ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")

                        .withString("se_id", homechinese.getLastInfo().getSection())
                        .withString("se_name", homechinese.getLastInfo().getTitle())
                        .withString("se_type", "3")
                        .navigation();

                break;
            case R.id.chinese_rela_detail://精讲
                MobclickAgent.onEvent(getContext(), "");

                // The detailed explanation uses its own route with separate keys (c_seid,
                // classname, typename) instead of se_id and se_type.
                ARouter.getInstance().build("/explain3/main/explain3")
                        .withString("se_name", homechinese.getLastInfo().getTitle())
                        .withString("c_seid", homechinese.getLastInfo().getSection())
                        .withString("classname", homechinese.getLastInfo().getGrade())
                        .withString("typename", homechinese.getLastInfo().getTerm())
                        .navigation();

                break;
            case R.id.chinese_rela_read://朗读
                MobclickAgent.onEvent(mContext, "");

                // Read-aloud asks for a play token first. getPlayToken or getPlayTokenerror
                // finishes the flow.
                presenter.getPlayToken(homechinese.getLastInfo().getSection());
                break;
            case R.id.chinese_rela_target://目标
                MobclickAgent.onEvent(mContext, "");


                ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")

                        .withString("se_id", homechinese.getLastInfo().getSection())
                        .withString("se_name", homechinese.getLastInfo().getTitle())
                        .withString("se_type", "1")
                        .navigation();
                break;
            case R.id.chinese_rela_textbook://摘录
                MobclickAgent.onEvent(mContext, "");

                ARouter.getInstance().build("/explain3/explainnew/ExplainNewActivity")

                        .withString("se_id", homechinese.getLastInfo().getSection())
                        .withString("se_name", homechinese.getLastInfo().getTitle())
                        .withString("se_type", "5")
                        .navigation();

                break;
            case R.id.chinese_rela_after://考试
                MobclickAgent.onEvent(mContext, "");
                StringListUtils.setDigital("",getContext());
                // Whether the lesson test is done decides the target page. getTestCompletion
                // handles the reply.
                presenter.getTestCompletion(homechinese.getLastInfo().getSection());
                break;
            case R.id.chinese_rela_field://领地
                // Set before navigating so the garden-info reply requested next does not overwrite
                // the field label.
                isField = true;
                MobclickAgent.onEvent(getContext(), "");

                ARouter.getInstance().build("/explain3/park/chinesepark").withString("section", homechinese.getLastInfo().getSection()).navigation();
                presenter.getGardenInfo(homechinese.getLastInfo().getSection());
                break;
            case R.id.chinese_rela_explain_rela://课程变更
            case R.id.chinese_text_explain_name:
                MobclickAgent.onEvent(mContext, "");

                // Cleared so the next "chinese_change" event snapshots the header again.
                // MainActivity shows the lesson dialog, and the finger hint is dismissed for good.
                isChangeLesson=false;
                ((MainActivity)getActivity()).setLessonDialog();
                chinese_image_finger.setVisibility(View.GONE);
                SharedObj.saveString(getContext(),"lesson_finger","lesson_finger");
                break;
        }
    }
    /**
     * True after a "chinese_change" event has snapshotted the header. "change_lesson" plays the
     * shrink animation only while it is true, so the snapshot must come before the animation.
     */
    private boolean isChangeLesson=false;
    /**
     * Animates the header snapshot away and then hides it. The live header below has already been
     * updated by the "chinese_change" event.
     */
    private void animatorStyleOne() {//点击变更课程
        // Moves the snapshot 500 px down over the animation.
        TranslateAnimation translateAnimation=new TranslateAnimation(0,0,0,500);

        // Shrinks to 1 percent around an absolute pivot at x 0 and y 1380 px in the image's own
        // coordinates, so it collapses toward that point.
        ScaleAnimation scaleAnimation=new ScaleAnimation(1.0f,0.01f,1.0f,0.01f,0,1380);
        AnimationSet animationSet=new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);

        animationSet.addAnimation(scaleAnimation);
        // Both parts run together for 1000 ms and share one interpolator, because the set was
        // built with true.
        animationSet.setDuration(1000);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding at the end keeps the shrunken snapshot from covering the live header.
                chinese_rela_explain_image.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        chinese_rela_explain_image.startAnimation(animationSet);
    }
    /**
     * Handles the center and tool entries. It has the same fast-click and not-yet-loaded guards as
     * topclick.
     */
    @OnClick({R.id.chinese_image_question, R.id.chinese_image_test, R.id.chinese_image_homework, R.id.chinese_image_mistakes, R.id.chinese_image_ai, R.id.chinese_image_one_to_one, R.id.chinese_image_contribute, R.id.chinese_image_synchronization, R.id.chinses_image_dictation, R.id.chinese_image_model, R.id.chinses_image_interest,R.id.chinese_flower,R.id.fragment_chinese_tv_dredgeorpay, R.id.fragment_chinese_tv_dredge,R.id.image_scan,R.id.msg})
    public void centerClick(View view) {
        if (IsOnClickUtil.isFastClick()) {
            return;
        }
        if(homechinese==null){
            return;
        }
        switch (view.getId()) {
            case R.id.chinese_image_question://做题按钮
                MobclickAgent.onEvent(getContext(), "");

                // Users already evaluated go straight to the exam page. Otherwise the evaluation
                // list is fetched and getEvaluation shows a picker. The "change_evaluation" event
                // sets ischeck to true.
                if (homechinese.getLastInfo().isIscheck()) {
                    ARouter.getInstance().build("/homework/examination").withString("class_name","").withString("class_type","").navigation();
                } else {
                    presenter.getEvaluation();
                }

                break;
            case R.id.chinese_image_test://单元测试按钮
                // Unit tests are type "1". The grade extra joins grade and term, the same string
                // stored as last_info_grade.
                Intent danyuan = new Intent(mContext, PracticeActivity.class);
                danyuan.putExtra("type", "1");
                danyuan.putExtra("grade", homechinese.getLastInfo().getGrade() + homechinese.getLastInfo().getTerm());
                danyuan.putExtra("class_name","danyuanceshi");
                startActivity(danyuan);
                break;

            case R.id.chinese_image_homework://假期作业按钮
                Intent intent = new Intent(mContext, PracticeActivity.class);
                intent.putExtra("grade", homechinese.getLastInfo().getGrade() + homechinese.getLastInfo().getTerm());
                intent.putExtra("type", homework_type);
                intent.putExtra("class_name","");
                startActivity(intent);
                break;

            case R.id.chinese_image_mistakes://错题本按钮
                MobclickAgent.onEvent(mContext, "");

            startActivity(new Intent(mContext,WrongTopicActivity.class));
                break;

            case R.id.chinese_image_ai://ai批改按钮
                MobclickAgent.onEvent(mContext, "");

                ARouter.getInstance().build("/article/aimodify/AiModifyActivity").navigation();

                break;
            case R.id.chinese_image_one_to_one://一对一批改按钮
                MobclickAgent.onEvent(mContext, "");

                ARouter.getInstance().build("/article/teachermodify/TeacherModifyActivity").navigation();

                break;

            case R.id.chinese_image_contribute://投稿按钮
                MobclickAgent.onEvent(mContext, "");

                ARouter.getInstance().build("/article/main").navigation();
                break;
            case R.id.chinese_image_synchronization://同步作文按钮
                MobclickAgent.onEvent(mContext, "");

                ARouter.getInstance().build("/app/article/article")
                        .withString("web_url", Constants.Url.TONGBU)
                        .withString("web_title", "小学作文宝典")
                        .navigation();

                break;
            case R.id.chinese_image_model://分类作文按钮
                MobclickAgent.onEvent(mContext, "");

                ARouter.getInstance().build("/app/article/article")
                        .withString("web_url", Constants.Url.FENLEI)
                        .withString("web_title", "小学作文宝典")
                        .navigation();
                break;
            case R.id.chinses_image_dictation://听写按钮
                StringListUtils.setDigital("shengzitingxie",getContext());
                MobclickAgent.onEvent(mContext, "");
                // Opens a mini program through the WeChat SDK, but only when the installed
                // client's reported API level reaches the constant. Otherwise it shows a toast.
                IWXAPI iWXAPI_light = WXAPIFactory.createWXAPI(getContext(), "");
                iWXAPI_light.registerApp("");
                boolean wx = iWXAPI_light.getWXAppSupportAPI() >= 0x22000001;
                if (wx) {
                    IWXAPI lightapi = WXAPIFactory.createWXAPI(getContext(), "");
                    WXLaunchMiniProgram.Req lightXReq = new WXLaunchMiniProgram.Req();
                    lightXReq.userName = "";                   //要打开的小程序id
                    lightXReq.path = "pages/home/home?client=app";  //要打开的小程序页面path
                    lightXReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                    lightapi.sendReq(lightXReq);
                } else {
                    ToastUtil.show("");
                }

                break;
            case R.id.chinses_image_interest://听写机按钮
                MobclickAgent.onEvent(mContext, "");

                startActivity(new Intent(mContext, DictationThreeActivity.class));
                break;
            case R.id.chinese_flower:
                MobclickAgent.onEvent(mContext, "");

                // Does nothing until setGoldNum has stored a flower path. The path is relative and
                // gets the API base URL in front.
                if (!StringUtils.isEmpty(mFlowerUrl)) {
                    ARouter.getInstance()
                            .build("/main/webview")
                            .withString("web_url", BaseApiClient.getBaseUrl() + mFlowerUrl)
                            .withBoolean("showShare",true)//当前页显示分享按钮
                            .navigation();
                }
                break;

            case R.id.fragment_chinese_tv_dredgeorpay:

            case R.id.fragment_chinese_tv_dredge://开通
                MobclickAgent.onEvent(mContext, "kthy");

                // viptype 1 uses NewPayActivity and any other value uses TotalPayActivity. Both
                // get this class's name as class_type.
                if(homechinese.getViptype()==1){
                    Intent tenIntent = new Intent(mContext, NewPayActivity.class);
                    tenIntent.putExtra("class_type",getClass().getName());
                    startActivity(tenIntent);
                }
               else {
                    Intent intent1 = new Intent(mContext, TotalPayActivity.class);
                    intent1.putExtra("class_type", getClass().getName());
                    startActivity(intent1);
                }
                break;

            case R.id.image_scan://扫码
                MobclickAgent.onEvent(mContext, "");
                // Opens the scanner or asks for camera permission first. The scan result returns
                // through onActivityResult with code 10030.
                cameraTask();
                break;
            case R.id.msg:
                MobclickAgent.onEvent(mContext, "");
                startActivity(new Intent(mContext, MyMessageActivity.class));
                break;
        }
    }

    /**
     * Tapping the floating ad follows the postcard stored by setAdvertisement. A drag longer than
     * 100 px never reaches this method, because the touch listener consumes UP.
     */
    @OnClick(R.id.main_scheme)
    public void scheme(){
        if(fuchuangIntent!=null){
            fuchuangIntent.navigation();
        }
    }


    /**
     * Shows the content and hides the error and loading views, which the base class owns.
     */
    @Override
    public void showMyContent() {
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the apple count, using "0" when the reply has none. It keeps the flower link only when
     * the status is "1", so a failed reply leaves any earlier link in place.
     */
    @Override
    public void setGoldNum(HomeGoldNum mGoldNum) {
        if (StringUtils.isEmpty(mGoldNum.getAs_howmany())) {
            appleNum.setText("0");
        } else {
            appleNum.setText(mGoldNum.getAs_howmany());
        }

        if ("1".equals(mGoldNum.getGoldfruitstatus())) {
            //获取成功
            mFlowerUrl = mGoldNum.getGoldfruitaddress();
        }
    }

    /**
     * Builds the top carousel from each ad's image URL. The click position indexes the original
     * banners list, which has the same order.
     */
    @Override
    public void setBanner(final List<AdvertisementNew> banners) {//获取广告banner数据请求成功
        bannerurls.clear();
        for(AdvertisementNew an : banners){
            bannerurls.add(an.getAp_image());
        }

        home_banner.setImagesUrl(bannerurls,11, 20, AutoUtils.getPercentHeightSize(408),0,R.drawable.selector_bgabanner_point_home, AutoUtils.getPercentWidthSize(10));
        // Page dots are pointless with a single slide, so they are hidden when there is exactly
        // one.
        if(bannerurls.size()==1){
            home_banner.setPointsIsVisible(false);
        }else {
            home_banner.setPointsIsVisible(true);
        }
        home_banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // SchemeJumpNewUtil turns the ad into a route. A null postcard means the ad has no
                // target, and the click is ignored.
                Postcard postcard = SchemeJumpNewUtil.jump(mContext, banners.get(position));
                if (postcard != null) {
                    postcard.navigation();
                }
            }
        });
    }

    /**
     * Only the first ad is used. A null or empty list returns early and leaves any earlier image
     * and listener unchanged.
     */
    @Override
    public void setBottomBanner(List<AdvertisementNew> banners) {
        if (banners == null||banners.size()==0) {
            return;
        }
        Glide.with(getContext())
                .load(banners.get(0).getAp_image())
                .into(chinese_image_banner);
        chinese_image_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = SchemeJumpNewUtil.jump(mContext, banners.get(0));
                if (postcard != null) {
                    MobclickAgent.onEvent(mContext, "");
                    postcard.navigation();
                }
            }
        });
    }

    /**
     * Hidden with INVISIBLE, not GONE, so the view keeps its layout space. It becomes visible only
     * if an ad for site "4" is found.
     */
    @Override
    public void setAdvertisement(List<AdvertisementNew> list) {
        mainScheme.setVisibility(View.INVISIBLE);

        for(int i=0;i<list.size();i++){
            // Takes the first site-"4" ad. The loop stops there, so later ads for that site are
            // skipped.
            if("4".equals(list.get(i).getAp_site())) {
                mainScheme.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(list.get(i).getAp_image()).into(mainScheme);
                fuchuangIntent = SchemeJumpNewUtil.jump(mContext, list.get(i));
                break;
            }
        }
    }

    /**
     * Shows the activity popup at most once per day. After showing it, the day of the year is
     * stored, and SharedObj's check is expected to compare against it.
     */
    @Override
    public void showGuangxiMonsterDialog(final GuangxiMonsterHome data) {
        if ("1".equals(data.getIsshow()) && SharedObj.getShowGxMonsterActivity(mContext)) {
            //有活动且保存的信息显示是一天提醒一次

            View mGXDialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_gx_monster_activity, null);
            mGXDialogView.findViewById(R.id.iv_join).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//活动参与
                    // mGxDialog is assigned below before show(), so it is set by the time either
                    // button can be tapped.
                    mGxDialog.dismiss();
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("web_url", data.getJumpto());
                    startActivity(intent);
                }
            });

            mGXDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mGxDialog.dismiss();
                }
            });

            mGxDialog = new Dialog(mContext, R.style.dialog_notitle3);
            mGxDialog.setContentView(mGXDialogView);
            mGxDialog.show();

            //存一个今天看过了的状态
            SharedObj.setShowGxMonsterActivity(mContext, "" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }
    }

    /**
     * Decrypts the player key and assigns the result to both player configs. If decryption fails,
     * both get null.
     */
    @Override
    public void getCCKeySuccess(String key) {

        ConfigPlayUtil.API_KEY=ConfigUtil.API_KEY=decyptByDes(key);

    }

    /**
     * Sends the stored alias to JPush again through setAlias with sequence 0. It does nothing when
     * no alias was loaded.
     */
    @Override
    public void deleteAlias() {
        if(alias!=null) {
            JPushInterface.setAlias(App.getContext(), 0, alias);
        }
    }

    /**
     * Shows the evaluation picker. The chosen class name and type open the evaluation page, and
     * the dialog closes.
     */
    @Override
    public void getEvaluation(EvaluationClassBean data) {
        final EvaluationDialog evaluationDialog=new EvaluationDialog(getContext(),R.style.dialog_notitle4,data);
        evaluationDialog.show();
        evaluationDialog.setOnDialogOnClick(new EvaluationDialog.OnDialogOnClick() {
            @Override
            public void getData(String class_name, String class_type) {
                ARouter.getInstance().build("/homework/evaluation").withString("class_name",class_name).withString("class_type",class_type).navigation();
                evaluationDialog.dismiss();
            }

        });
    }

    @Override
    public void getTestCompletion(TestCompletion testCompletion) {
        // done 0 opens the exam with the resolve view on, and done 1 opens the result page. Any
        // other value does nothing.
        if(testCompletion.getDone()==0){

            ARouter.getInstance().build("/work/primary/primarywork").withString("se_id",testCompletion.getSeid()).withString("name",homechinese.getLastInfo().getTitle()).withBoolean("resolveShow",true).navigation();

        }else if(testCompletion.getDone()==1){

            ARouter.getInstance().build("/work/result/practiceworkresult").withString("se_id",testCompletion.getSeid()).withString("title",homechinese.getLastInfo().getTitle()).navigation();

        }
    }

    /**
     * An empty video id shows FamousDialog and stops. Otherwise playback is recorded with type "1"
     * and the read-aloud player opens.
     */
    @Override
    public void getPlayToken(PlayToken mPlayToken) {
        if (StringUtils.isEmpty(mPlayToken.getCcid())) {
            new FamousDialog(getContext(), R.style.dialog_notitle4).show();
            return;
        }
        presenter.setStatistics(mPlayToken.getCcid(), "1");

        Intent mIntent = new Intent(getContext(), PlayVideoActivity.class);
        mIntent.putExtra("type", "3");
        mIntent.putExtra("from", "readaloud");
        // Falls back to an empty name when the lesson title is empty.
        mIntent.putExtra("name", StringUtils.isEmpty(homechinese.getLastInfo().getTitle()) ? "" : homechinese.getLastInfo().getTitle());
        mIntent.putExtra("vurl", mPlayToken.getCcid());//视频id
        mIntent.putExtra("se_id", homechinese.getLastInfo().getSection());//seid
        startActivity(mIntent);
    }

    /**
     * Updates the field label from garden info, but only while the user has not opened the field
     * page since the last lesson change.
     */
    @Override
    public void getvGradeInfo(GardenInfo info) {
        if(!isField){
            chinese_text_field.setText(info.getSe_name());
        }
    }

    /**
     * Fills the recommended-course list. The whole section is hidden when the list is null or
     * empty.
     */
    @Override
    public void getRecommend(final List<LiveList> liveLists) {
        if(liveLists==null||liveLists.size()==0){
            chinese_rela_shop.setVisibility(View.GONE);
        }else{
            chinese_rela_shop.setVisibility(View.VISIBLE);
        }

        // Vertical scrolling is turned off, so the list shows all rows and the outer page does the
        // scrolling.
        LinearLayoutManager linearlayoutManager=new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        chinese_recy_shop.setLayoutManager(linearlayoutManager);

        // A new adapter is made on every call. The "2" argument is passed to VideoListAdapter
        // as-is.
        VideoListAdapter videoListAdapter = new VideoListAdapter(R.layout.item_shoplist, liveLists,"2");
        chinese_recy_shop.setAdapter(videoListAdapter);
        // Removes the listeners from the previous call so that repeated refreshes do not stack
        // click handlers.
        chinese_recy_shop.removeOnItemTouchListener(shopClickListener);
        chinese_recy_shop.removeOnItemTouchListener(shopChildClickListener);
        chinese_recy_shop.addOnItemTouchListener(shopClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category "3" opens the shop info page. Other items open live detail with type
                // "3" when recorded_type is "1", and "2" otherwise.
                if ("3".equals(liveLists.get(position).getCategory_type())) {
                    ARouter.getInstance().build("/shopping/info/shopinfo").withString("curriculum_id", liveLists.get(position).getCurriculum_id()).withString("type", liveLists.get(position).getCategory_type()).navigation();
                } else {
                    ARouter.getInstance().build("/shopping/detail/livedetail").withString("curriculum_id", liveLists.get(position).getCurriculum_id()).withString("type", "1".equals(liveLists.get(position).getRecorded_type()) ? "3" : "2").navigation();
                }

            }
        });
        chinese_recy_shop.addOnItemTouchListener(shopChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps on category-"3" items always add to the cart. Other items add only
                // when they have no order id.
                if ("3".equals(liveLists.get(position).getCategory_type())) {

                    presenter.addShopping(getContext(), liveLists.get(position).getCurriculum_id());

                } else {

                    //这个意思是不等于null就表示订阅
                    if (liveLists.get(position).getOrder_id() != null) {
                        // A non-null order id means the course is already subscribed, so only a
                        // toast is shown.
                        ToastUtil.show("您已订阅，请在【我的订阅】查看");
                    } else {

                        presenter.addShopping(getContext(), liveLists.get(position).getCurriculum_id());

                    }

                }

            }
        });
    }
    /**
     * Permissions needed for scanning. cameraTask checks them.
     */
    private String[] permiss={ Manifest.permission.CAMERA};
    /**
     * Opens ScanActivity when every permission is granted. Otherwise it asks through
     * PermissionUtil with request code 1002 and does not start the scanner.
     */
    public void cameraTask() {
        if (checkMyPermission(permiss)){
            startActivityForResult(new Intent(mContext, ScanActivity.class),10030);

        }
        else {
            PermissionUtil.setPremission(getActivity(), "上传作业、发表作文、扫一扫看讲解，需要您打开相机权限哟。", permiss, REQUEST_CODE);

        }
    }

    /**
     * Request code for the camera permission prompt.
     */
    private int REQUEST_CODE=1002;





    /**
     * Handles scan results for codes 10030 and 10031, and ignores all others. A missing intent or
     * missing extras ends it quietly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 10030||requestCode==10031) {
            if (data == null)
                return;
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }

            // result_type 1 carries decoded text, and result_type 2 only shows a toast. Other
            // result types are ignored.
            if (extras.getInt("result_type") == 1) {

                String result_string = extras.getString("result_string");
                // Video QR codes open the player with the text after the prefix as vid and type
                // "2".
                if (result_string.contains("http://vcode.qrhost.example?qrid=")) {
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    intent.putExtra("vid", result_string.substring(result_string.indexOf("http://vcode.qrhost.example?qrid=") + "http://vcode.qrhost.example?qrid=".length()));
                    intent.putExtra("name", "");
                    intent.putExtra("type", "2");
                    startActivity(intent);

                } else if ("http://yw.app.example/sao.php".equals(result_string)) {

                    // An exact match to the photo-homework address opens photo homework.
                    ARouter.getInstance().build("/work/photo/photowork").navigation();
                }
                else if(result_string.contains("paper_id=")) {
                    // Takes the text between the first and second '='. For example,
                    // "x?paper_id=77" gives "77". It is kept in a field because checkPaper needs
                    // it when the access check returns.
                    paper_id = result_string.split("=")[1];
                    presenter.checkPaper(getContext(),paper_id);
                }

                else {
                    // Any other code shows the wrong-book dialog.
                    final WrongBookDialog wrongBookDialog = new WrongBookDialog(mContext, R.style.dialog_notitle4);
                    wrongBookDialog.show();
                    wrongBookDialog.setWrong_book();
                }
            } else if (extras.getInt("result_type") == 2) {
                ToastUtil.show("");
            }
        }
    }
    /**
     * Paper id from the last scan, read by checkPaper.
     */
    private String paper_id;
    @Override
    public void checkPaper(CheckPaperBean checkPaperBean) {
        // Access granted opens the test detail for the stored paper id. Otherwise a tip asks the
        // user to open a membership.
        if(checkPaperBean.isLook()){
            ARouter.getInstance().build("/homework/testdetail/TestDetailActivity").withString("paper_id", paper_id).navigation();
        }else{
            final TipDialog tipDialog = new TipDialog(getContext(), R.style.dialog_notitle4,"","");
            tipDialog.show();
            tipDialog.hideTitle();
            tipDialog.setTip("开通会员，解锁所有课程和习题");
            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    // The "isqudao" value saved in setData picks the payment page: "1" goes to
                    // /pay/newpay and anything else to /pay/pay.
                    if("1".equals(SharedObj.getString(getContext(), "isqudao", null)))
                    ARouter.getInstance().build("/pay/newpay").navigation();
                    else ARouter.getInstance().build("/pay/pay").navigation();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * When the read-aloud token request fails, the wrong-book dialog opens in its read variant.
     */
    @Override
    public void getPlayTokenerror() {
        final WrongBookDialog wrongBookDialog = new WrongBookDialog(mContext, R.style.dialog_notitle4);
        wrongBookDialog.show();
        wrongBookDialog.setRead();
    }

    /**
     * Lays out the center ads in one row with a column for each ad, or a single column when there
     * are none. For example, 3 ads give a 3-column grid.
     */
    @Override
    public void getcenterBanner(List<AdvertisementNew> banner) {

        if(banner!=null&&banner.size()!=0) {
            gridLayoutManager = new GridLayoutManager(getContext(), banner.size());
        }else {
            gridLayoutManager = new GridLayoutManager(getContext(), 1);
        }
        chinese_recy.setLayoutManager(gridLayoutManager);
        final BannerAdapter bannerAdapter = new BannerAdapter(getContext());
        chinese_recy.setAdapter(bannerAdapter);
        bannerAdapter.setList(banner);
    }
    /**
     * Cancels the pay and home RxBus subscriptions when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(subscriber!=null){
            subscriber.unsubscribe();
        }
        if(homescriber!=null) {
            homescriber.unsubscribe();
        }


    }
   /**
    * Logs the user out after a positive device detection: clears stored user info, quits through
    * the presenter, marks islogin false, opens login with the "again" extra and finishes the host
    * activity.
    */
   @Override
   public  void getDetect() {//黑名单



                CommonUtil.clearUserInfo();
                presenter.quit();
            Intent intent1 = new Intent(getContext(), LoginNewActivity.class);
            intent1.putExtra("again", "again");
            // CLEAR_TOP drops activities above an existing login instance instead of stacking a
            // new one on top.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SharedObj.saveBoolean(getContext(),"islogin",false);
            getContext().startActivity(intent1);
        getActivity().finish();
                CommonUtil.clearUserInfo();




    }

    /**
     * Opens the school-info form only when the server's schoolalert flag is true. A null reply
     * does nothing.
     */
    @Override
    public void checkInformation(CheckInformationBean informationBean) {//检查学校信息


        if(informationBean!=null){
            boolean schoolalert = informationBean.isSchoolalert();
            Log.i("TAG", "checkInformation: "+schoolalert);
            if(schoolalert){
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                completeInformation = new CompleteInformation();
                completeInformation.show(fragmentManager, CompleteInformation.TAG);
                // Search requests go through the presenter. Their replies come back in
                // setSchoolData, which writes into this dialog instance.
                completeInformation.setOnClickListener(new CompleteInformation.OnClickListener() { //请求接口拿到学校列表
                    @Override
                    public void onClickListener(String key, int page, String countyId) {

                       presenter.getSchools(countyId,key,page);


                    }
                });
                // Submitting sends the chosen region and school name. finishInformation only logs
                // the reply.
                completeInformation.setOnInformation(new CompleteInformation.OnInformation() {
                    @Override
                    public void OnInformation(String province, String city, String county, String schoolName) {
                        presenter.commitInformation(province,city,county,schoolName);
                    }
                });
            }
        }

    }

    /**
     * Relies on completeInformation, which is set only in checkInformation, so it must run after
     * that dialog was created.
     */
    @Override
    public void setSchoolData(List<School> schools) {

        completeInformation.setData(schools);
    }

    @Override
    public void finishInformation(InformationResult informationResult) {
        if (informationResult!=null){
            Log.i("TAG", "finishInformation: "+informationResult.getDescb());
        }
    }
    /**
     * Turns the server's key back into text in four steps: Base64-decode without line wrapping,
     * DES/ECB/PKCS5 decryption, then UTF-8 decoding. Any failure is logged and gives null.
     */
    public static String decyptByDes(String message) {
        String s = null;
        try
        {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(new DESKeySpec("".getBytes()));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // NO_WRAP expects the encoded text without line breaks.
            byte[] arrayB = Base64.decode(message,Base64.NO_WRAP);
            byte[] arrayDB = cipher.doFinal(arrayB);//解密
            // The UTF-8 conversion happens only after doFinal succeeds. Otherwise s stays null.
            if (arrayDB != null) {
                s = new String(arrayDB, "utf-8");
            }
        }
        catch (java.lang.Exception e) {
            Log.e("Erro",e.getMessage());
        }
        // Returns null on any failure. Callers store the result as is.
        return s;
    }

    /**接收事件*/
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false)
    public void event(EventBean eventBean) {
        // Single EventBean entry for alias results, lesson changes, detection, evaluation and scan
        // triggers. Flags it does not know, such as "vip" and "novip", fall through with no
        // effect.
        if(eventBean.getFlag().equals("bieming")){//设置别名情况
            // The alias result code travels as the event's object and is unboxed to int.
            int code= (int) eventBean.getObj();
            switch (code){
                case 0:
                    Log.i("JPushAlias","设置别名成功");
                    break;
                // Code 6012 resumes push service, and 6017 asks the presenter to delete the alias.
                // Neither schedules a retry.
                case 6012:
                    JPushInterface.resumePush(App.getContext());
                    break;
                case 6017:
                    presenter.deleteAlias();
                    break;
                // Any other code queues a retry in 20 s and increments count. From the fifth
                // failure on, the retry queued in the same call is removed at once, so at most
                // four retries run.
                default:
                    //别名设置失败
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                            1000 * 20);
                    count++;
                    Log.i("JPushAlias",""+code+""+count+"");
                    if (count >=5) {
                        mHandler.removeMessages(MSG_SET_ALIAS);
                        Log.i("JPushAlias","");

                    }
                    break;
            }
        }else if("chinese_change".equals(eventBean.getFlag())){
            // A lesson change refreshes the center ads and recommendations for the new lesson.
            presenter.getcenterBanner();
            // Snapshots the old header into the overlay image only once per change dialog. The
            // "change_lesson" event then animates that snapshot away.
            if(!isChangeLesson){
                chinese_rela_explain_image.setVisibility(View.VISIBLE);
                Bitmap viewBitmap20 = BitmapUtils.getViewBitmap(chinese_rela_explain);
                chinese_rela_explain_image.setImageBitmap(viewBitmap20);
            }
            isChangeLesson=true;
            presenter.getRecommend();

            // Copies the new lesson into homechinese, so later clicks use it without a reload. It
            // also rewrites the stored grade key and redraws the header.
            ChineseChangeBean bean = (ChineseChangeBean)eventBean.getObj();
            homechinese.getLastInfo().setTitle(bean.getTitle());
            homechinese.getLastInfo().setSection(bean.getSession());
            homechinese.getLastInfo().setNumber(bean.getNumber());
            homechinese.getLastInfo().setGrade(bean.getClassname());
            homechinese.getLastInfo().setTerm(bean.getClasstype());
            homechinese.setIschuz(bean.getIsChu());
            SharedObj.saveString(getContext(),"last_info_grade",homechinese.getLastInfo().getGrade()+""+homechinese.getLastInfo().getTerm());
            chinese_text_explain_name.setText(homechinese.getLastInfo().getNumber() + "." + homechinese.getLastInfo().getTitle() + " ");
            chinese_text_explain_class.setText(homechinese.getLastInfo().getGrade() + " " + homechinese.getLastInfo().getTerm());
            isChu();
            // Clears the field flag before requesting garden info, so the reply can update the
            // field label for the new lesson.
            isField = false;
            presenter.getGardenInfo(homechinese.getLastInfo().getSection());
            // Same term rule as in setData: a match gives type "2", otherwise type "3".
            if ("".equals(homechinese.getLastInfo().getTerm())) {
                homework_type="2";
                chinese_image_homework.setBackgroundResource(R.mipmap.icon_hanjiazuoye);
            } else {
                homework_type="3";
                chinese_image_homework.setBackgroundResource(R.mipmap.icon_shujiazuoye);
            }
        }else if("change_lesson".equals(eventBean.getFlag())){
            // Plays only after a "chinese_change" event has prepared the snapshot.
            if(isChangeLesson) {
                animatorStyleOne();
            }
        }else if("detect".equals(eventBean.getFlag())){
                // Re-runs device detection and removes the sticky event, so it is not delivered
                // again when a subscriber registers. Home data reloads only after the first load.
                isDetect=true;
                String deviceId = DeviceIdUtil.getDeviceId(getContext());
                presenter.getDetect(getContext(),deviceId);
            EventBus.getDefault().removeStickyEvent(eventBean);
            if(isRefresh){
                presenter.getHomeChinese(false);
            }
        }else if("change_evaluation".equals(eventBean.getFlag())){
            // Marks the user as evaluated, so the next question tap goes straight to the exam.
            homechinese.getLastInfo().setIscheck(true);
        }else if("check_true".equals(eventBean.getFlag())){
            // Opens the scanner directly without the permission check in cameraTask. The result
            // uses the same code 10030.
            startActivityForResult(new Intent(mContext, ScanActivity.class),10030);

        }

    }
    /**
     * Set by the "detect" event.
     */
    private boolean isDetect;
    /**
     * Unregisters from EventBus; initEvent did the registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Second EventBean subscriber. It receives every EventBean event as well, but reacts only to
     * "vip", hiding both open-VIP entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flag(EventBean evenBean) {
        if (evenBean.getFlag().equals("vip")) {
            ll_dredge.setVisibility(View.GONE);
            tv_dredge.setVisibility(View.GONE);
        }

    }



    /**
     * Returns true for a null or empty array. Otherwise it returns false at the first permission
     * that is not granted.
     */
    private boolean checkMyPermission(String[] permiss) {
        if (permiss == null || permiss.length <= 0)
            return true;
        for (String p:permiss) {
            if (ContextCompat.checkSelfPermission(getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;

            }
        }
        return true;
    }

    private Timer timer = new Timer();
    /**
     * Handler created on the fragment's thread. It replays an alias registration when a retry
     * scheduled in event() comes due.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The alias to set arrives as the message object, the value alias held when the
                // retry was queued.
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(App.getContext(), 0, (String) msg.obj);
                    break;

                default:
            }
        }
    };
    /**
     * Called for each HomeEleGradeEvent. Its body is empty, so the event has no visible effect
     * here.
     */
    private void changeEle() {
    }
}
