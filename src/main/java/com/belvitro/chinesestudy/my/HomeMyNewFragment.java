/*
 * Builds the user's profile page. loadData asks the presenter for home and grade info, and the
 * HomeMyView methods setData, setGrade and setBookInfo take those results. They fill the header,
 * show or hide entries and mirror flags into SharedObj for other screens. jump sends each tapped
 * row to an activity or an ARouter path, logging a Umeng event for some rows. initEvent registers
 * with EventBus and subscribes to HomeMyEvent on RxBus so that each such event reloads the data,
 * and onDestroy releases both. The class-row tap reads homeMy, so setData has to have run before
 * it.
 */
package com.belvitro.chinesestudy.my;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.Constants;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeEleGradeEvent;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment;
import com.belvitro.chinesestudy.invite.InviteActivity;
import com.belvitro.chinesestudy.model.GradeInfo;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;
import com.belvitro.chinesestudy.my.change.newfeedback.NewFeedBackActivity;
import com.belvitro.chinesestudy.my.change.teacher.ChangeTeacherActivity;
import com.belvitro.chinesestudy.my.myclass.MyClassActivity;
import com.belvitro.chinesestudy.my.myinfo.MyInfoActivity;
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.my.myperformance.MyPerformanceActivity;
import com.belvitro.chinesestudy.my.setting.PrivacyPolicyActivity;
import com.belvitro.chinesestudy.my.setting.SettingActivity;
import com.belvitro.chinesestudy.scheme.SchemeListActivity;
import com.belvitro.chinesestudy.store.GoldFruitStoreActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.homework.testlist.TestListActivity;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 我的
 */
public class HomeMyNewFragment extends BaseHomeFragment<RelativeLayout, HomeMy,HomeMyView, HomeMyPresenter> implements HomeMyView {


    @BindView(R.id.fragment_my_iv_icon)
    ImageView iv_icon;
    @BindView(R.id.fragment_my_v)
    ImageView iv_v;
    @BindView(R.id.fragment_my_tv_name)
    TextView tv_name;
    @BindView(R.id.fragment_my_tv_school)
    TextView tv_school;
    @BindView(R.id.fragment_my_tv_class)
    TextView tv_class;
    @BindView(R.id.fragment_my_ll_syllabus)
    RelativeLayout ll_syllabus;
    @BindView(R.id.fragment_my_ll_book)
    RelativeLayout ll_book;
    @BindView(R.id.fragment_my_ll_paper)
    RelativeLayout fragment_my_ll_paper;
    @BindView(R.id.fragment_my_ll_msg)
    RelativeLayout ll_msg;
    @BindView(R.id.fragment_my_ll_locus)
    RelativeLayout ll_locus;
    /**
     * Relative page path for the locus row, set by setData only when goldfruitstatus is "1" and
     * cleared to null otherwise; the tap handler prefixes it with the API base URL.
     */
    private String mFlowerUrl;
    @BindView(R.id.fragment_my_ll_xieyi)
    RelativeLayout fragment_my_ll_xieyi;
    @BindView(R.id.fragment_my_ll_yaoqing)
    RelativeLayout fragment_my_ll_yaoqing;
    @BindView(R.id.fragment_my_ll_feedback)
    ImageView fragment_my_ll_feedback;
    @BindView(R.id.fragment_new_my_image_vip_go)
    ImageView fragment_new_my_image_vip_go;
    @BindView(R.id.fragment_new_my_vip)
    RelativeLayout fragment_new_my_vip;
    /**
     * Raw screen coordinates at ACTION_DOWN, compared on ACTION_UP to tell a drag of the feedback
     * button from a tap.
     */
    private float downX;
    private float downY;
    /**
     * View-local coordinates at ACTION_DOWN, used as the reference point for each ACTION_MOVE
     * delta.
     */
    private float moveX;
    private float moveY;

    @BindView(R.id.fragment_my_ll_grade)
    RelativeLayout  ll_grade;

