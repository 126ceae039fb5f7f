/*
 * Builds the "My" tab, where presenter requests for profile, grade and textbook data come back
 * through the HomeMyView callbacks, which fill the bound views and write SharedObj flags. A
 * refresh can start from pull-to-refresh, from an RxBus HomeMyEvent or from a 10021 result code.
 * Each one goes through flush() into loadData(true). Row taps in jump open activities or ARouter
 * paths, and some of them depend on state the callbacks stored: homeMy, bookInfo and mFlowerUrl.
 * initEvent creates the EventBus registration and the Rx subscription, and onDestroy releases
 * both.
 */
package com.belvitro.chinesestudy.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment;
import com.belvitro.chinesestudy.booknew.BookNewActivity;
import com.belvitro.chinesestudy.model.GradeInfo;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;
import com.belvitro.chinesestudy.my.change.teacher.ChangeTeacherActivity;
import com.belvitro.chinesestudy.my.feedback.FeedBackActivity;
import com.belvitro.chinesestudy.my.mouchsign.MouchSignActivity;
import com.belvitro.chinesestudy.my.myaddress.MyAddressActivity;
import com.belvitro.chinesestudy.my.myclass.MyClassActivity;
import com.belvitro.chinesestudy.my.myinfo.MyInfoActivity;
import com.belvitro.chinesestudy.my.mylevel.MyLevelActivity;
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.my.myperformance.MyPerformanceActivity;
import com.belvitro.chinesestudy.my.mypunch.MyPunchActivity;
import com.belvitro.chinesestudy.my.mysyllabus.MySyllabusActivity;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.scheme.SchemeListActivity;
import com.belvitro.chinesestudy.store.GoldFruitStoreActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "My" tab. It shows the profile from HomeMy and opens a screen for each row. It also follows
 * sticky EventBean flags on EventBus and HomeMyEvent on RxBus.
 */
public class HomeMyFragment extends BaseHomeFragment<LinearLayout, HomeMy, HomeMyView, HomeMyPresenter> implements HomeMyView {

    @BindView(R.id.fragment_my_iv_icon)
    ImageView iv_icon;
    @BindView(R.id.fragment_my_tv_name)
    TextView tv_name;
    @BindView(R.id.fragment_my_iv_sex)
    ImageView iv_sex;
    /**
     * Crown badge, shown or hidden from SharedObj.isVip in setData rather than from the HomeMy
     * payload.
     */
    @BindView(R.id.fragment_my_v)
    ImageView iv_v;
    @BindView(R.id.fragment_my_tv_level)
    TextView tv_level;
    @BindView(R.id.fragment_my_tv_school)
    TextView tv_school;
    @BindView(R.id.fragment_my_tv_class)
    TextView tv_class;
    @BindView(R.id.fragment_my_ll_grade)
    LinearLayout ll_grade;
    @BindView(R.id.fragment_my_tv_bookname)
    TextView tv_book;
    @BindView(R.id.fragment_my_ll_book)
    LinearLayout ll_book;
    @BindView(R.id.fragment_my_ll_syllabus)
    LinearLayout ll_syllabus;
    @BindView(R.id.fragment_my_ll_msg)
    RelativeLayout ll_msg;
    @BindView(R.id.linear_hot_line)
    LinearLayout linearHotLine;
    @BindView(R.id.fragment_my_ll_vip)
    LinearLayout fragment_my_ll_vip;

    @BindView(R.id.fragment_my_ll_store)
    LinearLayout ll_store;
    /**
     * Sign row, whose visibility is written from four places: the stored flag in initEvent, the
     * is_sign value in setData, result code 10201, and the sticky is_sign/is_sign_no events.
     */
    @BindView(R.id.activity_setting_ll_sign)
    LinearLayout ll_sign;

    /**
     * Label on the store row, filled with "近期上线" only while the store is switched off by
     * shopstatus "0".
     */
    @BindView(R.id.tv_store_tips)
    TextView tvStoreTips;
    @BindView(R.id.fragment_my_ll_level)
    LinearLayout ll_level;
    @BindView(R.id.fragment_my_ll_address)
    LinearLayout ll_address;

    @BindView(R.id.fragment_my_ll_punch)
    LinearLayout ll_punch;

