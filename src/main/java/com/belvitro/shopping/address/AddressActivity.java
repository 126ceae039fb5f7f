/*
 * Shows the user's saved addresses in a list and lets the user add, edit, delete, set a default or
 * pick one. Loading goes through AddressPresenter: loadData calls getAddress, and the presenter
 * answers with setData when there are rows or selectAddressNo when there are none. Row actions
 * from AddressAdapter arrive as EventBus events on the main thread. deleteData sends them to the
 * presenter, and an EventAddressBean flagged "address_yes" closes the screen. The activity
 * registers in onCreate and unregisters in onDestroy, so its handlers run only between those
 * calls. The "yes" intent extra, read in init, puts the adapter into pick mode.
 */
package com.belvitro.shopping.address;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.addressdetails.AddressDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收货地址列表
 */
@Route(path = "/shopping/address/AddressActivity")
public class AddressActivity extends BaseActivity
        <ConstraintLayout, List<AddressBean>, AddressView, AddressPresenter>
        implements AddressView {
    /**
     * AddressActivity_ViewBinding fills these view fields from the activity's window. Each lookup
     * throws if its id is missing, and unbind sets them all back to null.
     */
    @BindView(R.id.address_con_no)
    RelativeLayout address_con_no;

    @BindView(R.id.address_text_add)
    TextView address_text_add;

    @BindView(R.id.address_con_yes)
    ConstraintLayout address_con_yes;

    @BindView(R.id.address_recy)
    RecyclerView address_recy;

    @BindView(R.id.address_text_new)
    TextView address_text_new;

    @BindView(R.id.toolBar)
    RelativeLayout toolBar;

    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    //地址数据
    private List<AddressBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // This registration enables the two @Subscribe handlers, deleteData and event, and it
        // pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * 设置数据
     */
    @Override
    public void setData(List<AddressBean> list) {
        this.list=new ArrayList<>();
        this.list=list;
        //显示收货地址
        address_recy.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on each call. Its setList appends to its own empty list, so each
        // load shows exactly the rows just received and none from earlier loads.
        AddressAdapter adapter= new AddressAdapter(this);
        adapter.setList(list);
        // Pick mode reaches the adapter only when the "yes" extra was present. The adapter then
        // posts the tapped row instead of ignoring row taps.
        if(address_yes!=null){
            adapter.setAddress_yes("yes");
        }
        address_recy.setAdapter(adapter);

    }
    //是否为选择地址而打开
    private String address_yes=null;
    @Override
    protected void init() {
        super.init();
        try {
            // getStringExtra returns null when the extra is absent. That leaves address_yes null
            // and the list in browse mode.
            address_yes=getIntent().getStringExtra("yes");
        }catch (Exception e){}
    }
    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through so that the presenter can hand it to showError if the
        // request fails.
        presenter.getAddress(pullToRefresh);
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    /**
     * 显示无地址
     */
    @Override
    public void selectAddressNo() {
        // Hides the list panel and shows the empty panel. The "refresh" branch of deleteData
        // reverses this before it reloads.
        address_con_yes.setVisibility(View.GONE);
        address_con_no.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.address_text_add,R.id.address_text_new,R.id.ib_back})
    public void onClick(View view){
        // Both add buttons open AddressDetailsActivity with no "compile" extra. The edit action in
        // AddressAdapter differs because it passes the chosen row's bean.
        switch (view.getId()){
            case R.id.address_text_add:
            case R.id.address_text_new:
                startActivity(new Intent(this, AddressDetailsActivity.class));
                break;
            case R.id.ib_back:finish();break;
        }
    }

    /**
     * 点击之后的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteData(EventBean bean){
        // The flag picks the action. For "default" and "addressdelete" the payload is cast to
        // String and used as the address id, and any other flag is ignored.
        if("default".equals(bean.getFlag())){
            presenter.defaultAddress(this,(String)bean.getObj());
        }else if("addressdelete".equals(bean.getFlag())){
            presenter.deleteAddress(this,(String)bean.getObj());
        }else if("refresh".equals(bean.getFlag())){
            // The list panel is shown again before the reload, which undoes an earlier
            // selectAddressNo. If the reload still finds no address, the presenter calls
            // selectAddressNo again.
            address_con_yes.setVisibility(View.VISIBLE);
            address_con_no.setVisibility(View.GONE);
            presenter.getAddress(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventAddressBean bean){
        // The adapter posts this flag only in pick mode, so a tap on a row closes the list only
        // when it was opened for picking.
        if("address_yes".equals(bean.getFlag())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Pushes the toolbar down by the status bar height. setMargins writes an absolute value,
        // so repeated onStart calls do not add up. The cast requires the toolbar's parent to be a
        // ConstraintLayout.
        int statusHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void setStatusbarColor() {
        // The branches that call StatusBarLightMode use a white bar, and each passes its own mode
        // number. Other makers on API 19 to 22 get colorPrimary with no light-mode call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //小米手机
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
                //魅族手机
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
                //6.0以上的手机
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
                //6.0以下的手机
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
            //4.4以下的手机
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }

    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Always returns null, so no object from an earlier configuration is handed back through
        // this method.
        return null;
    }
}