    /**
     * Kept in a field so onDestroy can unsubscribe it from RxBus.
     */
    private RxSubscriber<HomeMyEvent> subscriber;
    private BookInfo bookInfo;
    /**
     * School text as shown, with the placeholder substituted when empty; setGrade prefixes it to
     * the class name to build the stored key it compares.
     */
    private String u_school;
    /**
     * Last profile passed to setData; the class-row branch of jump reads its class name.
     */
    private HomeMy homeMy;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_my;
    }

    @Override
    protected void setAdd() {

    }

    @Override
    protected void setRemove() {

    }

    @Override
    public HomeMyPresenter createPresenter() {
        return new HomeMyPresenter();
    }

    /**
     * The avatar opens the profile editor with request code 0; onActivityResult reloads the page
     * when that screen returns result code 10021.
     */
    @OnClick(R.id.fragment_my_iv_icon)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_iv_icon:
                startActivityForResult(new Intent(mContext, MyInfoActivity.class), 0);
                break;
            default:
                break;
        }
    }

    /**
     * One handler for every listed row; ids outside the switch fall through and do nothing.
     */
    @OnClick({R.id.fragment_new_my_text_change_class,
            R.id.fragment_my_tv_class, R.id.fragment_new_my_image_setting,
            R.id.fragment_my_ll_course, R.id.fragment_my_ll_collections,
            R.id.fragment_my_ll_paper, R.id.fragment_my_ll_grade,
            R.id.fragment_my_ll_book, R.id.fragment_my_ll_syllabus,
            R.id.fragment_my_ll_msg, R.id.fragment_my_ll_contribution,
            R.id.fragment_my_ll_locus, R.id.fragment_my_ll_xieyi,
            R.id.fragment_my_ll_yaoqing, R.id.my_hotline,
            R.id.fragment_my_ll_feedback, R.id.fragment_new_my_image_vip_go
    , R.id.fragment_my_ll_welfare,R.id.fragment_my_ll_activity,R.id.fragment_my_ll_userxieyi})
    public void jump(View v) {
        switch (v.getId()) {
            case R.id.fragment_new_my_text_change_class:
            case R.id.fragment_my_tv_class: // 班级
                MobclickAgent.onEvent(mContext,"wd_xxbj");
                // An empty class name means the user has no class. A dialog then offers to join
                // one, and its first button opens ChangeTeacherActivity titled for joining before
                // dismissing itself; otherwise the class list opens directly.
                if(StringUtils.isEmpty(homeMy.getU_gcname())){
                    TipDialog dialog = new TipDialog(mContext, R.style.dialog_notitle4, "加入班级", "取消");
                    dialog.show();
                    dialog.hideTitle();
                    dialog.setTip("您还没有任何班级");
                    dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            Intent intent = new Intent(mContext, ChangeTeacherActivity.class);
                            intent.putExtra("title","加入班级");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }else{
                    startActivity(new Intent(mContext, MyClassActivity.class));
                }
                break;
            case R.id.fragment_my_ll_course:
                ARouter.getInstance()
                        .build("/shopping/order/main/userorder")
                        .withString("string", "fuli")
                        .navigation();
                break;
            case R.id.fragment_my_ll_locus:
                // With no URL, the tap is ignored; with path "p/x" the web view loads
                // BaseApiClient.getBaseUrl() + "p/x" with sharing enabled.
                if (!StringUtils.isEmpty(mFlowerUrl)) {
                    ARouter.getInstance()
                            .build("/main/webview")
                            .withString("web_url", BaseApiClient.getBaseUrl() + mFlowerUrl)
                            .withBoolean("showShare",true)
                            .navigation();
                }
                break;
            case R.id.fragment_my_ll_contribution:  //我的投稿
                MobclickAgent.onEvent(mContext,"wd_wdtg");
                ARouter.getInstance()
                        .build("/article/usercontribute")
                        .navigation();
                break;
            case R.id.fragment_my_ll_collections:  // 我的收藏
                MobclickAgent.onEvent(mContext,"wd_wdsc");
                ARouter.getInstance()
                        .build("/article/usercollect")
                        .navigation();
                break;
            case R.id.fragment_my_ll_paper: // 在线做题
                MobclickAgent.onEvent(mContext,"wd_zj");
                // my_type "0" is the mode flag the test list receives for this entry.
                Intent kp = new Intent(getContext(), TestListActivity.class);
                kp.putExtra("my_type","0");
                startActivity(kp);
                break;
            case R.id.fragment_my_ll_grade: //我的表现
                startActivity(new Intent(mContext, MyPerformanceActivity.class));
                break;
            case R.id.fragment_my_ll_book:  // 给我家长看
                MobclickAgent.onEvent(mContext,"wd_bg");
                ARouter.getInstance()
                        .build("/main/webview")
                        .withString("web_title", "学情分析")
                        .withString("web_url", Constants.Url.REPORT)
                        .withBoolean("leaning", true)
                        .navigation();
                break;
			case R.id.fragment_my_ll_syllabus:
                startActivity(new Intent(mContext, GoldFruitStoreActivity.class));
                break;
            case R.id.fragment_my_ll_msg: // 我的消息
                startActivity(new Intent(mContext, MyMessageActivity.class));
                break;
            case R.id.fragment_my_ll_activity://活动
                MobclickAgent.onEvent(mContext,"wd_hd");
                startActivity(new Intent(mContext, SchemeListActivity.class));
                break;
            case R.id.fragment_my_ll_xieyi: // 隐私政策
                startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                break;
            case R.id.fragment_my_ll_userxieyi: // 用户服务协议
                ARouter.getInstance()
                        .build("/main/webview")
                        .withString("web_title", "用户服务协议")
                        .withString("web_url", Constants.Url.USERHTTP)
                        .navigation();
                break;
            case R.id.fragment_my_ll_yaoqing:
                MobclickAgent.onEvent(mContext,"wd_yq");
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.fragment_my_ll_welfare:
                ARouter.getInstance()
                        .build("/main/webview")
                        .withString("web_title", "每日福利")
                        .withString("web_url", Constants.Url.WELFARE)
                        .navigation();
                break;
            case R.id.my_hotline: // 客服
                // The dial intent can fail when no app handles ACTION_DIAL, so any exception is
                // swallowed and the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                } catch (Exception e) {
                    // 无法拨号时忽略
                }
                break;
            case R.id.fragment_my_ll_feedback: // 意见反馈
                MobclickAgent.onEvent(mContext,"wd_yjfk");
                startActivity(new Intent(mContext, NewFeedBackActivity.class));
                break;
            case R.id.fragment_new_my_image_setting://设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.fragment_new_my_image_vip_go:
                MobclickAgent.onEvent(mContext,"wd_kt");
                Intent payIntent = new Intent(mContext, TotalPayActivity.class);
                // Passes this fragment's fully qualified class name under class_type to the pay
                // screen.
                payIntent.putExtra("class_type",getClass().getName());
                startActivity(payIntent);
                break;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        tv_school.setFocusable(true);
        subscriber = new RxSubscriber<HomeMyEvent>() {

            @Override
            public void _onNext(HomeMyEvent homeMyEvent) {
                flush();
            }

            @Override
            public void _onError(Throwable e, String errorMessage) {

            }
        };
        // Each HomeMyEvent posted on RxBus calls flush, which reloads home and grade info.
        RxBus.getInstance().toObserverable(HomeMyEvent.class).subscribe(subscriber);

    }

    @Override
    public void setData(final HomeMy homeMy) {
        this.homeMy = homeMy;
        // A stored "isqudao" of "1" hides the VIP card; a missing value reads as null and shows
        // it.
        if("1".equals(SharedObj.getString(mContext,"isqudao",null))){
            fragment_new_my_vip.setVisibility(View.GONE);
        }else{
            fragment_new_my_vip.setVisibility(View.VISIBLE);
        }
        // Mirrors the server's sign-in flag into SharedObj so other screens can read it without
        // this object.
        if (homeMy.isIs_sign()) {
            SharedObj.setIsSign(mContext, true);
        } else {
            SharedObj.setIsSign(mContext, false);
        }
        SharedObj.saveString(mContext, "uid", homeMy.getU_id());
        tv_name.setText(homeMy.getU_realname());

        // Loads the avatar cropped to a circle and stores the same URL in SharedObj.
        Glide.with(mContext).load(homeMy.getU_headerimg()).transform(new GlideCircleTransform(mContext)).into(iv_icon);
        SharedObj.setUserImg(mContext, homeMy.getU_headerimg());
        // VIP state comes from SharedObj, not from homeMy; it picks the badge visibility and
        // whether the button shows the renew or the open image.
        if (SharedObj.isVip(mContext)) {
            iv_v.setVisibility(View.VISIBLE);
            fragment_new_my_image_vip_go.setBackgroundResource(R.mipmap.icon_lijixufei);
        } else {
            iv_v.setVisibility(View.GONE);
            fragment_new_my_image_vip_go.setBackgroundResource(R.mipmap.btn_my_lijikaitong);
        }
        u_school = homeMy.getU_school();

        // Empty school becomes the placeholder text, and that text also becomes part of the key
        // setGrade builds.
        if (StringUtils.isEmpty(u_school)) {
            u_school = "暂无学校";
        }
        tv_school.setText(u_school);
        if (StringUtils.isEmpty(homeMy.getU_gcname())) {
            tv_class.setText("暂无班级");
        } else {
            tv_class.setText(homeMy.getU_gcname());
        }

        // The store row uses INVISIBLE, keeping its layout space, while the locus row below uses
        // GONE and collapses.
        if ("1".equals(homeMy.getShopstatus())) {
            ll_syllabus.setVisibility(View.VISIBLE);
        } else {
            ll_syllabus.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(homeMy.getGoldfruitstatus())) {
            mFlowerUrl = homeMy.getGoldfruitaddress();
            ll_locus.setVisibility(View.VISIBLE);
        } else {
            mFlowerUrl = null;
            ll_locus.setVisibility(View.GONE);
        }

        // Each setData call installs a new listener, replacing the previous one, so the feedback
        // button can be dragged around the screen.
        fragment_my_ll_feedback.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        moveX = event.getX();
                        downX = event.getRawX();
                        downY = event.getRawY();
                        moveY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The target translation is the current translation plus the finger's move
                        // in view coordinates; with translationX 20, a press at x 30 and a move to
                        // x 45 give left = 35.
                        float left = fragment_my_ll_feedback.getTranslationX() + (event.getX() - moveX); // 手指移动的时候计算控件将要移动到的位置
                        float top = fragment_my_ll_feedback.getTranslationY() + (event.getY() - moveY);
                        // 判断是否超出屏幕

                        if (fragment_my_ll_feedback.getX() < 0 && (event.getX() - moveX) < 0 || (fragment_my_ll_feedback.getX() + fragment_my_ll_feedback.getWidth()) > (AutoLayoutConifg.getInstance().getScreenWidth()) && (event.getX() - moveX) > 0 || (fragment_my_ll_feedback.getY() < 0 && (event.getY() - moveY) < 0)) {
                        } else {
                            // Moves that push further past the left, right or top edge are dropped
                            // above; here the bottom limit is screen height minus status and
                            // virtual bar heights, e.g. 1920 − 60 − 120 = 1740, so a button whose
                            // bottom is below 1740 can't move further down.
                            int ScreenH = ScreenUtils.getScreenSize(mContext, true)[1] - StatusBarUtil.getStatusBarHeight(mContext) - StatusBarNavigationBarUtils.getVirtualBarHeigh(mContext);
                            if ((fragment_my_ll_feedback.getY() + fragment_my_ll_feedback.getHeight()) > ScreenH && (event.getY() - moveY) > 0) {
                            } else {
                                fragment_my_ll_feedback.setTranslationX(left);
                                fragment_my_ll_feedback.setTranslationY(top);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A total travel over 100 px on either axis returns true, consuming the up
                        // event so no click fires after a drag; shorter travel returns false and
                        // the tap reaches jump, which opens feedback.
                        if (Math.abs(event.getRawX() - downX) > 100 || Math.abs(event.getRawY() - downY) > 100) {
                            return true;
                        } else {
                            return false;
                        }
                }
                return false;
            }
        });
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // Both requests go out together; pullToRefresh is passed only to the home info call.
        presenter.getHomeInfo(pullToRefresh);
        presenter.getGradeInfo();
    }


    @Override
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        if (bookInfo != null) {
            // m_class must be a numeric string, since parseInt throws otherwise; "5" sets the
            // elementary-grade flag to true and "7" sets it to false. A null bookInfo changes
            // nothing and posts no event.
            if (Integer.parseInt(bookInfo.getM_class()) <= 6) {
                SharedObj.setEleGrade(mContext, true);
            } else {
                SharedObj.setEleGrade(mContext, false);
            }
            // Lets listeners re-read the flag that was just written.
            RxBus.getInstance().post(new HomeEleGradeEvent());
        }
    }

    /**
     * Acts only when school + class name differs from the stored key, so a repeat of the same
     * grade posts nothing. On a change it saves the key, updates the class label, syncs the
     * elementary flag and posts HomeWorkNewEvent.
     */
    @Override
    public void setGrade(GradeInfo gradeInfo) {

        //设置修改头信息
        if (!(u_school + gradeInfo.getU_gcname()).equals(SharedObj.getgradeName(mContext))) {
            SharedObj.setgradeName(mContext, (u_school + gradeInfo.getU_gcname()));
            tv_class.setText(gradeInfo.getU_gcname());
            // Grade type "1" means elementary; the flag is written only when its stored value
            // differs.
            if ("1".equals(gradeInfo.getU_gradetype())) {
                if (!SharedObj.isElementary(mContext))
                    SharedObj.setElementary(mContext, true);
            } else {
                if (SharedObj.isElementary(mContext))
                    SharedObj.setElementary(mContext, false);
            }
            RxBus.getInstance().post(new HomeWorkNewEvent());
        }
    }

    //刷新
    public void flush() {
        // Reloads as a pull-to-refresh; called from the RxBus subscriber and from
        // onActivityResult.
        loadData(true);
    }

    @Override
    public void stopFlush() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // subscriber is created in initEvent, so it is null if onDestroy runs first.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 10021 triggers a reload; the request code is not checked.
        if (resultCode == 10021) {
            flush();
        }
    }

    /**
     * Refreshes grade info alone; skips the request while presenter is still null.
     */
    public void setGrade() {
        if (presenter != null)
            presenter.getGradeInfo();
    }

    /**
     * Being sticky, the last posted EventBean is delivered as soon as initEvent registers, on the
     * main thread. Every branch is currently empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(EventBean event) {
        if (event.getFlag().equals("novip")) {

        } else if (event.getFlag().equals("vip")) {

        } else if (event.getFlag().equals("is_sign")) {

        } else if (event.getFlag().equals("is_sign_no")) {

        }
    }


}
