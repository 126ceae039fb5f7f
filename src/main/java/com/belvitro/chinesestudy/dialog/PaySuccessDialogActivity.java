/*
 * Screen shown after a payment that collects the buyer's grade, semester and mailing address and
 * submits them with the payment's trade number. onCreate inflates and binds the layout, then init
 * reads the intent extras, fills in the default address and wires the keyboard handling. Picker
 * dialogs and the address screen report back through EventBus events that update the fields. The
 * submit button checks the fields and calls commitUserInfo. EventBus registration in init and the
 * pending request are both released in onDestroy.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.dialog.GradeDialogFragment;
import com.belvitro.base.dialog.SemesterDialogFragment;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.evententity.GradeEvent;
import com.belvitro.base.evententity.SemesterEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SoftKeyboardStateHelper;
import com.belvitro.base.widget.TextEditTextView;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.questions.dialog.QuestionTipDialog;
import com.belvitro.shopping.address.AddressActivity;
import com.belvitro.shopping.address.AddressBean;
import com.belvitro.shopping.address.EventAddressBean;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reachable through ARouter by this path; callers pass a "vip_trade_no" string and an optional
 * serializable "address" list as extras.
 */
@Route(path = "/app/dialog/paysuccessdialog")
public class PaySuccessDialogActivity extends FragmentActivity {

    /**
     * Both are set to this in onCreate; mContext is what the soft-input helpers and the exit
     * dialog receive.
     */
    protected Activity mActivity;
    protected Context mContext;

    @BindView(R.id.relative_head)
    AutoRelativeLayout relativeHead;
    @BindView(R.id.tv_select_grade)
    TextView tvSelectGrade;
    @BindView(R.id.tv_select_semester)
    TextView tvSelectSemester;
    @BindView(R.id.et_user_name)
    TextEditTextView etUserName;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    /**
     * The real input for the detail address lives in the bottom bar; on send its text is copied
     * into etDetailArea, which only displays it.
     */
    @BindView(R.id.questions_info_et_box)
    EditText questions_info_et_box;
    @BindView(R.id.et_phone_num)
    TextEditTextView etPhoneNum;
    @BindView(R.id.et_detail_area)
    TextView etDetailArea;
    @BindView(R.id.frame_user_name)
    FrameLayout frameUserName;
    @BindView(R.id.frame_detail_area)
    FrameLayout frameDetailArea;
    @BindView(R.id.frame_phone_num)
    FrameLayout framePhoneNum;
    @BindView(R.id.relative_content)
    AutoLinearLayout relativeContent;
    @BindView(R.id.tv_tip_button)
    AutoLinearLayout tvTipButton;
    @BindView(R.id.tv_tip_first)
    TextView tvTipFirst;
    @BindView(R.id.tv_tip_second)
    TextView tvTipSecond;

    /**
     * Bottom input bar for the detail address: shown when the detail field is tapped, hidden on
     * send or when the keyboard closes.
     */
    @BindView(R.id.questions_info_di_pinglun)
    RelativeLayout questions_info_di_pinglun;

    /**
     * The "no address" and "has address" panels are toggled as a pair so exactly one is visible.
     */
    @BindView(R.id.confirm_layout_address_no)
    ConstraintLayout confirm_layout_address_no;
    @BindView(R.id.confirm_layout_address_yes)
    ConstraintLayout confirm_layout_address_yes;
    @BindView(R.id.confirm_address_yes_image_moren)
    ImageView confirm_address_yes_image_moren;
    @BindView(R.id.confirm_address_yes_text_address)
    TextView confirm_address_yes_text_address;
    @BindView(R.id.confirm_address_yes_text_city)
    TextView confirm_address_yes_text_city;
    @BindView(R.id.confirm_address_yes_text_name_phone)
    TextView confirm_address_yes_text_name_phone;

    @BindView(R.id.relative_root)
    RelativeLayout relative_root;

    /**
     * Taken from the launching intent and passed unchanged as the last argument of the submit
     * request.
     */
    private String vip_trade_no;

    /**
     * Holds the address to submit: set from the default address or the address-screen event,
     * cleared whenever the address screen is opened, and must be non-empty for submission.
     */
    private String address_id;

