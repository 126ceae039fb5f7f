/*
 * Screen for entering a consignee name, phone, region and street detail, and submitting them
 * through AddaddressPresenter, which reports back through the AddaddressView methods. The region
 * is picked in a CityDialogFragment and comes back as a CityEvent on the default EventBus. The
 * activity registers for those events in initView and unregisters in onDestroy. loadData fetches a
 * default address, which setData uses to prefill the form. On a successful commit, the "from"
 * extra decides between returning a result code and broadcasting the saved address.
 */
package com.belvitro.chinesestudy.store.address;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.CityDialogFragment;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.ProgressDialogUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.DefaultAddress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Other code opens this screen by this route path and can pass the "from" and "sweepstakelog_id"
 * string extras that init reads.
 */
@Route(path = "/store/address/addaddress")
public class AddAddressActivity extends BaseActivity<RelativeLayout, DefaultAddress, AddaddressView, AddaddressPresenter> implements AddaddressView {
    public static final String TAG = "AddAddressActivity";
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_error_tips)
    TextView tvErrorTips;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the region parts and tc_home that get submitted; initView creates it, setData fills
     * it, and receiveMailAddress replaces it.
     */
    private MailAddress mailAddress;
    private ProgressDialog progressDialog;

    /**
     * Only the value "lucky" selects the redemption branch in commitSuccess; null or any other
     * value takes the normal branch.
     */
    private String from;
    /**
     * Passed unchanged to the presenter on commit, and null when the extra is absent.
     */
    private String sweepstakelog_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_add_address);
        // Runs after setContentView because it writes to tvTitle, which belongs to this layout.
        initView();
    }

    @Override
    public AddaddressPresenter createPresenter() {
        return new AddaddressPresenter();
    }

    @Override
    protected void init() {
        from = getIntent().getStringExtra("from");
        sweepstakelog_id = getIntent().getStringExtra("sweepstakelog_id");
    }

    protected void initView() {
        mailAddress = new MailAddress();
        tvTitle.setText("添加收货地址");
        // Paired with the unregister in onDestroy; without it, picks from CityDialogFragment never
        // reach receiveMailAddress.
        EventBus.getDefault().register(this);

    }

    @Override
    public void showProgress() {
        // The dialog is created once and then reused; hidProgress only hides it, and onDestroy
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil.getProgressDialog(this, "正在提交地址...", 0, false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hidProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }

    }

    @Override
    public void commitSuccess() {
        if ("lucky".equals(from)) {
            ToastUtil.show("兑换成功");
            // Returns result code 10051 to the caller; this branch posts no CityEvent.
            setResult(10051);
            finish();
        } else {
            ToastUtil.show("添加地址成功");
            // This activity is still registered at this point, so receiveMailAddress also handles
            // this post before finish takes effect.
            EventBus.getDefault().post(new CityEvent(mailAddress));
            finish();
        }
    }

    @Override
    public void showErrorTips(String errorTips) {
        tvErrorTips.setText(errorTips);
    }


    @OnClick({R.id.ib_back, R.id.et_address, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.et_address:
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Seeds the picker with the current address; the chosen region returns through
                // receiveMailAddress, not through a return value.
                CityDialogFragment cityDialogFragment = CityDialogFragment.newInstance(this.mailAddress);
                cityDialogFragment.show(fragmentManager, CityDialogFragment.TAG);
                break;
            case R.id.tv_commit:
                // The detail field is copied into tc_home only here, so the presenter validates
                // whatever the field holds at commit time.
                mailAddress.setTc_home(etDetailAddress.getText().toString().trim());
                presenter.commitAddress(etName.getText().toString().trim(), etPhone.getText().toString().trim(), mailAddress, sweepstakelog_id);
                break;
        }
    }

    @Subscribe
    public void receiveMailAddress(CityEvent event) {
        // Replaces the whole object, including any tc_home set earlier, and refreshes the field,
        // only for a non-null address.
        MailAddress address = event.getMailAddress();
        if (address != null) {
            mailAddress = address;
            etAddress.setText(mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress.getTc_county());
        }
    }

    @Override
    public void setData(DefaultAddress data) {
        // Copies the default region into the current mailAddress, so a commit made without opening
        // the picker resends that region; the street fills both tc_home and the detail field.
        mailAddress.setTc_provinces(data.getAddress_province());
        mailAddress.setTc_city(data.getAddress_city());
        mailAddress.setTc_county(data.getAddress_county());
        mailAddress.setTc_home(data.getAddress_street());
        etName.setText(data.getAddress_name());
        etPhone.setText(data.getAddress_phone());
        etAddress.setText(data.getAddress_province() + data.getAddress_city() + data.getAddress_county());
        etDetailAddress.setText(data.getAddress_street());

    }

    /**
     * pullToRefresh is ignored; the result reaches setData, or on a 404 the form stays empty.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        //获取地址
        presenter.getDefaultAddress();

    }

    @Override
    public void onDestroy() {
        // Unregisters first so no late CityEvent touches views of a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