    @BindView(R.id.fragment_my_ll_xieyi)
    LinearLayout fragment_my_ll_xieyi;
    /**
     * Row shown only when setData stored a gold-fruit address in mFlowerUrl.
     */
    @BindView(R.id.fragment_my_ll_locus)
    LinearLayout ll_locus;
    /**
     * This field has the same name as the flush() method; `flush.` reaches the refresh layout,
     * while `flush()` reloads data.
     */
    @BindView(R.id.fragment_my_srlml_flush)
    SwipeRefreshLoadMoreLayout flush;
    /**
     * Last profile passed to setData; jump reads its class name to decide between the join-class
     * dialog and the class screen.
     */
    private HomeMy homeMy;
    /**
     * Path relative to BaseApiClient.getBaseUrl(); it is null whenever goldfruitstatus is not "1",
     * so the locus tap does nothing.
     */
    private String mFlowerUrl;


    @Override
    public HomeMyPresenter createPresenter() {
        return new HomeMyPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my;
    }

    /**
     * Opens the profile editor with request code 0; onActivityResult looks only at the result
     * code, so a 10021 from that screen also reloads the tab.
     */
    @OnClick(R.id.fragment_my_rl_info)

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_rl_info:    //个人信息
                startActivityForResult(new Intent(mContext, MyInfoActivity.class), 0);
                break;
        }
    }

    /**
     * Dispatches every other row tap by view id; ids without a case fall into the empty default.
     */
    @OnClick({R.id.fragment_my_tv_class, R.id.fragment_my_ll_grade, R.id.fragment_my_ll_book,
            R.id.fragment_my_ll_syllabus, R.id.fragment_my_ll_locus, R.id.fragment_my_ll_msg, R.id.my_hotline,
            R.id.fragment_my_ll_feedback, R.id.fragment_my_ll_vip,
            R.id.fragment_my_ll_contribution, R.id.fragment_my_ll_collections, R.id.activity_setting_ll_sign
            , R.id.fragment_my_ll_level, R.id.fragment_my_ll_question, R.id.fragment_my_ll_xieyi, R.id.fragment_my_ll_store, R.id.fragment_my_ll_punch, R.id.fragment_my_ll_activity, R.id.fragment_my_ll_post
            , R.id.fragment_my_ll_address})
    public void jump(View v) {
        switch (v.getId()) {
            case R.id.fragment_my_ll_activity:
                startActivity(new Intent(mContext, SchemeListActivity.class));
                break;
            case R.id.fragment_my_tv_class:   //班级信息
                MobclickAgent.onEvent(mContext, "wd_xxbj");
                // An empty class name means the user has no class, so a dialog offers to join one
                // instead of opening MyClassActivity.
                if (StringUtils.isEmpty(homeMy.getU_gcname())) {
                    TipDialog dialog = new TipDialog(mContext, R.style.dialog_notitle4, "加入班级", "取消");
                    dialog.show();
                    dialog.hideTitle();
                    dialog.setTip("您还没有任何班级");
                    dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            // Joining a class reuses ChangeTeacherActivity, titled through the
                            // "title" extra.
                            Intent intent = new Intent(mContext, ChangeTeacherActivity.class);
                            intent.putExtra("title", "加入班级");
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } else {
                    startActivity(new Intent(mContext, MyClassActivity.class));
                }
                break;
            case R.id.fragment_my_ll_post:
                ARouter.getInstance().build("/main/webview").withString("web_url", Constants.Url.PUBLIC_POST).navigation();
                break;
            case R.id.fragment_my_ll_grade:   //成绩单
                startActivity(new Intent(mContext, MyPerformanceActivity.class));
                break;
            case R.id.fragment_my_ll_book:    //教材
                // bookInfo is only set once setBookInfo has run; until then the tap shows a toast
                // and asks the presenter for the book again, so the user has to tap a second time.
                if (bookInfo != null) {
                    Intent intent = new Intent(mContext, BookNewActivity.class);
                    // 10021 is also the result code that onActivityResult treats as "reload", so a
                    // textbook change made on this screen refreshes the tab when the user comes
                    // back.
                    intent.putExtra("type_book", 10021);
                    intent.putExtra("m_type", bookInfo.getM_type());
                    intent.putExtra("m_class", bookInfo.getM_class());
                    intent.putExtra("status", bookInfo.getStatus());
                    intent.putExtra("title", "设置教材");
                    intent.putExtra("m_eid", bookInfo.getM_eid());
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtil.show("暂无教材信息,请重试");
                    presenter.getMyBook(true);
                }
                break;
            case R.id.fragment_my_ll_syllabus:  //课程表
                startActivity(new Intent(mContext, MySyllabusActivity.class));
                break;
            case R.id.fragment_my_ll_msg:   //消息
                startActivity(new Intent(mContext, MyMessageActivity.class));
                break;
            case R.id.fragment_my_ll_xieyi:
                ARouter.getInstance().build("/main/webview").withString("web_title", "用户协议及隐私等条款").withString("web_url", Constants.Url.ADREEMENTHTTP).navigation();
                break;
            case R.id.fragment_my_ll_feedback://意见反馈
                MobclickAgent.onEvent(mContext, "wd_yjfk");
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.fragment_my_ll_locus:
                if (!StringUtils.isEmpty(mFlowerUrl)) {
                    // The web page gets the full URL (base URL plus stored path) and a share
                    // button.
                    ARouter.getInstance().build("/main/webview").withString("web_url", BaseApiClient.getBaseUrl() + mFlowerUrl).withBoolean("showShare", true).navigation();
                }
                break;
            case R.id.my_hotline:  //热线电话
                // startActivity throws ActivityNotFoundException when no app handles ACTION_DIAL;
                // the empty catch makes the tap do nothing in that case.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.fragment_my_ll_vip://开通会员
                MobclickAgent.onEvent(mContext, "wd_kthy");
                startActivity(new Intent(getActivity(), NewPayActivity.class));
                break;
            case R.id.fragment_my_ll_store:
                startActivity(new Intent(mContext, GoldFruitStoreActivity.class));
                break;
            case R.id.activity_setting_ll_sign:
                // Request code 1 is not checked in onActivityResult; result code 10201 from this
                // screen hides the sign row.
                startActivityForResult(new Intent(getContext(), MouchSignActivity.class), 1);
                break;
            case R.id.fragment_my_ll_level:
                startActivity(new Intent(mContext, MyLevelActivity.class));
                break;
            case R.id.fragment_my_ll_contribution:  //我的投稿
                MobclickAgent.onEvent(mContext, "wd_wdtg");
                ARouter.getInstance().build("/article/usercontribute").navigation();
                break;

            case R.id.fragment_my_ll_collections://我的收藏
                MobclickAgent.onEvent(mContext, "wd_wdsc");
                ARouter.getInstance().build("/article/usercollect").navigation();
                break;
            case R.id.fragment_my_ll_question:  //我的提问
                ARouter.getInstance().build("/questions/myask/myask").navigation();
                break;
            case R.id.fragment_my_ll_address:
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.fragment_my_ll_punch:
                startActivity(new Intent(mContext, MyPunchActivity.class));
                break;
            default:
                break;


        }
    }

    /**
     * Textbook settings from setBookInfo, used to fill the extras when the textbook screen is
     * opened.
     */
    private BookInfo bookInfo;

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registered here and unregistered in onDestroy. The subscription is sticky, so the last
        // EventBean posted is delivered as soon as this runs.
        EventBus.getDefault().register(this);
        // Shows the stored sign flag first, so the row is right before setData brings the server's
        // value.
        if (SharedObj.isSign(getContext())) {
            ll_sign.setVisibility(View.VISIBLE);
        } else {
            ll_sign.setVisibility(View.GONE);
        }
        tv_school.setFocusable(true);
        // Any HomeMyEvent posted on RxBus reloads the whole tab; errors are ignored.
        subscriber = new RxSubscriber<HomeMyEvent>() {
            @Override
            public void _onNext(HomeMyEvent t) {
                flush();
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        RxBus.getInstance().toObserverable(HomeMyEvent.class).subscribe(subscriber);
        flush.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed right after the reload is started, without waiting for its
                // results.
                flush();
                stopFlush();
            }
        });

        // The hotline row is hidden when CommonUtil.isFromThridApp() returns true.
        if (CommonUtil.isFromThridApp()) {
            linearHotLine.setVisibility(View.GONE);
        } else {
            linearHotLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Starts two requests at once; setData and setGrade handle their results independently, so
        // they may arrive in either order.
        presenter.getHomeInfo(pullToRefresh);
        presenter.getGradeInfo();
    }

    @Override
    public void setData(HomeMy o) {
        homeMy = o;
        // Saves the server's sign flag in SharedObj so the next initEvent starts with the same row
        // state.
        if (o.isIs_sign()) {
            SharedObj.setIsSign(mContext, true);
            ll_sign.setVisibility(View.VISIBLE);
        } else {
            SharedObj.setIsSign(mContext, false);
            ll_sign.setVisibility(View.GONE);
        }
        tv_name.setText(o.getU_realname());
        // The level is shown with an "lv_" prefix, so level 3 appears as "lv_3".
        tv_level.setText("lv_" + o.getU_level());
        Glide.with(mContext).load(o.getU_headerimg())
                .transform(new GlideCircleTransform(mContext))
                .into(iv_icon);
        SharedObj.setUserImg(mContext, o.getU_headerimg());
        if (SharedObj.isVip(mContext)) {
            iv_v.setVisibility(View.VISIBLE);
        } else {
            iv_v.setVisibility(View.GONE);
        }
        // u_school keeps the "暂无学校" fallback, and setGrade later uses it in its comparison key.
        u_school = o.getU_school();
        if (StringUtils.isEmpty(u_school)) {
            u_school = "暂无学校";
        }
        tv_school.setText(u_school);
        if (StringUtils.isEmpty(o.getU_gcname())) {
            tv_class.setText("暂无班级");
        } else {
            tv_class.setText(o.getU_gcname());
        }
        // Only "1" selects the boy icon; any other value, null included, shows the girl icon.
        if ("1".equals(o.getU_sex())) {
            Glide.with(mContext).load(R.mipmap.boy).into(iv_sex);
        } else {
            Glide.with(mContext).load(R.mipmap.girl).into(iv_sex);
        }
        if ("0".equals(o.getShopstatus())) {
            ll_store.setClickable(false);
            tvStoreTips.setText("近期上线");
            tvStoreTips.setVisibility(View.VISIBLE);
        } else {
            ll_store.setClickable(true);
            // INVISIBLE rather than GONE keeps the label's space in the layout when the store is
            // on.
            tvStoreTips.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(o.getGoldfruitstatus())) {
            mFlowerUrl = o.getGoldfruitaddress();
            ll_locus.setVisibility(View.VISIBLE);
        } else {
            mFlowerUrl = null;
            ll_locus.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopFlush() {
        flush.refreshComplete();
    }

    @Override
    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        if (bookInfo != null) {
            // Joins edition, class name and type name with single spaces for the textbook row.
            tv_book.setText(bookInfo.getE_name() + " " + bookInfo.getM_classname() + " " + bookInfo.getM_typename());
            // m_class is read as a number, and grades up to 6 count as elementary: "6" sets the
            // flag true, while "7" sets it false.
            int grade = Integer.parseInt(bookInfo.getM_class());
            if (grade <= 6) {
                SharedObj.setEleGrade(mContext, true);

            } else {
                SharedObj.setEleGrade(mContext, false);
            }
            // Posted whichever way the flag was set, but only when bookInfo is non-null.
            RxBus.getInstance().post(new HomeEleGradeEvent());
        }
    }

    @Override
    public void setGrade(GradeInfo info) {
        // Acts only when school plus class name differs from the stored key; with school "A" and
        // class "3", the stored key "A3" means nothing is done, and any other stored value leads
        // to an update.
        if (!(u_school + info.getU_gcname()).equals(SharedObj.getgradeName(mContext))) {
            SharedObj.setgradeName(mContext, u_school + info.getU_gcname());
            tv_class.setText(info.getU_gcname());
            if ("1".equals(info.getU_gradetype())) {
                // The elementary flag is written only when its stored value differs from gradetype
                // ("1" means elementary).
                if (!SharedObj.isElementary(mContext)) {
                    SharedObj.setElementary(mContext, true);
                }
            } else {
                if (SharedObj.isElementary(mContext)) {
                    SharedObj.setElementary(mContext, false);
                }
            }
            // HomeWorkNewEvent is posted only when the class key changed.
            RxBus.getInstance().post(new HomeWorkNewEvent());
        }
    }

    public void flush() {
        // Always passes pullToRefresh true, whether called from RxBus, pull-to-refresh or
        // onActivityResult.
        loadData(true);
    }

    private RxSubscriber<HomeMyEvent> subscriber;
    private String u_school;


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // subscriber is null if initEvent never ran, so the check avoids calling unsubscribe on
        // nothing.
        if (subscriber != null)
            subscriber.unsubscribe();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches only on resultCode and ignores requestCode: 10021 reloads the tab, 10201 hides
        // the sign row, and any other code does nothing.
        if (resultCode == 10021) {
            flush();
        } else if (resultCode == 10201) {
            ll_sign.setVisibility(View.GONE);
        }
    }

    /**
     * Public hook to refetch grade data; presenter is null before it has been created, so the call
     * is skipped until then.
     */
    public void setGrade() {
        if (presenter != null) {
            presenter.getGradeInfo();
        }
    }


    /**
     * Sticky delivery means the last EventBean posted before registration is handled straight away
     * on the main thread; flags other than these four change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBean bean) {
        if (bean.getFlag().equals("novip")) {
            fragment_my_ll_vip.setVisibility(View.VISIBLE);
        } else if (bean.getFlag().equals("vip")) {
            fragment_my_ll_vip.setVisibility(View.GONE);
        } else if (bean.getFlag().equals("is_sign")) {
            ll_sign.setVisibility(View.VISIBLE);
        } else if (bean.getFlag().equals("is_sign_no")) {
            ll_sign.setVisibility(View.GONE);
        }
    }
}