    /**
     * Picker values, not display names, taken from GradeEvent and SemesterEvent; they stay null
     * until chosen, which blocks submission.
     */
    String mGrade;
    String mSemester;
    /**
     * Filled only from the default address in initAddress; a later choice on the address screen
     * does not update them.
     */
    private String name;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overridden setContentView also applies the status-bar colour; ButterKnife.bind must
        // follow inflation so the bound views exist.
        setContentView(R.layout.dialog_pay_success);
        ButterKnife.bind(this);
        mActivity = this;
        mContext = this;
        // init uses the bound views, so it has to run after bind.
        init();
    }

    /**
     * Seed passed to the city dialog; each CityEvent replaces it, and a null from the event is
     * stored as well.
     */
    private MailAddress mailAddress = new MailAddress();

    protected void init(){

        vip_trade_no = getIntent().getStringExtra("vip_trade_no");

        // Decides which address panel starts visible before any listeners are attached.
        initAddress();

        // 软键盘
        etPhoneNum.setOnKeyBoardHideListener((keyCode, event) -> etPhoneNum.clearFocus());
        etUserName.setOnKeyBoardHideListener((keyCode, event) -> etUserName.clearFocus());
        // Watches the root layout for the keyboard closing; on close both text fields drop focus
        // and the detail bar is hidden, so the bar shows only while typing.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(relative_root);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                etPhoneNum.clearFocus();
                etUserName.clearFocus();

                questions_info_di_pinglun.setVisibility(View.GONE);

            }
        });

        // Tapping anywhere in the frame opens the keyboard on the field inside it, giving a larger
        // touch target than the field alone.
        frameUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showSoftInput(mContext,etUserName);
                etUserName.requestFocus();
            }
        });

        // The frame and the text view both route input to the hidden box in the bottom bar rather
        // than to etDetailArea itself.
        frameDetailArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showSoftInput(mContext,questions_info_et_box);
                questions_info_et_box.requestFocus();
                questions_info_di_pinglun.setVisibility(View.VISIBLE);
            }
        });

        etDetailArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showSoftInput(mContext,questions_info_et_box);
                questions_info_et_box.requestFocus();
                questions_info_di_pinglun.setVisibility(View.VISIBLE);
            }
        });

        framePhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.showSoftInput(mContext,etPhoneNum);
                etPhoneNum.requestFocus();
            }
        });

        // Registered last; onDestroy unregisters, so the event handlers below fire only while this
        // activity is alive.
        EventBus.getDefault().register(this);
    }

    private void initAddress() {
        // A missing extra gives null and shows the "no address" panel; the cast is unchecked, so
        // the extra must hold AddressBeans.
        List<AddressBean> address = (List<AddressBean>) getIntent().getSerializableExtra("address");
        if (address==null){
            confirm_layout_address_no.setVisibility(View.VISIBLE);
            confirm_layout_address_yes.setVisibility(View.GONE);
        }else {
            confirm_layout_address_yes.setVisibility(View.VISIBLE);
            confirm_layout_address_no.setVisibility(View.GONE);
            // Only an entry whose status is "2" fills the panel and address_id. With three entries
            // where only index 1 has status "2", the panel shows index 1. If several match, the
            // last one wins. If none match, the "has address" panel is shown with empty texts and
            // address_id stays null, so submission is refused.
            for (int i = 0; i < address.size(); i++) {
                if ("2".equals(address.get(i).getStatus())) {
                    name = address.get(i).getName();
                    phone = address.get(i).getPhone();
                    confirm_address_yes_text_city.setText(address.get(i).getProvince() + " " + address.get(i).getCity() + " " + address.get(i).getCounty());
                    confirm_address_yes_text_address.setText(address.get(i).getAddress());
                    confirm_address_yes_text_name_phone.setText(name + " " + phone);
                    address_id = address.get(i).getAddress_id();
                }
            }
        }
    }

    @OnClick({R.id.confirm_layout_address_yes, R.id.confirm_layout_address_no, R.id.tv_select_area,
            R.id.tv_select_grade, R.id.tv_select_semester, R.id.tv_tip_first, R.id.tv_tip_second,R.id.questions_info_tv_sendpinglun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both panels act the same: drop the current address, fall back to the empty panel and
            // open AddressActivity; the chosen address returns through event(). If the user comes
            // back without choosing, address_id stays null.
            case R.id.confirm_layout_address_yes:
                address_id = null;
                confirm_layout_address_no.setVisibility(View.VISIBLE);
                confirm_layout_address_yes.setVisibility(View.GONE);
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("yes","yes");
                startActivity(intent);
                break;
            case R.id.confirm_layout_address_no:
                address_id = null;
                confirm_layout_address_no.setVisibility(View.VISIBLE);
                confirm_layout_address_yes.setVisibility(View.GONE);
                Intent intent1 = new Intent(this, AddressActivity.class);
                intent1.putExtra("yes","yes");
                startActivity(intent1);
                break;
            case R.id.tv_select_area:
                showSelectAreaDialog();
                break;
            case R.id.tv_select_grade:
                showSelectGradeDialog();
                break;
            case R.id.tv_select_semester:
                showSelectSemesterDialog();
                break;
            case R.id.tv_tip_first:
                showExitDialog();
                break;
            case R.id.tv_tip_second:
                // Checked in order grade, semester, address; the first missing one shows its toast
                // and stops without sending.
                if (StringUtils.isEmpty(mGrade)){
                    ToastUtil.show("请选择所在年级");
                    return;
                }
                if (StringUtils.isEmpty(mSemester)){
                    ToastUtil.show("请选择学期");
                    return;
                }
                if (StringUtils.isEmpty(address_id)){
                    ToastUtil.show("请先选择地址");
                    return;
                }
                commitUserInfo(mGrade,mSemester,address_id,vip_trade_no);
                break;
            case R.id.questions_info_tv_sendpinglun:
                // Only copies the typed detail address for display; it is not part of the
                // submitted data.
                etDetailArea.setText(questions_info_et_box.getText());
                questions_info_di_pinglun.setVisibility(View.GONE);
                CommonUtil.hideSoftInput(mContext,questions_info_et_box);
                break;
            default:

                break;
        }
    }


    @Subscribe
    public void receiveMailAddress(CityEvent event) {
        // The area text joins province, city and county with no separators; this selection is not
        // sent by commitUserInfo.
        mailAddress = event.getMailAddress();
        if (mailAddress != null) {
            tvSelectArea.setText(mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress.getTc_county());
        }
    }

    @Subscribe
    public void receiveGrade(GradeEvent event) {
        // The display name goes on screen while the separate value is kept for submission.
        tvSelectGrade.setText(event.getGradeName());
        mGrade = event.getGradeValue();
    }

    /**
     * Same method name as the grade handler; EventBus tells them apart by parameter type, so this
     * one runs for SemesterEvent.
     */
    @Subscribe
    public void receiveGrade(SemesterEvent event) {
        tvSelectSemester.setText(event.getSemesterName());
        mSemester = event.getSemesterValue();
    }


    public void showSelectAreaDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Hands the current mailAddress to the dialog; the result comes back as a CityEvent.
        CityDialogFragment dialogFragment = CityDialogFragment.newInstance(mailAddress);
        dialogFragment.show(fragmentManager, CityDialogFragment.TAG);
    }

    public void showSelectGradeDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        GradeDialogFragment dialogFragment = GradeDialogFragment.newInstance("");
        dialogFragment.show(fragmentManager, GradeDialogFragment.TAG);
    }

    public void showSelectSemesterDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        SemesterDialogFragment dialogFragment = SemesterDialogFragment.newInstance("");
        dialogFragment.show(fragmentManager, SemesterDialogFragment.TAG);
    }

    public void showExitDialog() {
        // The first button abandons the form and closes the screen, and the second only dismisses
        // the dialog so the user can keep filling in the address.
        QuestionTipDialog dialog = new QuestionTipDialog(mContext, R.style.dialog_notitle4, "确认不要", "完善地址");
        dialog.show();
        dialog.hideTitle();
        dialog.setTip("放弃填写我们将无法为你寄送作业本");
        dialog.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
            @Override
            public void onSecond(QuestionTipDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.setOnFirstListener(new QuestionTipDialog.OnFirstListener() {
            @Override
            public void onFirst(QuestionTipDialog dialog) {
                dialog.dismiss();
                finish();
                setResult(0);
            }
        });
    }

    // 提交用户年级，学期，地址
    public void commitUserInfo(final String vip_grade, final String vip_term, final  String address_id, final String vip_trade_no){
        // Kept in a field so onDestroy can cancel it; each call replaces the previous subscriber.
        subscriber = new RxSubscriber<HttpResult>() {

            @Override
            public void _onNext(HttpResult t) {
                // Code 200 means success: toast and close. Any other code shows the server's
                // description and leaves the form open for another try.
                if (t.getCode() == 200){
                    ToastUtil.show("提交成功");
                    finish();
                    setResult(0);
                }else {
                    ToastUtil.show(t.getDescb());
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            // When RxSubscriber invokes this, the same request is repeated with the same four
            // arguments through a new subscriber.
            @Override
            public void onLoad() {
                commitUserInfo(vip_grade, vip_term, address_id, vip_trade_no);
            }
        };

        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the UI is touched.
        ApiClient.getInstance().getChineseStudyApi().commitNewVipUserInfo(vip_grade,vip_term,address_id,vip_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    /**
     * Delivered on the main thread because it updates views. Only the "address_yes" flag is
     * handled; position indexes the list sent with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAddressBean eventAddressBean){
        if ("address_yes".equals(eventAddressBean.getFlag())){
            confirm_layout_address_no.setVisibility(View.GONE);
            confirm_layout_address_yes.setVisibility(View.VISIBLE);
            int pos = eventAddressBean.getPosition();
            List<AddressBean> addressBeanList = eventAddressBean.getList();
            confirm_address_yes_text_city.setText(addressBeanList.get(pos).getProvince()+" "+addressBeanList.get(pos).getCity()+" "+addressBeanList.get(pos).getCounty());
            confirm_address_yes_text_address.setText(addressBeanList.get(pos).getAddress());
            confirm_address_yes_text_name_phone.setText(addressBeanList.get(pos).getName()+" "+addressBeanList.get(pos).getPhone());
            // Status "2" marks the default address, shown with the badge image.
            if ("2".equals(addressBeanList.get(pos).getStatus())) {
                confirm_address_yes_image_moren.setVisibility(View.VISIBLE);
            } else {
                confirm_address_yes_image_moren.setVisibility(View.GONE);
            }
            address_id = addressBeanList.get(pos).getAddress_id();
        }
    }



    private RxSubscriber<HttpResult> subscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the pending request keep late events and responses from
        // reaching this finished activity.
        EventBus.getDefault().unregister(this);

        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = null;


    }
    @Override
    public void onBackPressed() {
        // Back does not close directly; it asks for confirmation through the same dialog as the
        // first tip button.
        showExitDialog();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusbarColor();
    }

    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 100);
    }
}
