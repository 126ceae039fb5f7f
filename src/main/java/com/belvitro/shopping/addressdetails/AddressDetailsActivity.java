/*
 * Shows a form for a mailing address with name, phone, street text and region, and saves it
 * through the presenter. The form starts empty, or is filled from an AddressBean passed in the
 * intent under "compile". The region comes from a CityEvent received on EventBus, so the activity
 * registers in onCreate and unregisters in onDestroy; receiveMailAddress keeps that MailAddress
 * and, when editing, copies it into addressBean. Saving calls compileAddress when addressBean
 * exists and setAddress otherwise; on success the presenter calls AddAddress, which posts a
 * refresh EventBean and closes the screen. A consent dialog is shown while no consent value is
 * stored.
 */
package com.belvitro.shopping.addressdetails;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.SoftKeyboardStateHelper;
import com.belvitro.base.widget.TextEditTextView;
import com.belvitro.shopping.R;
import com.belvitro.shopping.address.AddressBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressDetailsActivity extends BaseActivity<ConstraintLayout, Object, AddressDetailsView, AddressDetailsPresenter>
        implements AddressDetailsView {
    @BindView(R.id.address_details_text_user_name)
    TextEditTextView address_details_text_user_name;
    @BindView(R.id.address_details_text_user_phone)
    TextEditTextView address_details_text_user_phone;
    @BindView(R.id.address_details_text_select_area)
    TextView address_details_text_select_area;
    @BindView(R.id.address_details_text_address)
    TextEditTextView address_details_text_address;
    @BindView(R.id.address_details_text_save)
    TextView address_details_text_save;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.address_details_check)
    CheckBox address_details_check;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    /**
     * Holds "1" or "2" from the checkbox, set just before each save call.
     */
    private String status;
    private TipDialog tipDialog;
    /**
     * Last region received through a CityEvent; it stays null until one arrives, and the add path
     * reads its province, city and county.
     */
    private MailAddress mailAddress;
    /**
     * Non-null only when the intent carried an AddressBean; it selects the edit path and supplies
     * address_id.
     */
    private AddressBean addressBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        // This registration is paired with the unregister in onDestroy, so receiveMailAddress can
        // only fire between the two.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void init() {
        super.init();
        // The consent dialog is set up before the form is filled from the intent.
        initDialog();
        initData();
        // Each input drops its own focus when the view reports that the keyboard was hidden.
        address_details_text_address.setOnKeyBoardHideListener(new TextEditTextView.KeyBoardHideListener() {
            @Override
            public void onKeyBoardHideListener(int keyCode, KeyEvent event) {
                address_details_text_address.clearFocus();
            }
        });
        address_details_text_user_name.setOnKeyBoardHideListener(new TextEditTextView.KeyBoardHideListener() {
            @Override
            public void onKeyBoardHideListener(int keyCode, KeyEvent event) {
                address_details_text_user_name.clearFocus();
            }
        });
        address_details_text_user_phone.setOnKeyBoardHideListener(new TextEditTextView.KeyBoardHideListener() {
            @Override
            public void onKeyBoardHideListener(int keyCode, KeyEvent event) {
                address_details_text_user_phone.clearFocus();
            }
        });




        // Watches the contentView root for the keyboard closing and then clears focus from all
        // three inputs at once.
        View currentFocus = AddressDetailsActivity.this.getWindow().getDecorView().findViewById(R.id.contentView);
        new SoftKeyboardStateHelper(currentFocus).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                address_details_text_address.clearFocus();
                address_details_text_user_name.clearFocus();
                address_details_text_user_phone.clearFocus();

            }
        });

    }


    private void initDialog() {
        // TextUtils.isEmpty is true for null as well as "", so a missing stored value counts as no
        // consent.
        boolean address = TextUtils.isEmpty(SharedObj.getString(AddressDetailsActivity.this, "address", null));
        if (address) {
            tipDialog = new TipDialog(this, R.style.dialog_notitle4, "取消", "继续");
            tipDialog.setCanceledOnTouchOutside(false);
            // With both flags off, neither a touch outside nor the back key closes the dialog, so
            // the user has to pick a button.
            tipDialog.setCancelable(false);
            tipDialog.show();
            tipDialog.hideTitle();
            tipDialog.setTip("语文同步学会收集您的姓名、手机号、地址信息用于购买相关实体物品后的邮寄工作");
            tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    // The first button dismisses the dialog and closes the screen, so the form is
                    // not used without consent.
                    tipDialog.dismiss();
                    finish();
                }
            });
            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    // Stores a non-empty value under the same key the check above reads, so later
                    // calls skip the dialog.
                    SharedObj.saveString(AddressDetailsActivity.this, "address", "address");
                    tipDialog.dismiss();
                }
            });
        }
    }


    private void initData() {
        // Any exception from the lookup or the cast is swallowed, which leaves addressBean null
        // and the screen in add mode.
        try {
            addressBean = (AddressBean) getIntent().getSerializableExtra("compile");
        } catch (Exception e) {
        }
        if (addressBean != null) {
            address_details_text_user_name.setText(addressBean.getName());
            address_details_text_user_phone.setText(addressBean.getPhone());
            address_details_text_address.setText(addressBean.getAddress());
            // The area is shown as province, city and county separated by spaces, e.g. "A", "B",
            // "C" gives "A B C".
            address_details_text_select_area.setText(addressBean.getProvince() + " " + addressBean.getCity() + " " + addressBean.getCounty());
            // Status "2" maps to a checked box, matching the mapping used when saving.
            if ("2".equals(addressBean.getStatus())) {
                address_details_check.setChecked(true);
            } else {
                address_details_check.setChecked(false);
            }

        }

    }

    @OnClick({R.id.address_details_lin_select_area, R.id.address_details_text_select_area, R.id.address_details_text_save, R.id.ib_back})
    public void onclick(View view) {
        switch (view.getId()) {
            // The row and its text both open the same city picker dialog.
            case R.id.address_details_lin_select_area:
                FragmentManager mFragmentManager = getSupportFragmentManager();
                CityDialogFragment dialog = CityDialogFragment.newInstance(null);
                dialog.show(mFragmentManager, CityDialogFragment.TAG);
                break;
            case R.id.address_details_text_select_area:
                FragmentManager mFragmentManager1 = getSupportFragmentManager();
                CityDialogFragment dialog1 = CityDialogFragment.newInstance(null);
                dialog1.show(mFragmentManager1, CityDialogFragment.TAG);
                break;

            case R.id.ib_back:
                finish();
                break;

            case R.id.address_details_text_save:
                // Address and area are checked as they are, while phone and name are trimmed
                // first; e.g. a name of "  " trims to "" and stops the save with a toast.
                if (StringUtils.isEmpty(address_details_text_address.getText().toString())
                        || StringUtils.isEmpty(address_details_text_user_phone.getText().toString().trim())
                        || StringUtils.isEmpty(address_details_text_user_name.getText().toString().trim())
                        | StringUtils.isEmpty(address_details_text_select_area.getText().toString())) {
                    ToastUtil.show("请将地址填写完整");
                    return;
                }

                // Checked becomes "2", unchecked becomes "1".
                if (address_details_check.isChecked()) {
                    status = "2";
                } else {
                    status = "1";
                }

                // The edit path takes the region from addressBean, which receiveMailAddress
                // updates when a new region is picked, plus its address_id; the add path reads the
                // region from mailAddress.
                if (addressBean != null) {
                    presenter.compileAddress(addressBean.getProvince(),
                            addressBean.getCity(),
                            addressBean.getCounty(),
                            address_details_text_address.getText().toString(),
                            address_details_text_user_phone.getText().toString(),
                            address_details_text_user_name.getText().toString(),
                            addressBean.getAddress_id(),
                            status);
                } else {
                    presenter.setAddress(mailAddress.getTc_provinces(),
                            mailAddress.getTc_city(),
                            mailAddress.getTc_county(),
                            address_details_text_address.getText().toString(),
                            address_details_text_user_phone.getText().toString(),
                            address_details_text_user_name.getText().toString(),
                            status);
                }

                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @NonNull
    @Override
    public AddressDetailsPresenter createPresenter() {
        return new AddressDetailsPresenter();
    }


    /**
     * "add" shows the added message; any other value, which the presenter sends as "compile",
     * shows the modified message. A refresh EventBean is posted to the default bus before the
     * screen closes.
     */
    @Override
    public void AddAddress(String addData) {
        if ("add".equals(addData)) {
            Toast.makeText(AddressDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AddressDetailsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
        }

        EventBus.getDefault().post(new EventBean("refresh"));
        finish();
    }

    /**
     * Delivery on the main thread is needed because the handler writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMailAddress(CityEvent cityEvent) {
        mailAddress = cityEvent.getMailAddress();
        // A null MailAddress is ignored, so the area shown earlier stays.
        if (mailAddress != null) {
            if (addressBean != null) {
                addressBean.setProvince(mailAddress.getTc_provinces());
                addressBean.setCity(mailAddress.getTc_city());
                addressBean.setCounty(mailAddress.getTc_county());
            }
            // Unlike initData, the parts are joined without spaces, e.g. "A", "B", "C" gives
            // "ABC".
            address_details_text_select_area.setText(mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress.getTc_county());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog exists only when consent was missing, hence the null check; dismissing it
        // here avoids leaking its window.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The toolbar's top margin is set to the status bar height, e.g. 72 px moves it 72 px
        // down. The margin is set outright rather than added, so repeated onStart calls do not
        // stack it.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }


    @Override
    protected void setStatusbarColor() {
        // Below KitKat the bar is just white. From KitKat on, two manufacturer names get white
        // with light mode 1 or 2. Other devices get white with mode 3 on API 23 and up, and
        // colorPrimary without a light-mode call on API 19 to 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(AddressDetailsActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(AddressDetailsActivity.this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(AddressDetailsActivity.this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(AddressDetailsActivity.this, 2);
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    StatusBarUtil.setColor(AddressDetailsActivity.this, getResources().getColor(R.color.white), 0);
                    CommonUtil.StatusBarLightMode(AddressDetailsActivity.this, 3);
                } else {
                    StatusBarUtil.setColor(AddressDetailsActivity.this, getResources().getColor(R.color.colorPrimary), 0);
                }
            }
        } else {
            StatusBarUtil.setColor(AddressDetailsActivity.this, getResources().getColor(R.color.white), 0);
        }
    }
}
